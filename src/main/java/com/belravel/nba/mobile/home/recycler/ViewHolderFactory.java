package com.belravel.nba.mobile.home.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.android.ui.recycler.CustomViewTypeInjector;
import com.belravel.common.android.ui.recycler.ViewHolderCreator;

/**
 * Chooses view types for a list's items and creates their holders; custom types and creators can
 * be registered.
 */
public interface ViewHolderFactory<T> {
    Bindable<T> createViewHolder(ViewGroup parent, int viewType, RecyclerView attachedRecyclerView);

    int getItemViewType(T item);

    void registerCustomViewType(CustomViewTypeInjector<T> customViewTypeInjector);

    void putCustomViewHolderCreator(int viewType, ViewHolderCreator<T> viewHolderCreator);
}

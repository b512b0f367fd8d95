package com.belravel.common.android.ui.recycler;

/**
 * Picks a view type of its own for an item, or -1 to leave the item to the factory.
 */
public interface CustomViewTypeInjector<T> {
    int getViewType(T item);
}

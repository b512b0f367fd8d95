/*
 * BaseAdapter over an ArrayList whose position-based callbacks each fetch the row and pass it to a
 * row-based hook, so subclasses work with items rather than positions. getItemId returns the
 * position itself, so an id points to the same row only while the list is unchanged. A null list
 * given to the constructor is replaced by an empty one.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over an ArrayList: subclasses build each row's view from the row itself.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final LayoutInflater inflate;
    protected final ViewFormatter format = new ViewFormatter();
    private ArrayList<T> items;

    public ArrayListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.inflate = LayoutInflater.from(context);
        this.items = items == null ? new ArrayList<T>() : items;
    }

    protected abstract View getView(View convertView, T row, int position);

    /**
     * This is the view type per row. An override that returns anything other than 0 also needs
     * getViewTypeCount, which BaseAdapter leaves at 1, overridden to cover those values.
     */
    public int getItemViewType(T row) {
        return 0;
    }

    public boolean isEnabled(T row) {
        return true;
    }

    /**
     * The list is stored exactly as given, with no null replacement. notifyDataSetChanged is not
     * called here, so callers call it after swapping the list.
     */
    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    public T itemAtIndex(int index) {
        return items.get(index);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return itemAtIndex(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(itemAtIndex(position));
    }

    @Override
    public boolean isEnabled(int position) {
        return isEnabled(itemAtIndex(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(convertView, itemAtIndex(position), position);
    }
}

/*
 * Base list adapter holding its items in an ArrayList. Subclasses supply getView, while addData
 * and clearAdapter change the list and notify attached views to redraw.
 */
package com.sollevik.gsdxbyy.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected ArrayList<T> list = new ArrayList<>();

    public CommonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addData(ArrayList<T> data) {
        // data must be non-null, since addAll dereferences it; its items are appended after the
        // existing ones.
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        list.clear();
        notifyDataSetChanged();
    }
}

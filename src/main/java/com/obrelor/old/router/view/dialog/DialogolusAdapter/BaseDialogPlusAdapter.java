/*
 * Turns a list into rows for an adapter view: the count and items come from the list, each row is
 * built by the subclass's gettView, and an item's id is just its position.
 */
package com.obrelor.old.router.view.dialog.DialogolusAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** The rows of a bottom choice dialog: one per item of the list, drawn by the subclass. */
public abstract class BaseDialogPlusAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected ArrayList<T> mDays;

    public BaseDialogPlusAdapter(ArrayList<T> data, Context context) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing; a given
        // list is kept as it is, not copied.
        mDays = data == null ? new ArrayList<>() : data;
        mContext = context;
    }

    public abstract View gettView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return gettView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return mDays.size();
    }

    @Override
    public T getItem(int position) {
        return mDays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

package com.obrelor.old.router.Anew.Mesh.MeshGuestNetwork;

import android.widget.BaseAdapter;

import java.util.List;

/** A list of time choices; the subclass draws each row and keeps which one is checked. */
abstract class TimeAdapter<T extends List> extends BaseAdapter {

    protected final T data;

    TimeAdapter(T data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

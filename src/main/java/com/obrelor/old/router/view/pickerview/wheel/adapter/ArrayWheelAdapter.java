package com.obrelor.old.router.view.pickerview.wheel.adapter;

/** A wheel of the given items, shown as their text. */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] mItems;

    public ArrayWheelAdapter(T[] items) {
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.length;
    }

    @Override
    public String getItemText(int index) {
        return String.valueOf(mItems[index]);
    }
}

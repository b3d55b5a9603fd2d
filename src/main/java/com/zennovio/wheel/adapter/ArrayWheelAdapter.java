package com.zennovio.wheel.adapter;

/** A wheel of the given items, shown as their text. */
public class ArrayWheelAdapter extends WheelAdapter {

    private final Object[] items;

    public ArrayWheelAdapter(Object[] items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItemText(int index) {
        return String.valueOf(items[index]);
    }
}

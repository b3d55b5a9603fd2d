/*
 * Serves wheel items straight from the list given at construction; a null list behaves as an empty
 * wheel.
 */
package com.obrelor.old.router.view.LoopWheel.adapter;

import java.util.List;

/** A wheel of the items of a list. */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    /**
     * The list is kept as passed, so later changes to it show up in the adapter.
     */
    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int index) {
        // An index outside 0..count−1 gives null instead of throwing.
        return index >= 0 && index < getItemsCount() ? mItems.get(index) : null;
    }

    @Override
    public int indexOf(T item) {
        // Returns −1 when the item is absent and also when there is no list.
        return mItems == null ? -1 : mItems.indexOf(item);
    }
}

package com.obrelor.old.router.view.LoopWheel.adapter;

/** The items of a wheel. */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}

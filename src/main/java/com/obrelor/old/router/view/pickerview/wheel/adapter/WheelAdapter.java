package com.obrelor.old.router.view.pickerview.wheel.adapter;

/** The items of a wheel. */
public interface WheelAdapter {

    int getItemCount();

    String getItemText(int index);
}

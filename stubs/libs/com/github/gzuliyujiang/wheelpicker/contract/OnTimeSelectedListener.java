// Stand-in for AndroidPicker's WheelView/WheelPicker (com.github.gzuliyujiang, served by no registry here): the time a TimeWheelLayout shows after a change.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimeSelectedListener {
    void onTimeSelected(int hour, int minute, int second);
}

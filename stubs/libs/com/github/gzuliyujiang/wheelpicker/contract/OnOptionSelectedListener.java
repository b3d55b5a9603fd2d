// Stand-in for AndroidPicker's WheelView/WheelPicker (com.github.gzuliyujiang, served by no registry here): the option an OptionWheelLayout shows after a change.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}

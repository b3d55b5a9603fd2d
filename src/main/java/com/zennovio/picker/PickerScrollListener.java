package com.zennovio.picker;

import android.view.View;

import com.zennovio.scroll.ScrollListener;

/** Passes the index the wheel came to rest on to the picker's listener, when one is set. */
class PickerScrollListener implements ScrollListener {

    private final PickerView picker;

    PickerScrollListener(PickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollEnd(View view) {
        if (picker.scrollListener != null) {
            picker.scrollListener.onSelected(picker.getSelectedIndex());
        }
    }
}

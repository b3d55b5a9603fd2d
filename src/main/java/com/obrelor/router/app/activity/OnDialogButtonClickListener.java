package com.obrelor.router.app.activity;

/**
 * Told which button of an {@link com.obrelor.router.app.view.InputDialog} was tapped: the
 * positive (right) one or the other.
 */
public interface OnDialogButtonClickListener {
    void onDialogButtonClick(int requestCode, boolean isPositive);
}

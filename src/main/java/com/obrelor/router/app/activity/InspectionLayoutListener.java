package com.obrelor.router.app.activity;

import android.view.ViewTreeObserver;

/** Once the status picture is laid out, the dial around it takes its width. */
class InspectionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final SafeInspectionActivity screen;

	InspectionLayoutListener(SafeInspectionActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onGlobalLayout() {
		screen.safeStatusIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		int width = screen.safeStatusIcon.getWidth();
		if (width > 0) {
			screen.percentView.getLayoutParams().width = width;
			screen.percentView.requestLayout();
		}
	}
}

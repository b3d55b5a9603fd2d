package com.obrelor.router.app.activity;

import android.view.ViewTreeObserver;

/** Before the items are first drawn, the list shows from its top. */
class InspectionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	private final SafeInspectionActivity screen;

	InspectionPreDrawListener(SafeInspectionActivity screen) {
		this.screen = screen;
	}

	@Override
	public boolean onPreDraw() {
		screen.safeInspectionLayout.getViewTreeObserver().removeOnPreDrawListener(this);
		screen.scrollContainer.scrollTo(0, 0);
		return true;
	}
}

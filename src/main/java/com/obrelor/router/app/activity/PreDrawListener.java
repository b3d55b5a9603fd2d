package com.obrelor.router.app.activity;

import android.view.ViewTreeObserver;

/** The settings rows are laid out: the list under the router's state starts at its top, once. */
class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	private final MainActivityTwo activity;

	PreDrawListener(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		activity.routerSettingsLayout.getViewTreeObserver().removeOnPreDrawListener(this);
		activity.actionScrollView.scrollTo(0, 0);
		return true;
	}
}

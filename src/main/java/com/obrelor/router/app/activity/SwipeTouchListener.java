/*
 * Forwards each touch phase of the list to the activity's swipe methods, and consumes the event
 * only when the activity's isSwiping flag says a swipe is under way.
 */
package com.obrelor.router.app.activity;

import android.view.MotionEvent;
import android.view.View;

/** The list's touches: a swipe to the left opens a row's delete button. */
class SwipeTouchListener implements View.OnTouchListener {

	private final CloudRegisterManageTwoActivity activity;

	SwipeTouchListener(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Cleared at each new gesture so that an earlier swipe does not keep consuming
				// later taps.
				activity.isSwiping = false;
				activity.onTouchDown(event);
				break;
			case MotionEvent.ACTION_MOVE:
				activity.onSwipeMove(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				activity.onSwipeRelease(event);
				break;
			default:
				break;
		}
		return activity.isSwiping;
	}
}

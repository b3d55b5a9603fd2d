package com.obrelor.router.app.activity;

import android.content.Intent;
import android.view.View;

import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.router.app.R;

/**
 * The main screen's account button: the cloud account's sign-in (old.router's, the copy built; the
 * first version's account screens are out of the build).
 */
class AccountClickListener implements View.OnClickListener {

	private final MainActivityTwo activity;

	AccountClickListener(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CloudAccountLoginActivity.class));
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}

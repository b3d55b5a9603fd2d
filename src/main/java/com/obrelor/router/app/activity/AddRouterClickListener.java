package com.obrelor.router.app.activity;

import android.view.View;

/** "Add an outside router": the dialog for its id and password, when the account has one to add. */
class AddRouterClickListener implements View.OnClickListener {

	private final CloudRegisterManageTwoActivity activity;

	AddRouterClickListener(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasBindableRouters()) {
			activity.addRouterDialog.show();
		}
	}
}

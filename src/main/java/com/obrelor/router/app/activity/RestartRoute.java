/*
 * Offers a single restart button that reboots the router after confirmation. A click on
 * btn_restart opens the restart dialog from ConfirmDialogUtils with confirm, retry and cancel
 * listeners, each built with this activity. restartDevice sends RouterApi.reboot, and
 * RestartCallback handles the reply. The header save button is hidden.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ConfirmDialogUtils;

public class RestartRoute extends BaseActivity implements
		View.OnClickListener {
	private Button saveButton, restartButton;
	Dialog restartDialog;

	private void initTitleBar() {
		((TextView) findViewById(R.id.header_title)).setText(R.string.restore);
		((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
		saveButton = ((Button) findViewById(R.id.btn_save));
		saveButton.setOnClickListener(this);
		saveButton.setVisibility(View.GONE);
	}

	private void initRestartButton() {
		restartButton = ((Button) findViewById(R.id.btn_restart));
		restartButton.setOnClickListener(this);
	}

	/**
	 * The click handler never calls this directly; the dialog listeners built below receive this
	 * activity.
	 */
	public void restartDevice() {
		RouterApi.reboot(new RestartCallback(this));
	}

	public DialogInterface.OnClickListener getConfirmListener() {
		return new DialogRestartConfirmListener(this);
	}

	public DialogInterface.OnCancelListener getCancelListener() {
		return new DialogRestartCancelListener(this);
	}

	public DialogInterface.OnClickListener getRetryListener() {
		return new RestartRetryListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_back) {
			onBackPressed();
		} else if (id == R.id.btn_save) {
			// The save button is GONE after initTitleBar, so this branch only disables it.
			saveButton.setClickable(false);
		} else if (id == R.id.btn_restart) {
			ConfirmDialogUtils.showRestartDialog(context,
					getConfirmListener(), getRetryListener(),
					getCancelListener());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_restart);
		initTitleBar();
		initRestartButton();
	}
}

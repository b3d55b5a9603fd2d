package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/**
 * The DNS optimisation page the safety check's DNS row opens: its button has the router optimise
 * its DNS, and the page then says it is done (back on the check, the DNS item is checked again).
 */
public class DnsOptimizedActivity extends BaseActivity implements View.OnClickListener {

	TextView stateText;
	Button optimizeButton;
	Dialog waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dns_optimized);
		((TextView) findViewById(R.id.header_title)).setText(R.string.dns_optimize);
		((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
		stateText = (TextView) findViewById(R.id.dns_optimize_state);
		optimizeButton = (Button) findViewById(R.id.btn_dns_optimize);
		optimizeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_dns_optimize:
			waitDialog = DialogUtil.createLoadingDialog(this, getString(R.string.saving_wait));
			waitDialog.show();
			RouterApi.optimizeDns(new RouterApi.Callback() {
				@Override
				public void onResult(boolean success, Map data) {
					waitDialog.dismiss();
					if (success) {
						stateText.setText(R.string.dns_optimized);
						optimizeButton.setEnabled(false);
					} else {
						ToastUtil.showError(context, R.string.save_action_fail);
					}
				}
			});
			break;
		default:
			break;
		}
	}
}

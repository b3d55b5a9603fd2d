package com.obrelor.router.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.network.NetworkHelper;

/**
 * The set-up's screen for a phone that lost the router's Wi-Fi while the router restarted it
 * (WifiSettingActivity opens it with "flag" 6 and the Wi-Fi's new name in "ssidreboot"): it names
 * the network to join and opens the phone's Wi-Fi settings; back on the router's Wi-Fi, the main
 * screen opens.
 */
public class WifiSelectAndConfigActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_select_and_config);
		((TextView) findViewById(R.id.header_title)).setText(R.string.wifi_settings);
		((TextView) findViewById(R.id.text_join_wifi)).setText(getString(R.string.l4_join_wifi,
				getIntent().getStringExtra("ssidreboot")));
		findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.btn_join_wifi).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (NetworkHelper.isRouterConnected(this)) {
			startActivity(new Intent(this, MainActivityTwo.class));
			finish();
		}
	}
}

/*
 * Shows the router's LED state and switches it on tap. ledOn is static, so every instance in the
 * process shares it, and it keeps its value when the activity is recreated. On start, loadLedState
 * compares the router's state with ledOn: if they match it only updates the icon, and if they
 * differ it calls toggleLed. toggleLed flips ledOn at once, sends the new value with setLedState
 * and refreshes the icon and text only when the request succeeds.
 */
package com.obrelor.router.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

public class LedActivity extends BaseActivity implements View.OnClickListener {

	private ImageView ledClick;
	ImageView ledButton;
	TextView ledText;

	/**
	 * Starts as true until a router response corrects it. Because the field is static, a value
	 * from an earlier visit carries over.
	 */
	static boolean ledOn = true;

	private void initHeader() {
		((TextView) findViewById(R.id.header_title)).setText(R.string.led);
		((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
	}

	private void initViews() {
		ledClick = (ImageView) findViewById(R.id.led_click);
		ledButton = (ImageView) findViewById(R.id.btn_led);
		ledText = (TextView) findViewById(R.id.text_led);
		// The image only displays state; taps are handled through ledClick.
		ledButton.setEnabled(false);

		ledClick.setOnClickListener(this);
		loadLedState();
	}

	private void loadLedState() {
		routerApi.getLedState(new RouterApi.Callback() {

			@Override
			public void onResult(boolean status, Map data) {
				if (status) {
					boolean serverState = (Boolean) data.get("ledstate");
					// When the states differ, toggleLed sends the router's own state back to it.
					// For example, if ledOn is true and the router reports false, the requested
					// value is false, so ledOn becomes false and false is sent. The icon is then
					// updated only if that request succeeds.
					if (serverState != LedActivity.ledOn) {
						toggleLed();
					} else {
						showLedState();
					}
				}
			}

		});
	}

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.led_click:
			toggleLed();
			break;
		}
	}

	/**
	 * Does the same reconciliation through refreshLedState, but when the states already match it
	 * leaves the icon alone.
	 */
	protected void queryStatus() {
		routerApi.refreshLedState(new RouterApi.Callback() {
			@Override
			@SuppressWarnings("rawtypes")
			public void onResult(boolean status, Map dataMap) {
				if (status) {
					boolean on = (Boolean) dataMap.get("ledstate");
					if (on != ledOn) {
						toggleLed();
					}
				}
			}
		});
	}

	public void toggleLed() {
		// ledOn is flipped before the request, and on failure the callback restores the prior value
		// unless a later toggle has changed it. Only a success updates the icon and text.
		final boolean requested = !ledOn;
		ledOn = requested;
		routerApi.setLedState(ledOn, new RouterApi.Callback() {
			@Override
			@SuppressWarnings("rawtypes")
			public void onResult(boolean success, Map dataMap) {
				if (success) {
					showLedState();
				} else {
					ToastUtil.showError(context, R.string.save_action_fail);
					// Example: with ledOn true, a tap requests false; if that request fails and no
					// later tap has changed ledOn, it goes back to true.
					if (ledOn == requested) {
						ledOn = !requested;
					}
				}
			}
		});

	}

	private void showLedState() {
		if (ledOn) {
			ledButton.setImageResource(R.drawable.led_open);
			ledText.setText(R.string.led_open);
		} else {
			ledButton.setImageResource(R.drawable.led_close);
			ledText.setText(R.string.led_close);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_led_v1);
		// The header is set up before initViews, whose network call can reach showLedState.
		initHeader();
		initViews();
	}

}

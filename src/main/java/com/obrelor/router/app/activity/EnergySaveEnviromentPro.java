/*
 * Menu screen for the router's energy-saving settings, with rows for LED, scheduled Wi-Fi off and
 * far-awake settings. initViews wires each row to onClick and starts the led_alpha animation on
 * the container that holds the rows. onClick picks the target activity by row id and opens it with
 * a slide transition; this screen is not finished, so it stays on the back stack.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrelor.old.router.Anew.FarAwakeActivity;
import com.obrelor.router.app.R;

/**
 * The Class EnergySaveEnviromentPro.
 */
public class EnergySaveEnviromentPro extends BaseActivity implements
		View.OnClickListener {
	
	/** The setting value. */
	private String settingValue;

	/** The led layout. */
	private RelativeLayout ledLayout;

	/** The wifi off layout. */
	private RelativeLayout wifiOffLayout;

	/** The far awake layout. */
	private RelativeLayout farAwakeLayout;
	
	/**
	 * Inits the header.
	 */
	private void initHeader() {
		((TextView) findViewById(R.id.header_title))
				.setText(R.string.save_en_en_pro);
		((ImageButton) findViewById(R.id.btn_back))
				.setOnClickListener(new EnergyBackListener(this));
		((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		ledLayout = (RelativeLayout) findViewById(R.id.btn_led);
		wifiOffLayout = (RelativeLayout) findViewById(R.id.btn_wifi_off);
		farAwakeLayout = (RelativeLayout) findViewById(R.id.btn_far_awake);
		ledLayout.setOnClickListener(this);
		wifiOffLayout.setOnClickListener(this);
		farAwakeLayout.setOnClickListener(this);
		// The animation is loaded from resources and started on the row container each time the
		// screen is created.
		Animation decAlphaAnime = AnimationUtils.loadAnimation(this,
				R.anim.led_alpha);
		LinearLayout animLayout = (LinearLayout) findViewById(R.id.RelativeLayout1);
		animLayout.startAnimation(decAlphaAnime);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Reads the router name from AppState on every tap, so AppState.getRouterInfo() must hold
		// a value before any row is tapped.
		settingValue = AppState.getRouterInfo().name;
		switch (v.getId()) {
		case R.id.btn_led:
			intent.setClass(context, LedActivity.class);
			break;
		case R.id.btn_wifi_off:
			intent = new Intent(context, SchedWifiOffActivity.class);
			break;
		case R.id.btn_far_awake:
			intent.setClass(context, FarAwakeActivity.class);
				break;
		}
		// All three branches share one start call and the same slide-in-right, slide-out-left
		// transition.
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_energy_save_enviroment_pro);
		initHeader();
		initViews();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

}

/*
 * Shows a cable-connection step with the header's back and save buttons hidden and a next button.
 * linked and detected come from the launching intent and default to 0. onStart queries the cable
 * status each time the screen becomes visible, and onStop cancels the poll timer. The next button
 * chooses the following screen from those two values.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;

import java.util.Timer;

public class CableConnectionActivity extends BaseActivity implements View.OnClickListener {
	private Button nextButton;
	
	int linked;
	
	int detected;

	/**
	 * Created once per instance. onStop cancels it and sets it to null, and onStart does not
	 * recreate it, so it stays null after the first stop.
	 */
	Timer pollTimer = new Timer();
	
	boolean stopped = false;
	
	private void initViews() {
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
		Button saveButton = (Button) findViewById(R.id.btn_save);
		TextView title = (TextView) this.findViewById(R.id.header_title);
		backButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.GONE);
		title.setText(R.string.cable_connection);

		nextButton = (Button) findViewById(R.id.btn_wan_next);
		nextButton.setOnClickListener(this);
	}

	private void checkConnection() {
		routerApi.getCableStatus(new CableStatusCallback(this));
	}
	

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		// With both values 0, a WAN type detection is requested with a null callback and the type
		// selection screen opens. With linked 0 and detected 1, the main screen opens. Any other
		// combination, such as linked 1, does nothing on click.
		if (linked == 0 && detected == 0) {
			routerApi.detectWanType(null);
			i.setClass(this, CollectionTypeActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			finish();
		} else if (linked == 0 && detected == 1) {
			i.setClass(this, MainActivityTwo.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cable_connection);
		linked = this.getIntent().getIntExtra("linked", 0);
		detected = this.getIntent().getIntExtra("detected", 0);
		initViews();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		stopped = false;
		checkConnection();
	}
	
	@Override
	protected void onStop()
	{
		stopped = true;
		if(pollTimer!=null)
		{
			pollTimer.cancel();
			pollTimer = null;
		}
		super.onStop();
	}
}

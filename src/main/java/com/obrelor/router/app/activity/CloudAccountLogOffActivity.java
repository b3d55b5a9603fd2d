/*
 * Shows a log-off screen whose button signs the user out of the cloud account. onCreate must have
 * run before a click, because accountManager is fetched from the application there. A log-off
 * click sends a logout with the stored username, device UUID, platform name and OS version. It
 * then clears the credentials in app state and in the cloud_login preferences, flags the account
 * screen for refresh, opens that screen with loginState false and finishes.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.auth.AuthType;
import com.obrelor.router.app.link.TaskQueue;
import com.obrelor.router.app.upgrade.TenApplication;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.DeviceUuidFactory;
import com.obrelor.router.network.net.util.LogUtil;

public class CloudAccountLogOffActivity extends BaseActivity implements
		 View.OnClickListener {

	private Button saveButton;
	private Button logOffButton;
	private TaskQueue accountManager;

    private void initHeader() {
    	TextView title = (TextView) this.findViewById(R.id.header_title);
    	title.setText(R.string.log_off_header);
    	ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setVisibility(View.INVISIBLE);
    }

	private void initViews() {
		logOffButton = (Button) findViewById(R.id.btn_log_off);
		logOffButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_log_off:
			SharedPreferences preferences = getSharedPreferences(
					"cloud_login", MODE_PRIVATE);
			LogUtil.d("UUID",new DeviceUuidFactory(context).getUuid());
			String systemVersion = AppUtils.getSystemVersion();
			// The username argument is read from preferences before it is cleared below. The local
			// wipe then proceeds at once, without waiting for LogOffCallback.
			accountManager.logout(
					AuthType.VERSION_AUTH, preferences
							.getString("username", ""),
					new DeviceUuidFactory(context).getUuid(), "android",
					systemVersion, new LogOffCallback(this));
			appState.setCloudUsername("");
			appState.setCloudPassword("");
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("username", "");
			editor.putString("password", "");
			// commit writes synchronously, so the emptied credentials are stored before the next
			// screen starts.
			editor.commit();
			Intent intent = new Intent();
			intent.setClass(context,
					CloudRegisterManageTwoActivity.class);
			// The static flag is set before startActivity, so the account screen can see it as it
			// starts.
			CloudRegisterManageTwoActivity.needRefresh=true;
			intent.putExtra("loginState", false);
			startActivity(intent);
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_log_off);
		initHeader();
		initViews();
		accountManager = TenApplication.getInstance()
				.getLinkManager();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
}

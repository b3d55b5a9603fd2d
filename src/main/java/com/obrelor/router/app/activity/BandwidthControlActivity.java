/*
 * Sets up a speed-control screen with a global toggle, two radio tabs over a swipeable workspace,
 * and separate lists for hosts and blacklisted entries. onCreate inflates the layout, and
 * initViews wires the views and listeners and asks routerApi for the global speed setting.
 * onCreate then creates the two lists and their adapters. Each onResume calls refreshData to
 * request the client list, unless a confirm dialog is showing. onStop sets paused, then cancels
 * and clears both timers. Callbacks and listeners are constructed with this activity.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.view.Workspace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class BandwidthControlActivity extends BaseActivity {
	RelativeLayout globalSpeedBar;

	private ListView hostListView;

	private ListView blackListView;

	HostListAdapter hostAdapter;

	BlackListAdapter blackAdapter;

	ToggleButton globalSwitch;

	ArrayList hostList;

	ArrayList blackList;

	LinearLayout speedListContainer;

	RadioButton hostRadio;

	RadioButton blackRadio;

	Workspace workspace;

	HashMap speedLimits;

	Timer pollTimer;

	boolean refreshing;

	String deviceKey;

	Timer refreshTimer;

	Dialog loadingDialog;

	/**
	 * Static, so the count is shared by every instance of this activity and outlives a recreated
	 * screen.
	 */
	static int requestCount = 0;

	boolean paused = false;

	/**
	 * Created in the constructor, so the map already exists before onCreate or any callback runs.
	 */
	public BandwidthControlActivity() {
		speedLimits = new HashMap();
	}

	private void initHeader() {
		TextView title = (TextView) this.findViewById(R.id.header_title);
		title.setText(R.string.speed_control);

		ImageButton btnBack = (ImageButton) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new BandwidthBackClickListener(this));

        Button btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setVisibility(View.INVISIBLE);
    }

	private void initViews() {
		speedListContainer = (LinearLayout) findViewById(R.id.speed_list_container);

		workspace = (Workspace) this.findViewById(R.id.workspace);

		globalSpeedBar = (RelativeLayout) findViewById(R.id.global_speed_ctrl_bar);
		globalSwitch = (ToggleButton) findViewById(R.id.switch_host_speed);

		routerApi.getGlobalSpeedControl(new SpeedStatusCallback(this));

		globalSwitch.setOnCheckedChangeListener(new SpeedSwitchChangeListener(this));

		hostRadio = (RadioButton) this.findViewById(R.id.radio_host);
		hostRadio.setOnCheckedChangeListener(new HostRadioChangeListener(this));

		blackRadio = (RadioButton) this.findViewById(R.id.radio_black);
		blackRadio.setOnCheckedChangeListener(new BlackRadioChangeListener(this));
		workspace.setOnScreenChangeListener(new WorkspaceScreenChangeListener(this));

		hostListView = (ListView) this.findViewById(R.id.host_list);
		hostListView.setEmptyView(findViewById(R.id.empty_view_host));
		hostListView.setOnItemClickListener(new HostItemClickListener(this));

		blackListView = (ListView) this.findViewById(R.id.black_list);
		blackListView.setEmptyView(findViewById(R.id.empty_view_black));

		// Both tab labels start out formatted with a count of 0.
		hostRadio.setText(this.getString(R.string.device_list_header, 0));
		blackRadio.setText(this.getString(R.string.black_list_header, 0));
	}

	/**
	 * Clears paused first. The client list is requested only when ConfirmDialogUtils reports no
	 * dialog showing; otherwise this call requests nothing.
	 */
	final void refreshData() {
		paused = false;
		if (!ConfirmDialogUtils.isShowing()) {
			routerApi.getClientList(new HostListCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_speedcontrol);
		deviceKey = AppUtils.getDeviceKey(this);
		initHeader();
		initViews();
		// The lists are created only after initViews has returned.
		hostList = new ArrayList();
		blackList = new ArrayList();
		// Both fields are null on an instance's single onCreate, so each adapter is built once and
		// bound to its list.
		if (hostAdapter == null) {
			hostAdapter = new HostListAdapter(this, this.getLayoutInflater());
		}
		hostListView.setAdapter(hostAdapter);
		hostListView.setDivider(this.getResources().getDrawable(R.drawable.list_divide_line));

		if (blackAdapter == null) {
			blackAdapter = new BlackListAdapter(this, this.getLayoutInflater());
		}
		blackListView.setAdapter(blackAdapter);
	}

	@Override
	protected void onResume() {
		// Called on every resume and before super.onResume, so data is requested again each time
		// the screen returns.
		refreshData();
		super.onResume();
	}

	@Override
	protected void onStop() {
		// The timers are cancelled and then nulled. A cancelled java.util.Timer cannot schedule
		// again, so a null field marks that a new Timer is needed.
		paused = true;
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}

		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}
		super.onStop();
	}

}

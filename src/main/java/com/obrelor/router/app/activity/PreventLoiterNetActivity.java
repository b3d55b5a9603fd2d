/*
 * Shows the router's online devices and black list, with a toggle whose starting state comes from
 * the launching intent. onCreate wires the header, reads the intent extras, and attaches an
 * adapter and a divider to each list. onStart requests the device list unless a ConfirmDialogUtils
 * dialog is open. onStop sets the stopped flag and cancels both timers. Both list headers start at
 * a count of 0.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.app.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Timer;

public class PreventLoiterNetActivity extends BaseActivity {

    ToggleButton preventToggle;
    private LinearLayout cloudIntroBar;
    ArrayList onlineDevices;
    ArrayList blackDevices;
    OnlineDeviceAdapter onlineAdapter;
    BlackListAdapter blackAdapter;

    private ListViewForScrollView onlineList;
    private ListViewForScrollView blackList;

    TextView onlineHeader;
    TextView blackHeader;

    Timer refreshTimer;
    Timer pollTimer;
    String routerId;

    Dialog loadingDialog;
    /**
     * Static, so one counter is shared by every instance of the activity.
     */
    static int retryCount = 0;
    boolean stopped = false;

    private void initHeader() {
        ((TextView) findViewById(R.id.header_title))
                .setText(R.string.pre_access_net);
        ((ImageButton) findViewById(R.id.btn_back))
                .setOnClickListener(new PreventLoiterBackListener(this));
        ((Button) findViewById(R.id.btn_save))
                .setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        preventToggle = (ToggleButton) findViewById(R.id.prevent_loiter_net);
        cloudIntroBar = (LinearLayout) findViewById(R.id.prevent_loiter_net_bar_cloud_introduce);

        // Both booleans come from getIntent().getExtras(), so the activity must be started with
        // extras or this call throws. This first extra decides whether the cloud intro bar is
        // shown.
        if (getIntent().getExtras().getBoolean("prevent_loiter_net_en_sign")) {
            cloudIntroBar.setVisibility(View.VISIBLE);
        } else {
            cloudIntroBar.setVisibility(View.GONE);
        }

        // The toggle is set before its listener is attached, so this initial value does not fire
        // PreventLoiterCheckedListener.
        preventToggle.setChecked(getIntent().getExtras().getBoolean("prevent_loiter_net_en"));
        LogUtil.log("verbose", "prevent_loiter_net_en:" + preventToggle);
        preventToggle.setOnCheckedChangeListener(
                new PreventLoiterCheckedListener(this));
        onlineHeader = (TextView) findViewById(R.id.online_device_list_header);
        // Both headers show a count of 0 until device data arrives.
        onlineHeader.setText(getString(R.string.device_list_header, 0));
        blackHeader = (TextView) findViewById(R.id.black_list_header);
        blackHeader.setText(getString(R.string.black_list_header, 0));
        onlineList = (ListViewForScrollView) findViewById(R.id.online_device_list);
        // Each list shows its own empty view while it has no rows.
        onlineList.setEmptyView(findViewById(R.id.empty_view_online_device));
        onlineList.setOnItemClickListener(
                new OnlineDeviceClickListener(this));
        blackList = (ListViewForScrollView) findViewById(R.id.black_list);
        blackList.setEmptyView(findViewById(R.id.empty_view_black));
        blackList.setOnItemClickListener(
                new BlackListClickListener(this));
    }

    /**
     * Clears stopped and asks for the device list; the request is skipped while a
     * ConfirmDialogUtils dialog is showing.
     */
    private void fetchDevices() {
        stopped = false;
        if (!ConfirmDialogUtils.isShowing()) {
            RouterApi.requestDeviceList(new PreventLoiterDeviceListCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prevent_loiter_net);

        routerId = AppUtils.getRouterId(this);
        initHeader();
        initViews();
        onlineDevices = new ArrayList();
        blackDevices = new ArrayList();
        // Each list gets its own adapter, and blackAdapter below follows the same pattern.
        if (onlineAdapter == null) {
            onlineAdapter = new OnlineDeviceAdapter(this, getLayoutInflater());
        }
        onlineList.setAdapter(onlineAdapter);
        onlineList.setDivider(getResources().getDrawable(R.drawable.list_divide_line));
        if (blackAdapter == null) {
            blackAdapter = new BlackListAdapter(this, getLayoutInflater());
        }
        blackList.setAdapter(blackAdapter);
        blackList.setDivider(getResources().getDrawable(R.drawable.list_divide_line));
    }

    @Override
    protected void onStart() {
        // Runs on every start, so returning to the screen fetches a fresh list.
        fetchDevices();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Both timers are cancelled and nulled on every stop. The stopped flag stays true until
        // fetchDevices runs on the next start.
        stopped = true;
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

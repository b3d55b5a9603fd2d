/*
 * Shows the router's device list for parental control, with a global toggle and a header that
 * counts devices. onCreate sets the global flag, wires the header and list, and attaches a
 * HostAdapter. onStart requests the device list unless a ConfirmDialogUtils dialog is open. onStop
 * marks the screen stopped and cancels both timers. The two format helpers turn a number of
 * seconds into a UTC clock string or a whole-day label.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.network.net.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;

public class ParentalControlsActivity extends BaseActivity {
    private RelativeLayout globalCtrlBar;
    ToggleButton globalToggle;
    TextView hostListHeader;
    ArrayList hosts;

    private ListView hostList;
    HostAdapter hostAdapter;

    boolean globalEnabled = false;
    Timer refreshTimer;
    Timer pollTimer;
    String routerId;
    boolean stopped = false;
    LinearLayout hostListContainer;

    Dialog loadingDialog;
    Dialog dialog;

    /**
     * Static, so one counter is shared by every instance of the activity.
     */
    static int refreshCount = 0;

    /**
     * Keeps the remainder within one day and formats it as a UTC clock time, so 3661 gives
     * "1:01:01". A negative input counts back from midnight, so -1 gives "23:59:59".
     */
    final String formatClock(int seconds) {
        int normalizedSeconds = seconds % 86400;
        Date date = new Date(normalizedSeconds * 1000);
        SimpleDateFormat sDateFormat = new SimpleDateFormat("H:mm:ss");
        sDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return "" + sDateFormat.format(date);
    }

    /**
     * Only whole days are written. One day uses the singular resource, 90000 gives days = 1 via
     * R.string.day, zero uses R.string.days, and negative input yields an empty string.
     */
    final String formatDuration(int seconds) {
        StringBuilder sb = new StringBuilder();
        // Java division truncates toward zero, so -100 seconds gives days = 0 and still uses
        // R.string.days. Only inputs of -86400 or less give a negative day count and an empty
        // result.
        int days = seconds / 86400;
        int normalizedSeconds = seconds % 86400;
        if (days == 1)
            sb.append(getString(R.string.day, days));
        else if (days >= 0)
            sb.append(getString(R.string.days, days));
        return sb.toString();
    }

    private void initHeader() {
        ((TextView) findViewById(R.id.header_title)).setText(R.string.parent_control);
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(
                new ParentalControlsBackListener(this));
        ((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
    }

    private void initHostList() {
        hostList = (ListView) findViewById(R.id.host_list);
        hostList.setDivider(getResources().getDrawable(R.drawable.list_divide_line));
        hostList.setEmptyView(findViewById(R.id.empty_view));
        hostList.setOnItemClickListener(new HostItemClickListener(this));
        globalCtrlBar = (RelativeLayout) this.findViewById(R.id.global_parent_ctrl_bar);
        // The global control bar starts hidden.
        globalCtrlBar.setVisibility(View.GONE);
        globalToggle = (ToggleButton) this.findViewById(R.id.global_parent_ctrl);
        // The toggle is set before its listener is attached, so this initial value does not fire
        // GlobalControlCheckedListener.
        globalToggle.setChecked(globalEnabled);
        globalToggle.setOnCheckedChangeListener(new GlobalControlCheckedListener(this));
        hostListHeader = (TextView) this.findViewById(R.id.host_list_header);
        // The header shows a count of 0 until device data arrives.
        hostListHeader.setText(getString(R.string.device_list_header, 0));
        hostListContainer = (LinearLayout) findViewById(R.id.host_list_container);

        // The list container's visibility follows globalEnabled, which onCreate sets to true
        // before this runs.
        if (globalEnabled)
            hostListContainer.setVisibility(View.VISIBLE);
        else
            hostListContainer.setVisibility(View.GONE);
    }

    final void loadHosts() {
        ConfirmDialogUtils.show(this, new ParentalConfirmListener(this),
                new ParentalCancelListener(this), new ParentalDismissListener(this));
    }

    /**
     * Clears the stopped flag and requests the device list, but only while no ConfirmDialogUtils
     * dialog is showing.
     */
    final void refreshData() {
        stopped = false;
        if (!ConfirmDialogUtils.isShowing()) {
            LogUtil.log("verbose", "整个开始：");
            RouterApi.requestDeviceList(new ParentalDeviceListCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parentcontrol);

        // Set before initHostList, which reads it for the toggle state and the container's
        // visibility.
        globalEnabled = true;
        routerId = AppUtils.getRouterId(this);
        initHeader();
        initHostList();
        hosts = new ArrayList();
        if (hostAdapter == null) {
            hostAdapter = new HostAdapter(this, getLayoutInflater());
        }
        hostList.setAdapter(hostAdapter);
    }

    @Override
    protected void onStart() {
        if (globalEnabled) {
            refreshData();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Timers are cancelled and nulled only while globalEnabled is true. The stopped flag stays
        // true until refreshData clears it on the next start.
        if (globalEnabled) {
            stopped = true;
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
        }
        super.onStop();
    }
}

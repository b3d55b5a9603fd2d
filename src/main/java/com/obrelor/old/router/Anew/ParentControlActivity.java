/*
 * Shows the parental-control state for the device named by the "mac" intent extra, and lets the
 * user turn it on or off or open its time-limit and URL-limit screens. Each onResume fetches the
 * rules again, adds a default rule when there are none, and fills the switch, the two item rows
 * and their summary texts from the first rule. A user tap on the switch sends that first rule and
 * reverts the switch if the save fails. The checked-change listener only shows or hides the two
 * rows, so setting the switch from code never sends a request. The header fragment is added once,
 * under the tag "up".
 */
package com.obrelor.old.router.Anew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.ParentControlTimeLimit.ParentControlTimeLimitActivity;
import com.obrelor.old.router.Anew.ParentControlUpFragment.ParentControlUpFragment;
import com.obrelor.old.router.Anew.ParentControlUrlLimit.ParentControlUrlLimitActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal1200Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParentControlActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the last successful read; it is null until the first reply, and onClick ignores taps
     * until then.
     */
    Protocal1200Parser parentInfo;
    ParentControlUpFragment parentControlUpFragment;
    @BindView(R.id.id_parent_control_switch)
    ToggleButton parentControlSwitch;
    @BindView(R.id.id_parent_control_time_text)
    TextView timeState;
    @BindView(R.id.id_parent_control_url_limit_text)
    TextView urlState;
    @BindView(R.id.id_parent_control_time_item)
    RelativeLayout timeItem;
    @BindView(R.id.id_parent_control_url_limit_item)
    RelativeLayout urlItem;
    /**
     * The device address, used both for the read and for the default rule.
     */
    String mac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_parent_control);
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");
        initView();
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here, and not only in onCreate, reloads the rule each time the screen returns
        // to the foreground, such as after the detail screens it opens.
        refreshView();
    }

    private void initView() {
        // The switch gets both listeners. onCheckedChanged follows every state change, including
        // ones set from code. onClick fires only on a user tap, after the ToggleButton has already
        // flipped, so it reads the new state.
        parentControlSwitch.setOnCheckedChangeListener(this);
        parentControlSwitch.setOnClickListener(this);
        timeItem.setOnClickListener(this);
        urlItem.setOnClickListener(this);
    }

    private void initFragment() {
        // Reuses a fragment already restored under the "up" tag, so recreating the activity does
        // not add a second copy.
        parentControlUpFragment = (ParentControlUpFragment) getSupportFragmentManager().findFragmentByTag("up");
        if (parentControlUpFragment != null) return;
        parentControlUpFragment = new ParentControlUpFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.id_parent_control_up_contain, parentControlUpFragment, "up")
                .commitAllowingStateLoss();
    }

    private void refreshView() {
        showLoadingDialog();
        // Reads the rule for this one device; the switch is enabled on success and disabled on
        // failure, so it cannot be tapped without a loaded rule.
        mRequestService.getParentControl(UcMParentControl.parent_control_get_param_opt.PARENT_CONTROL_OPT_GET_SPEC, mac, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoadingDialog();
                if (parentControlSwitch != null) {
                    parentControlSwitch.setEnabled(true);
                }
                parentInfo = (Protocal1200Parser) result;
                int size = parentInfo.ruleArray.size();
                // With no rule on the router, a default goes into both parts of the result: the
                // info message used for saving and ruleArray used for display. Each has the flag
                // off, all seven days and a 19:00 to 21:00 window.
                if (size == 0) {
                    //Add default
                    UcMParentControl.parent_control_rule rule = UcMParentControl.parent_control_rule.newBuilder()
                            .setPcFlag(0)
                            .setDays("1#2#3#4#5#6#7")
                            .setMac(mac)
                            .setDevName("")
                            .setTimeDesc("19:00-21:00")
                            .setUrls("")
                            .setRestricted(0)
                            .build();
                    parentInfo.info = parentInfo.info.toBuilder().addRule(rule).build();
                    OlHostDev ruleU = new OlHostDev(7);
                    ruleU.setMac(mac);
                    ruleU.setDays("1#2#3#4#5#6#7");
                    ruleU.setTime_desc("19:0-21:0");
                    ruleU.setUrls("");
                    ruleU.setRestricted(0);
                    ruleU.setPc_flag(0);
                    parentInfo.ruleArray.add(ruleU);
                }
                // Only the first rule drives the screen, and after the default above the list is
                // never empty here.
                OlHostDev ledInfo = parentInfo.ruleArray.get(0);
                // The bound views are null after the bindings are cleared, so a late reply only
                // updates parentInfo.
                if (parentControlSwitch != null) {
                    // Setting the state from code also runs onCheckedChanged, which sets the same
                    // row visibility as the next two lines; onClick is not called, so nothing is
                    // saved.
                    parentControlSwitch.setChecked(ledInfo.getPc_flag() == 1);
                    timeItem.setVisibility(ledInfo.getPc_flag() == 1 ? View.VISIBLE : View.GONE);
                    urlItem.setVisibility(ledInfo.getPc_flag() == 1 ? View.VISIBLE : View.GONE);
                    timeState.setText(formateLimitTime(ledInfo));
                    urlState.setText(getString(ledInfo.getRestricted() == 1 ? R.string.router_devlist_family_limited : R.string.common_nolimit));
                }
            }

            @Override
            public void onFailure(int responseCode) {
                hideLoadingDialog();
                if (parentControlSwitch != null) {
                    parentControlSwitch.setEnabled(false);
                }
                if (!ErrorHandle.handleRespCode(ParentControlActivity.this, responseCode)) {
                    if (responseCode == 9004 || responseCode == 9018) {
                        CustomDialogPlus.showOtherLoginDialog(mContext);
                    }
                }
            }
        });
    }

    /**
     * Builds the summary as the padded time window, a " | " separator, then the everyday text or
     * day labels. For example, "19:0-21:0" with "1#2#3#4#5#6#7" gives "19:00-21:00 | " followed by
     * the everyday text.
     */
    private String formateLimitTime(OlHostDev ledInfo) {
        StringBuilder builder = new StringBuilder();

        String start = formatParentTime(ledInfo.getTime_desc());

        builder.append(start);

        builder.append(" | ");

        String[] dates = ledInfo.days.split("#");
        // Only the count of #-separated entries is checked, so any seven entries read as every
        // day. Otherwise each entry from 1 to 7 adds its label and a space, and any other entry
        // adds nothing.
        if (dates.length == 7) {
            return builder.append(getString(R.string.common_everyday)).toString();
        } else {
            for (String date : dates) {
                switch (date) {
                    case "1":
                        builder.append(getString(R.string.parentcontrol_tip_one) + " ");
                        break;
                    case "2":
                        builder.append(getString(R.string.parentcontrol_tip_two) + " ");
                        break;
                    case "3":
                        builder.append(getString(R.string.parentcontrol_tip_three) + " ");
                        break;
                    case "4":
                        builder.append(getString(R.string.parentcontrol_tip_four) + " ");
                        break;
                    case "5":
                        builder.append(getString(R.string.parentcontrol_tip_five) + " ");
                        break;
                    case "6":
                        builder.append(getString(R.string.parentcontrol_tip_six) + " ");
                        break;
                    case "7":
                        builder.append(getString(R.string.parentcontrol_tip_seven) + " ");
                        break;
                    default:
                        break;
                }
            }
        }


        if (builder.toString().length() == 0) return "";
        return builder.toString().substring(0, builder.toString().length() - 2);
    }

    /**
     * Turns "H:M-H:M" into a zero-padded window. It splits on "-" and then on ":", giving a flat
     * list of four parts; parts 0 and 2 are followed by ":" and part 1 by "-". For example,
     * "19:0-21:0" gives 19, 0, 21, 0 and the result "19:00-21:00". Each part must parse as an
     * integer, or Integer.valueOf throws NumberFormatException.
     */
    private String formatParentTime(String time) {
        List<String> timeList = new ArrayList<>(Arrays.asList(time.split("-")));
        List<String> list = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            list.addAll(new ArrayList<String>(Arrays.asList(timeList.get(i).split(":"))));
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            //判断value是否小于10，如果小于10加“0”
            builder.append(Integer.valueOf(value) < 10 ? "0" + Integer.valueOf(value) : list.get(i));
            if (i == 0 || i == 2) {
                builder.append(":");
            } else if (i == 1) {
                builder.append("-");
            }
        }
        return builder.toString();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        // Taps before the first successful read are ignored, since every branch below reads rule 0
        // from parentInfo.
        if (parentInfo == null) return;
        switch (v.getId()) {
            case R.id.id_parent_control_switch:
                // setPcSwitch runs before rule 0 is read for the request, so any change it makes
                // to rule 0 is part of what gets sent.
                parentInfo.setPcSwitch(0, parentControlSwitch.isChecked() ? 1 : 0);
                showSaveDialog();
                mRequestService.setParentControl(parentInfo.info.getRule(0), new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        hideSaveDialog();
                        CustomToast.ShowCustomToast(R.string.common_save_success);
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        hideSaveDialog();
                        CustomToast.ShowCustomToast(R.string.common_save_failed);
                        if (parentControlSwitch != null) {
                            // Flipping the switch back from code fires onCheckedChanged, which
                            // restores the rows' visibility, but not onClick, so no second save is
                            // sent.
                            parentControlSwitch.setChecked(!parentControlSwitch.isChecked());
                        }
                        if (!ErrorHandle.handleRespCode(ParentControlActivity.this, responseCode)) {
                            if (responseCode == 9004 || responseCode == 9018) {
                                CustomDialogPlus.showOtherLoginDialog(mContext);
                            }
                        }
                    }
                });
                break;
            case R.id.id_parent_control_time_item:
                Intent intentTimeLimit = new Intent(this, ParentControlTimeLimitActivity.class);
                // Both detail screens receive rule 0 under the "rule" extra.
                intentTimeLimit.putExtra("rule", parentInfo.info.getRule(0));
                startActivity(intentTimeLimit);
                break;
            case R.id.id_parent_control_url_limit_item:
                Intent intentUrlLimit = new Intent(this, ParentControlUrlLimitActivity.class);
                intentUrlLimit.putExtra("rule", parentInfo.info.getRule(0));
                startActivity(intentUrlLimit);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shows the time and URL rows only while the switch is on.
        timeItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        urlItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}

/*
 * Screen for viewing and editing a router's guest Wi-Fi. On each resume it shows a loading dialog
 * and starts the presenter, which reports back through the view contract via initGuestNetInfo,
 * showForbidGuestNet or ErrorHandle. initGuestNetInfo fills the switch, SSID fields, password and
 * the time and speed limit labels from a Protocal0503Parser, and records whether a second band
 * exists. The time and speed rows open list dialogs that write the chosen limit back into the
 * presenter's parser; the last speed row opens a manual-entry dialog handled by
 * onClick(DialogPlus, View). The save button lives in a ToolBoxUpFragment and sends the switch
 * state, prefixed SSIDs and password to the presenter, using the two-band call only when has5G is
 * set.
 */
package com.obrelor.router.app.activity.Anew.GuestNet;

import com.obrelor.old.router.Anew.GuestNet.GuestNetContract;
import com.obrelor.old.router.Anew.GuestNet.GuestNetPresente;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.ToolBoxUpFragment.ToolBoxUpFragment;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.old.router.view.dialog.DialogolusAdapter.GuestAdapter;
import com.obrelor.router.network.net.data.protocal.body.Protocal0503Parser;

import java.util.ArrayList;
import java.util.Arrays;

public class GuestNetActivity extends BaseActivity implements GuestNetContract.GuestNetView, View.OnClickListener, OnClickListener {
    @BindView(R.id.id_guest_net_switch)
    ToggleButton guestSwitch;

    @BindView(R.id.id_guest_net_24g_ssid)
    CleanableEditText m24Gssid;

    @BindView(R.id.guest_layout_5g)
    RelativeLayout guestLayout5G;

    @BindView(R.id.id_guest_net_5g_ssid)
    CleanableEditText m5Gssid;

    @BindView(R.id.id_guest_net_password)
    DisplayPasswordEditText mPassword;

    @BindView(R.id.id_guest_net_limit_time)
    RelativeLayout limitTimeItem;

    @BindView(R.id.id_guest_net_limit_text)
    TextView limitTimeState;

    @BindView(R.id.id_guest_net_limit_speed)
    RelativeLayout limitSpeedItem;

    @BindView(R.id.id_guest_net_limit_speed_text)
    TextView limitSpeedState;

    @BindView(R.id.id_guestnet_setting_contatin)
    LinearLayout mSettingContatin;

    @BindView(R.id.tv_24g_prefix)
    TextView tv24gPrefix;

    @BindView(R.id.tv_5g_prefix)
    TextView tv5gPrefix;

    /**
     * Labels for the time dialog, built in showLimitTimeTip with the first time option moved to
     * the end, so row p stands for option p+1 and the last row for option 0.
     */
    private ArrayList<String> timeArr;

    /**
     * 限制时间弹窗
     */
    DialogPlus mLimitTimeDialogPlus;

    /**
     * Adapter for the time rows; it tracks which row is marked as selected.
     */
    GuestAdapter timeAdapter;

    GuestAdapter netAdapter;

    /**
     * 限制速度弹窗
     */
    DialogPlus mLimiteNetDialogPlus;

    /**
     * 手动限速弹窗
     */
    DialogPlus mHandLimiteNetDialogPlus;

    private GuestNetContract.GuestNetPresente presente;

    EditText rateEditText;

    //SSID前缀
    private String m24gPrefix = "",m5gPrefix = "";

    /**
     * Full SSIDs as read from the parser, prefix included; the edit fields show them with the
     * prefix cut off. ssid5G is not reassigned when the router reports one band, so it keeps its
     * last value, empty at first.
     */
    private String ssid24G = "",ssid5G = "";

    private Dialog mWiFiRebootWaiting;

    /**
     * Set from the parser's band count; it chooses between the two save calls and shows or hides
     * the 5G row.
     */
    private boolean has5G;

    /**
     * Holds the save button. initFragment creates it, and initGuestNetInfo and showForbidGuestNet
     * call it without a null check, so it must exist before the presenter reports back.
     */
    ToolBoxUpFragment tool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_guest_net);
        ButterKnife.bind(this);
        // The reboot wait dialog is built once here and shown or hidden only through
        // showWifiRebootDialog and hideWifiRebootDialog.
        mWiFiRebootWaiting = LoadingDialog.CreateLoadingDialog(this, getString(R.string.wifi_rebooting_wait));
        limitSpeedItem.setOnClickListener(this);
        limitTimeItem.setOnClickListener(this);
        presente = new GuestNetPresente(this);
        // setChecked from the presenter callbacks fires this only when the state changes, so
        // initGuestNetInfo also sets the visibility explicitly.
        guestSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> mSettingContatin.setVisibility(isChecked?View.VISIBLE:View.GONE));
    }

    @Override
    protected void initPresenter() {

    }


    /**
     * Runs on every resume but returns early once the fragment exists, so the fragment is added to
     * its container once per activity instance.
     */
    private void initFragment() {
        if(tool!=null)return;
        tool = new ToolBoxUpFragment();
        tool.setTitle(getString(R.string.router_toolbox_guest))
                .setSave(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prefixes are prepended again because the edit fields hold only the
                        // part after the prefix; the switch state is sent as 1 or 0.
                        if(has5G)presente.saveGUestSetting(guestSwitch.isChecked()? 1 : 0,m24gPrefix+m24Gssid.getText().toString(),m5gPrefix+m5Gssid.getText().toString(),mPassword.getText().toString());
                        else {
                            presente.saveGuestInfo(guestSwitch.isChecked()? 1 : 0,m24gPrefix+m24Gssid.getText().toString(),mPassword.getText().toString());
                        }
                    }
                })
                .setUpIcon(R.mipmap.ic_guest_net)
        .setUpTips(getString(R.string.router_toolbox_guest_detail_android));
        getSupportFragmentManager().beginTransaction().add(R.id.id_toolbox_up_contain,tool,"guest").commitAllowingStateLoss();
    }


    @Override
    protected void onResume() {
        // Each resume reloads the settings; the loading dialog stays up until initGuestNetInfo,
        // showForbidGuestNet or ErrorHandle hides it.
        showLoadingDialog();
        presente.start();
        initFragment();
        super.onResume();
    }

    @Override
    public void initGuestNetInfo(Protocal0503Parser parser) {
        hideLoadingDialog();
        // The loading dialog is hidden before this check, so it also goes away when the views are
        // gone or the reply is null.
        if(guestSwitch==null || parser==null){
            return;
        }
        // More than one entry in mGuestDetails is taken as a second band.
        has5G = (parser.mGuestDetails.length>1?true:false);
        guestLayout5G.setVisibility(has5G? View.VISIBLE:View.GONE);
        guestSwitch.setEnabled(true);
        tool.setSaveButtonEnable(true);
        // A pass-through touch listener replaces the blocking one set by showForbidGuestNet, so
        // the switch can be toggled again.
        guestSwitch.setOnTouchListener((v, event) -> false );
        m24gPrefix = parser.getPrefix(true);
        if(has5G)m5gPrefix = parser.getPrefix(false);
        // The switch is on when either band is enabled.
        guestSwitch.setChecked(parser.getEnable(true) == 1 || (has5G && parser.getEnable(false)==1));
        mSettingContatin.setVisibility(guestSwitch.isChecked()?View.VISIBLE:View.GONE);
        ssid24G = parser.getSsid(true);
        // With no prefix the whole SSID is editable. Otherwise the prefix goes in its own label
        // and its length is cut from the SSID: prefix "Guest-" with SSID "Guest-Home" leaves
        // "Home". The SSID must be at least as long as the prefix.
        if("".equals(m24gPrefix)){
            m24Gssid.setHint(R.string.wifi_ssid_hint);
            m24Gssid.setText(ssid24G);
        }else {
            tv24gPrefix.setText(m24gPrefix);
            m24Gssid.setText(ssid24G.substring(m24gPrefix.length()));
        }
        if(has5G)ssid5G = parser.getSsid(false);
        // With one band, m5gPrefix and ssid5G keep their previous values, so the 5G field gets
        // whatever they held.
        if("".equals(m5gPrefix)){
            m5Gssid.setHint(R.string.wifi_ssid_hint);
            m5Gssid.setText(ssid5G);
        }else {
            tv5gPrefix.setText(m5gPrefix);
            m5Gssid.setText(ssid5G.substring(m5gPrefix.length()));
        }
        mPassword.setText(parser.getPasswd(true));
        String timelimit;
        // 0 and -1 both mean no time limit; other values are divided by 60 for the hour label,
        // e.g. 180 shows 3.
        if(parser.getLimitTime()== 0 || parser.getLimitTime()==-1)
            timelimit = getString(R.string.wifi_valid_time_always);
        else timelimit = getString(R.string.common_format_hour,parser.getLimitTime()/60);
        limitTimeState.setText(timelimit);

        String rate;
        // 0 and -1 mean no speed limit; other values are divided by 128 for display, e.g. 1024
        // shows 8, matching the rate*128 stored by the manual dialog.
        if(parser.getLimitRate() == 0 || parser.getLimitRate()==-1)
            rate = getString(R.string.common_nolimit);
        else rate = getString(R.string.guestnet_text_speed,parser.getLimitRate()/128);
        limitSpeedState.setText(rate);
        // An empty rate option list hides both limit rows.
        if(parser.getRatetToptions().size()==0){
            limitTimeItem.setVisibility(View.GONE);
            limitSpeedItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLimitTimeTip(int nowIndex) {
        // The dialog is built once and reused, except on API 15 and lower, where it is rebuilt on
        // every call.
        if(mLimitTimeDialogPlus ==null || Build.VERSION.SDK_INT<=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            ArrayList<Integer> timeoptions = presente.getGUestInfo().getTimeoptions();
            timeArr = new ArrayList<>();
            // Inserting option i at index i-1 moves option 0 to the end: options a,b,c,d become
            // rows b,c,d,a.
            for (int i = 0; i < timeoptions.size(); i++) {
                if(i==0)timeArr.add(secToString(timeoptions.get(i)));
                else timeArr.add(i-1,secToString(timeoptions.get(i)));
            }
            timeAdapter = new GuestAdapter(timeArr,this);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_headerview_chooseday, null);
            TextView textView = (TextView) view.findViewById(R.id.dialog_tv_header);
            textView.setText(R.string.router_toolbox_guest_valid_time_title);
            mLimitTimeDialogPlus = DialogPlus.newDialog(mContext).setAdapter(timeAdapter).setHeader(view).setOnItemClickListener((dialog, item, view1, position) -> {
                // Negative positions are ignored.
                if(position<0)return;
                timeAdapter.setSelectPosition(position);
                // The last row holds option 0 and stores 0, meaning no limit; any other row p
                // stores option p+1.
                if (position==timeArr.size()-1)
                    presente.setGUestInfo(presente.getGUestInfo().setLimitTime(0));
                else presente.setGUestInfo(presente.getGUestInfo().setLimitTime(presente.getGUestInfo().getTimeoptions().get(position+1)));
                if (mLimitTimeDialogPlus != null && mLimitTimeDialogPlus.isShowing())
                    mLimitTimeDialogPlus.dismiss();
            }).setOnDismissListener(dialog -> {
                // The label is refreshed from the presenter's parser on every dismiss, whether or
                // not a row was picked.
                String timelimit;
                Protocal0503Parser parser = presente.getGUestInfo();
                if (parser.getLimitTime() == 0 || parser.getLimitTime() == -1)
                    timelimit = getString(R.string.wifi_valid_time_always);
                else timelimit = getString(R.string.common_format_hour,parser.getLimitTime()/60);
                limitTimeState.setText(timelimit);
            }).create();
        }
        // -1 maps to the last row, the one that stores no limit.
        if (nowIndex==-1)nowIndex = timeArr.size()-1;
        timeAdapter.setSelectPosition(nowIndex);
        mLimitTimeDialogPlus.show();
    }

    @Override
    public void showLimitSpeedTip(int nowIndex) {
        if(mLimiteNetDialogPlus ==null || Build.VERSION.SDK_INT<=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            // Row labels come from a string array resource, not from the parser's rate options;
            // only the row count is compared against those options.
            netAdapter = new GuestAdapter(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guest_limit_net))),this);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_headerview_chooseday, null);
            TextView textView = (TextView) view.findViewById(R.id.dialog_tv_header);
            textView.setText(R.string.router_toolbox_guest_share_rate);
            mLimiteNetDialogPlus = DialogPlus.newDialog(mContext).setHeader(view).setAdapter(netAdapter)
                    .setOnItemClickListener((dialog, item, view1, position) -> {
                        if(position<0)return;
                        netAdapter.setSelectPosition(position);
                        // Rows before the last store 2^(position-1)*256, with the int cast applied
                        // before the multiply: row 0 gives (int)0.5*256 = 0, row 1 gives 256, and
                        // row 3 gives 1024. The last row opens manual entry instead.
                        if (position < presente.getGUestInfo().getRatetToptions().size()-1) presente.setGUestInfo(presente.getGUestInfo().setLimitRate((int) Math.pow(2,position - 1) * 256));
                        else {
                            showHandLimitRate();
                            // Marks the manual-entry pick so the dismiss listener opens the manual
                            // dialog once more.
                            isHandNet = true;
                        }
                        if (mLimiteNetDialogPlus != null && mLimiteNetDialogPlus.isShowing())
                            mLimiteNetDialogPlus.dismiss();
                    }).setOnDismissListener(dialog -> {
                        String rate;
                        Protocal0503Parser parser = presente.getGUestInfo();
                        // After a manual-entry pick, the label is left for the manual dialog's OK
                        // button to set. The flag is cleared so later dismissals update the label
                        // normally.
                        if(netAdapter.getSelectPosition() == presente.getGUestInfo().getRatetToptions().size()-1 && isHandNet) {
                            showHandLimitRate();
                            isHandNet = false;
                            return;
                        }
                        if(parser.getLimitRate() == 0 || parser.getLimitRate()==-1)
                            rate = getString(R.string.common_nolimit);
                        else rate = getString(R.string.guestnet_text_speed,parser.getLimitRate()/128);
                        limitSpeedState.setText(rate);
                    }).create();
        }
        // onClick passes the rate's option index minus 1, or 4 when the current rate is not one of
        // the options.
        netAdapter.setSelectPosition(nowIndex);
        mLimiteNetDialogPlus.show();
    }

    @Override
    public void showForbidGuestNet() {
        hideLoadingDialog();
        guestSwitch.setChecked(false);
        mSettingContatin.setVisibility(View.GONE);
        // Save is disabled and the switch is forced off.
        tool.setSaveButtonEnable(false);
        // Returning true consumes every touch, so the switch cannot be toggled and a toast shows
        // instead, until initGuestNetInfo replaces this listener.
        guestSwitch.setOnTouchListener((v, event) -> {
            CustomToast.ShowCustomToast(R.string.router_toolbox_guest_all_failed);
            return true;
        });
    }

    @Override
    public void showSaveingDialog() {
        showSaveDialog();
    }

    @Override
    public void hideSaveingDialog() {
        hideSaveDialog();
    }

    @Override
    public void showWifiRebootDialog() {
        // Checking isShowing avoids a second show, and isFinishing avoids showing a window for an
        // activity that is closing.
        if (mWiFiRebootWaiting != null && !mWiFiRebootWaiting.isShowing() && !isFinishing()) {
            mWiFiRebootWaiting.show();
        }
    }

    @Override
    public void hideWifiRebootDialog() {
        if (mWiFiRebootWaiting != null && mWiFiRebootWaiting.isShowing() && !isFinishing()) {
            mWiFiRebootWaiting.dismiss();
        }
    }


    @Override
    public void finishActivity() {
        // The soft keyboard is closed through the focused view's window token before finishing;
        // with no focused view nothing is closed.
        View view = getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        GuestNetActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        View view = getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public void setPresenter(GuestNetContract.GuestNetPresente persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {
        hideLoadingDialog();
        // Only response code 0 disables the switch; other codes just hide the loading dialog.
        if(respcode==0){
            if (guestSwitch != null) {
                guestSwitch.setEnabled(false);
            }
        }
    }

    @Override
    public void toNextActivity(Class Activity) {

    }


    /**
     * The manual-rate dialog is created once and reused. Its buttons go to onClick(DialogPlus,
     * View) because this activity is its click listener.
     */
    private void showHandLimitRate() {
        if(mHandLimiteNetDialogPlus==null) {
            View view = getLayoutInflater().inflate(R.layout.new_layout_guest_hand_qos_dialogplus, null,false);
            rateEditText = (EditText) view.findViewById(R.id.id_dialogplus_hand_limit_guest_net);
            mHandLimiteNetDialogPlus = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(view))
                    .setOnClickListener(this)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.new_bg_modify_alias_hand_header)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            // Closing the dialog also closes the keyboard opened for the rate
                            // field.
                            View view = getCurrentFocus();
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                        }
                    }).create();
        }
        mHandLimiteNetDialogPlus.show();
        // The field is cleared on every show, so an earlier entry does not carry over.
        rateEditText.setText("");
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed before the null check, so this happens even when no settings have
        // loaded.
        Protocal0503Parser parser = presente.getGUestInfo();
        View view = getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if(parser==null)return;
        switch (v.getId()){
            case R.id.id_guest_net_limit_time:
                // A stored limit of 0 or -1 passes -1, which selects the last row. Otherwise the
                // option index minus 1 matches the reordered rows.
                showLimitTimeTip(parser.getLimitTime() == 0 || parser.getLimitTime() == -1?-1:parser.getTimeoptions().indexOf(parser.getLimitTime()) - 1);
                break;
            case R.id.id_guest_net_limit_speed:
                // Row r of the speed dialog matches option r+1, hence index minus 1; a rate not
                // among the options selects row 4.
                showLimitSpeedTip(parser.getRatetToptions().contains(parser.getLimitRate())? parser.getRatetToptions().indexOf(parser.getLimitRate()) - 1:4);
                break;
        }
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        switch (view.getId()){
            case R.id.id_dialogplus_cancel:
                dialog.dismiss();
                break;
            case R.id.id_dialogplus_ok:
                // An empty field counts as 0, which means no limit.
                int rate = TextUtils.isEmpty(rateEditText.getEditableText())?0:Integer.valueOf(rateEditText.getEditableText().toString());
                // The rate is checked against the router's maximum divided by 128, the units the
                // user types in. On failure a toast shows that maximum and the dialog stays open.
                if (!DetectedDataValidation.VerifyHandBandwidthControl(presente.getGUestInfo().getMaxLimit()/128,String.valueOf(rate)))
                {
                    CustomToast.ShowCustomToast(getString(R.string.router_toolbox_guest_share_rate_range_tip,String.valueOf(presente.getGUestInfo().getMaxLimit()/128)));
                    return;
                }
                if (presente.getGUestInfo() != null){
                    // The typed value is multiplied by 128 for storage: 8 becomes 1024, which
                    // initGuestNetInfo shows back as 8.
                    presente.setGUestInfo(presente.getGUestInfo().setLimitRate(rate*128));
                }
                limitSpeedState.setText(rate==0?getString(R.string.common_nolimit):getString(R.string.guestnet_text_speed,rate));
                dialog.dismiss();
                break;
        }
    }

    /**
     * Turns a time option into a row label. Values below 1 read as no limit, values under 60 give
     * 0, and others give value/60, e.g. 150 gives 2.
     */
    private String secToString(int sec){
        if(sec<1){
            return getString(R.string.wifi_valid_time_always);
        }
        int hour = sec / 60;
        int minute;
        if(sec<60)minute =0;
        else minute = hour;
        return getString(R.string.common_format_hour,minute);
    }

    /**
     * Set when the manual-entry speed row is picked and cleared by the speed dialog's dismiss
     * listener.
     */
    boolean isHandNet;
}

/*
 * Shows and edits a mesh network's guest Wi-Fi settings: the enable switch, SSID, password, how
 * long the guest network stays valid and a live countdown to when it closes. On creation it asks
 * the presenter for the master device's software version and the guest config. Results come back
 * through getMeshSoftVer and showSetting, which fill the form and start a one-second timer chain.
 * Saving goes through submitData, which builds a WlanCfgAll from the loaded per-band entries.
 * Turning the switch off instead sends the loaded config with enable set to false. The fields
 * protocal1903Parser, mWlanList, timeOut, mStatus and isFirst are shared across these paths.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuestNetwork;

import com.obrelor.old.router.Anew.Mesh.MeshGuestNetwork.GuestNetContract;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.ShareImgUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.permission.PermissionUtil;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.body.Protocal1903Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the view for GuestNetPresenter: it sends requests through the inherited presenter field
 * and receives results through the guestNetView callbacks below.
 */
public class GuestNetworkActivity extends BaseActivity<GuestNetContract.guestNetPresenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, GuestNetContract.guestNetView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    @BindView(R.id.mesh_guest_ssid)
    CleanableEditText mWifiSsid;
    @BindView(R.id.mesh_guest_password)
    DisplayPasswordEditText mWifiPwd;
    @BindView(R.id.mesh_setting_wifi_share)
    Button mWiFiShare;
    @BindView(R.id.wifi_settings_btn_24g_switch)
    ToggleButton mWiFiSwtich;
    @BindView(R.id.mesh_guest_wifi_content_wrap)
    LinearLayout mGuestContentWrap;
    @BindView(R.id.mesh_guest_closetime_wrap)
    RelativeLayout mCloseTimeWrap;
    @BindView(R.id.mesh_guest_closetime_desc)
    TextView mCloseTimeTip;
    @BindView(R.id.mesh_guest_validtime_wrap)
    RelativeLayout mValidtimeItem;
    @BindView(R.id.mesh_guest_valid_time)
    TextView mGuestValidTime;

    @BindView(R.id.mesh_ph_strong_pwd_help)
    LinearLayout layout_ph_help_info;

    /**
     * Per-band entries from the last loaded config; submitData copies each one and overrides only
     * its SSID, password and timeout.
     */
    private List<Wlan.WlanCfg>  mWlanList;
    /**
     * Timeout options from the loaded config; when it is null or empty, the valid-time picker is
     * not opened.
     */
    private List<Integer> mOptions;
    /**
     * Array copy of mOptions, passed to GuestValidTimeActivity as "timeArray".
     */
    private int[] mTimeList;
    /**
     * Mirrors the switch state and also becomes the enable flag of the config that submitData
     * sends.
     */
    private boolean mStatus = false;
    private String wifiName = "";
    private String password = "";
    /**
     * Valid time in seconds; any value below 1 is shown as always valid, and -1 is also one of the
     * default options.
     */
    private int timeOut = -1;
    /**
     * Seconds left before the guest network closes, decremented once per timer tick.
     */
    private int left = 0;
    /**
     * Set from the loaded enable flag; it gates the share icon, the close-time row and the
     * countdown display.
     */
    private boolean countDown = false;
    /**
     * Suppresses the save that would otherwise fire when showSetting changes the switch in code
     * rather than the user toggling it.
     */
    private boolean isFirst = true;
    private int FILE_REQUEST_CODE = 0xc9;
    private String mSoftVer="";
    private boolean isPH_CEN=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_setting_guest);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Both presenter requests go out first; the view fills in later when their answers arrive
     * through getMeshSoftVer and showSetting.
     */
    private void initView() {
        presenter.getMasterDev();
        presenter.getGuestCfg();
        headerTitle.setText(R.string.mesh_setting_guest);
        btnBack.setVisibility(View.VISIBLE);
        btnAdd.setImageResource(R.mipmap.ic_share_icon);
        btnBack.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        mValidtimeItem.setOnClickListener(this);
        mWiFiShare.setOnClickListener(this);
        mWiFiSwtich.setOnCheckedChangeListener(this);
        mWifiPwd.setTypeface(Typeface.DEFAULT);
        mWifiPwd.addTextChangedListener(new Utils.EditChangedListener(63));
        // Every password insertion passes through filterPass, so spaces and whatever
        // Utils.filterASCII rejects never reach the field.
        mWifiPwd.setFilters(new InputFilter[]{filterPass});
        mWifiSsid.addTextChangedListener(new Utils.EditChangedListener(32));
    }

    @Override
    protected void initPresenter() {
        presenter = new GuestNetPresenter(this);
    }

    /**
     * The returned string replaces the whole inserted range; pasting "ab cd" inserts "abcd".
     */
    InputFilter filterPass = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String speChat = source.toString();
            speChat = Utils.filterASCII(speChat);
            return speChat.replace(" ", "");

        }
    };


    @OnTextChanged(value = {R.id.mesh_guest_ssid, R.id.mesh_guest_password}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    /**
     * Runs after every edit of either field to decide whether the save button can be used.
     */
    private void isBtnEnable() {
        Boolean nameBool = !TextUtils.isEmpty(mWifiSsid.getText().toString());
        // An empty password passes; otherwise it needs at least 8 bytes in the default charset, so
        // 7 ASCII characters keep the button disabled.
        Boolean passwordBool = TextUtils.isEmpty(mWifiPwd.getText().toString()) || mWifiPwd.getText().toString().getBytes().length >= 8;
        if (nameBool && passwordBool) {
            mWiFiShare.setEnabled(true);
        } else {
            mWiFiShare.setEnabled(false);

        }
    }

    /**
     * Shares the wifiName and password fields, which hold the last loaded or submitted values
     * rather than unsaved typing.
     */
    private void chooseSysShare() {
        String content = getString(R.string.mesh_setting_wifi_share_content,
                wifiName,
                password);
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);

        Uri uri = ShareImgUtil.ChangeViewToImg(mContext, content);
        LogUtil.i(TAG, "uri=" + uri);
        // When the content cannot be rendered to an image URI, the same text is shared as plain
        // text instead.
        if (uri == null) {
            textIntent.setType("text/plain");
            textIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.mesh_setting_wifi_share_content,
                            wifiName,
                            password));
        } else {
            textIntent.putExtra(Intent.EXTRA_STREAM, uri);
            textIntent.setType("image/*");
        }
        startActivity(Intent.createChooser(textIntent, getString(R.string.share)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Only the write permission is checked, but both storage permissions are
                // requested; once granted, onRequestPermissionsResult opens the share.
                if (!PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Below Android M no request is made, so a tap without the permission does
                    // nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permissions, FILE_REQUEST_CODE);
                    }

                } else {
                    chooseSysShare();
                }
                break;
            case R.id.mesh_guest_validtime_wrap:
                if (mOptions != null && mOptions.size() > 0) {
                    Intent intent = new Intent(this, GuestValidTimeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putIntArray("timeArray", mTimeList);
                    // Timeouts of 1 or less are passed as -1; a valid time of 1 second therefore
                    // reaches the picker as always.
                    bundle.putInt("time", timeOut <= 1 ? -1 : timeOut);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1000);
                } else {
                    CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
                }
                break;
            case R.id.mesh_setting_wifi_share:
                // The saving popup is shown here and closed by showSaveSuccess, showSaveFailed or
                // the password complexity check in submitData.
                PopUtil.showSavePop(mContext, R.string.common_saving);
                submitData();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Reads both fields into wifiName and password before validating, so a rejected password still
     * updates what a later share would send.
     */
    private void submitData() {
        wifiName = mWifiSsid.getText().toString();
        password = mWifiPwd.getText().toString();
        // PH/CEN devices require a strong password
        if((Utils.is_PH_CEN_Devices(mSoftVer) || isPH_CEN) &&
                !DetectedDataValidation.isComplexityMatches(password))
        {
            // Closes the popup that onClick opened, since no request is sent on this path.
            PopUtil.hideSavePop();
            CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
        }
        else
        {
            List<Wlan.WlanCfg> list = new ArrayList<>();
            // Keeps each band's other settings by merging the loaded entry and changing only SSID,
            // password and timeout.
            if (mWlanList != null && mWlanList.size() > 0) {
                for (int i = 0; i < mWlanList.size(); i++) {
                    Wlan.WlanCfg wlanTemp = mWlanList.get(i);
                    Wlan.WlanCfg build_new = Wlan.WlanCfg.newBuilder().mergeFrom(wlanTemp)
                            .setSsid(wifiName)
                            .setPasswd(password)
                            .setTimeout(timeOut)
                            .build();
                    list.add(build_new);

                }
            } else {
                // With no loaded entries, two entries are built using the parser's first and
                // second bands when present, otherwise 2.4 GHz and 5 GHz.
                Wlan.WlanCfg wlancfg2 = Wlan.WlanCfg.newBuilder().setSsid(wifiName)
                        .setPasswd(password).setBand(protocal1903Parser != null && protocal1903Parser.getWlanCfgAll().getWlanCount() > 0 ? protocal1903Parser.getWlanCfgAll().getWlan(0).getBand() : Wlan.MESH_WIFI_TYPE.MESH_WIFI_2G)
                        .setTimeout(timeOut).build();
                Wlan.WlanCfg wlancfg5 = Wlan.WlanCfg.newBuilder().setSsid(wifiName)
                        .setPasswd(password).setBand(protocal1903Parser != null && protocal1903Parser.getWlanCfgAll().getWlanCount() > 1 ? protocal1903Parser.getWlanCfgAll().getWlan(1).getBand() : Wlan.MESH_WIFI_TYPE.MESH_WIFI_5G)
                        .setTimeout(timeOut).build();
                list.add(wlancfg2);
                list.add(wlancfg5);
            }
            Wlan.WlanTimeChoice timeChoice = null;
            if (protocal1903Parser != null) {
                Wlan.WlanCfgAll oldWlanTimeOut = protocal1903Parser.getWlanCfgAll();
                timeChoice = oldWlanTimeOut != null ? oldWlanTimeOut.getTimeout() : null;
            }
            // Without a loaded choice list, it defaults to options of 14400 s (4 h), 28800 s (8 h)
            // and -1.
            if (timeChoice == null) {
                timeChoice = Wlan.WlanTimeChoice.newBuilder()
                        .addOption(4 * 60 * 60)
                        .addOption(8 * 60 * 60)
                        .addOption(-1)
                        .build();

            }
            // Marks the config as coming from the app and stamps it with the current time in
            // milliseconds.
            Wlan.WlanCfgAll all = Wlan.WlanCfgAll.newBuilder().addAllWlan(list)
                    .setEnable(mStatus).setFromApp(true)
                    .setTimeout(timeChoice)
                    .setTimestamp(System.currentTimeMillis())
                    .build();

            presenter.setGuestCfg(all);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 matches the picker request in onClick, and 1001 is the result code the picker
        // returns on a choice.
        if (requestCode == 1000 && resultCode == 1001) {
            // A missing extra yields -2, which secToString shows as always.
            int result = data.getIntExtra("time", -2);
            mGuestValidTime.setText(secToString(result));
            timeOut = result;
        }
    }

    @Override
    public void onBackPressed() {
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    /**
     * The close-time row shows only when the loaded config was enabled, the switch is on and
     * timeOut is positive.
     */
    private void initValue() {
        mGuestContentWrap.setVisibility(mStatus ? View.VISIBLE : View.GONE);
        btnAdd.setVisibility(countDown?View.VISIBLE:View.GONE);
        if (countDown) {
            mCloseTimeWrap.setVisibility((!mStatus || timeOut <= 0) ? View.GONE : View.VISIBLE);
        } else {
            mCloseTimeWrap.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.wifi_settings_btn_24g_switch) {
            mStatus = isChecked;
            initValue();
            // Consumes the one programmatic change from showSetting; every later toggle is treated
            // as the user's.
            if (isFirst) {
                isFirst = false;
            } else {
                // Only switching off saves at once; switching on just reveals the form, which is
                // saved through the save button.
                if (!mStatus && protocal1903Parser != null) {
                    Wlan.WlanCfgAll all = protocal1903Parser.getWlanCfgAll().toBuilder()
                            .setEnable(false)
                            .setTimestamp(System.currentTimeMillis())
                            .build();
                    presenter.setGuestCfg(all);
                    PopUtil.showSavePop(mContext, R.string.common_saving);
                }
            }

        }
    }


    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void showError(int err) {

    }

    @Override
    protected void onDestroy() {
        if (mTimeSubscriber != null && !mTimeSubscriber.isUnsubscribed()) {
            mTimeSubscriber.unsubscribe();
        }
        super.onDestroy();
    }


    Subscriber mTimeSubscriber;
    private Protocal1903Parser protocal1903Parser;
    @Override
    public void showSetting(Protocal1903Parser response) {
        // Ignores late responses once the activity is finishing.
        if (isFinishing()) return;
        protocal1903Parser = response;
        Wlan.WlanCfgAll wlancfgAll =response.getWlanCfgAll();
        if(wlancfgAll==null) return;
        mWlanList = wlancfgAll.getWlanList();
        if (mWlanList != null && mWlanList.size() > 0) {
            Wlan.WlanCfg wlanCfg = mWlanList.get(0);
            mStatus = wlancfgAll.getEnable();
            countDown = mStatus;
            showChoiceTime(wlancfgAll.getTimeout().getOptionList());
            // setChecked fires onCheckedChanged only when the state changes, so isFirst is armed
            // only in that case. If the switch already matches, no callback runs and the next
            // toggle saves.
            isFirst = mWiFiSwtich.isChecked() != mStatus;
            mWiFiSwtich.setChecked(mStatus);
            wifiName = wlanCfg.getSsid();
            password = wlanCfg.getPasswd();
            mWifiSsid.setText(wifiName);
            mWifiPwd.setText(password);
            timeOut = wlanCfg.getTimeout();
            left = wlanCfg.getLeft();
            mGuestValidTime.setText(secToString(timeOut));
            initValue();
            // With no time left the close-time row is hidden and no countdown starts.
            if (left <= 0) {
                mCloseTimeWrap.setVisibility(View.GONE);
            } else {
                showLeft(left);
            }
        }



    }


    @Override
    public void showSaveSuccess() {
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void showSaveFailed() {
        PopUtil.hideSavePop();
        CustomToast.ShowCustomToast(R.string.common_save_failed);
    }





    @Override
    public void getMeshSoftVer(String mSoft_ver) {

        mSoftVer = mSoft_ver;
        if (Utils.is_PH_CEN_Devices(mSoft_ver)) {
            showHelpInfo();
            setPH_Sign(true);
        }
        else
        {
            presenter.getPLDT();
        }

    }



    @Override
    public void showHelpInfo() {

        if(layout_ph_help_info==null)return;
        layout_ph_help_info.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHelpInfo() {
        if(layout_ph_help_info==null)return;
        layout_ph_help_info.setVisibility(View.GONE);
    }

    @Override
    public void setPH_Sign(boolean sign) {
        isPH_CEN=sign;
        if(isPH_CEN){
            showHelpInfo();
        }else
        {
            hideHelpInfo();
        }
    }


    @Override
    public void setPresenter(GuestNetContract.guestNetPresenter persenter) {
    }




    @Override
    public void showChoiceTime(final List<Integer> mTimeoutList) {
        // Stores the options and copies them to mTimeList; an empty list leaves any earlier
        // mTimeList untouched.
        this.mOptions = mTimeoutList;
        if (mOptions != null && mOptions.size() > 0) {
            mTimeList = new int[mOptions.size()];
            for (int i = 0; i < mOptions.size(); i++) {
                mTimeList[i] = mOptions.get(i);
            }
        }
    }

    /**
     * Does nothing unless countDown is set, so a disabled config never starts the timer chain.
     */
    public void showLeft(int left) {
        if (mCloseTimeTip != null && countDown) {
            mCloseTimeTip.setText(secToTimeString(left));
            circleRequest();
        }

    }

    /**
     * Each call cancels the pending tick and schedules one more a second later, so only one
     * countdown runs at a time.
     */
    private void circleRequest() {
        if (mTimeSubscriber != null && !mTimeSubscriber.isUnsubscribed()) {
            mTimeSubscriber.unsubscribe();
        }
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Keeps this subscriber so the next circleRequest or onDestroy can cancel
                        // it.
                        mTimeSubscriber = this;
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // With left at 3, the ticks show 2 and then 1, and the tick that reaches 0
                        // reloads the config instead of re-arming.
                        left--;
                        if (left > 0) {
                            showLeft(left);
                        } else {
                            presenter.getGuestCfg();
                        }
                    }
                });
    }


    /**
     * Formats the remaining time: 45 gives seconds, 150 gives 2 minutes, and 3725 gives 1 hour 2
     * minutes.
     */
    private String secToTimeString(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        minute = time / 60;
        if (time < 60) {
            timeStr = getString(R.string.common_format_seconds, time);
        } else {
            if (minute < 60) {
                timeStr = getString(R.string.common_format_min, minute);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                timeStr = getString(R.string.common_format_hm, hour, minute);
            }
        }
        return getString(R.string.mesh_guest_close_hour_time, timeStr);
    }

    /**
     * Formats only whole hours: 28800 gives 8 and 5400 gives 1, while anything under 3600, such as
     * 1800, gives 0.
     */
    private String secToString(int second) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        if (second < 1) {
            return getString(R.string.wifi_valid_time_always);
        } else {
            minute = second / 60;
            if (minute >= 60) {
                hour = minute / 60;
            }
        }
        timeStr = getString(R.string.common_format_hour, hour);
        return timeStr;
    }





    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the share chooser for this request code whatever grantResults holds.
        if (requestCode == FILE_REQUEST_CODE) {
            chooseSysShare();
        }
    }
}

/*
 * Edits the guest Wi-Fi settings of a mesh router. On creation it asks the presenter for the
 * master device and the guest configuration, and showSetting fills the switch, SSID, password and
 * timeout fields from the returned Protocal1903Parser. Saving rebuilds a WlanCfgAll from the form
 * and sends it through the presenter, while switching off sends the stored configuration with
 * enable cleared. A one-second RxJava timer counts the remaining guest time down and reloads the
 * configuration when it reaches zero. The validity time is picked in GuestValidTimeActivity and
 * returned through onActivityResult.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuestNetwork;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.ShareImgUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.MeshActivitySettingGuestBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal1903Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GuestNetworkActivity extends BaseActivity<GuestNetContract.guestNetPresenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, GuestNetContract.guestNetView, TextWatcher {
    /**
     * Guest network enabled state. It follows the switch and is sent as the enable flag on save.
     */
    private boolean mStatus=false;
    private String wifiName="";
    private String password="";
    /**
     * Validity in seconds. The initial -1, and any value below 1, is shown as the "always" text by
     * secToString.
     */
    private int timeOut=-1;
    /**
     * Remaining seconds reported by the device, decremented once per timer tick.
     */
    private int left=0;
    /**
     * Per-band configurations from the last showSetting. submitData copies each one with the
     * edited SSID, password and timeout.
     */
    private List<Wlan.WlanCfg> mWlanList;
    /**
     * Set only from the device's enable flag in showSetting. It gates the share button, the
     * close-time row and whether showLeft keeps counting.
     */
    private boolean countDown=false;
    /**
     * When true, the next switch callback is treated as coming from showSetting's setChecked and
     * sends nothing.
     */
    private boolean isFirst=true;
    private List<Integer> mOptions;
    /**
     * Request code for the storage permission dialog, matched again in onRequestPermissionsResult.
     */
    private int FILE_REQUEST_CODE=201;
    private String mSoftVer="";
    private boolean isPH_CEN=false;
    private Protocal1903Parser protocal1903Parser;

    /**
     * Primitive copy of mOptions, because Bundle.putIntArray needs an int array for the picker.
     */
    private int[] mTimeList;

    private MeshActivitySettingGuestBinding mBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=MeshActivitySettingGuestBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        // Both requests are made before the views are wired. Their answers arrive later through
        // getMeshSoftVer and showSetting.
        presenter.getMasterDev();
        presenter.getGuestCfg();
        mBinding.header.headerTitle.setText(R.string.em_menu_guest_wifi);
        mBinding.header.btnBack.setVisibility(View.VISIBLE);
        mBinding.header.btnAdd.setImageResource(com.obrelor.old.router.R.mipmap.ic_share_icon);
        mBinding.header.btnBack.setOnClickListener(this);
        mBinding.header.btnAdd.setOnClickListener(this);
        mBinding.meshGuestValidtimeWrap.setOnClickListener(this);
        mBinding.meshSettingWifiShare.setOnClickListener(this);
        mBinding.wifiSettingsBtn24gSwitch.setOnCheckedChangeListener(this);
        mBinding.meshGuestSsid.addTextChangedListener(this);
        mBinding.meshGuestPassword.addTextChangedListener(this);
        mBinding.meshGuestPassword.setTypeface(Typeface.DEFAULT);
        mBinding.meshGuestPassword.addTextChangedListener(new Utils.EditChangedListener(63));
        mBinding.meshGuestPassword.setFilters(new InputFilter[]{filterPass});
        mBinding.meshGuestSsid.addTextChangedListener(new Utils.EditChangedListener(32));
    }

    /**
     * If any inserted character is a space, the whole insertion is rejected; pasting "ab c"
     * inserts nothing. Otherwise the text passes through Utils.filterASCII.
     */
    InputFilter filterPass = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i ++) {
                if (source.charAt(i)==' '){
                    return "";
                }
            }
            String charSequence = source.toString();
            return Utils.filterASCII(charSequence);
        }
    };

    @Override
    protected void initPresenter() {
        presenter = new GuestNetPresenter(this);
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    private void isBtnEnable(){
        // Sharing is allowed when the SSID is non-empty and the password is either empty or at
        // least 8 encoded bytes. For example, "" passes, "abc" fails and "abcdefgh" passes.
        Boolean enabled = !TextUtils.isEmpty(mBinding.meshGuestSsid.getText().toString()) && (TextUtils.isEmpty(mBinding.meshGuestPassword.getText().toString()) || mBinding.meshGuestPassword.getText().toString().getBytes().length >= 8);
        mBinding.meshSettingWifiShare.setEnabled(enabled);
    }

    private void chooseSysShare() {
        String text = getWelcomeInfo();
        Intent intentt = new Intent();
        intentt.setAction(Intent.ACTION_SEND);
        // The share text is first rendered into an image. A null uri falls back to sending the
        // same text as plain text.
        Uri uri = ShareImgUtil.ChangeViewToImg(mContext, text);
        LogUtil.i(TAG,"uri="+uri);
        if (uri == null) {
            intentt.setType("text/plain"); // 纯文本
            intentt.putExtra(Intent.EXTRA_TEXT, getWelcomeInfo());
        } else {
            intentt.putExtra(Intent.EXTRA_STREAM, uri);
            intentt.setType("image/*");
        }
        intentt.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(Intent.createChooser(intentt,getString(R.string.share)));
    }

    // 获得分享内容
    private String getWelcomeInfo() {
        String wifiInfo = getString(R.string.novaWiFiSetting_share_content_wel) + "\n";
        wifiInfo += getString(R.string.novaWiFiSetting_share_content_wel_myWifi) + "\n" + wifiName + "\n";
        wifiInfo += getString(R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + ":\n" + password;
        return wifiInfo;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.btn_back) {
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.btn_add) {
            // 检测权限
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            // Only the write permission is checked, but both storage permissions are requested.
            // The chooser then opens from onRequestPermissionsResult once the dialog returns.
            if (PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                chooseSysShare();
            } else {
                this.requestPermissions(permissions, FILE_REQUEST_CODE);
            }
        } else if (id == com.obrelor.old.router.R.id.mesh_guest_validtime_wrap) {
            // mOptions comes from the device's timeout choices. Without it the picker cannot be
            // offered, so an error toast is shown instead.
            if(mOptions!=null&&mOptions.size()>0){
                Intent intent = new Intent(this, GuestValidTimeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putIntArray("timeArray", mTimeList);
                // Timeouts of 1 or less are passed as -1. For example, 0 becomes -1, and 14400
                // stays 14400.
                bundle.putInt("time", timeOut<=1?-1:timeOut);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);
            }else {
                CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
            }
        } else if(id == com.obrelor.old.router.R.id.mesh_setting_wifi_share){
            // The pop-up opens before submitData. submitData closes it itself when the password
            // check fails; otherwise showSaveSuccess or showSaveFailed closes it.
            PopUtil.showSavePop(mContext, R.string.common_saving);
            submitData();
        }
    }

    private void submitData() {
        wifiName=mBinding.meshGuestSsid.getText().toString();
        password=mBinding.meshGuestPassword.getText().toString();
        // 检测密码等级
        if((Utils.is_PH_CEN_Devices(mSoftVer)||isPH_CEN) && !DetectedDataValidation.isComplexityMatches(password)){
            PopUtil.hideSavePop();
            CustomToast.ShowCustomToast(R.string.ph_strong_pwd_tips);
            return;
        }
        List<Wlan.WlanCfg> list = new ArrayList<>();
        if(mWlanList!=null&&mWlanList.size()>0){
            for(int i=0;i<mWlanList.size();i++){
                // mergeFrom keeps every field of the device's entry, such as its band, and
                // replaces only the SSID, password and timeout.
                list.add(Wlan.WlanCfg.newBuilder().mergeFrom(mWlanList.get(i)).setSsid(wifiName).setPasswd(password).setTimeout(timeOut).build());
            }
        }else {
            Wlan.WlanCfg.Builder builder = Wlan.WlanCfg.newBuilder();
            // When no entries are known, two entries are built. Their bands come from the parser's
            // first and second entries when present, otherwise 2G and 5G.
            builder.setSsid(wifiName).setPasswd(password).setBand(protocal1903Parser!=null&&protocal1903Parser.getWlanCfgAll().getWlanList().size()>0?protocal1903Parser.getWlanCfgAll().getWlan(0).getBand(): Wlan.MESH_WIFI_TYPE.MESH_WIFI_2G).setTimeout(timeOut);
            list.add(builder.build());
            // The same builder is reused, so this second entry differs from the first only in the
            // fields set again here.
            builder.setSsid(wifiName).setPasswd(password).setBand(protocal1903Parser!=null&&protocal1903Parser.getWlanCfgAll().getWlanList().size()>1?protocal1903Parser.getWlanCfgAll().getWlan(1).getBand(): Wlan.MESH_WIFI_TYPE.MESH_WIFI_5G).setTimeout(timeOut);
            list.add(builder.build());
        }
        Wlan.WlanTimeChoice timeChoice = protocal1903Parser!=null&&protocal1903Parser.getWlanCfgAll()!=null?protocal1903Parser.getWlanCfgAll().getTimeout():null;
        if(timeChoice==null){
            // Default choices when the parser has no configuration: 14400 s (4 h), 28800 s (8 h)
            // and -1.
            timeChoice = Wlan.WlanTimeChoice.newBuilder().addOption(4*60*60).addOption(8*60*60).addOption(-1).build();
        }
        Wlan.WlanCfgAll guestAll = Wlan.WlanCfgAll.newBuilder().addAllWlan(list).setEnable(mStatus).setFromApp(true).setTimeout(timeChoice).setTimestamp(System.currentTimeMillis()).build();
        presenter.setGuestCfg(guestAll);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1001) {
            // A missing extra yields -2, which secToString shows as "always", the same as any
            // value below 1.
            int result = data.getIntExtra("time",-2);
            mBinding.meshGuestValidTime.setText(secToString(result));
            timeOut=result;
        }
    }

    @Override
    public void onBackPressed() {
        //隐藏输入法
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onBackPressed();
    }


    private void initValue(){
        // The form shows only while the network is on. The share button and close-time row depend
        // on countDown, the state loaded from the device, not on the user's unsaved toggle.
        mBinding.meshGuestWifiContentWrap.setVisibility(mStatus?View.VISIBLE:View.GONE);
        mBinding.header.btnAdd.setVisibility(countDown?View.VISIBLE:View.GONE);
        if(countDown){
            mBinding.meshGuestClosetimeWrap.setVisibility(mStatus&&timeOut>0?View.VISIBLE:View.GONE);
        }else {
            mBinding.meshGuestClosetimeWrap.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(buttonView.getId() == com.obrelor.old.router.R.id.wifi_settings_btn_24g_switch){
            mStatus=isChecked;
            initValue();
            // The callback fired by the programmatic setChecked in showSetting sends nothing.
            // This keeps it from triggering a save.
            if(isFirst){
                isFirst=false;
            }else {
                // Only switching off saves immediately. It sends the loaded configuration with
                // enable false, so unsaved form edits are not included. Switching on only reveals
                // the form, which is saved with the share button.
                if(!mStatus&&protocal1903Parser!=null){
                    Wlan.WlanCfgAll guestCfg = protocal1903Parser.getWlanCfgAll().toBuilder().setEnable(false).setTimestamp(System.currentTimeMillis()).build();
                    presenter.setGuestCfg(guestCfg);
                    PopUtil.showSavePop(mContext, R.string.common_saving);
                }
            }
        }
    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    @Override
    public void toNextActivity(Class target) {

    }

    @Override
    public void setPresenter(GuestNetContract.guestNetPresenter presenter) {

    }

    @Override
    public void showSetting(Protocal1903Parser protocal1903Parser) {
        if(!isFinishing()){
            this.protocal1903Parser=protocal1903Parser;
            Wlan.WlanCfgAll wlanCfgAll = protocal1903Parser.getWlanCfgAll();
            if(wlanCfgAll!=null){
                mWlanList=wlanCfgAll.getWlanList();
                if(mWlanList!=null&&mWlanList.size()>0){
                    Wlan.WlanCfg wlanCfg = mWlanList.get(0);
                    boolean status = wlanCfgAll.getEnable();
                    // countDown and mStatus both take the device's enable flag, so the countdown
                    // runs only for a network that is on at load time.
                    countDown=mStatus=status;
                    showChoiceTime(wlanCfgAll.getTimeout().getOptionList());
                    // setChecked fires the listener only when the state actually changes. isFirst
                    // is therefore true only in that case; otherwise a stale true would swallow
                    // the user's next toggle.
                    isFirst=mBinding.wifiSettingsBtn24gSwitch.isChecked()!=mStatus;
                    mBinding.wifiSettingsBtn24gSwitch.setChecked(mStatus);
                    wifiName=wlanCfg.getSsid();
                    password=wlanCfg.getPasswd();
                    mBinding.meshGuestSsid.setText(wifiName);
                    mBinding.meshGuestPassword.setText(password);
                    timeOut=wlanCfg.getTimeout();
                    left=wlanCfg.getLeft();
                    mBinding.meshGuestValidTime.setText(secToString(timeOut));
                    initValue();
                    // A remaining time of zero or less hides the close-time row. Otherwise the
                    // countdown starts.
                    if(left<=0){
                        mBinding.meshGuestClosetimeWrap.setVisibility(View.GONE);
                    }else {
                        showLeft(left);
                    }
                }
            }
        }
    }

    @Override
    public void showSaveSuccess() {
        PopUtil.hideSavePop(true, R.string.common_save_success);
    }

    @Override
    public void showSaveFailed() {
        PopUtil.hideSavePop();
        CustomToast.ShowCustomToast(R.string.common_save_failed);
    }

    @Override
    protected void onDestroy() {
        if (mTimeSubscriber != null && !mTimeSubscriber.isUnsubscribed()) {
            mTimeSubscriber.unsubscribe();
        }
        super.onDestroy();
    }

    Subscriber mTimeSubscriber;
    /**
     * Shows the remaining time and schedules the next tick. It does nothing when countDown is
     * false, which stops the loop.
     */
    public void showLeft(int left) {
        if (countDown) {
            mBinding.meshGuestClosetimeDesc.setText(secToTimeString(left));
            circleRequest();
        }
    }

    @Override
    public void getMeshSoftVer(String softVer) {
        this.mSoftVer=softVer;
        // PH_CEN versions show the help and set the flag directly. Other versions ask the
        // presenter through getPLDT.
        if(Utils.is_PH_CEN_Devices(softVer)){
            showHelpInfo();
            setPH_Sign(true);
        }else {
            presenter.getPLDT();
        }
    }

    @Override
    public void showHelpInfo() {
        mBinding.meshPhStrongPwdHelp.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHelpInfo() {
        mBinding.meshPhStrongPwdHelp.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void setPH_Sign(boolean isPH_CEN) {
        this.isPH_CEN=isPH_CEN;
        if(isPH_CEN){
            showHelpInfo();
        }else {
            hideHelpInfo();
        }
    }

    @Override
    public void showChoiceTime(List<Integer> optionList) {
        this.mOptions=optionList;
        // With a null or empty list, mTimeList keeps its previous contents.
        if(mOptions!=null&&mOptions.size()>0){
            mTimeList= new int[mOptions.size()];
            for(int i=0;i<mOptions.size();i++){
                mTimeList[i]=mOptions.get(i);
            }
        }
    }

    private void circleRequest() {
        // Any pending tick is cancelled first, so at most one timer is active.
        if (mTimeSubscriber != null && !mTimeSubscriber.isUnsubscribed()) {
            mTimeSubscriber.unsubscribe();
        }
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {

            @Override
            public void onStart() {
                super.onStart();
                // The subscriber is kept in onStart so that onDestroy and the next circleRequest
                // can cancel it.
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
                // Starting from left = 3, the ticks show 2 and then 1. At 0 the configuration is
                // requested again instead of shown.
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
     * Under 60 s shows seconds, under 60 min shows minutes, otherwise hours and minutes. For
     * example, 45 gives 45 s, 150 gives 2 min, and 3725 gives 62 min, shown as 1 h 2 m.
     */
    private String secToTimeString(int time) {
        int minute = time / 60;
        if (time < 60) {
            return getString(R.string.mesh_setting_guest_valid_time_count, Utils.getStringWithArabicNumbers(this, R.string.common_format_seconds, time));
        } else if (minute < 60) {
            return getString(R.string.mesh_setting_guest_valid_time_count, Utils.getStringWithArabicNumbers(this, R.string.common_format_min, minute));
        } else {
            int h = minute / 60;
            int m = minute % 60;
            return getString(R.string.mesh_setting_guest_valid_time_count, Utils.getStringWithArabicNumbers(this, R.string.common_format_hm, h, m));
        }
    }

    /**
     * Values below 1 mean "always". Otherwise only whole hours are shown, rounded down: 14400
     * gives 4, 5400 gives 1, and 1800 gives 0.
     */
    private String secToString(int time) {
        if(time<1){
            return getString(R.string.guest_wifi_time_always);
        }
        int minute = time / 60;
        int h=0;
        if (minute < 60) {
        } else {
            h = minute / 60;
        }
        return Utils.getStringWithArabicNumbers(this, R.string.guest_hours_int, h);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The chooser opens for this request code once the dialog returns. grantResults is not
        // read.
        if (requestCode == FILE_REQUEST_CODE) {
            chooseSysShare();
        }
    }

}

/*
 * Shows and edits the router's mobile internet settings: the data and roaming switches, the
 * network type, the profile and WAN failover. On create it asks the presenter for the SIM status
 * and the current settings. The results fill fields that updateView copies to the widgets, and
 * user edits change the same fields and set isModify. Saving sends the SIM settings and the
 * failover flag, plus the WAN settings from FailoverWanFragment when failover is on, and reloads
 * everything on success. The network type is stored as an index whose meaning depends on whether
 * the model is a 5G device.
 */
package com.obrelor.router.app.activity.Anew.MobileInternet;

import com.obrelor.old.router.Anew.MobileInternet.MobileInternetContract;
import com.obrelor.old.router.Anew.MobileInternet.MobileInternetPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.DialogUtils;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.SelectConvertUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.TouchLayout;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MobileInternetActivity extends BaseActivity<MobileInternetPresenter> implements MobileInternetContract.IView {
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveTv;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.internet_status_layout)
    LinearLayout mStatusLayout;
    @BindView(R.id.internet_setting_layout)
    TouchLayout mRootLayout;
    @BindView(R.id.mobile_data_option_layout)
    LinearLayout mDataOptionLayout;
    @BindView(R.id.mobile_data_profile_name_layout)
    LinearLayout mProfileLayout;
    @BindView(R.id.tv_internet_status)
    TextView mTvInternetStatus;
    @BindView(R.id.mobile_data_switch)
    ToggleButton mDataSwitch;
    @BindView(R.id.data_roaming_switch)
    ToggleButton mRoamingSwitch;
    @BindView(R.id.tv_mobile_data_option)
    TextView mTvInternetOption;
    @BindView(R.id.tv_mobile_data_profile)
    TextView mTvProfile;
    @BindView(R.id.btn_internet_status)
    Button mBtnStatus;
    /**
     * 上网状态文字
     */
    private String[] statusArr;

    /**
     * Option labels shown in the network type dialog; on non-5G devices these are also the labels
     * shown for internetType.
     */
    private List<String> internetTypeList;
    /**
     * 设置页中的上网
     */
    private List<String> internetTypeListSelect;
    /**
     * Built and reused through DialogUtils.showSelectPop, and dismissed after each selection.
     */
    private DialogPlus mInternetTypeDialog;
    /**
     * On 5G devices this maps a dialog position to internetType: position 0 gives 4, 1 gives 3, 2
     * gives 1 and 3 gives 2.
     */
    private int[] internetTypeIndexValue = new int[]{4, 3, 1, 2};
    /**
     * Inverse of internetTypeIndexValue, indexed by internetType: type 4 opens the dialog at
     * position 0 and type 1 at position 2, while type 0 also maps to position 0.
     */
    private int[] internetTypeIndexValueDialog = new int[]{0, 2, 3, 1, 0};
    /**
     * 上网对象
     */
    private UcMSystem.proto_internet_info internet_info;
    /**
     * 是否有任何改变
     */
    private boolean isModify;
    /**
     * Mirrors the switches; comparing against isChecked lets only real changes mark the page
     * modified.
     */
    private boolean dataStatus;
    private boolean roamingStatus;
    /**
     * Index of the chosen network type, used with internetTypeListSelect on 5G devices and with
     * internetTypeList otherwise.
     */
    private int internetType;
    private List<UcMSystem.proto_profile_info> profileList;
    /**
     * Position of the selected profile in profileList; it may lie outside the list, in which case
     * profile_info is null.
     */
    private int profileIndex;
    private UcMSystem.proto_profile_info profile_info;
    private boolean isConnected;
    /**
     * True when the action button offers to connect; a save sends action 1 when it is true and 0
     * otherwise.
     */
    private boolean btnConnected;
    /**
     * Last connection status code, turned into text by getStatus.
     */
    int netSta;
    private UcMSystem.proto_set_internet_info submitData;
    /**
     * Set only after a failed save; onDestroy dismisses the type dialog only when this is true.
     */
    private boolean isCanBack;
    /**
     * Failover flag from the last successful read, reused by handleError.
     */
    private boolean lastFailover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_internet);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        requestLocationPermissions();
        initView();
        // The failover fragment must exist before the loads below, since both result callbacks
        // pass data to it.
        initFailover();
        // Hidden again by getInternetSuccess or handleError.
        showLoadingDialog();
        presenter.getSimSta();
        presenter.getInternet();
    }

    private void initView() {
        backBtn.setOnClickListener(v -> {
            Utils.hideSofe((Activity) mContext);
            onBackPressed();
        });
        headerTitle.setText(R.string.mobile_internet_title);
        saveTv.setVisibility(View.GONE);
        mDataOptionLayout.setOnClickListener(v -> {
            clickDataOption(v);
        });
        mProfileLayout.setOnClickListener(v -> {
            clickProfile(v);
        });
        mBtnStatus.setOnClickListener(v -> {
            clickBtn(v);
        });
        // Only 5G models load internetTypeListSelect; on other models it stays null, and every use
        // of it sits behind the same model check.
        if (Utils.is5GDevices(mApp.getBasicInfo().model)){
            internetTypeList = Arrays.asList(getResources().getStringArray(R.array.mobile_data_option_5G));
            internetTypeListSelect = Arrays.asList(getResources().getStringArray(R.array.mobile_data_option_5G_select));
        }else {
            internetTypeList = Arrays.asList(getResources().getStringArray(R.array.mobile_data_option));
        }
        statusArr = getResources().getStringArray(R.array.internet_setting_status);
    }

    FailoverWanFragment mWanFragment;

    private void initFailover() {
        if (mWanFragment == null) {
            // Reuses a fragment the manager restored under this tag, so recreating the activity
            // does not add a second copy.
            mWanFragment = (FailoverWanFragment) getSupportFragmentManager().findFragmentByTag("WanFailover");
        }
        if (mWanFragment == null) {
            mWanFragment = new FailoverWanFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.mobile_data_failover_layout, mWanFragment, "WanFailover")
                    .commitAllowingStateLoss();
        }
        // Set on every call so that edits in the fragment mark this page modified.
        mWanFragment.setModifyCallback(mModifyCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!isCanBack){
            return;
        }
        if (mInternetTypeDialog != null) {
            mInternetTypeDialog.dismiss();
        }
    }

    @OnCheckedChanged({R.id.mobile_data_switch,R.id.data_roaming_switch})
    public
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.mobile_data_switch:
                if (isFinishing()) {
                    return;
                }
                // The comparison matters because updateView calls setChecked with the stored
                // value, which must not count as a user change.
                if(dataStatus != isChecked){
                    isModify = true;
                }
                dataStatus = isChecked;
                updateView();
                break;
            case R.id.data_roaming_switch:
                if (isFinishing()) {
                    return;
                }
                if(roamingStatus != isChecked) {
                    isModify = true;
                }
                roamingStatus = isChecked;
                updateView();
                break;
        }
    }
    @Override
    protected void initPresenter() {
        presenter = new MobileInternetPresenter(this);
    }

    @Override
    public void toNextActivity(Class activity) {
        startActivity(new Intent(this, activity));
    }

    @Override
    public void getSimSta(int sta) {
        if (isFinishing()) {
            return;
        }
        // Codes 0 and 5 enable the settings and the save button; any other code disables them.
        if ((sta == 0 || sta == 5)) {
            mRootLayout.setEnable(true);
            saveTv.setEnabled(true);
        } else {
            mRootLayout.setEnable(false);
            saveTv.setEnabled(false);
        }
        // When another login is detected, the handler takes over and no tap listener is installed.
        if (ErrorHandle.checkOtherLogin(this, sta)) {
            return;
        }
        // A tap on the root layout while it is disabled shows a hint to check the SIM.
        mRootLayout.setOnClickListener(v -> {
            if (!mRootLayout.isEnable()) {
                CustomToast.ShowCustomToast(R.string.please_ensure_sim_status);
            }
        });
    }

    @Override
    public void ErrorHandle(int respCode) {

    }

    @Override
    public void getInternetSuccess(MobileInternetContract.MobileInternet mobileInternet) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        mStatusLayout.setVisibility(View.VISIBLE);
        isModify = false;
        // Only a failover value of 1 counts as on; the flag is kept for handleError.
        lastFailover = mobileInternet.protocal0117Parser.getFailover_message().getFailover() == 1;
        refreshSimInternet(mobileInternet.protocal0113Parser.getProto_internet_info());
        refreshFailover(lastFailover);
        refreshWanFailover(mobileInternet.protocal0601Parser);
        int wanId = mobileInternet.protocal0601Parser.wan_cur_id;
        int status;
        // When the current WAN id is 1, the status comes from WAN state 0; an id of 2, for
        // example, takes the status from the SIM internet info instead.
        if (wanId - 1 == 0){
            status = mobileInternet.protocal0601Parser.getWanState(wanId - 1).getSta();
        }else {
            status = mobileInternet.protocal0113Parser.getProto_internet_info().getStatus();
        }
        setConnectedStatus(status);
    }

    @Override
    public void handleError(int errCode) {
        if(isFinishing()){
            return;
        }
        hideLoadingDialog();
        if (!ErrorHandle.checkOtherLogin(this, errCode)) {
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
        }
        mStatusLayout.setVisibility(View.VISIBLE);
        isModify = false;
        // Falls back to defaults: no profiles, type 0, one WAN entry of type DYNAMIC and status 1,
        // which shows statusArr[1] and a connect button.
        profileList = new ArrayList<>(0);
        internetType = 0;
        Protocal0601Parser protocal0601Parser = new Protocal0601Parser(1);
        protocal0601Parser.mWanBasicInfos[0].type = UcMWan.NETWORKTYPE.DYNAMIC;
        refreshFailover(lastFailover);
        refreshWanFailover(protocal0601Parser);
        setConnectedStatus(1);
    }

    @Override
    public void setSimInternetSuccess() {
        if (isFinishing()) {
            return;
        }
        LogUtil.d(TAG, "set sim internet success");
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_success);
        // Reloading runs getInternetSuccess, which clears isModify and shows the status layout
        // again.
        presenter.getSimSta();
        presenter.getInternet();
    }

    @Override
    public void setSimInternetError(int errCode) {
        if (isFinishing()) {
            return;
        }
        isCanBack = true;
        hideSaveDialog();
        if (!ErrorHandle.checkOtherLogin(this, errCode)) {
            CustomToast.ShowCustomToast(R.string.common_save_failed);
        }
    }

    @Override
    public void setPresenter(MobileInternetContract.IPresenter presenter) {

    }
    private DialogUtils.IPopSelectListener mListener = new DialogUtils.IPopSelectListener() {
        @Override
        public void onSelect(int i) {
            // On 5G devices the dialog position goes through internetTypeIndexValue; position 2,
            // for example, stores type 1 and shows internetTypeListSelect.get(1).
            int lastType = internetType;
            if (Utils.is5GDevices(mApp.getBasicInfo().model)){
                internetType = internetTypeIndexValue[i];
                mTvInternetOption.setText(internetTypeListSelect.get(internetType));
                mInternetTypeDialog.dismiss();
            }else {
                internetType = i;
                mTvInternetOption.setText(internetTypeList.get(internetType));
                mInternetTypeDialog.dismiss();
            }
            // Choosing the current type again leaves isModify unchanged.
            if (internetType != lastType) {
                isModify = true;
            }
            updateView();
        }
    };
    /**
     * 用户是否有修改
     */
    private FailoverWanFragment.IFailoverModifyCallback mModifyCallback = new FailoverWanFragment.IFailoverModifyCallback() {
        @Override
        public void onModify() {
            isModify = true;
            updateView();
        }
    };

    private void refresh() {
        // Once anything has changed, the status row hides and the button switches to connect, so a
        // save sends action 1 until a reload resets the state.
        if (isModify) {
            mStatusLayout.setVisibility(View.GONE);
            if(!btnConnected){
                btnConnected = true;
            }
        }
    }

    private void clickDataOption(View v) {
        if (Utils.is5GDevices(mApp.getBasicInfo().model)){
            // Converts the stored type back to a dialog position; type 3, for example, preselects
            // position 1.
            int select = internetTypeIndexValueDialog[internetType];
            mInternetTypeDialog = DialogUtils.showSelectPop(mInternetTypeDialog, mContext,
                    R.string.mobile_data_option_label, internetTypeList, select, mListener);
        }else {
            mInternetTypeDialog = DialogUtils.showSelectPop(mInternetTypeDialog, mContext,
                    R.string.mobile_data_option_label, internetTypeList, internetType, mListener);
        }

    }

    private void clickProfile(View v) {
        // With no profiles, this opens the profile screen in create mode without waiting for a
        // result.
        if (profileList.size() == 0) {
            Intent intent = new Intent(mContext, ProfileNameActivity.class);
            intent.putExtra("isCreate", true);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(MobileInternetActivity.this, ProfileNameActivity.class);
        intent.putExtra("KEY_PROFILE_INDEX", profileIndex);
        intent.putExtra("KEY_PROFILE_LIST", (Serializable) profileList);
        // Request 2002 is answered in onActivityResult with result 2003.
        startActivityForResult(intent, 2002);
    }

    private void clickBtn(View v) {
        // The fragment checks its own input, and the save stops when that check fails.
        if(!mWanFragment.checkSave()){
            return;
        }
        Utils.hideSofe((Activity) mContext);
        saveInternetSettings();
    }

    private void saveInternetSettings() {
        // Without a selected profile, such as after an out-of-range index, nothing is sent and no
        // dialog shows.
        if (this.profile_info == null) return;
        // SelectConvertUtils turns internetType into the protocol value, and the action is 1 when
        // the button offers to connect.
        submitData = UcMSystem.proto_set_internet_info.newBuilder()
                .setMobileDataSta(this.dataStatus ? 1 : 0)
                .setDataRoamingSta(this.roamingStatus ? 1 : 0)
                .setInternetType(SelectConvertUtils.getInstance().convertInternet(internetType))
                .setProfileInfo(this.profile_info)
                .setAction(btnConnected ? 1 : 0)
                .build();
        showSaveDialog();
        UcMSystem.proto_failover_message proto_failover_message = UcMSystem.proto_failover_message.newBuilder()
                .setFailover(mWanFragment.failoverStatus() ? 1 : 0)
                .build();
        // With failover on, the fragment's WAN settings are sent too, with the same action as the
        // SIM settings.
        if (mWanFragment.failoverStatus()) {
            // combineLatest emits only after each request has emitted; the combined value is null,
            // so the results count only as success or failure.
            Observable.combineLatest(
                    presenter.setSimInternet(submitData),
                    presenter.setWan(mWanFragment.saveWan().setAction(btnConnected ? 1 : 0).build()),
                    presenter.setFailover(proto_failover_message),
                    (protocal0114Parser, protocal0600Parser, protocal0116Parser) -> {
                        return null;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            setSimInternetSuccess();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // An error from any of the requests is converted into a response code
                            // for the error handler.
                            setSimInternetError(NetWorkUtils.convertRespCode(throwable));
                        }

                        @Override
                        public void onNext(Object o) {
                            // The combined emission is handled as success.
                            onCompleted();
                        }
                    });
        } else {
            // Without failover, only the SIM settings and the failover flag are sent.
            Observable.combineLatest(
                    presenter.setSimInternet(submitData),
                    presenter.setFailover(proto_failover_message),
                    (protocal0114Parser, protocal0116Parser) -> null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            setSimInternetSuccess();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            setSimInternetError(NetWorkUtils.convertRespCode(throwable));
                        }

                        @Override
                        public void onNext(Object o) {
                            onCompleted();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, String.format("[req:%d, res:%d]", requestCode, resultCode));
        // Only result 2003 for request 2002 is applied; any other result keeps the current
        // profile.
        if (requestCode == 2002 && resultCode == 2003) {
            int temp = data.getIntExtra("KEY_PROFILE_INDEX", 0);
            boolean isProfileModify = data.getBooleanExtra("KEY_PROFILE_MODIFY", false);
            // Picking another profile, or editing one, marks the page modified.
            if (temp != profileIndex || isProfileModify) {
                isModify = true;
            }
            // The returned list replaces profileList, and the selected profile is taken from it at
            // the returned index.
            profileIndex = temp;
            // 更新列表
            profileList = (List<UcMSystem.proto_profile_info>) data.getSerializableExtra("KEY_PROFILE_DATA");
            // 更新选择
            this.profile_info = profileList.get(profileIndex);
            updateView();
        }
    }

    /**
     * 用户Sim卡基础上网设置
     *
     * @param internetInfo
     */
    private void refreshSimInternet(UcMSystem.proto_internet_info internetInfo) {
        this.internet_info = internetInfo;
        // Flags are stored as 1 for on; any other value reads as off.
        this.dataStatus = internetInfo.getMobileDataSta() == 1;
        this.roamingStatus = internetInfo.getDataRoamingSta() == 1;
        if(Utils.is5GDevices(mApp.getBasicInfo().model)) {
            // 5G and other models use different lookups to turn the protocol value into the local
            // index.
            this.internetType = SelectConvertUtils.getInstance().findInternet(internetInfo.getInternetType());
        }else {
            this.internetType = SelectConvertUtils.getInstance().findInternet4G(internetInfo.getInternetType());
        }
        List<UcMSystem.proto_profile_info> t = internetInfo.getProfileInfoList();
        // Copied into an ArrayList, which clickProfile later passes on as a Serializable extra.
        this.profileList = new ArrayList<>(t.size());
        this.profileList.addAll(t);
        this.isConnected = (internetInfo.getStatus() == 1);
        this.profileIndex = internetInfo.getProfileIndex();
        // An index outside the list, such as -1, leaves no profile selected, which blocks saving
        // and shows N/A.
        this.profile_info = (profileIndex >= 0 && profileIndex < profileList.size()) ? this.profileList.get(profileIndex) : null;
    }

    private String getStatus(int status) {
        int txt;
        // Codes 2 and 3 pick their own entries, and any other code, including 0 and 1, shows
        // statusArr[1], so this method never uses entry 0.
        switch (status) {
            case 2:
                txt = 2;
                break;
            case 3:
                txt = 3;
                break;
            default:
                txt = 1;
                break;
        }
        return statusArr[txt];
    }

    private void refreshFailover(boolean status) {
        mWanFragment.setStatus(status);
    }

    /**
     * 设置Wan视图
     *
     * @param protocal0601Parser
     */
    private void refreshWanFailover(Protocal0601Parser protocal0601Parser) {
        mWanFragment.setWanInfo(protocal0601Parser);
    }

    /**
     * 设置连接状态。
     */
    private void setConnectedStatus(int status) {
        this.netSta = status;
        // Only status 3 counts as connected; below 2 the button offers to connect, so status 2 or
        // 3 shows disconnect.
        isConnected = (status == 3);
        btnConnected = (status < 2);
        updateView();
    }

    /**
     * 刷新视图
     */
    private void updateView() {
        mTvInternetStatus.setText(getStatus(netSta));
        // refresh runs before the widgets are set, so a modified page already shows the connect
        // label.
        refresh();
        mDataSwitch.setChecked(dataStatus);
        mRoamingSwitch.setChecked(roamingStatus);
        if (Utils.is5GDevices(mApp.getBasicInfo().model)){
            mTvInternetOption.setText(internetTypeListSelect.get(internetType));
        }else {
            mTvInternetOption.setText(internetTypeList.get(internetType));
        }
        // Without any profile, or with an index outside the list, the name shows "N/A".
        if(profileList==null || profileList.size() == 0 || profile_info == null){
            mTvProfile.setText("N/A");
        }else {
            mTvProfile.setText(profile_info.getName());
        }
        mBtnStatus.setText(btnConnected ? R.string.mobile_internet_setting_connect : R.string.mobile_internet_setting_disconnect);
    }
}

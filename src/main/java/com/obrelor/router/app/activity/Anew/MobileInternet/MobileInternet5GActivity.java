/*
 * Lets the user view and edit a router's mobile-data settings. On create it asks the presenter for
 * SIM status and internet info, and the contract callbacks copy the reply into fields: data and
 * roaming flags, internet type, profile list and index, and connection status. updateView paints
 * those fields onto the screen. The switches, the type dialog, the profile screen result and the
 * failover fragment each write a field, set isModify when something changed and call updateView,
 * which then hides the status row and turns the button into connect. Pressing the button sends the
 * SIM settings and the failover flag, plus WAN settings when failover is on, and a successful save
 * reloads everything from the device.
 */
package com.obrelor.router.app.activity.Anew.MobileInternet;

import com.obrelor.old.router.Anew.MobileInternet.ProfileNameActivity;
import com.obrelor.old.router.Anew.MobileInternet.FailoverWanFragment;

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
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.old.router.util.SelectConvertUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.TouchLayout;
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

public class MobileInternet5GActivity extends BaseActivity<MobileInternetPresenter> implements MobileInternetContract.IView {
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveTv;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.internet_status_layout)
    LinearLayout mStatusLayout;//internet设置是否隐藏对应的布局

    @BindView(R.id.internet_setting_layout)
    TouchLayout mRootLayout;//有sim为可触控
    @BindView(R.id.mobile_data_option_layout)
    LinearLayout mDataOptionLayout;//internet选项布局
    @BindView(R.id.mobile_data_profile_name_layout)
    LinearLayout mProfileLayout;//profile名称布局

    @BindView(R.id.tv_internet_status)
    TextView mTvInternetStatus;//internet 状态

    @BindView(R.id.mobile_data_switch)
    ToggleButton mDataSwitch;
    @BindView(R.id.data_roaming_switch)
    ToggleButton mRoamingSwitch;
    @BindView(R.id.tv_mobile_data_option)
    TextView mTvInternetOption;//internet选择展示的内容
    @BindView(R.id.tv_mobile_data_profile)
    TextView mTvProfile;
    @BindView(R.id.btn_internet_status)
    Button mBtnStatus;

    private List<String> internetTypeList;
    private List<String> internetTypeListSelect;
    /**
     * Maps a row of the type dialog to the stored internetType value, which in turn indexes
     * internetTypeListSelect; for example, row 0 stores 4 and row 2 stores 1.
     */
    private int[] internetTypeIndexValue = {4, 3, 1, 2};//设置internet的下标

    private List<Integer> typeIndexList;
    private int profileIndex;
    private List<UcMSystem.proto_profile_info> profileList;
    private boolean dataStatus;// internet开关的状态
    private boolean roamingStatus;//data roaming
    private int internetType;//internet网络下标
    /**
     * Last status code passed to setConnectedStatus; getStatus turns it into the status text.
     */
    int netSta;// internet 网络状态下标
    /**
     * True while the button reads connect; saveInternetSettings sends true as action 1 and false
     * as action 0.
     */
    private boolean btnConnected;//connect/disconnect按钮展示的内容
    private boolean isConnected;
    private UcMSystem.proto_internet_info internet_info;
    private UcMSystem.proto_set_internet_info submitData;
    private UcMSystem.proto_profile_info profile_info;// profile信息
    /**
     * Set only by a failed save; onDestroy dismisses the type dialog only when this is true.
     */
    private boolean isCanBack;
    private String[] statusArr;
    private DialogPlus mInternetTypeDialog;
    /**
     * Set by user edits and cleared whenever data is loaded or loading fails; while it is set,
     * refresh hides the status row and forces the button to connect.
     */
    private boolean isModify;
    FailoverWanFragment mWanFragment;
    /**
     * Failover flag from the last successful load; handleError reuses it, so a failed reload keeps
     * the fragment's earlier switch state.
     */
    private boolean lastFailover;

    private DialogUtils.IPopSelectListener mListener = new DialogUtils.IPopSelectListener() {
        @Override
        public void onSelect(int index) {
            // Only a different value counts as an edit: row 1 maps to 3, so choosing it while
            // internetType is already 3 marks nothing.
            if (internetTypeIndexValue[index] != internetType) {
                isModify = true;
            }
            internetType = internetTypeIndexValue[index];
            // The stored value, not the dialog row, indexes the select list, so row 0 shows
            // element 4 of internetTypeListSelect.
            mTvInternetOption.setText(internetTypeListSelect.get(internetType));
            mInternetTypeDialog.dismiss();
            updateView();
        }
    };
    private FailoverWanFragment.IFailoverModifyCallback mModifyCallback = new FailoverWanFragment.IFailoverModifyCallback() {
        @Override
        public void onModify() {
            // Any change the failover fragment reports counts as an edit, without comparing
            // values.
            isModify = true;
            updateView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_internet);
        ButterKnife.bind(this);
        requestLocationPermissions();
        initView();
        // The fragment must exist before the requests below, because getInternetSuccess and
        // handleError both hand data to mWanFragment.
        initFailover();
        // The loading dialog is hidden by whichever of getInternetSuccess or handleError answers
        // getInternet.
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
        mDataOptionLayout.setOnClickListener((v) -> {
            clickDataOption(v);
        });
        mProfileLayout.setOnClickListener((v) -> clickProfile(v));
        mBtnStatus.setOnClickListener((v) -> clickBtn(v));
        // 5G models get a separate select list holding the text shown after a choice; other models
        // show the dialog's own list.
        if (Utils.is5GDevices(NetWorkUtils.getInstence().getBaseInfo().model)) {
            internetTypeList = Arrays.asList(getResources().getStringArray(R.array.mobile_data_option_5G));
            internetTypeListSelect = Arrays.asList(getResources().getStringArray(R.array.mobile_data_option_5G_select));
        } else {
            internetTypeList = Arrays.asList(getResources().getStringArray(R.array.mobile_data_option));
            internetTypeListSelect = internetTypeList;
        }
        //status下标
        statusArr = getResources().getStringArray(R.array.internet_setting_status);
        //internet选项 下标
        typeIndexList = new ArrayList<>();
        typeIndexList.add(1);
        typeIndexList.add(2);
        typeIndexList.add(3);
        typeIndexList.add(4);
        typeIndexList.add(5);
    }

    private void initFailover() {
        // Looking up the tag first reuses a fragment the fragment manager restored after
        // recreation, instead of adding a second one under the same tag.
        if (mWanFragment == null) {
            mWanFragment = (FailoverWanFragment) getSupportFragmentManager().findFragmentByTag("WanFailover");
        }
        if (mWanFragment == null) {
            mWanFragment = new FailoverWanFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.mobile_data_failover_layout, mWanFragment, "WanFailover").commitAllowingStateLoss();
        }
        // The callback is set on both paths, so a reused fragment also reports its edits to this
        // instance.
        mWanFragment.setModifyCallback(mModifyCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isCanBack) {
            return;
        }
        if (mInternetTypeDialog != null) {
            mInternetTypeDialog.dismiss();
        }
    }

    //开关事件
    @OnCheckedChanged({R.id.mobile_data_switch, R.id.data_roaming_switch})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.mobile_data_switch:
                // Events after finish are ignored. updateView calls setChecked with values the
                // switches already hold, and CompoundButton only notifies on a real change, so
                // this handler does not loop.
                if (!isFinishing()) {
                    if (dataStatus != isChecked) {
                        isModify = true;
                    }
                    dataStatus = isChecked;
                    updateView();
                }
                break;
            case R.id.data_roaming_switch:
                if (!isFinishing()) {
                    if (roamingStatus != isChecked) {
                        isModify = true;
                    }
                    roamingStatus = isChecked;
                    updateView();
                }
                break;
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new MobileInternetPresenter(this);
    }

    @Override
    public void setPresenter(MobileInternetContract.IPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respCode) {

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
        //SIM状态为0或5时可编辑、可保存，其余状态不可触控、不能保存
        if (sta == 0 || sta == 5) {
            mRootLayout.setEnable(true);
            saveTv.setEnabled(true);
        } else {
            mRootLayout.setEnable(false);
            saveTv.setEnabled(false);
        }
        // If checkOtherLogin returns true for this code, the method stops before adding the click
        // listener; the enable state set above still applies.
        if (ErrorHandle.checkOtherLogin(this, sta)) return;
        // Tapping the root layout while it is disabled shows a toast about the SIM state; tapping
        // it while enabled does nothing here.
        mRootLayout.setOnClickListener((v) -> {
            if (!mRootLayout.isEnable())
                CustomToast.ShowCustomToast(R.string.please_ensure_sim_status);
        });
    }

    @Override
    public void getBandInfoSuccess(UcMSystem.proto_band_info band_info) {
        // this page has no band row
    }

    @Override
    public void getInternetSuccess(MobileInternetContract.MobileInternet mobileInternet) {
        if (isFinishing()) {
            return;
        }
        //正确获取到的internet数据
        hideLoadingDialog();
        mStatusLayout.setVisibility(View.VISIBLE);
        // A fresh load discards pending edits, so refresh inside updateView leaves the status row
        // visible.
        isModify = false;
        lastFailover = mobileInternet.protocal0117Parser.getFailover_message().getFailover() == 1;
        refreshSimInternet(mobileInternet.protocal0113Parser.getProto_internet_info());
        refreshFailover(lastFailover);
        refreshWanFailover(mobileInternet.protocal0601Parser);
        // wan_cur_id counts from 1. With wan_cur_id 1 the index is 0 and the status comes from WAN
        // state 0; any other id takes the SIM info status instead.
        int index = mobileInternet.protocal0601Parser.wan_cur_id - 1;
        int netSta = index == 0 ? mobileInternet.protocal0601Parser.getWanState(index).getSta() : mobileInternet.protocal0113Parser.getProto_internet_info().getStatus();
        setConnectedStatus(netSta);
    }

    @Override
    public void handleError(int errCode) {
        if (isFinishing()) {
            return;
        }
        //获取数据失败

        hideLoadingDialog();
        if (!ErrorHandle.checkOtherLogin(this, errCode)) {
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
        }
        mStatusLayout.setVisibility(View.VISIBLE);
        isModify = false;
        // After a failed load the fields fall back to defaults: no profiles, so the profile row
        // shows N/A and tapping it opens the create screen, and type 0.
        profileList = new ArrayList<>(0);
        internetType = 0;
        // A one-entry WAN parser set to DYNAMIC gives the failover fragment something to show.
        Protocal0601Parser protocal0601Parser = new Protocal0601Parser(1);
        protocal0601Parser.mWanBasicInfos[0].type = UcMWan.NETWORKTYPE.DYNAMIC;
        refreshFailover(lastFailover);
        refreshWanFailover(protocal0601Parser);
        // Status 1 shows statusArr entry 1 and, being below 2, a connect button.
        setConnectedStatus(1);
    }

    @Override
    public void setSimInternetSuccess() {
        if (isFinishing()) {
            return;
        }
        //设置internet成功
        LogUtil.d(TAG, "set sim internet success");
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_success);
        //重新获取一遍
        presenter.getSimSta();
        presenter.getInternet();
    }

    @Override
    public void setSimInternetError(int errCode) {
        if (isFinishing()) {
            return;
        }
        //设置internet失败
        isCanBack = true;
        hideSaveDialog();
        if (!ErrorHandle.checkOtherLogin(this, errCode)) {
            CustomToast.ShowCustomToast(R.string.common_save_failed);
        }
    }

    /**
     * 1.判断开关是否变化
     * 2.判断是否需要点击connect
     */
    private void refresh() {
        if (isModify) {
            //数据改动
            mStatusLayout.setVisibility(View.GONE);//隐藏提示
            // Any edit turns the button into connect, so the next press sends action 1 together
            // with the new settings.
            if (!btnConnected) {//按钮变为connect
                btnConnected = true;
            }
        }
    }

    private void clickDataOption(View v) {
        mInternetTypeDialog = DialogUtils.showSelectPop(mInternetTypeDialog, mContext, R.string.mobile_data_option_label, internetTypeList, internetType, mListener);
    }

    private void clickProfile(View v) {
        // With no profiles the profile screen opens in create mode and no result is awaited;
        // otherwise it gets the index and the list and answers request 2002.
        if (profileList.size() == 0) {
            Intent intent = new Intent(mContext, ProfileNameActivity.class);
            intent.putExtra("isCreate", true);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(this, ProfileNameActivity.class);
        intent.putExtra("KEY_PROFILE_INDEX", profileIndex);
        intent.putExtra("KEY_PROFILE_LIST", (Serializable) profileList);
        startActivityForResult(intent, 2002);
    }

    private void clickBtn(View v) {
        // If the failover fragment's checkSave returns false, nothing is sent.
        if (!mWanFragment.checkSave()) {
            return;
        }
        Utils.hideSofe((Activity) mContext);
        saveInternetSettings();
    }

    private void saveInternetSettings() {
        // While no profile is selected, for example after loading an empty profile list, nothing
        // is sent and no dialog is shown.
        if (profile_info == null) return;
        //获取设置数据
        submitData = UcMSystem.proto_set_internet_info.newBuilder()
                .setMobileDataSta(dataStatus ? 1 : 0)
                .setDataRoamingSta(roamingStatus ? 1 : 0)
                .setInternetType(SelectConvertUtils.getInstance().convertInternet(internetType))
                .setProfileInfo(profile_info)
                .setAction(btnConnected ? 1 : 0)
                .build();
        // The save dialog shown here is hidden by setSimInternetSuccess or setSimInternetError.
        showSaveDialog();
        UcMSystem.proto_failover_message failover_message = UcMSystem.proto_failover_message.newBuilder()
                .setFailover(mWanFragment.failoverStatus() ? 1 : 0)
                .build();
        // With failover on, the fragment's WAN settings are sent too, carrying the same action as
        // the SIM settings; with it off, only the SIM settings and the failover flag go out.
        if (mWanFragment.failoverStatus()) {
            // combineLatest calls the combiner only after every source has emitted; its null
            // result is ignored, and an error from any source ends in onError.
            Observable.combineLatest(presenter.setSimInternet(submitData), presenter.setWan(mWanFragment.saveWan().setAction(btnConnected ? 1 : 0).build()), presenter.setFailover(failover_message), (sim, wan, failover) -> {
                return null;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    setSimInternetSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    setSimInternetError(NetWorkUtils.convertRespCode(e));
                }

                @Override
                public void onNext(Object o) {
                    // onNext takes the same success path as onCompleted, so success handling does
                    // not wait for the sources to complete.
                    onCompleted();
                }
            });
        } else {
            Observable.combineLatest(presenter.setSimInternet(submitData), presenter.setFailover(failover_message), (sim, failover) -> {
                return null;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    setSimInternetSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    setSimInternetError(NetWorkUtils.convertRespCode(e));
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
        // Only result 2003 for the request made in clickProfile is used; a changed index or a
        // modify flag set by that screen counts as an edit.
        if (requestCode == 2002 && resultCode == 2003) {
            int index = data.getIntExtra("KEY_PROFILE_INDEX", 0);
            boolean isModify = data.getBooleanExtra("KEY_PROFILE_MODIFY", false);
            if (index != profileIndex || isModify) {
                this.isModify = true;
            }
            profileIndex = index;
            profileList = (List<UcMSystem.proto_profile_info>) data.getSerializableExtra("KEY_PROFILE_DATA");
            // profile_info follows the returned index into the returned list, so updateView shows
            // that profile's name.
            profile_info = profileList.get(profileIndex);
            updateView();
        }
    }


    private void refreshSimInternet(UcMSystem.proto_internet_info info) {
        internet_info = info;
        // The device reports these flags as ints, and only 1 means on.
        dataStatus = info.getMobileDataSta() == 1;
        roamingStatus = info.getDataRoamingSta() == 1;
        internetType = SelectConvertUtils.getInstance().findInternet(info.getInternetType());
        List<UcMSystem.proto_profile_info> list = info.getProfileInfoList();
        // The device list is copied into an ArrayList, which clickProfile later passes to the
        // profile screen as Serializable.
        profileList = new ArrayList<>(list.size());
        profileList.addAll(list);
        // setConnectedStatus overwrites this after loading, and there only status 3 counts as
        // connected.
        isConnected = info.getStatus() == 1;
        profileIndex = info.getProfileIndex();
        // Assumes the device's profile index is within a non-empty profile list.
        profile_info = profileList.isEmpty() ? null : profileList.get(profileIndex);
    }

    /**
     * Codes 2 and 3 get their own entries; 0, 1 and any other code show statusArr[1], so entry 0
     * is never shown.
     */
    private String getStatus(int index) {
        switch (index) {
            case 2:
                return statusArr[2];
            case 3:
                return statusArr[3];
            default:
                return statusArr[1];
        }
    }
    private void refreshFailover(boolean failover) {
        mWanFragment.setStatus(failover);
    }

    private void refreshWanFailover(Protocal0601Parser protocal0601Parser) {
        mWanFragment.setWanInfo(protocal0601Parser);
    }


    //设置网络状态
    private void setConnectedStatus(int netSta) {
        this.netSta = netSta;
        //connected status
        isConnected = netSta == 3;
        btnConnected = netSta < 2;
        updateView();
    }

    private void updateView() {
        // refresh runs before the button text is set, so a pending edit can still switch the
        // button to connect.
        mTvInternetStatus.setText(getStatus(netSta));
        refresh();
        mDataSwitch.setChecked(dataStatus);
        mRoamingSwitch.setChecked(roamingStatus);
        mTvInternetOption.setText(internetTypeListSelect.get(internetType));
        // The N/A case covers loads with no profiles and failed loads; otherwise profile_info is
        // read for its name.
        if (profileList == null || profileList.size() == 0) {
            mTvProfile.setText("N/A");
        } else {
            mTvProfile.setText(profile_info.getName());
        }
        mBtnStatus.setText(btnConnected ? R.string.mobile_internet_setting_connect : R.string.mobile_internet_setting_disconnect);
    }
}

/*
 * Shows and edits the router's mobile-data settings (data and roaming switches, connection type,
 * APN-style profile, band mode) alongside a failover-WAN fragment, and saves them back through the
 * presenter. Creation inflates the view, hosts the fragment and then requests internet, SIM and
 * band data together; each presenter callback writes fields and the shared updateView redraws from
 * them. User edits (switches, type dialog, profile picker result, fragment callback) set isModify,
 * which hides the status panel and forces the next save to carry action 1. Saving strips the
 * display suffixes from the chosen profile name, then combines the SIM request with the failover
 * request, plus a WAN request when failover is on, and on success re-reads all three sources.
 */
package com.obrelor.old.router.Anew.MobileInternet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.ActivityMobileInternetBinding;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.SelectConvertUtils;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the contract view for MobileInternetPresenter and as the shared checked-change listener
 * for both switches; the listener tells them apart by view id.
 */
public class MobileInternetActivity extends BaseActivity<MobileInternetPresenter> implements MobileInternetContract.IView, CompoundButton.OnCheckedChangeListener {

    /**
     * Label prefixes appended to profile names for display, e.g. "(Default:1)"; saving and
     * relabelling strip them again with regexes.
     */
    public static final String DEFAULT="Default";
    public static final String MANUAL="Manual";
    private UcMSystem.proto_profile_info profile_info;
    private List<UcMSystem.proto_profile_info> profileList;

    private int profileIndex;
    private String[] statusArr;
    private boolean isConnected;
    private List<String> internetTypeList,internetTypeListSelect;
    private ActivityMobileInternetBinding mBinding;
    private boolean dataStatus;
    private boolean roamingStatus;
    private int internetType;
    /**
     * Maps a 5G dialog row to an internetType value: row 0 gives 4, row 1 gives 3, row 2 gives 1,
     * row 3 gives 2.
     */
    private int[] internetTypeIndexValue = {4,3,1,2};
    /**
     * Reverse of internetTypeIndexValue, indexed by internetType to find the dialog row to
     * pre-select: type 4 gives row 0 and type 1 gives row 2, so picking a row and reopening the
     * dialog lands on the same row.
     */
    private int[] internetTypeIndexValueDialog = {0,2,3,1,0};
    private DialogPlus mInternetTypeDialog;
    /**
     * Set by any user edit and cleared whenever fresh data or the fallback arrives; while true,
     * refresh() hides the status panel.
     */
    private boolean isModify;
    FailoverWanFragment mWanFragment;
    private boolean lastFailover;
    private UcMSystem.proto_internet_info internet_info;
    private UcMSystem.proto_set_internet_info submitData;
    /**
     * Last raw connection status passed to setConnectedStatus; getStatus turns it into the status
     * text.
     */
    int netSta;
    /**
     * Decides both the button label and the action value sent on save: true when the status is
     * below 2, and forced true by refresh() once anything is modified.
     */
    private boolean btnConnected;
    private boolean isCanBack;
    /**
     * SIM status from getSimSta; stays -1 until that callback runs, so an early internet result
     * cannot use it to enable the settings layout.
     */
    private int sta=-1;
    /**
     * Number of silent refetches handleError may make before showing an error; reset to 3 after
     * every successful internet read.
     */
    private int retryTimes =3;
    /**
     * Set by getBandInfoSuccess and read by refreshSimInternet, which keeps the band row hidden
     * while no band info has arrived.
     */
    private boolean hasBandInfo =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated before initView and initFailover touch its views, and the
        // fragment must exist before obtainData, because the data callbacks write into
        // mWanFragment.
        super.onCreate(savedInstanceState);
        mBinding = ActivityMobileInternetBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        requestLocationPermissions();
        initView();
        initFailover();
       showLoadingDialog();
        obtainData();
        // Clears the static draft profile shared with ProfileNameActivity so a leftover entry from
        // an earlier visit is not reused; onDestroy clears it again.
        ProfileNameActivity.currentAddProfileInfo=null;
    }
    /**
     * Fires the three independent reads; their callbacks arrive separately and each redraws only
     * its own part of the screen.
     */
    private void obtainData(){
        presenter.getInternet();
        presenter.getSimSta();
        presenter.getBandInfo();
    }

    /**
     * @description：初始化界面
     */
    private void initView() {
        mBinding.header.btnBack.setOnClickListener(v -> {
            Utils.hideSofe(((Activity) mContext));
            onBackPressed();
        });
        mBinding.header.headerTitle.setText(R.string.common_internet_title);
        mBinding.header.tvSave.setVisibility(View.GONE);
        mBinding.mobileDataSwitch.setOnCheckedChangeListener(this);
        mBinding.dataRoamingSwitch.setOnCheckedChangeListener(this);
        mBinding.bandLayout.setOnClickListener(v -> toNextActivity(BandListActivity.class));
        mBinding.mobileDataOptionLayout.setOnClickListener(this::clickDataOption);
        mBinding.mobileDataProfileNameLayout.setOnClickListener(this::clickProfile);
        mBinding.btnInternetStatus.setOnClickListener(this::clickBtn);

        // 5G models get four type rows, shown through internetTypeListSelect indexed by
        // internetType; other models use a three-entry list indexed directly by internetType.
        if(Utils.is5GDevices(NetWorkUtils.getInstence().getBaseInfo().model)){
            internetTypeList = Arrays.asList(getString(R.string.internet_set_optios4),
                    getString(R.string.internet_set_optios5),
                    getString(R.string.internet_set_optios2),
                    getString(R.string.internet_set_optios3));
            internetTypeListSelect = Arrays.asList(getResources().getStringArray(com.obrelor.old.router.R.array.mobile_data_option_5G_select));
        }else{
            internetTypeList = Arrays.asList(getString(R.string.internet_set_optios1),
                    getString(R.string.internet_set_optios2),
                    getString(R.string.internet_set_optios3));
        }
        statusArr = getResources().getStringArray(com.obrelor.old.router.R.array.internet_setting_status);
    }

    /**
     * @description：初始化副WAN布局
     */
    private void initFailover() {
        // Looks the fragment up by tag first so a recreated activity reuses the restored fragment
        // instead of adding a second one on top.
        if (mWanFragment == null) {
            mWanFragment = (FailoverWanFragment) getSupportFragmentManager().findFragmentByTag("WanFailover");
        }
        if (mWanFragment == null) {
            mWanFragment = new FailoverWanFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(com.obrelor.old.router.R.id.mobile_data_failover_layout, mWanFragment, "WanFailover")
                    .commitAllowingStateLoss();
        }
        // The callback is attached on every call, including when the fragment was restored, since
        // a restored fragment does not keep the callback set on an earlier instance.
        mWanFragment.setModifyCallback(mModifyCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProfileNameActivity.currentAddProfileInfo=null;
        // Dismisses the type dialog on teardown only after a save has failed, which is the only
        // place isCanBack is set.
        if (isCanBack && mInternetTypeDialog != null) mInternetTypeDialog.dismiss();
    }

    /**
     * @description：开关状态改变监听
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // updateView later calls setChecked with the stored value; CompoundButton only notifies
        // listeners when the state actually changes, so this does not loop back here.
        if (id == com.obrelor.old.router.R.id.mobile_data_switch) {
            if (!isFinishing()) {
                // Only a real change counts as a modification, so re-applying the same state
                // leaves isModify untouched.
                if (dataStatus != isChecked) isModify = true;
                dataStatus = isChecked;
                updateView();
            }
        } else if (id == com.obrelor.old.router.R.id.data_roaming_switch) {
            if (!isFinishing()) {
                if (roamingStatus != isChecked) isModify = true;
                roamingStatus = isChecked;
                updateView();
            }
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new MobileInternetPresenter(this);
    }

    @Override
    public void setPresenter(MobileInternetContract.IPresenter presenter) {

    }

    @Override
    public void toNextActivity(Class clazz) {
        startActivity(new Intent(this,clazz));
    }

    @Override
    public void getSimSta(int status) {
        if (isFinishing()) return;
        sta = status;
        // Status 0 or 5 enables the settings area and the save button; every other value disables
        // both.
        if (status == 0 || status == 5) {
            mBinding.internetSettingLayout.setEnable(true);
            mBinding.header.tvSave.setEnabled(true);
        } else {
            mBinding.internetSettingLayout.setEnable(false);
            mBinding.header.tvSave.setEnabled(false);
        }
        // When the status is not a forced-logout case, tapping the disabled area shows a toast
        // explaining why it is locked.
        if (!ErrorHandle.checkOtherLogin(this,status)){
            mBinding.internetSettingLayout.setOnClickListener(v->{
                if (!mBinding.internetSettingLayout.isEnable()){
                    CustomToast.ShowCustomToast(R.string.internet_set_failover_open_tip1);
                }
            });

        }
    }

    @Override
    public void getInternetSuccess(MobileInternetContract.MobileInternet mobileInternet) {
        if (isFinishing()) return;
        hideLoadingDialog();
        // Refills the retry budget so a later failure gets three silent retries again.
        retryTimes =3;
        mBinding.internetStatusLayout.setVisibility(View.VISIBLE);
        isModify = false;
        // Failover counts as on only when the reported flag equals 1; the value is kept so
        // handleError can restore the same switch state.
        lastFailover= mobileInternet.protocal0117Parser.getFailover_message().getFailover()==1;
        LogUtils.d("----->refreshSimInternet:"+mobileInternet.protocal0113Parser.getProto_internet_info());
        refreshSimInternet(mobileInternet.protocal0113Parser.getProto_internet_info());
        LogUtils.d("----->refreshFailover:"+lastFailover);
        refreshFailover(lastFailover);
        LogUtils.d("----->refreshWanFailover:"+mobileInternet.protocal0601Parser);

        refreshWanFailover(mobileInternet.protocal0601Parser);
        LogUtils.d("----->setFailoverMessage:"+mobileInternet.protocal0117Parser.getFailover_message());
        setFailoverMessage(mobileInternet.protocal0117Parser.getFailover_message());
        LogUtils.d("----->setEnable:"+ (mobileInternet.protocal0117Parser.getFailover_message().hasMainWan() && mobileInternet.protocal0117Parser.getFailover_message().getFailover()==1));
        // The settings area is enabled if a main WAN is reported, failover is on, or the SIM
        // status is 0 or 5.
        mBinding.internetSettingLayout.setEnable(mobileInternet.protocal0117Parser.getFailover_message().hasMainWan() ||
                mobileInternet.protocal0117Parser.getFailover_message().getFailover()==1||
                sta == 0 || sta==5);
        int wanId= mobileInternet.protocal0601Parser.wan_cur_id;
        // With WAN id 1 the status comes from the first WAN entry (index id-1 = 0); for any other
        // id it comes from the SIM internet info.
        setConnectedStatus(wanId==1? mobileInternet.protocal0601Parser.getWanState(wanId-1).getSta(): mobileInternet.protocal0113Parser.getProto_internet_info().getStatus());
    }
    @Override
    public void handleError(int errorCode) {
        if (isFinishing()) return;
         // Each error spends one retry and re-runs all three reads, so only after the budget is
         // used does the screen fall back to defaults.
         if (retryTimes>0){
             retryTimes--;
             obtainData();
             return;
         }
        hideLoadingDialog();
        if (!ErrorHandle.checkOtherLogin(this, errorCode))
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
        mBinding.internetStatusLayout.setVisibility(View.VISIBLE);
        isModify = false;
        // Fallback state: no profiles, type 0, a single dynamic WAN entry, and status 1, which
        // shows statusArr[1] and a connect button.
        profileList = new ArrayList<>(0);
        internetType = 0;
        Protocal0601Parser protocal0601Parser= new Protocal0601Parser(1);
        protocal0601Parser.mWanBasicInfos[0].type = UcMWan.NETWORKTYPE.DYNAMIC;
        refreshFailover(lastFailover);
        refreshWanFailover(protocal0601Parser);
        setConnectedStatus(1);
    }

    @Override
    public void ErrorHandle(int code) {}

    @Override
    public void setSimInternetSuccess() {
        if (!isFinishing()) {
            LogUtil.d(TAG, "set sim internet success");
            hideSaveDialog();
            CustomToast.ShowCustomToast(R.string.common_save_success);
            // Re-reads everything after a save so the screen shows what the device actually
            // stored; getInternetSuccess then clears isModify.
            presenter.getInternet();
            presenter.getSimSta();
            presenter.getBandInfo();
        }
    }

    @Override
    public void setSimInternetError(int errorCode) {
        if (!isFinishing()) {
            // Marks that a save failed; onDestroy uses this to dismiss the type dialog.
            isCanBack = true;
            hideSaveDialog();
            if (!ErrorHandle.checkOtherLogin(this,errorCode))
                CustomToast.ShowCustomToast(R.string.common_save_failed);
        }
    }

    @Override
    public void getBandInfoSuccess(UcMSystem.proto_band_info band_info) {
        LogUtil.d(TAG, "----->getBandInfoSuccess:" + band_info);
        if (band_info != null) {
            hasBandInfo =true;
            mBinding.bandLayout.setVisibility(View.VISIBLE);
            // Band mode 1 is shown with the automatic label, any other mode with the manual label.
            mBinding.tvBandInfo.setText(band_info.getBandMode() == 1 ? getString(R.string.internet_advance_dns_automi) : getString(R.string.internet_advance_dns_manual));
        } else {
            hasBandInfo =false;
            // refreshSimInternet can still hide the row later even when band info exists, based on
            // connection type and link type.
            mBinding.bandLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @description：移动网络配置信息或副WAN配置信息修改，刷新按钮状态及提示
     */
    private void refresh() {
        // A modification hides the status panel and switches the button to its connect state, so
        // the next save sends action 1.
        if (isModify) {
            mBinding.internetStatusLayout.setVisibility(View.GONE);
            if (btnConnected) return;
            else btnConnected = true;
        } else {
            mBinding.internetStatusLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 选择数据选择 模式: 自动、手动、优先
     */
    private void clickDataOption(View view) {
        if (Utils.is5GDevices(NetWorkUtils.getInstence().getBaseInfo().model)) {
            // internetType is converted to a dialog row through the reverse table before being
            // used as the pre-selected index.
            int index = internetTypeIndexValueDialog[internetType];
            mInternetTypeDialog = DialogUtils.showSelectPop(mInternetTypeDialog, mContext,
                    R.string.internet_set_optios, internetTypeList, index, mListener);
        }else{
            mInternetTypeDialog = DialogUtils.showSelectPop(mInternetTypeDialog, mContext,
                    R.string.internet_set_optios, internetTypeList, internetType, mListener);
        }
    }

    private DialogUtils.IPopSelectListener mListener = new DialogUtils.IPopSelectListener() {
        @Override
        public void onSelect(int i) {
            // The previous type is kept so that choosing the already active row does not mark the
            // screen modified.
            int lastType = internetType;
            if (Utils.is5GDevices(NetWorkUtils.getInstence().getBaseInfo().model)) {
                // On 5G the chosen row goes through internetTypeIndexValue, e.g. row 1 becomes
                // type 3, and the label is read from internetTypeListSelect at that type.
                internetType=internetTypeIndexValue[i];
                mBinding.tvMobileDataOption.setText(internetTypeListSelect.get(internetType));
                mInternetTypeDialog.dismiss();
            }else{
                internetType = i;
                mBinding.tvMobileDataOption.setText(internetTypeList.get(internetType));
                mInternetTypeDialog.dismiss();
            }
            if (internetType != lastType) isModify = true;
            updateView();
        }
    };

    /**
     * @description：选择配置文件界面
     */
    private void clickProfile(View view) {
        // With no profiles the picker opens in create mode without expecting a result; otherwise
        // it receives the list and current index and answers with request code 2002.
        if (profileList.size() == 0) {
            Intent intent = new Intent(mContext, ProfileNameActivity.class);
            intent.putExtra("isCreate", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ProfileNameActivity.class);
            intent.putExtra("KEY_PROFILE_INDEX", profileIndex);
            intent.putExtra("KEY_PROFILE_LIST", (Serializable) profileList);
            startActivityForResult(intent, 2002);
        }
    }

    /**
     * @description：网络按钮
     */
    private void clickBtn(View view) {
       // The fragment validates its own fields first; a false result aborts the save.
       if(!mWanFragment.checkSave())  return;
        Utils.hideSofe(((Activity) mContext));
        saveInternetSettings();
    }

    /**
     * @description：副WAN配置信息修改
     * @param isModify 是否已修改
     */
    public void setModify(boolean isModify) {
        this.isModify = isModify;
        updateView();
    }


    /**
     * @description：保存数据
     */
    private void saveInternetSettings() {
        // Nothing is sent while no profile is selected, which happens when the device index was
        // out of range or no data loaded.
        if (profile_info == null) return;
        // Greedy patterns remove everything from "(Manual" or "(Default" to the last ")", so the
        // device receives the name without the display label.
        UcMSystem.proto_profile_info _profile_info =  profile_info.toBuilder().setName(profile_info.getName().replaceAll("\\(Manual.*\\)","")
                .replaceAll("\\(Default.*\\)","")).build();
        submitData = UcMSystem.proto_set_internet_info.newBuilder()
                .setMobileDataSta(dataStatus ? 1 : 0)
                .setDataRoamingSta(roamingStatus ? 1 : 0)
                .setInternetType(SelectConvertUtils.getInstance().convertInternet(internetType))
                .setProfileInfo(_profile_info)
                .setAction(btnConnected ? 1 : 0)
                .build();
        showSaveDialog();
        UcMSystem.proto_failover_message failoverMessage = mWanFragment.getFailover_message();
        LogUtil.i("MobileInternetActivity","profileList: " + GsonUtils.toJson(submitData));
        // With failover on, SIM, WAN and failover requests are combined; otherwise only SIM and
        // failover. Any error in a combined source reaches onError once.
        if (mWanFragment.failoverStatus()) {
            LogUtil.i("MobileInternetActivity","saveInternetSettings|failoverStatus: true| " + GsonUtils.toJson(submitData));
            Observable.combineLatest( presenter.setSimInternet(submitData),
                    presenter.setWan(mWanFragment.saveWan().setAction(btnConnected ? 1 : 0).build()),
                    presenter.setFailover(failoverMessage),
                    (o1, o2, o3) -> null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            setSimInternetSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The throwable is turned into a numeric response code so
                            // setSimInternetError can tell forced-logout cases from ordinary
                            // failures.
                            int netCode = NetWorkUtils.convertRespCode(e);
                            setSimInternetError(netCode);
                        }

                        @Override
                        public void onNext(Object o) { onCompleted();
                        }
                    });
        } else {
            LogUtil.i("MobileInternetActivity","saveInternetSettings|failoverStatus: false| " + GsonUtils.toJson(submitData));
            Observable.combineLatest(presenter.setSimInternet(submitData), presenter.setFailover(failoverMessage), (o1, o2) -> null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            setSimInternetSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            int netCode = NetWorkUtils.convertRespCode(e);
                            setSimInternetError(netCode);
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
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, String.format("[req:%d, res:%d]", requestCode, resultCode));
        // Only the picker opened from clickProfile (2002) answering with 2003 is handled; other
        // results are ignored.
        if (requestCode == 2002 && resultCode == 2003) {
            int tempIndex = data.getIntExtra("KEY_PROFILE_INDEX", 0);
            boolean isModify = data.getBooleanExtra("KEY_PROFILE_MODIFY", false);
            // Changing the selected index or editing a profile in the picker both count as a
            // modification.
            if (tempIndex != profileIndex || isModify) this.isModify = true;
            profileIndex = tempIndex;
            // profileList keeps the names as returned, while profile_info is taken from the
            // relabelled copy built below.
            profileList = (List<UcMSystem.proto_profile_info>) data.getSerializableExtra("KEY_PROFILE_DATA");
            List<UcMSystem.proto_profile_info> tempList=new ArrayList<>();
            int defaultIndex=1;
            int manualIndex=1;
            boolean _defaultIndex;
            boolean _manualIndex;
            for (int i = 0; i < profileList.size(); i++) {
                UcMSystem.proto_profile_info tp;
                tp=profileList.get(i);
                if (tp.hasIsDefault()){
                    _defaultIndex = tp.getIsDefault() == 1;
                    _manualIndex= tp.getIsDefault() == 2;
                    // Each profile with an isDefault flag is relabelled with its own counter:
                    // flags 1, 2, 1 yield "(Default:1)", "(Manual:1)", "(Default:2)". A flag other
                    // than 1 or 2 is labelled Manual without advancing the manual counter.
                    tp = tp.toBuilder()
                            .setName(tp.getName().replaceAll("\\(Manual.*\\)","")
                                    .replaceAll("\\(Default.*\\)","") + "(" + (_defaultIndex ? DEFAULT + ":" + defaultIndex : MANUAL + ":" + manualIndex) + ")").build();
                    if (_defaultIndex) defaultIndex++;
                    if (_manualIndex) manualIndex++;
                }
                tempList.add(tp);
            }
            // Picks the relabelled profile at the index returned by the picker.
            profile_info = tempList.get(profileIndex);
            updateView();
        }
    }
    private FailoverWanFragment.IFailoverModifyCallback mModifyCallback = new FailoverWanFragment.IFailoverModifyCallback() {
        @Override
        public void onModify() {
            LogUtils.d("----->onModify");
            isModify=true;
            updateView();
        }
    };

    /**
     * @description：刷新界面
     */
    private void refreshSimInternet(UcMSystem.proto_internet_info internet_info) {
        this.internet_info=internet_info;
        // A switch is on only when the device reports exactly 1.
        dataStatus = internet_info.getMobileDataSta() == 1;
        roamingStatus = internet_info.getDataRoamingSta() == 1;

        // The device's internet type is converted to a local index with the 5G or 4G table so it
        // matches the list used to display and select it.
        if(Utils.is5GDevices(NetWorkUtils.getInstence().getBaseInfo().model)) {
          internetType = SelectConvertUtils.getInstance().findInternet(internet_info.getInternetType());
        }else {
            internetType = SelectConvertUtils.getInstance().findInternet4G(internet_info.getInternetType());
        }

        List<UcMSystem.proto_profile_info> tempList = internet_info.getProfileInfoList();
        profileList = new ArrayList<>(tempList.size());
        profileList.addAll(tempList);
        isConnected = internet_info.getStatus() == 1;
        profileIndex = internet_info.getProfileIndex();
        List<UcMSystem.proto_profile_info> listOrdered = new ArrayList<>();
        UcMSystem.proto_profile_info tp;
        boolean _defaultIndex;
        boolean _manualIndex;
        int defaultIndex=1;
        int manualIndex=1;
        for (int i = 0; i < profileList.size(); i++) {
            tp=tempList.get(i);
            if (tp.hasIsDefault()){
                _defaultIndex = tp.getIsDefault() == 1;
                _manualIndex= tp.getIsDefault() == 2;
                // Same relabelling as in onActivityResult: existing labels are stripped and a
                // per-kind counter is appended, so profile_info always shows a label like
                // "(Manual:2)".
                tp = tp.toBuilder()
                        .setName(tp.getName().replaceAll("\\(Manual.*\\)","")
                                .replaceAll("\\(Default.*\\)","") + "(" + (_defaultIndex ? DEFAULT + ":" + defaultIndex : MANUAL + ":" + manualIndex) + ")").build();
                if (_defaultIndex) defaultIndex++;
                if (_manualIndex) manualIndex++;
            }
            listOrdered.add(tp);

        }
        // An index outside the list leaves no profile selected.
        profile_info = (profileIndex >= 0 && profileIndex < listOrdered.size()) ? listOrdered.get(profileIndex) : null;


        boolean isLocal = NetWorkUtils.getInstence().getmLinkType() == Constants.LinkType.LOCAL_LINK;
        // The band row shows only when the type is not 3, band info has arrived and the app is on
        // a local link.
        mBinding.bandLayout.setVisibility(internet_info.getInternetType() == 3 || !hasBandInfo || !isLocal ? View.GONE : View.VISIBLE);

    }

    /**
     * Statuses -1, 0, 1 and any unlisted value share statusArr[1]; only 2 and 3 get their own
     * entries, so statusArr[0] is never shown here.
     */
    private String getStatus(int staus) {
        switch (staus) {
            default:
            case -1:
            case 0:
            case 1:
                return statusArr[1];
            case 2:
                return statusArr[2];
            case 3:
                return statusArr[3];
        }
    }

    /**
     * @description：刷新副WAN 开关状态
     * @param on true打开
     */
    private void refreshFailover(boolean on) {
        // Pushes the failover switch state into the fragment; the fragment owns the switch itself.
        mWanFragment.setStatus(on);
    }

    public void setFailoverMessage(UcMSystem.proto_failover_message message) {
        mWanFragment.setFailoverMessage(message);
    }

    private void refreshWanFailover(Protocal0601Parser protocal0601Parser) {
        mWanFragment.setWanInfo(protocal0601Parser);
    }

    /**
     * Status 3 marks the link connected, values below 2 make the button offer connect, and the
     * redraw applies both.
     */
    private void setConnectedStatus(int status) {
        this.netSta = status;
        isConnected = status == 3;
        btnConnected = status < 2;
        updateView();
    }

    /**
     * @description：更新数据到界面显示
     */
    private void updateView() {
        mBinding.tvInternetStatus.setText(getStatus(netSta));
        // Runs refresh first so a pending modification can set btnConnected before the button text
        // below reads it.
        refresh();
        mBinding.mobileDataSwitch.setChecked(dataStatus);
        mBinding.dataRoamingSwitch.setChecked(roamingStatus);
        if(Utils.is5GDevices(NetWorkUtils.getInstence().getBaseInfo().model)) {
            // internetTypeListSelect is indexed by internetType itself, not by dialog row, so it
            // must cover every value from internetTypeIndexValue.
            mBinding.tvMobileDataOption.setText(internetTypeListSelect.get(internetType));
        }else{
            mBinding.tvMobileDataOption.setText(internetTypeList.get(internetType));
        }
        // Shows "N/A" when no profiles loaded or the device's index did not match any profile.
        if (profileList == null || profileList.size() == 0 || profile_info == null) {
            mBinding.tvMobileDataProfile.setText("N/A");
        } else {
            mBinding.tvMobileDataProfile.setText(profile_info.getName());
        }
        mBinding.btnInternetStatus.setText(btnConnected ? R.string.common_connect : R.string.common_disconnect_btn_text_ios);
    }
}

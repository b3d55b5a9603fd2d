/*
 * Shows one connected device's detail page: its access type, speeds, remark name, family group and
 * speed limit, with actions to rename it, change its group, open its details, set a limit or add
 * it to the MAC blacklist. The device arrives as a serialized hostInfo extra, and
 * OneDevicePresenter is built around its MAC. The presenter answers through the view callbacks
 * below, and each callback stores what later steps need, such as the current rule list, user group
 * or limit values. Most callbacks return early once the activity is finishing, so late replies
 * never touch a closing screen.
 */
package com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.ConnectDevGroup.GroupSelectActivity;
import com.obrelor.old.router.Anew.Mesh.DeviceRemarks.RemarksActivity;
import com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.MSDeviceLimit.DeviceLimitActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class OneDeviceInfoActivity extends BaseActivity<OneDeviceContract.oneDevicePresent> implements OneDeviceContract.oneDeviceView {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.dev_access_mark)
    TextView devAccessMark;
    @BindView(R.id.tv_dev_upload)
    TextView tvDevUpload;
    @BindView(R.id.tv_dev_download)
    TextView tvDevDownload;
    @BindView(R.id.tv_one_dev_remark)
    TextView tvOneDevRemark;
    @BindView(R.id.tv_one_dev_group)
    TextView tvOneDevGroup;
    @BindView(R.id.tv_one_dev_detail)
    TextView tvOneDevDetail;
    @BindView(R.id.tv_one_dev_black)
    TextView tvOneDevBlack;
    @BindView(R.id.dev_center_line)
    ImageView devCenterLine;
    @BindView(R.id.remarks_layout)
    RelativeLayout remarksLayout;
    @BindView(R.id.group_layout)
    RelativeLayout groupLayout;
    @BindView(R.id.upload_speed_layout)
    RelativeLayout upLoadLayout;
    @BindView(R.id.download_speed_layout)
    RelativeLayout downLoadLayout;
    @BindView(R.id.dev_other_name)
    TextView mOtherName;
    @BindView(R.id.id_connect_one_device_Qos_item)
    RelativeLayout rlLimit;
    @BindView(R.id.id_device_one_limit_rate_display)
    TextView mLimitRateDisplay;

    /**
     * Mode value compared against NetWorkUtils' current mode; in BRIDGE mode the speed rows, the
     * limit row and the group row are all hidden.
     */
    private final int BRIDGE=0x10;
    private DialogPlus mDialog;
    private Onhosts.hostInfo hostInfo;
    private List<Macfilter.mf_rule> mRules;
    private int upRate=0;
    private int downRate=0;
    private int mode=-1;
    /**
     * Filled from the rule count in showBlackList; onClick refuses to open the add dialog once it
     * reaches 20. It stays 0 until the list arrives.
     */
    private int maxBlackNum=0;//当前黑名单条数

    private Family.familyGroup familyGroup;
    private Family.UserGroup userGroup;
    private List<Onhosts.DevicMarks> marksList;
    private String  mac = "";
    private String access = "";
    private String mRemark = "";
    private String phoneMac = "";
    private int uploadLimit;
    private int downloadLimit;
    private int num;
    /**
     * Makes onResume fetch the group and remarks on the first resume and again on every resume
     * after a pause, so changes made in RemarksActivity or GroupSelectActivity show on return.
     */
    private boolean isContinue=true;
    /**
     * Set only by refreshView for access types 3 and 4, and never reset, so the group row stays
     * hidden for guest devices.
     */
    private boolean isGuest=false;//是否是访客网络用户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_one_device_info);
        ButterKnife.bind(this);
        initValues();
        // The dialog is hidden again by showFamily, showGetError or ErrorHandle, not by the
        // blacklist reply.
        showLoadingDialog();
        presenter.getBlackList();
    }

    /**
     * Depends on initPresenter having already set hostInfo and mac, since refreshView dereferences
     * hostInfo right away.
     */
    private void initValues() {
        mode=NetWorkUtils.getInstence().getMode();
        if(mode==BRIDGE){
            downLoadLayout.setVisibility(View.GONE);
            upLoadLayout.setVisibility(View.GONE);
            rlLimit.setVisibility(View.GONE);
        }else{
            downLoadLayout.setVisibility(View.VISIBLE);
            upLoadLayout.setVisibility(View.VISIBLE);
            rlLimit.setVisibility(View.VISIBLE);
        }
        // The mode checks above run first, and refreshView then overrides rlLimit's visibility
        // with its own stricter test.
        refreshView();
    }

    /**
     * Fills the page from the hostInfo passed in the intent. Later speed updates go through
     * refreshSpeed and remark updates through initDevName.
     */
    private void refreshView() {
        int down_rate=hostInfo.getDownrate();
        int up_rate=hostInfo.getUprate();
        tvDevDownload.setText(""+ NewUtils.formateSpeedKB_toMb(down_rate));
        tvDevUpload.setText(""+NewUtils.formateSpeedKB_toMb(up_rate));

        boolean isJointly = Utils.IsModleCmdAlive(2334);
        // The limit row needs both Utils.IsModleCmdAlive(2334) to be true and a non-bridge mode;
        // otherwise it is GONE whatever initValues set.
        rlLimit.setVisibility((isJointly && mode!=BRIDGE)?View.VISIBLE:View.GONE);
        int iconID = Utils.getDeviceLogId(hostInfo.getEthaddr());
        String devTypeNmae = Utils.getDevTypeNmae(mac);
        // A non-zero icon id from the MAC lookup shows that icon. Zero falls back to the generic
        // logo plus a short type name from getFiveFormatName.
        if(iconID != 0){
            mOtherName.setVisibility(View.GONE);
            devCenterLine.setImageResource(iconID);
        }else{
            mOtherName.setVisibility(View.VISIBLE);
            mOtherName.setText(Utils.getFiveFormatName(devTypeNmae));
            devCenterLine.setImageResource(R.mipmap.device_logo_other_no_shadow);
        }


        // Access values outside 0 to 4 leave access unchanged, which is still empty on the first
        // call. Offline devices show the offline label whatever their access type.
        switch (hostInfo.getAccess()){
            case 0:
                access = getString(R.string.mesh_access_wired);
                break;
            case 1:
                access = getString(R.string.one_dev_info_access_24g);
                break;
            case 2:
                access = getString(R.string.one_dev_info_access_5g);
                break;
            case 3:
            case 4:
                access = getString(R.string.mesh_dev_info_title_guest_access);
                isGuest = true;
                break;
        }

        if(hostInfo.getOnline()) {
            devAccessMark.setText(access);
        }else{
            devAccessMark.setText(getString(R.string.common_offline));
        }


        LogUtil.i(TAG,"mac="+mac+"--phonemac="+phoneMac+"--"+hostInfo.getAccess());
        if (isSelfPhone() || hostInfo.getAccess()==0){//是自己的设备，不能将自己加入黑名单|有线设备，不能加入黑名单
            tvOneDevBlack.setEnabled(false);
            tvOneDevBlack.setVisibility(View.GONE);
        }else{//其它无线设备，可以加入黑名单
            tvOneDevBlack.setEnabled(true);
            tvOneDevBlack.setVisibility(View.VISIBLE);
        }

        if (isGuest || mode == BRIDGE){//访客网络不显示分组布局
            groupLayout.setVisibility(View.GONE);
        }else{
            groupLayout.setVisibility(View.VISIBLE);
        }

        //刷新备注标签
        marksList = NetWorkUtils.getInstence().getMarksList();
        // Uses the remark list cached in NetWorkUtils so a name shows before getRemarkList
        // answers; showRemarks refreshes both the cache and the labels later.
        if (marksList != null){
            initDevName(marksList);
        }

    }


    /**
     * 是否是自己的手机
     * android 11 通过IP判断
     * android 11 以下，通过MAC判断
     *
     * @return
     */
    private boolean isSelfPhone(){
        //android 11 不能通过MAC判断，只能退化到IP判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            return hostInfo.getIpaddr().equalsIgnoreCase(WifiClient.getPhoneWiFiIP(mContext)) && !hostInfo.getIpaddr().equals("0.0.0.0");
        }
        // Below Android 11 the device's MAC is compared, case-insensitively, with the phone's own
        // MAC from Utils.getMacAddr.
        return hostInfo.getEthaddr().equalsIgnoreCase(Utils.getMacAddr());
    }

    /**
     * The dialog is built once and reused. Confirm dismisses it and starts addBlackList, and
     * cancel only dismisses it.
     */
    private void showAddBlacklistDialog(){
        if (mDialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte, null);
            ((TextView) contentView.findViewById(R.id.dialog_title)).setText(R.string.mesh_devinfo_addBlack_title);
            ((TextView) contentView.findViewById(R.id.tv_confirm)).setText(R.string.mesh_blacklist);

            mDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(contentView))
                    .setOnClickListener((dialog, view) ->{
                        switch (view.getId()){
                            case R.id.tv_confirm:
                                dialog.dismiss();
                                addBlackList();
                                break;
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                        }
                    })
                    .create();
        }
        mDialog.show();
    }

    private void addBlackList() {
        // mRules stays null until showBlackList has run, so confirming before the list has loaded
        // does nothing and shows no saving popup.
        if (mRules == null || hostInfo == null) {
            //黑名单信息获取失败
            return;
        }
        // The saving popup is closed by showAddSuccess or showAddError after the presenter
        // answers.
        PopUtil.showSavePop(mContext, R.string.common_saving);

        //设备黑名单规则
        Macfilter.mf_rule deviceRule = Macfilter.mf_rule.newBuilder()
                .setEthaddr(mac)
                .setName(hostInfo.getName())
                .build();

        //最终组装的设备黑名单数据，包括原来的，和新添加到黑名单的设备
        Macfilter.mf_lists rules = Macfilter.mf_lists.newBuilder()
                .addRules(deviceRule)
                .addAllRules(mRules)
                .setMode(0)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // The built list has the new device rule first, then every rule already held, with mode 0
        // and the current time in milliseconds.
        presenter.addBlackList(rules);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isContinue){
            presenter.getUserGroup();
            presenter.getRemarkList();
            isContinue=false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isContinue=true;
    }

    @Override
    protected void initPresenter() {
        // Every later step uses hostInfo and mac, so a missing "hostInfo" extra fails here on
        // getEthaddr.
        hostInfo = (Onhosts.hostInfo) getIntent().getSerializableExtra("hostInfo");
        mac = hostInfo.getEthaddr();
        presenter=new OneDevicePresenter(this,mac);
    }

    /**
     * 页面点击事件
     */
    @OnClick({R.id.group_layout,R.id.id_connect_one_device_Qos_item,
            R.id.iv_normal_back, R.id.remarks_layout, R.id.tv_one_dev_black, R.id.tv_one_dev_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_normal_back:
                finish();
                break;
            case R.id.remarks_layout://更改设备名称
                EventConstant.recordCustomEvent("deviceListDetailMark");
                Intent intent2=new Intent(mContext,RemarksActivity.class);
                // Passes the label's current text, which is the remark, the device name or the
                // unknown-product string, as the starting remark.
                intent2.putExtra("Remarks",tvOneDevRemark.getText().toString());
                intent2.putExtra("Mac",mac);
                startActivity(intent2);
                break;
            case R.id.group_layout://更改用户
                Intent intent=new Intent(mContext,GroupSelectActivity.class);
                intent.putExtra("hostInfo",hostInfo);
                // userGroup and familyGroup may still be null if showUser or showFamily have not
                // run yet.
                intent.putExtra("familyUserGrouop",userGroup);
                intent.putExtra("familyGroup",familyGroup);
                startActivity(intent);
                break;
            case R.id.tv_one_dev_detail:
                Intent intent1 =new Intent(mContext, EquipmentDetailsActivity.class);
                intent1.putExtra("hostInfo",hostInfo);
                startActivity(intent1);
                break;
            case R.id.tv_one_dev_black://加入黑名单
                // maxBlackNum is the size of the rule list last loaded, so with 20 rules already
                // stored the dialog is not opened and a toast is shown instead.
                if (maxBlackNum>=20){
                    CustomToast.ShowCustomToast(R.string.error_max_black_list_tip);
                    return;
                }
                showAddBlacklistDialog();
                break;
            case R.id.id_connect_one_device_Qos_item:
                Intent intent4=new Intent(mContext, DeviceLimitActivity.class);
                intent4.putExtra("ethaddr", hostInfo.getEthaddr());
                // Passes the values last stored by showLimitRateInfo; before that callback they
                // are 0.
                intent4.putExtra("upLimit", uploadLimit);
                intent4.putExtra("downLimit", downloadLimit);
                intent4.putExtra("num", num);
                startActivity(intent4);
                break;
        }
    }

    @Override
    public void  toNextActivity(Class Activity){

    }


    /**
     * 更新当前设备数据
     */
    @Override
    public void showSuccess(List<Onhosts.hostInfo> hostsList) {
        // Of the reported hosts, only the first whose MAC exactly equals mac (case-sensitive)
        // updates the speeds. If none matches, the labels keep their values.
        if(isFinishing()){
            return;
        }
        for(Onhosts.hostInfo info :hostsList){
            if(info.getEthaddr().equals(mac)){
                upRate=info.getUprate();
                downRate=info.getDownrate();
                refreshSpeed(upRate,downRate);
                return;
            }
        }
    }

    @Override
    public void showRemarks(List<Onhosts.DevicMarks> marksList) {
        if(isFinishing()){
            return;
        }
        // Caches the list in NetWorkUtils so a later refreshView can name the device without
        // waiting for this call.
        NetWorkUtils.getInstence().setMarksList(marksList);
        initDevName(marksList);
    }

    /**
     * The label prefers the remark, then the host name, then the unknown-product string. For
     * example, an empty remark and the name "pad" show "pad". mRemark is not cleared when no entry
     * matches, so an earlier remark stays.
     */
    private void initDevName(List<Onhosts.DevicMarks> marksList) {
        for(Onhosts.DevicMarks marks:marksList){
            if(marks.getEthaddr().equals(mac)){
                mRemark=marks.getRemark();
                break;
            }
        }
        if(isFinishing()){
            return;
        }
        String devName = hostInfo.getName();
        tvOneDevRemark.setText((mRemark.equals("") ? (devName.equals("")?getString(R.string.router_devlist_unknown_product):devName) : mRemark));
        tvTitleName.setText(mRemark.equals("") ? (devName.equals("")?getString(R.string.router_devlist_unknown_product):devName) : mRemark);

    }


    @Override
    public void showGetError(int error) {
        // Only error 546 changes the group label, setting it to the no-data text. Any error closes
        // the loading dialog.
        if(error==546&&!isFinishing()){
            tvOneDevGroup.setText(R.string.common_none_data);
        }
        hideLoadingDialog();
    }

    @Override
    public void showAddSuccess() {
        if (isFinishing()){
            return;
        }

        //设置黑名单成功
        PopUtil.hideSavePop(true,R.string.common_save_successfully);
        // Waits 1500 ms so the success popup can be seen, then closes the page on the main thread.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((l) -> finish());
    }

    @Override
    public void showAddError() {
        PopUtil.hideSavePop();
        CustomToast.ShowCustomToast(R.string.mesh_toast_add_black_failed);
    }

    @Override
    public void showBlackList(List<Macfilter.mf_rule> rules) {
        if (isFinishing()){
            return;
        }

        //获取到黑名单列表
        mRules=new ArrayList<>();
        mRules.addAll(rules);
        maxBlackNum=mRules.size();
    }

    @Override
    public void showBlackError(int error) {
    }

    @Override
    public void showFamily(String data, Family.familyGroup familyGroup) {
        if(isFinishing()){
            return;
        }
        this.familyGroup=familyGroup;
        //更新家庭分组
        if(tvOneDevGroup!=null){
            // An empty group name shows the no-data text. The null check covers calls made after
            // the views are unbound.
            tvOneDevGroup.setText(data.equals("")?getString(R.string.common_none_data):data);
        }
        hideLoadingDialog();
    }

    @Override
    public void showUser(Family.UserGroup userGroup) {
        if(isFinishing()){
            return;
        }
        this.userGroup=userGroup;
    }

    /**
     * 更新当前设备上下行数据
     */
    private void refreshSpeed(final int up, final int down) {
        if(!isFinishing()){
            LogUtil.i(TAG,"上传="+up+"--下载="+down);
            //刷新上下行
            if(mode!=BRIDGE){
                // In BRIDGE mode the speed rows are hidden, so the labels are left unchanged.
                tvDevDownload.setText(""+ NewUtils.formateSpeedKB_toMb(down));
                tvDevUpload.setText(""+NewUtils.formateSpeedKB_toMb(up));
            }
        }
    }

    @Override
    public void showLimitRateInfo(int upLimit, int downLimit, int num) {
        // The values are stored before the isFinishing check, so the limit screen always gets the
        // latest values even if the label is not updated.
        uploadLimit = upLimit;
        downloadLimit = downLimit;
        this.num = num;
        if (isFinishing()) return;
        if (mLimitRateDisplay != null){
            mLimitRateDisplay.setText(getString(R.string.router_devlist_curr_up_down, formatLimitSpeed(upLimit), formatLimitSpeed(downLimit)));
        }

    }

    /**
     * Takes a rate in KB/s. 0 and -1 mean no limit. Below 1024 it prints whole KB/s, and higher
     * values are rounded to one decimal: 1536 gives 1536/102.4=15, so "1.5MB/s", and 2097152 gives
     * 2097152/102.4/1024=20, so "2.0GB/s".
     */
    private String formatLimitSpeed(int speed){
        if(speed==0 || speed == -1){
            return getString(R.string.common_nolimit);
        }else if (speed<1024){
            return speed+"KB/s";
        }else if(speed<1048576){
            float speedMb=Math.round(speed/102.4)/10.0F;
            return speedMb+"MB/s";
        }else {
            float speedGb=Math.round(speed/102.4/1024.0)/10.0F;
            return speedGb+"GB/s";
        }
    }

    @Override
    public void ErrorHandle(int result) {
        hideLoadingDialog();
    }

    @Override
    public void setPresenter(OneDeviceContract.oneDevicePresent persenter) {

    }

}

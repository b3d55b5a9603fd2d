package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 设备信息
 */
public class DeviceInfoActivity extends EasyMeshBaseActivity<DeviceInfoPresenter> implements DeviceInfoContract.IView {

    /**
     * Extra key for the serialized HostInfo; initPresenter reads it only when no "sn" extra is
     * present.
     */
    public static final String KEY_SELECT_DEVICE_INFO = "key_select_device_info";

    @BindView(R.id.tv_add_black)
    TextView mTvAddBlack;
    @BindView(R.id.iv_gray_back)
    ImageView mTvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_device_up_rate)
    TextView mTvUp;
    @BindView(R.id.tv_device_down_rate)
    TextView mTvDown;
    @BindView(R.id.tv_device_alias)
    TextView mTvAlias;
    @BindView(R.id.tv_device_family)
    TextView mTvFamily;
    @BindView(R.id.tv_device_speed_limit)
    TextView mTvSpeedLimit;
    @BindView(R.id.device_alias_layout)
    RelativeLayout mAliasLayout;/**  别名  **/
    @BindView(R.id.device_family_layout)
    RelativeLayout mFamilyLayout;/**  所属家庭  **/
    @BindView(R.id.device_router_layout)
    LinearLayout mRouterLayout;/**  所连接的家庭路由  **/
    @BindView(R.id.device_speed_limit_layout)
    RelativeLayout mSpeedLayout;/**  限速  **/
    @BindView(R.id.device_special_concern_layout)
    RelativeLayout mConcernLayout;/**  特别关注  **/
    @BindView(R.id.iv_device_product)
    ImageView mIvProduct;
    @BindView(R.id.tv_device_other_name)
    TextView mTvOtherName;
    @BindView(R.id.device_details_layout)
    LinearLayout mDetailsLayout;/**  详情  **/
    @BindView(R.id.concern_switch)
    ToggleButton mTbConcern;
    @BindView(R.id.router_divider)
    View mRouterDivider;


    /**
     * Rates are in KB; refreshLayout turns them into Mbps text through EMUtils.
     */
    private int devUpRate = 0, devDownRate = 0;
    private String devAlias;
    private String mac = "" ;
    private String family = "" ;

    private String phoneMac = "" ;

    private String accessSn;

    private final String MASTER_ACCOUNT_FLAG = "0";

    /**
     * The dialog is built on the first tap and then reused for later taps.
     */
    DialogPlus mPopBlack;

    /**
     * Both limits at 0 show "not set". In formatLimitSpeed, a single value of 0 or -1 shows "no
     * limit".
     */
    private int upLimit;
    private int downLimit;

    private boolean isBridge;
    /**
     * Set to true on create and on every pause, and cleared once presenter.start runs. Each resume
     * after a pause therefore reloads the data exactly once.
     */
    private boolean isContinue;
    private boolean isGuest; // 是否是访客
    private boolean isBlackMode; // 是否是黑名单模式
    private boolean hideBlack; // 自己手机

    private int maxNum;// 允许添加黑名单最大值
    private int blackNum; // 当前已添加黑名单数量

    /**
     * Starts as an empty HostInfo so that the "sn" path has an object to store accessNode in. It
     * is later replaced by the intent extra or by a DetailsInfoActivity result.
     */
    private EMUtils.HostList.HostInfo deviceInfo = new EMUtils.HostList.HostInfo();
    private Family.familyGroup familyGroup;
    private Family.UserGroup userGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_device_info);
        ButterKnife.bind(this);
        initView();
        isBridge = mApp.isBridge();
        isContinue = true;
        // The dialog is hidden by showDeviceInfo, showFamily, showGetSuccess or showGetError,
        // whichever the presenter calls.
        showLoadingDialog();
    }

    private void initView() {
        // The cap is 32 entries when EMUtils.isRtk11ax matches the router model, and 64 otherwise.
        maxNum = EMUtils.isRtk11ax(mApp.getBasicInfo().model)? 32:64;
        mTvMenu.setVisibility(View.GONE);
        mTvBack.setOnClickListener(view -> {
            onBackPressed();
        });
        mAliasLayout.setOnClickListener(this::clickAlias);
        mTbConcern.setOnCheckedChangeListener(this::changeConcern);
        mFamilyLayout.setOnClickListener(this::clickFamily);
        mDetailsLayout.setOnClickListener(this::clickDetails);
        mSpeedLayout.setOnClickListener(this::clickSpeed);
        mTvAddBlack.setOnClickListener(view -> {
            // For example, with maxNum 32 and blackNum 32 the tap shows the limit toast instead of
            // the dialog.
            if (blackNum < maxNum) {
                showAddBlackListDialogPlusPlus();
            } else {
                CustomToast.ShowCustomToast(getString(R.string.em_black_dev_add_max_tips, maxNum));
            }
        });

        // With no host data the title, icon and rate fields keep their defaults until
        // showDeviceInfo supplies them.
        if (deviceInfo.hostInfo != null) {
            mTvTitle.setText(deviceInfo.hostInfo.getHostDeviceName());
            int deviceLogNoShadowId = Utils.getDeviceLogNoShadowId(deviceInfo.hostInfo.getMac(), deviceInfo.hostInfo.getDeviceFactoryName());
            if (deviceLogNoShadowId == 0) {
                mIvProduct.setBackgroundResource(R.mipmap.device_logo_other_no_shadow);
                mTvOtherName.setVisibility(View.VISIBLE);
                mTvOtherName.setText(Utils.getFiveFormatName(
                        Utils.getDevTypeNmae(deviceInfo.hostInfo.getMac())
                ));
            } else {
                mIvProduct.setBackgroundResource(deviceLogNoShadowId);
                mTvOtherName.setVisibility(View.GONE);
            }
            devAlias = deviceInfo.hostInfo.getHostDeviceName();
            devUpRate = deviceInfo.hostInfo.getCurr_up_rate();
            devDownRate = deviceInfo.hostInfo.getCurr_down_rate();
            mac = deviceInfo.hostInfo.getMac() ;
            phoneMac = Utils.getMacAddr();
            LogUtil.i(TAG, String.format("manager mac:%s, host mac:%s, access:%s", phoneMac, mac, deviceInfo.hostInfo.getAccess_type()));
            // 判断这个设备的mac地址与手机的mac一致
            hideBlack = mac.equalsIgnoreCase(phoneMac) || isSelfPhone(deviceInfo.hostInfo.getIp(), deviceInfo.hostInfo.getMac());
            // Access types 3, 4, 12 and 13 mark the device as a guest, which hides the family and
            // speed-limit rows. Nothing in this class clears the flag again.
            int access_type = deviceInfo.hostInfo.getAccess_type();
            if (access_type == 3 || access_type == 4 || access_type == 12 || access_type == 13) isGuest = true;
        }
        refreshLayout();
    }

    private boolean isSelfPhone(String ip, String mac) {
        if (TextUtils.isEmpty(ip)) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return ip.equalsIgnoreCase(WifiClient.getPhoneWiFiIP(mContext)) && !ip.equals("0.0.0.0");
        } else {
            return !TextUtils.isEmpty(mac) && mac.equalsIgnoreCase(Utils.getMacAddr());
        }
    }

    /**
     * The renamed alias is not read back here. Leaving for the alias screen pauses this activity,
     * so the next onResume calls presenter.start again.
     */
    private void clickAlias(View view) {
        Intent intent = new Intent(mContext, DeviceAliasActivity.class);
        intent.putExtra("key_details_info_mac", deviceInfo.hostInfo.getMac());
        intent.putExtra("key_device_alias", deviceInfo.hostInfo.getHostDeviceName());
        startActivity(intent);
    }


    /**
     * A request is sent only when the switch disagrees with the stored notify_enable. The stored
     * value is flipped at once, without waiting for a reply. A programmatic setChecked from
     * showNotifySwitch with the stored value lands in the final no-change branch.
     */
    private void changeConcern(CompoundButton compoundButton, boolean isChecked){

        LogUtil.d(TAG ,"NOTIFY enable:" + deviceInfo.hostInfo.getNotify_enable()+"   isChecked :" + isChecked );
        if(deviceInfo.hostInfo.getNotify_enable() == 0 && isChecked){
            presenter.setNotifyTbOpen(deviceInfo.hostInfo.getMac());
            deviceInfo.hostInfo.setNotify_enable(1);

        }else if(deviceInfo.hostInfo.getNotify_enable() == 1 && !isChecked){
            presenter.setNotifyTbClose(deviceInfo.hostInfo.getMac());
            deviceInfo.hostInfo.setNotify_enable(0);
        }else{
            LogUtil.d(TAG ,"NOTIFY enable didn't change");
        }
    }

    private void clickFamily(View view) {
        // 选择所在家庭
        Intent intent = new Intent(mContext, SelectFamilyActivity.class);
        // familyGroup and userGroup stay null until showFamily and showUser have run.
        intent.putExtra("key_family_group", familyGroup);
        intent.putExtra("key_user_group", userGroup);
        intent.putExtra("key_host_dev", deviceInfo.hostInfo);
        startActivity(intent);
    }

    private void clickSpeed(View view) {
        // 进入限速
        Intent intent = new Intent(mContext, SpeedLimitActivity.class);
        intent.putExtra("key_dev_mac", deviceInfo.hostInfo.getMac());
        startActivity(intent);
    }

    private void clickDetails(View view) {
        Intent intent = new Intent(mContext, DetailsInfoActivity.class);
        intent.putExtra("key_node_info", deviceInfo);
        // onActivityResult uses the same request code to accept the updated host returned by the
        // details screen.
        startActivityForResult(intent, DetailsInfoActivity.REQUEST_CODE_DEV);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == DetailsInfoActivity.REQUEST_CODE_DEV) {
            // 刷新设备
            deviceInfo = (EMUtils.HostList.HostInfo) data.getSerializableExtra("key_node_info");
        }
    }

    /**
     * Redraws every row from the current fields. isBridge is read again each time, so a
     * bridge-mode change shows up on the next refresh.
     */
    private void refreshLayout() {
        mTvTitle.setText(devAlias);
        // Element [0] of the formatter's array is the text placed in the rate views.
        mTvUp.setText(EMUtils.formatSpeedKBToMbpsArr(devUpRate)[0]);
        mTvDown.setText(EMUtils.formatSpeedKBToMbpsArr(devDownRate)[0]);
        mTvAlias.setText(devAlias);
        if (upLimit == 0 && downLimit == 0) mTvSpeedLimit.setText(R.string.em_option_no_set);
        else mTvSpeedLimit.setText(getString(R.string.em_device_info_speed, formatLimitSpeed(upLimit), formatLimitSpeed(downLimit)));
        isBridge = mApp.isBridge();
        // The blacklist button appears only when the device is not this phone and the router's
        // filter is in blacklist mode.
        mTvAddBlack.setVisibility(!hideBlack && isBlackMode ? View.VISIBLE : View.GONE);

        mFamilyLayout.setVisibility(!isBridge && !isGuest ? View.VISIBLE : View.GONE);
        mSpeedLayout.setVisibility(!isBridge && !isGuest ? View.VISIBLE : View.GONE);
        // 桥模式不显示接入的路由
        mRouterLayout.setVisibility(isBridge ? View.GONE : View.VISIBLE);
        mRouterDivider.setVisibility(isBridge ? View.GONE : View.VISIBLE);
        // Keeps the switch in step with the stored flag. Because the flag already matches,
        // changeConcern sends no request for this call.
        showNotifySwitch(deviceInfo.hostInfo.getNotify_enable() == 1);

    }

    private void showAddBlackListDialogPlusPlus(){
        if(mPopBlack == null) {
            View view = getLayoutInflater().inflate(R.layout.em_dialog_bottom_select, null);
            mPopBlack = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(view))
                    .setOnClickListener(this::addBlack)
                    .setCancelable(true)
                    .setGravity(Gravity.BOTTOM)
                    .create();
        }

        mPopBlack.show();
    }

    /**
     * On confirm, the saving popup is closed later by addBlackSuccess or addBlackError. Cancel
     * only closes the dialog.
     */
    private void addBlack(DialogPlus dialogPlus, View view) {
        if (view.getId() == R.id.tv_confirm) {
            mPopBlack.dismiss();
            PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            presenter.addBlackList(mac, devAlias);
        } else if (view.getId() == R.id.tv_cancel) {
            mPopBlack.dismiss();
        }
    }



    @Override
    protected void initPresenter() {
        // With an "sn" extra, the "mac" extra is used and only accessNode is set. Without one,
        // both the host and the MAC come from the serialized HostInfo.
        accessSn = getIntent().getStringExtra("sn");
        mac = getIntent().getStringExtra("mac");
        if (TextUtils.isEmpty(accessSn)) {
            deviceInfo = (EMUtils.HostList.HostInfo) getIntent().getSerializableExtra(DeviceInfoActivity.KEY_SELECT_DEVICE_INFO);
            mac = deviceInfo.hostInfo.getMac();
            LogUtil.d(TAG ,"NOTIFY get host:"+ deviceInfo);
        } else {
            deviceInfo.accessNode = accessSn;
        }

        presenter = new DeviceInfoPresenter(this, mac, deviceInfo.hostInfo.getAccess_type(), deviceInfo.hostInfo.getAccess_sn());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter check skips the start if initPresenter has not created one.
        if (isContinue && presenter != null) {
            presenter.start();
            isContinue = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isContinue = true;
    }

    @Override
    public void showConcernNotify(boolean ver,boolean wan,boolean master_ac) {
        // Each callback returns early once the activity is finishing, so a closing screen's views
        // are not updated.
        if (isFinishing()) return;

        LogUtil.d("ppy-concern-test", "ver : " + ver + "  wan : " + wan + "  cloud : " + Utils.isLoginCloudAccount() + "  0318 : "+master_ac);
        // The concern row is shown only when all four hold: ver, wan, a cloud account login and
        // master_ac.
        mConcernLayout.setVisibility(ver&&wan&& Utils.isLoginCloudAccount()&&master_ac? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotifySwitch(boolean enable) {
        if (isFinishing()) return;
        mTbConcern.setChecked(enable);
    }

    @Override
    public void showDeviceInfo(OlHostDev info) {
        if (isFinishing()) return;
        // Replaces the host record with the fresh one, then redraws the name, alias and rates from
        // it.
        deviceInfo.hostInfo = info;
        hideLoadingDialog();
        devAlias = info.getHostDeviceName();
        devUpRate = info.getCurr_up_rate();
        devDownRate = info.getCurr_down_rate();
        refreshLayout();
    }

    @Override
    public void showGetWanFail(int state){
        if (isFinishing()) return;
        LogUtil.d("NOTIFY-showGetWanFail-code " , "" +state);
    }
    @Override
    public void showGetAcFail(int state){
        if (isFinishing()) return;
        LogUtil.d("NOTIFY-showGetAcFail-code " , "" +state);
    }


    @Override
    public void showGetError(int errCode) {
        // Only error code 546 changes a view, setting the family label to "not set". Every error
        // hides the loading dialog.
        if (errCode == 546 && !isFinishing()) {
            mTvFamily.setText(R.string.em_option_no_set);
        }
        hideLoadingDialog();
    }

    @Override
    public void showGetSuccess() {
        if (isFinishing()) return;
        hideLoadingDialog();
    }

    @Override
    public void getBlackNum(int timeSlotNum) {
        // Stores the count that the add-blacklist click compares against maxNum. Unlike most
        // callbacks, it has no finishing check.
        blackNum = timeSlotNum;
    }

    @Override
    public void showFamily(String familyName, Family.familyGroup familyGroup) {
        if (isFinishing()) return;
        hideLoadingDialog();
        this.familyGroup = familyGroup;
        if (null != mTvFamily)
            mTvFamily.setText(familyName.equals("") ? getString(R.string.em_option_no_set) : familyName);
    }

    @Override
    public void showUser(Family.UserGroup userGroup) {
        if (isFinishing()) return;
        this.userGroup = userGroup;
    }

    @Override
    public void showLimitRateInfo(int upLimit, int downLimit, int mode) {
        if (isFinishing()) return;
        this.upLimit = upLimit;
        this.downLimit = downLimit;
        refreshLayout();
    }

    @Override
    public void getStatusSuccess(UcMRubNet.globel_mac_filter data) {
        // Blacklist mode means filtering is enabled (1) with MAC mode 1. Only the button's
        // visibility is updated, not the whole layout.
        isBlackMode = data.getEnable() == 1 && data.getMacMode() == 1;
        mTvAddBlack.setVisibility(!hideBlack && isBlackMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getStatusFailed(int code) {
        LogUtil.e(TAG, "getStatusFailed:" + code);
    }

    @Override
    public void addBlackSuccess() {
        if (isFinishing()) return;
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // Waits 1500 ms on the main thread so the success popup stays visible, then closes the
        // screen.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    finish();
                });
    }

    @Override
    public void addBlackError() {
        if (isFinishing()) return;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void setPresenter(DeviceInfoContract.IPresent persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    /**
     * Takes KB. For example, 512 gives "512.0" plus the KB unit. 1536 / 102.4 = 15, which rounds
     * to 15, and 15 / 10 gives "1.5" MB. 2097152 / 102.4 / 1024 = 20, so it gives "2.0" GB.
     */
    private String formatLimitSpeed(float speedKB) {
        if (speedKB == 0 || speedKB == -1) return getString(R.string.em_option_no_limit);
        else if (speedKB < 1024){
            return speedKB + getString(R.string.em_speed_unit_kb);
        } else if (speedKB < 1024 * 1024){
            return Math.round(speedKB / 102.4) / 10f + getString(R.string.em_speed_unit_mb);
        } else {
            return Math.round(speedKB / 102.4 / 1024) / 10f + getString(R.string.em_speed_unit_gb);
        }
    }
}

/*
 * Screen that shows whether the device assistant can be turned on for the phone's current Wi-Fi
 * and lets the user submit it. On start it reads the phone's WLAN IP. Once location permission is
 * held, it reads the connected Wi-Fi MAC and asks the presenter for the router's current settings.
 * The presenter calls back showConnectInfo, whose connection type drives isBtnEnable, and showIP,
 * which replaces mIp. Pressing the button sends mIp back through setConnectInfo.
 */
package com.obrelor.old.router.Anew.EasyMesh.SmartDev;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

public class SmartDevActivity extends EasyMeshBaseActivity<SmartDevPresenter> implements SmartDevContract.IView {

    /**
     * Starts as the WLAN IP read in initView and may later be replaced by showIP; click sends
     * whatever value it holds at that moment.
     */
    private String mIp = "";
    private String mMac = "";
    /**
     * Stays -1 until the router answers; isBtnEnable treats -1 like any value other than 0 or 1.
     */
    private int mConnectType = -1;
    private Advance.DeviceAssistant mDevAss;
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.btn_helper)
    Button mBtnHelper;
    @BindView(R.id.tv_access_tip)
    TextView mTvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_smart_dev);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void setPresenter(SmartDevContract.IPresenter persenter) {

    }

    private void initView() {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText("智能设备助手");
        mTvMenu.setVisibility(View.GONE);
        mBtnHelper.setOnClickListener(this::click);
        mIp = Utils.getWlanCurrentIp();
        // Without fine location the MAC is not read here, and onRequestPermissionsResult does the
        // lookup instead. Below API 23 no request is made, so nothing is fetched.
        if (!PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
            }
        } else {
            mMac = Utils.getConnectedWifiMacAddress(mContext);
            LogUtil.d("skyHuang", "NoopsycheHeplerActivity ip=" + mIp + " mac=" + mMac);
            presenter.getConnectInfo(mMac);
            // The dialog is closed again by showConnectInfo or showGetFailed.
            showLoadingDialog();
        }

    }


    @Override
    protected void initPresenter() {
        presenter = new SmartDevPresenter(this);
    }

    private void click(View view) {
        presenter.setConnectInfo(mIp);
        // The save pop is closed by showSetSuccess or setFailed, each with its own message.
        PopUtil.showSavePop(mContext, R.string.common_saving);
    }

    /**
     * Maps mConnectType to the button state: 0 and 1 each disable the button and show their own
     * tip. Any other value, for example 2, enables it and hides the tip.
     */
    private void isBtnEnable() {
        if (mConnectType == 0) {
            mBtnHelper.setEnabled(false);
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText("请在连接到路由器的Wi-Fi后再操作\nWi-Fi开关和双频合一功能均开启后可用");
        } else if (mConnectType == 1) {
            mBtnHelper.setEnabled(false);
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(R.string.mesh_setting_device_assistant_connect_24g_tip);
        } else {
            mBtnHelper.setEnabled(true);
            mTvTips.setVisibility(View.GONE);
        }
    }


    @Override
    public void showConnectInfo(Advance.DeviceAssistant DevAss) {

        // Skips the view updates once the activity is finishing, since the answer can arrive after
        // the user has left.
        if (isFinishing()) return;
        hideLoadingDialog();
        mDevAss = DevAss;
        mConnectType = DevAss.getConntype();
        LogUtil.i(TAG, "----------" + mConnectType);
        isBtnEnable();

    }

    @Override
    public void showSetSuccess() {
        // After a successful save the type is forced to 1, so isBtnEnable disables the button and
        // shows the type-1 tip.
        mConnectType = 1;
        isBtnEnable();
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    @Override
    public void setFailed() {
        PopUtil.hideSavePop(false, R.string.common_save_failed);
    }

    @Override
    public void showGetFailed() {
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void showIP(String s) {
        mIp = s;
    }

    @Override
    public void toNextActivity(Class activityName) {

    }

    /**
     * This is an instance field, so it already holds 2001 before initView uses it.
     */
    private int REQUEST_CODE = 2001;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true and turns false at the first denied entry, so any denial fails the check. An
        // empty grantResults array counts as granted.
        boolean result = true;
        for (int i : grantResults) {
            result = !(i == PackageManager.PERMISSION_DENIED);
            if (!result)
                break;
        }
        if (result) {
            if (requestCode == REQUEST_CODE) {
                mMac = Utils.getConnectedWifiMacAddress(mContext);
                LogUtil.i(TAG, "ip=" + mIp + " mac=" + mMac);
                presenter.getConnectInfo(mMac);
            }
        }
    }
}

/*
 * Shows the device assistant screen and lets the user point the assistant at this phone's IP. On
 * create it binds views and takes an initial IP from the WLAN. Once location permission is present
 * or granted, it reads the connected WiFi MAC and asks the presenter for the current setting. The
 * presenter's callbacks then set mConnectType, and isBtnEnable turns that into the button state
 * and tip text. Pressing the helper button sends mIp, which showIP may already have replaced with
 * the address the router lists for this phone.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshNoops;

import com.obrelor.old.router.Anew.Mesh.MeshNoops.NoopsHelperContract;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.permission.PermissionUtil;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

public class NoopsycheHeplerActivity extends BaseActivity<NoopsHelperContract.noopsHelperPresenter> implements NoopsHelperContract.noopsHelperView {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.btn_helper)
    Button btnHelper;
    @BindView(R.id.tv_access_tip)
    TextView tvAccessTip;

    private String mIp = "";
    private String mMac = "";
    /**
     * Both location permissions are requested together, but initView checks only the coarse one
     * before reading the MAC.
     */
    private String[] premissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Stays -1 until the router answers; isBtnEnable enables the button for any value other than 0
     * or 1.
     */
    private int mConnectType = -1;
    private Advance.DeviceAssistant mDevAss;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_noopsyche_hepler);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 权限请求码
     */
    private int REQUEST_CODE = 2001;

    private void initView() {
        tvBarMenu.setVisibility(View.INVISIBLE);
        tvTitleName.setText(R.string.mesh_setting_device_assistant);
        mIp = Utils.getWlanCurrentIp();
        // Without the permission, the MAC lookup and the presenter call wait for
        // onRequestPermissionsResult.
        if (PermissionUtil.hasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mMac = Utils.getConnectedWifiMacAddress(mContext);
            LogUtil.i(TAG, "ip=" + mIp + " mac=" + mMac);
            presenter.getConnectInfo(mMac);
            showLoadingDialog();

        } else {
            //没有权限的时候获取权限
            PermissionUtil.requestPermissions(this, premissions, REQUEST_CODE);
        }
    }


    @OnClick({R.id.iv_gray_back, R.id.btn_helper})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.btn_helper:
                // The save popup opened here is closed by showSetSuccess or setFailed, each with
                // its own message.
                presenter.setConnectInfo(mIp);
                PopUtil.showSavePop(mContext, R.string.common_saving);
                break;
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void setPresenter(NoopsHelperContract.noopsHelperPresenter persenter) {

    }

    @Override
    protected void initPresenter() {
        presenter = new NoopsHelperPresenter(this);
    }

    /**
     * Maps the connect type to the UI. Types 0 and 1 both disable the button but show different
     * tip strings; any other value enables it and hides the tip.
     */
    private void isBtnEnable() {
        if (mConnectType == 0) {//android路由器登录访问的
            btnHelper.setEnabled(false);
            tvAccessTip.setVisibility(View.VISIBLE);
            tvAccessTip.setText(R.string.mesh_setting_device_assistant_remote_tip_android);
        } else if (mConnectType == 1) {
            btnHelper.setEnabled(false);
            tvAccessTip.setVisibility(View.VISIBLE);//WIFI全频段 信息展示
            tvAccessTip.setText(R.string.mesh_setting_device_assistant_connect_24g_tip);
        } else {
            btnHelper.setEnabled(true);
            tvAccessTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showConnectInfo(Advance.DeviceAssistant deviceAssistant) {
        if (!isFinishing()) {
            mDevAss = deviceAssistant;
            mConnectType = mDevAss.getConntype();
            LogUtil.i(TAG, "----------" + mConnectType);
            hideLoadingDialog();
            isBtnEnable();
        }
    }

    @Override
    public void showSetSuccess() {
        // After a successful save the type is set to 1, which disables the button and shows the
        // mesh_setting_device_assistant_connect_24g_tip text.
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
    public void showIP(String ip) {
        mIp = ip;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        for (int grantResult : grantResults) {
            // -1 is PackageManager.PERMISSION_DENIED, and a single denial is enough to skip the
            // MAC lookup.
            if (grantResult == -1) {
                hasPermissionDismiss = true;
                break;
            }
        }

        //所有权限都已允许
        if (!hasPermissionDismiss) {
            if (requestCode == REQUEST_CODE) {
                mMac = Utils.getConnectedWifiMacAddress(mContext);
                LogUtil.i(TAG, "ip=" + mIp + " mac=" + mMac);
                presenter.getConnectInfo(mMac);
            }
        }
    }
}

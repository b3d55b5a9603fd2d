/*
 * Shows whether the device assistant can be used from this phone and lets the user save an IP to
 * it. On start it reads the current WLAN IP as a default, handles the location permission, then
 * asks the presenter for the assistant config using the MAC from Utils.getConnectedWifiMacAddress.
 * The presenter answers through the view callbacks: showConnectInfo sets mConnectType, which
 * isBtnEnable turns into an enabled or disabled button plus a tip, and showIP replaces the IP that
 * a button press sends. A save opens a saving popup, which showSetSuccess or setFailed closes.
 */
package com.obrelor.old.router.Anew.Mesh.MeshNoops;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.MsActivityNoopsycheHeplerBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

public class NoopsycheHeplerActivity extends BaseActivity<NoopsHelperContract.noopsHelperPresenter> implements NoopsHelperContract.noopsHelperView , View.OnClickListener {

    /**
     * IP sent when the button is pressed; it starts as the WLAN IP and showIP replaces it when the
     * presenter finds this phone in the host list.
     */
    private String mIp = "";
    private String mMac = "";
    private String[] premissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Connection type from the assistant config. It stays -1 until the config arrives, and
     * isBtnEnable treats -1 like any value other than 0 or 1, which enables the button.
     */
    private int mConnectType = -1;
    /**
     * Only a permission result carrying this code triggers a new config request in
     * onRequestPermissionsResult.
     */
    private int REQUEST_CODE = 2001;
    private Advance.DeviceAssistant mDevAss;
    private MsActivityNoopsycheHeplerBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=MsActivityNoopsycheHeplerBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.header.tvTitleName.setText(R.string.mesh_setting_device_assistant);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.btnHelper.setOnClickListener(this);
        mIp = Utils.getWlanCurrentIp();
        // false means that an automatic denial still leads to the config request.
        checkPositionAndRequest(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.iv_gray_back) {
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.btn_helper) {
            // Sends whatever IP mIp holds at this moment; the popup opened next is closed by
            // showSetSuccess or setFailed.
            presenter.setConnectInfo(mIp);
            PopUtil.showSavePop(mContext,R.string.common_saving);
        }
    }

    private void isBtnEnable() {
        // Type 0 disables the button and shows three numbered tips. The clickable part runs the
        // permission flow in click mode, so a permanently denied permission sends the user to the
        // settings page.
        if (mConnectType == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("1.").append(getString(R.string.mesh_setting_device_assistant_remote_tip_ios)).append("\n")
                    .append("2.").append(getString(R.string.mesh_setting_device_assistant_remote_tip_ios_position)).append("\n")
                    .append("3.").append(getString(R.string.mesh_setting_device_assistant_remote_tip_phone_position));
            mBinding.btnHelper.setEnabled(false);
            mBinding.tvAccessTip.setVisibility(View.VISIBLE);
            mBinding.tvAccessTip.setText(sb.toString());
            new MyClickText(mContext, mBinding.tvAccessTip, sb.toString(), getString(
                    R.string.mesh_setting_device_assistant_remote_tip_ios_position_click)).setUnderline(false)
                    .setColor(com.obrelor.old.router.R.color.sim_error_click_text_color)
                    .setItextClick(() -> checkPositionAndRequest(true));

        } else if (mConnectType == 1) {//提示不支持连接2.4G设备
            mBinding.btnHelper.setEnabled(false);
            mBinding.tvAccessTip.setVisibility(View.VISIBLE);
            mBinding.tvAccessTip.setText(R.string.mesh_setting_device_assistant_connect_24g_tip);
        } else {
            mBinding.btnHelper.setEnabled(true);
            mBinding.tvAccessTip.setVisibility(View.GONE);
        }
    }

    private void checkPositionAndRequest(boolean isClick) {
        // Not every path loads the config. A partial grant does nothing, and an automatic denial
        // loads anyway. A denial after a click loads only when the denial was permanent and the
        // user grants the permission on the settings page.
        if (XXPermissions.isGranted(this, premissions)) {
            getConnectInfoRequest();
        } else {
            XXPermissions.with(this)
                    .permission(premissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                getConnectInfoRequest();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (isClick) {
                                if (never) {
                                    XXPermissions.startPermissionActivity(NoopsycheHeplerActivity.this, premissions, () -> {
                                        if (XXPermissions.isGranted(NoopsycheHeplerActivity.this, premissions)) {
                                            getConnectInfoRequest();
                                        }
                                    });
                                }
                            } else {
                                getConnectInfoRequest();
                            }
                        }
                    });
        }
    }

    private void getConnectInfoRequest() {
        // The MAC is read again on each request. The loading dialog opened here is closed by
        // showConnectInfo or showGetFailed.
        mMac = Utils.getConnectedWifiMacAddress(mContext);
        LogUtil.i("66666666", "three: ip=" + mIp + " mac=" + mMac);
        presenter.getConnectInfo(mMac);
        showLoadingDialog();
    }

    @Override
    public void showConnectInfo(Advance.DeviceAssistant devAss) {
        // A reply that arrives while the screen is finishing is ignored, and the loading dialog is
        // not touched.
        if (isFinishing())
            return;
        mDevAss = devAss;
        mConnectType = devAss.getConntype();
        LogUtil.i(TAG, "----------" + mConnectType);
        hideLoadingDialog();
        isBtnEnable();
    }

    @Override
    public void showSetSuccess() {
        // After a successful save the type is forced to 1, which disables the button and shows the
        // type-1 tip.
        mConnectType = 1;
        isBtnEnable();
        PopUtil.hideSavePop(true,R.string.common_save_success);
    }

    @Override
    public void setFailed() {
        PopUtil.hideSavePop(false,R.string.common_save_failed);
    }

    @Override
    public void showGetFailed() {
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }


    @Override
    public void showIP(String ip) {
        // The presenter passes only non-empty IPs, so mIp keeps the WLAN IP when no host matched.
        mIp = ip;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // isAllow becomes true if any single result is not denied; for example, results {denied,
        // granted} count as allowed. The config is then requested again without the loading
        // dialog.
        boolean isAllow = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_DENIED) {
                isAllow = true;
            }
        }
        if (isAllow && requestCode == REQUEST_CODE) {
            mMac = Utils.getConnectedWifiMacAddress(mContext);
            LogUtil.i(TAG, "ip=" + mIp + " mac=" + mMac);
            presenter.getConnectInfo(mMac);
        }
    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    @Override
    public void setPresenter(NoopsHelperContract.noopsHelperPresenter presenter) {

    }

    @Override
    protected void initPresenter() {
        // The presenter keeps this activity as its view and calls back into the show methods
        // above.
        presenter = new NoopsHelperPresenter(this);
    }

    @Override
    public void toNextActivity(Class cls) {

    }
}

/*
 * Shows one toggle for the router's high-device mode, loads its current state through the
 * presenter and saves a change as status 1 or 0. Loading starts in onCreate and ends in
 * getModelSuccess or getModelError. A toggle tap shows a saving popup and ends in setModelSuccess
 * or setModelError. mStatus holds the last known device state, so code-driven setChecked calls do
 * not trigger a save.
 */
package com.obrelor.old.router.Anew.Mesh.MeshHighDevice;
import com.obrelor.router.network.net.NetWorkUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class HighDeviceModelActivity extends BaseActivity<HighDeviceModelContract.highDevModelPresenter> implements HighDeviceModelContract.highDevModelView {
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.mesh_high_dev_switch)
    ToggleButton meshHighDevSwitch;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Last state the device reported or the user chose. onCheckedChanged compares against it so
     * that only a real change sends a request.
     */
    private boolean mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_high_device_model);
        ButterKnife.bind(this);
        initView();
        showLoadingDialog();
        // Starts the load chain. The presenter first reads the WLAN config, which updates the
        // dual-band flag, and then reads the high-device config, so the enable rule in
        // getModelSuccess sees that flag.
        presenter.getWlanCfg();
    }

    private void initView() {
        tvTitleName.setText(R.string.mesh_setting_volueme);
        tvBarMenu.setVisibility(View.INVISIBLE);
        showLoadingDialog();
    }

    @OnClick(R.id.iv_gray_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
        }
    }

    @OnCheckedChanged(R.id.mesh_high_dev_switch)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // getModelSuccess and setModelError set mStatus before calling setChecked, so isChecked
        // already equals it and no save is sent. For example, a loaded status 1 sets mStatus to
        // true, and setChecked(true) then arrives here with no difference.
        if (mStatus != isChecked && !isFinishing()) {
            mStatus = isChecked;
            PopUtil.showSavePop(mContext, R.string.common_saving);
            presenter.setHighDevModel(mStatus ? 1 : 0);

        }
    }

    @Override
    protected void initPresenter() {
        presenter = new HighDeviceModelPresenter(this);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(HighDeviceModelContract.highDevModelPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }


    @Override
    public void getModelError() {
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }

    @Override
    public void getModelSuccess(Advance.HighDeviceConfig highDeviceConfig) {
        if (!isFinishing()) {
            hideLoadingDialog();
            // Only status 1 counts as on; any other value shows the switch as off.
            mStatus = highDeviceConfig.getStatus() == 1;
            meshHighDevSwitch.setChecked(mStatus);
            NetWorkUtils.getInstence().setHighModeOpen(mStatus);
            if (NetWorkUtils.getInstence().isHasDual()) {
                tvTips.setVisibility(View.VISIBLE);
                // On dual-band devices the switch is disabled while the mode is off and
                // isCloseDual is set, which the presenter sets when double-band blend is reported
                // off. If the mode is already on, the switch stays enabled so it can be turned
                // off.
                if (!mStatus && NetWorkUtils.getInstence().isCloseDual()) {
                    meshHighDevSwitch.setEnabled(false);
                } else {
                    meshHighDevSwitch.setEnabled(true);
                }
            } else {
                tvTips.setVisibility(View.GONE);
            }
            hideLoadingDialog();
        }
    }

    @Override
    public void setModelSuccess() {
        if (!isFinishing()) {
            PopUtil.hideSavePop(true, R.string.common_save_successfully);
        }
    }

    @Override
    public void setModelError(int code) {
        if (!isFinishing()) {
            // Hides the save popup without the success message. mStatus and the switch go back to
            // the saved value.
            PopUtil.hideSavePop();
            mStatus = !mStatus;
            meshHighDevSwitch.setChecked(mStatus);
        }
    }
}

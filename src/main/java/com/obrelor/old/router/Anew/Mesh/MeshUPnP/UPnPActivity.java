/*
 * Shows and toggles the router's UPnP setting with one switch. onCreate asks the presenter for the
 * current config, and showGetSuccess copies its status into mChecked, the state the switch wants,
 * and status, the state the router last confirmed. Each user toggle updates mChecked and calls
 * upLoadData, which keeps at most one set request pending. On success status takes the sent value
 * and, if the switch moved meanwhile, the newer state is sent; on failure the switch is put back
 * to status.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUPnP;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.MeshActivityUpnpsettingBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal2302Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class UPnPActivity extends BaseActivity<UPnPContract.upnpPresenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, UPnPContract.upnpView {
    private boolean isFirst = true;
    private boolean mChecked;
    /**
     * Last config sent; showSetSuccess reads its status as the newly confirmed state.
     */
    private Advance.UPnPCfg uPnPCfg;
    private boolean status;
    private boolean isSend = true;

    private MeshActivityUpnpsettingBinding mBinding ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MeshActivityUpnpsettingBinding.inflate(getLayoutInflater()) ;
        setContentView(mBinding.getRoot()) ;
        initView();
        presenter.getUpnp();
    }


    private void initView() {
        mBinding.header.headerTitle.setText(getString(R.string.mesh_setting_upnp));
        mBinding.header.btnBack.setVisibility(View.VISIBLE);
        mBinding.header.tvSave.setVisibility(View.GONE);
        mBinding.header.btnBack.setOnClickListener(this);
        mBinding.meshUpnpSwitch.setOnCheckedChangeListener(this);
    }


    @Override
    protected void initPresenter() {
        presenter = new UPnPPresenter(this);
    }

    @Override
    public void setPresenter(UPnPContract.upnpPresenter presenter) {

    }

    @Override
    public void showGetSuccess(Protocal2302Parser config) {
        if (isFinishing()) return;
        // mChecked is set before setChecked, so the listener sees no change and the loaded value
        // is not sent back.
        mChecked =status =config.getuPnPCfg().getStatus();
        mBinding.meshUpnpSwitch.setChecked(status);
    }

    @Override
    public void showSetSuccess() {
        if (!isFinishing()) {
            isSend=true;
            // Example: switch turned on sends true, then off while pending sets mChecked false
            // without sending; on success status is true, differs from mChecked, so false is sent.
            status = uPnPCfg.getStatus();
            PopUtil.hideSavePop(true, R.string.common_save_success);
            if (mChecked != status) {
                upLoadData();
            }
        }
    }

    @Override
    public void showSetFailed(int failed) {
        if (!isFinishing()) {
            isSend=true;
            PopUtil.hideSavePop();
            CustomToast.ShowCustomToast(R.string.router_usb_operation_failed_tip);
            // Restoring mChecked first makes the following setChecked a no-op for
            // onCheckedChanged, so the revert triggers no upload.
            mChecked = status;
            mBinding.meshUpnpSwitch.setChecked(status);
        }
    }

    @Override
    public void showFailed(int failed) {

    }

    @Override
    public void ErrorHandle(int error) {

    }

    @Override
    public void toNextActivity(Class targetActivity) {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == com.obrelor.old.router.R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Programmatic setChecked calls land here too; comparing with mChecked filters those
        // already recorded.
        if (mChecked != isChecked) {
            if (!isFinishing()) {
                mChecked = isChecked;
                upLoadData();
            }
        }
    }

    private void upLoadData() {
        // The timestamp is taken from the phone clock in milliseconds at the moment the request is sent.
        // Only one set request is in flight at a time. isSend is restored on success or failure,
        // and a toggle made while a request is pending updates mChecked and is sent once it succeeds.
        if (isSend){
            isSend=false;
            uPnPCfg= Advance.UPnPCfg.newBuilder().setStatus(mChecked).setTimestamp(System.currentTimeMillis()).build();
            presenter.setUpnp(uPnPCfg);
            PopUtil.showSavePop(mContext,R.string.common_saving);
        }
    }
}

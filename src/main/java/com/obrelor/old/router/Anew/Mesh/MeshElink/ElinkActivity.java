/*
 * Shows an e-Link on/off switch and keeps it in step with a presenter. A user toggle shows a
 * saving pop-up and sends 1 or 0 through the presenter. The status the presenter reports is
 * written back to the switch, and the success or error result closes the pop-up. The shared
 * mStatus flag tells user toggles apart from programmatic ones.
 */
package com.obrelor.old.router.Anew.Mesh.MeshElink;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.MsActivityElinkBinding;

public class ElinkActivity extends BaseActivity<ElinkContract.elinkPresenter> implements CompoundButton.OnCheckedChangeListener, ElinkContract.elinkView, View.OnClickListener {
    private MsActivityElinkBinding mBinding;
    /**
     * Last known switch state. Each checked-change callback is compared against it, so only a real
     * change sends a request.
     */
    private boolean mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=MsActivityElinkBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        mBinding.header.btnBack.setVisibility(View.VISIBLE);
        mBinding.header.headerTitle.setText("e-Link");
        mBinding.meshElinkSwitch.setOnCheckedChangeListener(this);
        mBinding.header.btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_back){
            onBackPressed();
        }
    }

    @Override
    public void setPresenter(ElinkContract.elinkPresenter presenter) {

    }

    @Override
    protected void initPresenter() {
        presenter = new ElinkPresenter(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A programmatic setChecked from showElinkStatus arrives with isChecked already equal to
        // mStatus. It is dropped here, so it does not loop back into another save.
        if(mStatus != isChecked && !isFinishing()){
            mStatus = isChecked;
            PopUtil.showSavePop(mContext, com.obrelor.resource.R.string.common_saving);
            presenter.setElinkStatus(mStatus?1:0);
        }
    }

    @Override
    public void showElinkStatus(int status) {
        // mStatus is updated before setChecked, so the resulting onCheckedChanged callback sees no
        // change. Status 1 means on and any other value means off.
        mStatus = status==1;
        if(!isFinishing()){
            mBinding.meshElinkSwitch.setChecked(mStatus);
        }
    }

    @Override
    public void setResultOk() {
        if(!isFinishing()){
            PopUtil.hideSavePop(true, com.obrelor.resource.R.string.common_save_success);
        }
    }

    @Override
    public void setResultError(int status) {
        // Closes the pop-up without the success message. The status code is not used.
        PopUtil.hideSavePop();
    }

    @Override
    public void showElinkError(int errorCode) {

    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    @Override
    public void toNextActivity(Class target) {

    }
}

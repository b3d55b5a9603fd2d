/*
 * Shows a toggle for the elink feature and saves changes through ElinkPresenter, which is built
 * with this activity as its view. When the user toggles, a saving popup appears and the presenter
 * sends 1 or 0; the presenter's result then closes the popup. The field mStatus holds the last
 * known switch state. A checked change that matches it, such as the one caused by showElinkStatus,
 * does not trigger a save.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshElink;

import com.obrelor.old.router.Anew.Mesh.MeshElink.ElinkContract;
import com.obrelor.old.router.Anew.Mesh.MeshElink.ElinkPresenter;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

public class ElinkActivity extends BaseActivity<ElinkContract.elinkPresenter> implements CompoundButton.OnCheckedChangeListener, ElinkContract.elinkView {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.mesh_elink_switch)
    ToggleButton mElinkSwitch;
    /**
     * Compared in onCheckedChanged to tell user toggles apart from programmatic ones.
     */
    private boolean mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_elink);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        btnBack.setVisibility(View.VISIBLE);
        headerTitle.setText(R.string.mesh_setting_e_link);
        mElinkSwitch.setOnCheckedChangeListener(this);

    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new ElinkPresenter(this);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(ElinkContract.elinkPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Example: with mStatus false, a tap to on gives isChecked true, so mStatus becomes true
        // and 1 is sent. A later setChecked(true) then finds no difference and sends nothing.
        if (mStatus != isChecked&&!isFinishing()){
            mStatus=isChecked;
            PopUtil.showSavePop(mContext, R.string.common_saving);
            presenter.setElinkStatus(mStatus?1:0);
        }

    }

    @Override
    public void showElinkStatus(int mSwitch) {
        // Any value other than 1 is shown as off. mStatus is updated before setChecked, so the
        // listener sees no change and does not save again.
        mStatus =mSwitch==1;
        if (!isFinishing()){
            mElinkSwitch.setChecked(mStatus);
        }

    }

    @Override
    public void showElinkError(int respcode) {

    }

    @Override
    public void setResultOk() {
        if (!isFinishing())
        PopUtil.hideSavePop(true,R.string.common_save_successfully);

    }

    @Override
    public void setResultError(int respcode) {
        // Unlike setResultOk, this closes the popup without a finishing check and passes no
        // message.
        PopUtil.hideSavePop();
    }
}

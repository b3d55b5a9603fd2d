/*
 * Drives a single toggle that turns mesh fast roaming on or off on the router. On creation it
 * binds the views, attaches listeners and asks the presenter for the current state, which comes
 * back through showRoamingStatus. A user toggle sends a WlanRoaming message with the new state
 * through the presenter, and setResultOk or setResultError closes the saving popup. The field
 * mStatus is shared by these callbacks to tell user toggles apart from changes the code makes
 * itself.
 */
package com.obrelor.old.router.Anew.Mesh.MeshRoaming;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

public class FastRoamingActivity extends BaseActivity<FastRoamingContract.fastRoamingPresenter>
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener ,FastRoamingContract.fastRoamingView{

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.mesh_roaming_switch)
    ToggleButton meshRoamingSwitch;

    /**
     * Last state known or sent; onCheckedChanged compares against it so that only real changes
     * trigger an upload.
     */
    private boolean mStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_fast_roaming);
        ButterKnife.bind(this);
        initValues();
        // The switch shows its layout default until the presenter answers through
        // showRoamingStatus.
        presenter.getRoamingStatus();
    }

    private void initValues() {
        headerTitle.setText(R.string.mesh_setting_fast_roaming);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        meshRoamingSwitch.setOnCheckedChangeListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.btn_back:
                finish();
                break;
        }

    }

    @Override
    protected void initPresenter() {
        presenter = new FastRoamingPresenter(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Setting the switch from code also fires this listener, so the comparison with mStatus
        // stops programmatic changes from being sent back; the isFinishing check skips work while
        // the screen is closing.
        if (mStatus!=isChecked && !isFinishing()){
            mStatus = isChecked;
            // The saving popup stays up until setResultOk or setResultError hides it.
            PopUtil.showSavePop(mContext,R.string.common_saving);
            upLoadData();
        }
    }

    private void upLoadData() {
        // Sends the whole requested state, stamped with the current time in milliseconds.
        Wlan.WlanRoaming roaming = Wlan.WlanRoaming.newBuilder()
                .setEnable(mStatus)
                .setTimestamp(System.currentTimeMillis())
                .build();
        presenter.setRoamingStatus(roaming);
    }

    @Override
    public void showRoamingStatus(boolean enable) {
        // mStatus is updated before setChecked so the listener sees no difference and does not
        // upload again.
        mStatus = enable;
        if (!isFinishing())
            meshRoamingSwitch.setChecked(mStatus);
    }

    @Override
    public void setResultOk() {
        if (!isFinishing())
            PopUtil.hideSavePop(true,R.string.common_save_successfully);
    }

    @Override
    public void setResultError(int code) {
        // Example: the user turns roaming on, so mStatus goes from false to true; on failure
        // showRoamingStatus(false) resets mStatus and unchecks the switch without sending another
        // request.
        PopUtil.hideSavePop();
        // The device did not apply the change, so the switch goes back to the previous state.
        showRoamingStatus(!mStatus);
    }

    @Override
    public void showRoamingError(int code) {

    }

    @Override
    public void setPresenter(FastRoamingContract.fastRoamingPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }
}

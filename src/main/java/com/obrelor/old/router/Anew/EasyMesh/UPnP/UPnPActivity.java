/*
 * Shows and edits the router's UPnP on/off setting with one toggle. onCreate shows a loading
 * dialog and asks the presenter for the current configuration. showGetSuccess loads the returned
 * status into mChecked and the switch, and showFailed reports a read failure. A user flip goes
 * through changeSwitch to upLoadData, which builds a timestamped UPnPCfg and hands it to the
 * presenter behind a saving pop-up that showSetSuccess or showSetFailed closes. The four result
 * callbacks return early once the activity is finishing.
 */
package com.obrelor.old.router.Anew.EasyMesh.UPnP;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal2302Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class UPnPActivity extends EasyMeshBaseActivity<UPnPPresenter> implements UPnPContract.IView{

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.upnp_switch)
    ToggleButton mSwitch;

    private Advance.UPnPCfg uPnPCfg;
    private boolean isFirst = true;
    /**
     * True when no save is pending. While it is false, upLoadData still stores the new state in
     * uPnPCfg but sends nothing, so a flip made during a pending save is not sent by itself.
     */
    private boolean isSend = true;
    private boolean status;
    /**
     * Last state applied to the switch, whether by the user or by the loaded configuration.
     * showGetSuccess sets it before calling setChecked, so the listener call that follows sees an
     * equal value in changeSwitch and no save is sent for the loaded state.
     */
    private boolean mChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_upnp);
        ButterKnife.bind(this);
        initView();
        showLoadingDialog();
        presenter.getUpnp();
    }

    private void initView() {
        mTvTitle.setText(R.string.em_setting_box_upnp);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mSwitch.setOnCheckedChangeListener(this::changeSwitch);
    }

    private void changeSwitch(CompoundButton buttonView, boolean isChecked) {
        if (mChecked == isChecked || isFinishing())
            return;
        mChecked = isChecked;
        upLoadData();
    }

    @Override
    protected void initPresenter() {
        presenter = new UPnPPresenter(this);
    }


    @Override
    public void showGetSuccess(Protocal2302Parser protocal2302Parser) {
        if (isFinishing()){
            return;
        }
        hideLoadingDialog();
        status = protocal2302Parser.getuPnPCfg().getStatus();
        mChecked = status;
        mSwitch.setChecked(mChecked);
    }

    @Override
    public void showSetSuccess() {
        if (isFinishing()){
            return;
        }
        isSend = true;
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
    }

    @Override
    public void showFailed(int ErrorCode) {
        if (isFinishing()){
            return;
        }
        hideLoadingDialog();
        // Only the read path ends here, so the toast always uses the read-failure text.
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    @Override
    public void showSetFailed(int ErrorCode) {
        if (isFinishing()){
            return;
        }
        hideLoadingDialog();
        // Clearing the pending flag lets the next flip send again.
        isSend = true;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(UPnPContract.IPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    private void upLoadData() {
        uPnPCfg = Advance.UPnPCfg.newBuilder()
                .setStatus(mChecked)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // Only one save request at a time; isSend is reset by the set callbacks.
        if (isSend) {
            isSend = false;
            PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            presenter.setUpnp(uPnPCfg);
        }
    }

}

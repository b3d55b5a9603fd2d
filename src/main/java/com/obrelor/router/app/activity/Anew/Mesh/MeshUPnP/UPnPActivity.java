/*
 * Lets the user switch the router's UPnP feature on or off and saves each change right away. The
 * current state is fetched through presenter.getUpnp and shown on the switch. Toggling the switch
 * builds a UPnPCfg and sends it with presenter.setUpnp. Three flags keep the switch and the router
 * in step: status is the router's last confirmed state, mChecked is the state the user wants, and
 * isSend is true while no save is in flight.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshUPnP;

import com.obrelor.old.router.Anew.Mesh.MeshUPnP.UPnPContract;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal2302Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class UPnPActivity extends BaseActivity<UPnPContract.upnpPresenter> implements
        View.OnClickListener, ToggleButton.OnCheckedChangeListener, UPnPContract.upnpView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.mesh_upnp_switch)
    ToggleButton upnpSwtich;

    /**
     * The last config sent. showSetSuccess copies its status, because the reply does not carry the
     * state.
     */
    private Advance.UPnPCfg uPnPCfg;
    private boolean status;
    private boolean mChecked;

    private boolean isFirst = true;
    /**
     * Starts true so that the first toggle can send. It is false from a send until showSetSuccess
     * or showSetFailed.
     */
    private boolean isSend = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_upnpsetting);
        ButterKnife.bind(this);
        // The fetch starts before initView attaches the switch listener.
        presenter.getUpnp();
        initView();
    }

    private void initView() {
        headerTitle.setText(R.string.mesh_setting_upnp);
        btnBack.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);

        btnBack.setOnClickListener(this);
        upnpSwtich.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initPresenter() {
        presenter = new UPnPPresenter(this);
    }

    @Override
    public void setPresenter(UPnPContract.upnpPresenter persenter) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showGetSuccess(Protocal2302Parser parser) {
        if (isFinishing())
            return;
        status = parser.getuPnPCfg().getStatus();
        // mChecked is set before setChecked, so onCheckedChanged sees no difference and does not
        // send back the state just loaded.
        mChecked = status;
        upnpSwtich.setChecked(status);

    }

    @Override
    public void showSetSuccess() {
        if (!isFinishing()){
            isSend = true;
            // The router now holds the value that was sent, which may already differ from the
            // switch.
            status = uPnPCfg.getStatus();
            PopUtil.hideSavePop(true, R.string.common_save_successfully);
            // Example: the user turns UPnP on, and a save of true starts. Before it answers, the
            // user turns it off, so mChecked becomes false but nothing is sent. On success, status
            // is true and differs from mChecked, so false is sent next.
            if (mChecked != status) {
                upLoadData();
            }
        }
    }

    @Override
    public void showSetFailed(int code) {
        if (!isFinishing()) {
            isSend = true;
            PopUtil.hideSavePop();
            CustomToast.ShowCustomToast(R.string.common_modify_failed);
            // Reverting mChecked first makes the setChecked call below a no-op for
            // onCheckedChanged. The switch snaps back to the router's state without sending again.
            mChecked = status;
            upnpSwtich.setChecked(status);
        }
    }


    @Override
    public void showFailed(int code) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // This filters out setChecked calls that only mirror the state the code already knows.
        if (mChecked != isChecked && !isFinishing()) {
            mChecked = isChecked;
            upLoadData();
        }
    }

    /**
     * While a save is pending, further toggles still update mChecked; the last state is sent once
     * that save succeeds.
     */
    private void upLoadData() {
        if (isSend) {
            isSend = false;
            // The timestamp is the current wall-clock time in milliseconds. It is sent along with
            // the chosen state.
            uPnPCfg = Advance.UPnPCfg.newBuilder().setStatus(mChecked).setTimestamp(System.currentTimeMillis()).build();
            presenter.setUpnp(uPnPCfg);
            // The saving popup is closed by showSetSuccess or showSetFailed.
            PopUtil.showSavePop(mContext, R.string.common_saving);
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }


}

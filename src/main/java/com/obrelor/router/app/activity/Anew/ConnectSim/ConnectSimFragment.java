/*
 * Hosts the SIM card screen as a fragment. It creates a ConnectSimPresenter for itself unless
 * setPresenter already supplied one, and starts the presenter on each resume. showMobileData swaps
 * the status panel for the data panel and asks the presenter for LTE data. The
 * getMobileDataSuccess callback receives the reply but leaves the views unchanged.
 */
package com.obrelor.router.app.activity.Anew.ConnectSim;

import com.obrelor.old.router.Anew.ConnectSim.ConnectSimPresenter;
import com.obrelor.old.router.Anew.ConnectSim.MobileLteData;

import com.obrelor.old.router.Anew.ConnectSim.ConnectSimContract;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.view.CircleProgressView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

public class ConnectSimFragment extends BaseFragment implements ConnectSimContract.IView {

    @BindView(R.id.tv_sim_status_tip)
    TextView mTvSimStatus;
    @BindView(R.id.sim_mobile_data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.sim_status_error_layout)
    LinearLayout mStatusLayout;
    @BindView(R.id.iv_sim_detect_result)
    ImageView mIvResult;
    @BindView(R.id.tv_sim_detect_result)
    TextView mTvResult;
    @BindView(R.id.tv_sim_detect_tip)
    TextView mTvTip;
    @BindView(R.id.circle_progress)
    CircleProgressView mCircleProgress;

    //4G
    private UcMSystem.proto_lte_traffic lte_traffic;
    private UcMWan.proto_sim_status sim_status;

    private ConnectSimContract.IPresenter presenter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_connected_sim;
    }

    @Override
    public void ErrorHandle(int respCode) {

    }

    @Override
    public void toNextActivity(Class Activity) {
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // Created before super.onActivityCreated so the presenter already exists when the base
        // class's onActivityCreated runs; a presenter injected through setPresenter is kept.
        if (presenter == null)
            presenter = new ConnectSimPresenter(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // ConnectSimPresenter.start is empty, so with the default presenter this call has no
            // effect.
            presenter.start();
        }
    }

    @Override
    public void setPresenter(ConnectSimContract.IPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Needs presenter to be set, which onActivityCreated ensures; the data arrives later through
     * getMobileDataSuccess.
     */
    private void showMobileData() {
        mDataLayout.setVisibility(View.VISIBLE);
        mStatusLayout.setVisibility(View.GONE);
        presenter.getMobileLte();
    }

    @Override
    public void getMobileDataSuccess(MobileLteData lteData) {

    }
}

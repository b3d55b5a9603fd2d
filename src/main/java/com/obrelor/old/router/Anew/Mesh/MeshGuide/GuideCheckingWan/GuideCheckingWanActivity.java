/*
 * Shows the WAN detection step of the mesh setup guide and serves as the view for
 * CheckingWanPresenter. It binds its widgets with ButterKnife and hides the header's back and save
 * buttons. It switches between a spinning checking state and a failed state that offers a re-check
 * button and a link to choose another connection method. The presenter drives it. It either opens
 * the WAN configuration screen with the detected mode and port settings, or opens another guide
 * screen by class.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideCheckingWan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.RotateImageView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuideCheckingWanActivity extends BaseActivity<CheckingWanContract.checkingWanPresenter> implements CheckingWanContract.checkingWanView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.img_guide_checking_wan)
    ImageView mCheckWan;
    @BindView(R.id.iv_rotate)
    RotateImageView ivRotate;
    @BindView(R.id.iv_net_break)
    ImageView ivNetBreak;
    @BindView(R.id.text_checking_type)
    TextView textCheckingType;
    @BindView(R.id.tv_help_tip)
    TextView tvHelpTip;
    @BindView(R.id.btn_check_again)
    Button btnCheckAgain;
    @BindView(R.id.tv_other_mode)
    TextView tvOtherMode;

    /**
     * Extra keys that the WAN configuration screen must use to read the mode and port settings.
     */
    private final String NET_MODE = "mode";
    private final String WAN_DATA = "data";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_checking_wan);
        ButterKnife.bind(this);

        initValues();
    }

    /**
     * Back is hidden and onBackPressed only shows a toast, so the user cannot leave this step by
     * going back.
     */
    private void initValues() {
        headerTitle.setText(R.string.common_internet_title);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initPresenter() {
        // The presenter is created here with this activity as its view, which is why setPresenter
        // is left empty.
        presenter = new CheckingWanPresenter(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_check_again, R.id.tv_other_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_check_again:
                //重新检测
                showCheckedView(true);
                // Calls getConnecType rather than start(), so the check restarts even while the
                // presenter still marks a poll as running.
                presenter.getConnecType();
                break;
            case R.id.tv_other_mode:
                // Lets the user pick the connection method by hand instead of waiting for
                // detection.
                toNextActivity(GuideChooseNetActivity.class);
                break;

        }
    }

    /**
     * 显示检测页
     *
     * @param isChecking
     */
    private void showCheckedView(boolean isChecking) {
        // Skipped once the activity is finishing, since presenter timers can still call back after
        // that.
        if (!isFinishing()) {
            // true gives the checking state, with the spinner shown and the buttons hidden; false
            // gives the failed state, with the re-check button, the other-mode link and the
            // broken-net icon.
            tvHelpTip.setText(isChecking ? R.string.mesh_guide_detect_detail : R.string.mesh_checking_wan_detail_tip);
            textCheckingType.setText(isChecking ? R.string.guide_checking_title : R.string.mesh_guide_detected_none_type_android);
            mCheckWan.setImageResource(isChecking ? R.mipmap.mesh_guide_checking_wan : R.mipmap.ic_net_globe);
            btnCheckAgain.setVisibility(isChecking ? View.GONE : View.VISIBLE);
            tvOtherMode.setVisibility(isChecking ? View.GONE : View.VISIBLE);
            ivNetBreak.setVisibility(isChecking ? View.GONE : View.VISIBLE);
            ivRotate.setVisibility(isChecking ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPresenter(CheckingWanContract.checkingWanPresenter persenter) {

    }

    @Override
    public void showRetryView() {
        showCheckedView(false);
    }

    @Override
    public void jumpToOtherActivity(int mode, Wan.WanPortCfg wanCfg) {
        Intent intent = new Intent(mContext, GuideConfigureWANActivity.class);
        // The mode is one of the presenter's codes; the port settings go in as an extra and are
        // read back under WAN_DATA.
        intent.putExtra(NET_MODE, mode);
        intent.putExtra(WAN_DATA, wanCfg);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(mContext, Activity);
        startActivity(intent);
        // Both navigation methods use the same slide-in transition and do not finish this
        // activity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }
}

/*
 * Opens the mesh guide's internet setup step. It shows six connection types and opens
 * GuideConfigureWANActivity with the matching mode code and the manual-choice flag. Back
 * navigation is removed in two ways: the back icon is hidden, and the back key shows a toast
 * instead of closing, so this screen offers no way back.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.view.CustomToast;

public class GuideNetTypeSelectActivity extends BaseActivity {
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;


    private final String NET_MODE = "mode";
    private final String MANUAL_CHOOSE = "hand"; // 手动选择
    /**
     * These are the same codes GuideChooseNetActivity uses; PPPOE here has the value 2, like ADLS
     * there.
     */
    private static final int DHCP = 0;
    private static final int STATIC = 1;
    private static final int PPPOE = 2;
    private static final int RUSSIA_PPPOE = 3;
    private static final int PPTP = 4;
    private static final int L2TP = 5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_guide_internet_type);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        tvTitleName.setText(R.string.net_inter_access);
        ivGrayBack.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the menu icon's space in the title bar.
        ivBarMenu.setVisibility(View.INVISIBLE);
    }



    @OnClick({R.id.dhcp_layout, R.id.pppoe_layout ,R.id.static_layout ,
            R.id.russia_pppoe_layout, R.id.russia_pptp_layout, R.id.russia_l2tp_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dhcp_layout:
                toNextActivity(GuideConfigureWANActivity.class, DHCP);
                break;
            case R.id.static_layout:
                toNextActivity(GuideConfigureWANActivity.class, STATIC);
                break;
            case R.id.pppoe_layout:
                toNextActivity(GuideConfigureWANActivity.class, PPPOE);
                break;
            case R.id.russia_pppoe_layout:
                toNextActivity(GuideConfigureWANActivity.class, RUSSIA_PPPOE);
                break;
            case R.id.russia_pptp_layout:
                toNextActivity(GuideConfigureWANActivity.class, PPTP);
                break;
            case R.id.russia_l2tp_layout:
                toNextActivity(GuideConfigureWANActivity.class, L2TP);
                break;
        }
    }

    /**
     * Sends only the mode and the manual-choice flag; this screen forwards no Malaysia flag or WAN
     * config.
     */
    private void toNextActivity(Class activity, int type) {
        Intent intent = new Intent(mContext, activity);
        intent.putExtra(NET_MODE, type);
        intent.putExtra(MANUAL_CHOOSE, true);
        startActivity(intent);
    }

    /**
     * super.onBackPressed is not called, so the back key only shows the unfinished-guide toast and
     * the activity stays open.
     */
    @Override
    public void onBackPressed() {
        CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);

    }
}

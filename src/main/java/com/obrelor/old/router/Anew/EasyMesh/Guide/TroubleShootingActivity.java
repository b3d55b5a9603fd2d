/*
 * Diagnosis page that shows a title, cause and advice for one setup failure, chosen by the int
 * extra KEY_TROUBLE_MODE. The mode defaults to NO_WAN when the extra is missing. The retry button
 * and the header arrow both call onBackPressed.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivityTroubleBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;

/**
 * Mesh 异常提示界面
 */
public class TroubleShootingActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    public static final String KEY_TROUBLE_MODE = "key_trouble_mode";
    /**
     * Values accepted under KEY_TROUBLE_MODE; showTroubleLayout switches on them.
     */
    public static final int CONNECT_ERROR = 3, NO_WAN = 0, NO_REMOTE_RESPONSE = 1, VALIDATION_FAILS = 2;//联网方式选择失败,没有网线，服务器无响应
    /**
     * WAN_TROUBLE and NO_NEXT have no case in showTroubleLayout, so they leave the layout's
     * default texts.
     */
    public static final int WAN_TROUBLE = 4, BRIDGE_TROUBLE = 5, DHCP_NO_RESPONSE = 6, NO_NEXT = -1;//中继状态异常

    private EmActivityTroubleBinding mBinding;
    private Intent intent;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityTroubleBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the end event in onPause under the same keys, so each visible period of the
        // page is recorded.
        StatisticUtil.statisticEventStart("page_statistics", "quick_set_net_type_check_error", getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "quick_set_net_type_check_error", getClass().getName());
    }

    private void initValues() {
        mBinding.header.tvTitleName.setText(R.string.mesh_diagnosis_title);
        mBinding.header.ivGrayBack.setVisibility(View.VISIBLE);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.meshGuideTroubleTry.setOnClickListener(this);
        mBinding.header.ivGrayBack.setOnClickListener(this);
        intent = getIntent();
        // A missing extra falls back to NO_WAN, so the no-cable texts show.
        type = intent.getIntExtra(KEY_TROUBLE_MODE, NO_WAN);
        LogUtil.i(TAG, "trouble type = " + type);
        showTroubleLayout();
    }

    private void showTroubleLayout() {
        // Each case fills the title, cause and advice views. Any value without a case leaves all
        // three at their layout defaults.
        switch (type) {
            case NO_WAN://未插网线
                mBinding.emMainTroubleTitle.setText(R.string.quick_setup_wan);
                mBinding.tvMainTroubleReason.setText(R.string.em_home_error_nocable_reason);
                mBinding.emMainTroubleSuggestion.setText(R.string.em_home_error_nocable_advice);
                break;
            case NO_REMOTE_RESPONSE://PPPoE连接服务器无响应
            // A failed server response and a failed node connection share one set of texts.
            case CONNECT_ERROR://MESH节点连接失败异常
                mBinding.emMainTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                mBinding.tvMainTroubleReason.setText(R.string.em_home_error_server_reason_pppoe);
                mBinding.emMainTroubleSuggestion.setText(R.string.em_home_error_server_advice);
                break;
            case VALIDATION_FAILS://PPPoE验证失败
                mBinding.emMainTroubleTitle.setText(R.string.internet_pppoe_fail_pwd_tip);
                mBinding.tvMainTroubleReason.setText(R.string.mesh_diagnosis_reason_pppoe_pwd);
                mBinding.emMainTroubleSuggestion.setText(R.string.em_home_error_pppoe_advice);
                break;
            case BRIDGE_TROUBLE://中继MESH节点WAN异常
                mBinding.emMainTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                mBinding.tvMainTroubleReason.setText(R.string.mesh_diagnosis_ap_reason_ios);
                mBinding.emMainTroubleSuggestion.setText(R.string.mesh_diagnosis_ap_recommend);
                break;
            // Uses the DHCP-specific cause but the same advice as the server-response case.
            case DHCP_NO_RESPONSE:
                mBinding.emMainTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                mBinding.tvMainTroubleReason.setText(R.string.em_home_error_server_reason_dhcp);
                mBinding.emMainTroubleSuggestion.setText(R.string.em_home_error_server_advice);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both ids lead to onBackPressed, so the retry button behaves exactly like the back arrow.
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.mesh_guide_trouble_try) {
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.iv_gray_back) {
            onBackPressed();
        }

    }

    @Override
    protected void initPresenter() {

    }
}

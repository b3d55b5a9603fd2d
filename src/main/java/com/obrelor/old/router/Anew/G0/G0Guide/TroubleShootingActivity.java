/*
 * Shows a diagnosis title, reason and suggestion for a failed internet connection, based on intent
 * extras for the mode, error code, cable status and WAN index. A cloud-offline error or cable
 * status 0 takes precedence and skips the mode logic. Otherwise the texts depend on the WAN mode.
 * If no mode was passed, it is fetched from the router's WAN config while a loading dialog is
 * shown. The Russian PPPoE, PPTP and L2TP modes are all folded into DOUBLE_ACCESS before the texts
 * are chosen. Both buttons simply go back.
 */
package com.obrelor.old.router.Anew.G0.G0Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.G0ActivityTroubleBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;

/**
 * 设置指南问题诊断界面
 */

public class TroubleShootingActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    /**
     * Mode codes compared with the "MODE" extra and with WanPortCfg.getMode(). Codes 3 to 5 match
     * GuideInternetTypeActivity's TYPE values.
     */
    private final int DHCP = 0;
    private final int STATIC = 1;
    private final int ADLS = 2;
    private final int BRIGE = 16;
    private final int RUSSIA_PPPOE = 3;
    private final int RUSSIA_PPTP = 4;
    private final int RUSSIA_L2TP = 5;
    private final int DOUBLE_ACCESS = 17;
    private G0ActivityTroubleBinding mBinding;
    private Intent intent;
    /**
     * -1 means no mode was passed, which triggers the router lookup.
     */
    private int mode = -1;
    /**
     * Compared with ordinals of Wan.MESH_CONN_ERR, so the checks depend on that enum's declaration
     * order.
     */
    private int mErr;
    /**
     * Defaults to -1, so a missing extra can never match the "status 0" cable case.
     */
    private int mStatus;
    /**
     * 1 selects the second WAN port; any other value selects the first.
     */
    private int idx;

    public enum TROUBLETYPE {
        NO_REMOTE_RESPONSE, VALIDATION_FAILS, NO_WAN
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = G0ActivityTroubleBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }
    @Override
    public void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "quick_set_net_type_check_error", getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "quick_set_net_type_check_error", getClass().getName());
    }

    private void initValues() {
        mBinding.header.headerTitle.setText(R.string.mesh_diagnosis_title);
        mBinding.header.btnBack.setVisibility(View.VISIBLE);
        mBinding.header.btnBack.setOnClickListener(this);
        mBinding.meshGuideTroubleTry.setOnClickListener(this);
        intent = getIntent();
        mode = intent.getIntExtra("MODE", -1);
        mErr = intent.getIntExtra("ERROR_CODE", 0);
        mStatus = intent.getIntExtra("CONN_CODE", -1);
        idx = intent.getIntExtra("idx", 0);
        LogUtil.i("--------", mode + "--" + mErr + "---" + mStatus);
        // The retry button is shown only when a mode was passed in.
        mBinding.meshGuideTroubleTry.setVisibility(mode == -1?View.GONE:View.VISIBLE);
        if (!showCommonInfo()) {
            switch (mode) {
                case RUSSIA_PPPOE:
                case RUSSIA_PPTP:
                case RUSSIA_L2TP:
                    // For example, mode 4 (PPTP) becomes 17, so showLayout handles all three in
                    // its DOUBLE_ACCESS case.
                    mode = DOUBLE_ACCESS;
                    break;
            }
            if (mode != -1) showLayout();
            else {
                getWanType();
                // The request is sent before the dialog is shown; both showLayout and onFailure
                // hide it.
                showLoadingDialog();
            }
        }
    }
    private void getWanType() {
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1802Parser parser = (Protocal1802Parser) result;
                Wan.WanPortCfg cfg;
                if (idx == 1) cfg = parser.getWanCfg().getWan(1);
                else cfg = parser.getWanCfg().getWan(0);
                mode = cfg.getMode();
                LogUtil.i("-------mode", "" + mode);
                // Router modes arrive raw, so the same folding as in initValues is repeated before
                // showLayout.
                if(mode == RUSSIA_PPPOE || mode == RUSSIA_PPTP || mode == RUSSIA_L2TP){
                    mode = DOUBLE_ACCESS;
                }
                showLayout();
            }

            @Override
            public void onFailure(int error_code) {
                LogUtil.i("-------onFailure", "" + error_code);
                // No retry: the loading dialog is closed and the layout's default texts stay.
                hideLoadingDialog();
            }
        });
    }

    /**
     * Returns true when it has filled the texts itself. The error check comes first, so a
     * CLOUD_OFFLINE error wins even when mStatus is also 0.
     */
    private boolean showCommonInfo() {
        boolean noConnect = false;
        if (mErr == Wan.MESH_CONN_ERR.CLOUD_OFFLINE.ordinal()) {
            mBinding.meshTroubleTitle.setText(R.string.mesh_error_bar_tip);
            mBinding.troubleReason.setText(R.string.nova_diagnosis_reason_meshOffline);
            mBinding.troubleSuggestion.setText(R.string.g0_trouble_offline_recommoned);
            noConnect = true;
        } else if (mStatus == 0) {
            mBinding.meshTroubleTitle.setText(R.string.mesh_guide_wan_cable);
            mBinding.troubleReason.setText(R.string.g0_trouble_nowan_reason);
            mBinding.troubleSuggestion.setText(R.string.g0_trouble_nowan_recommoned);
            noConnect = true;
        }
        return noConnect;
    }

    /**
     * Always hides the loading dialog. A mode with no case, such as 8, leaves the layout's default
     * texts. ADLS and DOUBLE_ACCESS share the AUTH_ERROR texts and differ only in the non-auth
     * case.
     */
    private void showLayout() {
        hideLoadingDialog();
        switch (mode) {
            case DHCP:
                mBinding.meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                mBinding.troubleReason.setText(R.string.mesh_diagnosis_noconnect_reason);
                mBinding.troubleSuggestion.setText(R.string.noConnectHelpView_serverOutOfLine_labelFive);
                break;
            case ADLS:
                if (mErr == Wan.MESH_CONN_ERR.AUTH_ERROR.ordinal()) {
                    mBinding.meshTroubleTitle.setText(R.string.mesh_diaganosis_pppoe_auth_failed);
                    mBinding.troubleReason.setText(R.string.mesh_diagnosis_reason_pppoe_pwd);
                    mBinding.troubleSuggestion.setText(R.string.mesh_diagnosis_pppoe_pwd_recommoned_ios);
                } else {
                    mBinding.meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                    mBinding.troubleReason.setText(R.string.mesh_diagnosis_pppoe_no_response_reason);
                    mBinding.troubleSuggestion.setText(R.string.mesh_diagnosis_noconnect_recommend_ios);
                }
                break;
            case BRIGE:
                mBinding.meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                mBinding.troubleReason.setText(R.string.mesh_diagnosis_ap_reason_ios);
                mBinding.troubleSuggestion.setText(R.string.mesh_diagnosis_noconnect_recommend_ios);
                break;
            case STATIC:
                mBinding.meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                mBinding.troubleReason.setText(R.string.ipcom_trouble_static_reason);
                mBinding.troubleSuggestion.setText(R.string.g0_trouble_static_recommoned);
                break;
            case DOUBLE_ACCESS:
                if (mErr == Wan.MESH_CONN_ERR.AUTH_ERROR.ordinal()) {
                    mBinding.meshTroubleTitle.setText(R.string.mesh_diaganosis_pppoe_auth_failed);
                    mBinding.troubleReason.setText(R.string.mesh_diagnosis_reason_pppoe_pwd);
                    mBinding.troubleSuggestion.setText(R.string.mesh_diagnosis_pppoe_pwd_recommoned_ios);
                } else {
                    mBinding.meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                    mBinding.troubleReason.setText(R.string.mesh_diagnosis_noconnect_reason);
                    mBinding.troubleSuggestion.setText(R.string.nova_diagnosis_recommend_noConnect_russia);
                }
                break;
        }
    }



    @Override
    protected void initPresenter() {

    }
    private void onBackPress() {
        super.onBackPressed();
    }
    @Override
    public void onClick(View v) {
        // The retry and header back buttons both just close this screen.
        if (v.getId() == com.obrelor.old.router.R.id.mesh_guide_trouble_try) {
            onBackPress();
        } else if (v.getId() == com.obrelor.old.router.R.id.btn_back) {
            onBackPress();
        }
    }
}

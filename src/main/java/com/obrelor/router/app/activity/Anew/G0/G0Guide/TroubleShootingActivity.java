/*
 * Shows a diagnosis screen with a title, a reason and a suggestion explaining why the router's
 * connection failed. onCreate binds the views, then initValues reads the MODE, ERROR_CODE,
 * CONN_CODE and idx extras. showCommonInfo handles the cloud-offline and no-cable cases first.
 * Otherwise the mode is normalised and showLayout picks the texts. When no MODE was passed,
 * getWanType asks the router for its WAN configuration behind a loading dialog and calls
 * showLayout from the reply. Both buttons only close the screen.
 */
package com.obrelor.router.app.activity.Anew.G0.G0Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

public class TroubleShootingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;


    /**
     * Mode codes compared against the MODE extra and WanPortCfg.getMode(). showLayout has cases
     * only for DHCP, STATIC, ADLS, BRIGE and DOUBLE_ACCESS.
     */
    private final int DHCP = 0;
    private final int STATIC = 1;
    private final int ADLS = 2;
    private final int BRIGE = 16;

    /**
     * These three never reach showLayout as they are: both initValues and getWanType fold them
     * into DOUBLE_ACCESS first.
     */
    private final int RUSSIA_PPPOE = 3;
    private final int RUSSIA_PPTP = 4;
    private final int RUSSIA_L2TP = 5;
    private final int DOUBLE_ACCESS = 17;

    @BindView(R.id.mesh_guide_trouble_try)
    Button meshGuideTroubleTry;
    @BindView(R.id.mesh_trouble_title)
    TextView meshTroubleTitle;

    @BindView(R.id.trouble_reason)
    TextView troubleReason;
    @BindView(R.id.trouble_suggestion)
    TextView troubleSuggestion;

    /**
     * -1 means the caller gave no mode. In that case the mode is fetched from the router and the
     * retry button is hidden.
     */
    private int mode = -1;
    /**
     * Selects the WAN port entry: 1 picks getWan(1), and any other value, including the default 0,
     * picks getWan(0).
     */
    private int idx;

    public enum TROUBLETYPE {
        NO_REMOTE_RESPONSE, VALIDATION_FAILS, NO_WAN
    }

    /**
     * Compared against MESH_CONN_ERR ordinals, so the ERROR_CODE extra must use the same ordering.
     */
    private int mErr;
    /**
     * Defaults to -1 so that a missing CONN_CODE never matches the no-cable check, which tests for
     * 0.
     */
    private int mStatus;
    private Intent intent;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_trouble);
        // Must follow setContentView, because the lookups need the inflated layout.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        headerTitle.setText(R.string.mesh_diagnosis_title);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        meshGuideTroubleTry.setOnClickListener(this);

        intent = getIntent();
        mode = intent.getIntExtra("MODE", -1);
        mErr = intent.getIntExtra("ERROR_CODE", 0);
        mStatus = intent.getIntExtra("CONN_CODE", -1);
        idx = intent.getIntExtra("idx", 0);
        LogUtil.i("--------", mode + "--" + mErr + "---" + mStatus);
        meshGuideTroubleTry.setVisibility(mode == -1 ? View.GONE : View.VISIBLE);
        //如果拨号没连接上,获取wan口状态
        if (!showCommonInfo()) {
            // For example, MODE 4 (RUSSIA_PPTP) becomes 17 and is handled by the DOUBLE_ACCESS
            // case.
            if (mode == RUSSIA_PPPOE || mode == RUSSIA_PPTP || mode == RUSSIA_L2TP) {
                mode = DOUBLE_ACCESS;
            }
            if (mode != -1) {
                showLayout();
            } else {
                // The request is asynchronous: the dialog shown next is closed by showLayout on
                // success or by onFailure.
                getWanType();
                showLoadingDialog();
            }
        }

    }

    private void getWanType() {
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes GetWanCfg always replies with a Protocal1802Parser; any other
                // result type would throw here.
                Protocal1802Parser parser1802 = (Protocal1802Parser) result;
                Wan.WanPortCfg wanPortCfg;
                if (idx == 1) {
                    wanPortCfg = parser1802.getWanCfg().getWan(1);
                } else {
                    wanPortCfg = parser1802.getWanCfg().getWan(0);
                }
                // The router's value replaces the -1 that sent the code down this path.
                mode = wanPortCfg.getMode();
                LogUtil.i("-------mode", mode + "");

                // Same folding as in initValues, applied to the router's answer.
                if (mode == RUSSIA_PPPOE || mode == RUSSIA_PPTP || mode == RUSSIA_L2TP) {
                    mode = DOUBLE_ACCESS;
                }
                showLayout();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i("-------onFailure", responseCode + "");
                // No retry: the loading dialog is closed and the layout's default texts stay.
                hideLoadingDialog();
            }
        });
    }

    /**
     * Returns true when it has filled the texts itself, which skips the mode-specific layout. The
     * offline check runs first and wins. For example, ERROR_CODE equal to the CLOUD_OFFLINE
     * ordinal together with CONN_CODE 0 shows the offline texts, not the cable texts.
     */
    private boolean showCommonInfo() {
        if (mErr ==  Wan.MESH_CONN_ERR.CLOUD_OFFLINE.ordinal()) {
            meshTroubleTitle.setText(R.string.mesh_error_bar_tip);
            troubleReason.setText(R.string.g0_trouble_offline_reason);
            troubleSuggestion.setText(R.string.g0_trouble_offline_recommoned);
            return true;
        }

        if (mStatus == 0) {
            meshTroubleTitle.setText(R.string.mesh_guide_wan_cable);
            troubleReason.setText(R.string.g0_trouble_nowan_reason);
            troubleSuggestion.setText(R.string.g0_trouble_nowan_recommoned);
            return true;
        }

        return false;
    }

    /**
     * Hides the loading dialog even on the intent path, where none was shown. A mode with no case
     * here, such as a raw code outside the five handled, leaves the layout's own texts in place.
     */
    private void showLayout() {
        hideLoadingDialog();
        switch (mode) {
            //Dhcp
            case DHCP:
                meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                troubleReason.setText(R.string.mesh_diagnosis_noconnect_reason);
                troubleSuggestion.setText(R.string.ipcom_trouble_dhcp_suggestion);
                break;
            //Pppoe
            case ADLS:
                // An authentication error gets the password-specific texts. Any other error gets
                // the generic no-connection texts with a PPPoE suggestion.
                if (mErr == Wan.MESH_CONN_ERR.AUTH_ERROR.ordinal()) {
                    meshTroubleTitle.setText(R.string.mesh_diaganosis_pppoe_auth_failed_android);
                    troubleReason.setText(R.string.mesh_diagnosis_reason_pppoe_pwd);
                    troubleSuggestion.setText(R.string.mesh_diagnosis_pppoe_pwd_recommoned_android);
                } else {
                    meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                    troubleReason.setText(R.string.mesh_diagnosis_noconnect_reason);
                    troubleSuggestion.setText(R.string.ipcom_trouble_ppop_suggestion);
                }
                break;

            //Static
            case STATIC:
                meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                troubleReason.setText(R.string.ipcom_trouble_static_reason);
                troubleSuggestion.setText(R.string.ipcom_trouble_static_suggestion);
                break;
            //Bridge
            case BRIGE:
                meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                troubleReason.setText(R.string.mesh_diagnosis_ap_reason_android);
                troubleSuggestion.setText(R.string.mesh_diagnosis_noconnect_recommend_android);


                break;
            case DOUBLE_ACCESS:
                // Same authentication branch as ADLS; only the non-auth suggestion differs.
                if (mErr == Wan.MESH_CONN_ERR.AUTH_ERROR.ordinal()) {
                    meshTroubleTitle.setText(R.string.mesh_diaganosis_pppoe_auth_failed_android);
                    troubleReason.setText(R.string.mesh_diagnosis_reason_pppoe_pwd);
                    troubleSuggestion.setText(R.string.mesh_diagnosis_pppoe_pwd_recommoned_android);
                } else {
                    meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                    troubleReason.setText(R.string.mesh_diagnosis_noconnect_reason);
                    troubleSuggestion.setText(R.string.ms_net_setting_russia_error);
                }
                break;
        }
    }

    /**
     * Both buttons go through this wrapper to the default back handling, which finishes the
     * activity.
     */
    private void onBackPress() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Falls through on purpose: the try button returns to the previous screen exactly like
            // the back button.
            case R.id.mesh_guide_trouble_try:
            case R.id.btn_back:
                onBackPress();
                break;
        }
    }
}

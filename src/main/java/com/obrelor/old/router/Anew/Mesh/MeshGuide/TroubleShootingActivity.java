/*
 * Shows a network diagnosis screen for a mesh setup. It reads the connection mode, error code,
 * status code and port index from the launching intent. If the error or status points to a general
 * fault, showCommonInfo fills the texts and nothing else runs. Otherwise a known mode goes
 * straight to showLayout. An unknown mode of -1 first fetches the WAN config through
 * mRequestService behind a loading dialog, then reaches showLayout from the callback. showLayout
 * picks the title, reason and suggestion texts from the mode and, for dial-up modes, from whether
 * the error is an authentication failure.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

public class TroubleShootingActivity extends BaseActivity{


    /**
     * 上网类型为dhcp
     */
    private final int DHCP = 0;
    /**
     * 上网类型为静态ip
     */
    private final int STATIC = 1;
    /**
     * 上网类型为pppoe
     */
    private final int ADLS = 2;

    /**
     * 上网类型为桥接模式
     */
    private final int BRIGE = 16;
    /**
     * 俄罗斯Pppoe
     */
    private final int RUSSIA_PPPOE = 3;
    /**
     * 俄罗斯Pptp
     */
    private final int RUSSIA_PPTP = 4;
    /**
     * 俄罗斯L2tp
     */
    private final int RUSSIA_L2TP = 5;

    /**
     * 双链接
     */
    private final int DOUBLE_ACCESS = 12;

    //上网模式默认值
    private final int MODE_DEFAULT_VALUE = -1;
    //错误代码默认值
    private final int ERROR_CODE_DEFAULT_VALUE = 0;
    //状态码的默认值
    private final int STATUS_CODE_DEFAULT_VALUE = -1;
    //接口号的默认值
    private final int IDX_DEFAULT_VALUE = 0;
    //wan1的端口号
    private final int WAN1_PORT = 0;
    //wan2的端口号
    private final int WAN2_PORT = 1;
    //错误代码
    private final String ERROR_CODE = "ERROR_CODE";
    //状态码
    private final String STATUS_CODE = "CONN_CODE";
    //上网模式
    private final String NET_MODE = "mode";
    //接口号
    private final String IDX_VALUE = "idx";

    public enum TROUBLETYPE {
        NO_REMOTE_RESPONSE,VALIDATION_FAILS,NO_WAN
    }
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.mesh_trouble_title)
    TextView meshTroubleTitle;
    @BindView(R.id.trouble_reason)
    TextView troubleReason;
    @BindView(R.id.trouble_suggestion)
    TextView troubleSuggestion;
    @BindView(R.id.mesh_guide_trouble_try)
    Button meshGuideTroubleTry;
    // 上网模式
    private int mode;
    // 错误码
    private int mErr;
    // 联网状态
    private int mStatus;
    //接口号
    private int idx;
    //意图对象
    private Intent intent;
    //上网设置对象
    private Wan.WanPortCfg wan;



    /**
     * Left empty: this screen builds no presenter and only calls mRequestService directly in
     * getWanType.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_trouble);
        // The layout must be set and bound before initValues, which writes to the bound views;
        // without this order those fields would still be null.
        ButterKnife.bind(this);
        initValues();
    }

    /**
     * Reads the extras, sets the retry button's visibility once, then picks one of three paths:
     * the common diagnosis, an async mode fetch, or showLayout straight away. The button's
     * visibility is not updated again after a fetched mode arrives.
     */
    private void initValues() {
        headerTitle.setText(R.string.mesh_diagnosis_title);
        btnBack.setVisibility(View.VISIBLE);
        //获取意图对象
        intent = getIntent();
        // Missing extras fall back to the defaults. Mode -1 marks the mode as unknown, and status
        // -1 never matches the status check in showCommonInfo, which only fires on 0.
        mode = intent.getIntExtra(NET_MODE, MODE_DEFAULT_VALUE);
        mErr = intent.getIntExtra(ERROR_CODE, ERROR_CODE_DEFAULT_VALUE);
        mStatus = intent.getIntExtra(STATUS_CODE, STATUS_CODE_DEFAULT_VALUE);
        idx = intent.getIntExtra(IDX_VALUE,IDX_DEFAULT_VALUE);
        LogUtil.i(TAG, "mode = " + mode + "errorcode = " + mErr + "statuscode = " + mStatus);

        //上网模式为默认值时隐藏重试按钮
        meshGuideTroubleTry.setVisibility(mode == MODE_DEFAULT_VALUE ? View.GONE : View.VISIBLE);

        //未显示通用诊断信息时，按上网模式诊断
        if (!showCommonInfo()) {
            //上网模式为默认值 MODE_DEFAULT_VALUE:-1 时需要重新获取
            if (mode == MODE_DEFAULT_VALUE) {
                //显示加载框
                showLoadingDialog();
                //重新获取上网类型
                getWanType();
            }
            //已知上网模式
            else {
                //设置三种拨号合并成双链接
                if (mode == RUSSIA_L2TP || mode == RUSSIA_PPTP || mode == RUSSIA_PPPOE) {
                    // Modes 3, 4 and 5 all become 12, so showLayout needs only one branch for
                    // them; onSuccess applies the same mapping to a fetched mode.
                    mode = DOUBLE_ACCESS;
                }
                //展示布局
                showLayout();
            }

        }


    }

    /**
     * Both buttons only go back, so the retry button returns to the previous screen and does not
     * retry anything here.
     */
    @OnClick({R.id.btn_back, R.id.mesh_guide_trouble_try})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.btn_back:
                onBackPressed();
                break;
            //尝试按钮
            case R.id.mesh_guide_trouble_try:
                onBackPressed();
                break;
        }
    }


    /***
     * 获取上网模式
     */
    private void getWanType() {
        // On failure the request is not sent again. showLayout() closes the loading dialog and
        // leaves the layout's own texts, since the mode is still unknown.
        mRequestService.GetWanCfg(new ICompletionListener() {


            // The cast assumes GetWanCfg answers with this parser type; any other result type
            // throws a ClassCastException. Only idx 1 selects the second port; any other value,
            // for example 0 or 2, reads port 0.
            @Override
            public void onSuccess(BaseResult result) {
                //解析结果集
                Protocal1802Parser parser = (Protocal1802Parser) result;
                        //获取wan口设置
                wan = parser.getWanCfg().getWan(idx == 1 ? WAN2_PORT : WAN1_PORT);
                //拿到上网类型
                mode = wan.getMode();

                LogUtil.i(TAG, "mode = " + mode + "errorcode = " + mErr + "statuscode = " + mStatus);

                // 如果是三合一，就赋值为12，即 双链接
                if (mode == RUSSIA_L2TP || mode == RUSSIA_PPTP || mode == RUSSIA_PPPOE) {
                    mode = DOUBLE_ACCESS;
                }

                //展示布局
                showLayout();

            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "故障诊断 获得上网模式失败 responseCode = " + responseCode);
                //获取失败，关闭加载框
                showLayout();
            }
        });
    }


    /**
     * 展示正常诊断的诊断内容
     */
    private boolean showCommonInfo() {
        //判断错误代码 联网状态码0: 网线问题导致联网失败
        if (mErr == Wan.MESH_CONN_ERR.CLOUD_OFFLINE.ordinal()) {
            //设备已离线
            meshTroubleTitle.setText(R.string.mesh_offline_title);
            //诊断原因
            troubleReason.setText(R.string.mesh_trouble_offline_reason);
            //诊断建议
            troubleSuggestion.setText(R.string.mesh_diagnosis_offline_recommoned);
            // Returning true tells initValues that the screen is already filled and no mode lookup
            // is needed. The error check runs first, so an offline error wins even when the status
            // is also 0.
            return true;
        } else if (mStatus == 0) {
            //WAN口断开
            meshTroubleTitle.setText(R.string.mesh_guide_wan_cable);
            //诊断原因
            troubleReason.setText(R.string.mesh_diagnosis_nowan_reason_android);
            //诊断建议
            troubleSuggestion.setText(R.string.mesh_diagnosi_nowan_recommoned_android);
            return true;

        }
        // Neither case matched, so initValues goes on to the mode-based diagnosis.
        return false;
    }


    /***
     * 最终展示故障诊断的逻辑
     *
     */
    private void showLayout(){
        //隐藏加载框
        hideLoadingDialog();
        // The loading dialog is hidden on every path, even when none was shown. Any mode not
        // listed here falls to default and keeps the texts the layout already holds. Examples are
        // -1 after a failed fetch, or any value from 6 to 11.
        switch (mode) {
            //DHCP
            case DHCP:
                //网络诊断
                meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                //诊断原因
                troubleReason.setText(R.string.mesh_diagnosis_noconnect_reason);
                //诊断建议
                troubleSuggestion.setText(R.string.mesh_diagnosis_noconnect_recommend_android);
                break;

            //Static
            case STATIC:
                meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                troubleReason.setText(R.string.mesh_diagnosis_static_no_connect_reason);
                troubleSuggestion.setText(R.string.mesh_staticip_diagnosis_recommend);
                break;

            //ADSL
            case ADLS:
                //认证失败
                if (mErr == Wan.MESH_CONN_ERR.AUTH_ERROR.ordinal()) {
                    meshTroubleTitle.setText(R.string.mesh_diaganosis_pppoe_auth_failed_android);
                    troubleReason.setText(R.string.mesh_diagnosis_reason_pppoe_pwd);
                    troubleSuggestion.setText(R.string.mesh_diagnosis_pppoe_pwd_recommoned_android);
                } else {
                    // Any error code other than the authentication failure gets the no-response
                    // texts.
                    meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                    troubleReason.setText(R.string.mesh_diagnosis_pppoe_no_response_reason);
                    troubleSuggestion.setText(R.string.mesh_pppoe_diagnosis_recommend_android);
                }
                break;

            //三合一
            case DOUBLE_ACCESS:
                //认证失败
                if (mErr == Wan.MESH_CONN_ERR.AUTH_ERROR.ordinal()) {
                    meshTroubleTitle.setText(R.string.mesh_diaganosis_pppoe_auth_failed_android);
                    troubleReason.setText(R.string.mesh_diagnosis_reason_pppoe_pwd);
                    troubleSuggestion.setText(R.string.mesh_diagnosis_pppoe_pwd_recommoned_android);
                } else {
                    // The authentication-failure texts match the ADSL case; only the fallback
                    // differs, pairing the generic reason with the dial-type error suggestion.
                    meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                    troubleReason.setText(R.string.mesh_diagnosis_noconnect_reason);
                    troubleSuggestion.setText(R.string.ms_net_setting_russia_error);
                }
                break;
            //桥接模式
            case BRIGE:

                //网络诊断
                meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                troubleReason.setText(R.string.mesh_diagnosis_ap_reason_android);
                troubleSuggestion.setText(R.string.mesh_diagnosis_ap_recommend);
                break;

                default:
                    break;
        }
    }
}

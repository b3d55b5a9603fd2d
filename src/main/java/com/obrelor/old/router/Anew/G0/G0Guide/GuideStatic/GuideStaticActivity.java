/*
 * Collects a static WAN address, mask, gateway and DNS servers on a setup-guide screen, checks
 * them, wraps them in Wan protobuf messages and passes the result to the presenter through
 * setWanCfg. The boolean "hand" extra picks the title, the tip text, whether the back button and
 * the other-mode link show, and whether back navigation is allowed. The Next button is enabled
 * only while IP, mask, gateway and DNS1 are all non-empty; DNS2 is optional. mDoubleCheck works as
 * a latch: a submit clears it, and every validation failure, every presenter callback and
 * toNextActivity set it again. Each callback first checks isFinishing so a closing screen is not
 * updated.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideStatic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.ArrayList;
import java.util.List;

public class GuideStaticActivity extends BaseActivity<GuideStaticContract.guideStaticPresenter> implements GuideStaticContract.guideStaticView {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.mesh_guide_static_ip)
    EditText mSettingGuideStaticIp;
    @BindView(R.id.mesh_guide_static_mask)
    EditText mSettingGuideStaticMask;
    @BindView(R.id.mesh_guide_static_gateway)
    EditText mSettingGuideStaticGateway;
    @BindView(R.id.mesh_guide_static_dns1)
    EditText mSettingGuideStaticDns1;
    @BindView(R.id.mesh_guide_static_dns2)
    EditText mSettingGuideStaticDns2;
    @BindView(R.id.setting_guide_next_btn)
    Button mSeetingGuideNextBtn;
    @BindView(R.id.setting_guide_other_mode)
    TextView mOtherMode;
    @BindView(R.id.mesh_guide_staticip_tip)
    TextView mStaticTip;

    private boolean hand;      //如果是从手动上网方式选择过来的 返回键直接返回上一页

    /**
     * These protobuf fields are rebuilt from scratch on each submit, so they only ever hold the
     * latest attempt.
     */
    private Wan.WanDnsCfg dnsCfg;
    private Wan.StaticCfg staticCfg;
    private Wan.WanPortCfg wanPortCfg;
    private List<Wan.WanPortCfg> mWanList;
    private Wan.WanCfg mWanCfg;
    private final int staticMode = 1;
    private int start = 0;
    private int end = 0;
    /**
     * True while a new submit may start; false from the moment Next starts a submit until a
     * failure or callback re-arms it.
     */
    private boolean mDoubleCheck = true;
    private String tip = "";
    private String clickString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_guide_staticip);
        ButterKnife.bind(this);

        initValues();
    }

    private void initValues() {
        tvSave.setVisibility(View.GONE);
        // A missing extra reads as false, so the guided layout without a back button is the
        // default.
        hand = getIntent().getBooleanExtra("hand", false);
        if (hand){
            headerTitle.setText(R.string.internet_type_static_ip);
            mStaticTip.setText(R.string.mesh_guide_staticip_hand_tip_android);
            mOtherMode.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        }else {
            headerTitle.setText(R.string.mesh_malaysia_setting_guide_net_detail_tip);
            mStaticTip.setText(R.string.mesh_setting_guide_staticip_tip_android);
            mOtherMode.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
        }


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
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void initPresenter() {
        presenter = new GuideStaticPresenter(this);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(GuideStaticContract.guideStaticPresenter persenter) {

    }

    /**
     * DNS2 is left out because it is optional, so typing in it does not change the button state.
     */
    @OnTextChanged(value = {R.id.mesh_guide_static_ip,R.id.mesh_guide_static_mask, R.id.mesh_guide_static_gateway,R.id.mesh_guide_static_dns1},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    /**
     * For example, with IP, mask and gateway filled but DNS1 empty, the button stays disabled
     * until DNS1 gets text.
     */
    private void isBtnEnable() {
        if (!TextUtils.isEmpty(mSettingGuideStaticIp.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticMask.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticGateway.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticDns1.getText().toString())){
            mSeetingGuideNextBtn.setEnabled(true);
        }else {
            mSeetingGuideNextBtn.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_back,R.id.setting_guide_next_btn, R.id.setting_guide_other_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.setting_guide_next_btn:
                // Taps while a submit is pending are ignored, so the router gets at most one
                // config request per attempt.
                if (mDoubleCheck) {
                    mDoubleCheck = false;
                    submitData();
                }
                break;
            case R.id.setting_guide_other_mode:
                toNextActivity(GuideChooseNetActivity.class);
                break;
        }
    }

    private void submitData() {
        String ipaddr = mSettingGuideStaticIp.getText().toString();
        String mask = mSettingGuideStaticMask.getText().toString();
        String gate = mSettingGuideStaticGateway.getText().toString();
        String dns1 = mSettingGuideStaticDns1.getText().toString();
        String dns2 = mSettingGuideStaticDns2.getText().toString();
        // titles and values are matched by index, so both arrays must keep the same length and
        // field order.
        int[] titles = {R.string.internet_ip_address_android, R.string.internet_mask, R.string.setting_guide_static_tv_gateway, R.string.internet_dns1};
        String[] values = {ipaddr, mask, gate, dns1};

        if (!DetectedDataValidation.VerifyEmptyField(mContext, titles, values)) {
            // Re-arming here matters: without it a failed check would leave Next unable to submit
            // again.
            mDoubleCheck = true;
            return;
        }

        if (!Utils.msVerifyWanIP(mContext, ipaddr, mask, gate, dns1, dns2)) {
            mDoubleCheck = true;
            return;
        }

        // The wait popup appears only after both checks pass; showErroCode, showNextStep and
        // hidePopWindow hide it again.
        PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.mesh_guide_connecting_network_wait_android);

        //构建protobuf
        dnsCfg = Wan.WanDnsCfg.newBuilder().setAutomic(false)
                .setDns1(dns1)
                .setDns2(dns2)
                .build();

        staticCfg = Wan.StaticCfg.newBuilder().setIpaddr(ipaddr)
                .setMask(mask)
                .setGateway(gate)
                .setDns(dnsCfg)
                .build();


        // Static mode, for the single WAN port at index 0.
        wanPortCfg = Wan.WanPortCfg.newBuilder().setMode(staticMode)
                .setIdx(0)
                .setStaticInfo(staticCfg)
                .build();

        // The list always holds exactly one port config.
        mWanList = new ArrayList<>();
        mWanList.add(wanPortCfg);

        // The timestamp is the current time in milliseconds since the epoch.
        mWanCfg = Wan.WanCfg.newBuilder().addAllWan(mWanList)
                .setTimestamp(System.currentTimeMillis()).build();
        // No state is touched after this call; the view callbacks below handle the outcome and
        // restore mDoubleCheck.
        presenter.setWanCfg(mWanCfg);
    }

    @Override
    public void toNextActivity(Class Activity) {
        mDoubleCheck = true;
        Intent intent = new Intent(this, Activity);
        intent.putExtra("type", "static");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void showErroCode(int code) {
        // Restores the latch, closes the wait popup, then shows a toast chosen from the code.
        if (!isFinishing()){
            mDoubleCheck = true;
            PopUtil.hideSavePop();
            handleErrCode(code);
        }
    }

    /**
     * Codes 11, 12, 13, 21, 22 and 23 each map to their own message; any other value, such as 0 or
     * 14, falls through to the generic operation-failed toast.
     */
    private void handleErrCode(int code) {
        switch (code){
            case 11:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanlan_same_segment_tip));
                break;
            case 12:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanguest_same_segment_tip));
                break;
            case 13:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_wanvpn_same_segment_tip));
                break;
            case 21:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_server_lan_same_segment_tip_android));
                break;
            case 22:
                CustomToast.ShowCustomToast(getResources().getString(R.string.error_internet_server_guest_same_segment_tip));
                break;
            case 23:
                CustomToast.ShowCustomToast(getResources().getString(R.string.common_internet_ser_vpn_invalid));
                break;
            default:
                CustomToast.ShowCustomToast(R.string.usb_tip_operation_failed);
                break;
        }
    }

    @Override
    public void showTroubleType(int code, int type) {
        // Opens the troubleshooting screen with MODE 1 plus the raw error and connection codes,
        // leaving this screen on the back stack.
        if (!isFinishing()){
            mDoubleCheck = true;
            Intent intent = new Intent(mContext,TroubleShootingActivity.class);
            intent.putExtra("MODE",1);
            intent.putExtra("ERROR_CODE",code);
            intent.putExtra("CONN_CODE",type);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void showNextStep() {
        if (!isFinishing()) {
            mDoubleCheck = true;
            // Closes the popup with the connecting text before moving on to the Wi-Fi step.
            PopUtil.hideSavePop(true, R.string.common_connecting_ing);
            startActivity(new Intent(mContext, GuideWiFiActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void hidePopWindow() {
        if (!isFinishing()){
            mDoubleCheck = true;
            PopUtil.hideSavePop();
        }
    }


    @Override
    public void onBackPressed() {
        if (hand) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
        }
    }

}

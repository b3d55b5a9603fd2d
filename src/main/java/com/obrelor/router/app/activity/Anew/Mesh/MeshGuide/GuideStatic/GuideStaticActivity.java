/*
 * Runs the guide step where the user types a static WAN address. On creation it binds views and
 * uses the "hand" intent flag to choose the header, tip, back button and whether the other-mode
 * link is shown. Next is enabled only while IP, mask, gateway and DNS1 are non-empty. Pressing it
 * validates the input, shows a saving popup and gives the presenter a WAN config built from the
 * fields. The result callbacks showConnectError, onMeshIdReady, onWanError and onSubmitDone each
 * set canSubmit back to true and hide or update the popup. canSubmit stops a second submit from
 * starting while one is pending.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideStatic;

import com.obrelor.router.network.net.util.Utils;

import com.obrelor.old.router.util.DetectedDataValidation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.constants.ErrorCode;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：静态IP设置界面
 */

public class GuideStaticActivity extends BaseActivity<GuideStaticContract.Presenter> implements GuideStaticContract.View2 {
    /**
     * The view binder fills these fields when ButterKnife.bind runs in onCreate, and unbind sets
     * them back to null.
     */
    @Bind(R.id.btn_back)
    ImageButton btnBack;

    @Bind(R.id.tv_save)
    TextView tvSave;

    @Bind(R.id.header_title)
    TextView headerTitle;

    @Bind(R.id.mesh_guide_static_ip)
    CleanableEditText mSettingGuideStaticIp;

    @Bind(R.id.mesh_guide_static_mask)
    CleanableEditText mSettingGuideStaticMask;

    @Bind(R.id.mesh_guide_static_gateway)
    CleanableEditText mSettingGuideStaticGateway;

    @Bind(R.id.mesh_guide_static_dns1)
    CleanableEditText mSettingGuideStaticDns1;

    /**
     * DNS2 is optional: it affects neither the Next state nor the empty-field check. It is still
     * passed to msVerifyWanIP and into the DNS config, possibly as an empty string.
     */
    @Bind(R.id.mesh_guide_static_dns2)
    CleanableEditText mSettingGuideStaticDns2;

    @Bind(R.id.setting_guide_next_btn)
    Button mSeetingGuideNextBtn;

    @Bind(R.id.setting_guide_other_mode)
    TextView mOtherMode;

    @Bind(R.id.mesh_guide_staticip_tip)
    TextView mStaticTip;

    /**
     * The clickable span placed over the link part of mOtherMode's text; a click opens
     * GuideChooseNetActivity through navigateTo.
     */
    private MyClickText linkSpan;
    private final int pageMode = 1;//静态IP
    private int linkStart = 0;//开始位置
    private int linkEnd = 0;//结束位置

    /**
     * True while no submit is pending. onClick clears it before submitStaticIp, and each
     * validation return and result callback sets it back. A path that skipped this reset would
     * leave Next doing nothing.
     */
    private boolean canSubmit = true;
    /**
     * Read from the "hand" extra. True permits going back and hides the other-mode link.
     */
    private boolean handMode;
    private String otherModeText = "";
    private String otherModeLinkText = "";
    /**
     * These hold the messages from the latest submit and are rebuilt on each one.
     */
    private Wan.StaticCfg staticConfig;
    private Wan.WanDnsCfg dnsConfig;
    private Wan.WanPortCfg wanPortConfig;
    private Wan.WanCfg wanConfig;
    private List<Wan.WanPortCfg> wanPortList;

    /**
     * Maps the six known conflict codes to their own messages. Any other code gets the generic
     * mesh_toast_wifi_break message, passed by resource id instead of as a resolved string.
     */
    private void showErrorToast(int errorCode){
        switch(errorCode){
            case ErrorCode.WAN_LAN_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.wan_lan_invalid));
                break;
            case ErrorCode.WAN_GUEST_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.wan_guest_invalid));
                break;
            case ErrorCode.WAN_VPN_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.wan_vpn_invalid));
                break;
            case ErrorCode.SER_LAN_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.ser_lan_invalid));
                break;
            case ErrorCode.SER_GUEST_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.ser_guest_invalid));
                break;
            case ErrorCode.SER_VPN_IP_CONFLICT:
                CustomToast.ShowCustomToast(getResources().getString(R.string.ser_vpn_invalid));
                break;
            default:
                CustomToast.ShowCustomToast(R.string.mesh_toast_wifi_break);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because the binder looks up views in this content.
        setContentView(R.layout.mesh_activity_guide_staticip);
        // Binding comes before initViews, which reads the bound fields.
        ButterKnife.bind(this);
        initViews();
    }


    @Override
    protected void initPresenter() {
        // attachPresenter ignores its argument, so submitStaticIp uses the presenter field set
        // here.
        presenter = new GuideStaticPresenter(this);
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
    public void onStatusChanged(int status) {
    }


    @Override
    public void showConnectError(int error,int otherError) {
        // Once the activity is finishing, the callback skips resetting state and starting the
        // troubleshooting screen.
        if (isFinishing()) {
            return;
        }
        canSubmit = true;
        PopUtil.hideSavePop();
        Intent intent = new Intent(context, TroubleShootingActivity.class);
        // The troubleshooting screen receives both error codes unchanged, along with the MODE
        // extra.
        intent.putExtra("MODE", 1);
        intent.putExtra("ERROR_CODE", error);
        intent.putExtra("CONN_CODE", otherError);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void attachPresenter(GuideStaticContract.Presenter presenter) {

    }

    @Override
    public void navigateTo(Class aclass) {
        // Also reached from the other-mode link, not only after a submit. Every target receives
        // type "static".
        canSubmit = true;
        Intent intent = new Intent(this, aclass);
        intent.putExtra("type", "static");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    @Override
    public void onMeshIdReady(String meshId) {
        if (isFinishing()) {
            return;
        }
        canSubmit = true;
        // Unlike the other result callbacks, this one does not hide the popup. It switches it to
        // the connected message before opening the Wi-Fi step with the mesh id.
        PopUtil.changPopContent(true, R.string.mesh_trouble_connected);
        Intent intent = new Intent(context, GuideWiFiActivity.class);
        intent.putExtra("MESH_ID", meshId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // 非手动进入时不允许返回
        if (handMode) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.collection_back_dialog_content);
        }
    }


    @Override
    public void onWanError(int errorCode) {
        if (isFinishing()) {
            return;
        }
        canSubmit = true;
        PopUtil.hideSavePop();
        // The popup is hidden first, so the error toast is not covered by it.
        showErrorToast(errorCode);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSubmitDone() {
        if (isFinishing()) {
            return;
        }
        // Only closes the popup and re-enables Next; no screen change follows.
        canSubmit = true;
        PopUtil.hideSavePop();
    }

    /**
     * 初始化页面文本输入框和按钮
     */
    private void initViews() {
        tvSave.setVisibility(View.GONE);
        // A missing extra counts as false, which selects the guided layout.
        handMode = getIntent().getBooleanExtra("hand", false);
        if (handMode) {
            headerTitle.setText(R.string.internetinfo_text_static);
            mStaticTip.setText(R.string.mesh_setting_guide_choose_net_staticip_detail);
            mOtherMode.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        } else {
            headerTitle.setText(R.string.mesh_internet_setting);
            mStaticTip.setText(R.string.mesh_setting_guide_staticip_tip);
            mOtherMode.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
        }

        // The link is built in both modes, even though mOtherMode is hidden in hand mode.
        initOtherModeLink();
    }

    /**
     * 初始化其他上网方式的链接文字
     */
    private void initOtherModeLink() {
        linkSpan = new MyClickText(context);
        linkSpan.setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                navigateTo(GuideChooseNetActivity.class);
            }
        });
        otherModeText = getResources().getString(R.string.mesh_setting_guide_other_content);
        otherModeLinkText = getResources().getString(R.string.mesh_setting_guide_other_content_click);
        SpannableString spannable = new SpannableString(otherModeText);
        // The link text must occur inside the full text, because a -1 from indexOf would give
        // setSpan a negative start. For example, "Use other mode" with link "other mode" gives
        // start 4 and end 14.
        linkStart = otherModeText.indexOf(otherModeLinkText);
        linkEnd = linkStart + otherModeLinkText.length();
        spannable.setSpan(linkSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOtherMode.setText(spannable);
        mOtherMode.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight means a tap on the link shows no background colour.
        mOtherMode.setHighlightColor(0x00000000);
    }

    /**
     * 下一步按钮状态更新
     */
    private void updateNextButtonState() {
        // Next needs all four fields non-empty; an empty DNS1 disables it even when the rest are
        // filled. isEmpty checks length only, so a single space counts as filled.
        Boolean enabled = !TextUtils.isEmpty(mSettingGuideStaticIp.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticMask.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticGateway.getText().toString())
                && !TextUtils.isEmpty(mSettingGuideStaticDns1.getText().toString());
        this.mSeetingGuideNextBtn.setEnabled(enabled);
    }

    @OnTextChanged(value = {R.id.mesh_guide_static_ip, R.id.mesh_guide_static_mask,
            R.id.mesh_guide_static_gateway, R.id.mesh_guide_static_dns1}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        updateNextButtonState();
    }

    @OnClick({R.id.btn_back, R.id.setting_guide_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.setting_guide_next_btn:
                // Clearing the flag first makes repeated taps do nothing until a callback or
                // validation failure restores it.
                if (canSubmit) {
                    canSubmit = false;
                    submitStaticIp();
                }
                break;
        }
    }

    private void submitStaticIp() {
        String staticIp = mSettingGuideStaticIp.getText().toString();
        String staticMask = mSettingGuideStaticMask.getText().toString();
        String staticGateway = mSettingGuideStaticGateway.getText().toString();
        String staticDns1 = mSettingGuideStaticDns1.getText().toString();
        String staticDns2 = mSettingGuideStaticDns2.getText().toString();


        // res and value are parallel arrays: entry i of each refers to the same field, in IP,
        // mask, gateway, DNS1 order.
        int[] res = new int[]{R.string.ip_addr, R.string.mask, R.string.gateway, R.string.dns1};
        String[] value = new String[]{staticIp, staticMask, staticGateway, staticDns1};
        if (!DetectedDataValidation.VerifyEmptyField(context, res, value)) {
            // Every early return resets the flag, or Next would stay inert after a rejected input.
            canSubmit = true;
            return;
        }

        if (!DetectedDataValidation.msVerifyWanIP(context, staticIp, staticMask, staticGateway, staticDns1, staticDns2)) {
            canSubmit = true;
            return;
        }

        // The popup appears only after validation passes, and the result callbacks close or change
        // it.
        PopUtil.showSavePop(context, R.string.mesh_trouble_connect);

        // Both DNS servers go in with setAutomic(false); DNS2 may be empty.
        dnsConfig = Wan.WanDnsCfg.newBuilder()
                .setAutomic(false)
                .setDns1(staticDns1)
                .setDns2(staticDns2)
                .build();
        staticConfig = Wan.StaticCfg.newBuilder()
                .setIpaddr(staticIp)
                .setMask(staticMask)
                .setGateway(staticGateway)
                .setDns(dnsConfig)
                .build();
        // The config holds one port entry, at index 0, carrying the static address, mask, gateway
        // and DNS.
        wanPortConfig = Wan.WanPortCfg.newBuilder()
                .setMode(1)
                .setIdx(0)
                .setStaticInfo(staticConfig)
                .build();
        wanPortList = new ArrayList<>();
        wanPortList.add(wanPortConfig);
        // The timestamp is the current time in milliseconds since the epoch, taken at submit.
        wanConfig = Wan.WanCfg.newBuilder()
                .addAllWan(wanPortList)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // canSubmit stays false until one of the result callbacks sets it back.
        presenter.submitWanConfig(wanConfig);
    }
}

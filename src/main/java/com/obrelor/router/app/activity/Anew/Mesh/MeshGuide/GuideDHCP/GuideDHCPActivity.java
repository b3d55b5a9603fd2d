/*
 * Runs the mesh setup step that puts the router's WAN port into DHCP mode. On create it binds the
 * views, then uses the "hand" intent extra to pick the title, the tip text, and whether the
 * other-mode link and the back button show. Tapping next shows a wait popup and sends a WAN config
 * through the presenter. The callbacks onConnected, showTroubleShooting and hideLoading then hide
 * or update the popup, and the first two open the next screen. The canSubmit flag is cleared on
 * submit and set again in each of those callbacks and in navigateTo, so a second tap cannot send a
 * second config while one is pending.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideDHCP;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Describe: mesh向导界面
 */

public class GuideDHCPActivity extends BaseActivity<DhcpContract.GuideDhcpView> implements DhcpContract.GuideDhcpContract {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.setting_guide_next_btn)
    Button mNextBtn;
    @Bind(R.id.setting_guide_other_mode)
    TextView mOtherMode;  //other mode link
    @Bind(R.id.dhcp_tips)
    TextView mTips;  //tips

    /**
     * True when the screen was opened with the "hand" extra set; it shows the back button, hides
     * the other-mode link and lets back leave the screen.
     */
    private boolean handMode;
    private MyClickText linkSpan;
    /**
     * Fixed at 0 and used both as the WAN port mode in the submitted config and as the MODE extra
     * for the troubleshooting screen.
     */
    private final int mode = 0;
    private int otherModeStart = 0;  //设置其他方式起始位
    private int otherModeEnd = 0;    //设置其他方式终止位

    /**
     * Starts true; onClick sets it false before submitting, and only the result callbacks and
     * navigateTo set it true again.
     */
    private boolean canSubmit = true;
    private String otherModeText = "";
    private String otherModeClickText = "";
    private Wan.WanDnsCfg dnsCfg;
    private Wan.DynamicCfg dynamicCfg;


    @Override
    protected void initPresenter() {
        presenter = new GuideDhcpPresenter(this);
    }

    @Override
    public void onDhcpResult(DhcpContract.GuideDhcpView result) {

    }

    private void initViews() {
        tvSave.setVisibility(View.GONE);
        // Defaults to false when the extra is missing, so the screen falls back to the guide
        // layout where back is blocked.
        handMode = getIntent().getBooleanExtra("hand", false);
        if (handMode) {
            headerTitle.setText(R.string.internetinfo_text_dhcp);
            mTips.setText(R.string.mesh_setting_guide_choose_net_dhcp_detail);
            mOtherMode.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        } else {
            headerTitle.setText(R.string.mesh_internet_setting);
            mTips.setText(R.string.mesh_setting_guide_dhcp_tip);
            mOtherMode.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
        }
        // Runs in both modes, even though the link stays hidden in hand mode.
        initOtherModeLink();
    }

    private void initOtherModeLink() {
        linkSpan = new MyClickText(mContext);
        linkSpan.setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                navigateTo(GuideChooseNetActivity.class);
            }
        });
        otherModeText = getResources().getString(R.string.mesh_setting_guide_other_content);
        otherModeClickText = getResources().getString(R.string.mesh_setting_guide_other_content_click);
        SpannableString spannableString = new SpannableString(otherModeText);
        // The clickable phrase must occur inside the full text; for a full text "Try another mode"
        // and the phrase "another mode", start is 4 and end is 4 + 12 = 16, so only those
        // characters take the link span.
        otherModeStart = otherModeText.indexOf(otherModeClickText);
        otherModeEnd = otherModeStart + otherModeClickText.length();
        spannableString.setSpan(linkSpan, otherModeStart, otherModeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOtherMode.setText(spannableString);
        // LinkMovementMethod routes taps on the span to its click handler; without it the text
        // would show but ignore taps.
        mOtherMode.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight avoids the colored box a TextView draws behind a pressed link.
        mOtherMode.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_dhcp);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void navigateTo(Class type) {
        // Reset so the next button works again if the user comes back to this screen.
        canSubmit = true;
        Intent intent = new Intent(this, type);
        intent.putExtra("type", "dhcp");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }


    @Override
    public void showTroubleShooting(int reason, int connectState) {
        // Skips the popup and navigation once the activity is closing, so no screen is started
        // from one that is going away.
        if (isFinishing()) {
            return;
        }
        canSubmit = true;
        PopUtil.hideSavePop();
        Intent intent = new Intent(mContext, TroubleShootingActivity.class);
        // Passes the fixed mode, the failure reason and the connection state on to the
        // troubleshooting screen.
        intent.putExtra("MODE", mode);
        intent.putExtra("ERROR_CODE", reason);
        intent.putExtra("CONN_CODE", connectState);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    @Override
    public void onConnected(String meshId) {
        if (isFinishing()) {
            return;
        }
        canSubmit = true;
        // Keeps the popup but switches its text to the connected message instead of hiding it.
        PopUtil.changPopContent(true, R.string.mesh_trouble_connected);
        Intent intent = new Intent(mContext, GuideWiFiActivity.class);
        intent.putExtra("MESH_ID", meshId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        canSubmit = true;
        PopUtil.hideSavePop();
    }

    @Override
    public void onBackPressed() {
        // Outside hand mode, back is swallowed and only a toast shows, so the guide can be left
        // only by going forward.
        if (handMode) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.collection_back_dialog_content);
        }
    }

    @OnClick({R.id.setting_guide_next_btn, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_guide_next_btn:  //点击下一步
                // Ignored while a submit is pending, so repeated taps send only one config.
                if (canSubmit) {
                    canSubmit = false;
                    PopUtil.showSavePop(mContext, R.string.mesh_trouble_connect);
                    // submit config
                    submitWanConfig();
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds the config from the inside out: DNS settings go into the dynamic config, that goes
     * into port 0's config with the fixed mode, and that port goes into a WanCfg stamped with the
     * current time in milliseconds, which is handed to the presenter.
     */
    private void submitWanConfig() {
        dnsCfg = Wan.WanDnsCfg.newBuilder().setDns1("").setDns2("").setAutomic(true).build();
        dynamicCfg = Wan.DynamicCfg.newBuilder().setDns(dnsCfg).build();
        Wan.WanPortCfg portCfg = Wan.WanPortCfg.newBuilder().setIdx(0).setMode(mode).setDhcp(dynamicCfg).build();
        Wan.WanCfg wanCfg = Wan.WanCfg.newBuilder().addWan(portCfg).setTimestamp(System.currentTimeMillis()).build();
        presenter.submit(wanCfg);
    }

}

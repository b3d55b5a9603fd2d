/*
 * Runs one step of a router setup guide that switches the WAN to dynamic IP. When the user taps
 * next, the activity builds a WAN config with automatic DNS, passes it to the presenter and waits
 * for a presenter callback. The "hand" intent extra chooses between two modes. In hand mode, back
 * is allowed and there is no other-mode link. In guide mode, back only shows a toast and a link
 * opens the network-type chooser. mDoubleCheck lets only one submission run at a time; each
 * callback that ends the wait, and each navigation, sets it back to true.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP;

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
import com.obrelor.old.router.Anew.G0.G0Guide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuideDHCPActivity extends BaseActivity<GuideDHCPContract.guideDhcpPresenter> implements GuideDHCPContract.guideDhcpView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.setting_guide_next_btn)
    Button mNextBtn;
    @BindView(R.id.setting_guide_other_mode)
    TextView mOtherMode;
    @BindView(R.id.dhcp_tips)
    TextView mTips;

    private final int DHCP = 0;
    private int start = 0,end = 0;

    private Wan.DynamicCfg mDhcp;
    private Wan.WanDnsCfg dns;
    /**
     * True means a submission may start; onClick clears it before submitting and the presenter
     * callbacks set it again.
     */
    private boolean mDoubleCheck = true;
    private boolean hand;
    private String tip = "";
    private MyClickText mTextClick;
    private String clickString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_guide_dhcp);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues(){
        tvSave.setVisibility(View.GONE);
        // A missing extra counts as false, so the page opens in guide mode with back blocked and
        // the other-mode link shown.
        hand = getIntent().getBooleanExtra("hand",false);
        if (hand){
            headerTitle.setText(R.string.internet_type_dynamic_ip);
            mTips.setText(R.string.mesh_setting_guide_choose_dhcp_tip_android);
            mOtherMode.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        }else {
            headerTitle.setText(R.string.mesh_malaysia_setting_guide_net_detail_tip);
            mTips.setText(R.string.mesh_guide_dhcp_auto_tip);
            mOtherMode.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new GuideDHCPPresenter(this);
    }


    @OnClick({R.id.btn_back, R.id.setting_guide_next_btn, R.id.setting_guide_other_mode})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.setting_guide_next_btn:
                // Taps that arrive while a submission is pending are ignored until a callback
                // restores the flag.
                if (mDoubleCheck){
                    mDoubleCheck = false;
                    // The wait popup opens before the config is sent so it is already visible
                    // while the presenter works; showNextStep or hidePopWindow closes it.
                    PopUtil.showSavePop(mContext,getWindow().getDecorView(),R.string.mesh_guide_connecting_network_wait_android);
                    submitData();
                }
                break;
            case R.id.setting_guide_other_mode:
                toNextActivity(GuideChooseNetActivity.class);
                break;
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    /**
     * 对数据进行封装,再提交
     */
    private void submitData(){
        //Wan->WanPortCfg->DynamicCfg->WanDnsCfg

        dns = Wan.WanDnsCfg.newBuilder()
                .setDns1("")
                .setDns2("")
                .setAutomic(true)
                .build();
        // The DNS settings nest inside the dynamic config, which goes into a port config, which
        // goes into the WAN config; each builder needs the inner message already built.
        mDhcp = Wan.DynamicCfg.newBuilder().setDns(dns).build();
        // A single port with index 0 and mode 0, the same value as the DHCP constant.
        Wan.WanPortCfg cfg = Wan.WanPortCfg.newBuilder().setIdx(0).setMode(0).setDhcp(mDhcp).build();
        // The timestamp is the current time in milliseconds.
        Wan.WanCfg wanCfg = Wan.WanCfg.newBuilder().addWan(cfg).setTimestamp(System.currentTimeMillis()).build();

        presenter.setWanCfg(wanCfg);
    }

    @Override
    public void setPresenter(GuideDHCPContract.guideDhcpPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {
        // Resetting the flag lets the next button submit again if the user comes back to this
        // page; the target page receives type "dhcp".
        mDoubleCheck = true;
        Intent intent = new Intent(GuideDHCPActivity.this, Activity);
        intent.putExtra("type", "dhcp");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void showTroubleType(int code, int type) {
        // Presenter callbacks may arrive after the activity has started finishing, so the flag
        // reset and the navigation are skipped then.
        if (!isFinishing()){
            mDoubleCheck = true;
            Intent intent = new Intent(mContext, TroubleShootingActivity.class);
            // The presenter's error code and connection state are passed through so the trouble
            // page can choose its message.
            intent.putExtra("MODE", 0);
            intent.putExtra("ERROR_CODE", code);
            intent.putExtra("CONN_CODE", type);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }

    @Override
    public void showNextStep() {
        if (!isFinishing()){
            mDoubleCheck = true;
            // The wait popup closes with a success message before the Wi-Fi step opens.
            PopUtil.hideSavePop(true,R.string.mesh_connect_success_tip);
            Intent intent=new Intent(mContext,GuideWiFiActivity.class);
            startActivity(intent);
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
        // Only hand mode lets back leave the page; in guide mode the user must finish or pick
        // another mode.
        if (hand){
            super.onBackPressed();
        }else {
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
        }
    }
}

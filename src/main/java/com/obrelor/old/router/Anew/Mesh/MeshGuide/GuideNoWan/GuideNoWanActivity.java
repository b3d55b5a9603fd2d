/*
 * Shows the setup guide's no-cable screen with the device serial and a retry button, and moves on
 * once the presenter reports a WAN line. The next screen is chosen from the Malaysia flag in the
 * launching intent, the plugin language and the comma-separated WAN type list in the stored base
 * info. Each move starts the next activity with a slide animation and finishes this one, so back
 * does not return here.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNoWan;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideCheckingWan.GuideCheckingWanActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNetTypeSelectActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>description：界面说明: 引导页没有网线提示界面</p>
 */
public class GuideNoWanActivity extends BaseActivity<GuideNoWanContract.guideNoWanPresenter>
        implements GuideNoWanContract.guideNoWanView {


    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.guide_btn_nowan_retry)
    Button mRetryButton;
    @BindView(R.id.text_checking_type)
    TextView mNoWanInfo;
    @BindView(R.id.guide_nowan_sn)
    TextView mWanSn;

    /**
     * Null when the stored WAN type string is empty; jumpToOtherActivity swaps in an empty list
     * before reading it.
     */
    private List<String> mWanType;
    private final String RUSSIA_PPPOE = "rsadsl";
    private final String RUSSIA_PPTP = "rsapptp";
    private final String RUSSIA_L2TP = "rsal2tp";
    private final String RUSSIA = "ru";
    private final String IS_MALAYSIA = "isMalaysia";
    private String wanString = "";
    private String mLan = "";
    private boolean isMalaysiaMode;
    private String sn = "";
    /**
     * Shown in place of the serial when base info has none.
     */
    private String mDefaultSN = "N/A";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_no_wan);
        ButterKnife.bind(this);
        initValues();
    }

    //初始化值
    private void initValues() {
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        headerTitle.setText(R.string.common_internet_title);

        Intent intent = getIntent();
        // A missing extra gives false, which leads to the language-based route.
        isMalaysiaMode = intent.getBooleanExtra(IS_MALAYSIA, false);

        mLan = Utils.getLanguageForPlugin();
        wanString = NetWorkUtils.getInstence().getBaseInfo().wanType;
        if (!TextUtils.isEmpty(wanString)){
            // For example "rsadsl,rsapptp" becomes a two-element list; the fixed-size list from
            // Arrays.asList is only read with contains.
            mWanType = Arrays.asList(wanString.split(","));
        }
        setSN();
    }

    //获取SN
    private void setSN() {
        // Skips view updates once finishing, since this is also reached from the retry click.
        if (isFinishing()) {
            return;
        }
        sn = NetWorkUtils.getInstence().getBaseInfo().sn;
        if (TextUtils.isEmpty(sn)) {
            sn = mDefaultSN;
        }
        String snInfo = getString(R.string.mesh_guide_nowan_sn_android, sn);
        mWanSn.setText(snInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the screen is gone, so a later checkWanStatus returns without
        // sending a request.
        presenter.detachView();
    }

    @OnClick({R.id.guide_btn_nowan_retry})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.guide_btn_nowan_retry:
                // The shake only draws attention to the hint; the WAN check itself keeps running
                // in the presenter, not from this click.
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake);
                mNoWanInfo.startAnimation(animation);
                setSN();
                break;
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new GuideNoWanPresenter(this);
    }

    @Override
    public void jumpToOtherActivity() {
        // Presenter callbacks can arrive after finish; returning here avoids starting the next
        // screen twice.
        if (isFinishing()) {
            return;
        }
        if (mWanType == null){
            mWanType = new ArrayList<>();
        }
        // Malaysia mode wins over the language check and is forwarded to the next screen.
        if (isMalaysiaMode) {
            toNextActivity(GuideChooseNetActivity.class,isMalaysiaMode);
            return;
        }
        // For example, language "ru" with types containing "rsapptp" goes to type selection, while
        // "ru" with an empty list goes to the checking screen.
        if (mLan.equals(RUSSIA)
                && (mWanType.contains(RUSSIA_PPPOE) || mWanType.contains(RUSSIA_PPTP)
                || mWanType.contains(RUSSIA_L2TP))) {
            toNextActivity(GuideNetTypeSelectActivity.class);
        } else {
            toNextActivity(GuideCheckingWanActivity.class);
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class activity) {
        Intent startIntent = new Intent(mContext, activity);
        startActivity(startIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }


    public void toNextActivity(Class activity,boolean isMalaysia) {
        Intent startIntent = new Intent(mContext, activity);
        startIntent.putExtra(IS_MALAYSIA,isMalaysia);
        startActivity(startIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void setPresenter(GuideNoWanContract.guideNoWanPresenter persenter) {

    }
}

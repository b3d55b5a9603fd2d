/*
 * Shown during setup when no WAN link is found. On the first resume, and on each resume after a
 * pause, it asks the presenter to check WAN status, and the presenter answers through
 * jumpToOtherActivity. That method picks the next guide screen from the device language and the
 * WAN types the router reports; the retry button goes straight to the PPPoE guide. Each navigation
 * finishes this screen.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideNoWan;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideCheckingWanActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideInternetTypeActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GuideNoWanActivity extends BaseActivity<GuideNoWanContract.guideNoWanPresenter>implements GuideNoWanContract.gudieNoWanView{

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.guide_btn_nowan_retry)
    Button mRetryButton;

    private List<String> mWanType;
    private final String RUSSIA_PPPOE = "rsadsl";
    private final String RUSSIA_PPTP = "rsapptp";
    private final String RUSSIA_L2TP = "rsal2tp";
    private final String RUSSIA = "ru";

    private String wanString = "";
    private String mLan = "";
    private String sn = "";
    /**
     * True at start so the first resume checks; onPause sets it again so that each return to the
     * screen checks again.
     */
    private boolean isCheck = true;
    @Override
    protected void initPresenter() {
        presenter = new GuideNoWanPresenter(this);
    }

    @Override
    public void setPresenter(GuideNoWanContract.guideNoWanPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_guide_no_wan);
        ButterKnife.bind(this);
        // The router reports its WAN types as one comma-separated string, so "rsadsl,rsapptp"
        // gives two entries; an empty value leaves mWanType null.
        if(!TextUtils.isEmpty(wanString = NetWorkUtils.getInstence().getBaseInfo().wanType)){
            mWanType = Arrays.asList(wanString.split(","));
        }
        initValues();
    }

    private void initValues() {
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        headerTitle.setText(R.string.common_internet_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a language change is seen before the jump.
        mLan = Locale.getDefault().getLanguage();
        if (isCheck) {
            presenter.checkWanStatus();
            isCheck = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isCheck = true;
    }

    @OnClick({R.id.guide_btn_nowan_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guide_btn_nowan_retry:
                toNextActivity(GuidePPPoEActivity.class);
                break;
        }
    }

    //根据上联状态 跳转。
    @Override
    public void jumpToOtherActivity() {
        // A missing type list counts as no Russian types. Example: language "ru" with "rsapptp"
        // listed goes to the type chooser; language "en", or "ru" with none of the three types,
        // goes to the WAN check.
        if (mWanType == null)
            mWanType = new ArrayList<>();
        if (mLan.equals(RUSSIA) && (mWanType.contains(RUSSIA_PPPOE) || mWanType.contains(RUSSIA_PPTP) || mWanType.contains(RUSSIA_L2TP))) { //是俄语而且支持三种连接方式其中的一种 。 选择上联方式
            toNextActivity(GuideInternetTypeActivity.class);
        } else { //非俄语 或者路由器不支持俄语的连接的连接方式
            toNextActivity(GuideCheckingWanActivity.class);
        }
    }

    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(this, Activity);
        // Every target receives the "nowan" extra set to 0.
        intent.putExtra("nowan",0);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Finishing removes this screen from the back stack, so pressing back does not return
        // here.
        finish();
    }
}

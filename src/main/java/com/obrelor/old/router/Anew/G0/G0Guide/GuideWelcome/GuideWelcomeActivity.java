/*
 * Shows the first guide page. Start sends the phone's time, app language and time zone to the
 * router, then asks the presenter for the default WAN status and the line state. showWanLineStatus
 * opens the next guide screen from the answer. Skip sends the same three records with the skip
 * flag passed to submitTimeZone. initValues reads the router's WAN type list and the zone offset
 * once. onResume records the device language, which chooses between the internet-type screen and
 * the WAN check screen. isCanClick blocks repeated start taps until onResume or showErrorInfo
 * re-enables it.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideWelcome;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideCheckingWanActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideInternetTypeActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideNoWan.GuideNoWanActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 新手向导欢迎页面
 */
public class GuideWelcomeActivity extends BaseActivity<GuideWelcomeContract.guideWelcomePresenter> implements
        GuideWelcomeContract.guideWelcomeView {
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;
    @BindView(R.id.tv_guide_tip)
    TextView tvGuideTip;
    @BindView(R.id.btn_guide_skip)
    Button btnSkip;

    private Protocal0100Parser basicInfo;
    private BasicInfo.TimeInfo mTimeInfo;
    private BasicInfo.APPLang mAppLang;
    private BasicInfo.MeshTimeZone mTimeZone;

    private List<String> mWanType;
    private final int SKIP_GUIDE_VALUE = 1;
    private int mMinutes = 0;
    private int mHours=0;
    private long mCurrentTime = 0;
    private boolean isCanClick = true;
    /**
     * WAN type tags that are looked up in the router's list when the device language is "ru".
     */
    private final String RUSSIA_PPPOE = "rsadsl";
    private final String RUSSIA_PPTP = "rsapptp";
    private final String RUSSIA_L2TP = "rsal2tp";

    private final String RUSSIA = "ru";
    private String mLanguage = "";
    private String mLan = "";
    private String wanString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_guide_welcome);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        basicInfo = NetWorkUtils.getInstence().getBaseInfo();
        // wanType is a comma-separated list, so "a,b" becomes [a, b]. An empty or null string
        // leaves mWanType null, and showWanLineStatus replaces it with an empty list.
        wanString = basicInfo.wanType;
        if (!TextUtils.isEmpty(wanString))
            mWanType = Arrays.asList(wanString.split(","));

        // The offset in effect now, daylight saving included. Example: UTC+05:30 is 19800000 ms,
        // which gives 330 minutes, so 5 hours and 30 minutes. UTC-03:30 gives -3 hours and -30
        // minutes.
        formatTimeZone(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
        // Taken when the page is created and again just before sending. The time, language and
        // time-zone records all carry the value taken at the tap.
        mCurrentTime = System.currentTimeMillis();
        // The language sent to the router is only "zh" or "en". Any other plugin language is sent
        // as "en".
        mLanguage = Utils.getLanguageForPlugin().equals("zh") ? "zh" : "en";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume, so the Russian branch follows the current device language.
        mLan = Locale.getDefault().getLanguage();
        // Re-enabled on return, so start works again after the user comes back from a later
        // screen.
        isCanClick = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initPresenter() {
        presenter = new GuideWelcomePresenter(this);
    }

    @OnClick({R.id.btn_guide_start, R.id.btn_guide_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_guide_start:
                // The flag is cleared once the requests are issued. Further taps do nothing until
                // showErrorInfo or onResume sets it again.
                if (isCanClick) {
                    //时间时区，系统语言设置
                    submitBaseConfiguration(false);
                    presenter.setDefaultWanStatus();
                    presenter.getWanLineStatus();
                    isCanClick = false;
                }

                break;
            case R.id.btn_guide_skip:
                // Skip ignores isCanClick and does not navigate from here. It only differs by
                // passing true to submitTimeZone.
                submitBaseConfiguration(true);
                break;
        }
    }

    private void submitBaseConfiguration(boolean isSkip) {
        // One timestamp is taken at the tap and shared by all three records.
        mCurrentTime = System.currentTimeMillis();
        mTimeInfo = BasicInfo.TimeInfo.newBuilder().setTimeval(mCurrentTime).build();
        mAppLang = BasicInfo.APPLang.newBuilder().setLang(mLanguage).setTimestamp(mCurrentTime).build();
        // mHours and mMinutes come from formatTimeZone at creation and are not recomputed on the
        // tap.
        mTimeZone = BasicInfo.MeshTimeZone.newBuilder().setTzHour(mHours).setTzMin(mMinutes).setTimestamp(mCurrentTime).build();
        presenter.submitSysTime(mTimeInfo);
        presenter.submitLan(mAppLang);
        presenter.submitTimeZone(isSkip, mTimeZone);
    }

    @Override
    public void showWanLineStatus(boolean isConnected) {
        if (isConnected) {
            if (mWanType == null)
                mWanType = new ArrayList<>();
            // The Russian screen opens only when the device language is "ru" and the router lists
            // at least one of the three tags. For example, "ru" with "rsadsl,dhcp" opens
            // GuideInternetTypeActivity, while "en" with the same list opens
            // GuideCheckingWanActivity.
            if (mLan.equals(RUSSIA) && (mWanType.contains(RUSSIA_PPPOE) || mWanType.contains(RUSSIA_PPTP) || mWanType.contains(RUSSIA_L2TP))) {
                toNextActivity(GuideInternetTypeActivity.class);
            } else {
                toNextActivity(GuideCheckingWanActivity.class);
            }
        } else {
            // A line that is not connected leads to the no-WAN screen.
            toNextActivity(GuideNoWanActivity.class);
        }
    }

    @Override
    public void showErrorInfo(int code) {
        // Only re-enables the start button. No message is shown here.
        isCanClick = true;
    }

    @Override
    public void setPresenter(GuideWelcomeContract.guideWelcomePresenter persenter) {

    }

    @Override
    public void toNextActivity(Class nextActivity) {
        // The next screen starts without finishing this one, so back from it returns here.
        Intent intent = new Intent(this, nextActivity);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    private void formatTimeZone(int milliseconds) {
        // Integer division truncates toward zero, so both parts keep the offset's sign and any
        // sub-minute remainder is dropped. For example, UTC+05:45 is 20700000 ms, which gives 345
        // minutes: 5 hours and 45 minutes.
        int minutes = milliseconds / (1000 * 60);
        mHours = minutes / 60;
        mMinutes = minutes % 60;
    }

    @Override
    public void finshGuidePage() {
        // The guide continues to the Wi-Fi screen.
        toNextActivity(GuideWiFiActivity.class);
    }

    @Override
    public void ErrorHandle(int error_code){

    }

    @Override
    public void onBackPressed() {

        // The "hand" extra defaults to false. Without it, back only shows a toast and the page
        // stays.
        boolean intentHand = getIntent().getBooleanExtra("hand",false);
        if (intentHand)
            super.onBackPressed();
        else
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }
}

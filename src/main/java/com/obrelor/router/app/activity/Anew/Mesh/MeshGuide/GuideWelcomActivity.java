/*
 * First-run welcome screen of the mesh setup guide. On creation it sends the phone's current time,
 * UI language and time-zone offset to the router through mRequestService; each request is
 * fire-and-forget, and its callbacks ignore the outcome. Pressing start sends a default DHCP WAN
 * configuration, then asks for the WAN line status. It opens the checking screen when the line is
 * up and the no-WAN screen otherwise. The canStart flag blocks repeated starts until the activity
 * resumes or the status request fails.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1807Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.sql.Date;
import java.util.TimeZone;

/**
 * 第一次进入引导页首页
 */
public class GuideWelcomActivity extends BaseActivity {

    private String language;
    private BasicInfo.APPLang appLang;
    private BasicInfo.TimeInfo timeInfo;
    private BasicInfo.MeshTimeZone meshTimeZone;

    /**
     * Filled by splitTimeZoneOffset and read right afterwards in syncDeviceSettings to build the
     * MeshTimeZone message.
     */
    int tzHour;
    int tzMin;

    private final int defaultState = 0;
    /**
     * Guards the start button so that both requests go out once per visit; it is cleared on start
     * and set again in onResume or when the status request fails.
     */
    private boolean canStart = true;

    /**
     * Converts milliseconds to minutes, then splits them into hours and leftover minutes. UTC+5:30
     * gives 19,800,000 ms, then 330 min, then 5 h and 30 min. Java division truncates toward zero,
     * so UTC-3:30 gives -3 and -30, both negative.
     */
    private void splitTimeZoneOffset(int rawOffset) {
        rawOffset = rawOffset / 60000;
        tzHour = rawOffset / 60;
        tzMin = rawOffset % 60;
    }

    private void applyLang(BasicInfo.APPLang langCfg) {
        // The callbacks are empty, so a failed request is neither reported nor retried; the same
        // holds for the time-zone and time requests below.
        mRequestService.SetLanguage(langCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    private void applyTimeZone(BasicInfo.MeshTimeZone timeZoneCfg) {
        mRequestService.SetSysTimeZone(timeZoneCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    private void applyTimeInfo(BasicInfo.TimeInfo timeInfoCfg) {
        mRequestService.SetSysTime(timeInfoCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * The new screen slides in from the right and this activity is not finished, so it stays on
     * the back stack.
     */
    private void openActivity(Class pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void syncDeviceSettings() {
        TimeZone timeZone = TimeZone.getDefault();
        timeZone.getDisplayName(false, TimeZone.SHORT);
        // getOffset includes daylight saving, so the offset in effect now is sent, also during
        // summer time.
        int rawOffset = timeZone.getOffset(System.currentTimeMillis());
        // The offset is in milliseconds, for example 28,800,000 for UTC+8.
        LogUtil.d("----------", rawOffset + "");
        // One timestamp is shared by the time, language and time-zone messages, so all three carry
        // the same value.
        Date date = new Date(System.currentTimeMillis());
        timeInfo = BasicInfo.TimeInfo.newBuilder().setTimeval(date.getTime()).build();
        applyTimeInfo(timeInfo);
        // The locale's language code, for example "en" or "zh", is what the router receives.
        language = getResources().getConfiguration().locale.getLanguage();
        appLang = BasicInfo.APPLang.newBuilder().setLang(language).setTimestamp(date.getTime()).build();
        applyLang(appLang);
        // Must run before the MeshTimeZone builder, which reads the tzHour and tzMin it sets.
        splitTimeZoneOffset(rawOffset);
        meshTimeZone = BasicInfo.MeshTimeZone.newBuilder().setTzHour(tzHour).setTzMin(tzMin).setTimestamp(date.getTime()).build();
        applyTimeZone(meshTimeZone);
    }

    @Override
    public void onBackPressed() {
        // Leaving by back is allowed only when the launching intent set the "hand" extra to true;
        // otherwise a toast is shown and the screen stays.
        if (getIntent().getBooleanExtra("hand", false)) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.collection_back_dialog_content);
        }

    }

    /**
     * Builds a single WAN port entry (index 0, mode 0) set to DHCP with automatic DNS and both DNS
     * server strings left empty.
     */
    private void applyDefaultWan() {
        Wan.WanDnsCfg dnsCfg = Wan.WanDnsCfg.newBuilder().setDns1("").setDns2("").setAutomic(true).build();

        Wan.DynamicCfg dynamicCfg = Wan.DynamicCfg.newBuilder().setDns(dnsCfg).build();

        Wan.WanPortCfg wanPortCfg = Wan.WanPortCfg.newBuilder().setIdx(0).setMode(0).setDhcp(dynamicCfg).build();
        Wan.WanCfg wanCfg = Wan.WanCfg.newBuilder().addWan(wanPortCfg).setTimestamp(System.currentTimeMillis()).build();
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    private void checkWanLineUp() {
        // The result is cast to Protocal1807Parser, and its status flag decides which guide screen
        // follows.
        mRequestService.getWanLineStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1807Parser parser = (Protocal1807Parser) result;
                if (parser.status) {
                    openActivity(GuideCheckingWanActivity.class);
                } else {
                    openActivity(GuideNoWanActivity.class);
                }
            }

            @Override
            public void onFailure(int code) {
                // Only failure re-enables start here; after success the flag stays false until
                // onResume runs again.
                canStart = true;
                openActivity(GuideNoWanActivity.class);
            }
        });
    }

    @OnClick({R.id.btn_guide_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_guide_start:
                if (canStart) {
                    // The status query is issued right after SetWanCfg without waiting for its
                    // reply, so the two requests run concurrently.
                    applyDefaultWan();
                    checkWanLineUp();
                    canStart = false;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_welcome);
        ButterKnife.bind(this);
        // Runs on every creation, including a recreation, so the router gets fresh time and locale
        // data each time.
        syncDeviceSettings();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first display after onCreate and whenever the user returns from a later
        // guide screen, which enables start again.
        canStart = true;
    }
}

/*
 * Decides which internet setup screen the guide opens next by asking the router about its WAN.
 * onCreate first fetches WAN info to learn whether the first WAN entry carries an ISP config and
 * which flags it enables. On success or failure alike, it then asks for the detected connection
 * type. A detected DHCP, static or PPPoE type hands the collected values to the next screen after
 * a short delay. An unknown status or a failed request is retried every 3 s, and canContinueSend
 * and pendingCheck hold that polling while the screen is in the background.
 */
package com.obrelor.old.router.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.SettingGuide.isp.GuideISPTypeChoose;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.FragmentSettingGuideCheckingBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0603Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.statistic.StatisticUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SettingGuideCheckingActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {
    private FragmentSettingGuideCheckingBinding mBinding;
    /**
     * Set from the first WAN entry's ISP config; when true, toNextActivity opens the ISP type
     * chooser instead of the detected-mode screen.
     */
    boolean isSportMalaysia=false;
    boolean isSportAustralia=false;
    boolean hasRussia=false;
    /**
     * Detected connection type sent as NET_MODE: 0 DHCP, 1 static, 2 PPPoE, as assigned in
     * getWanConnectionType.
     */
    int mode = 0;
    /**
     * ISP mode from the config, read only when a config is present; stays 0 otherwise.
     */
    int ispType = 0;
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentSettingGuideCheckingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.headerLayout.headerTitle.setText(R.string.common_internet_title);
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        mBinding.headerLayout.btnBack.setOnClickListener(this);
        mBinding.headerLayout.btnBack.setVisibility(View.GONE);
        // Runs once per creation; both outcomes continue to getWanConnectionType, so a failed WAN
        // query only leaves the ISP fields at their defaults.
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0601Parser wanResponse = (Protocal0601Parser) result;
                // Only the first WAN entry is consulted; the Russia and Australia flags change
                // only when that entry has a config and the matching field is set.
                isSportMalaysia = wanResponse.wan_basic_info.getWanList().get(0).hasCfg();
                malaysiaCfg = wanResponse.wan_basic_info.getWanList().get(0).getCfg();
                if (isSportMalaysia) {
                    ispType = wanResponse.wan_basic_info.getWanList().get(0).getCfg().getMode();
                    if (wanResponse.wan_basic_info.getWanList().get(0).getCfg().hasRussiaEnable()) {
                        hasRussia = wanResponse.wan_basic_info.getWanList().get(0).getCfg().getRussiaEnable() == 1;
                    }
                    if (wanResponse.wan_basic_info.getWanList().get(0).getCfg().hasModeEnable()) {
                        isSportAustralia = wanResponse.wan_basic_info.getWanList().get(0).getCfg().getModeEnable() == 1;
                    }
                }
                getWanConnectionType();
            }

            @Override
            public void onFailure(int error) {
                getWanConnectionType();
            }
        });

    }

    @Override
    protected void initPresenter() {

    }

    private void getWanConnectionType() {
        mRequestService.getWanConnectionType(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0603Parser wanResponse = (Protocal0603Parser) result;
                // Only the first status value decides the path. Example: 2 sets mode 2 and, after
                // 1.5 s, opens the PPPoE screen, or the ISP chooser when isSportMalaysia is true.
                switch (wanResponse.set_guide_Status[0]) {
                    case 0:
                        mode = 0;
                        toNextActivity(SettingGuideDhcpActivity.class);
                        break;
                    case 1:
                        mode = 1;
                        toNextActivity(SettingGuideStaticActivity.class);
                        break;
                    case 2:
                        mode = 2;
                        toNextActivity(SettingGuidePppoeActivity.class);
                        break;
                    // -2 opens the no-WAN screen at once, without the delay or the extras
                    // toNextActivity adds.
                    case -2:
                        mode = 0;
                        Intent intent = new Intent(SettingGuideCheckingActivity.this, SettingGuideNoWanActivity.class);
                        startActivity(intent);
                        break;
                    // Any other status is treated like a failed request and polls again through
                    // reCheck.
                    default:
                        reCheck();
                        break;

                }
            }

            @Override
            public void onFailure(int error) {
                reCheck();
            }
        });
    }

    /**
     * Polls every 3 s while the screen is in the foreground. The flag is checked again when the
     * timer fires, so pausing during the wait holds the next request until the screen resumes.
     */
    private void reCheck() {
        if (canContinueSend)
        {
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (canContinueSend)
                        {
                            getWanConnectionType();
                        } else {
                            pendingCheck = true;
                        }
                    },throwable -> {

                    });
        } else {
            // Reached when a response arrives while paused: no timer starts, and onResume sends
            // the request immediately instead of after 3 s.
            pendingCheck = true;
        }
    }


    boolean canContinueSend;
    boolean pendingCheck;

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "quick_set_net_type_check", getClass().getName());
        // Allows reCheck to schedule requests again and resumes a held request.
        canContinueSend = true;
        if (pendingCheck) {
            // Cleared before sending so a later resume does not send a second request for the same
            // hold.
            pendingCheck = false;
            getWanConnectionType();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "quick_set_net_type_check", getClass().getName());
        canContinueSend = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.obrelor.old.router.R.id.btn_back) {
            onBackPressed();
        }
    }

    /**
     * Waits 1.5 s on a timer, then builds the intent on the main thread. isSportMalaysia replaces
     * the requested class with the ISP type chooser, and the extras carry mode, ispType, both
     * flags and the raw config in either case.
     */
    private void toNextActivity(Class clss) {
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    Intent intent = new Intent(SettingGuideCheckingActivity.this, isSportMalaysia ? GuideISPTypeChoose.class : clss);
                    intent.putExtra(NET_MODE, mode);
                    intent.putExtra(ISP_TYPE, ispType);
                    intent.putExtra(IS_SPORT_RUSSIA, hasRussia);
                    intent.putExtra(IS_SPORT_AUSTRALIA, isSportAustralia);
                    // Passed under a literal key that SettingGuideDhcpActivity reads back with
                    // getSerializableExtra when its isSportMalaysia extra is true.
                    intent.putExtra("guideMalaysiaCfg", malaysiaCfg);
                    startActivity(intent);
                },throwable -> {});

    }

    /**
     * Extra keys shared with the guide screens that read these values.
     */
    public static final String NET_MODE = "netMode";
    public static final String IS_SPORT_RUSSIA = "isSportRussia";
    public static final String IS_SPORT_AUSTRALIA = "isSportAustralia";
    public static final String IS_SPORT_MALAYSIA = "isSportMalaysia";
    public static final String ISP_TYPE = "ispType";
}

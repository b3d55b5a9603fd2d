/*
 * Keeps the setup wizard on a "no WAN" screen while it polls the router's WAN status every three
 * seconds, and opens the checking page whenever the first WAN reports a nonzero state.
 * checkingWanState sends one request, and retryCheingWan arms one 3-second timer after every reply
 * or failure, so the polling chain has either a request or a timer outstanding, never both.
 * onPause cancels the timer and clears canContinueSend. onResume restarts the chain only when
 * mSubscriber holds a timer that has ended. The skip button fetches WAN info once and opens either
 * the ISP-type chooser or the network-mode chooser, and the back key does nothing.
 */
package com.obrelor.old.router.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.SettingGuide.isp.GuideISPTypeChoose;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.FragmentSettingGuideNoWanBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.statistic.StatisticUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class SettingGuideNoWanActivity extends BaseActivity<BasePresenter> {
    /**
     * Intent extra keys for the pages this screen opens; IS_SPORT_MALAYSIA has the same value as
     * the literal key the PPPoE guide page reads.
     */
    public static final String NET_MODE = "netMode";
    public static final String ISP_TYPE = "ispType";
    public static final String IS_SPORT_MALAYSIA = "isSportMalaysia";
    public static final String IS_SPORT_AUSTRALIA = "isSportAustralia";
    public static final String IS_SPORT_RUSSIA = "isSportRussia";

    private FragmentSettingGuideNoWanBinding mBinding;
    /**
     * Set in onResume and cleared in onPause; a timer that fires while it is false ends the
     * polling chain instead of sending another request.
     */
    boolean canContinueSend;
    LocalICompletionListener listener;
    /**
     * The current retry timer, stored in its onStart and reset to null while a status request is
     * in flight; onResume treats an unsubscribed value as a stopped chain.
     */
    Subscriber mSubscriber;
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    boolean isSportMalaysia = false;
    boolean isSportAustralia = false;
    boolean hasRussia = false;
    /**
     * Not reassigned in this class, so NET_MODE is sent as 0.
     */
    int mode = 0;
    int ispType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentSettingGuideNoWanBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        mBinding.headerLayout.btnBack.setVisibility(View.GONE);
        mBinding.headerLayout.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingGuideNoWanActivity.this.onBackPressed();
            }
        });
        mBinding.headerLayout.headerTitle.setText(R.string.common_internet_title);
        mBinding.idSettingguideSkip.setOnClickListener(textView -> {
            getWanInfo();
        });
        checkingWanState();
    }

    private void getWanInfo() {
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult parser) {
                isSportMalaysia = ((Protocal0601Parser) parser).wan_basic_info.getWanList().get(0).hasCfg();
                malaysiaCfg = ((Protocal0601Parser) parser).wan_basic_info.getWanList().get(0).getCfg();

                if (isSportMalaysia) {
                    // ispType takes the config's mode; the Russia and Australia flags change only
                    // when the config carries those fields, otherwise they keep earlier values
                    // (false on first use).
                    ispType = ((Protocal0601Parser) parser).wan_basic_info.getWanList().get(0).getCfg().getMode();
                    //俄罗斯
                    if (((Protocal0601Parser) parser).wan_basic_info.getWanList().get(0).getCfg().hasRussiaEnable()) {
                        //俄罗斯开关开启
                        hasRussia = ((Protocal0601Parser) parser).wan_basic_info.getWanList().get(0).getCfg().getRussiaEnable() == 1;
                    }
                    if (((Protocal0601Parser) parser).wan_basic_info.getWanList().get(0).getCfg().hasModeEnable()) {
                        //澳洲模式开关开启
                        isSportAustralia = ((Protocal0601Parser) parser).wan_basic_info.getWanList().get(0).getCfg().getModeEnable() == 1;
                    }
                }

                // With a config on the first WAN, the ISP chooser gets the mode, ISP type, both
                // region flags and the config object; otherwise the network-mode chooser opens
                // with no extras.
                if (isSportMalaysia) {
                    Intent intent = new Intent(SettingGuideNoWanActivity.this, GuideISPTypeChoose.class);
                    intent.putExtra(NET_MODE, mode);
                    intent.putExtra(ISP_TYPE, ispType);
                    intent.putExtra(IS_SPORT_RUSSIA, hasRussia);
                    intent.putExtra(IS_SPORT_AUSTRALIA, isSportAustralia);
                    intent.putExtra("guideMalaysiaCfg", malaysiaCfg);
                    startActivity(intent);
                    return;
                }
                toNextActivity(SettingGuideChooseNetModeActivity.class);
            }

            @Override
            public void onFailure(int httpCode) {
            }
        });
    }

    /**
     * Back presses are consumed, so this page is left only through the activities it starts.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "quick_set_net_type_check_error", this.getClass().getName());
        canContinueSend = true;
        // True after onPause cancelled the wait, or after a timer fired while canContinueSend was
        // false; pausing during the 3-second wait therefore makes resume send a fresh request at
        // once.
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            checkingWanState();
        }
    }

    @Override
    protected void onPause() {
        StatisticUtil.statisticEventEnd("page_statistics", "quick_set_net_type_check_error", this.getClass().getName());
        // Cleared before the timer is cancelled, so a reply that arrives later arms a timer that
        // then ends the chain.
        canContinueSend = false;
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        super.onPause();
    }

    private void toNextActivity(Class cs) {
        startActivity(new Intent(this, cs));
    }

    private void checkingWanState() {
        // No timer is pending while the request is out, so onResume does not start a second chain.
        mSubscriber = null;
        listener = new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult parser) {
                // Only WAN 0 is checked; polling keeps going after the checking page opens until
                // this page pauses.
                if (((Protocal0601Parser) parser).getWanState(0).getSta() != 0) {
                    toNextActivity(SettingGuideCheckingActivity.class);
                }
                retryCheingWan();
            }

            @Override
            public void onFailure(int httpCode) {
                retryCheingWan();
            }
        };
        mRequestService.getWanInfo(listener);
    }

    private void retryCheingWan() {
        // timer emits once and completes, after which the subscriber reports itself unsubscribed,
        // which is the state onResume tests for.
        rx.Observable.timer(3, TimeUnit.SECONDS).subscribe(new rx.Subscriber<Long>() {
            @Override
            public void onStart() {
                super.onStart();
                // Stored before the timer starts so onPause can cancel the wait.
                mSubscriber = this;
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                // When paused, the chain ends here and mSubscriber keeps this finished subscriber
                // for onResume to find.
                if (canContinueSend) {
                    checkingWanState();
                }
            }
        });
    }

    @Override
    protected void initPresenter() {

    }
}

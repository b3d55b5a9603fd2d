/*
 * Polls the router every three seconds for the WAN connection type it has detected, holding the
 * one pending RxJava timer in subscribe. A DHCP, static or PPPoE result opens the matching setup
 * screen and stores the type as 0, 1 or 2 in the NetWorkUtils singleton, where
 * GuideChooseNetActivity later reads it. An unplugged cable, or an AP or still-detecting state, is
 * retried a limited number of times through the shared count before the screen gives up. onResume
 * starts polling and onPause cancels it. Back navigation is refused with a toast unless the screen
 * was opened with the "hand" extra set to true.
 */
package com.obrelor.old.router.Anew.G0.G0Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP.GuideDHCPActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideNoWan.GuideNoWanActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideStatic.GuideStaticActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.G0ActivityGuideCheckingWanBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1803Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 检测上网方式的页面，每3秒调用接口检测一次，检测到上网方式会转到相应的设置上网页面，检测不出时显示重新检测和选择其他方式
 */
public class GuideCheckingWanActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {
    /**
     * Codes written to NetWorkUtils; GuideChooseNetActivity switches on the same values 0, 1 and
     * 2, so the two sets must stay equal.
     */
    private final int DHCP = 0;
    private final int STATIC = 1;
    private final int ADLS = 2;
    private Wan.MESH_CONN_TYPE mConnecType;
    private G0ActivityGuideCheckingWanBinding mBinding;
    private Subscription subscribe;
    private int count = 0;//检测次数获取网线状态的次数
    /**
     * Copied from the "hand" intent extra; when false, onBackPressed shows a toast instead of
     * leaving.
     */
    private boolean hand;
    /**
     * Reset in onPause, which also cancels and clears subscribe, so each resume starts polling
     * again.
     */
    private boolean isRequest = true;//是否执行delayRequest

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = G0ActivityGuideCheckingWanBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }

    /**
     * The header back button is hidden but keeps its listener, so leaving depends on the system
     * back key, which is gated by hand.
     */
    private void initValues() {
        mBinding.header.headerTitle.setText(R.string.common_internet_title);
        mBinding.header.tvSave.setVisibility(View.GONE);
        mBinding.header.btnBack.setVisibility(View.GONE);
        mBinding.header.btnBack.setOnClickListener(this);
        mBinding.btnCheckAgain.setOnClickListener(this);
        mBinding.tvOtherMode.setOnClickListener(this);
        hand = getIntent().getBooleanExtra("hand", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "quick_set_net_type_check", getClass().getName());
        // Both conditions are needed: isRequest alone could start a second timer while one is
        // pending. The first request goes out three seconds after resume, because delayRequest
        // waits before calling. count is not reset here, so the retry budget carries over a pause.
        if(isRequest){
            if( subscribe == null){
                delayRequest();
                isRequest = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "quick_set_net_type_check", getClass().getName());
        isRequest = true;
        if (subscribe != null) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timer so getConnecType cannot fire after the activity is destroyed.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.obrelor.old.router.R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == com.obrelor.old.router.R.id.btn_check_again) {
            // Restores the checking UI and resets the retry budget, then asks at once instead of
            // waiting the usual three seconds.
            checkContent();
            count = 0;
            getConnecType();
        } else if (v.getId() == com.obrelor.old.router.R.id.tv_other_mode) {
            toNextActivity(GuideChooseNetActivity.class);
        }
    }

    /**
     * Sends one request. Each result either navigates, shows the error UI, or schedules the next
     * request through delayRequest, so polling continues only while some branch keeps calling
     * delayRequest.
     */
    private void getConnecType() {
        mRequestService.GetWanConnectType(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1803Parser protocal1803Parser = (Protocal1803Parser) result;
                Wan.WanConnType connType = protocal1803Parser.getWanConnType();
                // A missing type is retried without touching count, so this case has no retry
                // limit.
                if (connType == null) {
                    delayRequest();
                    return;
                }
                mConnecType = connType.getConntype();
                switch (mConnecType) {
                    case MESH_DHCP:
                        // Polling stops here because no delayRequest is scheduled. This screen is
                        // not finished and stays on the back stack under the setup screen.
                        toNextActivity(GuideDHCPActivity.class);
                        NetWorkUtils.getInstence().setmConnectType(DHCP);
                        break;
                    case MESH_STATIC:
                        toNextActivity(GuideStaticActivity.class);
                        NetWorkUtils.getInstence().setmConnectType(STATIC);
                        break;
                    case MESH_ADSL:
                        NetWorkUtils.getInstence().setmConnectType(ADLS);
                        toNextActivity(GuidePPPoEActivity.class);
                        break;
                    case MESH_UNPLUG:
                        // count is checked before it is incremented. Starting from count 0, six
                        // unplugged replies (count 0 to 5) each schedule a retry, and the seventh,
                        // seen with count 6, opens GuideNoWanActivity and finishes this screen.
                        if (count < 6) {
                            delayRequest();
                        } else {
                            //跳转界面提醒连结网线
                            Intent intent = new Intent(mContext, GuideNoWanActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        count++;
                        break;
                    case MESH_AP:
                    case MESH_DECTING:
                        // Here count is incremented only on a retry. Starting from 0, three
                        // replies retry, and the fourth, with count 3, shows the error UI and
                        // stops polling. The counter is shared with the unplugged branch, so
                        // earlier unplugged replies use up this budget too.
                        if(count<3){
                            delayRequest();
                            count++;
                        }else {
                            errorContent();
                        }
                        break;
                    // Any other type stops polling and offers "check again" or "other mode".
                    default:
                        errorContent();
                        break;
                }
            }

            @Override
            public void onFailure(int error_code) {
                // Error 4098 also resets the local IP before retrying. Failures never change
                // count, so failed requests are retried indefinitely.
                if (error_code == 4098)
                    Utils.resetLocalIP();
                delayRequest();
            }
        });
    }

    /**
     * Switches to the "nothing detected" state and reveals the two buttons that checkContent
     * hides.
     */
    private void errorContent() {
        mBinding.tvHelpTip.setText(R.string.mesh_checking_wan_detail_tip);
        mBinding.textCheckingType.setText(R.string.mesh_guide_detected_none_type_ios);
        mBinding.btnCheckAgain.setVisibility(View.VISIBLE);
        mBinding.tvOtherMode.setVisibility(View.VISIBLE);
        mBinding.imgGuideCheckingWan.setImageResource(com.obrelor.old.router.R.mipmap.ic_net_globe);
    }

    private void checkContent() {
        mBinding.tvHelpTip.setText(R.string.mesh_guide_detect_detail);
        mBinding.textCheckingType.setText(R.string.guide_checking_title);
        mBinding.imgGuideCheckingWan.setImageResource(com.obrelor.old.router.R.mipmap.mesh_guide_checking_wan);
        mBinding.btnCheckAgain.setVisibility(View.GONE);
        mBinding.tvOtherMode.setVisibility(View.GONE);
    }

    /**
     * Cancelling first keeps at most one scheduled poll. observeOn moves the callback to the main
     * thread, because getConnecType's handlers update views. The error action also calls
     * getConnecType, so a timer error still leads to a request.
     */
    private void delayRequest() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
        subscribe = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        getConnecType();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getConnecType();
                    }
                });
    }

    /**
     * Unlike GuideChooseNetActivity's version, this does not set the "hand" extra.
     */
    private void toNextActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(com.obrelor.old.router.R.anim.slide_in_right, com.obrelor.old.router.R.anim.slide_out_left);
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

/*
 * Polls the router for how its WAN port is connected and forwards the setup guide to the matching
 * screen. Each poll goes through mRequestService.GetWanConnectType, and delayRequest schedules the
 * next one as a 3-second RxJava timer held in subscribe, so the two methods form a loop that
 * onResume starts and onPause cancels. A detected DHCP, static or ADSL type is also stored as 0, 1
 * or 2 through mApp.setmConnectType, which GuideChooseNetActivity reads back to pick a suggestion.
 * When retries run out, the screen either opens GuideNoWanActivity or switches to a failure state
 * whose buttons restart polling or open manual selection.
 */
package com.obrelor.router.app.activity.Anew.G0.G0Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP.GuideDHCPActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideNoWan.GuideNoWanActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideStatic.GuideStaticActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1803Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * desc   : 检测WAN口联网方式
 */
public class GuideCheckingWanActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.img_guide_checking_wan)
    ImageView mCheckWan;
    @BindView(R.id.text_checking_type)
    TextView textCheckingType;
    @BindView(R.id.tv_help_tip)
    TextView tvHelpTip;
    @BindView(R.id.btn_check_again)
    Button btnCheckAgain;//重新检测按钮
    @BindView(R.id.tv_other_mode)
    TextView tvOtherMode;//选择连接WAN方式

    /**
     * Codes passed to mApp.setmConnectType; GuideChooseNetActivity declares the same three values,
     * so both sides have to change together.
     */
    private final int DHCP = 0, STATIC = 1, ADLS = 2;
    /**
     * Retry counter shared by the unplugged branch and the AP/detecting branch, so mixed replies
     * draw from one budget; only the check-again button sets it back to 0.
     */
    private int count = 0;
    /**
     * Taken from the launching intent's "hand" extra, false when absent; when false, back presses
     * are refused.
     */
    private boolean hand; //由手动设置进入标识符
    /**
     * Cleared once onResume has started polling; onPause sets it again so the next resume polls
     * again.
     */
    private boolean isRequest = true;
    /**
     * Type from the latest successful reply that carried WAN data.
     */
    private Wan.MESH_CONN_TYPE mConnecType;
    /**
     * The pending poll timer; delayRequest keeps at most one alive by cancelling any earlier one
     * before creating another.
     */
    private Subscription subscribe;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_guide_checking_wan);
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void initPresenter() {

    }

    private void initValues() {
        headerTitle.setText(R.string.common_internet_title);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        Intent intent = getIntent();
        hand = intent.getBooleanExtra("hand", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling starts only while no timer exists yet. onPause cancels and clears subscribe,
        // so each resume starts one new loop.
        if (isRequest&&subscribe==null) {
            delayRequest();
            isRequest = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-arms the onResume check and cancels the pending timer so polling stops while away.
        isRequest = true;
        if (subscribe != null) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_back, R.id.btn_check_again, R.id.tv_other_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // Restores the checking UI first, then gives a fresh retry budget, then polls at once
            // rather than after the 3-second delay.
            case R.id.btn_check_again:
                checkContent();
                count = 0;
                getConnecType();
                break;
            case R.id.tv_other_mode:
                toNextActivity(GuideChooseNetActivity.class);
                break;
        }
    }

    /**
     * Asks the router for its WAN connection type, and the reply either navigates to a setup
     * screen, reschedules itself through delayRequest, or gives up through errorContent or
     * GuideNoWanActivity.
     */
    private void getConnecType() {
        mRequestService.GetWanConnectType(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Wan.WanConnType wanConnType = ((Protocal1803Parser)result).getWanConnType();
                // A reply without WAN data is retried without touching count, so such replies
                // never use up the retry budget.
                if (wanConnType == null) {
                    delayRequest();
                } else {
                    mConnecType = wanConnType.getConntype();
                    // For the three concrete types this screen starts the setup screen but does
                    // not finish, so onPause stops the timer and returning here starts polling
                    // again.
                    switch (mConnecType) {
                        case MESH_DHCP:
                            toNextActivity(GuideDHCPActivity.class);
                            mApp.setmConnectType(DHCP);
                            break;
                        case MESH_STATIC:
                            toNextActivity(GuideStaticActivity.class);
                            mApp.setmConnectType(STATIC);
                            break;
                        case MESH_ADSL:
                            mApp.setmConnectType(ADLS);
                            toNextActivity(GuidePPPoEActivity.class);
                            break;
                        case MESH_UNPLUG:
                            // Example: from count 0, unplugged replies at counts 0 to 5 each
                            // schedule a retry, and the seventh consecutive one (count 6) opens
                            // GuideNoWanActivity and finishes this screen, roughly 18 seconds of
                            // retries after the first reply.
                            if (count < 6) {
                                delayRequest();
                            } else {
                                Intent intent = new Intent(mContext, GuideNoWanActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            count++;
                            break;
                        case MESH_AP:
                        case MESH_DECTING:
                            // AP or detecting replies allow three retries: counts 0, 1 and 2
                            // reschedule and increment, and the fourth such reply shows the error
                            // state, after which nothing is rescheduled.
                            if (count < 3) {
                                delayRequest();
                                count++;
                            } else {
                                errorContent();
                            }
                            break;
                        // Any other type shows the error state at once, with no retry.
                        default:
                            errorContent();
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Code 4098 first calls Utils.resetLocalIP; every failure, whatever its code,
                // schedules another poll and leaves count unchanged.
                if (responseCode == 4098) {
                    Utils.resetLocalIP();
                }
                delayRequest();
            }
        });
    }
    /**
     * Failure state: swaps in the detail tip and globe image and reveals the check-again and
     * other-mode buttons; no poll is pending on the paths that reach it.
     */
    private void errorContent() {
        tvHelpTip.setText(R.string.mesh_checking_wan_detail_tip);
        textCheckingType.setText(R.string.mesh_guide_detected_none_type_android);
        btnCheckAgain.setVisibility(View.VISIBLE);
        tvOtherMode.setVisibility(View.VISIBLE);
        mCheckWan.setImageResource(R.mipmap.ic_net_globe);
    }

    /**
     * Reverse of errorContent: puts back the checking text and image and hides both buttons while
     * a poll is running.
     */
    private void checkContent(){
        tvHelpTip.setText(R.string.mesh_guide_detect_detail);
        textCheckingType.setText(R.string.guide_checking_title);
        mCheckWan.setImageResource(R.mipmap.mesh_guide_checking_wan);
        btnCheckAgain.setVisibility(View.GONE);
        tvOtherMode.setVisibility(View.GONE);
    }

    /**
     * Cancels any live timer first so two polling loops never overlap, then calls getConnecType
     * once after 3 seconds on the main thread; a timer error also calls getConnecType, so polling
     * carries on either way.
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
     * Slides to the next screen without finishing this one and without a "hand" extra, unlike
     * GuideChooseNetActivity's version.
     */
    private void toNextActivity(Class activity){
        Intent intent = new Intent(this, activity);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // Back works only when "hand" was true; otherwise the mesh_guide_unfinish_tip toast is
        // shown and the screen stays.
        if (hand) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
        }
    }
}

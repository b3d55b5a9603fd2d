/*
 * Shows why the SIM check failed and polls the router every 5 seconds until the SIM can be set up.
 * The error code from the intent selects the icon, the message and a tip, which is tappable for
 * codes 1, 3 and 4. Each successful poll either opens SimGuideSettingActivity and finishes (status
 * 0 or 5) or redraws this view with the new code. The skip link jumps to the password step, and
 * onDestroy stops the poll.
 */
package com.obrelor.old.router.Anew.SettingGuide.SimGuide;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideSetPasswordActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.ActivitySimCheckErrBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SimCheckErrActivity extends BaseActivity<BasePresenter> {

    /**
     * Intent extra that carries the SIM status code. It defaults to 0 when absent, and 0 matches
     * none of the drawn cases.
     */
    public static final String KEY_SIM_ERR_TYPE = "KEY_SIM_ERR_TYPE";

    private ActivitySimCheckErrBinding mBinding;
    private int type;
    /**
     * The single polling subscription. delayCheck creates it only while it is null, so repeated
     * redraws never start a second timer.
     */
    private Subscription subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySimCheckErrBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // type is read from the intent inside initView, so initView must run first. If the two
        // calls were swapped, the first draw would use 0.
        showSimType(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "lte_sim_card_status_unnormal", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "lte_sim_card_status_unnormal", getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so that no status request or redraw runs against a destroyed
        // activity.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            LogUtil.d(TAG, "销毁检测定时器");
            subscribe.unsubscribe();
        }
    }

    private void initView() {
        type = getIntent().getIntExtra(KEY_SIM_ERR_TYPE, 0);
        mBinding.headerLayout.headerTitle.setText(R.string.sim_setting_title);
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        // The back button is hidden, so the user leaves this screen only by skipping, by
        // unlocking, or when polling reports status 0 or 5.
        mBinding.headerLayout.btnBack.setVisibility(View.GONE);
        mBinding.tvSimDetectSkip.setOnClickListener(v -> {
            startActivity(new Intent(mContext, SettingGuideSetPasswordActivity.class));
            finish();
        });
    }

    private void showSimType(int type) {
        // Every redraw first shows the error layout and hides the checking layout. This undoes a
        // refresh tap once the next poll result arrives.
        isChecking(false);
        LogUtil.d(TAG, "快速设置检测到卡状态:" + type);
        if (type == 1) {//无sim卡
            mBinding.checkErrLayout.ivSimDetectResult.setImageResource(com.obrelor.old.router.R.mipmap.ic_detect_no_sim);
            mBinding.checkErrLayout.tvSimDetectResult.setText(R.string.pin_set_state_5);
            // No-SIM case. Tapping the link only switches to the checking view; the running poll
            // does the actual recheck and its next result redraws the screen.
            new MyClickText(mContext, mBinding.checkErrLayout.tvSimDetectTip, R.string.no_sim_card1, R.string.no_sim_card2)
                    .setUnderline(false)
                    .setColor(com.obrelor.old.router.R.color.sim_error_click_text_color)
                    .setItextClick(new MyClickText.ItextClick() {
                        @Override
                        public void myClick() {
                            LogUtil.d(TAG, "refresh...");
                            isChecking(true);
                        }
                    });
        } else if (type == 3) {//sim卡被锁
            mBinding.checkErrLayout.ivSimDetectResult.setImageResource(com.obrelor.old.router.R.mipmap.ic_detect_sim_locked);
            mBinding.checkErrLayout.tvSimDetectResult.setText(R.string.pin_set_lock);
            new MyClickText(mContext, mBinding.checkErrLayout.tvSimDetectTip, R.string.sim_pin_lock1, R.string.sim_pin_lock2)
                    .setUnderline(false)
                    .setColor(com.obrelor.old.router.R.color.sim_error_click_text_color)
                    .setItextClick(new MyClickText.ItextClick() {
                        @Override
                        public void myClick() {
                            LogUtil.d(TAG, "unlock PIN");
                            // KEY_CARD_STATUS true asks SimUnlockActivity for PIN entry. The PUK
                            // branch below sends false.
                            Intent intent = new Intent(mContext, SimUnlockActivity.class);
                            intent.putExtra("KEY_CARD_STATUS", true);
                            startActivity(intent);
                        }
                    });
        } else if (type == 4) {//需要PUK解锁
            mBinding.checkErrLayout.ivSimDetectResult.setImageResource(com.obrelor.old.router.R.mipmap.ic_detect_sim_locked);
            mBinding.checkErrLayout.tvSimDetectResult.setText(R.string.sim_puk_lock);
            new MyClickText(mContext, mBinding.checkErrLayout.tvSimDetectTip, R.string.sim_puk_lock1, R.string.sim_pin_lock2)
                    .setUnderline(false)
                    .setColor(com.obrelor.old.router.R.color.sim_error_click_text_color)
                    .setItextClick(new MyClickText.ItextClick() {
                        @Override
                        public void myClick() {
                            LogUtil.d(TAG, "unlock PUK");
                            Intent intent = new Intent(mContext, SimUnlockActivity.class);
                            intent.putExtra("KEY_CARD_STATUS", false);
                            startActivity(intent);
                        }
                    });
        } else if (type == 2) {//sim卡已锁定
            mBinding.checkErrLayout.ivSimDetectResult.setImageResource(com.obrelor.old.router.R.mipmap.ic_detect_sim_locked);
            mBinding.checkErrLayout.tvSimDetectResult.setText(R.string.sim_lock);
            mBinding.checkErrLayout.tvSimDetectTip.setText(R.string.pin_set_blocked_tip);
        }
        // Without LinkMovementMethod, the clickable span inside the tip would not receive taps.
        mBinding.checkErrLayout.tvSimDetectTip.setMovementMethod(LinkMovementMethod.getInstance());

        //每5秒轮询一次sim卡状态
        delayCheck();
    }

    /**
     * Shows either the checking layout or the error layout, never both. The skip link copies the
     * error layout's visibility, so it is hidden while checking.
     */
    private void isChecking(boolean isReCheck) {
        mBinding.checkingLayout.setVisibility(isReCheck ? View.VISIBLE : View.GONE);
        mBinding.checkErrLayout.getRoot().setVisibility(isReCheck ? View.GONE : View.VISIBLE);
        mBinding.tvSimDetectSkip.setVisibility(mBinding.checkErrLayout.getRoot().getVisibility());
    }

    private void delayCheck() {
        if (subscribe == null) {
            // The interval emits first after 5000 ms and then every 5000 ms. It is observed on the
            // main thread, so each tick calls getSimStatus from the UI thread.
            subscribe = Observable
                    .interval(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> mRequestService.getSimStatus(new ICompletionListener() {
                        @Override
                        public void onSuccess(BaseResult soruce) {
                            int type = ((Protocal0608Parser) soruce).getProto_sim_status().getSta();
                            // Results that arrive after the activity has started finishing are
                            // ignored, so no second navigation or redraw happens.
                            if (!isFinishing()) {
                                if (type == 0 || type == 5) {
                                    Intent intent = new Intent(mContext, SimGuideSettingActivity.class);
                                    startActivity(intent);
                                    // Unsubscribing before finish stops further ticks during the
                                    // transition. onDestroy then sees the subscription already
                                    // unsubscribed.
                                    subscribe.unsubscribe();
                                    finish();
                                } else {
                                    showSimType(type);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errorType) {
                            LogUtil.d(TAG, "检测sim pin数据失败");

                            delayCheck();
                        }
                    }));
        }
    }


    @Override
    protected void initPresenter() {

    }
}

/*
 * Shows the setup guide's SIM-problem screen for the status code passed in the intent, then polls
 * the router every five seconds until a usable card is reported. onCreate reads the code in
 * initView and renders it with showSimType. showSimType starts the single polling subscription in
 * delayCheck. Each poll either moves on to SimGuideSettingActivity for status 0 or 5, or
 * re-renders the screen with the new code. The subscription lives in a field, so the poll starts
 * once and is cancelled on success or in onDestroy.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide.SimGuide;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.router.app.activity.Anew.SettingGuide.SettingGuideSetPasswordActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SimCheckErrActivity extends BaseActivity {

    /**
     * Intent extra key for the SIM status code; callers put the sta value from the status reply,
     * and a missing extra reads as 0.
     */
    public static final String KEY_SIM_ERR_TYPE = "KEY_SIM_ERR_TYPE";
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.check_err_layout)
    LinearLayout mErrLayout;
    @BindView(R.id.iv_sim_detect_result)
    ImageView mIvResult;
    @BindView(R.id.tv_sim_detect_result)
    TextView mTvResult;
    @BindView(R.id.tv_sim_detect_tip)
    TextView mTvTip;
    @BindView(R.id.tv_sim_detect_skip)
    TextView mTvSkip;
    @BindView(R.id.checking_layout)
    LinearLayout mCheckingLayout;

    /**
     * Status code read from the intent; in showSimType only 1 to 4 select a layout.
     */
    private int type;
    /**
     * Polling subscription; it stays null until the first delayCheck call and is the guard that
     * keeps a second interval from starting.
     */
    Subscription subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_check_err);
        ButterKnife.bind(this);

        // initView must run first because it fills type, which showSimType reads next.
        initView();
        showSimType(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the five-second poll so its callbacks stop starting activities once the screen
        // is gone.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            LogUtil.d(TAG, "销毁检测定时器");
            subscribe.unsubscribe();
        }
    }

    private void initView() {

        // Defaults to 0 when the extra is absent; 0 matches no branch in showSimType, so the views
        // keep what the layout sets.
        type = getIntent().getIntExtra(KEY_SIM_ERR_TYPE, 0);

        headerTitle.setText(R.string.sim_guide_setting_title);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        // Skip leaves the SIM flow for the password step and closes this screen, so back does not
        // return here.
        mTvSkip.setOnClickListener((v) -> {
            startActivity(new Intent(mContext, SettingGuideSetPasswordActivity.class));
            finish();
        });
    }


    /**
     * Picks icon, result text and tip for the code: 1 no card, 2 card blocked, 3 PIN locked, 4 PUK
     * locked. Codes 1, 3 and 4 get a clickable part in the tip through MyClickText, while 2 gets
     * plain text. Each poll with a status other than 0 or 5 calls this again, so the screen
     * follows the router's current state.
     */
    final void showSimType(int type) {
        // Hides the checking layout that a refresh click may have shown and brings back the error
        // layout and the skip link.
        isChecking(false);
        LogUtil.d(TAG, "快速设置检测到卡状态:" + type);
        if (type == 1) { // 未检测到SIM
            mIvResult.setImageResource(R.mipmap.ic_detect_no_sim);
            mTvResult.setText(R.string.sim_guide_detect_no_card_result);
            MyClickText myClickText = new MyClickText(mContext, mTvTip, R.string.sim_guide_detect_no_card_tip, R.string.sim_guide_detect_no_card_tip_click);
            myClickText.setUnderline(false).setColor(R.color.sim_error_click_text_color).setItextClick(new MyClickText.ItextClick() {
                @Override
                public void myClick() {
                    LogUtil.d(TAG, "refresh...");
                    // Only swaps to the checking layout; the next reply of the running poll calls
                    // showSimType, which swaps back or leaves the screen.
                    isChecking(true);
                }
            });
        } else if (type == 3) { // 锁PIN
            mIvResult.setImageResource(R.mipmap.ic_detect_sim_locked);
            mTvResult.setText(R.string.sim_guide_detect_pin_locked_result);
            MyClickText myClickText = new MyClickText(mContext, mTvTip, R.string.sim_guide_detect_pin_locked_tip, R.string.sim_guide_detect_pin_locked_tip_click);
            myClickText.setUnderline(false).setColor(R.color.sim_error_click_text_color).setItextClick(new MyClickText.ItextClick() {
                @Override
                public void myClick() {
                    LogUtil.d(TAG, "unlock PIN");
                    Intent intent = new Intent(mContext, SimUnlockActivity.class);
                    // true sends SimUnlockActivity into PIN unlock; the PUK branch below passes
                    // false.
                    intent.putExtra("KEY_CARD_STATUS", true);
                    startActivity(intent);
                }
            });

        } else if (type == 4) { // 锁 PUK
            mIvResult.setImageResource(R.mipmap.ic_detect_sim_locked);
            mTvResult.setText(R.string.sim_guide_detect_puk_locked_result);
            MyClickText myClickText = new MyClickText(mContext, mTvTip, R.string.sim_guide_detect_puk_locked_tip, R.string.sim_guide_detect_puk_locked_tip_click);
            myClickText.setUnderline(false).setColor(R.color.sim_error_click_text_color).setItextClick(new MyClickText.ItextClick() {
                @Override
                public void myClick() {
                    LogUtil.d(TAG, "unlock PUK");
                    Intent intent = new Intent(mContext, SimUnlockActivity.class);
                    intent.putExtra("KEY_CARD_STATUS", false);
                    startActivity(intent);
                }
            });
        } else if (type == 2) { // 卡被锁
            mIvResult.setImageResource(R.mipmap.ic_detect_sim_locked);
            mTvResult.setText(R.string.sim_guide_detect_sim_blocked_result);
            mTvTip.setText(R.string.sim_guide_detect_sim_blocked_tip);
        }
        // Lets taps on the link span that MyClickText puts in mTvTip reach its click handler.
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
        // Repeated renders call this each time, but once subscribe is set nothing new starts, so
        // one poll runs for the activity's life.
        delayCheck();
    }

    private void isChecking(boolean status) {
        mCheckingLayout.setVisibility(status ? View.VISIBLE : View.GONE);
        mErrLayout.setVisibility(status ? View.GONE : View.VISIBLE);
        // The skip link follows the error layout: visible while an error is shown, gone while
        // checking.
        mTvSkip.setVisibility(mErrLayout.getVisibility());
    }

    final void delayCheck() {
        // subscribe is never set back to null, so once it exists later calls here do nothing.
        if (subscribe == null) {
            // interval emits first after 5000 ms and then every 5000 ms; observeOn delivers each
            // tick on the main thread before the status request is sent.
            subscribe = Observable.interval(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((l) -> mRequestService.getSimStatus(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal0608Parser parser = (Protocal0608Parser) result;
                    int sta = parser.getProto_sim_status().getSta();

                    // A reply can arrive after finish(); returning here keeps a closing screen
                    // from starting another activity.
                    if (isFinishing()) {
                        return;
                    }
                    Intent intent;
                    // 0 and 5 both count as a usable card, the same rule SimCheckingActivity uses.
                    if (sta == 0 || sta == 5) { // 识别卡
                        intent = new Intent(mContext, SimGuideSettingActivity.class);
                        startActivity(intent);
                        // Stops further ticks before finishing, so no later reply re-renders or
                        // navigates again.
                        subscribe.unsubscribe();
                        SimCheckErrActivity.this.finish();
                    } else {
                        SimCheckErrActivity.this.showSimType(sta);
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    LogUtil.d(TAG, "检测sim pin数据失败");
                    // subscribe is already set, so this call leaves the interval running and the
                    // next tick makes the next attempt.
                    SimCheckErrActivity.this.delayCheck();
                }
            }));
        }
    }

    @Override
    protected void initPresenter() {
    }
}

/*
 * Detects the WAN connection type and forwards the user to the matching setup screen. onResume
 * schedules a detection three seconds out; detectWanType asks mRequestService for the type, and
 * its callback either opens the DHCP or PPPoE guide, shows the failed state, or schedules another
 * attempt through scheduleRetry. checkSubscription holds the one pending delayed attempt,
 * checkCount limits how often unplugged or still-detecting answers are retried, and onPause
 * cancels the pending attempt so the next resume starts over. The detected type is also stored as
 * a step code in the NetWorkUtils singleton.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideDHCP.GuideDHCPActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNoWan.GuideNoWanActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.old.router.view.RotateImageView;
import com.obrelor.router.network.net.CustomToast;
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
 * 自动检测网络类型
 */
public class GuideCheckingWanActivity extends BaseActivity {
    private Wan.MESH_CONN_TYPE connType;
    private boolean handMode;
    /**
     * Codes passed to NetWorkUtils.setmConnectType for the DHCP, static and ADSL answers.
     */
    private final int stepDhcp = 0;
    private final int stepStatic = 1;
    private final int stepAdsl = 2;
    /**
     * Counts retries after unplugged, AP or still-detecting answers; the three cases share it, and
     * only the check-again button resets it to 0.
     */
    private int checkCount = 0;
    /**
     * True until the first resume schedules detection, then set back to true by each pause.
     */
    private boolean shouldRecheck = true;
    private Subscription checkSubscription;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.img_guide_checking_wan)
    ImageView mCheckWan;
    @Bind(R.id.iv_rotate)
    RotateImageView ivRotate;
    @Bind(R.id.iv_net_break)
    ImageView ivNetBreak;
    @Bind(R.id.text_checking_type)
    TextView textCheckingType;
    @Bind(R.id.tv_help_tip)
    TextView tvHelpTip;
    @Bind(R.id.btn_check_again)
    Button btnCheckAgain;
    @Bind(R.id.tv_other_mode)
    TextView tvOtherMode;

    /**
     * Opens the next guide screen with a slide-left transition; this screen is not finished, so it
     * resumes and restarts detection when the user comes back.
     */
    private void startGuide(Class c) {
        startActivity(new Intent(this, c));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void initViews() {
        headerTitle.setText(R.string.mesh_guide_nav_title);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        // A true hand extra lets the back key leave this screen; without it, back only shows a
        // toast.
        handMode = getIntent().getBooleanExtra("hand", false);
    }

    private void detectWanType() {
        mRequestService.GetWanConnectType(new ICompletionListener() {
            @Override
            public void onFailure(int err_code) {
                // A failed request is retried after the delay with no limit and without touching
                // checkCount.
                scheduleRetry();
            }

            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes GetWanConnectType always delivers a Protocal1803Parser.
                Wan.WanConnType wct = ((Protocal1803Parser) result).getWanConnType();
                // An empty answer is handled like a failure: retried without a limit.
                if (wct == null) {
                    scheduleRetry();
                } else {
                    connType = wct.getConntype();
                    switch (connType) {
                        // DHCP opens its guide and records step 0; no retry is scheduled, so
                        // detection stops until the next resume.
                        case MESH_DHCP:
                            startGuide(GuideDHCPActivity.class);
                            NetWorkUtils.getInstence().setmConnectType(stepDhcp);
                            break;
                        // A static answer records step 1 but shows the failed state, leaving the
                        // user to check again or pick another mode.
                        case MESH_STATIC:
                            NetWorkUtils.getInstence().setmConnectType(stepStatic);
                            showCheckFailed();
                            break;
                        case MESH_ADSL:
                            NetWorkUtils.getInstence().setmConnectType(stepAdsl);
                            startGuide(GuidePPPoEActivity.class);

                            break;
                        case MESH_UNPLUG:
                            // Unplugged answers are retried while checkCount is 0 through 5, six
                            // retries; the seventh unplugged answer, at count 6, opens the no-WAN
                            // screen and closes this one, and the count still increments on that
                            // path.
                            if (checkCount < 6) {
                                scheduleRetry();
                            } else {
                                Intent intent=new Intent(mContext, GuideNoWanActivity.class) ;
                                startActivity(intent);
                                finish();
                            }
                            checkCount++;
                            break;
                        case MESH_AP:
                        case MESH_DECTING:
                            // AP and still-detecting answers are retried at counts 0 to 2; the
                            // count is shared, so two earlier unplugged answers leave count 2 and
                            // only one retry. At 3 the failed state shows and the count stays.
                            if (checkCount < 3) {
                                scheduleRetry();
                                checkCount++;
                            } else {
                                showCheckFailed();
                            }

                            break;
                        default:
                            showCheckFailed();
                            break;
                    }
                }

            }
        });
    }

    /**
     * Failed state; showChecking undoes each of these changes, and the check-again button is the
     * way back from here.
     */
    private void showCheckFailed() {
        tvHelpTip.setText(R.string.guide_checking_detail_tip);
        textCheckingType.setText(R.string.guide_checking_error_title);
        btnCheckAgain.setVisibility(View.VISIBLE);
        tvOtherMode.setVisibility(View.VISIBLE);
        ivNetBreak.setVisibility(View.VISIBLE);
        ivRotate.setVisibility(View.GONE);
        mCheckWan.setImageResource(R.mipmap.ic_net_globe);
    }

    private void showChecking() {
        tvHelpTip.setText(R.string.guide_checking_detail_content);
        textCheckingType.setText(R.string.guide_checking_title);
        mCheckWan.setImageResource(R.mipmap.mesh_guide_checking_wan);
        ivRotate.setVisibility(View.VISIBLE);
        btnCheckAgain.setVisibility(View.GONE);
        ivNetBreak.setVisibility(View.GONE);
        tvOtherMode.setVisibility(View.GONE);
    }

    // Runs the WAN detection again after a 3 second delay, replacing any pending run
    private void scheduleRetry() {
        // Cancelling first keeps at most one timer alive, so repeated failures cannot stack
        // parallel detection loops.
        if (checkSubscription != null && !checkSubscription.isUnsubscribed()) {
            checkSubscription.unsubscribe();
            checkSubscription = null;
        }
        // Observable.timer fires on a background scheduler; observeOn moves the call to the main
        // thread before detectWanType runs.
        checkSubscription = Observable.timer(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                detectWanType();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                detectWanType();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_checking_wan);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onBackPressed() {
        // Outside hand mode back is blocked and only a toast appears, keeping the user in the
        // guide.
        if (handMode) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.collection_back_dialog_content);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause clears checkSubscription, so every resume after a pause starts detection again.
        if (shouldRecheck && checkSubscription == null) {
            scheduleRetry();
            shouldRecheck = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels a pending retry; onResume starts detection again.
        if (checkSubscription != null) {
            checkSubscription.unsubscribe();
            checkSubscription = null;
        }
        shouldRecheck = true;
    }

    @OnClick({R.id.btn_back, R.id.btn_check_again, R.id.tv_other_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // Check again resets the shared retry counter and asks at once instead of waiting for
            // the three second timer.
            case R.id.btn_check_again:
                showChecking();
                checkCount = 0;
                detectWanType();
                break;
            case R.id.tv_other_mode:
                startGuide(GuideChooseNetActivity.class);
                break;
        }
    }
}

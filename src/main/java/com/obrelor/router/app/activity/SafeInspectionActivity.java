/*
 * Runs a four-item router safety check covering the login password, the Wi-Fi password, DNS
 * attacks and DoS attacks, and lets the user open the matching settings page for an item once it
 * is marked checked. onCreate resets every item to its unchecked look and asks routerApi for an
 * inspection through InspectionLoadCallback. onStart does the same again after a return from one
 * of those settings pages. Other helpers schedule per-item timers at random delays, a 100 ms reset
 * task and a background colour chosen from riskLevel, and each of them passes this activity to the
 * object it builds. The four checked flags decide which taps act, and returningFromSubpage ties
 * onClick, onStart and onStop together.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.data.model.InspectionInfo;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.view.ShowPercentView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnClickListener itself, so one onClick handles the back button and all four item
 * rows.
 */
public class SafeInspectionActivity extends BaseActivity implements View.OnClickListener {

    ImageView safeStatusIcon;
    ImageView loginPwdIcon;
    ImageView wifiPwdIcon;
    ImageView dnsAttackIcon;
    ImageView dosAttackIcon;
    TextView loginPwdDesc;
    TextView wifiPwdDesc;
    TextView dnsAttackDesc;
    TextView dosAttackDesc;
    ShowPercentView percentView;

    View loginPwdDownView;
    View wifiPwdDownView;
    View wifiPwdUpView;
    View dnsAttackDownView;
    View dnsAttackUpView;
    View dosAttackUpView;
    ScrollView scrollContainer;
    LinearLayout safeInspectionLayout;
    private FrameLayout imageCircle;
    private RelativeLayout animationBgContainer;
    private RelativeLayout loginPwdLayout;
    private RelativeLayout wifiPwdLayout;
    private RelativeLayout dosAttackLayout;
    private RelativeLayout dnsAttackLayout;
    /**
     * Set just before a settings page is opened, so the onStop that follows skips the handler
     * messages and the 100 percent display. The next onStart clears it and reruns the inspection.
     */
    private boolean returningFromSubpage;
    InspectionInfo inspectionInfo;

    /**
     * Cleared by resetInspectionItems; onClick opens an item's settings page only while that
     * item's flag is true.
     */
    boolean loginPwdChecked;
    boolean wifiPwdChecked;
    boolean dosAttackChecked;
    boolean dnsAttackChecked;
    private Timer loginPwdTimer;
    private Timer wifiPwdTimer;
    private Timer dnsAttackTimer;
    private Timer dosAttackTimer;
    private Timer resetTimer;
    private TimerTask resetTask;
    int pendingCount = 0;
    int riskLevel = 0;
    boolean stopped = false;
    /**
     * Field initialisers run in order and the four Timer fields above are still null at this
     * point, so the array starts as four nulls; scheduleRandomTimers fills the slots and onStop
     * cancels and clears them.
     */
    private Timer[] inspectionTimers = new Timer[]{loginPwdTimer, wifiPwdTimer, dnsAttackTimer, dosAttackTimer};
    int runState = 1;

    private Random random = new Random();

    /**
     * Binds every widget and registers this activity as the click listener on the four item rows
     * and the back button. The pre-draw and global-layout listeners only fire on a later layout or
     * draw pass after onCreate returns, so all the views looked up below are bound by then.
     */
    private void initViews() {
        percentView = (ShowPercentView) findViewById(R.id.percent_circle);
        imageCircle =  (FrameLayout) findViewById(R.id.image_circle);
        scrollContainer = (ScrollView) findViewById(R.id.safe_inspection_container);
        animationBgContainer = (RelativeLayout) findViewById(R.id.animation_bg_container);
        safeInspectionLayout = (LinearLayout) findViewById(R.id.safe_inspection);
        ViewTreeObserver observer = safeInspectionLayout.getViewTreeObserver();
        observer.addOnPreDrawListener(new InspectionPreDrawListener(this));
        safeStatusIcon = (ImageView) findViewById(R.id.safe_status);
        safeStatusIcon.getViewTreeObserver().addOnGlobalLayoutListener(new InspectionLayoutListener(this));

        loginPwdDownView = findViewById(R.id.login_pwd_down_view);
        loginPwdIcon = (ImageView) findViewById(R.id.login_pwd_icon);
        loginPwdDesc = (TextView) findViewById(R.id.login_pwd_desc);
        wifiPwdDownView = findViewById(R.id.wifi_pwd_down_view);
        wifiPwdUpView = findViewById(R.id.wifi_pwd_up_view);
        wifiPwdIcon = (ImageView) findViewById(R.id.wifi_pwd_icon);
        wifiPwdDesc = (TextView) findViewById(R.id.wifi_pwd_desc);
        dnsAttackDownView = findViewById(R.id.dns_attack_down_view);
        dnsAttackUpView = findViewById(R.id.dns_attack_up_view);
        dnsAttackIcon = (ImageView) findViewById(R.id.dns_attack_icon);
        dnsAttackDesc = (TextView) findViewById(R.id.dns_attack_desc);
        dosAttackUpView = findViewById(R.id.dos_attack_up_view);
        dosAttackIcon = (ImageView) findViewById(R.id.dos_attack_icon);
        dosAttackDesc = (TextView) findViewById(R.id.dos_attack_desc);

        loginPwdLayout = (RelativeLayout) findViewById(R.id.login_pwd);
        wifiPwdLayout = (RelativeLayout) findViewById(R.id.wifi_pwd);
        dosAttackLayout = (RelativeLayout) findViewById(R.id.dos_attack);
        dnsAttackLayout = (RelativeLayout) findViewById(R.id.dns_attack);
        loginPwdLayout.setOnClickListener(this);
        wifiPwdLayout.setOnClickListener(this);
        dosAttackLayout.setOnClickListener(this);
        dnsAttackLayout.setOnClickListener(this);

        ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
    }

    /**
     * Builds a success callback and an error callback, both holding this activity, and hands them
     * with the BaseActivity context to ConfirmDialogUtils.show.
     */
    final void requestInspectionStatus() {
        InspectionStatusCallback callback = new InspectionStatusCallback(this);
        InspectionStatusErrorCallback errCallback = new InspectionStatusErrorCallback(this);
        ConfirmDialogUtils.show(context, callback, errCallback);
    }

    /**
     * Cancels and replaces any timers left from an earlier run, because a cancelled
     * java.util.Timer refuses new tasks, then gives each item one one-shot task.
     */
    final void scheduleRandomTimers() {
        for (int i = 0; i < 4; i++) {
            if (inspectionTimers[i] != null) {
                inspectionTimers[i].cancel();
                inspectionTimers[i] = null;
            }
            inspectionTimers[i] = new Timer();
        }

        // Each item finishes at a random, increasing delay; the last one always at 10 s
        int firstDelay = random.nextInt(1000) + 500;
        // With firstDelay 800, nextInt(4200) + 800 gives 800..4999, say 3000; thirdDelay is then
        // nextInt(5000) + 3000, giving 3000..7999. The bounds stay positive (at least 3501 and
        // 3001), so nextInt never throws, and a delay can equal the one before it.
        int secondDelay = random.nextInt(5000 - firstDelay) + firstDelay;
        int thirdDelay = random.nextInt(8000 - secondDelay) + secondDelay;
        inspectionTimers[0].schedule(new LoginPwdTimerTask(this), firstDelay);
        inspectionTimers[1].schedule(new WifiPwdTimerTask(this), secondDelay);
        inspectionTimers[2].schedule(new DnsAttackTimerTask(this), thirdDelay);
        inspectionTimers[3].schedule(new DosAttackTimerTask(this), 10000L);
    }

    /**
     * Only changes the background: riskLevel 3 or more gives red, 2 gives orange and 0 gives
     * green, while 1 or a negative value matches no branch and keeps the current background.
     */
    final void updateBackground() {
        if (riskLevel > 2) {
            animationBgContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.safe_bg_red));
        } else if (riskLevel == 2) {
            animationBgContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.safe_bg_orange));
        } else if (riskLevel == 0) {
            animationBgContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.safe_bg_green));
        }
    }
    /**
     * Puts every item back to grey connector lines, the unchecked icon and its 'uncheck' text,
     * turns the background green and clears all four checked flags, so row taps do nothing until
     * an item is marked checked again. Runs before each inspection request in onCreate and
     * onStart.
     */
    public void resetInspectionItems() {
        animationBgContainer.setBackgroundResource(R.drawable.safe_bg_green);
        loginPwdDownView.setBackgroundColor(getResources().getColor(R.color.btn_edge_gray));
        loginPwdIcon.setImageResource(R.drawable.safe_uncheck);
        loginPwdDesc.setText(R.string.login_pwd_inspection_uncheck);
        loginPwdChecked = false;
        wifiPwdDownView.setBackgroundColor(getResources().getColor(R.color.btn_edge_gray));
        wifiPwdUpView.setBackgroundColor(getResources().getColor(R.color.btn_edge_gray));
        wifiPwdIcon.setImageResource(R.drawable.safe_uncheck);
        wifiPwdDesc.setText(R.string.wifi_pwd_inspection_uncheck);
        wifiPwdChecked = false;
        dnsAttackDownView.setBackgroundColor(getResources().getColor(R.color.btn_edge_gray));
        dnsAttackUpView.setBackgroundColor(getResources().getColor(R.color.btn_edge_gray));
        dnsAttackIcon.setImageResource(R.drawable.safe_uncheck);
        dnsAttackDesc.setText(R.string.dns_attack_inspection_uncheck);
        dnsAttackChecked = false;
        dosAttackUpView.setBackgroundColor(getResources().getColor(R.color.btn_edge_gray));
        dosAttackIcon.setImageResource(R.drawable.safe_uncheck);
        dosAttackDesc.setText(R.string.dos_attack_inspection_uncheck);
        dosAttackChecked = false;
    }
    /**
     * Only sends the request; the answer goes to an InspectionLoadCallback that holds this
     * activity.
     */
    public void startInspection() {
        routerApi.requestSafeInspection(new InspectionLoadCallback(this));
    }

    /**
     * Cancels both the previous Timer and its task before scheduling a fresh
     * InspectionResetTimerTask 100 ms later, so at most one reset is pending; the Timer is
     * recreated because a cancelled one rejects new tasks.
     */
    public void scheduleResetTimer() {
        if (resetTimer != null) {
            resetTimer.cancel();
            resetTimer = null;
        }
        if (resetTask != null) {
            resetTask.cancel();
            resetTask = null;
        }
        resetTimer = new Timer();
        resetTask = new InspectionResetTimerTask(this);
        resetTimer.schedule(resetTask, 100);
    }

    @Override
    public void onClick(View v) {
        // One Intent serves all branches, and only the tapped case gives it a target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.login_pwd:
                if (loginPwdChecked) {
                    // Must be set before startActivity, because leaving this screen triggers
                    // onStop, which reads the flag.
                    returningFromSubpage = true;
                    intent.setClass(this, ModifyRoutePwd.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.wifi_pwd:
                if (wifiPwdChecked) {
                    returningFromSubpage = true;
                    intent.setFlags(0);
                    intent.setClass(this, PrimaryAndGuestWifiSettingsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.dns_attack:
                if (dnsAttackChecked) {
                    returningFromSubpage = true;
                    intent.setClass(this, DnsOptimizedActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.dos_attack:
                if (dosAttackChecked) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safeinspection);
        // Starts false so that the first onStart, which follows onCreate, does not send a second
        // inspection request; onCreate has already reset the items and started one.
        returningFromSubpage = false;
        initViews();
        resetInspectionItems();

        startInspection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Checked before super.onStart(). Only a return from a settings page opened by onClick
        // reruns the reset and the inspection request.
        if (returningFromSubpage) {
            returningFromSubpage = false;
            resetInspectionItems();
            startInspection();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Unless a settings page is being opened, posts messages 0 to 3 to the handler and jumps
        // the percent view to 100 before stopping.
        if (!returningFromSubpage) {
            handler.sendEmptyMessage(0);
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);
            handler.sendEmptyMessage(3);
            percentView.setPercent(100);
        }
        super.onStop();

        // The timers are cancelled on every stop, including a trip to a settings page; on return,
        // onStart sends a new inspection request.
        for (int i = 0; i < 4; i++) {
            if (inspectionTimers[i] != null) {
                inspectionTimers[i].cancel();
                inspectionTimers[i] = null;
            }
        }
        if (resetTimer != null) {
            resetTimer.cancel();
            resetTimer = null;
        }
        if (resetTask != null) {
            resetTask.cancel();
            resetTask = null;
        }

        runState = 0;
    }

    /**
     * Created when the activity object is constructed, before onCreate, and holds this activity;
     * within this class only onStop posts to it.
     */
    public Handler handler = new InspectionHandler(this);

}

/*
 * Screen that runs a WiFi speed test through the WiFiSpeedTestManager singleton and shows its
 * progress on a dial, a flow chart and four speed labels. The manager reports samples through the
 * SpeedTestResultListener callbacks, which round each value and append it to shared up/down lists
 * on the UI thread. Network-side samples are drawn at once. App-side samples start an RxJava timer
 * that replays the lists one sample per tick until modeEnd sets isEnd, after which the final curve
 * is drawn and the manager's delay() is called. On speedTestFinish the result dialog saves a
 * SpeedBean to Realm; in remote mode (not a local link) the app-side views stay hidden.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.ClockView;
import com.obrelor.router.app.database.RealmDatabase;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SpeedTestActivity extends EasyMeshBaseActivity<SpeedTestPresenter>
        implements SpeedTest.IView, SpeedTestResultListener {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_bar_menu)
    ImageView mIvMenu;

    @BindView(R.id.clock_view)
    ClockView clockView;
    @BindView(R.id.tv_upload_app)
    TextView tvUpApp;
    @BindView(R.id.tv_download_app)
    TextView tvDownApp;
    @BindView(R.id.tv_upload_net)
    TextView tvUpNet;
    @BindView(R.id.tv_download_net)
    TextView tvDownNet;
    @BindView(R.id.btn_test)
    Button btnTest;
    @BindView(R.id.flow_chart)
    FlowChartView flowChart;
    @BindView(R.id.ll_curve)
    LinearLayout llCurve;
    @BindView(R.id.iv_app)
    ImageView ivApp;
    @BindView(R.id.ll_app)
    LinearLayout llApp;
    @BindView(R.id.view_line_app)
    View vLineApp;
    @BindView(R.id.view_line_net)
    View vLineNet;

    private WiFiSpeedTestManager wifiSpeedTestManager;
    /**
     * Rounded samples from every phase of the run, read by the chart and the replay timer; only
     * clearCurveData empties them.
     */
    private ArrayList<Float> upFlowList = new ArrayList<>();
    private ArrayList<Float> downFlowList = new ArrayList<>();

    private boolean isLocal = true;//登录本地
    private String sn;//记录当前Sn
    //绑定状态
    private int accountStatus = 0;//	0，未绑定账号，1，属于主账号路由器，2，属于共享账号路由器
    private String account = "";
    private final String MASTER_ACCOUNT_FLAG = "0";
    /**
     * appDownloadAvr is a running mean of app-side download samples and is what gets shown and
     * saved as the app download value.
     */
    private float appUpload,appDownload,netUpload,netDownload,appDownloadAvr;
    private int appDelay,netDelay;
    /**
     * Set only through modeEnd; the replay timer checks it on each tick to decide between
     * revealing another sample and finishing.
     */
    private boolean isEnd = false;
    /**
     * The replay timer's subscription; the callbacks start a new timer only when this is null or
     * already unsubscribed.
     */
    private Subscription subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        ButterKnife.bind(this);
        // sn, account and isLocal are read before initView and the presenter call, because both
        // depend on them.
        sn = NetWorkUtils.getInstence().getBaseInfo().sn;
        account = NetWorkUtils.getInstence().getUserName();
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        if (TextUtils.isEmpty(account)) {
            accountStatus = 0;
        }else {
            // The bind status is resolved asynchronously and lands in setAccount, so accountStatus
            // stays 0 until that returns.
            presenter.getBindAccount();
        }
        initView();
        initWiFiManager();
    }

    private void initView() {
        // Over a remote link no app-side test runs, so the app icon and its result block are
        // removed from layout.
        if(!isLocal){
            ivApp.setVisibility(View.GONE);
            llApp.setVisibility(View.GONE);
        }
        //标题栏
        mTvTitle.setText(R.string.em_speed_title);
        mIvMenu.setImageResource(R.mipmap.em_speed_history);
        // Opens the history screen, but toNextActivity only starts it while btnTest is enabled,
        // that is, while no test is running.
        mIvMenu.setOnClickListener(v -> toNextActivity(TestHistoryActivity.class));
        mIvBack.setOnClickListener(v -> onBackPressed());

        btnTest.setOnClickListener(v -> startTest());
    }

    private void startTest(){
        btnTest.setText(R.string.em_speed_testing);
        // Disabling the button is also the "test running" flag: toNextActivity checks it, and
        // speedTestFinish and speedTestFailed re-enable it.
        btnTest.setEnabled(false);
        llCurve.setVisibility(View.VISIBLE);
        flowChart.setVisibility(View.VISIBLE);
        setInit();
        // accountStatus is whatever setAccount has set by now, or 0 if the bind lookup has not
        // returned yet.
        wifiSpeedTestManager.spdStart(isLocal, account, accountStatus);
    }

    private void setInit(){
        clearCurveData();
        tvUpApp.setText("—");
        tvDownApp.setText("—");
        tvUpNet.setText("—");
        tvDownNet.setText("—");
        // Zeroes the dial before clockView.setInit() so the new run starts from a blank gauge.
        clockView.setCompleteDegree(0f);
        clockView.setInit();
        // Locally the app line is highlighted first; in remote mode only the net line is
        // recoloured, because the app views are hidden.
        if(isLocal){
            vLineApp.setBackground(getResources().getDrawable(R.drawable.dotted_line_orange));
            vLineNet.setBackground(getResources().getDrawable(R.drawable.dotted_line_gray));
        }else {
            vLineNet.setBackground(getResources().getDrawable(R.drawable.dotted_line_orange));
        }
    }

    private void initWiFiManager(){
        wifiSpeedTestManager = WiFiSpeedTestManager.getInstance();
        wifiSpeedTestManager.setSpeedTestResultListener(this);
        // The device address is taken from the local socket's host and the phone address from
        // WiFiManager.
        wifiSpeedTestManager.setDevIp(SocketManagerLocal.getInstance().getSocketHost());
        wifiSpeedTestManager.setPhoneIp(WiFiUtil.getPhoneIpByWiFiManager());
    }

    @Override
    protected void initPresenter() {
        presenter = new SpeedTestPresenter(this);
    }


    private String getNetSpeed() {
        // Buckets netDownload with inclusive upper bounds: 20 gives "0~20M", 75.3 gives "50~100M",
        // 1000.5 gives the last label, and zero or negative values fall into the first.
        return netDownload <= 20 ? "0~20M"
                : netDownload > 20 && netDownload <= 50 ? "20~50M"
                : netDownload > 50 && netDownload <= 100 ? "50~100M"
                : netDownload > 100 && netDownload <= 200 ? "100~200M"
                : netDownload > 200 && netDownload <= 300 ? "200~300M"
                : netDownload > 300 && netDownload <= 500 ? "300~500M"
                : netDownload > 500 && netDownload <= 1000 ? "500~1000M" : "1000M以上";
    }


    public void showResultDialog(Context mContext) {
        // History is written before the dialog is built, so every shown result is also persisted.
        saveHistory();
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.em_dialog_speed_result, null);
        TextView tvSpeed = (TextView) dialogView.findViewById(R.id.tv_speed);
        TextView tvAppDown = (TextView) dialogView.findViewById(R.id.app_tv_download);
        TextView tvAppUp = (TextView) dialogView.findViewById(R.id.app_tv_upload);
        TextView tvAppDelay = (TextView) dialogView.findViewById(R.id.app_tv_delay);
        TextView tvNetDown = (TextView) dialogView.findViewById(R.id.net_tv_download);
        TextView tvNetUp = (TextView) dialogView.findViewById(R.id.net_tv_upload);
        TextView tvNetDelay= (TextView) dialogView.findViewById(R.id.net_tv_delay);
        RelativeLayout rlApp = (RelativeLayout) dialogView.findViewById(R.id.rl_app);
        if(isLocal){
            rlApp.setVisibility(View.VISIBLE);
            // "##.##" keeps up to two decimals and drops trailing zeros, so an average of 5.0
            // shows as "5".
            DecimalFormat df = new DecimalFormat("##.##");
            tvAppDown.setText(df.format(appDownloadAvr));
            tvAppUp.setText(appUpload+"");
            tvAppDelay.setText(appDelay+"");
        }else {
            rlApp.setVisibility(View.GONE);
        }
        tvSpeed.setText(getString(R.string.em_speed_result_tip, getNetSpeed()));
        tvNetDown.setText(netDownload+"");
        tvNetUp.setText(netUpload+"");
        tvNetDelay.setText(netDelay+"");

        DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(dialogView))
                .setContentBackgroundResource(R.color.transparent)
                .setOverlayBackgroundResource(R.color.overlay_bg_color)
                .setOnClickListener((dialog, view) -> {
                    switch (view.getId()) {
                        case R.id.iv_close:
                        case R.id.btn_close:
                            dialog.dismiss();
                            break;
                        case R.id.btn_test_again:
                            dialog.dismiss();
                            // The 500 ms delay lets the dismissed dialog go away before startTest
                            // resets the views; the restart is observed on the main thread because
                            // it touches views.
                            Observable.timer(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        startTest();
                            });
                            break;
                    }

                })
                .create()
                .show();
    }

    private void saveHistory(){
        long time = System.currentTimeMillis();
        DecimalFormat df = new DecimalFormat("##.##");
        String appdown = df.format(appDownloadAvr);
        // is_app is stored as 1 for a local-link test and 0 otherwise; test_time is the current
        // time in milliseconds, which becomes the Realm primary key.
        SpeedBean bean = new SpeedBean(time, appUpload+"", appdown, appDelay, netUpload+"", netDownload+"", netDelay, sn, isLocal ? 1 : 0);
        RealmDatabase.getInstance().insertOrUpdateSpeedHistory(bean);
    }

    @Override
    public void toNextActivity(Class Activity) {
        // Navigation is blocked while a test runs, but the replay timer is unsubscribed either
        // way.
        if (btnTest.isEnabled()) {
            startActivity(new Intent(mContext, Activity));
        }
        if (subscribe != null){
            subscribe.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wifiSpeedTestManager != null){
            // release(true) stops the shared manager so the singleton does not keep calling back
            // into a destroyed screen.
            wifiSpeedTestManager.release(true);
        }
        if (subscribe != null){
            subscribe.unsubscribe();
        }
    }

    @Override
    public void onBackPressed() {
        // Back also releases the manager and stops the timer, since the manager is a singleton
        // that outlives this screen.
        super.onBackPressed();
        if (wifiSpeedTestManager != null){
            wifiSpeedTestManager.release(true);
        }
        if (subscribe != null){
            subscribe.unsubscribe();
        }
    }

    /**
     * 测速监听回调
     */

    @Override
    public void uploadSpeed(float value, boolean isLocal, int delay) {
        // Callbacks can still arrive while the screen is closing; they are dropped so no views or
        // lists are touched.
        if (isFinishing()) {
            return;
        }

        // Rounded before posting so the list, the fields and the labels all hold the same
        // two-decimal value.
        float speedValue = getRate(value);
        runOnUiThread(() -> {
            upFlowList.add(speedValue);

            // The isLocal parameter shadows the field and marks the sample's phase: true means an
            // app-side sample, which is replayed by the timer instead of being drawn now.
            if (isLocal) {
                appUpload = speedValue;
                if (subscribe == null || subscribe.isUnsubscribed()) {
                    // The false argument makes the timer replay the upload list; a timer already
                    // running for either phase is left alone.
                    startDownTimer(false);
                }
            } else {
                netDelay = delay;
                netUpload = speedValue;
                // Already on the main thread here, so this runs at once. The TimerTask is used only
                // as a Runnable.
                runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        tvUpNet.setText(netUpload+"Mbps");
                        flowChart.updateTime(upFlowList, downFlowList, false,false,false);
                        clockView.setCompleteDegree(netUpload);
                    }
                });

            }
        });
    }

    @Override
    public void downloadSpeed(float value, boolean isLocal, int delay) {
        if (isFinishing()) {
            return;
        }

        float speedValue = getRate(value);
        runOnUiThread(() -> {
            downFlowList.add(speedValue);

            if (isLocal) {
                this.appDelay = delay;
                LogUtil.d("apppppde",appDelay+"---");
                // Incremental mean with the list size after the add as the count: samples 10 and
                // then 20 give (0*0+10)/1 = 10, then (10*1+20)/2 = 15.
                appDownloadAvr = (appDownloadAvr * (downFlowList.size() -1) + speedValue) / downFlowList.size();//求均值
                appDownload = speedValue;
                if (subscribe == null || subscribe.isUnsubscribed()) {
                    // The true argument makes the timer replay the download list.
                    startDownTimer(true);
                }
            } else {
                netDelay = delay;
                netDownload = speedValue;
                // Net-side download is shown at once with no replay; the chart's second flag is
                // true here to mark the download curve.
                runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        tvDownNet.setText(netDownload + "Mbps");
                        flowChart.updateTime(upFlowList, downFlowList,true ,false,false);
                        clockView.setCompleteDegree(netDownload);
                    }
                });

            }
        });
    }


    /**
     * Replays a phase's samples with a lag. dFlowList is a fresh local copy that grows by one
     * entry per tick, so the chart and labels show only what has been revealed so far. With three
     * samples already present, tick 1 reveals index 0 and tick 2 reveals index 1, one sample every
     * 2 s after the first 4 s.
     */
    private void startDownTimer(boolean isDown) {
        isEnd = false;
        ArrayList<Float> dFlowList = new ArrayList<>();
        // Checked again here so a second call cannot replace a running subscription;
        // onBackpressureDrop skips ticks if the main thread falls behind.
        if (subscribe == null || subscribe.isUnsubscribed())
            subscribe = Observable.interval(4000, 2000, TimeUnit.MILLISECONDS).onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Once the phase has ended, this tick draws the full curve from the
                            // live list, if the replay was still behind, instead of revealing
                            // more.
                            if(isEnd){
                                if (isDown) {
                                    if (dFlowList.size() < downFlowList.size()) {
                                        // The index passed is the last replayed position, which is
                                        // -1 if nothing had been replayed yet.
                                        flowChart.endCurve(upFlowList, downFlowList,true,dFlowList.size()-1);
                                        clockView.setCompleteDegree(downFlowList.get(downFlowList.size()-1));
                                        DecimalFormat df = new DecimalFormat("##.##");
                                        String appdown = df.format(appDownloadAvr);
                                        // The end-of-phase download label shows the running mean,
                                        // not the last sample as during the replay.
                                        tvDownApp.setText(appdown+"Mbps");//均值
                                    }
                                } else {
                                    LogUtil.i(TAG,upFlowList.size()+"ennnnnnd"+(dFlowList.size()-1));
                                    if (dFlowList.size() < upFlowList.size()) {
                                        flowChart.endCurve(upFlowList, downFlowList,false,dFlowList.size()-1);
                                        clockView.setCompleteDegree(upFlowList.get(upFlowList.size()-1));
                                        tvUpApp.setText(upFlowList.get(upFlowList.size() - 1) + "Mbps");
                                    }
                                    // Only the end of the upload phase schedules the curves to be
                                    // cleared 2 s later.
                                    delayClear();
                                }
                                // The manager is told to go on via delay(), and this timer is
                                // stopped, so the next phase's callbacks can start a new one.
                                wifiSpeedTestManager.delay();
                                subscribe.unsubscribe();
                            }else {
                                if (isDown) {
                                    if (dFlowList.size() < downFlowList.size()) {
                                        dFlowList.add(downFlowList.get(dFlowList.size()));
                                        flowChart.updateTime(upFlowList, dFlowList,true,false,true);
                                        clockView.setCompleteDegree(dFlowList.get(dFlowList.size()-1));
                                        tvDownApp.setText(dFlowList.get(dFlowList.size() - 1) + "Mbps");
                                    }
                                } else {
                                    if (dFlowList.size() < upFlowList.size()) {
                                        dFlowList.add(upFlowList.get(dFlowList.size()));
                                        flowChart.updateTime(dFlowList, downFlowList,false,false,true);
                                        clockView.setCompleteDegree(dFlowList.get(dFlowList.size()-1));
                                        tvUpApp.setText(dFlowList.get(dFlowList.size() - 1) + "Mbps");
                                    }
                                }
                            }
                        }
                    });
    }

    @Override
    public void modeEnd() {
        // Set on the UI thread so the flag change is ordered with the timer ticks, which are also
        // observed on the main thread.
        runOnUiThread(() -> isEnd = true);
    }

    public void delayClear(){
        //2秒后清空曲线图
        Observable.timer(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Runs on the main thread because clearCurveData redraws the chart.
                        clearCurveData();
                    }
                });
    }

    @Override
    public void clearCurveData() {
        // A delayed clear can fire after the screen has begun closing; it is skipped then.
        if (isFinishing()) {
            return;
        }
        upFlowList.clear();
        downFlowList.clear();
        // The true flag passed here tells the chart to reset, and the empty lists leave it blank.
        flowChart.updateTime(upFlowList, downFlowList, false,true,false);
        vLineNet.setBackground(getResources().getDrawable(R.drawable.dotted_line_orange));
    }


    private float getRate(float value) {
        // Rounds to two decimals: 12.346 gives 1234.6, rounded to 1235, then 12.35.
        return Math.round(value * 100f) / 100f;
    }

    @Override
    public void speedTestFailed(int errorCode) {
        if (isFinishing()) {
            return;
        }
        // The replay timer is stopped first so it does not keep drawing a run that has failed.
        if (subscribe != null){
            subscribe.unsubscribe();
        }
        // Error code 92 gets its own message (em_speed_dev_testing); any other code shows the
        // generic error tip.
        if (errorCode == 92){
            showDialogTips(getString(R.string.em_speed_dev_testing));
        }else {
            showDialogTips(getString(R.string.em_speed_error_tip));
        }
        // Restores the start label and re-enables the button, which also lets history navigation
        // work again.
        btnTest.setText(R.string.em_speed_start);
        btnTest.setEnabled(true);
    }


    private void showDialogTips(String content) {
        if (!isFinishing()) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.em_dialog_speed_error_tips, null);
            TextView tvTip = (TextView) dialogView.findViewById(R.id.tv_tip);
            tvTip.setText(content);
            DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(dialogView))
                    .setCancelable(true)
                    .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.em_bg_center_dialog)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            int id = view.getId();
                            if (id == R.id.btn_known) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void speedTestFinish() {
        if (isFinishing()) {
            return;
        }
        // The replay timer is stopped before the result dialog is built, so no further ticks
        // change the labels.
        if (subscribe != null){
            subscribe.unsubscribe();
        }
        showResultDialog(this);
        btnTest.setText(R.string.em_speed_start);
        btnTest.setEnabled(true);

    }

    @Override
    public void setAccount(String act) {
        LogUtil.d("getAccount",act+"--"+account);
        // An empty reply means no binding, and the local account is cleared too.
        if (TextUtils.isEmpty(act)) {
            accountStatus = 0;
            account = "";
        }else if(act.startsWith(account)){
                accountStatus = 1;
        }else if(act.contains(account)){
                accountStatus = 2;
        }

    }

    @Override
    public void ErrorHandle(int errorHandle) {
    }

    @Override
    public void setPresenter(SpeedTest.IPresenter presenter) {
    }

}

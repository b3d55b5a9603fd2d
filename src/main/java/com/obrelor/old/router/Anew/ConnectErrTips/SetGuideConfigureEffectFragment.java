/*
 * Shows the step after the setup guide applies settings: it either runs a reboot countdown dialog
 * or waits, then reconnects the phone to the saved Wi-Fi and hands control back to
 * MainActivity.connectedRouter(). onStart picks the path from the SettingGuide/is_need_reboot
 * preference. Both paths use connectWiFi, which reads ssid and password from the "wifi"
 * preferences and reports to mListener, and connectedRouter. In the plain path the Wi-Fi attempt
 * starts at 45 s and the router check at 50 s. In the reboot path the Wi-Fi attempt starts at tick
 * 58 and the router check once the count passes 60.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;

import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetGuideConfigureEffectFragment extends BaseFragment {
    private String mWifi;
    private String mPassword;
    private Subscription subscription;
    /**
     * Seconds counted by the reboot countdown; each interval tick adds one, and it returns to 0
     * when the countdown ends.
     */
    private int mProgress = 0;
    /**
     * Maximum of the dialog's progress bar; the countdown maps its RESTART_TIME ticks onto the
     * range 0 to 120.
     */
    private final int progressMax = 120;
    /**
     * Length of the reboot countdown in one-second ticks: 120 / 2 = 60.
     */
    private final int RESTART_TIME = (progressMax / 2);

    @BindView(R.id.tv_tips)
    TextView tvTips;

    public DialogPlus mRebootOrResetCenterDialog;
    private TextView rebootResetDialogTip;
    private TextView rebootResetDialogAutoConnectTip;
    private ProgressBar mPrpgressBar;

    public final static String IS_NEED_REBOOT = "is_need_reboot";

    /**
     * Static, so it is shared by all instances; every write in this class sets it to true: after a
     * router check, on error, on reconnect success or failure, and on view teardown.
     */
    public static boolean isCompleteAutoConnected = true;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_set_guide_configure_effect;

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.i("SetGuideConfigureEffectFragment", "onActivityCreated");
        // A non-empty flag means the previous step asked for a reboot; it is cleared before the
        // dialog opens, so a later onStart takes the plain path instead of repeating the
        // countdown.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("SettingGuide", IS_NEED_REBOOT))) {
            SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", IS_NEED_REBOOT, "");
            tvTips.setText(R.string.toolbox_tip_restart);
            showRebootAndResetDialog();
        } else {
            tvTips.setText(R.string.set_guide_configure_effect_tip_reconnect_wifi);
            // Plain path: the reconnect starts at 45 s and MainActivity is told at 50 s, so the
            // Wi-Fi attempt is already under way before the router check.
            connectWiFi(45000);
            //监听路由器连接
            connectedRouter(50000);
        }

    }

    private void showRebootAndResetDialog() {
        // The dialog and its views are built once and reused; later calls only reset the bar and
        // texts below.
        if (mRebootOrResetCenterDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.layout_reboot_and_reset_dialog, null);
            rebootResetDialogTip = view.findViewById(R.id.reboot_reset_tv_tip);
            rebootResetDialogAutoConnectTip = view.findViewById(R.id.reboot_rest_tv_auto_connect);
            mPrpgressBar = view.findViewById(R.id.reboot_reset_progressbar);
            mPrpgressBar.setMax(progressMax);
            mRebootOrResetCenterDialog = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.reboot_reset_bg)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER).create();
            LogUtil.e("reboot_reset", "reboot_reset");
        }
        if (mPrpgressBar != null && rebootResetDialogTip != null && rebootResetDialogAutoConnectTip != null) {
            mPrpgressBar.setProgress(0);
            rebootResetDialogTip.setText(R.string.toolbox_tip_restart);
            rebootResetDialogAutoConnectTip.setText(R.string.toolbox_content_restart);
            // After 500 ms the dialog shows, then a one-second interval runs on the main thread;
            // its Subscription is kept in the field so the tick handler can stop its own stream.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        mRebootOrResetCenterDialog.show();
                        subscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong1 -> {
                                    mProgress++;
                                    //重启倒计时结束前两秒连接WiFi
                                    if (mProgress == RESTART_TIME - 2) {
                                        connectWiFi(0);
                                    }
                                    if (mProgress <= RESTART_TIME) {
                                        // Ticks are scaled to the bar: tick 30 gives 30*120/60 =
                                        // 60, shown as 60*100/120 = 50%, and tick 60 gives 120,
                                        // shown as 100%.
                                        int progress = mProgress * progressMax / RESTART_TIME;
                                        rebootResetDialogTip.setText(getString(R.string.toolbox_text_restart_progress, progress * 100 / progressMax));
                                        mPrpgressBar.setProgress(progress);
                                        LogUtil.e("mProgress", mProgress + "");
                                    } else {
                                        // At tick 61 the count resets, the dialog closes and the
                                        // interval is unsubscribed, then the router check starts
                                        // with no delay.
                                        mProgress = 0;
                                        mRebootOrResetCenterDialog.dismiss();
                                        subscription.unsubscribe();
                                        //监听路由器连接
                                        connectedRouter(0);
                                    }
                                }, throwable -> {
                                    // An error in the tick stream only closes the dialog; no
                                    // reconnect or router check follows from it.
                                    if (mRebootOrResetCenterDialog != null && mRebootOrResetCenterDialog.isShowing()) {
                                        mRebootOrResetCenterDialog.dismiss();
                                    }
                                });
                    }, throwable -> {
                        if (mRebootOrResetCenterDialog != null && mRebootOrResetCenterDialog.isShowing()) {
                            mRebootOrResetCenterDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * The timer has no observeOn, so the body runs on Rx's computation scheduler rather than the
     * main thread.
     */
    private void connectWiFi(int delayTimeMillis) {
        Observable.timer(delayTimeMillis, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {

                try {
                    WiFiUtil wiFiUtil = new WiFiUtil(mContext);

                    wiFiUtil.startScan();
                    mWifi = SharedPreferencesUtils.getSharedPrefrences("wifi", "ssid");
                    mPassword = SharedPreferencesUtils.getSharedPrefrences("wifi", "password");
                    int authType;
                    // Auth type 3 when a password is saved, 1 when it is empty; a null password
                    // makes length() throw a NullPointerException, which the catch below absorbs,
                    // so no reconnect starts.
                    authType = mPassword.length() > 0 ? 3 : 1;
                    LogUtil.i(TAG, String.format("ssid:%s", mWifi));
                    WifiConfiguration configuration = wiFiUtil.createWifiInfo(mWifi, mPassword, authType);
                    wiFiUtil.addNetWork(configuration);
                    wiFiUtil.setDelay(1000);
                    wiFiUtil.setRetryConfig(1000, 5);
                    // The outcome arrives in mListener, which either schedules the router check or
                    // shows a Wi-Fi dialog.
                    wiFiUtil.reconnectWiFiAsync(Collections.singletonList(mWifi), Collections.singletonList(mPassword), mListener);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }


        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * After the delay, this asks MainActivity on the main thread to check the router. It does
     * nothing when the activity is gone or finishing. The static flag is set after the call or on
     * a timer error, but not when the check is skipped.
     */
    private void connectedRouter(int delayTimeMillis) {
        Observable.timer(delayTimeMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                ((MainActivity) getActivity()).connectedRouter();
                isCompleteAutoConnected = true;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                isCompleteAutoConnected = true;
            }
        });

    }

    /**
     * Reconnect callbacks. On success the router check is scheduled after 500 ms on the main
     * thread. On failure a Wi-Fi dialog from DialogUtils is shown.
     */
    private WiFiUtil.ReconnectListener mListener = new WiFiUtil.ReconnectListener() {
        @Override
        public void success() {
            LogUtil.d(TAG, "wifi生效");
            isCompleteAutoConnected = true;
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    ((MainActivity) getActivity()).connectedRouter();
                }
            });
        }

        @Override
        public void failure(int errCode) {
            isCompleteAutoConnected = true;
            if (getActivity() == null || getActivity().isFinishing()) return;
            LogUtil.d(TAG, "wifi生效");
            // Error code -1 opens the dialog with true and the saved password; every other code
            // passes false and no password.
            if (-1 == errCode) {
                DialogUtils.showWiFiDialog(mContext, null, true, mWifi, mPassword);
                return;
            }
            DialogUtils.showWiFiDialog(mContext, null, false, mWifi, null);
        }
    };

    @Override
    public void onDestroyView() {
        // Resets the static flag and clears the reboot request, so a recreated fragment starts on
        // the plain path.
        isCompleteAutoConnected = true;
        SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", IS_NEED_REBOOT, "");
        super.onDestroyView();
    }
}

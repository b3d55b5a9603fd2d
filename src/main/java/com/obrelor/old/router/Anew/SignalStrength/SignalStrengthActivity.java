/*
 * Lets the user view and change a Wi-Fi signal strength level with a seek bar that snaps to two or
 * three levels. The presenter fetches a power word, and handleSignalStrength splits it into a
 * layout code (high 16 bits) and a stored level. initStrengthView moves the seek bar to that
 * level. The seek bar listener then recolours the screen for the chosen level and enables the
 * modify button only when that level differs from the stored one. On modify, saveStrength encodes
 * the level back into a power word for the presenter, and the success or failure callback either
 * stores the new level or rolls the seek bar back; on the local link a successful save also waits
 * and then reconnects the phone to its Wi-Fi network.
 */
package com.obrelor.old.router.Anew.SignalStrength;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.ActivitySignalStrengthBinding;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0507Parser;

public class SignalStrengthActivity extends BaseActivity<SignalStrengthContract.Presenter> implements View.OnClickListener, SignalStrengthContract.View {
    private ActivitySignalStrengthBinding mBinding;
    /**
     * Four-colour palettes handed to the wheel view for the high (purple), middle (blue) and low
     * (green) levels; each int is an ARGB colour written as a signed decimal.
     */
    private int[] purpleColors = {-10408802, -8037451, -4875308, -396034};
    private int[] blueColors = {-12345903, -11360811, -7289115, -1772291};
    private int[] greenColors = {-15353493, -82068625, -215236743, -514995570};
    /**
     * Snapped thumb position of the level currently shown: 0, 50 or 100. The starting 5 matches
     * none of these and marks that no level has been picked yet, so onStopTrackingTouch leaves the
     * thumb alone until the listener has chosen a bucket.
     */
    private int nowProgress = 5;
    /**
     * mLastProgress is the snapped position (0, 50 or 100) of the level last read from or saved to
     * the device, and mProgress is the raw seek bar value. mChannelCnt is the layout code from the
     * high 16 bits of the power word: 0 and 7 give three levels, 6 gives two.
     */
    private int mLastProgress, mProgress, mChannelCnt = 0;
    /**
     * Waiting dialog shown after a successful save on the local link; onDestroy dismisses it if it
     * is still up.
     */
    private Dialog mWiFiRebootWaiting;
    private WiFiUtil wiFiUtil;
    /**
     * Recorded in onCreate only on the local link and used to reconnect after a save; it stays 0
     * otherwise.
     */
    private int networkId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySignalStrengthBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Pads only the top of the root by the status bar height and keeps the other paddings, so
        // content is not drawn under the status bar; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(),(v,insets)->{
           Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
           v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), v.getPaddingBottom());
           return insets;
        });
        initView();
        // Only on the local link is a WiFiUtil created and the current network id captured;
        // handleSetStrengthSuccess skips the reconnect when wiFiUtil stays null.
        if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
            wiFiUtil = new WiFiUtil(mContext);
            wiFiUtil.startScan();
            networkId = wiFiUtil.getNetworkId();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mBinding.btnBack.setOnClickListener(this);
        mBinding.headerTitle.setText(R.string.router_toolbox_wifi_signal);
        mBinding.signalStrengthBtnModify.setOnClickListener(this);
        mBinding.signalStrengthTvAutoLink.setOnClickListener(this);
        // The loading dialog is hidden by handleSignalStrength when the strength reply arrives.
        showLoadingDialog();
        presenter.getSignalStrength();
        // Created here but shown only after a successful save on the local link.
        mWiFiRebootWaiting = LoadingDialog.CreateLoadingDialog(this, getString(R.string.noConnect_NoConfigure_tip));
        mBinding.signalStrengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Maps the raw position to a level bucket for the current layout. Layouts 0 and 7
                // split at 25 and 75; for example, 60 falls in 25..74 and gives nowProgress 50,
                // the blue middle mode. Layout 6 splits at 50 into middle and high only. Any other
                // layout code updates nothing and leaves nowProgress at its previous value.
                switch (mChannelCnt) {
                    case 0: {
                        if (i < 25) {
                            mProgress = i;
                            nowProgress = 0;
                            showWheelView(greenColors,
                                    getString(R.string.router_toolbox_wifi_signal_low_mode), getString(R.string.router_toolbox_wifi_signal_low_mode_desc_ios)
                                    , com.obrelor.old.router.R.drawable.signal_green_bg);
                            // The status and navigation bar colours follow the level's background
                            // colour, and the same pattern repeats in every branch below.
                            ImmersionBar.with(SignalStrengthActivity.this).fitsSystemWindows(false).statusBarColor(com.obrelor.old.router.R.color.signal_green)
                                    .statusBarDarkFont(true, 0.2f).navigationBarColor(com.obrelor.old.router.R.color.white).navigationBarDarkIcon(true).init();
                            mBinding.getRoot().setBackgroundColor(getResources().getColor(com.obrelor.old.router.R.color.signal_green));
                        } else if (i >= 25 && i < 75) {
                            mProgress = i;
                            nowProgress = 50;
                            showWheelView(blueColors, getString(R.string.router_toolbox_wifi_signal_middle_mode),
                                    getString(R.string.router_toolbox_wifi_signal_middle_mode_desc),
                                    com.obrelor.old.router.R.drawable.signal_blue_bg);
                            ImmersionBar.with(SignalStrengthActivity.this).fitsSystemWindows(false).statusBarColor(com.obrelor.old.router.R.color.signal_blue)
                                    .statusBarDarkFont(true, 0.2f).navigationBarColor(com.obrelor.old.router.R.color.white).navigationBarDarkIcon(true).init();
                            mBinding.getRoot().setBackgroundColor(getResources().getColor(com.obrelor.old.router.R.color.signal_blue));
                        } else if (i >= 75) {
                            mProgress = i;
                            nowProgress = 100;
                            showWheelView(purpleColors,
                                    getString(R.string.router_toolbox_wifi_signal_high_mode), getString(R.string.router_toolbox_wifi_signal_high_mode_desc),
                                    com.obrelor.old.router.R.drawable.signal_purple_bg);
                            ImmersionBar.with(SignalStrengthActivity.this).fitsSystemWindows(false).statusBarColor(com.obrelor.old.router.R.color.signal_puple)
                                    .statusBarDarkFont(true, 0.2f).navigationBarColor(com.obrelor.old.router.R.color.white).navigationBarDarkIcon(true).init();
                            mBinding.getRoot().setBackgroundColor(getResources().getColor(com.obrelor.old.router.R.color.signal_puple));
                        }
                    }
                    break;
                    // Two-level layout: the left half shows the middle mode rather than low,
                    // matching the tick labels initStrengthView sets for layout 6.
                    case 6: {
                        if (i < 50) {
                            mProgress = i;
                            nowProgress = 0;
                            showWheelView(blueColors, getString(R.string.router_toolbox_wifi_signal_middle_mode),
                                    getString(R.string.router_toolbox_wifi_signal_middle_mode_desc),
                                    com.obrelor.old.router.R.drawable.signal_blue_bg);
                            ImmersionBar.with(SignalStrengthActivity.this).fitsSystemWindows(false).statusBarColor(com.obrelor.old.router.R.color.signal_blue)
                                    .statusBarDarkFont(true, 0.2f).navigationBarColor(com.obrelor.old.router.R.color.white).navigationBarDarkIcon(true).init();
                            mBinding.getRoot().setBackgroundColor(getResources().getColor(com.obrelor.old.router.R.color.signal_blue));
                        } else {
                            mProgress = i;
                            nowProgress = 100;
                            showWheelView(purpleColors,
                                    getString(R.string.router_toolbox_wifi_signal_high_mode), getString(R.string.router_toolbox_wifi_signal_high_mode_desc),
                                    com.obrelor.old.router.R.drawable.signal_purple_bg);
                            ImmersionBar.with(SignalStrengthActivity.this).fitsSystemWindows(false).statusBarColor(com.obrelor.old.router.R.color.signal_puple)
                                    .statusBarDarkFont(true, 0.2f).navigationBarColor(com.obrelor.old.router.R.color.white).navigationBarDarkIcon(true).init();
                            mBinding.getRoot().setBackgroundColor(getResources().getColor(com.obrelor.old.router.R.color.signal_puple));
                        }
                    }
                    break;
                    case 7: {
                        if (i < 25) {
                            mProgress = i;
                            nowProgress = 0;
                            showWheelView(greenColors,
                                    getString(R.string.router_toolbox_wifi_signal_low_mode), getString(R.string.router_toolbox_wifi_signal_low_mode_desc_ios)
                                    , com.obrelor.old.router.R.drawable.signal_green_bg);
                            ImmersionBar.with(SignalStrengthActivity.this).fitsSystemWindows(false).statusBarColor(com.obrelor.old.router.R.color.signal_green)
                                    .statusBarDarkFont(true, 0.2f).navigationBarColor(com.obrelor.old.router.R.color.white).navigationBarDarkIcon(true).init();
                            mBinding.getRoot().setBackgroundColor(getResources().getColor(com.obrelor.old.router.R.color.signal_green));
                        } else if (i >= 25 && i < 75) {
                            mProgress = i;
                            nowProgress = 50;
                            showWheelView(blueColors, getString(R.string.router_toolbox_wifi_signal_middle_mode),
                                    getString(R.string.router_toolbox_wifi_signal_middle_mode_desc),
                                    com.obrelor.old.router.R.drawable.signal_blue_bg);
                            ImmersionBar.with(SignalStrengthActivity.this).fitsSystemWindows(false).statusBarColor(com.obrelor.old.router.R.color.signal_blue)
                                    .statusBarDarkFont(true, 0.2f).navigationBarColor(com.obrelor.old.router.R.color.white).navigationBarDarkIcon(true).init();
                            mBinding.getRoot().setBackgroundColor(getResources().getColor(com.obrelor.old.router.R.color.signal_blue));
                        } else if (i >= 75) {
                            mProgress = i;
                            nowProgress = 100;
                            showWheelView(purpleColors,
                                    getString(R.string.router_toolbox_wifi_signal_high_mode), getString(R.string.router_toolbox_wifi_signal_high_mode_desc),
                                    com.obrelor.old.router.R.drawable.signal_purple_bg);
                            ImmersionBar.with(SignalStrengthActivity.this).fitsSystemWindows(false).statusBarColor(com.obrelor.old.router.R.color.signal_puple)
                                    .statusBarDarkFont(true, 0.2f).navigationBarColor(com.obrelor.old.router.R.color.white).navigationBarDarkIcon(true).init();
                            mBinding.getRoot().setBackgroundColor(getResources().getColor(com.obrelor.old.router.R.color.signal_puple));
                        }
                    }
                    break;

                }
                // The modify button is enabled only while the chosen bucket differs from the
                // stored level, so moving back to the saved level disables it again.
                if (nowProgress != mLastProgress) {
                    mBinding.signalStrengthBtnModify.setTextColor(ContextCompat.getColor(SignalStrengthActivity.this, com.obrelor.old.router.R.color.basic_orange_bg));
                    mBinding.signalStrengthBtnModify.setEnabled(true);
                } else {
                    mBinding.signalStrengthBtnModify.setTextColor(ContextCompat.getColor(SignalStrengthActivity.this, com.obrelor.old.router.R.color.light_s_gray));
                    mBinding.signalStrengthBtnModify.setEnabled(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the thumb to the bucket's position on release. When this changes the
                // value, onProgressChanged runs again and sets mProgress to the snapped 0, 50 or
                // 100.
                if (nowProgress != 5)
                    seekBar.setProgress(nowProgress);
            }

        });
    }

    /**
     * 初始化当前控制器的子类
     */
    @Override
    protected void initPresenter() {
        presenter = new SignalStrengthPresenter(this);
    }


    @Override
    public void setPresenter(SignalStrengthContract.Presenter presenter) {
    }

    @Override
    public void setBarColor() {

    }

    @Override
    public void toNextActivity(Class clas) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mWiFiRebootWaiting != null && this.mWiFiRebootWaiting.isShowing()) {
            this.mWiFiRebootWaiting.dismiss();
        }
    }

    @Override
    public void ErrorHandle(int status) {

        // On any error the seek bar falls back to the middle level: position 0 in layout 6, whose
        // left half is middle, and 50 in the others. initStrengthView shows the controls again
        // unless status 82 hides them below.
        mLastProgress = mChannelCnt == 6 ? 0 : 50;
        initStrengthView();
        boolean handled = ErrorHandle.handleRespCode((Activity) mContext, status);
        if (status == 82) {
            mBinding.signalStrengthSeekBar.setVisibility(View.GONE);
            mBinding.tips.setVisibility(View.VISIBLE);
            mBinding.powerWrap.setVisibility(View.GONE);
        }
        // The other-login dialog appears only for 9004 or 9018, and only when the shared handler
        // did not already deal with the code.
        if (!handled) {
            if (status == 9004 || status == 9018) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.obrelor.old.router.R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == com.obrelor.old.router.R.id.signal_strength_tv_auto_link) {
            // Opens a fixed web address in an external app. If no app can handle the view intent,
            // startActivity throws ActivityNotFoundException and a toast reports it.
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://api1.cloud.example/app/purchase_link/wireless_signal_amplifier/v1");
                intent.setData(content_url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
            }
        } else if (v.getId() == com.obrelor.old.router.R.id.signal_strength_btn_modify) {
            // The button stays disabled until the result arrives. Only the failure path re-enables
            // it directly; after a success the listener enables it again once the seek bar reaches
            // a different level.
            showSaveDialog();
            saveStrength();
            mBinding.signalStrengthBtnModify.setEnabled(false);
        }
    }

    /**
     * Encodes the chosen position into the power word, the inverse of handleSignalStrength. Layout
     * 0 sends 3, 2 or 1 for low, middle and high. Layouts 6 and 7 put the layout code in the high
     * 16 bits and a single level bit below it (1 low, 2 middle, 4 high); for example, mProgress 80
     * in layout 7 sends 0x70004. Any other layout code sends nothing.
     */
    private void saveStrength() {
        switch (mChannelCnt) {
            case 0:
                if (mProgress < 25) {
                    presenter.setSignalStrength(3);
                } else if (mProgress >= 25 && mProgress < 75) {
                    presenter.setSignalStrength(2);
                } else if (mProgress >= 75) {
                    presenter.setSignalStrength(1);
                }
                break;
            case 6:
                if (mProgress < 50) {
                    presenter.setSignalStrength(0x60002);
                } else {
                    presenter.setSignalStrength(0x60004);
                }
                break;
            case 7:
                if (mProgress < 25) {
                    presenter.setSignalStrength(0x70001);
                } else if (mProgress >= 25 && mProgress < 75) {
                    presenter.setSignalStrength(0x70002);
                } else if (mProgress >= 75) {
                    presenter.setSignalStrength(0x70004);
                }
                break;
        }
    }

    // Position of the highest set bit, i.e. floor(log2(value)) for positive values
    private int intTwo(int value) {
        // Counts halvings until the value reaches zero: 4 becomes 2, then 1, then 0, and the
        // method returns 2. An input of 0 or 1 returns 0, and a negative input is measured by
        // magnitude because integer division truncates toward zero.
        int num = 0;
        while (true) {
            value /= 2;
            if (value == 0) {
                return num;
            }
            num++;
        }
    }

    @Override
    public void handleWifiInfo(Protocal0501Parser protocal0501Parser) {
        if (mBinding.signalStrengthSeekBar != null) {
            // Only the first wifiDetail entry is checked. When it is disabled, the controls are
            // hidden and the tip is shown; otherwise the strength is requested again.
            if (protocal0501Parser.wifiDetail[0].enable == 0) {
                mBinding.signalStrengthSeekBar.setVisibility(View.GONE);
                mBinding.powerWrap.setVisibility(View.GONE);
                mBinding.tips.setVisibility(View.VISIBLE);
            } else {
                presenter.getSignalStrength();
            }
        }

    }

    @Override
    public void handleSignalStrength(Protocal0507Parser protocal0507Parser) {
        hideLoadingDialog();
        // Masking before the shift keeps the low level bits out, so the result is only the layout
        // code, for example 7 for a word of 0x70002.
        mChannelCnt = (protocal0507Parser.chan_2g_power & 0xffff0000) >> 16;
        switch (mChannelCnt) {
            // Three-level layout with no high bits, so the whole word is the level: (3 - power) *
            // 50 maps power 3, 2 and 1 to positions 0, 50 and 100.
            case 0:
                //低、中、高
                mLastProgress = (3 - protocal0507Parser.chan_2g_power) * 50;
                break;
            // Two-level layout: bit 2 gives intTwo 1, which becomes 1*100-100 = 0 (middle), and
            // bit 4 gives intTwo 2, which becomes 100 (high).
            case 6:
                //中、高,mLastProgress
                mLastProgress = intTwo(protocal0507Parser.chan_2g_power & 0xffff) * 100 - 100;
                break;
            // Bit 1, 2 or 4 gives intTwo 0, 1 or 2, so the position is 0, 50 or 100; any other
            // layout code leaves mLastProgress unchanged.
            case 7:
                mLastProgress = intTwo(protocal0507Parser.chan_2g_power & 0xffff) * 50;
                break;
        }
        // Moving the seek bar to the stored level runs the listener when the value changes, and
        // that listener leaves the modify button disabled because both positions match.
        initStrengthView();
    }

    @Override
    public void initStrengthView() {
        if (mBinding.signalStrengthSeekBar != null) {
            // Layout 6 has only middle and high, so the low tick label is reused for middle, the
            // medium label is hidden and a different progress drawable is set.
            if (mChannelCnt == 6) {
                mBinding.signalTvLow.setText(R.string.router_toolbox_wifi_signal_middle);
                mBinding.signalTvMedium.setVisibility(View.GONE);
                mBinding.signalStrengthSeekBar.setProgressDrawable(getResources().getDrawable(com.obrelor.old.router.R.drawable.progressbar_indicator));

            }
            mBinding.signalStrengthSeekBar.setVisibility(View.VISIBLE);
            mBinding.powerWrap.setVisibility(View.VISIBLE);

            if (mBinding.signalStrengthSeekBar != null) {
                // Setting the progress here also refreshes the wheel view and colours through the
                // listener.
                mBinding.signalStrengthSeekBar.setProgress(mLastProgress);
            }
        }
    }

    @Override
    public void showWheelView(int[] colors, String title, String content, int resBg) {
        mBinding.signalStrengthWheelview.setColors(colors);
        // The wheel view is restarted with the level's palette on every progress change, even when
        // the thumb stays inside the same bucket.
        mBinding.signalStrengthWheelview.start();
        mBinding.signalStrengthTvMode.setText(title);
        mBinding.signalStrengthTvModeTip.setText(content);
        mBinding.wheelViewLayout.setBackgroundResource(resBg);
    }

    @Override
    public void handleSetStrengthSuccess() {
        hideSaveDialog();
        // Rebuilds the stored level from mProgress with the 25/75 thresholds. After a snap,
        // mProgress is already 0, 50 or 100, so this keeps that value and later moves are compared
        // with the newly saved level.
        if (mProgress < 25) {
            mLastProgress = 0;
        } else if (mProgress >= 25 && mProgress < 75) {
            mLastProgress = 50;
        } else if (mProgress >= 75) {
            mLastProgress = 100;
        }
        if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
            // The dialog is shown only if it is not already up and the activity is not finishing.
            if (this.mWiFiRebootWaiting != null && !this.mWiFiRebootWaiting.isShowing() && !isFinishing()) {
                this.mWiFiRebootWaiting.show();
            }
            // The Handler posts to the looper of the thread that called this method. After 12
            // seconds, and only if the activity is still alive and the dialog is still showing,
            // the dialog is closed and the phone reconnects to networkId on a separate thread. If
            // the dialog was never shown or was already dismissed, the reconnect is skipped.
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    if (SignalStrengthActivity.this != null && !SignalStrengthActivity.this.isFinishing() && mWiFiRebootWaiting != null && mWiFiRebootWaiting.isShowing()) {
                        mWiFiRebootWaiting.dismiss();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (wiFiUtil != null)
                                    wiFiUtil.connectConfiguration(networkId);
                            }
                        }).start();
                    }
                }
            }, 12000);
        } else {
            // Without the local link there is no wait and no reconnect, only a success toast.
            CustomToast.ShowCustomToast(R.string.common_save_success);
        }
    }

    @Override
    public void handleSetStrengthFailur(int status) {
        // Statuses 84, 85 and 86 are treated as a successful save and take the full success path,
        // including the local-link reconnect.
        if (status == 84 || status == 86) {
            handleSetStrengthSuccess();
            return;
        }
        if (status == 85) {
            handleSetStrengthSuccess();
            return;
        }
        // Any other status rolls back: the modify button is re-enabled and the seek bar returns to
        // the stored level, so the screen matches the device again before the error is reported.
        try {
            hideSaveDialog();
            mBinding.signalStrengthBtnModify.setEnabled(true);
            mBinding.signalStrengthSeekBar.setProgress(mLastProgress);
            ErrorHandle.handleRespCode((Activity) mContext, status);
            CustomToast.ShowCustomToast(R.string.common_save_failed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

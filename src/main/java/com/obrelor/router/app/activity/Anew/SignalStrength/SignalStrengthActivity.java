/*
 * Shows the router's Wi-Fi signal strength on a seek bar with two or three snap positions and lets
 * the user save a new level. At creation the presenter is asked for the current value.
 * handleSignalStrength decodes that reply into mChannelCnt and a seek bar position, mLastProgress,
 * and initStrengthView draws it. Dragging picks a band, repaints the wheel, and enables the modify
 * button only when the band differs from mLastProgress. Pressing modify encodes the band for the
 * presenter, whose success or failure callback updates mLastProgress. On a local link, a
 * successful save waits 12 seconds and then reconnects to the recorded Wi-Fi network.
 */
package com.obrelor.router.app.activity.Anew.SignalStrength;

import com.obrelor.old.router.Anew.SignalStrength.SignalStrengthContract;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.app.view.CustomDialogPlus;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.router.app.view.wheelView;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0507Parser;

public class SignalStrengthActivity extends BaseActivity<SignalStrengthContract.Presenter> implements SignalStrengthContract.View, View.OnClickListener {


    @BindView(R.id.header)
    RelativeLayout header;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.signal_strength_wheelview)
    wheelView mWheelview;

    @BindView(R.id.signal_strength_tv_mode)
    TextView modeTv;
    @BindView(R.id.signal_strength_tv_mode_tip)
    TextView modeTipTv;

    @BindView(R.id.wheel_view_layout)
    RelativeLayout wheelViewLayout;

    @BindView(R.id.signal_strength_seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.signal_strength_btn_modify)
    Button modifyBtn;
    @BindView(R.id.signal_strength_tv_auto_link)
    TextView autoLinkTv;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.power_wrap)
    LinearLayout powerWrap;
    @BindView(R.id.signal_tv_high)
    TextView highTv;
    @BindView(R.id.signal_tv_medium)
    TextView mediumTv;
    @BindView(R.id.signal_tv_low)
    TextView lowTv;

    private WiFiUtil wiFiUtil;
    /**
     * Id of the Wi-Fi network that is current at creation on a local link, used to reconnect after
     * a save.
     */
    private int networkId;
    /**
     * Seek bar position (0, 50 or 100) of the level last read from or saved to the router; it is
     * the baseline that nowProgress is compared with to enable modify.
     */
    private int mLastProgress;
    /**
     * Raw progress from the last listener call, read by saveStrength and handleSetStrengthSuccess,
     * not the snapped band.
     */
    private int mProgress;

    private Dialog mWiFiRebootWaiting;

    /**
     * Four wheel colours each for the high (purple), middle (blue) and low (green) modes, passed
     * to showWheelView as the drag crosses bands.
     */
    private int[] purpleColors = new int[]{-10408802, -8037451, -4875308, -396034};
    private int[] blueColors = new int[]{-12345903, -11360811, -7289115, -1772291};
    private int[] greenColors = new int[]{-15353493, -82068625, -215236743, -514995570};
    /**
     * Snapped band (0, 50 or 100) chosen by the last onProgressChanged; the listener never assigns
     * 5, so 5 marks that no band has been chosen yet.
     */
    private int nowProgress = 5;

    /**
     * Upper 16 bits of the router's power value: 6 gives a two-band bar and 7 or 0 a three-band
     * bar. It stays 0 until the first reply arrives, so the bar starts with three bands.
     */
    private int mChannelCnt = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_strength);
        ButterKnife.bind(this);
        initView();

        // Only a local link creates wiFiUtil and records networkId; on other links wiFiUtil stays
        // null and the reconnect after a save is skipped.
        if(NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)){
            wiFiUtil = new WiFiUtil(mContext);
            wiFiUtil.startScan();
            networkId=wiFiUtil.getNetworkId();
        }

    }

    private void initView() {

        btnBack.setOnClickListener(this);
        headerTitle.setText(R.string.router_toolbox_wifi_signal);
        modifyBtn.setOnClickListener(this);
        autoLinkTv.setOnClickListener(this);

        // The loading dialog is closed in handleSignalStrength; the wait dialog built below is
        // shown only after a successful save on a local link.
        showLoadingDialog();
        presenter.getSignalStrength();

        mWiFiRebootWaiting = LoadingDialog.CreateLoadingDialog(this, getString(R.string.wifi_rebooting_wait));

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Two bands split at 50; for example progress 60 gives nowProgress 100 (high mode)
                // and progress 30 gives 0 (middle mode).
                if(mChannelCnt == 6){
                    if(progress<50){
                        mProgress = progress;
                        nowProgress = 0;
                        showWheelView(blueColors,getString(R.string.router_toolbox_wifi_signal_middle_mode),getString(R.string.router_toolbox_wifi_signal_middle_mode_desc),R.drawable.signal_blue_bg);
                    }else {
                        mProgress = progress;
                        nowProgress = 100;
                        showWheelView(purpleColors,getString(R.string.router_toolbox_wifi_signal_high_mode),getString(R.string.router_toolbox_wifi_signal_high_mode_desc_android),R.drawable.signal_purple_bg);

                    }
                }else if(mChannelCnt == 7 || mChannelCnt == 0){
                    // Three bands: below 25 maps to 0 (low), 25 to 74 to 50 (middle), and 75 or
                    // more to 100 (high); for example progress 60 gives 50. Any other mChannelCnt
                    // leaves nowProgress unchanged.
                    if(progress<25){
                        mProgress = progress;
                        nowProgress = 0;
                        showWheelView(greenColors,getString(R.string.router_toolbox_wifi_signal_low_mode),getString(R.string.router_toolbox_wifi_signal_low_mode_desc_android),R.drawable.signal_green_bg);
                    }else if(progress>=25&&progress<75){
                        mProgress = progress;
                        nowProgress = 50;
                        showWheelView(blueColors,getString(R.string.router_toolbox_wifi_signal_middle_mode),getString(R.string.router_toolbox_wifi_signal_middle_mode_desc),R.drawable.signal_blue_bg);
                    }else if(progress>=75){
                        mProgress = progress;
                        nowProgress = 100;
                        showWheelView(purpleColors,getString(R.string.router_toolbox_wifi_signal_high_mode),getString(R.string.router_toolbox_wifi_signal_high_mode_desc_android),R.drawable.signal_purple_bg);
                    }
                }

                // For example, with mLastProgress 50, dragging to 80 picks band 100 and enables
                // modify, and dragging back to 40 picks band 50 and disables it again.
                if(nowProgress!=mLastProgress){
                    modifyBtn.setEnabled(true);
                }else {
                    modifyBtn.setEnabled(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the thumb snaps to its band's position, which calls onProgressChanged
                // again with the same band.
                if(nowProgress!=5){
                    seekBar.setProgress(nowProgress);
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new SignalStrengthPresenter(this);
    }

     @Override
     protected void onDestroy() {
        super.onDestroy();
        if (mWiFiRebootWaiting != null && mWiFiRebootWaiting.isShowing()) {
            mWiFiRebootWaiting.dismiss();
        }
    }

    @Override
    public void ErrorHandle(int respcode) {
        // On an error the bar falls back to 0 in the two-band layout and to 50 otherwise, then is
        // redrawn.
        mLastProgress = mChannelCnt==6?0:50;
        initStrengthView();
        boolean handled = ErrorHandle.handleRespCode((Activity) mContext, respcode);
        // Code 82 hides the bar and the power labels and shows the tips text, the same view state
        // handleWifiInfo sets when the first Wi-Fi entry is disabled.
        if(respcode == 82){
            mSeekBar.setVisibility(View.GONE);
            tips.setVisibility(View.VISIBLE);
            powerWrap.setVisibility(View.GONE);
        }
        // 9004 and 9018 open the other-login dialog only when ErrorHandle has not already handled
        // the code.
        if(!handled){
            switch (respcode){
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;
            }
        }
    }


    @Override
    public void setPresenter(SignalStrengthContract.Presenter persenter) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.signal_strength_btn_modify:
                showSaveDialog();
                saveStrength();
                // The button stays disabled until handleSetStrengthFailur re-enables it; after a
                // success it stays disabled until a later drag enables it.
                modifyBtn.setEnabled(false);
                break;
            case R.id.signal_strength_tv_auto_link:
                try {
                    Intent intent= new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("http://api1.cloud.vendor.example/app/purchase_link/wireless_signal_amplifier/v1");
                    intent.setData(content_url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                }
                break;
        }
    }

    /**
     * The request puts mChannelCnt in the upper 16 bits and the level in the lower bits, the same
     * layout handleSignalStrength decodes; for example count 7 with mProgress 60 sends 0x70002,
     * which reads back as intTwo(2)*50 = 50. Count 0 sends plain 3, 2 or 1, which read back as
     * (3-v)*50 = 0, 50 or 100. Any other count sends nothing. The thresholds match the listener's,
     * so the raw mProgress picks the same band.
     */
    private void saveStrength(){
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
                } else{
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

    @Override
    public void handleWifiInfo(Protocal0501Parser configInfo) {
        // mSeekBar is null once the bindings are cleared, so a late reply does nothing.
        if(mSeekBar!=null) {
            // Only the first wifiDetail entry is checked: if it is disabled the controls are
            // hidden, otherwise the strength is requested again.
            if (configInfo.wifiDetail[0].enable == 0) {
                mSeekBar.setVisibility(View.GONE);
                powerWrap.setVisibility(View.GONE);
                tips.setVisibility(View.VISIBLE);
            } else {
                presenter.getSignalStrength();
            }
        }
    }

    @Override
    public void handleSignalStrength(Protocal0507Parser power) {
        hideLoadingDialog();
        // Decoding examples: 0x60004 gives count 6, low half 4, intTwo(4) = 2, so the position is
        // 2*100-100 = 100, while 0x60002 gives 0; 0x70001 gives count 7 and position 0. For count
        // 0 the whole value is used, so 2 gives (3-2)*50 = 50. Any other count leaves
        // mLastProgress unchanged.
        mChannelCnt = (power.chan_2g_power &0xFFFF0000)>>16;

        switch (mChannelCnt){
            case 0:
                mLastProgress = (3-power.chan_2g_power)*50;
                break;
            case 6:
                mLastProgress  = (intTwo(power.chan_2g_power &0x0000FFFF)*100-100);
                break;
            case 7:
                mLastProgress  = (intTwo(power.chan_2g_power &0x0000FFFF)*50);
                break;
        }
        initStrengthView();

    }

    // Number of halvings needed before the value drops to zero, minus one
    private int intTwo(int chanpower){
        // For example 4 returns 2, 2 returns 1, and both 1 and 0 return 0.
        int count= 0;
        while(true){
            chanpower =  chanpower / 2;
            if(chanpower==0)
                return count;
            count ++;
        }
    }


    @Override
    public void initStrengthView() {
        if(mSeekBar==null)
            return;
        // The two-band layout reuses the low label for the middle text and hides the medium label,
        // leaving two labels.
        if(mChannelCnt==6){
            lowTv.setText(R.string.router_toolbox_wifi_signal_middle);
            mediumTv.setVisibility(View.GONE);

            mSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_indicator));
        }
        mSeekBar.setVisibility(View.VISIBLE);
        powerWrap.setVisibility(View.VISIBLE);
        // When this changes the progress, the listener runs and finds the band equal to
        // mLastProgress, which leaves modify disabled.
        if(mSeekBar!=null)
            mSeekBar.setProgress(mLastProgress);

    }


    @Override
    public void showWheelView(int[] colors, String mode,String modeTip,int backGround) {
        // mWheelview is null once the bindings are cleared, so the whole update is skipped.
        if (mWheelview != null){
            mWheelview.setColors(colors);
            mWheelview.start();
            modeTv.setText(mode);
            modeTipTv.setText(modeTip);
            wheelViewLayout.setBackgroundResource(backGround);
        }
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void handleSetStrengthSuccess() {
        hideSaveDialog();
        //将保存成功的档在本地保存一份
        if(mProgress<25){
            mLastProgress = 0;
        }else if(mProgress>=25&&mProgress<75){
            mLastProgress = 50;
        }else if(mProgress>=75){
            mLastProgress = 100;
        }

        // On a local link the wait dialog is shown, and 12000 ms later, if it is still showing and
        // the activity is alive, it is dismissed and a background thread reconnects to networkId.
        // Other links just show a success toast.
        if(NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
            if (mWiFiRebootWaiting != null) {
                if (!mWiFiRebootWaiting.isShowing() && !isFinishing()) {
                    mWiFiRebootWaiting.show();
                }
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!SignalStrengthActivity.this.isFinishing() && mWiFiRebootWaiting != null) {
                        if (mWiFiRebootWaiting.isShowing()) {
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
                }
            }, 12000);
        }else {
            CustomToast.ShowCustomToast(R.string.common_save_success);
        }
    }

    @Override
    public void handleSetStrengthFailur(int responseCode) {
        // Responses 84, 85 and 86 take the full success path, including the wait and the
        // reconnect.
        if(responseCode==84||responseCode==86||responseCode==85){
            handleSetStrengthSuccess();
        }else {
            // Any other code restores the bar to mLastProgress, re-enables modify, passes the code
            // to ErrorHandle and shows a failure toast; an exception thrown here, for example from
            // views that are already unbound, is only printed.
            try {
                hideSaveDialog();
                modifyBtn.setEnabled(true);
                mSeekBar.setProgress(mLastProgress);
                ErrorHandle.handleRespCode((Activity) mContext, responseCode);
                CustomToast.ShowCustomToast(R.string.common_save_failed);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


}

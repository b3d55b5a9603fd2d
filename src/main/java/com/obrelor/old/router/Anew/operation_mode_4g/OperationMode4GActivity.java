/*
 * Lets the user switch the router between 3G/4G mode and wireless relay mode, saves the change and
 * follows the router through its reboot. The current mode is read from the shared base info at
 * start, and the user's pending choice is kept in isNormal. Saving a changed choice first asks for
 * confirmation, then calls the presenter's setOperationMode. The presenter reports back through
 * showModeSuccess or showModeFailed. After a successful save and reboot request it calls
 * showRebootAndResetDialog, which runs a timed progress dialog and reconnects the phone's Wi-Fi
 * partway through.
 */
package com.obrelor.old.router.Anew.operation_mode_4g;
import com.obrelor.router.network.net.NetWorkUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class OperationMode4GActivity extends BaseActivity<OperationModeContract.IOperationModePresenter>
        implements OperationModeContract.IOperationModeView {
    private final int resetTime = 120;

    /**
     * Scale of the progress bar: elapsed seconds are mapped onto 0..120 whatever maxTime is, so
     * the percentage shown is progress*100/120.
     */
    private final int progressMax = 120;
    @BindView(R.id.header_title)
    TextView headerTitle;
    public DialogPlus mRebootOrResetCenterDialog;
    TextView rebootResetDialogTip;
    TextView rebootResetDialogAutoConnectTip;
    ProgressBar mPrpgressBar;
    @BindView(R.id.btn_switch_4g)
    ImageButton btnSwitch4g;
    @BindView(R.id.btn_switch_normal)
    ImageButton btnSwitchNormal;
    @BindView(R.id.lte_mode_3g_4g_layout)
    LinearLayout lte34GLayout;
    @BindView(R.id.lte_mode_wireless_layout)
    LinearLayout lteWirelessLayout;
    @BindView(R.id.operation_mode_4g07_layout)
    RelativeLayout lte4G07Layout;

    @BindView(R.id.rg_34g_wireless)
    RadioGroup rg34GWireless;
    @BindView(R.id.rb_34g)
    RadioButton rg34gButton;

    private boolean mLastStatus; // false 3G-4G  true无线中继
    /**
     * Mode the user has picked, with the same meaning as mLastStatus (true is wireless relay);
     * saving does nothing while the two are equal.
     */
    private boolean isNormal;
    private Dialog mLoading;
    private WiFiUtil wiFiUtil;
    /**
     * Id of the Wi-Fi network the phone is on when the screen opens, captured before any reboot so
     * the phone can rejoin it at tick 55.
     */
    private int networkId;
    private Subscription subscription;
    /**
     * Seconds elapsed in the reboot dialog, set back to 0 each time the countdown starts or
     * finishes.
     */
    private int mProgress = 0;
    private DialogPlus mRebootDialog;
    /**
     * Static and never cleared here, so once a mode change succeeds the flag outlives this
     * activity instance.
     */
    public static boolean isOperate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_mode_4g);
        ButterKnife.bind(this);
        initValue();
    }

    private void initValue() {
        headerTitle.setText(R.string.router_toolbox_operate_mode);
        // work_mode 0 or below counts as wireless relay, and 1 or above as 3G/4G.
        mLastStatus = NetWorkUtils.getInstence().getBaseInfo().work_mode < 1 ;
        // Starts inverted. The toggle branch calls btnSwitchChange, which negates it back to
        // mLastStatus. The radio branch's listener reassigns it from the checked button. Both
        // paths leave the choice equal to the stored mode.
        isNormal = !mLastStatus;
        mLoading = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_saving));
        wiFiUtil = new WiFiUtil(mContext);
        networkId = wiFiUtil.getNetworkId();
        // LTE devices get a single radio group, and other devices get two toggle image buttons.
        if (NetWorkUtils.getInstence().isLteDev()){
            lte4G07Layout.setVisibility(View.VISIBLE);
            lte34GLayout.setVisibility(View.GONE);
            lteWirelessLayout.setVisibility(View.GONE);
           rg34GWireless.setOnCheckedChangeListener((radioGroup, i) -> {
               // Other ids, such as -1 when the check is cleared, are ignored, so isNormal only
               // changes on a real selection.
               if (i == R.id.rb_34g || i == R.id.rb_wireless) {
                   isNormal = i != R.id.rb_34g;
               }
           });

           if (mLastStatus) {
               rg34GWireless.check(R.id.rb_wireless);
           } else {
               rg34GWireless.check(R.id.rb_34g);
           }
        }else {
            lte4G07Layout.setVisibility(View.GONE);
            lte34GLayout.setVisibility(View.VISIBLE);
            lteWirelessLayout.setVisibility(View.VISIBLE);
            btnSwitchChange();

        }
        // On 5G-capable hardware the same mode value is sent, and only the cellular option's label
        // changes.
        if(Utils.is5GDevices(NetWorkUtils.getInstence().getBaseInfo())){
            rg34gButton.setText(R.string.operating_mode_4g_5g_router);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_save,R.id.btn_switch_4g, R.id.btn_switch_normal  })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_switch_4g:
            case R.id.btn_switch_normal:
                // Both buttons flip the same flag, so tapping either one switches the mode; they
                // work as a pair rather than as separate choices.
                btnSwitchChange();
                break;
            case R.id.tv_save:
                // The choice matches the router's current mode, so success is reported without
                // sending a request or rebooting.
                if(mLastStatus==isNormal) {
                    dismissLoading();
                    CustomToast.ShowCustomToast(R.string.common_save_success);
                    return;
                }
                showRestartDownTip();
                break;
        }
    }


    private void btnSwitchChange() {
        isNormal =!isNormal;
        LogUtil.d(TAG, "isNormal:" + isNormal);
        LogUtil.d(TAG, "lastStatus:" + mLastStatus);
        // Exactly one of the two buttons shows the open state: with isNormal true the relay button
        // is open and the 4G button is closed.
        btnSwitch4g.setBackgroundResource(isNormal ? R.mipmap.togglebutton_close_sate : R.mipmap.togglebutton_open_state);
        btnSwitchNormal.setBackgroundResource(isNormal ? R.mipmap.togglebutton_open_state : R.mipmap.togglebutton_close_sate);
    }

    @Override
    protected void initPresenter() {
        presenter = new OperationModeController(this);
    }

    /**
     *   重启路由器
     */
    private void showRestartDownTip() {

        // The confirm dialog is built once and reused on later saves.
        if (mRebootDialog == null)
            mRebootDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(R.layout.layout_reboot_router_dialog))
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.reboot_router_tv_cancel: //取消
                                    dialog.dismiss();
                                    break;
                                case R.id.reboot_router_tv_confirm: //确认
                                    dialog.dismiss();
                                    // Maps the choice to the protocol value: relay (isNormal true)
                                    // sends 0 and 3G/4G sends 1, matching the contract's comment.
                                    presenter.setOperationMode(!isNormal ? 1 : 0);
                                    // The saving spinner stays up until showModeSuccess or
                                    // showModeFailed dismisses it.
                                    showLoading();
                                    break;
                            }
                        }
                    })
                    .create();
        mRebootDialog.show();
    }

    private void showLoading() {
        if (mLoading != null && !mLoading.isShowing())
            mLoading.show();
    }

    private void dismissLoading() {
        if (mLoading != null && mLoading.isShowing())
            mLoading.dismiss();
    }

    @Override
    public void showModeSuccess() {
        dismissLoading();
        CustomToast.ShowCustomToast(R.string.common_save_success);
        // The router now holds the new mode, so flipping the stored mode makes it equal to
        // isNormal again and a repeated save does nothing.
        mLastStatus = !mLastStatus;
        isOperate = true;
    }

    @Override
    public void showModeFailed(int respCode) {
        dismissLoading();
        CustomToast.ShowCustomToast(R.string.common_save_failed);
    }

    @Override
    public void showRebootAndResetDialog(int maxTime) {
        // The views and the dialog are created on the first call only; later calls reuse them and
        // just reset their text and progress.
        if (mRebootOrResetCenterDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_reboot_and_reset_dialog, null);
            rebootResetDialogTip = (TextView) view.findViewById(R.id.reboot_reset_tv_tip);
            rebootResetDialogAutoConnectTip = (TextView) view.findViewById(R.id.reboot_rest_tv_auto_connect);
            mPrpgressBar = (ProgressBar) view.findViewById(R.id.reboot_reset_progressbar);
            mPrpgressBar.setMax(progressMax);
            mRebootOrResetCenterDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.reboot_reset_bg)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .create();
        }
        if (mPrpgressBar != null && rebootResetDialogTip != null && rebootResetDialogAutoConnectTip != null) {
            mPrpgressBar.setProgress(0);

            rebootResetDialogTip.setText(R.string.toolbox_tip_restart);
            rebootResetDialogAutoConnectTip.setText(R.string.toolbox_content_restart);

            // Cancels any countdown still running, so two timers never advance mProgress together.
            if (subscription != null) subscription.unsubscribe();
            mProgress = 0;
            // Waits 500 ms before showing the dialog, then ticks once per second on the main
            // thread. The inner interval replaces the outer timer in subscription, so onDestroy
            // cancels whichever one is live.
            subscription = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> {
                        mRebootOrResetCenterDialog.show();
                        subscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    mProgress++;
                                    // At 55 seconds the phone rejoins the network it was on when
                                    // the screen opened.
                                    if (mProgress == 55) {  //手机WI-FI重连
                                        wiFiUtil.reConnectWiFi(networkId);
                                    }

                                    if (mProgress <= maxTime) {
                                        // Scales elapsed seconds onto the bar: with maxTime 60,
                                        // tick 30 gives 30*120/60 = 60, shown as 60*100/120 = 50%.
                                        int progress = mProgress * progressMax / maxTime;
                                        // maxTime 120 picks the reset wording and any other value
                                        // the reboot wording; this screen's presenter passes 60.
                                        rebootResetDialogTip.setText(maxTime == 120 ? getString(R.string.toolbox_text_reset_progress, progress * 100 / progressMax) :
                                                getString(R.string.router_toolbox_rebooting, progress * 100 / progressMax));
                                        mPrpgressBar.setProgress(progress);
                                    } else {
                                        // Runs on the first tick past maxTime (tick 61 for 60),
                                        // closing the dialog and stopping the interval.
                                        mProgress = 0;
                                        mRebootOrResetCenterDialog.dismiss();
                                        subscription.unsubscribe();
                                    }
                                }, e -> {
                                    // An error from the ticker just closes the dialog if it is
                                    // showing.
                                    if (mRebootOrResetCenterDialog != null && mRebootOrResetCenterDialog.isShowing())
                                        mRebootOrResetCenterDialog.dismiss();
                                });

                    }, e -> {
                        if (mRebootOrResetCenterDialog != null && mRebootOrResetCenterDialog.isShowing())
                            mRebootOrResetCenterDialog.dismiss();
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no later tick touches the dialog or views after the activity is gone.
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void ErrorHandle(int respCode) {

    }

    @Override
    public void toNextActivity(Class A) {

    }

    @Override
    public void setPresenter(OperationModeContract.IOperationModePresenter presenter) {

    }
}

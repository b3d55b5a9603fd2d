/*
 * Shows the router tools screen: a fixed list of tool entries, a RecyclerView grid of extra
 * settings behind a more toggle, and dialogs for restart, reset, firmware update and download.
 * Clicks either open another activity or ask the presenter to act, and the presenter answers
 * through the ToolsBoxView methods to show confirmation, progress and error UI. Restart/reset and
 * update progress run on one-second RxJava intervals that share the progressCounter field and the
 * single subscription field, so only the latest interval can be stopped from onDestroyView.
 * Dialogs are built on first use and then reused. After a restart over a local link, the fragment
 * rejoins the Wi-Fi network it recorded when the activity was created.
 */
package com.obrelor.router.app.activity.Anew.ToolsBox;

import com.obrelor.old.router.Anew.ToolsBox.ToolsBoxContract;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.AdminPassword.AdminPasswordActivity;
import com.obrelor.old.router.Anew.BlackList.BlackListActivity;
import com.obrelor.old.router.Anew.InternetBaseInfoActivity;
import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.LedActivity;
import com.obrelor.old.router.Anew.WifiSettings.WifiSettingsActivity;
import com.obrelor.old.router.Anew.ToolsBox.ToolsBoxPresent;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.view.MyGridView;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.app.view.recycleviewUtils.GridDividerDecoration;
import com.obrelor.router.app.view.recycleviewUtils.GridItemAdapter;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ToolsBoxFragment extends BaseFragment implements View.OnClickListener, ToolsBoxContract.ToolsBoxView {

    /**
     * Holds the last value passed to setUserVisibleHint, which fragmentIsVisible returns.
     */
    boolean visible;

    @Bind(R.id.id_tools_box_expand_setting_list)
    RecyclerView expandSettingist;
    @Bind(R.id.id_tools_box_more_action)
    LinearLayout moreAction;

    @Bind(R.id.id_toolbox_internetinfo)
    LinearLayout mInternetinfo;
    @Bind(R.id.id_toolbox_wifisetting)
    LinearLayout mWifisetting;
    @Bind(R.id.id_toolbox_restart)
    LinearLayout mRestart;
    @Bind(R.id.id_toolbox_internetsetting)
    LinearLayout mInternetsetting;
    @Bind(R.id.id_toolbox_managepassword)
    LinearLayout mManagepassword;
    @Bind(R.id.id_toolbox_blacklist)
    LinearLayout mBlacklist;
    @Bind(R.id.id_toolbox_systemupdate)
    LinearLayout mSystemupdate;
    @Bind(R.id.id_toolbox_led)
    LinearLayout mLed;
    @Bind(R.id.id_toolbox_reset)
    LinearLayout mReset;
    @Bind(R.id.id_tool_box_hide_contain)
    RelativeLayout mHideContain;
    @Bind(R.id.id_tool_box_update_state)
    RelativeLayout updateState;

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.id_tool_box_more_text)
    TextView mMoreText;
    @Bind(R.id.id_toolbox_more_icon)
    ImageView mMoreIcon;

    /**
     * Set only through setPresenter; while it is null, onActivityCreated builds an empty grid.
     */
    ToolsBoxContract.ToolsBoxPresenter presenter;

    DialogPlus rebootRouterDialog;
    DialogPlus resetRouterDialog;
    DialogPlus rebootResetDialog;
    DialogPlus updateDialog;
    DialogPlus downloadDialog;

    /**
     * These views sit inside the dialogs and are assigned when the dialog holding them is first
     * created, so they stay null until then.
     */
    TextView autoConnectText;
    TextView updateContentText;
    TextView tipText;
    TextView downloadProgressText;
    ProgressBar resetProgressBar;
    ProgressBar downloadProgressBar;
    private int wifiId;
    private WiFiUtil wifiUtils;
    private Subscription subscription;
    /**
     * The restart/reset countdown and the update polling share this tick count. Each sets it back
     * to zero on its final tick, and showStartUpdateDialog also clears it before polling.
     */
    private int progressCounter = 0;

    /**
     * restartSeconds and resetTimeout also mark the mode. A TotalSecs equal to resetTimeout
     * selects the reset texts, and one equal to restartSeconds allows the Wi-Fi reconnect at the
     * end.
     */
    public final int restartSeconds = 60;
    private final int resetSeconds = 120;
    private final int resetTimeout = 120;

    /**
     * These two gate the clicks: while isLinked is false, a click shows pendingToast instead of
     * acting.
     */
    private boolean isLinked = true;
    private String pendingToast = "";

    /**
     * Shows the progress dialog and starts a tick once a second on the main thread; the Long from
     * the timer that called it is not used. Errors from the interval dismiss the dialog through
     * onResetError.
     */
    private void startRebootCountdown(int TotalSecs, Long aLong) {
        rebootResetDialog.show();
        subscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onRebootTick(TotalSecs, tick), this::onResetError);
    }

    /**
     * Each step reads the visibility that was just set. A GONE section becomes VISIBLE with the
     * icon at 180 degrees and the collapse text; a VISIBLE one becomes GONE with the icon at 0 and
     * the more text. Any other state, such as INVISIBLE, counts as shown and gets hidden.
     */
    private void toggleMoreSettings(View v) {
        mHideContain.setVisibility(mHideContain.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        mMoreIcon.setRotation(mHideContain.getVisibility() == View.GONE ? 0 : 180);
        mMoreText.setText(mHideContain.getVisibility() == View.GONE ? R.string.toolbox_btn_more : R.string.toolbox_btn_raise);
    }

    /**
     * Each tick adds one percent. Counter values 1 to 100 show 1% to 100%, and value 101, or a
     * missing dialog view, resets the counter, closes the dialog and stops the interval, so a run
     * lasts about 101 seconds.
     */
    private void onUpdateTick(Long aLong) {
        progressCounter++;
        if (progressCounter <= 100 && downloadProgressText != null && downloadProgressBar != null) {
            downloadProgressText.setText(getString(R.string.toolbox_text_update_progress, progressCounter));
            downloadProgressBar.setProgress(progressCounter);
        } else {
            progressCounter = 0;
            downloadDialog.dismiss();
            subscription.unsubscribe();
        }
    }

    /**
     * Counter values 1 through TotalSecs update the dialog; the tick after that ends the
     * countdown.
     */
    private void onRebootTick(int TotalSecs, Long aLong) {
        progressCounter++;
        if (progressCounter <= TotalSecs) {
            // the progress bar always spans resetTimeout steps, whatever the duration
            int progress = progressCounter * resetTimeout / TotalSecs;
            // A TotalSecs equal to resetTimeout uses the reset wording; any other value uses the
            // restart wording.
            tipText.setText(TotalSecs == resetTimeout ? getString(R.string.toolbox_text_reset_progress, progress * 100 / resetTimeout) : getString(R.string.toolbox_text_restart_progress, progress * 100 / resetTimeout));
            resetProgressBar.setProgress(progress);
            LogUtil.d("mProgress", "" + progressCounter);
        } else {
            // The counter is zeroed before the interval stops, so the next countdown or update
            // poll starts from zero.
            progressCounter = 0;
            rebootResetDialog.dismiss();
            subscription.unsubscribe();
            // Only a restart over a local link rejoins the network saved in onActivityCreated. A reset
            // never reconnects.
            if (TotalSecs == restartSeconds && NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
                // The reconnect runs on its own thread because this tick arrives on the main
                // thread through observeOn.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        wifiUtils.reConnectWiFi(wifiId);
                    }
                }).start();
            }
        }
    }

    /**
     * This is the delayed show used by showDownLoadDialog; the timer value is ignored.
     */
    private void showDownloadDialogLater(Long aLong) {
        downloadDialog.show();
    }

    private void onDownloadError(Throwable throwable) {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Swallows errors from the 500 ms show timer in showDownLoadDialog, so such a failure leaves
     * the dialog hidden with no message.
     */
    private static void ignoreError(Throwable throwable) {

    }

    /**
     * Handles errors from the 500 ms timer in showRebootAndResetDialog; onResetError does the same
     * for the interval itself.
     */
    private void onRebootError(Throwable throwable) {
        if (rebootResetDialog != null && rebootResetDialog.isShowing()) {
            rebootResetDialog.dismiss();
        }
    }

    private void onResetError(Throwable throwable) {

        if (rebootResetDialog != null && rebootResetDialog.isShowing()) {
            rebootResetDialog.dismiss();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_tools_boxs;
    }

    /**
     * Built once and reused. Confirm dismisses the dialog and asks the presenter to reboot, cancel
     * only dismisses it, and other taps in the content do nothing.
     */
    @Override
    public void showRestartDownTip() {
        if (rebootRouterDialog == null) {
            rebootRouterDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(R.layout.layout_reboot_router_dialog))
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.reboot_router_tv_confirm:
                                    LogUtil.d("onclick", "confirm");
                                    dialog.dismiss();
                                    presenter.rebootRouter();
                                    break;
                                case R.id.reboot_router_tv_cancel:
                                    dialog.dismiss();
                                    LogUtil.d("onclick", "cancel");
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create();
        }
        rebootRouterDialog.show();
    }

    /**
     * handleRespCode gets the first chance. Only codes it returns false for are checked here: 9004
     * and 9018 open the other-login dialog, and the rest are ignored. When it returns true,
     * handleErrorCode is still called, but its result changes nothing.
     */
    @Override
    public void ErrorHandle(int errorCode) {
        if (!ErrorHandle.handleRespCode(getActivity(), errorCode)) {
            switch (errorCode) {
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;
                default:
                    break;
            }
        } else {
            if(ErrorHandle.handleErrorCode(errorCode)) {
            }
        }

    }

    @Override
    public void setPresenter(ToolsBoxContract.ToolsBoxPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns early once detached, because building the dialog and its strings needs the activity.
     * The dialog is created once, but its text is rebuilt on every call: the current firmware
     * version, the new version, then each description entry on its own line. OK closes the dialog
     * and starts presenter.download.
     */
    @Override
    public void showRouterUpdateDialog(Protocal0324Parser protocal0324Parser) {
        if (getActivity() == null) return;
        if (updateDialog == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogplus_update, null);
            updateContentText = (TextView) view.findViewById(R.id.dialog_plus_content);
            updateDialog = DialogPlus.newDialog(getActivity())
                    .setContentHolder(new ViewHolder(view))
                    .setCancelable(true)
                    .setMargin(Utils.dip2px(getActivity(),38f), 0, Utils.dip2px(getActivity(),38f), 0)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.new_bg_modify_alias_hand_header)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.dialog_plus_cancel:
                                    updateDialog.dismiss();
                                    break;
                                case R.id.dialog_plus_ok:
                                    updateDialog.dismiss();
                                    presenter.download();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create();
        }
        String oldVersion = getString(R.string.firmware_update_now_ver, NetWorkUtils.getInstence().getBaseInfo().soft_ver);
        String newVersion = getString(R.string.firmware_update_new_ver, protocal0324Parser.new_fw_ver);
        LogUtil.v("verbose", "new_ver:" + protocal0324Parser.new_fw_ver);
        String content = oldVersion + "\n" + newVersion + "\n" + Utils.convertStringArrayToString(protocal0324Parser.description, '\n');
        updateContentText.setText(content);
        updateDialog.show();
    }

    @Override
    public void toNextActivity(Class clazz) {
        startActivity(new Intent(getActivity(),clazz));
    }

    /**
     * Builds the download dialog on first use and puts msg in its progress text. The dialog is
     * shown after a 500 ms delay on the main thread, not at once.
     */
    @Override
    public void showDownLoadDialog(String msg) {
        if (downloadDialog == null) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_dialog_plus_router_download, null);
            downloadProgressText = (TextView) view.findViewById(R.id.router_update_tv_progress);
            downloadProgressBar = (ProgressBar) view.findViewById(R.id.router_update_progressbar);
            downloadProgressBar.setMax(100);
            downloadDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.reboot_reset_bg)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .create();
            LogUtil.d("reboot_reset", "reboot_reset");
        }
        // If the text view is missing, neither the message nor the dialog is shown.
        if (downloadProgressText != null) {
            downloadProgressText.setText(msg);
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showDownloadDialogLater, ToolsBoxFragment::ignoreError);
        }
    }

    @Override
    public void showResetDownTip() {
        if (resetRouterDialog == null) {
            resetRouterDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(R.layout.layout_reset_router_dialog))
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.reset_router_tv_confirm:
                                    resetRouterDialog.dismiss();
                                    presenter.resetRouter();
                                    break;
                                case R.id.reset_router_tv_cancel:
                                    resetRouterDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create();
        }
        resetRouterDialog.show();
    }

    /**
     * TotalSecs picks both the mode (resetTimeout for reset, anything else for restart) and the
     * countdown length. The bar's maximum is always resetTimeout, which is why onRebootTick scales
     * progress to it.
     */
    @Override
    public void showRebootAndResetDialog(int TotalSecs) {
        if (rebootResetDialog == null) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_reboot_and_reset_dialog, null);
            tipText = (TextView) view.findViewById(R.id.reboot_reset_tv_tip);
            autoConnectText = (TextView) view.findViewById(R.id.reboot_rest_tv_auto_connect);
            resetProgressBar = (ProgressBar) view.findViewById(R.id.reboot_reset_progressbar);
            resetProgressBar.setMax(resetTimeout);
            rebootResetDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.reboot_reset_bg)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .create();
            LogUtil.d("reboot_reset", "reboot_reset");
        }
        // Each call resets the bar to zero and sets the mode texts, then waits 500 ms before
        // startRebootCountdown shows the dialog and starts ticking.
        if (resetProgressBar != null && tipText != null && autoConnectText != null) {
            resetProgressBar.setProgress(0);
            tipText.setText(TotalSecs == resetTimeout ? R.string.toolbox_tip_reset : R.string.toolbox_tip_restart);
            autoConnectText.setText(TotalSecs == resetTimeout ? R.string.toolbox_content_reset : R.string.toolbox_content_restart);

            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> startRebootCountdown(TotalSecs, tick), this::onRebootError);
        }
    }

    /**
     * Skips the dismissal while the activity is finishing or when the dialog is already hidden.
     */
    @Override
    public void dismissDownLoadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing() && !getActivity().isFinishing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Builds the same dialog as showDownLoadDialog if it is still missing, so either one can
     * come first. progress is expected to be in 0..100.
     */
    @Override
    public void showDownLoadDialogProgress(int progress) {
        if (downloadDialog == null) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_dialog_plus_router_download, null);
            downloadProgressText = (TextView) view.findViewById(R.id.router_update_tv_progress);
            downloadProgressBar = (ProgressBar) view.findViewById(R.id.router_update_progressbar);
            downloadProgressBar.setMax(100);
            downloadDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.reboot_reset_bg)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .create();
            LogUtil.d("reboot_reset", "reboot_reset");
        }

        // The dialog is shown first so the isShowing check below passes whenever the show
        // succeeds.
        downloadDialog.show();

        if (downloadDialog.isShowing() && downloadProgressText != null) {
            // For progress 42, the text is formatted with 42 and the bar, whose maximum is 100,
            // fills 42 steps.
            downloadProgressText.setText(getString(R.string.toolbox_text_download_progress, progress));
            downloadProgressBar.setProgress(progress);
        }
    }

    /**
     * downloadDialog must already exist, created by showDownLoadDialog or
     * showDownLoadDialogProgress. If the dialog is not showing, no polling starts.
     */
    @Override
    public void showStartUpdateDialog() {
        // Cleared before the check, so a later poll counts up from 1 even when none starts now.
        progressCounter = 0;
        if (downloadDialog.isShowing() && downloadProgressText != null) {
            // The maximum is set again so that onUpdateTick's counter of 1 to 100 maps straight to
            // percent.
            downloadProgressBar.setMax(100);
            subscription = Observable.interval(1000,TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUpdateTick, this::onDownloadError);
        }
    }

    @Override
    public void showUpdateState(int visibility) {
        if(updateState!=null){
            updateState.setVisibility(visibility);
        }

    }

    /**
     * Creates the presenter with this view but keeps no reference to it, so the presenter field is
     * set only if that constructor calls setPresenter. The method then hides the header's back and
     * save buttons, wires the click handlers and builds a three-column grid.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new ToolsBoxPresent(this);
        moreAction.setOnClickListener(this::toggleMoreSettings);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        headerTitle.setText(R.string.toolbox_headertitle_toolbox);
        expandSettingist.setLayoutManager(new GridLayoutManager(mContext, 3));
        expandSettingist.addItemDecoration(new GridDividerDecoration(mContext));
        // With no presenter yet, an empty list gives an empty grid; otherwise the presenter
        // supplies the items.
        final ArrayList<MyGridView.MyGridPlugin> datas = presenter != null ? presenter.getrouterSettingMoreItemData() : new ArrayList<>();
        mRestart.setOnClickListener(this);
        mWifisetting.setOnClickListener(this);
        mInternetsetting.setOnClickListener(this);
        mInternetinfo.setOnClickListener(this);
        mManagepassword.setOnClickListener(this);
        mBlacklist.setOnClickListener(this);
        mSystemupdate.setOnClickListener(this);
        mLed.setOnClickListener(this);
        mReset.setOnClickListener(this);

        final GridItemAdapter adapter = new GridItemAdapter(datas, mContext);
        adapter.setOnItemClickListener(new GridItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // An item does what its listener says (open a screen, or the restart, update and
                // reset dialogs). When not linked, an empty pendingToast gives no feedback.
                if (isLinked) {
                    // position indexes the same list given to the adapter, so the clicked item
                    // runs the listener of its own entry.
                    MyGridView.MyGridPlugin msg = datas.get(position);
                    msg.listener.onClick(v);
                } else if (!pendingToast.equals("")) {
                    CustomToast.ShowCustomToast(pendingToast);
                }
            }
        });
        expandSettingist.setAdapter(adapter);
        // Starts the more icon with a 200 ms turn from -180 to 0 degrees about its centre, and
        // setFillAfter keeps the end state. The check skips this below API level 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            mMoreIcon.setAnimation(rotateAnimation);
        }
        // The network id is read now, before any restart, so onRebootTick can rejoin this network
        // after the router comes back.
        wifiUtils = new WiFiUtil(mContext);
        wifiUtils.startScan();
        wifiId = wifiUtils.getNetworkId();
        LogUtil.d("wifiUtilId", "" + wifiUtils.getNetworkId());

    }

    /**
     * Stores the hint so fragmentIsVisible can report it.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        this.visible = visible;
    }

    @Override
    public boolean fragmentIsVisible() {
        return visible;
    }

    /**
     * With no link, every tap shows pendingToast. Otherwise restart and reset open confirmation
     * dialogs, system update asks the presenter for update info, and the other entries open their
     * activities.
     */
    @Override
    public void onClick(View view) {
        if(!isLinked){
            CustomToast.ShowCustomToast(pendingToast);
        } else {
            switch (view.getId()) {
                case R.id.id_toolbox_internetinfo:
                    toNextActivity(InternetBaseInfoActivity.class);
                    break;
                case R.id.id_toolbox_wifisetting:
                    toNextActivity(WifiSettingsActivity.class);
                    break;
                case R.id.id_toolbox_restart:
                    showRestartDownTip();
                    break;
                case R.id.id_toolbox_internetsetting:
                    toNextActivity(InternetSettingsActivity.class);
                    break;
                case R.id.id_toolbox_managepassword:
                    toNextActivity(AdminPasswordActivity.class);
                    break;
                case R.id.id_toolbox_blacklist:
                    toNextActivity(BlackListActivity.class);
                    break;
                case R.id.id_toolbox_systemupdate:
                    presenter.requestRouterUpdateInfo();
                    break;
                case R.id.id_toolbox_led:
                    toNextActivity(LedActivity.class);
                    break;
                case R.id.id_toolbox_reset:
                    showResetDownTip();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Dismisses any dialog that is showing before stopping; running intervals are not stopped
     * here, only in onDestroyView.
     */
    @Override
    public void onStop() {
        if (rebootRouterDialog != null && rebootRouterDialog.isShowing()) {
            rebootRouterDialog.dismiss();
        }
        if (resetRouterDialog != null && resetRouterDialog.isShowing()) {
            resetRouterDialog.dismiss();
        }
        if (rebootResetDialog != null && rebootResetDialog.isShowing()) {
            rebootResetDialog.dismiss();
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Stops the interval held in subscription, which is the last one started by a countdown or an
     * update poll.
     */
    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

}

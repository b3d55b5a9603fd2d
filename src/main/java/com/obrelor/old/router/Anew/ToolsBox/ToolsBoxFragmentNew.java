/*
 * Shows the router toolbox screen: three grids of tool entries, with the lower part sliding down
 * to reveal more router settings and back up again. It also drives the confirm, progress and
 * download dialogs for reboot, reset and firmware update. The presenter supplies grid data and
 * performs router actions, and calls back through the view methods to show the dialogs. The
 * reboot/reset countdown and the post-download update countdown share the mProgress counter and
 * the subscription field, so only the latest timer is cancelled in onDestroy.
 */
package com.obrelor.old.router.Anew.ToolsBox;
import com.obrelor.router.network.net.NetWorkUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.Anew.operation_mode_4g.OperationMode4GActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.old.router.view.MyGridView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * View half of the toolbox contract. Dialogs are built lazily on first use and then reused, so
 * their inner views are cached in fields set only during that first build.
 */
public class ToolsBoxFragmentNew extends BaseFragment implements ToolsBoxContract.ToolsBoxView {

    @BindView(R.id.text_smart_app)
    TextView tvSmart;//智能化应用
    @BindView(R.id.id_toolbox_all)
    LinearLayout mToolboxAll;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_toolbox_router_setting_one_item)
    MyGridView mToolboxRouterSettingOneItem;
    @BindView(R.id.id_toolbox_router_setting_more_item)
    MyGridView mToolboxRouterSettingMoreItem;
    @BindView(R.id.id_toolbox_intelligent_application)
    MyGridView mToolboxIntelligentApplication;
    @BindView(R.id.id_toolbox_move_view)
    LinearLayout mToolboxMoveView;
    @BindView(R.id.view_click)
    View viewClick;

    @BindView(R.id.id_tollbox_srco)
    ScrollView mScrowView;
    @BindView(R.id.id_toolbox_more_icon)
    ImageView mMoreIcon;
    @BindView(R.id.id_tool_box_more_text)
    TextView mMoreText;
    @BindView(R.id.id_tools_box_more_action)
    LinearLayout moreAction;

    /**
     * Confirm dialog for reboot, built on the first showRestartDownTip call.
     */
    DialogPlus mRebootDialog;
    DialogPlus mResetDialog;
    public DialogPlus mDownLoadDialog;
    public DialogPlus mRebootOrResetCenterDialog;
    DialogPlus mUpdateDialog;
    /**
     * Text views and progress bar inside the reboot/reset progress dialog, assigned when that
     * dialog is first inflated.
     */
    TextView rebootResetDialogTip;
    TextView rebootResetDialogAutoConnectTip;
    ProgressBar mPrpgressBar;
    /**
     * Text and progress bar of the download dialog; both showDownLoadDialog and
     * showDownLoadDialogProgress may create them, whichever runs first.
     */
    TextView downLoadDialogProgress;
    ProgressBar downLoadProgressBar;
    TextView updateDidalogContent;
    /**
     * Updated from setUserVisibleHint and reported to the presenter through fragmentIsVisible.
     */
    boolean fragmentVisible;
    /**
     * Holds whichever interval timer started last, reboot/reset countdown or update countdown, so
     * that onDestroy can stop it.
     */
    private Subscription subscription;
    /**
     * Tick counter shared by both countdowns; each resets it to 0 when it finishes, and
     * showStartUpdateDialog also resets it when it starts.
     */
    private int mProgress = 0;
    /**
     * Countdown lengths in one-second ticks. showRebootAndResetDialog picks the reset texts only
     * when its time equals resetTime, and the restart texts for any other value.
     */
    public final int rebootTime = 60;
    private final int resetTime = 120;
    /**
     * Fixed max of the reboot/reset progress bar; tick counts are scaled onto it whatever the
     * countdown length.
     */
    private final int progressMax = 120;
    /**
     * One third of the screen width, passed to the grids as their cell length and used as the
     * height of one grid row in the slide offsets.
     */
    private int length;
    ToolsBoxContract.ToolsBoxPresenter mPresent;
    private int routerSettingBottom = 0;
    /**
     * True while the extra router setting items are revealed; pull sets it and push clears it.
     */
    boolean isExpand = false;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_tools_boxs_new;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is not kept here. mPresent is read a few lines below, so constructing the
        // presenter must hand it back through setPresenter.
        new ToolsBoxPresent(this);
        // pull and push flip isExpand before returning, so the icon and label below read the new
        // state. Collapsing first scrolls to the top so the shrinking content does not leave the
        // view scrolled past its end.
        moreAction.setOnClickListener(v -> {
            if (isExpand) {
                mScrowView.fullScroll(ScrollView.FOCUS_UP);
                push(250);
            } else {
                pull(250);
            }
            // Expanded shows the icon turned 180 degrees with the fold label; collapsed shows it
            // at 0 with the more label.
            mMoreIcon.setRotation(isExpand ? 180 : 0);
            mMoreText.setText(isExpand ? R.string.router_toolbox_fold : R.string.router_toolbox_more);
        });
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        headerTitle.setText(R.string.router_toolbox);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int ScreenWidth = windowManager.getDefaultDisplay().getWidth();
        // Three columns fill the width. Example: a 1080 px wide screen gives cells of 360 px.
        length = ScreenWidth / 3;
        // Both grids are three columns by two rows, each cell length px square in the measure used
        // by pull and push.
        mToolboxRouterSettingMoreItem.setHorizontalCount(3).setVerticalCount(2).setDatas(mPresent.getrouterSettingMoreItemData()).setPluginLength(length).Create();
        mToolboxIntelligentApplication.setHorizontalCount(3).setVerticalCount(2).setDatas(mPresent.getIntelligenteApplicationData()).setPluginLength(length).Create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            // Sets the rotate animation on the more icon, turning it from -180 to 0 degrees about
            // its centre over 200 ms and keeping the final angle.
            mMoreIcon.setAnimation(rotateAnimation);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mToolboxMoveView.getLayoutParams();
        // Places the sliding block one row plus 2 px below its parent's top, so only the first row
        // of settings shows above it when collapsed.
        layoutParams.setMargins(0, length + 2, 0, 0);
        mToolboxMoveView.setLayoutParams(layoutParams);
        // Empty listeners still mark these views clickable, so taps on them stop here instead of
        // reaching views below.
        tvSmart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void setPresenter(ToolsBoxContract.ToolsBoxPresenter persenter) {
        mPresent = persenter;
    }


    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(getActivity(), Activity);
        startActivity(intent);
    }


    @Override
    public void ErrorHandle(int respcode) {
        if (ErrorHandle.handleRespCode(getActivity(), respcode)) {
            ErrorHandle.handleErrorCode(respcode);
        } else if (respcode == 9004 || respcode == 9018) {
            CustomDialogPlus.showOtherLoginDialog(mContext);
        }
    }

    @Override
    public void showRestartDownTip() {
        if (mRebootDialog == null) {
            mRebootDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(R.layout.layout_reboot_router_dialog))
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.reboot_router_tv_cancel:
                                    dialog.dismiss();
                                    LogUtil.e("onclick", "cancel");
                                    break;
                                case R.id.reboot_router_tv_confirm:
                                    LogUtil.e("onclick", "confirm");
                                    dialog.dismiss();
                                    mPresent.rebootRouter();
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mRebootDialog.show();
    }

    @Override
    public void showResetDownTip() {
        if (mResetDialog == null) {
            mResetDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(R.layout.layout_reset_router_dialog))
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.reset_router_tv_cancel:
                                    mResetDialog.dismiss();
                                    break;
                                case R.id.reset_router_tv_confirm:
                                    mResetDialog.dismiss();
                                    mPresent.resetRouter();
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mResetDialog.show();
    }

    @Override
    public void showRebootAndResetDialog(final int time) {
        if (mRebootOrResetCenterDialog == null) {
            // The views are inflated here rather than through the dialog holder so that the tip
            // texts and progress bar can be kept in fields.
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
            LogUtil.e("reboot_reset", "reboot_reset");
        }
        // Returns early if the dialog exists but its inner views were never captured, so no timer
        // starts without views to update.
        if (mPrpgressBar == null || rebootResetDialogTip == null || rebootResetDialogAutoConnectTip == null) {
            return;
        }
        // Each call starts from an empty bar. The tick count is not reset here; it goes back to 0
        // only when a countdown completes.
        mPrpgressBar.setProgress(0);
        rebootResetDialogTip.setText(time == resetTime ? R.string.toolbox_tip_reset : R.string.toolbox_tip_restart);
        rebootResetDialogAutoConnectTip.setText(time == resetTime ? R.string.toolbox_content_reset : R.string.toolbox_content_restart);
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> {
            mRebootOrResetCenterDialog.show();
            // advance the progress once a second until the given time has elapsed
            subscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Tick n maps to n*progressMax/time on the bar and to that value times
                        // 100/progressMax as a percentage. Example: time 60, tick 30 gives
                        // 30*120/60 = 60 on the bar and 60*100/120 = 50%. With time 120, tick 30
                        // gives 30 and 25%.
                        ++mProgress;
                        if (mProgress <= time) {
                            int progress = mProgress * progressMax / time;
                            rebootResetDialogTip.setText(time == resetTime ?
                                    getString(R.string.toolbox_text_reset_progress, progress * 100 / progressMax)
                                    : getString(R.string.router_toolbox_rebooting, progress * 100 / progressMax));
                            mPrpgressBar.setProgress(progress);
                            LogUtil.e("mProgress", "" + mProgress);
                        } else {
                            mProgress = 0;
                            mRebootOrResetCenterDialog.dismiss();
                            subscription.unsubscribe();
                        }
                    }, throwable -> {
                                // A timer error closes the dialog so it cannot stay up with no
                                // countdown running.
                                if (mRebootOrResetCenterDialog != null && mRebootOrResetCenterDialog.isShowing()) {
                                    mRebootOrResetCenterDialog.dismiss();
                                }
                            }
                    );
        }, throwable -> {
            if (mRebootOrResetCenterDialog != null && mRebootOrResetCenterDialog.isShowing()) {
                mRebootOrResetCenterDialog.dismiss();
            }
        });
    }

    @Override
    public void showRouterUpdateDialog(Protocal0324Parser updateInfo) {
        // Without an attached activity there is no inflater or context for the dialog, so nothing
        // is shown.
        if (getActivity() == null) {
            return;
        }
        if (mUpdateDialog == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogplus_update, null);
            updateDidalogContent = (TextView) view.findViewById(R.id.dialog_plus_content);
            mUpdateDialog = DialogPlus.newDialog(getActivity())
                    .setContentHolder(new ViewHolder(view))
                    .setCancelable(true)
                    .setMargin(Utils.dip2px(getActivity(), 38), 0, Utils.dip2px(getActivity(), 38), 0)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.new_bg_modify_alias_hand_header)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setOnClickListener((dialog, view1) -> {
                        switch (view1.getId()) {
                            case R.id.dialog_plus_cancel:
                                mUpdateDialog.dismiss();
                                break;
                            case R.id.dialog_plus_ok:
                                mUpdateDialog.dismiss();
                                mPresent.download();
                                break;
                            default:
                                break;
                        }
                    })
                    .create();
        }
        // The current version comes from the shared base info held by NetWorkUtils, not from the
        // update response.
        String soft_ver = getString(R.string.mesh_setting_upgrade_current_version_android, NetWorkUtils.getInstence().getBaseInfo().soft_ver);
        String new_ver = getString(R.string.router_toolbox_new_version_android, updateInfo.new_fw_ver);
        LogUtil.v("verbose", "new_ver:" + updateInfo.new_fw_ver);
        // The description array is joined with newline separators and appended under the two
        // version lines.
        String text = soft_ver + "\n" + new_ver + "\n" + Utils.convertStringArrayToString(updateInfo.description, '\n');
        updateDidalogContent.setText(text);
        mUpdateDialog.show();
    }

    @Override
    public void showDownLoadDialog(String tip) {
        if (mDownLoadDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_plus_router_download, null);
            downLoadDialogProgress = (TextView) view.findViewById(R.id.router_update_tv_progress);
            downLoadProgressBar = (ProgressBar) view.findViewById(R.id.router_update_progressbar);
            downLoadProgressBar.setMax(100);
            mDownLoadDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.reboot_reset_bg)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .create();
            LogUtil.e("reboot_reset", "reboot_reset");
        }
        // If the dialog exists but its text view was never captured, the tip cannot be set, so the
        // dialog is not shown either.
        if (downLoadDialogProgress == null) {
            return;
        }
        downLoadDialogProgress.setText(tip);
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> mDownLoadDialog.show(), throwable -> {
        });
    }

    @Override
    public void showDownLoadDialogProgress(int Progress) {
        if (mDownLoadDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_plus_router_download, null);
            downLoadDialogProgress = (TextView) view.findViewById(R.id.router_update_tv_progress);
            downLoadProgressBar = (ProgressBar) view.findViewById(R.id.router_update_progressbar);
            downLoadProgressBar.setMax(100);
            mDownLoadDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.reboot_reset_bg)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .create();
            LogUtil.e("reboot_reset", "reboot_reset");
        }
        // The dialog is shown on every progress report, so a dismissed download dialog reappears
        // at the next report.
        mDownLoadDialog.show();
        if (mDownLoadDialog.isShowing()) {
            if (downLoadDialogProgress == null) {
                return;
            }
            downLoadDialogProgress.setText(getString(R.string.software_update_downloading_wait, Progress));
            downLoadProgressBar.setProgress(Progress);
        }
    }

    @Override
    public void dismissDownLoadDialog() {
        if (getActivity() == null) {
            return;
        }
        if (mDownLoadDialog != null && mDownLoadDialog.isShowing() && !getActivity().isFinishing()) {
            mDownLoadDialog.dismiss();
        }
    }


    @Override
    public void showStartUpdateDialog() {
        mProgress = 0;
        if (mDownLoadDialog.isShowing()) {
            if (downLoadDialogProgress == null) {
                return;
            }
            // Max 101 leaves one step past 100 for the success message.
            downLoadProgressBar.setMax(101);
            subscription = Observable.interval(1800, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        mProgress = mProgress + 1;

                        // Steps 1 to 19 show the update text and steps 20 to 100 the rebooting
                        // text, each with the step number as the value. Example: step 20 switches
                        // to the rebooting text showing 20.
                        if (mProgress <= 100 && downLoadDialogProgress != null && downLoadProgressBar != null) {
                            downLoadDialogProgress.setText(getString(mProgress < 20 ? R.string.toolbox_text_update_progress : R.string.router_toolbox_rebooting, mProgress));
                            downLoadProgressBar.setProgress(mProgress);
                        } else if (mProgress == 101) {
                            downLoadDialogProgress.setText(getString(R.string.router_toolbox_upgrade_success));
                            downLoadProgressBar.setProgress(mProgress);
                        } else {
                            mProgress = 0;
                            mDownLoadDialog.dismiss();
                            subscription.unsubscribe();
                            ((MainActivity) getActivity()).showDevicesFragment();
                        }

                    }, throwable -> {
                        if (mDownLoadDialog != null && mDownLoadDialog.isShowing()) {
                            mDownLoadDialog.dismiss();
                        }
                    });
        }
    }


    @Override
    public boolean fragmentIsVisible() {
        return fragmentVisible;
    }

    @Override
    public void showUpdateState(int visible) {
        if (mToolboxRouterSettingMoreItem != null) {
            mToolboxRouterSettingMoreItem.setUpdateStaueVisible(visible);
        }
    }


    /**
     * Enables or disables taps on all three grids together and sets the tip the grids show when
     * blocked.
     */
    public void setRouterCanAction(boolean flag, String tip) {
        // Only the first grid is checked; the other two are bound at the same time, so one null
        // check stands for all three.
        if (mToolboxRouterSettingOneItem == null) {
            return;
        }
        mToolboxRouterSettingOneItem.setCanClick(flag);
        mToolboxRouterSettingMoreItem.setCanClick(flag);
        mToolboxIntelligentApplication.setCanClick(flag);

        mToolboxRouterSettingOneItem.setForbidTip(tip);
        mToolboxRouterSettingMoreItem.setForbidTip(tip);
        mToolboxIntelligentApplication.setForbidTip(tip);

        // Enabling asks the presenter for update info. Disabling hides the update state and drops
        // any cached info, so a stale update offer is not shown for a router that cannot act.
        if (flag) {
            mPresent.requestRouterUpdateInfo();
        } else {
            showUpdateState(View.GONE);
            if (mPresent != null) {
                mPresent.clearUpdateInfo();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentVisible = isVisibleToUser;
        LogUtil.d(TAG, "visible:" + fragmentVisible);
    }


    @Override
    public void onDestroy() {
        if (mRebootDialog != null && mRebootDialog.isShowing()) {
            mRebootDialog.dismiss();
        }
        if (mResetDialog != null && mResetDialog.isShowing()) {
            mResetDialog.dismiss();
        }
        if (mRebootOrResetCenterDialog != null && mRebootOrResetCenterDialog.isShowing()) {
            mRebootOrResetCenterDialog.dismiss();
        }
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        if (mDownLoadDialog != null && mDownLoadDialog.isShowing()) {
            mDownLoadDialog.dismiss();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // OperationMode4GActivity sets this shared static flag. Clearing it after the refresh
        // means the block moves once per change of mode, not on every resume.
        if (OperationMode4GActivity.isOperate) {
            refresh4GModeView();
            OperationMode4GActivity.isOperate = false;
        }
    }

    private void refresh4GModeView() {
        // Work mode 1 moves the block down by two rows and any other mode by one. Both start from
        // the view's current top as a translation. Example: length 360 and top 400 animate
        // translationY from 400 to 1120 in mode 1, or to 760 otherwise.
        if (NetWorkUtils.getInstence().getBaseInfo().work_mode == 1) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mToolboxMoveView, "translationY", mToolboxMoveView.getTop(), length * 2 + mToolboxMoveView.getTop());
            objectAnimator.setDuration(100);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mToolboxMoveView, "translationY", mToolboxMoveView.getTop(), length + mToolboxMoveView.getTop());
            objectAnimator.setDuration(100);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.start();
        }
    }

    // expand: slide the lower part down to reveal all router setting items
    private void pull(int during) {
        // Measures both views with a very large exact width and an open height, so their measured
        // heights cover all rows even when the extra grid is hidden.
        int width = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
        mToolboxMoveView.measure(width, height);
        mToolboxRouterSettingMoreItem.measure(width, height);
        LogUtil.i("pull", "-----> pull:" + routerSettingBottom + " Y:" + mToolboxMoveView.getTranslationY());
        // The block moves down by the extra grid's full height minus the one row already shown.
        // Example: two rows of 360 px measure 720, so it slides 360 px.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mToolboxMoveView, "translationY", 0, mToolboxRouterSettingMoreItem.getMeasuredHeight() - length);
        objectAnimator.setDuration(during);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The outer container grows as soon as the slide starts, so the revealed rows have
                // room. Its new height is the sliding block plus the whole extra grid, and the
                // grid is made visible at the same time.
                getActivity().runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mToolboxAll.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = mToolboxMoveView.getMeasuredHeight() + mToolboxRouterSettingMoreItem.getMeasuredHeight();
                        mToolboxAll.setLayoutParams(layoutParams);
                        mToolboxRouterSettingMoreItem.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
        ObjectAnimator.ofFloat(mToolboxRouterSettingMoreItem, "alpha", 0.0f, 1).setDuration(during).setInterpolator(new AccelerateDecelerateInterpolator());
        // Set synchronously so the caller reads the new state right away, while the slide is still
        // running.
        isExpand = true;
    }

    // collapse: slide the lower part back up so only the first row stays visible
    private void push(int during) {
        int width = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
        mToolboxMoveView.measure(width, height);
        mToolboxRouterSettingMoreItem.measure(width, height);
        LogUtil.i("push", "-----> push:" + routerSettingBottom + " Y:" + mToolboxMoveView.getTranslationY());
        // Slides from the extra grid's laid-out bottom minus one row back to zero offset, the
        // reverse of the pull distance when the grid starts at the top.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mToolboxMoveView, "translationY", mToolboxRouterSettingMoreItem.getBottom() - length, 0);
        objectAnimator.setDuration(during);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Shrinking the container waits until the slide ends, so the block does not get
                // clipped while it is still moving up. The final height is the block plus one row.
                getActivity().runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mToolboxAll.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = mToolboxMoveView.getMeasuredHeight() + length;
                        mToolboxAll.setLayoutParams(layoutParams);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
        ObjectAnimator.ofFloat(mToolboxRouterSettingMoreItem, "alpha", 1.0f, 0).setDuration(during).setInterpolator(new AccelerateDecelerateInterpolator());
        isExpand = false;
    }

    /**
     * Reloads both grids from the presenter and then applies the current expand state again with
     * zero duration, so the offsets and the container height match the new number of items.
     */
    public void reFreshRouterAction() {
        if (mToolboxRouterSettingMoreItem != null) {
            ArrayList<MyGridView.MyGridPlugin> routerSettingMoreMenuItems = mPresent.getrouterSettingMoreItemData();
            // Three items or fewer fit in the first row, so the more toggle is hidden. A null list
            // falls to the else branch and leaves the toggle visible.
            if (routerSettingMoreMenuItems != null && routerSettingMoreMenuItems.size() < 4) {
                moreAction.setVisibility(View.GONE);
            } else {
                moreAction.setVisibility(View.VISIBLE);
            }
            mToolboxRouterSettingMoreItem.setDatas(routerSettingMoreMenuItems).rebuild();
            mToolboxIntelligentApplication.setDatas(mPresent.getIntelligenteApplicationData()).rebuild();
            // pull(0) and push(0) set isExpand to the value it already has, so a refresh never
            // changes the expand state.
            if (isExpand) {
                LogUtil.i("pull", "-----> pullIsExpand:" + routerSettingBottom + " length:" + length);
                pull(0);
            } else {
                LogUtil.i("push", "-----> pushIsExpand:" + routerSettingBottom + " length:" + length);
                push(0);
            }
        }

    }
}

/*
 * Drives the search for a new mesh node and its addition; the presenter does the network work and
 * calls back into this view. Searches repeat on a 2-second timer until a list holds an entry of
 * role 2 that the user has not already declined, and a dialog then offers that serial number.
 * Confirming sends an add request; once the presenter reports success, the node is confirmed and
 * its status is polled every 5 seconds until it reports status 1 or a poll limit is hit. Several
 * counters cap each loop, and paused, toggled by onResume and onPause, decides whether an empty or
 * failed search schedules another.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova;

import com.obrelor.router.network.net.util.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.wheelView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LookingForNovaActivity extends BaseActivity<LookingForNovaContract.Presenter> implements View.OnClickListener, LookingForNovaContract.NovaView {

    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @Bind(R.id.look_for_wheel)
    wheelView lookForWheel;
    private Context context;
    /**
     * Same RGB in every entry, with the alpha falling from 0xff to 0xb5; handed to the wheel
     * animation.
     */
    private int[] colors = {0xff9aea89, 0xe89aea89, 0xd99aea89, 0xb59aea89};
    /**
     * Holds the retry timer that is waiting; scheduleRetry replaces it and onPause cancels it, so
     * a new retry cancels any earlier one still pending.
     */
    private Subscriber subscription;//定时器
    private Node.MxpManageList manageList;
    private Node.MxpManage manage;
    /**
     * Last role-2 entry from the latest list whose serial is not in addedSerialNums; cleared
     * before each timed search and sent to confirmNova after the add succeeds.
     */
    private Node.MxpInfo foundNova;
    /**
     * Serial shown in the dialog and sent in the add request; showNovaList resets it from
     * foundNova before the dialog opens.
     */
    private String serialNum;
    private DialogPlus dialog;
    /**
     * Set only when the user confirms in the dialog; every status poll queries this serial.
     */
    private String confirmedSerial = "";//已经确认想要添加的Nova
    /**
     * Includes role-2 entries the user already declined, so a positive count with no foundNova
     * means everything found was declined.
     */
    private int foundCount; //找到的nova个数
    /**
     * Serials the user declined in the dialog; showNovaList never picks them again.
     */
    private List<String> addedSerialNums;
    /**
     * Starts true so the first onResume launches the search; while true, empty or failed searches
     * schedule no retry.
     */
    private boolean paused = true;
    /**
     * Shared by onStatusError (limit 9) and onNovaStatus (limit 8), so errors and
     * not-yet-connected replies draw on one poll budget.
     */
    private int checkCount = 0;
    /**
     * Add errors so far; the fifth one gives up.
     */
    private int retryCount;
    /**
     * Timed retries since the last resume or dialog cancel; once it reaches 5 the search gives up.
     */
    private int waitCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_looking_for_nova);
        ButterKnife.bind(this);
        initViews();
    }

    private boolean ready = false;

    @Override
    protected void initPresenter() {
        presenter = new SchedulePresenterImpl(this);
    }

    private void initViews() {
        context = this;
        tvBarMenu.setVisibility(View.GONE);
        ivGrayBack.setOnClickListener(this);
        tvTitleName.setText(R.string.look_for_title2);
        lookForWheel.setColors(colors);
        lookForWheel.start();
        addedSerialNums = new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides the screen out to the right, matching the back icon in onClick.
        overridePendingTransition(0, R.anim.slide_out_right);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                overridePendingTransition(0, R.anim.slide_out_right);
                break;
        }
    }

    /**
     * Waits 3 seconds, then asks the presenter to confirm the node picked in showNovaList; if
     * foundNova is null by then, nothing is sent.
     */
    private void queryFoundNova() {
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (foundNova != null) {
                            presenter.confirmNova(foundNova);
                        }
                    }
                });
    }


    @Override
    public void onRequestError(int count) {

    }


    /**
     * Each add error re-sends the confirm after 3 seconds until the fifth, which closes the saving
     * pop and opens the mesh main screen 1.3 seconds later. Example: errors 1 to 4 leave
     * retryCount at 1 to 4 and retry; error 5 makes it 5 and gives up.
     */
    @Override
    public void onAddError(int status) {
        retryCount++;
        if (retryCount >= 5) {
            PopUtil.hideSavePop();
            Observable.timer(1300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            Intent mainIntent = new Intent(mContext, MeshMainActivity.class);
                            startActivity(mainIntent);
                        }
                    });
        } else {
            queryFoundNova();
        }
    }


    /**
     * Retries only while the screen is visible and not finishing, so a search that fails after
     * onPause does not restart the loop.
     */
    @Override
    public void onSearchFailed() {
        if (!isFinishing() && !paused) {
            scheduleRetry();
        }
    }


    /**
     * Polls again after 5 seconds while fewer than 9 polls have been counted; after that it closes
     * the pop and shows the add-failed toast.
     */
    @Override
    public void onStatusError(int status) {
        if (checkCount < 9) {
            LogUtil.d("-------检测异常",checkCount+"");
            checkNovaStatus();
            checkCount++;
        } else {
            PopUtil.hideSavePop();
            CustomToast.ShowCustomToast(R.string.mesh_toast_add_fialed);
        }
    }

    /**
     * Status 1 ends the flow: success pop, then after 1.3 seconds the main screen opens with PAGE
     * 0, and the timer's error branch does the same. Any other status polls again while checkCount
     * is below 8, else closes the pop and opens the main screen with no extra. Example: at
     * checkCount 7 a non-1 status polls and sets it to 8; the next non-1 status gives up.
     */
    @Override
    public void onNovaStatus(Node.MxpInfo mxpInfo) {
        if (mxpInfo.getStatus() == 1) {
            PopUtil.hideSavePop(true, R.string.normal_pop_added_connected);
            Observable.timer(1300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            Intent mainIntent = new Intent(mContext, MeshMainActivity.class);
                            mainIntent.putExtra("PAGE", 0);
                            startActivity(mainIntent);
                        }
                    },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Intent mainIntent = new Intent(mContext, MeshMainActivity.class);
                                    mainIntent.putExtra("PAGE", 0);
                                    startActivity(mainIntent);
                                }
                            });
        } else {
            if (checkCount < 8) {
                LogUtil.d("-------检测成功",checkCount+"");
                checkNovaStatus();
                checkCount++;
            } else {
                PopUtil.hideSavePop();
                Observable.timer(1300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                Intent mainIntent = new Intent(mContext, MeshMainActivity.class);
                                startActivity(mainIntent);
                            }
                        });
            }
        }
    }

    /**
     * Waits 5 seconds, then queries the status of confirmedSerial; the error branch queries too,
     * and both skip the call once the activity is finishing.
     */
    private void checkNovaStatus() {
        Observable.timer(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!isFinishing()) {
                            presenter.queryNovaStatus(confirmedSerial);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isFinishing()) {
                            presenter.queryNovaStatus(confirmedSerial);
                        }
                    }
                });
    }


    /**
     * Counts entries of role 2 and keeps the last one not already declined. Example: [A role 2
     * declined, B role 1, C role 2 new] gives foundCount 2 and foundNova C, so the dialog shows C.
     * If role-2 entries exist but foundNova is still null, the main screen opens; with no role-2
     * entry a retry is scheduled unless paused.
     */
    @Override
    public void showNovaList(List<Node.MxpInfo> infos) {
        if (isFinishing()) {
            return;
        }
        foundCount = 0;
        for (Node.MxpInfo info : infos) {
            if (2 == info.getRole()) {
                serialNum = info.getSerialNum();
                if (addedSerialNums.contains(serialNum)) {
                    LogUtil.d("-------------","true");
                } else {
                    foundNova = info;
                }
                foundCount++;
            }
        }
        if (foundCount > 0) {
            if (foundNova == null) {
                Intent intent = new Intent(mContext, MeshMainActivity.class);
                startActivity(intent);
            } else {
                // After the loop, serialNum may hold a declined serial, so it is reset to the one
                // the dialog will offer.
                serialNum = foundNova.getSerialNum();
                showFoundDialog();
            }
        } else {
            if (!paused) {
                scheduleRetry();
            }
        }
    }

    /**
     * Waits 2 seconds, then clears foundNova and searches again, so a stale pick cannot carry into
     * the next list. waitCount rises on each tick: from 0, ticks 1 to 5 search and the sixth opens
     * NotFoundActivity; a timer error also opens it.
     */
    private void scheduleRetry() {
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs before the timer starts, so cancelling the stored
                        // subscriber here leaves only this retry pending.
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            subscription.unsubscribe();
                        }
                        subscription = this;
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        startNextActivity(NotFoundActivity.class);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (waitCount < 5) {
                            foundNova = null;
                            presenter.searchNova();
                        } else {
                            startNextActivity(NotFoundActivity.class);
                        }
                        waitCount++;
                    }
                });
    }


    private void showFoundDialog() {
        View foundNovaView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_found_nova, null);
        TextView tvFound = (TextView) foundNovaView.findViewById(R.id.tv_nova_sn);
        tvFound.setText(getResources().getString(R.string.found_nova_sn, serialNum));
        dialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(foundNovaView))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        // Confirm fixes the serial that later status polls use and sends the add;
                        // cancel remembers the serial so later lists skip it, and restarts the
                        // retry budget from 0 before searching again.
                        switch (view.getId()) {
                            case R.id.dialog_tv_confirm:
                                dialogPlus.dismiss();
                                confirmedSerial = serialNum;
                                sendAddRequest();
                                break;
                            case R.id.dialog_tv_cancel:
                                waitCount = 0;
                                addedSerialNums.add(serialNum);
                                LogUtil.d("--------sn:",serialNum);
                                scheduleRetry();
                                dialogPlus.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Wraps one manage entry for serialNum with opt 1 in a list stamped with the current time in
     * milliseconds and hands it to the presenter.
     */
    private void sendAddRequest() {
        manage = Node.MxpManage.newBuilder()
                .setSerialNum(serialNum)
                .setOpt(1)
                .build();
        manageList = Node.MxpManageList.newBuilder()
                .addMxp(manage)
                .setTimestamp(System.currentTimeMillis())
                .build();
        presenter.addNova(manageList);
    }



    /**
     * Shows the saving pop, then confirms the chosen node 3 seconds later through queryFoundNova.
     */
    @Override
    public void onManageSuccess() {
        PopUtil.showSavePop(mContext, R.string.normal_pop_add);
        queryFoundNova();
    }

    @Override
    public void onAddFailed() {
        PopUtil.hideSavePop();
        CustomToast.ShowCustomToast(R.string.mesh_toast_add_fialed);
    }

    /**
     * Switches the pop text, then after 1 second shows the connecting pop and starts the first
     * status poll, which itself fires 5 seconds later.
     */
    @Override
    public void onAddSuccess() {
        PopUtil.changPopContent(false, R.string.normal_pop_add_success);
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        PopUtil.showSavePop(mContext, R.string.normal_pop_added_connecting);
                        LogUtil.d("-----------","开始检测节点状态");
                        checkNovaStatus();
                    }
                });
    }

    /**
     * Skipped while finishing, so a late timer cannot open a screen from a closing activity.
     */
    @Override
    public void startNextActivity(Class aClass) {
        if (!isFinishing()) {
            startActivity(new Intent(mContext, aClass));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void setPresenter(LookingForNovaContract.Presenter backPresenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each resume restores the full retry budget, but the search restarts only after a pause, so
     * the first resume after onCreate starts it and later resumes restart it once each.
     */
    @Override
    protected void onResume() {
        super.onResume();
        waitCount = 0;
        if (paused) {
            presenter.searchNova();
            paused = false;
        }
    }

    /**
     * Marks the screen paused and cancels the waiting retry timer so no timed search fires while
     * it is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}

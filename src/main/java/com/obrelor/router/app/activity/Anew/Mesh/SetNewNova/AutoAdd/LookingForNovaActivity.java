/*
 * Drives the automatic node-adding screen as a chain of timed polls. On resume it asks the
 * presenter for node status. From the reply it picks a pending node (role 2) that the user has not
 * already declined and shows a join dialog for it. Confirming sends a grant and polls the join
 * result every 3 s for up to five failures. After a successful join it polls the node's online
 * status every 5 s for up to nine checks, and then opens the mesh main page. Declining or finding
 * nothing restarts the search every 2 s, and the manual-add result page opens after five empty
 * rounds. The counters, the isContinue flag and the mSubscriber handle are the state these timers
 * share.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.AutoAdd;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.ManualAddResultActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.wheelView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LookingForNovaActivity extends BaseActivity<LookForContract.lookPresenter> implements View.OnClickListener, LookForContract.lookView {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.look_for_wheel)
    wheelView lookForWheel;

    private int[] color = {0xFF9AEA89, 0xE89AEA89, 0xD99AEA89, 0xB59AEA89};
    private Node.MxpManage mxpManage;
    private Node.MxpManageList mxpList;
    private Node.MxpInfo mxpInfo;
    private DialogPlus newNova;
    private DialogPlus addSucc;
    /**
     * Reset and recounted on each status reply in showFoundSuccess.
     */
    private int count;//检测到节点的个数
    /**
     * Counts failed join-result queries; it is never reset, so five failures in total send the
     * user to the main page.
     */
    private int addNum;//添加节点的次数
    /**
     * Serial of the node currently offered in the dialog; it is also used to build the grant
     * request.
     */
    private String sn;
    /**
     * Serials the user declined, so that later searches do not offer them again.
     */
    private List<String> snList;
    /**
     * Search rounds run by delaySearch; it is reset on resume and when the user declines a node.
     */
    private int circle;
    /**
     * Counts online-status retries. Values 0 to 7 schedule another check, so the node gets up to
     * nine checks before the screen gives up.
     */
    private int checkCount = 0;
    /**
     * True while the screen is paused. It lets onResume start exactly one search and stops replies
     * that arrive in the background from scheduling more rounds.
     */
    private boolean isContinue = true;
    private boolean isStop = false;
    /**
     * The pending search timer; only one may be live, and onPause cancels it.
     */
    private Subscriber mSubscriber;
    /**
     * Serial confirmed for joining, looked up again by checkNodeBySN after the join.
     */
    private String mCheckSN = "";
    private String product = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_looking_for_nova);
        ButterKnife.bind(this);
        initValues();
    }


    private void initValues() {
        tvTitleName.setText(R.string.mesh_setting_add_node_title);
        tvBarMenu.setVisibility(View.INVISIBLE);
        ivGrayBack.setOnClickListener(this);
        lookForWheel.setColors(color);
        lookForWheel.start();
        snList = new ArrayList<>();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen gets a fresh budget of five search rounds.
        circle = 0;
        if (isContinue) {
            presenter.checkNewNova();
            isContinue = false;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as inactive so that late status replies do not reschedule searches, and
        // drops the pending search timer.
        isContinue = true;
        if (mSubscriber != null && !mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
    }

    /**
     * 3秒后查询节点加入结果
     */
    private void delay() {
        // Gives the node time to join before asking for the result. It is skipped when no node has
        // been selected.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mxpInfo != null)
                            presenter.querryNodeResult(mxpInfo);
                    }
                });
    }

    private void delayNodeStatus() {
        // Both the tick and an error path run the status check, so a timer error does not end the
        // polling chain.
        Observable.timer(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!isFinishing())
                            presenter.checkNodeBySN(mCheckSN);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isFinishing())
                            presenter.checkNodeBySN(mCheckSN);
                    }
                });
    }

    /**
     * Schedules one search round. After five rounds that found nothing (circle 0 to 4), the sixth
     * tick opens the manual-add result page instead of searching.
     */
    private void delaySearch() {
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Replacing any earlier pending timer keeps overlapping paths (a decline,
                        // a failed add, a not-found reply) from running parallel search chains.
                        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                            mSubscriber.unsubscribe();
                        }
                        mSubscriber = this;
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        toNextActivity(ManualAddResultActivity.class);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (circle < 5) {
                            // Clearing the selection lets showFoundSuccess tell whether the new
                            // reply still holds an undeclined pending node.
                            mxpInfo = null;
                            presenter.checkNewNova();
                            circle++;
                        } else {
                            toNextActivity(ManualAddResultActivity.class);
                        }
                    }
                });
    }

    @Override
    protected void initPresenter() {
        presenter = new LookForPresenter(this);
    }

    @Override
    public void setPresenter(LookForContract.lookPresenter persenter) {

    }


    private void addNewNova() {
        // Opt 1 with the chosen serial forms the single entry of the grant list, timestamped with
        // the current clock.
        mxpManage = Node.MxpManage.newBuilder().
                setSerialNum(sn).
                setOpt(1).
                        build();
        mxpList = Node.MxpManageList.newBuilder().
                addMxp(mxpManage).
                setTimestamp(System.currentTimeMillis()).
                        build();
        presenter.addNova(mxpList);
    }

    private void foundNewDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_found_nova, null);
        TextView tvNovaSn = view.findViewById(R.id.tv_nova_sn);
        ImageView ivDevIcon = view.findViewById(R.id.iv_dev_icon);
        Utils.getProductType(product, sn);
        ivDevIcon.setImageResource(R.mipmap.ic_found_node_nova);
        tvNovaSn.setText(getResources().getString(R.string.found_nova_sn, sn));
        newNova = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_tv_cancel:
                            {
                                // Declining adds the serial to snList, clears the selection and
                                // restarts the search with a new round budget.
                                circle = 0;
                                snList.add(sn);
                                mxpInfo = null;
                                delaySearch();
                                dialog.dismiss();
                            }
                                break;
                            case R.id.dialog_tv_confirm:
                                dialog.dismiss();
                                // The serial is kept in mCheckSN because sn is rewritten by later
                                // status replies.
                                mCheckSN = sn;//加入序列号
                                addNewNova();
                                break;
                        }
                    }
                })
                .create();
        newNova.show();
    }

    @Override
    public void showFoundSuccess(List<Node.MxpInfo> nodeList) {
        if (isFinishing())
            return;
        count = 0;
        // The scan keeps the last pending node not in snList. For example, with pending A and C
        // and C declined, mxpInfo becomes A and count becomes 2.
        for (Node.MxpInfo node : nodeList) {
            //表示是待加入节点
            if (2 == node.getRole()) {
                sn = node.getSerialNum();
                if(!snList.contains(sn) ){
                    mxpInfo = node;
                }
                count++;
            }
        }
        if (count > 0) {
            // Pending nodes exist but the user has declined every one of them, so the screen
            // leaves for the main page.
            if(mxpInfo==null){//所有机器加入后直接跳转
                startActivity(new Intent(mContext, MeshMainActivity.class));
                return;
            }
            sn = mxpInfo.getSerialNum();
            product =  mxpInfo.getMode();
            foundNewDialog();
        } else {
            // A reply with no pending node schedules another round, but only while the screen is
            // in the foreground.
            if (!isContinue) {
                delaySearch();
            }
        }
    }

    @Override
    public void showNotFound() {
        if (isFinishing())
            return;
        if (!isContinue) {
            delaySearch();
        }
    }

    @Override
    public void showAddSuccess() {
        PopUtil.showSavePop(mContext, R.string.mesh_add_node_tip);
        // The grant was accepted; the join result is queried in 3 s.
        delay();
    }

    @Override
    public void showAddFailed() {
        PopUtil.hideSavePop();
        // A rejected grant goes back to searching, so the same node can be offered again.
        delaySearch();
        CustomToast.ShowCustomToast(R.string.common_joined_failed);
    }

    @Override
    public void showRealAdd() {
        // A success message shows for 1 s, and then the popup switches to a connecting message
        // while the online polling starts.
        PopUtil.changPopContent(true, R.string.common_joined_successfully);
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        PopUtil.changPopContent(false, R.string.mesh_add_node_pop_connecting_android);
                        LogUtil.i(TAG, "开始检测节点状态");
                        delayNodeStatus();
                    }
                });

    }

    @Override
    public void showRealFailed(int code) {
        // With addNum counting up from 0, failures 1 to 4 retry after 3 s and the fifth failure
        // leaves for the main page.
        addNum++;
        if (addNum < 5) {
            delay();
        } else {
            PopUtil.hideSavePop();
            Observable.timer(1300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (!isFinishing())
                            startActivity(new Intent(mContext, MeshMainActivity.class));
                        }
                    });
        }
    }

    @Override
    public void showCheckResult(Node.MxpInfo node) {
        // Status 1 is treated as online; the popup confirms and the main page opens on page 0
        // after 1.3 s.
        if (node.getStatus() == 1) {//上线
            PopUtil.hideSavePop(true, R.string.common_connect_successfully);
            Observable.timer(1300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (isFinishing())
                                return;
                            Intent intent = new Intent(mContext, MeshMainActivity.class);
                            intent.putExtra("PAGE", 0);
                            startActivity(intent);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (isFinishing())
                                return;
                            Intent intent = new Intent(mContext, MeshMainActivity.class);
                            intent.putExtra("PAGE", 0);
                            startActivity(intent);
                        }
                    });

        } else {//未上线
            if (checkCount < 8) {
                delayNodeStatus();
                checkCount++;
            } else {
                PopUtil.hideSavePop();
                Observable.timer(1300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (!isFinishing())
                                startActivity(new Intent(mContext, MeshMainActivity.class));
                            }
                        });
            }
        }
    }

    @Override
    public void showCheckError(int code) {
        // Lookup errors use the same retry budget as an offline node, so both kinds of miss
        // together give up after checkCount reaches 8.
        if (checkCount < 8) {
            delayNodeStatus();
            checkCount++;
        } else {
            PopUtil.hideSavePop();
            Observable.timer(1300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (!isFinishing())
                            startActivity(new Intent(mContext, MeshMainActivity.class));
                        }
                    });
        }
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


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }


    @Override
    public void toNextActivity(Class activityClass) {
        // The search timer can fire after the screen has started finishing; this guard keeps it
        // from starting a page at that point.
        if (isFinishing())
            return;
        startActivity(new Intent(mContext, activityClass));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}

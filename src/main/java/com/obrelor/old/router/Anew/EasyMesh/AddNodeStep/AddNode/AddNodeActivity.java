/*
 * Runs the add-node screen. It sends a grant command for the node serial number taken from the
 * intent, then polls the mesh node status on timers until that serial appears in the node list,
 * and opens the success or failure screen. onResume starts or resumes the flow, and onPause stops
 * pending polls through isContinue. One shared mSubscription holds whichever timer is pending,
 * because each scheduling method cancels the previous one. After repeated status failures it
 * reconnects once to the main router, either locally or through the cloud router list, before
 * polling again.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.AddNodeFailedActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult.AddNodeSuccessActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.AddNodeView;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2905Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 正在加入节点动画，然后检测节点状态
 */

public class AddNodeActivity extends EasyMeshBaseActivity {

    /**
     * Intent extra carrying the serial number of the node to add; initView reads it into sn.
     */
    public static final String KEY_SN = "key_sn";

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.anim_adding_top)
    AddNodeView mAnimAddingTop;
    @BindView(R.id.anim_adding_bottom)
    AddNodeView mAniaAddingBottom;

    /**
     * Counted only by delayQueryResult. It is reset to 0 when the limit is hit, and overwritten
     * with checkCnt + 2 when that method received responseCode 0x1001.
     */
    private int mCheckCount = 0;// 查询添加结果的轮询次数，达到15次超时

    /**
     * Pending timer from delayCheckStatus or delayQueryResult. Each cancels the previous one
     * before storing its own, so these methods keep at most one poll scheduled, and onDestroy
     * cancels it.
     */
    private Subscription mSubscription;

    /**
     * Latest status reply and its node list, refreshed by each successful getNodeStatus call.
     */
    private Node.MeshNodeList meshNodeList;

    private List<Node.MxpInfo> nodeList;

    /**
     * Serial number of the node being added, compared against every serial in the reported node
     * list.
     */
    private String sn;

    /**
     * Status checks run by delayCheckStatus. At 70 the add fails, which is 70 × 3 s = 210 s of
     * timers plus request time.
     */
    private int checkCnt;

    /**
     * Failed status requests since the last reset. Only a successful reconnect resets it, so
     * failures on separate polls add up.
     */
    private int retryCnt;

    /**
     * Serial of the currently connected router, read in onCreate and looked up in the local scan
     * or cloud list when reconnecting.
     */
    private String managerSN;

    /**
     * True only between onResume and onPause. A timer that fires while it is false logs and stops
     * without rescheduling, and onResume restarts polling.
     */
    private boolean isContinue;

    /**
     * Set once the grant command succeeds while the screen is visible, so onResume resumes result
     * polling instead of resending the command.
     */
    private boolean isStartAdd;

    /**
     * Limits reconnectNode to one real reconnect attempt; it is never cleared, so later calls only
     * schedule another status check.
     */
    private boolean isSecond;

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        mTvTitle.setText(R.string.em_how_add_node_title);
        mTvMenu.setVisibility(View.INVISIBLE);
        mIvBack.setOnClickListener(v -> onBackPressed());
        sn = getIntent().getStringExtra(KEY_SN);
        LogUtil.d(TAG, "获取添加节点:" + sn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before addNode or delayQueryResult runs, because their callbacks read it to decide
        // whether to keep polling.
        isContinue = true;
        // The first resume sends the grant. A later resume after a successful grant restarts
        // polling with a fresh 4 s query timer.
        if (isStartAdd) {
            delayQueryResult(0);
        } else {
            addNode(sn);
        }
        mAnimAddingTop.start();
        // The bottom animation is started through EMUtils.saveDelay with 1000, so it follows the
        // top one instead of running in step.
        EMUtils.saveDelay(1000, () -> mAniaAddingBottom.start());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending timers keep running, but their callbacks see false and stop.
        isContinue = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAnimAddingTop != null) {
            mAnimAddingTop.recycle();
        }
        if (mAniaAddingBottom != null) {
            mAniaAddingBottom.recycle();
        }
        // Cancels the pending poll timer so it cannot fire into a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            LogUtil.e(TAG, "subscription解绑");
            mSubscription.unsubscribe();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_node);
        ButterKnife.bind(this);
        initView();
        managerSN = NetWorkUtils.getInstence().getBaseInfo().sn;
    }

    /**
     * 获取节点状态
     */
    private void getNodeStatus() {
        // Success is decided by scanning the reported node list for sn. Any other reply, including
        // a null parser or an empty list, schedules another 3 s check while visible.
        mRequestService.em_GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2900Parser protocal2900Parser = (Protocal2900Parser) result;
                if (protocal2900Parser != null) {
                    meshNodeList = protocal2900Parser.getMeshNodeList();
                    if (meshNodeList != null) {
                        nodeList = meshNodeList.getNodeList();
                        if (nodeList != null && nodeList.size() > 0) {
                            for (Node.MxpInfo info : nodeList) {
                                String mac = info.getSerialNum();
                                // On a match the success screen opens, and the return skips
                                // rescheduling.
                                if (mac.equals(sn)) {
                                    if (!isFinishing()) {
                                        LogUtil.i(TAG, "加入节点:" + sn + "成功，是游离节点，跳转到添加节点结束页面");
                                        Intent intent = new Intent(mContext, AddNodeSuccessActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                if (isContinue) {
                    delayCheckStatus();
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i(TAG, "加入节点:" + sn + "失败，retry cnt: " + retryCnt);
                LogUtil.i(TAG, "加入节点:" + sn + "失败，errCode: " + responseCode);
                // With retryCnt at 0, 1 and 2 each failure reschedules a check. The failure seen
                // with retryCnt 3 calls reconnectNode instead, whether or not the screen is
                // visible.
                if (retryCnt < 3) {
                    retryCnt++;
                    if (isContinue) {
                        delayCheckStatus();
                    }
                } else {
                    reconnectNode();
                }
            }
        });
    }

    /**
     * 重新连接主节点设备
     */
    private void reconnectNode() {
        LogUtil.d(TAG, "重新连接设备");
        if (!isSecond) {
            isSecond = true;
            if (isLocal()) {
                // Local path: it broadcasts a mesh UDP message, then rescans local routers through
                // EMUtils.saveDelay with 2000.
                NetWorkUtils.getInstence().sendMeshUdpMessage();
                NetWorkUtils.getInstence().setGetAllLocalRouter(true);
                EMUtils.saveDelay(2000, () -> MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        checkConnectFailed();
                    }
                    @Override
                    public void onNext(ArrayList<RouterData> routerDatas) {
                        for (RouterData routerData : routerDatas) {
                            // Matches the main router by managerSN and points the local socket at
                            // its IP. Resetting retryCnt gives status polling three more retries.
                            if (managerSN.equals(routerData.getSn())) {
                                SocketManagerLocal.getInstance().resetSocket(routerData.addr.ip, "addNodeActivity reconnectNode");
                                retryCnt = 0;
                                if (isContinue) {
                                    delayCheckStatus();
                                }
                                return;
                            }
                        }
                        // No router in this scan matched the main router, so the add is reported
                        // as failed.
                        checkConnectFailed();
                    }
                }));
            } else {
                // Remote path: it resets the assign-server socket and asks the cloud for the
                // account's router list with an empty argument array.
                SocketManagerAssignServer.getInstance().resetSocket();
                mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList().toArray(), new CloudICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        CmdRouterListAResult cmdRouterListAResult = (CmdRouterListAResult) result;
                        for (CmdRouterListAResult.DevInfo devInfo : cmdRouterListAResult.devs) {
                            if (managerSN.equals(devInfo.sn)) {
                                // The main router must be listed as ONLINE. An offline match falls
                                // through to failure.
                                if (devInfo.state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE) {
                                    SocketManagerDevicesServer.getInstance().resetSocket(devInfo.addr.ip, devInfo.addr.ipv6, devInfo.addr.port);
                                    retryCnt = 0;
                                    if (isContinue) {
                                        delayCheckStatus();
                                    }
                                    return;
                                }
                            }
                        }
                        checkConnectFailed();
                    }
                    @Override
                    public void onFailure(int responseCode) {
                        checkConnectFailed();
                    }
                });
            }
        } else {
            LogUtil.d(TAG, "第二次出现多次接口调用失败");
            // retryCnt stays at 3 or more here, so every later failure returns to this branch, and
            // only the checkCnt limit ends polling.
            delayCheckStatus();
        }
    }

    /**
     * Schedules one status check 3000 ms later on the main thread, replacing any pending timer.
     */
    private void delayCheckStatus() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Releases the one-shot timer before getNodeStatus can store a new one.
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
                LogUtil.i(TAG, "查询添加结果次数 = " + checkCnt + ", isContinue = " + isContinue);
                if (isContinue) {
                    if (checkCnt < 70) {
                        getNodeStatus();
                        checkCnt++;
                    } else {
                        checkCnt = 0;
                        LogUtil.i(TAG, "加入节点:" + sn + "失败，超时");
                        checkConnectFailed();
                    }
                } else {
                    LogUtil.i(TAG, "暂停添加");
                }
            }
        }, new Action1<Throwable>() {
            // The error path mirrors the tick, so a timer error still runs or ends polling under
            // the same checkCnt limit.
            @Override
            public void call(Throwable throwable) {
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
                if (isContinue) {
                    if (checkCnt < 70) {
                        getNodeStatus();
                        checkCnt++;
                    } else {
                        checkCnt = 0;
                        LogUtil.i(TAG, "加入节点:" + sn + "失败，超时");
                        checkConnectFailed();
                    }
                } else {
                    LogUtil.i(TAG, "暂停添加");
                }
            }
        });
    }

    /**
     * 添加节点授权命令
     *
     * @param sn 节点序列号
     */
    private void addNode(String sn) {
        // A single entry with opt 0 and the serial is wrapped in a list stamped with the current
        // time.
        Node.MxpManage manage = Node.MxpManage.newBuilder().setOpt(0).setSerialNum(sn)  // 设置serial
                .build();
        Node.MxpManageList manageList = Node.MxpManageList.newBuilder().addMxp(manage).
                setTimestamp(System.currentTimeMillis())                   //设置时间戳
                .build();
        LogUtil.d(TAG, "添加节点:" + sn);
        mRequestService.em_GrantNodeAdd(manageList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // A reply that arrives after the activity is finishing is ignored.
                if (isFinishing()) return;
                // If the reply comes while paused, isStartAdd stays false, so the next onResume
                // resends the grant.
                if (isContinue) {
                    isStartAdd = true;
                    delayQueryResult(0);
                } else {
                    isStartAdd = false;
                }
            }

            @Override
            public void onFailure(int responseCode) {
                isStartAdd = false;
                LogUtil.i(TAG, "加入节点接口失败：" + responseCode);
                // A failed grant goes straight to the failure screen without retries.
                checkConnectFailed();
            }
        });

    }

    /**
     * 延时查询节点添加结果 定时 4s，最多查询15次
     */
    private void delayQueryResult(int responseCode) {
        // Shares mSubscription with delayCheckStatus, so calling one cancels the other's pending
        // timer.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.timer(4000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                LogUtil.i(TAG, "delayQueryResult mCheckCount=" + mCheckCount);
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
                if (isContinue) {
                    if (mCheckCount < 15) {
                        // The tick hands off to getNodeStatus, whose loop then continues through
                        // delayCheckStatus. This counter advances only when delayQueryResult is
                        // called again.
                        getNodeStatus();
                        mCheckCount++;
                        // With responseCode 0x1001 the incremented count is replaced; for example,
                        // checkCnt 5 gives mCheckCount 7.
                        if (responseCode == 0x1001) {
                            mCheckCount = checkCnt + 2;
                        }
                    } else {
                        mCheckCount = 0;
                        LogUtil.i(TAG, "加入节点:" + sn + "失败");
                        checkConnectFailed();
                    }
                } else {
                    LogUtil.i(TAG, "暂停查询添加结果");
                }
            }
        }, throwable -> {
            // Timer errors only release the subscription; no retry is scheduled.
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
        });
    }


    /**
     * 查询节点添加的结果
     */
    public void queryNodeResult() {
        // The query names the node by sn, with role 2 and one empty associated-node entry.
        Node.AssocNodeInfo assocNodeInfo = Node.AssocNodeInfo.newBuilder().build();
        Node.MxpInfo mxpInfo = Node.MxpInfo.newBuilder()
                .setSerialNum(sn)
                .setRole(2)
                .addAssocList(assocNodeInfo)//关联节点信息
                .build();

        LogUtil.d(TAG, "查询节点添加结果");
        mRequestService.em_QueryAddNodeResult(mxpInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2905Parser protocal2905Parser = (Protocal2905Parser) result;
                int respCode = protocal2905Parser.resp_code;
                LogUtil.d(TAG, "检测节点添加状态成功，resp_code=" + respCode);
                // resp_code 0 moves on to the node-status check. Any other code waits 4 s and asks
                // again through delayQueryResult.
                if (respCode == 0) {
                    getNodeStatus();
                } else {
                    delayQueryResult(0);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.v(TAG, "检测添加节点异常 code=" + responseCode);
                // The failure code is passed on so delayQueryResult can apply its 0x1001
                // adjustment to mCheckCount.
                delayQueryResult(responseCode);
            }
        });

    }

    /**
     * Common failure exit for grant failure, reconnect failure and both polling limits: it opens
     * the failure screen and closes this one.
     */
    private void checkConnectFailed() {
        startActivity(new Intent(mContext, AddNodeFailedActivity.class));
        finish();
    }

}

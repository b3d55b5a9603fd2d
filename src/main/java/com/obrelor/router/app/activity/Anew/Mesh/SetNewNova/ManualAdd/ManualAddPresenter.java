/*
 * Drives the manual add of one mesh node as a chain of asynchronous requests with timed retries,
 * and every outcome goes back to the view. checkNodeBySN fetches the node list. If the node is not
 * joined and no add has been sent, manualAddNova sends the add request. delayQuerryResult then
 * polls the add result every 4 s, and a reply code of 0 hands control back to checkNodeBySN, which
 * rechecks every 3 s through delayCheckStatus until the node shows as joined. isContinue, set by
 * start() and cleared by pause(), gates the retries, and isStartAdd records that the add was sent.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.ManualAdd;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.constants.ErrorCode;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1705Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ManualAddPresenter extends BaseModel implements ManualAddContract.manualAddPresenter {
    ManualAddContract.manualAddView mView;
    private String mSN;
    /**
     * 节点列表信息
     */
    private Node.MeshNodeList meshNodeList;

    private List<Node.MxpInfo> nodeList;

    /**
     * 轮询检测添加结果的次数，最多15次
     */
    private int mCheckCount = 0;
    /**
     * 间隔3S轮询检测节点加入到mesh中去的状态的次数，最多40次
     */
    private int mCheckStatusCount = 0;

    /**
     * While this is false, successful add replies are dropped and the next scheduled poll reports
     * a connection failure instead of retrying.
     */
    private boolean isContinue = false;

    /**
     * 是否发送过手动添加节点的报文
     */
    private boolean isStartAdd;

    public ManualAddPresenter(ManualAddContract.manualAddView view) {
        this.mSN = "";
        this.mCheckCount = 0;
        this.mCheckStatusCount = 0;
        this.isContinue = false;
        this.mView = view;
    }

    @Override
    public void start() {
        isContinue = true;
        // Clearing this makes the next checkNodeBySN that does not find the node joined send a
        // fresh add request.
        isStartAdd = false;
    }

    @Override
    public void pause() {
        isContinue = false;
    }


    /**
     * Schedules one add-result poll 4 s ahead; responseCode is the failure code that led here, or
     * 0 after a normal reply. Without errors, the limit of 15 polls allows about 60 s. Each
     * timeout adds 3 to the count, so five timeouts in a row (0, 3, 6, 9, 12, 15) use it up.
     */
    private void delayQuerryResult(final int responseCode) {
        Observable.timer(4000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LogUtil.i(TAG, "delayQuerryResult mCheckCount=" + mCheckCount);

                        if (isContinue && mCheckCount < 15) {
                            querryNodeResult();
                            mCheckCount++;
                            // 添加节点异常时，重新设置轮询计数
                            if (responseCode == ErrorCode.ERROR_TIMEOUT) {
                                // After an error reply of 4097, the counter advances by two
                                // more, so repeated errors reach the limit sooner.
                                mCheckCount += 2;
                            }
                        } else {
                            mCheckCount = 0;
                            mView.checkConnectFailed();
                        }

                    }
                });
    }

    /**
     * Spaces node-list rechecks 3 s apart, so 40 rechecks give about the two-minute limit. After
     * that the count resets and the view is told the connection failed.
     */
    private void delayCheckStatus() {
        Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LogUtil.i(TAG, "mCheckStatusCount=" + mCheckStatusCount + "isContinue=" + isContinue);
                        if (isContinue && mCheckStatusCount < 40) {
                            checkNodeBySN(mSN);
                            mCheckStatusCount++;
                        } else {
                            mCheckStatusCount = 0;
                            mView.checkConnectFailed();

                        }
                    }
                });
    }


    @Override
    public void manualAddNova(final String sn) {
        // Stored so that querryNodeResult and delayCheckStatus query the same node later.
        mSN = sn;
        // Set before the request goes out, so any node check from here on polls again instead of
        // sending a second add.
        isStartAdd = true;
        Node.ManualNodeInfo manualNodeInfo = Node.ManualNodeInfo.newBuilder().setSerialNumMd5(mSN).setTimestamp(System.currentTimeMillis()).build();
        mRequestService.ManualAddNode(manualNodeInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                if (isContinue) {
                    mView.showAddSuccess();
                    delayQuerryResult(0);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i(TAG, "手动添加节点失败 code=" + responseCode);
                // Not gated by isContinue; true marks the node as free for the result screen.
                mView.showAddFailed(true);
            }
        });
    }

    public void querryNodeResult() {
        // The query names the node by serial number with role 2 and one empty association entry.
        final Node.MxpInfo info = Node.MxpInfo.newBuilder()
                .setSerialNum(mSN)
                .setRole(2)
                .addAssocList(Node.AssocNodeInfo.newBuilder().build()).build();
        mRequestService.QueryAddNodeResult(info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1705Parser parser = (Protocal1705Parser) result;
                int code = parser.resp_code;
                LogUtil.v(TAG, "检测节点添加状态成功，resp_code=" + code);
                // 当该设备检查成功时，继续后面的查询是否连接到主路由器成功，当该设备检测失败时，继续调用查询该设备的状态
                if (code == 0) {
                    checkNodeBySN(mSN);
                } else {
                    // A non-zero code means the add has not finished yet, so it polls again as a
                    // normal retry with no extra count added.
                    delayQuerryResult(0);
                }

            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.v(TAG, "检测添加节点异常 code=" + responseCode);
                delayQuerryResult(responseCode);
            }
        });
    }

    /**
     * 如果获取到该节点的是关联节点并且是在线状态，则跳转到成功界面，否则继续查询，直到查询超时（2分钟）
     *
     * @param sn 节点序列号
     */
    @Override
    public void checkNodeBySN(final String sn) {
        // The request carries no serial number; the full node list is fetched and then searched
        // for sn.
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1700Parser parser = (Protocal1700Parser) result;
                if (parser != null) {
                    meshNodeList = parser.getMeshNodeList();
                    if (meshNodeList != null) {
                        nodeList = meshNodeList.getNodeList();
                    } else {
                        // With no list at all, the method makes the same add-or-recheck choice as
                        // at its end, then returns.
                        if (isContinue) {
                            if (!isStartAdd) {
                                manualAddNova(sn);
                            } else {
                                delayCheckStatus();
                            }
                        }
                        return;
                    }
                    if (nodeList != null && nodeList.size() > 0) {
                        for (Node.MxpInfo info : nodeList) {
                            //查询该节点的状态，正在加入中查询不到该节点
                            if (info.getSerialNum().equals(sn)) {
                                // Before any add was sent, a node already listed with a role other
                                // than 2 is reported as a failure that is not a free node.
                                if (!isStartAdd && info.getRole() != 2) {
                                    mView.showAddFailed(false);
                                    return;
                                } else if (info.getRole() != 2 && info.getStatus() == 1) {
                                    if (!isStartAdd) {
                                        //表示手机断网重连，该nova是加入成功的
                                        mView.checkConnectOk();
                                        return;
                                    } else {
                                        mView.checkConnectOk();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when sn is absent from the list or not yet joined: an add is sent if
                // none was sent before, otherwise the check repeats after 3 s.
                if (isContinue) {
                    if (!isStartAdd) {
                        manualAddNova(sn);
                    } else {
                        delayCheckStatus();
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed list request ends the flow at once, with no retry.
                mView.checkConnectFailed();
            }
        });
    }
}

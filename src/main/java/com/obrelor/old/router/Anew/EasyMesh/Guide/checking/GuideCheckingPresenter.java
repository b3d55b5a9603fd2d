/*
 * Drives the WAN detection sequence behind the check screen through chained asynchronous requests.
 * getWanStatus asks whether the WAN port has power; if it does, getWanConnectionType reads the
 * guide status. A status of 0 starts checkWan, which polls the WAN state every two seconds until
 * it reports 3, after which getMeshId fetches the mesh credentials. Each stage has its own counter
 * and retry limit, and results go back to the view through the contract callbacks. start and pause
 * toggle the flags that stop retries and polling.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.checking;

import android.text.TextUtils;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0603Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0614Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1605Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GuideCheckingPresenter extends BaseModel implements GuideCheckingContract.IPresenter {

    private UcMWan.proto_wan_staus wanState;
    private GuideCheckingContract.IView mView;
    /**
     * Attempt counters for the WAN state poll (limit 10) and the WAN port check (limit 3); each is
     * reset to 0 when its limit is reached.
     */
    private int retryCnt, checkWanCnt;
    /**
     * Retry counter for the connection type request, limited to 3 in retry.
     */
    private int checkTypeCnt;
    /**
     * isDestory stops checkWan from scheduling further polls, and isSend stops retry from
     * scheduling or running a query. start clears the first and sets the second; pause does the
     * opposite.
     */
    private boolean isDestory, isSend;
    private int mRetryGetMeshIdCount = 0;
    /**
     * Extra mesh id requests allowed after the first one returns empty data or fails.
     */
    private final int MAX_GET_MESH_ID_COUNT = 8;


    public GuideCheckingPresenter(GuideCheckingContract.IView view) {
        this.mView = view;
    }

    @Override
    public void start() {
       isDestory = false;
       setSend(true);
    }

    @Override
    public void pause() {
       isDestory = true;
       setSend(false);
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    /**
     * 获取WAN口状态
     */
    @Override
    public void getWanStatus() {
        LogUtil.d(TAG, "检测wan口状态");
        mRequestService.em_GetWanPower(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0614Parser parser = (Protocal0614Parser) result;
                // A null result and a port reported without power both count as a miss.
                if (parser != null && parser.getWanPortPower().getStatus()) {
                    getWanConnectionType();
                } else {
                    // With the counter starting at 0, a miss re-queries at counts 0, 1 and 2. That
                    // makes four requests in total before the view is told there is no WAN line,
                    // and the counter is then reset.
                    if (checkWanCnt < 3) {
                        LogUtil.d(TAG, "检测wan次数:" + checkWanCnt);
                        ++checkWanCnt;
                        getWanStatus();
                    } else {
                        checkWanCnt = 0;
                        mView.showWanLineStatus(false);
                    }
                }
            }

            @Override
            public void onFailure(int error) {
                LogUtil.d(TAG, "检测Wan口失败");
                if (checkWanCnt < 3) {
                    ++checkWanCnt;
                    getWanStatus();
                } else {
                    checkWanCnt = 0;
                    mView.showWanLineStatus(false);
                }
            }
        });
    }

    /**
     * 获取Wan连接方式
     */
    private void getWanConnectionType() {
        LogUtil.d(TAG, "检测Wan连接方式");
        mRequestService.getWanConnectionType(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0603Parser parser = (Protocal0603Parser) result;
                // Status 0 starts the online check; any other value goes to the view, which maps
                // it to a guide type.
                if (parser.set_guide_Status[0] == 0) {
                    checkWan();
                } else {
                    mView.getConnectType(parser.set_guide_Status[0]);
                }
            }
            @Override
            public void onFailure(int error) {
                retry();
            }
        });
    }

    /**
     * 重试获取联网类型
     */
    public void retry() {
        // Checked both before scheduling and when the 3 second timer fires, so a pause in between
        // drops the retry.
        if (isSend) {
            rx.Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                if (isSend) {
                    // Up to three repeated queries; the fourth retry reports failure and resets
                    // the counter. A timer error also reports failure.
                    if (checkTypeCnt < 3) {
                        ++checkTypeCnt;
                        getWanConnectionType();
                    } else {
                        checkTypeCnt = 0;
                        mView.getConnectTypeFailed();
                    }
                }
            }, error -> {
                checkTypeCnt = 0;
                mView.getConnectTypeFailed();
            });
        }
    }

    /**
     * 获取是否连网
     */
    public void checkWan() {
        LogUtil.d(TAG, "检测联网是否成功");
        // Once paused, no further poll is scheduled.
        if (isDestory) return ;
        Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // Ten polls two seconds apart, about 20 seconds, before giving up with
            // getConnectType(0), which the activity maps to chooseType 1.
            if (retryCnt < 10) {
                ++retryCnt;
                mRequestService.getWanInfo(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0601Parser parser = (Protocal0601Parser) result;
                        wanState = parser.getWanState(0);
                        // Only the first WAN entry is read. State 3 moves on to the mesh id, while
                        // any other state or a failed request schedules the next poll.
                        if (parser.mWanBasicInfos[0].wan_sta == 3) {
                            getMeshId();
                        } else {
                            checkWan();
                        }
                    }

                    @Override
                    public void onFailure(int error) {
                        checkWan();
                    }
                });
            } else {
                retryCnt = 0;
                mView.getConnectType(0);
            }
        });

    }

    private void getMeshId(){
        mRequestService.GetMeshIdInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                BasicInfo.MeshIdInfo meshId = ((Protocal1605Parser)result).getMeshIdInfo();
                String mMeshId = meshId.getMeshId();
                // Both the id and the password must be non-empty; otherwise the request repeats up
                // to 8 more times, after which the id is passed on as it is, possibly empty.
                if (TextUtils.isEmpty(mMeshId)||TextUtils.isEmpty(meshId.getMeshPwd())){
                    if (mRetryGetMeshIdCount<MAX_GET_MESH_ID_COUNT){
                        mRetryGetMeshIdCount++;
                        getMeshId();
                    }else {
                        mView.setMeshId(mMeshId);
                    }
                }else {
                    mView.setMeshId(mMeshId);
                }
            }

            @Override
            public void onFailure(int error) {
                // After repeated failures the view gets an empty id rather than an error.
                if (mRetryGetMeshIdCount<MAX_GET_MESH_ID_COUNT){
                    mRetryGetMeshIdCount++;
                    getMeshId();
                }else {
                    mView.setMeshId("");
                }
            }
        });

    }


}

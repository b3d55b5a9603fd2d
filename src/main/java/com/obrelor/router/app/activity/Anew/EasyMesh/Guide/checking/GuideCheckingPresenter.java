/*
 * Runs the WAN check in two stages: first it asks whether the WAN port has power, then it asks for
 * the connection type and passes the first status value to the view. Power checks retry at once,
 * up to three times, before the view is told there is no cable. Type checks go through retry,
 * which waits three seconds between attempts and stops after three. The isSend flag, set by start
 * and cleared by pause, gates those delayed retries, and the two counters carry retry counts
 * across callbacks.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.checking;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0603Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0614Parser;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GuideCheckingPresenter extends BaseModel implements GuideCheckingContract.IPresenter {

    private GuideCheckingContract.IView mView;


    /**
     * Counts retries of the power check. It is reset when the retries run out.
     */
    private int checkWanCnt;
    /**
     * Counts delayed retries of the connection-type request. It is reset to 0 when they run out or
     * when the timer errors.
     */
    private int checkTypeCnt;
    /**
     * Delayed retries are scheduled and run only while this is true. It starts false.
     */
    private boolean isSend;

    public GuideCheckingPresenter(GuideCheckingContract.IView view) {
        this.mView = view;
    }

    @Override
    public void start() {
       setSend(true);
    }

    @Override
    public void pause() {
        setSend(false);
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }



    @Override
    public void getWanStatus() {
        //判断是否插入网线
        LogUtil.d(TAG, "检测wan口状态");
        mRequestService.em_GetWanPower(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult parser) {

                Protocal0614Parser result = (Protocal0614Parser) parser;
                if (result != null && result.getWanPortPower().getStatus()) {
                    //网线在线
                    getWanConnectionType();
                } else {
                    // With the count starting at 0, up to four power requests go out back to back,
                    // at counts 0, 1, 2 and then 3, with no pause between them. A null result
                    // counts as no power.
                    if (checkWanCnt < 3) {
                        LogUtil.d(TAG, "检测wan次数:" + checkWanCnt);
                        checkWanCnt++;
                        getWanStatus();
                    } else {
                        checkWanCnt = 0;
                        //网线不在线,跳转断开页面
                        mView.showWanLineStatus(false);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                //判断网线是否在线
                LogUtil.d(TAG, "检测Wan口失败");
                // Failed requests share the same counter as no-power replies, so together they are
                // allowed at most three retries.
                if (checkWanCnt < 3) {
                    checkWanCnt++;
                    getWanStatus();
                } else {
                    checkWanCnt = 0;
                    //网线不在线,跳转断开页面
                    mView.showWanLineStatus(false);
                }
            }

        });
    }

    private void getWanConnectionType() {
        //检测路由器连接方式
        LogUtil.d(TAG, "检测Wan连接方式");
        mRequestService.getWanConnectionType(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult parser) {
                Protocal0603Parser result = (Protocal0603Parser) parser;
                // Only the first entry of set_guide_Status is used. The view either maps it to a
                // page or calls retry for an unknown value.
                mView.getConnectType(result.set_guide_Status[0]);
            }

            @Override
            public void onFailure(int errorType) {
                retry();
            }
        });
    }

    public  void retry() {
        if (isSend) {
            // Nothing is scheduled while isSend is false, and in that case the view gets no
            // result.
            Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
                // isSend is checked again after the 3 s wait because pause may have cleared it.
                // For example, from count 0 a failure waits 3 s, sets the count to 1 and asks
                // again, and the fourth failure in a row reports getConnectTypeFailed.
                if (isSend) {
                    if (checkTypeCnt < 3) {
                        checkTypeCnt++;
                        getWanConnectionType();
                    } else {
                        checkTypeCnt = 0;
                        mView.getConnectTypeFailed();
                    }
                }
            }, e -> {
                // A timer error also resets the count and reports failure instead of retrying.
                checkTypeCnt = 0;
                mView.getConnectTypeFailed();
            });
        }
    }
}

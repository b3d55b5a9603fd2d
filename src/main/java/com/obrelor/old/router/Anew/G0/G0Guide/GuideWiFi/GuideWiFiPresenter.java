/*
 * Drives the Wi-Fi step of the guide by sending requests through the inherited mRequestService and
 * handing each parsed reply or error code to the view. Replies arrive through ICompletionListener
 * callbacks, which cast the result to that request's parser type. Marking the guide done is
 * retried after a one-second delay, tracked by count and the mSubscriber timer, which pause
 * cancels. start only fetches the node status.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideWiFi;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1600Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GuideWiFiPresenter extends BaseModel implements GuideWiFiContract.guideWiFiPresenter {
    /**
     * Receives every result and error. It is set once in the constructor.
     */
    GuideWiFiContract.guideWiFiView mView;
    /**
     * Retries used so far by setGuideDone. It goes back to 0 on success, or when the limit is
     * reached and the error is shown.
     */
    private int count = 0;//用于记录延迟请求次数
    /**
     * The pending one-second retry timer, kept so that pause or a newer retry can unsubscribe it
     * before it fires.
     */
    private Subscriber mSubscriber;

    public GuideWiFiPresenter(GuideWiFiContract.guideWiFiView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        getMasterDev();

    }


    @Override
    public void pause() {
        // Cancelling the timer stops a pending retry of setGuideDone. Requests already sent are
        // not cancelled here.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

    }

    /**
     * 请求默认名称密码
     */
    @Override
    public void requestWiFiInfo() {

        mRequestService.GetWlanCfg(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes GetWlanCfg replies with a Protocal1901Parser. Any other result
                // type throws ClassCastException.
                Protocal1901Parser parser = (Protocal1901Parser) result;
                List<Wlan.WlanCfg> wlanCfgList = parser.getWlanCfgAll().getWlanList();
                mView.showInfo(wlanCfgList);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.showInfoError(errorCode);
            }
        });
    }


    /**
     * 创建无线wlan
     *
     * @param wlanCfgAll
     */
    @Override
    public void createWiFi(Wlan.WlanCfgAll wlanCfgAll) {
        // The whole WlanCfgAll goes out in one request, and showCreateOk carries no data back.
        mRequestService.SetWlanCfg(wlanCfgAll, new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.i("---------", "设置wifi成功");
                mView.showCreateOk();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.showCreateError(errorCode);
            }
        });
    }


    /**
     * 获取路由器是否配对
     */
    @Override
    public void getIsSuit() {
        mRequestService.GetIsSuilt(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                Protocal1600Parser parser = (Protocal1600Parser) result;
                boolean status = parser.getIsSuit().getStatus();
                mView.showIsSuite(status);

            }

            @Override
            public void onFailure(int errorCode) {
                mView.suiteError(errorCode);
            }
        });
    }

    /**
     * 设置向导完成
     */
    @Override
    public void setGuideDone() {
        mRequestService.SetGuideDone(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                count = 0;
                mView.setGuideDoneSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                // A failure with count from 0 to 6 schedules another attempt, so the first call
                // plus seven retries makes eight attempts. Only the eighth failure reaches
                // setGuideDoneError.
                if (count < 7) {
                    delayRequest();
                    // Incrementing after scheduling does no harm, because the retry fires a second
                    // later.
                    count++;
                } else {
                    count = 0;
                    mView.setGuideDoneError(errorCode);
                }
                LogUtil.i("--------", "failed");

            }
        });
    }

    @Override
    public void getBaseInfo() {
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0100Parser parser = (Protocal0100Parser) result;
                mView.getMeshId("");

            }

            @Override
            public void onFailure(int errorCode) {
                mView.getErroId(errorCode);
            }
        });

    }


    private void delayRequest() {

        // Observable.timer emits once after the delay on RxJava's computation scheduler, so
        // setGuideDone runs again off the main thread.
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs at subscription time, so any earlier retry timer is
                        // cancelled before this one takes its place, leaving at most one retry
                        // pending.
                        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                            mSubscriber.unsubscribe();
                        }
                        mSubscriber = this;
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // A timer error also leads to the scheduled retry, so a failed timer does not
                    // end the retry chain.
                    @Override
                    public void onError(Throwable e) {
                        //如果延迟报错，再次请求
                        setGuideDone();
                    }

                    @Override
                    public void onNext(Long aLong) {

                        setGuideDone();
                    }
                });

    }

    /**
     * Asks for the mesh node status. start calls it each time the presenter starts.
     */
    public void getMasterDev() {
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1700Parser netWorkSearch = (Protocal1700Parser) result;
                List<Node.MxpInfo> mxpInfoList = netWorkSearch.getMeshNodeList().getNodeList();
                // The null and empty checks skip the loop when the reply lists no nodes.
                if (mxpInfoList != null && mxpInfoList.size() > 0) {
                    for (Node.MxpInfo mxpInfo : mxpInfoList) {
                        // role 1 marks the master node
                        if (mxpInfo.getRole() == 1) {
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

}

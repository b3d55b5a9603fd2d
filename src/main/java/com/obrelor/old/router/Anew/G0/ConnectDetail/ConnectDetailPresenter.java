/*
 * Fetches WAN information through the request service and pushes it to the connection-detail view.
 * start runs a one-off WAN status request and begins a diagnostics loop. A diagnostics reply
 * schedules another request two seconds later while isContinue is true, except when the reply
 * carries no diagnostics object, and a non-empty diagnostics reply also triggers a rate request.
 * pause clears the flag and cancels the pending timer. Callbacks write into shared fields, the
 * cached diagnostics and the rate sums, which are then passed to the view.
 */
package com.obrelor.old.router.Anew.G0.ConnectDetail;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1800Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1808Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ConnectDetailPresenter extends BaseModel implements ConnectDetailContract.connectDetailPrsenter {

    ConnectDetailContract.connectDetailView mView;
    /**
     * Gates rescheduling: start sets it, pause clears it, and each diagnostics callback checks it
     * before calling delayDiag.
     */
    private boolean isContinue;
    private Protocal1800Parser mPortStatus1;
    private Protocal1800Parser mPortStatus2;
    private Protocal1800Parser mPortStatus3;
    private Protocal1800Parser mPortStatus4;
    /**
     * Holds the pending two-second timer subscriber; delayDiag replaces it and pause cancels it.
     */
    private Subscriber mWanSubscriber;
    /**
     * Latest diagnostics per port index 0 to 3. They are never reset, so a port missing from a
     * later multi-entry reply keeps its earlier value in showDiag.
     */
    private Wan.WanDiag mDiag1;
    private Wan.WanDiag mDiag2;
    private Wan.WanDiag mDiag3;
    private Wan.WanDiag mDiag4;
    /**
     * Per-port rate sums, zeroed by getNetRate before each request and filled by its callback.
     */
    private int up1;
    private int up2;
    private int up3;
    private int up4;
    private int down1;
    private int down2;
    private int down3;
    private int down4;
    private int retry;

    public ConnectDetailPresenter(ConnectDetailContract.connectDetailView view){
        this.mView = view;
    }

    @Override
    public void start() {
        // Set before the first request so that its reply may reschedule the poll.
        isContinue = true;
        getWan();
        getWanDialog();
    }

    @Override
    public void pause() {
        isContinue = false;
        // A reply already in flight can still arrive, but the cleared flag keeps it from
        // scheduling another timer.
        if (mWanSubscriber != null && !mWanSubscriber.isUnsubscribed()){
            mWanSubscriber.unsubscribe();
        }
    }

    @Override
    public void getWan() {
        mRequestService.GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                final Protocal1800Parser portStatusResult = (Protocal1800Parser) result;
                List<Wan.WanPortStatus> portStatusList = portStatusResult.getWanStatus().getWanList();
                // An absent or empty port list is reported with the fixed code 546 in both
                // arguments.
                if(portStatusList == null || portStatusList.isEmpty()){
                    mView.showWanErrror(546,546);
                }else{
                    LogUtil.d("99999999",""+ portStatusList.get(0));
                    // The count passed is the list size, so a reply with two ports gives wanCount
                    // 2.
                    mView.showWanCfg(portStatusList, portStatusList.size());
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i("--------获取wan口数据失败：", "" + responseCode);
                mView.showWanErrror(responseCode, responseCode);
            }
        });
    }

    public void getWanDialog(){
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1804Parser dialogResultParser = (Protocal1804Parser) result;
                Wan.nWanDiag nDiag =  dialogResultParser.getnWanDiag();
                if (nDiag != null){
                    List<Wan.WanDiag> diagList = nDiag.getDiagsList();
                    if (diagList != null && !diagList.isEmpty()){
                        // With several entries, each is placed by its idx, so an entry with idx 2
                        // goes to mDiag3; idx values outside 0 to 3 are dropped.
                        if (diagList.size() > 1){
                            for (Wan.WanDiag diag: diagList) {
                                if (diag.getIdx() == 0){
                                    mDiag1 = diag;
                                }
                                if (diag.getIdx() == 1){
                                    mDiag2 = diag;
                                }
                                if (diag.getIdx() == 2){
                                    mDiag3 = diag;
                                }
                                if (diag.getIdx() == 3){
                                    mDiag4 = diag;
                                }
                            }
                            mView.showDiag(mDiag1, mDiag2, mDiag3, mDiag4);
                        }else {
                            // A single entry is shown as the first port whatever its idx.
                            mView.showDiag(diagList.get(0), null, null, null);
                        }
                        // Rates are requested only when at least one diagnostic arrived.
                        getNetRate();
                    }
                    // Also reached for an empty list, so polling continues while the reply lists
                    // no ports.
                    if(isContinue){
                        delayDiag();
                    }
                }else {
                    // No delayDiag is called here, so the loop ends until start runs again.
                    mView.showDiagError(546);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showDiagError(responseCode);
                // A failed request still keeps the loop going.
                if(isContinue){
                    delayDiag();
                }
            }
        });
    }

    public void getNetRate(){
        // Zeroed before the request so the sums for each reply start from zero rather than adding
        // to the previous poll.
        up1 = 0;
        down1 = 0;
        up2 = 0;
        down2 = 0;
        up3 = 0;
        down3 = 0;
        up4 = 0;
        down4 = 0;
        mRequestService.GetNetRate(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1808Parser rateResultParser = (Protocal1808Parser) result;
                List<Wan.WanPortRate> rateList = rateResultParser.getWanRate().getWanList();
                if (rateList != null && !rateList.isEmpty()){
                    // Entries sharing an idx are summed: two idx 1 entries with up rates 10 and 5
                    // give up2 = 15. Other idx values are ignored.
                    for (Wan.WanPortRate rate: rateList) {
                        if (rate.getIdx() == 0){
                            up1 = up1 + rate.getUprate();
                            down1 = down1 + rate.getDownrate();
                        }
                        if (rate.getIdx() == 1){
                            up2 = up2 + rate.getUprate();
                            down2 = down2 + rate.getDownrate();
                        }
                        if (rate.getIdx() == 2){
                            up3 = up3 + rate.getUprate();
                            down3 = down3 + rate.getDownrate();
                        }
                        if (rate.getIdx() == 3){
                            up4 = up4 + rate.getUprate();
                            down4 = down4 + rate.getDownrate();
                        }
                    }

                }
                // Also called when the list is empty, which shows the zeros from the reset above.
                mView.showRate(up1, down1, up2, down2, up3, down3, up4, down4);
            }

            @Override
            public void onFailure(int responseCode) {
                // On failure the view gets zeros for every port.
                mView.showRate(0, 0, 0, 0,0, 0, 0, 0);
            }
        });
    }

    // Polls the WAN diagnostics again after two seconds, replacing any pending poll.
    private void delayDiag() {
        // The timer emits a single value after 2000 ms and then completes.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs at subscription, before the delay, so a newer timer cancels
                        // the older one and becomes the one pause cancels.
                        if (mWanSubscriber != null && !mWanSubscriber.isUnsubscribed()) {
                            mWanSubscriber.unsubscribe();
                        }
                        mWanSubscriber = this;
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Starts the next request; its reply decides whether to schedule another
                        // timer, giving one poll about two seconds after each reply.
                        getWanDialog();
                    }
                });
    }
}

/*
 * Loads WAN status and IPv6 settings for the network detail view, then keeps polling WAN
 * connection diagnostics and port rates until the activity detaches. getWan() asks for WAN status
 * and, only if that succeeds, for the IPv6 config; a non-empty WAN list is shown and starts the
 * diagnostic loop, while an empty list or a failed status request goes to retryGetNetInfo().
 * getWanDialog() and delayCheckNetStatus() form a loop that requests diagnostics and rates every
 * two seconds and stops after three consecutive diagnostic failures. The isActivityDestory flag,
 * cleared by start() and set by detachActivity(), makes the retry timer and the polled methods
 * return early.
 */
package com.obrelor.old.router.Anew.Mesh.NetworkDetail;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1800Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1808Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2329Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NetworkPresenter extends BaseModel implements NetworkConstract.networkPresenter{
    /**
     * Receives every result; request callbacks and main-thread timer callbacks both call into it.
     */
    NetworkConstract.networkView mView;
    private boolean isActivityDestory;

    final private int DELAY_TIME = 1 * 1000;//没获取到wan1信息 每次都延时1秒获取信息
    /**
     * Delay in milliseconds between one diagnostic reply or failure and the next diagnostic and
     * rate requests.
     */
    final private int CHECK_WAN_CONNECT_TIME = 2 * 1000;

    private static final int RETRY_TIME = 8;
    /**
     * Shared limit for two counters: extra WAN-status attempts in mGetWANCount and consecutive
     * diagnostic failures in mRetryCount.
     */
    final private int MAX_RETRY_COUNT = 3;

    /**
     * Reset to 0 only when the limit is reached and the error is shown.
     */
    private int mGetWANCount;
    /**
     * Reset to 0 by a diagnostic reply with a non-empty list; once it reaches 3, the next timer
     * tick schedules nothing and polling ends.
     */
    private int mRetryCount;
    /**
     * A rate entry with this index is treated as WAN2; an entry with any other index is treated as
     * WAN1.
     */
    final private int WAN2_IDX = 1;

    /**
     * Zeroed at the start of each getNetRate(), so a port missing from the reply is shown as 0.
     */
    private int mWAN1Up = 0;
    private int mWAN1Down = 0;
    private int mWAN2Up = 0;
    private int mWAN2Down = 0;


    public NetworkPresenter(NetworkConstract.networkView view) {
        this.mView = view;
    }


    @Override
    public void start() {
        isActivityDestory = false;
    }

    @Override
    public void pause() {

    }





    /**
     * Example: the first getWan() fails, so the count goes 0 to 1 and getWan() runs again, then 2
     * and 3 on later failures; the fourth failure finds 3, which is not below 3, so the count
     * resets and the error is shown. That makes four requests in all, spaced one second apart.
     */
    private void retryGetNetInfo() {
        Observable.timer(DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (isActivityDestory)
                            return;
                        if (mGetWANCount < MAX_RETRY_COUNT) {
                            mGetWANCount++;
                            getWan();
                        }else {
                            mGetWANCount = 0;
                            mView.showWanErrror();
                        }
                    }
                });

    }

    /**
     * 获取WAN口基础信息
     */
    @Override
    public void getWan() {
        // The WAN list is kept for the nested IPv6 callback, so the IPv6 config is requested only
        // after WAN status succeeds.
        mRequestService.GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1800Parser p1800 = (Protocal1800Parser) result;
                List wan = p1800.getWanStatus().getWanList();

                mRequestService.GetIpv6Cfg(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal2329Parser p2329 = (Protocal2329Parser) result;
                        if (wan != null && !wan.isEmpty()) {
                            mView.showWanCfg(wan,p2329.getIPv6Cfg());
                            //过滤到有效的wan信息展示后再进行诊断信息的处理
                            getWanDialog();
                        } else {
                            retryGetNetInfo();
                        }
                    }

                    // A failed IPv6 request still shows the WAN list, passing null as the IPv6
                    // config, so the view must accept null there.
                    @Override
                    public void onFailure(int responseCode) {
                        if (wan != null && !wan.isEmpty()) {
                            mView.showWanCfg(wan, null);
                            //过滤到有效的wan信息展示后再进行诊断信息的处理
                            getWanDialog();
                        } else {
                            retryGetNetInfo();
                        }
                    }
                });

            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "获得WAN口状态信息失败，responseCode= " + responseCode);
                retryGetNetInfo();
            }
        });
    }

    /**
     * 获取网络是否连接接口
     */
    @Override
    public void getWanDialog() {
        if (isActivityDestory)
            return;
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1804Parser p1804 = (Protocal1804Parser) result;

                Wan.nWanDiag pWanDiag = p1804.getnWanDiag();
                // If the diagnostic list is null or empty, nothing is shown and mRetryCount is
                // left unchanged, but polling still continues.
                if (pWanDiag != null && pWanDiag.getDiagsList() != null && !pWanDiag.getDiagsList().isEmpty()) {
                    mRetryCount = 0;

                    int size = pWanDiag.getDiagsList().size();
                    // The first entry is read as WAN1 and the second as WAN2, and any later
                    // entries are ignored; with a single entry, WAN2 is reported as not connected.
                    if (size > 1) {
                        Wan.WanDiag wan1Diag = pWanDiag.getDiagsList().get(0);
                        Wan.WanDiag wan2Diag = pWanDiag.getDiagsList().get(1);
                        mView.showIsNetConnect(wan1Diag.getStatus() == Wan.MESH_CONN_STA.CONNECTED, wan2Diag.getStatus() == Wan.MESH_CONN_STA.CONNECTED);
                    } else {
                        Wan.WanDiag wan1Diag = pWanDiag.getDiagsList().get(0);
                        mView.showIsNetConnect(wan1Diag.getStatus() == Wan.MESH_CONN_STA.CONNECTED,false);
                    }
                }
                // Rescheduled after every reply, which keeps the two-second loop going.
                delayCheckNetStatus();
            }

            @Override
            public void onFailure(int responseCode) {
                // Each failure shows both ports as disconnected; after three failures in a row,
                // mRetryCount is 3 and the loop stops.
                mView.showIsNetConnect(false, false);
                mRetryCount++;
                delayCheckNetStatus();
            }
        });
    }

    /**
     * 获得 WAN口上行下载速度
     */

    @Override
    public void getNetRate() {
        // The rates are reset before the detach check, so they are zeroed even when no request is
        // made.
        mWAN1Up = 0;
        mWAN1Down = 0;
        mWAN2Up = 0;
        mWAN2Down = 0;
        if (isActivityDestory)
            return;
        mRequestService.GetNetRate(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1808Parser p1808 = (Protocal1808Parser) result;
                List<Wan.WanPortRate> wanList = p1808.getWanRate().getWanList();
                if (wanList != null && !wanList.isEmpty()) {
                    for (Wan.WanPortRate wanPortRate : wanList) {
                        // If several entries have other indexes, the last one processed sets the
                        // WAN1 values.
                        if (wanPortRate.getIdx() == WAN2_IDX) {
                            mWAN2Up = wanPortRate.getUprate();
                            mWAN2Down = wanPortRate.getDownrate();
                        } else {
                            mWAN1Up = wanPortRate.getUprate();
                            mWAN1Down = wanPortRate.getDownrate();
                        }

                    }
                }
                // Sent even when the list is null or empty, in which case all four rates are 0.
                mView.showWANPortRate(mWAN1Up, mWAN1Down, mWAN2Up, mWAN2Down);
                LogUtil.i(TAG, "上行 = " + mWAN1Up + " 下载 = " + mWAN1Down + "上行 = " + mWAN2Up + " 下载 = " + mWAN2Down + " ");
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showWANPortRate(0, 0, 0, 0);
                LogUtil.e(TAG, "获得WAN口上行下载速度异常，responseCode = " + responseCode);
            }
        });
    }

    private void delayCheckNetStatus() {
        Observable.timer(CHECK_WAN_CONNECT_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The rate refresh runs only from this tick, so rates stop updating when
                        // diagnostics stop; this callback does not check isActivityDestory, but
                        // both methods it calls return early once the flag is set.
                        if (mRetryCount < MAX_RETRY_COUNT) {
                            getWanDialog();
                            getNetRate();
                        }
                    }
                });
    }

    @Override
    public void detachActivity() {
        // Makes the retry timer, getWanDialog() and getNetRate() return early, which ends both
        // loops; start() clears the flag again.
        this.isActivityDestory = true;
    }
}

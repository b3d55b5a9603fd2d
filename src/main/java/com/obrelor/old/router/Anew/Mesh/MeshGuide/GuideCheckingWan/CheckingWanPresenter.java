/*
 * Polls the router during the mesh setup guide to find how its WAN is connected, then fetches the
 * WAN port settings and hands them to the view. getConnecType asks for the connection type. DHCP
 * and ADSL go on to getWanPortCfg, while static, unplugged, unknown, empty or failed replies wait
 * three seconds and ask again. Each stage has its own retry counter and gives up after three
 * retries. The connection-type stage then shows the retry view, or the no-WAN screen if the last
 * reply said the cable is unplugged. detachView sets a flag that stops further requests.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideCheckingWan;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNoWan.GuideNoWanActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1803Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CheckingWanPresenter extends BaseModel implements CheckingWanContract.checkingWanPresenter {
    CheckingWanContract.checkingWanView mView;
    //连接方式
    private final int DHCP = 0;
    private final int STATIC = 1;
    private final int ADLS = 2;

    private final int DELAY_TIME = 3 * 1000;//轮询时间
    private final int DELAY_TIME_GET_WAN = 1 * 1000;
    /**
     * Marks that the latest reply reported an unplugged cable; read when retries run out to pick
     * the no-WAN screen.
     */
    private final int STATUS_NO_WAN = 1001;

    private final int STATUS_DEFAULT = -1;
    private int mCurrStatus;
    /**
     * Retries used by the connection-type poll, reset only when that poll gives up.
     */
    private int mRetryCount;
    /**
     * Retries used by the WAN settings fetch, counted apart from mRetryCount.
     */
    private int mGetWanCount;

    private int mCurMode;
    /**
     * Set by detachView and checked before each request, so no new call goes out once the view is
     * gone.
     */
    private boolean isActivityDestory;
    /**
     * True from the first request until the connection-type poll gives up; start() reads it to
     * avoid a second poll.
     */
    private boolean isChecking;

    private Wan.MESH_CONN_TYPE mConnecType;

    public CheckingWanPresenter(CheckingWanContract.checkingWanView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        if (!isChecking) {
            getConnecType();
        }
    }

    /**
     * Example: the first request and three retries make four; when the fourth reply is unusable
     * the timer finds mRetryCount at 3 and gives up, choosing the screen by the last reply only.
     */
    private void retryGetConnType() {
        Observable.timer(DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mRetryCount < 3) {
                            mRetryCount++;
                            getConnecType();
                        } else {
                            if (mCurrStatus != STATUS_NO_WAN) {
                                mView.showRetryView();
                            } else {
                                mView.toNextActivity(GuideNoWanActivity.class);
                            }
                            // Cleared so a later start() begins a fresh round of four attempts.
                            isChecking = false;
                            mRetryCount = 0;
                            mCurrStatus = 0;
                        }
                    }
                });
    }

    /**
     * Same pattern for the WAN settings, with a one-second wait: three further fetches, then the
     * retry view, with the counter cleared for the next round.
     */
    private void retryGetWAN() {
        Observable.timer(DELAY_TIME_GET_WAN, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mGetWanCount < 3) {
                            mGetWanCount++;
                            getWanPortCfg();
                        } else {
                            mGetWanCount = 0;
                            mView.showRetryView();
                        }
                    }
                });
    }

    @Override
    public void getConnecType() {
        if (isActivityDestory) {
            return;
        }

        isChecking = true;

        mRequestService.GetWanConnectType(new ICompletionListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(BaseResult result) {
                Wan.WanConnType wanConnType = ((Protocal1803Parser) result).getWanConnType();
                if (wanConnType == null) {
                    mCurrStatus = STATUS_DEFAULT;
                    retryGetConnType();
                    return;
                }

                mConnecType = wanConnType.getConntype();
                // mCurMode must be set before getWanPortCfg, because its success callback sends it
                // to the view.
                switch (mConnecType) {
                    case MESH_DHCP:
                        mCurMode = DHCP;
                        getWanPortCfg();
                        break;
                    case MESH_STATIC:
                        mCurrStatus = STATUS_DEFAULT;
                        retryGetConnType();
                        break;
                    case MESH_ADSL:
                        mCurMode = ADLS;
                        getWanPortCfg();
                        break;
                    case MESH_UNPLUG:
                        mCurrStatus = STATUS_NO_WAN;
                        retryGetConnType();
                        break;
                    default:
                        mCurrStatus = STATUS_DEFAULT;
                        retryGetConnType();
                        break;
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mCurrStatus = STATUS_DEFAULT;
                if (4097 == responseCode) {
                    //请求超时
                    CustomToast.ShowCustomToast(R.string.read_time_out_tip);
                }
                retryGetConnType();
            }
        });
    }

    /**
     * Passes the first port entry and mCurMode to the view; a null config, a null or empty port
     * list, or a failure goes to retryGetWAN instead.
     */
    private void getWanPortCfg() {
        if (isActivityDestory) {
            return;
        }

        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(BaseResult result) {
                Wan.WanCfg wanCfg = ((Protocal1802Parser) result).getWanCfg();
                if (wanCfg != null) {
                    List<Wan.WanPortCfg> wanCfgList = wanCfg.getWanList();
                    if (wanCfgList != null && !wanCfgList.isEmpty()) {
                        Wan.WanPortCfg curCfg = wanCfgList.get(0);
                        mView.jumpToOtherActivity(mCurMode, curCfg);
                        return;
                    }
                }

                retryGetWAN();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "getWanPortCfg onFailure responseCode = " + responseCode);
                retryGetWAN();
            }
        });
    }

    @Override
    public void pause() {

    }

    /**
     * Already scheduled timers still fire, but the flag stops them from issuing a new request.
     */
    @Override
    public void detachView() {
        isActivityDestory = true;
    }
}

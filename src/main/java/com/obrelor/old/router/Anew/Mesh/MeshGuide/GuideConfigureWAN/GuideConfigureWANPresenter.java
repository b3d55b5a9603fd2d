/*
 * Runs the WAN setup step of a mesh guide. It pushes a WAN configuration to the router, polls WAN
 * diagnostics until the link reports connected, and then polls for a mesh id and password before
 * moving the view to the next step. The three stages chain through request callbacks. A failure or
 * a not-ready answer calls retryOperation, which replays whichever stage mCurStep names after
 * mDelayTime. Per-stage counters cap the retries, and detachView sets a flag that makes each stage
 * entry return early, so pending timers stop the chain.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import com.obrelor.router.network.net.NetWorkUtils;
import android.text.TextUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1605Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GuideConfigureWANPresenter extends BaseModel implements GuideConfigureWANContract.ConfigureWANPresenter
{
    GuideConfigureWANContract.ConfigureWANView mView;
    private Wan.WanCfg mWanCfg;
    /**
     * Holds the first diagnostic entry of the latest diagnostic response, or null when that
     * response carried none.
     */
    private Wan.WanDiag diag;
    private Wan.MESH_CONN_STA mStatus;
    private Wan.MESH_CONN_ERR mErrcode;
    /**
     * Set at the entry of each stage; retryOperation reads it when its timer fires, not when it is
     * scheduled.
     */
    private int mCurStep;
    private int mRetrySetWanCount;
    private int mRetryGetDiagCount;
    private int mRetryGetMeshIdCount;
    /**
     * Counts server-error and no-response answers separately from mRetryGetDiagCount. Between
     * them, one run can issue up to 16 diagnostic requests: the first, 10 status retries and 5
     * server retries.
     */
    private int mIgnoreServerCount;
    private boolean isActivityDestroy;
    /**
     * Read once at construction, so a cloud login made later is not seen by bindCloudAccount.
     */
    private boolean isLogin = Utils.isLoginCloudAccount();
    /**
     * Milliseconds between a failed or not-ready answer and the replay. For example, 8 mesh id
     * retries add 24 seconds of waiting.
     */
    private int mDelayTime = 3000;

    private final int STEP_OF_SET_WAN = 0;
    private final int STEP_OF_GET_DIAG = 1;
    private final int STEP_OF_GET_MESHID = 2;
    private final int MAX_GET_MESH_ID_COUNT = 8;
    private final int MAX_GET_WAN_COUNT = 5;
    private final int MAX_GET_DIAG_COUNT = 10;
    private final int MAX_IGNORE_COUNT = 5;
    private final int DEFAULT_STATUS_CODE = -1;
    private final int DEFAULT_CLUND_ENABLE_VALUE = 1;
    /**
     * Stored by upAccount as the value saved alongside the mesh id.
     */
    private String mPrimaryAccountValue = "0";

    public GuideConfigureWANPresenter(GuideConfigureWANContract.ConfigureWANView view)
    {
        this.mView = view;
    }

    @Override
    public void start()
    {
        // Clears the destroy flag so the chain can run again after an earlier detachView.
        isActivityDestroy = false;
    }

    @Override
    public void detachView()
    {
        // Outstanding requests and timers are not cancelled; each stage method checks this flag on
        // entry and returns.
        isActivityDestroy = true;
    }

    /**
     * Zeroes all four counters so the next attempt starts with full retry budgets. mCurStep is
     * left as it is.
     */
    private void resetRetryCount()
    {
        mRetrySetWanCount = 0;
        mRetryGetDiagCount = 0;
        mRetryGetMeshIdCount = 0;
        mIgnoreServerCount = 0;
    }

    @Override
    public void getWanPortCfg()
    {
        if (isActivityDestroy)
            return;
        // Only the first WAN port is passed to the view. An empty or null list produces no view
        // call, while a request failure passes null.
        mRequestService.GetWanCfg(new ICompletionListener()
        {
            @Override
            public void onSuccess(BaseResult data)
            {
                Wan.WanCfg localwanCfg = ((Protocal1802Parser) data).getWanCfg();
                if (localwanCfg != null)
                {
                    List<Wan.WanPortCfg> wanList = localwanCfg.getWanList();
                    if (wanList != null && !wanList.isEmpty())
                    {
                        Wan.WanPortCfg wanPortCfg = wanList.get(0);
                        mView.showWanPortCfg(wanPortCfg);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode)
            {
                LogUtil.e(TAG, "getWanPortCfg onFailure responseCode = " + responseCode);
                mView.showWanPortCfg(null);
            }
        });
    }

    @Override
    public void setWanPortCfg(Wan.WanCfg wanCfg)
    {
        if (isActivityDestroy)
            return;
        // Kept so retryOperation can resend the same configuration.
        mWanCfg = wanCfg;
        mCurStep = STEP_OF_SET_WAN;
        mRequestService.SetWanCfg(mWanCfg, new ICompletionListener()
        {
            @Override
            public void onSuccess(BaseResult data)
            {
                // The result body is not read; any success moves straight to the diagnostic stage.
                getWanDiag();
            }

            @Override
            public void onFailure(int responseCode)
            {
                LogUtil.e(TAG, "setWanPortCfg onFailure responseCode = " + responseCode);
                // With a cap of 5, the configuration is sent at most 6 times before the popup is
                // hidden.
                if (mRetrySetWanCount < MAX_GET_WAN_COUNT)
                {
                    mRetrySetWanCount++;
                    retryOperation();
                } else
                {
                    mView.hidePopWindow();
                    resetRetryCount();
                    // Only these two response codes also show the read-timeout toast; other codes
                    // end silently.
                    if (4097 == responseCode || 4098 == responseCode)
                        CustomToast.ShowCustomToast(R.string.read_time_out_tip);
                }
            }
        });
    }

    private void retryOperation()
    {
        // The timer emits once after the delay, and observeOn moves the replay to the Android main
        // thread, where the request call and view updates run.
        Observable.timer(mDelayTime, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>()
                {
                    @Override
                    public void call(Long along)
                    {
                        switch (mCurStep)
                        {
                            case STEP_OF_SET_WAN:
                                // Guards against a replay when no configuration has been stored.
                                if (mWanCfg != null)
                                    setWanPortCfg(mWanCfg);
                                break;
                            case STEP_OF_GET_DIAG:
                                getWanDiag();
                                break;
                            case STEP_OF_GET_MESHID:
                                getMeshId();
                                break;
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // A timer error ends the run the same way as exhausting the diagnostic
                        // retries.
                        resetRetryCount();
                        mView.showTroubleType(0, 3);
                    }
                });
    }

    private void getWanDiag()
    {
        if (isActivityDestroy)
            return;
        mCurStep = STEP_OF_GET_DIAG;
        mRequestService.GetWanDiag(new ICompletionListener()
        {
            @Override
            public void onSuccess(BaseResult data)
            {
                // Cleared first so an entry from an earlier poll is not reused when this response
                // is empty.
                diag = null;
                Wan.nWanDiag nWanDiag = ((Protocal1804Parser) data).getnWanDiag();
                if (nWanDiag != null)
                {
                    List<Wan.WanDiag> diags = nWanDiag.getDiagsList();
                    if (diags != null && !diags.isEmpty())
                    {
                        diag = diags.get(0);
                    }
                }
                if (diag != null)
                {
                    mErrcode = diag.getErrcode();
                    mStatus = diag.getStatus();
                    // An authentication error ends the run at once, with no retry.
                    if (Wan.MESH_CONN_ERR.AUTH_ERROR == mErrcode)
                    {
                        mView.showAuthError(true);
                        mView.hidePopWindow();
                        resetRetryCount();
                    } else if (Wan.MESH_CONN_ERR.SERVER_ERROR == mErrcode || Wan.MESH_CONN_ERR.NORESP == mErrcode)
                    {
                        if (mIgnoreServerCount < MAX_IGNORE_COUNT)
                        {
                            mIgnoreServerCount++;
                            retryOperation();
                        } else
                        {
                            resetRetryCount();
                            mView.showTroubleType(Wan.MESH_CONN_ERR.SERVER_ERROR.ordinal(), DEFAULT_STATUS_CODE);
                        }
                    } else
                    {
                        // Only the error codes checked above bypass this switch; any other code
                        // falls through to the link status.
                        switch (mStatus)
                        {
                            case CONNECTING:
                            case DIALING:
                            case DISCONNECT:
                                //重试
                                if (mRetryGetDiagCount < MAX_GET_DIAG_COUNT)
                                {
                                    mRetryGetDiagCount++;
                                    retryOperation();
                                } else
                                {
                                    resetRetryCount();
                                    mView.showTroubleType(0, 3);
                                }
                                break;
                            case CONNECTED:
                                LogUtil.i(TAG, "检测到可以上网状态");
                                // Moves on to the mesh id stage. The diagnostic counters are not
                                // reset here; they are reset only when a run ends.
                                getMeshId();
                                break;
                            case UNPLUGED:
                                resetRetryCount();
                                // An unplugged port is final and gets no retry.
                                mView.showTroubleType(0, 0);
                                break;
                        }
                    }
                } else
                {
                    // A response without any diagnostic entry ends the run without retrying.
                    mView.hidePopWindow();
                    resetRetryCount();
                    LogUtil.e(TAG, "getWanDiag diag == null");
                }
            }

            @Override
            public void onFailure(int responseCode)
            {
                //重试
                if (mRetryGetDiagCount < MAX_GET_DIAG_COUNT)
                {
                    mRetryGetDiagCount++;
                    retryOperation();
                } else
                {
                    if (4097 == responseCode || 4098 == responseCode)
                        CustomToast.ShowCustomToast(R.string.read_time_out_tip);
                    mView.hidePopWindow();
                    resetRetryCount();
                }
            }
        });
    }

    private void getMeshId()
    {
        if (isActivityDestroy)
            return;
        mCurStep = STEP_OF_GET_MESHID;
        mRequestService.GetMeshIdInfo(new ICompletionListener()
        {
            @Override
            public void onSuccess(BaseResult data)
            {
                // Both a mesh id and a mesh password must be non-empty before the guide advances.
                BasicInfo.MeshIdInfo meshIdInfo = ((Protocal1605Parser) data).getMeshIdInfo();
                String meshid = meshIdInfo.getMeshId();
                if (!TextUtils.isEmpty(meshid) && !TextUtils.isEmpty(meshIdInfo.getMeshPwd()))
                {
                    // The cloud binding runs asynchronously, and the view advances without waiting
                    // for it.
                    bindCloudAccount(meshid);
                    mView.showNextStep(meshid);
                } else
                {
                    // Empty values are treated like a failure: up to 8 retries, so at most 9
                    // requests.
                    if (mRetryGetMeshIdCount < MAX_GET_MESH_ID_COUNT)
                    {
                        mRetryGetMeshIdCount++;
                        retryOperation();
                    } else{
                        // When the retries run out, the view is not advanced and only the popup is
                        // hidden.
                        mView.hidePopWindow();
                        resetRetryCount();
                    }
                }
            }

            @Override
            public void onFailure(int responseCode)
            {
                // Request failures and empty answers share mRetryGetMeshIdCount.
                if (mRetryGetMeshIdCount < MAX_GET_MESH_ID_COUNT)
                {
                    mRetryGetMeshIdCount++;
                    retryOperation();
                } else
                {
                    if (4097 == responseCode || 4098 == responseCode)
                        CustomToast.ShowCustomToast(R.string.read_time_out_tip);
                    mView.hidePopWindow();
                    resetRetryCount();
                }
            }
        });
    }

    private void bindCloudAccount(final String mesh_id)
    {
        // Does nothing when no cloud account was logged in at construction.
        if (isLogin)
        {
            // The result of enabling the cloud feature is ignored; upAccount runs on success and
            // on failure alike.
            mRequestService.setCloudEnable(DEFAULT_CLUND_ENABLE_VALUE, new LocalICompletionListener()
            {
                @Override
                public void onSuccess(BaseResult data)
                {
                    upAccount(mesh_id);
                }

                @Override
                public void onFailure(int responseCode)
                {
                    upAccount(mesh_id);
                }
            });
        }
    }

    private void upAccount(final String mesh_id)
    {
        // The username comes from the NetWorkUtils singleton at call time.
        String username = NetWorkUtils.getInstence().getUserName();
        mRequestService.requestUpdateCloudAccount(username, new LocalICompletionListener()
        {
            @Override
            public void onSuccess(BaseResult data)
            {
                // Persisted only when the account update succeeds; a failure leaves no record and
                // is not retried.
                SharedPreferencesUtils.saveSharedPrefrences("shareaccount", mesh_id, mPrimaryAccountValue);
            }

            @Override
            public void onFailure(int responseCode)
            {
            }
        });
    }

    /**
     * Nothing is paused here, so scheduled retries keep firing until detachView sets the flag.
     */
    @Override
    public void pause()
    {

    }
}

/*
 * Drives the guide's WAN step against the router: it reads and writes the WAN settings, polls
 * until the link is up, fetches the mesh id and, if a cloud account is logged in, enables cloud
 * management and updates the account. setWanInfo resets both retry counters, so it should come
 * before checkWan to give polling its full count. checkWan reschedules itself every 3 s for up to
 * 15 reads; a WAN status of 3 moves on to getMeshId, which retries up to 8 more times. start and
 * pause toggle a flag that only stops further checkWan rounds. Results reach the view through its
 * callbacks.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings;

import com.obrelor.router.network.net.NetWorkUtils;
import android.text.TextUtils;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1605Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GuideInternetSettingsPresenter extends BaseModel implements GuideInternetSettingsContract.IPresenter {
    private GuideInternetSettingsContract.IView mView;
    /**
     * Last status stored by a successful poll read; it is not reset by setWanInfo and is what
     * getWanNoconnected receives.
     */
    UcMWan.proto_wan_staus wanState;
    /**
     * Checked only at the top of checkWan; requests already in flight still call the view after
     * pause.
     */
    private boolean isDestory;
    private int retryCnt;
    /**
     * Read once when the presenter is built, so a login made later is not seen.
     */
    private boolean isLogin = Utils.isLoginCloudAccount();// 是否登录过路由器云账号
    private int mRetryGetMeshIdCount;

    /**
     * Counts retries after the first request, so at most 9 mesh id requests are made.
     */
    private final int MAX_GET_MESH_ID_COUNT=8;//重试查询meshid次数

    public GuideInternetSettingsPresenter(GuideInternetSettingsContract.IView view) {
        mView = view;
    }

    @Override
    public void start() {
        isDestory = false;
    }

    @Override
    public void pause() {
        isDestory = true;
    }

    @Override
    public void getWanInfo() {
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast expects a Protocal0601Parser for this request; any other result type
                // throws ClassCastException.
                Protocal0601Parser parser = (Protocal0601Parser) result;
                mView.getWanInfoSuccess(parser);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getWanInfoFailed(responseCode);
            }
        });
    }

    @Override
    public void setWanInfo(UcMWan.proto_wan_basic_detail wanInfo) {
        LogUtil.d(TAG, "guide set wan info:" + wanInfo);
        // Both counters restart so each save gets a fresh 15 WAN reads and 8 mesh id retries.
        retryCnt = 0;
        mRetryGetMeshIdCount = 0;
        mRequestService.setWanInfo(0, new UcMWan.proto_wan_basic_detail[]{wanInfo}, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setWanInfoSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setWanInfoError(responseCode);
            }
        });
    }

    @Override
    public void checkWan(boolean isNeedReboot) {
        LogUtil.d(TAG, "检测联网是否成功 for time " + retryCnt);
        // Ends the polling chain once the screen has paused; the view is not told in that case.
        if (isDestory) {
            return;
        }
        // With a reboot pending the link is not polled: success is reported at once, and no mesh
        // id or cloud step runs.
        if (isNeedReboot) {
            LogUtil.d(TAG, "选择马来接入ISP，不检查联网详情");
            mView.getWanConnected();
        } else {
            // 每3s检测一次，最多检测15次
            Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Example: the first round reads with retryCnt going from 0 to 1; once the
                        // 15th read leaves it at 15, the next 3 s timer reports not connected,
                        // about 48 s after the first call.
                        if (retryCnt < 15) {
                            retryCnt++;

                            mRequestService.getWanInfo(new ICompletionListener() {
                                @Override
                                public void onSuccess(BaseResult result) {
                                    Protocal0601Parser parser = (Protocal0601Parser) result;
                                    // Stored before the status check, so a later not-connected
                                    // report carries the latest state.
                                    wanState = parser.getWanState(0);
                                    // Only the first WAN entry is checked; status 3 ends polling
                                    // and moves on to the mesh id.
                                    if (parser.mWanBasicInfos[0].wan_sta == 3) {
                                        getMeshId();
                                    } else {
                                        // A different status and a failed read both start another
                                        // 3 s round and draw on the same 15-read budget.
                                        checkWan(false);
                                    }
                                }

                                @Override
                                public void onFailure(int responseCode) {
                                    checkWan(false);
                                }
                            });

                        } else {
                            mView.getWanNoconnected(wanState);
                        }
                    });
        }
    }

    /**
     * Retries at once with no delay when the id or password is missing or the request fails; every
     * final path calls getWanConnected and passes on the last id seen, so setup completes even
     * without a mesh id.
     */
    final void getMeshId(){
        mRequestService.GetMeshIdInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                BasicInfo.MeshIdInfo meshIdInfo = ((Protocal1605Parser) result).getMeshIdInfo();
                String meshId = meshIdInfo.getMeshId();
                //如果能获取到meshid
                if (!TextUtils.isEmpty(meshId)&&!TextUtils.isEmpty(meshIdInfo.getMeshPwd())) {
                    bindCloudAccount(meshId);
                    mView.getWanConnected();
                    mView.setMeshId(meshId);
                }else if (mRetryGetMeshIdCount<MAX_GET_MESH_ID_COUNT){//如果重试次数小于最大次数，继续重试
                    mRetryGetMeshIdCount++;
                    getMeshId();
                }else {//重试次数用完，仍未获取到meshid
                    // With retries used up, the id is passed on as it is, even if empty.
                    bindCloudAccount(meshId);
                    mView.getWanConnected();
                    mView.setMeshId(meshId);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                if (mRetryGetMeshIdCount<MAX_GET_MESH_ID_COUNT){//如果重试次数小于最大次数，继续重试
                    mRetryGetMeshIdCount++;
                    getMeshId();
                }else {
                    // A failed last request leaves no id, so an empty one goes to binding and to
                    // the view.
                    bindCloudAccount("");
                    mView.getWanConnected();
                    mView.setMeshId("");
                }
            }
        });
    }

    /**
     * Does nothing unless isLogin; otherwise it updates the account whether enabling cloud
     * management succeeded or failed, while the caller goes on without waiting.
     */
    private void bindCloudAccount(String mesh_id) {
        if (isLogin) {
            LogUtil.d(TAG, "开启云管理");
            mRequestService.setCloudEnable(1, new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    upAccount(mesh_id);
                }

                @Override
                public void onFailure(int responseCode) {
                    upAccount(mesh_id);
                }
            });
        }
    }

    /**
     * Sends the current user name to the router; a preference with the mesh id is written only on
     * success, and a failure is just logged.
     */
    private void upAccount(String mesh_id) {
        LogUtil.d(TAG, "up account:" + NetWorkUtils.getInstence().getUserName());
        LogUtil.d(TAG, "mesh id:" + mesh_id);
        mRequestService.requestUpdateCloudAccount(NetWorkUtils.getInstence().getUserName(), new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.d(TAG, "快速设置更新云账号成功");
                SharedPreferencesUtils.saveSharedPrefrences("shareaccount", mesh_id, "0");
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "快速设置更新云账号失败：" + responseCode);
            }
        });
    }
}

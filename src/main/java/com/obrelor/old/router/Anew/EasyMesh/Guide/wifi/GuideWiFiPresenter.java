/*
 * Runs the router side of the Wi-Fi quick-setup screen. start loads the current basic Wi-Fi
 * settings and asks whether the device is a suit, and both answers go to view callbacks. Saving is
 * a chain of router requests, and the chain goes on even when a step fails. It updates the admin
 * password, then logs in if that worked, then sets the work mode when it is nonzero, and last
 * writes the basic Wi-Fi. The cloud path enables cloud management and updates the account when a
 * cloud login existed at construction, then sets the time zone, whose callback hands control back
 * to the view's saveManagerPwd.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.wifi;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1600Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

/**
 * 快速配置界面Persenter
 */

public class GuideWiFiPresenter extends BaseModel implements GuideWiFiContract.IPresenter {
    GuideWiFiContract.IView mView;
    private int mCompareCount;
    private String mMeshid;
    private int mSetGuideDoneCount;
    /**
     * Set by pause and cleared by start; getIsSuit checks it so its retry loop stops while the
     * screen is paused.
     */
    private boolean isActivityPause;
    private boolean isActivityDestory;
    private final int MAX_SET_GUIDE_DONE_NUM = 7;
    private final int SET_GUIDE_DONE_DELAY_TIME = 1*1000;
    private final int CHECK_WIFI_DELAY_TIME = 6*1000;
    private final int GET_MESHID_DELAY_TIME = 2*1000;
    private final int CHECK_CONNECT_DELAY_TIME = 2*1000;
    private final int WIFI_PASSWORD_DEFAULT_TYPE = 3;
    private final int CHECK_WIFI_CONNECT_MAX_COUNT =8;
    private final int COMPARE_MESH_ID_MAX_COUNT =3;
    /**
     * Compared with the pldt value from system info; only an exact match turns the sign on.
     */
    private final int MPP = 1;
    /**
     * Read once in the constructor, so a cloud login made later while this presenter lives does
     * not change bindCloudAccount.
     */
    private boolean isLogin = false;
    private Protocal1901Parser protocal1901Parser;
    private String mPassword;
    private String mSsid;
    private WiFiUtil mWiFi;
    private int mCheckWiFiCount;
    private String mWiFiDefaultName = "NULL";
    private Wlan.WlanCfgAll wlanCfgAll;

    public GuideWiFiPresenter(GuideWiFiContract.IView mView) {
        this.mView = mView;
        isLogin = Utils.isLoginCloudAccount();
    }

    @Override
    public void start() {
        isActivityDestory = false;
        isActivityPause = false;

        // Created only on the first start and kept across later resumes; it uses mContext, which
        // this class never assigns.
        if (mWiFi == null)
            mWiFi = new WiFiUtil(mContext);
        // Both requests are sent at once without waiting on each other, so their view callbacks
        // may arrive in either order.
        getWiFiInfo();
        getIsSuit();
    }



    @Override
    public void pause() {
        isActivityPause = true;
    }

    @Override
    public void setSysTimeZone() {
        // Success and failure both continue to the view's saveManagerPwd, so a failed time zone
        // never blocks the setup flow.
        mRequestService.setSysTimeZome(Utils.getCurrentTimeZone(), new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.saveManagerPwd();
            }

            @Override
            public void onFailure(int errCode) {
                mView.saveManagerPwd();
            }
        });
    }

    /**
     * 查询是否为套装，失败时重试
     */
    private void getIsSuit() {
        // Retries on every failure with no delay, and stops once the screen pauses; start()
        // sends it again on resume.
        if (isActivityDestory || isActivityPause) return;
        mRequestService.GetIsSuilt(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The cast relies on this request always returning a Protocal1600Parser; any other
                // type would throw inside the callback.
                Protocal1600Parser parser = (Protocal1600Parser) baseResult;
                boolean isSuit = parser.getIsSuit().getStatus();
                mView.showIsSuite(isSuit);


            }

            @Override
            public void onFailure(int errCode) {
                getIsSuit();

            }
        });

    }


    @Override
    public void getWiFiInfo() {
        mRequestService.getWifiBasic(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Passes the parsed Wi-Fi settings straight to the view; this presenter keeps no
                // copy of them.
                mView.getWiFiSuccess((Protocal0501Parser)result);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.getWiFiFailed(errorCode);
            }
        });
    }

    @Override
    public void getPLDT() {
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0100Parser protocal0100Parser = (Protocal0100Parser) baseResult;
                // Example: a pldt of 1 gives true, and any other value, or a failed request, gives
                // false.
                if (protocal0100Parser.pldt == MPP) {
                    mView.setPH_Sign(true);
                } else {
                    mView.setPH_Sign(false);
                }
            }

            @Override
            public void onFailure(int errcode) {
                mView.setPH_Sign(false);
            }
        });
    }

    /**
     * 走保存流程，先保存登录密码
     *
     * @param wlanCfgAll
     */
    public void saveManagerPwd(UcMWifi.proto_wifi_basic wlanCfgAll, int mWorkMode, Advance.WifiConfig wifiConfig) {
        // The old password is sent empty; the view is asked for the password again when it is
        // stored and used to log in.
        String pwd =  mView.getAdminPwd();
        mRequestService.requestUpdatePwd("admin", "", pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // 更新成功，保存密码到本地
                SharedPreferencesUtils.saveSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().sn, mView.getAdminPwd());
                // Logs in with the new password, and the login goes on to the same mode and Wi-Fi
                // steps whether it succeeds or not.
                loginRouter(mView.getAdminPwd(), wlanCfgAll, mWorkMode, wifiConfig);
            }

            @Override
            public void onFailure(int errCode) {
                // 更新失败也继续：先设置工作模式，再保存WiFi设置
                if (mWorkMode != 0) {
                    setOperationMode(wlanCfgAll, mWorkMode, wifiConfig);
                } else {
                    saveWiFi(wlanCfgAll);
                }

            }
        });
    }

    public void setOperationMode(UcMWifi.proto_wifi_basic wlanCfgAll, int mWorkMode, Advance.WifiConfig wifiConfig) {
        // Any nonzero mode is logged as AP mode.
        LogUtil.d(TAG, "设置工作模式: %s", mWorkMode == 0?"路由模式":"AP模式");
        Advance.WorkMode.Builder workModeBuilder = Advance.WorkMode.newBuilder()
                .setMode(mWorkMode)
                .setTimestamp(System.currentTimeMillis());
        // Only modes 2 and 3 carry the Wi-Fi config in the request; other modes, such as 1, send
        // only the mode and a timestamp.
        Advance.WorkMode workMode = mWorkMode ==2||mWorkMode ==3?workModeBuilder.addWifiInfo(wifiConfig).build(): workModeBuilder.build();
        mRequestService.em_SetOperationMode(workMode, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The cached work mode and bridge flag change only on success, and bridge is true
                // for every nonzero mode; on failure the Wi-Fi is still written but the cache
                // keeps its old values.
                NetWorkUtils.getInstence().setWorkMode(mWorkMode);
                NetWorkUtils.getInstence().setBridge(mWorkMode!=0);
                saveWiFi(wlanCfgAll);
            }

            @Override
            public void onFailure(int errorCode) {
                saveWiFi(wlanCfgAll);
            }
        });
    }

    /**
     * 保存wifi设置
     *
     * @param wlanCfgAll
     */
    public void saveWiFi(UcMWifi.proto_wifi_basic wlanCfgAll) {
        // Last step of the save chain; its result alone decides whether the view reports success
        // or an error code.
        mRequestService.setWifiBasic(wlanCfgAll, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.saveDoneSuccess();
            }

            @Override
            public void onFailure(int code) {
                mView.saveDoneError(code);
            }
        });
    }


    private void loginRouter(String pwd, UcMWifi.proto_wifi_basic wlanCfgAll, int mWorkMode, Advance.WifiConfig wifiConfig) {
        mRequestService.requestLoginRouter("admin", pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Both outcomes take the same branch, so a failed login does not stop the mode and
                // Wi-Fi requests.
                if (mWorkMode != 0) {
                    setOperationMode(wlanCfgAll, mWorkMode, wifiConfig);
                } else {
                    saveWiFi(wlanCfgAll);
                }

            }

            @Override
            public void onFailure(int errorCode) {
                if (mWorkMode != 0) {
                    setOperationMode(wlanCfgAll, mWorkMode, wifiConfig);
                } else {
                    saveWiFi(wlanCfgAll);
                }
            }
        });
    }

    public void bindCloudAccount(final String mesh_id) {
        // Without a cloud login the cloud steps are skipped and the flow goes straight to the time
        // zone.
        if (isLogin) {
            LogUtil.d(TAG, "开启云管理");
            mRequestService.setCloudEnable(1, new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    // Even if enabling cloud management fails, the account update is still
                    // attempted.
                    upAccount(mesh_id);
                }

                @Override
                public void onFailure(int errCode) {
                    upAccount(mesh_id);
                }
            });
        } else {
            setSysTimeZone();
        }
    }

    private void upAccount(final String mesh_id) {
        LogUtil.d(TAG, "up account:" + NetWorkUtils.getInstence().getUserName());
        LogUtil.d(TAG, "mesh id:" + mesh_id);
        mRequestService.requestUpdateCloudAccount(NetWorkUtils.getInstence().getUserName(), new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                LogUtil.d(TAG, "快速设置更新云账号成功");
                // Stores "0" under the mesh id in the "shareaccount" preferences only after a
                // successful update; both outcomes then go on to set the time zone.
                SharedPreferencesUtils.saveSharedPrefrences("shareaccount", mesh_id, "0");
                setSysTimeZone();
            }

            @Override
            public void onFailure(int errCode) {
                LogUtil.d(TAG, "快速设置更新云账号失败：" + errCode);
                setSysTimeZone();
            }
        });
    }
}

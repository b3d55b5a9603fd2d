/*
 * Drives the mesh main screen's connection flow and its cache tools. On start it shows the
 * no-devices page, goes to the setup wizard, or connects to the router. Connecting fetches the
 * router's basic info and checks it against the known router. It then queries the password state
 * and logs in with a user and password picked by that state. A successful login stores the sn and
 * mesh_id in the "login" preferences and hands off to initSetupWizard, which saves the current sn
 * and mesh_id for the next start and shows the home page. Timestamp fields shared with the
 * callbacks make a failure that arrives after a success be ignored, and the Fresco disk-cache size
 * comes from a background scan whose result is kept in a volatile field.
 */
package com.obrelor.old.router.Anew.Mesh.MeshMain;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.Mesh.QR.IScanModuleCallBack;
import com.obrelor.old.router.Anew.Mesh.QR.QrScan;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CommonRequestHandler;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.AccountBean;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2400Parser;
import com.obrelor.router.network.net.util.LocalDataUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MeshMainPresenter extends BaseModel implements MeshMainContract.mainPresenter {
    /**
     * One thread runs the Fresco cache-size scans in order, so repeated refresh requests queue up
     * instead of running at once. Minimum priority keeps the directory walks out of the way of
     * other threads.
     */
    private static final ExecutorService CACHE_EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread t = new Thread(runnable, "FrescoCacheSize");
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    });
    private MeshMainContract.mainView mView;
    /**
     * Read once from a string resource at construction and returned unchanged by getSsid.
     */
    private String ssid = mApp.getResources().getString(R.string.em_report_dev_model_format);
    /**
     * These bracket one getSysBaisicInfo call, and onFailure compares them so that a failure
     * reported after this run's success is dropped.
     */
    long startTime = 0, successTime = 0;
    /**
     * The same scheme for login requests, shared by both loginRoute overloads, so starting either
     * one resets the window for both.
     */
    long loginStartTime = 0, loginSuccessTime = 0;
    //Fresco磁盘缓存大小，-1表示尚未计算
    private volatile long mCachedFrescoCacheSize = -1L;

    public MeshMainPresenter(MeshMainContract.mainView view) {
        mView = view;
    }

    @Override
    public void pause() {
    }

    @Override
    public void start() {
        LogUtil.i(TAG, "start getmLinkType" + NetWorkUtils.getmLinkType());
        //云端直连模式下删除全部节点后，显示无设备页面
        if (MeshMainActivity.delAllNode && NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK)) {
            MeshMainActivity.delAllNode = false;
            LogUtil.i(TAG, "showNodevices");
            mView.showNodevices();
            return;
        }
        if (mView.shouldInitConnectRouter()) {
            // With guide_done 0 in the cached base info no connection is attempted, and
            // initSetupWizard then shows the wizard tips.
            if (NetWorkUtils.getInstence().getBaseInfo().guide_done == 0) {
                initSetupWizard();
            } else {
                initConnectRouter();
            }
        }
    }

    @Override
    public void initConnectRouter() {
        String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
        String lastMeshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
        // successTime is zeroed so that a success from an earlier run cannot suppress a failure in
        // this run.
        startTime = System.currentTimeMillis();
        successTime = 0;
        mRequestService.getSysBaisicInfo(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                Protocal0100Parser protocal0100Parser = (Protocal0100Parser) result;
                successTime = System.currentTimeMillis();
                LogUtil.d(TAG, "lastSn = " + lastSn + " sn = " + protocal0100Parser.sn + " lastMeshId = " +
                        lastMeshId + " MeshId = " + protocal0100Parser.mesh_id);
                // The router counts as offline only when its sn differs from the cached one and
                // its mesh_id does not match the stored one. Example: cached sn A, reply sn B with
                // stored and reply mesh_id both M, so it passes; a reply mesh_id N, or an empty
                // stored mesh_id, shows the offline tips.
                if (!protocal0100Parser.sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn) &&
                        (TextUtils.isEmpty(lastMeshId) || !lastMeshId.equals(protocal0100Parser.mesh_id))) {
                    mView.showRouterOfflineTips();
                } else {
                    // Base info is replaced only after the identity check passes; on a mismatch
                    // the old info stays cached.
                    NetWorkUtils.getInstence().setBaseInfo(protocal0100Parser);
                    // Links other than local go straight to the home page without a login request.
                    if (!NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
                        initSetupWizard();
                    } else {
                        // 本地模式下, 如果没有初始化设置, 那么提示初始化, 有初始化设置, 那么尝试登录
                        if (protocal0100Parser.guide_done == 0) {
                            mView.showSetupWizardTips(false);
                        } else {
                            initLogin(protocal0100Parser.sn, false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int error_code) {
                // A success already stamped after this request began means the failure is late, so
                // the page that success chose is kept.
                if (successTime > startTime) {
                    LogUtil.d(TAG, "successTime > startTime");
                    return;
                }
                mView.ErrorHandle(error_code);
                // With no stored sn there has never been a router, so the no-devices page is
                // shown; otherwise the offline tips are shown.
                connectError(lastSn);
            }
        });
    }

    private void connectError(String lastSn) {
        if (TextUtils.isEmpty(lastSn)) {
            mView.showNodevices();
        } else {
            mView.showRouterOfflineTips();
        }
    }

    @Override
    public void initLogin(String sn, boolean qrscan) {
        //查看路由器管理密码状态，判断是否需要登录
        mRequestService.requestMeshPwdSta(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2400Parser protocal2400Parser = (Protocal2400Parser) result;
                NetWorkUtils.getInstence().setPwdIsNone(protocal2400Parser.sta);
                // sta 0 logs in as "admin" with an empty password and sta 2 uses the stored login
                // user. sta 3 takes the password from a QR scan or from storage, and any other
                // value uses "admin" with the password stored under the sn key.
                switch (protocal2400Parser.sta) {
                    case 0:
                        SharedPreferencesUtils.saveSharedPrefrences("login", sn, sn);
                        loginRoute(sn, protocal2400Parser.sta, "admin", "", false);
                        break;
                    case 2:
                        NetWorkUtils.getInstence().getUserName();
                        loginRoute(sn, protocal2400Parser.sta, LocalDataUtils.getLoginUser(), "", false);
                        break;
                    case 3:
                        if (qrscan) {
                            QrScan.getInstance().launchScan((Context) mView, new IScanModuleCallBack() {
                                @Override
                                public void OnReceiveDecodeResult(Context context, String result) {
                                    try {
                                        String pwd = "";
                                        // With both markers present, the password is the text
                                        // between the last "SN:" and the last ";SSID:", so
                                        // "X;SN:abc;SSID:n" gives "abc". Otherwise it is the text
                                        // after the last ";", so "a;b;pw1" gives "pw1", and with
                                        // no ";" the whole string is used. If ";SSID:" comes
                                        // before "SN:", substring throws, the exception is logged,
                                        // and no login is made.
                                        if (result.contains("SN:") && result.contains(";SSID:")) {
                                            pwd = result.substring(result.lastIndexOf("SN:") + 3, result.lastIndexOf(";SSID:"));
                                        } else {
                                            pwd = result.substring(result.lastIndexOf(";") + 1);
                                        }
                                        loginRoute(sn, protocal2400Parser.sta, "", pwd, qrscan);
                                    } catch (Exception e) {
                                        LogUtil.d(TAG, "数据格式错误");
                                    }
                                }
                            });
                        } else {
                            // The lookup tries the sn key first and then the cached mesh_id key,
                            // and shows the no-login tips when both are empty. A successful
                            // loginRoute writes the sn as the value under both keys, so a router
                            // that logged in before yields its sn here.
                            String pwd = SharedPreferencesUtils.getSharedPrefrences("login", sn);
                            if (TextUtils.isEmpty(pwd)) {
                                if (!TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().mesh_id)) {
                                    pwd = SharedPreferencesUtils.getSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().mesh_id);
                                }
                                if (!TextUtils.isEmpty(pwd)) {
                                    loginRoute(sn, protocal2400Parser.sta, "", pwd, false);
                                } else {
                                    mView.showNoLoginRouterTips();
                                }
                            } else {
                                loginRoute(sn, protocal2400Parser.sta, "", pwd, false);
                            }
                        }
                        break;
                    default:
                        String localPwd = SharedPreferencesUtils.getSharedPrefrences("login", sn);
                        loginRoute(sn, protocal2400Parser.sta, "admin", localPwd, false);
                        break;
                }
            }

            @Override
            public void onFailure(int error_code) {
                // If the status query fails, a login is still tried with pwdType -1 and the stored
                // password; since -1 is not 3, a failed login then shows the no-devices page.
                String localPwd = SharedPreferencesUtils.getSharedPrefrences("login", sn);
                loginRoute(sn, -1, LocalDataUtils.getLoginUser(), localPwd, false);
                mView.ErrorHandle(error_code);
            }
        });
    }

    @Override
    public void loginRoute(String sn, int pwdType, String userName, String pwd, boolean qrscan) {
        // Zeroing loginSuccessTime keeps an earlier login's success from hiding this login's
        // failure.
        loginStartTime = System.currentTimeMillis();
        loginSuccessTime = 0;
        mRequestService.requestMeshLoginRouter(userName, pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                NetWorkUtils.getInstence().setLoginSuccess(true);
                loginSuccessTime = System.currentTimeMillis();
                // initSetupWizard runs first and saves the sn and mesh_id from base info.
                // Auto-binding is then skipped when pwdType is 2 or the setup guide is not done.
                initSetupWizard();
                if (pwdType != 2 && NetWorkUtils.getInstence().getBaseInfo().guide_done == 1) {
                    MainPresenterUtils.getInstence().autoBindNewRouter();
                }
                //登录成功后以sn作为key存储sn
                SharedPreferencesUtils.saveSharedPrefrences("login", sn, sn);
                //登录成功存储mesh_id, mesh_id作为key,sn作为value;
                if (sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn) && !TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().mesh_id)) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().mesh_id,
                            NetWorkUtils.getInstence().getBaseInfo().sn);
                }
            }

            @Override
            public void onFailure(int error_code) {
                ((BaseActivity) mView).hideLoadingDialog();
                // A failure after this login's success is ignored, but the loading dialog above is
                // still hidden.
                if (loginSuccessTime > loginStartTime) {
                    LogUtil.d(TAG, "loginSuccessTime > loginStartTime");
                    return;
                }
                mView.ErrorHandle(error_code);
                // Error codes 4097 and 4098 go straight to the no-devices page with no
                // login-failure toast.
                if (error_code == 4098 ||
                        error_code == 4097) {
                    mView.showNodevices();
                    return;
                }
                if (qrscan) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.common_login_fail_tip);
                }
                // Only the sta 3 case, where a password is required, asks for one again; every
                // other failure shows the no-devices page.
                if (pwdType == 3) {
                    mView.showNoLoginRouterTips();
                } else {
                    mView.showNodevices();
                }
            }
        });
    }

    @Override
    public void loginRoute(String sn, int pwdType, AccountBean accountBean, String pwd, boolean qrscan) {
        loginStartTime = System.currentTimeMillis();
        loginSuccessTime = 0;
        CommonRequestHandler.requestMeshLoginRouter(accountBean, pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                NetWorkUtils.getInstence().setLoginSuccess(true);
                loginSuccessTime = System.currentTimeMillis();
                initSetupWizard();
                if (pwdType != 2 && NetWorkUtils.getInstence().getBaseInfo().guide_done == 1) {
                    MainPresenterUtils.getInstence().autoBindNewRouter();
                }
                //登录成功后以sn作为key存储sn
                SharedPreferencesUtils.saveSharedPrefrences("login", sn, sn);
                // The same mesh_id-to-sn entry as in the other overload, under the same condition.
                if (sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn) && !TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().mesh_id)) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().mesh_id,
                            NetWorkUtils.getInstence().getBaseInfo().sn);
                }
            }

            @Override
            public void onFailure(int error_code) {
                ((BaseActivity) mView).hideLoadingDialog();
                if (loginSuccessTime > loginStartTime) {
                    LogUtil.d(TAG, "loginSuccessTime > loginStartTime");
                    return;
                }
                mView.ErrorHandle(error_code);
                if (error_code == 4098 ||
                        error_code == 4097) {
                    mView.showNodevices();
                    return;
                }
                if (qrscan) {
                    CustomToast.ShowCustomToast(com.obrelor.resource.R.string.common_login_fail_tip);
                }
                if (pwdType == 3) {
                    mView.showNoLoginRouterTips();
                } else {
                    mView.showNodevices();
                }
            }
        });
    }


    /** Logs the cloud account out: forgets it, unregisters its push token and goes back to the local link. */
    @Override
    public void logoutCloudAccount() {
        // The username is read before clearLoginAccountData, so it is still there for the
        // unregister request and the failure path.
        String userName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
        //清空当前账户信息
        Utils.clearLoginAccountData();
        mRequestService.pushUnRegister(AuthAssignServerManager.AuthMode.VERSION_AUTH, userName, NetWorkUtils.getInstence().getPushToken(), "android", Utils.getLanguageAndLocation(), new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                //解绑也要断开TCP，切换链路模式
                SocketManagerDevicesServer.getInstance().resetSocket();
                SocketManagerAssignServer.getInstance().resetSocket();
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            }

            @Override
            public void onFailure(int responseCode) {
                // Only failure keeps the username, under the "log_out" preferences. Both outcomes
                // reset both sockets and switch to the local link.
                SharedPreferencesUtils.saveSharedPrefrences("log_out", "username", userName);
                //解绑也要断开TCP，切换链路模式
                SocketManagerDevicesServer.getInstance().resetSocket();
                SocketManagerAssignServer.getInstance().resetSocket();
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            }
        });
    }

    @Override
    public String getSsid() {
        return ssid;
    }

    /**
     * 初始化设置向导
     */
    public void initSetupWizard() {
        ((BaseActivity) mView).hideLoadingDialog();
        // The sn and mesh_id saved below are what initConnectRouter later reads back as lastSn and
        // lastMeshId.
        Protocal0100Parser protocal0100Parser = NetWorkUtils.getInstence().getBaseInfo();

        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", protocal0100Parser.sn);
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", protocal0100Parser.mesh_id);

        mView.showBottomLayout();
        mView.showMeshHomePage();

        // An unfinished guide shows the wizard tips; otherwise the WAN state is loaded.
        if (protocal0100Parser.guide_done == 0) {
            mView.showSetupWizardTips(false);
        } else {
            mView.initWanState();
        }
    }

    /**
     * 计算缓存的大小(文件夹及子文件的大小，加上Fresco缓存大小)
     *
     * @param dir 缓存目录
     * @return 缓存大小
     */
    @Override
    public Long getCacheSize(File dir) {
        if (dir == null) {
            return 0L;
        }
        long size = 0;
        // A zero length skips the directory walk, but the Fresco size is still added below.
        if (dir.length() != 0) {
            File[] childs = dir.listFiles();
            if (childs == null) {
                return 0L;
            }
            for (int i = 0; i < childs.length; i++) {
                File child = childs[i];
                // Subdirectories are summed recursively by computeDirSize, and files count their
                // own length.
                size += child.isDirectory() ? computeDirSize(child) : child.length();
            }
        }
        // The Fresco figure is the last finished background scan. The first call adds 0 and starts
        // a scan; a later call, once the scan is done, adds its size, so the total can lag behind
        // the disk.
        size += getFrescoCatchSize();
        // Clamps a negative total to 0.
        return size > 0 ? size : 0L;
    }

    @Override
    public boolean deleteFile(File file) {
        //清空Fresco磁盘缓存
        Fresco.getImagePipeline().clearDiskCaches();
        Fresco.getImagePipeline().clearCaches();
        //清空Fresco内存缓存
        Fresco.getImagePipeline().clearMemoryCaches();

        if (file == null) {
            return true;
        }
        boolean flag = true;
        File files[] = file.listFiles();
        if (files == null || files.length == 0) {
            return true;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // The &= keeps deleting after a failure, and one failed entry makes the whole
                // result false.
                flag &= deleteFile(files[i]);
            } else {
                flag &= files[i].delete();
            }
        }
        // This returns false if any entry failed and true for null or empty input. Only
        // files are deleted; the directories themselves remain.
        return flag;
    }

    private long getFrescoCatchSize() {
        // -1 marks "never scanned". Both branches start a fresh scan, so every call queues a
        // rescan and returns the previous result.
        if (mCachedFrescoCacheSize < 0) {
            refreshFrescoCacheSizeAsync();
            return 0L;
        }
        refreshFrescoCacheSizeAsync();
        return mCachedFrescoCacheSize;
    }

    private void refreshFrescoCacheSizeAsync() {
        // Without a context no scan is queued and the cached size stays as it is.
        if (mContext == null) {
            return;
        }
        // The task keeps the application context rather than mContext itself.
        Context appContext = mContext.getApplicationContext();
        CACHE_EXECUTOR.execute(() -> {
            File frescoCacheDir = new File(appContext.getCacheDir(), "image_cache");
            // Scans "image_cache" under the app cache directory, and a missing directory counts as
            // 0.
            long size = frescoCacheDir.exists() ? computeDirSize(frescoCacheDir) : 0L;
            mCachedFrescoCacheSize = size;
            LogUtil.d("FrescoCathe:", size + "");
        });
    }

    private long computeDirSize(File dir) {
        // Files end the recursion; a null listFiles result, such as for an unreadable directory,
        // counts as 0.
        if (dir.isFile()) {
            return dir.length();
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return 0L;
        }
        long total = 0L;
        for (File child : files) {
            total += computeDirSize(child);
        }
        return total;
    }

}

/*
 * Decides what the mesh main view shows when started and drives the connection flow: fetch the
 * router's basic info, route EasyMesh and non-mesh devices to other main screens, and for mesh
 * devices either go straight home (non-local link) or query the password state and log in locally.
 * initSetupWizard ends every successful path, saving sn and mesh_id under the "login" preferences
 * group; initConnectRouter reads them back next time as lastSn and lastMeshId. initLogin and
 * loginRoute also keep per-sn and per-mesh_id entries in that group, and their reads and writes
 * depend on each other. Paired start/success timestamps drop a failure callback that arrives after
 * a success in the same round. Cache size and clearing, and cloud logout, are handled alongside.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshMain;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.MainPresenterUtils;
import com.obrelor.old.router.Anew.Mesh.QR.IScanModuleCallBack;
import com.obrelor.router.app.activity.Anew.Mesh.QR.QrScan;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2400Parser;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;

public class MeshMainPresenter extends BaseModel implements MeshMainContract.mainPresenter {

    /**
     * The view is also cast to Context for the QR scanner and to BaseActivity to hide the loading
     * dialog, so its implementation must be an activity.
     */
    private MeshMainContract.mainView mView;

    /**
     * Read once from resources at construction; getSsid returns it unchanged.
     */
    private String ssid = mApp.getResources().getString(R.string.home_tenda_router_title);

    /**
     * A failure callback is ignored when successTime > startTime. Example: start at 1000 and
     * success at 1200; a failure at 1300 sees 1200 > 1000 and returns.
     */
    long startTime = 0;
    long successTime = 0;
    /**
     * Same guard as startTime/successTime, but for loginRoute.
     */
    long loginStartTime = 0;
    long loginSuccessTime = 0;

    public MeshMainPresenter(MeshMainContract.mainView view) {
        mView = view;
    }

    @Override
    public void start() {
        LogUtil.i(TAG, "start getmLinkType" + NetWorkUtils.getmLinkType());
        // The static delAllNode flag is consumed only on a cloud direct link; on other links it
        // stays set, and the later branches are checked.
        if (MeshMainActivity.delAllNode && NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK)) {
            MeshMainActivity.delAllNode = false;
            LogUtil.i(TAG, "showNodevices");
            mView.showNodevices();
        } else if(TenApplication.getApplication().isShowNoConnectionFragment()){
            mView.showNodevices();
            // Cleared after use so the next start falls through to the remaining branches.
            TenApplication.getApplication().setIsShowNoConnectionFragment(false);
        }
        else if(MeshMainActivity.showSlectLocalRouter){
            mView.showLocalRouters();
        } else {
            if (mView.shouldInitConnectRouter()) {
                initConnectRouter();
            }
        }
    }

    /**
     *  连接路由器并根据设备类型跳转对应界面
     */
    @Override
    public void initConnectRouter() {
        // Written by initSetupWizard on the last successful connection; empty when no router has
        // been set up yet.
        final String lastSn = SharedPreferencesUtils.getSharedPrefrences("login","sn");
        final String lastMeshId = SharedPreferencesUtils.getSharedPrefrences("login","mesh_id");
        //判断APP是否连上网络
        if (Utils.isNetworkAvailable(TenApplication.getApplication())) {
            startTime = System.currentTimeMillis();
            // Reset so a success from an earlier round cannot suppress a failure in this one.
            successTime = 0;
            mRequestService.getSysBaisicInfo(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult basicInfoProtocal0100) {
                    Protocal0100Parser basicInfo = (Protocal0100Parser) basicInfoProtocal0100;
                    successTime = System.currentTimeMillis();
                    LogUtil.d(TAG,"lastSn = " + lastSn + " sn = " + basicInfo.sn + " lastMeshId = " + lastMeshId + " MeshId = " + basicInfo.mesh_id);
                    // Shows the offline tip when a router was remembered and the reported sn
                    // matches neither it nor the sn held in mApp, and the mesh_id is unknown or
                    // differs, meaning a different router rather than another node of the same
                    // mesh. It returns before setBasicInfo, so mApp keeps the old info.
                    if(!TextUtils.isEmpty(lastSn) && !basicInfo.sn.equals(lastSn) && !basicInfo.sn.equals(mApp.getBasicInfo().sn) && (TextUtils.isEmpty(lastMeshId) || !lastMeshId.equals(basicInfo.mesh_id))){
                        mView.showRouterOfflineTips();
                        return;
                    }
                    // Stored before branching, because initLogin, loginRoute and initSetupWizard
                    // read the info back through mApp.
                    mApp.setBasicInfo(basicInfo);
                    //EasyMesh界面处理
                    if (EMUtils.isEasyMesh(basicInfo)) {
                        mView.goToEasyMain(null);
                        return;
                    }

                    //判断是否是Mesh节点
                    if (!Utils.isMeshDevices(basicInfo)) {
                        //判断是否跳转到新界面
                        if (Utils.goToMain()) {
                            mView.goToG0Main(null);
                        } else {
                            mView.goToOldMain(null);
                        }
                        return;
                    } else {
                        //判断是否是Mesh节点
                        if (!Utils.isMeshDevices(basicInfo)) {
                            mView.goToOldMain(null);
                            return;
                        }
                    }

                    LogUtil.e(TAG, "basicInfo.dev_mode:" + basicInfo.dev_mode);

                    //直连用户登录了云账户切换到本地，需要主动请求本地列表
                    if (Utils.isLoginCloudAccount() && NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
                        // The listener switches the link type to CLOUD_DIRECT_LINK only when the
                        // router's sn appears in the account's device list; a failure just logs.
                        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList<>().toArray(), new CloudICompletionListener() {
                            @Override
                            public void onSuccess(BaseResult result) {
                                LogUtil.i(TAG, "cloudRouterList--->");
                                // 直连判断 ======================================
                                CmdRouterListAResult cmdRouterListAResult = (CmdRouterListAResult) result;
                                if (cmdRouterListAResult != null) {
                                    // Stops at the first device whose sn matches.
                                    for (CmdRouterListAResult.DevInfo info : cmdRouterListAResult.devs) {
                                        if (basicInfo.sn.equals(info.sn)) {
                                            NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                                            break;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int responseCode) {
                                LogUtil.i(TAG, "cloudRouterList--->responseCode=" + responseCode);
                            }
                        });
                    }

                    //非本地链路直接进入首页处理，本地链路需先登录
                    if (!NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
                        initSetupWizard();
                    } else {
                        if (basicInfo.guide_done == 0) {
                            mView.showSetupWizardTips(false);
                        }
                        initLogin(basicInfo.sn, false);
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    // A success already arrived in this round, so a late failure must not replace
                    // the screen.
                    if (successTime > startTime) {
                        LogUtil.d(TAG, "successTime > startTime");
                        return;
                    }
                    mView.ErrorHandle(responseCode);
                    connectError(lastSn);
                }
            });
        }else{
            // Without a network no request is made, and ErrorHandle is not called.
            connectError(lastSn);
        }
    }

    private void connectError(String lastSn){
        //如果有连接上过直接提示路由器已离线，否则显示点击跳转连接提示
        if (TextUtils.isEmpty(lastSn)) {
            mView.showNodevices();
        } else {
            mView.showRouterOfflineTips();
        }
    }

    /**
     * 初始化登录用户名和密码
     * @param isGoQr 是否是手动点击的进入二维码扫描页面
     */
    @Override
    public void initLogin(final String sn, final boolean isGoQr) {
        //查询路由器密码设置情况
        mRequestService.requestMeshPwdSta(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult basicPwdInfoProtocal2400) {
                final Protocal2400Parser basicPwdInfo = (Protocal2400Parser) basicPwdInfoProtocal2400;
                // Stored in mApp before the switch, whichever login path follows.
                mApp.setPwdIsNone(basicPwdInfo.sta);

                //设置密码情况 0:未设置 1:设置用户且用户为admin 2:设置用户非admin 3:设置密码
                switch (basicPwdInfo.sta) {
                    // No password set: log in as admin with an empty password and record the sn
                    // under its own key, which marks the router as known.
                    case 0:
                        String userName = "admin";
                        String psd = "";
                        SharedPreferencesUtils.saveSharedPrefrences("login", sn, sn);
                        loginRoute(sn, basicPwdInfo.sta, userName, psd, false);
                        break;
                    case 1:
                        userName = "admin";
                        // Reads what case 0 or a successful loginRoute saved under this sn's key.
                        psd = SharedPreferencesUtils.getSharedPrefrences("login", sn);
                        loginRoute(sn, basicPwdInfo.sta, userName, psd, false);
                        break;
                    // The user name from NetWorkUtils is hashed with convertToMd5String and sent
                    // with an empty password.
                    case 2:
                        psd = "";
                        userName = NetWorkUtils.getInstence().getUserName();
                        userName = Utils.convertToMd5String(userName);
                        loginRoute(sn, basicPwdInfo.sta, userName, psd, false);
                        break;
                    // Password state 3 logs in with an empty user name and a serial-based value as
                    // password, taken from a fresh QR scan when the user asked for one, otherwise
                    // from saved entries.
                    case 3:
                        if (isGoQr) {
                            // 二维码扫描回调，格式如 SN:xxx;SSID:xxx
                            QrScan.getInstance().launchScan(((Context) mView), new IScanModuleCallBack() {
                                @Override
                                public void OnReceiveDecodeResult(Context applicationContext, String data) {
                                    LogUtil.d(TAG, "ppy-test-qr " + data);
                                    //获取sn
                                    try {
                                        String snTrue = "";
                                        // Example: "SN:ABC;SSID:X" gives begin 3 and end 6, so
                                        // snTrue is "ABC". Using lastIndexOf means the last
                                        // occurrence of each marker wins.
                                        if (data.contains("SN:") && data.contains(";SSID:")) {
                                            snTrue = data.substring(data.lastIndexOf("SN:")+3, data.lastIndexOf(";SSID:"));
                                        } else {
                                            // Takes the text after the last ';'. With no ';' at
                                            // all, lastIndexOf gives -1, so the whole string is
                                            // used.
                                            snTrue = data.substring(data.lastIndexOf(";") + 1);
                                        }
                                        loginRoute(sn, basicPwdInfo.sta, "", snTrue, isGoQr);
                                    } catch (Exception e) {
                                        LogUtil.d(TAG, "数据格式错误");
                                    }
                                }
                            });
                        } else {
                            //说明之前有扫描获取到密码登录，直接用上次保存的登录
                            psd = SharedPreferencesUtils.getSharedPrefrences("login", sn);
                            if (TextUtils.isEmpty(psd)) {
                                //取mesh_id对应保存的登录密码
                                String meshId = "";
                                if (!TextUtils.isEmpty(mApp.getBasicInfo().mesh_id)) {
                                    meshId = mApp.getBasicInfo().mesh_id;
                                    // The variable now holds the value loginRoute stored under the
                                    // mesh_id key, the node sn from basic info, and it is used as
                                    // the password.
                                    meshId = SharedPreferencesUtils.getSharedPrefrences("login", meshId);
                                    if (!TextUtils.isEmpty(meshId)) {
                                        loginRoute(sn, basicPwdInfo.sta, "", meshId, false);
                                    } else {
                                        mView.showNoLoginRouterTips();
                                    }
                                } else {
                                    mView.showNoLoginRouterTips();
                                }
                            } else {
                                loginRoute(sn, basicPwdInfo.sta, "", psd, false);
                            }

                        }
                        break;
                    // Any other state is treated like case 1.
                    default:
                        userName = "admin";
                        psd = SharedPreferencesUtils.getSharedPrefrences("login", sn);
                        loginRoute(sn, basicPwdInfo.sta, userName, psd, false);
                        break;
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Even when the password state is unknown, a login is attempted with the hashed
                // user name and the saved value. The type -1 allows auto-bind on success, and a
                // login failure shows no devices.
                String userName = Utils.convertToMd5String(NetWorkUtils.getInstence().getUserName());
                String psd = SharedPreferencesUtils.getSharedPrefrences("login", sn);
                loginRoute(sn, -1, userName, psd, false);
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void loginRoute(final String sn, final int pwdType, String userName, String psd, final boolean isQrScan) {
        // Starts a new login round; see loginStartTime.
        loginStartTime = System.currentTimeMillis();
        loginSuccessTime = 0;
        mRequestService.requestMeshLoginRouter(userName, psd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult localBaseProtocal) {
                // The login flag is set before initSetupWizard and auto-bind run.
                NetWorkUtils.getInstence().setLoginSuccess(true);
                loginSuccessTime = System.currentTimeMillis();
                //登录成功
                initSetupWizard();
                //密码类型不为2且已完成引导时进行自动绑定
                if (pwdType != 2 && mApp.getBasicInfo().guide_done == 1) {
                    MainPresenterUtils.getInstence().autoBindNewRouter();
                }
                // This entry is what initLogin cases 1 and 3, the default case and its failure
                // path read back.
                SharedPreferencesUtils.saveSharedPrefrences("login", sn, sn);
                //登录成功时sn为当前连接mesh节点不为主节点时，保存主节打通登录Key值
                if (sn.equals(mApp.getBasicInfo().sn) && !TextUtils.isEmpty(mApp.getBasicInfo().mesh_id)) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", mApp.getBasicInfo().mesh_id, mApp.getBasicInfo().sn);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                ((BaseActivity) mView).hideLoadingDialog();
                if (loginSuccessTime > loginStartTime) {
                    LogUtil.d(TAG, "loginSuccessTime > loginStartTime");
                    return;
                }
                mView.ErrorHandle(responseCode);
                // These two codes always show the no-devices view, whether or not the attempt came
                // from a QR scan.
                if (responseCode == 4098 || responseCode == 4097) {
                    mView.showNodevices();
                } else {
                    if (isQrScan) {
                        // The toast appears only for logins started from a QR scan.
                        CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
                    }
                    // Type 3 shows the login tips so the user can scan again; every other type
                    // shows no devices.
                    if (pwdType == 3) {
                        mView.showNoLoginRouterTips();
                    } else {
                        mView.showNodevices();
                    }
                }

            }
        });
    }

    @Override
    public String getSsid() {
        return ssid;
    }

    @Override
    public void pause() {
    }

    /**
     * APP想路由发送登录成功指令后，输入指令开始路由安装处理
     */
    public void initSetupWizard() {
        ((BaseActivity) mView).hideLoadingDialog();
        // These two keys become lastSn and lastMeshId in the next initConnectRouter.
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", mApp.getBasicInfo().sn);
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", mApp.getBasicInfo().mesh_id);
        mView.showBottomLayout();
        mView.showMeshHomePage();
        if (mApp.getBasicInfo() == null) {
            mApp.setBasicInfo(new Protocal0100Parser());
        }
        //判断路由器是否是出厂状态，是直接进入引导状态
        if (mApp.getBasicInfo().guide_done == 0) {
            mView.showSetupWizardTips(false);
        } else {
            mView.initWanState();
        }
    }

    @Override
    public void logoutCloudAccount() {
        // The user name is read before the account data is cleared, because the unregister call
        // still needs it.
        final String userName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
        //清空当前账户信息
        Utils.clearLoginAccountData();
        // Both outcomes reset both sockets and switch to the local link. Only on failure is the
        // user name kept under the "log_out" group.
        mRequestService.pushUnRegister(AuthAssignServerManager.AuthMode.VERSION_AUTH, userName, NetWorkUtils.getInstence().getPushToken(), "android", Utils.getLanguageAndLocation(), new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                //解绑也要断开TCP，切换链路模式
                LogUtil.e(TAG, "解绑成功");
                SocketManagerDevicesServer.getInstance().resetSocket();
                SocketManagerAssignServer.getInstance().resetSocket();
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "反注册失败");
                SharedPreferencesUtils.saveSharedPrefrences("log_out", "username", userName);
                //解绑也要断开TCP，切换链路模式
                SocketManagerDevicesServer.getInstance().resetSocket();
                SocketManagerAssignServer.getInstance().resetSocket();
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            }
        });
    }

    @Override
    public Long getCacheSize(File file) {
        // A null file counts as zero, and the Fresco cache size is not added.
        if (file == null) {
            return 0L;
        }
        long sharedSize = 0;
        // A zero length skips listing, so only the Fresco cache size is counted.
        if (file.length() == 0) {
            sharedSize = 0;
        } else {
            // When listFiles returns null the method returns 0 without adding the Fresco caches.
            File[] flist = file.listFiles();
            if (flist != null) {
                for (int i = 0; i < flist.length; i++) {
                    // Example: a 100-byte file plus a subdirectory holding 50 bytes gives 150,
                    // before the Fresco sizes are added.
                    sharedSize = sharedSize + (flist[i].isDirectory() ? getDirSize(flist[i]) : flist[i].length());
                }
            } else {
                return 0L;
            }
        }
        sharedSize = sharedSize + getFrescoCatchSize();
        // A negative total is clamped to 0.
        return sharedSize > 0 ? sharedSize : 0L;
    }

    @Override
    public boolean deleteFile(File file) {
        // Fresco caches are cleared first, so a null or empty argument still clears them and
        // returns true.
        Fresco.getImagePipeline().clearDiskCaches();
        Fresco.getImagePipeline().clearCaches();
        Fresco.getImagePipeline().clearMemoryCaches();
        if (file == null) {
            return true;
        }
        File[] flist = file.listFiles();
        if (flist == null || flist.length == 0) {
            return true;
        }
        boolean isSuccess = true;
        for (int i = 0; i < flist.length; i++) {
            boolean isDirectory = flist[i].isDirectory();
            if (isDirectory) {
                // The call comes before && so that one failure does not short-circuit and skip
                // later entries. A directory's contents are removed, but not the directory itself.
                isSuccess = deleteFile(flist[i]) && isSuccess;
            } else {
                isSuccess = flist[i].delete() && isSuccess;
            }
        }
        return isSuccess;
    }

    /**
     * Sums file lengths recursively; a directory that cannot be listed adds 0.
     */
    private long getDirSize(File dir) {
        long size = 0;
        File[] flist = dir.listFiles();
        if (flist != null) {
            for (File f : flist) {
                size += f.isDirectory() ? getDirSize(f) : f.length();
            }
        }
        return size;
    }

    //获取Fresco缓存
    private long getFrescoCatchSize() {
        // Both caches are trimmed before their sizes are read, so the total reflects the trimmed
        // state.
        Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();

        Fresco.getImagePipelineFactory().getSmallImageFileCache().trimToMinimum();

        long total = Fresco.getImagePipelineFactory().getSmallImageFileCache().getSize() + Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        LogUtil.d("FrescoCathe:", total + "");
        return total;
    }
}

/*
 * Drives startup of the mesh main screen: start() either shows an early screen chosen from shared
 * flags or connects to the router, then reads the operation mode. Connecting fetches basic info
 * and sends non-EasyMesh devices to other home pages. For EasyMesh it checks password status over
 * a remote link, or logs in with the stored password over a local link. Both successful paths end
 * in initSetupWizard, which saves the serial and mesh id that the next connection reads back.
 * Failures go through connectError's retry budget. The presenter also unregisters cloud push on
 * logout and measures or clears cache files.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Main;

import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.MainPresenterUtils;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0402Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2343Parser;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.File;

public class EMMainPresenter extends BaseModel implements EMMainContract.IPresenter {
    private EMMainContract.IView mView;
    private String ssid;

    /**
     * Retry budget for connectError, which decrements it before testing. Starting at 3 gives the
     * first attempt plus two retries: 3→2 retries, 2→1 retries, 1→0 shows a tip.
     */
    private int retryTimes = 3;
    /**
     * The login timestamps let loginRoute drop a failure callback that arrives after a success for
     * the latest attempt.
     */
    private long loginStartTime;
    private long loginSuccessTime;
    /**
     * Same guard for initConnectRouter: successTime is reset to 0 on each attempt, so successTime
     * > startTime only once this attempt has succeeded.
     */
    long startTime = 0;
    long successTime = 0;

    public EMMainPresenter(EMMainContract.IView mView) {
        this.mView = mView;
        ssid = mApp.getResources().getString(R.string.home_tenda_router_title);
    }

    @Override
    public void start() {
        LogUtil.i(TAG, "start getLinkType" + NetWorkUtils.getmLinkType());
        // The delete-all-nodes flag is consumed only over a cloud direct link. Over other link
        // types it stays set and start continues to the later checks.
        if ((EasyMeshMainActivity.delAllNode)){
                if(NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK)){
                    EasyMeshMainActivity.delAllNode = false;
                    LogUtil.i(TAG,"show no devices");
                    mView.showNoDevices();
                    return;
                }
        }

       // Each early return also skips getWorkMode. The no-connection flag is cleared so that the
       // empty-device screen is shown only once.
       if (TenApplication.getApplication().isShowNoConnectionFragment()){
           mView.showNoDevices();
           TenApplication.getApplication().setIsShowNoConnectionFragment(false);
           return;
       }


        if (EasyMeshMainActivity.showSelectLocalRouter) {
            mView.showLocalRouters();//加载局域网下的设备列表
            return;
        }

        // The budget is restored after initConnectRouter returns. A retry loop that ran
        // synchronously inside that call has therefore already used the old count.
        if (!mView.isNoConnect() && mView.shouldInitConnectRouter()) {
            initConnectRouter();//尝试连接设备
            retryTimes = 3;
        }

        getWorkMode();
    }

    private void getWorkMode(){
        mRequestService.em_GetOperationMode(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Mode 1 also marks the app as bridged. On failure the previously stored mode is
                // kept.
                Protocal2343Parser parser = (Protocal2343Parser)baseResult;
                LogUtil.d("ppy-op-ema ",""+baseResult);
                mApp.setWorkMode(parser.getWorkMode().getMode());
                mApp.setBridge(parser.getWorkMode().getMode()==1);

            }

            @Override
            public void onFailure(int errorCode) {}
        });
    }

    @Override
    public void pause() {

    }

    /**
     * 连接设备
     */
    @Override
    public void initConnectRouter() {
        // These are the values saved by initSetupWizard after the last successful connection. An
        // empty serial means no router has been connected before.
        final String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
        final String lastMeshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
        LogUtil.e(TAG, "isConnect:" + !mView.isNoConnect()
                + "isNetOk:" + Utils.isNetworkAvailable(TenApplication.getApplication()));
        if (!mView.isNoConnect() && Utils.isNetworkAvailable(TenApplication.getApplication())) {
            startTime = System.currentTimeMillis();
            successTime = 0;
            LogUtil.d(TAG, "初始化连接设备");
            mRequestService.getSysBaisicInfo(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    final Protocal0100Parser protocal0100Parser = (Protocal0100Parser) baseResult;
                    successTime = System.currentTimeMillis();

                    LogUtil.d(TAG, "lastSn = %s, sn = %s, lastMeshId = %s, MeshId = %s",
                            lastSn, protocal0100Parser.sn, lastMeshId, protocal0100Parser.mesh_id);
                    // The reply is rejected only if a serial was saved, and it matches neither
                    // that serial nor the app's current basic info. The rejected info is not
                    // stored.
                    if (!TextUtils.isEmpty(lastSn) && !protocal0100Parser.sn.equals(lastSn)
                            && !protocal0100Parser.sn.equals(mApp.getBasicInfo().sn)) {
                        mView.showRouterOfflineTips();
                        return;
                    }

                    mApp.setBasicInfo(protocal0100Parser);

                    //不是easyMesh路由器
                    if (!EMUtils.isEasyMesh(protocal0100Parser)) {
                        // Non-EasyMesh routing is tried in order: the G0 home if Utils.goToMain
                        // allows it, else the mesh home for mesh devices, else the old main
                        // screen.
                        if (Utils.goToMain()) {
                            mView.goToG0Main(null);
                        } else {
                            if (Utils.isMeshDevices(protocal0100Parser)) {
                                mView.goToMeshMain(null);
                            } else {
                                mView.goToOldMain(null);
                            }
                        }
                        return;
                    }
                    LogUtil.e(TAG, "basicInfo.dev_mode:" + protocal0100Parser.dev_mode);

                    // Over a non-local link only the password status is fetched before the home
                    // page, with no login. A local link goes through initLogin with the reported
                    // serial.
                    if (!NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
                        mRequestService.requestPwdSta(new ICompletionListener() {
                            @Override
                            public void onSuccess(BaseResult baseResult) {
                                Protocal0402Parser protocal0402Parser = (Protocal0402Parser) baseResult;
                                mApp.setPwdIsNone(protocal0402Parser.is_none);
                                initSetupWizard();
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                mView.ErrorHandle(errorCode);
                            }
                        });
                    } else {
                        initLogin(protocal0100Parser.sn);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    // Drops a failure that arrives after this attempt already succeeded, so it
                    // cannot trigger a retry or an offline tip.
                    if (successTime > startTime) {
                        LogUtil.d(TAG, "successTime > startTime");
                        return;
                    }

                    mView.ErrorHandle(errorCode);
                    LogUtil.e(TAG, "connectFail");
                    connectError(lastSn);
                }
            });
        } else {
            LogUtil.e(TAG, "connectError");
            connectError(lastSn);
        }
    }

    /**
     * 初始化设置向导
     */
    private void initSetupWizard() {
        ((BaseActivity)mView).hideLoadingDialog();
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", mApp.getBasicInfo().sn);
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", mApp.getBasicInfo().mesh_id);
        EMUtils.saveManagerEasyMesh(mApp.getBasicInfo().sn, mApp.getBasicInfo().mesh_id);

        mView.showBottomLayout();
        mView.showHomePage();
        if(mApp.getBasicInfo()==null){
            Protocal0100Parser parser = new Protocal0100Parser();
            mApp.setBasicInfo(parser);
        }
        // A guide_done of 0 sends the user to the setup wizard tip. Any other value goes on to
        // line initialization.
        if (mApp.getBasicInfo().guide_done == 0) {
            mView.showSetupWizardTips(false);
        }else {
            mView.initWanState();
        }
    }

    /**
     * 对路由器初始化失败进行处理
     */
    private void connectError(String lastSn) {
        LogUtil.d(TAG, "连接设备错误:" + lastSn);
        // Retries reuse initConnectRouter, which may call back here synchronously when there is no
        // connection. When the budget runs out, an empty lastSn shows the no-device screen,
        // otherwise the offline tip.
        if (--retryTimes > 0) {
            initConnectRouter();
            return;
        }

        if (TextUtils.isEmpty(lastSn)) {
            mView.showNoDevices();
        } else {
            mView.showRouterOfflineTips();
        }
    }

    /**
     * 初始化登录界面
     */
    @Override
    public void initLogin(final String sn) {
        //获取路由器密码是否为空标志位
        mRequestService.requestPwdSta(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                final Protocal0402Parser protocal0402Parser = (Protocal0402Parser) baseResult;
                mApp.setPwdIsNone(protocal0402Parser.is_none);
                // With is_none == 1 an empty password is stored under the serial and used to log
                // in. Otherwise the stored password is used, and an empty one shows the login tip.
                if (protocal0402Parser.is_none == 1) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", sn, "");
                    loginRoute("");
                } else {
                    String pwd = SharedPreferencesUtils.getSharedPrefrences("login", sn);
                    if (TextUtils.isEmpty(pwd)) {
                        mView.showNoLoginRouterTips();
                    } else {
                        loginRoute(pwd);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // When the status request fails, this falls back to the stored password the same
                // way. ErrorHandle is reported after the login attempt starts.
                String pwd = SharedPreferencesUtils.getSharedPrefrences("login", sn);
                if (TextUtils.isEmpty(pwd)) {
                    mView.showNoLoginRouterTips();
                } else {
                    loginRoute(pwd);
                }
                mView.ErrorHandle(errorCode);
            }
        });
    }

    /**
     * 登录路由器
     */
    @Override
    public void loginRoute(final String pwd) {
        loginStartTime = System.currentTimeMillis();
        loginSuccessTime = 0;
        // The user name is fixed as "admin". On success initSetupWizard runs before the password
        // is saved, under the serial now held in basic info and again under the usblogin key.
        // Cloud binding is requested only once guide_done is nonzero.
        mRequestService.requestLoginRouter("admin", pwd, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                NetWorkUtils.getInstence().setLoginSuccess(true);
                loginSuccessTime = System.currentTimeMillis();
                initSetupWizard();
                if (mApp.getBasicInfo().guide_done != 0){//走完配置向导后才进行绑定
                    LogUtil.d("miyako","走完快配，云端绑定路由器");
                    MainPresenterUtils.getInstence().autoBindNewRouter();
                }
                SharedPreferencesUtils.saveSharedPrefrences("login",
                        mApp.getBasicInfo().sn, pwd);
                SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", pwd);
            }

            @Override
            public void onFailure(int errorCode) {
                // A late failure after a success for this attempt is ignored. Otherwise the
                // usblogin password is cleared. Codes 0x1002 and 0x1001 lead to the no-device
                // screen, and any other code to the login tip.
                if (loginSuccessTime > loginStartTime) {
                    LogUtil.d(TAG, "old loginSuccessTime > loginStartTime");
                    return;
                }
                SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", "");
                mView.ErrorHandle(errorCode);
                if (errorCode == 0x1002 || errorCode == 0x1001) {
                    mView.showNoDevices();
                } else {
                    mView.showNoLoginRouterTips();
                }
            }
        });
    }


    /**
     * 获取路由器名称
     */
    @Override
    public String getSSId() {
        return ssid;
    }

    @Override
    public void logoutCloudAccount() {
        // The user name is captured before Utils.clearLoginAccountData runs, so the unregister
        // request can send it.
        String userName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");

        Utils.clearLoginAccountData();
        mRequestService.pushUnRegister(AuthAssignServerManager.AuthMode.VERSION_AUTH,
                userName, NetWorkUtils.getInstence().getPushToken(),
                "android", Utils.getLanguageAndLocation(),
                new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        LogUtil.e(TAG, "解绑成功");
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        SocketManagerAssignServer.getInstance().resetSocket();
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.e(TAG, "反注册失败");
                        // When unregistering fails, the cloud user name is copied under the
                        // log_out key. Both outcomes reset both sockets and fall back to a local
                        // link.
                        SharedPreferencesUtils.saveSharedPrefrences("log_out", "username",
                                SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username"));
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        SocketManagerAssignServer.getInstance().resetSocket();
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);

                    }
                });
    }

    /**
     * 计算目录大小，并加上Fresco缓存大小
     */
    @Override
    public Long getCacheSize(File file) {
        if (file == null) {
            return 0L;
        }
        long size = 0;
        // A zero length() skips listing, so only the Fresco size is counted. A null listing
        // returns 0 and leaves out Fresco too. Example: files of 100 and 200 bytes plus a
        // subfolder holding 50 give 350 plus the Fresco size.
        if (file.length() == 0) {
            size = 0;
        } else {
            File[] fileList = file.listFiles();
            if (fileList == null) {
                return 0L;
            }
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getDirSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        }
        size += getFrescoCatchSize();
        return size > 0 ? size : 0;
    }

    /**
     * Sums file lengths recursively. A directory that cannot be listed counts as 0.
     */
    private long getDirSize(File dir) {
        File[] list = dir.listFiles();
        if (list == null) {
            return 0;
        }
        long size = 0;
        for (File f : list) {
            size += f.isDirectory() ? getDirSize(f) : f.length();
        }
        return size;
    }

    @Override
    public boolean deleteFile(File dir) {
        // All three Fresco caches are cleared on every call, including each recursive call for a
        // subdirectory.
        Fresco.getImagePipeline().clearDiskCaches();
        Fresco.getImagePipeline().clearCaches();
        Fresco.getImagePipeline().clearMemoryCaches();
        if (dir == null) {
            return true;
        }
        boolean success = true;
        File[] children = dir.listFiles();
        if (children == null || children.length == 0) {
            return true;
        }
        for (int i = 0; i < children.length; i++) {
            if (children[i].isDirectory()) {
                // The delete runs before && success, so one failure does not skip the remaining
                // children. Subdirectories are emptied but not removed.
                success = deleteFile(children[i]) && success;
            } else {
                success = children[i].delete() && success;
            }
        }
        return success;
    }

    private long getFrescoCatchSize() {
        // Both disk caches are trimmed to their minimum before being measured, so the reported
        // size is the size after trimming.
        Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
        Fresco.getImagePipelineFactory().getSmallImageFileCache().trimToMinimum();
        long size = Fresco.getImagePipelineFactory()
                .getSmallImageFileCache().getSize()
                + Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        LogUtil.d("FrescoCathe:", "" + size);
        return size;
    }

}

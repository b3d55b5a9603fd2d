/*
 * Drives the main screen's connection flow to a router and runs cache housekeeping for the
 * settings page. Starting from start(), initConnectRouter fetches the device's basic info and
 * stores it in the NetWorkUtils singleton. It then routes the view to an EasyMesh, G0 or mesh
 * screen, shows bridge-mode tips, or continues. On a remote link it goes straight to
 * initSetupWizard; on a local link it chains initLogin, loginRoute and then initSetupWizard.
 * Paired timestamps let late failure callbacks be ignored once a newer success has been recorded,
 * and loginTryTimes limits automatic login retries.
 */
package com.obrelor.old.router.Anew.Main;

import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.ConnectErrTips.SetGuideConfigureEffectFragment;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.util.LanguageUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0117Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0402Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.File;

public class MainPresenter extends BaseModel implements MainContract.mainPresenter {

    private MainContract.mainView mView;
    /**
     * Holds the resource title until getWifiBasic returns a real SSID; getSsid returns whichever
     * value is current.
     */
    private String ssid = mApp.getResources().getString(R.string.home_tenda_router_title);

    /**
     * startTime/successTime and the login pair below mark the start of the latest request and its
     * success, so a failure callback can tell whether a success arrived after that start.
     */
    long startTime = 0;
    long successTime = 0;
    long loginStartTime = 0;
    long loginSuccessTime = 0;
    /**
     * Retry budget for loginRoute failures that occur while the login dialog is hidden; it is
     * reset to 3 only when a call finds it at 0.
     */
    int loginTryTimes = 3;

    public MainPresenter(MainContract.mainView view){
        mView = view;
    }

    @Override
    public void start() {
        // A non-empty "restart" flag is one-shot: it shows the try-connect view and is cleared, so
        // the next start() takes the auto-connect branch.
        if (SharedPreferencesUtils.getSharedPrefrences("SettingGuide","restart").equals("")){
            if (SetGuideConfigureEffectFragment.isCompleteAutoConnected)
                initConnectRouter();

        }else {
            mView.showTryConnectWifi();
            SharedPreferencesUtils.saveSharedPrefrences("SettingGuide","restart","");
        }

    }

    @Override
    public void pause() {
        mView.dissmissTips();
    }

    @Override
    public void initConnectRouter() {
        final String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");  //上一次成功连接的router的sn
        final String lastMeshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
        // With no network, no request is sent and connectError picks the no-device or offline view
        // from the saved sn alone.
        if (Utils.isNetworkAvailable(NetWorkUtils.getInstence().getMain())){
            startTime = System.currentTimeMillis();
            // Zeroing successTime makes successTime > startTime false until this attempt's
            // success, so a failure is reported unless a success was recorded after this start.
            successTime = 0;
            mRequestService.getSysBaisicInfo(new ICompletionListener() {
                //1.获取设备sn，版本信息等
                @Override
                public void onSuccess(BaseResult baseResult) {
                    // The language check reads the base info held before this response is stored
                    // below, so it uses the previously cached soft_ver.
                    if (LanguageUtils.isNeedChangeLanguage(NetWorkUtils.getInstence().getBaseInfo().soft_ver)){
                        mView.reloadActivity();
                        return;
                    }
                    successTime = System.currentTimeMillis();

                    final Protocal0100Parser parser = (Protocal0100Parser) baseResult;
                    LogUtil.d(TAG, "lastSn2 = " + lastSn + " sn2 = " + parser.sn+ " lastMeshId2 = " + lastMeshId + " MeshId2 = " + parser.mesh_id);
                    // Offline only when a previous sn exists, the new sn matches neither it nor
                    // the cached sn, and the mesh id gives no match. Example: lastSn "A", new sn
                    // "B", cached sn "A", lastMeshId "m1", new mesh_id "m2" gives offline; with
                    // new mesh_id "m1" it continues.
                    if (!TextUtils.isEmpty(lastSn) && (!parser.sn.equals(lastSn) && !parser.sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn)
                            && (TextUtils.isEmpty(lastMeshId) || !lastMeshId.equals(parser.mesh_id)))) {    //与上一次连接的sn不一致，且mesh_id也不一致
                        mView.showRouterOfflineTips();
                        return;
                    }

                    NetWorkUtils.getInstence().setBaseInfo(parser);

                    // The failover query runs alongside the rest of this flow; its callback
                    // refreshes the toolbox on its own.
                    if (NetWorkUtils.getInstence().isLteDev()){
                        getFailover();
                    }

                    if (EMUtils.goToEMMain()){
                        LogUtil.i("miyako","Main go to Easy");
                        mView.goToEasyMain(0);
                        return;
                    }

                    // When goToMain is true the G0 screen is opened without returning, the mesh
                    // check below is skipped, and the toolbox, SSID and mode handling still run.
                    if (Utils.goToMain()) {
                        LogUtil.i("skyHuang", "Main go to G0");
                        mView.goToG0Main(0);
                    }

                    if (Utils.goToMain()) {
                        LogUtil.i("skyHuang", "Main go to G0");
                    }
                    else if (Utils.isMeshDevices(parser)){
                        mView.goToMeshMain(0);
                        return;
                    }

                    mView.refreshToolBox();
                    setSsid();

                    LogUtil.e(TAG, "sn = " + parser.sn + " dev_mode=" + parser.dev_mode + " wifi_mode=" + parser.wifi_mode);
                    // The AP tip is set first and replaced by any wifi_mode 1–3 tip. Example:
                    // dev_mode 1 with wifi_mode 0 gives the AP tip; dev_mode 1 with wifi_mode 2
                    // gives the client tip; another non-zero wifi_mode keeps the AP tip or an
                    // empty string.
                    if (parser.wifi_mode != 0 || parser.dev_mode == 1) {
                        String msg = "";
                        if (parser.dev_mode == 1) //AP模式
                            msg = NetWorkUtils.getInstence().getMain().getString(R.string.router_toolbox_click_ap_tip);

                        switch (parser.wifi_mode) {
                            case 1:
                                msg = NetWorkUtils.getInstence().getMain().getString(R.string.router_mode_unsupport_wds_tip);
                                break;
                            case 2:
                                msg = NetWorkUtils.getInstence().getMain().getString(R.string.router_toolbox_client_tip);
                                break;
                            case 3:
                                msg = NetWorkUtils.getInstence().getMain().getString(R.string.router_toolbox_click_wisp_tip);
                                break;
                        }
                        mView.showBridgeModeTips(msg);
                    } else {
                        // On a non-local link the password-status request and initSetupWizard run
                        // without waiting on each other; only the local branch logs in first.
                        if (!NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) { //公网,共用此页面
                            mRequestService.requestPwdSta(new ICompletionListener() {
                                //获取路由器密码状态
                                @Override
                                public void onSuccess(BaseResult baseResult) {
                                    Protocal0402Parser parser = (Protocal0402Parser) baseResult;
                                    NetWorkUtils.getInstence().setPwdIsNone(parser.is_none);
                                }

                                @Override
                                public void onFailure(int andLinkErrorCode) {
                                    mView.ErrorHandle(andLinkErrorCode);

                                }
                            });
                            initSetupWizard();
                        } else {    //局域网，需先登录路由器
                            initLogin(parser.sn);
                        }
                    }

                }

                @Override
                public void onFailure(int andLinkErrorCode) {
                    // A success recorded after this attempt started means this failure belongs to
                    // an older request, so the error view is not shown.
                    if (successTime > startTime) {
                        LogUtil.d(TAG,"old successTime > startTime");
                        return;
                    }
                    mView.ErrorHandle(andLinkErrorCode);
                    connectError(lastSn);
                }
            });
        }else {
            connectError(lastSn);
        }
    }

    public void getFailover(){
        mRequestService.getFailover(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0117Parser parser = (Protocal0117Parser) result;
                // Only a failover value of exactly 1 counts as active; a failed query resets the
                // flag to false without refreshing the toolbox.
                NetWorkUtils.getInstence().isFailover = (parser.getFailover_message().getFailover() == 1 ? true : false);
                LogUtil.d(TAG,"get failover:" + NetWorkUtils.getInstence().isFailover);
                mView.refreshToolBox();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG,"get failover error:" + responseCode);
                NetWorkUtils.getInstence().isFailover = false;
            }
        });
    }

    /**
     * An empty saved sn means no router was ever stored by initSetupWizard, so "no devices" is
     * shown instead of the offline tip.
     */
    private void connectError(String lastSn){
        if (TextUtils.isEmpty(lastSn)) {  //从未绑定成功
            mView.showNodevices();
        } else {
            mView.showRouterOfflineTips();        //之前绑定成功过，应该是离线了
        }
    }



    private void setSsid(){
        mRequestService.getWifiBasic(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                try {
                    Protocal0501Parser parser = (Protocal0501Parser) baseResult;
                    // Five-GHz support is set only when exactly two Wi-Fi entries are returned;
                    // the SSID always comes from the first entry.
                    Constants.HAS_5G = parser.wifiDetail.length == 2;

                    ssid = parser.wifiDetail[0].ssid;
                    NetWorkUtils.getInstence().setmSsid(ssid);
                    mView.updateSsid(ssid);
                }catch (ClassCastException e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int andLinkErrorCode) {

                mView.ErrorHandle(andLinkErrorCode);

            }
        });
    }

    private void initLogin(final String sn){
        mRequestService.requestPwdSta(new ICompletionListener() {
            //获取路由器密码状态，无密码则以空密码登录，否则使用保存的密码登录
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0402Parser parser = (Protocal0402Parser) baseResult;
                NetWorkUtils.getInstence().setPwdIsNone(parser.is_none);
                // With no router password (is_none 1) an empty password is saved under this sn and
                // used; otherwise the password saved under the sn is tried.
                if (parser.is_none == 1) {
                    SharedPreferencesUtils.saveSharedPrefrences(
                            "login", sn, "");
                    loginRoute("");
                }else {
                    String pwd = SharedPreferencesUtils.getSharedPrefrences(
                            "login", sn);
                    loginRoute(pwd);
                }
            }

            @Override
            public void onFailure(int andLinkErrorCode) {
                // The stored password is still tried when the status query fails, and the error is
                // reported alongside.
                String pwd = SharedPreferencesUtils.getSharedPrefrences("login", sn);
                loginRoute(pwd);
                mView.ErrorHandle(andLinkErrorCode);
            }
        });
    }

    @Override
    public void loginRoute(final String pwd) {
        // Refills the budget only after it has run out, so recursive retries keep counting down.
        // Example: 3 → fail → retry, 2 → fail → retry, 1 → fail → retry, 0 → fail → no-login tips,
        // which makes four attempts in total.
        if (loginTryTimes == 0){
            loginTryTimes = 3;
        }
        loginStartTime = System.currentTimeMillis();
        loginSuccessTime = 0;

        mRequestService.requestLoginRouter("admin", pwd, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {

                NetWorkUtils.getInstence().setLoginSuccess(true);
                loginSuccessTime = System.currentTimeMillis();

                if (mView.getLoginDialogVisibile()) mView.dissmissLoginDialog();

                initSetupWizard();

                // Auto-binding is started only when the router reports the setup guide done;
                // initSetupWizard is called first either way.
                if (NetWorkUtils.getInstence().getBaseInfo().guide_done != 0)
                    //已完成设置向导，则自动绑定路由器
                    MainPresenterUtils.getInstence().autoBindNewRouter();

                // The password is saved under the sn in the current base info, which initLogin
                // later reads back for the same router.
                SharedPreferencesUtils.saveSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().sn, pwd);
                SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", pwd);
            }

            @Override
            public void onFailure(int andLinkErrorCode) {
                // Ignores a failure that arrives after a newer login attempt has already
                // succeeded.
                if (loginSuccessTime > loginStartTime) {
                    LogUtil.d(TAG,"old loginSuccessTime > loginStartTime");
                    return;
                }
                // The saved USB login password is cleared on each reported failure, before any
                // retry.
                SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", "");
                mView.ErrorHandle(andLinkErrorCode);
                // With the login dialog open the user is entering a password, so only a
                // wrong-password toast is shown and no retry is made.
                if (mView.getLoginDialogVisibile()) {
                    CustomToast.ShowCustomToast(R.string.error_login_pwd_tip);
                }else {
                    if (loginTryTimes > 0){
                        loginRoute(pwd);
                        loginTryTimes--;
                    }
                    else
                    mView.showNoLoginRouterTips();
                }
            }
        });
    }


    @Override
    public String getSsid() {
        return ssid;
    }

    /**
     * 保存当前设备信息，未完成设置向导时根据WAN口状态提示设置向导
     */
    public void initSetupWizard(){
        // Substitutes an empty parser so the sn, mesh_id and guide_done reads below have an object
        // to read.
        if (NetWorkUtils.getInstence().getBaseInfo()==null){
            NetWorkUtils.getInstence().setBaseInfo(new Protocal0100Parser());
        }
        // Persisting sn and mesh_id here supplies the lastSn/lastMeshId comparison in the next
        // initConnectRouter.
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", NetWorkUtils.getInstence().getBaseInfo().sn);
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", NetWorkUtils.getInstence().getBaseInfo().mesh_id);
        EMUtils.clearManagerEasyMesh();
        mView.isShowRadioGroup(0);
        if (NetWorkUtils.getInstence().getBaseInfo().guide_done == 0){    //未完成设置向导
            mRequestService.getWanInfo(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal0601Parser parser = (Protocal0601Parser) baseResult;
                    // The wizard tip gets true when the first WAN port reports state 0, and false
                    // when the WAN query fails.
                    mView.showSetupWizardTips(parser.getWanState(0).getSta() == 0);
                }

                @Override
                public void onFailure(int andLinkErrorCode) {
                    mView.showSetupWizardTips(false);
                    mView.ErrorHandle(andLinkErrorCode);
                }
            });
        }else {
            mView.initWanState();
        }
    }

    @Override
    public void logoutCloudAccount() {
        // Captured before the account data is cleared; it is sent with the push unregister request
        // and, on failure, saved under "log_out".
        String accountUrl = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");

        Utils.clearLoginAccountData();


        mRequestService.pushUnRegister(AuthAssignServerManager.AuthMode.VERSION_AUTH,
                accountUrl, NetWorkUtils.getInstence().getPushToken(), "android",
                Utils.getLanguageAndLocation(), new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        LogUtil.e(TAG, "解绑成功");
                        // Both outcomes reset the device and assign sockets and switch to the
                        // local link, so logout finishes locally even if unregistering fails.
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        SocketManagerAssignServer.getInstance().resetSocket();
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.e(TAG, "反注册失败");
                        SharedPreferencesUtils.saveSharedPrefrences("log_out",
                                "username", accountUrl);
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        SocketManagerAssignServer.getInstance().resetSocket();
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);

                    }


                });

    }

    /**
     * 计算指定目录及Fresco磁盘缓存的总大小
     */
    @Override
    public Long getCacheSize(File flie) {

        // Sums file sizes in the directory tree, then adds the Fresco disk caches; the result is
        // clamped so it is never negative.
        Long flieSize = 0l;

        if (flie == null) return flieSize;
        // A zero length reported by File.length() skips listing the directory, and a null listing
        // returns before the Fresco size is added.
        if (flie.length() != 0) {
            File[] flies = flie.listFiles();
            if (flies == null) return flieSize;

            for(int i = 0; i < flies.length; i++) {
                // Subdirectories are measured recursively by getDirSize; plain files add their
                // byte length.
                flieSize = flieSize + (flies[i].isDirectory() ? getDirSize(flies[i]) : flies[i].length()) ;
            }
        }

        flieSize += getFrescoCatchSize();


        return flieSize > 0 ? flieSize : 0;

    }

    /**
     * 清除Fresco缓存及指定目录下的文件
     */
    @Override
    public boolean deleteFile(File filepath) {

        // Fresco caches are cleared on every call, so each recursive call into a subdirectory
        // clears them again.
        Fresco.getImagePipeline().clearDiskCaches();
        Fresco.getImagePipeline().clearCaches();
        Fresco.getImagePipeline().clearMemoryCaches();

        // A null directory or one with no entries counts as success.
        if (filepath == null) return true;

        File[] files = filepath.listFiles();
        if (files == null || files.length == 0) return true;

        boolean flag = true;
        //获取文件夹下文件的个数
        int count = files.length;

        //循环删除里面文件
        for (int i = 0; i < count; i++) {
            File file = files[i];

            if (file.isDirectory()) {
                // Subdirectories are emptied recursively but not removed themselves. The delete
                // call comes before && so a failure earlier in the loop does not stop later files
                // from being deleted.
                flag = deleteFile(file) && flag;
            } else {
                flag = file.delete() && flag;
            }

        }
        return flag;

    }

    private long getDirSize(File dir) {
        long size = 0;
        // Mirrors the checks in getCacheSize: zero length or a null listing counts as size 0.
        if (dir.length() == 0) return size;
        File[] files = dir.listFiles();
        if (files == null) return size;
        for (File f : files) {
            size += f.isDirectory() ? getDirSize(f) : f.length();
        }
        return size;
    }

    private long getFrescoCatchSize() {

        // Trimming both caches to their minimum before reading sizes means measuring also shrinks
        // the caches.
        Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
        Fresco.getImagePipelineFactory().getSmallImageFileCache().trimToMinimum();

        long size = Fresco.getImagePipelineFactory().getSmallImageFileCache().getSize()+Fresco.getImagePipelineFactory().getMainFileCache().getSize();

        LogUtil.d("FrescoCathe:", size+"");
        return size;
    }


}

/*
 * Presenter for the main screen: it decides what the screen shows first, connects to the router,
 * logs in and finishes setup. start picks one of three paths. initConnectRouter fetches the
 * router's basic info and checks it against the SN and mesh id saved last time. It then opens one
 * of several main screens or continues to initLogin. initLogin reads the password state and picks
 * credentials for loginRoute, which saves login entries and calls initSetupWizard. Most of the
 * state lives in NetWorkUtils' shared base info and in the "login" preferences, which these
 * methods write and later read back.
 */
package com.obrelor.old.router.Anew.G0.G0Main;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.Mesh.QR.IScanModuleCallBack;
import com.obrelor.old.router.Anew.Mesh.QR.QrScan;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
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

public class G0MainPresenter extends BaseModel implements G0MainContract.g0MainPresenter {

    private G0MainContract.g0MainView mView;
    /**
     * Read once from a string resource when the presenter is built; nothing here changes it, so
     * getSsid always returns this title.
     */
    private String ssid = mApp.getResources().getString(R.string.common_home_deafult_title);

    public G0MainPresenter(G0MainContract.g0MainView mView) {
        this.mView = mView;
    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {
        // The delete-all flag only wins on a cloud direct link, and it is cleared so the next
        // start does not show the no-devices view again; otherwise local router selection comes
        // first, and connecting happens only if the view asks for it.
        if (G0MainActivity.delAllNode && NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK)) {
            G0MainActivity.delAllNode = false;
            mView.showNodevices();
        } else if (G0MainActivity.showSlectLocalRouter) {
            mView.showLocalRouters();
        } else if (mView.shouldInitConnectRouter()) initConnectRouter();
    }

    /**
     * Shared by the request callbacks below: initConnectRouter stamps startTime, a success stamps
     * successTime, and onFailure compares the two.
     */
    long startTime = 0l, successTime = 0l;

    @Override
    public void initConnectRouter() {
        // These are the SN and mesh id that initSetupWizard saved after the last successful
        // connection; an empty SN means none was saved.
        final String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
        final String lastMeshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
        startTime = System.currentTimeMillis();
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0100Parser baseResult = (Protocal0100Parser) result;
                successTime = System.currentTimeMillis();
                LogUtil.d("jiang", "lastSn = " + lastSn + " sn = " + baseResult.sn + " lastMeshId = " + lastMeshId + " MeshId = " + baseResult.mesh_id);
                // snChanged is true only when an SN was saved before and the router now answering
                // reports a different one.
                boolean snChanged = !TextUtils.isEmpty(lastSn) && !baseResult.sn.equals(lastSn);
                // The router is accepted if the SN is unchanged, matches the SN already in base
                // info, or shares the saved mesh id. Example: saved SN "A", reported "B", base
                // info SN "A", no saved mesh id gives acceptance through the second test; with
                // base info SN "C" it falls to the offline tips.
                if (!snChanged || baseResult.sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn) || (!TextUtils.isEmpty(lastMeshId) && lastMeshId.equals(baseResult.mesh_id))) {
                    //获取当前路由器的信息
                    NetWorkUtils.getInstence().setBaseInfo(baseResult);
                    //判断当前设备是否为mesh设备
                    if (EMUtils.goToEMMain()) {
                        // The EasyMesh screen returns at once, so no wizard or login step runs for
                        // it.
                        LogUtil.i("miyako", "G0Main go to easy main");
                        mView.goToEasyMain(null);
                        return;
                    } else if (!Utils.goToMain()) {
                        // The mesh branch has no return, so it falls through to the wizard and
                        // login steps below, while the old main screen returns here.
                        if (Utils.isMeshDevices(baseResult)) {
                            mView.goToMeshMain(null);
                        } else {
                            LogUtil.i("skyHuang", "G0Main go to old main");
                            mView.goToOldMain(null);
                            return;
                        }
                    }
                    LogUtil.e("basicInfo.dev_mode", "" + baseResult.dev_mode);
                    //设备未进行过魔杖配置，则弹出魔杖配置提示框
                    if (!NetWorkUtils.getmLinkType().equals(Constants.LinkType.LOCAL_LINK)) {
                        initSetupWizard();
                    } else {
                        // Before login, tips appear only for a Go device whose guide is not done;
                        // initSetupWizard may still show them again after login.
                        if (baseResult.guide_done == 0) {
                            if (Utils.isGoDevice(baseResult)) {
                                mView.showSetupWizardTips(false);
                            }
                        }
                        initLogin(baseResult.sn, false);
                    }
                } else {
                    mView.showRouterOfflineTips();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // If a success already arrived after this attempt started, a late failure is
                // dropped so it cannot override the screen that success chose.
                if (successTime > startTime) {
                    LogUtil.d("jiang", "successTime > startTime");
                    return;
                }
                mView.ErrorHandle(errorCode);
                connectError(lastSn);
            }
        });

    }

    /**
     * A failed first request shows no devices when no router was ever saved, and the offline tips
     * when one was.
     */
    private void connectError(String lastSn) {
        //初始化请求路由器基本信息失败
        if (TextUtils.isEmpty(lastSn)) {
            mView.showNodevices();
        } else {
            //显示上次路由器不在线的提示
            mView.showRouterOfflineTips();
        }
    }


    @Override
    public void initLogin(final String sn, final boolean isGoQr) {
        //获取当前路由器的登录状态
        mRequestService.requestMeshPwdSta(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2400Parser parser = (Protocal2400Parser) result;
                // The state is stored globally before the switch, and each case then picks an
                // account and password for loginRoute.
                NetWorkUtils.getInstence().setPwdIsNone(parser.sta);
                switch (parser.sta) {
                    case 0:
                        // State 0 logs in as admin with an empty password and first writes the SN
                        // under its own key, the entry case 1 later reads as a password.
                        SharedPreferencesUtils.saveSharedPrefrences("login", sn, sn);
                        //进行登录
                        loginRoute(sn, parser.sta, "admin", "", false);
                        break;
                    case 1:
                        //使用本地保存的账号密码登录
                        loginRoute(sn, parser.sta, "admin", SharedPreferencesUtils.getSharedPrefrences("login", sn), false);
                        break;
                    case 2:
                        //使用路由器账号登录
                        String encodeStr = NetWorkUtils.getInstence().getUserName();
                        // State 2 uses the MD5 of the stored user name as the account with an
                        // empty password.
                        loginRoute(sn, parser.sta, Utils.convertToMd5String(encodeStr), "", false);
                        break;
                    case 3:
                        // State 3 either scans a QR code for the password or falls back to
                        // passwords stored under the SN or mesh id.
                        if (isGoQr) {
                            //使用二维码扫描登录
                            QrScan.getInstance().launchScan((Context) mView, new IScanModuleCallBack() {
                                @Override
                                public void OnReceiveDecodeResult(Context context, String result) {
                                    LogUtil.d("Kami"," ppy-test-qr received");
                                    String qrString = "";
                                    // Three formats are tried in order. "SN=abc&SS..." gives
                                    // "abc", and "...SN:abc;SSID:..." gives "abc" using the last
                                    // markers. Any other text gives what follows the last ';', or
                                    // the whole string when there is none, since lastIndexOf
                                    // returns -1.
                                    if (result.contains("SN=") && result.contains("&SS")) {
                                        qrString = result.substring(result.indexOf("SN=") + 3, result.indexOf("&SS"));
                                    } else if(result.contains("SN:") && result.contains(";SSID:")){
                                        qrString = result.substring(result.lastIndexOf("SN:") + 3, result.lastIndexOf(";SSID:"));
                                    }  else{
                                        qrString = result.substring(result.lastIndexOf(";") + 1);
                                    }
                                    LogUtil.d("Kami", "------->QR pwd parsed");

                                    // Exceptions thrown while starting the login are only logged,
                                    // so a bad scan leaves the screen as it is.
                                    try {
                                        //使用扫描得到的密码登录
                                        loginRoute(sn, parser.sta, "", qrString, isGoQr);
                                    } catch (Exception e) {
                                        LogUtil.d("jiang", "数据格式错误");
                                    }
                                }
                            });
                        } else {
                            //读取本地保存的登录密码
                            String key = SharedPreferencesUtils.getSharedPrefrences("login", sn);
                            if (TextUtils.isEmpty(key)) {
                                // With nothing stored under the SN, the entry stored under the
                                // current mesh id is tried; loginRoute writes that entry after a
                                // successful login.
                                key = TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().mesh_id)
                                        ? key
                                        : SharedPreferencesUtils.getSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().mesh_id);
                                if (!TextUtils.isEmpty(key)) {
                                    loginRoute(sn, parser.sta, "", key, false);
                                } else {
                                    //显示无法获取到登录信息的提示
                                    mView.showNoLoginRouterTips();
                                }
                            } else {
                                loginRoute(sn, parser.sta, "", key, false);
                            }
                        }
                        break;
                    default:
                        // Unknown states log in as admin with whatever is stored under the SN.
                        loginRoute(sn, parser.sta, "admin", SharedPreferencesUtils.getSharedPrefrences("login", sn), false);
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // With the state unknown, -1 is passed, so a failed login here shows no devices
                // rather than the no-login tips.
                loginRoute(sn, -1, "admin", SharedPreferencesUtils.getSharedPrefrences("login", sn), false);
                mView.ErrorHandle(errorCode);
            }
        });
    }

    @Override
    public void loginRoute(final String sn, final int pwdType, String account, String pwd, final boolean isQrScan) {
        mRequestService.requestMeshLoginRouter(account, pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                //根据路由器情况来初始化魔杖配置
                initSetupWizard();
                //自动绑定路由器
                if (pwdType != 2 && NetWorkUtils.getInstence().getBaseInfo().guide_done !=0) {
                    MainPresenterUtils.getInstence().autoBindNewRouter();
                }
                //登录成功后做本地保存
                SharedPreferencesUtils.saveSharedPrefrences("login", sn, sn);
                // The mesh id entry is written only when the SN matches the current base info and
                // a mesh id exists, giving case 3 its fallback key.
                if (sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn) && !TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().mesh_id)) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().mesh_id, NetWorkUtils.getInstence().getBaseInfo().sn);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                ((BaseActivity) mView).hideLoadingDialog();
                mView.ErrorHandle(errorCode);
                // These two codes always show no devices; other failures toast when the login came
                // from a QR scan, then show the no-login tips for state 3 and no devices
                // otherwise.
                if (errorCode == 4098 || errorCode == 4097) {
                    mView.showNodevices();
                } else {
                    if (isQrScan) {
                        CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
                    }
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
    public void logoutCloudAccount() {
        // The user name is read before clearLoginAccountData runs and is passed to the unregister
        // call.
        String userName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
        Utils.clearLoginAccountData();
        // 解绑
        mRequestService.pushUnRegister(AuthAssignServerManager.AuthMode.VERSION_AUTH, userName, NetWorkUtils.getInstence().getPushToken(),
                "android", Utils.getLanguageAndLocation(), new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        LogUtil.e(TAG, "解绑成功");
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        SocketManagerAssignServer.getInstance().resetSocket();
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.e(TAG, "反注册失败");
                        // Only the failure path keeps the user name under "log_out". Both paths
                        // then reset both sockets and switch back to a local link.
                        SharedPreferencesUtils.saveSharedPrefrences("log_out", "username", userName);
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        SocketManagerAssignServer.getInstance().resetSocket();
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                    }
                });
    }

    @Override
    public boolean deleteFile(File file) {
        // All three Fresco caches are cleared on every call, even when file is null.
        Fresco.getImagePipeline().clearDiskCaches();
        Fresco.getImagePipeline().clearCaches();
        Fresco.getImagePipeline().clearMemoryCaches();

        // Null, a plain file (listFiles gives null) and an empty directory all return true; only
        // files are deleted, so directories, including this one, remain.
        if (file == null) return true;
        boolean flag = true;
        File[] childFiles = file.listFiles();
        if (childFiles == null || childFiles.length == 0) {
            return true;
        }
        for (int i = 0; i < childFiles.length; i++) {
            if (childFiles[i].isDirectory()) {
                // Any failed entry makes the result false.
                flag &= deleteFile(childFiles[i]);
            }else {
                // The loop keeps deleting after a failure. Example: two files where the first
                // fails still tries the second and returns false.
                flag &= childFiles[i].delete();
            }
        }
        return flag;
    }


    /**
     * Called from initConnectRouter on links other than local and from loginRoute on success; the
     * SN and mesh id saved here are what initConnectRouter compares next time.
     */
    public void initSetupWizard() {
        ((BaseActivity) mView).hideLoadingDialog();
        //登录成功后做本地保存
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", NetWorkUtils.getInstence().getBaseInfo().sn);
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", NetWorkUtils.getInstence().getBaseInfo().mesh_id);
        EMUtils.clearManagerEasyMesh();
        mView.showBottomLayout();
        mView.showMeshHomePage();
        if(NetWorkUtils.getInstence().getBaseInfo() == null){
            NetWorkUtils.getInstence().setBaseInfo(new Protocal0100Parser());
        }
        // The wizard tips show only when the guide is not done and Utils.goToMain allows it;
        // otherwise the WAN switch is set up.
        if (NetWorkUtils.getInstence().getBaseInfo().guide_done == 0 && Utils.goToMain()) {
            // 未初次配置则显示初次配置
            mView.showSetupWizardTips(false);
        } else {
            //初始化wan口状态-开关按钮
            mView.initWanState();
        }
    }

}

/*
 * Decides where the app goes at startup. onCreate loads saved cloud credentials into AppState and
 * sets the autoLogin and hasCredentials fields. It then either authenticates against the cloud
 * host or, with no network, posts messages straight to the handler. The authentication result
 * leads to probeRouter or checkUpdate, which open setup screens or check firmware and post what 5
 * or 6 to handler. The handler turns those codes into the login or main screen. routeAfterLogin
 * and checkCloudAccount form a second path that picks a cloud or local link before probing the
 * router.
 */
package com.obrelor.router.app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.auth.AuthManager;
import com.obrelor.router.app.auth.AuthType;
import com.obrelor.router.app.config.AppConstants;
import com.obrelor.router.app.link.LinkType;
import com.obrelor.router.app.core.model.RouterInfo;
import com.obrelor.router.app.util.AppConfig;
import com.obrelor.router.app.manager.SessionManager;
import com.obrelor.router.app.network.NetworkHelper;
import com.obrelor.old.router.service.ConnectionService;
import com.obrelor.router.app.service.PushService;
import com.obrelor.router.app.upgrade.TenApplication;
import com.obrelor.router.app.util.AppManager;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ErrCodeUtils;
import com.obrelor.router.app.util.ConfigLoader;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.app.util.ToastUtil;

import java.util.HashMap;

public class SplashCopyActivity extends BaseActivity {
    Dialog waitDialog;
    AppConfig routerManager;
    /**
     * True when onCreate finds both a saved cloud username and a saved cloud password. Handler
     * case 6 reads this field, not the parameter of startLogin or routeAfterLogin, and checkUpdate
     * passes it to the upgrade prompt.
     */
    boolean autoLogin = false;
    /**
     * Starts true and is cleared in onCreate when no saved cloud credentials exist.
     * authenticateCloud then sends the user to the login screen through message 6 instead of
     * checking the router.
     */
    private boolean hasCredentials = true;
    
    /**
     * Created without a Looper, so it binds to the looper of the thread that builds the activity,
     * and its cases run there even when the message comes from a network callback. Message 6 opens
     * the cloud login unless autoLogin is set, 5 opens the main screen, and LOGIN_FIRST only
     * finishes.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 6:
                // Both 5 and 6 close the guide screen first, when it is open.
                if (GuideActivity.getInstance() != null) GuideActivity.getInstance().finish();
                // When autoLogin is true, case 6 only closes the guide: no screen is started and
                // the splash is not finished.
                if(!autoLogin){
                    SplashCopyActivity.this
                            .startActivityForResult(new Intent(
                                    SplashCopyActivity.this,
                                    CloudLogin2Activity.class),
                                    ActivityResultCode.LOGIN_FIRST);
                    finish();
                }
                break;
            case 5:

                LogUtil.d("autroLogin", "跳到登录");
                 
                if (GuideActivity.getInstance() != null) GuideActivity.getInstance().finish();
                // obj is only set by autoLoginLocal, which passes true. Messages sent with
                // sendEmptyMessage carry a null obj, which this comparison treats as false.
                final boolean autologinflag = Boolean.TRUE.equals(msg.obj);
                // With a false flag the splash finishes after starting the main screen. With true
                // it starts the same screen but stays in the back stack.
                if (!autologinflag) {
                    SplashCopyActivity.this
                            .startActivityForResult(new Intent(
                                    SplashCopyActivity.this,
                                    MainActivityTwo.class),
                                    ActivityResultCode.LOGIN);
                    finish();
                    
                }else{
                    SplashCopyActivity.this
                    .startActivityForResult(new Intent(
                            SplashCopyActivity.this,
                            MainActivityTwo.class),
                            ActivityResultCode.LOGIN);
                }
                
                break;
            case ActivityResultCode.LOGIN_FIRST:
                finish();
                break;
            }

        };
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Asks the router for its state. A null reply shows a generic error and stops; a reply without
     * a router opens the guide; one that needs activation opens the cable setup. Only a ready
     * router goes on to checkUpdate.
     */
    final void probeRouter() {
        RouterApi.probe(new RouterApi.HandleProbeContinue() {
            @Override
            public void onHandleProbeContinue(RouterInfo rinfo) {
                if (rinfo == null) {
                    ToastUtil.show(getApplicationContext(), R.string.common_err);
                } else {
                    if (!rinfo.getHas_router()) {
                        startActivity(new Intent(SplashCopyActivity.this,
                                GuideActivity.class));
                    } else if (rinfo.getNeed_active()) {
                        // 需要激活
                        startActivity(new Intent(SplashCopyActivity.this,
                                CableConnectionActivity.class));
                    } else {
                        checkUpdate();
                    }
                }
            }
        });
    }

    /**
     * @param sn 当前sn是否在云端有绑定
     */
    private void checkCloudAccount(String sn) {
        // Stored before the request, so the serial is in AppState whatever the reply.
        AppState.setSn(sn);
        RouterApi.checkCloudBinding(sn, new RouterApi.HandleCheckCloudAccount() {
            @Override
            public void onHandleCheckCloudAccount(HashMap<String, String> result) {
                // The reply map is expected to carry a result code string: 0 means bound and also
                // supplies the username, and 2002 means unbound. Any other code must parse as an
                // integer for the error toast. Every branch, a null map included, ends in
                // startLogin, which calls routeAfterLogin again.
                if (result != null) {
                    if (result.get("result").equals("0")) {// 已绑定
                        AppConstants.cloundUsrName = result.get("username");
                        startLogin(true);
                    } else if (result.get("result").equals("2002")) {// 未绑定
                        // 没绑定到云端账户
                        startLogin(false);
                    }
                    else {
                        ToastUtil.show(context,
                                ErrCodeUtils.getCodeError(Integer.valueOf(result
                                        .get("result"))));
                        startLogin(false);
                    }
                } else {// api 返回null
                    startLogin(false);
                }
            }
            @Override
            public void onHandleCheckCloudAccountFailed(String msg) {
                // A transport failure only shows a toast; no message is posted and no login is
                // started.
                ToastUtil.show(SplashCopyActivity.this, R.string.api_failed);
            }
        });
    }

    /**
     * Chooses the link used next. A saved cloud password plus a stored router serial, with
     * autoLogin false, authenticates the cloud account and then checks whether that serial is
     * bound. Otherwise it switches to a local link at the gateway address, resets the session and
     * probes the router. Example: autoLogin true always takes the local branch, whatever is saved.
     */
    private void routeAfterLogin(boolean autoLogin) {
        SharedPreferences login_sp2 = getSharedPreferences("cloud_login", 0);
        final String username2 = login_sp2.getString("username", "");
        final String password2 = login_sp2.getString("password", "");

        SharedPreferences sp_login = getSharedPreferences("login", 0);
        String sn = sp_login.getString("sn", "");

        waitDialog = DialogUtil.createWaitDialog(SplashCopyActivity.this,
                getString(R.string.bind_router_wait));

        LogUtil.d("AuthSuccess",autoLogin+"");
        if (!TextUtils.isEmpty(password2)
                && !TextUtils.isEmpty(sn) && !autoLogin) {//自动登录的时候，将不会云端验证,改为走路由器
            // 登录了云端账户，
            AppState.setHost("cloud.example");
            AppState.port = 1821;
            AppState.setUsername(username2);
            AppState.setPassword(password2);
            AuthManager.getInstance().auth(AuthType.CLOUD_ACCOUNT_AUTH, new AuthManager.HandleAuthSuccess() {
                @Override
                public void onHandleAuthSuccess(String authkey) {
                    // sn is captured by the callback, so the serial read above is the one checked
                    // once cloud authentication succeeds.
                    checkCloudAccount(sn);
                }
            });
        } else {
            AppState.linkType = LinkType.LOCAL_LINK;
            AppState.host =(NetworkHelper.getGatewayAddress(context));
            AppState.port = 9000;
            SessionManager.getInstance().reset();
            probeRouter();
        }
    }

    /**
     * Reads firmware info and decides whether the app supports this hardware. A null reply or a
     * missing softver posts 5 directly. Otherwise the configured name is adjusted and must contain
     * the model derived from hardver, or a toast ends the flow with nothing posted. A current
     * firmware posts 6, and an older one shows the upgrade prompt, whose callback posts 5.
     */
    final void checkUpdate() {
        RouterApi.getFirmwareInfo(new RouterApi.HandleUpdate() {
            @Override
            public void onHandleUpdate(HashMap<String, Object> result) {
                if (result != null) {
                    String softver = (String) result.get("softver");
                    if (softver != null) {
                        String hardver = (String) result.get("hardver");
                        String hardwareModel = AppUtils.getHardwareModel(hardver);
                        // Example: a configured name A7-W08 with hardver ending in v1.0 (W08)
                        // becomes A7-W08v1.0.0. A name X-W08 becomes X-W08(CN).0, and a name
                        // without W08 just gets .0 appended.
                        String hardverAsName = AppConstants.HARDWARE_SOFTWARE_VERSION;
                        if (hardverAsName.contains("A7")
                                && hardverAsName.endsWith("W08")
                                && hardver.endsWith("v1.0 (W08)")) {
                            hardverAsName += "v1.0";
                        } else if (hardverAsName.contains("W08")) {
                            hardverAsName += "(CN)";
                        }
                        hardverAsName += ".0";
                        // A plain substring test, so a model that appears anywhere in the adjusted
                        // name passes.
                        if (!hardverAsName.contains(hardwareModel)) {
                            ToastUtil.show(getApplicationContext(), R.string.hw_not_support);
                        } else {
                            if (AppUtils.isLatestVersion(softver)) {
                                handler.sendEmptyMessage(6);
                            } else {
                                AppUtils.upgradeConfirm(
                                        SplashCopyActivity.this, result,
                                        autoLogin, true,
                                        new AppUtils.DoWhatAfterUpgrade() {
                                            @Override
                                            public void doSomething(Object obj) {
                                                // Every branch of this callback ends in message 5.
                                                // When isV2OrLater rejects softver it also sets
                                                // needSecondLogin, and the vendor logo decides
                                                // whether the link is switched to local first.
                                                if (AppConstants.isV2OrLater(softver)) {
                                                    handler.sendEmptyMessage(5);
                                                } else {
                                                    AppConstants.needSecondLogin = true;
                                                    String productName = AppConstants.ROUTER_VENDOR_LOGO;
                                                    // The text after the first V must parse as a float.
                                                    // Example: a logo string R-V1.5 gives 1.5, below
                                                    // 2.0, so 5 is posted with the link left as is.
                                                    // R-V2.1 first sets a local link on port 9000 and
                                                    // resets the session.
                                                    if (!TextUtils.isEmpty(productName)
                                                            && productName.contains("V")
                                                            && Float.valueOf(productName
                                                                    .substring(productName
                                                                            .indexOf("V") + 1)) < 2.0) {
                                                        handler.sendEmptyMessage(5);
                                                    } else {
                                                        AppState.linkType = LinkType.LOCAL_LINK;
                                                        AppState.port = 9000;
                                                        SessionManager.getInstance().reset();
                                                        handler.sendEmptyMessage(5);
                                                    }
                                                }
                                            }
                                        }, new AppUtils.DoWhatAfterWaikLeUpgrade() {
                                            @Override
                                            public void doSomething() {
                                                // shouldShowRequestPermissionRationale returns true
                                                // when the storage permission was denied before but
                                                // may still be requested. It returns false when the
                                                // permission was never requested or was denied
                                                // permanently, so each case gets its own toast.
                                                boolean result = ActivityCompat.shouldShowRequestPermissionRationale(SplashCopyActivity.this,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                if (result) {
                                                    ToastUtil.show(getApplicationContext(), R.string.no_permission_apply_upgrade);
                                                } else {
                                                    ToastUtil.show(getApplicationContext(), R.string.disable_to_apply_upgrade_needpermission);
                                                }
                                            }
                                        });
                            }
                        }
                    } else {
                        handler.sendEmptyMessage(5);
                    }

                } else {
                    handler.sendEmptyMessage(5);
                }
            }
        });

    }

    /**
     * @param autoLogin 是否已保存云端账户
     */
    private void authenticateCloud(boolean autoLogin) {
        // Authentication goes to the cloud host. Saved credentials select account authentication;
        // otherwise only a version check is made.
        AppState.setHost("cloud.example");
        AppState.port = 1821;
        AuthType authType = autoLogin ? AuthType.CLOUD_ACCOUNT_AUTH
                : AuthType.VERSION_AUTH;
        RouterApi.auth(authType, new AuthManager.HandleAuthSuccess() {
            @Override
            public void onHandleAuthSuccess(String authkey) {
                // Timeout, closed and failed replies go to checkUpdate, while any other key goes
                // to probeRouter. In both cases a user without saved credentials is sent to the
                // login screen through message 6 instead.
                switch (authkey) {
                case AuthManager.AUTH_TIMEOUT:
                case AuthManager.AUTH_NOT_OPEN:
                case AuthManager.AUTH_FAILED:
                    if (hasCredentials) {// 非首次进入
                        checkUpdate();
                    } else {
                        handler.sendEmptyMessage(6);
                    }
                    break;
                default:
                    if (hasCredentials) {// 非首次进入
                        probeRouter();
                    } else {
                        handler.sendEmptyMessage(6);
                    }
                    break;
                }
            }
        });
    }

    /**
     * Logs in to the router as admin with the locally remembered password when the remember flag
     * is set. A non-empty session id is stored and message 5 is posted with obj true, so the main
     * screen opens without finishing the splash.
     */
    final void autoLoginLocal() {
        SharedPreferences sp_login = getSharedPreferences("login", 0);
        final boolean autologinflag = sp_login.getBoolean("remember", false);
        String password = sp_login.getString("password", "");
        if (!autologinflag) {
            handler.sendEmptyMessage(0);
        } else {
            RouterApi.login("admin",
                    password, new RouterApi.HandleAuth() {
                        @Override
                        public void onHandleAuthSuccess(String sessionid) {
                            if (!TextUtils.isEmpty(sessionid)) {
                                AppState.sessionId = (sessionid);
                                Message message = handler.obtainMessage();
                                message.obj = autologinflag;
                                message.what = 5;
                                handler.sendMessage(message);

                            } else {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    });
        }
    }

    /**
     * Message 6 is queued rather than handled inline, so on the main thread routeAfterLogin starts
     * before case 6 runs. The parameter shadows the field, so case 6 still checks the autoLogin
     * field set in onCreate.
     */
    final void startLogin(boolean autoLogin) {
        handler.sendEmptyMessage(6);
        routeAfterLogin(autoLogin);
    }

    @Override
    public void onBackPressed() {
        AppManager.exitApp();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 加载说明页
        setContentView(R.layout.activity_splash);
        com.umeng.analytics.MobclickAgent.onResume(this);
        // 初始化
        TenApplication app = TenApplication.getInstance();
        // A new empty RouterInfo is handed to the application object each time this screen is
        // created, before super.onCreate runs.
        RouterInfo rinfo = new RouterInfo();
        app.setRouterInfo(rinfo);
        super.onCreate(savedInstanceState);

        startService(new Intent(this, ConnectionService.class));
        startService(new Intent(this, PushService.class));
        AppConstants.globalValues = ConfigLoader.load(context);

        SharedPreferences login_sp = getSharedPreferences("cloud_login", 0);
        routerManager = TenApplication.getInstance().getAppConfig();

        final String username = login_sp.getString("username", "");
        final String password = login_sp.getString("password", "");

        // Both saved cloud fields must be non-empty to count as saved credentials; having only one
        // clears hasCredentials.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {//云端记录
            AppState.setUsername(username);
            AppState.setPassword(password);
            autoLogin = true;
        } else {
            hasCredentials = false;
            autoLogin = false;
        }

        // Without a network no authentication happens, and 6 and 5 are posted and handled in that
        // order. A user without saved credentials gets the cloud login started and then the main
        // screen, while a user with saved credentials only gets the main screen.
        if (AppUtils.isNetworkAvailable(context)) {
            authenticateCloud(autoLogin);
        } else {
            handler.sendEmptyMessage(6);
            handler.sendEmptyMessage(5);
        }
    }

}

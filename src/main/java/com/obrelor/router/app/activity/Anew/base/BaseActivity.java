/*
 * Base for the app's screens. On creation it registers the activity in ActivityStackManager, takes
 * the shared application and request service, builds the loading and saving dialogs and then calls
 * the subclass's initPresenter; resume and pause drive the presenter's start and pause and the
 * isContinueSend flag. The two dialogs are hidden by the caller or by a shared 20-second timer.
 * When the router may have changed, reFreshActivity checks its serial or mesh id, falls back to
 * reaching it through the cloud account, and on failure returns to the registered main screen.
 */
package com.obrelor.router.app.activity.Anew.base;

import com.obrelor.old.router.Anew.base.BasePresenter;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.G0.adapter.BottomChoiceDialogAdapter;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshRouters.MeshRoutersActivity;
import com.obrelor.router.app.cons.CrashHandler;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.old.router.service.ConnectionService;
import com.obrelor.old.router.service.JobConnectionService;
import com.obrelor.old.router.util.LanguageUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.DevicesICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Desc: all the Activities should extend me
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    public Context mContext;
    /** The same activity as mContext, under the name the older screens read. */
    protected Context context;
    /**
     * Created by the subclass in initPresenter; it may stay null, which onResume and onPause allow
     * for.
     */
    public T presenter;
    /**
     * 。。发送数据的loading
     */
    protected Dialog mLoadingDialog;
    /**
     * 。。保存数据的loading
     */
    protected Dialog mSaveDialog;
    /**
     * 。。建立连接，是否继续向UI发送数据的标志
     */
    protected boolean isContinueSend;

    /**
     * Cleared by hideLoadingDialog and read by the delayed show in showLoadingDialog, so a hide
     * that comes before the 200 ms delay ends keeps the dialog from appearing.
     */
    public boolean isShowLoading = true;

    /**
     * Android日志输出的标签
     */
    public final String TAG = this.getClass().getSimpleName();
    protected TenApplication mApp;
    private WifiManager.MulticastLock multicastLock;
    /**
     * Requested together in requestLocationPermissions whenever either of the two is missing.
     */
    private String[] premissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Request code for the sign-in screen started by signIn; its result comes back to
     * onActivityResult under this code.
     */
    public static final int RC_GET_TOKEN = 9002;

    private GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void attachBaseContext(Context newBase) {

        // The activity runs on the context that LanguageUtils returns, so every resource lookup
        // goes through it; the log records the default locale at that point.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase));

        LogUtil.i("LanguageUtils","attachBaseContext locale getDefault=" + Locale.getDefault());

    }

    protected IRequestService mRequestService;
    /**
     * Called from onCreate only after mRequestService, the contexts and both dialogs are set, so
     * the presenter a subclass builds here can already use them.
     */
    protected abstract void initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashHandler.getInstance().getAllLog();
        LogUtil.i(TAG, "Activity onCreate:" + getClass().getName());
        ActivityStackManager.add(this);                    //把所有的activity放在一个栈中
        mApp = TenApplication.getApplication();
        mRequestService = NetWorkUtils.getInstence().getmRequestManager();
        mContext = BaseActivity.this;
        context = mContext;
        // Each dialog is built once per activity and reused by the show and hide methods below;
        // both need the activity, so they are built after mContext is set.
        mLoadingDialog = LoadingDialog.CreateLoadingDialog(this, getString(R.string.common_loading_wait));
        mSaveDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_saving_wait));

        initPresenter();

        // Needs mApp, set above, to reach the Wi-Fi service; only some screens actually take the
        // lock.
        allowMulticast();

        // 系统开启自动填充时，让整个页面不参与自动填充
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AutofillManager autofillManager = getSystemService(AutofillManager.class);
            // requireNonNull throws if the system returns no AutofillManager.
            if (Objects.requireNonNull(autofillManager).isEnabled()) {
                getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
        }
    }

    /**
     * 显示加载提示
     */
    public void showLoadingDialog() {
        isShowLoading = true;
        // The dialog appears only if the request is still running after 200 ms. For example, show
        // at 0 ms and hide at 120 ms sets isShowLoading to false, so the timer firing at 200 ms
        // shows nothing.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!BaseActivity.this.isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing() && isShowLoading) {
                            mLoadingDialog.show();
                        }
                    }
                });
        // Every call also arms a 20 s timeout that hides both dialogs, so a lost response cannot
        // leave the screen blocked. A new call cancels the earlier timer.
        delayDissmis();
    }

    /**
     * 加载完成隐藏
     */
    public void hideLoadingDialog() {
        isShowLoading = false;
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !BaseActivity.this.isFinishing()) {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached; the exception is swallowed so that hiding never ends the screen.
            try {
                mLoadingDialog.dismiss();

            } catch (IllegalArgumentException e) {
            }

        }
    }

    /**
     * 显示正在保存的提示
     */
    public void showSaveDialog() {
        // Unlike the loading dialog, the save dialog shows at once, and the 20 s timeout is armed
        // only when the dialog was not already showing.
        if (!BaseActivity.this.isFinishing()) {
            if (mSaveDialog != null && !mSaveDialog.isShowing()) {
                mSaveDialog.show();
                delayDissmis();
            }
        }
    }

    /**
     * 隐藏正在保存的提示
     */
    public void hideSaveDialog() {
        if (mSaveDialog != null && mSaveDialog.isShowing() && !BaseActivity.this.isFinishing()) {
            try {
                mSaveDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * 是否正在保存
     */
    public boolean isSaving() {
        // True only while the save dialog is on screen and the activity is not finishing.
        if (!isFinishing() && mSaveDialog != null && mSaveDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    private Subscription mDismissSubscription;

    /**
     * 延迟20s
     */
    private void delayDissmis() {
        // Delivered on the main thread because dialogs may only be touched from the UI thread. The
        // timer is not tied to the lifecycle, hence the isFinishing check. Each call cancels the
        // previous timer.
        if (mDismissSubscription != null) mDismissSubscription.unsubscribe();
        // For example, with showLoadingDialog at 0 s and a later showLoadingDialog at 5 s, the
        // first timer is cancelled and both dialogs are hidden at 25 s unless they were hidden
        // earlier.
        mDismissSubscription = Observable.timer(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if (!isFinishing()) {
                        hideSaveDialog();
                        hideLoadingDialog();
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions are recorded only when the stored privacy_dir value umen_analy is
        // "1"; the same check in onPause keeps the resume and pause calls paired.
        if (SharedPreferencesUtils.getSharedPrefrences("privacy_dir", "umen_analy").equals("1")) {
            MobclickAgent.onResume(this);
        }
        // Tells running requests whether results should still go to the UI; it is true from
        // onResume until onPause.
        isContinueSend = true;
        if (presenter != null)
            presenter.start();
        // Registers with NetWorkUtils a handler that shows the router-offline toast from this
        // activity's resources, renewed on each resume.
        setRouterOfflineTips();
    }

    @Override
    public Resources getResources() {
        // Every resource lookup sets fontScale back to 1.0, so sp text sizes stay fixed whatever
        // font size the user picks in system settings.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SharedPreferencesUtils.getSharedPrefrences("privacy_dir", "umen_analy")
                .equals("1")) {
            MobclickAgent.onPause(this);
        }
        isContinueSend = false;
        if (presenter != null) presenter.pause();

        // When this screen leaves the front, the login-dialog listeners are cleared and that
        // dialog is dismissed, so it is not left tied to this screen.
        CustomDialogPlus.setShowLoginDialogListener(null);
        CustomDialogPlus.setReDissmissLoginDialogListener(null);
        CustomDialogPlus.dissmissLoginDialog();
    }

    @Override
    protected void onDestroy() {
        LogUtil.d(TAG, "Activity onDestroy:" + this.getClass().getName());
        super.onDestroy();
        // The hide methods do nothing while isFinishing is true, which is the case when the screen
        // closes through finish, so the explicit dismiss calls below are what close the dialogs
        // then. hideLoadingDialog still clears isShowLoading.
        hideLoadingDialog();
        hideSaveDialog();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mSaveDialog != null && mSaveDialog.isShowing()) {
            mSaveDialog.dismiss();
        }
        // Undoes the add to the stack done in onCreate, and for the main screens releases the
        // multicast lock taken there.
        ActivityStackManager.remove(this);
        releaseMulticastLock();

    }

    /**
     * 尝试通过云端连接路由器
     */
    public void tryConnectCloudRouter() {
        // Without a cloud account login there is no other route to the router, so the app returns
        // straight to the main screen.
        if (!Utils.isLoginCloudAccount()) {
            retryConnectRouterFailed();
            return;
        }
        // An empty serial list is sent; the returned device list is then searched for the serial
        // held in mApp's basic info.
        List<String> snList = new ArrayList<>();
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH,
                snList.toArray(), new CloudICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        CmdRouterListAResult result = (CmdRouterListAResult) baseResult;
                        tryConnectCloudRouter(mApp.getBasicInfo().sn, result);

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        retryConnectRouterFailed();
                    }
                });
    }

    /**
     * 检查当前连接的是否仍是同一台路由器，不是则尝试重新连接
     */
    public void reFreshActivity(boolean isInNetWork) {
        // Only the activity on top of the stack reacts, and only while isInNetWork is true; with
        // no known serial there is nothing to compare against.
        if (ActivityStackManager.getTheLastActvity().equals(this) && isInNetWork) {
            if (TextUtils.isEmpty(mApp.getBasicInfo().sn)) {
                return;
            }
            mRequestService.getSysBaisicInfo(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal0100Parser protocal0100Parser = (Protocal0100Parser) baseResult;
                    if (mApp.getBasicInfo() == null || mApp.getBasicInfo().sn == null) {
                        return;
                    }
                    // The router counts as unchanged if the serial matches, or if both mesh ids
                    // are present and equal. Otherwise, an existing cloud direct link is given up,
                    // and any other link type tries the cloud path.
                    if (mApp.getBasicInfo().sn.equals(protocal0100Parser.sn)) {
                        LogUtil.d(TAG, "retryConnectRouterSuccess");
                    } else if (protocal0100Parser.mesh_id != null && mApp.getBasicInfo().mesh_id != null && protocal0100Parser.mesh_id.equals(mApp.getBasicInfo().mesh_id)) {
                        LogUtil.d(TAG, "retryConnectRouterSuccess");
                    } else {
                        if (NetWorkUtils.getmLinkType() == Constants.LinkType.CLOUD_DIRECT_LINK) {
                            retryConnectRouterFailed();
                        } else {
                            tryConnectCloudRouter();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    // No answer from the router also leads to the cloud path.
                    tryConnectCloudRouter();
                }
            });
        }
    }

    /**
     * 连接亲云服务器
     *
     * @param sn
     * @param result
     */
    private void tryConnectCloudRouter(String sn, CmdRouterListAResult result) {
        // Connects to the first listed device whose serial equals sn and which is online or
        // belongs to a mesh. If none matches, failure is reported when the loop reaches the last
        // entry. For example, with two devices and no match, the check fires at index 1, which is
        // the size minus 1. An empty list is caught before the loop, because the loop would never
        // reach a last entry.
        if (result.devs.size() == 0) {
            retryConnectRouterFailed();
            return;
        }
        for (CmdRouterListAResult.DevInfo info : result.devs) {
            if (info.sn.equals(sn) && (info.state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE || !TextUtils.isEmpty(info.mesh))) {
                connectDeviceSevice(info, sn);
                return;
            }
            if (result.devs.indexOf(info) == result.devs.size() - 1) {
                retryConnectRouterFailed();
            }
        }
    }

    /**
     * 连接路由服务
     *
     * @param info
     */
    private void connectDeviceSevice(CmdRouterListAResult.DevInfo info, String deviceSn) {
        // The device socket is pointed at the address the cloud listed for this router before
        // binding. A router without a mesh is bound by serial, and a mesh router by mesh id and
        // serial. On success the link type becomes cloud direct, which reFreshActivity reads the
        // next time it runs.
        SocketManagerDevicesServer.getInstance().resetSocket(info.addr.ip, info.addr.ipv6, info.addr.port);
        if (TextUtils.isEmpty(info.mesh)) {
            mRequestService.cloudBindRouteQ(deviceSn, new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                }

                @Override
                public void onFailure(int errorCode) {
                    retryConnectRouterFailed();
                }
            });
        } else {
            mRequestService.cloudBindMeshRouteQ(info.mesh, deviceSn, new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    LogUtil.d(TAG, "retryConnectRouterSuccess");
                }

                @Override
                public void onFailure(int errorCode) {
                    retryConnectRouterFailed();
                }
            });
        }
    }

    /**
     * 执行请求时的Toast接口
     */
    public void setRouterOfflineTips() {
        NetWorkUtils.getInstence().setOfflineTips(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomToast.ShowCustomToast(getResources().getString(R.string.network_tip_routeroffline));
            }
        });
    }

    /**
     * 连接源路由设备最终失败 跳转到首页 重连路由
     */
    public void retryConnectRouterFailed() {
        // Does nothing until setMainActivity has stored a main-screen class.
        if (NetWorkUtils.getInstence().getMainActivity() == null) return;
        Intent intent = new Intent();
        intent.setClass(this, NetWorkUtils.getInstence().getMainActivity());
        // CLEAR_TOP with SINGLE_TOP brings back an existing main-screen instance and closes the
        // activities above it, instead of stacking a new one. The changeMainFragmentKey preference
        // is saved before the start.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SharedPreferencesUtils.saveSharedPrefrences("MainFragment", "changeMainFragmentKey", "true");
        startActivity(intent);
    }

    /**
     * 设置 mainactivity
     *
     * @param bean
     */
    public void setMainActivity(Protocal0100Parser bean) {
        Class mainActivity;
        // A mesh device selects MeshMainActivity; otherwise Utils.goToMain decides between
        // G0MainActivity and MainActivity. The class chosen here is the one
        // retryConnectRouterFailed opens.
        if (Utils.isMeshDevices(bean)){
            mainActivity = MeshMainActivity.class;
        }else if(Utils.goToMain()){
            mainActivity = G0MainActivity.class;
        } else {
            mainActivity = MainActivity.class;
        }
        NetWorkUtils.getInstence().setMainActivity(mainActivity);
    }

    /**
     * 恢复被移除的状态：应用已不在运行则重启，否则重新初始化网络监听和连接服务
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs when the system recreates this activity. If Utils.isAppAlive reports the app is not
        // running, the app is restarted from its launcher screen. Otherwise the network observer
        // is started again and the connection service is brought up: as JobConnectionService from
        // Lollipop on, and as ConnectionService before that.
        if (!Utils.isAppAlive(this, TAG)) {
            restartApp();
        } else {
            NetWorkUtils.getInstence().initNetWorkObserver();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TenApplication tent = TenApplication.getApplication();
                ComponentName conn = tent.getJobConnectionService();
                // With no stored component the job service is started directly; otherwise it is
                // invoked through that component.
                if (conn == null) {
                    startService(new Intent(this, JobConnectionService.class));
                } else {
                    JobConnectionService.invoke(conn);
                }
            } else {
                startService(new Intent(this, ConnectionService.class));
            }
        }
    }

    public void restartApp() {
        // Clears the activity stack, then starts the launcher activity. NEW_TASK is needed because
        // the start goes through the application context, not an activity.
        ActivityStackManager.clean();
        Intent restartIntent = getApplication().getPackageManager()
                .getLaunchIntentForPackage(getApplication().getPackageName());
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getApplication().startActivity(restartIntent);
    }

    public void requestLocationPermissions() {
        // Both permissions are requested together if either is missing; the answer arrives in
        // onRequestPermissionsResult under REQUEST_CODE 2001.
        if (!PermissionUtil.hasPermission(mContext, premissions[0]) || !PermissionUtil.hasPermission(mContext, premissions[1])) {
            PermissionUtil.requestPermissions(BaseActivity.this, premissions, REQUEST_CODE);
        }
    }

    private final int REQUEST_CODE = 2001;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // isGranted becomes false at the first denied entry; an empty grant array leaves it true.
        // The outcome is only logged.
        boolean isGranted = true;

        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                isGranted = false;
                break;
            }
        }

        LogUtil.i(TAG, "onRequestPermissionsResult permissions" + Arrays.toString(permissions) + "isGranted=" + isGranted);

    }


    public void allowMulticast() {
        // Only these five main screens take the lock, which lets Wi-Fi deliver multicast UDP
        // packets while they live. The lock is created and acquired at most once per activity, and
        // releaseMulticastLock, called from onDestroy, checks the same five classes.
        if (((Object) this) instanceof MeshMainActivity ||
                ((Object) this) instanceof MeshRoutersActivity ||
                ((Object) this) instanceof G0MainActivity ||
                ((Object) this) instanceof MainActivity ||
                ((Object) this) instanceof EasyMeshMainActivity) {

            if (multicastLock == null) {
                WifiManager wifi = (WifiManager) mApp.getSystemService(WIFI_SERVICE);
                if (wifi != null) {
                    multicastLock = wifi.createMulticastLock("multicast.udp");
                    LogUtil.i(TAG, "allowMulticast  isHeld=" + multicastLock.isHeld());

                    multicastLock.acquire();
                }
            }

        }
    }

    public void releaseMulticastLock() {
        if (((Object) this) instanceof MeshMainActivity || ((Object) this) instanceof MainActivity || ((Object) this) instanceof G0MainActivity
                || ((Object) this) instanceof MeshRoutersActivity || ((Object) this) instanceof EasyMeshMainActivity) {
            if (multicastLock != null) {
                LogUtil.i(TAG, "releaseMulticastLock");
                multicastLock.release();
                multicastLock = null;
            }
        }
    }


    public void signIn() {
        // Builds a sign-in client that asks for an ID token and the profile, then opens the
        // sign-in screen; the result returns under RC_GET_TOKEN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestProfile()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_GET_TOKEN);
    }

    public void signOut() {
        // Only a client created by signIn on this same activity is signed out; the completion
        // callback does nothing.
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient.signOut()
                    .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {

                        }
                    });
        }
    }

    /**
     * Builds a bottom picker listing datas, with the item at index checked preselected and clicks
     * sent to itemClickListener. Because setCancelable is false, back and outside taps do not
     * close it; only btn_close does. Content height is fixed at 600, and the caller must show the
     * returned dialog.
     */
    public DialogPlus createDialogPlus(String title, int checked, ArrayList<String> datas, BottomChoiceDialogAdapter.ItemClickListener itemClickListener, OnDismissListener onDismissListener) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.g0_dialog_picker_layout, null);
        RecyclerView rv = root.findViewById(R.id.rv);
        TextView tv_title = root.findViewById(R.id.tv_title);
        BottomChoiceDialogAdapter adapter = new BottomChoiceDialogAdapter(mContext, datas);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        adapter.setSelectedItem(checked);
        adapter.setItemClick(itemClickListener);
        tv_title.setText(title);
        DialogPlus dialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(root))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setContentHeight(600)
                .setContentBackgroundResource(R.drawable.g0_picker_background)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .setOnDismissListener(onDismissListener)
                .create();
        return dialogPlus;

    }

    /**
     * Same steps as the overload above; Java picks that one for an ArrayList argument and this one
     * for any other List.
     */
    public DialogPlus createDialogPlus(String title, int checked, List<String> datas, BottomChoiceDialogAdapter.ItemClickListener itemClickListener, OnDismissListener onDismissListener) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.g0_dialog_picker_layout, null);
        RecyclerView rv = root.findViewById(R.id.rv);
        TextView tv_title = root.findViewById(R.id.tv_title);
        BottomChoiceDialogAdapter adapter = new BottomChoiceDialogAdapter(mContext, datas);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        adapter.setSelectedItem(checked);
        adapter.setItemClick(itemClickListener);
        tv_title.setText(title);
        DialogPlus dialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(root))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setContentHeight(600)
                .setContentBackgroundResource(R.drawable.g0_picker_background)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.btn_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .setOnDismissListener(onDismissListener)
                .create();
        return dialogPlus;

    }
}

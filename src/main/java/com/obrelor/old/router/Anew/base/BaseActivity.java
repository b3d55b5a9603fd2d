/*
 * Base activity shared by the app's screens. In onCreate it wraps the locale, registers itself
 * with ActivityStackManager, creates the wait and save loading dialogs, lets the subclass build
 * its presenter and sets up edge-to-edge bars; the presenter is then started and paused with
 * onResume and onPause. It checks whether the router reachable now is still the one recorded in
 * NetWorkUtils. When it is not, it falls back to the cloud router list and a cloud bind, and if
 * that fails it sends the user back to the main activity. Four main activity types hold a Wi-Fi
 * multicast lock from onCreate to onDestroy, and the class also builds bottom picker dialogs and
 * starts Google sign-in.
 */
package com.obrelor.old.router.Anew.base;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideWelcomeActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.GuideInternetSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideDoneActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.Iptv.IptvActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.G0.adapter.BottomChoiceDialogAdapter;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.service.SocketTaskScheduler;
import com.obrelor.old.router.util.WindowUtil;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.CustomToast;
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
import com.obrelor.router.network.net.util.LocalDataUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * T is the presenter type that a subclass assigns to presenter inside initPresenter; the base
 * class only calls start and pause on it.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * Set to this activity in onCreate, so it is an activity context that can inflate views and
     * show dialogs.
     */
    protected Context mContext;
    /**
     * Application taken from NetWorkUtils; allowMulticast uses it to get the WifiManager.
     */
    protected Application mApp;

    /**
     * Null until the subclass's initPresenter assigns it; onResume and onPause skip it while it is
     * null.
     */
    protected T presenter;

    /**
     * Both dialogs are created once in onCreate and kept for the life of the activity; onDestroy
     * dismisses them.
     */
    protected Dialog mLoadingDialog;
    protected Dialog mSaveDialog;
    /**
     * Shared request service from NetWorkUtils; every router and cloud request in this class goes
     * through it.
     */
    protected IRequestService mRequestService;
    /**
     * True from onResume to onPause and false otherwise, so it tells whether the screen is in the
     * foreground.
     */
    protected boolean isContinueSend;
    /**
     * Cleared by hideLoadingDialog. The delayed show in showLoadingDialog and
     * showLoadingDialogNoDismiss checks it, so a hide that arrives before the delay ends stops the
     * dialog from appearing at all.
     */
    public boolean isShowLoading = true;
    /**
     * Plays the same role as isShowLoading, for the save dialog.
     */
    public boolean isShowSaveLoading = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Utils.attachBaseContext wraps the context before the activity receives it, so whatever
        // it sets is in force for every later resource lookup.
        super.attachBaseContext(Utils.attachBaseContext(newBase));
    }

    /**
     * getClass() returns the runtime subclass, so log lines carry the concrete screen's name
     * rather than BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and acts only for a recreated activity. If it calls
        // Utils.reStartApp, onCreate still carries on, because the return only leaves
        // judgeLocaleChange.
        judgeLocaleChange(savedInstanceState);
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "Activity onCreate:" + getClass().getName());
        ActivityStackManager.add(this);
        mApp = NetWorkUtils.getInstence().getMain();
        mRequestService = NetWorkUtils.getInstence().getmRequestManager();
        mContext = this;
        // From here on both dialogs exist, so the show and hide methods can be called at any time
        // after onCreate.
        mLoadingDialog = LoadingDialog.CreateLoadingDialog(this, getString(R.string.common_loading_wait));
        mSaveDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_loading_save));
        // Subclasses assign presenter here, after the request service and dialogs are ready, so
        // the presenter can use them at once.
        initPresenter();
        // Acts only for the four main activity types; see allowMulticast.
        allowMulticast();
        // Posted to the decor view's queue, so the autofill check runs after onCreate returns
        // rather than during it.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                checkAutofillService();
            }
        });
        // With edge-to-edge drawing, the system bars overlap the content; the insets listener in
        // setContentView and the bar setup in setBarColor make up for that.
        WindowUtil.enableEdgeToEdge(getWindow());
        setBarColor();
    }

    @Override
    public void setContentView(View view) {
        // Only this View overload installs the listener; content set by layout id does not get it.
        super.setContentView(view);

        // Each time insets are dispatched, the root view is moved clear of the left, right and
        // bottom system bars, and its top is set to 0. Example: with a 48 px gesture bar and no
        // side bars, a view with margin params gets margins 0, 0, 0, 48; a view without them gets
        // the same numbers as padding.
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // 获取系统栏的 Insets（在边到边模式下同样生效）
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                // 使用 ViewGroup.LayoutParams 获取布局参数
                ViewGroup.LayoutParams params = v.getLayoutParams();
                // Margins are used when the parent's layout params support them, otherwise
                // padding; the padding replaces whatever padding the view already had.
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                    // 设置左、右、下的 margin 为系统 Insets 的值，上边距为 0
                    marginParams.leftMargin = systemBars.left;
                    marginParams.topMargin = 0;
                    marginParams.rightMargin =  systemBars.right;
                    marginParams.bottomMargin = systemBars.bottom;
                    v.setLayoutParams(marginParams);

                } else {
                    v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
                }

                // The insets are returned unconsumed, so child views can still react to them.
                return insets;
            }
        });
    }

    // 自动填充服务开启时，将窗口及其子视图排除在自动填充之外
    private void checkAutofillService() {
        // AutofillManager exists only from API 26, so older devices skip the check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                android.view.autofill.AutofillManager afm = getSystemService(android.view.autofill.AutofillManager.class);
                if (afm != null && afm.isEnabled()) {
                    getWindow().getDecorView().setImportantForAutofill(
                            android.view.View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
                }
            } catch (Exception e) {
                // A failure is only printed, and the window keeps its default autofill setting.
                e.printStackTrace();
            }
        }
    }


    public void setBarColor() {
        // Sets white status and navigation bars with dark icons and font. 0.2f is the status-bar
        // alpha ImmersionBar uses on devices that cannot show dark status-bar text.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(com.obrelor.old.router.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(com.obrelor.old.router.R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        // Called after init, so the navigation-bar icon setting is applied last, on top of what
        // ImmersionBar set.
        WindowUtil.applyLightNavigationBarIcons(getWindow());
    }

    private void applyLightNavigationBarIcons() {
        // The controller can be null, so the call is guarded.
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightNavigationBars(true); // true = 暗色图标
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a gain of focus reapplies the setting; losing focus leaves the bar as it is.
        if (hasFocus) {
            applyLightNavigationBarIcons(); // 窗口获得焦点时再次应用
        }
    }

    /**
     * Acts only for a recreated activity, that is, when the saved state is non-null. It compares
     * the language and country stored in LocalDataUtils with the current default locale. A
     * difference in either, such as a stored zh and CN against a default of en and US, restarts
     * the app.
     */
    public void judgeLocaleChange(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (!TextUtils.equals(LocalDataUtils.getLanguage(), Locale.getDefault().getLanguage()) ||
                    !TextUtils.equals(LocalDataUtils.getLanguageCountry(), Locale.getDefault().getCountry())) {
                android.util.Log.i("ReStartApp", "BaseActivity start to reloadApp...");
                Utils.reStartApp();
                return;
            }
        }
    }

    /**
     * The dialog shows only after a 300 ms delay, and only if nothing hid it in the meantime, so
     * short requests finish without a flash. Once shown, delayDissmis caps it.
     */
    public void showLoadingDialog() {
        isShowLoading = true;
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    // Checked on the main thread after the delay: the activity must not be
                    // finishing, the dialog must not already be showing, and isShowLoading must
                    // still be true.
                    if (!BaseActivity.this.isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing() && isShowLoading) {
                        mLoadingDialog.show();
                        delayDissmis();
                    }
                });
    }

    /**
     * Same as showLoadingDialog, but with an 800 ms delay and no 20 s cap, so only
     * hideLoadingDialog or onDestroy takes the dialog down.
     */
    public void showLoadingDialogNoDismiss() {
        isShowLoading = true;
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    if (!BaseActivity.this.isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing() && isShowLoading) {
                        mLoadingDialog.show();
                    }
                });
    }

    /**
     * Clearing the flag first cancels a pending delayed show as well as closing a dialog that is
     * already visible.
     */
    public void hideLoadingDialog() {
        isShowLoading = false;
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !this.isFinishing()) {
            try {
                // IllegalArgumentException is ignored; dismiss throws it when the dialog's window
                // is no longer attached.
                mLoadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Waits 800 ms before showing, then starts the shared 20 s cap in delayDissmis.
     */
    public void showSaveDialog() {
        isShowSaveLoading = true;
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    if (!BaseActivity.this.isFinishing() && mSaveDialog != null && !mSaveDialog.isShowing() && isShowSaveLoading) {
                        mSaveDialog.show();
                        delayDissmis();
                    }
                });
    }

    /**
     * Mirrors hideLoadingDialog for the save dialog.
     */
    public void hideSaveDialog() {
        isShowSaveLoading = false;
        if (mSaveDialog != null && mSaveDialog.isShowing() && !this.isFinishing()) {
            try {
                mSaveDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * True only while the save dialog is actually on screen. During the 800 ms before
     * showSaveDialog shows it, this still returns false.
     */
    public boolean isSaving() {
        if (!this.isFinishing() && mSaveDialog != null && mSaveDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Holds the current 20 s cap timer so that the next delayDissmis can cancel it.
     */
    private Subscription mDismissSubscription;

    //设置页面最长等待时间
    private void delayDissmis() {
        // Caps any dialog started by showLoadingDialog or showSaveDialog at 20 s. When it fires it
        // hides both dialogs, not only the one that started it. Each call cancels the previous timer.
        if (mDismissSubscription != null) mDismissSubscription.unsubscribe();
        // The error callback stops RxJava 1 from throwing OnErrorNotImplementedException if the
        // timer reports an error.
        mDismissSubscription = Observable.timer(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                            if (!BaseActivity.this.isFinishing()) {
                                hideSaveDialog();
                                hideLoadingDialog();
                            }
                        }
                        , e -> {
                            e.printStackTrace();
                        });
    }


    /**
     * Subclasses create and assign presenter here; it runs once, in onCreate.
     */
    protected abstract void initPresenter();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before presenter.start, so the presenter already sees the foreground state.
        isContinueSend = true;
        if (presenter != null)
            presenter.start();
        // Re-registered on every resume, so the offline tip belongs to whichever activity resumed
        // last.
        setRouterOfflineTips();
    }


    /**
     * Every resource lookup resets fontScale to 1.0 on the shared configuration, so text sizes
     * ignore the system font-size setting. For example, a 14 sp size stays 14 sp even when the
     * user picks a larger font.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before presenter.pause, so the presenter pauses in a state where the screen is
        // already marked as not in the foreground.
        isContinueSend = false;
        if (presenter != null)
            presenter.pause();
    }


    @Override
    protected void onDestroy() {
        LogUtil.d(TAG, "Activity onDestroy:" + getClass().getName());
        super.onDestroy();
        // During a finishing destroy, isFinishing is true, so these calls only clear the show
        // flags, which stops any pending delayed show. The explicit dismiss calls below then close
        // any dialog still on screen.
        hideLoadingDialog();
        hideSaveDialog();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mSaveDialog != null && mSaveDialog.isShowing()) {
            mSaveDialog.dismiss();
        }
        // Removes this instance from the stack that restartApp clears.
        ActivityStackManager.remove(this);
        // Pairs with the allowMulticast call in onCreate.
        releaseMulticastLock();
    }

    /**
     * Without a cloud login, the reconnect fails at once. Otherwise the cloud router list is
     * fetched, passing an empty array, and the result is matched against the serial number stored
     * in NetWorkUtils' base info.
     */
    protected void tryConnectCloudRouter() {
        if (!Utils.isLoginCloudAccount()) {
            retryConnectRouterFailed();
            return;
        }
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList<String>().toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cloud listener hands back a BaseResult, which this request fills as a
                // CmdRouterListAResult.
                CmdRouterListAResult routerListAResult = (CmdRouterListAResult) result;
                tryConnectCloudRouter(NetWorkUtils.getInstence().getBaseInfo().sn, routerListAResult);
            }

            @Override
            public void onFailure(int errCode) {
                retryConnectRouterFailed();
            }
        });
    }

    /**
     * Runs only when this activity is on top, the caller asks for it and a router serial number is
     * known. It reads the basic info of the router reachable now. The same serial or the same mesh
     * id means the link is still good, and nothing is done. A mismatch over a cloud direct link
     * counts as failure. Any other mismatch, or a failed request, falls back to the cloud router
     * list.
     */
    public void reFreshActivity(boolean ifNeedReFresh) {
        LogUtil.i("Kami", "----------> base refresh");
        if (ActivityUtils.getTopActivity().equals(this) && ifNeedReFresh) {
            if (!TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().sn)) {
                mRequestService.getSysBaisicInfo(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0100Parser parser = (Protocal0100Parser) result;
                        // If the stored base info or its serial is null, the success path does
                        // nothing.
                        if (NetWorkUtils.getInstence().getBaseInfo() != null
                                && NetWorkUtils.getInstence().getBaseInfo().sn != null
                        ) {
                            if (NetWorkUtils.getInstence().getBaseInfo().sn.equals(parser.sn)) {
                                LogUtil.d(TAG, "retryConnectRouterSuccess");
                                return;
                            } else if (parser.mesh_id != null && NetWorkUtils.getInstence().getBaseInfo().mesh_id != null
                                    && parser.mesh_id.equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id)) {
                                LogUtil.d(TAG, "retryConnectRouterSuccess");
                                return;
                            } else if (NetWorkUtils.getmLinkType() == Constants.LinkType.CLOUD_DIRECT_LINK) {
                                retryConnectRouterFailed();
                                return;
                            }
                            tryConnectCloudRouter();
                        }

                    }

                    @Override
                    public void onFailure(int errCode) {
                        tryConnectCloudRouter();
                    }
                });
            }
        }
    }

    /**
     * Emits once per subscription. It emits true only when the router reachable now has the stored
     * serial number. It emits false for a mismatch, a failed request, an empty stored serial, or
     * when this activity is not on top or no refresh is asked for. It never calls onCompleted, and
     * if the stored base info or serial is null in the success path it emits nothing.
     */
    public Observable<Boolean> judgeNetChange(boolean ifNeedReFresh) {
        LogUtil.i("Kami", "----------> judgeNetChange");
        // Nothing is sent until someone subscribes, and each subscription sends its own request.
        return Observable.create(emitter -> {
            if (ActivityUtils.getTopActivity().equals(this) && ifNeedReFresh) {
                if (!TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().sn)) {
                    mRequestService.getSysBaisicInfo(new ICompletionListener() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            Protocal0100Parser parser = (Protocal0100Parser) result;
                            if (NetWorkUtils.getInstence().getBaseInfo() != null
                                    &&
                                    NetWorkUtils.getInstence().getBaseInfo().sn != null
                            ) {
                                if (NetWorkUtils.getInstence().getBaseInfo().sn.equals(parser.sn)) {
                                    emitter.onNext(true);
                                } else {
                                    emitter.onNext(false);

                                }
                            }
                        }

                        @Override
                        public void onFailure(int errCode) {
                            emitter.onNext(false);

                        }
                    });
                } else {
                    emitter.onNext(false);
                }
            } else {
                emitter.onNext(false);
            }
        });
    }

    /**
     * Walks the list and connects to the first device whose serial equals sn and that is online or
     * in a mesh; reaching the last element without a match fails. Example: with devices A and B,
     * sn equal to B's serial and B online, it connects to B. With a serial that matches neither, B
     * is the last element, so retryConnectRouterFailed runs. An empty list fails before the loop,
     * which then does not run.
     */
    protected void tryConnectCloudRouter(String sn, CmdRouterListAResult routerListAResult) {
        if (routerListAResult.devs.size() == 0) {
            retryConnectRouterFailed();
        }
        for (CmdRouterListAResult.DevInfo devInfo : routerListAResult.devs) {
            if (devInfo.sn.equals(sn)
                    && (devInfo.state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE
                    || !TextUtils.isEmpty(devInfo.mesh))) {
                connectDeviceSevice(devInfo, sn);//连接云端
                break;
            }
            // indexOf finds the element's position by equality and is used to tell whether this is
            // the last entry.
            if (routerListAResult.devs.indexOf(devInfo) == routerListAResult.devs.size()-1){
                retryConnectRouterFailed();
                break;
            }
        }
    }

    /**
     * Points the device socket at the address the cloud reported, then binds either the single
     * router by serial or the whole mesh by mesh id. Either success sets the link type to
     * CLOUD_DIRECT_LINK, which reFreshActivity checks later; either failure goes to
     * retryConnectRouterFailed.
     */
    protected void connectDeviceSevice(CmdRouterListAResult.DevInfo devInfo, String sn) {
        LogUtil.d("dddddddddddddddd8888888", "-4" + devInfo.product);
        SocketManagerDevicesServer.getInstance().resetSocket(devInfo.addr.ip, devInfo.addr.port);
        if (TextUtils.isEmpty(devInfo.mesh)) {
            mRequestService.cloudBindRouteQ(sn, new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                }

                @Override
                public void onFailure(int errCode) {
                    retryConnectRouterFailed();
                }
            });
        } else {
            mRequestService.cloudBindMeshRouteQ(devInfo.mesh, sn, new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    LogUtil.d(TAG, "retryConnectRouterSuccess");
                }

                @Override
                public void onFailure(int errCode) {
                    retryConnectRouterFailed();
                }
            });
        }
    }

    /**
     * Registers a click handler with NetWorkUtils that shows the router-offline toast, using this
     * activity's resources.
     */
    public void setRouterOfflineTips() {
        NetWorkUtils.getInstence().setOfflineTips(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomToast.ShowCustomToast(getResources().getString(R.string.router_offline_title_ios));
            }
        });
    }

    /**
     * 连接失败后做的事情：不在主页面或引导页面时，回到主页面
     */
    public void retryConnectRouterFailed() {
        // Acts only when a main activity class is registered and the top activity is none of the
        // nine main, guide and IPTV screens. Those screens are left in place.
        LogUtil.i("TLog_Socket", "BaseActivity| retryConnectRouterFailed");
        if (NetWorkUtils.getInstence().getMainActivity() != null
                &&
                !(ActivityUtils.getTopActivity() instanceof MainActivity)
                &&
                !(ActivityUtils.getTopActivity() instanceof MeshMainActivity)
                &&
                !(ActivityUtils.getTopActivity() instanceof EasyMeshMainActivity)
                &&
                !(ActivityUtils.getTopActivity() instanceof G0MainActivity)
                &&
                !(ActivityUtils.getTopActivity() instanceof GuideWelcomeActivity)
                &&
                !(ActivityUtils.getTopActivity() instanceof GuideWiFiActivity)
                &&
                !(ActivityUtils.getTopActivity() instanceof GuideInternetSettingsActivity)
                &&
                !(ActivityUtils.getTopActivity() instanceof GuideDoneActivity)
                &&
                !(ActivityUtils.getTopActivity() instanceof IptvActivity)
        ) {
            Intent intent2 = new Intent();
            intent2.setClass(this, NetWorkUtils.getInstence().getMainActivity());
            // SINGLE_TOP with CLEAR_TOP brings an existing main activity back to the front and
            // finishes every activity above it, instead of stacking a new copy.
            intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The flag is saved before the activity starts, so it is already in place when the
            // main activity reads it.
            SharedPreferencesUtils.saveSharedPrefrences("MainFragment", "changeMainFragmentKey", "true");
            startActivity(intent2);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If Utils.isAppAlive reports that the app is not alive, the rest of the method is
        // skipped.
        if (!Utils.isAppAlive(this, TAG)) {
            android.util.Log.i("ReStartApp", "BaseActivity onRestoreInstanceState start to reloadApp...");
            return;
        }

        // After a restore, the network observer and socket scheduler are set up again; getInstance
        // is called only to create the scheduler.
        NetWorkUtils.getInstence().initNetWorkObserver();
        SocketTaskScheduler.getInstance();
    }

    /**
     * Clears the activity stack, then starts the app's launch activity from the application
     * context. NEW_TASK is required when starting an activity from a non-activity context.
     */
    public void restartApp() {
        ActivityStackManager.clean();
        //启动应用，参数为需要自动启动的应用的包名
        Intent intent = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getApplication().startActivity(intent);
    }

    /**
     * Coarse and fine location; both must already be granted for requestLocationPermissions to
     * skip the request.
     */
    private String[] premissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private final int REQUEST_CODE = 2001;

    public void requestLocationPermissions() {
        //已有权限，直接返回
        if (PermissionUtil.hasPermission(mContext, premissions[0]) && PermissionUtil.hasPermission(mContext, premissions[1])) {
            return;
        }
        // The answer comes back to onRequestPermissionsResult with REQUEST_CODE 2001.
        PermissionUtil.requestPermissions(this, premissions, REQUEST_CODE);
    }

    /**
     * isGranted becomes false if any result is denied, and it is only logged. An empty
     * grantResults array, as Android delivers when the request is interrupted, logs true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                isGranted = false;
                break;
            }
        }
        LogUtil.i(TAG, "onRequestPermissionsResult permissions" + Arrays.toString(permissions) + "isGranted=" + isGranted);
    }

    private WifiManager.MulticastLock multicastLock;

    /**
     * 获取组播锁，用于局域网内接收 UDP 组播
     */
    public void allowMulticast() {
        // Only the four main activity types take the lock, and a lock this instance already
        // created is not taken twice.
        if (this instanceof MeshMainActivity || this instanceof G0MainActivity || this instanceof MainActivity || this instanceof EasyMeshMainActivity) {
            if (multicastLock != null) {
                return;
            }
            WifiManager wifi = (WifiManager) mApp.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                multicastLock = wifi.createMulticastLock("multicast.udp");
                // The log line runs before acquire, so isHeld reads false for this new lock.
                LogUtil.i(TAG, "allowMulticast  isHeld=" + multicastLock.isHeld());
                multicastLock.acquire();
            }
        }

    }

    /**
     * 关闭组播锁
     */
    public void releaseMulticastLock() {
        // Releases only for these four activity types, and clears the field so a later
        // allowMulticast can acquire again.
        if (this instanceof MeshMainActivity || this instanceof MainActivity || this instanceof G0MainActivity || this instanceof EasyMeshMainActivity) {
            // 释放组播锁
            if (multicastLock != null) {
                LogUtil.i(TAG, "releaseMulticastLock");
                multicastLock.release();
                multicastLock = null;
            }
        }

    }

    /**
     * Builds, without showing, a bottom sheet with a title and a single-choice list with
     * isSelectedId marked; the caller must call show. The sheet is not cancelable, so back presses
     * and outside taps do nothing, and only the close button or the caller dismisses it, after
     * which dismissListener runs. The content height is a fixed 600 px.
     */
    public DialogPlus createDialogPlus(String titile, int isSelectedId, ArrayList<String> list, BottomChoiceDialogAdapter.ItemClickListener itemClick, OnDismissListener dismissListener) {

        View rootView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.g0_dialog_picker_layout, null);
        RecyclerView recyclerView = rootView.findViewById(com.obrelor.old.router.R.id.rv);
        TextView tvTitle = rootView.findViewById(com.obrelor.old.router.R.id.tv_title);
        BottomChoiceDialogAdapter bottomChoiceDialogAdapter = new BottomChoiceDialogAdapter(mContext, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(bottomChoiceDialogAdapter);
        bottomChoiceDialogAdapter.setSelectedItem(isSelectedId);
        bottomChoiceDialogAdapter.setItemClick(itemClick);
        tvTitle.setText(titile);

        return DialogPlus.newDialog(mContext)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(rootView))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setContentHeight(600)
                .setContentBackgroundResource(com.obrelor.old.router.R.drawable.g0_picker_background)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == com.obrelor.old.router.R.id.btn_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .setOnDismissListener(dismissListener)
                .create();
    }

    /**
     * Builds the same sheet for any List. A call with an ArrayList binds to the overload above,
     * because its parameter type is more specific.
     */
    public DialogPlus createDialogPlus(String titile, int isSelectedId, List<String> list, BottomChoiceDialogAdapter.ItemClickListener itemClick, OnDismissListener dismissListener) {

        View rootView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.g0_dialog_picker_layout, null);
        RecyclerView recyclerView = rootView.findViewById(com.obrelor.old.router.R.id.rv);
        TextView tvTitle = rootView.findViewById(com.obrelor.old.router.R.id.tv_title);
        BottomChoiceDialogAdapter bottomChoiceDialogAdapter = new BottomChoiceDialogAdapter(mContext, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(bottomChoiceDialogAdapter);
        bottomChoiceDialogAdapter.setSelectedItem(isSelectedId);
        bottomChoiceDialogAdapter.setItemClick(itemClick);
        tvTitle.setText(titile);

        return DialogPlus.newDialog(mContext)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(rootView))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setContentHeight(600)
                .setContentBackgroundResource(com.obrelor.old.router.R.drawable.g0_picker_background)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == com.obrelor.old.router.R.id.btn_close) {
                            dialog.dismiss();
                        }
                    }
                })
                .setOnDismissListener(dismissListener)
                .create();
    }

    /** The request code of the Google sign-in page; its result comes back to onActivityResult. */
    public static final int RC_GET_TOKEN = 9002;

    /**
     * Created on each signIn call and kept, so signOut can sign out the same client.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /** Opens Google's sign-in page (the cloud login with a Google account). */
    public void signIn() {
        // Asks for an ID token for the web client id below, plus the basic profile.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestProfile()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // The result arrives in onActivityResult under RC_GET_TOKEN.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_GET_TOKEN);
    }

    /**
     * Does nothing unless signIn has already run on this same instance.
     */
    public void signOut() {
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient.signOut();
        }
    }
}

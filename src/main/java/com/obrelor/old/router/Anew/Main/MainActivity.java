/*
 * Home screen for managing one router. It hosts a ViewPager whose pages are a device page, a
 * toolbox page and an optional USB page, switched by a bottom radio group. It also turns the
 * presenter's verdicts (offline, not logged in, bridge mode, setup wizard, other router families)
 * into page swaps inside those fragments or into other activities. onCreate binds the layout,
 * installs a proxy for 0601 responses, configures NoHttp and then calls initFragment, which builds
 * the pages once and subscribes to a LiveEventBus event that jumps back to the device tab.
 * connectDevicesFragment and toolsBoxFragment are shared by most callbacks. onDestroy resets both
 * socket managers and removes the bus observer.
 */
package com.obrelor.old.router.Anew.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.ConnectDevices.ConnectDevicesFragment;
import com.obrelor.old.router.Anew.ConnectDevices.ConnectDevicesPresente;
import com.obrelor.old.router.Anew.ConnectErrTips.SetGuideConfigureEffectFragment;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.Mesh.RouterManageActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideCheckingActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideFirstLoginActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideNoWanActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideSetPasswordActivity;
import com.obrelor.old.router.Anew.SettingGuide.SimGuide.SimCheckingActivity;
import com.obrelor.old.router.Anew.ToolsBox.ToolsBoxFragmentNew;
import com.obrelor.old.router.Anew.Usb.UsbFragment;
import com.obrelor.old.router.Anew.UsbAll.UsbAllFragment;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.NewActivityMainBinding;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.ViewPagerTransFormer.MyFragmentViewAdapter;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the MVP view for MainPresenter and also as the pager listener, tab listener and
 * fragment callback target; many callbacks dereference toolsBoxFragment directly, so they rely on
 * initFragment having run from onCreate.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.mainView, ViewPager.OnPageChangeListener, ConnectDevicesPresente.FragmentListener, UsbAllFragment.setVisibility, RadioGroup.OnCheckedChangeListener {
    private NewActivityMainBinding mBinding;
    ConnectDevicesFragment connectDevicesFragment;
    ToolsBoxFragmentNew toolsBoxFragment;
    UsbFragment usbFragment;
    /**
     * Index of the page last shown; onPageSelected and showDevicesFragment update it, and a
     * repeated initFragment call uses it to restore the page.
     */
    private int selectFragment;
    DialogPlus mDialogPlusNoWifi, mLoginDialogPlus, mDialogPlusNoNetwork;
    /**
     * True only after the user taps the dialog's login button; dissmissLoginDialog clears it, so
     * an open but untouched dialog does not count as visible in getLoginDialogVisibile.
     */
    private boolean hasClickLoginDialog = false;
    TextView loginDialogSsid;
    DisplayPasswordEditText displayPasswordEditText;
    Button btnLogin;
    /**
     * Router passed in the "ROUTER" extra; null when the extra is absent, and onNewIntent reads it
     * again.
     */
    private RouterData mRouter;
    private ArrayList<Fragment> fragList;
    /**
     * Set by setRadioGroupEnable to the inverse of its argument.
     */
    public boolean isBridgeMode = false;
    /**
     * Kept in a field so the exact same instance can be removed in onDestroy; observeForever is
     * not tied to the lifecycle, so without that removal the observer would keep this activity
     * reachable.
     */
    private final Observer<String> switchToMainObserver = s -> showDevicesFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NewActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Registers this class with the NetWorkUtils singleton and marks old-device management as
        // active; onBackPressed turns the flag off again.
        NetWorkUtils.getInstence().setMainActivity(MainActivity.class);
        NetWorkUtils.getInstence().setManageOldDevNow(true);
        // Locked closed so the drawer cannot be swiped open; openMenu still opens it
        // programmatically, which the lock mode allows.
        mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mBinding.bottomBar.mainBottomBarRadioGroup.setOnCheckedChangeListener(this);

        /*
         *  NOHTTP初始化
         */
        mRouter = (RouterData) this.getIntent().getSerializableExtra("ROUTER");
        // The loading dialog stays up until the presenter calls a view method that hides it, such
        // as hideLoading, showTryConnectWifi or showBridgeModeTips.
        showLoadingDialog();
        // The proxy is installed before initFragment starts any router traffic, so the first 0601
        // reply already updates the current WAN id.
        proxyWanId();
        // Both timeouts are 3000 ms and the cache and cookie stores are disabled, so every request
        // goes to the router instead of being answered from local storage.
        NoHttp.initialize(InitializationConfig.newBuilder(this.getApplicationContext())
                .connectionTimeout(3000)
                .readTimeout(3000)
                .cacheStore(new DBCacheStore(this.getApplicationContext()).setEnable(false))
                .cookieStore(new DBCookieStore(this.getApplicationContext()).setEnable(false))
                .build());
        SharedPreferencesUtils.initMacSharedPreference();
        initFragment();
    }

    /**
     * 设置 StatusBar 颜色
     */
    @Override
    public void setBarColor(){
        // Uses the same orange status bar as the device tab in onCheckedChanged, so the first page
        // opens with matching colours.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.navigation_orange)
                .statusBarDarkFont(true,0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Wraps responses for command 1537 (0x0601, matching the Protocal0601Parser cast) so
     * wan_cur_id is stored before the original listener sees the result; a failure is forwarded
     * unchanged, and each path calls the listener exactly once.
     */
    private void proxyWanId(){
        // 0601 响应：记录当前 WAN id
        NetWorkUtils.setListenerProxy((short) 1537, new NetWorkUtils.ProxyListener() {
            @Override
            public void onSuccess(ICompletionListener iCompletionListener, BaseResult mResult) {
                // Relies on every successful result for this command being a Protocal0601Parser.
                NetWorkUtils.getInstence().setCurWanId(((Protocal0601Parser)mResult).wan_cur_id);
                iCompletionListener.onSuccess(mResult);
            }

            @Override
            public void onFailure(ICompletionListener iCompletionListener, int errorCode) {
                iCompletionListener.onFailure(errorCode);
            }
        });
    }

    /**
     * Asks the presenter to reload failover state; the result returns through the view interface.
     */
    public void refreshFailover() {
        presenter.getFailover();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with statisticEventEnd in onPause under the same keys, so each visible period is
        // timed.
        StatisticUtil.statisticEventStart("page_statistics", "manage_home_page", this.getClass().getName());
        //开启监听
        NetWorkUtils.getInstence().initNetWorkObserver();
        // The "changeMainFragmentKey" flag acts only once the pages exist; it is cleared to ""
        // right after use, so a later resume does not jump to the device tab again.
        if(connectDevicesFragment!=null&&fragList!=null){
            if(SharedPreferencesUtils.getSharedPrefrences("MainFragment","changeMainFragmentKey").equals("true")){
                showDevicesFragment();
                SharedPreferencesUtils.saveSharedPrefrences("MainFragment","changeMainFragmentKey","");
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "manage_home_page", this.getClass().getName());
        // Closing the login dialog here also hides the keyboard and resets hasClickLoginDialog.
        this.dissmissLoginDialog();
    }

    /**
     * Sets the pager and also clicks the device radio button so that onCheckedChanged applies the
     * orange bar and background for that tab.
     */
    public void showDevicesFragment() {
        selectFragment = 0;
        mBinding.idMainFragment.setCurrentItem(selectFragment);
        mBinding.bottomBar.mainRadioBtnCollectDevice.performClick();
    }

    @Override
    protected void initPresenter() {
        presenter = new MainPresenter(this);
    }


    @Override
    public void reConnectRouter() {
        if (connectDevicesFragment !=null) {
            connectDevicesFragment.autoConnectRouter();
        }
    }

    @Override
    public void showNodevices() {
        // Does nothing while isContinueSend is false, the same guard the goTo methods and
        // toNextActivity use before leaving.
        if (!isContinueSend) {
            return;
        }
        LogUtil.i("Kami","--------------> 跳转Mesh主页");
        // When a serial number is stored under "login", the screen stays and shows the offline
        // page instead of moving to MeshMainActivity.
        if(!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("login","sn"))){
            showRouterOfflineTips();
            return;
        }
        Intent intent = new Intent(this, MeshMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MeshMainActivity in the task instead of
        // stacking a new one; finish then removes this screen, and exception code 1 is passed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("exceptioncode", 1);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void showTryConnectWifi() {
        this.hideLoadingDialog();
        // Swaps the device page to its "settingGuide" state and disables toolbox actions with the
        // connect-failed text.
        ConnectDevicesReplaceFragment("settingGuide");
        toolsBoxFragment.setRouterCanAction(false, getString(com.obrelor.resource.R.string.common_connect_device_failed));
    }

    @Override
    public void showNoLoginRouterTips() {
        this.hideLoadingDialog();
        ConnectDevicesReplaceFragment("unlogin");
        toolsBoxFragment.setRouterCanAction(false, getString(com.obrelor.resource.R.string.router_login_unlogin_tip_ios));
    }


    @Override
    public void initWanState() {
        // isAdded checks skip fragments that are not yet attached, so a WAN query never runs on a
        // detached device page.
        if (connectDevicesFragment.isAdded()) {
            connectDevicesFragment.removeNoRefeshView();
            connectDevicesFragment.GetWanInfo();
        }
        if (toolsBoxFragment.isAdded()) {
            toolsBoxFragment.setRouterCanAction(true, "");
        }
    }

    @Override
    public void dissmissLoginDialog() {
        hasClickLoginDialog = false;
        // The keyboard is hidden from whichever view has focus before the dialog goes, since the
        // password field may hold focus.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Nulling the field makes showNoLoginTips build a fresh dialog next time.
        if (mLoginDialogPlus != null && mLoginDialogPlus.isShowing() && !this.isFinishing()) {
            mLoginDialogPlus.dismiss();
            mLoginDialogPlus = null;
        }
    }

    @Override
    public boolean getLoginDialogVisibile() {
        // Example: dialog showing but login not yet tapped gives false; after the tap, true until
        // the dialog is dismissed.
        boolean isshow = mLoginDialogPlus != null && mLoginDialogPlus.isShowing() && hasClickLoginDialog;
        LogUtil.e(TAG, "getLoginDialogVisibile:" + isshow);
        return isshow;
    }

    @Override
    public void refreshToolBox() {
        if(toolsBoxFragment !=null) {
            toolsBoxFragment.reFreshRouterAction();
        }
        // Refreshes the toolbox actions and then calls setUsbRadioBtnVisible.
        setUsbRadioBtnVisible();
    }

    @Override
    public void hideLoading() {
        this.hideLoadingDialog();
    }

    @Override
    public void showBridgeModeTips(String message) {
        this.hideLoadingDialog();
        // Bridge mode uses the same pattern as the other tips: device page swapped to "bridge" and
        // toolbox disabled with the presenter's message.
        ConnectDevicesReplaceFragment("bridge");
        toolsBoxFragment.setRouterCanAction(false, message);
    }

    @Override
    public void showSetupWizardTips(boolean isNoWan) {
        this.hideLoadingDialog();
        // Branch order matters: "4g07" or mode 608 goes to SimCheckingActivity first, then the
        // listed models go to the password step, then has_initial_pwd, else the WAN check.
        // Example: model "4G06" without mode 608 matches case-insensitively and opens
        // SettingGuideSetPasswordActivity.
        String model = NetWorkUtils.getInstence().getBaseInfo().model;
        // Saves an empty value under this router's serial number in the "login" preferences before
        // any wizard screen opens.
        SharedPreferencesUtils.saveSharedPrefrences("login",NetWorkUtils.getInstence().getBaseInfo().sn,"");
        if ("4g07".equalsIgnoreCase(model) || Utils.IsModleCmdAlive(NetWorkUtils.getInstence().getBaseInfo().modes, 608)) {
            toNextActivity(SimCheckingActivity.class);
        } else if (model.equalsIgnoreCase("4g09") || model.equalsIgnoreCase("4g06") || model.equalsIgnoreCase("4g03") || model.equalsIgnoreCase("4g06ee")) {
            toNextActivity(SettingGuideSetPasswordActivity.class);
        } else if (NetWorkUtils.getInstence().getBaseInfo().has_initial_pwd){
            Intent intent = new Intent(this, SettingGuideFirstLoginActivity.class);
            intent.putExtra("isNoWan",isNoWan);
            // Started directly because this screen needs the isNoWan extra, which toNextActivity
            // cannot attach.
            startActivity(intent);
        } else {
            toNextActivity(isNoWan ? SettingGuideNoWanActivity.class : SettingGuideCheckingActivity.class);
        }
    }

    /**
     * Opens RouterManageActivity for the given router with a scale-in animation while this screen
     * stays still underneath.
     */
    public void showNoLoginActivity(RouterData rotuerConfig) {
        Intent intent = new Intent(mContext, RouterManageActivity.class);
        intent.putExtra("ROUTER", rotuerConfig);
        startActivity(intent);
        overridePendingTransition(R.anim.ms_pop_scale_in, R.anim.ms_activity_stay_static);
    }

    @Override
    public void showNoLoginTips(String sn) {
        // The dialog is built lazily and reused while the field is non-null; the cancel, back and
        // dismiss paths all null it, so it is rebuilt after any close.
        if (mLoginDialogPlus == null) {
            View content = getLayoutInflater().inflate(R.layout.new_layout_login_router_dialogplus, null, false);
            View footer = getLayoutInflater().inflate(R.layout.new_layout_dialogplus_one_button_save, null);
            btnLogin = footer.findViewById(R.id.id_dialogplus_ok);
            displayPasswordEditText = content.findViewById(R.id.id_dialogplus_login_edittext);
            loginDialogSsid = content.findViewById(R.id.id_bind_router_ssid);
            mLoginDialogPlus = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(content))
                    .setFooter(footer)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            int id = view.getId();
                            // Cancel closes the dialog and falls back to the device page's
                            // "unlogin" state.
                            if (id == R.id.id_dialogplus_cancel) {
                                dialog.dismiss();
                                mLoginDialogPlus = null;
                                showNoLoginRouterTips();
                            } else if (id == R.id.id_dialogplus_ok) {
                                // Set before loginRoute so getLoginDialogVisibile already reports
                                // true while the login request is pending.
                                hasClickLoginDialog = true;
                                presenter.loginRoute(displayPasswordEditText.getText().toString());
                            }
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel(DialogPlus dialog) {
                            // Back or outside-tap cancel ends in the same "unlogin" state as the
                            // cancel button.
                            showNoLoginRouterTips();
                            mLoginDialogPlus = null;
                        }
                    }).setOnDismissListener(dialogPlus -> {
                        // Runs on every dismissal, whatever triggered it, so the keyboard never
                        // outlives the dialog.
                        Utils.hideSoftInput(displayPasswordEditText);
                        mLoginDialogPlus = null;
                    }).setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setGravity(Gravity.CENTER).setCancelable(true).
                            setContentBackgroundResource(R.drawable.new_bg_bind_router).create();
        }
        // The title shows the product mode from NetWorkUtils.
        loginDialogSsid.setText(NetWorkUtils.getInstence().getProductMode());
        btnLogin.setText(com.obrelor.resource.R.string.account_login_button_title);
        // The dialog is shown 500 ms later on the main thread; errors from the timer are
        // swallowed.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> mLoginDialogPlus.show(), throwable -> {

        });
    }

    /**
     * Swaps the device page to the given state unless the toolbox's download or reboot/reset
     * dialog is showing, so a running operation keeps its screen; with no toolbox fragment the
     * swap always happens, and with no device fragment nothing happens.
     */
    private void ConnectDevicesReplaceFragment(String type) {
        if (connectDevicesFragment != null) {
            if (toolsBoxFragment == null) {
                connectDevicesFragment.replaceFragment(type);
                return;
            }
            if (toolsBoxFragment.mDownLoadDialog == null || !toolsBoxFragment.mDownLoadDialog.isShowing()) {
                if (toolsBoxFragment.mRebootOrResetCenterDialog == null || !toolsBoxFragment.mRebootOrResetCenterDialog.isShowing()) {
                connectDevicesFragment.replaceFragment(type);
                }
            }
        }
    }
    /**
     * The first call builds the pages in a fixed order (device 0, toolbox 1, USB 2), which the
     * indices in onCheckedChanged and showDevicesFragment depend on.
     */
    public void initFragment() {
        if (fragList == null) {
            fragList = new ArrayList<>();
            connectDevicesFragment = new ConnectDevicesFragment();
            fragList.add(connectDevicesFragment);
            toolsBoxFragment = new ToolsBoxFragmentNew();
            fragList.add(toolsBoxFragment);

            // The USB tab and page exist only when Utils.isNeedUsbTab accepts the actual product
            // mode; otherwise there are two pages and the button is gone.
            if (Utils.isNeedUsbTab(NetWorkUtils.getInstence().getActualProductMode())) {
                mBinding.bottomBar.mainRadioBtnUsb.setVisibility(View.VISIBLE);
                usbFragment=new UsbFragment();
                fragList.add(usbFragment);
            } else {
                mBinding.bottomBar.mainRadioBtnUsb.setVisibility(View.GONE);
            }

            mBinding.idMainFragment.setAdapter(new MyFragmentViewAdapter(getSupportFragmentManager(), fragList));
            mBinding.idMainFragment.addOnPageChangeListener(MainActivity.this);
            // A limit of 2 keeps every page of a three-page pager alive, so the fragments stay
            // added and keep their state across tab switches.
            mBinding.idMainFragment.setOffscreenPageLimit(2);
        } else {
            // Later calls only restore the saved page, without animation.
            mBinding.idMainFragment.setCurrentItem(selectFragment, false);
        }
        // Installs the offline click handler before the router check below can show the offline
        // page.
        setRouterOfflineTips();
        // A router handed in that is neither online nor local has its SSID recorded and goes
        // straight to the offline page.
        if (mRouter!=null&&!mRouter.isOnline()&&!mRouter.isLocal()){
            NetWorkUtils.getInstence().setmSsid(mRouter.getSsid());
            showRouterOfflineTips();
        }
        LiveEventBus.get("router_switch_to_main",String.class).observeForever(switchToMainObserver);
    }

    @Override
    public void dissmissTips() {
        // Each tip dialog is dismissed only when it exists and is showing.
        if (mDialogPlusNoWifi != null && mDialogPlusNoWifi.isShowing()) {
            mDialogPlusNoWifi.dismiss();
        }
        if (mDialogPlusNoNetwork != null && mDialogPlusNoNetwork.isShowing()) {
            mDialogPlusNoNetwork.dismiss();
        }
    }

    @Override
    public void setPresenter(MainContract.mainPresenter presenter) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps selectFragment in step with swipes as well as tab taps.
        selectFragment = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 判断是否能进行重连路由器操作
     */
    private boolean isRefreshFragment() {
        // Returns true, meaning reconnect must wait, when auto-connect has not completed, or when
        // it has but a toolbox download or reboot/reset dialog is open; false only when
        // auto-connect is complete and neither dialog is showing.
        if (SetGuideConfigureEffectFragment.isCompleteAutoConnected) {
            if (toolsBoxFragment != null) {
                if ((toolsBoxFragment.mDownLoadDialog != null && toolsBoxFragment.mDownLoadDialog.isShowing())
                        || (toolsBoxFragment.mRebootOrResetCenterDialog != null && toolsBoxFragment.mRebootOrResetCenterDialog.isShowing())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public void connectedRouter() {
        // Skipped while isRefreshFragment says to wait; otherwise the presenter starts the router
        // connection.
        if (isRefreshFragment()) {
            LogUtil.i(TAG, "正在等待重连路由器");
            return;
        }
        presenter.initConnectRouter();
    }

    @Override
    public void reFreshActivity(boolean reConnectRouter) {
        // Without a reconnect request, a stored serial number leads to the offline page, otherwise
        // to the no-device path.
        if (!reConnectRouter) {
            if(!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("login","sn"))) {
                showRouterOfflineTips();
                return;
            }
            LogUtil.i("Kami","-----------> 没有设备");
            showNodevices();
        } else {
            // Only acts on a local link; true still goes through connectedRouter's wait check,
            // while false shows the offline page after 2000 ms; errors and completion are ignored.
            this.judgeNetChange(true).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
                        if (aBoolean) {
                            connectedRouter();
                        } else {
                            Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    ConnectDevicesReplaceFragment("offline");
                                }
                            });
                        }
                    }
                }
            });
        }
    }


    @Override
    public void showRouterOfflineTips() {
        // Same offline state as the click handler below, minus the socket reset.
        ConnectDevicesReplaceFragment("offline");
        toolsBoxFragment.setRouterCanAction(false, getResources().getString(com.obrelor.resource.R.string.common_connect_device_failed));
    }

    @Override
    public void setRouterOfflineTips() {
        // The handler lives in the NetWorkUtils singleton, which is why onDestroy sets it back to
        // null.
        NetWorkUtils.getInstence().setOfflineTips(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "onclick fragment");
                ConnectDevicesReplaceFragment("offline");
                toolsBoxFragment.setRouterCanAction(false, getResources().getString(com.obrelor.resource.R.string.common_connect_device_failed));
                // Dropping the devices-server socket after the page change leaves the next
                // connection to start fresh.
                SocketManagerDevicesServer.getInstance().resetSocket();
            }
        });
    }


    @Override
    public void isShowRadioGroup(int visible) {
        // Hiding the bar first returns to the device tab, so the pager is not left on a page with
        // no visible tab to leave it.
        if (View.GONE == visible) {
            mBinding.bottomBar.mainRadioBtnCollectDevice.setChecked(true);
            mBinding.idMainFragment.setCurrentItem(0, false);
        }
        mBinding.bottomBar.idMainAction.setVisibility(visible);
    }

    public void setUsbRadioBtnVisible() {
    }

    /**
     * Disabling forces the device tab and marks bridge mode.
     */
    public void setRadioGroupEnable(boolean visible){
        if(!visible){
            mBinding.bottomBar.mainRadioBtnCollectDevice.setChecked(true);
            mBinding.idMainFragment.setCurrentItem(0, false);
        }
        isBridgeMode=!visible;
        setUsbRadioBtnVisible();
    }

    @Override
    public void setMainBottomLayoutVisibility(int visible) {
        // Unlike isShowRadioGroup, this changes only the bar's visibility and never the current
        // page.
        mBinding.bottomBar.idMainAction.setVisibility(visible);
    }

    @Override
    public void goToMeshMain(int exceptionCode) {
        // Same guard, flags and finish as showNodevices, but with the caller's exception code.
        if (!isContinueSend) {
            return;
        }
        LogUtil.i("Kami","----------------> 跳转Mesh路由器");
        Intent intent = new Intent(this, MeshMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("exceptioncode", exceptionCode);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void goToG0Main(int isNoConnect) {
        // Passes its argument as "isNoconnect" to G0MainActivity.
        if (!isContinueSend) {
            return;
        }
        LogUtil.i("Kami","----------------> 跳转G0路由器");
        Intent intent = new Intent(this, G0MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isNoconnect", isNoConnect);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void goToEasyMain(int isNoConnect) {
        // Passes its argument as "isNoconnect" to EasyMeshMainActivity.
        if (!isContinueSend) {
            return;
        }
        LogUtil.i("Kami","----------------> 跳转Easy路由器");
        Intent intent = new Intent(this, EasyMeshMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isNoconnect", isNoConnect);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void toNextActivity(Class clazz) {
        // Silently does nothing while isContinueSend is false.
        if (isContinueSend) {
            startActivity(new Intent(this, clazz));
        }
    }

    @Override
    public void ErrorHandle(int result_code) {
        // The shared handler runs first; only when it returns false do codes 9004 and 9018 show
        // the other-login dialog, and any other unhandled code does nothing.
        if (!ErrorHandle.handleRespCode(this, result_code)) {
            if (result_code == 9004 || result_code == 9018) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as in reloadActivity, see the new extras
        // instead of the launch ones.
        setIntent(intent);
        mRouter = (RouterData) this.getIntent().getSerializableExtra("ROUTER");
        if(mRouter!=null&&!mRouter.isOnline()&&!mRouter.isLocal()){
            NetWorkUtils.getInstence().setmSsid(mRouter.getSsid());
            showRouterOfflineTips();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedid) {
        // The connection check only shows a toast; its result is ignored and the tab still
        // switches.
        checkRouterConnect(this);
        if (checkedid == R.id.main_radio_btn_collect_device) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.navigation_orange)
                    .statusBarDarkFont(true,0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
            // Index 0 is the device page added first in initFragment.
            mBinding.idMainFragment.setCurrentItem(0, false);
            mBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.navigation_orange));
        } else if (checkedid == R.id.main_radio_btn_toolbox) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true,0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
            mBinding.idMainFragment.setCurrentItem(1, false);
            mBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.white));
            // The toolbox is refreshed every time its tab is chosen.
            this.refreshToolBox();
        } else if(checkedid==R.id.main_radio_btn_usb){
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true,0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
            // Index 2 exists only when initFragment added the USB page.
            mBinding.idMainFragment.setCurrentItem(2, false);
            mBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void reloadActivity() {
        // 重新加载MainActivity
        LogUtil.i("LanguageUtils", "reloadActivity");
        // Without SINGLE_TOP, CLEAR_TOP on this same class makes a new instance replace the
        // current one; copying the extras carries "ROUTER" over, and finish removes this instance.
        showLoadingDialog();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both sockets are reset whatever the link type, and the singleton's offline handler is
        // cleared so it does not reference this destroyed activity.
        SocketManagerLocal.getInstance().resetSocket();
        SocketManagerDevicesServer.getInstance().resetSocket();
        NetWorkUtils.getInstence().setOfflineTips(null);
        LiveEventBus.get("router_switch_to_main",String.class).removeObserver(switchToMainObserver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After leaving, pending response listeners and the id queue are cleared, and any running
        // local-router scan is unsubscribed.
        NetWorkUtils.getmListenerMap().clear();
        NetWorkUtils.initIdQueue();
        if(MainPresenterUtils.getInstence().getGetAllLocalRouterSubscription()!=null){
            MainPresenterUtils.getInstence().getGetAllLocalRouterSubscription().unsubscribe();
        }
        NetWorkUtils.getInstence().setManageOldDevNow(false);
    }

    /**
     * Picks the socket by link type: local link checks SocketManagerLocal, any other checks the
     * devices server. The toast goes through the top activity's UI thread so this works off the
     * main thread, and false means disconnected.
     */
    public static boolean checkRouterConnect(Context context){
        if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
            if(!SocketManagerLocal.getInstance().isConnect()){
                ActivityUtils.getTopActivity().runOnUiThread(()-> CustomToast.ShowCustomToast(context, context.getString(com.obrelor.resource.R.string.common_connect_device_failed)));
                return false;
            }
        } else {
            if(!SocketManagerDevicesServer.getInstance().isConnect()){
                ActivityUtils.getTopActivity().runOnUiThread(()->CustomToast.ShowCustomToast(context,context.getString(com.obrelor.resource.R.string.error_network_unreachable_tip)));
                return false;
            }
        }
        return true;
    }


    /** The router's Wi-Fi name as the presenter last read it. */
    @Override
    public void updateSsid(String ssid) {
        // Stored in the NetWorkUtils singleton, where the offline paths also set the SSID from the
        // intent's router.
        NetWorkUtils.getInstence().setmSsid(ssid);
    }

    /** Opens the side menu (the device page's menu button). */
    public void openMenu() {
        mBinding.drawerLayout.openDrawer(GravityCompat.START);
    }
}

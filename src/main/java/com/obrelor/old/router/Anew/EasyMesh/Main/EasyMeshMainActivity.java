/*
 * Hosts the mesh-router management home screen: a two-page pager, with the main fragment on page 0
 * and the setting box on page 1, switched by a bottom radio group. The EMMainPresenter created in
 * initPresenter calls back through the EMMainContract.IView methods. Most of these hand the main
 * fragment a tag string ("offline", "unlogin", "localSelect") or call one of its methods, and
 * null-check it first. State is shared with the NetWorkUtils singleton: link type, SSID, the
 * offline-tips listener and the old-device flag. Touches are swallowed from creation until a
 * delayed callback clears isDisableTouch, and sockets and listener queues are reset in onDestroy
 * and onBackPressed.
 */
package com.obrelor.old.router.Anew.EasyMesh.Main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.ActivityUtils;
import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideWelcomeActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.GuideInternetSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideDoneActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.Fragment.EMMainFragment;
import com.obrelor.old.router.Anew.EasyMesh.Main.Fragment.EMMainFragmentPresenter;
import com.obrelor.old.router.Anew.EasyMesh.SettingBox.EMSettingBoxFragment;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.LoginRouterActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.EmActivityMainBinding;
import com.obrelor.old.router.nohttp.SSLContextUtil;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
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

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class EasyMeshMainActivity extends EasyMeshBaseActivity<EMMainPresenter> implements EMMainContract.IView, EMMainFragmentPresenter.FragmentListener {

    /**
     * Inflated in onCreate before anything else, so every later method can use it.
     */
    private EmActivityMainBinding mBinding;
    /**
     * Set only in MyPagerAdapter.instantiateItem, so it stays null until the pager builds page 0;
     * every forwarding method checks it, and requests made before then are dropped.
     */
    private EMMainFragment mMainFragment;
    private EMSettingBoxFragment mSettingFragment;
    /**
     * When true, showNoDevices skips showing the no-device view; it is public so code outside this
     * class can set it.
     */
    public boolean isNoJupm = false;
    /**
     * Starts true, so dispatchTouchEvent consumes every event until the callback given to
     * EMUtils.saveDelay, or a call to setDisableTouch, sets it to false.
     */
    private boolean isDisableTouch = true;
    /**
     * Read from the "ROUTER" extra in onCreate and replaced in onNewIntent, even when the new
     * extra is null.
     */
    RouterData router;
    /**
     * 0 for the main page and 1 for the setting box; only clickRadioGroup updates it.
     */
    public int currentFragment = 0;

    public static boolean delAllNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The callback is given a delay value of 6000 and only re-enables touch input.
        EMUtils.saveDelay(6000, () -> {
            isDisableTouch = false;
        });
        // Registers this class as the main activity and turns on old-device management;
        // onBackPressed turns the flag off again.
        NetWorkUtils.getInstence().setMainActivity(EasyMeshMainActivity.class);
        NetWorkUtils.getInstence().setManageOldDevNow(true);
        // Sets up NoHttp on every onCreate, with the disk cache and cookie store disabled and the
        // SSL socket factory and hostname verifier taken from SSLContextUtil.
        NoHttp.initialize(InitializationConfig.newBuilder(getApplicationContext())
                .connectionTimeout(5 * 1000)// 全局连接超时时间，单位毫秒。
                .readTimeout(5 * 1000)// 全局服务器响应超时时间，单位毫秒。
                .cacheStore(new DBCacheStore(getApplicationContext()).setEnable(false))// 设置Cache数据库缓存。
                .cookieStore(new DBCookieStore(getApplicationContext()).setEnable(false))
                .sslSocketFactory(SSLContextUtil.getDefaultSLLContext().getSocketFactory())
                .hostnameVerifier(SSLContextUtil.HOSTNAME_VERIFIER)
                .build());// 设置全局Cookie，使用DBCookieStore保存。
        // Must be read before initView, because initFragment checks it to decide whether to show
        // the offline view.
        router = (RouterData) getIntent().getSerializableExtra("ROUTER");
        initView();
        SharedPreferencesUtils.initMacSharedPreference();
    }

    private void initView() {
        // Locked closed so the drawer cannot be swiped open from this screen.
        mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mBinding.bottomLayout.radioGroupMainBottom.setOnCheckedChangeListener(this::clickRadioGroup);
        initFragment();
    }

    /**
     * Does nothing while the main fragment is not yet instantiated.
     */
    private void replaceMainFragment(String tag) {
        if (mMainFragment != null) {
            mMainFragment.replaceFragment(tag);
        }
    }

    private void initFragment() {
        mBinding.mainContentFragment.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A router that is neither online nor local counts as an offline cloud device: its SSID is
        // stored and the offline view is requested.
        if (router != null && !router.isOnline() && !router.isLocal()) {
            NetWorkUtils.getInstence().setmSsid(router.getSsid());
            Log.i("MeshTag", "EasyMeshMainActivity initFragment switch to offline");
            showRouterOfflineTips();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isDisableTouch) {
            // Returning true marks the event as handled, so no child view ever receives it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDisableTouch(boolean disableTouch) {
        this.isDisableTouch = disableTouch;
    }

    /**
     * Always has exactly two pages. getItem only creates a fragment when the FragmentManager has
     * none for that position, while instantiateItem also returns restored instances, so the fields
     * are captured there to keep them pointing at the live fragments.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 build a fragment; getCount keeps the pager from asking for
            // any other.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new EMMainFragment();
                    break;
                case 1:
                    fragment = new EMSettingBoxFragment();
                    break;
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {

                case 0:
                    mMainFragment = (EMMainFragment) fragment;
                    break;
                case 1:
                    mSettingFragment = (EMSettingBoxFragment) fragment;
                    break;
            }
            return fragment;

        }

    }

    /** The routers of this network to pick from (LocalRoutersFragment in the main page). */
    public void showLocalRouters() {
        // The loading dialog is hidden first so it does not cover the router list.
        hideLoadingDialog();
        replaceMainFragment("localSelect");
    }

    public void closeLocalRounters() {
        // Restarts the presenter's flow through start().
        presenter.start();
    }

    @Override
    public void connectedRouter() {
        LogUtil.d(TAG, "connectRouter");
        // Starts the presenter's router connection only when guide_done in the base info is
        // non-zero; when it is zero, nothing happens here.
        if (NetWorkUtils.getInstence().getBaseInfo().guide_done != 0) {
            presenter.initConnectRouter();
        }
    }

    private void clickRadioGroup(RadioGroup radioGroup, int checkId) {
        if (checkId == R.id.radio_main_wifi) {
            // Pages switch without animation. Going back to the main page sets isShowZJState and
            // has the fragment check again for an update.
            mBinding.mainContentFragment.setCurrentItem(0, false);
            currentFragment = 0;
            if (mMainFragment != null) {
                mMainFragment.isShowZJState = true;
                mMainFragment.checkShowUpdate();
            }
        } else if (checkId == R.id.radio_main_setting) {
            mBinding.mainContentFragment.setCurrentItem(1, false);
            currentFragment = 1;
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new EMMainPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with statisticEventEnd in onPause, using the same event keys.
        StatisticUtil.statisticEventStart("page_statistics", "manage_home_page", this.getClass().getName());
        // 设置NetWorkUtils 的observer
        NetWorkUtils.getInstence().initNetWorkObserver();
        // With no network available, the no-device view is shown right away.
        if (!Utils.isNetworkAvailable(NetWorkUtils.getInstence().getMain())) {
            showNoDevices();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "manage_home_page", this.getClass().getName());
    }

    @Override
    public void toNextActivity(Class clss) {
        Intent intent = new Intent(this, clss);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RouterData routerData = (RouterData) intent.getSerializableExtra("ROUTER");
        router = routerData;
        // Repeats the offline check from initFragment for the router carried by the new intent.
        if (routerData != null && !router.isOnline() && !router.isLocal()) {
            NetWorkUtils.getInstence().setmSsid(router.getSsid());
            Log.i("MeshTag", "EasyMeshMainActivity onNewIntent switch to offline");
            showRouterOfflineTips();
        }
        // Stored so that getIntent returns this intent for the PAGE and shouldLoading reads below.
        setIntent(intent);
        int page = getIntent().getIntExtra("PAGE", -1);
        // PAGE 0 checks the Wi-Fi radio, whose listener switches the pager. PAGE 1 sets the page
        // directly and also checks the setting radio. The default of -1 leaves the page unchanged.
        if (page == 0) {
            mBinding.bottomLayout.radioMainWifi.setChecked(true);
        } else if (page == 1) {
            mBinding.mainContentFragment.setCurrentItem(1, false);
            mBinding.bottomLayout.radioMainSetting.setChecked(true);
        }

        boolean isShow = getIntent().getBooleanExtra("shouldLoading", false);
        if (isShow) {
            showLoadingDialog();
        }
    }


    @Override
    public void ErrorHandle(int code) {
        // Codes handled by ErrorHandle stop here; among the rest, only 9004 and 9018 open the
        // other-login dialog.
        boolean isHandle = ErrorHandle.handleRespCode(this, code);
        if (!isHandle) {
            if (code == 9004 || code == 9018) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
    }

    @Override
    public void reFreshActivity(boolean isConnRouter) {
        LogUtil.d(TAG, "refresh easy main activity");
        // When connected, the Boolean from judgeNetChange(true) decides the outcome. Errors are
        // ignored.
        if (isConnRouter) {
            judgeNetChange(true).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // On a local link with a false result, the offline view appears after a 2000
                    // ms timer on the main thread, and no reconnect is tried.
                    if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK && !aBoolean) {
                        Log.i("MeshTag", "EasyMeshMainActivity reFreshActivity onNext switch to offline");
                        Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                            showRouterOfflineTips();
                        });
                        return;
                    }
                    //主页存在且路由器本地联网没有弹窗
                    if ((mMainFragment != null && !mMainFragment.isNoconnectShown() && !mMainFragment.isOfflineShown())) {
                        reConnectRouter();
                    }
                }
            });
        } else {
            // When not connected, a saved login SN leads to the offline view; without one, the
            // no-device view is shown.
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("login", "sn"))) {
                Log.i("MeshTag", "EasyMeshMainActivity reFreshActivity switch to offline");
                showRouterOfflineTips();
            } else {
                //无设备的弹窗
                showNoDevices();
            }

        }

    }

    /**
     * 准备重新连接路由器
     */
    @Override
    public void reConnectRouter() {
        if (mMainFragment != null) {
            mMainFragment.autoConnectRouter();
        }
    }

    /**
     * The upgrade list is passed to the main fragment unchanged.
     */
    public void doAutoUpgrade(List<UcMOlUpgrade.fw_mesh_device_info_t> upgradeInfoList) {
        if (mMainFragment != null) {
            mMainFragment.doUpgradeProcess(upgradeInfoList);
        }
    }

    @Override
    public void goToOldMain(RouterData data) {
        goMain(data, MainActivity.class);
    }

    @Override
    public void goToMeshMain(RouterData data) {
        goMain(data, MeshMainActivity.class);
    }

    @Override
    public void goToG0Main(RouterData data) {
        goMain(data, G0MainActivity.class);
    }

    /**
     * Returns at once unless the inherited isContinueSend is true. A local router sets LOCAL_LINK
     * and any other sets CLOUD_DIRECT_LINK, while null data leaves the link type as it was.
     */
    private void goMain(RouterData data, Class<?> clazz) {
        if (!isContinueSend) {
            return;
        }
        if (data != null) {
            if (data.isLocal()) {
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            } else {
                NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
            }
        }
        Intent mainInt = new Intent(this, clazz);
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity and clears
        // whatever is above it. The switch runs with no transition animation, and this activity
        // finishes.
        mainInt.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainInt);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void initWanState() {
        // isAdded guards against fragments that are instantiated but not attached.
        if (mMainFragment != null && mMainFragment.isAdded()) {
            LogUtil.d(TAG, "refreshMeshMainInfo");
            mMainFragment.refreshMeshMainInfo();
        }

        if (mSettingFragment != null && mSettingFragment.isAdded()) {
            mSettingFragment.setOffline(false);
        }
    }

    @Override
    public boolean shouldInitConnectRouter() {
        // Returns false only when the main fragment exists and shows both the no-connection view
        // and the local-router list. For example, no-connection shown and list hidden gives (false
        // || false) || true, which is true.
        return (mMainFragment == null ||
                !mMainFragment.isNoconnectShown()) ||
                !mMainFragment.isLocalRoutersShown();
    }

    @Override
    public void showSetupWizardTips(boolean isOnline) {
        Log.e("MeshTag", "showSetupWizardTips " + "ActivityUtils.getTopActivity():" + ActivityUtils.getTopActivity().getComponentName());
        // The wizard opens only when this activity is on top and no guide activity is in the
        // activity list.
        if (!(ActivityUtils.getTopActivity() instanceof EasyMeshMainActivity) ||
                isGuideProcess()) {
            return;
        }
        // 进入设置向导界面
        Protocal0100Parser baseInfo = NetWorkUtils.getInstence().getBaseInfo();
        // With a non-empty mesh_id, the mesh_id-to-SN mapping is saved under "login". The SN is
        // then always saved with an empty value before the welcome guide opens with a slide
        // animation.
        if (!TextUtils.isEmpty(baseInfo.mesh_id)) {
            SharedPreferencesUtils.saveSharedPrefrences("login", baseInfo.mesh_id, baseInfo.sn);
        }
        SharedPreferencesUtils.saveSharedPrefrences("login", baseInfo.sn, "");
        toNextActivity(GuideWelcomeActivity.class);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private boolean isGuideProcess() {
        // Scans every activity in the list, not only the top one, for any of the four guide
        // screens.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof GuideWelcomeActivity
                    || activity instanceof GuideWiFiActivity
                    || activity instanceof GuideInternetSettingsActivity
                    || activity instanceof GuideDoneActivity) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showNoDevices() {
        hideLoadingDialog();
        // Skipped while the activity is finishing, so the fragment is not touched during teardown.
        if (mMainFragment != null && !isFinishing()) {
            if (!isNoJupm) {
                mMainFragment.showNodevice();
            }
        }
    }

    @Override
    public void showRouterOfflineTips() {
        hideLoadingDialog();
        if (mSettingFragment != null && mSettingFragment.isAdded()) {
            mSettingFragment.setOffline(false);
        }
        replaceMainFragment("offline");
    }

    @Override
    public void setRouterOfflineTips() {
        // The listener stored in the NetWorkUtils singleton opens the offline view; onDestroy
        // replaces it with null.
        NetWorkUtils.getInstence().setOfflineTips(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "on click offline");
                EasyMeshMainActivity.this.replaceMainFragment("offline");
            }
        });
    }

    @Override
    public void showNoLoginRouterTips() {
        // Replaces the fragment only when the unlogin view is not already visible, but always
        // refreshes the SSID.
        if (!getUnLoginFragmentVisible()) {
            replaceMainFragment("unlogin");
        }
        refreshSSID();
    }

    // 打开路由器登录界面
    public void showNoLoginActivity(RouterData data) {
        // The router is passed under the same "ROUTER" key that this activity reads.
        Intent intent = new Intent(mContext, LoginRouterActivity.class);
        intent.putExtra("ROUTER", data);
        startActivity(intent);
        overridePendingTransition(R.anim.ms_pop_scale_in, R.anim.ms_activity_stay_static);
    }

    @Override
    public void showNoLoginTips() {
        // Starts the presenter's login using the SN from the current base info.
        presenter.initLogin(NetWorkUtils.getInstence().getBaseInfo().sn);
    }

    @Override
    public void showHomePage() {
        if (mMainFragment != null) {
            // When guide_done is 0, the home page is shown after a 1 second delay, and errors from
            // the timer are swallowed.
            if (NetWorkUtils.getInstence().getBaseInfo().guide_done == 0) {
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    mMainFragment.showMeshHomePage();
                }, throwable -> {

                });
            } else {
                mMainFragment.showMeshHomePage();
            }
        }
    }

    @Override
    public void showBottomLayout() {

        LogUtil.d(TAG, "show bottom menu");
        // In work mode 2 or 3, the bottom layout is never made visible.
        if (NetWorkUtils.getInstence().getWorkMode() == 2 ||
                NetWorkUtils.getInstence().getWorkMode() == 3
        ) {
            return;
        }
        if (mBinding.bottomLayout.emMainBottomLayout.getVisibility() != View.VISIBLE) {
            mBinding.bottomLayout.emMainBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBottomLayout() {
        if (mBinding.bottomLayout.emMainBottomLayout.getVisibility() != View.GONE) {
            mBinding.bottomLayout.emMainBottomLayout.setVisibility(View.GONE);
        }
        // Hiding the menu also forces page 0 and checks the Wi-Fi radio, which fires
        // clickRadioGroup.
        mBinding.mainContentFragment.setCurrentItem(0, false);
        mBinding.bottomLayout.radioGroupMainBottom.check(R.id.radio_main_wifi);
    }

    @Override
    public boolean getUnLoginFragmentVisible() {
        // Reports false when the main fragment is missing or the activity is finishing.
        if (mMainFragment != null && !isFinishing()) {
            return mMainFragment.isUnLoginShown();
        }
        return false;
    }

    private void refreshSSID() {
        if (mMainFragment != null) {
            mMainFragment.reFreshSsid();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 61184 is handled. A true key_offline extra leads to a reconnect, and
        // false leads to the offline view.
        if (resultCode == 61184) {
            boolean isOffline = data.getBooleanExtra("key_offline", false);
            if (isOffline) {
                LogUtil.d(TAG, "其他界面返回，设备离线重连");
                reConnectRouter();
            } else {
                LogUtil.d(TAG, "其他界面返回，设备云管理");
                Log.i("MeshTag", "EasyMeshMainActivity onActivityResult switch to offline");
                showRouterOfflineTips();
            }
        }
    }

    @Override
    public void setPresenter(EMMainContract.IPresenter presenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both socket managers are reset and the offline listener is cleared when the activity is
        // destroyed.
        SocketManagerLocal.getInstance().resetSocket();
        SocketManagerDevicesServer.getInstance().resetSocket();
        NetWorkUtils.getInstence().setOfflineTips(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the listener map is cleared, the ID queue
        // reinitialized, any local-router subscription unsubscribed and the old-device flag set in
        // onCreate turned off.
        NetWorkUtils.getmListenerMap().clear();
        NetWorkUtils.initIdQueue();
        if (MainPresenterUtils.getInstence().getGetAllLocalRouterSubscription() != null) {
            MainPresenterUtils.getInstence().getGetAllLocalRouterSubscription().unsubscribe();
        }
        NetWorkUtils.getInstence().setManageOldDevNow(false);
    }
}

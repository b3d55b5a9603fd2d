/*
 * Runs the main screen of the mesh router app: a two-page pager (network page at index 0, settings
 * page at index 1) switched by a bottom radio group, plus a side drawer holding the cloud account
 * menu. EMMainPresenter drives the screen through the IView callbacks below, which mostly forward
 * to the page-0 fragment via replaceMainFragment with a key such as "offline", "unlogin",
 * "localSelect" or "noconnect", or leave for another main activity via goMain. The intent extras
 * ROUTER, exceptioncode, PAGE and shouldLoading set the state in onCreate and again in
 * onNewIntent. Fragment references are captured only as the pager instantiates its pages, so each
 * forward checks them for null. A logout confirmed in the drawer clears the stored router login
 * only after the drawer has finished closing.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Main;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Picasso;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.About.AboutActivity;
import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.Guide.GuideWelcomeActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.Main.Fragment.EMMainFragment;
import com.obrelor.router.app.activity.Anew.EasyMesh.Main.Fragment.EMMainFragmentPresenter;
import com.obrelor.router.app.activity.Anew.EasyMesh.SettingBox.EMSettingBoxFragment;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.LoginRouterActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.HelpFeedBack.HelpFeedBackActivity;
import com.obrelor.router.app.activity.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.CircleTransform;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.MainPresenterUtils;
import com.obrelor.old.router.Anew.NotificationSwitch.NotificationSwitchActivity;
import com.obrelor.router.app.activity.Anew.OnlineCustomActivity;
import com.obrelor.old.router.Anew.personal_data_center.PersonalDataCenterActivity;
import com.obrelor.old.router.Anew.personal_data_center.PersonalPrivatyActivity;
import com.obrelor.old.router.broadcast.LOCALEReceiver;
import com.obrelor.router.app.broadcast.NetworkSwitchReceiver;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.router.app.service.ConnectionService;
import com.obrelor.router.app.service.JobConnectionService;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.permission.PermissionUtil;
import com.obrelor.router.app.view.CustomDialogPlus;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.NoSmothViewPager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts both as the presenter's view and as the main fragment's listener, so the presenter and
 * EMMainFragment both call back into it. Bound views stay null until ButterKnife.bind runs in
 * onCreate.
 */
public class EasyMeshMainActivity extends EasyMeshBaseActivity<EMMainPresenter> implements EMMainContract.IView, EMMainFragmentPresenter.FragmentListener {
    @BindView(R.id.em_main_bottom_layout)
    LinearLayout mMainBottomLayout;
    @BindView(R.id.radio_group_main_bottom)
    RadioGroup mRgMainBottom;
    @BindView(R.id.radio_main_wifi)
    RadioButton mRbMainWifi;
    @BindView(R.id.radio_main_setting)
    RadioButton mRbMainSetting;
    @BindView(R.id.iv_personal)
    ImageView mIvPersonal;
    /**
     * The adapter fills index 0 with EMMainFragment and index 1 with EMSettingBoxFragment; every
     * setCurrentItem call here uses false, so pages switch without scrolling.
     */
    @BindView(R.id.main_content_fragment)
    NoSmothViewPager mMainContentFragment;

    //////////////menu//////////////////
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_account_id)
    TextView mTvAccountId;
    @BindView(R.id.tv_notification)
    TextView mTvNotification;
    @BindView(R.id.tv_message_center)
    TextView mTvMessageCenter;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.tv_about_us)
    TextView mTvAboutUs;
    @BindView(R.id.tv_secret)
    TextView mTvSecret;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.tv_clear_cache)
    TextView mTvClear;
    @BindView(R.id.tv_online_custom)
    TextView tvOnlineCustom;

    private ArrayList<Fragment> mFragmentList;
    /**
     * Index of the last selected page, kept up to date by mPageChangeListener.
     */
    private int mSelected;
    public static boolean delAllNode = false;
    private NetworkSwitchReceiver networkReceiver;
    private LOCALEReceiver localeReceiver;
    /**
     * Assigned in MyPagerAdapter.instantiateItem rather than in onCreate, so it is null until the
     * pager has created page 0; every use below checks it first.
     */
    private EMMainFragment mMainFragment;
    private EMSettingBoxFragment mSettingFragment;
    /**
     * Router from the ROUTER extra; null when none was sent, and replaced on every onNewIntent.
     */
    RouterData router;
    /**
     * True only when the latest intent's exceptioncode is 1; the view contract exposes it through
     * isNoConnect().
     */
    private boolean isNoConnect;
    /**
     * Static, so the value outlives this instance. It is true for exceptioncode 2 or after
     * showLocalRouters, and false for any other code or after closeLocalRounters.
     */
    public static boolean showSelectLocalRouter;
    /**
     * When true, showNoDevices leaves the main page unchanged.
     */
    public boolean isNoJupm = false;
    /**
     * Created on the first showLogOutDialog call and reused on later calls.
     */
    private DialogPlus mLogOutDialog;

    /**
     * Set by the logout confirm button and reset in onDrawerClosed, which defers
     * showNoConnectionFragment until the drawer has shut.
     */
    private boolean isLogout = false;

    /**
     * Request code that clearCache passes to requestPermissions.
     */
    private final int STORAGE_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this class as the main activity in the NetWorkUtils singleton before any view
        // is built.
        NetWorkUtils.getInstence().setMainActivity(EasyMeshMainActivity.class);

        setContentView(R.layout.em_activity_main);
        // Must follow setContentView and precede initView, because initView uses the bound fields.
        ButterKnife.bind(this);
        router = (RouterData) getIntent().getSerializableExtra("ROUTER");
        initView();
        // The location permission is requested only when the current link type is LOCAL_LINK.
        if(NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK){
            requestLocationPermissions();
        }
    }

    private void initView() {
        // Checking a radio button moves the pager through clickRadioGroup.
        mRgMainBottom.setOnCheckedChangeListener((group, checkedId) -> clickRadioGroup(group, checkedId));
        mMainContentFragment.addOnPageChangeListener(mPageChangeListener);
        setDrawerLayout();
        refreshMenuLayout();
        // Runs after refreshMenuLayout, so the drawer's views are set before the pager and intent
        // checks.
        initFragment();

        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkSwitchReceiver();
        // Both receivers are registered here and unregistered in onDestroy, which keeps the pair
        // balanced over the activity's life.
        registerReceiver(networkReceiver, itFilter);

        IntentFilter localeFilter = new IntentFilter();
        localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        localeReceiver = new LOCALEReceiver();
        registerReceiver(localeReceiver, localeFilter);
    }

    private void setDrawerLayout() {
        // Locked closed, the drawer cannot be opened by a swipe; only openMenu opens it. While
        // open it is unlocked so the user can swipe it shut, and it is locked again on close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // Makes the open panel consume touches so they do not reach the pager behind it.
                view.setClickable(true);
                // Reloads the account rows each time the drawer opens, picking up a login made in
                // another screen.
                refreshMenuLayout();
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // The flag is cleared before the cleanup runs, so a later close of the drawer does
                // not repeat it.
                if(isLogout){
                    isLogout = false;
                    showNoConnectionFragment();
                }
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
    }

    /**
     * Clears the sn, mesh_id and last_ssid entries in the login preferences, clears the EMUtils
     * state and shows the noconnect page. It acts only when an sn is stored, so a second call
     * finds the sn empty and does nothing.
     */
    private void showNoConnectionFragment() {
        String share_sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
        if(!TextUtils.isEmpty(share_sn)){
            SharedPreferencesUtils.saveSharedPrefrences("login", "sn", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", "");
            EMUtils.clearManagerEasyMesh();
            replaceMainFragment("noconnect");
        }
    }

    /**
     * Forwards a page key to the main fragment; before page 0 exists the call is silently dropped.
     */
    private void replaceMainFragment(String noconnect) {
        if(mMainFragment !=null){
            mMainFragment.replaceFragment(noconnect);
        }
    }

    /**
     * Chooses the logged-in or logged-out drawer layout by whether a cloud username is stored, and
     * copies the stored username and password into the application object. The avatar is enabled
     * only when Utils.isLoginCloudAccount() is true. Runs on create, on every resume and each time
     * the drawer opens.
     */
    private void refreshMenuLayout() {
        String username = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
        String password = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "password");
        LogUtil.i(TAG, "username: " + username);
        if (!TextUtils.isEmpty(username)) {
            showLoginLayout();
            mApp.setUsername(username);
            mApp.setPassword(password);
        } else {
            showAccountUnLoginLayout();
        }

        // The check is separate from the username test above, so the avatar can be disabled even
        // when the logged-in rows are showing.
        if(Utils.isLoginCloudAccount()){
            mIvPersonal.setEnabled(true);
        }else {
            mIvPersonal.setEnabled(false);
        }
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            mSelected = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Sets the adapter, then reads exceptioncode, which defaults to 0. Code 1 marks no connection
     * and shows the no-device page, and so does having no network. Code 2 sets
     * showSelectLocalRouter, and any other value clears it.
     */
    private void initFragment() {
        mMainContentFragment.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        int exceptionCode = getIntent().getIntExtra("exceptioncode", 0);
        isNoConnect = exceptionCode == 1;

        if (exceptionCode == 1 || !Utils.isNetworkAvailable(TenApplication.getApplication())) {
            showNoDevices();
        }

        // For example, a router whose isOnline() and isLocal() are both false has its SSID stored
        // in the app and gets the offline page. An online or a local router skips this step.
        if(router != null && !router.isOnline() && !router.isLocal()){
            mApp.setmSsid(router.getSsid());
            // mMainFragment can still be null right after setAdapter, so the SSID may reach only
            // the application object.
            if(mMainFragment != null)
                mMainFragment.showSsid(router.getSsid());
            showRouterOfflineTips();
        }

        if (exceptionCode == 2) {
            showSelectLocalRouter = true;
        } else {
            showSelectLocalRouter = false;
        }
    }

    /**
     * Reuses the reset-router dialog layout with the logout text and the logout confirm label.
     */
    private void showLogOutDialog() {
        if (mLogOutDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_reset_router_dialog, null);
            ((TextView) view.findViewById(R.id.reset_router_tv_title)).setText(R.string.person_profile_logout_desc);
            ((TextView) view.findViewById(R.id.reset_router_tv_confirm)).setText(R.string.profile_logout);
            mLogOutDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.reset_router_tv_cancel:
                                    dialog.dismiss();
                                    break;
                                // Logs out through the presenter, resets the avatar and the drawer
                                // rows at once, and sets isLogout so the router login is cleared
                                // when the drawer closes.
                                case R.id.reset_router_tv_confirm:
                                    dialog.dismiss();
                                    EventConstant.recordCustomEvent("personExit");
                                    mIvPersonal.setImageResource(R.mipmap.ic_personal_default);
                                    presenter.logoutCloudAccount();
                                    isLogout = true;
                                    showAccountUnLoginLayout();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mLogOutDialog.show();
    }

    /**
     * Clears the local-router flag before presenter.start() runs.
     */
    public void closeLocalRounters() {
        showSelectLocalRouter = false;
        presenter.start();
    }

    /**
     * Same action as connectRouter, called through the fragment listener.
     */
    @Override
    public void connectedRouter() {
        LogUtil.d(TAG, "connectRouter");
        presenter.initConnectRouter();
    }

    /**
     * Page 0 is reached from the Wi-Fi button and also sets the fragment's isShowZJState; page 1
     * is reached from the settings button. Any other id changes nothing.
     */
    private void clickRadioGroup(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_main_wifi:
                mMainContentFragment.setCurrentItem(0, false);
                if(mMainFragment != null)
                    mMainFragment.isShowZJState = true;

                break;
            case R.id.radio_main_setting:
                mMainContentFragment.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new EMMainPresenter(this);
    }

    @Override
    public void setPresenter(EMMainContract.IPresenter persenter) {

    }

    /**
     * Adapter with exactly two pages. FragmentPagerAdapter may restore an existing fragment
     * instead of calling getItem, so references are taken in instantiateItem, which runs in both
     * cases.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new EMMainFragment();

                case 1:
                    return new EMSettingBoxFragment();
            }
            // Cannot be reached while getCount returns 2.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns either a restored fragment or the one getItem built, so the
            // casts below match the positions in getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    mMainFragment = (EMMainFragment) fragment;
                    break;
                case 1:
                    mSettingFragment = (EMSettingBoxFragment) fragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }
    }

    /**
     * On every resume it restarts the network observer and the connection service. On API 21 and
     * later it starts JobConnectionService when the application holds no component for it, and
     * otherwise invokes the stored one. Older versions start ConnectionService. It then re-checks
     * the network and refreshes the drawer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NetWorkUtils.getInstence().initNetWorkObserver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ComponentName jobService = TenApplication.getApplication().getJobConnectionService();
            if (jobService == null) {
                startService(new Intent(this, JobConnectionService.class));
            } else {
                JobConnectionService.invoke(jobService);
            }
        } else {
            startService(new Intent(this, ConnectionService.class));
        }
        if (!Utils.isNetworkAvailable(TenApplication.getApplication())) {
            showNoDevices();
        }
        refreshMenuLayout();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registrations in initView.
        EasyMeshMainActivity.this.unregisterReceiver(networkReceiver);
        EasyMeshMainActivity.this.unregisterReceiver(localeReceiver);
        super.onDestroy();
    }

    /**
     * Starts the given activity with no extras or flags, and this activity stays in the back
     * stack.
     */
    @Override
    public void toNextActivity(Class NextActivity) {
        Intent intent1 = new Intent(this, NextActivity);
        startActivity(intent1);
    }

    @Override
    public boolean isNoConnect() {
        return isNoConnect;
    }

    /**
     * Handles a new launch while this instance exists and repeats the initFragment checks on the
     * new extras. The router comes from the new intent directly.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        router = (RouterData) intent.getSerializableExtra("ROUTER");
        if (router != null && !router.isOnline() && !router.isLocal()) {
            mApp.setmSsid(router.getSsid());
            if(mMainFragment != null)
                mMainFragment.showSsid(router.getSsid());
            showRouterOfflineTips();
        }

        // Must come before the getIntent() reads below; without it they would see the old intent's
        // extras.
        setIntent(intent);
        // PAGE defaults to -1, which leaves the page as it is. A value of 0 checks the Wi-Fi
        // button, which moves the pager through clickRadioGroup. A value of 1 moves the pager
        // directly and checks the settings button.
        int page = getIntent().getIntExtra("PAGE", -1);
        if (page == 0) {
            mRbMainWifi.setChecked(true);
        } else if (page == 1) {
            if(mMainContentFragment != null)
                mMainContentFragment.setCurrentItem(1, false);
            mRbMainSetting.setChecked(true);
        }

        int exceptionCode = getIntent().getIntExtra("exceptioncode", 0);
        if (exceptionCode == 1 || !Utils.isNetworkAvailable(TenApplication.getApplication())) {
            showNoDevices();
        }

        isNoConnect = exceptionCode == 1;
        LogUtil.d(TAG, "isNoConnect = " + exceptionCode);
        if (exceptionCode == 2) {
            showSelectLocalRouter = true;
        } else {
            showSelectLocalRouter = false;
        }

        // The loading dialog opens only when the caller sets shouldLoading to true.
        if(getIntent().getBooleanExtra("shouldLoading", false)){
            showLoadingDialog();
        }
    }

    /**
     * ErrorHandle.handleRespCode gets the first chance. Only when it returns false are codes 9004
     * and 9018 shown as the other-login dialog, and every other code is ignored.
     */
    @Override
    public void ErrorHandle(int msg) {
        if (ErrorHandle.handleRespCode(this, msg))
            return;
        if (msg == 9004 || msg == 9018) {
            CustomDialogPlus.showOtherLoginDialog(mContext);
        }
    }

    /**
     * The locked-closed mode set in setDrawerLayout blocks swipes but not this call, so this is
     * the way the menu is opened.
     */
    public void openMenu() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Returns false only when the fragment exists and reports both the no-connect page and the
     * local-router page as shown. For example, a null fragment returns true, and so does a
     * fragment showing only the no-connect page.
     */
    @Override
    public boolean shouldInitConnectRouter() {
        if (mMainFragment == null || !mMainFragment.isNoconnectShown() || !mMainFragment.isLocalRoutersShown()) {
            return true;
        }
        return false;
    }

    public void connectRouter() {
        LogUtil.d(TAG, "connectRouter");
        presenter.initConnectRouter();
    }

    /**
     * When isAdd is true it reconnects unless the fragment shows the no-connect or offline page;
     * with a null fragment it does nothing. When isAdd is false it shows the offline page if an sn
     * is stored, and the no-device page otherwise.
     */
    @Override
    public void reFreshActivity(boolean isAdd) {
        LogUtil.d(TAG, "refresh easy main activity");
        if (isAdd) {
            if (mMainFragment != null) {
                if (mMainFragment.isNoconnectShown() || mMainFragment.isOfflineShown()) {
                    return;
                } else {
                    reConnectRouter();
                }
            }
        } else {
            String share_sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
            if(!TextUtils.isEmpty(share_sn)){
                showRouterOfflineTips();
            }else {
                showNoDevices();
            }
        }
    }

    @Override
    public void reConnectRouter() {
        if(mMainFragment != null)
            mMainFragment.autoConnectRouter();
    }

    /**
     * Each of the three goTo methods differs only in the activity class it passes to goMain.
     */
    @Override
    public void goToOldMain(RouterData mCurrentRouter) {
        goMain(mCurrentRouter, MainActivity.class);
    }

    @Override
    public void goToMeshMain(RouterData mCurrentRouter) {
        goMain(mCurrentRouter, MeshMainActivity.class);
    }

    @Override
    public void goToG0Main(RouterData mCurrentRouter) {
        goMain(mCurrentRouter, G0MainActivity.class);
    }

    /**
     * Does nothing while isContinueSend is false. With a router, it sets the link type to
     * LOCAL_LINK or CLOUD_DIRECT_LINK from isLocal(); a null router leaves the link type
     * unchanged. It then starts the target with CLEAR_TOP and SINGLE_TOP, suppresses the
     * transition and finishes, so the target replaces this screen.
     */
    private void goMain(RouterData router, Class<?> cls) {
        if(!isContinueSend){
            return;
        }
        if (router != null) {
            if (router.isLocal()) {
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            } else {
                NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
            }
        }

        Intent intent1 = new Intent(this, cls);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent1);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void reconnectRouter() {
        if(mMainFragment != null)
            mMainFragment.autoConnectRouter();
    }

    /**
     * Refreshes the main page only while the fragment is attached. On a cloud direct link it also
     * asks MainPresenterUtils to check for a new local router, and shows one only when guidDone
     * reports guided as true. The settings page receives setOffline(false) whether or not the main
     * page was refreshed.
     */
    @Override
    public void initWanState() {
        if (mMainFragment != null && mMainFragment.isAdded()) {
            LogUtil.d(TAG, "refreshMeshMainInfo");
            mMainFragment.refreshMeshMainInfo();
            if(NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK)){
                MainPresenterUtils.getInstence().checkLocalNewRouter(new MainPresenterUtils.mainListener() {
                    @Override
                    public void guidDone(boolean guided, Protocal0100Parser router, String ssid) {
                        if(!guided){
                            return;
                        }
                        // The fragment is checked again inside the callback because the callback
                        // can arrive after the page has gone.
                        if(mMainFragment != null){
                            mMainFragment.showFoundNewNova(router, ssid);
                        }
                    }
                });
            }


        }

        if (mSettingFragment != null && mSettingFragment.isAdded()){
            mSettingFragment.setOffline(false);
        }
    }

    /**
     * The flag is set even when the page swap is skipped because the fragment is missing, the
     * activity is finishing or the local-router page is already shown.
     */
    @Override
    public void showLocalRouters() {
        hideLoadingDialog();
        showSelectLocalRouter = true;
        if ((mMainFragment != null) && (! isFinishing()) && (!mMainFragment.isLocalRoutersShown())) {
            replaceMainFragment("localSelect");
        }
    }

    /**
     * Stores the sn under the mesh_id key in the login preferences when a mesh_id is present. This
     * happens before the isContinueSend check, so the mapping is saved even when navigation is
     * skipped.
     */
    @Override
    public void showSetupWizardTips(boolean isNew) {
        if (!TextUtils.isEmpty(mApp.getBasicInfo().mesh_id)){
            SharedPreferencesUtils.saveSharedPrefrences("login", mApp.getBasicInfo().mesh_id, mApp.getBasicInfo().sn);
        }
        if(!isContinueSend){
            return;
        }
        toNextActivity(GuideWelcomeActivity.class);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The loading dialog is hidden even when isNoJupm, a finishing activity or a missing fragment
     * keeps the page unchanged.
     */
    @Override
    public void showNoDevices() {
        hideLoadingDialog();
        if ((mMainFragment != null) && (! isFinishing()) && (! isNoJupm)) {
            mMainFragment.showNodevice();
        }
    }

    /**
     * Hides loading, calls setOffline(false) on the settings page if it is attached, then shows
     * the offline page.
     */
    @Override
    public void showRouterOfflineTips() {
        hideLoadingDialog();
        if (mSettingFragment != null && mSettingFragment.isAdded()){
            mSettingFragment.setOffline(false);
        }
        replaceMainFragment("offline");
    }

    /**
     * Shows nothing itself; it gives NetWorkUtils a click listener that opens the offline page
     * when clicked later.
     */
    @Override
    public void setRouterOfflineTips() {
        NetWorkUtils.getInstence().setOfflineTips(new View.OnClickListener (){
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "on click offline");
                replaceMainFragment("offline");
            }
        });
    }

    /**
     * The unlogin page is swapped in only when not already shown, but the SSID refresh runs either
     * way.
     */
    @Override
    public void showNoLoginRouterTips() {
        if (getUnLoginFragmentVisible() == false) {
            replaceMainFragment("unlogin");
        }
        refreshSSID();
    }

    /**
     * Passes the router to LoginRouterActivity in the same ROUTER extra that this activity reads.
     */
    public void showNoLoginActivity(RouterData mRouter) {
        Intent intent = new Intent(mContext, LoginRouterActivity.class);
        intent.putExtra("ROUTER", mRouter);
        startActivity(intent);
        overridePendingTransition(R.anim.ms_pop_scale_in, R.anim.ms_activity_stay_static);
    }

    /**
     * Starts the router login in the presenter using the sn from the application's basic info.
     */
    @Override
    public void showNoLoginTips() {
        presenter.initLogin(mApp.getBasicInfo().sn);
    }

    /**
     * When guide_done is 0 the home page appears after a one-second timer delivered on the main
     * thread; otherwise it appears at once. Timer errors are swallowed. Nothing happens while the
     * fragment is null.
     */
    @Override
    public void showHomePage() {
        if (mMainFragment != null){
            if(mApp.getBasicInfo().guide_done == 0){
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> {
                            mMainFragment.showMeshHomePage();
                        }, throwable -> {

                        });
            }else {
                mMainFragment.showMeshHomePage();
            }

        }
    }

    /**
     * The bar is shown only for a work mode other than 2 or 3, and only if it is not already
     * visible.
     */
    @Override
    public void showBottomLayout() {
        LogUtil.d(TAG, "show bottom menu");
        if (mMainBottomLayout != null && mApp.getWorkMode() != 2 && mApp.getWorkMode() != 3 && mMainBottomLayout.getVisibility() != View.VISIBLE) {
            mMainBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding the bar also returns to page 0 and checks the Wi-Fi button, so the settings page
     * cannot stay on screen with no bar to leave it.
     */
    @Override
    public void hideBottomLayout() {
        LogUtil.d(TAG, "hide bottom menu");
        if (mMainBottomLayout != null) {
            if (mMainBottomLayout.getVisibility() != View.GONE) {
                mMainBottomLayout.setVisibility(View.GONE);
            }
            if(mMainContentFragment != null)
                mMainContentFragment.setCurrentItem(0, false);
            if (mRgMainBottom != null) {
                mRgMainBottom.check(R.id.radio_main_wifi);
            }
        }
    }

    /**
     * Reports false while the fragment is missing or the activity is finishing; otherwise it
     * returns the fragment's own answer.
     */
    public boolean getOfflineFragmentVisible() {
        if ((mMainFragment == null) || isFinishing()) {
            return false;
        }
        return mMainFragment.isOfflineShown();
    }

    @Override
    public boolean getUnLoginFragmentVisible() {
        if ((mMainFragment == null) || isFinishing()) {
            return false;
        }
        return mMainFragment.isUnLoginShown();
    }

    private void refreshSSID() {
        if (mMainFragment != null) {
            mMainFragment.reFreshSsid();
        }
    }

    /**
     * Reads the nickname from the niceName key. Without a nickname, the username becomes the name
     * and the ID row is hidden. With a nickname, the username fills the ID row as "ID:
     * <username>". The avatar is loaded by Picasso through CircleTransform, with ic_personal_user
     * as placeholder and error image; with no icon URL the default image is shown.
     */
    private void showLoginLayout() {
        mTvNotification.setVisibility(View.VISIBLE);
        mTvMessageCenter.setVisibility(View.GONE);
        mTvAccountId.setVisibility(View.VISIBLE);
        mTvAccountName.setVisibility(View.VISIBLE);
        mTvLogin.setVisibility(View.GONE);
        mTvLogout.setVisibility(View.VISIBLE);

        String nickName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "niceName");
        String usericon = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "usericon");
        String accountId;
        if (TextUtils.isEmpty(nickName)) {
            nickName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
            mTvAccountId.setVisibility(View.GONE);
            accountId = "";
        } else {
            accountId = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
            mTvAccountId.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(accountId)) {
                mTvAccountId.setText(String.format("ID: %s", accountId));
            }
        }

        LogUtil.d(TAG, "nick name:" + nickName);
        LogUtil.d(TAG, "accountId:" + accountId);

        // An exception while setting the name or loading the avatar is printed and the layout is
        // left as far as it got.
        try {
            mTvAccountName.setText(nickName);
            if (!TextUtils.isEmpty(usericon)) {
                Picasso.with(mContext).load(usericon)
                        .placeholder(R.mipmap.ic_personal_user)
                        .error(R.mipmap.ic_personal_user)
                        .transform(new CircleTransform())
                        .into(mIvPersonal);
            } else {
                mIvPersonal.setImageResource(R.mipmap.ic_personal_default);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Also clears the router cache through Utils and disables the avatar. If a call inside the try
     * throws, the exception is printed and the remaining view updates are skipped.
     */
    private void showAccountUnLoginLayout() {
        mIvPersonal.setImageResource(R.mipmap.ic_personal_default);
        try {
            Utils.clearRouterCache();
            mTvMessageCenter.setVisibility(View.GONE);
            mTvNotification.setVisibility(View.GONE);
            mTvAccountId.setVisibility(View.GONE);
            mTvAccountName.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            mTvLogout.setVisibility(View.GONE);
            mIvPersonal.setEnabled((false));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Back sends the whole task to the background instead of finishing, so this screen keeps its
     * state; all other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only result code 61184 is handled, and data must then be non-null. If key_offline is true
     * the router is reconnected; if it is false or absent the offline page is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 61184){
            if(data.getBooleanExtra("key_offline",false)){
                LogUtil.d(TAG,"其他界面返回，设备离线重连");
                reConnectRouter();
            }else {
                LogUtil.d(TAG,"其他界面返回，设备云管理");
                showRouterOfflineTips();
            }
        }
    }

    private File file;
    /**
     * Path of the app's external download directory, resolved during field initialization through
     * the application object, so that object must exist before this activity is constructed.
     */
    private final String PATH = TenApplication.getApplication().getExternalFilesDir("download").getAbsolutePath();

    /**
     * Wraps PATH in the File that clearCache deletes through the presenter.
     */
    public EasyMeshMainActivity() {
        file = new File(PATH);
    }

    /**
     * Handles the drawer items and the avatar. Most branches record a custom event through
     * EventConstant and open an activity; message center only records its event.
     */
    @OnClick({R.id.tv_message_center, R.id.tv_logout, R.id.iv_personal, R.id.tv_about_us, R.id.tv_clear_cache,
            R.id.tv_secret, R.id.tv_notification, R.id.tv_login, R.id.tv_feedback, R.id.tv_online_custom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_cache:
                EventConstant.recordCustomEvent("personClean");
                clearCache();
                break;
            case R.id.tv_login:
                // isMainPageLogin tells the login screen that it was opened from this menu.
                Intent intent = new Intent(mContext, CloudAccountLoginActivity.class);
                intent.putExtra("isMainPageLogin", true);
                startActivity(intent);
                break;
            case R.id.tv_secret:
                toNextActivity(PersonalPrivatyActivity.class);
                EventConstant.recordCustomEvent("privacySet");
                break;
            case R.id.tv_feedback:
                EventConstant.recordCustomEvent("personHelp");
                toNextActivity(HelpFeedBackActivity.class);
                break;
            case R.id.tv_about_us:
                EventConstant.recordCustomEvent("personAboutus");
                toNextActivity(AboutActivity.class);
                break;
            case R.id.tv_notification:
                EventConstant.recordCustomEvent("personNotificaiton");
                toNextActivity(NotificationSwitchActivity.class);
                break;
            case R.id.tv_message_center:
                EventConstant.recordCustomEvent("personMessage");
                break;
            case R.id.iv_personal:
                toNextActivity(PersonalDataCenterActivity.class);
                break;
            case R.id.tv_logout:
                showLogOutDialog();
                break;
            case R.id.tv_online_custom:
                toNextActivity(OnlineCustomActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * A null result from getDeniedPermissions is taken to mean all storage permissions are
     * granted. Otherwise it requests them on API 23 and later and returns without deleting, so
     * deletion happens only on a call made once both are granted.
     */
    private void clearCache() {
        //检查权限
        String[] deniedPermission = PermissionUtil.getDeniedPermissions(this, getPermissions());
        if (deniedPermission != null) {
            if (Build.VERSION.SDK_INT >= 23)
                requestPermissions(deniedPermission, STORAGE_PERMISSION);
            return;
        }

        // The toast reports whether presenter.deleteFile returned true for the download directory.
        if (presenter.deleteFile(file)) {
            CustomToast.ShowCustomToast(R.string.profile_clear_cach_cleared);
        } else {
            CustomToast.ShowCustomToast(R.string.profile_clear_cach_failed);
        }
    }

    /**
     * API 16 and later ask for read and write storage, since READ_EXTERNAL_STORAGE exists from
     * that level; older versions ask only for write.
     */
    public String[] getPermissions() {
        if (Build.VERSION.SDK_INT >= 16) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }
}

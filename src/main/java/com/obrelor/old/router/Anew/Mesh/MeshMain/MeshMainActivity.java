/*
 * Runs the mesh app's home screen: a two-page pager switched by a bottom radio group, plus a side
 * drawer holding cloud-account, privacy, feedback and cache actions. MeshMainPresenter drives it
 * through the mainView callbacks, and most of them forward to the page-0 MeshMainFragment by
 * swapping its inner view by tag ("nodevices", "offline", "unlogin", "localSelect"). That fragment
 * reference is captured only when the pager adapter instantiates page 0, so the callbacks check it
 * for null and return early before then. Connection state, saved router identity and the link type
 * live in the NetWorkUtils singleton and the "login" and "cloud_login" preferences. The goTo
 * methods set a link type from the chosen router, hand off to another main activity and finish
 * this one.
 */
package com.obrelor.old.router.Anew.Mesh.MeshMain;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.About.AboutActivity;
import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.HelpFeedBack.HelpFeedBackActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWelcome.GuideWelcomeActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.Fragment.MeshMainFragment;
import com.obrelor.old.router.Anew.Mesh.MeshMain.Fragment.MeshMainFragmentPresente;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.CircleTransform;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.Mesh.SettingBox.SettingBoxFragment;
import com.obrelor.old.router.Anew.NotificationSwitch.NotificationSwitchActivity;
import com.obrelor.router.app.activity.Anew.OnlineCustomActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.personal_data_center.PersonalDataCenterActivity;
import com.obrelor.old.router.Anew.personal_data_center.PersonalPrivatyActivity;
import com.obrelor.old.router.broadcast.LOCALEReceiver;
import com.obrelor.old.router.broadcast.NetworkSwitchReceiver;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.old.router.service.ConnectionService;
import com.obrelor.old.router.service.JobConnectionService;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.NoSmothViewPager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MeshMainActivity extends BaseActivity<MeshMainPresenter> implements MeshMainContract.mainView,
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, MeshMainFragmentPresente.FragmentListener {

    /**
     * Intent extra key read in initFragment and onNewIntent; a missing extra reads as 0, which
     * matches neither NO_CONNECTION nor MULTILOCALROUTERS.
     */
    public static final String EXCEPTIONCODE = "exceptioncode";
    public static final int NO_CONNECTION = 1;
    public static final int MULTILOCALROUTERS = 2;
    /**
     * Static, so other classes can read it; it is rewritten from the intent extra on every launch
     * or new intent, set by showLocalRouters and cleared by closeLocalRounters.
     */
    public static boolean showSlectLocalRouter = false;
    public static boolean delAllNode = false;
    /**
     * When true, showNodevices hides the loading dialog but leaves the home fragment's view
     * unchanged.
     */
    public boolean isNoJupm = false;
    @BindView(R.id.main_content_fragment)
    NoSmothViewPager mainContentFragment;
    @BindView(R.id.main_radio_wifi)
    RadioButton mainRadioWifi;
    @BindView(R.id.main_radio_setting)
    RadioButton mainRadioSetting;
    @BindView(R.id.main_bottom_radio_group)
    RadioGroup mainBottomRadioGroup;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.tv_message_center)
    TextView tvMessageCenter;
    @BindView(R.id.tv_account_id)
    TextView tvAccountId;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_secret)
    TextView tvSecret;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_clear_cache)
    TextView tvClear;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.main_bottom_layout)
    LinearLayout mainBottomLayout;
    @BindView(R.id.tv_online_custom)
    TextView tvOnlineCustom;
    /**
     * Assigned only in MyPagerAdapter.instantiateItem, so it stays null until the pager has
     * created page 0.
     */
    private MeshMainFragment meshMainFragment;
    private SettingBoxFragment mSettingFragment;
    private ArrayList<Fragment> mFragmentList;
    private NetworkSwitchReceiver networkReceiver;
    private LOCALEReceiver localeReceiver;
    private DialogPlus mLogOutDialog;
    /**
     * Set when logout is confirmed in the dialog and consumed in onDrawerClosed, so the saved
     * router is cleared only after the drawer has finished closing.
     */
    private boolean isLogout = false;
    private int mSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this class as the main activity in the NetWorkUtils singleton before the
        // layout is built.
        NetWorkUtils.getInstence().setMainActivity(MeshMainActivity.class);
        setContentView(R.layout.ms_activity_main);
        // Binding must come before init, because init and everything after it use the bound views.
        ButterKnife.bind(this);

        init();

        // mesh device not set up yet: jump to the setup wizard
        if (NetWorkUtils.getInstence().getBaseInfo().guide_done == 0 && Utils.isMeshDevices(NetWorkUtils.getInstence().getBaseInfo())) {
            // Passing false as isNoWan; the call always saves the router serial, but it opens the
            // wizard only when isContinueSend allows it.
            showSetupWizardTips(false);
        }

    }


    private void init() {
        // Listeners are attached before the adapter is set, so the first page selection and radio
        // checks are already observed.
        mainBottomRadioGroup.setOnCheckedChangeListener(this);
        mainContentFragment.addOnPageChangeListener(this);
        setDrawerLayout();
        // Runs before the pager is filled so the drawer shows the stored account state from the
        // first frame.
        reFreshMenuLayout();
        initFragment();
        // Each receiver registered here is unregistered in onDestroy, so init must run once per
        // activity instance.
        IntentFilter connectionFilter = new IntentFilter();
        connectionFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkSwitchReceiver();
        registerReceiver(networkReceiver, connectionFilter);
        IntentFilter localeFilter = new IntentFilter();
        localeFilter.addAction("android.intent.action.LOCALE_CHANGED");
        localeReceiver = new LOCALEReceiver();
        registerReceiver(localeReceiver, localeFilter);
    }


    private void initFragment() {
        // meshMainFragment is set only once the adapter instantiates page 0, which may not have
        // happened yet; showNodevices below then returns early on null.
        mainContentFragment.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // For example, with EXCEPTIONCODE 1 the no-device view is requested and the flag becomes
        // false; with 2 the flag becomes true; with no extra and a working network nothing is
        // shown and the flag becomes false.
        int code = getIntent().getIntExtra(EXCEPTIONCODE, 0);
        if (code == NO_CONNECTION || !Utils.isNetworkAvailable(NetWorkUtils.getInstence().getMain()))
            showNodevices();

        if (code == MULTILOCALROUTERS) showSlectLocalRouter = true;
        else showSlectLocalRouter = false;
    }


    @Override
    public boolean shouldInitConnectRouter() {
        // Returns false only when the fragment exists and both the no-connection and local-router
        // views report shown; if either one is not shown, or the fragment is null, it returns
        // true.
        return meshMainFragment == null || !meshMainFragment.isNoconnectShown()
                || !meshMainFragment.isLocalRoutersShown();
    }


    @Override
    protected void onResume() {
        // The network observer and the connection service are started before super.onResume on
        // every resume, not only the first.
        NetWorkUtils.getInstence().initNetWorkObserver();

        // From Lollipop the job-based service is used: it is started when NetWorkUtils holds no
        // component name yet, otherwise the stored component is invoked; older releases start the
        // plain ConnectionService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ComponentName componentName = NetWorkUtils.getInstence().getJobConnectionService();
            if (componentName == null) {
                startService(new Intent(this, JobConnectionService.class));
            } else {
                JobConnectionService.invoke(componentName);
            }
        } else {
            startService(new Intent(this, ConnectionService.class));
        }
        super.onResume();
        // Network and account state are checked again on each resume, since login, logout or the
        // connection may have changed while another activity was in front.
        if (!Utils.isNetworkAvailable(NetWorkUtils.getInstence().getMain()))
            showNodevices();
        reFreshMenuLayout();

    }


    @Override
    protected void onDestroy() {
        // Matches the two registerReceiver calls in init; the receivers are not registered
        // anywhere else.
        unregisterReceiver(networkReceiver);
        unregisterReceiver(localeReceiver);
        super.onDestroy();
    }

    public void openMenu() {
        // The drawer is locked closed by setDrawerLayout, so a swipe cannot open it and callers
        // have to come through here.
        drawerLayout.openDrawer(Gravity.START);

    }

    public void delayCloseMenu() {
        // Closes the drawer 500 ms later on the main thread, skipping it if the activity is
        // finishing by then; errors from the timer are ignored.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    if (!isFinishing())
                        drawerLayout.closeDrawer(Gravity.START);

                }, throwable -> {
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the getIntent calls below read the new extras instead
        // of those from the first launch.
        setIntent(intent);
        // return to the home tab
        if (getIntent().getIntExtra("PAGE", -1) == 0) {
            // Checking the radio button fires onCheckedChanged, which moves the pager to page 0.
            mainBottomRadioGroup.check(R.id.main_radio_wifi);
        }

        // Same decoding as in initFragment, repeated because a single-top relaunch does not run
        // onCreate again.
        int code = getIntent().getIntExtra(EXCEPTIONCODE, 0);
        if (code == NO_CONNECTION || !Utils.isNetworkAvailable(NetWorkUtils.getInstence().getMain()))
            showNodevices();
        LogUtil.d(TAG, "isNoconnect2 = " + code);
        if (code == MULTILOCALROUTERS) showSlectLocalRouter = true;
        else showSlectLocalRouter = false;

        // A true "shouldLoading" extra shows the loading dialog, which the show methods later
        // hide.
        if (getIntent().getBooleanExtra("shouldLoading", false)) {
            showLoadingDialog();
        }
    }

    @Override
    protected void initPresenter() {
        // presenter is the field inherited from BaseActivity; the contract's setPresenter below is
        // left empty because the presenter is created here.
        presenter = new MeshMainPresenter(this);
    }

    @Override
    public void setPresenter(MeshMainContract.mainPresenter persenter) {
    }

    @Override
    public void onPageSelected(int position) {
        // Records the last page the pager reports; nothing else in this class reads it.
        mSelected = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Page 0 holds MeshMainFragment and page 1 SettingBoxFragment, and the pager moves without
        // a scroll animation.
        switch (checkedId) {
            case R.id.main_radio_wifi:
                mainContentFragment.setCurrentItem(0, false);
                if (meshMainFragment != null)
                    meshMainFragment.isShowZJState = true;
                break;
            case R.id.main_radio_setting:
                mainContentFragment.setCurrentItem(1, false);
                break;
            default:
                break;

        }

    }


    @Override
    public void toNextActivity(Class activity) {
        // Starts the target with a plain intent: no flags and no extras.
        startActivity(new Intent(this, activity));
    }

    @Override
    public void ErrorHandle(int respCode) {
        // handleRespCode returns true when it has already handled the code; only codes 9004 and
        // 9018 get the other-login dialog after that, and any other code is dropped.
        boolean isCommonError = ErrorHandle.handleRespCode(this, respCode);
        if (!isCommonError) {
            if (respCode == 9004 || respCode == 9018) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
    }

    @Override
    public void reConnectRouter() {
        // Does nothing until the home fragment exists.
        if (meshMainFragment == null) return;
        meshMainFragment.autoConnectRouter();
    }


    @Override
    public void showNodevices() {
        // The loading dialog is hidden first, so it closes even when one of the early returns is
        // taken.
        hideLoadingDialog();
        if (meshMainFragment == null || isFinishing()) return;

        if (isNoJupm) return;
        meshMainFragment.showNodevice();
    }

    @Override
    public void showLocalRouters() {
        hideLoadingDialog();
        // The flag is set before the guards, so the request is recorded even when the fragment is
        // missing or the list is already shown.
        showSlectLocalRouter = true;
        if (meshMainFragment == null || isFinishing()) return;

        // Avoids replacing the inner fragment again when the local-router list is already visible.
        if (meshMainFragment.isLocalRoutersShown()) return;

        MeshMainReplaceFragment("localSelect");
    }

    public void closeLocalRounters() {
        // Clears the flag and runs presenter.start again so the presenter repeats its startup
        // work.
        showSlectLocalRouter = false;
        presenter.start();
    }

    @Override
    public void showRouterOfflineTips() {
        hideLoadingDialog();
        MeshMainReplaceFragment("offline");
    }

    @Override
    public void setRouterOfflineTips() {
        // Stores a click handler in NetWorkUtils; the offline view is shown only when that handler
        // is clicked, not when this method runs.
        NetWorkUtils.getInstence().setOfflineTips(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeshMainReplaceFragment("offline");
            }
        });
    }

    @Override
    public void showMeshHomePage() {
        if (this.meshMainFragment != null) {
            // When the setup guide is not done, the home page is shown after a one-second delay on
            // the main thread; otherwise at once.
            if (NetWorkUtils.getInstence().getBaseInfo().guide_done == 0) {
                Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((aLong) -> {
                    meshMainFragment.showMeshHomePage();
                }, throwable -> {
                });
            } else {
                meshMainFragment.showMeshHomePage();
            }
        }
    }

    @Override
    public void showBottomLayout() {
        if (mainBottomLayout != null) {
            // Visibility is set only when it differs from the current value.
            if (mainBottomLayout.getVisibility() != View.VISIBLE)
                mainBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBottomLayout() {
        if (mainBottomLayout != null) {
            if (mainBottomLayout.getVisibility() != View.GONE)
                mainBottomLayout.setVisibility(View.GONE);
        }
        // Hiding the bar also forces page 0 and checks the home radio; that check fires
        // onCheckedChanged, which sets page 0 again and sets isShowZJState.
        if (mainContentFragment != null)
            mainContentFragment.setCurrentItem(0, false);
        if (mainBottomRadioGroup != null)
            mainBottomRadioGroup.check(R.id.main_radio_wifi);
    }

    @Override
    public void showNoLoginRouterTips() {
        // The unlogin view is swapped in only if it is not already visible, but the SSID is
        // refreshed in both cases.
        if (!getUnLoginFragmentVisibile()) {
            MeshMainReplaceFragment("unlogin");
        }
        reFreshSsid();
    }

    @Override
    public boolean getUnLoginFragmentVisibile() {
        // True only when the fragment exists, the activity is not finishing and the fragment
        // reports its unlogin view as shown.
        return meshMainFragment != null && !isFinishing() && meshMainFragment.isUnLoginShown();
    }


    @Override
    public void showSetupWizardTips(boolean isNoWan) {
        // Writes the serial under its own value as key in the "login" preferences and, when
        // mesh_id is present, the serial under the mesh_id key; for example serial A and mesh id M
        // give entries A to A and M to A.
        SharedPreferencesUtils.saveSharedPrefrences("login",
                NetWorkUtils.getInstence().getBaseInfo().sn, NetWorkUtils.getInstence().getBaseInfo().sn);
        if (!TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().mesh_id)) {
            SharedPreferencesUtils.saveSharedPrefrences("login",
                    NetWorkUtils.getInstence().getBaseInfo().mesh_id, NetWorkUtils.getInstence().getBaseInfo().sn);
        }
        // The preferences are written before this check, so they are saved even when navigation is
        // suppressed.
        if (!isContinueSend) return;
        toNextActivity(GuideWelcomeActivity.class);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public void showNoLoginTips() {
        // Starts a presenter login for the current router serial, passing true as the second
        // argument.
        presenter.initLogin(NetWorkUtils.getInstence().getBaseInfo().sn,true);
    }

    private void MeshMainReplaceFragment(String fragmentTag) {
        // Shared helper for every inner-view swap; it does nothing until the home fragment exists.
        if (meshMainFragment == null) return;
        meshMainFragment.replaceFragment(fragmentTag);
    }

    @Override
    public void initWanState() {
        // Refreshes only while the home fragment is attached; on a cloud direct link it also asks
        // MainPresenterUtils to look for a new local router and shows it only when the callback
        // reports true and the fragment still exists.
        if (meshMainFragment.isAdded()) {
            LogUtil.i(TAG, "refreshMeshMainInfo");
            meshMainFragment.refreshMeshMainInfo();
            if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK)) {
                MainPresenterUtils.getInstence().checkLocalNewRouter(new MainPresenterUtils.mainListener() {
                    @Override
                    public void guidDone(boolean flag, Protocal0100Parser parser, String deviceId) {
                        if (flag && meshMainFragment != null) {
                            meshMainFragment.showFoundNewNova(parser, deviceId);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only logs; nothing is saved or restored beyond what the base class does.
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.i(TAG, "onRestoreInfstanceState");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.i(TAG, "onSaveInstanceState");
    }

    @Override
    public void connectedRouter() {
        // Forwards to the presenter's connect routine.
        presenter.initConnectRouter();
    }

    public void reFreshSsid() {
        if (meshMainFragment != null)
            meshMainFragment.reFreshSsid();
    }


    @Override
    public void reFreshActivity(boolean isConnected) {
        // Connected: the reconnect is skipped while the no-connection or offline view is shown.
        // Disconnected: a non-empty saved serial in "login" shows the offline view, otherwise the
        // no-device view.
        if (isConnected) {
            if (meshMainFragment != null) {
                if (meshMainFragment.isNoconnectShown()
                        || meshMainFragment.isOfflineShown()) return;
                reConnectRouter();

            }
        } else {
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("login", "sn"))) {
                showRouterOfflineTips();
            } else {
                showNodevices();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing this activity, and
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, while
     * instantiateItem runs every time, including for fragments the FragmentManager restores; the
     * fields are captured there.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two pages, positions 0 and 1, matching the two bottom radio buttons.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Any other position returns null; with a count of 2 the pager never asks for one.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new MeshMainFragment();
                    break;
                case 1:
                    fragment = new SettingBoxFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class either returns the fragment the FragmentManager already holds or
            // creates one through getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    meshMainFragment = (MeshMainFragment) fragment;
                    break;
                case 1:
                    mSettingFragment = (SettingBoxFragment) fragment;

                    break;
            }
            return fragment;
        }
    }

    @Override
    public void goToOldMain(RouterData router) {
        // Nothing happens unless the inherited isContinueSend flag is set.
        if (!isContinueSend) {
            return;
        }

        // A null router leaves the current link type unchanged; otherwise a local router selects
        // the local link and any other router the cloud direct link.
        if (router != null) {
            if (router.isLocal()) {
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            } else {
                NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instance rather than stacking
        // a new one, and this activity finishes with no transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    private void setDrawerLayout() {
        // The drawer stays locked closed until it is opened; onDrawerOpened unlocks it so it can
        // be swiped shut, and onDrawerClosed locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float offset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // A clickable drawer view consumes taps, so they do not reach the content
                // underneath.
                drawerView.setClickable(true);
                reFreshMenuLayout();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                if (isLogout) {
                    // The flag is reset before the cleanup, so the saved router is cleared once
                    // per logout.
                    isLogout = false;
                    showNoConnectionFragment();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }


    @OnClick({R.id.tv_about_us, R.id.tv_message_center, R.id.tv_secret, R.id.tv_feedback, R.id.iv_personal,
            R.id.tv_notification, R.id.tv_clear_cache, R.id.tv_logout, R.id.tv_login, R.id.tv_online_custom})
    public void onClick(View view) {
        // Most entries record an analytics event before opening their screen; message center only
        // records its event, and the privacy entry records its event after starting the activity.
        switch (view.getId()) {
            case R.id.iv_personal:
                toNextActivity(PersonalDataCenterActivity.class);
                break;
            case R.id.tv_about_us:
                EventConstant.recordCustomEvent("personAboutus");
                toNextActivity(AboutActivity.class);
                break;
            case R.id.tv_clear_cache:
                EventConstant.recordCustomEvent("personClean");
                clearCache();
                break;
            case R.id.tv_feedback:
                EventConstant.recordCustomEvent("personHelp");
                toNextActivity(HelpFeedBackActivity.class);
                break;
            case R.id.tv_login:
                // The extra tells the login screen that it was opened from this page.
                Intent intent = new Intent(mContext, CloudAccountLoginActivity.class);
                intent.putExtra("isMainPageLogin",true);
                startActivity(intent);
                break;
            case R.id.tv_logout:
                showLogOutDialog();
                break;
            case R.id.tv_message_center:
                EventConstant.recordCustomEvent("personMessage");
                break;
            case R.id.tv_notification:
                EventConstant.recordCustomEvent("personNotificaiton");
                toNextActivity(NotificationSwitchActivity.class);
                break;
            case R.id.tv_online_custom:
                toNextActivity(OnlineCustomActivity.class);
                break;
            case R.id.tv_secret:
                toNextActivity(PersonalPrivatyActivity.class);
                EventConstant.recordCustomEvent("privacySet");
                break;

        }
    }

    private void reFreshMenuLayout() {
        // A non-empty username selects the logged-in layout and copies both credentials into
        // NetWorkUtils; an empty one selects the logged-out layout, which also clears the router
        // cache.
        String username = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
        String password = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "password");
        LogUtil.i(TAG, "username" + username);
        if (!TextUtils.isEmpty(username)) {
            showLoginLayout();
            NetWorkUtils.getInstence().setUserName(username);
            NetWorkUtils.getInstence().setPassWord(password);
        } else
            showAccountUnLoginLayout();
        // The avatar's enabled state is decided by Utils.isLoginCloudAccount and replaces whatever
        // either layout method set.
        if (Utils.isLoginCloudAccount())
            ivPersonal.setEnabled(true);
        else
            ivPersonal.setEnabled(false);
    }


    private void showAccountUnLoginLayout() {
        ivPersonal.setImageResource(R.mipmap.ic_personal_default);
        try {
            // This runs every time the logged-out layout is shown, including the refreshes in
            // onCreate and onResume; if it throws, the visibility changes below are skipped and
            // the stack trace is printed.
            Utils.clearRouterCache();

            tvMessageCenter.setVisibility(View.GONE);
            tvNotification.setVisibility(View.GONE);
            tvAccountId.setVisibility(View.GONE);
            tvAccountName.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.GONE);
            ivPersonal.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showLoginLayout() {
        tvNotification.setVisibility(View.VISIBLE);
        // The message-center entry is hidden in both layouts.
        tvMessageCenter.setVisibility(View.GONE);
        tvAccountId.setVisibility(View.VISIBLE);
        tvAccountName.setVisibility(View.VISIBLE);

        tvLogin.setVisibility(View.GONE);
        tvLogout.setVisibility(View.VISIBLE);

        String nickname = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "niceName");
        String personalIcon = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "usericon");
        // Empty nickname: the username is shown as the name and the ID line is hidden. Otherwise
        // the nickname is the name and the ID line reads "ID: " plus the username, set only when
        // the username is non-empty.
        if (TextUtils.isEmpty(nickname)) {
            nickname = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
            tvAccountId.setVisibility(View.GONE);
        } else {
            String username = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
            tvAccountId.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(username))
                tvAccountId.setText(String.format("ID: %s", username));
        }
        try {
            tvAccountName.setText(nickname);
            if (!TextUtils.isEmpty(personalIcon)) {
                // Loads the icon URL with a circular crop and shows the default user icon while
                // loading and on failure.
                Picasso.with(mContext)
                        .load(personalIcon)
                        .placeholder(R.mipmap.ic_personal_user)
                        .error(R.mipmap.ic_personal_user)
                        .transform(new CircleTransform())
                        .into(ivPersonal);
            } else {
                ivPersonal.setImageResource(R.mipmap.ic_personal_default);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLogOutDialog() {
        // The dialog is built once, reusing the reset-router layout with logout texts, and the
        // same instance is shown on later clicks.
        if (mLogOutDialog == null) {
            View contentHolder = LayoutInflater.from(mContext).inflate(R.layout.layout_reset_router_dialog, null);
            TextView title = contentHolder.findViewById(R.id.reset_router_tv_title);
            title.setText(R.string.person_profile_logout_desc);
            TextView tvConfirm = contentHolder.findViewById(R.id.reset_router_tv_confirm);
            tvConfirm.setText(R.string.profile_logout);
            mLogOutDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(contentHolder))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.reset_router_tv_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.reset_router_tv_confirm:
                                    // Logout resets the avatar and layout at once, while the saved
                                    // router is cleared by onDrawerClosed through isLogout.
                                    dialog.dismiss();
                                    EventConstant.recordCustomEvent("personExit");
                                    ivPersonal.setImageResource(R.mipmap.ic_personal_default);
                                    presenter.logoutCloudAccount();
                                    isLogout = true;
                                    showAccountUnLoginLayout();
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mLogOutDialog.show();
    }

    private void showNoConnectionFragment() {
        // Acts only when a serial is saved: it blanks sn, mesh_id and last_ssid, clears the
        // EasyMesh state and shows the no-device view, so a second call does nothing.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("login", "sn"))) {
            SharedPreferencesUtils.saveSharedPrefrences("login", "sn", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", "");
            EMUtils.clearManagerEasyMesh();
            MeshMainReplaceFragment("nodevices");

        }

    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int STORAGE_PERMISSION = 1;
    /**
     * Computed when the activity is constructed, so NetWorkUtils must already hold its main
     * context by then.
     */
    private final String PATH = NetWorkUtils.getInstence().getMain().getExternalFilesDir("download").getAbsolutePath();
    private File file = new File(PATH);

    private void clearCache() {
        // A non-null result means some permission is still denied: Marshmallow and later request
        // it and finish the deletion in onRequestPermissionsResult, while older releases just
        // return.
        String[] permissions = PermissionUtil.getDeniedPermissions(this, getPermissions());
        if (permissions != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, STORAGE_PERMISSION);
            }
            return;
        }
        if (presenter.deleteFile(file)) {
            CustomToast.ShowCustomToast(R.string.profile_clear_cach_cleared);
        } else {
            CustomToast.ShowCustomToast(R.string.profile_clear_cach_failed);
        }
    }

    public String[] getPermissions() {
        // READ_EXTERNAL_STORAGE exists from Jelly Bean on, so earlier releases ask only for write
        // access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "requestCode=" + requestCode + "permissions=" + Arrays.toString(permissions) + "grantResults="
                + Arrays.toString(grantResults));
        boolean isAllow = true;
        // Any single denial aborts; an empty result array leaves isAllow true and the deletion
        // goes ahead.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                isAllow = false;
                break;
            }
        }
        //没有允许该权限
        if (!isAllow) {
            return;
        }
        switch (requestCode) {
            case STORAGE_PERMISSION:
                // Recreates the target if needed and then runs the same deletion and toasts as
                // clearCache.
                if (this.file == null) file = new File(PATH);
                if (presenter.deleteFile(file)) {
                    CustomToast.ShowCustomToast(R.string.profile_clear_cach_cleared);
                } else {
                    CustomToast.ShowCustomToast(R.string.profile_clear_cach_failed);
                }
                break;
        }
    }

    @Override
    public void goToG0Main(RouterData router) {
        // Same gate, link-type choice and hand-off as goToOldMain, with G0MainActivity as the
        // target.
        if (!isContinueSend) {
            return;
        }

        if (router != null) {
            if (router.isLocal()) {
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            } else {
                NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
            }
        }
        Intent intent = new Intent(this, G0MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void goToEasyMain(RouterData router) {
        // Same pattern as goToOldMain, targeting EasyMeshMainActivity.
        if (!isContinueSend) {
            return;
        }

        if (router != null) {
            if (router.isLocal()) {
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            } else {
                NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
            }
        }
        Intent intent = new Intent(this, EasyMeshMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The router is passed on as the "ROUTER" extra, which compiles only because RouterData
        // fits one of the Serializable or Parcelable putExtra overloads.
        intent.putExtra("ROUTER", router);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}

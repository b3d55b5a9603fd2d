/*
 * Hosts the main screen as a two-page pager, with the router home fragment at index 0 and the
 * settings box at index 1, switched by a bottom radio group, plus a locked side drawer that shows
 * cloud-account state read from shared preferences. The presenter reaches the screen through the
 * view callbacks. Most of these forward to the page-0 fragment captured by the pager adapter, and
 * they are skipped while that fragment is null. Intent extras, read on creation and on new
 * intents, choose between the no-device page and the local router selection. The goTo methods set
 * the global link type and then replace this activity with another main screen. Receivers for
 * connectivity and locale changes are registered in init and released in onDestroy.
 */
package com.obrelor.old.router.Anew.G0.G0Main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.obrelor.old.router.Anew.G0.G0Guide.GuideWelcome.GuideWelcomeActivity;
import com.obrelor.old.router.Anew.G0.G0Main.Fragment.G0MainFragment;
import com.obrelor.old.router.Anew.G0.G0Main.Fragment.G0MainFragmentPresente;
import com.obrelor.old.router.Anew.G0.SettingBox.SettingBoxFragment;
import com.obrelor.old.router.Anew.HelpFeedBack.HelpFeedBackActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.CircleTransform;
import com.obrelor.router.network.net.util.MainPresenterUtils;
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

/**
 * Acts as the view for the G0MainPresenter made in initPresenter, and listens to both the radio
 * group and the pager: tab clicks turn pages, and page changes are only recorded in mSelected.
 */
public class G0MainActivity extends BaseActivity<G0MainPresenter> implements G0MainContract.g0MainView, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, G0MainFragmentPresente.FragmentListener {

    /**
     * Page-1 fragment as returned by the pager adapter; it is assigned in instantiateItem rather
     * than getItem, so it also picks up a fragment the fragment manager restored.
     */
    private SettingBoxFragment mSettingFragment;
    /**
     * Index of the last page the pager reported as selected; written only in onPageSelected.
     */
    private int mSelected;


    /**
     * Intent extra key, also used as a literal in initFragment and onNewIntent; NO_CONNECTION
     * forces the no-device page, MULTILOCALROUTERS sets showSlectLocalRouter, and a missing extra
     * reads as 0 and clears that flag.
     */
    public static final String EXCEPTIONCODE = "exceptioncode";
    /**
     * When true, showNodevices only hides the loading dialog and leaves the fragment on its
     * current page.
     */
    public boolean isNoJupm = false;
    public static final int NO_CONNECTION = 1;
    public static final int MULTILOCALROUTERS = 2;
    /**
     * Static, so the value is shared across instances; set from the exception-code extra, set true
     * by showLocalRouters and cleared by closeLocalRounters.
     */
    public static boolean showSlectLocalRouter;

    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.main_radio_setting)
    RadioButton mainRadioSetting;
    @BindView(R.id.main_radio_wifi)
    RadioButton mainRadioWifi;
    @BindView(R.id.main_bottom_radio_group)
    RadioGroup mainBottomRadioGroup;
    @BindView(R.id.main_content_fragment)
    NoSmothViewPager mainContentFragment;
    @BindView(R.id.main_bottom_layout)
    RelativeLayout mainBottomLayout;

    @BindView(R.id.tv_account_id)
    TextView tvAccountId;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_message_center)
    TextView tvMessageCenter;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_secret)
    TextView tvSecret;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_clear_cache)
    TextView tvClear;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_online_custom)
    TextView tvOnlineCustom;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Registered in init and unregistered in onDestroy, together with localeReceiver.
     */
    private NetworkSwitchReceiver networkReceiver;
    /**
     * Page-0 fragment, set in MyPagerAdapter.instantiateItem; most callbacks check it for null
     * because it stays null until the pager creates page 0.
     */
    private G0MainFragment meshMainFragment;
    private ArrayList<Fragment> mFragmentList;
    private LOCALEReceiver localeReceiver;
    /**
     * Built on the first logout click and reused afterwards.
     */
    private DialogPlus mLogOutDialog;
    /**
     * Set when logout is confirmed; onDrawerClosed consumes it so the stored router is cleared
     * only once the drawer has finished closing.
     */
    private boolean isLogout = false;

    /**
     * Request code passed to requestPermissions by clearCache and matched again in
     * onRequestPermissionsResult.
     */
    private final int STORAGE_PERMISSION = 1;
    /**
     * Resolved when the activity object is constructed, from the app-specific external download
     * directory of the main context; the File below is what clearCache asks the presenter to
     * delete.
     */
    private final String PATH = NetWorkUtils.getInstence().getMain().getExternalFilesDir("download").getAbsolutePath();
    private  File file = new File(PATH);
    public static boolean delAllNode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NetWorkUtils.getInstence().setMainActivity(G0MainActivity.class);

        setContentView(R.layout.g0_activity_main);
        // Binding must come before init, which uses the bound views right away.
        ButterKnife.bind(this);
        init();
        // The setup wizard opens only when the base info reports guide_done as 0 and
        // Utils.isGoDevice accepts that base info.
        if (NetWorkUtils.getInstence().getBaseInfo().guide_done == 0 && Utils.isGoDevice(NetWorkUtils.getInstence().getBaseInfo())) {
            showSetupWizardTips(false);
        }
    }


    //------------------------  NetWork  ---------------------------------

    private void init() {
        // Both selection listeners are attached before the adapter is set, then the drawer, menu
        // and pages are prepared; the adapter set in initFragment is what later fills
        // meshMainFragment.
        mainBottomRadioGroup.setOnCheckedChangeListener(this);
        mainContentFragment.addOnPageChangeListener(this);
        setDrawerLayout();
        reFreshMenuLayout();
        initFragment();

        // Connectivity broadcasts go to NetworkSwitchReceiver and locale changes to
        // LOCALEReceiver; both are released in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkSwitchReceiver();
        registerReceiver(networkReceiver, filter);

        IntentFilter localeFilter = new IntentFilter();
        localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        localeReceiver = new LOCALEReceiver();
        registerReceiver(localeReceiver, localeFilter);
    }

    private void initFragment() {
        // Setting the adapter lets the pager instantiate pages, which assigns meshMainFragment; if
        // page 0 does not exist yet, the showNodevices call below only hides the loading dialog.
        mainContentFragment.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // Example: an extra of 1, or no network, shows the no-device page; an extra of 2 sets
        // showSlectLocalRouter; a missing extra reads as 0 and clears the flag.
        int exceptionCodeNoInternet = getIntent().getIntExtra("exceptioncode", 0);
        if (exceptionCodeNoInternet == G0MainActivity.NO_CONNECTION || !Utils.isNetworkAvailable(NetWorkUtils.getInstence().getMain())) {
            showNodevices();
        }
        if (exceptionCodeNoInternet == G0MainActivity.MULTILOCALROUTERS) {
            showSlectLocalRouter = true;
        } else {
            showSlectLocalRouter = false;
        }
    }


    /**
     * A null fragment counts as allowed, so a connection can be initialized before the pager has
     * created page 0.
     */
    @Override
    public boolean shouldInitConnectRouter() {
        // 仅当无网络页和本地路由器列表同时显示时不初始化连接
        return meshMainFragment == null || !meshMainFragment.isNoconnectShown()
                || !meshMainFragment.isLocalRoutersShown();
    }


    @Override
    protected void onResume() {
        // Restarts the network observer and the connection service on every resume: on API 21+ a
        // stored job component is invoked directly, or JobConnectionService is started when none
        // is stored; older APIs start ConnectionService.
        NetWorkUtils.getInstence().initNetWorkObserver();

        if (Build.VERSION.SDK_INT >= 21) {
            ComponentName componentName = NetWorkUtils.getInstence().getJobConnectionService();
            if (componentName == null) {
                Intent intent = new Intent(this, JobConnectionService.class);
                startService(intent);
            } else {
                JobConnectionService.invoke(componentName);
            }
        } else {
            Intent intent = new Intent(this, ConnectionService.class);
            startService(intent);
        }
        super.onResume();

        // Network state is checked again after super.onResume, so coming back offline lands on the
        // no-device page, and the drawer menu re-reads the stored cloud login.
        if (!Utils.isNetworkAvailable(NetWorkUtils.getInstence().getMain())) {
            showNodevices();
        }
        reFreshMenuLayout();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        unregisterReceiver(localeReceiver);
        super.onDestroy();
    }


    public void openMenu() {
        drawerLayout.openDrawer(Gravity.START);
    }

    public void delayCloseMenu() {
          // Closes the drawer 500 ms later on the main thread, skipped if the activity is
          // finishing by then; timer errors are swallowed by the empty handler.
          Observable.timer(500, TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(l -> {
                      if (!isFinishing()) {
                          drawerLayout.closeDrawer(Gravity.START);
                      }
                  },e ->{});
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent below return the new intent rather than the one the activity
        // was created with.
        setIntent(intent);

        //底部切换
        if (getIntent().getIntExtra("PAGE", -1) == 0) {
            // A PAGE extra of 0 checks the wifi tab, and onCheckedChanged then moves the pager to
            // page 0; any other value, or none (-1), leaves the tab as it is.
            mainBottomRadioGroup.check(R.id.main_radio_wifi);
        }
        // Repeats the exception-code handling of initFragment, because a reused instance does not
        // pass through onCreate again.
        int exceptionCodeNoInternet = getIntent().getIntExtra("exceptioncode", 0);
        if (exceptionCodeNoInternet == G0MainActivity.NO_CONNECTION || !Utils.isNetworkAvailable(NetWorkUtils.getInstence().getMain())) {
            showNodevices();
        }
        LogUtil.d(TAG, "isNoconnect2 = " + exceptionCodeNoInternet);
        if (exceptionCodeNoInternet == G0MainActivity.MULTILOCALROUTERS) {
            showSlectLocalRouter = true;
        } else {
            showSlectLocalRouter = false;
        }

        // The dialog shown here is hidden again by showNodevices, showLocalRouters or
        // showRouterOfflineTips.
        if (getIntent().getBooleanExtra("shouldLoading", false)) {
            showLoadingDialog();
        }
    }

    @Override
    protected void initPresenter() {
        // Stores the presenter in the inherited presenter field, which closeLocalRounters,
        // connectedRouter, showNoLoginTips and the logout dialog call later.
        presenter = new G0MainPresenter(this);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Left empty; the presenter is created in initPresenter instead.
     */
    @Override
    public void setPresenter(G0MainContract.g0MainPresenter persenter) {

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Pages switch without animation; returning to the wifi tab also sets the fragment's
        // isShowZJState flag when page 0 exists, and any other id is ignored.
        switch (checkedId) {
            case R.id.main_radio_wifi:
                mainContentFragment.setCurrentItem(0, false);
                if (meshMainFragment != null) {
                    meshMainFragment.isShowZJState = true;
                }
                break;
            case R.id.main_radio_setting:
                mainContentFragment.setCurrentItem(1, false);
                break;
        }

    }


    @Override
    public void toNextActivity(Class Activity) {
        // Starts the given class with a plain intent and no flags, so this activity stays on the
        // back stack.
        Intent intent = new Intent(this, Activity);
        startActivity(intent);
    }


    @Override
    public void ErrorHandle(int respcode){
        // Falls back to the other-login dialog only when the shared handler returns false and
        // respcode is 9004 or 9018; other unhandled codes are dropped.
        if (!ErrorHandle.handleRespCode(this,respcode)){
            if (respcode == 9004 || respcode == 9018) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
    }


    //------------------------- WIFI --------------------------------

    @Override
    public void reConnectRouter() {
        // Delegates to the fragment's automatic connect and is skipped before page 0 exists.
        if (meshMainFragment != null) {
            meshMainFragment.autoConnectRouter();
        }
    }


    @Override
    public void showNodevices() {
        // The loading dialog is hidden even when the page switch is then skipped for a missing
        // fragment, a finishing activity or isNoJupm.
        hideLoadingDialog();
        if (meshMainFragment != null && !isFinishing()) {
            if (isNoJupm) {
                return;
            }
            meshMainFragment.showNodevice();
        }
    }


    @Override
    public void showLocalRouters() {
        // The static flag is set before the checks, so it stays true even when the fragment is
        // absent; a list that is already shown is not replaced again.
        hideLoadingDialog();
        showSlectLocalRouter = true;
        if (meshMainFragment != null && !isFinishing()) {
            if (meshMainFragment.isLocalRoutersShown()) {
                return;
            }
            G0MainReplaceFragment("localSelect");
        }
    }

    /**
     * 关闭本地路由器列表界面
     */
    public void closeLocalRounters() {
        // The flag is cleared first so it is already false when presenter.start runs.
        showSlectLocalRouter = false;
        presenter.start();
    }

    @Override
    public void showRouterOfflineTips() {
        hideLoadingDialog();
        G0MainReplaceFragment("offline");
    }

    @Override
    public void setRouterOfflineTips() {
        // Does not show the page itself; it gives the network singleton a click listener that
        // opens the offline page whenever that listener is invoked.
        NetWorkUtils.getInstence().setOfflineTips(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                G0MainReplaceFragment("offline");
            }
        });
    }

    @Override
    public void showMeshHomePage() {
        // While guide_done is 0 the switch is delayed by one second on the main thread, and errors
        // from that timer are dropped; otherwise it happens at once.
        if (meshMainFragment != null) {
            if (NetWorkUtils.getInstence().getBaseInfo().guide_done == 0) {
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(l -> {
                            meshMainFragment.showMeshHomePage();
                        }, e -> {
                        });
            } else {
                meshMainFragment.showMeshHomePage();
            }
        }
    }

    @Override
    public void showBottomLayout() {
        // Changes visibility only when it differs from the current state.
        if (mainBottomLayout != null && mainBottomLayout.getVisibility() != View.VISIBLE) {
            mainBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBottomLayout() {
        // Hiding the tabs also forces page 0 and checks the wifi button, so the screen cannot stay
        // on the settings page with no tab bar; RadioGroup.check fires onCheckedChanged only if
        // another tab was checked.
        if (mainBottomLayout != null && mainBottomLayout.getVisibility() != View.GONE) {
            mainBottomLayout.setVisibility(View.GONE);
        }

        if (mainContentFragment != null) {
            mainContentFragment.setCurrentItem(0, false);
        }
        if (mainBottomRadioGroup != null) {
            mainBottomRadioGroup.check(R.id.main_radio_wifi);
        }
    }


    /**
     * Fixed two-page adapter; FragmentPagerAdapter keeps created fragments in the fragment
     * manager, so getItem runs only when no fragment exists yet for a position.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new G0MainFragment();
                case 1:
                    return new SettingBoxFragment();
            }
            // Not reached for positions 0 to getCount() - 1.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the fragment the fragment manager already holds or a new one
            // from getItem, so capturing it here keeps both fields pointing at the live instances
            // after a restore.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    meshMainFragment = (G0MainFragment) fragment;
                    break;
                case 1:
                    mSettingFragment = (SettingBoxFragment) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }


    @Override
    public void showNoLoginRouterTips() {
        // The unlogin page replaces the current one only if it is not already shown, but the SSID
        // is refreshed either way.
        if (!getUnLoginFragmentVisibile()) {
            G0MainReplaceFragment("unlogin");
        }
        reFreshSsid();
    }

    @Override
    public boolean getUnLoginFragmentVisibile() {
        // Reports false when page 0 does not exist or the activity is finishing.
        if (meshMainFragment == null || isFinishing()) {
            return false;
        } else {
            return meshMainFragment.isUnLoginShown();
        }
    }

    @Override
    public void showSetupWizardTips(boolean isNoWan) {
        // Stores the sn under a key equal to the sn and, when a mesh id exists, also under the
        // mesh id, in the login preferences; these writes happen even when isContinueSend stops
        // the navigation below.
        SharedPreferencesUtils.saveSharedPrefrences("login",NetWorkUtils.getInstence().getBaseInfo().sn,NetWorkUtils.getInstence().getBaseInfo().sn);
        if (!TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().mesh_id)){
            SharedPreferencesUtils.saveSharedPrefrences("login",NetWorkUtils.getInstence().getBaseInfo().mesh_id,NetWorkUtils.getInstence().getBaseInfo().sn);
        }
        if (!isContinueSend) {
            return;
        }
        toNextActivity(GuideWelcomeActivity.class);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void showNoLoginTips() {
        presenter.initLogin(NetWorkUtils.getInstence().getBaseInfo().sn, true);
    }

    /**
     * Every fragment page switch in this class goes through here by name: localSelect, offline,
     * unlogin or nodevices; nothing happens while page 0 is absent.
     */
    private void G0MainReplaceFragment(String fragmentName) {
        if (meshMainFragment != null) {
            meshMainFragment.replaceFragment(fragmentName);
        }
    }

    @Override
    public void initWanState() {
        // Refreshes only while the fragment is attached; over a cloud direct link it also asks
        // MainPresenterUtils to check for a new local router and, when the callback reports one,
        // shows it in the fragment.
        if (meshMainFragment.isAdded()) {
            LogUtil.i(TAG, "refreshG0MainInfo");
            meshMainFragment.refreshG0MainInfo();
            if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK)) {
                MainPresenterUtils.getInstence().checkLocalNewRouter(new MainPresenterUtils.mainListener() {
                    @Override
                    public void guidDone(boolean isNewDevice, Protocal0100Parser parser, String ssid) {
                        if (isNewDevice) {
                            if (meshMainFragment != null) {
                                meshMainFragment.showFoundNewNova(parser, ssid);
                            }
                        }
                    }
                });
            }

        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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
        presenter.initConnectRouter();
    }

    public void reFreshSsid() {
        if (meshMainFragment != null) {
            meshMainFragment.reFreshSsid();
        }
    }

    @Override
    public void reFreshActivity(boolean isNetWorkAvailable) {

        // With network, it reconnects unless the no-connection or offline page is up, and does
        // nothing without page 0; without network, a stored sn under login shows the offline page,
        // otherwise the no-device page.
        if (isNetWorkAvailable) {
            if (meshMainFragment != null) {
                if (meshMainFragment.isNoconnectShown() || meshMainFragment.isOfflineShown()) {
                    return;
                }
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
        // Back moves the whole task to the background instead of finishing, so this activity and
        // its registered receivers stay alive; returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void goToOldMain(final RouterData data) {
        // Does nothing when isContinueSend is false; otherwise it sets the global link type from
        // the data (local or cloud direct, with null data keeping the current type), brings
        // MainActivity to the top with no animation and finishes this activity.
        if(!isContinueSend){
            return;
        }
        if(data != null){
            if(data.isLocal()){
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            }else {
                NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
            }
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void goToEasyMain(RouterData data) {
        // Same steps as goToOldMain, targeting EasyMeshMainActivity.
        if(!isContinueSend){
            return;
        }
        if(data != null){
            if(data.isLocal()){
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            }else {
                NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
            }
        }
        Intent intent = new Intent(this, EasyMeshMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    private void setDrawerLayout() {
        // The drawer starts locked closed so it cannot be swiped open; openMenu opens it in code,
        // onDrawerOpened unlocks it so it can be closed by gesture, and onDrawerClosed locks it
        // again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A clickable drawer view consumes taps so they do not fall through to the content
                // underneath.
                drawerView.setClickable(true);

                reFreshMenuLayout();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Logout finishes here instead of in the dialog, so the stored router is cleared
                // and the page switched only after the drawer has closed.
                if (isLogout) {
                    isLogout = false;
                    showNoConnectionFragment();
                }
            }
        });
    }

    @OnClick({R.id.tv_login, R.id.tv_message_center, R.id.tv_notification, R.id.tv_secret, R.id.tv_feedback,
            R.id.tv_about_us, R.id.tv_clear_cache, R.id.tv_logout, R.id.iv_personal, R.id.tv_online_custom})
    public void onClick(View v) {
        // Most items record an analytics event and then open a screen; the message center only
        // records its event, while clear cache and logout run in this activity.
        switch (v.getId()) {
            case R.id.iv_personal:
                toNextActivity(PersonalDataCenterActivity.class);
                break;
            case R.id.tv_login:
                // Unlike the other items, this one builds its own intent to add the
                // isMainPageLogin extra.
                Intent intent = new Intent(mContext, CloudAccountLoginActivity.class);
                intent.putExtra("isMainPageLogin",true);
                startActivity(intent );
                break;
            case R.id.tv_secret:
                toNextActivity(PersonalPrivatyActivity.class);
                EventConstant.recordCustomEvent("privacySet");
                break;
            case R.id.tv_clear_cache:
                EventConstant.recordCustomEvent("personClean");
                clearCache();
                break;
            case R.id.tv_message_center:
                EventConstant.recordCustomEvent("personMessage");
                break;
            case R.id.tv_feedback:
                EventConstant.recordCustomEvent("personHelp");
                toNextActivity(HelpFeedBackActivity.class);
                break;
            case R.id.tv_about_us:
                EventConstant.recordCustomEvent("personAboutus");
                toNextActivity(AboutActivity.class);
                break;
            case R.id.tv_online_custom:
                toNextActivity(OnlineCustomActivity.class);
                break;
            case R.id.tv_notification:
                EventConstant.recordCustomEvent("personNotificaiton");
                toNextActivity(NotificationSwitchActivity.class);
                break;
            case R.id.tv_logout:
                showLogOutDialog();
                break;

        }

    }

    /**
     * 根据云账号登录状态刷新侧边菜单
     */
    private void reFreshMenuLayout() {

        // A non-empty stored username counts as logged in, and the username and password are
        // copied into the network singleton; the avatar's enabled state is then set by
        // Utils.isLoginCloudAccount, overriding what the layout methods set.
        String username = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
        String password = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "password");
        LogUtil.i(TAG, "username" + username);
        if (!TextUtils.isEmpty(username)) {
            showLoginLayout();
            NetWorkUtils.getInstence().setUserName(username);
            NetWorkUtils.getInstence().setPassWord(password);
        } else {
            showAccountUnLoginLayout();
        }
        if (Utils.isLoginCloudAccount()) {
            ivPersonal.setEnabled(true);
        } else {
            ivPersonal.setEnabled(false);
        }
    }

    /**
     * Besides hiding the account rows, it calls Utils.clearRouterCache, so each refresh while
     * logged out clears that cache; an exception is printed and the remaining visibility changes
     * are skipped.
     */
    private void showAccountUnLoginLayout() {
        ivPersonal.setImageResource(R.mipmap.ic_personal_default);
        try {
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
        tvMessageCenter.setVisibility(View.GONE);
        tvAccountId.setVisibility(View.VISIBLE);
        tvAccountName.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.GONE);
        tvLogout.setVisibility(View.VISIBLE);

        String niceName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "niceName");
        String userIconUrl = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "usericon");
        // Example: with niceName empty and username u1, the name row shows u1 and the id row is
        // hidden; with a nickname, the name row shows it and the id row shows the username.
        if (TextUtils.isEmpty(niceName)) {
            niceName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
            tvAccountId.setVisibility(View.GONE);
        } else {
            String userName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
            tvAccountId.setVisibility(View.VISIBLE);
            tvAccountId.setText(userName);
        }
        try {
            tvAccountName.setText(niceName);
            // Picasso loads the avatar cropped by CircleTransform and shows the user icon while
            // loading and on failure; an empty URL falls back to the default icon.
            if (!TextUtils.isEmpty(userIconUrl)) {
                Picasso.with(mContext).load(userIconUrl)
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
        if (mLogOutDialog == null) {
            // Reuses the reset-router dialog layout, overriding its title and confirm texts with
            // the logout strings.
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
                                // Confirm records the event, asks the presenter to log out and
                                // switches the menu to logged-out at once; isLogout defers
                                // clearing the stored router until onDrawerClosed.
                                case R.id.reset_router_tv_confirm:
                                    dialog.dismiss();
                                    EventConstant.recordCustomEvent("personExit");
                                    ivPersonal.setImageResource(R.mipmap.ic_personal_default);
                                    presenter.logoutCloudAccount();
                                    isLogout = true;
                                    showAccountUnLoginLayout();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create();
        }
        mLogOutDialog.show();

    }

    /**
     * 退出远程账号登陆状态，回到初始的页面
     */
    private void showNoConnectionFragment() {
        // Acts only if a router sn is stored: it blanks sn, mesh_id and last_ssid, clears the
        // managed EasyMesh state and shows the no-device page; with no sn stored nothing changes.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("login", "sn"))) {
            SharedPreferencesUtils.saveSharedPrefrences("login", "sn", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", "");
            EMUtils.clearManagerEasyMesh();
            G0MainReplaceFragment("nodevices");
        }
    }

    private void clearCache() {
        // A non-null array from PermissionUtil lists denied permissions; they are requested on API
        // 23+ and deletion waits for onRequestPermissionsResult, while below 23 that branch does
        // nothing; with none denied, the presenter deletes the download directory and a toast
        // reports the result.
        String[] unPermissions = PermissionUtil.getDeniedPermissions(this, getPermissions());
        if (unPermissions != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(unPermissions, STORAGE_PERMISSION);
            }
        } else {
            if (presenter.deleteFile(file)){
                CustomToast.ShowCustomToast(R.string.profile_clear_cach_cleared);
            } else {CustomToast
                    .ShowCustomToast(R.string.profile_clear_cach_failed);
            }
        }
    }

    public String[] getPermissions() {
        // From API 16 the read permission is requested along with WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
              };
        }
        return new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "requestCode=" + requestCode + "permissions=" + Arrays.toString(permissions) + "grantResults="
                + Arrays.toString(grantResults));
        // Any denied entry cancels the deletion; an empty grantResults array counts as granted, so
        // the request code alone decides in that case.
        boolean isPermissionGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                isPermissionGranted = false;
                break;
            }
        }
        if (isPermissionGranted && requestCode == STORAGE_PERMISSION) {
            // Recreates the File from PATH if the field has been set to null, before asking the
            // presenter to delete it.
            if (file == null){
                file = new File(PATH);
            }
            if (presenter.deleteFile(file)){
                CustomToast.ShowCustomToast(R.string.profile_clear_cach_cleared);
            } else {
                CustomToast.ShowCustomToast(R.string.profile_clear_cach_failed);
            }
        }
    }

    @Override
    public void goToMeshMain(final RouterData data) {
        // Same steps as goToOldMain, targeting MeshMainActivity.
        if(!isContinueSend){
            return;
        }

        if(data != null){
            if(data.isLocal()){
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
            }else {
                NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
            }
        }
        Intent intent = new Intent(this, MeshMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();

    }
}

/*
 * Runs the router app's home screen. It hosts a three-page pager for devices, toolbox and USB,
 * switched by a bottom radio group, and a side drawer that reflects the cloud-account login stored
 * in shared preferences. As the view for MainPresenter, it turns presenter callbacks into a state
 * tag for ConnectDevicesFragment (offline, unlogin, bridge, settingGuide) and tells
 * ToolsBoxFragmentNew whether router actions are allowed. onCreate binds the views, reads the
 * ROUTER extra, builds the fragments and registers the connectivity and locale receivers that
 * onDestroy unregisters. onResume starts the connection service and then refreshes the menu and
 * the connection state. mSsid, the login dialog, isLogout and selectFragment are shared across
 * these callbacks.
 */
package com.obrelor.router.app.activity.Anew.Main;

import com.obrelor.old.router.Anew.Main.MainContract;
import com.obrelor.old.router.Anew.Main.MainPresenter;

import android.Manifest;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.squareup.picasso.Picasso;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.About.AboutActivity;
import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.old.router.Anew.ConnectDevices.ConnectDevicesFragment;
import com.obrelor.old.router.Anew.ConnectDevices.ConnectDevicesPresente;
import com.obrelor.old.router.Anew.ConnectErrTips.SetGuideConfigureEffectFragment;
import com.obrelor.router.app.activity.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.HelpFeedBack.HelpFeedBackActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.CircleTransform;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.MainPresenterUtils;
import com.obrelor.router.app.activity.Anew.Mesh.RouterManageActivity;
import com.obrelor.old.router.Anew.NotificationSwitch.NotificationSwitchActivity;
import com.obrelor.router.app.activity.Anew.OnlineCustomActivity;
import com.obrelor.router.app.activity.Anew.SettingGuide.SettingGuideCheckingActivity;
import com.obrelor.router.app.activity.Anew.SettingGuide.SettingGuideNoWanActivity;
import com.obrelor.router.app.activity.Anew.SettingGuide.SettingGuideSetPasswordActivity;
import com.obrelor.router.app.activity.Anew.SettingGuide.SimGuide.SimCheckingActivity;
import com.obrelor.old.router.Anew.ToolsBox.ToolsBoxFragmentNew;
import com.obrelor.router.app.activity.Anew.Usb.UsbFragment;
import com.obrelor.router.app.activity.Anew.UsbAll.UsbAllFragment;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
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
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.app.view.NoSmothViewPager;
import com.obrelor.router.app.view.ViewPagerTransFormer.MyFragmentViewAdapter;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.mainView, ViewPager.OnPageChangeListener, ConnectDevicesPresente.FragmentListener, UsbAllFragment.setVisibility, RadioGroup.OnCheckedChangeListener {

    String mainType = "success";

    /**
     * The pager holds fragList in the fixed order devices (0), toolbox (1), USB (2).
     * onCheckedChanged, showDevicesFragment and the radio-group helpers all hard-code these
     * indices.
     */
    @BindView(R.id.id_main_fragment)
    NoSmothViewPager pager;
    @BindView(R.id.id_main_action)
    LinearLayout mainBottomLayout;
    @BindView(R.id.main_bottom_bar_radio_group)
    RadioGroup mainBottomBarRadioGroup;
    @BindView(R.id.main_radio_btn_collect_device)
    RadioButton mDevices;
    @BindView(R.id.main_radio_btn_usb)
    RadioButton mainRadioBtnUsb;
    @BindView(R.id.main_radio_btn_toolbox)
    RadioButton mainRadioBtnToolbox;
    /**
     * app侧滑栏了
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * The avatar opens the personal data center. reFreshMenuLayout enables it only while
     * Utils.isLoginCloudAccount() is true, and the logged-out layout disables it.
     */
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.tv_message_center)
    TextView tvMessageCenter;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_id)
    TextView tvAccountId;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;

    @BindView(R.id.tv_secret)
    TextView tvSecret;
    @BindView(R.id.tv_clear_cache)
    TextView tvClear;
    @BindView(R.id.tv_online_custom)
    TextView tvOnlineCustom;
    //登录
    TextView loginDialogSsid;
    /**
     * These views are taken from the login dialog's layouts when showNoLoginTips first builds
     * mLoginDialogPlus. Before that call they are null.
     */
    Button btnLogin;
    DisplayPasswordEditText displayPasswordEditText;
    /**
     * The dismiss listener, the cancel listener and the cancel button each set mLoginDialogPlus
     * back to null, so the next showNoLoginTips inflates a fresh dialog.
     */
    DialogPlus mLoginDialogPlus;
    DialogPlus mDialogPlusNoNetwork;
    DialogPlus mDialogPlusNoWifi;


    /**
     * Set to true when the user presses the dialog's OK button, and reset by dissmissLoginDialog.
     * getLoginDialogVisibile reports true only while this flag is set.
     */
    private boolean hasClickLoginDialog = false;

    ConnectDevicesFragment connectDevicesFragment;
    ToolsBoxFragmentNew toolsBoxFragment;
    UsbFragment usbFragment;
    /**
     * Created once by initFragment. Being non-null tells later initFragment calls to restore the
     * selected page instead of rebuilding the fragments.
     */
    private ArrayList<Fragment> fragList;

    /**
     * 选择了哪个fragment
     */
    private int selectFragment;
    private LOCALEReceiver localeReceiver;

    private RouterData mRouter;
    private NetworkSwitchReceiver networkReceiver;
    /**
     * Recorded in showNoConnectionFragment from the current link type. When it is LOCAL_LINK, that
     * method stops before showing the no-device state.
     */
    private boolean isLocal;

    @Override
    public void setPresenter(MainContract.mainPresenter presenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetWorkUtils.getInstence().setMainActivity(MainActivity.class);
        setContentView(R.layout.new_activity_main);
        // Binding has to follow setContentView and come before any @BindView field is touched. The
        // radio-group listener and initFragment, which uses pager, both depend on it.
        ButterKnife.bind(this);
        mainBottomBarRadioGroup.setOnCheckedChangeListener(this);
        // The ROUTER extra may be absent. mRouter then stays null and initFragment skips the
        // offline-router branch.
        mRouter = (RouterData) getIntent().getSerializableExtra("ROUTER");
        initFragment();
        //监听网络变化
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkSwitchReceiver();
        // Both receivers registered here are unregistered in onDestroy, so each register must stay
        // paired with its unregister.
        this.registerReceiver(networkReceiver, intentFilter);

        //监听语言变化
        IntentFilter languageFilter = new IntentFilter();
        languageFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        localeReceiver = new LOCALEReceiver();
        this.registerReceiver(localeReceiver, languageFilter);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.i(TAG, "onRestoreInfstanceState");
    }

    @Override
    protected void onResume() {
        // On API 21 and above, the job-based service is started when the application holds no
        // component name for it, and invoked through that name otherwise. Older versions start the
        // plain ConnectionService.
        NetWorkUtils.getInstence().initNetWorkObserver();
        if (Build.VERSION.SDK_INT >= 21) {
            ComponentName componentName = TenApplication.getApplication().getJobConnectionService();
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
        LogUtil.i(TAG, "onResume");
        if (pager != null && connectDevicesFragment != null && fragList != null) {
            // A one-shot flag in the "MainFragment" preferences. When it reads "true", the devices
            // page is forced and the flag is cleared to "" so it fires once per setting.
            if (SharedPreferencesUtils.getSharedPrefrences("MainFragment", "changeMainFragmentKey").equals("true")) {
                showDevicesFragment();
                SharedPreferencesUtils.saveSharedPrefrences("MainFragment", "changeMainFragmentKey", "");
            }
        }
        // The menu is refreshed before reFreshActivity(true), so the drawer reflects the saved
        // account before the reconnect check runs.
        reFreshMenuLayout();
        reFreshActivity(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing closes the router login dialog and hides the keyboard, so neither is left over
        // the paused screen.
        dissmissLoginDialog();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        unregisterReceiver(localeReceiver);
        super.onDestroy();
    }

    public void showDevicesFragment() {
        // Waits 300 ms, then on the main thread puts the devices fragment in its offline state,
        // asks the presenter to start connecting and selects page 0. performClick on the devices
        // radio keeps the checked radio in step with the page.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        connectDevicesFragment.replaceFragment("offline");
                        presenter.initConnectRouter();
                        if (pager != null) {
                            selectFragment = 0;
                            pager.setCurrentItem(selectFragment);
                            mDevices.performClick();
                        }
                    }
                });
    }

    @Override
    protected void initPresenter() {
        presenter = new MainPresenter(this);
    }

    /**
     * 重新连接路由器
     */
    @Override
    public void reConnectRouter() {
        // Delegates to the devices fragment's auto-connect. It does nothing before initFragment
        // has created that fragment.
        if (connectDevicesFragment != null) {
            connectDevicesFragment.autoConnectRouter();
        }
    }

    /**
     * 没有路由器的情况
     */
    @Override
    public void showNodevices() {
        // When isContinueSend is false the call is dropped. Otherwise it shows the same offline
        // state as showRouterOfflineTips.
        if (!isContinueSend) {
            return;
        }

        SharedPreferencesUtils.getSharedPrefrences("login", "sn");
        showRouterOfflineTips();
    }

    /**
     * 尝试进入配置页面,没有需要需要wifi连接
     */
    @Override
    public void showTryConnectWifi() {
        // Shows the setting-guide state and disables toolbox actions with the no-router tip.
        ConnectDevicesReplaceFragment("settingGuide");
        toolsBoxFragment.setRouterCanAction(false, getString(R.string.router_toolbox_norouter_tip_android));
    }

    /**
     * 还没登录路由器
     */
    @Override
    public void showNoLoginRouterTips() {
        // Shows the unlogin state, disables toolbox actions with the unlogin tip and asks the
        // devices fragment to redraw its SSID.
        ConnectDevicesReplaceFragment("unlogin");
        toolsBoxFragment.setRouterCanAction(false, getString(R.string.router_login_unlogin_tip_android));
        reFreshSsid();
    }

    @Override
    public void initWanState() {
        // The devices fragment is touched only once it is attached. On a cloud direct link,
        // checkLocalNewRouter may also report a guided local router, which the fragment then shows
        // with its parsed data and SSID.
        if (connectDevicesFragment.isAdded()) {
            LogUtil.i(TAG, "GetWanInfo");
            connectDevicesFragment.removeNoRefeshView();
            connectDevicesFragment.GetWanInfo();
            if (NetWorkUtils.getmLinkType().equals(Constants.LinkType.CLOUD_DIRECT_LINK)) {
                MainPresenterUtils.getInstence().checkLocalNewRouter(new MainPresenterUtils.mainListener() {
                    @Override
                    public void guidDone(boolean guided, Protocal0100Parser mProtocal0100Parser, String mSsid) {
                        if (guided && connectDevicesFragment != null) {
                            connectDevicesFragment.showFoundNewNova(mProtocal0100Parser, mSsid);
                        }
                    }
                });
            }
        }
        // Toolbox actions are re-enabled with an empty tip once WAN info is requested, provided
        // the toolbox fragment is attached.
        if (toolsBoxFragment.isAdded()) {
            toolsBoxFragment.setRouterCanAction(true, "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.i(TAG, "onSaveInstanceState");
    }

    @Override
    public void dissmissLoginDialog() {
        // The click flag is cleared first, so getLoginDialogVisibile turns false even if no dialog
        // is showing. The keyboard is hidden from whichever view has focus, and the dialog is
        // dismissed only while it is showing and the activity is not finishing.
        hasClickLoginDialog = false;
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        if (mLoginDialogPlus != null && mLoginDialogPlus.isShowing() && !isFinishing()) {
            mLoginDialogPlus.dismiss();
            mLoginDialogPlus = null;
        }
    }

    @Override
    public boolean getLoginDialogVisibile() {
        // True only when the dialog exists, is on screen and the user has pressed OK since it was
        // last dismissed through this class.
        boolean ret = mLoginDialogPlus != null && mLoginDialogPlus.isShowing() && hasClickLoginDialog;
        LogUtil.e(TAG, "getLoginDialogVisibile:" + ret);
        return ret;
    }

    public String mSsid;

    @Override
    public void updateSsid(String ssid) {
        // Stores the SSID the presenter reports. showNoLoginTips overwrites it only with a
        // non-empty value.
        mSsid = ssid;
    }

    @Override
    public void refreshToolBox() {
        if (toolsBoxFragment != null) {
            // The toolbox re-evaluates its actions, and the USB tab visibility is recomputed from
            // the current work mode.
            toolsBoxFragment.reFreshRouterAction();
        }
        setUsbRadioBtnVisible();
    }


    //显示桥接模式
    @Override
    public void showBridgeModeTips(String error) {
        // Shows the bridge state and passes the presenter's error text to the toolbox as the
        // reason its actions are disabled.
        ConnectDevicesReplaceFragment("bridge");
        toolsBoxFragment.setRouterCanAction(false, error);
    }

    /**
     * 路由器需要设置向导
     *
     * @param noWan 没有互联网
     */
    @Override
    public void showSetupWizardTips(boolean noWan) {
        // Chooses the setup guide from the router model. Model "4g07", or a mode list for which
        // Utils.IsModleCmdAlive(modes, 608) is true, goes to SimCheckingActivity. Models 4g09,
        // 4g06, 4g03 and 4g06ee go to the password step. Any other model goes to the no-WAN guide
        // when noWan is true, and to the checking guide otherwise.
        String model = mApp.getBasicInfo().model;
        if ("4g07".equalsIgnoreCase(model)
                || Utils.IsModleCmdAlive(mApp.getBasicInfo().modes, 608)) {
            toNextActivity(SimCheckingActivity.class);
        } else if (model.equalsIgnoreCase("4g09")
                || model.equalsIgnoreCase("4g06")
                || model.equalsIgnoreCase("4g03")
                || model.equalsIgnoreCase("4g06ee")
                ) {
            toNextActivity(SettingGuideSetPasswordActivity.class);
        } else {
            Class toClass = noWan ? SettingGuideNoWanActivity.class : SettingGuideCheckingActivity.class;
            toNextActivity(toClass);
        }
    }

    /**
     * 没有登录,当前界面跳转
     */
    public void showNoLoginActivity(RouterData mRouter) {
        // Opens RouterManageActivity for the given router with a scale-in animation. This activity
        // stays underneath, unlike the goTo methods that finish it.
        Intent intent;
        intent = new Intent(mContext, RouterManageActivity.class);
        intent.putExtra("ROUTER", mRouter);
        startActivity(intent);
        overridePendingTransition(R.anim.ms_pop_scale_in, R.anim.ms_activity_stay_static);
    }

    @Override
    public void showNoLoginTips(String ssid) {
        // Builds the dialog lazily. The cancel button dismisses it, drops the reference and
        // restores the unlogin state. OK raises hasClickLoginDialog and sends the typed password
        // to presenter.loginRoute but leaves the dialog open; it is closed through
        // dissmissLoginDialog.
        if (mLoginDialogPlus == null) {
            View holderView = getLayoutInflater().inflate(R.layout.new_layout_login_router_dialogplus, null, false);
            View footview = getLayoutInflater().inflate(R.layout.new_layout_dialogplus_one_button_save, null);
            btnLogin = (Button) footview.findViewById(R.id.id_dialogplus_ok);
            displayPasswordEditText = (DisplayPasswordEditText) holderView.findViewById(R.id.id_dialogplus_login_edittext);
            loginDialogSsid = (TextView) holderView.findViewById(R.id.id_bind_router_ssid);
            mLoginDialogPlus = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(holderView))
                    .setFooter(footview)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            int viewId = view.getId();
                            if (viewId == R.id.id_dialogplus_cancel) {
                                dialog.dismiss();
                                mLoginDialogPlus = null;
                                showNoLoginRouterTips();
                            } else if (viewId == R.id.id_dialogplus_ok) {
                                hasClickLoginDialog = true;
                                presenter.loginRoute(displayPasswordEditText.getText().toString());
                            }
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel(DialogPlus dialog) {
                            showNoLoginRouterTips();
                            mLoginDialogPlus = null;
                        }
                    })
                    .setOnDismissListener(plus -> {
                        Utils.hideSoftInput(displayPasswordEditText);
                        mLoginDialogPlus = null;
                    })
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(true)
                    .setContentBackgroundResource(R.drawable.new_bg_bind_router)
                    .create();
        }
        // An empty ssid keeps whatever SSID the dialog last showed. A non-empty one updates mSsid,
        // the dialog text and the devices fragment.
        if (!"".equals(ssid)) {
            mSsid = ssid;
            loginDialogSsid.setText(ssid);
            if (connectDevicesFragment != null) {
                connectDevicesFragment.showSsid(ssid);
            }
        }
        btnLogin.setText(R.string.common_login);
        // The dialog appears after a 500 ms delay on the main thread. Errors from the timer are
        // swallowed by the empty handler.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mLoginDialogPlus.show(), e -> {
                });
    }


    /**
     * Switches the devices fragment to the given state tag. The switch is skipped while the
     * toolbox's download or reboot/reset dialog is showing, so an operation in progress keeps its
     * screen.
     */
    private void ConnectDevicesReplaceFragment(String fragmentTag) {
        if (connectDevicesFragment != null) {
            if (toolsBoxFragment != null &&
                    ((toolsBoxFragment.mDownLoadDialog != null && toolsBoxFragment.mDownLoadDialog.isShowing()) ||
                            (toolsBoxFragment.mRebootOrResetCenterDialog != null && toolsBoxFragment.mRebootOrResetCenterDialog.isShowing()))) {
                return;
            }
            connectDevicesFragment.replaceFragment(fragmentTag);
        }
    }

    /**
     * The first call builds the three fragments in page order. An offscreen limit of 2 keeps all
     * three pages alive at once. Later calls only jump back to selectFragment without animation.
     */
    public void initFragment() {
        LogUtil.i(TAG, "initFragment");

        if (fragList == null) {
            fragList = new ArrayList<>();
            fragList.add(connectDevicesFragment = new ConnectDevicesFragment());
            fragList.add(toolsBoxFragment = new ToolsBoxFragmentNew());
            fragList.add(usbFragment = new UsbFragment());
            pager.setAdapter(new MyFragmentViewAdapter(getSupportFragmentManager(), fragList));
            pager.addOnPageChangeListener(this);
            pager.setOffscreenPageLimit(2);
        } else {
            pager.setCurrentItem(selectFragment, false);
        }
        setRouterOfflineTips();
        // A router passed in the intent that is neither online nor local has its SSID recorded in
        // the application, here and in the devices fragment, and the offline state is shown.
        if (mRouter != null && !mRouter.isOnline() && !mRouter.isLocal()) {
            mApp.setmSsid(mRouter.getSsid());
            updateSsid(mRouter.getSsid());
            if (connectDevicesFragment != null)
                connectDevicesFragment.showSsid(mRouter.getSsid());
            showRouterOfflineTips();
        }

        // The drawer starts locked closed, so it can only be opened through openMenu.
        setDrawerLayout();
        reFreshMenuLayout();
    }

    @Override
    public void dissmissTips() {
        // Closes the no-Wi-Fi and no-network dialogs if they exist and are showing.
        if (mDialogPlusNoWifi != null && mDialogPlusNoWifi.isShowing()) {
            mDialogPlusNoWifi.dismiss();
        }
        if (mDialogPlusNoNetwork != null && mDialogPlusNoNetwork.isShowing()) {
            mDialogPlusNoNetwork.dismiss();
        }
    }

    @Override
    public void setMainBottomLayoutVisibility(int visible) {
        mainBottomLayout.setVisibility(visible);
    }

    @Override
    public void toNextActivity(Class activity) {
        // Every navigation through this method is dropped while isContinueSend is false.
        if (isContinueSend) {
            startActivity(new Intent(MainActivity.this, activity));
        }
    }

    /**
     * 处理错误码
     */
    @Override
    public void ErrorHandle(int strId) {
        // ErrorHandle.handleRespCode gets the first chance at the code. Only when it returns false
        // are 9004 and 9018 answered with the other-login dialog; any other code is ignored.
        if (!ErrorHandle.handleRespCode(this, strId)) {
            switch (strId) {
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;
            }
        }
    }

    /**
     * 打开侧边栏
     */
    public void openMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * 延迟0.5秒后自动关闭侧边栏
     */
    public void delayCloseMenu() {
        // After 500 ms on the main thread, the drawer closes unless the activity is finishing.
        // Timer errors are swallowed.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!isFinishing()) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }
                }, e -> {
                });
    }

    private void setDrawerLayout() {
        // Locked closed, the drawer cannot be swiped open. Opening it unlocks it so it can be
        // swiped shut, and closing it locks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A clickable drawer view consumes touches, so taps on the open menu do not reach
                // the pager behind it.
                drawerView.setClickable(true);
                reFreshMenuLayout();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                reFreshMenuLayout();
                // Logout is finished only after the drawer has closed. For example, confirming
                // logout sets isLogout, and this branch then clears the bound router once.
                if (isLogout) {
                    isLogout = false;
                    showNoConnectionFragment();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio button maps to its fixed page index. setCurrentItem with false switches
        // without a scroll animation.
        switch (checkedId) {
            case R.id.main_radio_btn_collect_device:
                pager.setCurrentItem(0, false);
                break;
            case R.id.main_radio_btn_toolbox:
                pager.setCurrentItem(1, false);
                break;
            case R.id.main_radio_btn_usb:
                pager.setCurrentItem(2, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Remembers the visible page so a later initFragment can restore it.
        selectFragment = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so the home screen and
        // its connection state survive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 连接上路由器了
     */
    @Override
    public void connectedRouter() {
        //连上路由器了，有可能是正在链接，或是正在重新连接路由器
        if (isRefreshFragment()) {
            LogUtil.i(TAG, "正在等待重连路由器");
            return;
        }
        // While auto-connect is unfinished or a toolbox operation dialog is open, the callback
        // only logs and waits.
        presenter.initConnectRouter();
    }

    /**
     * 是否刷新Fragment当正在连接路由器和,正在重新连接路由器
     */
    private boolean isRefreshFragment() {
        // True when SetGuideConfigureEffectFragment.isCompleteAutoConnected is false, or when the
        // toolbox's download or reboot/reset dialog is showing. For example, an open download
        // dialog makes connectedRouter and reFreshActivity(true) return early.
        return !SetGuideConfigureEffectFragment.isCompleteAutoConnected
                || ((toolsBoxFragment != null
                && ((toolsBoxFragment.mDownLoadDialog != null && toolsBoxFragment.mDownLoadDialog.isShowing())
                || (toolsBoxFragment.mRebootOrResetCenterDialog != null && toolsBoxFragment.mRebootOrResetCenterDialog.isShowing()))));
    }

    @Override
    public void onBackPressed() {
        // Same as the back key: moveTaskToBack(false) keeps the activity alive, and it only moves
        // the task when this activity is the task root.
        moveTaskToBack(false);
    }


    public void reFreshSsid() {
        if (connectDevicesFragment != null) {
            connectDevicesFragment.reFreshSsid();
        }
    }

    /**
     * 根据是否连上路由器刷新界面
     */
    @Override
    public void reFreshActivity(boolean model) {
        // With true, nothing happens while reconnecting or while the offline state is already
        // shown; otherwise auto-connect is retried. With false, a stored serial number shows the
        // offline state, and an empty one falls to showNodevices.
        if (model) {
            //连上路由器了，有可能是正在链接，或是正在重新连接路由器
            if (isRefreshFragment()) {
                LogUtil.i(TAG, "正在等待重连路由器");
                return;
            }
            if (connectDevicesFragment != null) {
                if (connectDevicesFragment.isOfflineShown()) {
                    return;
                }
                reConnectRouter();
            }
        } else {
            //绑定路由器，没有连上
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("login", "sn"))) {
                showRouterOfflineTips();
            } else {
                showNodevices();
            }
        }
    }

    @Override
    public void showRouterOfflineTips() {
        LogUtil.i("Kami", "------------------>showRouterOfflineTips");
        // Like the other show methods, this swaps the devices fragment state, here to offline, and
        // disables toolbox actions with the no-router tip.
        ConnectDevicesReplaceFragment("offline");
        toolsBoxFragment.setRouterCanAction(false, getResources().getString(R.string.router_toolbox_norouter_tip_android));
    }

    @Override
    public void setRouterOfflineTips() {
        // Hands NetWorkUtils a click listener. When it fires, it shows the offline state, disables
        // toolbox actions and resets the device socket connection.
        NetWorkUtils.getInstence().setOfflineTips(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "onclick fragment");
                LogUtil.i("Kami", "------------------>setRouterOfflineTips");
                ConnectDevicesReplaceFragment("offline");
                toolsBoxFragment.setRouterCanAction(false, getResources().getString(R.string.router_toolbox_norouter_tip_android));
                SocketManagerDevicesServer.getInstance().resetSocket();
            }
        });
    }

    /**
     * 控制主页面菜单是否显示
     *
     * @param isVisible View.VISIBLE  View.GONE
     */
    @Override
    public void isShowRadioGroup(int isVisible) {
        // Hiding the bottom bar first forces the devices tab and page 0, so no hidden tab is left
        // selected.
        if (View.GONE == isVisible && pager != null) {
            mDevices.setChecked(true);
            pager.setCurrentItem(0, false);
        }
        mainBottomLayout.setVisibility(isVisible);
    }

    public void setRadioGroupEnable(boolean enable) {
        // Disabling the tabs likewise falls back to the devices page before the three buttons are
        // greyed out. The USB tab visibility is then recomputed.
        if (pager != null && !enable) {
            mDevices.setChecked(true);
            pager.setCurrentItem(0, false);
        }
        mDevices.setEnabled(enable);
        mainRadioBtnUsb.setEnabled(enable);
        mainRadioBtnToolbox.setEnabled(enable);
        setUsbRadioBtnVisible();
    }

    public void setUsbRadioBtnVisible() {
        // The USB tab shows only for a negative work_mode. For example, work_mode -1 shows it and
        // 0 hides it.
        mainRadioBtnUsb.setVisibility(mApp.getBasicInfo().work_mode >= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 去Mesh页面
     */
    @Override
    public void goToMeshMain(int isNoconnect) {
        // Each goTo method is gated by isContinueSend. It brings the target to the top of the
        // task, passes the code, skips the animation and finishes this activity. The Mesh target
        // reads the code under "exceptioncode", the G0 and EasyMesh targets under "isNoconnect".
        if (!isContinueSend) {
            return;
        }
        Intent intent = new Intent(MainActivity.this, MeshMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("exceptioncode", isNoconnect);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void goToG0Main(int isNoconnect) {
        if (!isContinueSend) {
            return;
        }
        Intent intent = new Intent(MainActivity.this, G0MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isNoconnect", isNoconnect);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void goToEasyMain(int isNoconnect) {
        if (!isContinueSend) {
            return;
        }
        Intent intent = new Intent(MainActivity.this, EasyMeshMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isNoconnect", isNoconnect);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the extras copied in reloadActivity,
        // see the new intent rather than the launch one.
        setIntent(intent);
        mRouter = (RouterData) getIntent().getSerializableExtra("ROUTER");
        if (mRouter != null && !mRouter.isOnline() && !mRouter.isLocal()) {
            mApp.setmSsid(mRouter.getSsid());
            updateSsid(mRouter.getSsid());
            if (connectDevicesFragment != null)
                connectDevicesFragment.showSsid(mRouter.getSsid());
            showRouterOfflineTips();
        }
    }


    @OnClick({R.id.iv_personal, R.id.tv_about_us, R.id.tv_secret,
            R.id.tv_feedback, R.id.tv_login, R.id.tv_logout,
            R.id.tv_message_center,
            R.id.tv_notification,
            R.id.tv_online_custom,
            R.id.tv_clear_cache})
    public void onClick(View view) {
        // The message-center entry only records an analytics event. The other entries record an
        // event where shown and open their screen.
        switch (view.getId()) {
            case R.id.iv_personal:
                toNextActivity(PersonalDataCenterActivity.class);
                break;
            case R.id.tv_online_custom:
                LogUtil.d("Kami", "----------> click online custom");
                toNextActivity(OnlineCustomActivity.class);
                break;
            case R.id.tv_message_center:
                EventConstant.recordCustomEvent("personMessage");
                break;
            //关于我们
            case R.id.tv_about_us:
                EventConstant.recordCustomEvent("personAboutus");
                toNextActivity(AboutActivity.class);
                break;
            //意见反馈
            case R.id.tv_feedback:
                EventConstant.recordCustomEvent("personHelp");
                toNextActivity(HelpFeedBackActivity.class);
                break;
            case R.id.tv_notification:
                EventConstant.recordCustomEvent("personNotificaiton");
                toNextActivity(NotificationSwitchActivity.class);
                break;
            //去登录
            case R.id.tv_login:
                // Login opens directly with startActivity, so unlike the other entries it is not
                // gated by isContinueSend, and it marks the screen as started from the main page.
                Intent intent = new Intent(mContext, CloudAccountLoginActivity.class);
                intent.putExtra("isMainPageLogin", true);
                startActivity(intent);
                break;
            case R.id.tv_logout:
                showLogOutDialog();
                break;
            case R.id.tv_secret:
                toNextActivity(PersonalPrivatyActivity.class);
                EventConstant.recordCustomEvent("privacySet");
                break;
            case R.id.tv_clear_cache:
                EventConstant.recordCustomEvent("personClean");
                clearCache();
                break;
        }
    }

    /**
     * 刷新侧边栏菜单布局
     */
    private void reFreshMenuLayout() {
        // A non-empty stored cloud username switches to the logged-in layout and copies the
        // credentials into the application. The avatar's enabled state is then decided separately
        // by Utils.isLoginCloudAccount.
        String userName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
        String password = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "password");

        LogUtil.i(TAG, "username" + userName);
        if (!TextUtils.isEmpty(userName)) {
            showLoginLayout();
            //登录了云账户
            mApp.setUsername(userName);
            mApp.setPassword(password);
        } else {
            showAccountUnLoginLayout();
        }
        //设置是否登录云账号有头像操作
        if (Utils.isLoginCloudAccount()) {
            ivPersonal.setEnabled(true);
        } else {
            ivPersonal.setEnabled(false);
        }
    }

    //没有登录云账号
    private void showAccountUnLoginLayout() {
        //设置默认头像
        ivPersonal.setImageResource(R.mipmap.ic_personal_default);
        // The logged-out layout also clears the router cache through Utils.clearRouterCache. It
        // leaves only the login entry visible, and any exception from these steps is printed and
        // ignored.
        try {
            //清空数据
            Utils.clearRouterCache();
            //没登录,没有消息和通知
            tvMessageCenter.setVisibility(View.GONE);
            tvNotification.setVisibility(View.GONE);
            tvAccountId.setVisibility(View.GONE);
            tvAccountName.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.GONE);
            //设置是否登录云账号有头像操作
            ivPersonal.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoginLayout() {
        //显示退出登录
        tvNotification.setVisibility(View.VISIBLE);
        tvMessageCenter.setVisibility(View.GONE);
        tvAccountId.setVisibility(View.VISIBLE);
        tvAccountName.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.GONE);
        tvLogout.setVisibility(View.VISIBLE);
        // With no stored nickname, the username becomes the display name and the ID line is
        // hidden. Otherwise the nickname is shown, with "ID: <username>" below it when a username
        // is stored.
        String nickName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "niceName");
        String userIcon = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "usericon");
        if (TextUtils.isEmpty(nickName)) {
            nickName = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
            tvAccountId.setVisibility(View.GONE);
        } else {
            String accountId = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
            tvAccountId.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(accountId))
                tvAccountId.setText(String.format("ID: %s", accountId));
        }
        try {
            tvAccountName.setText(nickName);

            if (!TextUtils.isEmpty(userIcon)) {
                // Picasso loads the remote avatar, clipped to a circle by CircleTransform, and
                // shows the user icon while loading or on failure.
                Picasso.with(mContext)
                        .load(userIcon)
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

    private DialogPlus mLogOutDialog;

    private void showLogOutDialog() {
        // The logout dialog is inflated once and reused, with the reset-router layout retitled for
        // logout.
        if (mLogOutDialog == null) {
            View holderView = LayoutInflater.from(mContext).inflate(R.layout.layout_reset_router_dialog, null, false);
            ((TextView) holderView.findViewById(R.id.reset_router_tv_title)).setText(R.string.person_profile_logout_desc);
            ((TextView) holderView.findViewById(R.id.reset_router_tv_confirm)).setText(R.string.profile_logout);

            mLogOutDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(holderView))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.reset_router_tv_cancel:
                                    dialog.dismiss();
                                    break;
                                // Confirming logs the cloud account out through the presenter and
                                // switches to the logged-out layout at once. Clearing the bound
                                // router waits for the drawer to close, through isLogout.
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

    private boolean isLogout = false;

    private void showNoConnectionFragment() {
        // Runs only when a router serial number is stored. It clears the serial number, mesh id,
        // last SSID and EasyMesh management, then shows the no-device state unless the current
        // link is local.
        String sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
        if (!TextUtils.isEmpty(sn)) {
            SharedPreferencesUtils.saveSharedPrefrences("login", "sn", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", "");
            EMUtils.clearManagerEasyMesh();
            isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
            if (isLocal) return;
            showNodevices();
        }
    }


    /**
     * 清理缓存
     */
    private void clearCache() {
        // The code treats a null list as meaning no permission is denied, and deletes the download
        // directory straight away. Otherwise, on API 23 and above, it requests the denied
        // permissions with request code 1, and deletion continues in onRequestPermissionsResult.
        String[] mPermissionList = PermissionUtil.getDeniedPermissions(this, getPermissions());
        if (mPermissionList != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(mPermissionList, 1);
            }
        } else {
            if (presenter.deleteFile(file)) {
                CustomToast.ShowCustomToast(R.string.profile_clear_cach_cleared);
            } else {
                CustomToast.ShowCustomToast(R.string.profile_clear_cach_failed);
            }
        }
    }


    /**
     * Must equal the request code used in clearCache, or the permission result will never trigger
     * deletion.
     */
    private final int STORAGE_PERMISSION = 1;
    //下载路径，download文件夹
    private final String PATH = TenApplication.getApplication().getExternalFilesDir("download").getAbsolutePath();
    /**
     * The app-specific external "download" directory, resolved when the activity is constructed.
     * The presenter's deleteFile clears it when the cache is cleared.
     */
    private File file = new File(PATH);

    public String[] getPermissions() {
        String[] permissions = null;
        // JELLY_BEAN is API 16, where READ_EXTERNAL_STORAGE exists; earlier versions ask only for
        // write access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

        } else {
            permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        return permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i(TAG, "requestCode=" + requestCode + "permissions=" + Arrays.toString(permissions) + "grantResults=" + Arrays.toString(grantResults));
        // A single denied result cancels the deletion. An empty grantResults array leaves
        // checkFlag true.
        boolean checkFlag = true;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                checkFlag = false;
                break;
            }
        }
        if (checkFlag && requestCode == STORAGE_PERMISSION) {
            // The File is recreated from PATH if the field is null.
            if (file == null) {
                file = new File(PATH);
            }
            if (presenter.deleteFile(file)) {
                CustomToast.ShowCustomToast(R.string.profile_clear_cach_cleared);
            } else {
                CustomToast.ShowCustomToast(R.string.profile_clear_cach_failed);
            }
        }
    }


    @Override
    public void reloadActivity() {
        LogUtil.i("LanguageUtils", "reloadActivity");
        // Restarts this activity with CLEAR_TOP, carrying over the current extras such as ROUTER,
        // and finishes this instance behind a loading dialog.
        showLoadingDialog();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();

    }
}

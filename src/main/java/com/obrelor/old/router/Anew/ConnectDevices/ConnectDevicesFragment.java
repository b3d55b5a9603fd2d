/*
 * Hosts the connected-devices tab. It swaps one child fragment in a container to show loading,
 * error, offline, unlogin, guide-error or device-list states, and keeps the host activity's bottom
 * navigation in step with the chosen child. A presenter drives the screen through the contract's
 * view callbacks, which build router dialogs, forward WAN and SIM status to the list child, and
 * start cloud or third-party logins. Child-swapping and dialog display run from RxJava timers on
 * the main thread when timing matters: detached swaps retry every 500 ms, dialogs appear after a
 * 500 ms delay, and router switching is debounced for 1.5 s. The presenter is created in
 * onActivityCreated, started in onResume and paused in onPause, and most callbacks return early or
 * retry while the fragment is detached.
 */
package com.obrelor.old.router.Anew.ConnectDevices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.old.router.Anew.ConnectDevicesList.ConnectDevicesListFragment;
import com.obrelor.old.router.Anew.ConnectDevicesList.ConnectDevicesListListNewPresent;
import com.obrelor.old.router.Anew.ConnectErrTips.ConnectErrTipsFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.ConnectErrorBridgeFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.ConnectLoadingFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.OfflineRouterHelpFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.SetGuideConfigureEffectFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.SetGuideErrorFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.UnloginRouterFragment;
import com.obrelor.old.router.Anew.ConnectSim.MobileLteData;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.OffLineNova.OfflineNovaFragment;
import com.obrelor.old.router.Anew.Mesh.MeshRouters.MeshRoutersActivity;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.old.router.view.recycleviewUtils.RecyclerRoutersAdapter;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements View.OnClickListener for toolbar clicks and DialogPlus's OnClickListener, so the
 * dialogs built with setOnClickListener(this) share one handler, onClick(DialogPlus, View), which
 * tells them apart by dialog identity.
 */
public class ConnectDevicesFragment extends BaseFragment implements ConnectDevicesContract.ContractView, View.OnClickListener, OnClickListener {

    @BindView(R.id.id_click)
    View clickView;

    /**
     * Loading dialog created once in onActivityCreated and reused by showLoadingDialog and
     * dismissLoadingDialog.
     */
    private Dialog mLoginDialog;
    /**
     * Latest list passed to showAllrouters; the adapter's item-click lambda reads this field, so
     * it always indexes the most recent data.
     */
    ArrayList<RouterData> routers;
    DialogPlus mLoginDialogPlus;
    TextView newRouterTitle;
    /**
     * Built lazily on the first addNewRouteDialog call and reused afterwards, along with
     * newRouterTitle.
     */
    DialogPlus addRouterDialogPlus;
    /**
     * Built once on the first showAllrouters call; later calls only reset its button and refresh
     * the adapter data.
     */
    DialogPlus allRouterDialogPlus;
    DialogPlus menuDialogplus;
    /**
     * Only assigned through setPresenter, so the null checks after constructing
     * ConnectDevicesPresente show whether construction handed an instance back.
     */
    ConnectDevicesContract.ContractPrenter presenter;

    /**
     * Created on the first facebookLogin call so the login callback is registered a single time.
     */
    private CallbackManager callbackManager;
    /**
     * 远程的路由器列表
     */
    RecyclerView routersList;
    /**
     * 路由器列表
     */
    RecyclerRoutersAdapter recyclerRoutersAdapter;
    DisplayPasswordEditText displayPasswordEditText;
    Button unBindButton;
    Button bt_dialog_control_now;
    TextView tv_dialog_router_name;

    @BindView(R.id.id_connect_devices_fragment)
    LinearLayout fragmentcontent;

    /**
     * 登录状态 title 修改
     */

    @BindView(R.id.id_header_title_explosion_icon)
    ImageView mTitleExplosionIcon;

    /**
     * toolbar标题
     */
    @BindView(R.id.id_toolbar_title)
    TextView titleToolBar;

    @BindView(R.id.id_menu)
    ImageView headerMenu;

    PopupWindow popupWindow;

    /**
     * 防止重复点击切换路由器
     */
    boolean doubleClick = false;

    /**
     * 添加设备的 Fragment
     */
    ConnectDevicesListFragment connectDevicesListFragment;


    /**
     * 未发现新设备
     */
    DialogPlus mNoBindNewTendaRouter;

    /**
     * 找到新的Nova设备
     */
    private DialogPlus mFountNova;
    /**
     * 是否为国内
     */
    private boolean isChina = true;
    /**
     * Recreated on each showCloudTip that gets past its gates; dismissed by hideGuideDialog and
     * dismissLoadingDialog.
     */
    private DialogPlus mLoginGuide;
    /**
     * 新增路由器时，支持Mesh时提示
     */
    private DialogPlus mNotSupport;
    /**
     * Progress dialog created lazily on the first showBindToast and reused afterwards.
     */
    Dialog bindToast;
    /**
     * One-shot flag: removeNoRefeshView sets it, and the next isShouldRefeshData call returns true
     * and clears it.
     */
    boolean mustRefesh = false;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // If the activity is a FragmentListener but no presenter was wired, the early return below
        // skips the toolbar listeners and the loading child.
        super.onActivityCreated(savedInstanceState);
        LogUtil.i("ConnectDevicesFragment", "onActivityCreated");
        if (presenter == null) {
            // The instance is not kept here. The presenter field is only filled if construction
            // calls back into setPresenter.
            new ConnectDevicesPresente(this);
        }
        if (getActivity() instanceof ConnectDevicesPresente.FragmentListener) {
            if (presenter == null) return;
            presenter.setFragmentListener((ConnectDevicesPresente.FragmentListener) getActivity());
        }
        // Toolbar listeners and the initial "loading" child are set up before any presenter
        // callback can call replaceFragment.
        initToolbar();
        initFragment();

        mLoginDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_loging_wait));

    }


    @Override
    public void onResume() {
        super.onResume();
        // These listeners are set on CustomDialogPlus statics on every resume, so the most
        // recently resumed instance receives them. Showing asks the presenter for the SSID again,
        // and re-dismissal shows the host's no-login tips.
        CustomDialogPlus.setShowLoginDialogListener(s -> {
            presenter.getSsid();
        });
        CustomDialogPlus.setReDissmissLoginDialogListener(s -> {
            if (getActivity() != null)
                ((MainActivity) getActivity()).showNoLoginRouterTips();
        });
        LogUtil.i("ConnectDevicesFragment", "onResume");
        // Starting the presenter here pairs with pause() in onPause, so presenter work only runs
        // while the tab is in the foreground.
        if (presenter != null) {
            presenter.start();
        }

        // Any animation left from an earlier resume is cleared first, so the icon only animates
        // when a cloud account is logged in.
        mTitleExplosionIcon.clearAnimation();
        mTitleExplosionIcon.setAnimation(null);

        if (Utils.isLoginCloudAccount()) {
            // Rotates the icon from -180 to 0 degrees about its centre over 200 ms, and fillAfter
            // keeps it at 0 when the animation ends.
            RotateAnimation animation = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            mTitleExplosionIcon.setAnimation(animation);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        // The login dialog is closed on pause; dismissLoginDialog also hides the keyboard and
        // drops the dialog so it is rebuilt next time.
        dismissLoginDialog();
    }


    @Override
    public void showAllrouters(ArrayList<RouterData> routers, boolean isCreate) {

        if (getActivity() == null)
            return;
        this.routers = routers;
        if (allRouterDialogPlus == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_selecte_router, null);
            unBindButton = (Button) view.findViewById(R.id.id_routers_unbind_button);
            routersList = (RecyclerView) view.findViewById(R.id.id_routers_list);
            routersList.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerRoutersAdapter = new RecyclerRoutersAdapter(routers, getActivity());
            recyclerRoutersAdapter.setOnClickItemListener((v, position) -> {
                RouterData router = this.routers.get(position);
                try {
                    // A router can be picked if it is online or has a non-empty mesh value.
                    // Otherwise the bind-failed toast is shown and nothing switches.
                    if (router.isOnline() || !TextUtils.isEmpty(router.getMesh())) {
                        // Debounce: a second tap within 1.5 s is ignored. The timer clears the
                        // flag on success and on error, so the flag cannot stay stuck.
                        if (doubleClick) return;
                        doubleClick = true;
                        LogUtil.e("aaaaaaaa", "double");
                        Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                            doubleClick = false;
                        }, throwable -> {
                            doubleClick = false;
                        });
                        // Polling is paused before the switch so the old router's requests do not
                        // run during the change.
                        presenter.pause();
                        presenter.switchRouters(router, false);
                        allRouterDialogPlus.dismiss();
                    } else {
                        CustomToast.ShowCustomToast(R.string.router_bind_failed_tip_android);
                    }
                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                    if (allRouterDialogPlus != null && allRouterDialogPlus.isShowing()) {
                        allRouterDialogPlus.dismiss();
                    }
                }

            });

            routersList.setAdapter(recyclerRoutersAdapter);


            allRouterDialogPlus = DialogPlus.newDialog(getActivity())
                    .setGravity(Gravity.TOP)
                    .setContentHolder(new ViewHolder(view))
                    .setHeader(R.layout.new_layout_dailogplus_cancel_header)
                    .setOnClickListener(this)
                    .setOnCancelListener(dialogPlus -> {
                        // Both cancel and dismiss leave edit mode and turn the title arrow back to
                        // 0 degrees, undoing the 180-degree rotation applied when the picker
                        // opens.
                        recyclerRoutersAdapter.setEditRouter(false);

                        mTitleExplosionIcon.setRotation(0);
                    })
                    .setOnDismissListener(dialog -> {
                        recyclerRoutersAdapter.setEditRouter(false);
                        mTitleExplosionIcon.setRotation(0);
                    })
                    .create();
        }

        // The unbind button also serves as the add button. It is reset to its add label and style
        // each time, because onClick(DialogPlus) sends it to checkNewRouter when the adapter is
        // not in edit mode.
        revertAllRouterDialogPlus();
        recyclerRoutersAdapter.updateDatas(routers);
        recyclerRoutersAdapter.clearSns();
        if (isCreate) {
            allRouterDialogPlus.show();
            mTitleExplosionIcon.setRotation(180);
        }
    }

    private void revertAllRouterDialogPlus() {
        unBindButton.setText(R.string.common_increase);
        unBindButton.setTextColor(getActivity().getResources().getColor(R.color.white));
        unBindButton.setBackgroundResource(R.drawable.new_bg_small_button);
    }


    @Override
    public void addRouterItem(RouterData routerData) {

        // Requires showAllrouters to have run first, since that is where the adapter is created.
        recyclerRoutersAdapter.updateItemDatas(routerData);
    }

    @Override
    public void dismissLoginDialog() {
        // The field is nulled after dismissal so the next login dialog is built fresh with a new
        // password field.
        if (mLoginDialogPlus != null && mLoginDialogPlus.isShowing()) {
            mLoginDialogPlus.dismiss();
            Utils.hideSoftInput(displayPasswordEditText);
            mLoginDialogPlus = null;
        }
    }

    @Override
    public void dismissMenuDialog() {
        if (menuDialogplus != null && menuDialogplus.isShowing()) {
            menuDialogplus.dismiss();
            menuDialogplus = null;
        }
    }

    @Override
    public void dismissAllRouterDialog() {
        if (allRouterDialogPlus != null && allRouterDialogPlus.isShowing()) {
            allRouterDialogPlus.dismiss();
            recyclerRoutersAdapter.setEditRouter(false);
        }
    }


    @Override
    public void addNewRouteDialog(String name) {
        if (getActivity() == null) return;

        if (addRouterDialogPlus == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.new_layout_find_newrouter_dailogplus, null, false);
            newRouterTitle = (TextView) view.findViewById(R.id.id_bind_router_ssid);

            addRouterDialogPlus = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setFooter(R.layout.new_layout_dialogplus_one_button)
                    .setOnClickListener(this)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.new_bg_bind_router)
                    .create();
        }

        if (newRouterTitle != null) {
            newRouterTitle.setText(name);
            dialogplusDelayShow(addRouterDialogPlus);
        }
    }

    @Override
    public void showLoginRouterDialogPlus(String name) {
        // Login prompts go through the "unlogin" child fragment instead of a dialog. The name
        // argument is not used here.
        replaceFragment("unlogin");
    }

    @Override
    public void showSsid(String ssid) {
        if (titleToolBar == null) {
            LogUtil.i("ConnectDevicesFragment", "1" + ssid);
            return;
        }

        LogUtil.i(TAG, "show ssid:" + ssid);
        // The SSID is shortened with a trailing ellipsis to fit 200 dp at the title's text size.
        // The full SSID still goes to an UnloginRouterFragment child, which shows it too.
        String ellipseStr = (String) TextUtils.ellipsize(ssid, titleToolBar.getPaint(), Utils.dip2px(mContext, 200), TextUtils.TruncateAt.END);
        titleToolBar.setText(ellipseStr);
        if (getActivity() != null) {
            BaseFragment currentFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            if (currentFragment != null && currentFragment instanceof UnloginRouterFragment) {
                ((UnloginRouterFragment) currentFragment).showSsid(ssid);
            }
        }
    }

    @Override
    public void setPresenter(ConnectDevicesContract.ContractPrenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(mContext, Activity);
        mContext.startActivity(intent);
    }


    @Override
    public void ErrorHandle(int errorCode) {
        // The shared handler runs first. Only codes it did not handle, and only 9004 or 9018 among
        // those, open the other-login dialog.
        boolean handled = ErrorHandle.handleRespCode(getActivity(), errorCode);
        if (!handled) {
            if (errorCode == 9004 || errorCode == 9018)
                com.obrelor.router.network.net.CustomDialogPlus.showOtherLoginDialog(mContext);
        }
    }

    private void initToolbar() {
        titleToolBar.setOnClickListener(this);
        headerMenu.setOnClickListener(this);
        mTitleExplosionIcon.setOnClickListener(this);
    }

    public void initFragment() {
        // While detached, the call retries itself every 500 ms on the main thread until an
        // activity is present, then adds the loading child tagged "loading".
        if (getActivity() == null) {
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                initFragment();
                LogUtil.e("Activity has destroyed", "initFragment+500");
            }, throwable -> {
                LogUtil.v("vvvvvvv", throwable.toString());
            });
            LogUtil.e("Activity has destroyed", "initFragment+500");
            return;
        }
        ConnectLoadingFragment flyFragment = new ConnectLoadingFragment();
        // commitAllowingStateLoss lets the add proceed even after the activity has saved its
        // state, at the cost of the change possibly not being restored.
        getChildFragmentManager().beginTransaction().add(R.id.id_connect_devices_contain, flyFragment, "loading").commitAllowingStateLoss();
    }

    /**
     * Swaps the container's child by a string name. It retries every 500 ms while detached and
     * does nothing if a fragment with that tag already exists. "settingGuide", "unlogin" and
     * "bridge" also ask the presenter for the SSID. "noWifi" and "noTenda" show the setup-guide
     * Wi-Fi error when a guide serial number is stored, otherwise the no-Wi-Fi tip. "offline"
     * first shows the last saved SSID in the toolbar.
     */
    public void replaceFragment(String namefragment) {
        LogUtil.d(TAG, "replace fragment:" + namefragment);
        if (getActivity() == null) {
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                replaceFragment(namefragment);
                LogUtil.e("Activity has destroyed", "replaceFragment" + namefragment + "+500");
            }, throwable -> {
                LogUtil.v("vvvvvvv", throwable.toString());
            });
            return;
        }
        // The offline page has no live router to read an SSID from, so the SSID saved under
        // login/last_ssid, for example by showFoundNewNova's confirm button, is shown instead.
        if (namefragment.equals("offline")) {
            showSsid(SharedPreferencesUtils.getSharedPrefrences("login", "last_ssid"));

        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        BaseFragment newFragment = null;
        // The tag equals the name, so asking for the state already on screen, such as "unlogin"
        // twice, leaves the container untouched.
        if (getChildFragmentManager().findFragmentByTag(namefragment) != null) {
            return;
        }
        if (namefragment.equals("settingGuide")) {
            presenter.getSsid();
            newFragment = new SetGuideConfigureEffectFragment();
        } else if (namefragment.equals("unlogin")) {
            presenter.getSsid();
            newFragment = new UnloginRouterFragment();
        } else if (namefragment.equals("bridge")) {
            presenter.getSsid();
            newFragment = new ConnectErrorBridgeFragment();
        } else if (namefragment.equals("noWifi") || namefragment.equals("noTenda")) {
            // The empty-string comparison separates a device that is mid-setup, which has a guide
            // serial number saved, from one that is not.
            if (!SharedPreferencesUtils.getSharedPrefrences("SettingGuide", "sn").equals("")) {
                SetGuideErrorFragment.ERRTYPE errtype = SetGuideErrorFragment.ERRTYPE.WIFI_BREAK;
                newFragment = new SetGuideErrorFragment(errtype);
            } else {
                ConnectErrTipsFragment.ERRTYPE errtype = ConnectErrTipsFragment.ERRTYPE.NO_WIFI;
                newFragment = new ConnectErrTipsFragment(errtype);
            }
        } else if (namefragment.equals("offline")) {
            newFragment = new OfflineRouterHelpFragment();
        }
        // The current child is removed in the same transaction as the new one is added, so the
        // container holds a single child.
        BaseFragment currentFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
        if (currentFragment == null) {
            fragmentTransaction.add(R.id.id_connect_devices_contain, newFragment, namefragment);
        } else {
            fragmentTransaction.remove(currentFragment).add(R.id.id_connect_devices_contain, newFragment, namefragment);
        }

        fragmentTransaction.commitAllowingStateLoss();

        //设置底部导航栏状态
        MainActivity activity = (MainActivity) getActivity();
        // Bottom navigation: "bridge" shows it disabled, "unlogin" and "offline" hide it, and
        // every other name shows it enabled.
        if (!activity.isFinishing()) {
            if (namefragment.equals("bridge")) {
                activity.setRadioGroupEnable(false);
                activity.isShowRadioGroup(View.VISIBLE);
            } else if (namefragment.equals("unlogin") || namefragment.equals("offline")) {
                activity.isShowRadioGroup(View.GONE);
            } else {
                activity.setRadioGroupEnable(true);
                activity.isShowRadioGroup(View.VISIBLE);
            }
        }

    }

    public void removeNoRefeshView() {
        // Only acts while one of the no-refresh pages is in the container. It removes that page
        // synchronously and sets mustRefesh so the next isShouldRefeshData returns true even
        // though the container is now empty.
        if (!isShouldRefeshData()) {
            mustRefesh = true;
            getChildFragmentManager().beginTransaction()
                    .remove(getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain))
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * 是否应该刷新设备列表
     */
    @Override
    public boolean isShouldRefeshData() {
        // Example: with UnloginRouterFragment on screen the result is false. After
        // removeNoRefeshView, the next call returns true through this flag, and the call after
        // that falls back to inspecting the container.
        if (mustRefesh) {
            this.mustRefesh = false;
            return true;
        }
        boolean res = false;
        if (getActivity() != null) {
            BaseFragment currentFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            // Refresh is allowed when the container is empty or holds anything other than the
            // unlogin, offline-router or offline-mesh page. While detached the result is false.
            res = (currentFragment == null
                    || !(currentFragment instanceof UnloginRouterFragment
                    || currentFragment instanceof OfflineRouterHelpFragment
                    || currentFragment instanceof OfflineNovaFragment));
        }
        return res;
    }

    /**
     * True only when attached and the container holds the offline-router help page.
     */
    public boolean isOfflineShown() {
        boolean res = false;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BaseFragment currentFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            res = currentFragment != null && currentFragment instanceof OfflineRouterHelpFragment;
        }
        return res;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_menu:
                ((MainActivity) getActivity()).openMenu();
                break;
            case R.id.id_toolbar_title:
            case R.id.id_header_title_explosion_icon:
                // Both the toolbar title and the arrow icon next to it open the mesh routers
                // screen.
                toNextActivity(MeshRoutersActivity.class);
                break;

        }
    }

    @Override
    public void showNoTendaRouteDialogPlus() {
        if (getActivity() == null) return;

        if (mNoBindNewTendaRouter == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.new_layout_no_find_newrouter_dailogplus, null, false);
            mNoBindNewTendaRouter = DialogPlus.newDialog(getActivity())
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(view))
                    .setOnClickListener(this)
                    .setFooter(R.layout.new_layout_dialogplus_one_button_konw)
                    .setContentBackgroundResource(R.drawable.new_bg_bind_router)
                    .create();
        }
        dialogplusDelayShow(mNoBindNewTendaRouter);
    }

    @Override
    public void replaceFragment(BaseFragment baseFragment) {
        if (getActivity() == null) {
            LogUtil.e("Activity has destroyed", "replaceFragment" + baseFragment.toString() + "+500");
            return;
        }
        // The list fragment is remembered so later WAN and SIM callbacks can reach it even after
        // another child has replaced it.
        if (baseFragment instanceof ConnectDevicesListFragment)
            connectDevicesListFragment = (ConnectDevicesListFragment) baseFragment;
        if (getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain) != null) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain)).commitNowAllowingStateLoss();
        }
        // The isAdded check prevents a second add of an instance that is still attached, for
        // example a list fragment that the synchronous remove above has not detached.
        if (!baseFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.id_connect_devices_contain, baseFragment, baseFragment.getClass().getName()).commitNowAllowingStateLoss();
        }

        //设置底部导航栏状态
        MainActivity activity = (MainActivity) getActivity();
        if (!activity.isFinishing()) {
            // Only the bridge error page disables the bottom navigation. Every other child leaves
            // it visible and enabled.
            if (baseFragment instanceof ConnectErrorBridgeFragment) {
                activity.setRadioGroupEnable(false);
                activity.isShowRadioGroup(View.VISIBLE);
            } else {
                activity.setRadioGroupEnable(true);
                activity.isShowRadioGroup(View.VISIBLE);
            }
        }
    }

    @Override
    public void addDeviceList(boolean netIsNormal) {

        if (getActivity() == null) {
            LogUtil.e("Activity has destroyed", "addDeviceList+500");
            return;
        }
        if (connectDevicesListFragment == null) {
            connectDevicesListFragment = new ConnectDevicesListFragment();
            connectDevicesListFragment.setRefreshListener(() -> presenter.getSimStatus());
        }
        if (netIsNormal) {
            connectDevicesListFragment.wanErrHandle(-1);
        }
        // If the list is already attached under its class-name tag and not hidden, it is just
        // refreshed. Otherwise a new ConnectDevicesListListNewPresent is made for it and it is
        // attached through replaceFragment.
        if (getChildFragmentManager().findFragmentByTag(connectDevicesListFragment.getClass().getName()) != null && !connectDevicesListFragment.isHidden()) {
            connectDevicesListFragment.onRefresh();
        } else {
            new ConnectDevicesListListNewPresent(connectDevicesListFragment);
            replaceFragment(connectDevicesListFragment);
        }

    }

    @Override
    public void addServicesNoResponse() {
        if (getActivity() == null) {
            LogUtil.e("Activity has destroyed", "addServicesNoResponse+500");
            return;
        }
        // For a router whose serial number still needs the setup guide, the guide-error page with
        // NO_REMOTE_RESPONSE is shown unless one is already attached. Otherwise the list is shown
        // and code 2 is passed to wanErrHandle.
        if (Utils.isShowSettingGuideErr(NetWorkUtils.getInstence().getBaseInfo().sn)) {
            SetGuideErrorFragment setGuideErr = new SetGuideErrorFragment();
            if (getChildFragmentManager().findFragmentByTag(setGuideErr.getClass().getName()) != null)
                return;
            setGuideErr.setErrtype(SetGuideErrorFragment.ERRTYPE.NO_REMOTE_RESPONSE);
            replaceFragment(setGuideErr);
        } else {
            addDeviceList(false);
            connectDevicesListFragment.wanErrHandle(2);
        }
    }

    @Override
    public void addAuthFailed() {
        if (getActivity() == null) {
            LogUtil.e("Activity has destroyed", "addAuthFailed+500");
            return;
        }
        // Same branching as addServicesNoResponse, but with VALIDATION_FAILS for the guide page
        // and code 1 for the list.
        if (Utils.isShowSettingGuideErr(NetWorkUtils.getInstence().getBaseInfo().sn)) {
            SetGuideErrorFragment setGuideErr = new SetGuideErrorFragment();
            if (getChildFragmentManager().findFragmentByTag(setGuideErr.getClass().getName()) != null)
                return;
            setGuideErr.setErrtype(SetGuideErrorFragment.ERRTYPE.VALIDATION_FAILS);
            replaceFragment(setGuideErr);
        } else {
            addDeviceList(false);
            connectDevicesListFragment.wanErrHandle(1);
        }
    }

    @Override
    public void addNoWan() {
        if (getActivity() == null) {
            LogUtil.e("Activity has destroyed", "addNoWan+500");
            return;
        }

        // When work_mode is 1 the list is shown without any WAN error code and the guide check is
        // skipped.
        if (NetWorkUtils.getInstence().getBaseInfo().work_mode == 1) {
            addDeviceList(false);
            return;
        }

        // Otherwise the same branching as the other error callbacks applies, with NO_WAN for the
        // guide page and code 0 for the list.
        if (Utils.isShowSettingGuideErr(NetWorkUtils.getInstence().getBaseInfo().sn)) {
            SetGuideErrorFragment setGuideErr = new SetGuideErrorFragment();
            if (getChildFragmentManager().findFragmentByTag(setGuideErr.getClass().getName()) != null)
                return;
            setGuideErr.setErrtype(SetGuideErrorFragment.ERRTYPE.NO_WAN);
            replaceFragment(setGuideErr);
        } else {
            addDeviceList(false);
            connectDevicesListFragment.wanErrHandle(0);
        }
    }

    @Override
    public void addNetERR() {
        // No guide-page branch here: the list is shown and code 3 is passed to it. The null check
        // covers addDeviceList returning early while detached before the list exists.
        addDeviceList(false);
        if (connectDevicesListFragment != null)
            connectDevicesListFragment.wanErrHandle(3);
    }

    @Override
    public void addNetConnectting() {
        // As addNetERR, but with code 4.
        addDeviceList(false);
        if (connectDevicesListFragment != null)
            connectDevicesListFragment.wanErrHandle(4);
    }

    @Override
    public void showNodevice() {
        if (getActivity() != null)
            ((MainActivity) getActivity()).setRouterOfflineTips();
    }


    @Override
    public void stopGetHosts() {
        if (connectDevicesListFragment != null) connectDevicesListFragment.stopGetHosts();
    }

    @Override
    public void showBindToast() {
        // Created on the first call with the safety-check text and reused by later calls.
        if (bindToast == null) bindToast = LoadingDialog.CreateLoadingDialog(getActivity(), getString(R.string.router_toolbox_safe_checking));
        bindToast.show();
    }

    @Override
    public void dismissBindToast() {
        if (bindToast != null && bindToast.isShowing())
            bindToast.dismiss();
    }

    @Override
    public void showF9ApMode() {
        if (getActivity() != null)
            ((MainActivity) getActivity()).showBridgeModeTips(getString(R.string.router_toolbox_click_ap_tip));
    }


    @Override
    public void onClick(DialogPlus dialog, View view) {
        switch (view.getId()) {
            case R.id.id_dialogplus_ok:
                if (dialog.equals(addRouterDialogPlus)) {
                    // The add-router dialog is closed before the presenter uploads to the cloud
                    // account, so it is not left on screen during the request.
                    dialog.dismiss();
                    presenter.upCloudAcount();
                } else if (dialog.equals(mLoginDialogPlus)) {
                    presenter.loginAndBindNewRouter(displayPasswordEditText.getText().toString(), false, false);
                } else if (dialog.equals(mNoBindNewTendaRouter)) {
                    dialog.dismiss();
                }
                break;
            case R.id.id_dialogplus_cancel:
                dialog.dismiss();
                if (dialog.equals(mLoginDialogPlus)) {
                    mLoginDialogPlus = null;
                }
                break;
            case R.id.id_routers_unbind_button:
                // In edit mode the button unbinds the selected serial numbers. Otherwise it works
                // as the add button, closing the picker and asking the presenter to look for a new
                // router.
                if (recyclerRoutersAdapter.isEditRouter()) {
                    presenter.unbindRouters(recyclerRoutersAdapter.getSns(), recyclerRoutersAdapter.isUnbindSelectLocalCloud());
                } else {
                    allRouterDialogPlus.dismiss();
                    presenter.checkNewRouter();
                }
                break;
            case R.id.id_dialogplus_header_cross:
                dialog.dismiss();
                break;
            case R.id.iv_close:
                hideGuideDialog();
                break;
            case R.id.iv_login_phone:
            case R.id.iv_login_email:
                toNextActivity(CloudAccountLoginActivity.class);
                hideGuideDialog();
                break;
            case R.id.iv_login_wechat:
                // Third-party logins pass the platform's library name plus the short key the
                // presenter sends along, and each closes the login guide afterwards.
                presenter.mThirdLogin(Wechat.NAME, "weixin");
                hideGuideDialog();
                break;
            case R.id.iv_login_twitter:
                presenter.mThirdLogin(Twitter.NAME, "twitter");
                hideGuideDialog();
                break;
            case R.id.iv_login_face:
                facebookLogin();
                hideGuideDialog();
                break;
            case R.id.iv_login_sina:
                presenter.mThirdLogin(SinaWeibo.NAME, "weibo");
                hideGuideDialog();
                break;
            case R.id.iv_login_qq:
                presenter.mThirdLogin(QQ.NAME, "qq");
                hideGuideDialog();
                break;
            case R.id.iv_login_goole:
                ((BaseActivity) getActivity()).signIn();
                hideGuideDialog();
                break;
        }

    }

    private void hideGuideDialog() {
        if (mLoginGuide != null && mLoginGuide.isShowing()) {
            mLoginGuide.dismiss();
        }
    }

    /**
     * Shows the dialog after 500 ms on the main thread. Timer errors are ignored, so a failed
     * timer shows nothing.
     */
    private void dialogplusDelayShow(DialogPlus dialogPlus) {
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            dialogPlus.show();
        }, throwable -> {
        });
    }


    /**
     * Fires four presenter requests in this order: WAN info, SSID, support type and SIM status.
     */
    public void GetWanInfo() {
        presenter.initWanInfo();
        presenter.getSsid();
        presenter.getSupportType();
        presenter.getSimStatus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint is passed to a list child so it can stop or resume refreshing, and a
        // hidden tab also closes any open popup.
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null) return;

        BaseFragment currentFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
        if (currentFragment instanceof ConnectDevicesListFragment) {
            ((ConnectDevicesListFragment) currentFragment).canFreshList(isVisibleToUser);
        }
        if (!isVisibleToUser) {
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
        }
    }

    public void reFreshSsid() {
        if (presenter != null) {
            presenter.getSsid();
        }
    }

    public void autoConnectRouter() {
        // Lets the host start auto-connect before onActivityCreated has created the presenter.
        if (presenter == null) {
            new ConnectDevicesPresente(this);
        }
        if (presenter != null) {
            presenter.autoConnnectRouter();
        }
    }


    @Override
    public void showLoadingDialog() {
        if (getActivity() == null) return;
        // The isFinishing guard avoids showing a dialog for an activity that is already closing.
        if (mLoginDialog != null && !mLoginDialog.isShowing() && !getActivity().isFinishing()) {
            mLoginDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (getActivity() == null) return;
        if (mLoginDialog != null && mLoginDialog.isShowing() && !getActivity().isFinishing()) {
            mLoginDialog.dismiss();
        }

        // Dismissing the loading dialog also closes the login guide, so a login started from the
        // guide does not leave it open.
        if (mLoginGuide != null && mLoginGuide.isShowing()) {
            mLoginGuide.dismiss();
        }
    }

    @Override
    public void showCloudTip() {
        // The language check runs before the gates, so isChina is refreshed even when the tip is
        // not shown.
        isChina = Utils.getLanguageForPlugin().equals("zh");
        // The guide is shown only when attached, visible to the user, allowed by the shared guide
        // flag, not logged in to a cloud account and not already showing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (!getUserVisibleHint()) return;
        if (!NetWorkUtils.getInstence().isShowGuide()) return;
        if (Utils.isLoginCloudAccount()) {
            return;
        }

        if (mLoginGuide != null && mLoginGuide.isShowing()) return;
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_login_guide_layout, null);
        RelativeLayout chinaLayout = (RelativeLayout) view.findViewById(R.id.china_login_layout);
        RelativeLayout enLayout = (RelativeLayout) view.findViewById(R.id.en_login_layout);
        // Exactly one of the two login layouts is visible: the "zh" layout when isChina is true,
        // the other one otherwise.
        if (isChina) {
            chinaLayout.setVisibility(View.VISIBLE);
            enLayout.setVisibility(View.GONE);
        } else {
            chinaLayout.setVisibility(View.GONE);
            enLayout.setVisibility(View.VISIBLE);
        }

        // Not cancelable, so only the close icon, a login icon or dismissLoadingDialog closes it.
        // The 33 dp side margins frame it centred over a dimmed overlay.
        mLoginGuide = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setCancelable(false)
                .setContentBackgroundResource(R.color.transparent)
                .setOverlayBackgroundResource(R.color.overlay_bg_color)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(this)
                .setMargin(Utils.dip2px(mContext, 33), 0, Utils.dip2px(mContext, 33), 0)
                .create();
        mLoginGuide.show();

        // Clearing the shared flag right after showing makes the guide one-shot until something
        // sets the flag again.
        NetWorkUtils.getInstence().setShowGuide(false);
    }


    @Override
    public void goToMeshMain(int statusCode) {
        if (getActivity() != null)
            ((MainActivity) getActivity()).goToMeshMain(statusCode);
    }

    @Override
    public void goToEasyMeshMain(int statusCode) {
        if (getActivity() != null)
            ((MainActivity) getActivity()).goToEasyMain(statusCode);
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_connected_devices;
    }

    /**
     * 显示弹窗 不支持Nova路由器
     */
    @Override
    public void showNotSupportDialog() {
        // Built once and reused. Both its cancel icon and its confirm button only dismiss it.
        if (mNotSupport == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_not_found_nova, null, false);
            mNotSupport = DialogPlus.newDialog(mContext)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.iv_dialog_cancle:
                                    dialog.dismiss();
                                    break;
                                case R.id.btn_dialog_comfire:
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create();
        }
        dialogplusDelayShow(mNotSupport);
    }

    /**
     * 增加路由器 fount new Nova router
     */
    @Override
    public void showFoundNewNova(Protocal0100Parser data, String
            ssid) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.ms_dialog_found_new_nova, null, false);
        bt_dialog_control_now = (Button) view.findViewById(R.id.btn_dialog_comfire);
        tv_dialog_router_name = (TextView) view.findViewById(R.id.tv_dialog_nova_name);

        mFountNova = DialogPlus.newDialog(mContext)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setOnDismissListener(dialog -> MainPresenterUtils.getInstence().addLocalRouter(data.sn))
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_dialog_comfire:
                                dialog.dismiss();
                                // Confirm switches to a local link and saves the serial number,
                                // mesh id and SSID under "login" before navigating, so later
                                // screens, such as the offline page's SSID, read these values.
                                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                                SharedPreferencesUtils.saveSharedPrefrences("login", "sn", data.sn);
                                SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", data.mesh_id);
                                SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
                                // Routing order: an easy-mesh device is saved as the managed one
                                // and opens the easy-mesh main screen, a non-mesh device goes to
                                // the host's connectedRouter, and every other device opens the
                                // mesh main screen, both with status 0.
                                if (EMUtils.isEasyMesh(data)) {
                                    EMUtils.saveManagerEasyMesh(ssid, data.sn, data.mesh_id);
                                    goToEasyMeshMain(0);
                                } else if (!Utils.isMeshDevices(data)) {
                                    ((ConnectDevicesPresente.FragmentListener) getActivity()).connectedRouter();
                                } else
                                    goToMeshMain(0);
                                break;
                            case R.id.iv_dialog_cancle:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create();

        tv_dialog_router_name.setText(ssid);

        // A guide_done value of 0 labels the button as starting the setup guide. Any other value
        // labels it as managing the router now.
        if (data.guide_done == 0)
            bt_dialog_control_now.setText(R.string.mesh_guide_start);
        else
            bt_dialog_control_now.setText(R.string.cloud_list_local_manage_now);
        dialogplusDelayShow(mFountNova);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 9002 are parsed as a Google sign-in, the code the host
        // activity's signIn uses for its result.
        if (requestCode == 9002) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException on a failed sign-in, which skips the cloud login and
            // signs the account out through the host activity.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            LogUtil.i("skyHuang", "zac=" + account.zac());
            account.getGrantedScopes();
            JSONObject jsonObject = null;
            try {
                // The profile is packed as userID, nickname and icon. If a put fails, the object
                // keeps the fields added before it and is still sent.
                jsonObject = new JSONObject();
                jsonObject.put("userID", account.getId());
                jsonObject.put("nickname", account.getDisplayName());
                jsonObject.put("icon", account.getPhotoUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.i("skyHuang", "jsonObject=" + jsonObject);
            // The loading dialog is shown before the cloud login so the user sees progress.
            // dismissLoadingDialog also closes it.
            showLoadingDialog();
            presenter.cloudLogin("google", jsonObject,account.getDisplayName(), String.valueOf(account.getPhotoUrl()));
        } catch (ApiException e) {
            LogUtil.e("skyHuang", "signInResult:failed code=" + e.getStatusCode());
            ((BaseActivity) getActivity()).signOut();
            e.printStackTrace();
        }

    }

    private void facebookLogin() {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();

            // The callback is registered only together with the new CallbackManager, so repeated
            // taps do not add duplicate callbacks. Cancel and error are only logged.
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            getFacebookInfo(loginResult.getAccessToken());
                        }

                        @Override
                        public void onCancel() {
                            Log.d("sssss", "token: ");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Log.d("nnnnn", "token: " + exception);

                        }
                    });
        }
        // Login asks only for the public_profile read permission. On success getFacebookInfo
        // fetches the profile.
        LoginManager.getInstance()
                .logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    public void getFacebookInfo(final AccessToken accessToken) {
        // Runs an asynchronous Graph "me" request and, when it completes, sends the id and name to
        // the presenter as userID and nickname.
        final GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        String userId = object.optString("id");
                        String nickname = object.optString("name");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("userID", userId);
                            jsonObject.put("nickname", nickname);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        presenter.facebookLogin(jsonObject);
                    }
                });
        // The request asks for several profile fields, but only id and name are read back in
        // onCompleted.
        Bundle parameters = new Bundle();
        parameters.putString(
                "fields",
                "id,name,link,email,first_name,last_name,gender"
        );
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void showSimStatus(UcMWan.proto_sim_status data) {//后台返回数据
        // SIM status is ignored until the device list exists. When it does, mobile data usage is
        // fetched when sta is 0 or 5, a status is present, and status 1 is not paired with
        // statistics switch 0.
        if (connectDevicesListFragment != null) {
            connectDevicesListFragment.showSimStatus(data);
            // Example: sta 5, status 1, switch 0 skips the fetch. Sta 0, status 1, switch 1
            // fetches. Sta 3 never fetches.
            if (((data.getSta() == 0) || (data.getSta() == 5))
                    && data.hasStatus()
                    && !((data.getStatus() == 1) && (data.getStatisticsSwitch() == 0))) {
                presenter.getMobileLte();
            }

        }
    }

    //后台返回数据
    @Override
    public void getMobileDataSuccess(MobileLteData mobileLteData) {
        // The result from getMobileLte is dropped if the list fragment has not been created.
        if (connectDevicesListFragment != null) {
            connectDevicesListFragment.showLteData(mobileLteData);
        }
    }

    @Override
    public String getNetString(int id) {
        return getResources().getString(id);
    }
}

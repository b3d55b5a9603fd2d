/*
 * Runs the router home screen: a header with the router SSID and menu, a topology view of the
 * route and AP nodes, a WAN speed and device count area, a trouble bar for WAN errors, and a child
 * container (id_connect_devices_containg0) that holds one status page at a time, such as loading,
 * unlogin, bridge, no Wi-Fi, offline or local router selection. The fragment is the view side of
 * G0MainFragmentContract; the presenter is created in onActivityCreated or autoConnectRouter and
 * then drives the screen through showSsid, replaceFragment, setTopologyInfo, wanErrHandle,
 * setWanSpeed and the dialog methods. onResume starts the presenter and refreshes WAN data, and
 * onPause pauses it. Several entry points retry on a 500 ms Rx timer while no activity is
 * attached. The connecting state of the trouble bar is shared between wanErrHandle, showConnecting
 * and delayConnecting through connectingTime and mConnectingSubscriber.
 */
package com.obrelor.old.router.Anew.G0.G0Main.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.ConnectErrTips.ConnectErrTipsFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.ConnectErrorBridgeFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.ConnectLoadingFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.OfflineRouterHelpFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.SetGuideConfigureEffectFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.SetGuideErrorFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.UnloginRouterFragment;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.APDetail.APDetailActivity;
import com.obrelor.old.router.Anew.G0.APList.ApListActivity;
import com.obrelor.old.router.Anew.G0.ConnectDetail.ConnectDetailActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.G0.G0Main.G0TopologicalView;
import com.obrelor.old.router.Anew.G0.RouterDetail.RouterDetailActivity;
import com.obrelor.old.router.Anew.G0.UserList.UserListActivity;
import com.obrelor.old.router.Anew.Mesh.Adapter.MeshRecyclerRoutersAdapter;
import com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.LocalRoutersFragment;
import com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.MeshUnloginRouterFragment;
import com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.NoConnection.NoConnectionFragment;
import com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.OffLineNova.OfflineNovaFragment;
import com.obrelor.old.router.Anew.Mesh.MeshRouters.MeshRoutersActivity;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class G0MainFragment extends BaseFragment implements G0MainFragmentContract.ContractView, View.OnClickListener, OnClickListener {

    public boolean isShowZJState = true;
    @BindView(R.id.id_click)
    View clickView;
    @BindView(R.id.id_menu)
    ImageView headerMenu;
    /**
     * Whole home page area. It is set to GONE while the unlogin, local-select or no-device pages
     * take over, and set back to VISIBLE by showMeshHomePage.
     */
    @BindView(R.id.g0_home_page_layout)
    View mesh_home_page_layout;
    @BindView(R.id.id_connect_devices_fragment)
    LinearLayout fragmentcontent;
    /**
     * Arrow beside the title. When it is GONE, taps on the title are ignored in onClick(View).
     * onResume resets its animation and rotates it when a cloud account is logged in.
     */
    @BindView(R.id.id_header_title_explosion_icon)
    ImageView mTitleExplosionIcon;
    @BindView(R.id.id_toolbar_title)
    TextView titleToolBar;
    @BindView(R.id.show_connect_dev_layout)
    LinearLayout mShowDevNum;
    /**
     * Node positions from its item clicks go to goToMeshManage, and clicks on the router node open
     * RouterDetailActivity; both are wired in initFragment.
     */
    @BindView(R.id.mesh_topological_notes)
    G0TopologicalView goTopologicalNotes;
    @BindView(R.id.mesh_page_net_status)
    ImageView meshPageNetStatus;
    @BindView(R.id.mesh_page_dev_num)
    TextView meshPageDevNum;
    @BindView(R.id.mesh_page_up_roate)
    TextView meshPageUpRoate;
    @BindView(R.id.mesh_page_down_roate)
    TextView meshPageDownRoate;
    /**
     * Trouble bar. setTroubleView fills it for error states, showConnecting fills it while a WAN
     * is connecting, and the default case of wanErrHandle hides it.
     */
    @BindView(R.id.g0_page_trouble_layout)
    View meshPageTroubleLayout;
    @BindView(R.id.mesh_page_error_img)
    ImageView meshPageErrorImg;
    @BindView(R.id.mesh_page_error_info)
    TextView meshPageErrorInfo;
    @BindView(R.id.mesh_page_trouble_next)
    ImageButton meshPageTroubleNext;

    /**
     * AP list from the latest topology report. It is null until setTopologyInfo runs and is
     * cleared and refilled on each report, so goToMeshManage maps click positions against the same
     * list the topology view draws.
     */
    private List<G0.AP_INFO> goApInfoList;
    private G0.ROUTE_INFO goRouteInfo;
    /**
     * Counts detached retries in showNodevice. Retries stop once it reaches 6, and it goes back to
     * 0 only when showNodevice gets past the no-connection check with an activity attached.
     */
    int firstShowNoDevicesRetryCount = 0;


    public List<Node.MxpInfo> devList;
    public List<Node.MxpInfo> meshNodeList;
    boolean doubleClick = false;
    DialogPlus menuDialogplus;
    DialogPlus addRouterDialogPlus;
    DialogPlus mNoBindNewTendaRouter;
    Button bt_dialog_control_now;
    // 这里的对话框主要是首页的路由器列表对话框
    DialogPlus allRouterDialogPlus;
    PopupWindow popupWindow;
    private Dialog mLoginDialog;
    Dialog bindToast;
    /**
     * Support type text read from NetWorkUtils in onActivityCreated. showNotSupportDialog shows
     * it, or a string resource when it is empty.
     */
    private String type = "";
    private DialogPlus mNotSupport;
    private DialogPlus mFountNova;
    DialogPlus mLoginDialogPlus;
    private DialogPlus mLoginGuide;
    private boolean isChina = true;
    /**
     * Time in milliseconds when a CONNECTING state was first reported; 0 means no connecting
     * period is being timed. wanErrHandle and showConnecting compare it against a 30 second
     * window.
     */
    long connectingTime;
    private String sn = "";
    TextView tv_dialog_router_name;
    /**
     * Subscriber of the pending 300 ms connecting tick. delayConnecting keeps it so it can
     * unsubscribe the old tick before it schedules a new one, which leaves at most one tick
     * pending.
     */
    Subscriber mConnectingSubscriber;
    /**
     * WAN index from the latest wanErrHandle call.
     */
    int errIdx = -1;
    Button unBindButton;
    DisplayPasswordEditText displayPasswordEditText;
    TextView loginDialogSsid;

    MeshRecyclerRoutersAdapter recyclerRoutersAdapter;
    ArrayList<RouterData> routers;
    TextView newRouterTitle;
    RecyclerView routersList;

    /**
     * Set only through setPresenter. It stays null if constructing G0MainFragmentPresente does not
     * call back into setPresenter.
     */
    G0MainFragmentContract.ContractPrenter presenter;

    @Override
    public int getLayoutID() {
        return R.layout.g0_fragment_main;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i("MeshMainFragment", "onActivityCreated");
        // The new presenter is not stored here. The field is filled only if setPresenter is
        // called, which the null check below depends on.
        if (null == presenter) {
            new G0MainFragmentPresente(this);
        }
        // The listener is attached only when the host activity implements FragmentListener.
        // Otherwise setup continues without one.
        if (getActivity() instanceof G0MainFragmentPresente.FragmentListener) {
            if (null == presenter) {
                return;
            }
            presenter.setFragmentListener((G0MainFragmentPresente.FragmentListener) getActivity());
        }
        initToolbar();
        initFragment();
        type = NetWorkUtils.getInstence().getmSupport();
        // Loading dialog built once per activity creation and reused by showLoadingDialog and
        // dismissLoadingDialog.
        mLoginDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_loging_wait));
        // First WAN info and diagnosis request. onResume repeats both on every return to the
        // screen.
        presenter.initWanInfo();
        presenter.GetWanDiag();

    }

    @Override
    public void onResume() {
        super.onResume();
        initToolbar();
        // The static CustomDialogPlus listeners are registered again on each resume so that they
        // call this fragment. The show listener asks the presenter for the SSID, and the
        // re-dismiss listener makes the host activity show its no-login tips.
        CustomDialogPlus.setShowLoginDialogListener(s -> {
            this.presenter.getSsid();
        });


        CustomDialogPlus.setReDissmissLoginDialogListener(s ->{
            if(getActivity() != null){
                ((G0MainActivity)getActivity()).showNoLoginRouterTips();
            }
        });
        LogUtil.i("MeshMainFragment", "onResume");
        if (null != presenter) {
            presenter.start();
        }
        // Any earlier rotation is cleared first, so repeated resumes never stack animations on the
        // arrow.
        mTitleExplosionIcon.setImageResource(R.mipmap.right_arrow_icon);
        mTitleExplosionIcon.clearAnimation();
        mTitleExplosionIcon.setAnimation(null);
        mTitleExplosionIcon.setVisibility(View.VISIBLE);
        // The rotation runs from -180 to 0 degrees about the icon centre over 200 ms. fillAfter
        // keeps the final 0 degree pose; without it the arrow would snap back when the animation
        // ends.
        if (Build.VERSION.SDK_INT >= 11 && com.obrelor.router.network.net.util.Utils.isLoginCloudAccount()) {
            RotateAnimation rotate = new RotateAnimation(-180, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            mTitleExplosionIcon.setAnimation(rotate);
        }
        presenter.initWanInfo();
        presenter.GetWanDiag();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != presenter) {
            presenter.pause();
        }

        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        dismissLoginDialog();
        isShowZJState = true;
    }

    /**
     * Asks the presenter for the SSID again. It does nothing before a presenter exists.
     */
    public void refreshG0MainInfo() {
        if (null != presenter) {
            presenter.getSsid();

        }

    }

    @Override
    public void dismissLoginDialog() {
        if (null != mLoginDialogPlus && mLoginDialogPlus.isShowing()) {
            mLoginDialogPlus.dismiss();
            com.obrelor.router.network.net.util.Utils.hideSoftInput(displayPasswordEditText);
            mLoginDialogPlus = null;
        }
    }

    @Override
    public void dismissAllRouterDialog() {
        if (null != allRouterDialogPlus && allRouterDialogPlus.isShowing()) {
            allRouterDialogPlus.dismiss();
            recyclerRoutersAdapter.setEditRouter(false);
        }
    }

    @Override
    public void addNewRouteDialog(String ssid) {
        if (getActivity() == null) {
            return;
        }
        if (addRouterDialogPlus == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.new_layout_find_newrouter_dailogplus, null, false);
            this.newRouterTitle = (TextView) view.findViewById(R.id.id_bind_router_ssid);
            addRouterDialogPlus = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setFooter(R.layout.new_layout_dialogplus_one_button)
                    .setOnClickListener(this)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.new_bg_bind_router)
                    .create();
        }
        // newRouterTitle is set only when the dialog is first built, so this check covers the case
        // where that build was skipped.
        if(newRouterTitle != null){

            newRouterTitle.setText(ssid);
            dialogplusDelayShow(addRouterDialogPlus);
        }
    }

    @Override
    public void showSsid(String ssid) {

        // While the no-connection page is shown, the default home title replaces the passed SSID,
        // and the child pages below receive that default too.
        if (isNoconnectShown()) {//路由器离线
            ssid = getString(R.string.common_home_deafult_title);
        }

        // isUnLoginShown has already confirmed that the child is a MeshUnloginRouterFragment, so
        // this cast matches the child type.
        if (isUnLoginShown()) {//路由器未登录
            ((MeshUnloginRouterFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0)).showSsid(ssid);
        }
        if (titleToolBar == null) {
            LogUtil.i("MeshMainFragment", "1" + ssid);
            return;
        }
        LogUtil.i("MeshMainFragment", "2" + ssid);
        // The title is cut with an ellipsis at the end to fit 200 dp converted to pixels. For
        // example, a long SSID that needs more than that width ends in "…".
        CharSequence formatMsg = TextUtils.ellipsize(ssid, titleToolBar.getPaint(), com.obrelor.router.network.net.util.Utils.dip2px(mContext, 200), TextUtils.TruncateAt.END);
        titleToolBar.setText(formatMsg);

        if (getActivity() != null) {
            // 更新未登录路由器界面的ssid
            BaseFragment f = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0);
            if (f != null && f instanceof UnloginRouterFragment) {
                ((UnloginRouterFragment)f).showSsid(ssid);
            }
        }
    }


    /**
     * Forwards to OfflineNovaFragment only when that page is the current child. In any other state
     * the call does nothing.
     */
    public void setOldAccountManage() {
        if (getActivity() != null) {
            BaseFragment f = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0);
            boolean isOfflineNova = f instanceof OfflineNovaFragment;
            LogUtil.v("casey", "setOldAccountManage"+isOfflineNova);
            if (f != null && isOfflineNova) {
                ((OfflineNovaFragment)f).setOldAccountManage();
            }
        }
    }

    @Override
    public void setPresenter(G0MainFragmentContract.ContractPrenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(mContext, Activity);
        mContext.startActivity(intent);
    }

    /**
     * Called from both onActivityCreated and onResume. The menu icon shows the logged-in image
     * when a username is saved under the cloud_login preferences, and the logged-out image
     * otherwise.
     */
    private void initToolbar() {

        headerMenu.setVisibility(View.VISIBLE);
        headerMenu.setOnClickListener(this);
        titleToolBar.setOnClickListener(this);
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username"))) {
            headerMenu.setImageResource(R.mipmap.login_after);
        } else {
            headerMenu.setImageResource(R.mipmap.g0_lgoin_before);
        }
        mTitleExplosionIcon.setOnClickListener(this);
    }

    /**
     * While no activity is attached, it reschedules itself every 500 ms on the main thread with no
     * retry limit. Once attached, it places the loading page and wires the click handlers.
     */
    public void initFragment() {
        if (null == getActivity()) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                                this.initFragment();
                                LogUtil.e("Activity has destroyed", "initFragment+500");
                            },
                            throwable -> LogUtil.v("vvvvvvv", throwable.toString()));
            LogUtil.e("Activity has destroyed", "initFragment+500");
            return;
        }

        // The loading page is added with the tag "loading" and an asynchronous commit. Later calls
        // to replaceFragment and showMeshHomePage remove whatever child is in the container by id,
        // so this placeholder is replaced the same way as any other page.
        getChildFragmentManager().beginTransaction().add(R.id.id_connect_devices_containg0, new ConnectLoadingFragment(), "loading").commitAllowingStateLoss();

        mShowDevNum.setOnClickListener(this);
        goTopologicalNotes.setOnItemClickListener(new G0TopologicalView.OnItemClickListener() {
            @Override
            public void itemClick(View view, int pos) {
                Log.d("robin", "mesh note click pos = " + pos);
                goToMeshManage(pos);
            }

            @Override
            public void routerClick() {
                Intent intent = new Intent(mContext, RouterDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        meshPageNetStatus.setOnClickListener(this);
    }

    @Override
    public void showMeshHomePage() {
        if(mesh_home_page_layout != null){
            mesh_home_page_layout.setVisibility(View.VISIBLE);
        }

        if(getActivity()!= null){
            ((G0MainActivity)getActivity()).showBottomLayout();
        }
        if (getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0) != null) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0))
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * Maps a state string to a child page. Unknown strings leave f null, and
     * replaceFragment(BaseFragment) then does nothing. While detached, it retries every 500 ms
     * with no limit.
     */
    public void replaceFragment(String type) {
        if (null == getActivity()) {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                                this.replaceFragment(type);
                                LogUtil.e("Activity has destroyed", "replaceFragment" + type + "+500");
                            },
                            throwable -> LogUtil.v("vvvvvvv", throwable.toString()));
            return;
        }

        // For the offline state, the bottom bar is hidden and the last saved SSID is shown before
        // the duplicate check below. The title therefore refreshes even when the offline page is
        // already present.
        if (type.equals("offline")) {
            if(getActivity() != null){
                ((G0MainActivity)getActivity()).hideBottomLayout();
            }
            showSsid(SharedPreferencesUtils.getSharedPrefrences("login", "last_ssid"));
        }
        BaseFragment f = null;

        if (type.equals("settingGuide")) {
            presenter.getSsid();
            f = new SetGuideConfigureEffectFragment();
        } else if (type.equals("unlogin")) {//未登陆
            mesh_home_page_layout.setVisibility(View.GONE);
            ((G0MainActivity)getActivity()).hideBottomLayout();
            presenter.getSsid();
            f = new MeshUnloginRouterFragment();
        } else if (type.equals("bridge")) {//桥接模式
            presenter.getSsid();//刷新ssid
            f = new ConnectErrorBridgeFragment();

        } else if (type.equals("noWifi") || type.equals("noTenda")) {//wifi
            // Covers both no-Wi-Fi state strings. When a setting-guide sn is saved, the guide
            // error page opens with WIFI_BREAK; otherwise the generic tips page opens with
            // NO_WIFI.
            if (!SharedPreferencesUtils.getSharedPrefrences("SettingGuide", "sn").equals("")) {
                SetGuideErrorFragment.ERRTYPE WIFI_BREAK = SetGuideErrorFragment.ERRTYPE.WIFI_BREAK;
                f = new SetGuideErrorFragment(WIFI_BREAK);
            } else {
                ConnectErrTipsFragment.ERRTYPE NO_WIFI = ConnectErrTipsFragment.ERRTYPE.NO_WIFI;
                f = new ConnectErrTipsFragment(NO_WIFI);
            }
        } else if (type.equals("offline")) {//tenda云离线
            // Keeps the offline page that is already shown instead of creating a new instance.
            if (isOfflineShown()) {
                return;
            }
            f = new OfflineNovaFragment();
        } else if (type.equals("localSelect")) {
            mesh_home_page_layout.setVisibility(View.GONE);
            f = new LocalRoutersFragment();
        }

        //重复刷新交互不显示
        if (f != null && getChildFragmentManager().findFragmentByTag(f.getClass().getName()) != null) {
            return;
        }
        replaceFragment(f);

    }

    /**
     * 显示子页面
     *
     * @param f 要显示的子页面
     */
    public void replaceFragment(BaseFragment f) {
        if (null == f) {
            return;
        }
        if (null == getActivity()) {
            LogUtil.e("Activity has destroyed", "replaceFragment" + f.toString() + "+500");
            return;
        }
        if (getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0) != null) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0))
                    .commitNowAllowingStateLoss();
        }

        if (!f.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.id_connect_devices_containg0, f, f.getClass().getName()).commitNowAllowingStateLoss();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.id_header_title_explosion_icon:
            case R.id.id_toolbar_title:
                if (mTitleExplosionIcon.getVisibility() == View.GONE) {
                    return;
                }
                EventConstant.recordCustomEvent("manageDeviceList");
                toNextActivity(MeshRoutersActivity.class);
                break;
            case R.id.id_menu:
                ((G0MainActivity) getActivity()).openMenu();
                break;
            case R.id.mesh_page_net_status:
                toNextActivity(ConnectDetailActivity.class);
                break;
            case R.id.show_connect_dev_layout:
                toNextActivity(UserListActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Positions outside the AP list are ignored. Position 2 opens the full AP list when more than
     * five APs are known; any other position opens a detail screen only for an AP with
     * onlineStatus 1. For example, with 7 APs a tap on 2 opens ApListActivity, and a tap on 4 with
     * onlineStatus 0 does nothing.
     */
    private void goToMeshManage(int pos) {
        if (null != goApInfoList && goApInfoList.size() > pos) {
            if (pos == 2 && goApInfoList.size() > 5) {
                Intent intent = new Intent(mContext, ApListActivity.class);
                mContext.startActivity(intent);
            } else if (goApInfoList.get(pos).getOnlineStatus() == 1) {
                Intent intent = new Intent(mContext, APDetailActivity.class);
                intent.putExtra("apInfo", goApInfoList.get(pos));
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void showNodevice() {
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("login", "sn"))) {//已经登录，进入离线页面
            replaceFragment("offline");
            return;
        }

        if (null == getActivity()) {
            // Allows at most 6 detached retries 500 ms apart, about 3 seconds in all. Because the
            // counter is reset only further down, any later detached call after those 6 does not
            // retry.
            if (firstShowNoDevicesRetryCount < 6) {
                firstShowNoDevicesRetryCount++;
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                                    this.showNodevice();
                                },
                                throwable -> {
                                });
            }

            return;
        }

        // Assumes the host activity is a G0MainActivity.
        if(!((G0MainActivity) getActivity()).isNoJupm && !G0MainActivity.showSlectLocalRouter)
        {
            if(getActivity() != null){
                ((G0MainActivity)getActivity()).hideBottomLayout();
            }

            if (isNoconnectShown()) {
                return;
            }

            firstShowNoDevicesRetryCount = 0;
            if(mesh_home_page_layout != null){
                mesh_home_page_layout.setVisibility(View.GONE);
            }

            showSsid(getString(R.string.common_home_deafult_title));

            if (getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0) != null) {
                getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0))
                        .commitNowAllowingStateLoss();
            }

            getChildFragmentManager();

            LogUtil.d("g0noconn", "11111");
        }

    }

    @Override
    public boolean isNoconnectShown() {
        boolean is = false;

        if (getActivity() != null) {
            BaseFragment f = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0);
            if (f != null && f instanceof NoConnectionFragment) {
                is = true;
            }
        }

        return is;
    }

    public boolean isOfflineShown() {
        boolean is = false;

        if (getActivity() != null) {
            BaseFragment f = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0);
            if (f != null && f instanceof OfflineNovaFragment) {
                is = true;
            }
        }

        return is;
    }

    public boolean isUnLoginShown() {
        boolean is = false;

        if (getActivity() != null) {
            BaseFragment f = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0);
            if (f != null && f instanceof MeshUnloginRouterFragment) {
                is = true;
            }

        }

        return is;
    }

    @Override
    public boolean isLocalRoutersShown() {// 判断当前页面是不是选择路由器

        boolean is = false;
        if (getActivity() != null) {
            BaseFragment f = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0);
            if (f != null && f instanceof LocalRoutersFragment) {
                is = true;
            }
        }

        return is;
    }

    @Override
    public boolean isShouldRefeshData() {
        boolean notShouldRefeshData = false;
        if (getActivity() != null) {
            BaseFragment f = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_containg0);
            if (f != null && ((f instanceof LocalRoutersFragment)
                    || (f instanceof MeshUnloginRouterFragment)
                    || (f instanceof NoConnectionFragment)
                    || (f instanceof OfflineRouterHelpFragment)
                    || (f instanceof OfflineNovaFragment)
            )) {
                notShouldRefeshData = false;
            } else {
                notShouldRefeshData = true;
            }
        }
        return notShouldRefeshData;
    }


    @Override
    public void showBindToast() {
        if (null == bindToast) {
            bindToast = LoadingDialog.CreateLoadingDialog(getActivity(), getString(R.string.router_toolbox_safe_checking));
        }
        bindToast.show();
    }

    @Override
    public void dismissBindToast() {
        if (null != bindToast && bindToast.isShowing()) {
            bindToast.dismiss();
        }
    }

    @Override
    public void onClick(DialogPlus dialog, View v) {
        switch (v.getId()) {
            case R.id.id_dialogplus_header_cross:
                dialog.dismiss();
                break;

            case R.id.id_dialogplus_cancel:
                dialog.dismiss();
                if (dialog.equals(mLoginDialogPlus)) {
                    mLoginDialogPlus = null;
                }
                break;
            case R.id.id_dialogplus_ok:
                if (dialog.equals(addRouterDialogPlus)) {
                    dialog.dismiss();
                    presenter.upCloudAcount();
                } else if (dialog.equals(mLoginDialogPlus)) {
                    presenter.loginAndBindNewRouter("admin",displayPasswordEditText.getText().toString(), false, false);
                } else if (dialog.equals(mNoBindNewTendaRouter)) {
                    dialog.dismiss();
                }
                break;
            // In edit mode, the selected sns are unbound together with the adapter's local-cloud
            // choice. Outside edit mode, the list closes and the presenter checks for a new
            // router.
            case R.id.id_routers_unbind_button:
                if (recyclerRoutersAdapter.isEditRouter()) {
                    presenter.unbindRouters(recyclerRoutersAdapter.getSns(),recyclerRoutersAdapter.isUnbindSelectLocalCloud());
                } else {
                    allRouterDialogPlus.dismiss();
                    presenter.checkNewRouter();
                }
                break;
            // Close button of the login guide dialog built in showCloudTip.
            case R.id.iv_close:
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
     * Shows the dialog 500 ms later on the main thread. The subscription is not stored, and errors
     * are ignored.
     */
    private void dialogplusDelayShow(DialogPlus plus) {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            plus.show();
                        },
                        throwable -> {
                        });
    }

    /**
     * Requests WAN info, SSID and support type together. It does nothing before a presenter
     * exists.
     */
    public void GetWanInfo() {
        if(presenter != null){
            presenter.initWanInfo();
            presenter.getSsid();
            presenter.getSupportType();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null) {
            return;
        }


        if (!isVisibleToUser) {

            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
    public void reFreshSsid(){
        if(presenter != null){
            presenter.getSsid();
        }
    }

    /**
     * Creates the presenter on demand, as onActivityCreated does, so auto-connect can run before
     * the normal setup.
     */
    public void autoConnectRouter(){
        if (null == presenter) {
            new G0MainFragmentPresente(this);
        }
        if(presenter != null){
            presenter.autoConnnectRouter();
        }
    }
    @Override
    public void showLoadingDialog() {
        if (mLoginDialog != null && !mLoginDialog.isShowing() && !getActivity().isFinishing()) {
            mLoginDialog.show();
        }

    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoginDialog != null && mLoginDialog.isShowing() && !getActivity().isFinishing()) {
            mLoginDialog.dismiss();

        }

        if (null != mLoginGuide && mLoginGuide.isShowing()) {
            mLoginGuide.dismiss();
        }
    }

    @Override
    public void showCloudTip() {
        isChina = com.obrelor.router.network.net.util.Utils.getLanguageForPlugin().equals("zh");
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }
        if (!NetWorkUtils.getInstence().isShowGuide()) {
            return;
        }
        if (com.obrelor.router.network.net.util.Utils.isLoginCloudAccount()) {//已登录云账号
            return;
        }

        // When the guide is already showing, nothing is rebuilt. It cannot be cancelled from
        // outside and closes only through iv_close or dismissLoadingDialog.
        if (mLoginGuide == null || !mLoginGuide.isShowing()) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_login_guide_layout, null);
            mLoginGuide = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(mView))
                    .setCancelable(false)
                    .setContentBackgroundResource(R.color.transparent)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setGravity(Gravity.CENTER)
                    .setOnClickListener(this)
                    .setMargin(com.obrelor.router.network.net.util.Utils.dip2px(mContext, 33), 0, com.obrelor.router.network.net.util.Utils.dip2px(mContext, 33), 0)
                    .create();
            mLoginGuide.show();
            NetWorkUtils.getInstence().setShowGuide(false);
        }


    }

    @Override
    public void setTopologyInfo(Protocal2802Parser c2802Parser) {


        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }
        if(c2802Parser == null){
            return;
        }
        if (null == goApInfoList) {
            goApInfoList = new ArrayList<>();
        } else {
            goApInfoList.clear();
        }
        goRouteInfo = c2802Parser.getTopologyInfo().getRoute();
        goApInfoList.addAll(c2802Parser.getTopologyInfo().getApList());

        goTopologicalNotes.setG0TopologyInfo(goRouteInfo, goApInfoList);
    }

    @Override
    public void wanErrHandle(TROUBLETYPE checkWanConMethod, int errcode, int connstatus, int idx) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }

        errIdx = idx;
        if (checkWanConMethod == TROUBLETYPE.CONNECTING) {
            if (connectingTime == 0) {
                connectingTime = System.currentTimeMillis();
            }
        } else if (checkWanConMethod == TROUBLETYPE.NO_REMOTE_RESPONSE) {
            if (connectingTime != 0 && (System.currentTimeMillis() - connectingTime) < 30 * 1000) {
                checkWanConMethod = TROUBLETYPE.CONNECTING;
            } else {
                connectingTime = 0;
            }
        } else {
            connectingTime = 0;
        }
        switch (checkWanConMethod) {
            case NET_FAULT: {
                // A jump type of -1 hides the next arrow and makes taps on the bar do nothing.
                // PHONE_NET_FAULT uses the same settings.
                setTroubleView(View.VISIBLE, R.string.error_bar_network_error, -1, errcode, connstatus, idx);
            }
            break;
            case NO_WAN: {
                setTroubleView(View.VISIBLE, R.string.mesh_guide_wan_cable, TroubleShootingActivity.TROUBLETYPE.NO_WAN.ordinal(), errcode, connstatus, idx);
            }
            break;
            case VALIDATION_FAILS: {
                setTroubleView(View.VISIBLE, R.string.mesh_diaganosis_pppoe_auth_failed_android, TroubleShootingActivity.TROUBLETYPE.VALIDATION_FAILS.ordinal(), errcode, connstatus, idx);
            }
            break;
            case NO_REMOTE_RESPONSE: {
                setTroubleView(View.VISIBLE, R.string.mesh_error_bar_tip, TroubleShootingActivity.TROUBLETYPE.NO_REMOTE_RESPONSE.ordinal(), errcode, connstatus, idx);
            }
            break;
            case CLOUD_OFFLINE: {
                setTroubleView(View.VISIBLE, R.string.mesh_offline_title, 6, errcode, connstatus, idx);
            }
            break;
            case PHONE_NET_FAULT: {
                setTroubleView(View.VISIBLE, R.string.error_bar_network_error, -1, errcode, connstatus, idx);
            }
            break;
            case CONNECTING:
                // Starts the 300 ms tick loop through showConnecting. The loop ends once
                // connectingTime is cleared by a later state or the 30 second window runs out.
                delayConnecting(idx);
                break;
            default: {
                if (meshPageTroubleLayout != null) {
                    meshPageTroubleLayout.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    /**
     * For idx 0 to 3, the message is prefixed with the WAN number idx + 1, except the WAN cable
     * message, which uses a dedicated string for each port. Any other idx shows the plain message.
     * For example, idx 1 with the authentication failure gives "WAN2 " followed by that text.
     */
    private void setTroubleView(int visibility, int infoStrId, final int jumpType, final int errcode, final int connstatus, final int idx) {
        if (meshPageTroubleLayout != null) {
            meshPageTroubleLayout.setVisibility(visibility);
            meshPageErrorImg.setVisibility(visibility);
            meshPageErrorInfo.setVisibility(visibility);
            meshPageErrorInfo.setFocusable(true);
            // The message takes focus each time the bar is set.
            meshPageErrorInfo.requestFocus();
            meshPageTroubleNext.setVisibility(jumpType == -1 ? View.GONE : View.VISIBLE);
            switch (idx) {
                case 0:
                    if(infoStrId==R.string.mesh_guide_wan_cable) {
                        meshPageErrorInfo.setText(R.string.g0_trouble_nowan1);
                    } else {
                        meshPageErrorInfo.setText("WAN1 " + getResources().getString(infoStrId));
                    }
                    break;
                case 1:
                    if(infoStrId==R.string.mesh_guide_wan_cable) {
                        meshPageErrorInfo.setText(R.string.g0_trouble_nowan2);
                    } else {
                        meshPageErrorInfo.setText("WAN2 " + getResources().getString(infoStrId));
                    }
                    break;
                case 2:
                    if(infoStrId==R.string.mesh_guide_wan_cable) {
                        meshPageErrorInfo.setText(R.string.g0_trouble_nowan3);
                    } else {
                        meshPageErrorInfo.setText("WAN3 " + getResources().getString(infoStrId));
                    }
                    break;
                case 3:
                    if(infoStrId==R.string.mesh_guide_wan_cable) {
                        meshPageErrorInfo.setText(R.string.g0_trouble_nowan4);
                    } else {
                        meshPageErrorInfo.setText("WAN4 " + getResources().getString(infoStrId));
                    }
                    break;
                default:
                    meshPageErrorInfo.setText(infoStrId);
                    break;
            }

            // A tap opens TroubleShootingActivity with the jump type, error code, connection
            // status and WAN index as extras. This listener replaces the null listener left by
            // showConnecting.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpType != -1) {
                        Intent intent = new Intent(getActivity(), TroubleShootingActivity.class);
                        intent.putExtra("help", jumpType);
                        intent.putExtra("ERROR_CODE", errcode);
                        intent.putExtra("CONN_CODE", connstatus);
                        intent.putExtra("idx", idx);
                        startActivity(intent);
                    }
                }
            };
            meshPageTroubleLayout.setOnClickListener(onClickListener);

        }
    }

    /**
     * One tick of the connecting loop. It returns at once when no connecting period is being
     * timed, and otherwise updates the bar and schedules the next tick.
     */
    private void showConnecting(int idx) {
        if (this.connectingTime <= 0) {
            return;
        }
        // After more than 30 seconds of connecting, the bar switches to the no-remote-response
        // error with the SERVER_ERROR and CONNECTING ordinals and schedules no further tick, which
        // ends the loop.
        if ((System.currentTimeMillis() - connectingTime) > 30 * 1000) {
            setTroubleView(View.VISIBLE, R.string.mesh_error_bar_tip, TroubleShootingActivity.TROUBLETYPE.NO_REMOTE_RESPONSE.ordinal(),
                    Wan.MESH_CONN_ERR.SERVER_ERROR.ordinal(), Wan.MESH_CONN_STA.CONNECTING.ordinal(), idx);
            return;
        }


        if (meshPageTroubleLayout != null) {
            meshPageTroubleLayout.setVisibility(View.VISIBLE);
            meshPageErrorInfo.setVisibility(View.VISIBLE);
            meshPageTroubleNext.setVisibility(View.GONE);
            switch (idx) {
                case 0:
                    meshPageErrorInfo.setText("WAN1 " + getResources().getString(R.string.internet_wan_connecting));
                    break;
                case 1:
                    meshPageErrorInfo.setText("WAN2 " + getResources().getString(R.string.internet_wan_connecting));
                    break;
                case 2:
                    meshPageErrorInfo.setText("WAN3 " + getResources().getString(R.string.internet_wan_connecting));
                    break;
                case 3:
                    meshPageErrorInfo.setText("WAN4 " + getResources().getString(R.string.internet_wan_connecting));
                    break;
                default:
                    meshPageErrorInfo.setText(getResources().getString(R.string.internet_wan_connecting));
                    break;
            }

            // The connecting bar cannot be tapped, and any troubleshooting listener from an
            // earlier error is removed.
            meshPageTroubleLayout.setOnClickListener(null);

            delayConnecting(idx);
        }
    }

    /**
     * Unsubscribes any pending tick before scheduling a new one. onStart stores the new
     * subscriber, which lets the next call cancel it. Errors from the timer are ignored.
     */
    private void delayConnecting(final int idx) {
        if (null != mConnectingSubscriber && !mConnectingSubscriber.isUnsubscribed()) {
            mConnectingSubscriber.unsubscribe();
        }


        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mConnectingSubscriber = this;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showConnecting(idx);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void setDevNum(int num) {
        if (meshPageDevNum != null)
            meshPageDevNum.setText("" + num);
    }

    @Override
    public void setWanSpeed(int wantype,int upload, int download) {
        if (meshPageUpRoate == null || meshPageDownRoate == null) {
            return;
        }
        setG0HomePageWanSpeedTvColor(wantype == 16);
        String upSpeed = getString(R.string.speed_mbps, formatSpeed_B_To_b(upload)[0]);
        meshPageUpRoate.setText(upSpeed);
        String downSpeed = getString(R.string.speed_mbps, formatSpeed_B_To_b(download)[0]);
        meshPageDownRoate.setText(downSpeed);
    }

    private void setG0HomePageWanSpeedTvColor(boolean isXDSL) {
        if (isXDSL) {
            // Colours are read through getActivity, so an activity must be attached here.
            meshPageUpRoate.setTextColor(getActivity().getResources().getColor(R.color.light_s_gray));
            meshPageDownRoate.setTextColor(getActivity().getResources().getColor(R.color.light_s_gray));
        } else {
            meshPageUpRoate.setTextColor(getActivity().getResources().getColor(R.color.black));
            meshPageDownRoate.setTextColor(getActivity().getResources().getColor(R.color.black));
        }
    }

    /**
     * Multiplies by 8 and divides by 1024.0, then formats with one decimal and a '.' separator
     * whatever the locale. With the default half-even rounding, 100 gives 800 / 1024 = 0.78125,
     * shown as "0.8". Index 1 holds only the unit text, and the callers here read index 0.
     */
    public String[] formatSpeed_B_To_b(int speed) {
        String[] speedB = new String[2];
        DecimalFormat df = new DecimalFormat("0.0");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);

        speedB[0] = df.format(speed * 8 / 1024.0);
        speedB[1] = getString(R.string.speed_mbps, "");
        return speedB;
    }

    @Override
    public void goToOldMain(RouterData data) {
        if(getActivity() != null){
            LogUtil.i("alex","goToOldMain");
            ((G0MainActivity)getActivity()).goToOldMain(data);
        }

    }

    @Override
    public void goToEasyMeshMain(RouterData data) {
        if(getActivity() != null){
            LogUtil.i("jordan","go to easy mesh main");
            ((G0MainActivity)getActivity()).goToMeshMain(data);
        }
    }

    @Override
    public void showNotSupportDialog() {
        if (mNotSupport == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_not_found_nova, null, false);
            TextView nova_name = (TextView) view.findViewById(R.id.tv_dialog_type);
            if (type.equals("")) {
                nova_name.setText(mContext.getString(R.string.support_type));
            } else {
                nova_name.setText(type);
            }

            mNotSupport = DialogPlus.newDialog(mContext)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(com.obrelor.router.network.net.util.Utils.dip2px(mContext, 38), 0, com.obrelor.router.network.net.util.Utils.dip2px(mContext, 38), 0)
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
                    })
                    .create();
        }

        dialogplusDelayShow(mNotSupport);
    }

    @Override
    public void ErrorHandle(int header) {

    }

    @Override
    public void showFoundNewNova(Protocal0100Parser parser, String ssid) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.ms_dialog_found_new_nova, null, false);
        bt_dialog_control_now = (Button) view.findViewById(R.id.btn_dialog_comfire);
        tv_dialog_router_name = (TextView) view.findViewById(R.id.tv_dialog_nova_name);
        mFountNova = DialogPlus.newDialog(mContext)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setOnDismissListener(plus -> {
                    MainPresenterUtils.getInstence().addLocalRouter(parser.sn);
                })
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(com.obrelor.router.network.net.util.Utils.dip2px(mContext, 38), 0, com.obrelor.router.network.net.util.Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iv_dialog_cancle:
                                dialog.dismiss();
                                break;
                            case R.id.btn_dialog_comfire:
                                dialog.dismiss();
                                // Switches to local link and saves sn, mesh_id and last SSID under
                                // the login preferences before choosing the next screen. EasyMesh
                                // routers go to the EasyMesh main screen, mesh devices go to the
                                // activity's connectedRouter, and all others go to the old main
                                // screen.
                                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);

                                SharedPreferencesUtils.saveSharedPrefrences("login", "sn", parser.sn);
                                SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", parser.mesh_id);
                                SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
                                if (EMUtils.isEasyMesh(parser)) {
                                    EMUtils.saveManagerEasyMesh(ssid, parser.sn, parser.mesh_id);
                                    goToEasyMeshMain(null);
                                } else if (com.obrelor.router.network.net.util.Utils.isMeshDevices(parser)) {
                                    ((G0MainFragmentPresente.FragmentListener) getActivity())
                                            .connectedRouter();
                                } else {
                                    goToOldMain(null);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        tv_dialog_router_name.setText(ssid);
        // A guide_done of 0 labels the button as starting the setup guide; any other value labels
        // it as managing the router now.
        if (parser.guide_done == 0) {
            bt_dialog_control_now.setText(R.string.mesh_guide_start);
        } else {
            bt_dialog_control_now.setText(R.string.cloud_list_local_manage_now);
        }
        dialogplusDelayShow(mFountNova);
    }


    @Override
    public void stopGetHosts() {

    }

    /**
     * States read by wanErrHandle. NO_REMOTE_RESPONSE can be turned into CONNECTING inside the 30
     * second window, and NO_ERROR falls into the default case, which hides the trouble bar.
     */
    public enum TROUBLETYPE {
        NO_REMOTE_RESPONSE,//服务器异常
        VALIDATION_FAILS,//验证错误
        NO_WAN,//断网
        NET_FAULT,//网络异常
        PHONE_NET_FAULT,//手机网络异常
        CONNECTING,//连接中
        CLOUD_OFFLINE,
        NO_ERROR
    }
}

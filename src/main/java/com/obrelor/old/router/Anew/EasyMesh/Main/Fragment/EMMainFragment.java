/*
 * Runs the home screen for the router's mesh network. It draws the node topology, device count,
 * WAN speeds and a WAN trouble bar from callbacks of an EMMainFragmentContract presenter. When the
 * home layout cannot be shown, it swaps a no-connection, offline, login-trouble or local-router
 * page into the devices container. The presenter is created in onActivityCreated, started in
 * onResume and paused in onPause, and the fragment forwards refresh, connect and upgrade requests
 * to it. A firmware upgrade runs from showUpdateInfo through a prompt to prepareDownload,
 * showDownloadInfo, showUpgrade or showUpgradeFail, which share one progress PopupWindow and the
 * isUpdate and isUpgradeNow flags. Several entry points retry on a 500 ms timer while the fragment
 * is detached, and RxJava timers drive the connecting bar and the new-node polling.
 */
package com.obrelor.old.router.Anew.EasyMesh.Main.Fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode.HowAddNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.ConnectDevice.ConnectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips.LocalRoutersFragment;
import com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips.OfflineNova.OfflineTroubleFragment;
import com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips.UnLoginTroubleFragment;
import com.obrelor.old.router.Anew.EasyMesh.Guide.DeviceStatusAbnormalActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.MoreNode.MoreNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.NetworkDetails.NetDetailsActivity;
import com.obrelor.old.router.Anew.EasyMesh.NodeInfo.NodeInfoActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.NoConnection.NoConnectionFragment;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.Anew.common.FirmwareFailedHelpActivity;
import com.obrelor.old.router.databinding.EmMainFragmentBinding;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.util.permission.PermissionUtil;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.old.router.view.TopologicalNewView;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 首页fragment
 */
public class EMMainFragment extends EasyMeshBaseFragment<EmMainFragmentBinding> implements EMMainFragmentContract.IView, View.OnClickListener, OnClickListener {

    /**
     * Progress pop for firmware download and upgrade. Each upgrade callback reuses it while it is
     * still showing and asks PopUtils for a new one otherwise.
     */
    PopupWindow popupWindow;
    /**
     * Public flag that onPause sets back to true on every pause.
     */
    public boolean isShowZJState = true;
    /**
     * Created in onActivityCreated unless setPresenter has already supplied one. The fragment
     * forwards lifecycle, refresh, SSID, upgrade and connect requests to it.
     */
    EMMainFragmentContract.IPresenter presenter;
    /**
     * Nodes the topology view currently draws, rebuilt on each setMeshNodeList call. In work modes
     * 2 and 3 it holds only nodes whose role is 1.
     */
    public List<Node.MxpInfo> meshNodeList;
    /**
     * Per-node connection counts from setNodeConnectNum, matched to a node by serial number when
     * that node is opened.
     */
    private List<MeshNodeNumBean> meshNodeBeanList;
    /**
     * Last value from setDevNum. onResume redraws the device label from it, so the text is
     * restored before fresh data arrives.
     */
    private int devNum;
    private String mProductMode;
    /**
     * Countdown started by showUpgrade. It is unsubscribed when it finishes or errors, and in
     * onDestroy.
     */
    private Subscription mSubscription;
    /**
     * The latest 300 ms connecting-bar timer. delayConnecting cancels it before scheduling the
     * next one, so only one poll is pending at a time.
     */
    Subscriber mConnectingSubscriber;
    /**
     * Start of the current connecting phase in milliseconds. A value of 0 means no phase is being
     * timed.
     */
    long connectingTime;
    /**
     * Together with newVerList this forms a pending update prompt. checkShowUpdate consumes it
     * once, when the host is on its first tab.
     */
    private boolean hasUpdateInfo = false;
    private UcMOlUpgrade.version_info_t newVerList = null;
    /**
     * 是否正在升级中
     */
    private boolean isUpgradeNow = false;

    /**
     * Captured when an upgrade starts over a local link, along with ssid and netId, so that
     * showUpgrade can rejoin the same WiFi network when its countdown ends.
     */
    private WiFiUtil wifiUtil;
    /**
     * Both location permissions, checked and requested together by requestLocationPermissions.
     */
    private String[] premissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Request code passed along with the location permission request.
     */
    private final int REQUEST_CODE = 2001;
    private String ssid;
    private int netId;
    DialogPlus wifiDialog;
    /**
     * Ticks counted by the upgrade countdown. It is reset to 0 each time showUpgrade starts.
     */
    int cnt = 0;
    public static final String KEY_NODE_DEV_NUM = "key_node_dev_num";   //传递设备个数
    /**
     * 升级状态，防止多次调用升级
     */
    private boolean isUpdate = false;
    /**
     * True when the upgrade began over a local link. It selects the WiFi-reconnect branch in
     * showUpgrade.
     */
    private boolean isLocal;
    /**
     * Loading dialog built in onActivityCreated and shown by showLoadingDialog.
     */
    private Dialog mLoginDialog;
    /**
     * Set after the host's doAutoUpgrade has been called and never cleared, so the auto upgrade is
     * requested at most once per fragment instance.
     */
    private boolean isDoAutoUpgrade = false;
    /**
     * Firmware prompt. showUpdateDialog rebuilds it only when it is not currently showing.
     */
    private DialogPlus mUpdateDialog;
    /**
     * True when the last node report had no list or zero nodes. The topology then shows one
     * placeholder node, and tapping a node opens the abnormal-status page instead of node details.
     */
    private boolean hasNoMeshNodeInfo;
    private List<String> snList = new ArrayList<>();
    private DialogPlus mFountNova;   //局域网发现其他的路由器弹出框
    Button bt_dialog_control_now;  //控制按钮
    TextView tv_dialog_router_name; //路由器名称
    private Node.MxpInfo newMxpInfo; //扩展器信息
    private boolean isAdding = false; //是否正在添加扩展器中
    private DialogPlus newNova;
    private boolean ischeckNewStatus = false; //标识是否正在检测新扩展器上线情况
    private int addNum; //新扩展器获取上线情况的次数
    private DialogPlus mLoginGuide;
    /**
     * Time in milliseconds at which showRealAdd switched the pop to the connecting text.
     */
    private long addStartTime;

    /**
     * Kinds of WAN trouble passed to handelWanTrouble. Each kind maps to a bar text and a
     * troubleshooting mode, and CONNECTING shows the connecting bar instead. Kinds with no case
     * there, such as NO_ERROR and CLOUD_OFFLINE, hide the bar.
     */
    public enum TROUBLETYPE {NO_REMOTE_RESPONSE, VALIDATION_FAILS, NO_WAN, NET_FAULT, PHONE_NET_FAULT, SERVER_NO_RESPONCE, DHCP_NO_RESPONCE, CONNECTING, CLOUD_OFFLINE, NO_ERROR, BRIDGE_TROUBLE}

    /**
     * The order of setup matters here: the presenter must exist before the host listener is wired,
     * and initToolbar and initFragment write into the view binding. If base info reports
     * is_upgrade and no pop exists yet, the prepare-download pop is raised at once.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter == null) {
            presenter = new EMMainFragmentPresenter(this);
        }
        // The presenter reports to the host only when the host implements FragmentListener. With
        // any other host no listener is set.
        if (getActivity() instanceof EMMainFragmentPresenter.FragmentListener && presenter != null) {
            presenter.setFragmentListener((EMMainFragmentPresenter.FragmentListener) getActivity());
        }
        initToolbar();
        initFragment();

        mLoginDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_loging_wait));
        if (getActivity()!=null){
            if (NetWorkUtils.getInstence().getBaseInfo() != null && NetWorkUtils.getInstence().getBaseInfo().is_upgrade && popupWindow == null) {
                popupWindow = PopUtils.showSavePop(mContext, R.string.em_upgrade_prepare_down);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventConstant.recordCustomEvent("meshHome");
        if (presenter != null) {
            presenter.start();
        }
        // The up and down rate rows are INVISIBLE, keeping their space, in work modes 1 and 2, and
        // visible in every other mode. getWorkModeDone applies the same rule.
        if (NetWorkUtils.getInstence().getWorkMode() != 2 && NetWorkUtils.getInstence().getWorkMode() != 1) {
            mBinding.mainLayout.mainUpRateLayout.setVisibility(View.VISIBLE);
            mBinding.mainLayout.mainDownRateLayout.setVisibility(View.VISIBLE);

        } else {
            mBinding.mainLayout.mainUpRateLayout.setVisibility(View.INVISIBLE);
            mBinding.mainLayout.mainDownRateLayout.setVisibility(View.INVISIBLE);

        }
        // The add-node button needs module command 2901 reported alive and a work mode other than
        // 2 or 3. getWorkModeDone and refreshMeshMainInfo repeat the same rule.
        boolean hasEasyMesh = Utils.IsModleCmdAlive(2901);
        if (hasEasyMesh && (NetWorkUtils.getInstence().getWorkMode() != 2 && NetWorkUtils.getInstence().getWorkMode() != 3)) {
            mBinding.mainLayout.ivEmAddNode.setVisibility(View.VISIBLE);
        } else {
            mBinding.mainLayout.ivEmAddNode.setVisibility(View.GONE);
        }
        presenter.refreshAllData();
        // Redraws the device count from the cached devNum, before refreshAllData delivers new
        // values.
        mBinding.mainLayout.meshPageDevNum.setText(Utils.getStringWithArabicNumbers(mContext, R.string.em_home_hosts, devNum));
        // A WiFi dialog left over from a local-link upgrade is closed when the screen resumes.
        if (wifiDialog != null && wifiDialog.isShowing()) {
            wifiDialog.dismiss();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
        isShowZJState = true;
    }

    @Override
    public void onDestroy() {
        // Stops a running upgrade countdown so that its ticks stop touching the popup and flags
        // once the fragment is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Called when the work mode is known. It re-enables touch on the host activity and reapplies
     * the mode-dependent visibility so the views follow the reported mode. The network status row
     * is clickable only outside work modes 2 and 3.
     */
    @Override
    public void getWorkModeDone() {
        if (getActivity() != null) {
            LogUtils.d("----->EnableTouch!!!!!!!!!!!!!!!!!");
            ((EasyMeshMainActivity) getActivity()).setDisableTouch(false);
            mBinding.mainLayout.meshPageNetStatus.setEnabled(NetWorkUtils.getInstence().getWorkMode() != 2 && NetWorkUtils.getInstence().getWorkMode() != 3);
            if (NetWorkUtils.getInstence().getWorkMode() != 2 && NetWorkUtils.getInstence().getWorkMode() != 1) {
                mBinding.mainLayout.mainUpRateLayout.setVisibility(View.VISIBLE);
                mBinding.mainLayout.mainDownRateLayout.setVisibility(View.VISIBLE);

            } else {
                mBinding.mainLayout.mainUpRateLayout.setVisibility(View.INVISIBLE);
                mBinding.mainLayout.mainDownRateLayout.setVisibility(View.INVISIBLE);

            }
            boolean hasEasyMesh = Utils.IsModleCmdAlive(2901);
            if (hasEasyMesh && (NetWorkUtils.getInstence().getWorkMode() != 2 && NetWorkUtils.getInstence().getWorkMode() != 3)) {
                mBinding.mainLayout.ivEmAddNode.setVisibility(View.VISIBLE);
            } else {
                mBinding.mainLayout.ivEmAddNode.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 通知离线提示页面处理旧账号托管
     */
    public void setOldAccountManage() {
        // Acts only when the devices container currently holds an OfflineTroubleFragment. With any
        // other child, or none, the call does nothing.
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_devices_contain);
            LogUtil.v(TAG, "setOldAccountManage" + (baseFragment instanceof OfflineTroubleFragment));
            if (null != baseFragment && baseFragment instanceof OfflineTroubleFragment) {
                ((OfflineTroubleFragment) baseFragment).setOldAccountManage();
            }
        }
    }

    /**
     * 切换到离线提示页面，并设置为无法管理
     */
    public void setUnableManage() {
        // replaceFragment commits with commitNowAllowingStateLoss, so the lookup that follows
        // normally finds the offline page at once and switches it to unable-to-manage mode. The
        // instanceof check covers the case where a different child is found.
        if (getActivity() != null) {
            LogUtil.v("OfflineTag", "setUnableManage: replace OfflineTroubleFragment ");
            replaceFragment("offline");
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_devices_contain);
            LogUtil.v(TAG, "setUnableManage" + (baseFragment instanceof OfflineTroubleFragment));
            if (null != baseFragment && baseFragment instanceof OfflineTroubleFragment) {
                ((OfflineTroubleFragment) baseFragment).setUnableManage();
            }
        }
    }

    @Override
    public void setPresenter(EMMainFragmentContract.IPresenter mIPresenter) {
        presenter = mIPresenter;
    }

    /**
     * Starts the activity through mContext. Inside an EasyMeshBaseActivity the start also needs
     * isClickFlag to be true, and a false flag drops the navigation with no message. Any other
     * host always starts the activity.
     */
    @Override
    public void toNextActivity(Class clazz) {
        Intent intent = new Intent(mContext, clazz);
        if (getActivity() instanceof EasyMeshBaseActivity) {
            if (((EasyMeshBaseActivity) getActivity()).isClickFlag()) {
                mContext.startActivity(intent);
            }
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Nothing is handled while isUpdate is set. ErrorHandle.handleRespCode gets the first chance,
     * and only when it returns false do codes 9004 and 9018 open the other-login dialog. The
     * old-account and 666 checks run whatever that call returned. The old-account code is the enum
     * ordinal plus 9000, so an ordinal of 12 would match 9012.
     */
    @Override
    public void ErrorHandle(int code) {
        if (mContext != null && !isUpdate) {
            if (!ErrorHandle.handleRespCode(mContext, code)) {
                if (code == 9004 || code == 9018) {
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                }
            }
            //旧账号托管
            if (code == Constants.ResponseCode.ERR_OLD_APP_MANAGE.ordinal() + 9000) {
                setOldAccountManage();
            }
            //无法管理，采用离线方式显示
            if (code == 666) {
                setUnableManage();
            }
        }

    }

    /**
     * Uses the product mode string from NetWorkUtils as the title. It hides the right-hand menu
     * with INVISIBLE and routes the back arrow to onClick.
     */
    private void initToolbar() {
        mProductMode = NetWorkUtils.getInstence().getProductMode();
        mBinding.header.tvTitleName.setText(mProductMode);
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);
        mBinding.header.ivGrayBack.setVisibility(View.VISIBLE);
        mBinding.header.ivGrayBack.setOnClickListener(this);
    }


    /**
     * While the fragment is detached it schedules itself again on the main thread every 500 ms,
     * with errors only logged, and wires the listeners once attached. It ends by asking the host
     * to connect, and that call casts mContext to EasyMeshMainActivity, so the fragment must live
     * in that activity.
     */
    public void initFragment() {
        if (getActivity() == null) {
            Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        initFragment();
                    }, e -> {
                        LogUtil.v(TAG, "vvvvvvv " + e.toString());
                    });
            return;
        }
        mBinding.mainLayout.showConnectDevLayout.setOnClickListener(this);
        mBinding.mainLayout.ivEmAddNode.setOnClickListener(this);
        mBinding.mainLayout.meshTopologicalNotes.setOnItemClickListener(new TopologicalNewView.OnItemClickListener() {
            @Override
            public void itemClick(View view, Node.MxpInfo mxpInfo) {
                // When there is no real node data, the tapped node is the placeholder from
                // getTopologyNodeList, so the abnormal-status page opens instead of node details.
                if (hasNoMeshNodeInfo) {
                    startActivity(new Intent(mContext, DeviceStatusAbnormalActivity.class));
                } else {
                    Intent intent = new Intent(mContext, NodeInfoActivity.class);
                    intent.putExtra("key_node_info", mxpInfo);
                    // The count bean is null when meshNodeBeanList is unset or no bean has this
                    // serial.
                    intent.putExtra(KEY_NODE_DEV_NUM, getConnectNumBySN(mxpInfo.getSerialNum()));
                    startActivity(intent);
                }
            }
        });
        mBinding.mainLayout.meshTopologicalNotes.setItemMoreClickListener(new TopologicalNewView.OnItemMoreClickListener() {
            @Override
            public void clickMore(View view, List<TopologicalNewView.NodeMoreInfo> moreList) {
                Intent intent = new Intent(mContext, MoreNodeActivity.class);
                // Both lists are sent as Serializable casts. meshNodeBeanList is still null if
                // setNodeConnectNum has not run yet.
                intent.putExtra("key_more_list", (Serializable) moreList);
                intent.putExtra("key_num_bean_list", (Serializable) meshNodeBeanList);
                startActivity(intent);
            }
        });
        mBinding.mainLayout.meshPageNetStatus.setOnClickListener(this);
        ((EasyMeshMainActivity)mContext).connectedRouter();
    }


    /**
     * Linear search that returns the first bean whose serial equals sn. It returns null when the
     * list is unset or nothing matches. sn must be non-null because equals is called on it.
     * Example: with beans for serials A and B, sn B returns the second bean.
     */
    private MeshNodeNumBean getConnectNumBySN(String sn) {
        if (meshNodeBeanList != null) {
            for (int i = 0; i < meshNodeBeanList.size(); i++) {
                if (sn.equals(meshNodeBeanList.get(i).getSn())) {
                    return meshNodeBeanList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Shows the home layout, asks the presenter for update info and restores the host's bottom
     * bar. Outside work modes 2 and 3 it also removes whatever page sits in the devices container;
     * in those two modes the child stays attached while the home layout is visible.
     */
    @Override
    public void showMeshHomePage() {
        mBinding.mainLayout.meshHomePageLayout.setVisibility(View.VISIBLE);
        presenter.requestUpdateInfo();
        if (getActivity() != null) {
            ((EasyMeshMainActivity) getActivity()).showBottomLayout();
        }
        if (getChildFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_devices_contain) != null) {
            if (NetWorkUtils.getInstence().getWorkMode() != 2 && NetWorkUtils.getInstence().getWorkMode() != 3) {
                getChildFragmentManager()
                        .beginTransaction()
                        .remove(getChildFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_devices_contain))
                        .commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * Switches the container to the page named by tag, retrying every 500 ms while detached. If a
     * child with this tag already exists it is only shown, and the current child is not removed.
     * Otherwise a new page is built for "unlogin", "offline", "localSelect" or "nodevices". Any
     * other tag yields null, which the two-argument overload logs and ignores.
     */
    public void replaceFragment(String tag) {
        LogUtil.d(TAG, "replaceFragment: " + tag);
        if (getActivity() == null) {
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                replaceFragment(tag);
                LogUtil.d(TAG, "Activity has destroyed replaceFragment" + tag+"+500*");
            }, e -> {
                LogUtil.e(TAG, "replaceFragment " + e.toString());
            });
            return;
        }
        LogUtil.d(TAG, "replace fragment:" + tag);
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            if (getActivity() != null) {
                ((EasyMeshMainActivity) getActivity()).hideBottomLayout();
            }
            mBinding.mainLayout.meshHomePageLayout.setVisibility(View.GONE);
            getChildFragmentManager().beginTransaction()
                    .show(getChildFragmentManager().findFragmentByTag(tag))
                    .commitNowAllowingStateLoss();
        } else {
            BaseFragment baseFragment;
            baseFragment = tag.equals("unlogin") ? new UnLoginTroubleFragment() :
                    tag.equals("offline") ? new OfflineTroubleFragment() :
                            tag.equals("localSelect") ? new LocalRoutersFragment() :
                                    tag.equals("nodevices") ? new NoConnectionFragment() : null;
            replaceFragment(baseFragment, tag);
        }
    }

    /**
     * Clears dialogs and add-node state through closePopWindow, hides the bottom bar and the home
     * layout, removes the current container child, then adds and shows the new page under tag.
     * Each transaction uses commitNowAllowingStateLoss, so it runs synchronously and still commits
     * after state has been saved. An instance that is already added is only shown.
     */
    public void replaceFragment(BaseFragment baseFragment, String tag) {
        LogUtil.d(TAG, "really replace fragment:" + tag);
        if (baseFragment == null) {
            LogUtil.d(TAG, "fragment is null replaceFragment tag=" + tag +"+500");
            return;
        }
        if (getActivity() == null) {
            LogUtil.e(TAG, "Activity has destroyed replaceFragment" + baseFragment.toString()+"+500");
            return;
        }
        closePopWindow();
        if (getActivity() != null) {
            ((EasyMeshMainActivity) getActivity()).hideBottomLayout();
        }
        mBinding.mainLayout.meshHomePageLayout.setVisibility(View.GONE);
        if (getChildFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_devices_contain) != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(getChildFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_devices_contain))
                    .commitNowAllowingStateLoss();
            LogUtil.i(TAG, "replaceFragment remove fragment ");
        }
        if (!baseFragment.isAdded()) {
            LogUtil.i(TAG, "replaceFragment add fragment tag=" + tag);
            getChildFragmentManager().beginTransaction()
                    .add(com.obrelor.old.router.R.id.id_connect_devices_contain, baseFragment, tag)
                    .show(baseFragment)
                    .commitNowAllowingStateLoss();
        } else {
            LogUtil.i(TAG, "replaceFragment fragment tag=" + tag);
            getChildFragmentManager().beginTransaction()
                    .show(baseFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * 关闭已弹出框
     */
    private void closePopWindow() {
        // Dismisses the add-node dialog and the guide dialog. It hides the shared save pop only
        // when no upgrade is running, so the upgrade progress stays visible across page switches.
        // Clearing newMxpInfo makes any pending delayQuerryNodeResult timer skip its query.
        if (newNova != null && newNova.isShowing()) {
            isAdding = false;
            newNova.dismiss();
        }
        hideGuideDialog();
        if (!isUpgradeNow) {
            PopUtils.hideSavePop();
        }
        newMxpInfo = null;
        isAdding = false;
        ischeckNewStatus = false;
    }

    @Override
    public void onClick(View view) {
        // Routes the four clickable views and ignores any other id. Navigation goes through
        // toNextActivity so that the host's click flag applies, and the device-list tap also
        // records a custom event.
        int id = view.getId();
        if (id == com.obrelor.old.router.R.id.iv_gray_back) {
            getActivity().onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.show_connect_dev_layout) {
            EventConstant.recordCustomEvent("deviceList");
            toNextActivity(ConnectDeviceActivity.class);
        } else if (id == com.obrelor.old.router.R.id.mesh_page_net_status) {
            toNextActivity(NetDetailsActivity.class);
        } else if (id == com.obrelor.old.router.R.id.iv_em_add_node) {
            toNextActivity(HowAddNodeActivity.class);
        }
    }

    /**
     * A non-empty "sn" stored under the "login" preferences switches to the offline page straight
     * away, even when detached. Otherwise the call retries every 500 ms while detached. It then
     * stops if the host's isNoJupm flag is set or the no-connection page is already present, and
     * shows "nodevices" in all other cases.
     */
    @Override
    public void showNodevice() {
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("login", "sn"))) {
            LogUtil.v("OfflineTag", "showNodevice: replace OfflineTroubleFragment ");
            replaceFragment("offline");
            return;
        }
        if (getActivity() == null) {
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                showNodevice();
            }, e -> {
            });
            return;
        }
        if (((EasyMeshMainActivity) getActivity()).isNoJupm) return;
        if (isNoconnectShown()) return;
        replaceFragment("nodevices");
    }

    /**
     * This check and the three that follow inspect the single child of the devices container. Each
     * returns false when the fragment is detached or the container is empty.
     */
    @Override
    public boolean isNoconnectShown() {
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_devices_contain);
            if (null != baseFragment && baseFragment instanceof NoConnectionFragment) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only while the offline trouble page occupies the container.
     */
    public boolean isOfflineShown() {
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_devices_contain);
            if (null != baseFragment && baseFragment instanceof OfflineTroubleFragment) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only while the login-trouble page occupies the container.
     */
    public boolean isUnLoginShown() {
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_devices_contain);
            if (null != baseFragment && baseFragment instanceof UnLoginTroubleFragment) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only while the local-router selection page occupies the container.
     */
    @Override
    public boolean isLocalRoutersShown() {
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_devices_contain);
            if (null != baseFragment && baseFragment instanceof LocalRoutersFragment) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the fragment is attached, the home layout is visible, and the
     * container is empty or holds a page other than the four trouble and selection pages. Java
     * evaluates the && chain before the ||, so an empty container alone makes the flag true.
     * Example: a visible home layout with a LocalRoutersFragment attached returns false.
     */
    @Override
    public boolean isShouldRefeshData() {
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(com.obrelor.old.router.R.id.id_connect_devices_contain);
            boolean isSateFragment = baseFragment == null || !(baseFragment instanceof LocalRoutersFragment)
                    && !(baseFragment instanceof UnLoginTroubleFragment)
                    && !(baseFragment instanceof NoConnectionFragment)
                    && !(baseFragment instanceof OfflineTroubleFragment);
            if (mBinding.mainLayout.meshHomePageLayout.getVisibility() != View.VISIBLE) return false;
            return isSateFragment;
        }
        return false;
    }

    /**
     * Cancel, cross and OK only dismiss the dialog. The close icon asks the presenter for update
     * info again and hides the guide dialog.
     */
    @Override
    public void onClick(DialogPlus dialog, View view) {
        int id = view.getId();

        if (id == com.obrelor.old.router.R.id.id_dialogplus_cancel) {
            dialog.dismiss();

        } else if (id == com.obrelor.old.router.R.id.id_dialogplus_header_cross) {
            dialog.dismiss();
        } else if (id == com.obrelor.old.router.R.id.id_dialogplus_ok) {
            dialog.dismiss();
        } else if (id == com.obrelor.old.router.R.id.iv_close) {
            presenter.requestUpdateInfo();
            hideGuideDialog();
        }
    }


    private void hideGuideDialog() {
        if (mLoginGuide != null && mLoginGuide.isShowing()) {
            mLoginGuide.dismiss();
        }
    }

    /**
     * Shows the dialog 500 ms later on the main thread. Timer errors are swallowed, and in that
     * case the dialog stays hidden.
     */
    private void dialogplusDelayShow(DialogPlus dialog) {
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            dialog.show();
        }, throwable -> {

        });
    }

    /**
     * Reapplies the add-node button rule, then asks the presenter for the SSID and a full refresh.
     * Without a presenter only the button visibility changes.
     */
    public void refreshMeshMainInfo() {
        boolean hasEasyMesh = Utils.IsModleCmdAlive(2901);
        if (hasEasyMesh && (NetWorkUtils.getInstence().getWorkMode() != 2 && NetWorkUtils.getInstence().getWorkMode() != 3)) {
            mBinding.mainLayout.ivEmAddNode.setVisibility(View.VISIBLE);
        } else {
            mBinding.mainLayout.ivEmAddNode.setVisibility(View.GONE);
        }
        if (presenter != null) {
            presenter.getSsid();
            presenter.refreshAllData();
        }
    }

    /**
     * 当Fragment可见/不可见的状态变化时触发
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null) {
            if (isVisibleToUser) {
                EventConstant.recordCustomEvent("meshHome");
            }
            if (!isVisibleToUser) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    public void reFreshSsid() {
        if (presenter != null) {
            presenter.getSsid();
        }
    }

    public void autoConnectRouter() {
        if (presenter == null) {
            new EMMainFragmentPresenter(this);
        }
        if (presenter != null) {
            presenter.autoConnectRouter();
        }
    }

    /**
     * Shows the loading dialog only when attached, the activity is not finishing and the dialog is
     * not already visible, so repeated calls do not stack dialogs.
     */
    @Override
    public void showLoadingDialog() {
        if (getActivity() != null) {
            if (mLoginDialog != null && !mLoginDialog.isShowing()
                    && !getActivity().isFinishing()) {
                mLoginDialog.show();
            }
        }
    }

    /**
     * The prompt waits until the host's currentFragment is 0. Until then hasUpdateInfo stays true,
     * so a later call can still show it. Once shown, the flag is cleared so the same info is not
     * prompted twice.
     */
    public void checkShowUpdate() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (((EasyMeshMainActivity) getActivity()).currentFragment != 0)
            return;//不在首页，不显示升级弹窗
        if (hasUpdateInfo) {
            showUpdateDialog(newVerList);
            hasUpdateInfo = false;
        }
    }

    /**
     * 显示固件升级提示弹窗
     */
    private void showUpdateDialog(UcMOlUpgrade.version_info_t verInfo) {
        String lastVersion = SPUtils.getInstance().getString(verInfo.getSn() + "_no_need_update_version");
        if (verInfo.getNewestFwVer().equals(lastVersion)) return;

        //当前弹出框未显示时才重新创建
        if (mUpdateDialog == null || !mUpdateDialog.isShowing()) {
            View contentView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.ms_dialog_update_layout, null);
            LinearLayout updateInfoLayout = (LinearLayout) contentView.findViewById(com.obrelor.old.router.R.id.update_info_layout);
            String mLan = Utils.getLanguageForPlugin();
            List<UcMOlUpgrade.description_info> listInfo = verInfo.getDescInfoList();
            if (!listInfo.isEmpty()) {
                // A description entry is picked by language index. When the preferred index is out
                // of range, the fallback is entry 1 if there are at least two entries, else entry
                // 0. Example: with three entries, "de" gives entry 1, "tw" gives entry 2, and "zh"
                // always gives entry 0.
                int defaultIndex = listInfo.size() >= 2 ? 1 : 0;
                LogUtil.i("Kami", "dialog = mLan: " + mLan + ", defaultIdx = " + defaultIndex);
                UcMOlUpgrade.description_info info;
                switch (mLan) {
                    case "uk":
                        info = listInfo.size() > 3 ? listInfo.get(3) : listInfo.get(defaultIndex);
                        break;
                    case "de":
                        info = listInfo.size() > 5 ? listInfo.get(5) : listInfo.get(defaultIndex);
                        break;
                    case "ru":
                        info = listInfo.size() > 4 ? listInfo.get(4) : listInfo.get(defaultIndex);
                        break;
                    case "zh":
                        info = listInfo.get(0);
                        break;
                    case "tw":
                        info = listInfo.size() > 2 ? listInfo.get(2) : listInfo.get(defaultIndex);
                        break;
                    default:
                        info = listInfo.get(defaultIndex);
                }


                List<String> descriptionList = info.getDescriptionList();
                // Each description line becomes its own TextView, at most 160 dp high with
                // scrolling enabled, and with 4 dp margins above and below.
                for (String description : descriptionList) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setMaxHeight(Utils.dp2px(160));
                    textView.setMovementMethod(new ScrollingMovementMethod());
                    params.topMargin = Utils.dp2px(4);
                    params.bottomMargin = Utils.dp2px(4);
                    textView.setLayoutParams(params);
                    textView.setText(description);
                    textView.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.text_black));
                    updateInfoLayout.addView(textView);
                }
            }
            mUpdateDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(contentView))
                    .setCancelable(true)
                    .setContentBackgroundResource(com.obrelor.old.router.R.color.transparent)
                    .setOverlayBackgroundResource(com.obrelor.old.router.R.color.overlay_bg_color)
                    .setGravity(Gravity.BOTTOM)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialogPlus, View view) {
                            int id = view.getId();
                            // Confirm asks the presenter for node versions with a null list. On a
                            // local link it also captures the WiFi details for the reconnect after
                            // the upgrade. requestLocationPermissions only starts the request, so
                            // the network id is read before the user has answered.
                            if (id == com.obrelor.old.router.R.id.tv_confirm) {
                                dialogPlus.dismiss();
                                presenter.getNodeVersion(null);

                                isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
                                if (isLocal) {
                                    wifiUtil = new WiFiUtil(mContext);
                                    requestLocationPermissions();
                                    ssid = NetWorkUtils.getInstence().getmSsid();
                                    netId = wifiUtil.getNetworkId();
                                }
                            } else if (id == com.obrelor.old.router.R.id.tv_cancel) {
                                SPUtils.getInstance().put(verInfo.getSn() + "_no_need_update_version", verInfo.getNewestFwVer()); //更新不再弹框
                                dialogPlus.dismiss();
                            }
                        }
                    }).create();
        }

        // The show is delayed by 500 ms and checks the work mode again at that moment, so a switch
        // to mode 2 or 3 in the meantime suppresses the prompt. No error handler is attached to
        // this timer.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (NetWorkUtils.getInstence().getWorkMode() == 2 || NetWorkUtils.getInstence().getWorkMode() == 3) {
                    return;
                }
                mUpdateDialog.show();
            }
        });

    }

    /**
     * 请求定位权限
     */
    public void requestLocationPermissions() {
        if (PermissionUtil.hasPermission(mContext, premissions[0]) && PermissionUtil.hasPermission(mContext, premissions[1])) {
            return;
        } else {
            PermissionUtil.requestPermissions(getActivity(), premissions, REQUEST_CODE);
        }
    }

    @Override
    public void prepareDownload() {
        if (!getActivity().isFinishing()) {
            Observable.timer(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (isUpdate) {
                        if (popupWindow == null) {
                            popupWindow = PopUtils.showSavePop(mContext, R.string.em_upgrade_prepare_down);
                        }
                    }
                }
            });
        }

    }

    @Override
    public void showDownloadInfo(int progress, int weight) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = PopUtils.showSavePop(mContext, R.string.em_upgrade_prepare_down);
        }
        TextView tv_pop_info = popupWindow.getContentView().findViewById(com.obrelor.old.router.R.id.pop_info);
        TextView tv_pop_info_tips = popupWindow.getContentView().findViewById(com.obrelor.old.router.R.id.pop_info_tips);
        tv_pop_info.setText(Utils.getStringWithArabicNumbers(mContext, R.string.em_upgrade_downloading, progress));
        tv_pop_info_tips.setVisibility(View.GONE);
        LogUtil.d(TAG, "popupWindow" + popupWindow.isShowing());

    }

    @Override
    public void showUpdateInfo(UcMOlUpgrade.version_info_t info) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        hasUpdateInfo = true;
        newVerList = info;
        checkShowUpdate();


    }

    @Override
    public void dismissDialog() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            PopUtils.hideSavePop();
        }
    }


    @Override
    public boolean isUpdate() {
        return isUpdate;
    }

    @Override
    public void setUpdate(boolean update) {
        isUpdate = update;
        if (update) {
            isUpgradeNow = true;
        }
    }

    @Override
    public void showUpgradeFail(int status) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = PopUtils.showSavePop(mContext, R.string.em_upgrade_prepare_down);
        }
        if (status == 9) {
            isUpgradeNow = false;
            PopUtils.changeFailurePop(R.string.router_upgrade_no_enough_mem_tip);
        } else if (status == 2001) {
            isUpgradeNow = false;
            PopUtils.changeFailurePop(R.string.firmware_update_ucloud_disable);
        } else {
            PopUtils.changeFailurePopWithClose(R.string.device_upgrade_faild, view -> {
                toNextActivity(FirmwareFailedHelpActivity.class);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    PopUtils.hideSavePop();
                }
                isUpgradeNow = false;
            }, view -> {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    PopUtils.hideSavePop();
                }
                isUpgradeNow = false;
            });
        }
    }

    @Override
    public void showUpgrade(int waitTime) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = PopUtils.showSavePop(mContext, R.string.em_upgrade_prepare_down);
        }
        // Guards against showSavePop returning null; in that case the countdown is not started.
        if (popupWindow == null) return;
        TextView tv_pop_info = popupWindow.getContentView().findViewById(com.obrelor.old.router.R.id.pop_info);
        TextView tv_pop_info_tips = popupWindow.getContentView().findViewById(com.obrelor.old.router.R.id.pop_info_tips);
        tv_pop_info.setText(R.string.em_upgrade_upgrading_title);
        tv_pop_info_tips.setText(R.string.device_upgrade_ing_tip);
        tv_pop_info_tips.setVisibility(View.VISIBLE);
        cnt = 0;

        int maxNum = waitTime == -1 ? 180 : Math.max(240 - waitTime, 0);
        // On a local link the finish step rejoins the WiFi network saved when the upgrade began.
        // Otherwise reaching the end of the countdown is taken as success.
        if (isLocal) {
            mSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> {
                LogUtil.d(TAG, "尝试重连wifi：" + cnt);
                if (cnt < maxNum) {
                    cnt++;
                } else {
                    // The interval is stopped before the asynchronous reconnect so that the finish
                    // step runs only once.
                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                        mSubscription.unsubscribe();
                    }
                    wifiUtil.reconnectWiFiAsync(ssid, netId, new WiFiUtil.ReconnectListener() {
                        @Override
                        public void success() {
                            isUpdate = false;
                            PopUtils.hideSavePop(true, R.string.device_upgrade_success);
                            isUpgradeNow = false;
                        }

                        @Override
                        public void failure(int err) {
                            // After a failed reconnect the pop is hidden. Only while the link is
                            // still local does a WiFi dialog for the saved SSID appear, carrying
                            // the upgrade-success text.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                PopUtils.hideSavePop();
                                isUpdate = false;
                                if (NetWorkUtils.getmLinkType() != Constants.LinkType.LOCAL_LINK)
                                    return;
                                wifiDialog = EMUtils.showDialogWiFi(mContext, true,
                                        getString(R.string.device_upgrade_success), ssid, null);
                                wifiDialog.show();
                            }
                            isUpgradeNow = false;
                        }
                    });
                }
            }, e -> {
                // An error in the interval stops the countdown and, while attached, turns the pop
                // into a failure pop with help and close actions, as in showUpgradeFail.
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    isUpdate = false;
                    PopUtils.changeFailurePopWithClose(R.string.device_upgrade_faild, view -> {
                        toNextActivity(FirmwareFailedHelpActivity.class);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            PopUtils.hideSavePop();
                        }
                        isUpgradeNow = false;
                    }, view -> {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            PopUtils.hideSavePop();
                        }
                        isUpgradeNow = false;
                    });
                }
            });
        } else {
            mSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> {
                LogUtil.d(TAG, "正在重启：" + cnt);
                if (cnt < maxNum) {
                    cnt++;
                } else {
                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                        mSubscription.unsubscribe();
                    }
                    // On a remote link the countdown end clears isUpdate and closes the pop with
                    // the success text.
                    isUpdate = false;
                    PopUtils.hideSavePop(true, R.string.device_upgrade_success);
                    isUpgradeNow = false;
                }

            }, e -> {
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    isUpdate = false;
                    PopUtils.changeFailurePopWithClose(R.string.device_upgrade_faild, view -> {
                        toNextActivity(FirmwareFailedHelpActivity.class);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            PopUtils.hideSavePop();
                        }
                        isUpgradeNow = false;
                    }, view -> {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            PopUtils.hideSavePop();
                        }
                        isUpgradeNow = false;
                    });
                }
            });
        }
    }

    @Override
    public void setMeshNodeList(Protocal2900Parser parser) {
        if (getActivity() == null || getActivity().isFinishing() || !getUserVisibleHint())
            return;
        if (parser != null && parser.getMeshNodeList() == null) {
            hasNoMeshNodeInfo = true;
            meshNodeList = new ArrayList<>();
            mBinding.mainLayout.meshTopologicalNotes.setMeshNodeList(getTopologyNodeList(), meshNodeBeanList);
        } else if (parser != null) {
            hasNoMeshNodeInfo = parser.getMeshNodeList().getNodeCount() == 0;
            meshNodeList = new ArrayList<>();
            for (int i = 0; i < parser.getMeshNodeList().getNodeCount(); i++) {
                Node.MxpInfo mxpInfo = parser.getMeshNodeList().getNode(i);
                meshNodeList.add(mxpInfo);

            }
            //二级模式下只保留主节点
            if (NetWorkUtils.getInstence().getWorkMode() == 2 || NetWorkUtils.getInstence().getWorkMode()==3){
                ArrayList<Node.MxpInfo> filterList = new ArrayList<>();
                for (Node.MxpInfo mxpInfo : meshNodeList) {
                    if (mxpInfo.getRole() == 1){
                        filterList.add(mxpInfo);
                    }
                }
                meshNodeList =  filterList;
            }
            if (meshNodeList != null && meshNodeList.size() > 1) {
                Collections.sort(meshNodeList, parser.comparator);
            }
            mBinding.mainLayout.meshTopologicalNotes.setMeshNodeList(getTopologyNodeList(), meshNodeBeanList);
        }
        // The upgrade list is built from the unfiltered parser nodes, so in modes 2 and 3 every
        // reported node is still included. Without node data it falls back to a single entry built
        // from base info.
        List<UcMOlUpgrade.fw_mesh_device_info_t> snList = new ArrayList<>();
        if (getActivity() != null && !isDoAutoUpgrade && NetWorkUtils.getInstence().getBaseInfo() != null && NetWorkUtils.getInstence().getBaseInfo().is_upgrade) {
            if (parser != null && parser.getMeshNodeList() != null) {
                for (int i = 0; i < parser.getMeshNodeList().getNodeCount(); i++) {
                    Node.MxpInfo mxpInfo = parser.getMeshNodeList().getNode(i);
                    snList.add(UcMOlUpgrade.fw_mesh_device_info_t.newBuilder()
                            .setProduct(mxpInfo.getMode())
                            .setSn(mxpInfo.getSerialNum())
                            .setVersion(mxpInfo.getVersion())
                            .build());
                }
            } else {
                snList.add(UcMOlUpgrade.fw_mesh_device_info_t.newBuilder()
                        .setProduct(NetWorkUtils.getInstence().getBaseInfo().model)
                        .setSn(NetWorkUtils.getInstence().getBaseInfo().sn)
                        .setVersion(NetWorkUtils.getInstence().getBaseInfo().soft_ver)
                        .build());
            }
            ((EasyMeshMainActivity) getActivity()).doAutoUpgrade(snList);
            isDoAutoUpgrade = true;
        }
    }

    /**
     * 获取拓扑结构集合信息
     */
    private List<Node.MxpInfo> getTopologyNodeList() {
        if (!hasNoMeshNodeInfo) {
            return meshNodeList == null ? Collections.<Node.MxpInfo>emptyList() : meshNodeList;
        }
        String mode = mProductMode;
        String sn = "000000";
        if (NetWorkUtils.getInstence().getBaseInfo() != null) {
            if (!TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().model))
                mode = NetWorkUtils.getInstence().getBaseInfo().model;
            if (!TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().sn))
                sn = NetWorkUtils.getInstence().getBaseInfo().sn;
        }
        Node.MxpInfo info = Node.MxpInfo.newBuilder()
                .setRole(1)
                .setStatus(0)
                .setMode(TextUtils.isEmpty(mode) ? "unknown" : mode)
                .setSerialNum(sn)
                .build();
        return Collections.singletonList(info);
    }

    @Override
    public void showAddSuccess() {
        delayQuerryNodeResult();


    }

    @Override
    public void showAddFailed() {
        isAdding = false;
        PopUtils.changeFailurePop(R.string.common_joined_failed);
    }

    @Override
    public void showRealAdd() {
        PopUtils.changeSuccessPop(false, R.string.mesh_add_node_pop_connecting_ios);
        ischeckNewStatus = true;
        addStartTime = System.currentTimeMillis();
    }

    @Override
    public void showRealFailed(int status) {
        int lastNum = addNum;
        addNum++;
        if (status == 4097) {
            addNum = lastNum + 3;
        }
        // When the limit is reached, the add state is cleared and the pop closes with the
        // join-failed text.
        if (addNum >= 15) {
            isAdding = false;
            PopUtils.hideSavePop(false, R.string.common_joined_failed);
            return;
        }
        delayQuerryNodeResult();
    }

    /**
     * Several of these timers can be pending at once. Each one reads newMxpInfo when it fires, not
     * when it is scheduled.
     */
    private void delayQuerryNodeResult() {
        // The result is delivered on the main thread. The query is skipped once closePopWindow
        // has cleared newMxpInfo.
        Observable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (newMxpInfo != null) {
                    presenter.querryNodeResult(newMxpInfo);
                }
            }
        });
    }

    @Override
    public void handelWanTrouble(TROUBLETYPE troubletype, int time, int addNum) {
        if (getActivity() == null || getActivity().isFinishing() || !getUserVisibleHint())
            return;
        if (troubletype == TROUBLETYPE.CONNECTING) {
            if (connectingTime == 0) connectingTime = System.currentTimeMillis();
        } else if (troubletype == TROUBLETYPE.DHCP_NO_RESPONCE || troubletype == TROUBLETYPE.SERVER_NO_RESPONCE) {
            if (connectingTime == 0 || System.currentTimeMillis() - connectingTime >= 30 * 1000) {
                connectingTime = 0;
            } else {
                troubletype = TROUBLETYPE.CONNECTING;
            }
        } else {
            connectingTime = 0;
        }

        // The troubleshooting modes used here are 0, 1, 2, 5 and 6, and -1 for network faults and
        // no remote response. The default branch only hides the bar.
        switch (troubletype) {
            case BRIDGE_TROUBLE:
                setTroubleView(View.VISIBLE, R.string.mesh_diagnosis_noconnect, 5, time, addNum);
                break;
            case NO_WAN:
                setTroubleView(View.VISIBLE, R.string.quick_setup_wan, 0, time, addNum);
                break;
            case SERVER_NO_RESPONCE:
                setTroubleView(View.VISIBLE, R.string.internet_pppoe_fail_service_tip, 1, time, addNum);
                break;
            case VALIDATION_FAILS:
                setTroubleView(View.VISIBLE, R.string.internet_pppoe_fail_pwd_tip, 2, time, addNum);
                break;
            case CONNECTING:
                delayConnecting(troubletype);
                break;
            case NET_FAULT:
            case PHONE_NET_FAULT:
                setTroubleView(View.VISIBLE, R.string.error_bar_network_error, -1, time, addNum);
                break;
            case NO_REMOTE_RESPONSE:
                setTroubleView(View.VISIBLE, R.string.mesh_diagnosis_noconnect, -1, time, addNum);
                break;
            case DHCP_NO_RESPONCE:
                setTroubleView(View.VISIBLE, R.string.internet_pppoe_fail_service_tip, 6, time, addNum);
                break;
            default:
                mBinding.mainLayout.meshPageTroubleLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * @param visible 出错提示布局的可见性
     * @param resId   出错提示文字
     * @param type    故障排查类型，-1 表示不跳转
     */
    private void setTroubleView(int visible, int resId, final int type, int time, int activeCount) {

        // setConnectedStatus(true) runs first to apply the error styling. The lines below then
        // overwrite the bar's visibility, the next arrow and the text, so this call must stay
        // first. In work modes 2 and 3 the whole bar stays hidden, although the error text still
        // gets focus.
        setConnectedStatus(true);

        if (NetWorkUtils.getInstence().getWorkMode() == 2 || NetWorkUtils.getInstence().getWorkMode() == 3) {
            mBinding.mainLayout.meshPageTroubleLayout.setVisibility(View.GONE);
        } else {
            mBinding.mainLayout.meshPageTroubleLayout.setVisibility(visible);
        }
        mBinding.mainLayout.meshPageErrorInfo.setVisibility(visible);
        mBinding.mainLayout.meshPageErrorInfo.setFocusable(true);
        mBinding.mainLayout.meshPageErrorInfo.requestFocus();
        mBinding.mainLayout.meshPageTroubleNext.setVisibility(type != -1 ? View.VISIBLE : View.GONE);

        mBinding.mainLayout.meshPageErrorInfo.setText(resId);
        // The click listener is replaced on each call, so the bar opens the troubleshooting page
        // for the most recent mode.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != -1) {
                    Intent intent = new Intent(getActivity(), TroubleShootingActivity.class);
                    intent.putExtra("key_trouble_mode", type);
                    startActivity(intent);
                }
            }
        };

        mBinding.mainLayout.meshPageTroubleLayout.setOnClickListener(listener);

    }

    /**
     * One step of the 300 ms poll. It exits when handelWanTrouble has reset the clock to 0. After
     * more than 30 s since the clock started it shows the service tip; otherwise it keeps the
     * connecting bar and schedules another poll. Within this class it is reached only with
     * CONNECTING, so the timeout picks mode 6.
     */
    private void showConnecting(TROUBLETYPE troubletype) {
        if (connectingTime <= 0) return;
        if (System.currentTimeMillis() - connectingTime > 30 * 1000) {
            setTroubleView(View.VISIBLE, R.string.internet_pppoe_fail_service_tip, troubletype == TROUBLETYPE.SERVER_NO_RESPONCE ? 1 : 6, 0, 0);
        } else {
            setConnectedStatus(false);
            delayConnecting(troubletype);
        }
    }

    /**
     * Toggles the bar between error styling (left-aligned text, icon and arrow shown, clickable)
     * and connecting styling (centred connecting text, no icon or arrow, not clickable). Each
     * style uses its own fixed background colour, and the bar is made visible either way.
     */
    private void setConnectedStatus(boolean isError) {
        mBinding.mainLayout.meshPageTroubleLayout.setVisibility(View.VISIBLE);
        if (isError) {
            mBinding.mainLayout.meshPageErrorInfo.setText(R.string.mesh_diagnosis_title);
            mBinding.mainLayout.meshPageErrorInfo.setGravity(Gravity.LEFT);
            mBinding.mainLayout.meshPageErrorInfo.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.em_item_label_333_color));
            mBinding.mainLayout.meshPageErrorImg.setVisibility(View.VISIBLE);
            mBinding.mainLayout.meshPageTroubleNext.setVisibility(View.VISIBLE);
            mBinding.mainLayout.meshPageTroubleLayout.setEnabled(true);
            mBinding.mainLayout.meshPageTroubleLayout.setBackgroundColor(0xfffef1e3);
        } else {

            mBinding.mainLayout.meshPageTroubleNext.setVisibility(View.GONE);
            mBinding.mainLayout.meshPageErrorImg.setVisibility(View.GONE);
            mBinding.mainLayout.meshPageErrorInfo.setGravity(Gravity.CENTER);
            mBinding.mainLayout.meshPageErrorInfo.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.em_txt_connecting));
            mBinding.mainLayout.meshPageErrorInfo.setText(R.string.em_home_errorbar_connecting);
            mBinding.mainLayout.meshPageTroubleLayout.setBackgroundColor(0xffe7fdeb);
            mBinding.mainLayout.meshPageTroubleLayout.setEnabled(false);
        }
    }

    /**
     * Cancels the previous poll, shows the connecting bar and calls showConnecting after 300 ms.
     * The subscriber stores itself in onStart so that the next call can cancel it. Errors and
     * completion are ignored.
     */
    private void delayConnecting(TROUBLETYPE troubletype) {
        if (mConnectingSubscriber != null && !mConnectingSubscriber.isUnsubscribed()) {
            mConnectingSubscriber.unsubscribe();
        }
        setConnectedStatus(false);
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onStart() {
                super.onStart();
                mConnectingSubscriber = this;
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                showConnecting(troubletype);
            }
        });

    }

    @Override
    public void setDevNum(int num) {
        devNum = num;
        mBinding.mainLayout.meshPageDevNum.setText(Utils.getStringWithArabicNumbers(mContext, R.string.em_home_hosts, devNum));
    }

    @Override
    public void setNodeConnectNum(List<MeshNodeNumBean> meshNodeBeanList) {
        this.meshNodeBeanList = meshNodeBeanList;
        if (NetWorkUtils.getInstence().getWorkMode() == 2 || NetWorkUtils.getInstence().getWorkMode() == 3) {
            if (meshNodeList != null && meshNodeList.size() == 1) {
                if (this.meshNodeBeanList != null) {
                    String sn = meshNodeList.get(0).getSerialNum();
                    ArrayList<MeshNodeNumBean> numBeans = new ArrayList<>();
                    for (MeshNodeNumBean bean : this.meshNodeBeanList) {
                        if (bean == null || sn == null) {
                            continue;
                        }
                        if (sn.equals(bean.getSn())) {
                            numBeans.add(bean);
                            break;
                        }
                    }
                    mBinding.mainLayout.meshTopologicalNotes.setMeshNodeList(getTopologyNodeList(), numBeans);
                    return;
                }
                mBinding.mainLayout.meshTopologicalNotes.setMeshNodeList(getTopologyNodeList(), new ArrayList<MeshNodeNumBean>());
                return;
            } else {
                mBinding.mainLayout.meshTopologicalNotes.setMeshNodeList(getTopologyNodeList(), new ArrayList<MeshNodeNumBean>());
                return;
            }
        }
        mBinding.mainLayout.meshTopologicalNotes.setMeshNodeList(getTopologyNodeList(), meshNodeBeanList);
    }

    @Override
    public void setWanSpeed(int connectType, int up, int down) {
        // Only element 0 of each formatted array is written into the rate label.
        String[] upRateValue = EMUtils.formatSpeedByteToMbpsArr(up);
        mBinding.mainLayout.meshPageUpRoate.setText(upRateValue[0]);

        String[] downRateValue = EMUtils.formatSpeedByteToMbpsArr(down);
        mBinding.mainLayout.meshPageDownRoate.setText(downRateValue[0]);
    }

    @Override
    public void retryConnectOtherRouter() {
        if (presenter != null) {
            presenter.autoConnectRouter();
        }
    }

    @Override
    public void showRouterOffline() {
        if (getActivity() != null) {
            NetWorkUtils.getInstence().getOfflineTips().onClick(null);
        }
    }


    @Override
    public void goToOldMain(RouterData responseData) {
        if (getActivity() != null) {
            ((EasyMeshMainActivity) getActivity()).goToOldMain(responseData);
        }
    }

    @Override
    public void showFoundNewNova(Protocal0100Parser protocal0100Parser, String ssid) {
        View bottomView = getActivity().getLayoutInflater().inflate(com.obrelor.old.router.R.layout.ms_dialog_found_new_nova, null, false);
        bt_dialog_control_now = (Button) bottomView.findViewById(com.obrelor.old.router.R.id.btn_dialog_comfire);   //控制按钮
        tv_dialog_router_name = (TextView) bottomView.findViewById(com.obrelor.old.router.R.id.tv_dialog_nova_name);   //路由器名字
        mFountNova = DialogPlus.newDialog(mContext)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(bottomView))
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        MainPresenterUtils.getInstence().addLocalRouter(protocal0100Parser.sn);
                    }
                })
                .setContentBackgroundResource(com.obrelor.old.router.R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38f), 0, Utils.dip2px(mContext, 38f), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == com.obrelor.old.router.R.id.iv_dialog_cancle) {
                            dialog.dismiss();
                        } else if (id == com.obrelor.old.router.R.id.btn_dialog_comfire) {
                            // Confirm switches to a local link and stores sn, mesh_id and the SSID
                            // under "login". It then picks a path by device kind, checked in this
                            // order: EasyMesh, mesh, Go, and anything else opens the old main
                            // screen.
                            dialog.dismiss();
                            NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                            SharedPreferencesUtils.saveSharedPrefrences("login", "sn", protocal0100Parser.sn);
                            SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", protocal0100Parser.mesh_id);
                            SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
                            if (EMUtils.isEasyMesh(protocal0100Parser)) {
                                EMUtils.saveManagerEasyMesh(ssid, protocal0100Parser.sn, protocal0100Parser.mesh_id);
                            } else if (Utils.isMeshDevices(protocal0100Parser)) {
                                ((EMMainFragmentPresenter.FragmentListener) getActivity()).connectedRouter();
                            } else if (Utils.isGoDevice(protocal0100Parser)) {
                                goToG0Main(null);
                            } else {
                                goToOldMain(null);
                            }
                        }
                    }
                })
                .create();
        tv_dialog_router_name.setText(ssid);
        // A guide_done of 0 labels the button with the guide-start text; any other value labels it
        // with manage-now.
        if (protocal0100Parser.guide_done == 0) {
            bt_dialog_control_now.setText(R.string.mesh_guide_start);
        } else {
            bt_dialog_control_now.setText(R.string.cloud_list_local_manage_now);
        }
        dialogplusDelayShow(mFountNova);
    }

    @Override
    public void goToG0Main(RouterData responseData) {
        if (getActivity() != null) {
            ((EasyMeshMainActivity) getActivity()).goToG0Main(responseData);
        }
    }

    /**
     * Same steps as the confirm path of the firmware prompt, but with an explicit device list. The
     * WiFi details are captured so that showUpgrade can reconnect on a local link. The presenter
     * must already exist.
     */
    public void doUpgradeProcess(List<UcMOlUpgrade.fw_mesh_device_info_t> fwMeshDeviceInfoList) {
        presenter.getNodeVersion(fwMeshDeviceInfoList);
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        if (isLocal) {
            wifiUtil = new WiFiUtil(mContext);
            requestLocationPermissions();
            ssid = NetWorkUtils.getInstence().getmSsid();
            netId = wifiUtil.getNetworkId();
        }
    }
}

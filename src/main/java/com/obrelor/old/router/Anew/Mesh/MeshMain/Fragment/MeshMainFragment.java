/*
 * Runs the mesh home screen: it shows the network name, WAN up/down rates, the connected device
 * count and a topology of mesh nodes, or replaces the home layout with one child page in
 * id_connect_devices_contain (unlogin, offline, local router list, no connection). A
 * MeshMainFragmentPresente is built with this view, and the presenter field is assigned only
 * through setPresenter. The presenter sends data back through the contract methods, and user
 * actions, third-party logins and node adds go back to it. Adding a found node runs through shared
 * flags: foundNewDialog, addNewNova, showRealAdd, then polling until node lists or failure counts
 * end it. Rx timers retry work while the activity is detached and animate the connecting bar.
 */
package com.obrelor.old.router.Anew.Mesh.MeshMain.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.obrelor.old.router.Anew.ConnectErrTips.OfflineRouterHelpFragment;
import com.obrelor.old.router.Anew.ConnectErrTips.UnloginRouterFragment;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.Mesh.MSConnectDevices.MSConnectDevicesActivity;
import com.obrelor.old.router.Anew.Mesh.MasterDevice.MasterDeviceActivity;
import com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.LocalRoutersFragment;
import com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.MeshUnloginRouterFragment;
import com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.NoConnection.NoConnectionFragment;
import com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.OffLineNova.OfflineNovaFragment;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.old.router.Anew.Mesh.MeshRouters.MeshRoutersActivity;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.MoreNova.MeshMoreNovaActivity;
import com.obrelor.old.router.Anew.Mesh.NetworkDetail.NetworkDetailActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.old.router.view.TopologicalView;
import com.obrelor.old.router.view.dialog.CustomDialog;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@SuppressWarnings("All")
public class MeshMainFragment extends BaseFragment implements MeshMainFragmentContract.ContractView, View.OnClickListener, OnClickListener{
    /**
     * Intent extra key for the MeshNodeNumBean list that goToMeshManage sends to both
     * MasterDeviceActivity and MeshMoreNovaActivity.
     */
    public static final String CONNECTED_NODE_DEV_NUM_LIST = "connectedNodeDevNumList";
    @BindView(R.id.mesh_home_page_layout)
    View mesh_home_page_layout;
    @BindView(R.id.mesh_page_trouble_layout)
    View meshPageTroubleLayout;
    @BindView(R.id.mesh_page_error_img)
    ImageView meshPageErrorImg;
    @BindView(R.id.mesh_page_error_info)
    TextView meshPageErrorInfo;
    @BindView(R.id.mesh_page_trouble_next)
    ImageButton meshPageTroubleNext;

    @BindView(R.id.mesh_page_up_roate)
    TextView meshPageUpRoate;
    @BindView(R.id.mesh_page_down_roate)
    TextView meshPageDownRoate;
    @BindView(R.id.mesh_page_dev_num)
    TextView meshPageDevNum;
    @BindView(R.id.show_connect_dev_layout)
    LinearLayout mShowDevNum;
    @BindView(R.id.mesh_topological_notes)
    TopologicalView meshTopologicalNotes;
    @BindView(R.id.mesh_page_net_status)
    ImageView meshPageNetStatus;
    @BindView(R.id.tv_mesh_speed_down_unit)
    TextView tvMeshSpeedDownUnit;
    @BindView(R.id.tv_mesh_speed_up_unit)
    TextView tvMeshSpeedUpUnit;
    @BindView(R.id.id_header_title_explosion_icon)
    ImageView mTitleExplosionIcon;
    @BindView(R.id.id_toolbar_title)
    TextView titleToolBar;
    @BindView(R.id.id_connect_devices_fragment)
    LinearLayout fragmentcontent;
    @BindView(R.id.id_menu)
    ImageView headerMenu;
    PopupWindow popupWindow;
    /**
     * Loading dialog built once in onActivityCreated; showLoadingDialog and dismissLoadingDialog
     * check isShowing so repeated calls do not stack or double-dismiss it.
     */
    private Dialog mLoginDialog;
    /**
     * Cloud-account login guide built in showCloudTip; its button clicks arrive at
     * onClick(DialogPlus, View) because this fragment is passed as its listener.
     */
    private DialogPlus mLoginGuide;
    /**
     * Rebuilt on every showFoundNewNova call, so it only ever holds the most recent found-router
     * dialog.
     */
    private DialogPlus mFountNova;
    /**
     * Built on the first showNotSupportDialog call and reused after that, so its text is fixed by
     * the value of type at that moment.
     */
    private DialogPlus mNotSupport;
    /**
     * Dialog offering to add a role-2 node found in the node list; closePopWindow and showCloudTip
     * both check whether it is showing.
     */
    private DialogPlus newNova;
    /**
     * Platform-state dialog created lazily in showPlatforState and reused for later calls.
     */
    private CustomDialog mStateDialog;
    TextView tv_dialog_router_name;
    Button bt_dialog_control_now;
    /**
     * Support string read from NetWorkUtils in onActivityCreated; when empty, showNotSupportDialog
     * falls back to the support_type resource.
     */
    private String type = "";
    MeshMainFragmentContract.ContractPrenter presenter;
    /**
     * Recomputed at the start of each showCloudTip call from the plugin language; true selects the
     * china_login_layout block, false the en_login_layout block.
     */
    private boolean isChina = true;
    //记录目前发现的设备的SN
    private String sn = "";
    //仅退到后台后第一次显示状态弹窗
    public boolean isShowZJState = true;
    //dialog对话框不显示SN的list
    private List<String> snList = new ArrayList<>();
    /**
     * True while the found-node dialog is open or an add is in progress; setMeshNodeList will not
     * open another found-node dialog and showCloudTip postpones the login guide while it is set.
     */
    private boolean isAdding = false;
    /**
     * Set by showRealAdd once the node really starts joining; while true, each node list is
     * searched for newMxpInfo and passed to checkAddStatus.
     */
    private boolean ischeckNewStatus = false;
    /**
     * Node currently being added; clearing it to null stops delayQuerryNodeResult from sending
     * further queries.
     */
    private Node.MxpInfo newMxpInfo;
    /**
     * Start time of the real join, measured against the 40-second limit in checkAddStatus.
     */
    private long addStartTime;
    /**
     * Weighted failure count for the current add; reset to zero each time foundNewDialog opens and
     * compared with 15 in showRealFailed.
     */
    private int addNum;
    /**
     * Zero means no connecting phase is being tracked; otherwise it holds the time the first
     * CONNECTING report arrived, used for the 30-second window in wanErrHandle and showConnecting.
     */
    long connectingTime;
    /**
     * Created lazily by facebookLogin; onActivityResult forwards every result that is not the
     * Google sign-in code to it once it exists.
     */
    private CallbackManager callbackManager;
    /**
     * Subscriber of the pending 300 ms connecting timer, stored so delayConnecting can cancel it
     * and keep only one animation loop running.
     */
    Subscriber mConnectingSubscriber;

    /**
     * Trouble kinds passed to wanErrHandle; each kind picks the error bar text and the help page
     * type, and NO_ERROR hides the bar.
     */
    public enum TROUBLETYPE {
        NO_REMOTE_RESPONSE,
        VALIDATION_FAILS,
        NO_WAN,
        NET_FAULT,
        PHONE_NET_FAULT,
        CONNECTING,
        CLOUD_OFFLINE, // NOT likeothor error
        NO_ERROR
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public int getLayoutID() {
        return R.layout.mesh_fragment_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i(TAG, "onActivityCreated");
        if (presenter == null) {
            new MeshMainFragmentPresente(this);
        }
        // If the activity is a FragmentListener but no presenter was assigned, the method returns
        // early and skips toolbar setup, initFragment and creation of the loading dialog.
        if (getActivity() instanceof MeshMainFragmentPresente.FragmentListener) {
            if (presenter == null) {
                return;
            }
            presenter.setFragmentListener((MeshMainFragmentPresente.FragmentListener) getActivity());
        }
        initToolbar();
        initFragment();
        type = NetWorkUtils.getInstence().getmSupport();
        mLoginDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_loging_wait));
    }

    @Override
    public void onResume() {
        super.onResume();
        EventConstant.recordCustomEvent("meshHome");
        // The show-login callback asks the presenter for the SSID again, and the re-dismiss
        // callback tells MeshMainActivity to show its no-login router tips, but only while an
        // activity is attached.
        CustomDialogPlus.setShowLoginDialogListener(ssid -> presenter.getSsid());
        CustomDialogPlus.setReDissmissLoginDialogListener(msg -> {
            if (getActivity() != null) {
                ((MeshMainActivity) getActivity()).showNoLoginRouterTips();
            }
        });
        LogUtil.i(TAG, "onResume");
        if (presenter != null) {
            presenter.start();
        }
        // Clearing the old animation first stops an animation from an earlier resume from running
        // again when none is wanted.
        mTitleExplosionIcon.clearAnimation();
        mTitleExplosionIcon.setAnimation(null);
        mTitleExplosionIcon.setVisibility(View.VISIBLE);
        // When a cloud account is logged in, the icon turns from -180 to 0 degrees around its
        // center over 200 ms, and setFillAfter keeps it at the final 0-degree angle.
        if (Build.VERSION.SDK_INT >= 11 && Utils.isLoginCloudAccount()) {
            RotateAnimation animation = new
                    RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            mTitleExplosionIcon.setAnimation(animation);
        }
        presenter.refreshAllData();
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
        isShowZJState = true;
    }

    @Override
    public void showSsid(String ssid) {
        if (isNoconnectShown()) {
            ssid = getString(R.string.common_home_deafult_title);
        }
        // The MeshUnloginRouterFragment child shows the SSID too, so it gets the value before the
        // toolbar title is set.
        if (isUnLoginShown()) {//refresh unloginFramgent wifi status
            MeshUnloginRouterFragment unloginRouterFragment =
                    (MeshUnloginRouterFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            unloginRouterFragment.showSsid(ssid);
        }
        // titleToolBar is null when the views are not bound yet; the method only logs and returns,
        // and the child UnloginRouterFragment is not updated in that case.
        if (titleToolBar == null) {
            LogUtil.i(TAG, "1" + ssid);
            return;
        }
        LogUtil.i(TAG, "2" + ssid);
        // The name is cut to fit 200 dp measured with the title's own paint, so a network name
        // wider than that ends in an ellipsis, while a short name passes through unchanged.
        String ssidShort = (String) TextUtils.ellipsize(ssid, titleToolBar.getPaint(), Utils.dip2px(mContext, 200), TextUtils.TruncateAt.END);
        titleToolBar.setText(ssidShort);

        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            if (baseFragment == null) {
                return;
            }
            // UnloginRouterFragment from the ConnectErrTips package is a different class from
            // MeshUnloginRouterFragment, so this check covers a separate child page type.
            if (baseFragment instanceof UnloginRouterFragment) {
                UnloginRouterFragment unloginRouterFragment = (UnloginRouterFragment) baseFragment;
                unloginRouterFragment.showSsid(ssid);
            }
        }
    }

    public void setOldAccountManage() {
        // Forwards the old-account-manage state only when the current child is
        // OfflineNovaFragment; with no child, or any other child, nothing happens.
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            LogUtil.v(TAG, "setOldAccountManage" + (baseFragment instanceof OfflineNovaFragment));
            if (baseFragment == null) {
                return;
            }
            if (baseFragment instanceof OfflineNovaFragment) {
                OfflineNovaFragment offlineNovaFragment = (OfflineNovaFragment) baseFragment;
                offlineNovaFragment.setOldAccountManage();
            }
        }
    }

    @Override
    public void setPresenter(MeshMainFragmentContract.ContractPrenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void toNextActivity(Class activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        mContext.startActivity(intent);
    }

    @Override
    public void ErrorHandle(int respcode) {
        if (mContext == null) {
            return;
        }
        // ErrorHandle.handleRespCode gets the first chance; only when it returns false and the
        // code is 9004 or 9018 does the other-login dialog appear.
        if (!ErrorHandle.handleRespCode(mContext, respcode) && (respcode == 9004 || respcode == 9018)) {
            com.obrelor.router.network.net.CustomDialogPlus.showOtherLoginDialog(mContext);
        }
        // Response codes here are enum ordinals offset by 9000, so this matches ERR_OLD_APP_MANAGE
        // and forwards it to the offline child through setOldAccountManage.
        if (respcode == Constants.ResponseCode.ERR_OLD_APP_MANAGE.ordinal() + 9000) {
            setOldAccountManage();
        }
    }

    @Override
    public void showPlatforState(Advance.PlatformState state) {
        if (isShowZJState && getUserVisibleHint() && getActivity() != null && state != null) {
            isShowZJState = false;
            int code = state.getCode();
            if (code == 1 || code == 2) {
                int[] buttons = {R.string.common_ok};
                if (mStateDialog == null) {
                    mStateDialog = new CustomDialog(mContext,
                            "", code == 1 ? "本设备限在电信宽带网络下使用，请切换网络重试。" : "设备状态异常，请拨打 10000 号反馈。"
                            , buttons);
                    mStateDialog.setOnPositiveClickListener(new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The OK button clears the flag again and closes the dialog; onPause
                            // is what sets it back to true.
                            isShowZJState = false;
                            mStateDialog.dismiss();
                        }
                    });
                }
                mStateDialog.show();
            }
        }

    }

    private void initToolbar() {
        // Shows the menu icon and routes the menu, title icon and title clicks to onClick(View).
        headerMenu.setVisibility(View.VISIBLE);
        headerMenu.setOnClickListener(this);
        headerMenu.setImageResource(R.mipmap.header_icon_person_center_mesh);
        mTitleExplosionIcon.setOnClickListener(this);
        titleToolBar.setOnClickListener(this);
    }

    public void initFragment() {
        // With no activity attached, the method retries itself on the main thread after 500 ms,
        // and keeps doing so until the fragment is attached.
        if (getActivity() == null) {
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                    .mainThread()).subscribe(t -> {
                initFragment();
                LogUtil.e(TAG, "Activity has destroyed initFragment" + "+500");
            }, throwable -> {
                LogUtil.v(TAG, "vvvvvvv " + throwable.toString());
            });
            LogUtil.e(TAG, "Activity has destroyed initFragment" + "+500");
            return;
        }
        mShowDevNum.setOnClickListener(this);
        // A topology item click passes its position to goToMeshManage, which indexes meshNodeList
        // in the order setMeshNodeList produced.
        meshTopologicalNotes.setOnItemClickListener(new TopologicalView.OnItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                Log.d(TAG, "mesh note click pos = " + position);
                goToMeshManage(position);
            }
        });
        meshPageNetStatus.setOnClickListener(this);
        ((MeshMainActivity) mContext).connectedRouter();
    }

    @Override
    public void showMeshHomePage() {
        if (mesh_home_page_layout != null) {
            mesh_home_page_layout.setVisibility(View.VISIBLE);
        }
        if (getActivity() != null) {
            ((MeshMainActivity) getActivity()).showBottomLayout();
        }
        if (getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain) != null) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id
                    .id_connect_devices_contain)).commitNowAllowingStateLoss();
        }
    }

    @SuppressLint("CheckResult")
    public void replaceFragment(String fragmentTag) {
        // Like initFragment, it retries every 500 ms until an activity is attached.
        if (getActivity() == null) {
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                    .mainThread()).subscribe(t -> {
                replaceFragment(fragmentTag);
                LogUtil.e(TAG, "Activity has destroyed replaceFragment" + fragmentTag + "+500");
            }, throwable -> {
                LogUtil.v(TAG, "vvvvvvv " + throwable.toString());
            });
            return;
        }
        // A child with this tag already exists, so the home layout and bottom bar are hidden and
        // that child is shown again without being rebuilt; the offline tag also reloads the title
        // from the saved last_ssid.
        if (getChildFragmentManager().findFragmentByTag(fragmentTag) != null) {
            if (getActivity() != null) {
                ((MeshMainActivity) getActivity()).hideBottomLayout();
            }
            if (mesh_home_page_layout != null) {
                mesh_home_page_layout.setVisibility(View.GONE);
            }
            getChildFragmentManager().beginTransaction().show(getChildFragmentManager().findFragmentByTag(fragmentTag)).commitNowAllowingStateLoss();
            if (fragmentTag.equals("offline")) {
                showSsid(SharedPreferencesUtils.getSharedPrefrences("login", "last_ssid"));
            }
            return;
        }

        BaseFragment fragment = null;
        // Each tag builds its own child: unlogin first asks the presenter for the SSID, offline
        // shows the saved last SSID, and nodevices shows the default title. Any other tag leaves
        // fragment null, and the overload below logs that and returns.
        if (fragmentTag.equals("unlogin")) {

            presenter.getSsid();
            fragment = new MeshUnloginRouterFragment();
        } else if (fragmentTag.equals("offline")) {
            String ssid = SharedPreferencesUtils.getSharedPrefrences("login", "last_ssid");
            showSsid(ssid);
            fragment = new OfflineNovaFragment();
        } else if (fragmentTag.equals("localSelect")) {
            fragment = new LocalRoutersFragment();
        } else if (fragmentTag.equals("nodevices")) {
            showSsid(getString(R.string.common_home_deafult_title));
            fragment = new NoConnectionFragment();
        }
        LogUtil.d("g0noconn", "2222");
        replaceFragment(fragment, fragmentTag);
    }

    @SuppressLint("CheckResult")
    public void replaceFragment(BaseFragment fragment, String fragmentTag) {
        // Does nothing for a null fragment or a detached fragment, so a bad tag or a late callback
        // leaves the current screen as it is.
        if (fragment == null) {
            LogUtil.e(TAG, "fragment is null replaceFragment " + "tag=" + fragmentTag + "+500");
            return;
        }
        if (getActivity() == null) {
            LogUtil.e(TAG, "Activity has destroyed replaceFragment" + fragment.toString() + "+500");
            return;
        }
        // Switching pages closes the add-node and login popups and resets the add flags, so a
        // running node add stops being tracked.
        closePopWindow();
        if (getActivity() != null) {
            ((MeshMainActivity) getActivity()).hideBottomLayout();
        }
        if (mesh_home_page_layout != null) {
            mesh_home_page_layout.setVisibility(View.GONE);
        }
        // The container holds one child at a time: the current one is removed before the new one
        // is added. commitNowAllowingStateLoss runs each step at once, so the lookups right after
        // it see the new state, and it does not throw after the state is saved.
        if (getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain) != null) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id
                    .id_connect_devices_contain)).commitNowAllowingStateLoss();
            LogUtil.i(TAG, "replaceFragment remove fragment ");
        }
        if (!fragment.isAdded()) {
            LogUtil.i(TAG, "replaceFragment add fragment tag=" + fragmentTag);
            getChildFragmentManager().beginTransaction().add(R.id.id_connect_devices_contain, fragment, fragmentTag).show(fragment).commitNowAllowingStateLoss();
        } else {
            LogUtil.i(TAG, "replaceFragment fragment tag=" + fragmentTag);
            getChildFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
        }
    }

    /**
     * 关闭popwindow
     */
    private void closePopWindow() {
        // Resets all add-node state: it closes the found-node dialog, the login guide and the
        // saving popup, clears newMxpInfo and both flags, so a pending delayQuerryNodeResult timer
        // finds no node and sends no query.
        if (newNova != null && newNova.isShowing()) {
            isAdding = false;
            newNova.dismiss();
        }
        hideGuideDialog();
        PopUtil.hideSavePop();
        newMxpInfo = null;
        isAdding = false;
        ischeckNewStatus = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_header_title_explosion_icon:
            case R.id.id_toolbar_title:
                // The title and its icon open the router list only while the icon is visible; when
                // it is GONE the click is ignored.
                if (mTitleExplosionIcon.getVisibility() == View.GONE) {
                    return;
                }
                EventConstant.recordCustomEvent("manageDeviceList");
                toNextActivity(MeshRoutersActivity.class);
                break;
            case R.id.id_menu:
                ((MeshMainActivity) getActivity()).openMenu();
                break;
            case R.id.show_connect_dev_layout:
                EventConstant.recordCustomEvent("deviceList");
                toNextActivity(MSConnectDevicesActivity.class);
                break;
            case R.id.mesh_page_net_status:
                toNextActivity(NetworkDetailActivity.class);
                break;
            default:
                break;
        }
    }

    private void goToMeshManage(int idex) {
        // A position outside the current node list is ignored.
        if (meshNodeList == null || meshNodeList.size() <= idex) {
            return;
        }
        // With more than six nodes, position 3 acts as a grouped slot: it sends the node at index
        // 3 plus every node from index 6 on. For example, with 9 nodes a tap on 3 passes nodes 3,
        // 6, 7 and 8 to MeshMoreNovaActivity. Every other position opens MasterDeviceActivity for
        // one node.
        if (idex == 3 && meshNodeList.size() > 6) {
            List<Node.MxpInfo> mList = new ArrayList<>();
            mList.add(meshNodeList.get(idex));
            mList.addAll(meshNodeList.subList(6, meshNodeList.size()));
            Intent intent = new Intent(mContext, MeshMoreNovaActivity.class);
            intent.putExtra("MxpInfos", (Serializable) mList);
            intent.putExtra(CONNECTED_NODE_DEV_NUM_LIST, (Serializable) meshNodeBeanList);
            mContext.startActivity(intent);
        } else {
            EventConstant.recordCustomEvent("nodeDetail");
            Intent intent = new Intent(mContext, MasterDeviceActivity.class);
            intent.putExtra("MxpInfo", meshNodeList.get(idex));
            intent.putExtra(CONNECTED_NODE_DEV_NUM_LIST, (Serializable) meshNodeBeanList);
            mContext.startActivity(intent);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void showNodevice() {
        // A saved router SN means a router was known before, so the offline page is shown instead
        // of the no-connection page.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("login", "sn"))) {
            replaceFragment("offline");
            return;
        }
        // Retries every 500 ms while detached; the retry runs the SN check again as well.
        if (getActivity() == null) {
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                    .mainThread()).subscribe(t -> {
                showNodevice();
            }, throwable -> {
            });
            return;
        }
        // The no-connection page is skipped while the activity's isNoJupm or showSlectLocalRouter
        // flag is set, and it is not re-added when it is already on screen.
        if (!((MeshMainActivity) getActivity()).isNoJupm && !MeshMainActivity.showSlectLocalRouter) {
            if (isNoconnectShown()) {
                return;
            }
            replaceFragment("nodevices");
        }
    }

    public boolean isNoconnectShown() {
        // Each is*Shown check looks at the single child in id_connect_devices_contain and returns
        // false when detached or when the container is empty.
        boolean isShown = false;
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            if (baseFragment == null) {
                return isShown;
            }
            if (baseFragment instanceof NoConnectionFragment) {
                isShown = true;
            }
        }
        return isShown;
    }

    public boolean isOfflineShown() {
        boolean isShown = false;
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            if (baseFragment == null) {
                return isShown;
            }
            if (baseFragment instanceof OfflineNovaFragment) {
                isShown = true;
            }
        }
        return isShown;
    }

    /**
     * check is unlogin
     *
     * @return
     */
    public boolean isUnLoginShown() {
        boolean isShown = false;
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            if (baseFragment == null) {
                return isShown;
            }
            if (baseFragment instanceof MeshUnloginRouterFragment) {
                isShown = true;
            }
        }
        return isShown;
    }

    @Override
    public boolean isLocalRoutersShown() {
        boolean isShown = false;
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            if (baseFragment == null) {
                return isShown;
            }
            if (baseFragment instanceof LocalRoutersFragment) {
                isShown = true;
            }
        }
        return isShown;
    }

    @Override
    public boolean isShouldRefeshData() {
        // Because && binds tighter than ||, this is true for an empty container or for a child
        // that is none of the five error or choice pages; the next line also requires the home
        // layout to be visible.
        boolean isShown = false;
        if (getActivity() != null) {
            BaseFragment baseFragment = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            isShown = baseFragment == null || !(baseFragment instanceof LocalRoutersFragment)
                    && !(baseFragment instanceof MeshUnloginRouterFragment)
                    && !(baseFragment instanceof NoConnectionFragment)
                    && !(baseFragment instanceof OfflineRouterHelpFragment)
                    && !(baseFragment instanceof OfflineNovaFragment);
            isShown = mesh_home_page_layout != null && mesh_home_page_layout.getVisibility() == View.VISIBLE && isShown;
        }
        return isShown;
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        // Generic cancel, cross and OK buttons close whichever dialog was clicked; each login
        // button starts its login and then closes the guide.
        switch (view.getId()) {
            case R.id.id_dialogplus_cancel:
            case R.id.id_dialogplus_header_cross:
            case R.id.id_dialogplus_ok:
                dialog.dismiss();
                break;
            case R.id.iv_close:
                hideGuideDialog();
                break;
            // The phone button falls through to the email case, so both open
            // CloudAccountLoginActivity.
            case R.id.iv_login_phone:
                //去完整版
            case R.id.iv_login_email:
                //去完整版
                toNextActivity(CloudAccountLoginActivity.class);
                hideGuideDialog();
                break;
            // Google sign-in is started by BaseActivity; its result comes back through
            // onActivityResult and handleSignInResult.
            case R.id.iv_login_goole:
                ((BaseActivity) getActivity()).signIn();
                hideGuideDialog();
                break;
            case R.id.iv_login_face:
                facebookLogin();
                hideGuideDialog();
                break;
            // The remaining platforms log in through the presenter with the ShareSDK platform name
            // and a short type string.
            case R.id.iv_login_sina:
                presenter.mThirdLogin(SinaWeibo.NAME, "weibo");
                hideGuideDialog();
                break;
            case R.id.iv_login_wechat:
                presenter.mThirdLogin(Wechat.NAME, "weixin");
                hideGuideDialog();
                break;
            case R.id.iv_login_qq:
                presenter.mThirdLogin(QQ.NAME, "qq");
                hideGuideDialog();
                break;
            case R.id.iv_login_twitter:
                presenter.mThirdLogin(Twitter.NAME, "twitter");
                hideGuideDialog();
                break;
            default:
                break;
        }
    }

    private void hideGuideDialog(){
        // Safe to call at any time: it only dismisses a guide that exists and is showing.
        if (mLoginGuide != null && mLoginGuide.isShowing()) {
            mLoginGuide.dismiss();
        }
    }

    @SuppressLint("CheckResult")
    private void dialogplusDelayShow(DialogPlus dialogPlus) {
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                .mainThread()).subscribe(aLong -> {
            dialogPlus.show();
        }, e -> {
        });
    }

    public void refreshMeshMainInfo() {
        // Asks the presenter for the SSID, all home data and the support type; nothing happens
        // before a presenter is set.
        if (presenter != null) {
            presenter.getSsid();
            presenter.refreshAllData();
            presenter.getSupportType();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before an activity is attached only the base flag changes; no event is recorded and no
        // popup is touched.
        if (getActivity() == null) {
            return;
        }
        // Becoming visible records the home event, and becoming hidden dismisses an open popup.
        if (isVisibleToUser) {
            //记录首页事件
            EventConstant.recordCustomEvent("meshHome");
        }
        if (!isVisibleToUser && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void reFreshSsid() {
        if (presenter != null) {
            presenter.getSsid();
        }
    }

    public void autoConnectRouter() {
        // Creates the presenter the same way onActivityCreated does if none is set yet, then
        // starts the automatic connect.
        if (presenter == null) {
            new MeshMainFragmentPresente(this);
        }
        if (presenter != null) {
            presenter.autoConnnectRouter();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Shows the loading dialog only when it exists, is not already showing and the activity is
        // not finishing.
        if (mLoginDialog != null && !mLoginDialog.isShowing() && !getActivity().isFinishing()) {
            mLoginDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Besides the loading dialog, it also closes the login guide, so ending a login attempt
        // clears both.
        if (mLoginDialog != null && mLoginDialog.isShowing() && !getActivity().isFinishing()) {
            mLoginDialog.dismiss();
        }

        if (mLoginGuide != null && mLoginGuide.isShowing()) {
            mLoginGuide.dismiss();
        }
    }

    /**
     * Per-node connection counts from setNodeConnectNum; it can still be null when the first node
     * list is drawn, and it is passed with the nodes to the topology and detail pages.
     */
    private List<MeshNodeNumBean> meshNodeBeanList;

    @Override
    public void showCloudTip() {
        // isChina is updated before any of the early returns, so it matches the current language
        // even when no guide is shown.
        isChina = Utils.getLanguageForPlugin().equals("zh");
        if (getActivity() == null || getActivity().isFinishing() || !getUserVisibleHint()) {
            return;
        }
        // NetWorkUtils holds a one-shot flag; without it, or with a cloud account already logged
        // in, no guide appears.
        if (!NetWorkUtils.getInstence().isShowGuide()) {
            return;
        }
        if (!Utils.isLoginCloudAccount()) {
            // A guide already on screen is not rebuilt; otherwise a new one is inflated with only
            // the layout block that matches the language.
            if (mLoginGuide == null || !mLoginGuide.isShowing()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_login_guide_layout, null);
                RelativeLayout china = view.findViewById(R.id.china_login_layout);
                RelativeLayout en = view.findViewById(R.id.en_login_layout);

                if (isChina) {
                    china.setVisibility(View.VISIBLE);
                    en.setVisibility(View.GONE);
                } else {
                    china.setVisibility(View.GONE);
                    en.setVisibility(View.VISIBLE);
                }
                mLoginGuide = DialogPlus.newDialog(mContext)
                        .setContentHolder(new ViewHolder(view))
                        .setCancelable(false)
                        .setContentBackgroundResource(R.color.transparent)
                        .setOverlayBackgroundResource(R.color.overlay_bg_color)
                        .setGravity(Gravity.CENTER)
                        .setOnClickListener(this)
                        .setMargin(Utils.dip2px(mContext, 33), 0, Utils.dip2px(mContext, 33), 0)
                        .create();
            }
            // The guide waits while the found-node dialog is up or a node is being added, and is
            // retried in 1.5 s instead; showing it clears the one-shot flag so it appears once.
            if ((null == newNova || !newNova.isShowing()) && !isAdding) {
                mLoginGuide.show();
                NetWorkUtils.getInstence().setShowGuide(false);
            } else {
                delayShowLoginGuide();
            }
        }
    }

    private void delayShowLoginGuide() {
        // Calls showCloudTip again after 1.5 s; all its checks run again, so the retry stops once
        // a condition fails, for example after a login.
        Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                showCloudTip();
            }
        });
    }

    //组网成员数
    public List<Node.MxpInfo> meshNodeList;

    /**
     * 显示组网节点数信息
     *
     * @param parser
     */
    @Override
    public void setMeshNodeList(Protocal1700Parser parser) {
        // Node lists that arrive while the fragment is detached, finishing or not visible are
        // dropped.
        if (getActivity() == null || getActivity().isFinishing() || !getUserVisibleHint()) {
            return;
        }
        // With no node list, a node add that is being tracked still gets a timeout check.
        if (parser == null || parser.getMeshNodeList() == null) {
            if (ischeckNewStatus && newMxpInfo != null) {
                checkAddStatus(null);
            }
            return;
        }
        // The same list object is reused and cleared, so nodes from earlier calls do not pile up.
        if (meshNodeList == null) {
            meshNodeList = new ArrayList<>();
        } else {
            meshNodeList.clear();
        }
        boolean meetFound = false;
        for (int i = 0; i < parser.getMeshNodeList().getNodeCount(); i++) {
            Node.MxpInfo mxpInfo = parser.getMeshNodeList().getNode(i);
            // The node being added is matched by serial number; checkAddStatus then decides
            // between success and timeout.
            if (ischeckNewStatus && newMxpInfo != null && newMxpInfo.getSerialNum().equals(mxpInfo.getSerialNum())) {
                checkAddStatus(mxpInfo);
                meetFound = true;
            }
            // The role-1 node's mode sets the NetWorkUtils simplify flag on every refresh.
            if (mxpInfo.getRole() == 1) {
                if (!TextUtils.isEmpty(mxpInfo.getMode()) && mxpInfo.getMode().equalsIgnoreCase("MW6v3_PTV01")) {
                    //MW6v3_PTV01 为 simplify
                    NetWorkUtils.getInstence().setSimplify(true);
                } else {
                    NetWorkUtils.getInstence().setSimplify(false);
                }
            }
            // Role-2 nodes stay out of the topology. Since foundNewDialog sets isAdding when it
            // opens, a second role-2 node in the same list gets no dialog, and SNs that were
            // declined are skipped.
            if (mxpInfo.getRole() != 2) {
                meshNodeList.add(mxpInfo);
            } else if (!isAdding) {
                //发现一个nova节点
                String routerSn = mxpInfo.getSerialNum();
                if (!snList.contains(routerSn)) {
                    foundNewDialog(mxpInfo);
                }
            }
        }
        // If the tracked node is missing from this list, the timeout check still runs.
        if (ischeckNewStatus && !meetFound) {
            checkAddStatus(null);
        }
        // The order comes from parser.comparator, followed by one swap: with 8 nodes, indexes 3
        // and 5 are swapped; with 5 nodes, indexes 2 and 4; with 2 nodes the swap is of index 1
        // with itself, so nothing changes.
        if (meshNodeList!= null && meshNodeList.size() > 1) {
            //对节点排序
            Collections.sort(meshNodeList, parser.comparator);
            //根据产品的 交换位置
            if (meshNodeList.size() > 6) {
                Collections.swap(meshNodeList, 3, 5);
            } else {
                Collections.swap(meshNodeList, meshNodeList.size() / 2, meshNodeList.size() - 1);
            }
        }
        meshTopologicalNotes.setMeshNodeList(meshNodeList, meshNodeBeanList);
    }

    private void foundNewDialog(Node.MxpInfo mxpInfo) {
        // No dialog is opened when the fragment is not visible or a child page covers home;
        // isAdding then stays false, so a later list can offer the node again.
        if (!getUserVisibleHint() || !(isShouldRefeshData())) {
            return;
        }
        // A new offer resets the weighted failure count and records the node that later polling
        // refers to.
        addNum = 0;
        newMxpInfo = mxpInfo;
        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_found_nova, null);
        TextView tv_nova_sn = (TextView) view.findViewById(R.id.tv_nova_sn);
        ImageView iv_dev_icon = (ImageView) view.findViewById(R.id.iv_dev_icon);
        sn = mxpInfo.getSerialNum();
        iv_dev_icon.setImageResource(R.mipmap.ic_found_node_nova);
        tv_nova_sn.setText(getResources().getString(R.string.found_nova_sn, sn));
        newNova = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            // Cancel stores the serial number in snList, so this node is not
                            // offered again while this fragment lives; confirm closes the dialog
                            // and starts the add.
                            case R.id.dialog_tv_cancel:
                                isAdding = false;
                                snList.add(mxpInfo.getSerialNum());
                                dialog.dismiss();
                                break;
                            case R.id.dialog_tv_confirm:
                                dialog.dismiss();
                                addNewNova(mxpInfo);
                                break;
                        }
                    }
                })
                .create();
        // The dialog was just created, so this check passes; showing it sets isAdding, which
        // blocks further offers and the login guide.
        if (!newNova.isShowing()) {
            isAdding = true;
            newNova.show();
        }
    }

    private void addNewNova(Node.MxpInfo mxpInfo) {
        // Builds a one-node request with option value 1 for this serial number and a current
        // timestamp, shows the saving popup and sends the request through the presenter; the
        // result comes back through showAddSuccess or showAddFailed.
        Node.MxpManage mxpManage = Node.MxpManage.newBuilder().setSerialNum(mxpInfo.getSerialNum()).setOpt(1).build();
        Node.MxpManageList mxpManageList = Node.MxpManageList.newBuilder().addMxp(mxpManage)
                .setTimestamp(System.currentTimeMillis()).build();
        PopUtil.showSavePop(mContext, R.string.mesh_add_node_tip);
        presenter.addNova(mxpManageList);
    }

    //添加请求添加成功
    @Override
    public void showAddSuccess() {
        // The request was accepted, so the node's join result is queried once after 4 seconds.
        delayQuerryNodeResult();
    }

    //添加请求添加失败
    @Override
    public void showAddFailed() {
        // Clears isAdding so new nodes can be offered, and shows the failure in both a toast and
        // the popup.
        isAdding = false;
        CustomToast.ShowCustomToast(R.string.common_joined_failed);
        PopUtil.hideSavePop(false, R.string.common_joined_failed);
    }

    //实际开始连接nova
    @Override
    public void showRealAdd() {
        // From here on, tracking starts: the 40-second timer runs, and each node list is checked
        // for the new node.
        PopUtil.changPopContent(false, R.string.mesh_add_node_pop_connecting_android);
        ischeckNewStatus = true;
        addStartTime = System.currentTimeMillis();
    }

    /**
     * 检查 添加的节点的状态
     */
    public void checkAddStatus(Node.MxpInfo mxpInfo) {
        // Status 1 on the matched node means it joined. Without it, tracking ends only once more
        // than 40 000 ms have passed since showRealAdd; for example a list at 41 s with no status
        // 1 closes the popup and resets the flags.
        if (mxpInfo != null && mxpInfo.getStatus() == 1) {
            PopUtil.hideSavePop(true, R.string.common_connect_successfully);
            newMxpInfo = null;
            isAdding = false;
            ischeckNewStatus = false;
        } else {
            if (System.currentTimeMillis() - addStartTime > 1000 * 40) {
                PopUtil.hideSavePop();
                newMxpInfo = null;
                isAdding = false;
                ischeckNewStatus = false;
            }
        }
    }

    //实际连接nova失败
    @Override
    public void showRealFailed(int errCode) {
        // Each failure adds 1 and error 4097 adds 3 in total, so the add gives up at 15: fifteen
        // ordinary failures or five 4097 failures; until then a query is scheduled again in 4
        // seconds.
        addNum += 1;
        //错误码4097额外多计两次
        if (errCode == 4097) {
            addNum += 2;
        }
        if (addNum >= 15) {
            isAdding = false;
            PopUtil.hideSavePop(false, R.string.common_joined_failed);
        } else {
            delayQuerryNodeResult();
        }
    }

    private void delayQuerryNodeResult() {
        // A single query after 4 seconds; it is skipped if newMxpInfo was cleared in the meantime
        // by success, timeout or closePopWindow.
        Observable.timer(4, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (newMxpInfo != null) {
                            presenter.querryNodeResult(newMxpInfo);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void wanErrHandle(TROUBLETYPE type, int err, int conn) {
        // The type parameter hides the fragment's type field of the same name; reports are ignored
        // while the fragment is detached, finishing or not visible.
        if (getActivity() == null || getActivity().isFinishing() || !getUserVisibleHint()) {
            return;
        }
        // The first CONNECTING report sets connectingTime. A NO_REMOTE_RESPONSE within 30 s of it
        // is shown as CONNECTING: with CONNECTING at 0 s, a report at 12 s keeps the dots running,
        // and one at 31 s shows the error bar and resets the timer. Any other type resets it at
        // once.
        if (type == TROUBLETYPE.CONNECTING) {
            if (connectingTime == 0) {
                connectingTime = System.currentTimeMillis();
            }
        } else if (type == TROUBLETYPE.NO_REMOTE_RESPONSE) {
            if (connectingTime != 0 && System.currentTimeMillis() - connectingTime < 30000) {
                type = TROUBLETYPE.CONNECTING;
            } else {
                connectingTime = 0;
            }
        } else {
            connectingTime = 0;
        }

        switch (type) {
            case NO_REMOTE_RESPONSE://网络故障
                setTroubleView(View.VISIBLE, R.string.mesh_error_bar_tip, TroubleShootingActivity.TROUBLETYPE
                        .NO_REMOTE_RESPONSE.ordinal(), err, conn);
                break;
            case VALIDATION_FAILS://网络故障
                setTroubleView(View.VISIBLE, R.string.mesh_diaganosis_pppoe_auth_failed_android, TroubleShootingActivity.TROUBLETYPE
                        .VALIDATION_FAILS.ordinal(), err, conn);
                break;
            case NO_WAN:
                setTroubleView(View.VISIBLE, R.string.mesh_guide_wan_cable, TroubleShootingActivity.TROUBLETYPE
                        .NO_WAN.ordinal(), err, conn);
                break;
            // Both fault types pass -1, so their bar has no arrow and a click on it does nothing.
            case NET_FAULT://外网故障
                setTroubleView(View.VISIBLE, R.string.error_bar_network_error, -1, err, conn);
                break;
            case PHONE_NET_FAULT://外网故障
                setTroubleView(View.VISIBLE, R.string.error_bar_network_error, -1, err, conn);
                break;
            // CONNECTING shows no fixed bar; it starts the dot animation that showConnecting
            // redraws.
            case CONNECTING:
                delayConnecting();
                break;
            case CLOUD_OFFLINE:
                // The cloud-offline bar uses a fixed help type value of 6 rather than an ordinal
                // of TroubleShootingActivity.TROUBLETYPE.
                setTroubleView(View.VISIBLE, R.string.mesh_offline_title, 6, err, conn);
                break;
            case NO_ERROR:/*无错误*/
            default:
                // No error hides the bar and marks the network as connected in NetWorkUtils.
                if (meshPageTroubleLayout != null) {
                    meshPageTroubleLayout.setVisibility(View.GONE);
                }
                NetWorkUtils.getInstence().setConnectNet(true);
                break;
        }
    }

    /**
     * A type of -1 means there is no help page: the arrow is hidden and the click listener does
     * nothing. NetWorkUtils.getInstence().setConnectNet(false) is set only when the trouble layout exists.
     */
    private void setTroubleView(int visible, int errorText, int type, int err, int conn) {
        if (meshPageTroubleLayout != null) {
            meshPageTroubleLayout.setVisibility(visible);
            meshPageErrorInfo.setVisibility(visible);
            meshPageErrorInfo.setFocusable(true);
            // The error text is made focusable and takes focus, and the click listener sends the
            // help type with the err and conn codes as the help, ERROR_CODE and CONN_CODE extras.
            meshPageErrorInfo.requestFocus();
            meshPageTroubleNext.setVisibility(type != -1 ? View.VISIBLE : View.GONE);
            meshPageErrorInfo.setText(errorText);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type != -1) {
                        Intent intent = new Intent(getActivity(), TroubleShootingActivity.class);
                        intent.putExtra("help", type);
                        intent.putExtra("ERROR_CODE", err);
                        intent.putExtra("CONN_CODE", conn);
                        startActivity(intent);
                    }
                }
            };
            meshPageTroubleLayout.setOnClickListener(onClickListener);
            NetWorkUtils.getInstence().setConnectNet(false);
        }
    }

    private void showConnecting() {
        // A zero connectingTime means a later report ended the connecting phase, so the animation
        // loop stops here.
        if (connectingTime <= 0) {
            return;
        }
        // After 30 seconds of connecting, the no-remote-response bar is shown with server-error
        // and connecting codes, and no further redraw is scheduled.
        if (System.currentTimeMillis() - connectingTime > 30000) {
            setTroubleView(View.VISIBLE, R.string.mesh_error_bar_tip, TroubleShootingActivity.TROUBLETYPE
                    .NO_REMOTE_RESPONSE.ordinal(), Wan.MESH_CONN_ERR.SERVER_ERROR.ordinal(), Wan.MESH_CONN_STA.CONNECTING
                    .ordinal());
            return;
        }
        if (meshPageTroubleLayout != null) {
            meshPageTroubleLayout.setVisibility(View.VISIBLE);
            meshPageErrorInfo.setVisibility(View.VISIBLE);
            meshPageTroubleNext.setVisibility(View.GONE);
            String connecting = getResources().getString(R.string.internet_wan_connecting);
            // The dots grow by one per tick up to three and then restart: with connecting text C
            // it shows C, C., C.., C... and then C again. Any other text on the bar starts over
            // from plain C.
            String content = (String) meshPageErrorInfo.getText();
            if (TextUtils.isEmpty(content) || !content.startsWith(connecting)) {
                meshPageErrorInfo.setText(connecting);
            } else if (content.length() - connecting.length() < 3) {
                meshPageErrorInfo.setText(content + ".");
            } else {
                meshPageErrorInfo.setText(connecting);
            }
            // The connecting bar has no click action, and the next frame is scheduled 300 ms
            // later.
            meshPageTroubleLayout.setOnClickListener(null);
            delayConnecting();
        }
    }

    @SuppressLint("CheckResult")
    private void delayConnecting() {
        // Any earlier pending timer is cancelled, so repeated CONNECTING reports never run two
        // animation loops at once.
        if (mConnectingSubscriber != null && !mConnectingSubscriber.isUnsubscribed()) {
            mConnectingSubscriber.unsubscribe();
        }
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs at subscription, before the timer fires, so the field
                        // always refers to the newest pending timer; errors and completion are
                        // ignored.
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
                        showConnecting();
                    }
                });
    }

    @Override
    public void setDevNum(int devNum) {
        // The count is written as plain text and skipped when the view is not bound.
        if (meshPageDevNum != null) {
            meshPageDevNum.setText("" + devNum);
        }
    }

    @Override
    public void setNodeConnectNum(List<MeshNodeNumBean> list) {
        // Redraws the topology with the node list already held, which may still be null if no node
        // list has arrived yet.
        meshNodeBeanList = list;
        meshTopologicalNotes.setMeshNodeList(meshNodeList, meshNodeBeanList);
    }

    @Override
    public void setWanSpeed(int status, int rx, int tx) {
        if (meshPageUpRoate != null && meshPageDownRoate != null) {
            // Status 0x10 greys out both rate numbers; any other status uses the normal font
            // color.
            if (status == 0x10) {
                meshPageUpRoate.setTextColor(getActivity().getResources().getColor(R.color.light_s_gray));
                meshPageDownRoate.setTextColor(getActivity().getResources().getColor(R.color.light_s_gray));
            } else {
                meshPageUpRoate.setTextColor(getActivity().getResources().getColor(R.color.third_title_font_color));
                meshPageDownRoate.setTextColor(getActivity().getResources().getColor(R.color.third_title_font_color));
            }
            // rx feeds the up label and tx the down label, and both go through the same
            // conversion.
            String[] upSpeed = formatSpeed_B_To_b(rx);
            meshPageUpRoate.setText(upSpeed[0]);
            tvMeshSpeedUpUnit.setText(getString(R.string.mesh_speed_up, upSpeed[1]));
            String[] downSpeed = formatSpeed_B_To_b(tx);
            meshPageDownRoate.setText(downSpeed[0]);
            tvMeshSpeedDownUnit.setText(getString(R.string.mesh_speed_down, downSpeed[1]));
        }
    }

    /**
     * 格式化速率
     *
     * @param speed
     * @return
     */
    public String[] formatSpeed_B_To_b(int speed) {
        // Multiplies by 8 and divides by 1024 with one decimal place, and always uses '.' as the
        // separator whatever the locale; for example 1280 gives 10240 / 1024 = 10.0. The unit
        // comes from the speed_mbps string with an empty argument.
        String[] str = new String[2];
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(dfs);
        str[0] = decimalFormat.format(speed * 8 / 1024d);
        str[1] = getString(R.string.speed_mbps, "");
        return str;
    }

    @Override
    public void goToOldMain(RouterData routerData) {
        // These routing methods forward to MeshMainActivity only while attached; otherwise the
        // call is dropped.
        if (getActivity() != null) {
            ((MeshMainActivity) getActivity()).goToOldMain(routerData);
        }
    }

    @Override
    public void goToEasyMeshMain(RouterData routerData) {
        if (getActivity() != null) {
            ((MeshMainActivity) getActivity()).goToEasyMain(routerData);
        }
    }

    @Override
    public void showNotSupportDialog() {
        // Both buttons only close the dialog; it is shown after the usual 500 ms delay.
        if (mNotSupport == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_not_found_nova, null, false);
            TextView tv_dialog_type = (TextView) view.findViewById(R.id.tv_dialog_type);
            if (type.equals("")) {
                tv_dialog_type.setText(mContext.getString(R.string.support_type));
            } else {
                tv_dialog_type.setText(type);
            }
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
                                case R.id.btn_dialog_comfire:
                                    dialog.dismiss();
                                    break;
                                case R.id.iv_dialog_cancle:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create();
        }
        dialogplusDelayShow(mNotSupport);
    }

    @Override
    public void showFoundNewNova(Protocal0100Parser parser, String title) {
        // Builds a new dialog on each call. Closing it by either button registers parser.sn with
        // MainPresenterUtils as a local router.
        View view = getActivity().getLayoutInflater().inflate(R.layout.ms_dialog_found_new_nova, null, false);
        bt_dialog_control_now = (Button) view.findViewById(R.id.btn_dialog_comfire);
        tv_dialog_router_name = (TextView) view.findViewById(R.id.tv_dialog_nova_name);
        mFountNova = DialogPlus.newDialog(mContext)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setOnDismissListener(dialog -> {
                    MainPresenterUtils.getInstence().addLocalRouter(parser.sn);
                })
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_dialog_comfire:
                                dialog.dismiss();
                                // Confirming switches to a local link and saves the SN, mesh id
                                // and title as the last router before picking a screen.
                                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                                SharedPreferencesUtils.saveSharedPrefrences("login", "sn", parser.sn);
                                SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", parser.mesh_id);
                                SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", title);
                                // EasyMesh is checked first, then mesh devices (the activity
                                // connects in place), then go devices; anything else opens the old
                                // main screen.
                                if (EMUtils.isEasyMesh(parser)) {
                                    goToEasyMeshMain(null);
                                    return;
                                }
                                if (Utils.isMeshDevices(parser)) {
                                    ((MeshMainFragmentPresente.FragmentListener) getActivity()).connectedRouter();
                                } else if (Utils.isGoDevice(parser)) {
                                    goToG0Main(null);
                                } else {
                                    goToOldMain(null);
                                }
                                break;
                            case R.id.iv_dialog_cancle:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        tv_dialog_router_name.setText(title);
        // A guide_done value of 0 means the router has not been set up, so the button offers to
        // start the guide instead of managing now.
        if (parser.guide_done == 0) {
            bt_dialog_control_now.setText(R.string.mesh_guide_start);
        } else {
            bt_dialog_control_now.setText(R.string.cloud_list_local_manage_now);
        }
        dialogplusDelayShow(mFountNova);
    }

    @Override
    public void goToG0Main(RouterData routerData) {
        if (getActivity() != null) {
            ((MeshMainActivity) getActivity()).goToG0Main(routerData);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9002 carries the Google sign-in result; any other result goes to the
        // Facebook callback manager once facebookLogin has created it.
        if (requestCode == 9002) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, which jumps straight to the catch
            // that logs the status code and signs out through the activity.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            LogUtil.i("signInLog", "zac=" + account.zac());
            account.getGrantedScopes();

            // The JSON holds userID, nickname and icon; if a put fails, the object built so far is
            // still sent.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("userID", account.getId());
                jsonObject.put("nickname", account.getDisplayName());
                jsonObject.put("icon", account.getPhotoUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.i("signInLog", "jsonObject=" + jsonObject);
            // The loading dialog stays up until dismissLoadingDialog is called after the
            // presenter's cloud login.
            showLoadingDialog();
            presenter.cloudLogin("google", jsonObject, account.getDisplayName(), account.getPhotoUrl() + "");
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            LogUtil.e("signInLog", "signInResult:failed code=" + e.getStatusCode());
            ((MeshMainActivity) getActivity()).signOut();
            e.printStackTrace();
        }
    }

    private void facebookLogin() {
        // The callback is registered only once, with the first CallbackManager, and later calls
        // reuse it; cancel and error are only logged.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();

            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    AccessToken accessToken = loginResult.getAccessToken();
                    getFacebookInfo(accessToken);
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
        // Each call starts a new login that asks for the public_profile permission; success
        // continues in getFacebookInfo.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    public void getFacebookInfo(final AccessToken accessToken) {
        // Calls the Graph me endpoint asynchronously; optString returns an empty string for a
        // missing id or name, so the login JSON always has both keys.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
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
        Bundle bundle = new Bundle();
        // More fields are requested than are read, because only id and name are copied into the
        // login JSON.
        bundle.putString("fields", "id,name,link,email,first_name,last_name,gender");
        request.setParameters(bundle);
        request.executeAsync();
    }
}

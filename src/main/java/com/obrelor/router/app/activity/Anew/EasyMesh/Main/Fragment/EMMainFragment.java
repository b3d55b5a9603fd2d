/*
 * Runs the mesh home screen: it draws the node topology, the connected-device count and WAN rates,
 * and shows a WAN trouble banner. It swaps state fragments (offline, not logged in, no devices,
 * local router list) into the id_connect_devices_contain container, and hides
 * mesh_home_page_layout and the host activity's bottom bar while one is shown. The presenter
 * drives it through the IView callbacks, and this class calls back into the presenter for login,
 * firmware update and node-add requests. Between view lifecycles the topology is kept in the cache
 * file easy_mesh_topo. Several entry points retry every 500 ms through an Rx timer while
 * getActivity() is still null.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Main.Fragment;

import android.Manifest;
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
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
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode.AddNodeActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.HowAddNode.HowAddNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.ConnectDevice.ConnectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips.LocalRoutersFragment;
import com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips.OfflineNova.OfflineTroubleFragment;
import com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips.UnLoginTroubleFragment;
import com.obrelor.router.app.activity.Anew.EasyMesh.Guide.TroubleShootingActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.MoreNode.MoreNodeActivity;
import com.obrelor.old.router.Anew.EasyMesh.NetworkDetails.NetDetailsActivity;
import com.obrelor.old.router.Anew.EasyMesh.NodeInfo.NodeInfoActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseFragment;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.activity.Anew.Mesh.MeshConnectErrTips.NoConnection.NoConnectionFragment;
import com.obrelor.router.app.activity.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.router.app.activity.Anew.Mesh.MeshRouters.MeshRoutersActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.MainPresenterUtils;
import com.obrelor.router.app.activity.Anew.Mesh.MoreNova.MeshMoreNovaActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.activity.Anew.base.BaseFragment;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.db.EventConstant;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.app.util.permission.PermissionUtil;
import com.obrelor.router.app.view.LoadingDialog;
import com.obrelor.router.app.view.TopologicalNewView;
import com.obrelor.router.app.view.dialog.CustomDialog;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0318Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the MVP view and as two click listeners: View.OnClickListener handles toolbar and page
 * widgets, and the DialogPlus OnClickListener handles the buttons of the cloud-login guide dialog.
 * Many methods cast the host activity to EasyMeshMainActivity, so the fragment must be hosted by
 * that activity.
 */
public class EMMainFragment extends EasyMeshBaseFragment implements EMMainFragmentContract.IView, View.OnClickListener, OnClickListener {
    @BindView(R.id.id_menu)
    ImageView headerMenu;
    @BindView(R.id.id_header_title_explosion_icon)
    ImageView mTitleExplosionIcon;
    @BindView(R.id.id_toolbar_title)
    TextView titleToolBar;

    @BindView(R.id.show_connect_dev_layout)
    LinearLayout mShowDevNum;

    @BindView(R.id.id_connect_devices_fragment)
    LinearLayout fragmentcontent;
    @BindView(R.id.mesh_topological_notes)
    TopologicalNewView meshTopologicalNotes;
    @BindView(R.id.iv_em_add_node)
    ImageView mIvAddNode;
    @BindView(R.id.mesh_page_dev_num)
    TextView meshPageDevNum;
    @BindView(R.id.tv_mesh_speed_up_unit)
    TextView tvMeshSpeedUpUnit;
    @BindView(R.id.mesh_page_up_roate)
    TextView meshPageUpRoate;
    @BindView(R.id.main_up_rate_layout)
    LinearLayout mUpRateLayout;
    @BindView(R.id.main_down_rate_layout)
    LinearLayout mDownRateLayout;
    @BindView(R.id.tv_mesh_speed_down_unit)
    TextView tvMeshSpeedDownUnit;
    @BindView(R.id.mesh_page_down_roate)
    TextView meshPageDownRoate;
    @BindView(R.id.mesh_page_error_img)
    ImageView meshPageErrorImg;
    @BindView(R.id.mesh_page_error_info)
    TextView meshPageErrorInfo;
    @BindView(R.id.mesh_page_trouble_layout)
    View meshPageTroubleLayout;
    @BindView(R.id.mesh_page_trouble_next)
    TextView meshPageTroubleNext;


    @BindView(R.id.mesh_page_net_status)
    ImageView meshPageNetStatus;
    @BindView(R.id.mesh_home_page_layout)
    View mesh_home_page_layout;

    /**
     * Either created in onActivityCreated or injected through setPresenter; several callbacks call
     * it without a null check, so it must exist before onResume runs.
     */
    EMMainFragmentContract.IPresenter presenter;

    /**
     * Current topology in display order. It is filled from the cache in readCache or from live
     * data in setMeshNodeList, written back by saveTopoCache and indexed by goToMeshManage.
     */
    public List<Node.MxpInfo> meshNodeList;
    public static final String KEY_NODE_DEV_NUM = "key_node_dev_num";
    /**
     * Per-node connected-device counts from setNodeConnectNum. getConnectNumBySN searches it by
     * serial number, and it is passed whole to the node-detail screens.
     */
    private List<MeshNodeNumBean> meshNodeBeanList;

    private DialogPlus mLoginGuide;
    private Dialog mLoginDialog;
    private Subscription mSubscription;
    private CallbackManager callbackManager;
    /**
     * One-shot gate for the platform-state dialog. It is cleared as soon as a non-null state
     * arrives and reset to true in every onPause, so the check can run again once per resume.
     */
    public boolean isShowZJState = true;
    private CustomDialog mStateDialog;
    private DialogPlus mUpdateDialog;
    private DialogPlus mNotSupport;
    private DialogPlus newNova;
    /**
     * Kept so onResume can redraw the device count after the view is rebuilt, before fresh data
     * arrives.
     */
    private int devNum;

    /**
     * The next four fields are captured when a firmware update is confirmed over a local link, and
     * showUpgrade uses them to rejoin the same WiFi network after the router reboots.
     */
    DialogPlus wifiDialog;
    private WiFiUtil wiFiUtil;
    String ssid;
    private int netId;


    /**
     * Firmware progress popup returned by PopUtils.showSavePop; it is reused by showDownloadInfo
     * and showUpgrade and closed on pause and when the fragment is hidden.
     */
    PopupWindow popupWindow;
    Button bt_dialog_control_now;
    TextView tv_dialog_router_name;

    /**
     * Support text read from the application in onActivityCreated; when it is empty,
     * showNotSupportDialog falls back to a default string.
     */
    private String type = "";
    /**
     * Set only when an update is confirmed. It picks which wait loop showUpgrade runs: WiFi
     * reconnect after 120 ticks, or a plain 180-tick wait.
     */
    private boolean isLocal;

    /**
     * Both location permissions are checked together; if either is missing, both are requested
     * with REQUEST_CODE.
     */
    private String[] premissions = {Manifest.permission.ACCESS_COARSE_LOCATION,//位置信息
            Manifest.permission.ACCESS_FINE_LOCATION};
    private final int REQUEST_CODE = 2001;
    private DialogPlus mFountNova;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only builds a presenter when none was injected earlier through setPresenter.
        if (presenter == null) {
            presenter = new EMMainFragmentPresenter(this);
        }
        // When the host activity implements FragmentListener, it is handed to the presenter so
        // presenter events can reach the activity.
        if (getActivity() instanceof EMMainFragmentPresenter.FragmentListener) {
            if (presenter == null) {
                return;
            }
            presenter.setFragmentListener((EMMainFragmentPresenter.FragmentListener) getActivity());
        }
        // initFragment reads the cached topology and asks the activity to connect, so the toolbar
        // listeners are wired first.
        initToolbar();
        initFragment();
        type = mApp.getmSupport();

        // The loading dialog is built once here; showLoadingDialog and dismissLoadingDialog only
        // act on this instance.
        mLoginDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_loging_wait));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Persists the topology when the view goes away, so the next readCache can draw the last
        // known nodes before network data arrives.
        saveTopoCache();
    }

    @Override
    public void onDestroy() {
        // Stops the upgrade wait loop started in showUpgrade, so its ticks do not touch a
        // destroyed fragment.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        EventConstant.recordCustomEvent("meshHome");
        // Both listeners are static hooks on CustomDialogPlus and are re-registered on every
        // resume so they target this instance. The show hook re-requests the SSID, and the
        // re-dismiss hook asks the activity for its no-login tips.
        CustomDialogPlus.setShowLoginDialogListener(ssid -> {
            presenter.getSsid();
        });
        CustomDialogPlus.setReDissmissLoginDialogListener(ssid -> {
            if (getActivity() != null) {
                ((EasyMeshMainActivity) getActivity()).showNoLoginRouterTips();
            }
        });
        if (presenter != null) {
            presenter.start();
        }
        // Clears any rotation left from a previous resume, so the icon starts upright before the
        // optional animation below is attached.
        mTitleExplosionIcon.clearAnimation();
        mTitleExplosionIcon.setAnimation(null);
        mTitleExplosionIcon.setVisibility(View.VISIBLE);
        // The add-node button is shown only when Utils.IsModleCmdAlive(2901) reports true.
        mIvAddNode.setVisibility(Utils.IsModleCmdAlive(2901) ? View.VISIBLE : View.GONE);
        // When a cloud account is logged in, the icon turns from -180 to 0 degrees about its
        // centre in 200 ms, and fillAfter keeps the final angle.
        if (Build.VERSION.SDK_INT >= 11 && Utils.isLoginCloudAccount()) {
            RotateAnimation rotateAnimation = new RotateAnimation(-180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            mTitleExplosionIcon.setAnimation(rotateAnimation);
        }
        presenter.refreshAllData();
        // Redraws the count from the cached devNum, because the text view may have been recreated
        // since setDevNum last ran.
        if (meshPageDevNum != null) {
            meshPageDevNum.setText(getString(R.string.em_home_main_dev_num, devNum));
        }
        // Closes a WiFi-reconnect dialog left from a firmware update when the user comes back to
        // this screen.
        if (wifiDialog != null && wifiDialog.isShowing()) {
            wifiDialog.dismiss();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // Lets the presenter stop its own work. The popup is closed here so it does not stay
            // over another screen.
            presenter.pause();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        isShowZJState = true;
    }

    @Override
    public void showSsid(String ssid) {
        // While the no-connection fragment is shown, the default title replaces whatever SSID was
        // passed in, and that replacement is also what reaches the child fragments below.
        if (isNoconnectShown()) {
            ssid = getString(R.string.common_home_deafult_title);
        }
        if (isUnLoginShown()) {
            ((UnLoginTroubleFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain)).showSsid(ssid);
        }
        // If the toolbar title is not bound, the method logs and returns; the not-logged-in
        // fragment has already received the SSID above.
        if (titleToolBar==null){
            LogUtil.i(TAG, "1" + ssid);
            return;
        }
            LogUtil.i(TAG, "show ssid:" + ssid);
            // Fits the SSID into 200 dp of the title font with a trailing ellipsis, so a long
            // network name ends in "…" instead of wrapping.
            String show_ssid = TextUtils.ellipsize(ssid, titleToolBar.getPaint(), Utils.dip2px(mContext, 200), TextUtils.TruncateAt.END).toString();
            titleToolBar.setText(show_ssid);
        // Pushes the same SSID into the not-logged-in fragment when it occupies the container.
        if (getActivity()!= null) {
            BaseFragment fragmentById = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            if (fragmentById!= null &&fragmentById instanceof UnLoginTroubleFragment) {
                ((UnLoginTroubleFragment) fragmentById).showSsid(ssid);
            }
        }
    }

    /**
     * Forwards the old-account state only to an offline fragment that is currently in the
     * container; otherwise nothing happens.
     */
    public void setOldAccountManage() {
        if (getActivity() != null) {
            BaseFragment fragmentById = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            LogUtil.v(TAG, "setOldAccountManage" + (fragmentById instanceof OfflineTroubleFragment));
            if (fragmentById != null && fragmentById instanceof OfflineTroubleFragment) {
                ((OfflineTroubleFragment) fragmentById).setOldAccountManage();
            }
        }
    }

    /**
     * Shows the offline fragment first. The transactions in replaceFragment commit synchronously,
     * so the lookup right after it already sees the fragment it added or showed.
     */
    public void setUnableManage() {
        if (getActivity() != null) {
            replaceFragment("offline");
            BaseFragment fragmentById = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            LogUtil.v(TAG, "setUnableManage" + (fragmentById instanceof OfflineTroubleFragment));
            if (fragmentById instanceof OfflineTroubleFragment) {
                ((OfflineTroubleFragment) fragmentById).setUnableManage();
            }
        }
    }

    @Override
    public void setPresenter(EMMainFragmentContract.IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void toNextActivity(Class Activity) {
        // When hosted by an EasyMeshBaseActivity, the launch goes ahead only while isClickFlag()
        // is true; other hosts always launch.
        Intent intent = new Intent(mContext, Activity);
        if (getActivity() instanceof EasyMeshBaseActivity) {
            if (((EasyMeshBaseActivity) getActivity()).isClickFlag()) {
                mContext.startActivity(intent);
            }
        } else {
            mContext.startActivity(intent);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.em_main_fragment;
    }

    @Override
    public void ErrorHandle(int respcode) {
        if (mContext == null) return;
        // Response errors are ignored while a firmware update runs, so the update popups are not
        // replaced by error handling.
        if (isUpdate) return;
        // ErrorHandle.handleRespCode handles the common codes. Codes 9004 and 9018 get the
        // other-login dialog only when that call did not already ask to return.
        boolean needReturn = ErrorHandle.handleRespCode(mContext, respcode);
        if (!needReturn && (respcode == 9004 || respcode == 9018)) {
            com.obrelor.router.app.view.CustomDialogPlus.showOtherLoginDialog(mContext);
        }
        // Response codes are enum ordinals offset by 9000, so an ERR_OLD_APP_MANAGE ordinal of 5
        // would match code 9005.
        if (respcode == Constants.ResponseCode.ERR_OLD_APP_MANAGE.ordinal() + 9000) {
            setOldAccountManage();
        }
        if (respcode == 666) {
            setUnableManage();
        }
    }


    @Override
    public void showPlatforState(Advance.PlatformState platformState) {

        // Runs only while the page is visible, attached and still gated; any non-null state closes
        // the gate, even one that shows no dialog.
        if (isShowZJState && getUserVisibleHint() && getActivity() != null) {
            if (platformState != null) {
                isShowZJState = false;
                int state = platformState.getCode();
                // Only codes 1 and 2 show a dialog, each with its own fixed message.
                if (state == 1 || state == 2) {
                    int[] positiveText = new int[]{R.string.common_ok};
                    // The dialog is built once, so its message stays the one chosen for the state
                    // seen when it was first created.
                    if (mStateDialog == null) {
                        mStateDialog = new CustomDialog(mContext, "", state == 1 ? "本设备限在电信宽带网络下使用，请切换网络重试。" : "设备状态异常，请拨打 10000 号反馈。", positiveText);
                        mStateDialog.setOnPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isShowZJState = false;
                                mStateDialog.dismiss();
                            }
                        });
                    }
                    mStateDialog.show();
                }
            }
        }
    }

    private void initToolbar() {
        // The menu opens the side menu, and both the title and its icon lead to the router list
        // through onClick.
        headerMenu.setVisibility(View.VISIBLE);
        headerMenu.setOnClickListener(this);
        headerMenu.setImageResource(R.mipmap.header_icon_person_center_mesh);
        mTitleExplosionIcon.setOnClickListener(this);
        titleToolBar.setOnClickListener(this);
    }

    public void initFragment() {
        // While detached, the method re-schedules itself every 500 ms on the main thread until an
        // activity is present, and returns now.
        if (getActivity() == null) {
            //添加延迟，防止因被系统回收，而出现getActivity()为null的情况
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        initFragment();
                    }, throwable -> {
                        LogUtil.v(TAG, "vvvvvvv " + throwable.toString());
                    });
            return;
        }

        mShowDevNum.setOnClickListener(this);
        mIvAddNode.setOnClickListener(this);

        // A node tap opens its detail page with the MxpInfo and its device-count bean; the bean is
        // null when no counts have arrived for that serial number.
        meshTopologicalNotes.setOnItemClickListener(new TopologicalNewView.OnItemClickListener() {
            @Override
            public void itemClick(View v, Node.MxpInfo info) {
                Intent intent = new Intent(mContext, NodeInfoActivity.class);
                intent.putExtra("key_node_info", info);
                intent.putExtra(KEY_NODE_DEV_NUM, getConnectNumBySN(info.getSerialNum()));
                startActivity(intent);
            }
        });
        // Both lists are cast to Serializable for the intent extras, so the concrete list types
        // must be serializable.
        meshTopologicalNotes.setItemMoreClickListener(new TopologicalNewView.OnItemMoreClickListener() {
            @Override
            public void clickMore(View v, List<TopologicalNewView.NodeMoreInfo> moreList) {
                Intent intent = new Intent(mContext, MoreNodeActivity.class);
                intent.putExtra("key_more_list", (Serializable) moreList);
                intent.putExtra("key_num_bean_list", (Serializable) meshNodeBeanList);
                startActivity(intent);
            }
        });
        // The cached topology is drawn before the connection starts, so the page is not blank
        // while live data loads.
        readCache();

        // The final call casts mContext to EasyMeshMainActivity and asks it to connect to the
        // router.
        meshPageNetStatus.setOnClickListener(this);
        ((EasyMeshMainActivity) mContext).connectRouter();
    }

    //读取拓扑图缓存数据
    private void readCache() {
        // Reads the Java-serialized Node.MeshNodeList that saveTopoCache wrote to the app cache
        // directory. It passes an empty count list, because device counts are not cached.
        LogUtil.d(TAG, "加载默认拓扑图");
        File file = new File(TenApplication.getApplication().getCacheDir().getAbsolutePath() + "/easy_mesh_topo");
        if (file.exists()) {
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(new FileInputStream(file));
                Object o = null;
                o = ois.readObject();
                // Only a MeshNodeList is used. Any other object, or a read or class failure, ends
                // in the catch below, and the page keeps whatever list it already had.
                if (o instanceof Node.MeshNodeList) {
                    meshNodeList = ((Node.MeshNodeList) o).getNodeList();
                    meshTopologicalNotes.setMeshNodeList(meshNodeList, new ArrayList<>());
                }
                LogUtil.e(TAG, "读取拓扑图缓存：" + Arrays.toString(meshNodeList.toArray()));
                // The timestamp saved by saveTopoCache is only logged here; it does not affect
                // whether the cache is used.
                LogUtil.e(TAG, "读取拓扑图时间戳：" + SharedPreferencesUtils.getSharedPrefrences("last_easy_mesh_topo", "last_easy_mesh_topo_time"));

            } catch (Exception e) {
                LogUtil.e(TAG, "读取拓扑图缓存异常: " + e);
                e.printStackTrace();

            } finally {
                // Closing also closes the wrapped FileInputStream; a close failure is logged and
                // ignored.
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        LogUtil.e(TAG, e.toString());
                    }
                }
            }
        }
    }

    //根据SN获取节点信息
    private MeshNodeNumBean getConnectNumBySN(String sn) {
        // Linear search that returns the first bean whose SN equals sn. It returns null when the
        // list is null or nothing matches; sn itself must not be null.
        if (meshNodeBeanList != null) {
            MeshNodeNumBean beanSelf = null;
            for (int i = 0; i < meshNodeBeanList.size(); i++) {
                if (sn.equals(meshNodeBeanList.get(i).getSn())) {
                    beanSelf = meshNodeBeanList.get(i);
                    break;
                }
            }
            return beanSelf;
        }
        return null;
    }


    @Override
    public void showMeshHomePage() {
        // Brings back the home layout and the activity's bottom bar, which replaceFragment hid.
        if (mesh_home_page_layout != null) {
            mesh_home_page_layout.setVisibility(View.VISIBLE);
        }
        if (getActivity() != null) {
            ((EasyMeshMainActivity) getActivity()).showBottomLayout();
        }
        // Removes the state fragment from the container except in work modes 2 and 3, where it
        // stays attached under the home layout.
        if (getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain) != null && mApp.getWorkMode() != 2 && mApp.getWorkMode() != 3) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain)).commitNowAllowingStateLoss();
        }
    }

    /**
     * 替换Fragment
     *
     * @param fragmentType 	替换fragment类型
     */
    public void replaceFragment(String fragmentType) {
        LogUtil.d(TAG, "replaceFragment: " + fragmentType);
        // Same 500 ms self-retry as initFragment while the activity is missing.
        if (getActivity() == null) {
            //添加延迟，防止因被系统回收，而出现getActivity()为null的情况
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                                replaceFragment(fragmentType);
                                LogUtil.d(TAG, "Activity has destroyed replaceFragment" + fragmentType + "+500*");
                            }
                            , throwable -> {
                                LogUtil.e(TAG, "replaceFragment " + throwable.toString());
                            });
            return;
        }
        LogUtil.d(TAG, "replace fragment:" + fragmentType);
        BaseFragment fragment = null;
        // The two-argument overload removes the container's occupant before adding a new one, so a
        // tagged fragment that can still be found is the one on display; it is shown again and the
        // home page is hidden.
        if (getChildFragmentManager().findFragmentByTag(fragmentType) != null) {
            if (getActivity() != null) {
                ((EasyMeshMainActivity) getActivity()).hideBottomLayout();
            }
            if (mesh_home_page_layout != null) {
                mesh_home_page_layout.setVisibility(View.GONE);
            }
            getChildFragmentManager().beginTransaction().show(getChildFragmentManager().findFragmentByTag(fragmentType)).commitNowAllowingStateLoss();
            // For the offline state, the title is reset to the last SSID saved under the login
            // preferences.
            if (fragmentType.equals("offline")) {
                showSsid(SharedPreferencesUtils.getSharedPrefrences("login", "last_ssid"));
            }
            return;
        }
        // Maps tags to fresh fragments: "unlogin" also requests the SSID, "offline" and
        // "nodevices" set the title, and "localSelect" sets nothing. An unknown tag leaves
        // fragment null, and the overload just logs and returns.
        if (fragmentType.equals("unlogin")) {
            presenter.getSsid();
            fragment = new UnLoginTroubleFragment();
        } else if (fragmentType.equals("offline")) {
            showSsid(SharedPreferencesUtils.getSharedPrefrences("login", "last_ssid"));
            fragment = new OfflineTroubleFragment();
        } else if (fragmentType.equals("localSelect")) {
            fragment = new LocalRoutersFragment();
        } else if (fragmentType.equals("nodevices")) {
            showSsid(getString(R.string.common_home_deafult_title));
            fragment = new NoConnectionFragment();
        }
        replaceFragment(fragment, fragmentType);

    }

    /**
     * @param fragment 	替换fragment
     * @param tag       fragment区分标
     */
    public void replaceFragment(BaseFragment fragment, String tag) {
        // Shows fragment as the only child in the container under tag.
        LogUtil.d(TAG, "really replace fragment:" + tag);
        if (fragment == null) {
            LogUtil.d(TAG, "fragment is null replaceFragment tag=" + tag + "+500");
            return;
        }
        if (getActivity() == null) {
            LogUtil.e(TAG, "Activity has destroyed replaceFragment" + fragment.toString() + "+500");
            return;
        }
        // Closes dialogs and the save popup and stops node-add tracking before the page is
        // covered.
        closePopWindow();
        if (getActivity() != null) {
            ((EasyMeshMainActivity) getActivity()).hideBottomLayout();
        }
        if (mesh_home_page_layout != null) {
            mesh_home_page_layout.setVisibility(View.GONE);
        }
        // Removes the current occupant with commitNowAllowingStateLoss so the add below sees an
        // empty container at once. This still runs after the state has been saved.
        if (getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain) != null) {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain)).commitNowAllowingStateLoss();
            LogUtil.i(TAG, "replaceFragment remove fragment ");
        }
        // New instances from the one-argument overload are always added; the show-only branch is
        // for an instance that is already attached.
        if (!fragment.isAdded()) {
            LogUtil.i(TAG, "replaceFragment add fragment tag=" + tag);

            getChildFragmentManager().beginTransaction().add(R.id.id_connect_devices_contain, fragment, tag).show(fragment).commitNowAllowingStateLoss();
        } else {
            LogUtil.i(TAG, "replaceFragment fragment tag=" + tag);
            getChildFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
        }
    }


    /**
     * 收集pop并关闭
     */
    private void closePopWindow() {
        // Dismisses the new-node dialog and resets the add state. Clearing newMxpInfo makes any
        // pending delayQuerryNodeResult timer skip its query.
        if (newNova != null && newNova.isShowing()) {
            isAdding = false;
            newNova.dismiss();

        }
        hideGuideDialog();
        PopUtils.hideSavePop();
        newMxpInfo = null;
        isAdding = false;
        ischeckNewStatus = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Title and icon share one action. It is ignored while the icon is GONE, although
            // onResume always makes it visible again.
            case R.id.id_header_title_explosion_icon:
            case R.id.id_toolbar_title:
                if (mTitleExplosionIcon.getVisibility() == View.GONE) {
                    return;
                }
                EventConstant.recordCustomEvent("manageDeviceList");
                toNextActivity(MeshRoutersActivity.class);
                break;
            case R.id.id_menu:
                ((EasyMeshMainActivity) getActivity()).openMenu();
                break;
            case R.id.iv_em_add_node:
                toNextActivity(HowAddNodeActivity.class);
                break;
            case R.id.mesh_page_net_status:
                toNextActivity(NetDetailsActivity.class);
                break;
            case R.id.show_connect_dev_layout:
                EventConstant.recordCustomEvent("deviceList");
                toNextActivity(ConnectDeviceActivity.class);
                break;
            default:
                break;
        }

    }

    private void goToMeshManage(int idex) {
        // Returns when there is no list or idex is out of range.
        if (meshNodeList == null || meshNodeList.size() <= idex)
            return;

        // Slot 3 doubles as a "more" entry once there are more than six nodes: it sends node 3
        // plus nodes 6 to the end. With 8 nodes that is indices 3, 6 and 7, so three entries go to
        // the more-nodes screen.
        if (idex == 3 && meshNodeList.size() > 6) {
            List<Node.MxpInfo> meshMoreNova = new ArrayList<>();
            meshMoreNova.add(meshNodeList.get(idex));
            meshMoreNova.addAll(meshNodeList.subList(6, meshNodeList.size()));
            Intent intent = new Intent(mContext, MeshMoreNovaActivity.class);
            intent.putExtra("MxpInfos", (Serializable) meshMoreNova);
            intent.putExtra(KEY_NODE_DEV_NUM, (Serializable) meshNodeBeanList);
            mContext.startActivity(intent);
        } else {
            EventConstant.recordCustomEvent("nodeDetail");
            Intent intent = new Intent(mContext, ConnectDeviceActivity.class);
            intent.putExtra("MxpInfo", meshNodeList.get(idex));
            intent.putExtra(KEY_NODE_DEV_NUM, (Serializable) meshNodeBeanList);
            mContext.startActivity(intent);
        }
    }


    @Override
    public void showNodevice() {
//        无节点设备，只有本地路由
        //判断是否是登录了账号
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("login", "sn"))) {
            replaceFragment("offline");
            return;
        }
        if (getActivity() == null) {
            //添加延迟，防止因被系统回收，而出现getActivity()为null的情况
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                                showNodevice();
                            }
                            , throwable -> {

                            });
            return;
        }
        // The host activity can turn off this jump through its isNoJupm flag.
        if (((EasyMeshMainActivity) getActivity()).isNoJupm) {
            return;
        }
        //如果是显示的没有节点，就不刷新页面了
        if (isNoconnectShown()) return;
        replaceFragment("nodevices");

    }

    @Override
    public boolean isNoconnectShown() {
        if (getActivity() != null) {
            BaseFragment fragmentById = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            if (fragmentById != null && fragmentById instanceof NoConnectionFragment) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isOfflineShown() {
        if (getActivity() != null) {
            BaseFragment fragmentById = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            if (fragmentById != null && fragmentById instanceof OfflineTroubleFragment) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isUnLoginShown() {
        if (getActivity() != null) {
            BaseFragment fragmentById = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            if (fragmentById != null && fragmentById instanceof UnLoginTroubleFragment) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isLocalRoutersShown() {
        if (getActivity() != null) {
            BaseFragment fragmentById = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            if (fragmentById != null && fragmentById instanceof LocalRoutersFragment) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isShouldRefeshData() {
        if (getActivity() != null) {
            BaseFragment fragmentById = (BaseFragment) getChildFragmentManager().findFragmentById(R.id.id_connect_devices_contain);
            boolean should = false;
            if (fragmentById == null) {
                should = true;
            } else if ((
                    !(fragmentById instanceof LocalRoutersFragment)
                            && !(fragmentById instanceof UnLoginTroubleFragment)
                            && !(fragmentById instanceof NoConnectionFragment)
                            && !(fragmentById instanceof OfflineTroubleFragment)
            )) {
                should = true;
            }
            if (mesh_home_page_layout != null && mesh_home_page_layout.getVisibility() == View.VISIBLE)
                return should;
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        switch (view.getId()) {
            case R.id.id_dialogplus_cancel:
                dialog.dismiss();
                break;
            case R.id.id_dialogplus_header_cross:
                dialog.dismiss();
                break;
            case R.id.id_dialogplus_ok:
                dialog.dismiss();
                break;

            case R.id.iv_login_wechat:
                presenter.mThirdLogin(Wechat.NAME, "weixin");
                hideGuideDialog();
                break;
            case R.id.iv_login_sina:
                presenter.mThirdLogin(SinaWeibo.NAME, "weibo");
                hideGuideDialog();
                break;
            case R.id.iv_login_email:
                toNextActivity(CloudAccountLoginActivity.class);
                hideGuideDialog();
                break;
            case R.id.iv_login_phone:
                toNextActivity(CloudAccountLoginActivity.class);
                hideGuideDialog();
                break;
            case R.id.iv_login_twitter:
                presenter.mThirdLogin(Twitter.NAME, "twitter");
                hideGuideDialog();
                break;
            case R.id.iv_login_goole:
                ((BaseActivity) getActivity()).signIn();
                hideGuideDialog();
                break;
            case R.id.iv_login_qq:
                presenter.mThirdLogin(QQ.NAME, "qq");
                hideGuideDialog();
                break;
            case R.id.iv_login_face:
                facebookLogin();
                hideGuideDialog();
                break;
            // Closing the guide without logging in still moves on to the firmware update check.
            case R.id.iv_close:
                presenter.requestUpdateInfo();
                hideGuideDialog();
                break;

            default:
                break;
        }
    }

    private void hideGuideDialog() {
        if (mLoginGuide != null && mLoginGuide.isShowing()) {
            mLoginGuide.dismiss();
        }
    }

    private void dialogplusDelayShow(DialogPlus dialog) {
        // Shows the dialog after 500 ms on the main thread; a timer error is ignored.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    dialog.show();
                }, throwable -> {

                });
    }

    public void refreshMeshMainInfo() {
        // Re-checks the add-node button and reloads SSID and page data, then runs the cloud-login
        // and update check in showCloudTip.
        mIvAddNode.setVisibility(Utils.IsModleCmdAlive(2901) ? View.VISIBLE : View.GONE);
        if (presenter != null) {
            presenter.getSsid();
            presenter.refreshAllData();
        }
        showCloudTip();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before the fragment is attached are passed to the superclass only.
        if (getActivity() == null) {
            return;
        }
        if (isVisibleToUser){
            EventConstant.recordCustomEvent("meshHome");
        }
        // Hiding the page also removes the firmware popup, so it does not float over a sibling
        // page.
        if (!isVisibleToUser && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    public void reFreshSsid() {
        if (presenter != null) {
            presenter.getSsid();
        }
    }

    //自动连接路由
    public void autoConnectRouter() {
        if (presenter == null) {
            new EMMainFragmentPresenter(this);
        }
        if (presenter != null) {
            presenter.autoConnectRouter();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        if (mLoginDialog != null && !mLoginDialog.isShowing() && !getActivity().isFinishing()) {
            mLoginDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        if (mLoginDialog != null && mLoginDialog.isShowing() && !getActivity().isFinishing()) {
            mLoginDialog.dismiss();
        }
        // The login guide is closed along with the loader, so a finished login does not leave it
        // on screen.
        if (mLoginGuide != null && mLoginGuide.isShowing()) {
            mLoginGuide.dismiss();
        }
    }

    private void getCloudAccount() {
        // Asks the router which cloud account it is bound to. A missing or empty account, or a
        // failed request, shows the login guide; a bound account skips straight to the update
        // check.
        mRequestService.requestCloudAccount(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0318Parser parser = (Protocal0318Parser) result;
                if (parser == null || parser.account.equals("")) {
                    showCloudDialog();
                } else {
                    presenter.requestUpdateInfo();
                }
            }

            @Override
            public void onFailure(int code) {
                showCloudDialog();
            }
        });
    }

    private void showCloudDialog() {
        // The guide is rebuilt whenever it is not visible, so the layout picked by isChina matches
        // the current language.
        if (mLoginGuide == null || !mLoginGuide.isShowing()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_login_guide_layout, null);
            RelativeLayout mChinaLayout = view.findViewById(R.id.china_login_layout);
            RelativeLayout mEnLayout = view.findViewById(R.id.en_login_layout);
            if (isChina) {
                mChinaLayout.setVisibility(View.VISIBLE);
                mEnLayout.setVisibility(View.GONE);
            } else {
                mChinaLayout.setVisibility(View.GONE);
                mEnLayout.setVisibility(View.VISIBLE);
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
        // Clearing the application's guide flag makes later showCloudTip calls skip the guide and
        // go straight to the update check.
        mLoginGuide.show();
        mApp.setShowGuide(false);
    }

    private void showUpdateDialog(UcMOlUpgrade.version_info_t infoList) {
        // The update sheet is rebuilt whenever it is not visible, so the release notes come from
        // the latest version info.
        if (mUpdateDialog == null || !mUpdateDialog.isShowing()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_update_layout, null);
            LinearLayout mUpdateInfoLayout = view.findViewById(R.id.update_info_layout);
            String lang = Utils.getLanguageForPlugin();
            List<UcMOlUpgrade.description_info> descInfoList = infoList.getDescInfoList();
            if (!descInfoList.isEmpty()) {
                // Falls back to entry 0, or entry 1 when there are more than two entries.
                int index = 0;
                if (descInfoList.size() > 2) {
                    index = 1;
                }
                UcMOlUpgrade.description_info descInfo = null;
                // Some language codes have a fixed entry used only when the list is long enough.
                // With 3 entries, "ru" gets index 1; with 6 entries, "de" gets entry 5; "zh"
                // always takes entry 0.
                switch (lang) {
                    case "zh":
                        descInfo = descInfoList.get(0);
                        break;
                    case "ru":
                        descInfo = descInfoList.get(descInfoList.size() > 4 ? 4 : index);
                        break;
                    case "de":
                        descInfo = descInfoList.get(descInfoList.size() > 5 ? 5 : index);
                        break;
                    case "uk":
                        descInfo = descInfoList.get(descInfoList.size() > 3 ? 3 : index);
                        break;
                    case "tw":
                        descInfo = descInfoList.get(descInfoList.size() > 2 ? 2 : index);
                        break;
                    default:
                        descInfo = descInfoList.get(index);
                }
                List<String> descriptionList = descInfo.getDescriptionList();
                // Each description line becomes its own trimmed, bullet-prefixed TextView with 4
                // dp above and below.
                for (String s : descriptionList) {
                    TextView mText = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.
                            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = Utils.dp2px(4);
                    params.bottomMargin = Utils.dp2px(4);
                    mText.setLayoutParams(params);
                    mText.setText("• " + s.trim());
                    mText.setTextColor(getResources().getColor(R.color.text_black));
                    mUpdateInfoLayout.addView(mText);
                }
            }
            mUpdateDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setCancelable(true)
                    .setContentBackgroundResource(R.color.transparent)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setGravity(Gravity.BOTTOM)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    dialog.dismiss();
                                    break;
                                // Confirming starts the update through the presenter. On a local
                                // link it also stores the current SSID and network id and asks for
                                // location permission, so showUpgrade can rejoin the same network.
                                case R.id.tv_confirm:
                                    dialog.dismiss();
                                    presenter.getNodeVersion();
                                    //是否是本地连接
                                    isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
                                    if (isLocal) {
                                        wiFiUtil = new WiFiUtil(mContext);
                                        requestLocationPermissions();
                                        ssid = mApp.getmSsid();
                                        netId = wiFiUtil.getNetworkId();
                                    }
                                    break;
                            }
                        }
                    })
                    .create();
        }
        // Shows the sheet after 500 ms, but not in work modes 2 or 3.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mApp.getWorkMode() == 2 || mApp.getWorkMode() == 3)
                            return;
                        mUpdateDialog.show();
                    }
                });
    }

    public void requestLocationPermissions() {
        // Requests both permissions when either one is missing.
        if (!PermissionUtil.hasPermission(mContext, premissions[0]) || !PermissionUtil.hasPermission(mContext, premissions[1])) {
            PermissionUtil.requestPermissions(getActivity(), premissions, REQUEST_CODE);
        }
    }

    @Override
    public void prepareDownload() {
        if (getActivity() == null) {
            return;
        }
        if (!getActivity().isFinishing()) {
            // Waits 600 ms and shows the "prepared" popup only if the update is still running by
            // then.
            Observable.timer(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (isUpdate) {
                                popupWindow = PopUtils.showSavePop(mContext, R.string.em_firmware_update_prepared);
                            }
                        }
                    });
        }
    }

    @Override
    public void showDownloadInfo(int value, int time) {
        // Reuses the open popup or opens one, then replaces its text with the download progress
        // value and hides the tips line.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = PopUtils.showSavePop(mContext, R.string.em_firmware_update_prepared);
        }
        TextView mInfo = popupWindow.getContentView().findViewById(R.id.pop_info);
        TextView mInfoTips = popupWindow.getContentView().findViewById(R.id.pop_info_tips);
        mInfo.setText(getString(R.string.em_firmware_update_downing, value));
        mInfoTips.setVisibility(View.GONE);
        LogUtil.d(TAG, "popupWindow" + popupWindow.isShowing());
    }

    /**
     * True while a firmware update runs; the presenter sets it through setUpdate. It silences
     * ErrorHandle and gates prepareDownload, and the wait loops in showUpgrade clear it when they
     * end.
     */
    boolean isUpdate = false;

    @Override
    public boolean isUpdate() {
        return isUpdate;
    }

    @Override
    public void showUpdateInfo(UcMOlUpgrade.version_info_t newVerList) {
        if (getActivity() == null) {
            return;
        }
        if (!getActivity().isFinishing()) {
            showUpdateDialog(newVerList);
        }
    }

    @Override
    public void dismissDialog() {
        if (getActivity() == null) {
            return;
        }
        if (!getActivity().isFinishing()) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                PopUtils.hideSavePop();
            }
        }
    }

    @Override
    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    @Override
    public void showUpgrade() {
        // Switches the popup to the upgrade text, then waits out the router's reboot with a
        // 1-second Rx interval stored in mSubscription so onDestroy can cancel it.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = PopUtils.showSavePop(mContext, R.string.em_firmware_update_prepared);
        }
        if (popupWindow != null) {
            TextView mInfo = popupWindow.getContentView().findViewById(R.id.pop_info);
            TextView mInfoTips = popupWindow.getContentView().findViewById(R.id.pop_info_tips);
            mInfo.setText(R.string.em_firmware_update_upgrade_tip1);
            mInfoTips.setText(R.string.em_firmware_update_upgrade_tip2);
            mInfoTips.setVisibility(View.VISIBLE);
            //一秒计时，超时后默认更新成功
            cnt = 0;
            // Local link: ticks 1 to 120 only count. On tick 121, about 121 s in, the loop stops
            // and tries to rejoin the saved WiFi; success shows the success popup, and failure
            // shows a WiFi dialog that still reports the update as done.
            if (isLocal) {
                mSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            LogUtil.d(TAG, "尝试重连wifi：" + cnt);
                            if (cnt < 120) {
                                cnt++;
                            } else {
                                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }

                                wiFiUtil.reconnectWiFiAsync(ssid, netId, new WiFiUtil.ReconnectListener() {
                                    @Override
                                    public void success() {
                                        isUpdate = false;
                                        PopUtils.hideSavePop(true, R.string.em_firmware_update_success);

                                    }

                                    @Override
                                    public void failure(int reason) {
                                        if (!getActivity().isFinishing()) {
                                            PopUtils.hideSavePop();
                                            isUpdate = false;
                                            wifiDialog = EMUtils.showDialogWiFi(mContext, true, getString(R.string.em_firmware_update_success), ssid, null);
                                            wifiDialog.show();
                                        }
                                    }
                                });
                            }

                        }, throwable -> {

                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            if (!getActivity().isFinishing()) {
                                isUpdate = false;
                                PopUtils.changeFailurePop(R.string.em_firmware_update_filed);
                            }
                        });
            } else {
                // Remote link: no reconnect is needed. After about 181 ticks (cnt reaches 180,
                // then one more tick) the update is treated as successful.
                mSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            LogUtil.d(TAG, "正在重启：" + cnt);
                            if (cnt < 180) {
                                cnt++;
                            } else {
                                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                    mSubscription.unsubscribe();
                                }
                                isUpdate = false;
                                PopUtils.hideSavePop(true, R.string.em_firmware_update_success);
                            }

                        }, throwable -> {

                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            if (!getActivity().isFinishing()) {
                                isUpdate = false;
                                PopUtils.changeFailurePop(R.string.em_firmware_update_filed);
                            }
                        });
            }
        }
    }

    /**
     * Ticks counted by the showUpgrade loops.
     */
    int cnt = 0;
    /**
     * Serial numbers, in upper case, of free nodes whose found dialog the user cancelled; the
     * presenter reads them through getAddSN.
     */
    private List<String> snList = new ArrayList<>();
    private boolean isChina = true;
    private String sn = "";

    @Override
    public void showCloudTip() {
        // isChina is refreshed before the visibility checks so the guide layout follows the
        // current language.
        isChina = Utils.getLanguageForPlugin().equals("zh");
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!getUserVisibleHint()) return;
            // Decision order: once the guide has been shown, go to the update check; a device
            // without a cloud login asks the router for its bound account; a logged-in user goes
            // to the update check.
            if (!mApp.isShowGuide()) {
                presenter.requestUpdateInfo();
                return;
            }
            if (!Utils.isLoginCloudAccount()) { //裸机
                getCloudAccount();
            } else {
                presenter.requestUpdateInfo();
            }
        }
    }

    @Override
    public void setMeshNodeList(Protocal2900Parser parser) {
        // Ignored while hidden or detached, so meshNodeList keeps its old contents until the page
        // is visible again.
        if (getActivity() != null && !getActivity().isFinishing() && getUserVisibleHint()) {
            if (parser!= null) {
                if (parser.getMeshNodeList() != null) {
                    // Copies the nodes into a new list, sorts it with the parser's comparator when
                    // there are two or more, and redraws with the current counts.
                    meshNodeList = new ArrayList<>();
                    for (int i = 0; i < parser.getMeshNodeList().getNodeCount(); i++) {
                        Node.MxpInfo info = parser.getMeshNodeList().getNode(i);
                        meshNodeList.add(info);
                    }
                    if (meshNodeList != null && meshNodeList.size() > 1)
                        Collections.sort(meshNodeList, parser.comparator);
                    meshTopologicalNotes.setMeshNodeList(meshNodeList, meshNodeBeanList);
                }
            }
        }
    }

    //保存拓扑图数据
    private void saveTopoCache() {
        // Rebuilds a protobuf MeshNodeList from meshNodeList and writes it with Java serialization
        // for readCache. The save time in milliseconds goes to preferences as a string.
        LogUtil.d(TAG, "拓扑图销毁，保存数据");
        File file = new File(TenApplication.getApplication().getCacheDir().getAbsolutePath() + "/easy_mesh_topo");
        // FileOutputStream would create the file anyway; a failure here is only printed.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(file));
            Node.MeshNodeList.Builder builder = Node.MeshNodeList.newBuilder();
            for (Node.MxpInfo info : meshNodeList) {
                builder.addNode(info);
            }
            Node.MeshNodeList infoList = builder.build();
            oos.writeObject(infoList);
            long saveTime = System.currentTimeMillis();
            LogUtil.e(TAG, "保存拓扑图缓存：" + infoList);
            LogUtil.e(TAG, "保存拓扑图时间戳：" + saveTime);
            SharedPreferencesUtils.saveSharedPrefrences("last_easy_mesh_topo", "last_easy_mesh_topo_time", saveTime + "");
        } catch (Exception e) {
            LogUtil.e(TAG, "保存拓扑缓存异常: " + e);
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Node being added. delayQuerryNodeResult queries only while it is set, and closePopWindow and
     * checkAddStatus clear it.
     */
    private Node.MxpInfo newMxpInfo;
    /**
     * Weighted failure count for showRealFailed; foundNewDialog resets it to zero.
     */
    private int addNum;

    @Override
    public void foundNewDialog(final Node.FreeNode freeNode) {
        // Appears only when the page is visible and showing the home layout rather than a state
        // fragment.
        if (!getUserVisibleHint()) return;
        if (!isShouldRefeshData()) return;
        addNum = 0;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.em_dialog_found_node, null);
        TextView tv_sn = (TextView) contentView.findViewById(R.id.tv_nova_sn);
        sn = freeNode.getSn();
        tv_sn.setText(getResources().getString(R.string.found_nova_sn, sn));

        newNova = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(contentView))
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            // Cancelling remembers the SN in upper case in snList; OK opens the
                            // add-node flow for that SN.
                            case R.id.iv_dialog_cancel:
                                isAdding = false;
                                snList.add(freeNode.getSn().toUpperCase());
                                dialog.dismiss();
                                break;
                            case R.id.tv_dialog_ok:
                                dialog.dismiss();
                                Intent intent = new Intent(mContext, AddNodeActivity.class);
                                intent.putExtra("key_sn", freeNode.getSn());
                                startActivity(intent);
                                break;
                        }
                    }
                }).create();
        // isAdding marks that an add prompt is up; closePopWindow, cancel and failures clear it.
        if (!newNova.isShowing()) {
            isAdding = true;
            newNova.show();
        }
    }

    @Override
    public List<String> getAddSN() {
        return snList;
    }

    private void addNewNova(Node.MxpInfo info) {
        // Requests one node change with opt 1 for this serial number, stamped with the current
        // time, and shows the saving popup while the presenter sends it.
        Node.MxpManage mxpManage = Node.MxpManage.newBuilder().setSerialNum(info.getSerialNum()).setOpt(1).build();
        Node.MxpManageList mxpManageList = Node.MxpManageList.newBuilder().addMxp(mxpManage).setTimestamp(System.currentTimeMillis()).build();
        PopUtils.showSavePop(mContext, R.string.mesh_add_node_tip);
        presenter.addNova(mxpManageList);
    }

    @Override
    public void showAddSuccess() {
        // The command was accepted; the node's state is polled after 4 seconds.
        delayQuerryNodeResult();
    }

    @Override
    public void showAddFailed() {
        isAdding = false;
        PopUtils.changeFailurePop(R.string.common_joined_failed);
    }

    @Override
    public void showRealAdd() {
        // Marks the start of the join wait that checkAddStatus measures.
        PopUtils.changeSuccessPop(false, R.string.mesh_add_node_pop_connecting_android);
        ischeckNewStatus = true;
        addStartTime = System.currentTimeMillis();
    }

    private boolean isAdding = false;
    private boolean ischeckNewStatus = false;
    private long addStartTime;

    /**
     * 检查新节点的添加状态，超过40秒未上线则结束等待
     *
     * @param mxpInfo
     */
    public void checkAddStatus(Node.MxpInfo mxpInfo) {
        // Status 1 ends the wait with a success popup. Otherwise the wait ends quietly once more
        // than 40,000 ms have passed since showRealAdd. If showRealAdd never ran, addStartTime is
        // 0 and the first such call ends the wait.
        if (mxpInfo != null && mxpInfo.getStatus() == 1) {
            PopUtils.hideSavePop(true, R.string.common_connect_successfully);
            newMxpInfo = null;
            isAdding = false;
            ischeckNewStatus = false;
        } else if (System.currentTimeMillis() - addStartTime > 4*10*1000) {
            PopUtils.hideSavePop();
            newMxpInfo = null;
            isAdding = false;
            ischeckNewStatus = false;
        }
    }

    @Override
    public void showRealFailed(int status) {
        // Every failure adds 1 and status 0x1001 adds 3. At 15 the add is reported as failed, for
        // example after five 0x1001 replies or fifteen other ones; below that the result is
        // queried again in 4 s.
        addNum++;
        if (status == 0x1001) {
            addNum+=2;
        }
        if (addNum >= 15) {
            isAdding = false;
            PopUtils.hideSavePop(false, R.string.common_joined_failed);
        } else {
            delayQuerryNodeResult();
        }
    }

    private void delayQuerryNodeResult() {
        // Queries after 4 s only if newMxpInfo is still set, so clearing it stops the polling
        // chain.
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
    public void handelWanTrouble(TROUBLETYPE troubletype, int errcode, int detail) {
        // WAN state is ignored while the page is hidden or detached.
        if (getActivity() == null || getActivity().isFinishing() || !getUserVisibleHint())
            return;
        // CONNECTING starts the connecting timer only once. A no-response report within 30,000 ms
        // of that start is shown as still connecting: connecting at 0 s and no response at 10 s
        // keeps the connecting banner, while at 31 s the error shows. Any other state resets the
        // timer.
        if (troubletype == TROUBLETYPE.CONNECTING) {
            if (connectingTime == 0) {
                connectingTime = System.currentTimeMillis();
            }
        } else if (troubletype == TROUBLETYPE.DHCP_NO_RESPONCE || troubletype == TROUBLETYPE.SERVER_NO_RESPONCE) {
            if (connectingTime == 0 || System.currentTimeMillis() - connectingTime >= 3 * 10000) {
                connectingTime = 0;
            } else {
                troubletype = TROUBLETYPE.CONNECTING;
            }
        } else {
            connectingTime = 0;
        }
        // The third setTroubleView argument is the troubleshooting mode passed to
        // TroubleShootingActivity; -1 means no guided next step. CLOUD_OFFLINE has no case and
        // falls to the default, which hides the banner.
        switch (troubletype) {
            case NO_ERROR:
            default:
                if (meshPageTroubleLayout != null) {
                    meshPageTroubleLayout.setVisibility(View.GONE);
                }
                mApp.setConnectNet(true);
                break;
            case SERVER_NO_RESPONCE:
                setTroubleView(View.VISIBLE, R.string.em_main_wan_bar_server_no_response, 1, errcode, detail);
                break;
            case DHCP_NO_RESPONCE:
                setTroubleView(View.VISIBLE, R.string.em_main_wan_bar_server_no_response, 6, errcode, detail);
                break;
            case CONNECTING:
                delayConnecting(troubletype);
                break;
            case NET_FAULT:
                setTroubleView(View.VISIBLE, R.string.em_main_wan_bar_net_fault, -1, errcode, detail);
                break;
            case VALIDATION_FAILS:
                setTroubleView(View.VISIBLE, R.string.em_main_wan_bar_pppoe_valid_fail, 2, errcode, detail);
                break;
            case NO_WAN:
                setTroubleView(View.VISIBLE, R.string.em_main_wan_bar_no_wan, 0, errcode, detail);
                break;
            case PHONE_NET_FAULT:
                setTroubleView(View.VISIBLE, R.string.em_main_wan_bar_net_fault, -1, errcode, detail);
                break;
            case NO_REMOTE_RESPONSE:
                setTroubleView(View.VISIBLE, R.string.em_main_wan_bar_connect_error, -1, errcode, detail);
                break;
            case BRIDGE_TROUBLE:
                setTroubleView(View.VISIBLE, R.string.em_main_wan_bar_connect_error, 5, errcode, detail);
                break;

        }
    }


    private void setTroubleView(int visibility, int tips, int type, int errcode, int detail) {
        if (meshPageTroubleLayout != null) {
            // Applies the diagnosis style first; the error text set below then replaces its title.
            setConnectedStatus(true);
            meshPageTroubleLayout.setVisibility(visibility);
            meshPageErrorInfo.setVisibility(visibility);
            meshPageErrorInfo.setFocusable(true);
            meshPageErrorInfo.requestFocus();
            // The next arrow is hidden, and taps do nothing, when there is no troubleshooting
            // mode.
            meshPageTroubleNext.setVisibility(type == -1 ? View.GONE : View.VISIBLE);
            meshPageErrorInfo.setText(tips);
            View.OnClickListener listener = v -> {
                if (type != -1) {
                    Intent intent = new Intent(getActivity(), TroubleShootingActivity.class);
                    intent.putExtra("key_trouble_mode", type);
                    startActivity(intent);
                }
            };
            meshPageTroubleLayout.setOnClickListener(listener);
            // Marks the network as down in the application; only the NO_ERROR and default branch
            // sets it back to true.
            mApp.setConnectNet(false);
        }
    }

    private void showConnecting(TROUBLETYPE troubletype) {
        // A reset timer (0) means connecting ended elsewhere, so the 300 ms loop stops here.
        if (connectingTime <= 0) return;
        // After 30 s of connecting, the no-response banner is shown. Every path that reaches here
        // passes CONNECTING, so the mode resolves to 6; until then the connecting style stays and
        // the check repeats.
        if (System.currentTimeMillis() - connectingTime > 3 * 10000) {
            setTroubleView(View.VISIBLE, R.string.router_help_no_response, troubletype == TROUBLETYPE.SERVER_NO_RESPONCE ? 1 : 6, 0, 0);
        } else {
            setConnectedStatus(false);
            delayConnecting(troubletype);
        }
    }

    private void refreshTroubleTipsView() {
        meshPageTroubleNext.setGravity(Gravity.LEFT);
        meshPageTroubleLayout.setBackgroundColor(0xFFFEF1E3);
    }

    /**
     * The running 300 ms connecting timer, kept so a new delayConnecting can cancel it and only
     * one loop runs at a time.
     */
    Subscriber mConnectingSubscriber;

    private void setConnectedStatus(boolean connected) {

        meshPageTroubleLayout.setVisibility(View.VISIBLE);
        // Connected style: diagnosis title, icon, next arrow, and an enabled, tappable banner.
        // Connecting style: centred text with no icon or arrow, and the banner disabled so taps
        // are ignored.
        if (connected) {
            meshPageErrorInfo.setText(R.string.em_main_wan_diagnosis_title);
            meshPageErrorInfo.setGravity(Gravity.LEFT);
            meshPageErrorInfo.setTextColor(getResources().getColor(R.color.em_item_label_333_color));
            meshPageErrorImg.setVisibility(View.VISIBLE);
            meshPageTroubleNext.setVisibility(View.VISIBLE);
            meshPageTroubleLayout.setEnabled(true);
            meshPageTroubleLayout.setBackgroundColor(0xFFFEF1E3);
        } else {
            meshPageTroubleNext.setVisibility(View.GONE);
            meshPageErrorImg.setVisibility(View.GONE);
            meshPageErrorInfo.setGravity(Gravity.CENTER);
            meshPageErrorInfo.setTextColor(getResources().getColor(R.color.em_txt_connecting));
            meshPageErrorInfo.setText(R.string.em_main_wan_internet_wan_connecting);
            meshPageTroubleLayout.setBackgroundColor(0xFFE7FDEB);
            meshPageTroubleLayout.setEnabled(false);
        }
    }

    private void delayConnecting(final TROUBLETYPE troubletype) {
        // Cancels the previous timer before starting one, so repeated CONNECTING reports do not
        // stack loops.
        if (mConnectingSubscriber != null && !mConnectingSubscriber.isUnsubscribed()) {
            mConnectingSubscriber.unsubscribe();
        }
        setConnectedStatus(false);
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Stored in onStart, before any emission, so the timer can be cancelled
                        // even before it fires.
                        mConnectingSubscriber = this;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showConnecting(troubletype);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Start time of the current connecting period in milliseconds; 0 means none is running.
     */
    long connectingTime;

    {

        connectingTime = 0;
    }

    /**
     * WAN states reported by the presenter to handelWanTrouble.
     */
    public enum TROUBLETYPE {
        NO_REMOTE_RESPONSE,
        VALIDATION_FAILS,
        NO_WAN,
        NET_FAULT,
        PHONE_NET_FAULT,
        SERVER_NO_RESPONCE,
        DHCP_NO_RESPONCE,
        CONNECTING,
        CLOUD_OFFLINE,
        NO_ERROR,
        BRIDGE_TROUBLE,
    }


    @Override
    public void setDevNum(int num) {
        // Stored so onResume can redraw the count after a view rebuild.
        devNum = num;
        if (meshPageDevNum != null) {
            meshPageDevNum.setText(getString(R.string.em_home_main_dev_num, num));
        }
    }

    @Override
    public void setNodeConnectNum(List<MeshNodeNumBean> beanList) {
        // Redraws with the current meshNodeList, which is null when neither the cache nor live
        // data has filled it yet.
        meshNodeBeanList = beanList;
        meshTopologicalNotes.setMeshNodeList(meshNodeList, beanList);
    }

    @Override
    public void setWanSpeed(int mode, int up, int down) {
        if (meshPageUpRoate == null || meshPageDownRoate == null) return;
        // In bridge mode the rate views become INVISIBLE rather than GONE, so the layout keeps
        // their space.
        if (mApp.isBridge()) {
            mUpRateLayout.setVisibility(View.INVISIBLE);
            mDownRateLayout.setVisibility(View.INVISIBLE);
        }else {
            mUpRateLayout.setVisibility(View.VISIBLE);
            mDownRateLayout.setVisibility(View.VISIBLE);
        }
        // Only the number part of the formatted Mbps array is shown; the unit views are left as
        // they are.
        String[] str = EMUtils.formatSpeedByteToMbpsArr(up);
        meshPageUpRoate.setText(str[0]);
        str = EMUtils.formatSpeedByteToMbpsArr(down);
        meshPageDownRoate.setText(str[0]);
    }

    @Override
    public void retryConnectOtherRouter() {
        if (presenter != null) {
            presenter.autoConnectRouter();
        }
    }

    /**
     * 展示路由离线
     */
    @Override
    public void showRouterOffline() {
        if (getActivity() != null) {
            // Runs the shared offline-tips click handler with a null view.
            NetWorkUtils.getInstence().getOfflineTips().onClick(null);
        }
    }

    @Override
    public void goToOldMain(RouterData routerData) {
        if (getActivity() != null) {
            ((EasyMeshMainActivity) getActivity()).goToOldMain(routerData);
        }
    }

    @Override
    public void showNotSupportDialog() {
        // Built once, with the support text or its default, then shown after 500 ms on each call.
        if (mNotSupport == null) {
            View notSupport = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_not_found_nova, null, false);
            TextView tvTip = (TextView) notSupport.findViewById(R.id.tv_dialog_type);
            if (type.equals("")) {
                tvTip.setText(mContext.getString(R.string.support_type));
            } else {
                tvTip.setText(type);
            }
            mNotSupport = DialogPlus.newDialog(mContext)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(notSupport))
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
                            }
                        }
                    })
                    .create();
        }
        dialogplusDelayShow(mNotSupport);
    }

    @Override
    public void showFoundNewNova(Protocal0100Parser protocal0100Parser, String ssid) {
//        局域网下发现了其它路由
        View found_new_nova = getActivity().getLayoutInflater().inflate(R.layout.ms_dialog_found_new_nova, null, false);
        bt_dialog_control_now = (Button) found_new_nova.findViewById(R.id.btn_dialog_comfire);
        tv_dialog_router_name = (TextView) found_new_nova.findViewById(R.id.tv_dialog_nova_name);

        mFountNova = DialogPlus.newDialog(mContext)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(found_new_nova))
                .setOnDismissListener(dialog -> {
                    MainPresenterUtils.getInstence().addLocalRouter(protocal0100Parser.sn);
                })
                .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iv_dialog_cancle:
                                dialog.dismiss();
                                break;
                            // Switches to local-link management, stores the SN, mesh id and SSID
                            // under the login preferences, then routes by device kind: EasyMesh is
                            // saved as managed, other mesh devices go to the activity's
                            // connectedRouter, Go devices open the G0 main page, and anything else
                            // opens the old main page.
                            case R.id.btn_dialog_comfire: //局域网连接
                                dialog.dismiss();
                                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                                SharedPreferencesUtils.saveSharedPrefrences("login", "sn", protocal0100Parser.sn);
                                SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", protocal0100Parser.mesh_id);
                                SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
                                //判断是不是Mesh
                                if (EMUtils.isEasyMesh(protocal0100Parser)) {
                                    EMUtils.saveManagerEasyMesh(ssid, protocal0100Parser.sn, protocal0100Parser.mesh_id);
                                } else if (Utils.isMeshDevices(protocal0100Parser)) {
                                    ((EMMainFragmentPresenter.FragmentListener) getActivity()).connectedRouter();
                                } else if (Utils.isGoDevice(protocal0100Parser)) {
                                    goToG0Main(null);
                                } else {
                                    goToOldMain(null);
                                }
                                break;
                        }
                    }
                })
                .create();
        tv_dialog_router_name.setText(ssid);
        // A router whose guide_done is 0 gets the start-setup label instead of manage-now.
        if (protocal0100Parser.guide_done == 0) {
            bt_dialog_control_now.setText(R.string.mesh_guide_start);
        } else {
            bt_dialog_control_now.setText(R.string.cloud_list_local_manage_now);
        }
        dialogplusDelayShow(mFountNova);
    }

    @Override
    public void goToG0Main(RouterData data) {
        if (getActivity() != null) {
            ((EasyMeshMainActivity) getActivity()).goToG0Main(data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9002 carries a Google sign-in result. Other codes go to the Facebook
        // callback manager, which exists only after facebookLogin has run.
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
        // On success, the account id, display name and photo URL go to the presenter's cloud login
        // with the loader showing. A null photo URL is passed as the string "null" by
        // String.valueOf.
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully, show authenticated UI.
            account.zac();
            account.getGrantedScopes();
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
            showLoadingDialog();
            presenter.cloudLogin("google", jsonObject, account.getDisplayName(), String.valueOf(account.getPhotoUrl()));
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            LogUtil.e("signInLog", "signInResult:failed code=" + e.getStatusCode());
            ((EasyMeshMainActivity) getActivity()).signOut();
            // On failure the status code is logged and the host activity signs the account out.
            e.printStackTrace();
        }
    }

    //facebookSDK登录和回调
    private void facebookLogin() {
        // The callback is registered once, when the manager is first created; later calls only
        // start a new login.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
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
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));

    }

    public void getFacebookInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                        // Only id and name are forwarded as userID and nickname; optString yields
                        // an empty string when a field is missing.
                        String facebookId = jsonObject.optString("id");
                        String username = jsonObject.optString("name");
                        JSONObject params = new JSONObject();
                        try {
                            params.put("userID", facebookId);
                            params.put("nickname", username);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        presenter.facebookLogin(params);
                    }
                });
        Bundle parameters = new Bundle();
        // The requested fields decide what the Graph response contains, although only id and name
        // are used above.
        parameters.putString("fields", "id,name,link,email,first_name,last_name,gender");
        request.setParameters(parameters);
        request.executeAsync();
    }
}

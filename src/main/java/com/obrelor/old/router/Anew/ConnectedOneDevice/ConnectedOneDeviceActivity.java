/*
 * Shows one connected client device: a speed panel on top and, below it, either an info panel or
 * an action-list panel, picked by the device's access type. onCreate first resolves the device's
 * MAC and SN from the cached fields, the push data held by NetWorkUtils, or the intent extras.
 * When that SN matches the SN saved at login and the router model is EasyMesh, it hands off to
 * EasyMeshMainActivity. Otherwise, with push data it checks for a user name, loads the router's
 * base info if needed, then checks the cloud login and tries a local match before falling back to
 * the cloud router list and a cloud bind. The panels are added only after one of these routes
 * succeeds, and every failure leaves through onBackPressed, which clears the push data.
 */
package com.obrelor.old.router.Anew.ConnectedOneDevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.ConnectedOneDeviceInfo.ConnectedOneDeviceInfoFragment;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.login.splash.FullscreenActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.DevicesICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectedOneDeviceActivity extends BaseActivity<ConnectedOneDeviceSpeedPresente> {
    ConnectedOneDeviceSpeedFragment   speedFragment;
    ConnectedOneDeviceInfoFragment connectedOneDeviceInfoFragment;

    /**
     * Empty means "not resolved yet" to getMac and getSN, which fill these on first use. getSN
     * also overwrites mac.
     */
    String mac = "";
    String sn = "";
    /**
     * Set from the "ip" extra only on the non-redirect path of onCreate; getIP turns a missing
     * value into "".
     */
    String ip = "";
    /**
     * When true, autoBindRoute runs even without push data. After a local match or cloud bind the
     * panels are not added, and back goes to the EasyMesh screen if the base info has an SN.
     */
    boolean isMX15Notice = false;//是否是MX15的推送跳转过来

    /**
     * The activity builds no presenter of its own; initFragment and setBottomViewFragment create
     * one per panel fragment.
     */
    @Override
    protected void initPresenter() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_connect_one_device);
        LogUtil.i("ConnectedOneDeviceActivity","onCreate");
        if (savedInstanceState==null){
            LogUtil.i("ConnectedOneDeviceActivity","savedInstanceState= null");
        }else {
            // On recreation, every fragment the manager restored is removed in one transaction, so
            // the panels are added again by initFragment with presenters built here.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            List<Fragment> allFragments  = getSupportFragmentManager().getFragments();
            for (Fragment fragment: allFragments){
                transaction.remove(fragment);
            }
            transaction.commit();
            LogUtil.i("ConnectedOneDeviceActivity","savedInstanceState" + savedInstanceState.get("mac"));
        }
        // getSN and getMac cache into the fields. getMac also starts the launch screen (FullscreenActivity) and finishes
        // when no MAC is found anywhere.
        String snn = getSN();
        String ma = getMac();
        LogUtil.d("aaaaaaaaaaaaa",snn+"--"+ma+EMUtils.isEasyMesh(NetWorkUtils.getInstence().getBaseInfo().model));
        String SN = SharedPreferencesUtils.getSharedPrefrences("login","sn");
        // && binds tighter than ||, so this is true when both SN and MAC are empty, or whenever
        // the model's EasyMesh type is "Mesh15XP", whatever the IDs.
        if (TextUtils.isEmpty(snn) && TextUtils.isEmpty(ma)|| EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model,"").equals("Mesh15XP")){
            isMX15Notice = true;
        }
        // Hand-off needs all of these: no "imageKey" extra, a non-empty SN equal to the one saved
        // under "login", base info present, and an EasyMesh model.
        if(getIntent().getStringExtra("imageKey") == null && !TextUtils.isEmpty(snn) && snn.equals(SN) &&NetWorkUtils.getInstence().getBaseInfo()!=null && EMUtils.isEasyMesh(NetWorkUtils.getInstence().getBaseInfo().model)){
            // finishAndRemoveTask exists only from API 21, so older devices rely on the plain
            // finish below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            }
            LogUtil.d("aaaaaaaaaaaaa","~~~");
            Intent intent = new Intent(mContext,EasyMeshMainActivity.class);
            intent.putExtra("PAGE", 0);
            intent.putExtra("mac",ma);
            intent.putExtra("sn",snn);
            finish();
            startActivity(intent);
        }else {
            // The spinner stays up until the info panel is added in setBottomViewFragment, or
            // until the login-dialog listener below hides it.
            showLoadingDialog();
            //弹框掩盖转圈圈
            CustomDialogPlus.setShowLoginDialogListener(s -> hideLoadingDialog());
            // Push-data path: without a user name it leaves at once. The return also skips reading
            // the ip extra.
            if (NetWorkUtils.getInstence().getAliyunPushDate() != null ) {
                // 未登录跳进主页
                if (TextUtils.isEmpty(NetWorkUtils.getInstence().getUserName())){
                    if (EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model,"").equals("Mesh15XP")){
                        LogUtil.d("aaaaaaaaaaaaa","-*-*-*-");
                        Intent intent = new Intent(mContext,EasyMeshMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("PAGE", 0);
                        startActivity(intent);
                    }else {
                        // Relaunches the app's launcher entry. Only this branch clears the push
                        // data; the Mesh15XP branch above leaves it set.
                        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        NetWorkUtils.getInstence().setAliyunPushDate(null);
                        startActivity(intent);
                    }
                    return;
                    // 已登录
                }else {
                    initPushInit();
                }

            } else {
                // Without push data, an MX15 notice still has to bind the router, while a normal
                // entry goes straight to the panels.
                if (isMX15Notice){
                    LogUtil.d(TAG,"PushInit 1");
                    autoBindRoute();
                }else {
                    LogUtil.d(TAG,"Fragment_Enter 1");
                    initFragment();
                }

            }

            ip = getIntent().getStringExtra("ip");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * autoBindRoute compares against the base-info SN, so an empty one is fetched and stored in
     * NetWorkUtils first. If the fetch fails, a no-network toast is shown and onBackPressed leaves
     * the screen.
     */
    private void initPushInit() {
        if (TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().sn)) {
            mRequestService.getSysBaisicInfo(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal0100Parser bashicInfo = (Protocal0100Parser) baseResult;
                    NetWorkUtils.getInstence().setBaseInfo(bashicInfo);
                    LogUtil.d(TAG,"bind 1");
                    autoBindRoute();

                }

                @Override
                public void onFailure(int error) {
                    CustomToast.ShowCustomToast(R.string.error_no_network_tip);
                    onBackPressed();
                }
            });
        } else {
            LogUtil.d(TAG,"bind 2");
            autoBindRoute();
        }
    }

    /**
     * Needs a cloud login. It first tries the router the app already knows, then the locally
     * reachable one, then the cloud list (switchPushRouter). Without a login it shows a toast,
     * unregisters push for the user saved under "log_out" (clearing that name on success) and
     * clears the push data, with no navigation.
     */
    private void autoBindRoute() {
        if (Utils.isLoginCloudAccount() ){
            LogUtil.v("cloudRouterList","cloudRouterList1");
            // Fast path: the pushed SN is the current router's SN and this is not an MX15 notice,
            // so the existing link is kept.
            if(getSN().equals(NetWorkUtils.getInstence().getBaseInfo().sn) && !isMX15Notice) {
                LogUtil.d(TAG,"Fragment Enter 2");
                initFragment();
            } else {
                // Asks the locally reachable router for its identity. A matching SN switches to
                // LOCAL_LINK; a different SN or a failed request falls back to the cloud lookup.
                mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        Protocal0100Parser bashicInfo = (Protocal0100Parser) baseResult;
                    if (getSN().equals(bashicInfo.sn)) {
                            NetWorkUtils.getInstence().setmLinkType(Constants.LinkType.LOCAL_LINK);
                            if (!isMX15Notice){
                                LogUtil.d(TAG,"Fragment Enter 3");
                                initFragment();
                            }
                        } else {
                            LogUtil.d(TAG,"Switch 1");
                            switchPushRouter();
                        }
                    }

                    @Override
                    public void onFailure(int error) {
                        LogUtil.d(TAG,"Switch 2");
                        switchPushRouter();

                    }
                });
            }
        } else {
            CustomToast.ShowCustomToast(R.string.cloud_account_not_login_tip);
            String user = SharedPreferencesUtils.getSharedPrefrences("log_out","username");
            LogUtil.d(TAG,"username "+" "+ user);
            if (!TextUtils.isEmpty(user)) {
                mRequestService.pushUnRegister(AuthAssignServerManager.AuthMode.VERSION_AUTH, SharedPreferencesUtils.getSharedPrefrences("log_out", "username"), NetWorkUtils.getInstence().getPushToken(), "android",
                        Utils.getLanguageAndLocation(), new ICompletionListener() {
                            @Override
                            public void onSuccess(BaseResult baseResult) {
                                LogUtil.e("wuwuwu","解绑成功");
                                SharedPreferencesUtils.saveSharedPrefrences("log_out","username","");

                            }

                            @Override
                            public void onFailure(int error) {
                                LogUtil.e("呵呵哒","反注册失败");
                            }
                        });
            }
            NetWorkUtils.getInstence().setAliyunPushDate(null);
        }
    }

    /**
     * Resets the assign-server socket, requests the account's router list, and looks for the
     * pushed SN in it. An online entry with an address gets bound, an offline entry ends with a
     * bind-failed toast, and no match ends with an unbind toast.
     */
    private void switchPushRouter() {
        SocketManagerAssignServer.getInstance().resetSocket();
        List<CmdRouterListAResult.DevInfo> devs = new ArrayList<>();
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, devs.toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                CmdRouterListAResult history = (CmdRouterListAResult) baseResult;

                List<CmdRouterListAResult.DevInfo> devs = history.devs;
                LogUtil.d(TAG,"history.devs  "+ devs );
                // Walks sn_count entries and stops at the first decision. Example: three entries
                // and the pushed SN absent, so the branch for i == 2 (size - 1) shows the unbind
                // toast and goes back. A matching entry that is online but has no address also
                // falls through to that last-index check.
                for (int i = 0; i < history.sn_count; i++) {

                    if (devs.get(i).sn.equals(getSN()) && devs.get(i).state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE && devs.get(i).addr != null) {
                        LogUtil.e("sn", devs.get(i).sn + "");
                        LogUtil.e("state", devs.get(i).state + "");
                        // Points the devices server at the router's cloud address (IPv4 and IPv6)
                        // and port before bindDevice resets that socket and binds.
                        SocketManagerDevicesServer.getInstance().setCloudHost(devs.get(i).addr.ip, devs.get(i).addr.ipv6);
                        SocketManagerDevicesServer.getInstance().setCloudPort(devs.get(i).addr.port);
                        bindDevice(getSN());
                        break;
                    } else if (devs.get(i).sn.equals(getSN()) && devs.get(i).state == CmdRouterListAResult.DevInfo.OnlineState.OFFLINE) {
                        CustomToast.ShowCustomToast(R.string.router_bind_failed_tip_android);
                        onBackPressed();
                        break;
                    } else if (i == history.devs.size() - 1) {
                        LogUtil.d(TAG,"unbind 1");
                        CustomToast.ShowCustomToast(R.string.router_dev_unbind_tip_android);

                        SocketManagerDevicesServer.getInstance().resetSocket();
                        SocketManagerAssignServer.getInstance().resetSocket();


                        ConnectedOneDeviceActivity.this.onBackPressed();
                    }

                }
                // With an empty list the loop's last-index branch can never fire, so the unbind
                // case is handled here.
                if (history.devs.size() == 0) {
                    LogUtil.d(TAG,"unbind 2");
                    CustomToast.ShowCustomToast(R.string.router_dev_unbind_tip_android);

                    SocketManagerDevicesServer.getInstance().resetSocket();
                    SocketManagerAssignServer.getInstance().resetSocket();

                    ConnectedOneDeviceActivity.this.onBackPressed();
                }

            }

            @Override
            public void onFailure(int errCode) {

                // If handleRespCode returns false, codes 9004 and 9018 open the other-login
                // dialog; otherwise handleErrorCode runs. Either way a toast is picked by
                // comparing with the ERR_ROUTER_CONN_FAILED ordinal, and the screen is left.
                if (!ErrorHandle.handleRespCode((Activity) mContext, errCode)) {
                    if (errCode == 9004 || errCode == 9018){
                        LogUtil.d(TAG,"other 1");
                        com.obrelor.router.network.net.CustomDialogPlus.showOtherLoginDialog(mContext);
                }
                } else {
                    ErrorHandle.handleErrorCode(errCode);
                }
                if (errCode == Constants.ResponseCode.ERR_ROUTER_CONN_FAILED.ordinal()) {
                    CustomToast.ShowCustomToast(R.string.router_bind_failed_tip_android);
                } else {
                    CustomToast.ShowCustomToast(R.string.cloud_list_connect_router_failed_retry);
                }
                ConnectedOneDeviceActivity.this.onBackPressed();

            }
        });
    }

    /**
     * Records sn as the router ID and resets the devices-server socket so the bind request uses
     * the host and port just set, then binds through the cloud.
     */
    private void bindDevice(final String sn) {

        NetWorkUtils.getInstence().setRouterId(sn);

        SocketManagerDevicesServer.getInstance().resetSocket();
        mRequestService.cloudBindRouteQ(sn, new DevicesICompletionListener() {


            @Override
            public void onSuccess(BaseResult baseResult) {
                // The reply can arrive after the user has left, so nothing is added to a finishing
                // activity.
                if (ConnectedOneDeviceActivity.this.isFinishing()) {
                    return;
                }
                if (!isMX15Notice){
                    LogUtil.d(TAG,"Fragment Enter 4");
                    initFragment();
                }

                NetWorkUtils.getInstence().setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);


                // If the bound router is not the one whose base info is cached, that info is
                // refreshed in the background; a failed refresh is ignored.
                if (!sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn)) {
                    mRequestService.getSysBaisicInfo(new ICompletionListener() {
                        @Override
                        public void onSuccess(BaseResult baseResult) {
                            NetWorkUtils.getInstence().setBaseInfo((Protocal0100Parser) baseResult);
                        }

                        @Override
                        public void onFailure(int error) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(int param) {

                // Same error handling as the cloud-list failure in switchPushRouter: a dialog or
                // handler first, then a toast, then leave.
                if (!ErrorHandle.handleRespCode((Activity) mContext, param)) {
                    if (param == 9004 || param == 9018){
                        LogUtil.d(TAG,"other 2");
                        com.obrelor.router.network.net.CustomDialogPlus.showOtherLoginDialog(mContext);
                }
                } else {
                    ErrorHandle.handleErrorCode(param);
                }
                if (param == Constants.ResponseCode.ERR_ROUTER_CONN_FAILED.ordinal()) {
                    CustomToast.ShowCustomToast(R.string.router_bind_failed_tip_android);
                } else {
                    CustomToast.ShowCustomToast(R.string.cloud_list_connect_router_failed_retry);
                }

                ConnectedOneDeviceActivity.this.onBackPressed();
            }
        });

    }

    ConnectedOneDeviceActionListFragment actionListFragment;

    /**
     * Adds the speed panel only while this activity is on top of ActivityStackManager's stack. It
     * then chooses the bottom panel: an "access" extra of -100 (absent) means the online host list
     * is asked for the entry whose MAC matches.
     */
    private void initFragment() {

        Activity activity = ActivityStackManager.getTheLastActvity();
        if (activity  instanceof ConnectedOneDeviceActivity){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            speedFragment = new ConnectedOneDeviceSpeedFragment();
            new ConnectedOneDeviceSpeedPresente(speedFragment,getMac());
            // commitAllowingStateLoss lets this run from asynchronous callbacks even after the
            // activity state has been saved.
            fragmentTransaction.add(R.id.id_connect_one_device_up_contain, speedFragment, "up").commitAllowingStateLoss();
        }

        int acessType = getIntent().getIntExtra("access", -100);
        if (acessType == -100) {
            LogUtil.d(TAG,"---999---");
            mRequestService.getOlHosts(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal1000Parser olHosts = (Protocal1000Parser) baseResult;
                    // Example: hosts [A, B]. If B's MAC matches, B's access_type is used; if none
                    // matches, reaching index 1 (the last) picks 10. An empty list or a failed
                    // request also picks 10.
                    for (OlHostDev o : olHosts.olHostDevArray) {
                        if (o.getMac().equals(getMac())) {
                            setBottomViewFragment(o.access_type);
                            break;
                        }
                        if ( olHosts.olHostDevArray.indexOf(o) == olHosts.olHostDevArray.size() - 1) {
                            setBottomViewFragment(10);
                        }

                    }
                    if (olHosts.olHostDevArray.size() == 0) {
                        setBottomViewFragment(10);
                    }

                }

                @Override
                public void onFailure(int error) {
                    setBottomViewFragment(10);
                }
            });
        } else {
            setBottomViewFragment(acessType);
        }
    }

    /**
     * Does nothing once finishing or when another activity is on top. Types 12 and 13 get the info
     * panel, and all other types (such as the fallback 10) get the action list. Each panel is
     * added at most once, keyed by its tag.
     */
    public void setBottomViewFragment(int access_type) {
        if (isFinishing()){
            return;
        }

        Activity theLastActvity = ActivityStackManager.getTheLastActvity();
        if (theLastActvity instanceof ConnectedOneDeviceActivity){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (access_type == 12 || access_type == 13) {
                //判断fraggment是否已经存在，存在不进行处理直接结束，不在则add
                if (getSupportFragmentManager().findFragmentByTag("downInfo") == null) {
                    connectedOneDeviceInfoFragment = new ConnectedOneDeviceInfoFragment();
                    fragmentTransaction.add(R.id.id_connect_one_device_bottom_contain,connectedOneDeviceInfoFragment,"downInfo").commitAllowingStateLoss();
                    LogUtil.i("Kami","-----------------> setBottomViewFragment hide");
                    // Only the info branch hides the loading dialog here.
                    hideLoadingDialog();

                }
       //不是时显示暂停黑名单fraggment
            } else {
                LogUtil.i("Kami","-----------------> setBottomViewFragment");
                if (!isFinishing() && getSupportFragmentManager().findFragmentByTag("downActionList") == null) {
                    actionListFragment = new ConnectedOneDeviceActionListFragment();
                    new ConnectedOneDeviceActionListPresente(actionListFragment, getMac());
                    fragmentTransaction.add(R.id.id_connect_one_device_bottom_contain, actionListFragment, "downActionList").commitAllowingStateLoss();
                }
            }
        }
    }

    protected String getIP() {
        return this.ip == null ? "" : this.ip;
    }

    /**
     * Order: cached field, then push data (which also fills sn), then the "mac" extra. A missing
     * extra still returns null after starting the launch screen.
     */
    protected String getMac() {
        if (!TextUtils.isEmpty(mac)){
            return mac;
        }

       if (NetWorkUtils.getInstence().getAliyunPushDate()!=null){
            mac = NetWorkUtils.getInstence().getAliyunPushDate().getMac();
            sn = NetWorkUtils.getInstence().getAliyunPushDate().getSn();
            LogUtil.v("macfrom","aliyun= "+mac);
            return mac;
        }
        mac = getIntent().getStringExtra("mac");
        LogUtil.v("macfrom","intent= "+mac);
        if (mac == null) {
            startActivity(new Intent(this, FullscreenActivity.class));
            finish();
        }
        return mac;

    }

    /**
     * Order: cached sn, then push data (which sets both mac and sn), then the base-info SN. It
     * also overwrites mac with the "mac" extra first. Example: no push data and extra "X" give mac
     * "X" and the router's own SN.
     */
    protected String getSN() {
        if (!TextUtils.isEmpty(sn)){
            return sn;
        }
        mac = getIntent().getStringExtra("mac");
        if (NetWorkUtils.getInstence().getAliyunPushDate()!=null){
            mac = NetWorkUtils.getInstence().getAliyunPushDate().getMac();
            sn = NetWorkUtils.getInstence().getAliyunPushDate().getSn();

        }
        if (TextUtils.isEmpty(sn)){
            sn = NetWorkUtils.getInstence().getBaseInfo().sn;
            LogUtil.d(TAG,"mApp sn "+sn);
        }
        return sn;
    }


    /**
     * speedFragment is set only by initFragment when this activity was on top, so this can be
     * called only after that has happened.
     */
    protected int getAccessType() {
        return speedFragment.getType();
    }



    /**
     * Never calls super; it always navigates instead and clears the push data. The EasyMesh target
     * is chosen when this is an MX15 notice and the base info has an SN, or when the model type is
     * Mesh15XP; every other case goes to MainActivity with a slide animation. The failure paths
     * above rely on this to leave.
     */
    @Override
    public void onBackPressed() {
        if(isMX15Notice && !TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().sn)|| EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model,"").equals("Mesh15XP")){//返回主界面
            LogUtil.d(TAG,"backing");
            Intent intent = new Intent(mContext,EasyMeshMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("PAGE", 0);
            NetWorkUtils.getInstence().setAliyunPushDate(null);
            startActivity(intent);
        }else {
            NetWorkUtils.getInstence().setAliyunPushDate(null);
            Intent intent = new Intent(mContext,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

/*
 * Lists the routers found on the local network, logs into the one the user taps and opens the
 * matching main screen. A tap on a local router resets the local socket to its address and picks a
 * login path. A plain router reports its password state and logs in as admin with a stored or
 * empty password. A mesh router reports a mesh password state that decides the user name and
 * password, and for some routers it falls back to scanning a QR code. On success, values are
 * stored under the router's serial and toMain runs; a failure shows a toast or another screen.
 */
package com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.LoginRouterActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.Adapter.LocalRouterAdapter;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.QR.IScanModuleCallBack;
import com.obrelor.old.router.Anew.Mesh.QR.QrScan;
import com.obrelor.old.router.Anew.Mesh.RouterManageActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0402Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2400Parser;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalRoutersFragment extends BaseFragment{
    @BindView(R.id.rlv_routers)
    RecyclerView rlvRouters;

    private LocalRouterAdapter mAdapter;

    /**
     * The same list the adapter shows; clicks index into it by position.
     */
    private List<RouterData> routerDatas;

    @Override
    public int getLayoutID() {
        return R.layout.ms_fragment_local_router_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initValues();
    }

    private void initValues() {
        routerDatas = NetWorkUtils.getInstence().getLocalRouters();
        // The cast requires getLocalRouters to return an ArrayList.
        mAdapter = new LocalRouterAdapter((ArrayList<RouterData>) routerDatas,mContext);
        rlvRouters.setLayoutManager(new LinearLayoutManager(mContext));
        rlvRouters.setAdapter(mAdapter);
        initAdapterListener();
    }

    private void initAdapterListener() {
        mAdapter.setItemClick(new LocalRouterAdapter.RecyclerItemClick() {
            @Override
            public void onMyClick(int position,View view) {
                // Guards against a null or empty list before indexing by the clicked position.
                if (routerDatas != null && routerDatas.size() > 0) {
                    switchRouter(routerDatas.get(position));
                }
            }
        });
    }

    public void toMain(RouterData data) {
        // Login callbacks can arrive after the fragment has left its activity, and then nothing
        // happens.
        if (getActivity() == null)
            return;
        SharedPreferencesUtils.saveLastRouter(data);//保存此路由器的数据
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
        // When EMUtils.goToEMMain holds, the host is cast to EasyMeshMainActivity and only its
        // local router list is closed; no new screen starts.
        if (EMUtils.goToEMMain()) {
            ((EasyMeshMainActivity)getActivity()).closeLocalRounters();

        } else if (TextUtils.isEmpty(data.getMesh())) { //非mesh设备登陆
            // An empty mesh value opens MainActivity and any other value opens MeshMainActivity;
            // both get the router as the ROUTER extra.
            Intent intent = new Intent(getActivity(), MainActivity.class);
            //添加activity 的启动模式,防止同一activity重复入栈
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ROUTER", data);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MeshMainActivity.class);
            //添加activity 的启动模式,防止同一activity重复入栈
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ROUTER", data);
            startActivity(intent);
        }
    }

    /**
     * 切换路由器
     */
    public void switchRouter(RouterData rc) {
        // Only local entries are handled; a cloud entry just writes a debug log.
        if (rc.isLocal()) {
            //连接Socket
            SocketManagerLocal.getInstance().resetSocket(rc.getAddr().ip,"ConnectTrouble switchRouter");

            //判断是否是mesh路由器
            if (TextUtils.isEmpty(rc.getMesh())) {
                    initLogin(rc);
            } else {
                //mesh路由器
                if (EMUtils.isEasyMesh(rc.getFirm()) || rc.getMesh().equalsIgnoreCase("easy_mesh_id")){
                    //easymesh id登录
                    initLogin(rc);
                }else {
                    //非静态ID登录
                    initLogin(rc, true);
                }
            }
        } else {
            LogUtil.d("mesh_dev", "can not choose cloud devices");
        }
    }

    /**
     * Asks for the mesh password state and logs in according to parser.sta. isGoQr lets state 3
     * fall back to a QR scan when no stored password is found. switchRouter passes true only for
     * mesh routers that are neither EasyMesh firmware nor carry the easy_mesh_id value.
     */
    public void initLogin(RouterData rc, boolean isGoQr) {
        //验证是否有密码
        mRequestService.requestMeshPwdSta(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                    Protocal2400Parser parser = (Protocal2400Parser) baseResult;
                    // The state is stored on NetWorkUtils before any login starts.
                    NetWorkUtils.getInstence().setPwdIsNone(parser.sta);
                    /*
                     * sta
                     * 0：admin密码没有设置任何密码
                     * 1：admin密码设置的md5值；
                     * 2：admin密码为user_name的md5; 3:admin密码为其他默认密码；
                     * */
                    //sta 是0表示没有密码，直接根据rc传入的sn存到sp中登录
                    switch (parser.sta) {
                        case 0:
                            // The serial is stored under itself, and admin logs in with an empty
                            // password.
                            SharedPreferencesUtils.saveSharedPrefrences("login", rc.getSn(), rc.getSn());
                            loginRoute(rc, parser.sta, "admin", "", false);
                            break;
                        case 1:
                            //登录md5值 admin
                            String pwdLocal = SharedPreferencesUtils.getSharedPrefrences("login", rc.getSn());
                            // Logs in as admin with the value stored under the router's serial.
                            loginRoute(rc, parser.sta, "admin", pwdLocal, false);
                            break;
                        case 2:
                            //admin密码为user_name的md5
                            String userName = NetWorkUtils.getInstence().getUserName();
                            // The MD5 of the app's user name becomes the login name, with an empty
                            // password.
                            loginRoute(rc, parser.sta, Utils.convertToMd5String(userName), "", false);
                            break;
                        case 3:
                            //admin密码为其他默认密码
                            String sn = SharedPreferencesUtils.getSharedPrefrences("login", rc.getSn());
                            //本地没有sn的缓存时改用mesh id对应的缓存
                            if (TextUtils.isEmpty(sn)) {
                                // Example: with nothing stored under the serial and a mesh value
                                // M, the value stored under M is tried. If that is also empty, the
                                // QR scan runs when isGoQr is true; otherwise no login is
                                // attempted.
                                String mesh_id = rc.getMesh();
                                if (TextUtils.isEmpty(rc.getMesh())){
                                    mesh_id = sn;
                                }else {
                                    mesh_id = SharedPreferencesUtils.getSharedPrefrences("login", mesh_id);
                                }
                                if (!TextUtils.isEmpty(mesh_id)){
                                    // Passes isGoQr as true, so a failed login here opens the QR
                                    // scan.
                                    loginRoute(rc, parser.sta, "", mesh_id, true);
                                } else if (isGoQr) {
                                    launchScan(rc, parser.sta);
                                }
                            } else {
                                loginRoute(rc, parser.sta, "", sn, true);
                            }
                            break;
                        default:
                            // Any other state logs in with the MD5 user name and the value stored
                            // under the serial.
                            loginRoute(rc, parser.sta, Utils.convertToMd5String(NetWorkUtils.getInstence().getUserName()),
                                    SharedPreferencesUtils.getSharedPrefrences("login", rc.getSn()), false);
                            break;
                    }
            }

            @Override
            public void onFailure(int responseCode) {
                // Only codes 4097 and 4098 show the connect-failed message; every other code shows
                // the login-failed one.
                if (responseCode == 4098 || responseCode == 4097)
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                else
                    CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
            }
        });
    }

    private void launchScan(RouterData rc, int sta){
        // The decoded QR text supplies the password for a login with isGoQr false, so a failed
        // attempt does not reopen the scanner.
        QrScan.getInstance().launchScan(getActivity(), new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                LogUtil.d(TAG, "dev-test-qr received");
                try {
                    // By default this is everything after the last semicolon, so "A;B;K" gives
                    // "K". For "SN:K;SSID:W" the check below replaces it with the text between the
                    // last "SN:" and the last ";SSID:", which is again "K".
                    String sn = result.substring(result.lastIndexOf(";") + 1);
                    if (result.contains("SN:") && result.contains(";SSID:")) {
                        sn = result.substring(result.lastIndexOf("SN:") + "SN:".length(), result.lastIndexOf(";SSID:"));
                    }

                    loginRoute(rc, sta, "", sn, false);

                } catch (Exception e) {
                    // Any exception, such as an out-of-range substring, ends in this toast.
                    CustomToast.ShowCustomToast("数据格式错误");
                }
            }
        });
    }

    public void loginRoute(RouterData rc, int pwd_sta, String name, String pwd, boolean isGoQr) {
        // Sends the name and password to the mesh login. pwd_sta is used only when a failure hands
        // it on to launchScan.
        mRequestService.requestMeshLoginRouter(name, pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The serial is stored under itself and, for a mesh router, under the mesh value
                // too; state 3 of initLogin reads that mesh entry back as the password.
                SharedPreferencesUtils.saveSharedPrefrences("login", rc.getSn(), rc.getSn());
                if (!TextUtils.isEmpty(rc.getMesh()))
                    SharedPreferencesUtils.saveSharedPrefrences("login", rc.getMesh(), rc.getSn());
                //登录成功表示sn有效，直接跳主界面
                toMain(rc);
            }

            @Override
            public void onFailure(int responseCode) {
                if (responseCode == 4098 || responseCode == 4097)
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                else {
                    if (isGoQr) {
                        launchScan(rc, pwd_sta);
                    } else{
                        CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
                    }
                }
            }
        });
    }

    /**
     * Plain-router path: when is_none is 1 it logs in with an empty password, and otherwise with
     * the value stored under the serial.
     */
    private void initLogin(RouterData rc) {
        //验证是否有密码
        mRequestService.requestPwdSta(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                    Protocal0402Parser parser = (Protocal0402Parser) baseResult;
                    NetWorkUtils.getInstence().setPwdIsNone(parser.is_none);
                    if (parser.is_none == 1) {
                        //无密码,直接登录
                        loginRoute(rc, "");
                    } else {
                        String sn = SharedPreferencesUtils.getSharedPrefrences("login", rc.getSn());
                        loginRoute(rc, sn);
                    }
            }

            @Override
            public void onFailure(int responseCode) {
                // Other failure codes show the login-failed tip.
                if (responseCode == 4098 || responseCode == 4097)
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                else
                    CustomToast.ShowCustomToast(R.string.common_login_fail_tip);

            }
        });
    }

    /**
     * Logs in as admin with token as the password. On success the token is stored under the
     * serial, where initLogin looks next time. A failure other than 4097 or 4098 goes to
     * showNoLoginRouterTips instead of a toast.
     */
    public void loginRoute(RouterData rc, String token) {
        // Logs only whether the token is empty, never the token itself.
        LogUtil.d(TAG, "login pwd is empty = " + TextUtils.isEmpty(token));
        mRequestService.requestLoginRouter("admin", token, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                LogUtil.d(TAG, "登陆成功");
                SharedPreferencesUtils.saveSharedPrefrences("login", rc.getSn(), token);
                toMain(rc);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "登陆失败");
                if (responseCode == 4098 || responseCode == 4097)
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                else
                    showNoLoginRouterTips(rc);
            }
        });
    }

    /**
     * 跳转管理界面
     */
    public void showNoLoginRouterTips(RouterData rc) {
        if (getActivity() == null)
            return;
        // deviceType 3 opens LoginRouterActivity and any other type opens RouterManageActivity,
        // both with the router as the ROUTER extra.
        Intent intent = new Intent(mContext, rc.deviceType == 3 ? LoginRouterActivity.class : RouterManageActivity.class);
        intent.putExtra("ROUTER", rc);
        startActivity(intent);
        // overridePendingTransition is an Activity method, so mContext must be an activity here.
        mContext.overridePendingTransition(R.anim.ms_pop_scale_in, R.anim.ms_activity_stay_static);
    }

}

/*
 * Lists the routers found on the local network, logs into the one the user taps, then opens the
 * matching main screen. A tap calls switchRouter, which resets the local socket to that router's
 * IP and picks a flow. Plain and EasyMesh routers ask requestPwdSta and log in as admin. Other
 * mesh routers ask requestMeshPwdSta and pick credentials by its sta code, possibly falling back
 * to a QR scan. A successful login saves values in the "login" preferences, keyed by serial or
 * mesh id, and toMain picks the destination.
 */
package com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips;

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
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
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

public class LocalRoutersFragment extends BaseFragment {

    @BindView(R.id.rlv_routers)
    RecyclerView rlvRouters;
    private LocalRouterAdapter mAdapter;
    private List<RouterData> routerDatas;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initValues();
    }

    private void initValues() {
        // The cast in the next line needs this list to be an ArrayList. The same reference is kept
        // so that click positions index the adapter's own data.
        routerDatas = NetWorkUtils.getInstence().getLocalRouters();
        mAdapter = new LocalRouterAdapter((ArrayList<RouterData>) routerDatas, mContext);
        rlvRouters.setLayoutManager(new LinearLayoutManager(mContext));
        rlvRouters.setAdapter(mAdapter);
        initAdapterListener();

    }

    private void initAdapterListener() {
        mAdapter.setItemClick(new LocalRouterAdapter.RecyclerItemClick() {
            @Override
            public void onMyClick(int position, View view) {
                // Guards against a null or empty list; the position itself comes from the adapter.
                if (routerDatas != null && routerDatas.size() > 0) {
                    switchRouter(routerDatas.get(position));
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.ms_fragment_local_router_layout;
    }

    /**
     * 跳转到主页
     *
     * @param routerData 被选中的路由器
     */
    public void toMain(RouterData routerData) {
        // Login callbacks arrive asynchronously and the fragment may be detached by then; with no
        // activity nothing can be started or cast.
        if (getActivity() == null) {
            return;
        }
        // Records the chosen router and the local link type before any screen change.
        SharedPreferencesUtils.saveLastRouter(routerData);
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
        // There are three outcomes. EMUtils can send the user to the EasyMesh main screen. Routers
        // without a mesh id open the standard main screen. Mesh routers open nothing new: the host
        // activity, cast to G0MainActivity or MeshMainActivity as Utils.goToMain decides, closes
        // its local-router view.
        if (EMUtils.goToEMMain()) {
            Intent intent = new Intent(getActivity(), EasyMeshMainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in the
            // task and removes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ROUTER", routerData);
            startActivity(intent);
        } else {
            if (TextUtils.isEmpty(routerData.getMesh())) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("ROUTER", routerData);
                startActivity(intent);
            } else {
                if (Utils.goToMain()) {
                    ((G0MainActivity) getActivity()).closeLocalRounters();
                } else {
                    ((MeshMainActivity) getActivity()).closeLocalRounters();
                }
            }
        }
    }


    /**
     * 执行路由器切换
     *
     * @param routerData
     */
    public void switchRouter(RouterData routerData) {
        // Cloud entries are ignored apart from a log line.
        if (routerData.isLocal()) {
            // The password-state and login requests that follow carry no address of their own, so
            // the socket must point at this router first.
            SocketManagerLocal.getInstance().resetSocket(routerData.getAddr().ip, "LocalRoutersFragment switchRouter");
            if (TextUtils.isEmpty(routerData.getMesh())) {
                initLogin(routerData);
            } else {
                // EasyMesh firmware, or the mesh id "easy_mesh_id", takes the plain admin login.
                // Other mesh routers take the mesh flow with the QR fallback enabled.
                if (EMUtils.isEasyMesh(routerData.getFirm())||routerData.getMesh().equalsIgnoreCase("easy_mesh_id")) {
                    initLogin(routerData);
                } else {
                    initLogin(routerData, true);
                }
            }
        } else {
            LogUtil.d("jiang", "can not choose cloud devices");
        }
    }

    /**
     * The mesh login asks the router for its password state, records it, then chooses the user and
     * password by sta. isGoQr matters only for sta 3 when nothing is stored; when false, no login
     * is attempted in that case.
     */
    public void initLogin(RouterData routerData, boolean isGoQr) {

        mRequestService.requestMeshPwdSta(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseData) {
                Protocal2400Parser resultData = (Protocal2400Parser) baseData;
                NetWorkUtils.getInstence().setPwdIsNone(resultData.sta);
                // 按密码状态选择登录账号与密码
                switch (resultData.sta) {
                    case 0://原始密码
                        // sta 0 stores the serial under its own key, then logs in as admin with an
                        // empty password.
                        SharedPreferencesUtils.saveSharedPrefrences("login", routerData.getSn(), routerData.getSn());
                        loginRoute(routerData, resultData.sta, "admin", "", false);
                        break;
                    case 1://新版密码admin
                        String last_pwd_admin = SharedPreferencesUtils.getSharedPrefrences("login", routerData.getSn());
                        loginRoute(routerData, resultData.sta, "admin", last_pwd_admin, false);
                        break;
                    case 2:
                        //先尝试走账号密码
                        String userName = NetWorkUtils.getInstence().getUserName();
                        // sta 2 sends the user name, converted by Utils.convertToMd5String, as the
                        // user, with an empty password.
                        String pwd = Utils.convertToMd5String(userName);
                        loginRoute(routerData, resultData.sta, pwd, "", false);
                        break;
                    case 3:
                        // sta 3 prefers the value stored under the serial and otherwise tries the
                        // one stored under the mesh id. Both logins pass isGoQr true, so a
                        // rejected password leads to a scan. Example: an unseen serial but a known
                        // mesh id logs in with the mesh id's value.
                        String last_pwd_mesh_sn = SharedPreferencesUtils.getSharedPrefrences("login", routerData.getSn());
                        if (TextUtils.isEmpty(last_pwd_mesh_sn)) {//不同SN
                            String last_pwd_mesh = last_pwd_mesh_sn;
                            if (!TextUtils.isEmpty(routerData.getMesh())) {
                                last_pwd_mesh = SharedPreferencesUtils.getSharedPrefrences("login", routerData.getMesh());
                            }

                            if (!TextUtils.isEmpty(last_pwd_mesh)) {//有密码则登陆
                                loginRoute(routerData, resultData.sta, "", last_pwd_mesh, true);
                            } else {//无密码则启动扫码
                                if (isGoQr) {
                                    launchScan(routerData, resultData.sta);
                                }
                            }
                        } else {//同SN
                            loginRoute(routerData, resultData.sta, "", last_pwd_mesh_sn, true);
                        }
                        break;
                    default:
                        // Any other sta pairs the converted user name with the value stored under
                        // the serial.
                        loginRoute(routerData, resultData.sta,
                                Utils.convertToMd5String(NetWorkUtils.getInstence().getUserName()),
                                SharedPreferencesUtils.getSharedPrefrences("login", routerData.getSn()), false);
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // Codes 4097 and 4098 get their own connection-failure message; every other code
                // is reported as a login failure.
                if (errorCode == 4098 || errorCode == 4097) {
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                } else {
                    CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
                }
            }
        });
    }

    /**
     * Opens the QR scanner and logs in with text taken from the decoded result. That login passes
     * isGoQr false, so a rejected code shows a toast instead of starting another scan.
     */
    private void launchScan(RouterData routerData, int sta) {
        QrScan.getInstance().launchScan(getActivity(), new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                LogUtil.d(TAG, "ppy-test-qr received");
                try {
                    String pwd = "";
                    // Example: in "x;SN:AB12;SSID:y" the text between the last "SN:" and the last
                    // ";SSID:" is "AB12". Without both markers, the text after the last ";" is
                    // used, which is the whole string when there is no ";". Markers in reverse
                    // order make substring throw, and the catch shows the format-error toast.
                    if (result.contains("SN:") && result.contains(";SSID:")) {//取SN:与;SSID:之间的内容
                        pwd = result.substring(result.lastIndexOf("SN:") + 3, result.lastIndexOf(";SSID:"));
                    } else {
                        pwd = result.substring(result.lastIndexOf(";") + 1);
                    }
                    loginRoute(routerData, sta, "", pwd, false);
                } catch (Exception e) {
                    //数据格式错误
                    CustomToast.ShowCustomToast("数据格式错误");
                }
            }
        });
    }

    /**
     * 登陆路由器
     *
     * @param routerData
     * @param pwd
     */
    public void loginRoute(final RouterData routerData, int sta, String user, String pwd, boolean isGoQr) {
        // On success this stores the serial itself, not pwd, under the serial key and, when
        // present, under the mesh id key. A later sta 3 login then sends the serial as the
        // password.
        this.mRequestService.requestMeshLoginRouter(user, pwd, new LocalICompletionListener() {
            public void onSuccess(BaseResult baseData) {
                SharedPreferencesUtils.saveSharedPrefrences("login", routerData.getSn(), routerData.getSn());
                if (!TextUtils.isEmpty(routerData.getMesh())) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", routerData.getMesh(), routerData.getSn());
                }
                toMain(routerData);
            }

            public void onFailure(int errorCode) {
                if (errorCode == 4098 || errorCode == 4097) {
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                } else {
                    // With isGoQr set, any failure other than 4097 or 4098 opens the QR scanner
                    // for a fresh password.
                    if (isGoQr) {
                        launchScan(routerData, sta);
                    } else {
                        CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
                    }

                }
            }
        });
    }


    /**
     * 初始化登陆
     */
    private void initLogin(final RouterData routerData) {
        // is_none equal to 1 means no password is set, so an empty one is sent; otherwise the
        // value stored under the serial is used.
        mRequestService.requestPwdSta(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseData) {
                Protocal0402Parser resultData = (Protocal0402Parser) baseData;
                NetWorkUtils.getInstence().setPwdIsNone(resultData.is_none);//是否有密码
                if (resultData.is_none == 1) {
                    //密码为None
                    loginRoute(routerData, "");
                } else {
                    loginRoute(routerData, SharedPreferencesUtils.getSharedPrefrences("login", routerData.getSn()));
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (errorCode == 4098 || errorCode == 4097) {
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                } else {
                    CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
                }
            }
        });
    }


    /**
     * 登陆路由器
     *
     * @param routerData
     * @param pwd
     */
    public void loginRoute(final RouterData routerData, final String pwd) {
        // Logs only whether pwd is empty, never its value.
        LogUtil.d("jiang6", "pwd = " + (TextUtils.isEmpty(pwd) ? "<empty>" : "***"));
        mRequestService.requestLoginRouter("admin", pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseData) {
                LogUtil.d("jiang6", "111111111111");
                // This flow stores the real password under the serial, unlike the mesh loginRoute,
                // which stores the serial. Both flows share the same preference keys.
                SharedPreferencesUtils.saveSharedPrefrences("login", routerData.getSn(), pwd);
                toMain(routerData);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d("jiang6", "22222");
                if (errorCode == 4098 || errorCode == 4097) {
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                } else {
                    // A rejected password opens a screen for handling the router instead of
                    // showing a toast.
                    showNoLoginRouterTips(routerData);
                }
            }
        });
    }

    /**
     * 展示无法登陆路由器提示框
     */
    public void showNoLoginRouterTips(RouterData routerData) {
        if (getActivity() == null) {
            return;
        }
        Intent intent;
        // EasyMesh firmware or deviceType 3 opens LoginRouterActivity, and other routers open
        // RouterManageActivity. The router is passed under the same "ROUTER" key that toMain uses.
        if (EMUtils.isEasyMesh(routerData.getFirm()) || routerData.deviceType == 3) {
            intent = new Intent(mContext, LoginRouterActivity.class);
        } else {
            intent = new Intent(mContext, RouterManageActivity.class);
        }
        intent.putExtra("ROUTER", routerData);
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.ms_pop_scale_in, R.anim.ms_activity_stay_static);
    }

}

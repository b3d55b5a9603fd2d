/*
 * Helps the user reach the router when the phone cannot connect to it. One button opens the system
 * Wi-Fi settings, another scans a QR code, and a support link and a tip open full-screen popups.
 * handleQrString treats a scanned code in one of two ways: it logs in with the serial number the
 * code carries, or it joins the Wi-Fi network the code describes. After a join,
 * delayQuerryWifiResult checks every 3 seconds and shows a dialog with the network name and
 * password if no connection appears. The presenter is fetched in onActivityCreated, started on
 * each resume and paused on each pause; login outcomes are passed to the host activity, which is
 * cast to a different activity type depending on the case.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.ConnectTroubleTips.NoConnection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.QR.IScanModuleCallBack;
import com.obrelor.old.router.Anew.Mesh.QR.QrScan;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.service.ConnectionService;
import com.obrelor.old.router.service.JobConnectionService;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.constants.ErrorCode;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Deprecated
public class NoConnectTroubleFragment extends BaseFragment implements NoconnectionContract.View, OnClickListener {


    @BindView(R.id.bt_manual_connec)
    Button btManualConnec;
    @BindView(R.id.bt_sweep_connec)
    Button btSweepConnec;
    @BindView(R.id.iv_connect_help)
    ImageView ivConnectHelp;
    NoconnectionContract.Presenter presenter;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    /**
     * Support text from the shared network state; when it is empty, showSupportPop replaces it
     * with the default string resource and keeps that value for later opens.
     */
    private String supportText = "";
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Network name and password parsed from the last Wi-Fi QR code; both are shown in the break
     * dialog, and the password is what its copy button puts on the clipboard.
     */
    private String mWiFiName = "";
    private String mWiFiPass = "";
    /**
     * Built on first use in showBreakDialog and reused afterwards, so its views and click listener
     * are set up only once.
     */
    private DialogPlus mBreakDialog;
    /**
     * Number of 3-second checks made since the last Wi-Fi join; reset to 0 when a connection
     * appears or when the break dialog is shown.
     */
    private int querryNum;
    /**
     * Looked up inside the break dialog layout when the dialog is first built, then refreshed with
     * the current credentials on each show.
     */
    TextView tvName;
    TextView tvPass;
    /**
     * Language code read once in initValues; it selects which help and label images are shown.
     */
    private String mLan = "";
    boolean isDestroy = false;
    private MyClickText mClickText;
    private String tips = "";
    private String clickString = "";
    private int start = 0;
    private int end = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i(TAG, "onActivityCreated");
        presenter = NoconnectionPresenter.getInstence(this);
        initValues();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
        // From API 21 the connection work runs through JobConnectionService. If the shared state
        // holds no component for it yet, the service is started; otherwise it is invoked through
        // the stored component. Older devices start ConnectionService instead.
        if (Build.VERSION.SDK_INT >= 21) {
            ComponentName componentName = NetWorkUtils.getInstence().getJobConnectionService();
            if (componentName == null) {
                Intent intent = new Intent(mContext, JobConnectionService.class);
                mContext.startService(intent);
            } else {
                JobConnectionService.invoke(componentName);
            }
        } else {
            Intent intent = new Intent(mContext, ConnectionService.class);
            mContext.startService(intent);
        }
        // The null check covers a presenter that was never set.
        if (presenter != null) {
            presenter.start();
        }

    }


    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }

    }

    private void initValues() {
        supportText = NetWorkUtils.getInstence().getmSupport();
        mLan = Utils.getLanguageForPlugin();
        // Only "zh" and "tw" change the help picture; every other language keeps the image set in
        // the layout.
        if (mLan.equals("zh")) {
            ivConnectHelp.setImageResource(R.mipmap.ic_how_connect_ch);
        } else if (mLan.equals("tw")) {
            ivConnectHelp.setImageResource(R.mipmap.ic_how_connect_tw);
        }
        // Makes the clickable part of the tips text open the router-label popup.
        new MyClickText(mContext, tvTips, R.string.no_connect_tips2, R.string.no_connect_tips2_click)
                .setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                showLablePop();
            }
        });
    }


    @Override
    public void jumpToWifiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void toNextActivity(Class Activity, boolean isFinsh) {
        // Skips both the launch and the finish when the host is already finishing, so a late
        // callback does not start a screen from an activity that is closing.
        if (!mContext.isFinishing()) {
            toNextActivity(Activity);
            if (isFinsh) {
                mContext.finish();
            }
        }
    }

    @Override
    public void setPresenter(NoconnectionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_offline_trouble;
    }

    @Override
    public void showLocalRouters() {
        // Returns silently when the fragment is detached. Otherwise the host must be a
        // MeshMainActivity, because the cast throws for any other activity.
        if (getActivity() != null) {
            ((MeshMainActivity) getActivity()).showLocalRouters();
        }
    }

    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(mContext, Activity);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.bt_sweep_connec, R.id.bt_manual_connec, R.id.tv_support})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //扫码连接
            case R.id.bt_sweep_connec:
                // Wi-Fi is switched on before scanning, so the adapter is already running if the
                // scanned code leads to joining a network.
                WiFiUtil wiFiUtil = new WiFiUtil(mContext);
                if (!wiFiUtil.mWifiManager.isWifiEnabled()) {
                    wiFiUtil.openWifi();
                }
                QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
                    @Override
                    public void OnReceiveDecodeResult(Context context, String decodeVal) {
                        handleQrString(decodeVal);
                    }
                });
                break;
            //手动连接
            case R.id.bt_manual_connec:
                jumpToWifiSettings();
                break;
            case R.id.tv_support:
                showSupportPop();
                break;
        }
    }

    private void showSupportPop() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout
                .ms_pop_support_type, null);
        TextView tvSuport = (TextView) popView.findViewById(R.id.tv_support_type);
        ImageView supportClose = (ImageView) popView.findViewById(R.id.support_close);
        // Falls back to the default support string and stores it in supportText, so later opens
        // skip this lookup.
        if (TextUtils.isEmpty(supportText)) {
            supportText = getString(R.string.support_type);
        }
        tvSuport.setText(supportText);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the screen. Outside touches do not close it; the close icon in its
        // layout does.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.mesh_pop_anime);
        supportClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * 显示lable
     */
    private void showLablePop() {
        View popLable = LayoutInflater.from(mContext).inflate(R.layout.ms_pop_lable_layout, null);
        ImageView ivLable = (ImageView) popLable.findViewById(R.id.iv_lable);
        ImageView supportClose = (ImageView) popLable.findViewById(R.id.support_close);
        // "zh" gets its own label image, "de" and "tw" have their own variants, and every other
        // language falls back to the default label image.
        if (mLan.equals("zh")) {
            ivLable.setImageResource(R.mipmap.ic_router_lable);
        } else {
            if (mLan.equals("de")) {
                ivLable.setImageResource(R.mipmap.ic_nova_lable_de);
            } else if (mLan.equals("tw")) {
                ivLable.setImageResource(R.mipmap.ic_nova_lable_tw);
            } else {
                ivLable.setImageResource(R.mipmap.ic_nova_lable);
            }

        }
        final PopupWindow popupWindow = new PopupWindow(popLable, ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.mesh_pop_anime);
        supportClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    private void showBreakDialog() {
        // The dialog and its two text views are built once; later calls reuse them and only
        // refresh the text.
        if (null == mBreakDialog) {
            View viewWifi = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_wifi_layout, null);
            tvName = (TextView) viewWifi.findViewById(R.id.tv_dialog_name);
            tvPass = (TextView) viewWifi.findViewById(R.id.tv_dialog_pass);
            // Because it is not cancelable, the dialog stays up until one of its buttons is used;
            // those clicks arrive in onClick(DialogPlus, View).
            mBreakDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(viewWifi))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setOnClickListener(this)
                    .create();
        }
        // The text is set on every show, so the dialog always reflects the most recently scanned
        // credentials.
        tvName.setText(mWiFiName);
        tvPass.setText(mWiFiPass);
        mBreakDialog.show();
    }

    public void handleQrString(String result) {
        LogUtil.d(TAG, " ppy-tst-qr ");
        // A code containing both "SN:" and ";SSID:" logs in with the serial between them. For
        // "SN:ABC;SSID:x", start is 0+3=3 and end is 6, giving "ABC". That serial is passed as
        // both the serial and the password, with an empty account. Any other code is read as Wi-Fi
        // credentials.
        if (result.contains("SN:") && result.contains(";SSID:")) {
            int start = result.lastIndexOf("SN:") + 3;
            int end = result.lastIndexOf(";SSID:");
            String routerSn = result.substring(start, end);
            loginRouteG0(routerSn, -1, "", routerSn, false);
        } else {
            // The progress popup stays up until delayQuerryWifiResult sees a connection or gives
            // up, or until the parse fails.
            PopUtil.showSavePop(mContext, R.string.common_connecting_ing);
            // When Wi-Fi was off, it is turned on and the join waits 2 seconds so the adapter can
            // start; otherwise the timer fires at once.
            long delayTime = 0;
            final WiFiUtil wiFiUtil = new WiFiUtil(mContext);
            if (!wiFiUtil.mWifiManager.isWifiEnabled()) {
                delayTime = 2;
                wiFiUtil.openWifi();
            }
            Observable.timer(delayTime, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            try {
                                //解析二维码内部信息
                                int tempStart = result.indexOf("S:") + 2;
                                int tempStop = result.indexOf(";", tempStart);
                                String ssid = result.substring(tempStart, tempStop);
                                mWiFiName = ssid;
                                String pwd = "";
                                // Without a "P:" tag the password stays empty, which makes the
                                // security type passed to createWifiInfo 1 instead of 3.
                                if (result.indexOf("P:") >= 0) {
                                    tempStart = result.indexOf("P:") + 2;
                                    tempStop = result.indexOf(";", tempStart);
                                    pwd = result.substring(tempStart, tempStop);
                                }
                                mWiFiPass = pwd;
                                wiFiUtil.startScan();
                                // The current network is dropped first, unless the reported Wi-Fi
                                // info is null or the literal "NULL".
                                if (wiFiUtil.getWifiInfo() != null && !wiFiUtil.getWifiInfo().equals("NULL")) {
                                    wiFiUtil.disconnectWifi(wiFiUtil.getNetworkId());
                                }
                                wiFiUtil.addNetWork(wiFiUtil.createWifiInfo(ssid, pwd, pwd.length() > 0 ? 3 : 1));
                                LogUtil.d(TAG, "ssid = " + ssid);
                                // Starts checking for the connection that the new network should
                                // bring up.
                                delayQuerryWifiResult();
                            } catch (Exception e) {
                                PopUtil.hideSavePop();
                                CustomToast.ShowCustomToast(getString(R.string.no_conncet_data_error));
                            }
                        }
                    });

        }


    }

    /**
     * On success, and only when pwdType is not 2, a router whose guide_done is not 0 is bound
     * automatically. The serial is then saved under itself in the "login" preferences. If it
     * matches the current router's serial and a mesh id exists, the mesh id is also saved as a key
     * pointing to that serial. The failure callback does nothing.
     */
    public void loginRouteG0(final String sn, final int pwdType, final String account, final String pwd, final boolean isQrScan) {
        mRequestService.requestMeshLoginRouter(account, pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                if (pwdType != 2) {
                    if (NetWorkUtils.getInstence().getBaseInfo().guide_done != 0) {
                        MainPresenterUtils.getInstence().autoBindNewRouter();
                    }
                }
                SharedPreferencesUtils.saveSharedPrefrences("login", sn, sn);
                if (sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn) && !TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().mesh_id)) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().mesh_id, NetWorkUtils.getInstence().getBaseInfo().sn);
                }
            }

            @Override
            public void onFailure(int respCode) {

            }
        });
    }

    /**
     * On success the serial is stored under itself and, when the router has a mesh id, under the
     * mesh id as well; toMain then opens the matching main screen. A socket error or timeout shows
     * a connection-failed toast. Any other failure reopens the QR scanner when isGoQr is true, or
     * shows a login-failed toast when it is false.
     */
    public void loginRouteMesh(final RouterData data, final int pwdType, final String account, final String pwd, final boolean isGoQr) {
        mRequestService.requestMeshLoginRouter(account, pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                SharedPreferencesUtils.saveSharedPrefrences("login", data.getSn(), data.getSn());
                if (!TextUtils.isEmpty(data.getMesh())) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", data.getMesh(), data.getSn());
                }
                toMain(data);
            }

            @Override
            public void onFailure(int respCode) {
                if (respCode == ErrorCode.ERROR_SOCKET_ERROR
                        || respCode == ErrorCode.ERROR_TIMEOUT) {
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                } else {
                    if (isGoQr) {
                        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
                            @Override
                            public void OnReceiveDecodeResult(Context context, String decodeVal) {
                                handleQrString(decodeVal);
                            }
                        });
                    } else {
                        CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
                    }
                }

            }
        });

    }

    /**
     * Does nothing when the fragment is detached. The router is saved as the last one and the link
     * type is set to local before any navigation. EMUtils.goToEMMain decides whether the EasyMesh
     * host only closes its local router list. Otherwise a router without a mesh id opens
     * MainActivity and one with a mesh id opens MeshMainActivity.
     */
    public void toMain(RouterData data) {
        if (getActivity() == null) {
            return;
        }
        SharedPreferencesUtils.saveLastRouter(data);
        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
        if (EMUtils.goToEMMain()) {
            ((EasyMeshMainActivity) getActivity()).closeLocalRounters();
        } else if (TextUtils.isEmpty(data.getMesh())) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the target forward
            // and clears the activities above it, instead of stacking a new copy. The router
            // travels in the "ROUTER" extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ROUTER", data);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MeshMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ROUTER", data);
            startActivity(intent);
        }
    }

    /**
     * Checks the connection without blocking: each call checks once and, if still unconnected,
     * schedules itself 3 seconds later on the main thread. Starting from querryNum 0, ten calls
     * reschedule (raising querryNum from 1 to 10). The eleventh call, about 30 seconds after the
     * first, finds querryNum at 10, hides the progress popup and shows the credentials dialog.
     */
    public void delayQuerryWifiResult() {
        // Stopping here when the host is finishing prevents a dialog or further timers on an
        // activity that is closing.
        if (mContext.isFinishing()) {
            return;
        }
        // A connection found on any check resets the counter and closes the progress popup.
        if ((Utils.isWifiConnect(mContext))) {
            this.querryNum = 0;
            PopUtil.hideSavePop();
        } else {
            //如果未连接
            if (this.querryNum >= 10) {
                PopUtil.hideSavePop();
                showBreakDialog();
                this.querryNum = 0;
            } else {
                //每3秒查询一次
                this.querryNum++;
                Observable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {

                            @Override
                            public void call(Long aLong) {
                                delayQuerryWifiResult();
                            }
                        });
            }
        }

    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        int i = view.getId();
        if (i == R.id.iv_dialog_cancle) {
            dialog.dismiss();

        } else if (i == R.id.tv_dialog_copy) {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(mWiFiPass);
            CustomToast.ShowCustomToast(mContext.getString(R.string.mesh_offline_no_connect_wifi_pwd_copy));

        } else if (i == R.id.btn_connect_wifi) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            mContext.startActivity(intent);
            dialog.dismiss();

        }
    }

    public boolean isDestroyView() {
        return isDestroy;
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void goToOldMain(RouterData data) {
        // Does nothing when the fragment is detached; Utils.goToMain decides whether the host is
        // treated as a G0MainActivity or a MeshMainActivity.
        if (getActivity() != null) {
            if (Utils.goToMain()) {
                ((G0MainActivity) getActivity()).goToOldMain(data);
            } else {
                ((MeshMainActivity) getActivity()).goToOldMain(data);
            }

        }
    }

    @Override
    public void connectedRouter() {
        // Forwards to whichever of the three host types the context is; a null context or any
        // other type does nothing.
        if (mContext != null) {
            if (mContext instanceof MeshMainActivity) {
                ((MeshMainActivity) mContext).connectedRouter();
            } else if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).connectedRouter();
            } else if (mContext instanceof G0MainActivity) {
                ((G0MainActivity) mContext).connectedRouter();
            }
        }

    }

}

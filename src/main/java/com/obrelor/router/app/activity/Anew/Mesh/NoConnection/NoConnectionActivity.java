/*
 * Shows the screen used when no router is reachable. It lets the user open the system Wi-Fi
 * settings, join a network by scanning a QR code, view a popup of support types, or open the
 * personal center. On the scan path, onViewClicked starts QrScanner, and connectByScanResult
 * parses the SSID and password into fields and reconfigures WifiManager. waitForWifi then polls
 * until the network is up, which leads to presenter.onWifiAvailable, or shows a dialog with the
 * scanned credentials once it stops retrying. The presenter calls back through showVersionDialog,
 * reload and loadBasicInfo, and loadBasicInfo stores the fetched basic info in the NetWorkUtils
 * singleton before moving to the mesh or main screen.
 */
package com.obrelor.router.app.activity.Anew.Mesh.NoConnection;

import com.obrelor.router.network.net.util.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.Mesh.QR.QrScanCallback;
import com.obrelor.router.app.activity.Anew.Mesh.QR.QrScanner;
import com.obrelor.router.app.activity.Anew.PersonalCenter.PersonalCenterActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The DialogPlus OnClickListener handles clicks inside the break-Wi-Fi dialog, and
 * NoConnectionListener is the callback surface the presenter uses.
 */
public class NoConnectionActivity extends BaseActivity<NoConnectionPresenter> implements OnClickListener, NoConnectionView.NoConnectionListener{

    @Bind(R.id.tv_support)
    TextView tvSupport;
    @Bind(R.id.bt_manual_connec)
    Button btManualConnec;
    @Bind(R.id.bt_sweep_connec)
    Button btSweepConnec;

    @Bind(R.id.iv_personal)
    ImageView ivPersonal;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;

    /**
     * Found once when the break dialog is first built, then reused to refresh its text.
     */
    TextView tvDialogName, tvDialogPass;
    /**
     * Built lazily on the first call to showBreakWifiDialog and kept for later calls.
     */
    private DialogPlus dialog;
    /**
     * An empty value means no types were reported; showSupportPopup then replaces it with a string
     * resource.
     */
    private String supportType = "";
    /**
     * Counts the polls in waitForWifi. It goes back to 0 when the network comes up or when polling
     * gives up.
     */
    private int retryCount;
    /**
     * Filled by connectByScanResult and shown in the break dialog.
     */
    private String ssid = "";
    /**
     * Kept so the break dialog can show it and the copy button can put it on the clipboard.
     */
    private String password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_noconnection);
        // Binding must come before initTitle, because initTitle uses tvTitleName and ivMenu.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        tvTitleName.setText(R.string.app_name);
        ivMenu.setVisibility(View.GONE);
        //获取支持的类型
        supportType = NetWorkUtils.getInstence().getmSupport();
    }

    //显示支持的类型:
    private void showSupportPopup() {
        //支持的类型布局
        final View contentView = LayoutInflater.from(context).inflate(R.layout.ms_pop_support_type, null);
        TextView tvType = (TextView) contentView.findViewById(R.id.tv_support_type);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.support_close);
        // The fallback is written back into the field, so later popups skip this check.
        if (supportType.equals("")) {
            supportType = getString(R.string.support_type);
        }
        tvType.setText(supportType);

        // Full-screen size, shown centered on the window's decor view below.
        final PopupWindow popup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // 点击窗口外边窗口不消失
        popup.setOutsideTouchable(false);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });

        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initPresenter() {
        presenter = new NoConnectionPresenter(this);
    }

    @Override
    public void onStatus(int status) {

    }

    @Override
    public void onStateChanged(NoConnectionView.NoConnectionState state) {

    }

    @Override
    public void showVersionDialog(CmdAppNewVerAResult newVerAResult) {
        // Cancel and negative both clear the presenter's version-checked flag. Positive does
        // nothing here.
        CustomDialogPlus.showAppUpdateDialog(context, newVerAResult, new CustomDialogPlus.OnClickListener() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onCancel() {
                presenter.setVersionChecked(false);
            }

            @Override
            public void onNegativeClick() {
                presenter.setVersionChecked(false);
            }
        });
    }

    private void showBreakWifiDialog() {

        // The view is inflated and the dialog built only once. Later calls only refresh the two
        // texts with the latest ssid and password.
        if (dialog == null) {
            //自定义view布局
            View exitView = LayoutInflater.from(context).inflate(R.layout.ms_dialog_break_wifi_layout, null);
            tvDialogName = (TextView) exitView.findViewById(R.id.tv_dialog_name);
            tvDialogPass = (TextView) exitView.findViewById(R.id.tv_dialog_pass);
            dialog = DialogPlus.newDialog(context)
                    .setContentHolder(new ViewHolder(exitView)).setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(context, 38.0F), 0, Utils.dip2px(context, 38.0F), 0)
                    .setOnClickListener(this)
                    .create();
        }
        tvDialogName.setText(ssid);
        tvDialogPass.setText(password);
        dialog.show();
    }

    @Override
    public void openActivity(Class targetActivity) {
        startActivity(new Intent(this, targetActivity));
    }

    @Override
    public void openActivityAndFinish(Class targetActivity, boolean needFinish) {
        // When the activity is already finishing, nothing is launched and finish is not called
        // again.
        if (!isFinishing()) {
            openActivity(targetActivity);
            if (needFinish) {
                finish();
            }
        }
    }

    public void connectByScanResult(final String scanResult) {
        PopUtil.showSavePop(context, R.string.scan_connect_text);
        //wifi未打开时先打开，并延时两秒
        final WiFiUtil networkUtil = new WiFiUtil(context);
        long millis = 0;
        // If Wi-Fi is off, it is turned on and the work below waits 2 seconds. Otherwise the delay
        // is 0.
        if (!networkUtil.mWifiManager.isWifiEnabled()) {
            networkUtil.openWifi();
            millis = 2;
        }
        //创建一个延时任务
        final long finalMillis = millis;
        // Both schedulers are the main thread, so the parsing, the WifiManager calls and the first
        // waitForWifi all run on the UI thread.
        Observable.timer(finalMillis, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                try {
                    //解析二维码字符串，获取wifi的名称与密码
                    int index_s = scanResult.indexOf("S:") + 2;
                    // Trace for "WIFI:S:Home;P:abc;;": "S:" starts at 5, so index_s is 7. The next
                    // ';' is at 11, so mSSID is "Home". "P:" starts at 12, so index_p is 14, the
                    // next ';' is at 17, and the password is "abc".
                    int index_s2 = scanResult.indexOf(";", index_s);
                    String mSSID = scanResult.substring(index_s, index_s2);
                    ssid = mSSID;

                    int index_p = scanResult.indexOf("P:") + 2;
                    int index_p2 = scanResult.indexOf(";", index_p);
                    // If "P:" is absent, indexOf gives -1 and index_p becomes 1, so index_p < 2
                    // means no password and the result is an empty string.
                    String password = index_p < 2 ? "" : scanResult.substring(index_p, index_p2);
                    NoConnectionActivity.this.password = password;

                    //开始连接目标wifi
                    networkUtil.mWifiManager.disconnect();
                    // The current network is removed only when getWifiInfo is neither null nor the
                    // string "NULL".
                    if (networkUtil.getWifiInfo() != null && !networkUtil.getWifiInfo().equals("NULL")) {
                        networkUtil.mWifiManager.removeNetwork(networkUtil.getNetworkId());
                    }
                    // The third argument is 3 when the password is non-empty and 1 when it is
                    // empty.
                    networkUtil.addNetWork(networkUtil.createWifiInfo(mSSID, password, password.length() > 0 ? 3 : 1));
                    Log.d("NoConnection", "ssid = " + mSSID);
                    // The save popup stays up here. waitForWifi hides it on success or when it
                    // gives up.
                    waitForWifi();
                } catch (Exception e) {
                    // This also catches a missing ';', since indexOf then returns -1 and substring
                    // throws.
                    PopUtil.hideSavePop();
                    CustomToast.ShowCustomToast(getString(R.string.no_conncet_data_error));
                }
            }
        });
    }

    @Override
    public void onWifiResult(boolean result) {
        // A false result is ignored.
        if (result) {
            presenter.onWifiAvailable();
        }
    }

    public void openWifiSettings() {
        // 跳到Wifi设置列表
        startActivity(new Intent(
                android.provider.Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public String getRouterName() {
        // A fresh WiFiUtil is made on each call to read the current SSID.
        return new WiFiUtil(context).getSSID();
    }

    @Override
    public void reload() {
        // The basic info is fetched again, and on success the activity leaves for the main screen.
        loadBasicInfo();
    }

    @OnClick({R.id.iv_personal, R.id.bt_manual_connec, R.id.bt_sweep_connec, R.id.tv_support})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_personal:
                openActivity(PersonalCenterActivity.class);
                break;
            case R.id.bt_manual_connec:
                openWifiSettings();
                break;
            case R.id.bt_sweep_connec:
                WiFiUtil networkUtil = new WiFiUtil(context);
                // Wi-Fi is turned on before scanning. connectByScanResult checks it again and adds
                // its 2-second wait if it is still off.
                if (!networkUtil.mWifiManager.isWifiEnabled()) {
                    networkUtil.openWifi();
                }
                QrScanner.getInstance().startScan(NoConnectionActivity.this, new QrScanCallback() {
                    @Override
                    public void onScanResult(Context context, final String data) {
                        connectByScanResult(data);
                    }
                }, 0);
                break;
            case R.id.tv_support:
                showSupportPopup();
                break;
        }
    }

    public void waitForWifi() {
        // Polling stops once the activity is finishing, so no dialog is shown on a closing window
        // and no more timers are queued.
        if (isFinishing()) {
            return;
        }
        if (!Utils.isNetworkAvailable(context)) {//没有连接可用的wifi
            // retryCount starts at 0, and each failed check below 10 adds one and polls again 3
            // seconds later. The 11th failed check gives up, about 30 seconds after the first one.
            if (retryCount >= 10) {//retry达到10次.dismiss掉loadingDialog
                PopUtil.hideSavePop();
                showBreakWifiDialog();
                retryCount = 0;
            } else {
                retryCount++;
                Observable.timer(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        waitForWifi();
                    }
                });
            }
        } else {
            // Reset here so the next scan gets the full number of retries.
            retryCount = 0;
            PopUtil.hideSavePop();
            onWifiResult(true);
        }
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_copy://复制密码
                ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the password field set by the last scan.
                clipboardManager.setText(password);
                CustomToast.ShowCustomToast(getString(R.string.no_conncet_copied));
                break;
            case R.id.iv_dialog_cancle:
                dialog.dismiss();
                break;
            case R.id.btn_connect_wifi://前往连接wifi
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void loadBasicInfo() {
        // On failure the loading dialog is hidden and a toast is shown. On success the activity
        // finishes instead.
        showLoadingDialog();
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                //保存获取到的sysBasicInfo
                Protocal0100Parser protocal0100Parser = (Protocal0100Parser) result;
                // The parsed info is stored first, and only then is the next screen chosen with
                // isMeshDevices.
                NetWorkUtils.getInstence().setBaseInfo(protocal0100Parser);
                //mesh设备跳转mesh主页面，非mesh设备跳转主页面
                Class nextActivity = NetWorkUtils.getInstence().isMeshDevices()
                        ? MeshMainActivity.class
                        : MainActivity.class;
                // This screen is finished before the next screen is started.
                NoConnectionActivity.this.finish();
                openActivity(nextActivity);
            }

            @Override
            public void onFailure(int errorCode) {
                hideLoadingDialog();
                CustomToast.ShowCustomToast(getString(R.string.error_get_data_failed_tip));
            }
        });
    }

}

/*
 * Screen for reading and saving the router's IPTV switch and, on some models and ISP modes, its
 * VLAN id. A loaded config arrives through showIptvStatus, which sets the toggle, the VLAN field
 * and both status fields. The user then changes the toggle and presses save. On a local link,
 * saving first asks for confirmation. After a successful save (setResultOk) it shows success,
 * rejoins the Wi-Fi recorded in onCreate, and on failure offers the system Wi-Fi settings. mStatus
 * follows the toggle, while mSavedStatus holds the last loaded or saved state that cancel reverts
 * to.
 */
package com.obrelor.old.router.Anew.Mesh.MeshIptv;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the contract's view and as the toggle's own change listener, so every state change,
 * whether from a tap or from setChecked, passes through onCheckedChanged.
 */
public class IptvActivity extends BaseActivity<IptvContract.iptvPersenter> implements IptvContract.iptvView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.mesh_iptv_switch)
    ToggleButton iptvBtn;
    @BindView(R.id.mesh_internet_vlan_id_et)
    CleanableEditText etVlan;
    @BindView(R.id.ll_vlan)
    LinearLayout llVlan;
    /**
     * Confirmation shown before a local-link save; built on first use and reused afterwards.
     */
    private DialogPlus mDialog;
    /**
     * Shown when the Wi-Fi reconnect fails; built once in showBreak.
     */
    private DialogPlus mBreak;
    //当前switch开关状态
    private boolean mStatus;
    //last switch state loaded or saved
    private boolean mSavedStatus;
    //当前是否为局域网直连连接，只有在这种环境下才为true
    private boolean isLocal;
    /**
     * Created only on a local link, so delay() and the reconnect path depend on isLocal having
     * been true in onCreate.
     */
    private WiFiUtil mWiFi;
    //连接wifi名称
    private String mWiFiName ="";
    /**
     * Network id captured before any save, so the same network can be rejoined after saving.
     */
    private int netId;
    //机型
    private String model = "";
    //是否显示vlan输入框
    private boolean showVlan = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_iptv);
        ButterKnife.bind(this);
        //是否显示vlan，MW3V3_TTI01机型默认显示，其他机型按上网模式和新ISP判断
        model =getIntent().getStringExtra("MODEL");
        // Match is a case-insensitive substring test on the MODEL extra. Otherwise the field shows
        // only for ISP mode 3 or modes 6 to 13 with the new-ISP flag set: for example, mode 8 with
        // isNewIsp true shows it, while mode 8 with false, or mode 5, does not.
        if (model.toLowerCase().contains("mw3v3_tti01")) {
            showVlan =true;
        } else
            showVlan = (NetWorkUtils.getInstence().getIspMode()>= 6 && NetWorkUtils.getInstence().getIspMode() <= 13 || NetWorkUtils.getInstence().getIspMode() == 3) && NetWorkUtils.getInstence().isNewIsp();

        initView();
        // Decides the save flow: local links confirm and reconnect, other links submit directly.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK ? true : false;
        // Wi-Fi identity is recorded here, before any save, because setResultOk reconnects to it
        // later.
        if (isLocal) {
            requestLocationPermissions();
            mWiFi = new WiFiUtil(mContext);
            netId = mWiFi.getNetworkId();
            mWiFiName = NetWorkUtils.getInstence().getmSsid();
        }
    }

    private void initView() {
        ivGrayBack.setVisibility(View.VISIBLE);

        tvTitleName.setText(R.string.mesh_iptv_title);

        tvBarMenu.setText(R.string.common_save);

        // Registered before any status loads, so the setChecked in showIptvStatus also updates
        // mStatus and the VLAN row through this listener.
        iptvBtn.setOnCheckedChangeListener(this);

        //部分上网模式下不允许设置iptv
        iptvBtn.setEnabled(!(NetWorkUtils.getInstence().getIspMode() == 2
                || NetWorkUtils.getInstence().getIspMode() == 4
                || NetWorkUtils.getInstence().getIspMode() == 5));

        tvBarMenu.setEnabled(!(NetWorkUtils.getInstence().getIspMode() == 2
                || NetWorkUtils.getInstence().getIspMode() == 4
                || NetWorkUtils.getInstence().getIspMode() == 5));
    }

    @OnClick({R.id.iv_gray_back, R.id.tv_bar_menu})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.tv_bar_menu:
                //验证vlan是否正确
                if (showVlan&&mStatus){
                    if (!DetectedDataValidation.VerifyIptvWanIdOrLanIdLength(etVlan.getText().toString()))
                        CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_wan_range));
                    else {
                        if (isLocal)
                            showSavedDialog();
                        else
                            submitData();
                    }
                }
                else if (isLocal)
                    //Wi-Fi改变提示
                    showSavedDialog();
                else
                    submitData();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores toggle callbacks once the activity is finishing.
        if (isFinishing())
            return;
        mStatus = isChecked;
        // The row follows the toggle only when the VLAN field applies at all; otherwise it is
        // never shown.
        if (showVlan)
            llVlan.setVisibility(isChecked?View.VISIBLE:View.GONE);
    }

    @Override
    public void setPresenter(IptvContract.iptvPersenter iptvPersenter) {

    }

    @Override
    protected void initPresenter() {
        // The presenter is created here; setPresenter is left empty.
        presenter = new IptvPresenter(this);

    }

    @Override
    public void toNextActivity(Class Activity) {

    }
    /**
     * 提交数据
     */
    private void submitData() {
        Advance.IptvConfig iptvConfig;
        //需要显示vlan且开关打开时带上vlan，输入框为空时取0
        if(showVlan&&mStatus) {
            // Empty input becomes 0 (for example "" gives 0 and "42" gives 42). On the save path
            // this runs only after the length check has passed.
            int vlan = Integer.valueOf("".equals(etVlan.getText().toString())?"0":etVlan.getText().toString());
            iptvConfig =Advance.IptvConfig.newBuilder()
                    .setSwitchOn(mStatus ? 1 : 0)
                    .setVlan(vlan)
                    .setTimestamp(System.currentTimeMillis())
                    .build();

        }else{
            // With the VLAN hidden or IPTV off, vlan is left unset, so only the switch and
            // timestamp are sent.
            iptvConfig =Advance.IptvConfig.newBuilder()
                    .setSwitchOn(mStatus ? 1 : 0)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        }
        // The saving popup stays up until setResultOk changes it or setResultError hides it.
        PopUtil.showSavePop(mContext, R.string.common_saving);
        presenter.setIptv(iptvConfig);
    }

    /**
     * Wi-Fi改变提示
     */
    private void showSavedDialog() {
        if (mDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte, null);
            TextView titleTv = (TextView) view.findViewById(R.id.dialog_title);
            titleTv.setText(R.string.mesh_disconnect_wifi_tip);
            TextView btnTv = (TextView) view.findViewById(R.id.tv_confirm);
            btnTv.setText(R.string.common_modify_confirm);
            mDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    // Cancel restores the last loaded or saved state and pushes it to the toggle.
                                    mStatus = mSavedStatus;
                                    // setChecked fires onCheckedChanged only if the state really
                                    // changes, which also resyncs the VLAN row.
                                    iptvBtn.setChecked(mStatus);
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_confirm:
                                    dialog.dismiss();
                                    // Submission waits 500 ms after dismissal and is delivered on
                                    // the main thread, because submitData touches views and shows
                                    // a popup.
                                    Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            submitData();
                                        }
                                    });
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mDialog.show();
    }

    @Override
    public void showIptvStatus(Advance.IptvConfig iptvConfig) {
        // Any switchOn value other than 1 counts as off.
        int isIptv =iptvConfig.getSwitchOn();
        mStatus = isIptv == 1 ? true : false;
        // Becomes the baseline that the dialog's cancel restores.
        mSavedStatus = mStatus;
        // The status fields are updated even when finishing; only the view updates are skipped.
        if (isFinishing())
            return;
        iptvBtn.setChecked(mStatus);
        llVlan.setVisibility(mStatus&&showVlan?View.VISIBLE:View.GONE);
        if (showVlan)
            etVlan.setText(iptvConfig.hasVlan()?iptvConfig.getVlan()+"":"");
    }

    @Override
    public void setResultOk() {
        // A successful save becomes the new baseline for cancel.
        mSavedStatus = mStatus;
        if (isFinishing())
            return;
        if (!isLocal)
            PopUtil.hideSavePop(true, R.string.common_save_successfully);
        else {
            PopUtil.changPopContent(true, R.string.common_save_successfully);
            // On a local link the success text stays for 1 s, then the popup switches to a
            // reconnecting message and the reconnect starts.
            Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    PopUtil.changPopContent(false, R.string.wifi_connecting_again);
                    delay();
                }
            });
        }
    }
    private void delay() {
        // Rejoins the SSID and network id captured in onCreate; the result arrives through
        // mReconnectListener.
        mWiFi.reconnectWiFiAsync(mWiFiName, netId,mReconnectListener);
    }
    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {
        @Override
        public void success() {
            LogUtil.d(TAG, "重连成功");
            //延时后提示连接成功
            Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
                PopUtil.hideSavePop(true, R.string.common_connect_successfully);
            });
        }
        @Override
        public void failure(int errCode) {
            LogUtil.d(TAG, "重连失败");
            // Hides the popup at once. The break dialog is scheduled 500 ms later, and showBreak
            // waits a further 1200 ms, so it appears about 1.7 s after the failure.
            PopUtil.hideSavePop();

            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l->showBreak());
        }
    };
    private void showBreak() {
        if (mBreak == null) {
            // Built once, showing the SSID the app tried to rejoin.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect, null);
            TextView tvDialogName = (TextView) contentView.findViewById(R.id.tv_dialog_name);
            if (tvDialogName != null)
                tvDialogName.setText(mWiFiName);
            mBreak = DialogPlus.newDialog(mContext)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(contentView))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38.0F), 0, Utils.dip2px(mContext, 38.0F), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_dialog_connect:
                                    // Connect opens the system Wi-Fi settings so the user can
                                    // rejoin by hand; any other click only dismisses.
                                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    dialog.dismiss();
                                    break;
                                default:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create();
        }
        //延时显示断开提示框
        Observable.timer(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mBreak.show();
            }
        });
    }


    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void showIptvError(int code) {

    }

    @Override
    public void setResultError(int code) {
        // On a failed save the popup is hidden with no message, and mSavedStatus keeps its earlier
        // value.
        PopUtil.hideSavePop();
    }
}

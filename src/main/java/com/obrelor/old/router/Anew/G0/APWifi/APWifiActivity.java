/*
 * Shows the router's wireless networks as a list the user can switch on or off and edit, then
 * sends the whole list back in one save. The starting list comes from the launching intent and is
 * replaced when the presenter's fetch arrives in showAP. The activity and adapter hold the same
 * list object, so edits made here are what the adapter draws. Tapping an enabled row opens
 * OneWifiActivity, whose result replaces that row at mPosition. Saving goes through a confirmation
 * dialog and then presenter.setAllWifi, whose callbacks land in setSuccess or setFail.
 */
package com.obrelor.old.router.Anew.G0.APWifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.APWifi.OneWifi.OneWifiActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal2808Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class APWifiActivity extends BaseActivity<APWifiContract.apWifiPrsenter> implements APWifiContract.apWifiView, View.OnClickListener {
    /**
     * Request code checked in onActivityResult, so only the single-network editor's result
     * replaces a row.
     */
    private final int REQUEST_CODE_WIFI = 1111;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.rv_ap_wifi)
    RecyclerView rvWifi;
    /**
     * Working list of networks. The adapter is handed this same object, so in-place edits show
     * without passing it again, but every reassignment must be followed by an adapter update call.
     */
    List<G0.WLAN_INFO> wlan_infos = new ArrayList<>();
    private G0.AP_MANAGE ap_manage;
    private APWifiAdapter apWifiAdapter;
    private APWifiAdapter.ClickListener deleteClick;
    /**
     * Row last tapped. The click listener sets it and onActivityResult reads it to know which
     * entry the edited network replaces, so the tap must come before the result.
     */
    private int mPosition;
    private DialogPlus mRebootDialog;
    private WiFiUtil mWiFi;
    private boolean isConnet = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_apwifi);
        ButterKnife.bind(this);
        // initView must run first because it builds the adapter that showAP later updates; the
        // loading dialog stays up until showAP hides it.
        initView();
        showLoadingDialog();
        presenter.getApManage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mWiFi = new WiFiUtil(this);
        // Requires an AP_MANAGE under the "apManage" extra. Its network list is copied into an
        // ArrayList so rows can be replaced in place.
        ap_manage = (G0.AP_MANAGE) getIntent().getSerializableExtra("apManage");
        wlan_infos = new ArrayList<>(ap_manage.getWifiListList());
        tvTitleName.setText(R.string.mesh_wifi_setting);
        tvBarMenu.setText(R.string.common_save);
        tvBarMenu.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);
        deleteClick = new APWifiAdapter.ClickListener() {

            @Override
            public void onClick(Object... objects) {
                // The adapter passes (view, action, position): action 0 is a toggle tap and action
                // 1 is a row tap.
                mPosition = (Integer) objects[2];
                if (objects[1].equals(0)) {
                    ToggleButton isChecked = (ToggleButton) objects[0];
                    // Protobuf messages can't be changed in place, so the row is rebuilt with the
                    // new enable flag and put back at the same index; e.g. switching off row 2
                    // (position 1) replaces wlan_infos[1] with a copy whose enable is false.
                    G0.WLAN_INFO info = wlan_infos.get(mPosition).toBuilder()
                            .setEnable(isChecked.isChecked()).build();
                    wlan_infos.remove(mPosition);
                    wlan_infos.add(mPosition, info);


                } else if (objects[1].equals(1)) {
                    Intent intent = new Intent(mContext, OneWifiActivity.class);
                    // The editor gets the whole list plus the tapped index, not just the one
                    // network.
                    intent.putExtra("allWifi", (Serializable) wlan_infos);
                    intent.putExtra("index", mPosition);
                    startActivityForResult(intent, REQUEST_CODE_WIFI);
                }
            }
        };
        apWifiAdapter = new APWifiAdapter(mContext, wlan_infos, deleteClick);
        rvWifi.setLayoutManager(new LinearLayoutManager(mContext));
        rvWifi.setAdapter(apWifiAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("sssssssssss", "--");
        super.onActivityResult(requestCode, resultCode, data);
        // The row at mPosition is replaced only on a successful result for this request that
        // carries a non-null "singleWifi" network, and only that row is redrawn.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_WIFI) {
                G0.WLAN_INFO s = (G0.WLAN_INFO) data.getSerializableExtra("singleWifi");
                if (s != null) {
                    wlan_infos.set(mPosition, s);
                    apWifiAdapter.updateItem(wlan_infos, mPosition);
                }
            }
        }
    }

    @Override
    public void showAP(Protocal2808Parser parser) {
        hideLoadingDialog();
        // Replaces both the cached AP_MANAGE and the working list with the router's copy, dropping
        // any unsaved toggles, and redraws every row.
        ap_manage = parser.getAp_manage();
        wlan_infos = new ArrayList<>(ap_manage.getWifiListList());
        apWifiAdapter.update(wlan_infos);
    }

    @Override
    protected void initPresenter() {
        presenter = new APWifiPresenter(this);
    }

    @Override
    public void ErrorHandle(int err) {
    }

    @Override
    public void toNextActivity(Class next) {
        startActivity(new Intent(this, next));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                this.onBackPressed();
                break;
            case R.id.tv_bar_menu:
                showRebootDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(APWifiContract.apWifiPrsenter presenter) {

    }

    /**
     * Drops the phone's current Wi-Fi connection when the Wi-Fi info is anything other than
     * "NULL" and the link is local.
     */
    @Override
    public void setSuccess() {
        if (!mWiFi.getWifiInfo().equals("NULL") && NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
            mWiFi.disconnectWifi(mWiFi.getNetworkId());
            LogUtil.i("--------", "踢掉当前连接");
        }
        // Closes the saving popup opened on confirm and shows the success message.
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    @Override
    public void setFail() {
        CustomToast.ShowCustomToast(R.string.common_save_failed);
        PopUtil.hideSavePop();
    }

    private void showRebootDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.g0_default_dialog_layout, null);
        TextView text = view.findViewById(R.id.text_dialog_content);
        text.setText(R.string.g0_ap_wifi_warning_tip);
        // The dialog is built once and reused. Its click lambda reads the wlan_infos field at
        // click time, so after showAP swaps the list, confirming still sends the current one.
        if (mRebootDialog == null)
            mRebootDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.g0_4radius)
                    .setMargin(Utils.dip2px(mContext, 33), 0, Utils.dip2px(mContext, 33), 0)
                    .setOnClickListener((dialog, view1) -> {
                        switch (view1.getId()) {
                            case R.id.btn_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.btn_confirm:
                                dialog.dismiss();
                                // Builds a new AP_MANAGE with only the edited list and the current
                                // time in milliseconds set, rather than editing ap_manage. It then
                                // shows the saving popup that setSuccess or setFail later closes.
                                G0.AP_MANAGE manage = G0.AP_MANAGE.newBuilder()
                                        .addAllWifiList(wlan_infos)
                                        .setTimestamp(System.currentTimeMillis()).build();
                                presenter.setAllWifi(manage);
                                PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);
                                break;
                        }
                    })
                    .create();
        // Keeps the reused dialog from being shown twice.
        if (!mRebootDialog.isShowing()) {
            mRebootDialog.show();
        }
    }
}

/*
 * Shows one mesh node's detail screen from an MxpInfo passed in the intent: its online state, link
 * quality, location, LED state and connected-device count, plus navigation to sub-screens and
 * delete and reboot actions. Intent data is rendered through initCommon and initValues. Later the
 * presenter's getMasterDev result replaces mInfo in showMasterDev and runs initValues again. The
 * isRequest flag makes onResume refetch after the location or LED screens have been opened. Delete
 * and reboot each send a one-entry MxpManageList to the presenter, whose callbacks drive timed
 * progress popups. nodeCount, reported through showNodeCount, decides whether a delete wipes the
 * saved login mesh data and closes the screen.
 */
package com.obrelor.old.router.Anew.Mesh.MasterDevice;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.Anew.Mesh.MSConnectDevices.MSConnectDevicesActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the single click listener for every tappable row and the toolbar icons, routing by
 * view id in onClick, and receives presenter results through the MasterDevContract view callbacks.
 */
public class MasterDeviceActivity extends BaseActivity<MasterDevContract.masterDevPresenter> implements View.OnClickListener, MasterDevContract.masterDevView {
    @BindView(R.id.connected_dev_layout)
    RelativeLayout connectedDevLayout;
    @BindView(R.id.master_device_tv_connec_details)
    TextView mConnecDetails;
    @BindView(R.id.iv_connec_detail)
    ImageView ivConnecDetail;
    @BindView(R.id.tv_offline_info)
    TextView tvOfflineInfo;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_set_location)
    TextView tvSetLocation;
    @BindView(R.id.master_device_tv_status)
    TextView mDeviceStatus;
    @BindView(R.id.master_device_tv_serial_num)
    TextView mSerialNum;
    @BindView(R.id.tv_set_switch)
    TextView tvSetSwitch;
    @BindView(R.id.device_location_layout)
    RelativeLayout locationLayout;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.switch_layout)
    RelativeLayout switchLayout;
    @BindView(R.id.text_dev_num)
    TextView textDevNum;
    @BindView(R.id.dev_num_layout)
    RelativeLayout devNumLayout;
    @BindView(R.id.more_info_layout)
    RelativeLayout moreInfoLayout;
    @BindView(R.id.tv_gate_way)
    TextView tvGateWay;
    @BindView(R.id.tv_help_info)
    TextView tvHelpInfo;
    @BindView(R.id.group_layout)
    LinearLayout groupLayout;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_connected_dev_num)
    TextView tvConnectedDevNum;

    private DialogPlus mDialog;
    /**
     * Stays -1 until the intent or presenter supplies a value; initValues treats 0 as offline and
     * 1 as online and leaves the status views untouched for anything else.
     */
    private int status = -1;
    /**
     * Serial number used as the key for presenter requests, the connected-count lookup and the
     * cloud router match in unbindMesh; stays empty when the intent has no MxpInfo.
     */
    private String sn = "";
    /**
     * Role 1 is the gateway (primary) node and drives the gateway label, default title, delete
     * warning and cloud unbind; any other value is treated as secondary.
     */
    private int role = -1;
    /**
     * Defaults to 1, so until showNodeCount reports otherwise a delete is handled as removal of
     * the last node.
     */
    private int nodeCount = 1;
    private Node.MxpManage manage;
    private Node.MxpManageList manageList;
    /**
     * Starts true so the first onResume fetches the node; the location and LED rows set it again
     * so returning from those screens refetches.
     */
    private boolean isRequest = true;
    /**
     * Read once in initCommon; setSignalLevel uses it to choose whether the 5 GHz or 2.4 GHz
     * reading grades the link.
     */
    private boolean isHighModeOpen = false;
    /**
     * Null until onResume; filled by addCloudRouters, or set to an empty list when no cloud
     * account is logged in, and searched by unbindMesh.
     */
    private List<RouterData> cloudRouters;
    private List<MeshNodeNumBean> meshNodeBeanList;
    private String mDefaultName;
    /**
     * Holds the reboot wait poll so it can be cancelled before a restart and in onDestroy.
     */
    private Subscription mSubscription;
    /**
     * Network id captured at creation in local mode so the phone can rejoin the same Wi-Fi after
     * the node reboots.
     */
    private int netId;
    /**
     * Extra keys read by the connected-devices screen for the node title and serial.
     */
    public static final String NODE_NAME = "nodeName";
    public static final String NODE_SN = "nodeSn";

    private WiFiUtil wiFiUtil;
    private boolean isLocal;

    // Gate way:Primary   AP:Secondary

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_master_device);
        ButterKnife.bind(this);
        // Only a local link creates the Wi-Fi helper and records the network id; on other links
        // wiFiUtil stays null, and rebootNodeSuccess only uses it when isLocal is true.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        if (isLocal) {
            requestLocationPermissions();
            wiFiUtil = new WiFiUtil(mContext);
            netId = wiFiUtil.getNetworkId();
        }
        // Must run after ButterKnife.bind because initCommon writes straight into the bound views.
        initCommon();
        setListener();
    }

    private void setListener() {
        switchLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        ivBarMenu.setOnClickListener(this);
        ivGrayBack.setOnClickListener(this);
        moreInfoLayout.setOnClickListener(this);
        connectedDevLayout.setOnClickListener(this);
    }

    private Node.MxpInfo mInfo;


    private void initCommon() {

        // Without an MxpInfo extra, sn stays empty and role stays -1, so the secondary default
        // name is used and initValues is never called.
        mInfo = (Node.MxpInfo) getIntent().getSerializableExtra("MxpInfo");
        meshNodeBeanList = (List<MeshNodeNumBean>) getIntent().getSerializableExtra("connectedNodeDevNumList");
        if (mInfo != null) {
            sn = mInfo.getSerialNum();
            role = mInfo.getRole();
            status = mInfo.getStatus();
            assocListList = mInfo.getAssocListList();
            // The lookup returns null when the list is missing or holds no matching serial, which
            // falls to the 0 of 0 text; a bean with 3 online of 5 total formats as 3 and 5.
            MeshNodeNumBean nodeNumBean = getMeshNodeNumBeanBySn(sn);
            if (meshNodeBeanList != null && nodeNumBean != null) {
                tvConnectedDevNum.setText(getString(R.string.mesh_devlist_num, nodeNumBean.getOnlineNum(), nodeNumBean.getAllNum()));
            } else {
                tvConnectedDevNum.setText(getString(R.string.mesh_devlist_num, 0, 0));
            }
        }
        // The gateway label is shown only for role 1.
        tvGateWay.setVisibility(role == 1 ? View.VISIBLE : View.GONE);
        mDefaultName = getString(role == 1 ?
                R.string.master_device_node_primary : R.string.master_device_node_secondary);
        mSerialNum.setText(sn);
        isHighModeOpen = NetWorkUtils.getInstence().isHighModeOpen();
        if (mInfo != null) {
            initValues();
        }
    }

    /**
     * Renders mInfo and requires it to be non-null; called from initCommon and again from
     * showMasterDev after each fetch.
     */
    private void initValues() {
        //设置信号等级
        switch (status) {
            case 0: //offLine
                showOffline();
                break;
            case 1://Online
                if (role == 1) {
                    mConnecDetails.setText(getString(R.string.mesh_node_connect_quality_good));
                    ivConnecDetail.setImageResource(R.mipmap.ic_wired);
                    showOnline();
                } else {
                    // A secondary node's quality comes from its association list rather than a
                    // fixed wired result.
                    getAccessType(assocListList);
                }
                break;
        }
        //设置位置
        tvSetLocation.setText(TextUtils.isEmpty(mInfo.getLocation()) ? getString(R.string.common_none_data) : mInfo.getLocation());
        // The title changes only when sn has at least 4 characters or a location is set. An sn of
        // "AB" with no location keeps the layout's text, while a longer sn with no location shows
        // the primary or secondary default name.
        if (sn.length() >= 4 || !TextUtils.isEmpty(mInfo.getLocation())) {
            tvTitleName.setText(TextUtils.isEmpty(mInfo.getLocation()) ? mDefaultName : mInfo.getLocation());
        }
        tvSetSwitch.setText(getString(mInfo.getLed() == 1 ? R.string.mesh_node_led_enabled : R.string.mesh_node_manage_led_close));
        //已接入的设备数量
        if (mInfo.hasIndication() && !TextUtils.isEmpty(mInfo.getIndication())) {
            devNumLayout.setVisibility(View.VISIBLE);
            textDevNum.setText(mInfo.getIndication());
        }
    }

    /**
     * Sets only the status text, colour and visibility; callers set the detail text and icon
     * themselves.
     */
    private void showOnline() {
        mDeviceStatus.setText(R.string.mesh_manage_device_status_online);
        mDeviceStatus.setTextColor(getResources().getColor(R.color.text_green));
        ivConnecDetail.setVisibility(View.VISIBLE);
        tvOfflineInfo.setVisibility(View.GONE);
    }

    /**
     * Hides the quality icon, so setSignalLevel's weakest branch shows it again after calling
     * this.
     */
    private void showOffline() {
        mDeviceStatus.setText(R.string.common_offline);
        mDeviceStatus.setTextColor(getResources().getColor(R.color.text_red));
        tvOfflineInfo.setVisibility(View.VISIBLE);
        mConnecDetails.setText(getString(R.string.common_offline));
        ivConnecDetail.setVisibility(View.GONE);
    }

    /**
     * Filled from the intent and replaced by each presenter result; getAccessType reads it.
     */
    private List<Node.AssocNodeInfo> assocListList;
    /**
     * Number of 5-second poll ticks counted while waiting for a reboot.
     */
    private int cnt;
    /**
     * Used as the reading for a band with no RSSI; -1000 is below every threshold in
     * setSignalLevel, and MPP of 1 leaves the thresholds as plain dBm.
     */
    private final int MIN_FIVE = -1000;
    private final int MIN_TWO = -1000;
    private final int MPP = 1;

    /**
     * Scans the association list. The first wired entry shows a good wired link at once and stops
     * the scan. Otherwise each band's RSSI values are collected, and the strongest per band goes
     * to setSignalLevel. An empty list shows online with "N/A". If no entry carries any reading,
     * the detail views are left as they were.
     */
    private void getAccessType(List<Node.AssocNodeInfo> mList) {
        // New lists on each call so readings from an earlier refresh don't carry over.
        tow = new ArrayList<>();
        five = new ArrayList<>();
        if (status != 0) {
            if (mList.size() > 0) {
                Iterator<Node.AssocNodeInfo> it = mList.iterator();
                while (it.hasNext()) {
                    Node.AssocNodeInfo info = it.next();
                    if (info.hasWiredEn() && info.getWiredEn()) {
                        mConnecDetails.setText(getString(R.string.mesh_node_connect_quality_good));
                        ivConnecDetail.setImageResource(R.mipmap.ic_wired);
                        showOnline();
                        return;
                    } else {
                        if (info.hasWl2GRssi()) {
                            tow.add(info.getWl2GRssi());
                        }
                        if (info.hasWl5GRssi()) {
                            five.add(info.getWl5GRssi());
                        }
                    }
                }
                // Ascending sort puts the strongest, least negative value last: five = [-75, -68]
                // gives fiveMax -68.
                if (five.size() > 0 && tow.size() > 0) {
                    Collections.sort(five);
                    Collections.sort(tow);
                    int fiveMax = five.get(five.size() - 1);
                    int towMax = tow.get(tow.size() - 1);
                    setSignalLevel(fiveMax, towMax);
                } else if (five.size() > 0) {
                    Collections.sort(five);
                    // With only 5 GHz readings, the 2.4 GHz argument is the -1000 sentinel, and
                    // the reverse holds below.
                    setSignalLevel(five.get(five.size() - 1), MIN_TWO);
                } else if (tow.size() > 0) {
                    Collections.sort(tow);
                    setSignalLevel(MIN_FIVE, tow.get(tow.size() - 1));
                }
            } else if (status != 0 && mList.size() == 0) {
                showOnline();
                mConnecDetails.setText("N/A");
                ivConnecDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * flv is the best 5 GHz RSSI and tlv the best 2.4 GHz RSSI. 5 GHz at -70 or above always gives
     * the top icon. Otherwise high mode grades by 5 GHz: -73 or above is good, lower is normal
     * with the help hint. Without high mode, 2.4 GHz grades it: -60 good, -70 normal, -80 bad, and
     * below that offline. Example: flv -72 and tlv -65 give normal without high mode, but good
     * with it.
     */
    private void setSignalLevel(int flv, int tlv) {
        if (flv >= MPP * -70) {
            showOnline();
            ivConnecDetail.setImageResource(R.mipmap.ic_master_signal5);
            mConnecDetails.setText(getString(R.string.mesh_node_connect_quality_good));
            tvHelpInfo.setVisibility(View.GONE);
        } else if (isHighModeOpen) {
            if (flv >= MPP * -73) {
                showOnline();
                ivConnecDetail.setImageResource(R.mipmap.ic_master_signal4);

                mConnecDetails.setText(getString(R.string.mesh_master_device_connect_good));
                tvHelpInfo.setVisibility(View.GONE);
            } else if (flv >= MPP * -80) {
                showOnline();
                ivConnecDetail.setImageResource(R.mipmap.ic_master_signal3);

                mConnecDetails.setText(getString(R.string.mesh_master_device_connect_normal));
                tvHelpInfo.setVisibility(View.VISIBLE);
            } else {
                showOnline();
                ivConnecDetail.setImageResource(R.mipmap.ic_master_signal3);
                mConnecDetails.setText(getString(R.string.mesh_master_device_connect_normal));
                tvHelpInfo.setVisibility(View.VISIBLE);
            }

        } else {
            if (tlv >= MPP * -60) {
                showOnline();
                ivConnecDetail.setImageResource(R.mipmap.ic_master_signal4);
                mConnecDetails.setText(getString(R.string.mesh_master_device_connect_good));
                tvHelpInfo.setVisibility(View.GONE);
            } else if (tlv >= -MPP * 70) {
                showOnline();
                ivConnecDetail.setImageResource(R.mipmap.ic_master_signal3);
                mConnecDetails.setText(getString(R.string.mesh_master_device_connect_normal));
                tvHelpInfo.setVisibility(View.VISIBLE);
            } else if (tlv >= MPP * -80) {
                showOnline();
                ivConnecDetail.setImageResource(R.mipmap.ic_master_signal2);
                mConnecDetails.setText(getString(R.string.mesh_node_connect_quality_bad));
                tvHelpInfo.setVisibility(View.VISIBLE);
            } else {
                // showOffline leaves the offline text in place and hides the icon, so the icon is
                // shown again here with the weakest level.
                showOffline();
                tvHelpInfo.setVisibility(View.GONE);
                ivConnecDetail.setVisibility(View.VISIBLE);
                ivConnecDetail.setImageResource(R.mipmap.ic_master_signal1);
            }
        }
    }

    /**
     * Per-band RSSI lists rebuilt by getAccessType on every call.
     */
    private List<Integer> tow, five;

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag keeps ordinary resumes from refetching; only the first resume or a
        // return from a screen that set it reloads the node.
        if (isRequest) {
            presenter.getMasterDev(sn);
            isRequest = false;
        }
        // The cloud router list is only needed to unbind after a gateway delete; without a login,
        // the empty list makes unbindMesh send nothing.
        if (Utils.isLoginCloudAccount()) {
            presenter.getCloudList();
        } else {
            cloudRouters = new ArrayList<>();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new MasterDevPresenter(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connected_dev_layout:
                // Passes the title currently on screen (location or default name), so it matches
                // what the user sees.
                Intent intent = new Intent(mContext, MSConnectDevicesActivity.class);
                intent.putExtra(NODE_NAME, tvTitleName.getText().toString());
                intent.putExtra(NODE_SN, sn);
                startActivity(intent);
                break;
            case R.id.device_location_layout://位置
                EventConstant.recordCustomEvent("meshLocation");
                isRequest = true;
                intent = new Intent(mContext, LocationListSelectActivity.class);
                // Sends the current location and serial; isRequest was set above so this node is
                // refetched when the screen resumes.
                intent.putExtra("Select", mInfo.getLocation());
                intent.putExtra("SN", mInfo.getSerialNum());
                startActivity(intent);
                break;
            case R.id.iv_bar_menu://Pop
                EventConstant.recordCustomEvent("meshDelete");
                initDeletePop(ivBarMenu);
                break;
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.more_info_layout://更多信息
                EventConstant.recordCustomEvent("nodeDetailMore");
                intent = new Intent(mContext, MoreInfoActivity.class);
                intent.putExtra("MxpInfo", mInfo);
                // The status is passed separately, so the more-info screen gets the latest status
                // from showMasterDev.
                intent.putExtra("STATUS", status);
                startActivity(intent);
                break;
            case R.id.switch_layout://指示灯开关
                EventConstant.recordCustomEvent("meshLed");
                isRequest = true;
                intent = new Intent(mContext, LEDSettingActivity.class);
                intent.putExtra("MxpInfo", mInfo);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the toolbar menu popup with delete and an optional reboot entry, anchored top-right
     * just below the status bar.
     */
    private void initDeletePop(View view) {
        final View popupView = LayoutInflater.from(mContext).inflate(R.layout.mesh_popup_header_delete, null, false);
        final PopupWindow window = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // PopupWindow needs a background drawable for outside taps to dismiss it on older Android
        // versions.
        window.setBackgroundDrawable(new BitmapDrawable());
        Button delete = (Button) popupView.findViewById(R.id.header_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
                window.dismiss();
            }
        });
        Button reboot = (Button) popupView.findViewById(R.id.header_reboot);
        // The reboot entry appears only when Utils.IsModleCmdAlive returns true for this command
        // code.
        reboot.setVisibility(Utils.IsModleCmdAlive(2349) ? View.VISIBLE : View.GONE);
        reboot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRebootDialog();
                window.dismiss();
            }
        });
        // Stays 0 if the platform status-bar dimen is not found, which places the popup at the
        // very top.
        int statusBar = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBar = getResources().getDimensionPixelSize(resourceId);
        }
        window.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, 0, statusBar);
    }

    /**
     * Only the confirm button starts a reboot; cancel just closes the bottom dialog.
     */
    private void showRebootDialog() {
        final View rebootView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte, null);
        TextView tvTitle = (TextView) rebootView.findViewById(R.id.dialog_title);
        tvTitle.setText(R.string.em_node_info_menu_reboot_tips);
        TextView tvConfirm = (TextView) rebootView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.em_node_info_menu_reboot);
        tvConfirm.setTextColor(getResources().getColor(R.color.text_red));
        mDialog = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(rebootView)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        rebootMesh();
                        dialog.dismiss();
                        break;
                }
            }
        }).create();
        mDialog.show();
    }

    private void showDeleteDialog() {
        final View deleteView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte, null);
        TextView tvTitle = (TextView) deleteView.findViewById(R.id.dialog_title);
        // More than one node picks the gateway or secondary warning by role; a single node always
        // gets the last-node warning.
        if (nodeCount > 1) {
            if (role == 1) {
                tvTitle.setText(R.string.mesh_node_remove_gate_node_info);
            } else {
                tvTitle.setText(R.string.mesh_node_remove_node_info);
            }
        } else {
            tvTitle.setText(R.string.mesh_node_remove_last_node_info_android);
        }
        TextView tvConfirm = (TextView) deleteView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.common_remove);
        tvConfirm.setTextColor(getResources().getColor(R.color.text_red));
        mDialog = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(deleteView)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        deleteMesh();
                        dialog.dismiss();
                        break;
                }
            }
        }).create();
        mDialog.show();
    }

    /**
     * The deleting popup stays up until showDelSuccess or showDelFailed closes it after their
     * delays.
     */
    private void deleteMesh() {
        PopUtil.showSavePop(mContext, R.string.common_deleting);
        manage = Node.MxpManage.newBuilder().setOpt(1).setSerialNum(sn).build();
        // Wraps the single opt-1 entry for this serial with the current time in milliseconds as
        // the request timestamp.
        manageList = Node.MxpManageList.newBuilder().addMxp(manage).setTimestamp(System.currentTimeMillis()).build();
        presenter.delMasterDev(manageList);
    }

    //删除中继节点-----解绑路由器
    private void unbindMesh() {
        RouterData routerData = null;
        LogUtil.d(TAG, "routers" + cloudRouters);
        if (cloudRouters != null && !cloudRouters.isEmpty()) {
            for (RouterData data : cloudRouters) {
                if (data.getSn().equalsIgnoreCase(sn)) {
                    routerData = data;
                    break;
                }
            }
        }
        if (routerData != null) {
            LogUtil.d(TAG, "router data " + routerData);
            presenter.unbindRouter(routerData);
        }
    }

    /**
     * Shows the saving popup and sends a one-entry manage list for this serial; rebootNodeSuccess
     * or rebootNodeFailed then updates or closes the popup.
     */
    private void rebootMesh() {
        PopUtil.showSavePop(mContext, R.string.em_pop_saving);
        manage = Node.MxpManage.newBuilder().setOpt(1).setSerialNum(sn).build();
        manageList = Node.MxpManageList.newBuilder().addMxp(manage).setTimestamp(System.currentTimeMillis()).build();
        presenter.rebootNode(manageList);
    }

    @Override
    public void setPresenter(MasterDevContract.masterDevPresenter persenter) {

    }

    @Override
    public void showError(int code) {

    }

    @Override
    public void ErrorHandle(int errCode) {

    }

    @Override
    public void toNextActivity(Class Activity) {
    }

    /**
     * Ignored once the screen is finishing. The existing list is cleared and refilled so the
     * reference stays the same, and the cache is saved even when empty. The loading dialog is
     * hidden only when at least one router arrived.
     */
    @Override
    public void addCloudRouters(List<RouterData> routers) {
        LogUtil.i(TAG, "addCloudRouters" + routers);
        if (isFinishing()) {
            return;
        }
        if (cloudRouters == null) {
            cloudRouters = new ArrayList<>();
        } else {
            cloudRouters.clear();
        }
        if (routers != null) {
            cloudRouters.addAll(routers);
        }
        Utils.saveRouterCache(cloudRouters);
        if (routers != null && routers.size() > 0) {
            hideLoadingDialog();
        }
    }

    /**
     * Removing the last node first flags the main screen and blanks the saved sn, mesh id and last
     * SSID, and clears cached mesh manager data through EMUtils. Success is then shown after 8 s.
     * After another 1.1 s the last-node case closes the screen and a gateway unbinds its cloud
     * router. For example, with nodeCount 3 and role 2 the screen just stays open.
     */
    @Override
    public void showDelSuccess() {
        if (nodeCount == 1) {
            MeshMainActivity.delAllNode = true;
            SharedPreferencesUtils.saveSharedPrefrences("login", "sn", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", "");
            // remove cached data
            EMUtils.clearManagerEasyMesh();
        }

        Observable.timer(8000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                PopUtil.hideSavePop(true, R.string.common_delete_successfully);
                Observable.timer(1100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (nodeCount == 1) {
                            finish();
                        } else if (role == 1) {
                            //路由器删除中继节点时，云端的路由器数据将同步删除
                            unbindMesh();
                        }
                    }
                });
            }
        });

    }

    @Override
    public void showDelFailed(int errCode) {
        // Waits 6 s before closing the popup and showing the failure toast.
        Observable.timer(6, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                PopUtil.hideSavePop();
                CustomToast.ShowCustomToast(R.string.common_delete_failed);
            }
        });
    }

    /**
     * Closing here ends the gateway-delete flow that began in showDelSuccess.
     */
    @Override
    public void showUnbindSuccess() {//云端解绑成功
        com.obrelor.router.network.net.CustomToast.ShowCustomToast("解绑成功");
        finish();
    }

    @Override
    public void showMasterDev(Node.MxpInfo mxpInfo) {
        if (isFinishing()) {
            return;
        }
        if (mxpInfo != null) {
            mInfo = mxpInfo;
            assocListList = mxpInfo.getAssocListList();
            status = mInfo.getStatus();
            initValues();
        }
    }

    @Override
    public void rebootNodeSuccess() {
        if (isFinishing()) {
            return;
        }
        PopUtil.changPopContent(true, R.string.em_pop_save_success);
        EMUtils.saveDelay(1200, () -> {
            PopUtil.changPopContent(false, R.string.em_rebooting);
            // Cancels any earlier poll so that two waits never run at once.
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
            // Resetting the count gives a repeated success the full wait again.
            cnt = 0;
            mSubscription = Observable.interval(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (cnt < 10) {
                            LogUtil.d(TAG, "等待重启检测次数：" + cnt);
                            cnt++;
                        } else {
                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            cnt = 0;
                            if (isLocal) {
                                wiFiUtil.reconnectWiFiAsync(NetWorkUtils.getInstence().getmSsid(), netId, new RebootReconnectListener(MasterDeviceActivity.this));
                            } else {
                                PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                                EMUtils.saveDelay(() -> finish());
                            }
                        }

                    }, throwable -> {
                        PopUtil.hideSavePop(true, R.string.em_rebooting_success);
                        EMUtils.saveDelay(() -> finish());
                    });
        });
    }

    @Override
    public void rebootNodeFailed(int errCode) {
        if (isFinishing()) {
            return;
        }
        PopUtil.hideSavePop(false, R.string.common_save_failed);
    }

    @Override
    public void showNodeCount(int nodeCount) {
        this.nodeCount = nodeCount;
    }

    @Override
    protected void onDestroy() {
        // Stops the reboot poll so that no ticks reach a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Linear search by exact, case-sensitive serial; returns null when the list is missing or has
     * no match.
     */
    private MeshNodeNumBean getMeshNodeNumBeanBySn(String sn) {
        if (meshNodeBeanList != null) {
            for (int i = 0; i < meshNodeBeanList.size(); i++) {
                if (sn.equals(meshNodeBeanList.get(i).getSn())) {
                    return meshNodeBeanList.get(i);
                }
            }
        }
        return null;
    }

}

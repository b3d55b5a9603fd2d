/*
 * Shows one mesh node's details and runs reboot, remove and factory-restore requests for it.
 * `initView` fills the screen from the `MxpInfo` and device counts passed as intent extras.
 * `onResume` then asks the presenter for fresh node data while `isRequest` is set, and each
 * presenter callback redraws through `initValues`. Signal strength comes from the node's uplink
 * association: a wired uplink counts as best, otherwise an RSSI reading is used. A bar-menu choice
 * is stored in `menu` and acted on only after the menu closes; the confirmation dialog then sends
 * an `MxpManageList` through the presenter, and `canBack` blocks Back until the success or failure
 * callback arrives.
 */
package com.obrelor.old.router.Anew.EasyMesh.NodeInfo;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.ConnectDevice.ConnectDeviceActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node.AssocNodeInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node.MxpInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node.MxpManage;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node.MxpManageList;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem.sys_port_s;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * View side of `NodeInfoContract`; the presenter is built in `initPresenter`, and the results of
 * its requests come back through the `IView` callbacks further down.
 */
public class NodeInfoActivity extends EasyMeshBaseActivity<NodeInfoPresenter> implements NodeInfoContract.IView {

    /**
     * Intent extra that holds the serialized `MxpInfo` read in `initView`; the sibling
     * `"key_node_dev_num"` extra is read there as a plain literal.
     */
    public static final String KEY_NODE_INFO = "key_node_info";
    public static final String NODE_SN = "nodeSn";
    public static final String NODE_NAME = "nodeName";
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.iv_bar_menu)
    ImageView mIvMenu;
    @BindView(R.id.tv_help_info)
    TextView mTvHelp;
    @BindView(R.id.iv_node_sign)
    ImageView mIvSign;
    @BindView(R.id.tv_offline_info)
    TextView mTvOffline;
    @BindView(R.id.tv_node_status)
    TextView mTvStatus;
    @BindView(R.id.tv_node_sign)
    TextView mTvSign;
    @BindView(R.id.tv_node_connect_num)
    TextView mTvConnectNum;
    @BindView(R.id.tv_node_sn)
    TextView mTvSN;
    @BindView(R.id.tv_gate_way)
    TextView mTvGateway;
    @BindView(R.id.device_location_layout)
    RelativeLayout mLocationLayout;
    @BindView(R.id.tv_node_location)
    TextView mTvLocation;
    @BindView(R.id.device_led_layout)
    RelativeLayout mLedLayout;
    @BindView(R.id.tv_node_led)
    TextView mTvLed;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_node_more_info)
    TextView mTvMoreInfo;
    @BindView(R.id.net_port_example_layout)
    RelativeLayout mNetPortExampleLayout;
    @BindView(R.id.net_port_status_layout)
    LinearLayout mNetPortStatusLayout;
    @BindView(R.id.tv_port1_status)
    TextView mTvPort1;
    @BindView(R.id.tv_port2_status)
    TextView mTvPort2;
    @BindView(R.id.tv_port3_status)
    TextView mTvPort3;
    @BindView(R.id.tv_port4_status)
    TextView mTvPort4;
    /**
     * Scratch drawable that `setPortDrawable` overwrites on each call before attaching it to a
     * port label.
     */
    private Drawable img_port;
    private MxpInfo nodeInfo;
    /**
     * Stays empty when no node extra is given; it is used both for the `getNode` request and as
     * the serial number in every manage request.
     */
    private String sn = "";
    /**
     * -1 means unknown; `initValues` reacts only to 0 (offline) and 1 (online), so any other value
     * leaves the status views as laid out.
     */
    private int status = -1;
    /**
     * Role 1 is treated as the primary/gateway node: gateway label shown, primary default name, no
     * remove entry, port status requested.
     */
    private int role = -1;
    private String mDefaultName;
    private List<AssocNodeInfo> assocListList;
    /**
     * Defaults to 1 until `showNodeCount` reports otherwise; `restoreNodeSuccess` clears stored
     * login data only when it is 1.
     */
    private int nodeCount = 1;
    private MeshNodeNumBean numBean;
    /**
     * RSSI readings for 2.4G (`tow`) and 5G (`five`), rebuilt on every `getAccessType` call.
     */
    private List<Integer> tow;
    private List<Integer> five;
    /**
     * Bar-menu choice: 0 remove, 1 reboot, 2 restore, -1 none; the click listener sets it and the
     * dismiss listener consumes it and resets it.
     */
    private int menu = -1;
    /**
     * Gate for the fetch in `onResume`; cleared when a request is sent and set again by the result
     * callbacks, so resuming while a fetch is pending does not send another one.
     */
    private boolean isRequest = true;
    private boolean isLocal;
    private WiFiUtil wiFiUtil;
    /**
     * Network id of the Wi-Fi in use when the screen opened, kept so the phone can rejoin that
     * network after a node reboot.
     */
    private int netId;
    /**
     * False while a manage request is in flight; `onBackPressed` ignores Back until a callback
     * sets it true again.
     */
    boolean canBack;
    private DialogPlus mDialog;
    private boolean isHighModeOpen = false;

    /**
     * Number of 5-second ticks already counted while waiting for a rebooted node.
     */
    private int cnt;
    /**
     * Interval subscription that polls during a reboot; cancelled before a new one starts and in
     * `onDestroy`.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_node_info);
        ButterKnife.bind(this);
        initView();
        // Wi-Fi state is captured only on a local link, and before any reboot can drop the
        // connection, so the reconnect later has a target.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        if (isLocal) {
            requestLocationPermissions();
            wiFiUtil = new WiFiUtil(mContext);
            netId = wiFiUtil.getNetworkId();
        }
        canBack = true;
    }

    private void initView() {
        // Without the node extra, `sn` stays empty and `role` stays -1, so the screen uses the
        // secondary-node layout and the connect-count label keeps its layout text.
        nodeInfo = (MxpInfo) getIntent().getSerializableExtra(KEY_NODE_INFO);
        numBean = (MeshNodeNumBean) getIntent().getSerializableExtra("key_node_dev_num");
        if (nodeInfo != null) {
            sn = nodeInfo.getSerialNum();
            role = nodeInfo.getRole();
            status = nodeInfo.getStatus();
            assocListList = nodeInfo.getAssocListList();
            if (numBean != null) {
                // Formats the label with online and total device counts; without a count bean it
                // shows 0 of 0.
                mTvConnectNum.setText(getString(R.string.em_node_info_connect_device, numBean.getOnlineNum(), numBean.getAllNum()));
            } else {
                mTvConnectNum.setText(getString(R.string.em_node_info_connect_device, 0, 0));
            }
        }
        mTvGateway.setVisibility(role == 1 ? View.VISIBLE : View.GONE);
        mDefaultName = getString(role == 1 ? R.string.master_device_node_primary : R.string.master_device_node_secondary);
        mTvSN.setText(sn);
        isHighModeOpen = NetWorkUtils.getInstence().isHighModeOpen();
        // Fills the values before the listeners are attached, so the first layout already reflects
        // the passed node.
        initValues();

        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvConnectNum.setOnClickListener(this::clickConnectDevice);
        mNetPortExampleLayout.setOnClickListener(this::clickNetPortExample);
        mIvMenu.setOnClickListener(this::clickMenu);
        mLocationLayout.setOnClickListener(this::clickLocation);
        mLedLayout.setOnClickListener(this::clickLed);
        mTvMoreInfo.setOnClickListener(this::clickMoreInfo);
        LogUtil.d("PPY-NODE-TEST", "Mod118: " + Utils.IsModleCmdAlive(118) + "  isMaster : " + (role == 1));
        // Port status is shown and requested only for role 1 when `Utils.IsModleCmdAlive(118)` is
        // true; the answer arrives in `showSysPortInfo` or `getSysPortFailed`.
        if (Utils.IsModleCmdAlive(118) && role == 1) {
            mNetPortStatusLayout.setVisibility(View.VISIBLE);
            presenter.getSysPortInfo();
        } else {
            mNetPortStatusLayout.setVisibility(View.GONE);
        }
    }

    private void clickConnectDevice(View view) {
        Intent intent = new Intent(mContext, ConnectDeviceActivity.class);
        intent.putExtra("key_select_sn", nodeInfo.getSerialNum());
        startActivity(intent);
    }


    private void clickMenu(View view) {
        createBarMenu();
    }

    /**
     * 根据节点状态和角色刷新界面：离线、网关在线、或按上行连接判断信号
     */
    private void initValues() {
        // The menu is visible by default and hidden again only for an offline gateway, whose menu
        // would otherwise offer just Remove.
        mIvMenu.setVisibility(View.VISIBLE);
        switch (status) {
            case 0:
                showOffline();
                if (role == 1) {
                    mIvMenu.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                if (role == 1) {
                    mTvSign.setText(R.string.em_node_info_signal_good);
                    mIvSign.setImageResource(R.mipmap.em_ic_sign_x);
                    showOnline();
                } else {
                    // A non-gateway online node is rated only from its single uplink association
                    // wrapped in a list; `assocListList` is not used for the signal.
                    List<AssocNodeInfo> up = new ArrayList<>();
                    up.add(nodeInfo.getAssocUp());
                    getAccessType(up);
                }
                break;
        }
        // `status` becomes 0 or 1 only when `nodeInfo` is set, so with a null node the switch
        // above matches no case and this return skips the text fields.
        if (nodeInfo == null) {
            return;
        }
        mTvLocation.setText(TextUtils.isEmpty(nodeInfo.getLocation()) ?
                getString(R.string.em_option_no_set) : nodeInfo.getLocation());
        // The title changes only if the SN has at least 4 characters or a location exists.
        // Example: location "Bedroom" gives the title "Bedroom"; an empty location with SN
        // "ABCD1234" gives the default name; SN "AB" with no location keeps the layout title.
        if (sn.length() >= 4 || !TextUtils.isEmpty(nodeInfo.getLocation())) {
            mTvTitle.setText(TextUtils.isEmpty(nodeInfo.getLocation()) ? mDefaultName : nodeInfo.getLocation());
        }
        // An LED value of 1 reads as on; any other value reads as off.
        mTvLed.setText(getString(nodeInfo.getLed() == 1 ? R.string.em_node_info_led_on : R.string.em_node_info_led_off));
    }

    // 表示该频段没有信号值
    private static final int MIN_FIVE = -1000;
    /**
     * Both bands use the same sentinel; `setSignalLevel` only checks the 5G argument against it.
     */
    private static final int MIN_TWO = -1000;

    /**
     * 有线连接时信号显示最优；否则取 5G / 2.4G 中最强的信号值显示
     * @param type 上行连接信息
     */
    private void getAccessType(List<AssocNodeInfo> type) {
        // The lists are recreated on each call so readings from an earlier refresh do not leak
        // into the maximum.
        tow = new ArrayList<>();
        five = new ArrayList<>();
        if (type.size() > 0) {
            for (AssocNodeInfo info : type) {
                // The first uplink with wired enabled wins: the best signal is shown and the
                // method returns before any RSSI is collected.
                if (info.hasWiredEn()) {
                    boolean wiredEn = info.getWiredEn();
                    if (wiredEn) {
                        mTvSign.setText(R.string.em_node_info_signal_good);
                        mIvSign.setImageResource(R.mipmap.em_ic_sign_x);
                        showOnline();
                        return;
                    }
                }
                if (info.hasWl2GRssi()) tow.add(info.getWl2GRssi());
                if (info.hasWl5GRssi()) five.add(info.getWl5GRssi());
            }
            // Each list is sorted ascending and its last element is the maximum. When both bands
            // have readings, `setSignalLevel` prefers the 5G value whenever it is a valid negative
            // number. Example: 5G [-80] and 2.4G [-40] show level 2 "bad" from -80.
            if (five.size() > 0 && tow.size() > 0) {
                Collections.sort(five);
                Collections.sort(tow);
                int maxFive = five.get(five.size() - 1);
                int tow_2g = tow.get(tow.size() - 1);
                setSignalLevel(maxFive, tow_2g);
            } else if (five.size() > 0) {
                Collections.sort(five);
                int maxFive = five.get(five.size() - 1);
                setSignalLevel(maxFive, MIN_TWO);
            } else if (tow.size() > 0) {
                Collections.sort(tow);
                int towsMax = tow.get(tow.size() - 1);
                setSignalLevel(MIN_FIVE, towsMax);
            }
        } else if (type.size() == 0) {
            // The online state is shown with a "none" signal text and no icon.
            showOnline();
            mTvSign.setText(R.string.em_none);
            mIvSign.setVisibility(View.GONE);
        }
    }

    /**
     * Rates `flv` (5G) when it is negative and not the sentinel; otherwise rates `tlv` (2.4G).
     * Thresholds are -50, -65, -75 and -85 dBm for levels 5 to 2; anything weaker is level 1.
     * Example: -70 is below -65 but at least -75, so it gives level 3 "normal".
     */
    private void setSignalLevel(int flv, int tlv) {
        if (flv < 0 && flv != MIN_FIVE) {
            showOnline();
            if (flv >= -50) {
                mIvSign.setImageResource(R.mipmap.em_ic_sign_5);
                mTvSign.setText(R.string.em_node_info_signal_good);
            } else if (flv >= -65) {
                mIvSign.setImageResource(R.mipmap.em_ic_sign_4);
                mTvSign.setText(R.string.em_node_info_signal_good);
            } else if (flv >= -75) {
                mIvSign.setImageResource(R.mipmap.em_ic_sign_3);
                mTvSign.setText(R.string.em_node_info_signal_normal);
            } else if (flv >= -85) {
                mIvSign.setImageResource(R.mipmap.em_ic_sign_2);
                mTvSign.setText(R.string.em_node_info_signal_bad);
            } else {
                mIvSign.setImageResource(R.mipmap.em_ic_sign_1);
                mTvSign.setText(R.string.em_node_info_signal_bad);
                // The help text is turned on here only after `showOnline` has hidden it, so
                // calling `showOnline` first is what keeps the help visible just for level 1.
                mTvHelp.setVisibility(View.VISIBLE);
            }
        } else {
            showOnline();
            if (tlv >= -50) {
                mIvSign.setImageResource(R.mipmap.em_ic_sign_5);
                mTvSign.setText(R.string.em_node_info_signal_good);
            } else if (tlv >= -65) {
                mIvSign.setImageResource(R.mipmap.em_ic_sign_4);
                mTvSign.setText(R.string.em_node_info_signal_good);
            } else if (tlv >= -75) {
                mIvSign.setImageResource(R.mipmap.em_ic_sign_3);
                mTvSign.setText(R.string.em_node_info_signal_normal);
            } else if (tlv >= -85) {
                mIvSign.setImageResource(R.mipmap.em_ic_sign_2);
                mTvSign.setText(R.string.em_node_info_signal_bad);
            } else {
                mIvSign.setImageResource(R.mipmap.em_ic_sign_1);
                mTvSign.setText(R.string.em_node_info_signal_bad);
                mTvHelp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the shared status views to the online look; the signal icon and text are then set by
     * the caller.
     */
    private void showOnline() {
        mTvStatus.setText(R.string.em_online);
        mTvStatus.setTextColor(getResources().getColor(R.color.em_item_label_333_color));
        mIvSign.setVisibility(View.VISIBLE);
        mTvOffline.setVisibility(View.GONE);
        mTvHelp.setVisibility(View.GONE);
    }

    /**
     * Hides the signal icon and the help text and shows the offline hint, so no stale signal level
     * remains on screen.
     */
    private void showOffline() {
        mTvStatus.setText(R.string.em_offline);
        mTvSign.setText(R.string.em_offline);
        mTvStatus.setTextColor(getResources().getColor(R.color.text_red));
        mIvSign.setVisibility(View.GONE);
        mTvOffline.setVisibility(View.VISIBLE);
        mTvHelp.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume after `onCreate`, so the screen always refetches;
        // returning from the location or LED screens refreshes the data again.
        if (isRequest) {
            showLoadingDialog();
            isRequest = false;
            presenter.getNode(sn);
        }
    }

    private void clickLocation(View view) {
        Intent intent = new Intent(mContext, SelectLocationActivity.class);
        // The location screen receives the current location and the SN it should update.
        intent.putExtra("Select", nodeInfo.getLocation());
        intent.putExtra("SN", nodeInfo.getSerialNum());
        startActivity(intent);
    }

    private void clickLed(View view) {
        Intent intent = new Intent(mContext, LedInfoActivity.class);
        // The LED screen gets the whole `MxpInfo` as a serializable extra, not just the LED field.
        intent.putExtra("MxpInfo", nodeInfo);
        startActivity(intent);
    }

    private void clickMoreInfo(View view) {
        Intent intent = new Intent(mContext, MoreInfoActivity.class);
        intent.putExtra("key_more_info", nodeInfo);
        startActivity(intent);
    }


    private void clickNetPortExample(View view) {
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.em_net_port_example_popup, null, false);
        ImageView mImgClose = dialog.findViewById(R.id.mypop_img_close);
        PopupWindow popWindow;
        // The last argument makes the popup focusable, so it takes input while it is shown.
        popWindow = new PopupWindow(dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        // 设置popwindow如果点击外面区域，便关闭。

        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                popWindow.dismiss();
                return false;
            }
        });
        // 设置popwindow的背景
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置popwindow的显示位置
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Dims the activity to 70% opacity behind the popup; each dismiss path must reset alpha to
        // 1, or the screen stays dim.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //调暗背后窗口
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                popWindow.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Stops any reboot polling so its callbacks cannot touch popups or `finish` after the
        // activity is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While a request is pending, Back does nothing, so the user cannot leave before the
        // result popup appears.
        if (canBack)
            super.onBackPressed();
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    protected void initPresenter() {
        presenter = new NodeInfoPresenter(this);
    }

    @Override
    public void setPresenter(NodeInfoContract.IPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    private void createBarMenu() {
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.em_dialog_node_menu, null);
        // The gateway hides Remove, but an offline node always shows Remove and hides Reboot and
        // Restore, and that second rule overrides the first.
        if (role == 1) {
            menuView.findViewById(R.id.tv_remove).setVisibility(View.GONE);
        }
        if (status == 0) {
            menuView.findViewById(R.id.tv_remove).setVisibility(View.VISIBLE);
            menuView.findViewById(R.id.tv_reboot).setVisibility(View.GONE);
            menuView.findViewById(R.id.tv_restore).setVisibility(View.GONE);
        }
        DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(menuView))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((dlg, view) -> {
                    // Only the three action items record a choice and close the menu; any other
                    // click clears the choice and leaves the menu open.
                    switch (view.getId()) {
                        case R.id.tv_reboot:
                            menu = 1;
                            dlg.dismiss();
                            break;
                        case R.id.tv_remove:
                            menu = 0;
                            dlg.dismiss();
                            break;
                        case R.id.tv_restore:
                            menu = 2;
                            dlg.dismiss();
                            break;
                        default:
                            menu = -1;
                            break;
                    }
                }).setOnDismissListener(dialog1 -> {
                    switch (menu) {
                        case 0:
                            removeNode();
                            menu = -1;
                            break;
                        case 1:
                            rebootNode();
                            menu = -1;
                            break;
                        case 2:
                            restoreNode();
                            menu = -1;
                            break;
                        default:
                            menu = -1;
                            break;
                    }
                }).create();
        dialog.show();
    }

    /**
     * 恢复出厂设置
     */
    private void restoreNode() {
        View viewContent = getLayoutInflater().inflate(R.layout.em_dialog_bottom_select, null);
        TextView tvTips = viewContent.findViewById(R.id.tv_bottom_tips);
        // Gateways get a different restore warning from secondary nodes.
        tvTips.setText(role == 1 ? R.string.em_node_info_menu_master_restore_tips :
                R.string.em_node_info_menu_node_restore_tips);
        TextView tvConfirm = viewContent.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.em_node_info_menu_restore);
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(viewContent))
                .setOnClickListener((dialog, view) -> {
                    if (view.getId() == R.id.tv_confirm) {
                        dialog.dismiss();
                        // The request holds a single `MxpManage` entry for this node's SN with opt
                        // 1, wrapped in a list stamped with the current time in milliseconds.
                        MxpManage mxpManage = MxpManage.newBuilder()
                                .setOpt(1)
                                .setSerialNum(sn)
                                .build();
                        MxpManageList build = MxpManageList.newBuilder()
                                .addMxp(mxpManage)
                                .setTimestamp(System.currentTimeMillis())
                                .build();
                        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                        // Back stays blocked until `restoreNodeSuccess` or `restoreNodeFailed`
                        // sets `canBack` again.
                        canBack = false;
                        presenter.restoreNode(build);
                    } else {
                        dialog.dismiss();
                    }
                }).setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .create().show();
    }

    /**
     * 重启单节点
     */
    private void rebootNode() {
        View viewContent = getLayoutInflater().inflate(R.layout.em_dialog_bottom_select, null);
        TextView tvTips = viewContent.findViewById(R.id.tv_bottom_tips);
        tvTips.setText(R.string.em_node_info_menu_reboot_tips);
        TextView tvConfirm = viewContent.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.em_node_info_menu_reboot);

        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(viewContent))
                .setOnClickListener((dialog, view) -> {
                    if (view.getId() == R.id.tv_confirm) {
                        dialog.dismiss();
                        // Same request shape as in the restore and remove dialogs, sent through
                        // `presenter.rebootNode`.
                        MxpManage mxpManage = MxpManage.newBuilder()
                                .setOpt(1)
                                .setSerialNum(sn)
                                .build();
                        MxpManageList build = MxpManageList.newBuilder()
                                .addMxp(mxpManage)
                                .setTimestamp(System.currentTimeMillis())
                                .build();
                        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                        // Back stays blocked until `rebootNodeFailed` runs or the reboot wait in
                        // `rebootNodeSuccess` ends.
                        canBack = false;
                        presenter.rebootNode(build);
                    } else {
                        dialog.dismiss();
                    }
                }).setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .create().show();
    }

    /**
     * 移除节点
     */
    private void removeNode() {
        View viewContent = getLayoutInflater().inflate(R.layout.em_dialog_bottom_select, null);
        TextView tvTips = viewContent.findViewById(R.id.tv_bottom_tips);
        tvTips.setText(R.string.em_node_info_menu_remove_tips);
        TextView tvConfirm = viewContent.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.em_node_info_menu_remove);
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(viewContent))
                .setOnClickListener((dialog, view) -> {
                    if (view.getId() == R.id.tv_confirm) {
                        dialog.dismiss();
                        // Same request shape again, sent through `presenter.delNode`.
                        MxpManage mxpManage = MxpManage.newBuilder()
                                .setOpt(1)
                                .setSerialNum(sn)
                                .build();
                        MxpManageList build = MxpManageList.newBuilder()
                                .addMxp(mxpManage)
                                .setTimestamp(System.currentTimeMillis())
                                .build();
                        PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                        canBack = false;
                        presenter.delNode(build);
                    } else {
                        dialog.dismiss();
                    }
                }).setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .create().show();
    }

    @Override
    public void getNodeSuccess(MxpInfo node) {
        if (isFinishing()) {
            return;
        }
        // Re-arms the `onResume` fetch. Only status, association list and node data are refreshed;
        // `role` keeps its value from the intent.
        isRequest = true;
        this.hideLoadingDialog();
        if (node != null) {
            nodeInfo = node;
            assocListList = node.getAssocListList();
            status = nodeInfo.getStatus();
            initValues();
        }
    }

    @Override
    public void getNodeFailed(int errCode) {
        if (isFinishing()) {
            return;
        }
        isRequest = true;
        this.hideLoadingDialog();
        LogUtil.d(TAG, "获取节点信息失败");
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    @Override
    public void showNodeCount(int count) {
        // Only stored here; it is read when a restore succeeds.
        nodeCount = count;
    }

    @Override
    public void showDevNum(MeshNodeNumBean devNum) {
        // Also re-arms the `onResume` fetch. The null check on the view guards against a callback
        // arriving before binding has happened.
        isRequest = true;
        numBean = devNum;
        if (mTvConnectNum != null) {
            if (devNum != null) {
                mTvConnectNum.setText(getString(R.string.em_node_info_connect_device, devNum.getOnlineNum(), devNum.getAllNum()));
            } else {
                mTvConnectNum.setText(getString(R.string.em_node_info_connect_device, 0, 0));
            }
        }
    }

    @Override
    public void delNodeSuccess() {
        if (isFinishing()) {
            return;
        }
        canBack = true;
        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
        // The activity closes 1200 ms after the success popup, since the removed node no longer
        // exists to show.
        EMUtils.saveDelay(1200, this::finish);
    }

    @Override
    public void delNodeFailed(int errCode) {
        if (isFinishing()) {
            return;
        }
        canBack = true;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void rebootNodeSuccess() {
        if (isFinishing()) {
            return;
        }
        // After 1200 ms the popup switches to "rebooting" and a 5-second interval starts. The
        // first ten ticks only raise `cnt` from 0 to 10; the eleventh, about 55 s in, stops
        // polling. On a local link it rejoins the saved SSID and network id and stays open
        // whatever the result; otherwise it finishes after a delay.
        PopUtils.changeSuccessPop(true, R.string.em_pop_save_success);
        EMUtils.saveDelay(1200, () -> {
            PopUtils.changeSuccessPop(false, R.string.em_rebooting);
            // Cancels any earlier poll so only one countdown runs, even if this callback fires
            // twice.
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
            cnt = 0;
            mSubscription = Observable.interval(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> {
                        if (cnt < 10) {
                            LogUtil.d(TAG, "等待重启检测次数：" + cnt);
                            cnt++;
                        } else {
                            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                mSubscription.unsubscribe();
                            }
                            cnt = 0;
                            if (isLocal) {
                                wiFiUtil.reconnectWiFiAsync(NetWorkUtils.getInstence().getmSsid(), netId, new WiFiUtil.ReconnectListener() {
                                    @Override
                                    public void success() {
                                        canBack = true;
                                        PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                                    }

                                    @Override
                                    public void failure(int errCode) {
                                        canBack = true;
                                        PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                                    }
                                });
                            } else {
                                canBack = true;
                                PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                                EMUtils.saveDelay(NodeInfoActivity.this::finish);
                            }
                        }
                    }, throwable -> {
                        canBack = true;
                        PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                        EMUtils.saveDelay(NodeInfoActivity.this::finish);
                    });
        });
    }

    @Override
    public void rebootNodeFailed(int errCode) {
        if (isFinishing()) {
            return;
        }
        canBack = true;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    @Override
    public void restoreNodeSuccess() {
        if (isFinishing()) {
            return;
        }
        // With a single node, a restore resets the whole mesh: it flags
        // `EasyMeshMainActivity.delAllNode`, blanks the stored SN, mesh id and last SSID, and
        // calls `EMUtils.clearManagerEasyMesh`. If `showNodeCount` never ran, `nodeCount` is still
        // 1 and this branch runs.
        if (nodeCount == 1) {
            EasyMeshMainActivity.delAllNode = true;
            SharedPreferencesUtils.saveSharedPrefrences("login", "sn", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", "");
            SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", "");
            EMUtils.clearManagerEasyMesh();
        }
        //重置成功先延时10s 再显示
        EMUtils.saveDelay(10000, () -> {
            canBack = true;
            PopUtils.hideSavePop(true, R.string.em_pop_save_success);
            EMUtils.saveDelay(NodeInfoActivity.this::finish);
        });
    }

    @Override
    public void restoreNodeFailed(int errCode) {
        if (isFinishing()) {
            return;
        }
        canBack = true;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    /*--------------------针对wan状态显示编码区域---------start--------------*/
    @Override
    public void showSysPortInfo(List<sys_port_s> port_sList) {
        // Ports with index 1 to 4 map to the four port labels; any other index is skipped, and a
        // null or empty list counts as a failed read.
        if (isFinishing()) {
            return;
        }
        if (port_sList != null && !port_sList.isEmpty()) {
            LogUtil.d("NodeInfoWAN", "port list size is " + port_sList.size());
            for (sys_port_s ports : port_sList) {
                LogUtil.d("NodeInfoWAN", "port info is, index :" + ports.getIndex() + "status :" + ports.getStatus() + "type :" + ports.getType());
                switch (ports.getIndex()) {
                    case 1:
                        setPortDrawable(ports, mTvPort1);
                        break;
                    case 2:
                        setPortDrawable(ports, mTvPort2);
                        break;
                    case 3:
                        setPortDrawable(ports, mTvPort3);
                        break;
                    case 4:
                        setPortDrawable(ports, mTvPort4);
                        break;
                    default:
                        break;
                }
            }

        } else {
            LogUtil.d(TAG, "获取网口状态列表为空");
            CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
        }
    }

    @Override
    public void getSysPortFailed(int errCode) {
        if (isFinishing()) {
            return;
        }
        LogUtil.d(TAG, "获取网口状态失败");
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    /**
     * A connected port (status 1) picks its icon by type: 1 WAN, 2 IPTV on, 3 LAN, any other value
     * no cable. A port in any other status shows IPTV off for type 2 and no cable otherwise.
     * Example: status 0 with type 1 shows no cable.
     */
    private void setPortDrawable(sys_port_s ports, TextView tv_port) {
        //根据不同的port状态，显示不同的图标文件
        if (ports.getStatus() == 1) {
            LogUtil.d("NodeInfoWAN2", "port info is, index :" + ports.getIndex() + "status :" + ports.getStatus() + "type :" + ports.getType());
            switch (ports.getType()) {
                case 1:
                    img_port = getResources().getDrawable(R.mipmap.em_ic_port_wan);
                    break;
                case 2:
                    img_port = getResources().getDrawable(R.mipmap.em_ic_port_iptv_on);
                    break;
                case 3:
                    img_port = getResources().getDrawable(R.mipmap.em_ic_port_lan);
                    break;
                case 0:
                default:
                    img_port = getResources().getDrawable(R.mipmap.em_ic_port_no_cable);
                    break;
            }
        } else {
            if (ports.getType() == 2) {
                img_port = getResources().getDrawable(R.mipmap.em_ic_port_iptv_off);
            } else {
                img_port = getResources().getDrawable(R.mipmap.em_ic_port_no_cable);
            }

        }


        // Each port label becomes visible only once data for its index has arrived.
        tv_port.setVisibility(View.VISIBLE);
        // `setCompoundDrawables` draws with the drawable's own bounds, so they are set to its
        // intrinsic minimum size; without them the icon would have zero size. The icon is placed
        // above the label text.
        img_port.setBounds(0, 0, img_port.getMinimumWidth(), img_port.getMinimumHeight());

        tv_port.setCompoundDrawables(null, img_port, null, null);

    }

    /*---------------------end------------------------------*/


}

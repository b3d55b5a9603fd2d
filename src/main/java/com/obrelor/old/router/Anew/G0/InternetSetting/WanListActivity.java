/*
 * Screen that loads the router's WAN configuration through the presenter and lists one row per
 * enabled port, showing its label and connection type. It lets the user change how many ports are
 * enabled and open a per-port settings screen. On save it asks for confirmation and sends the
 * whole config back. Shared state ties the steps together: mWanCfg is the working copy, and
 * reFreshPage() copies it into portCfgList, openWanNum and wanTypes, which the adapter reads.
 * After a successful save over the local link, it waits for the Wi-Fi to reconnect and then
 * returns to the main screen.
 */
package com.obrelor.old.router.Anew.G0.InternetSetting;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.G0.InternetSetting.wansettings.WANSettingsActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.G0.adapter.BottomChoiceDialogAdapter;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WanListActivity extends BaseActivity<WanListContract.IWanListPresenter> implements WanListContract.IView {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvMenu;
    @BindView(R.id.tv_wan_num)
    TextView tvWanNum;
    @BindView(R.id.wan_list)
    RecyclerView wanList;
    @BindView(R.id.choice_wan_num_layout)
    LinearLayout choiceWanNumLayout;
    /**
     * Row index of the last clicked WAN. It is used both as an index into names and as the port
     * idx searched by getPortCfg().
     */
    private int position;
    private final String KEY_WAN = "wan_config";
    private final String KEY_NAME = "wan_name";
    private final String KEY_PORTCFG = "wan_port";
    private static final int REQUEST_CODE = 100;
    private Wan.WanCfg mWanCfg;
    private int wanNumMax; //当前路由器支持的最大wan口数量
    private final int DHCP = 0;//动态ip
    private final int STATIC = 1;//静态ip地址
    private final int PPPOE = 2;//PPPOE
    private final int RUSSIA_PPPOE = 3;//俄罗斯PPPOE
    private final int RUSSIA_PPTP = 4;//俄罗斯PPTP
    private final int RUSSIA_L2TP = 5;//俄罗斯L2TP
    private int openWanNum = 1;//用户开启的WAN口数量
    private int haveOpenWanNum = 1; //已经开启的wan口数量
    private int netId;
    /**
     * Set when the settings screen is opened, so that the next onResume() skips reloading from the
     * router and keeps the edited config returned in onActivityResult().
     */
    private boolean isSetWanCfg = false;
    private List<String> listWanNum;
    private DialogPlus wanNumChoiceDialog;
    /**
     * Snapshot of mWanCfg's port list, taken in reFreshPage(). Its size is the port count before
     * any pending change.
     */
    private List<Wan.WanPortCfg> portCfgList;
    /**
     * Type labels indexed by port idx (four slots). Rows read them by position, so a port's type
     * shows on the row equal to its idx.
     */
    private String[] wanTypes;
    private String[] names;
    private DialogPlus mConnectWiFi;
    private WiFiUtil mWiFiUtil;
    private String mWifiName;
    private DialogPlus mRebootDialog;
    private Subscription subscribe1;
    private int networkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_wan_list);
        ButterKnife.bind(this);
        showLoadingDialog();
        // The loading dialog opened above is closed when showWanConfig() receives the result.
        presenter.getWanConfig();
        initView();
    }

    private void initView() {
        tvTitleName.setText(R.string.common_internet_title);
        tvMenu.setText(R.string.common_save);
        mAdapter = new WanListAdapter();
        wanList.setLayoutManager(new LinearLayoutManager(mContext));
        wanList.setAdapter(mAdapter);
        initListener();
        // All four slots start with the dynamic IP label until reFreshPage() overwrites the ones
        // for enabled ports.
        wanTypes = new String[]{getString(R.string.internet_type_dynamic_ip),
                getString(R.string.internet_type_dynamic_ip), getString(R.string.internet_type_dynamic_ip), getString(R.string.internet_type_dynamic_ip)};
        names = new String[]{getString(R.string.internet_settings_tv_wan1), getString(R.string.internet_settings_tv_wan2),
                getString(R.string.g0_internet_wan3), getString(R.string.g0_internet_wan4)};
        mWiFiUtil = new WiFiUtil(mContext);
        netId = mWiFiUtil.getNetworkId();
        // Drops the first and last character of the SSID; for "Home" with its quotes this gives
        // Home. If the result is empty, the SSID kept by NetWorkUtils is used instead.
        mWifiName = mWiFiUtil.getSSID().substring(1, mWiFiUtil.getSSID().length() - 1);
        if (TextUtils.isEmpty(mWifiName)) {
            mWifiName = NetWorkUtils.getInstence().getmSsid();
        }
        // This network id is the one passed to the reconnect call after a save.
        networkId = mWiFiUtil.getNetworkId();
    }

    private void initListener() {
        mAdapter.setItemClick(new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Stored before navigating because toNextActivity() reads it to choose the name
                // and port config.
                WanListActivity.this.position = position;
                LogUtil.i("skyHuang","position"+position);
                toNextActivity(WANSettingsActivity.class);
            }
        });
    }

    /**
     * Maps a protocol mode number to its display label. For example, mode 4 gives the Russia PPTP
     * label, and any unknown mode falls back to the dynamic IP label.
     */
    private String getWanType(int mode) {
        String type;
        switch (mode) {
            case DHCP:
                type = getString(R.string.internet_type_dynamic_ip);
                break;
            case STATIC:
                type = getString(R.string.mesh_internet_staticip_desc);
                break;
            case PPPOE:
                type = getString(R.string.internet_type_adsl);
                break;
            case RUSSIA_PPTP:
                type = getString(R.string.internet_net_type_pptp_russia);
                break;
            case RUSSIA_PPPOE:
                type = getString(R.string.internet_net_type_pppoe_russia);
                break;
            case RUSSIA_L2TP:
                type = getString(R.string.internet_type_l2tp);
                break;
            default:
                type = getString(R.string.internet_type_dynamic_ip);
                break;
        }
        return type;
    }

    @Override
    protected void initPresenter() {
        presenter = new WanListControl(this);
    }

    @OnClick({R.id.tv_bar_menu, R.id.iv_gray_back, R.id.choice_wan_num_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // Saving goes through the confirmation dialog; nothing is sent unless its confirm
            // button is pressed.
            case R.id.tv_bar_menu:
                showRebootDialog();

                break;

            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.choice_wan_num_layout:
                showChoiceWanNumDialog();
                break;
        }
    }

    @Override
    public void showWanConfig(Wan.WanCfg wanCfg) {//获取wan配置
        hideLoadingDialog();
        if (isFinishing() || wanCfg == null) return;
        mWanCfg = wanCfg;
        // A reported port count of 0 is treated as 4. For example, a count of 2 makes
        // setSupportWanNum() offer only "1" and "2".
        wanNumMax = mWanCfg.getWanNum() == 0 ? 4 : mWanCfg.getWanNum();
        setSupportWanNum(); //设置最大wan口
        reFreshPage();
        // Read after reFreshPage() so that it records the number of ports the router reported.
        haveOpenWanNum = portCfgList.size();
    }

    @Override
    public void showSetSuccess() {
        // Over the local link the save pop stays up: after 1 s its text switches to the
        // reconnecting message and the Wi-Fi reconnect starts. Other links close the pop and go to
        // the main screen.
        if ((NetWorkUtils.getmLinkType()) == Constants.LinkType.LOCAL_LINK) {
            PopUtil.changPopContent(false, R.string.common_save_successfully);
            Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (!isFinishing()) {
                                PopUtil.changPopContent(false, R.string.wifi_connecting_again);
                                waiteRouterReboot();
                            }
                        }
                    });
        } else {
            PopUtil.hideSavePop(true, R.string.common_save_successfully);
            gotoMain();
        }
    }

    @Override
    public void showSetFailed(int errcode) {
        PopUtil.hideSavePop();
    }

    @Override
    public void showWanConnected(boolean isConnected) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    /**
     * Passes the clicked row's label, the whole working config and that port's config, which is
     * null if no port has idx equal to position. The settings screen returns the edited config
     * under KEY_WAN.
     */
    @Override
    public void toNextActivity(Class Activity) { //跳转下一个activity
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, names[position]);
        bundle.putSerializable(KEY_WAN, mWanCfg);
        bundle.putSerializable(KEY_PORTCFG, getPortCfg());
        Intent intent = new Intent(mContext, Activity);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
        // Prevents onResume() on return from fetching the router's config over the edited one.
        isSetWanCfg = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the router on every resume except the single one following a return from
        // the settings screen; the flag is reset there.
        if (!isSetWanCfg) {
            presenter.getWanConfig();
        } else {
            isSetWanCfg = false;
        }
    }


    @Override
    public void setPresenter(WanListContract.IWanListPresenter persenter) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the working config with the edited one from the settings screen and redraws the
        // list. The change is not yet sent to the router.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            mWanCfg = (Wan.WanCfg) data.getSerializableExtra(KEY_WAN);
            reFreshPage();
        }
    }

    /**
     * Linear search for the port whose idx equals the clicked row. Returns null when none matches,
     * for example when the row exists only in wanTypes.
     */
    private Wan.WanPortCfg getPortCfg() {
        Wan.WanPortCfg portCfg = null;
        for (int i = 0; i < portCfgList.size(); i++) {
            if (position == portCfgList.get(i).getIdx()) {
                portCfg = portCfgList.get(i);
                break;
            }
        }
        return portCfg;
    }

    private void showChoiceWanNumDialog() {
        if (listWanNum == null || listWanNum.size() == 0) {
            listWanNum = new ArrayList<>();
            for (int i = 1; i < 5; i++) {
                listWanNum.add(String.valueOf(i));
            }
        }
        // listWanNum holds "1", "2", and so on, so openWanNum - 1 is the list index of the current
        // count; 3 ports gives index 2.
        wanNumChoiceDialog = createDialogPlus(getString(R.string.g0_choice_wan_num), openWanNum - 1, listWanNum, new BottomChoiceDialogAdapter.ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (mWanCfg == null) {
                    wanNumChoiceDialog.dismiss();
                    return;
                }
                // Choosing the current port count leaves the config untouched.
                openWanNum = Integer.parseInt(listWanNum.get(position));
                if (openWanNum == portCfgList.size()) { //wan开启数量没有变
                    return;
                }
                // setDefeatWanCfg() compares against portCfgList's old size, so it must run before
                // reFreshPage() replaces that list.
                setDefeatWanCfg();
                reFreshPage();
                wanNumChoiceDialog.dismiss();
            }
        }, new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
            }
        });
        wanNumChoiceDialog.show();
    }

    /**
     * 给新添加的wan口设置默认值
     */
    private void setDefeatWanCfg() {
        // Grows or shrinks mWanCfg's port list by rebuilding the immutable message once per port.
        int openSize = portCfgList.size();
        if (openWanNum > openSize) {
            // Going from 2 to 4 ports adds DHCP ports with idx 2 and 3 at list positions 2 and 3.
            for (int i = openSize; i < openWanNum; i++) {
                mWanCfg = mWanCfg.toBuilder().addWan(i, getDefeatDHCPCfg(i)).build();
            }
        } else {
            // Going from 3 to 1 port removes list positions 2 and then 1, always from the end.
            for (int i = openSize; i > openWanNum; i--) {
                mWanCfg = mWanCfg.toBuilder().removeWan(i - 1).build();
            }
        }
    }

    /**
     * 刷新页面
     */
    private void reFreshPage() {
        // Re-derives the list snapshot, the count and the type labels from mWanCfg. Labels for
        // removed ports stay in wanTypes but fall outside getItemCount().
        portCfgList = mWanCfg.getWanList();
        openWanNum = portCfgList.size();
        for (int i = 0; i < openWanNum; i++) {
            Wan.WanPortCfg portCfg = portCfgList.get(i);
            int idx = portCfg.getIdx();
            int mode = portCfg.getMode();
            // idx must be 0 to 3 to fit the four-slot array.
            wanTypes[idx] = getWanType(mode);
        }
        tvWanNum.setText(String.valueOf(openWanNum));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 默认把新添加的wan口设置为动态ip
     */
    private Wan.WanPortCfg getDefeatDHCPCfg(int wanIndex) {
        Wan.WanPortCfg.Builder wanPort = Wan.WanPortCfg.newBuilder();
        Wan.WanDnsCfg dnsCfgDefeat = Wan.WanDnsCfg.newBuilder()
                .setAutomic(true)
                .setDns1("")
                .setDns2("")
                .build();
        // New ports default to DHCP with automatic DNS and both DNS strings empty.
        wanPort.setMode(DHCP).setIdx(wanIndex)
                .setDhcp(Wan.DynamicCfg.newBuilder().setDns(dnsCfgDefeat).build());
        return wanPort.build();
    }

    private void setSupportWanNum() {
        if (listWanNum == null) { //支持的wan口数量
            listWanNum = new ArrayList<>();
        } else {
            listWanNum.clear();
        }
        // Fills "1" up to wanNumMax, so the choice dialog never offers more ports than the router
        // supports.
        for (int i = 1; i < wanNumMax + 1; i++) {
            listWanNum.add(String.valueOf(i));
        }
    }

    private void showRebootDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.g0_default_dialog_layout, null);
        TextView tvContent = (TextView) contentView.findViewById(R.id.text_dialog_content);
        tvContent.setText(R.string.mesh_setting_internet_warning_tip);
        // The dialog is built once and reused on later save clicks.
        if (mRebootDialog == null) {
            mRebootDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(contentView))
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(R.drawable.g0_4radius)
                    .setMargin(Utils.dip2px(mContext, 33), 0, Utils.dip2px(mContext, 33), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_cancel:
                                    dialog.dismiss();
                                    break;
                                // The dialog is dismissed before committing, so the saving pop is
                                // not stacked under it.
                                case R.id.btn_confirm:
                                    dialog.dismiss();
                                    commitWanCfg();
                                    break;
                            }
                        }
                    }).create();
        }
        if (!mRebootDialog.isShowing()) {
            mRebootDialog.show();
        }
    }

    /**
     * 提交wanCfg
     */
    private void commitWanCfg() {
        // The saving pop stays up until showSetSuccess() or showSetFailed() closes it.
        presenter.setWanCfg(mWanCfg);
        PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_saving);
    }

    private void showConntectWifi() {
        if (mConnectWiFi == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_dialog_name);
            if (textView != null) {
                textView.setText(mWifiName);
            }
            mConnectWiFi = DialogPlus.newDialog(mContext)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_dialog_connect:
                                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).create();
        }
        // Waits 1.2 s and shows the reconnect dialog only if the phone is still not on mWifiName.
        // The dialog's button opens the system Wi-Fi settings.
        Observable.timer(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!isFinishing()) {
                            if (!WiFiUtil.isWifiConnected(mContext, mWifiName)) {
                                mConnectWiFi.show();
                            }
                        }
                    }
                });
    }

    /**
     * 轮询wifi是否已重新连接
     */
    private void waiteNovaReConnect() {
        // Polls every 3 s. Each tick stops polling once the activity is finishing or the reconnect
        // dialog is not showing, and dismisses the dialog and stops polling once the phone is back
        // on mWifiName.
        subscribe1 = Observable.interval(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (subscribe1 != null && !subscribe1.isUnsubscribed()) {
                            subscribe1.unsubscribe();
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (!isFinishing() && mConnectWiFi != null && mConnectWiFi.isShowing()) {
                            if (WiFiUtil.isWifiConnected(mContext, mWifiName)) {
                                mConnectWiFi.dismiss();
                                if (subscribe1 != null && !subscribe1.isUnsubscribed()) {
                                    subscribe1.unsubscribe();
                                }
                            }
                        } else {
                            if (subscribe1 != null && !subscribe1.isUnsubscribed()) {
                                subscribe1.unsubscribe();
                            }
                        }

                    }
                });
    }

    /**
     * 跳转到首页
     */
    private void gotoMain() {
        // Opens the main screen on page 0 after 1.2 s.
        Observable.timer(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        Intent intent = new Intent(mContext, G0MainActivity.class);
                        intent.putExtra("PAGE", 0);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Success waits 1.5 s, reports success and goes to the main screen. Failure closes the pop
     * and, after 0.5 s, offers to open the Wi-Fi settings.
     */
    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {
        @Override
        public void success() {
            LogUtil.d(TAG, "重连成功");
            Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        PopUtil.hideSavePop(true, R.string.common_connect_successfully);
                        gotoMain();
                    });
        }

        @Override
        public void failure(int errcode) {
            LogUtil.d(TAG, "重连失败");
            com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil.hideSavePop();
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> showConntectWifi());
        }
    };


    private void waiteRouterReboot() {
        // Sets WiFiUtil's delay to 20000 before reconnecting to the stored SSID and network id.
        mWiFiUtil.setDelay(20000);
        mWiFiUtil.reconnectWiFiAsync(mWifiName, networkId, mReconnectListener);
    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }

    private WanListAdapter mAdapter;

    public class WanListAdapter extends RecyclerView.Adapter<WanListAdapter.MyHolder> {
        private ItemClickListener itemClick;

        public void setItemClick(ItemClickListener itemClick) {
            this.itemClick = itemClick;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.g0_item_wan_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.itemWanName.setText(names[position]);
            holder.itemTypeWan.setText(wanTypes[position]);
        }

        @Override
        public int getItemCount() {
            // Row count follows openWanNum, which reFreshPage() sets from mWanCfg's port list.
            return openWanNum;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_wan_name)
            TextView itemWanName;
            @BindView(R.id.item_type_wan)
            TextView itemTypeWan;

            public MyHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = getAdapterPosition();
                        // Clicks on a row with no adapter position, such as one being removed, are
                        // ignored.
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        itemClick.onClick(itemView, adapterPosition);
                    }
                });
                // Fills itemWanName and itemTypeWan through the generated MyHolder binder.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}

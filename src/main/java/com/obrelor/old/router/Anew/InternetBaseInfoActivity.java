/*
 * Shows the router's internet connection details on one screen, choosing between a wired-WAN list
 * and an LTE card list. onCreate builds both adapters and starts getBaseInfo, which fetches WAN
 * info and picks a path. A current WAN id other than -1 leads to get4G07Info, which joins the
 * SIM-status and LTE requests. Otherwise an LTE device loads get4GInfo, and any other device shows
 * the firmware version and reloads WAN rows through getRouterInfo. An optional IPv6 request runs
 * beside these and fills its own block. Each path hides the loading dialog when its data arrives
 * or on failure.
 */
package com.obrelor.old.router.Anew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0607Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0611Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 网络基本信息
 */

public class InternetBaseInfoActivity extends BaseActivity {


    /**
     * Initial data for MyAdapter, replaced through updateDatas once a WAN response has been
     * parsed.
     */
    Protocal0601Parser datas = new Protocal0601Parser(0);
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.id_internet_base_info_list)
    RecyclerView baseInfoList;

    /**
     * Adapter for wired WAN rows; together with viewLine it is also checked for null in the
     * response callbacks before any view is updated.
     */
    MyAdapter adapter;
    @BindView(R.id.id_title_line)
    View viewLine;
    @BindView(R.id.router_version_layout)
    RelativeLayout versionLayout;
    @BindView(R.id.internet_info_soft_version_name)
    TextView versionName;
    /***
     * ipv6 信息
     */
    @BindView(R.id.layout_ipv6)
    LinearLayoutCompat layoutIpv6;
    @BindView(R.id.tv_net_type_v6)
    TextView mTvNetTypev6;
    @BindView(R.id.tv_net_wan_v6)
    TextView mTvNetWanv6;
    @BindView(R.id.tv_net_gateway_v6)
    TextView mTvNetGatewayv6;
    @BindView(R.id.tv_net_lan_v6)
    TextView mTvNetLanv6;
    @BindView(R.id.tv_net_dns1_v6)
    TextView mTvNetDns1v6;
    @BindView(R.id.tv_net_dns2_v6)
    TextView mTvNetDns2v6;

    /**
     * Set in onCreate from the cached base info: a work mode above 0 makes getBaseInfo take the
     * LTE path when no current WAN id is reported.
     */
    private boolean isLte;
    private Dialog mLoadingDialog;
    LteAdapter mLteAdapter;
    /**
     * Rows for mLteAdapter; null until an LTE response arrives, which LteAdapter.getItemCount
     * treats as zero rows.
     */
    List<UcMWan.proto_lte_network_info> lteData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_internet_base_info);
        // Views must be bound before any of them is touched below.
        ButterKnife.bind(this);
        baseInfoList.setLayoutManager(new LinearLayoutManager(mContext));
        // Both adapters are created up front, but each is only attached once getBaseInfo knows
        // which kind of connection to show.
        adapter = new MyAdapter(this, datas);
        // lteData is still null here and card status -1, so the LTE adapter starts with no rows
        // and the SIM row hidden.
        mLteAdapter = new LteAdapter(lteData, -1);
        btnBack.setOnClickListener(view -> InternetBaseInfoActivity.this.onBackPressed());
        headerTitle.setText(R.string.router_toolbox_netinfo);
        tvSave.setVisibility(View.GONE);


        // The dialog stays up until one of the request paths reports success or failure.
        showLoadingDialog();
        isLte = NetWorkUtils.getInstence().getBaseInfo().work_mode > 0;
        getBaseInfo();

    }


    private void getBaseInfo() {
        // The IPv6 block is requested only when command 2329 is reported as available; it runs
        // beside the WAN request and never touches the loading dialog.
        if (Utils.IsModleCmdAlive(2329)) {
            getIPV6Info();
        }
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.d(TAG, "获取基本网络成功");
                Protocal0601Parser protocal0601Parser = (Protocal0601Parser) result;
                // A current WAN id other than -1 sends the flow down the dual-network path; this
                // parser is handed over so get4G07Info can choose between the WAN and LTE views
                // without another WAN request.
                if (protocal0601Parser.wan_cur_id != -1) {
                    /***
                     * 判断是 03 4g 还是 07 4g
                     */
                    versionLayout.setVisibility(View.GONE);
                    get4G07Info(protocal0601Parser);
                } else if (isLte) {
                    versionLayout.setVisibility(View.GONE);
                    /***
                     * 03 4g
                     */
                    baseInfoList.setAdapter(mLteAdapter);
                    get4GInfo();
                } else {
                    /***
                     * 不是4g  在这里显示固件版本
                     */
                    versionLayout.setVisibility(View.VISIBLE);
                    versionName.setText(NetWorkUtils.getInstence().getBaseInfo().soft_ver);
                    baseInfoList.setAdapter(adapter);
                    // The rows are loaded by a second WAN request instead of reusing this result.
                    getRouterInfo();

                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "获取基本网络失败:" + responseCode);
                // The loading dialog is dismissed on failure as well, otherwise nothing else on
                // this path would close it.
                hideLoadingDialog();
                // ErrorHandle gets the first chance; only codes it leaves unhandled reach the
                // 9004/9018 check, which opens the other-login dialog.
                if (!ErrorHandle.handleRespCode(InternetBaseInfoActivity.this, responseCode)) {
                    if (responseCode == 9004
                            || responseCode == 9018) {
                        CustomDialogPlus.showOtherLoginDialog(mContext);
                    }
                }
            }
        });
    }

    private void getIPV6Info() {
        mRequestService.em_GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0611Parser parser = (Protocal0611Parser) result;
                // Only the first WAN port's status is read, so the response must hold at least one
                // port.
                UcMWan.WanPortStatus wan = parser.getWanStatus().getWan(0);
                // The activity may already be closing when the response arrives; views are left
                // untouched then.
                if (isFinishing()) {
                    return;
                }

                // Without IPv6 data the block keeps the visibility set in the layout.
                if (wan.hasIpv6()) {
                    layoutIpv6.setVisibility(View.VISIBLE);
                    UcMWan.IPv6Status ipv6 = wan.getIpv6();
                    if (ipv6.hasIpv6ConnectType()) {
                        List<String> ipv6List = Arrays.asList(getResources().getStringArray(R.array.em_ipv6_wan));
                        // The connect type is used directly as an index into em_ipv6_wan, so its
                        // value must be below that array's length.
                        mTvNetTypev6.setText(ipv6List.get(ipv6.getIpv6ConnectType()));
                    }
                    // Empty addresses show em_none; others are upper-cased, e.g. "fe80::1" shows
                    // as "FE80::1". The same rule applies to gateway, LAN and both DNS values
                    // below.
                    String wanv6 = TextUtils.isEmpty(ipv6.getIpv6WanAddr()) ? getString(R.string.em_none) : ipv6.getIpv6WanAddr().toUpperCase();
                    mTvNetWanv6.setText(wanv6);
                    String gatewayv6 = TextUtils.isEmpty(ipv6.getIpv6Gateway()) ? getString(R.string.em_none) : ipv6.getIpv6Gateway().toUpperCase();
                    mTvNetGatewayv6.setText(gatewayv6);
                    String lanv6 = TextUtils.isEmpty(ipv6.getIpv6LanAddr()) ? getString(R.string.em_none) : ipv6.getIpv6LanAddr().toUpperCase();
                    mTvNetLanv6.setText(lanv6);
                    String dns1v6 = TextUtils.isEmpty(ipv6.getIpv6Dns1()) ? getString(R.string.em_none) : ipv6.getIpv6Dns1().toUpperCase();
                    mTvNetDns1v6.setText(dns1v6);
                    String dns2v6 = TextUtils.isEmpty(ipv6.getIpv6Dns2()) ? getString(R.string.em_none) : ipv6.getIpv6Dns2().toUpperCase();
                    mTvNetDns2v6.setText(dns2v6);
                }
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }


    private void getRouterInfo() {
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Nothing is updated, and the dialog stays up, unless both viewLine and adapter
                // are non-null.
                if (viewLine != null && adapter != null) {
                    hideLoadingDialog();
                    Protocal0601Parser parser = (Protocal0601Parser) result;
                    adapter.updateDatas(parser);
                    // The divider under the title is shown only for more than one WAN: a count of
                    // 1 hides it, 2 shows it.
                    viewLine.setVisibility(parser.getWanCount() == 1 ? View.GONE : View.VISIBLE);
                    baseInfoList.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "获取Router基本网络失败:" + responseCode);
                hideLoadingDialog();
                if (!ErrorHandle.handleRespCode(InternetBaseInfoActivity.this, responseCode)) {
                    if (responseCode == 9004
                            || responseCode == 9018) {
                        CustomDialogPlus.showOtherLoginDialog(mContext);
                    }
                }
            }
        });
    }


    /**
     * Lists one row per WAN from a Protocal0601Parser; the row count comes from wan_basic_info and
     * each bind reads the same position through the parser's getters.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        LayoutInflater mlaInflater;

        Protocal0601Parser datas;

        private MyAdapter(Context context, Protocal0601Parser datas) {
            mlaInflater = LayoutInflater.from(context);
            this.datas = datas;
        }

        /**
         * Swaps the whole data source and redraws every row; there is no per-item change tracking.
         */
        protected void updateDatas(Protocal0601Parser datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mlaInflater.inflate(R.layout.new_item_internet_base_info, parent, false);
            return new MyAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyAdapter.MyViewHolder holder, int position) {
            // A state of 0 replaces the IP, mask, gateway, DNS and online-time fields with a dash;
            // mode and the WAN title are shown for every state.
            int sta = datas.getWanState(position).getSta();
            holder.state.setText(getNetState(sta));
            holder.mode.setText(removeEmptyString(getNetMode(datas.getWanMode(position))));
            holder.wanIp.setText(sta == 0 ? "——" : removeEmptyString(datas.getWanIp(position)));
            holder.mask.setText(sta == 0 ? "——" : removeEmptyString(datas.getWanMask(position)));
            holder.gateWay.setText(sta == 0 ? "——" : removeEmptyString(datas.getWanGateway(position)));
            holder.dns1.setText(sta == 0 ? "——" : removeEmptyString(datas.getWanDns(position)));
            // The second DNS also becomes a dash when it is empty, even for a non-zero state.
            holder.dns2.setText(sta == 0 ? "——" : removeEmptyString(datas.getWanDns2(position).equals("") ? "——" : datas.getWanDns2(position)));
            holder.wanId.setText(removeEmptyString(getString(R.string.intenetinfo_wan_title, datas.getWanInterFace(position))));
            // With a single WAN the numbered title and its divider are hidden.
            if (datas.wan_basic_info.getWanCount() == 1) {
                holder.wanId.setVisibility(View.GONE);
                holder.wanLine.setVisibility(View.GONE);
            }
            // Online seconds become [days, hours, minutes] via formatTime and then a string in the
            // largest non-zero unit.
            holder.onLine.setText(sta == 0 ? "——" : initOnlineTimeFormat(formatTime(datas.getWanOnlineTime(position))));
        }


        /**
         * Maps WAN state codes 0 to 3 to labels; 3 and any unknown value both read as connected.
         */
        private String getNetState(int state) {
            switch (state) {
                case 0:
                    return getString(R.string.router_guide_wan_cable);
                case 1:
                    return getString(R.string.initernet_disconnected);
                case 2:
                    return getString(R.string.internet_wan_connecting);
                case 3:
                default:
                    return getString(R.string.internet_wan_connected);
            }
        }

        private String getNetMode(UcMWan.NETWORKTYPE networktype) {


            // An enum constant whose name is empty yields an empty string, which removeEmptyString
            // then turns into a dash.
            if (networktype.toString().equals("")) {
                return "";
            }
            switch (networktype) {
                case DYNAMIC:
                    return getString(R.string.internet_type_dynamic_ip);
                case STATIC:
                    return getString(R.string.internet_type_static_ip);
                case ADSL:
                    return getString(R.string.internet_type_adsl);
                // Russia and plain variants of PPPoE, L2TP and PPTP share one hard-coded label
                // each; unlisted types show a dash.
                case RUSSIA_ADSL:
                case DOUBLE_ADSL:
                    return "Russia PPPoE";
                case RUSSIA_L2TP:
                case L2TP:
                    return "Russia L2TP";
                case RUSSIA_PPTP:
                case PPTP:
                    return "Russia PPTP";
                default:
                    return "——";
            }
        }

        /**
         * Picks the format by the first non-zero unit: [1,2,3] uses common_format_dhm with 1, 2,
         * 3; [0,2,5] uses common_format_hm with 2, 5; [0,0,0] gives a dash. The list must hold at
         * least three entries.
         */
        private String initOnlineTimeFormat(ArrayList<Integer> time) {

            if (time.get(0) != 0) {
                return String.format(getResources().getString(R.string.common_format_dhm), time.get(0), time.get(1), time.get(2));

            } else if (time.get(1) != 0) {
                return String.format(getResources().getString(R.string.common_format_hm), time.get(1), time.get(2));
            } else if (time.get(2) != 0) {
                return String.format(getResources().getString(R.string.common_format_min), time.get(2));
            } else {
                return "——";

            }
        }

        /**
         * Splits seconds into whole days, hours and minutes, dropping leftover seconds. Example:
         * 90061 gives 1 day, then 3661 left is 1 hour, then 61 left is 1 minute.
         */
        private ArrayList<Integer> formatTime(int seconds) {
            int day;
            int hour;
            int min;

            // Zero comes back as all zeros, so the caller shows a dash rather than one minute.
            if (seconds == 0) {
                return new ArrayList<>(Arrays.asList(0, 0, 0));
            }
            day = seconds / (60 * 60 * 24);
            hour = (seconds % (60 * 60 * 24)) / (60 * 60);
            min = (seconds % (60 * 60)) / 60;
            // Any positive time under a minute is rounded up, e.g. 45 seconds becomes [0, 0, 1]
            // and shows as one minute.
            if (day == 0 && hour == 0 && min < 1) {
                min = 1;
            }
            return new ArrayList<>(Arrays.asList(day, hour, min));
        }


        @Override
        public int getItemCount() {
            // The row count comes from the protobuf WAN list, so any parser passed to updateDatas
            // must have wan_basic_info set.
            return datas.wan_basic_info.getWanCount();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.id_internet_info_wan_number)
            TextView wanId;
            @BindView(R.id.item_base_network_state)
            TextView state;
            @BindView(R.id.item_base_network_online_time)
            TextView onLine;
            @BindView(R.id.item_base_network_mode)
            TextView mode;
            @BindView(R.id.item_base_info_wan_ip)
            TextView wanIp;
            @BindView(R.id.item_base_network_mask)
            TextView mask;
            @BindView(R.id.item_base_info_dns1)
            TextView dns1;
            @BindView(R.id.item_base_info_dns2)
            TextView dns2;
            @BindView(R.id.item_base_info_default_getway)

            TextView gateWay;
            @BindView(R.id.id_internet_base_info_interface_line)
            View wanLine;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


    }


    @Override
    protected void initPresenter() {

    }

    /***
     * 网络信息 LTE 部分
     * new_item_internet_base_info_lte
     */
    class LteAdapter extends RecyclerView.Adapter<LteAdapter.LteViewHolder> {

        /**
         * Status labels read by LteAdapter.getNetState at indexes 1 to 3, so the array needs at
         * least four entries.
         */
        private String[] netArr = getResources().getStringArray(R.array.internet_setting_status);

        List<UcMWan.proto_lte_network_info> network_info;

        /**
         * Replaces the rows and the SIM status together and redraws; network_info must be non-null
         * here because it is logged.
         */
        public void update(List<UcMWan.proto_lte_network_info> network_info, int cardStatus) {
            this.network_info = network_info;
            this.cardStatus = cardStatus;
            LogUtil.d(TAG, "update:" + network_info.toString());
            LogUtil.d(TAG, "card status:" + cardStatus);
            notifyDataSetChanged();
        }

        /**
         * SIM status from the 0608 response, or -1 when none is known; -1 hides the SIM row, and 1
         * hides the network block in every row.
         */
        int cardStatus;

        /**
         * Labels indexed directly by cardStatus in getSimStatus.
         */
        String[] cardStatusList = mContext.getResources().getStringArray(R.array.sim_card_status);


        public LteAdapter(List<UcMWan.proto_lte_network_info> network_info, int cardStatus) {
            this.network_info = network_info;
            this.cardStatus = cardStatus;
        }


        @Override
        public LteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_internet_base_info_lte, null);
            return new LteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(LteViewHolder holder, int position) {

            // Rows are recycled, so a view keeps the visibility and text the last bind left it
            // with unless this method sets them again. Defaults are set first, then the isLteDev
            // branch and the network-type switch override some of them.
            UcMWan.proto_lte_network_info info = network_info.get(position);

            holder.itemTextLteNum.setText(removeEmptyString(info.getSimNumber()));
            holder.itemTextLteIsp.setText(removeEmptyString(info.getCarrier()));

            UcMWan.MOBILE_NETWORK_TYPE mobileNetwork = info.getMobileNetwork();

            holder.itemTextLteNetwork.setText(getMobileNet(mobileNetwork));
            UcMWan.MOBILE_SIGNAL_STRENGTH signalStrength = info.getSignalStrength();
            // On LTE devices this text is overwritten below with a dBm value appended.
            holder.itemTextLteSignal.setText(getSignal(signalStrength));
            holder.itemTextLteIp.setText(removeEmptyString(info.getIpAddr()));
            holder.itemTextLteStatistics.setText(Utils.formatSizeLte(info.getStatistics()));
            holder.itemTextLteUp.setText(NewUtils.formatSpeed_B_To_b(info.getUpSpeed()));
            holder.itemTextLteDown.setText(NewUtils.formatSpeed_B_To_b(info.getDownSpeed()));

            holder.itemSimStatusValue.setText(getSimStatus(cardStatus));
            // -1 marks an unknown SIM status: the status text becomes empty and the whole SIM row
            // is hidden.
            holder.itemSimLayout.setVisibility(cardStatus == -1 ? View.GONE : View.VISIBLE);

            if (cardStatus == 1) {
                holder.rootLayout.setVisibility(View.GONE);
            } else {
                holder.rootLayout.setVisibility(View.VISIBLE);
            }
            // On LTE devices the status goes through netArr, and the band and IMEI texts are
            // shown. Elsewhere a status of 0 reads as connected and any other value as
            // disconnected. Example for an LTE device with FAIR signal and strength -85: the
            // signal text becomes the fair label followed by "(-85dBm)".
            if (NetWorkUtils.getInstence().isLteDev()) {
                holder.itemLteStatusValue.setText(getNetState(info.getStatus()));
                //AccessBand
                holder.itemTextLteAccessBand.setVisibility(View.VISIBLE);
                holder.itemTextLteIMEI.setVisibility(View.VISIBLE);
                //AccessBand 有这个信息才显示
                holder.itemTextLteAccessBand.setText(removeEmptyString(info.getAccessBand()));
                //IMEI
                holder.itemTextLteIMEI.setText(removeEmptyString(info.getImeiNumber()));

                holder.itemTextLteSignal.setText(getSignal(signalStrength) + "(" + info.getStrengthNumber() + "dBm)");
            } else {
                //AccessBand
                holder.itemTextLteAccessBand.setVisibility(View.GONE);
                holder.itemTextLteIMEI.setVisibility(View.GONE);
                holder.itemLteStatusValue.setText(info.getStatus() == 0 ? R.string.internet_wan_connected : R.string.initernet_disconnected);
            }

            //信号强度（左侧标题） 5G
            holder.itemTextLteSignalLeftTip.setText(R.string.router_lte_net_signal_strength);
            //小区ID标题
            holder.itemRlCellId.setVisibility(View.GONE);
            //信号强度RSSI
            holder.itemRlLteSignal.setVisibility(View.VISIBLE);
            // Both band rows first follow hasAccessBand; the switch may then hide one of them.
            holder.itemAccessBandLayout.setVisibility(info.hasAccessBand() ? View.VISIBLE : View.GONE);
            holder.itemAccessBandLayout5G.setVisibility(info.hasAccessBand() ? View.VISIBLE : View.GONE);


            // 5G readings are taken for every network type, but the switch makes their block
            // visible only for 5G NSA and 5G SA.
            UcMWan.lte_signal_5g_s signal5G = info.getSignal5G();

            String cellID = info.getCellId();
            String rssi = signal5G.getSSRSRP();
            String rsrp = signal5G.getSSRSSI();
            // The 5G signal line joins the quality label with the value from getSSRSSI, e.g. a
            // GOOD reading and "-90" give the good label followed by "(-90dBm)".
            String signal = getSignal(signal5G.getSignalStrength()) + "(" + rsrp + "dBm)";

            String ss_sinr = signal5G.getSSSINR();


            // Each reading gets its unit appended as text, so an empty value still shows the bare
            // unit.
            holder.itemTxtSsRssi.setText(rsrp + "dBm");
            holder.itemTxtSsRsrp.setText(rssi + "dBm");
            holder.itemTxtSinr.setText(ss_sinr + "dB");
            holder.itemTxtCellId.setText(cellID);
            holder.getItemTxtSignal5G.setText(signal);


            // Network type decides which band row and 5G block show. 5G NSA, 5G SA and 4G all put
            // the band in the 5G band row, hide the 4G band row and label the type as 4G/5G.
            switch (mobileNetwork) {
                case MOBILE_5G_NSA: {
                    holder.itemAccessBandLayout.setVisibility(View.GONE);
                    holder.itemTextLteStatus.setText("4G/5G");
                    //5G频段标题
                    holder.itemTextLteAccessBand5G.setText(removeEmptyString(info.getAccessBand()));

                    //信号强度 5G
                    holder.itemTextLteSignal5G.setVisibility(View.VISIBLE);
                    //信号强度（左侧标题） 5G
                    holder.itemTextLteSignalLeftTip.setText(getString(R.string.router_lte_net_signal_strength_4g));
                    //小区ID标题
                    holder.itemRlCellId.setVisibility(View.VISIBLE);
                    //信号强度 5G 左侧标题
                    holder.itemTxtSignal5GLeftTip.setText(R.string.router_lte_net_signal_strength_5g);


                }
                break;
                // For SA the RSSI row is hidden and the 5G block takes the plain signal-strength
                // title instead of the 5G one.
                case MOBILE_5G_SA:

                    holder.itemAccessBandLayout.setVisibility(View.GONE);
                    holder.itemTextLteStatus.setText("4G/5G");
                    // 5G频段标题
                    holder.itemTextLteAccessBand5G.setText(removeEmptyString(info.getAccessBand()));

                    //信号强度 5G
                    holder.itemTextLteSignal5G.setVisibility(View.GONE);

                    //信号强度RSSI
                    holder.itemRlLteSignal.setVisibility(View.GONE);

                    //信号强度 5G
                    holder.itemTextLteSignal5G.setVisibility(View.VISIBLE);
                    //信号强度 5G 左侧标题
                    holder.itemTxtSignal5GLeftTip.setText(R.string.router_lte_net_signal_strength);

                    //小区ID标题
                    holder.itemRlCellId.setVisibility(View.VISIBLE);


                    break;
                case MOBILE_4G:
                    holder.itemAccessBandLayout.setVisibility(View.GONE);
                    holder.itemTextLteStatus.setText("4G/5G");
                    // 5G频段标题
                    holder.itemTextLteAccessBand5G.setText(removeEmptyString(info.getAccessBand()));
                    //信号强度 5G
                    holder.itemTextLteSignal5G.setVisibility(View.GONE);
                    break;
                // 3G shows the band in the 5G band row but leaves the type label untouched.
                case MOBILE_3G:
                    holder.itemAccessBandLayout.setVisibility(View.GONE);
                    // 5G频段标题
                    holder.itemTextLteAccessBand5G.setText(removeEmptyString(info.getAccessBand()));
                    break;
                // 2G, unregistered and any other type hide the 5G band row, leaving only the 4G
                // band row, which follows hasAccessBand.
                case MOBILE_2G:
                    // 5G频段标题
                    holder.itemAccessBandLayout5G.setVisibility(View.GONE);
                    break;


                case MOBILE_UNREG:
                    /***
                     * 未注册
                     */
                    holder.itemAccessBandLayout5G.setVisibility(View.GONE);
                    break;

                default:
                    holder.itemAccessBandLayout5G.setVisibility(View.GONE);

                    break;
            }


            /***
             * IMEI layout show/gone
             */
            holder.itemIMEILayout.setVisibility(info.hasImeiNumber() ? View.VISIBLE : View.GONE);


        }

        /**
         * Only 2 and 3 have their own labels; every other status, including 0 and 1, shows
         * netArr[1].
         */
        private String getNetState(int state) {
            switch (state) {
                case 2:
                    return netArr[2];
                case 3:
                    return netArr[3];
                default:
                    return netArr[1];
            }
        }


        @Override
        public int getItemCount() {
            // lteData is null until the first LTE response, so a null list counts as zero rows.
            return network_info == null ? 0 : network_info.size();
        }

        private String getSimStatus(int status) {
            // Any status other than -1 indexes cardStatusList directly and must lie within its
            // length.
            return status == -1 ? "" : cardStatusList[status];
        }

        /**
         * Unknown network types show an empty string rather than a dash.
         */
        private String getMobileNet(UcMWan.MOBILE_NETWORK_TYPE type) {

            switch (type) {
                case MOBILE_2G:
                    return "2G";
                case MOBILE_3G:
                    return "3G";
                case MOBILE_4G:
                    return "4G";
                case MOBILE_UNREG:
                    return getString(R.string.router_lte_net_unreg);
                case MOBILE_5G_SA:
                    return "5G SA";
                case MOBILE_5G_NSA:
                    return "5G NSA";
                default:
                    return "";
            }
        }

        /**
         * EXCELLENT, GOOD and FAIR reuse mesh connection-quality labels; every other strength
         * reads as no signal.
         */
        private String getSignal(UcMWan.MOBILE_SIGNAL_STRENGTH signal2) {
            switch (signal2) {
                case EXCELLENT:
                    return getString(R.string.mesh_node_connect_quality_good);
                case GOOD:
                    return getString(R.string.mesh_master_device_connect_good);
                case FAIR:
                    return getString(R.string.mesh_master_device_connect_normal);
                default:
                    return getString(R.string.router_lte_net_no_signal);
            }
        }

        public class LteViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.lte_network_layout)
            LinearLayout rootLayout;
            @BindView(R.id.item_lte_status_value)
            TextView itemLteStatusValue;

            @BindView(R.id.item_text_lte_num)
            TextView itemTextLteNum;
            @BindView(R.id.item_text_lte_isp)
            TextView itemTextLteIsp;
            @BindView(R.id.item_text_lte_network)
            TextView itemTextLteNetwork;
            @BindView(R.id.item_text_lte_signal)
            TextView itemTextLteSignal;
            @BindView(R.id.item_text_lte_ip)
            TextView itemTextLteIp;
            @BindView(R.id.item_text_lte_statistics)
            TextView itemTextLteStatistics;
            @BindView(R.id.item_text_lte_up)
            TextView itemTextLteUp;
            @BindView(R.id.item_text_lte_down)
            TextView itemTextLteDown;


            @BindView(R.id.item_sim_status_value)
            TextView itemSimStatusValue;
            @BindView(R.id.item_sim_layout)
            RelativeLayout itemSimLayout;


            /**
             * AccessBand
             */
            @BindView(R.id.access_band_layout)
            RelativeLayout itemAccessBandLayout;
            @BindView(R.id.access_band_layout_5g)
            RelativeLayout itemAccessBandLayout5G;
            @BindView(R.id.item_text_lte_access_band_5g)
            TextView itemTextLteAccessBand5G;
            @BindView(R.id.item_text_lte_access_band)
            TextView itemTextLteAccessBand;

            @BindView(R.id.imei_layout)
            RelativeLayout itemIMEILayout;
            @BindView(R.id.item_text_lte_imei)
            TextView itemTextLteIMEI;

            @BindView(R.id.item_text_lte_status)
            TextView itemTextLteStatus;
            /**
             * 信号强度 5G
             */

            @BindView(R.id.item_ll_lte_signal_5g)
            LinearLayout itemTextLteSignal5G;

            /**
             * 信号强度 左侧标题
             */
            @BindView(R.id.item_text_lte_signal_left_tip)
            TextView itemTextLteSignalLeftTip;
            /**
             * 小区ID布局
             */

            @BindView(R.id.item_rl_lte_cell_id)
            RelativeLayout itemRlCellId;
            @BindView(R.id.item_txt_lte_signal_5g_letf_tip)
            TextView itemTxtSignal5GLeftTip;
            /**
             * 信号强度
             */

            @BindView(R.id.item_rl_lte_signal)
            RelativeLayout itemRlLteSignal;


            /*** 5G 相关的RSSI等等
             *
             */
            @BindView(R.id.item_text_lte_ss_rssi)
            TextView itemTxtSsRssi;
            @BindView(R.id.item_text_lte_ss_rsrp)
            TextView itemTxtSsRsrp;
            @BindView(R.id.item_text_lte_sinr)
            TextView itemTxtSinr;
            @BindView(R.id.item_text_lte_cell_id)
            TextView itemTxtCellId;
            @BindView(R.id.item_text_lte_signal_5g)
            TextView getItemTxtSignal5G;


            public LteViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Carries the three responses of the dual-network path together, so one onNext sees a matching
     * set.
     */
    private static class LteHolder {
        Protocal0601Parser protocal0601Parser;
        Protocal0607Parser protocal0607Parser;
        Protocal0608Parser protocal0608Parser;
    }

    /***
     * 获取4G 数据 03
     */
    private void get4GInfo() {
        // Single-network LTE load: the one LTE record becomes a one-element list with SIM status
        // -1, so the SIM row stays hidden.
        mRequestService.getLteNetworkInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Same null check as getRouterInfo: no update unless viewLine and adapter are
                // non-null.
                if (viewLine != null && adapter != null) {
                    hideLoadingDialog();
                    Protocal0607Parser parser = (Protocal0607Parser) result;
                    lteData = new ArrayList<>();
                    lteData.add(parser.getProto_lte_network_info());
                    mLteAdapter.update(lteData, -1);
                    baseInfoList.setAdapter(mLteAdapter);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "获取4G基本网络失败:" + responseCode);
                hideLoadingDialog();
                if (!ErrorHandle.handleRespCode(InternetBaseInfoActivity.this, responseCode)) {
                    if (responseCode == 9004
                            || responseCode == 9018) {
                        CustomDialogPlus.showOtherLoginDialog(mContext);
                    }
                }
            }
        });
    }

    /***
     *  双网 sim卡插入 ，作为wan口上网也作为4G 上网
     *
     * @param protocal0601Parser
     */
    private void get4G07Info(Protocal0601Parser protocal0601Parser) {
        // combineLatest waits until both the SIM-status and LTE sources have emitted. Each emits
        // once per request, so the holder is built once and also carries the WAN parser passed in.
        // If either request fails, the combined stream errors and no holder is built.
        Observable<LteHolder> lte07 = Observable.combineLatest(getSim(), getLteInfo(), (protocal0608Parser, protocal0607Parser) -> {
            LteHolder holder = new LteHolder();
            holder.protocal0601Parser = protocal0601Parser;
            holder.protocal0607Parser = protocal0607Parser;
            holder.protocal0608Parser = protocal0608Parser;
            return holder;
        });
        // Delivery is moved to the main thread because onNext and onError update views and
        // dialogs.
        lte07.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LteHolder>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        // convertRespCode derives a response code from the Throwable, so the error
                        // goes through the same ErrorHandle and 9004/9018 handling as the other
                        // paths.
                        int respCode = NetWorkUtils.convertRespCode(e);
                        if (!ErrorHandle.handleRespCode(InternetBaseInfoActivity.this, respCode)) {
                            if (respCode == 9004
                                    || respCode == 9018) {
                                CustomDialogPlus.showOtherLoginDialog(mContext);
                            }
                        }

                    }

                    @Override
                    public void onNext(LteHolder holder) {
                        if (viewLine == null || adapter == null) {
                            return;
                        }
                        hideLoadingDialog();

                        Protocal0607Parser protocal0607Parser = holder.protocal0607Parser;
                        // wan_cur_id -1 shows LTE without SIM status, 2 shows LTE with the SIM
                        // status from the 0608 response, and any other value shows the selected
                        // wired WAN.
                        if (holder.protocal0601Parser.wan_cur_id == -1) {

                            /* 4G基本网络 */

                            lteData = new ArrayList<>();
                            lteData.add(protocal0607Parser.getProto_lte_network_info());
                            mLteAdapter.update(lteData, -1);
                            baseInfoList.setAdapter(mLteAdapter);


                        } else if (holder.protocal0601Parser.wan_cur_id == 2) {
                            /***
                             * 4G 上网，但是还要判断是不是插卡 holder.protocal0608Parser.getProto_sim_status().getSta()
                             */
                            lteData = new ArrayList<>();
                            lteData.add(protocal0607Parser.getProto_lte_network_info());
                            mLteAdapter.update(lteData, holder.protocal0608Parser.getProto_sim_status().getSta());
                            baseInfoList.setAdapter(mLteAdapter);

                        } else {
                            /***
                             * 非 4G 格式的情况下这里更新数据 。取 wan_cur_id 获取 wan 口 列表
                             */
                            baseInfoList.setAdapter(adapter);
                            UcMWan.proto_wan_basic_info wan_basic_info = holder.protocal0601Parser.wan_basic_info;

                            // wan_cur_id counts WANs from 1: 1 selects index 0, 3 selects index 2,
                            // and values below 1 clamp to index 0.
                            int wan_id = Math.max(0, holder.protocal0601Parser.wan_cur_id - 1);
                            // A new parser holding only the selected WAN, so MyAdapter shows one
                            // row with its title and divider hidden.
                            Protocal0601Parser childParser = new Protocal0601Parser(1);
                            childParser.wan_basic_info = UcMWan.proto_wan_basic_info.newBuilder().addWan(wan_basic_info.getWan(wan_id)).build();
                            versionLayout.setVisibility(View.VISIBLE);
                            versionName.setText(NetWorkUtils.getInstence().getBaseInfo().soft_ver);
                            // The selected WAN's fields are also copied into mWanBasicInfos[0], so
                            // the protobuf list and this array describe the same single WAN.
                            childParser.mWanBasicInfos[0].wan_Interface = wan_basic_info.getWan(wan_id).getInterface();
                            childParser.mWanBasicInfos[0].wan_sta = wan_basic_info.getWan(wan_id).getWanStatus().getSta();
                            childParser.mWanBasicInfos[0].wan_err = wan_basic_info.getWan(wan_id).getWanStatus().getErr();
                            childParser.mWanBasicInfos[0].type = wan_basic_info.getWan(wan_id).getType();
                            childParser.mWanBasicInfos[0].adsl_info_name = wan_basic_info.getWan(wan_id).getAdslInfo().getName();
                            childParser.mWanBasicInfos[0].adsl_info_pwd = wan_basic_info.getWan(wan_id).getAdslInfo().getPwd();


                            childParser.mWanBasicInfos[0].mNetAddrInfo.net_addr_info_backup_dns = wan_basic_info.getWan(wan_id).getNetaddrInfo().getBackupDns();
                            childParser.mWanBasicInfos[0].mNetAddrInfo.net_addr_info_getway = wan_basic_info.getWan(wan_id).getNetaddrInfo().getGateway();
                            childParser.mWanBasicInfos[0].mNetAddrInfo.net_addr_info_ip = wan_basic_info.getWan(wan_id).getNetaddrInfo().getIpAddr();
                            childParser.mWanBasicInfos[0].mNetAddrInfo.net_addr_info_mask = wan_basic_info.getWan(wan_id).getNetaddrInfo().getNetmask();

                            childParser.mWanBasicInfos[0].mNetAddrInfo.net_addr_info_primary_dns = wan_basic_info.getWan(wan_id).getNetaddrInfo().getPrimaryDns();


                            adapter.updateDatas(childParser);
                            baseInfoList.setAdapter(adapter);
                        }

                    }
                });


    }

    /**
     * Wraps the SIM-status callback in an Observable: success emits the parser once, and failure
     * emits an error whose message is the response code as a string; onCompleted is never called.
     */
    private Observable<Protocal0608Parser> getSim() {
        return Observable.create(new Observable.OnSubscribe<Protocal0608Parser>() {
            @Override
            public void call(Subscriber<? super Protocal0608Parser> subscriber) {
                mRequestService.getSimStatus(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        LogUtil.d(TAG, "获取sim成功");
                        Protocal0608Parser protocal0608Parser = (Protocal0608Parser) result;
                        subscriber.onNext(protocal0608Parser);
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        LogUtil.d(TAG, "获取sim失败");
                        subscriber.onError(new Throwable(responseCode + ""));
                    }
                });


            }
        });
    }

    /**
     * Same wrapping for the WAN-info request, emitting one Protocal0601Parser or an error carrying
     * the response code.
     */
    private Observable<Protocal0601Parser> getBaseWan() {
        return Observable.create(new Observable.OnSubscribe<Protocal0601Parser>() {
            @Override
            public void call(Subscriber<? super Protocal0601Parser> subscriber) {
                mRequestService.getWanInfo(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        LogUtil.d(TAG, "获取基本网络成功");
                        Protocal0601Parser protocal0601Parser = (Protocal0601Parser) result;
                        subscriber.onNext(protocal0601Parser);
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        LogUtil.d(TAG, "获取基本网络失败");
                        subscriber.onError(new Throwable(responseCode + ""));
                    }
                });
            }

        });

    }

    /**
     * Same wrapping for the LTE-info request; get4G07Info joins it with getSim.
     */
    private Observable<Protocal0607Parser> getLteInfo() {
        return Observable.create(new Observable.OnSubscribe<Protocal0607Parser>() {
            @Override
            public void call(Subscriber<? super Protocal0607Parser> subscriber) {
                mRequestService.getLteNetworkInfo(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        LogUtil.d(TAG, "获取lte网络成功");
                        Protocal0607Parser protocal0607Parser = (Protocal0607Parser) result;
                        subscriber.onNext(protocal0607Parser);

                    }

                    @Override
                    public void onFailure(int responseCode) {
                        LogUtil.d(TAG, "获取lte网络失败");
                        subscriber.onError(new Throwable(responseCode + ""));
                    }
                });

            }
        });

    }


    /**
     * 为空字符显示
     */
    private static String removeEmptyString(String token) {
        // 用破折号代替空字符
        return (TextUtils.isEmpty(token) || "".equals(token)) ? "——" : token;
    }
}

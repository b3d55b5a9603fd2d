/*
 * Adapts a list of hosts connected to the router into RecyclerView rows, with one or two fixed
 * rows ahead of them. When the LTE WAN is active (is4G07), position 0 is a SIM/mobile card,
 * position 1 is a summary header, and device rows follow; otherwise the header is at 0. The header
 * data, LTE data and SIM status are pushed in by update methods that each redraw the whole list.
 * Header taps post the chosen filter on the "refresh_connect_device_list" event bus channel, while
 * row taps and refresh requests go to listeners the caller sets.
 */
package com.obrelor.old.router.view.recycleviewUtils.New;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obrelor.old.router.Anew.ConnectSim.ConnectSimViewHolder;
import com.obrelor.old.router.Anew.ConnectSim.MobileLteData;
import com.obrelor.old.router.R;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult.DevInfo;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.FastClickListener;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Rows are bound from OlHostDev items held in the base class's datas list, but the adapter
 * positions run ahead of the data indices by the leading rows.
 */
public class DevicesListRecyclerViewAdapter extends RecyclerViewBaseAdapter<RecyclerView.ViewHolder, OlHostDev> {

    public Context mContext;
    Resources resources;
    protected DeviceItemOnClickListener deviceItemOnClickListener;
    /**
     * Latest mobile data for the SIM card; null until updateLteData is called, and passed through
     * to the card as is.
     */
    MobileLteData lteData;
    /**
     * Set when a SIM card holder is created; bindView works on the holder it is given, not on this
     * field.
     */
    ConnectSimViewHolder connectSimViewHolder;
    UcMWan.proto_sim_status sim_status;
    /**
     * Read once in the constructor, so a later Wi-Fi IP change is not reflected; used to spot this
     * phone's own row on Android 11 and up.
     */
    private String phoneWifiIp;

    /**
     * Item count, view types and the data offset in bindView all consult this, so it must answer
     * the same way across a layout pass for positions to line up.
     */
    public boolean is4G07() {
        return NetWorkUtils.getInstence().workLteWan();
    }

    private boolean isSelfPhone(String devIp, String devMac) {
        if (TextUtils.isEmpty(devIp)) {
            return false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return devIp.equalsIgnoreCase(phoneWifiIp) && !devIp.equals("0.0.0.0");
            } else {
                return !TextUtils.isEmpty(devMac) && devMac.equalsIgnoreCase(Utils.getMacAddr());
            }
        }
    }

    /**
     * Clears the inherited itemOnClickListener; row taps are instead reported through
     * deviceItemOnClickListener.
     */
    public DevicesListRecyclerViewAdapter(ArrayList<OlHostDev> data, Context context) {
        super(data, context);
        this.mContext = context;
        this.resources = context.getResources();
        this.itemOnClickListener = null;
        phoneWifiIp = WifiClient.getPhoneWiFiIP(mContext);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (mContext == null) {
            return;
        }
        // The card binds SIM status first, then mobile data; either may still be null if the
        // matching update method has not run.
        if (holder instanceof ConnectSimViewHolder) {
            ConnectSimViewHolder connectSimViewHolder = (ConnectSimViewHolder) holder;
            connectSimViewHolder.bind4G07View(sim_status);
            connectSimViewHolder.updateMobileDate(lteData, sim_status);
            return;
        }
        // Dereferences header, so updateHeader must have been called before a header row is bound.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.speedLayout.setVisibility(header.isVisibility);
            headerViewHolder.devicesOnlineNumbers.setText(header.onlineNumber);
            headerViewHolder.devicesOfflineNumbers.setText(header.offlineNumber);
            if (isShowUpDownSpeed()) {
                headerViewHolder.wanUp.setVisibility(View.VISIBLE);
                headerViewHolder.wanDown.setVisibility(View.VISIBLE);
                headerViewHolder.wanUp.setText(header.up);
                headerViewHolder.wanDown.setText(header.down);
            } else {
                headerViewHolder.wanUp.setVisibility(View.INVISIBLE);
                headerViewHolder.wanDown.setVisibility(View.INVISIBLE);
            }
            // Only the exact value "online" shows the online underline; any other type shows the
            // offline one.
            headerViewHolder.onlineView.setVisibility(header.type.equals("online") ? View.VISIBLE : View.INVISIBLE);
            headerViewHolder.offlineView.setVisibility(header.type.equals("online") ? View.INVISIBLE : View.VISIBLE);
            // Listeners are recreated on every bind; a tap sets the filter type and posts it on
            // the bus for whoever reloads the list.
            headerViewHolder.devicesOnlineNumbers.setOnClickListener(new FastClickListener() {
                @Override
                protected void onFastClick(View v) {
                    header.type = "online";
                    LiveEventBus.get("refresh_connect_device_list").post(header.type);
                }
            });
            headerViewHolder.devicesOfflineNumbers.setOnClickListener(new FastClickListener() {
                @Override
                protected void onFastClick(View v) {
                    header.type = "offline";
                    LiveEventBus.get("refresh_connect_device_list").post(header.type);
                }
            });
            return;
        }
        // Every other view type is a device row.
        DevicesListViewHolder itemHolder = (DevicesListViewHolder) holder;
        // Converts adapter position to data index: with the SIM card, position 2 reads datas[0];
        // without it, position 1 reads datas[0].
        OlHostDev device = this.datas.get(is4G07() ? position - 2 : position - 1);
        DevInfo.OnlineState state = device.getState();
        itemHolder.itemView.setBackgroundResource(
                state == DevInfo.OnlineState.ONLINE ? R.drawable.bg_item_commom : R.drawable.bg_offline_item
        );
        boolean online = state == DevInfo.OnlineState.ONLINE;
        boolean isSelf = isSelfPhone(device.getIp(), device.getMac());
        String deviceLogoKey = Utils.getDeviceLogoKey(device);
        String drawableName = "device_logo_" + deviceLogoKey + "_no_shadow";
        // Looks up a mipmap named "device_logo_<key>_no_shadow" in the main context's package;
        // getIdentifier returns 0 when no such resource exists.
        int imgRes = NetWorkUtils.getInstence().getMain().getResources().getIdentifier(drawableName, "mipmap", NetWorkUtils.getInstence().getMain().getPackageName());
        // On a miss the generic logo is shown and the key itself, formatted, is printed over it as
        // the device name.
        itemHolder.deviceLogo.setImageResource(imgRes == 0 ? R.mipmap.device_logo_other_no_shadow : imgRes);
        itemHolder.otherName.setVisibility(imgRes == 0 ? View.VISIBLE : View.GONE);
        if (imgRes == 0) {
            itemHolder.otherName.setText(Utils.getFiveFormatName(deviceLogoKey));
        }
        itemHolder.deviceName.setText(device.getHostDeviceName());
        itemHolder.deviceName.setTextColor((resources.getColor(device.state == DevInfo.OnlineState.ONLINE ? R.color.online_item_title_color : R.color.offline_item_title_coclor)));


        // When speeds are shown, offline rows drop the speed view entirely (GONE); when speeds are
        // off, the view is INVISIBLE and keeps its space.
        if (isShowUpDownSpeed()) {
            itemHolder.downSpeed.setText(NewUtils.formatSpeedKB_To_KB(mLayoutInflater.getContext(), device.curr_down_rate));
            itemHolder.downSpeed.setVisibility(online ? View.VISIBLE : View.GONE);
        } else {
            itemHolder.downSpeed.setVisibility(View.INVISIBLE);
        }

        if (isSelf) {
            itemHolder.yoursafeMac.setVisibility(View.VISIBLE);

        } else {
            itemHolder.yoursafeMac.setVisibility(View.GONE);
        }
        String accessType;
        // Online access_type codes map as: 0 wired, 1 the iOS wireless label, 10 2.4G, 11 5G, 12
        // and 13 guest; any other code gives an empty label. Offline rows show the offline label
        // whatever the code.
        if (online) { //在线
            int netType = device.getAccess_type();
            switch (netType) {
                case 0:
                    accessType = mContext.getString(com.obrelor.resource.R.string.nodelist_node_access_wired);
                    break;
                case 10:
                    accessType = mContext.getString(com.obrelor.resource.R.string.common_access_24g);
                    break;
                case 11:
                    accessType = mContext.getString(com.obrelor.resource.R.string.common_access_5g);
                    break;
                case 12:
                    accessType = mContext.getString(com.obrelor.resource.R.string.mesh_access_guest);
                    break;
                case 13:
                    accessType = mContext.getString(com.obrelor.resource.R.string.mesh_access_guest);
                    break;
                case 1:
                    accessType = mContext.getString(com.obrelor.resource.R.string.router_access_wireless_ios);
                    break;
                default:
                    accessType = "";
            }
            itemHolder.lastConnectTime.setVisibility(View.VISIBLE);
        } else {
            accessType = mContext.getString(com.obrelor.resource.R.string.home_page_device_status_offline);
        }
        itemHolder.netAccessType.setText(accessType);


        // An online_time of -100 hides the time label for online and offline rows alike,
        // overriding the visibility set above.
        itemHolder.lastConnectTime.setVisibility(device.getOnline_time() == -100 ? View.GONE : View.VISIBLE);
        itemHolder.lastConnectTime.setText(getLastOnlineTime(device));
        // Reports the adapter position captured at bind time, which includes the leading rows.
        itemHolder.llContent.setOnClickListener(v -> {
            if (deviceItemOnClickListener != null) {
                deviceItemOnClickListener.ItemClick(itemHolder.itemView, position);
            }
        });

    }

    /**
     * A base-info dev_mode of 1 hides up/down speeds in both the header and the device rows.
     */
    private boolean isShowUpDownSpeed() {
        return NetWorkUtils.getInstence().getBaseInfo().dev_mode != 1;
    }


    /**
     * Adds the leading rows to the data size: 5 hosts give 7 items with the SIM card and 6
     * without.
     */
    @Override
    public int getItemCount() {
        if (is4G07()) {
            return super.getItemCount() + 2;
        } else {
            return super.getItemCount() + 1;
        }
    }

    /**
     * Types are 2 for the SIM card, 1 for the header and 0 for devices; these values must match
     * the branches in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (is4G07()) {
            return position == 0 ? 2 : position == 1 ? 1 : 0;
        } else {
            return position == 0 ? 1 : 0;
        }
    }

    /**
     * Replaces the whole header object and redraws every row, not just the header.
     */
    public void updateHeader(HeaderData header) {
        LogUtil.d(TAG, "updateHeader: " + header);
        this.header = header;
        notifyDataSetChanged();
    }

    /**
     * Type 1 inflates the header, type 2 the SIM card, and anything else a device row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            View header = mLayoutInflater.inflate(R.layout.new_item_device_list_header, viewGroup, false);
            if (mRefreshListener != null) {
                // Measures the header with unspecified specs to get its natural height before it
                // is attached, so the refresh listener can size against it.
                header.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int h = header.getMeasuredHeight();
                mRefreshListener.setHeader(h);
            }
            return new HeaderViewHolder(header);
        } else if (viewType == 2) {
            View header2 = mLayoutInflater.inflate(R.layout.new_4g07_view, viewGroup, false);
            connectSimViewHolder = new ConnectSimViewHolder(header2, mContext);
            // The listener is looked up at call time, so one set after the card is created still
            // receives refresh requests.
            connectSimViewHolder.setRefreshListener(() -> {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            });
            return connectSimViewHolder;
        } else {
            View view = mLayoutInflater.inflate(R.layout.new_item_device_list_view, viewGroup, false);
            return new DevicesListViewHolder(view);
        }
    }

    protected static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView devicesOnlineNumbers;
        TextView devicesOfflineNumbers;
        View onlineView;
        View offlineView;
        TextView wanUp;
        TextView wanDown;
        LinearLayout speedLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            devicesOnlineNumbers = itemView.findViewById(R.id.id_connect_devices_online_number);
            devicesOfflineNumbers = itemView.findViewById(R.id.id_connect_devices_offline_number);

            onlineView = itemView.findViewById(R.id.online_line);
            offlineView = itemView.findViewById(R.id.offline_line);

            wanUp = itemView.findViewById(R.id.id_main_wan_up_speed);
            wanDown = itemView.findViewById(R.id.id_main_wan_down_speed);
            speedLayout = itemView.findViewById(R.id.speed_layout);
            // Tags the header's root view with Boolean true.
            itemView.setTag(true);
        }
    }

    protected static class DevicesListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llContent;
        ImageView deviceLogo;
        TextView otherName;
        TextView netAccessType;
        TextView deviceName;
        ImageView yoursafeMac;
        TextView downSpeed;
        TextView lastConnectTime;

        public DevicesListViewHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.ll_content);
            deviceLogo = itemView.findViewById(R.id.id_item_connect_devices_log);
            otherName = itemView.findViewById(R.id.id_item_connect_devices_other_name);
            netAccessType = itemView.findViewById(R.id.id_item_connect_devices_connect_type);
            lastConnectTime = itemView.findViewById(R.id.id_item_devices_list_last_connected_time);
            downSpeed = itemView.findViewById(R.id.id_item_connect_devices_down_rate);
            deviceName = itemView.findViewById(R.id.id_item_connect_devices_alias);
            yoursafeMac = itemView.findViewById(R.id.id_item_connect_devices_yourself_mac);
        }
    }

    /**
     * Stores the new data for the SIM card and redraws all rows.
     */
    public void updateLteData(MobileLteData lteData) {
        this.lteData = lteData;
        LogUtil.d(TAG, "updateLteData: " + lteData);
        notifyDataSetChanged();
    }


    public void setRefreshListener(IRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * Optional; every use checks it for null first.
     */
    private IRefreshListener mRefreshListener;

    /**
     * onRefresh is raised from the SIM card's refresh callback; setHeader receives the header's
     * measured height in pixels.
     */
    public interface IRefreshListener {
        void onRefresh();

        void setHeader(int h);
    }


    /**
     * Stores the status read by the SIM card and redraws all rows.
     */
    public void updateSimStatus(UcMWan.proto_sim_status sim_status) {
        this.sim_status = sim_status;
        LogUtil.d(TAG, "updateSimStatus: " + sim_status);
        notifyDataSetChanged();
    }


    /**
     * Treats online_time as seconds and sets a calendar to now minus that value. Offline rows
     * always get "M/D HH:mm" (Calendar.MONTH is zero-based, hence +1). Otherwise: over 7200 s
     * gives the date format; over 3600 s gives the date format for ONLINE and the "today" format
     * for other states; over 300 s gives minutes ago, e.g. 900 → 15; over 0 gives "just now"; 0 or
     * below gives an empty string.
     */
    private String getLastOnlineTime(OlHostDev host) {
        // online_time is a duration in seconds
        long myTime = host.online_time;
        Calendar mCalendar = Calendar.getInstance();
        // Stores the current time in seconds into the shared field, replacing the millisecond
        // value update() leaves there.
        nowTimeInMillis = mCalendar.getTimeInMillis() / 1000;// 现在时间
        long differTime = nowTimeInMillis - myTime;// 时间差 s
        mCalendar.setTimeInMillis(differTime * 1000);
        if (host.state == DevInfo.OnlineState.OFFLINE) {
            String month = mCalendar.get(Calendar.MONTH) + 1 + "/" + mCalendar.get(Calendar.DAY_OF_MONTH);
            String date = formatTimeNumber(mCalendar.get(Calendar.HOUR_OF_DAY))
                    + ":" + formatTimeNumber(mCalendar.get(Calendar.MINUTE));

            return month + " " + date;
        } else {
            if (myTime > 2 * 60 * 60) {
                String month = mCalendar.get(Calendar.MONTH) + 1 + "/" + mCalendar.get(Calendar.DAY_OF_MONTH);
                String date = formatTimeNumber(mCalendar.get(Calendar.HOUR_OF_DAY))
                        + ":" + formatTimeNumber(mCalendar.get(Calendar.MINUTE));
                return month + " " + date;
            } else if (myTime > 60 * 60) {
                if (host.state == DevInfo.OnlineState.ONLINE) {
                    String month = mCalendar.get(Calendar.MONTH) + 1 + "/" + mCalendar.get(Calendar.DAY_OF_MONTH);
                    String date = formatTimeNumber(mCalendar.get(Calendar.HOUR_OF_DAY))
                            + ":" + formatTimeNumber(mCalendar.get(Calendar.MINUTE));

                    return month + " " + date;
                } else {
                    return mContext.getString(com.obrelor.resource.R.string.time_format_today, formatTimeNumber(mCalendar.get(Calendar.HOUR_OF_DAY)), formatTimeNumber(mCalendar.get(Calendar.MINUTE)));
                }
            } else if (myTime > 5 * 60) {
                return Utils.getStringWithArabicNumbers(mContext, com.obrelor.resource.R.string.time_format_min_ago, myTime / 60);
            } else if (myTime > 0) {
                return mContext.getString(com.obrelor.resource.R.string.common_just_now);
            } else {
                return "";
            }
        }
    }

    /**
     * Zero-pads to two digits for both hours and minutes: 7 → "07", 12 → "12".
     */
    private String formatTimeNumber(int hour) {
        return hour < 10 ? "0" + hour : hour + "";
    }

    /**
     * Header values are shown as given; isVisibility goes straight to setVisibility, so it must be
     * one of the View visibility constants.
     */
    public static class HeaderData {
        public int isVisibility;
        public String onlineNumber;
        public String offlineNumber;
        public String up;
        public String down;
        public String type = "online";

        @Override
        public String toString() {
            return "HeaderData{" +
                    "isVisibility=" + isVisibility +
                    ", onlineNumber='" + onlineNumber + '\'' +
                    ", offlineNumber='" + offlineNumber + '\'' +
                    ", up='" + up + '\'' +
                    ", down='" + down + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    /**
     * Null until updateHeader is called.
     */
    HeaderData header;

    private static final String TAG = DevicesListRecyclerViewAdapter.class.getSimpleName();

    /**
     * Holds milliseconds after update() and seconds after getLastOnlineTime; only that method
     * reads it, and only after writing it.
     */
    long nowTimeInMillis;


    /**
     * Delegates to the base update, then records the current time in milliseconds.
     */
    @Override
    public void update(ArrayList<OlHostDev> data) {
        super.update(data);
        nowTimeInMillis = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    protected void click(RecyclerView.ViewHolder vh) {
        super.click(vh);
    }

    /**
     * Receives taps on a device row's content area.
     */
    public void setDeviceItemOnClickListener(DeviceItemOnClickListener deviceItemOnClickListener) {
        this.deviceItemOnClickListener = deviceItemOnClickListener;
    }

    /**
     * The position passed here is the adapter position, so the listener must subtract the 1 or 2
     * leading rows before indexing the data.
     */
    public interface DeviceItemOnClickListener {
        void ItemClick(View v, int position);
    }
}

/*
 * Feeds a RecyclerView with connected-device rows. updateType first narrows the full host list to
 * one category (offline, guest, or online main-network devices), then setFilterDatas may narrow it
 * further by radio band, and only the resulting filterDatas list is counted and bound. update and
 * delMac replace the source list and rerun that whole pipeline, while refreshFilterDev reruns only
 * the band step. A delete mode, switched on by showDelete, turns row taps into toggling MACs in a
 * selection map and reports the count and an all-selected flag through OnDeleteClick. Each row
 * shows its access band and a last-online moment derived from the host's online duration, cached
 * per MAC so it stays steady across refreshes.
 */
package com.obrelor.old.router.Anew.EasyMesh.ConnectDevice;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.R;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base adapter holds datas, the unfiltered source list, and mContext; every displayed row and
 * the item count come from filterDatas, never from datas directly.
 */
public class ConnectDeviceAdapter extends RecyclerViewBaseAdapter<ConnectDeviceAdapter.ViewHolder, EMUtils.HostList.HostInfo> {
    private static final String TAG = "ConnectDeviceAdapter";
    public IFilterListener mListener;
    private ArrayList<EMUtils.HostList.HostInfo> filterDatas = new ArrayList<>();
    /**
     * Band filter code: 0 means no filter, 1 keeps access types 1 or 10, 2 keeps 2 or 11, 4 keeps
     * 5, and any other nonzero value keeps wired devices (type 0).
     */
    private int filterFlag;
    /**
     * Time in seconds, overwritten on every getLastOnlineTime call, so it holds the value for the
     * row bound most recently rather than a per-row value.
     */
    long nowTimeInMillis;
    private Map<String, Long> onlineMap = new HashMap<>();
    /**
     * One entry per MAC, matched case-insensitively, pairing the online_time value last seen with
     * the system second at which it was first seen.
     */
    private ArrayList<OnlineTime> onlineList = new ArrayList<>();
    /**
     * Category chosen in updateType: 2 offline, 1 guest, -1 every online device including guest
     * bands, and any other value online main-network devices.
     */
    private int type;
    private OnDeleteClick mDeleteClick;
    private OnItemClick mItemClick;
    private boolean isDel;//是否显示右边的对号

    /**
     * Category list before band filtering; when no band filter applies, filterDatas becomes this
     * same list object.
     */
    private ArrayList<EMUtils.HostList.HostInfo> currentTypeDatas = new ArrayList<>();

    public ConnectDeviceAdapter(ArrayList<EMUtils.HostList.HostInfo> datas, Context context) {
        super(datas, context);
    }

    /**
     * Read once when the adapter is built; bindView checks it in addition to isSelfPhone when
     * marking the user's own phone.
     */
    private String phoneMac = Utils.getMacAddr();
    /**
     * Selected MACs in delete mode; only the keys matter, and each value stored is true.
     */
    private Map<String, Boolean> delMac = new HashMap<>();

    private boolean isSelfPhone(String ip, String mac) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        boolean isSelf = false;

        if (Build.VERSION.SDK_INT >= 30) {
            isSelf = ip.equalsIgnoreCase(WifiClient.getPhoneWiFiIP(mContext)) && !ip.equals("0.0.0.0");
        } else {
            isSelf = !TextUtils.isEmpty(mac) && mac.equalsIgnoreCase(Utils.getMacAddr());
        }

        return isSelf;
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        // Guards the get below while the filtered list is empty.
        if (filterDatas.isEmpty()) {
            return;
        }
        EMUtils.HostList.HostInfo info = filterDatas.get(position);

        OlHostDev hostInfo = info.hostInfo;

        String mac = hostInfo.getMac();
        String devTypeNmae = Utils.getDevTypeNmae(mac);

        // A MAC lookup that yields "unknown" falls back to the factory name when that name is not
        // blank.
        if (devTypeNmae.equals("unknown") && !StringUtils.isTrimEmpty(hostInfo.getDeviceFactoryName())) {
            devTypeNmae = hostInfo.getDeviceFactoryName();
        }
        int deviceLogNoShadowId = Utils.getDeviceLogNoShadowId(mac, hostInfo.getDeviceFactoryName());
        if (phoneMac.equalsIgnoreCase(mac) || isSelfPhone(hostInfo.getIp(), hostInfo.getMac())) {
            holder.mIvSelf.setVisibility(View.VISIBLE);
        } else {
            holder.mIvSelf.setVisibility(View.GONE);
        }
        // Zero means no logo resource exists, so a generic logo is shown with the device name as
        // text.
        if (deviceLogNoShadowId == 0) {
            holder.mTvOtherName.setVisibility(View.VISIBLE);
            holder.mTvOtherName.setText(Utils.getFiveFormatName(devTypeNmae));
            holder.mIvLog.setImageResource(R.mipmap.device_logo_other_no_shadow);
        } else {
            holder.mIvLog.setImageResource(deviceLogNoShadowId);
            holder.mTvOtherName.setVisibility(View.GONE);
        }

        String aliasName = hostInfo.getHostDeviceName();
        holder.mTvAlias.setText(aliasName);
        holder.mIvDel.setVisibility(isDel ? View.VISIBLE : View.GONE);
        // Offline rows show the MAC and a selection checkbox instead of access node, speeds and
        // the next arrow.
        if (type == 2) {
            holder.mAccessLayout.setVisibility(View.GONE);
            holder.mSpeedLayout.setVisibility(View.GONE);
            holder.mIvNext.setVisibility(View.GONE);
            holder.mTvAccess.setText(String.format("%s  %s", mContext.getString(com.obrelor.resource.R.string.home_page_device_status_offline), getLastOnlineTime(hostInfo)));
            holder.mTvMac.setVisibility(View.VISIBLE);
            holder.mTvMac.setText(String.format("MAC: %s", hostInfo.getMac().toUpperCase()));
            // The checkbox state comes from an exact, case-sensitive lookup of the MAC string in
            // the selection map.
            holder.mIvDel.setImageResource(delMac.containsKey(hostInfo.getMac()) ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
        } else {
            holder.mTvMac.setVisibility(View.GONE);
            holder.mAccessLayout.setVisibility(View.VISIBLE);
            holder.mTvAccessNode.setText(info.accessNode);
            // Bridge mode hides the speed block for every online row.
            holder.mSpeedLayout.setVisibility(isBridge ? View.GONE : View.VISIBLE);
            // The formatter returns a value and its unit as two elements, joined here into one
            // label.
            String[] upStr = EMUtils.formatSpeedKBToMbpsArr(hostInfo.curr_up_rate);
            holder.mUploadRate.setText(upStr[0] + upStr[1]);
            holder.mUploadRate.setVisibility(View.VISIBLE);

            String[] downStr = EMUtils.formatSpeedKBToMbpsArr(hostInfo.curr_down_rate);
            holder.mDownRate.setText(downStr[0] + downStr[1]);
            holder.mDownRate.setVisibility(View.VISIBLE);

            holder.mIvNext.setVisibility(View.VISIBLE);
            holder.mTvAccess.setText(String.format("%s  %s", getAccess(hostInfo.access_type), getLastOnlineTime(hostInfo)));
        }
    }

    @Override
    protected void bindClick(ViewHolder holder, int position) {

        // position is captured when the row is bound, and the item is looked up in filterDatas
        // only when the tap happens.
        holder.itemView.setOnClickListener(v -> {
            if (isDel) {
                String mac = filterDatas.get(position).hostInfo.getMac();
                if (delMac.containsKey(mac)) {
                    delMac.remove(mac);
                } else {
                    delMac.put(mac, true);
                }
                holder.mIvDel.setImageResource(delMac.containsKey(mac) ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
                if (mDeleteClick != null) {
                    // All-selected compares the selection size with the displayed count; for
                    // example, 2 picked out of 3 rows reports (2, false).
                    mDeleteClick.clickDelete(delMac.size(), delMac.size() == filterDatas.size());
                }
            } else {
                if (null != mItemClick) {
                    mItemClick.clickItem(filterDatas.get(position));
                }
            }
        });
    }

    public void setDeleteClick(OnDeleteClick click) {
        this.mDeleteClick = click;
    }


    /**
     * Acts as a toggle: with 3 rows and 1 selected, all 3 MACs become selected; pressing again
     * with 3 selected clears the map.
     */
    public void delAll() {

        if (delMac.size() != filterDatas.size()) {
            for (EMUtils.HostList.HostInfo item : filterDatas) {
                String macTmp = item.hostInfo.getMac();
                delMac.put(macTmp, true);
            }
        } else {
            delMac.clear();
        }
        // A full rebind is needed so that every visible checkbox picks up the new selection state.
        notifyDataSetChanged();
        if (mDeleteClick != null) {
            mDeleteClick.clickDelete(delMac.size(), delMac.size() == filterDatas.size());
        }

    }

    /**
     * The order follows HashMap iteration, not the order of the rows on screen.
     */
    public List<String> getDelMac() {
        List<String> delData = new ArrayList<>(delMac.size());
        for (Map.Entry item : delMac.entrySet()) {
            delData.add((String) item.getKey());
        }
        return delData;
    }


    public void setItemClick(OnItemClick itemClick) {
        this.mItemClick = itemClick;
    }


    public void showDelete(boolean isDel) {
        this.isDel = isDel;
        // Entering or leaving delete mode always starts with an empty selection.
        delMac.clear();//不管全选还是单个都需要清空
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.em_node_connect_device_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return filterDatas.size();
    }


    public void delMac(List<String> list) {

        // A list longer than datas (e.g. after a refresh shrank it) starts from capacity 0.
        ArrayList<EMUtils.HostList.HostInfo> tmp = new ArrayList<>(Math.max(0, datas.size() - list.size()));
        // MACs are uppercased on both sides, so removal from datas ignores letter case.
        HashMap<String, Boolean> hashMap = new HashMap<>();
        for (String mac : list) {
            hashMap.put(mac.toUpperCase(), true);
        }
        for (EMUtils.HostList.HostInfo item : datas) {
            if (!hashMap.containsKey(item.hostInfo.getMac().toUpperCase())) {
                tmp.add(item);
            }
        }
        // Selection keys, by contrast, are removed only on an exact string match.
        for (String mac : list) {
            if (delMac.containsKey(mac)) {
                delMac.remove(mac);
            }
        }
        // Rebuilds with the current category, so the new list is filtered exactly as before the
        // removal.
        update(tmp, type);
        if (mDeleteClick != null) {
            mDeleteClick.clickDelete(delMac.size(), delMac.size() == filterDatas.size());
        }


    }

    /**
     * Stores the given list reference as the new source and reruns category and band filtering.
     */
    public void update(ArrayList<EMUtils.HostList.HostInfo> datas, int type) {
        this.datas = datas;
        LogUtil.d(TAG, "刷新设备列表");
        updateType(type);
    }

    private void setFilterDatas(boolean isMaster) {
        // The band filter applies only when a flag is set and the caller passes true for a
        // main-network category.
        if (filterFlag == 0 || !isMaster) {
            filterDatas = currentTypeDatas;
        } else {
            ArrayList<EMUtils.HostList.HostInfo> tmp = new ArrayList<>();
            for (EMUtils.HostList.HostInfo item : currentTypeDatas) {
                // Devices that are not online are kept whatever their access type; only online
                // ones are tested against the band.
                if (item.hostInfo.getState() == CmdRouterListAResult.DevInfo.OnlineState.ONLINE) {
                    if (filterFlag == 1) {//2.4G
                        if (item.hostInfo.getAccess_type() == 1 ||
                                item.hostInfo.getAccess_type() == 10) {
                            tmp.add(item);
                        }
                    } else if (filterFlag == 2) {//5G
                        if (item.hostInfo.getAccess_type() == 2 ||
                                item.hostInfo.getAccess_type() == 11) {
                            tmp.add(item);
                        }
                    } else if (filterFlag == 4) {//6G
                        if (item.hostInfo.getAccess_type() == 5) {
                            tmp.add(item);
                        }
                    } else {//default 有线
                        if (item.hostInfo.getAccess_type() == 0) {
                            tmp.add(item);
                        }
                    }
                } else {
                    tmp.add(item);
                }
            }
            filterDatas = tmp;
        }

        // The listener receives the displayed count after every filter pass.
        if (mListener != null) {
            mListener.onFilter(filterDatas.size());
        }
        LogUtil.d(TAG, "filter:" + filterFlag);
        LogUtil.d(TAG, "filter size:" + filterDatas.size());
    }

    /**
     * Always applies the band step, whatever category updateType last chose.
     */
    public void refreshFilterDev(int filter) {
        this.filterFlag = filter;
        setFilterDatas(true);
        notifyDataSetChanged();
    }

    /**
     * Maps access codes to labels: 0 wired, 1/10 2.4 GHz, 2/11 5 GHz, 3/12 and 4/13 the guest 2.4
     * and 5 GHz strings, 5 6 GHz, 6 guest 6 GHz; any other code gives an empty string.
     */
    private String getAccess(int type) {
        String access = "";
        switch (type) {
            case 0:
                access = mContext.getString(com.obrelor.resource.R.string.nodelist_node_access_wired);
                break;
            case 1:
            case 10:
                access = mContext.getString(com.obrelor.resource.R.string.common_access_24g);
                break;
            case 2:
            case 11:
                access = mContext.getString(com.obrelor.resource.R.string.common_access_5g);
                break;
            case 3:
            case 12:
                access = mContext.getString(com.obrelor.resource.R.string.em_home_dev_con_guest_2ghz);
                break;
            case 4:
            case 13:
                access = mContext.getString(com.obrelor.resource.R.string.em_home_dev_con_guest_5ghz);
                break;

            case 5:
                access = mContext.getString(com.obrelor.resource.R.string.common_access_6g);
                break;
            case 6:
                access = mContext.getString(com.obrelor.resource.R.string.em_home_dev_con_guest_6ghz);
                break;
            default:
                break;
        }
        return access;
    }

    private void handleAccessOnline(TextView textView, OlHostDev resultDev, boolean isOnline) {
        String lastOnlineTime = getLastOnlineTime(resultDev);
        if (lastOnlineTime == null) {
            return;
        }
        if (isOnline) {
            textView.setText(String.format("%s %s", getAccess(resultDev.access_type), lastOnlineTime));
        } else {
            textView.setText(String.format("%s %s", mContext.getString(com.obrelor.resource.R.string.home_page_device_status_offline), lastOnlineTime));

        }
    }


    /**
     * 获取最近一次上线时间
     *
     * @param hostDev 该设备
     * @return 时间
     */
    private String getLastOnlineTime(OlHostDev hostDev) {
        // online_time is used as a number of seconds that have passed since the device came
        // online.
        long onlineTime = hostDev.online_time;
        Calendar instance = Calendar.getInstance();

        OnlineTime find = null;
        for (int i = 0; i < onlineList.size(); i++) {
            OnlineTime onlineTime1 = onlineList.get(i);
            if (onlineTime1.mac.equalsIgnoreCase(hostDev.mac)) {
                find = onlineTime1;
                break;
            }
        }

        // If the device reports the same online_time as before, the stored system time is reused,
        // so the shown moment does not creep forward on each rebind; otherwise the current second
        // is recorded.
        if (find != null && find.online_time == hostDev.online_time) {
            nowTimeInMillis = find.sys_time;
        } else {
            nowTimeInMillis = instance.getTimeInMillis() / 1000;
            if (find == null) {
                onlineList.add(new OnlineTime(hostDev.mac, hostDev.online_time, nowTimeInMillis));
            } else {
                find.mac = hostDev.mac;
                find.online_time = hostDev.online_time;
                find.sys_time = nowTimeInMillis;
            }
        }

        // Example: now 1,000,000 s and online_time 3,600 give the instant 996,400 s, converted to
        // milliseconds for Calendar in the device's local time zone.
        instance.setTimeInMillis((nowTimeInMillis - onlineTime) * 1000);

        LogUtil.d(TAG, "online time:" + ((nowTimeInMillis - onlineTime) * 1000));
        StringBuilder sb = new StringBuilder();

        // Calendar.MONTH counts from zero, hence the +1; the output reads like 3/7 09:05, with no
        // year and no padding on month or day.
        sb.append(instance.get(Calendar.MONTH) + 1)
                .append('/')
                .append(instance.get(Calendar.DAY_OF_MONTH))
                .append(' ')
                .append(formatTimeNumber(instance.get(Calendar.HOUR_OF_DAY)))
                .append(':')
                .append(formatTimeNumber(instance.get(Calendar.MINUTE)));
        return sb.toString();
    }

    /**
     * Pads hour and minute values 0 to 9 with a leading zero, so 5 becomes "05".
     */
    private String formatTimeNumber(int number) {
        if (number < 10) {
            return "0" + number;
        } else {
            return "" + number;
        }
    }

    public void setListener(IFilterListener listener) {
        mListener = listener;
    }

    public void updateType(int type) {
        this.type = type;

        // When both fields point to the same list, these two calls clear that single shared list.
        filterDatas.clear();
        currentTypeDatas.clear();
        if (datas != null) {
            for (EMUtils.HostList.HostInfo info : this.datas) {

                // Offline view keeps every device that is not online, whatever its access type.
                if (type == 2) {
                    LogUtil.d(TAG, "离线设备显示");
                    if (!info.hostInfo.isOnline()) {
                        currentTypeDatas.add(info);
                    }
                } else if (type == 1) {
                    // Delete mode is reset inside the loop, so it only turns off when datas holds
                    // at least one entry.
                    isDel = false;
                    LogUtil.d(TAG, "访客网络设备显示");
                    if (EMUtils.HostList.isGuestNet(info.hostInfo.getAccess_type())) {
                        currentTypeDatas.add(info);
                    }
                } else {
                    isDel = false;
                    LogUtil.d(TAG, "主网络设备显示");
                    if (info.hostInfo.isOnline()) {
                        if (EMUtils.HostList.isMasterNet(info.hostInfo.getAccess_type())) {
                            currentTypeDatas.add(info);
                        }
                        //+全部
                        if (type == -1) {
                            // Type -1 adds these guest access codes on top of the main-network
                            // ones, giving all online devices.
                            if (info.hostInfo.getAccess_type() == 3
                                    || info.hostInfo.getAccess_type() == 4
                                    || info.hostInfo.getAccess_type() == 6
                                    || info.hostInfo.getAccess_type() == 12
                                    || info.hostInfo.getAccess_type() == 13) {
                                currentTypeDatas.add(info);
                            }
                        }
                    }

                }

            }
        }
        // The band filter is enabled only for main-network categories, not for guest (1) or
        // offline (2).
        setFilterDatas(type != 1 && type != 2);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views once, when the holder is created, for reuse in every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvLog;
        private ImageView mIvSelf;
        private TextView mTvOtherName;
        private TextView mTvAlias;
        private LinearLayout mAccessLayout;
        private TextView mTvAccessNode;
        private TextView mTvAccess;
        private TextView mTvMac;
        private LinearLayout mSpeedLayout;
        private TextView mUploadRate;
        private TextView mDownRate;
        private ImageView mIvNext;
        private ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            this.mIvLog = view.findViewById(R.id.iv_connect_device_item_log);
            this.mIvSelf = view.findViewById(R.id.iv_connect_device_item_yourself_mac);
            this.mTvOtherName = view.findViewById(R.id.tv_connect_device_item_other_name);
            this.mTvAlias = view.findViewById(R.id.tv_connect_device_item_alias);
            mAccessLayout = view.findViewById(R.id.connect_device_item_access_layout);
            this.mTvAccessNode = view.findViewById(R.id.tv_connect_device_item_access_node);
            this.mTvAccess = view.findViewById(R.id.tv_connect_device_item_access_and_time);
            this.mTvMac = view.findViewById(R.id.tv_connect_device_item_mac);
            mSpeedLayout = view.findViewById(R.id.speed_layout);
            this.mUploadRate = view.findViewById(R.id.tv_connect_device_item_up);
            this.mDownRate = view.findViewById(R.id.tv_connect_device_item_down);
            this.mIvNext = view.findViewById(R.id.iv_next_step);
            this.mIvDel = view.findViewById(R.id.iv_del);

        }
    }

    /**
     * delSize is the number of selected MACs; selectAll is true when that equals the displayed
     * count.
     */
    public interface OnDeleteClick {
        void clickDelete(int delSize, boolean selectAll);
    }

    public interface OnItemClick {
        void clickItem(EMUtils.HostList.HostInfo info);
    }

    /**
     * Cache entry for getLastOnlineTime, updated in place when a device reports a new online_time.
     */
    static class OnlineTime {
        public String mac;
        public long online_time;
        public long sys_time;

        public OnlineTime(String mac, long online_time, long sys_time) {
            this.mac = mac;
            this.online_time = online_time;
            this.sys_time = sys_time;
        }
    }

    /**
     * Read once when the adapter is built; a change in bridge state later is not picked up by this
     * instance.
     */
    private boolean isBridge = NetWorkUtils.getInstence().isBridge();

    public interface IFilterListener {
        void onFilter(int size);
    }

}

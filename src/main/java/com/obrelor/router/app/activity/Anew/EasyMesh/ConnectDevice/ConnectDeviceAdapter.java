/*
 * Feeds a RecyclerView with mesh hosts, narrowing the full list in two stages before drawing.
 * update and delMac replace the full list; updateType picks hosts by list type, and setFilterDatas
 * then keeps online hosts of one access type chosen through refreshFilterDev while letting offline
 * hosts through. Item count, binding and clicks all read the narrowed list, so it must be rebuilt
 * via updateType after any data or type change. In delete mode each row gets a checkbox, taps
 * toggle the host's MAC in delMac, and the OnDeleteClick listener hears the selected count.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.ConnectDevice;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils.HostList;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.Utils;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConnectDeviceAdapter extends RecyclerViewBaseAdapter<ConnectDeviceAdapter.ViewHolder, HostList.HostInfo> {

    /**
     * True while rows show a selection checkbox; a tap then toggles the row's MAC instead of
     * opening the host. updateType switches it off for every type except 2.
     */
    private boolean isDel;
    /**
     * MACs picked for deletion, used as a set: values are always true and only the keys matter.
     * Keys keep the case of the host's own MAC.
     */
    private Map<String, Boolean> delMac;
    /**
     * List type as last passed to updateType: 2 offline hosts, 1 guest network, -1 all online
     * hosts, any other value online main-network hosts.
     */
    private int type;
    public IFilterListener mListener;
    private OnItemClick mItemClick;
    private OnDeleteClick mDeleteClick;
    /**
     * MAC of this phone, read once at construction and compared ignoring case in bindView to mark
     * the user's own device.
     */
    private String phoneMac;
    /*mac地址，lastOnLine时间*/
    private Map<String, Long> onlineMap;
    private static final String TAG = "ConnectDeviceAdapter";
    /**
     * Current time in seconds, overwritten by every getLastOnlineTime call.
     */
    long nowTimeInMillis;
    /**
     * Rows actually shown; getItemCount, bindView and the click handlers all index into it. It can
     * be the very same list object as currentTypeDatas when no access filter applies.
     */
    private ArrayList<HostList.HostInfo> filterDatas;
    /**
     * Hosts of the current type before the access filter, rebuilt from datas by updateType.
     */
    private ArrayList<HostList.HostInfo> currentTypeDatas;
    /**
     * Read once at construction; when true, online rows hide the speed row.
     */
    private boolean isBridge;
    /**
     * Access filter set by refreshFilterDev: 0 off, 1 keeps access types 1 and 10, 2 keeps 2 and
     * 11, 4 keeps 5, any other value keeps 0.
     */
    private int filterFlag;


    public ConnectDeviceAdapter(ArrayList<HostList.HostInfo> data, Context context) {
        super(data, context);
        filterDatas = new ArrayList<>();
        onlineMap = new HashMap<>(16);
        currentTypeDatas = new ArrayList<>();
        phoneMac = Utils.getMacAddr();
        delMac = new HashMap<>();
        isBridge = TenApplication.getApplication().isBridge();
    }


    @Override
    protected void bindClick(ViewHolder holder, final int position) {
        // The listener captures position at bind time, so it depends on the row being rebound
        // after a list change; each change path here ends in notifyDataSetChanged.
        holder.itemView.setOnClickListener(v -> {
            // In delete mode a tap toggles the MAC in delMac and redraws only this row's icon,
            // then reports the selected count and whether it equals the shown row count, e.g. 3
            // selected of 3 shown gives isAll true.
            if (isDel) {
                String hostMac = filterDatas.get(position).hostInfo.getMac();
                if (delMac.containsKey(hostMac)) {
                    delMac.remove(hostMac);
                } else {
                    delMac.put(hostMac, true);
                }
                holder.mIvDel.setImageResource(delMac.containsKey(hostMac) ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
                if (mDeleteClick != null) {
                    mDeleteClick.clickDelete(delMac.size(),delMac.size() == filterDatas.size());
                }
            } else {
                // Outside delete mode the tapped host goes to the item listener, if one is set.
                if (mItemClick != null) {
                    mItemClick.clickItem(filterDatas.get(position));
                }
            }
        });
    }


    public void setDeleteClick(OnDeleteClick listener) {
        this.mDeleteClick = listener;
    }

    /**
     * Toggles select-all: when the selection size already equals the shown row count it clears
     * everything, otherwise every shown row's MAC is added. Only the sizes are compared, not the
     * members.
     */
    public void delAll() {
        if (delMac.size() == filterDatas.size()) {
            delMac.clear();
        } else {
            for (HostList.HostInfo hostInfo : filterDatas) {
                String mac = hostInfo.hostInfo.getMac();
                delMac.put(mac, true);
            }
        }
        // A full refresh redraws every row, and bindView sets offline rows' checkbox icons from
        // delMac.
        notifyDataSetChanged();
        if (mDeleteClick != null) {
            mDeleteClick.clickDelete(delMac.size(),delMac.size() == filterDatas.size());
        }
    }


    /**
     * 获取需要删除的设备的mac地址
     *
     * @return mac地址
     */
    public List<String> getDelMac() {
        // Copies the keys into a new list; the order follows HashMap iteration, not the row order.
        List<String> list = new ArrayList<>(delMac.size());
        for (Map.Entry<String, Boolean> entry : delMac.entrySet()) {
            list.add(entry.getKey());
        }
        return list;
    }


    public void setItemClick(OnItemClick listener) {
        this.mItemClick = listener;
    }


    /**
     * Entering or leaving delete mode always drops any earlier selection, then redraws so the
     * checkboxes appear or hide.
     */
    public void showDelete(boolean isDel) {
        this.isDel = isDel;
        delMac.clear();
        notifyDataSetChanged();
    }

    private boolean isSelfPhone(String mobileIp, String ipMac) {
        if (TextUtils.isEmpty(mobileIp)) {
            return false;
        }
        boolean thisPhone = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String phoneWiFiIP = WifiClient.getPhoneWiFiIP(mContext);
            thisPhone = mobileIp.equalsIgnoreCase(phoneWiFiIP) && !mobileIp.equals("0.0.0.0");
        } else {
            thisPhone = !TextUtils.isEmpty(ipMac) && ipMac.equalsIgnoreCase(Utils.getMacAddr());
        }
        return thisPhone;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        // Inflates without attaching so RecyclerView can add the row itself; the pos argument is
        // not used.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.em_node_connect_device_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows rather than datas, so hidden hosts never get a position.
        return filterDatas.size();
    }

    /**
     * Drops the given MACs from the full list and rebuilds the views with the current type.
     * Matching against datas ignores case by upper-casing both sides, e.g. "aa:bb" removes a host
     * whose MAC is "AA:BB"; entries in the selection map are removed only on an exact key match.
     */
    public void delMac(List<String> macList) {
        // Initial capacity is an estimate clamped at zero, since macList may name more MACs than
        // datas holds.
        ArrayList<HostList.HostInfo> newDatas = new ArrayList<>(Math.max(0, datas.size() - macList.size()));
        HashMap<String, Boolean> delMap = new HashMap<>();
        for (String mac : macList) {
            delMap.put(mac.toUpperCase(), true);
        }
        for (HostList.HostInfo data : datas) {
            String mac = data.hostInfo.getMac();
            if (!delMap.containsKey(mac.toUpperCase())) {
                newDatas.add(data);
            }
        }
        // 更新选中的集合删除
        for (String mac : macList) {
            if (delMac.containsKey(mac)) {
                delMac.remove(mac);
            }
        }
        // update reapplies type and filter, so filterDatas is current before the listener hears
        // the new counts.
        update(newDatas, type);
        if (mDeleteClick != null){
            mDeleteClick.clickDelete(delMac.size(), delMac.size() == filterDatas.size());
        }
    }


    /**
     * Replaces the full list by reference and derives the shown rows for the given type.
     */
    public void update(ArrayList<HostList.HostInfo> datas, int type) {
        this.datas = datas;
        LogUtil.d(TAG, "刷新设备列表");
        updateType(type);
    }

    /**
     * 按接入方式过滤当前类型的设备
     */
    private void setFilterDatas(boolean type) {
        // The access filter applies only when a flag is set and the caller allows it; updateType
        // passes false for guest and offline types. Offline hosts always pass, and online hosts
        // pass by access type, e.g. flag 2 keeps online hosts of type 2 or 11 and drops an online
        // type 1 host.
        if (filterFlag != 0 && type) {
            ArrayList<HostList.HostInfo> filterList = new ArrayList<>();
            for (HostList.HostInfo data : currentTypeDatas) {
                if (data.hostInfo.getState() == CmdRouterListAResult.DevInfo.OnlineState.ONLINE) {
                    if (filterFlag == 1) {
                        if (data.hostInfo.getAccess_type() == 1
                                || data.hostInfo.getAccess_type() == 10) {
                            filterList.add(data);
                        }
                    } else if (filterFlag == 2) {
                        if (data.hostInfo.getAccess_type() == 2
                                || data.hostInfo.getAccess_type() == 11) {
                            filterList.add(data);
                        }
                    } else if (filterFlag == 4) {
                        if (data.hostInfo.getAccess_type() == 5) {
                            filterList.add(data);
                        }
                    } else {
                        if (data.hostInfo.getAccess_type() == 0) {
                            filterList.add(data);
                        }
                    }
                } else {
                    filterList.add(data);
                }
            }
            this.filterDatas = filterList;
        } else {
            // Without a filter the shown list is the same object as currentTypeDatas, not a copy,
            // so clearing one clears both.
            this.filterDatas = currentTypeDatas;
        }
        // The listener hears the shown row count after every filtering, zero included.
        if (mListener != null) {
            mListener.onFilter(filterDatas.size());
        }
        LogUtil.d(TAG, "filter:" + filterFlag);
        LogUtil.d(TAG, "filter size:" + filterDatas.size());
    }

    /**
     * Stores the flag and refilters currentTypeDatas without rebuilding it from datas; the filter
     * is enabled here even when the current type is guest or offline.
     */
    public void refreshFilterDev(int filterFlag) {
        this.filterFlag = filterFlag;
        setFilterDatas(true);
        notifyDataSetChanged();
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        if (filterDatas.isEmpty()) {
            return;
        }
        HostList.HostInfo hostInfo = this.filterDatas.get(position);
        OlHostDev hostDev = hostInfo.hostInfo;
        String mac = hostDev.getMac();
        String devTypeNmae = Utils.getDevTypeNmae(mac);
        int shadowId = Utils.getDeviceLogNoShadowId(mac, hostDev.getDeviceFactoryName());
        // The self marker shows when the host MAC equals the stored phone MAC ignoring case, or
        // when isSelfPhone matches.
        if (phoneMac.equalsIgnoreCase(mac) || isSelfPhone(hostDev.getIp(), hostDev.getMac())) {
            holder.mIvSelf.setVisibility(View.VISIBLE);
        } else {
            holder.mIvSelf.setVisibility(View.GONE);
        }

        // With shadow id 0 the generic logo is used and the name from getFiveFormatName is shown;
        // any other id is used directly as the logo resource.
        if (shadowId == 0) {
            holder.mTvOtherName.setVisibility(View.VISIBLE);
            holder.mTvOtherName.setText(Utils.getFiveFormatName(devTypeNmae));
            holder.mIvLog.setImageResource(R.mipmap.device_logo_other_no_shadow);
        } else {
            holder.mIvLog.setImageResource(shadowId);
            holder.mTvOtherName.setVisibility(View.GONE);
        }

        holder.mTvAlias.setText(hostDev.getHostDeviceName());
        holder.mIvDel.setVisibility(isDel ? View.VISIBLE : View.GONE);
        // 2: 离线设备
        if (type == 2) {
            holder.mAccessLayout.setVisibility(View.GONE);
            holder.mSpeedLayout.setVisibility(View.GONE);
            holder.mIvNext.setVisibility(View.GONE);
            holder.mTvAccess.setText(String.format("%s  %s", mContext.getString(R.string.em_offline), getLastOnlineTime(hostDev)));
            holder.mTvMac.setVisibility(View.VISIBLE);
            holder.mTvMac.setText(String.format("MAC: %s", hostDev.getMac().toUpperCase()));
            // The delMac lookup here uses the MAC in its own case.
            holder.mIvDel.setImageResource(delMac.containsKey(hostDev.getMac()) ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
        } else {
            // Online rows show the access node, up and down speeds (hidden in bridge mode), the
            // arrow, and the access label with its time.
            holder.mTvMac.setVisibility(View.GONE);
            holder.mAccessLayout.setVisibility(View.VISIBLE);
            holder.mTvAccessNode.setText(hostInfo.accessNode);
            holder.mSpeedLayout.setVisibility(isBridge ? View.GONE : View.VISIBLE);
            // The two strings returned are concatenated with nothing between them.
            String[] curr_up_rate = EMUtils.formatSpeedKBToMbpsArr(hostDev.curr_up_rate);
            holder.mUploadRate.setText(curr_up_rate[0] + curr_up_rate[1]);
            holder.mUploadRate.setVisibility(View.VISIBLE);
            String[] curr_down_rate = EMUtils.formatSpeedKBToMbpsArr(hostDev.curr_down_rate);
            holder.mDownRate.setText(curr_down_rate[0] + curr_down_rate[1]);
            holder.mDownRate.setVisibility(View.VISIBLE);
            holder.mIvNext.setVisibility(View.VISIBLE);
            holder.mTvAccess.setText(String.format("%s  %s", getAccess(hostDev.access_type), getLastOnlineTime(hostDev)));
        }
    }

    /**
     * Maps an access type code to its label; several codes share a label (1 and 10, 2 and 11, 3
     * and 12, 4 and 13), and any code not listed yields an empty string.
     */
    private String getAccess(int accessType) {
        String accessStr = "";
        switch (accessType) {
            case 0:
                accessStr = mContext.getString(R.string.em_connect_device_access_wireless);
                break;
            case 1:
            case 10:
                accessStr = mContext.getString(R.string.em_connect_device_access_24g);
                break;
            case 2:
            case 11:
                accessStr = mContext.getString(R.string.em_connect_device_access_5g);
                break;
            case 3:
            case 12:
                accessStr = mContext.getString(R.string.em_connect_device_access_guest_24g);
                break;
            case 4:
            case 13:
                accessStr = mContext.getString(R.string.em_connect_device_access_guest_5g);
                break;
            case 5:
                accessStr = mContext.getString(R.string.em_connect_device_access_6g);
                break;
            case 6:
                accessStr = mContext.getString(R.string.em_connect_device_access_guest_6g);
                break;

        }
        return accessStr;
    }


    private void handleAccessOnline(TextView textView, OlHostDev hostDev, boolean isOnline) {
        String lastTime = getLastOnlineTime(hostDev);
        if (lastTime == null) {
            return;
        }
        if (isOnline) {
            textView.setText(String.format("%s %s", getAccess(hostDev.access_type), lastTime));
        } else {
            textView.setText(String.format("%s %s", mContext.getString(R.string.em_offline), lastTime));
        }
    }

    /**
     * Treats online_time as seconds, subtracts it from the current time in seconds, then reads the
     * difference as an instant after the epoch in the default time zone and formats it as M/D
     * HH:MM. For example, a difference of 3,660 seconds in a UTC zone gives 1/1 01:01.
     */
    private String getLastOnlineTime(OlHostDev hostDev) {
        long lastOnlineTime = hostDev.online_time;
        onlineMap.put(hostDev.mac, lastOnlineTime);
        Calendar calendar = Calendar.getInstance();
        nowTimeInMillis = calendar.getTimeInMillis() / 1000L;
        calendar.setTimeInMillis((nowTimeInMillis - lastOnlineTime) * 1000L);
        LogUtil.d(TAG, "online time:" + (nowTimeInMillis - lastOnlineTime) * 1000L);
        StringBuilder builder = new StringBuilder();
        // Calendar months start at 0, hence the added 1.
        builder.append(calendar.get(Calendar.MONTH) + 1).append("/");
        builder.append(calendar.get(Calendar.DAY_OF_MONTH)).append(" ");
        builder.append(formatTimeNumber(calendar.get(Calendar.HOUR_OF_DAY))).append(":");
        builder.append(formatTimeNumber(calendar.get(Calendar.MINUTE)));
        return builder.toString();
    }

    /**
     * Pads single digits to two characters: 7 gives 07, while 12 stays 12.
     */
    private String formatTimeNumber(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return num + "";
    }

    /**
     * 设置过滤网监听
     */
    public void setListener(IFilterListener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds currentTypeDatas from datas for the given type, then refilters and redraws. Both
     * lists are cleared first, and when they are the same object this is a single clear. A null
     * datas leaves both empty.
     */
    public void updateType(int type) {
        // 刷新过滤网数据
        this.type = type;
        filterDatas.clear();
        currentTypeDatas.clear();
        if (datas != null) {
            for (HostList.HostInfo data : datas) {
                // Type 2 keeps offline hosts and is the only type that leaves delete mode
                // unchanged.
                if (type == 2) {
                    LogUtil.d(TAG, "离线设备显示");
                    if (!data.hostInfo.isOnline()) {
                        currentTypeDatas.add(data);
                    }
                } else if (type == 1) {
                    isDel = false;
                    LogUtil.d(TAG, "访客网络设备显示");
                    //noinspection ConstantConditions
                    if (HostList.isGuestNet(data.hostInfo.getAccess_type())) {
                        currentTypeDatas.add(data);
                    }
                } else {
                    isDel = false;
                    LogUtil.d(TAG, "主网络设备显示");
                    // Every other type keeps only online hosts, on the main network, and -1 also
                    // takes online hosts whose access type is in the guest list below.
                    if (data.hostInfo.isOnline()) {
                        //noinspection ConstantConditions
                        if (HostList.isMasterNet(data.hostInfo.getAccess_type())) {
                            currentTypeDatas.add(data);
                        }
                        // -1: 全部设备，同时包含在线的访客网络设备
                        if (type == -1) {
                            if (data.hostInfo.getAccess_type() == 3
                                    || data.hostInfo.getAccess_type() == 4
                                    || data.hostInfo.getAccess_type() == 6
                                    || data.hostInfo.getAccess_type() == 12
                                    || data.hostInfo.getAccess_type() == 13) {
                                currentTypeDatas.add(data);
                            }
                        }
                    }
                }
            }
        }
        // The access filter is allowed only for the online types, so guest and offline lists are
        // shown unfiltered.
        setFilterDatas(type != 1 && type != 2);
        notifyDataSetChanged();
    }


    /**
     * Told the shown row count after each filtering.
     */
    public interface IFilterListener {
        void onFilter(int count);
    }

    /**
     * Receives the selected count and whether it equals the shown row count.
     */
    public interface OnDeleteClick {
        void clickDelete(int count, boolean isAll);
    }

    public interface OnItemClick {
        void clickItem(HostList.HostInfo bean);
    }


    /**
     * Row views, filled in by the generated binding class when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_connect_device_item_log)
        ImageView mIvLog;
        @BindView(R.id.iv_connect_device_item_yourself_mac)
        ImageView mIvSelf;
        @BindView(R.id.tv_connect_device_item_other_name)
        TextView mTvOtherName;
        @BindView(R.id.tv_connect_device_item_alias)
        TextView mTvAlias;
        @BindView(R.id.connect_device_item_access_layout)
        LinearLayout mAccessLayout;
        @BindView(R.id.tv_connect_device_item_access_node)
        TextView mTvAccessNode;
        @BindView(R.id.tv_connect_device_item_access_and_time)
        TextView mTvAccess;
        @BindView(R.id.tv_connect_device_item_mac)
        TextView mTvMac;
        @BindView(R.id.speed_layout)
        LinearLayout mSpeedLayout;
        @BindView(R.id.tv_connect_device_item_up)
        TextView mUploadRate;
        @BindView(R.id.tv_connect_device_item_down)
        TextView mDownRate;
        @BindView(R.id.iv_next_step)
        ImageView mIvNext;
        @BindView(R.id.iv_del)
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor means every field is set before any bindView call.
            ButterKnife.bind(this, view);
        }
    }

}

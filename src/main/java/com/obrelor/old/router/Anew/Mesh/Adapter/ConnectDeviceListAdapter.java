/*
 * Shows connected hosts in a RecyclerView. Each row has a type icon, display name, access type,
 * connection time, rates and the mesh node the host is attached to. updata stores the full host
 * list and rebuilds filterDatas from it using the current filterFlag; refreshFilterDev changes the
 * flag and rebuilds the same way, and every bind reads filterDatas, never datas. Remarks and node
 * info arrive separately through upMarks and upNodeList, which only trigger a redraw. Clicks reach
 * the RecyclerItemClick listener for online hosts only.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ConnectDeviceListAdapter extends RecyclerView.Adapter<ConnectDeviceListAdapter.DeviceListHolder> {

    private Context context;
    /**
     * Fixed at construction from the network mode; when the mode is 16, the up and down rate views
     * are hidden for every row.
     */
    private boolean isShowRate = false;
    /**
     * datas holds the last list given to updata; filterDatas is the subset shown, and under filter
     * 0 it is the same list object as datas.
     */
    private List<Onhosts.hostInfo> datas,filterDatas;
    private RecyclerItemClick mItemClick;
    private List<Onhosts.DevicMarks> marksList;
    private List<Node.MxpInfo> mxpInfos;
    /**
     * Role value of the primary node in Node.MxpInfo, compared against in onBindViewHolder.
     */
    private final int MPP = 1;
    /**
     * 0 shows all hosts; 1 to 4 select the categories computed in setFilterDatas.
     */
    private int filterFlag = 0;

    public ConnectDeviceListAdapter(Context context) {
        this.context = context;
        isShowRate = NetWorkUtils.getInstence().getMode() == 16;
    }

    public void setmItemClick(RecyclerItemClick itemClick){
        this.mItemClick = itemClick;
    }

    public class DeviceListHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ms_dev_connect_item_log)
        ImageView mLog;
        @BindView(R.id.ms_dev_connect_item_devices_alias)
        TextView mDevName;
        @BindView(R.id.ms_dev_connect_item_type)
        TextView mConnectType;
        @BindView(R.id.ms_dev_connect_item_time)
        TextView mConnectTime;
        @BindView(R.id.access_node_tv)
        TextView mAccessNodeTv;
        @BindView(R.id.ms_dev_connect_item_upload_rate)
        TextView mUploadRate;
        @BindView(R.id.ms_dev_connect_item_download_rate)
        TextView mDownRate;
        @BindView(R.id.id_item_connect_devices_other_name)
        TextView mOtherName;
        @BindView(R.id.id_item_connect_devices_yourself_mac)
        ImageView macImg;
        @BindView(R.id.iv_next_step)
        ImageView ivNextStep;
        @BindView(R.id.layout_access_dev)
        LinearLayout accessDevLayout;
        public DeviceListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @NonNull
    @Override
    public DeviceListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ms_dev_connect_item,parent,false);
        return new DeviceListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DeviceListHolder holder, int position) {
        final Onhosts.hostInfo info = filterDatas.get(position);
        Utils.getMacAddr();
        holder.itemView.setBackgroundResource(info.getOnline() ? R.drawable.bg_item_commom : R.drawable.bg_offline_item);
        String mac = info.getEthaddr();

        String devType = Utils.getDevTypeNmae(mac);
        int index = Utils.getDeviceLogId(mac);
        // Marks the row that is this phone itself; see isSelfPhone for how that is matched.
        if (isSelfPhone(info.getIpaddr(), info.getEthaddr())){
            holder.macImg.setVisibility(View.VISIBLE);
        }else{
            holder.macImg.setVisibility(View.GONE);
        }
        if(index == 0){
            holder.mOtherName.setVisibility(View.VISIBLE);
            holder.mOtherName.setText(Utils.getFiveFormatName(devType));
            holder.mLog.setImageResource(R.mipmap.device_logo_other_no_shadow);
        }else{
            holder.mLog.setImageResource(index);
            holder.mOtherName.setVisibility(View.GONE);
        }

        String devMark = getMarks(mac);
        String devName = info.getName();
        // Uses the remark unless getMarks returned its "Unknow" marker. In that case it uses the
        // host name, or the unknown-product string when that name is empty.
        holder.mDevName.setText(devMark.equals("Unknow") ? (devName.equals("") ? context.getString(R.string.router_devlist_unknown_product) : devName) : devMark);
        holder.mUploadRate.setText(NewUtils.formatSpeedKB_To_Mb(info.getUprate()));
        // Rates appear only for online hosts and only when isShowRate is false; for example, an
        // online host in mode 16 shows neither rate.
        holder.mUploadRate.setVisibility(info.getOnline()&&!isShowRate? View.VISIBLE:View.GONE);
        holder.mConnectTime.setText(timeFormate(info));
        holder.mDownRate.setText(NewUtils.formatSpeedKB_To_Mb(info.getDownrate()));
        holder.mDownRate.setVisibility(info.getOnline()&&!isShowRate ? View.VISIBLE:View.GONE);
        holder.ivNextStep.setVisibility(info.getOnline() ? View.VISIBLE:View.GONE);
        // INVISIBLE rather than GONE keeps the access area's space on offline rows, so row layout
        // stays aligned.
        holder.accessDevLayout.setVisibility(info.getOnline() ? View.VISIBLE:View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline rows accept taps but do nothing, matching their hidden next-step arrow.
                // The listener must be set before an online row is tapped.
                if (info.getOnline()){
                    mItemClick.onClick(view, info);
                }

            }
        });

        int access = info.getAccess();
        String accessType = "";
        if (info.getOnline()){
            // Access code 0 gives the LAN string, 1 and 2 the two band strings, and 3 and 4 the
            // same guest string; any other code leaves the label empty.
            switch (access){
                case 0:
                    accessType = NetWorkUtils.getInstence().getMain().getString(R.string.common_dev_lan_access);
                    break;
                case 1:
                    accessType = NetWorkUtils.getInstence().getMain().getString(R.string.mesh_access_24G);
                    break;
                case 2:
                    accessType = NetWorkUtils.getInstence().getMain().getString(R.string.mesh_access_5G);
                    break;
                case 3:
                    accessType = NetWorkUtils.getInstence().getMain().getString(R.string.mesh_access_guest);
                    break;
                case 4:
                    accessType = NetWorkUtils.getInstence().getMain().getString(R.string.mesh_access_guest);
                    break;
                default:
                    break;
            }
        }else {
           accessType = NetWorkUtils.getInstence().getMain().getString(R.string.common_offline);
        }
        holder.mConnectType.setText(accessType);

        String nodeName = "";
        if (info.getOnline()){
            // The host's associated serial number is matched against the node list. With no match,
            // the role stays 0 and the location stays empty.
            String sn = info.getAssocSn();
            int onlineRole = 0;
            String locationCn = "";
            if (mxpInfos != null && mxpInfos.size()>0){
                for (Node.MxpInfo item:mxpInfos
                     ) {
                    if (sn.equals(item.getSerialNum())){
                        onlineRole = item.getRole();
                        locationCn = item.getLocation();
                        break;
                    }
                }
            }
            // A role equal to MPP picks the primary-node string, and any other role (including 0
            // from no match) picks the secondary one. A non-empty location then replaces either.
            // For example, a match with role 1 and empty location gives the primary string.
            nodeName = NetWorkUtils.getInstence().getMain().getString(onlineRole == MPP ? R.string.master_device_node_primary : R.string.master_device_node_secondary);
            if (!TextUtils.isEmpty(locationCn)) {
                nodeName = locationCn;
            }
            holder.mAccessNodeTv.setText(nodeName);
        } else {
            nodeName = NetWorkUtils.getInstence().getMain().getString(R.string.common_offline);
            holder.mAccessNodeTv.setText(nodeName);
        }

    }

    /**
     * An empty IP never matches. On Android 11 (API R) and later, the row IP is compared with the
     * phone's Wi-Fi IP, excluding 0.0.0.0. On older versions, the row MAC is compared with
     * Utils.getMacAddr(), ignoring case.
     */
    private boolean isSelfPhone(String ip, String mac) {
        if (TextUtils.isEmpty(ip)) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return ip.equalsIgnoreCase(WifiClient.getPhoneWiFiIP(context)) && !ip.equals("0.0.0.0");
        } else {
            return !TextUtils.isEmpty(mac) && mac.equalsIgnoreCase(Utils.getMacAddr());
        }
    }

    /**
     * getCondtionTime is a number of seconds back from now. An online host under 360 s gives the
     * "just" string, and under 3600 s gives whole minutes (for example, 1500 s gives 25).
     * Otherwise, and always for offline hosts, the moment now minus that count is printed as MM/dd
     * HH:mm.
     */
    private String timeFormate(Onhosts.hostInfo info){
        String time = "";
        Calendar current = null;
        int conUpdateTime = info.getCondtionTime();
        if (conUpdateTime  < 360&&info.getOnline()){
            return NetWorkUtils.getInstence().getMain().getString(R.string.time_format_just);
        }
        current = Calendar.getInstance();
        // Multiplying by 1000L does the arithmetic in long, so large second counts do not overflow
        // int before the subtraction.
        current.setTimeInMillis(System.currentTimeMillis()-conUpdateTime*1000L);
        // Calendar.MONTH counts from 0, hence the +1 for display.
        time = !info.getOnline() ? formatTimeNumber(current.get(Calendar.MONTH)+1)+"/"+formatTimeNumber(current.get(Calendar.DAY_OF_MONTH))+" "+formatTimeNumber(current.get(Calendar.HOUR_OF_DAY))+":"+formatTimeNumber(current.get(Calendar.MINUTE)) :
                                        conUpdateTime  < 3600 ? NetWorkUtils.getInstence().getMain().getString(R.string.connect_dev_minute_ago,(conUpdateTime/60)) :
                                                formatTimeNumber(current.get(Calendar.MONTH)+1)+"/"+formatTimeNumber(current.get(Calendar.DAY_OF_MONTH))+" "+formatTimeNumber(current.get(Calendar.HOUR_OF_DAY))+":"+formatTimeNumber(current.get(Calendar.MINUTE));

        return time;
    }

    /**
     * Pads to two digits: 7 gives "07", while 12 stays "12".
     */
    private String formatTimeNumber(int num){
        if (num < 10) {
            return "0"+num;
        }
        return num+"";
    }

    @Override
    public int getItemCount() {
        return filterDatas == null ? 0:filterDatas.size();
    }

    public void updata(List<Onhosts.hostInfo> devices){
        this.datas = devices;
        setFilterDatas();
        notifyDataSetChanged();
    }

    /**
     * Always replaces filterDatas, so it must run after datas or filterFlag changes and before the
     * redraw, as updata and refreshFilterDev do.
     */
    private void setFilterDatas(){
        filterDatas = new ArrayList<>();
        // Assigns the caller's list itself rather than a copy.
        if (filterFlag == 0){
            filterDatas = datas;
        }else {
            // With a null datas list and a non-zero filter, the result is an empty list rather
            // than null.
            if (datas != null){
                for (int i = 0; i < datas.size(); i++) {
                    int access = datas.get(i).getAccess();
                    // Map the access value onto the filter categories
                    int accessType = 3;
                    // For example, access 3 falls in category 1, access 4 in category 2, access 0
                    // in category 3, and any code outside 0 to 4 in category 4.
                    switch (access){
                        case 0:
                            accessType = 3;
                            break;
                        case 1:
                            accessType = 1;
                            break;
                        case 2:
                            accessType = 2;
                            break;
                        case 3:
                            accessType = 1;
                            break;
                        case 4:
                            accessType = 2;
                            break;
                        default:
                            accessType = 4;
                            break;
                    }
                    // Filter 4 also collects offline devices
                    if (filterFlag == 4 && !datas.get(i).getOnline()){
                        filterDatas.add(datas.get(i));
                    }
                    else if (filterFlag ==  accessType){
                        filterDatas.add(datas.get(i));
                    }
                }
            }
        }
    }

    public void upMarks(List<Onhosts.DevicMarks> marksList) {
        this.marksList = marksList;
        notifyDataSetChanged();
    }

    public void upNodeList(List<Node.MxpInfo> mxpInfos) {
        this.mxpInfos = mxpInfos;
        notifyDataSetChanged();
    }

    /**
     * Changes the active filter and rebuilds the shown list from the stored datas, so no new host
     * list is needed.
     */
    public void refreshFilterDev(int flag) {
        this.filterFlag = flag;
        setFilterDatas();
        notifyDataSetChanged();
    }

    /**
     * Exact, case-sensitive MAC match. "Unknow" is returned when no list is set or nothing
     * matches, and it is the marker onBindViewHolder tests for.
     */
    private String getMarks(String macAddress) {
        if (marksList != null) {
            for (Onhosts.DevicMarks info : marksList) {
                if (macAddress.equals(info.getEthaddr())) {
                    return info.getRemark();
                }
            }
        }
        return "Unknow";
    }

    /**
     * Receives the tapped row view and its host; called only for online hosts.
     */
    public interface RecyclerItemClick {
        void onClick(View view, Onhosts.hostInfo info);
    }
}

/*
 * Shows the clients attached to the router in a RecyclerView, one row per USR_INFO passed to
 * updata. Each bind derives the online state from the access type, and from it the row background,
 * colors, connection label and whether the up and down rates are shown. The device icon comes from
 * the MAC address, and a marker flags the row whose IP equals this phone's WiFi IP. Row clicks are
 * forwarded as view and current adapter position to a RecyclerItemClick, which must be set before
 * any row is clicked. A time formatter turns a host's elapsed time into "just now", a count of
 * minutes ago or a month/day hour:minute stamp.
 */
package com.obrelor.old.router.Anew.G0.UserList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.Utils;

import java.util.Calendar;
import java.util.List;

public class ConnectUserListAdapter extends RecyclerView.Adapter<ConnectUserListAdapter.DeviceListHolder> {
    /**
     * Current client list; null until updata is called, and shown as zero rows until then.
     */
    private List<G0.USR_INFO> datas;
    private Context context;
    private RecyclerItemClick mItemClick;
    private boolean isShowRate = false;
    long nowTimeInMillis;

    public ConnectUserListAdapter(Context context) {
        this.context = context;
        Calendar.getInstance();
        // Decided once, from the mode NetWorkUtils reports when the adapter is built.
        isShowRate = NetWorkUtils.getInstence().getMode() == 0x10;
    }

    public void setmItemClick(RecyclerItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    @Override
    public DeviceListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.g0_item_user, parent, false);
        return new DeviceListHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceListHolder holder, int position) {
        G0.USR_INFO userInfo = datas.get(position);
        int accessType = userInfo.getAccessType();
        // Access type 0 is treated as offline; every other value counts as online, including
        // values that the label switch below has no case for.
        boolean isOnline = accessType != 0;

        holder.itemView.setBackgroundResource(isOnline ? R.drawable.bg_item_commom : R.drawable.bg_offline_item);
        String mac = userInfo.getMac();
        int devLogoId = Utils.getDeviceLogId(mac);
        // A logo id of 0 means the MAC has no specific icon, so the generic one is shown together
        // with a type name text.
        if (devLogoId == 0) {
            holder.mLog.setImageResource(R.mipmap.device_logo_other_no_shadow);
            holder.mDevType.setVisibility(View.VISIBLE);
            String devTypeNmae = Utils.getDevTypeNmae(mac);
            holder.mDevType.setText(devTypeNmae);
        } else {
            holder.mLog.setImageResource(devLogoId);
            holder.mDevType.setVisibility(View.GONE);
        }
        // Marks the row whose IP equals this phone's current WiFi IP, so the user can spot their
        // own device.
        holder.ivSelf.setVisibility(userInfo.getIp().equals(WifiClient.getPhoneWiFiIP(context)) ? View.VISIBLE : View.GONE);
        String hostname = userInfo.getDevName();
        // Empty names and the literal text "(null)" are both shown as the localized "unknown"
        // label.
        if (hostname.equals("") || hostname.equals("(null)")) {
            hostname = context.getString(com.obrelor.resource.R.string.net_terminal_unknown);
        }
        holder.mDevName.setText(hostname);

        // Offline rows format 0 instead of the last reported rate; the rate area is hidden for
        // them further below as well.
        holder.tvDownrate.setText(isOnline ? NewUtils.formatSpeedKB_To_Mb(userInfo.getDownRate()) : NewUtils.formatSpeedKB_To_Mb(0));
        holder.tvUprate.setText(isOnline ? NewUtils.formatSpeedKB_To_Mb(userInfo.getUpRate()) : NewUtils.formatSpeedKB_To_Mb(0));
        // A fresh listener is set on each bind, and it reads getAdapterPosition when clicked, so
        // the reported position stays right after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClick.onClick(view, holder.getAdapterPosition());
            }
        });

        int mAccessType = userInfo.getAccessType();
        // Preset to the wireless label so that access types without a case, such as 5, still show
        // wireless; case 1 sets the same text.
        String connType = NetWorkUtils.getInstence().getMain().getString(com.obrelor.resource.R.string.g0_wireless);
        switch (mAccessType){
            case 0:
                connType = NetWorkUtils.getInstence().getMain().getString(com.obrelor.resource.R.string.home_page_device_status_offline);
                break;
            case 1://无线
                connType = NetWorkUtils.getInstence().getMain().getString(com.obrelor.resource.R.string.g0_wireless);
                break;
            case 2:
                connType = NetWorkUtils.getInstence().getMain().getString(com.obrelor.resource.R.string.nodelist_node_access_wired);
                break;
            case 3:
                connType = NetWorkUtils.getInstence().getMain().getString(com.obrelor.resource.R.string.common_access_24g);
                break;
            case 4:
                connType = NetWorkUtils.getInstence().getMain().getString(com.obrelor.resource.R.string.common_access_5g);
                break;
        }

        // Online rows show the right-side widget and rate area with the accent colors; offline
        // rows hide both and gray out the label and the name.
        if (isOnline) {
            holder.rw.setVisibility(View.VISIBLE);
            holder.tvType.setEnabled(true);
            holder.tvType.setTextColor(context.getResources().getColor(R.color.tenda_orange));
            holder.mDevName.setTextColor(context.getResources().getColor(R.color.first_title_font_color));
            holder.llRate.setVisibility(View.VISIBLE);
        } else {
            holder.rw.setVisibility(View.GONE);
            holder.tvType.setEnabled(false);
            holder.tvType.setTextColor(context.getResources().getColor(R.color.cache_font_color));
            holder.mDevName.setTextColor(context.getResources().getColor(R.color.cache_font_color));
            holder.llRate.setVisibility(View.GONE);
        }
        holder.tvType.setText(connType);
    }

    //处理时间
    private String timeFormate(Onhosts.hostInfo hostInfo) {
        // The elapsed value is applied as seconds: the stamp is now minus value × 1000 ms. Offline
        // hosts always get the month/day hour:minute stamp. Online hosts get "just now" below 360,
        // whole minutes below 3600 (1200 gives 1200 / 60 = 20 minutes ago), and the stamp from
        // 3600 up.
        int minuteInterval = hostInfo.getCondtionTime();
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(System.currentTimeMillis() - minuteInterval * 1000L);
        if (!hostInfo.getOnline()) {
            // Calendar months count from 0, hence the + 1.
            return formatTimeNumber(cal.get(Calendar.MONTH) + 1)
                    + "/"
                    + formatTimeNumber(cal.get(Calendar.DAY_OF_MONTH))
                    + " "
                    + formatTimeNumber(cal.get(Calendar.HOUR_OF_DAY))
                    + ":"
                    + formatTimeNumber(cal.get(Calendar.MINUTE));
        }

        if (minuteInterval < 6 * 60) {
            return NetWorkUtils.getInstence().getMain().getString(com.obrelor.resource.R.string.common_just_now);
        } else if (minuteInterval < 60 * 60) {
            return Utils.getStringWithArabicNumbers(NetWorkUtils.getInstence().getMain(), com.obrelor.resource.R.string.time_format_min_ago, minuteInterval / 60);
        } else {
            return formatTimeNumber(cal.get(Calendar.MONTH) + 1)
                    + "/"
                    + formatTimeNumber(cal.get(Calendar.DAY_OF_MONTH))
                    + " "
                    + formatTimeNumber(cal.get(Calendar.HOUR_OF_DAY))
                    + ":"
                    + formatTimeNumber(cal.get(Calendar.MINUTE));
        }
    }

    /**
     * Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
     */
    private String formatTimeNumber(int number) {
        if (number < 10) {
            return "0" + number;
        } else {
            return "" + number;
        }
    }

    @Override
    public int getItemCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    public void updata(List<G0.USR_INFO> userList) {
        this.datas = userList;
        notifyDataSetChanged();
    }

    public class DeviceListHolder extends RecyclerView.ViewHolder {
        ImageView mLog;
        TextView mDevType;
        ImageView ivSelf;
        TextView mDevName;
        TextView tvType;
        LinearLayout llRate;
        TextView tvUprate;
        TextView tvDownrate;
        LinearLayout rightWidgt;
        LinearLayout rw;

        public DeviceListHolder(View itemView) {
            super(itemView);
            mLog = (ImageView) itemView.findViewById(R.id.ms_dev_connect_item_log);
            mDevType = (TextView) itemView.findViewById(R.id.tv_equip_type);
            ivSelf = (ImageView) itemView.findViewById(R.id.iv_self);
            mDevName = (TextView) itemView.findViewById(R.id.ms_dev_connect_item_devices_alias);
            tvType = (TextView) itemView.findViewById(R.id.tv_user_type);
            llRate = (LinearLayout) itemView.findViewById(R.id.ll_rate);
            tvUprate = (TextView) itemView.findViewById(R.id.tv_uprate);
            tvDownrate = (TextView) itemView.findViewById(R.id.tv_downrate);
            // rw and rightWidgt are both bound to the same view id, right_widgt.
            rw = (LinearLayout) itemView.findViewById(R.id.right_widgt);
            rightWidgt = (LinearLayout) itemView.findViewById(R.id.right_widgt);
        }
    }

    /**
     * Receives the clicked row view and its adapter position as read at click time.
     */
    public interface RecyclerItemClick {
        public void onClick(View view, int position);
    }
}

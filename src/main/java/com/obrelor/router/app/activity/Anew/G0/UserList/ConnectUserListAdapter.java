/*
 * A RecyclerView adapter that draws one row per USR_INFO and styles each row by its access type.
 * Type 0 is an offline row: grey background and text, rates shown as zero, right widget hidden and
 * taps ignored. Every other type is an online row with the reported up and down rates and a type
 * label. updata swaps in a new list and redraws all rows. The click callback comes from
 * setmItemClick. A private helper turns seconds since a host's last change into relative text or a
 * month/day time stamp.
 */
package com.obrelor.router.app.activity.Anew.G0.UserList;

import android.content.Context;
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
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.NewUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.Calendar;
import java.util.List;

public class ConnectUserListAdapter extends RecyclerView.Adapter<ConnectUserListAdapter.DeviceListHolder> {
    long nowTimeInMillis;
    private Context context;
    private List<G0.USR_INFO> datas;
    private boolean isShowRate = false;

    public ConnectUserListAdapter(Context mContext) {
        this.context = mContext;
        Calendar.getInstance();
        // True only when the application's mode is 16.
        isShowRate = TenApplication.getApplication().getMode() == 16;
    }

    public void setmItemClick(RecyclerItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    /**
     * Row-tap callback. It must be set before an online row is tapped, because the row's listener
     * calls it directly.
     */
    private RecyclerItemClick mItemClick;

    @Override
    public DeviceListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.g0_item_user, parent, false);
        DeviceListHolder holder = new DeviceListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DeviceListHolder holder, final int position) {
        // getItemCount reports 0 while datas is null, so binding only happens once a list has been
        // given.
        G0.USR_INFO info = datas.get(position);
        // Any access type other than 0 counts as online, including types above 4.
        boolean online = info.getAccessType() != 0;
        holder.itemView.setBackgroundResource(online ? R.drawable.bg_item_commom : R.drawable.bg_offline_item);
        // The logo is looked up by MAC address. A result of 0 means no match, and the generic
        // device icon is used.
        int logo = Utils.getDeviceLogId(info.getMac());
        if (logo == 0) {
            holder.mLog.setImageResource(R.mipmap.device_logo_other_no_shadow);
        } else {
            holder.mLog.setImageResource(logo);
        }
        String devName = info.getDevName();
        // An empty name or the literal text "(null)" shows the unknown-product string.
        holder.mDevName.setText(devName.equals("")||devName.equals("(null)") ? context.getString(R.string.router_devlist_unknown_product): devName);
        // Offline rows show a formatted zero instead of the last rate the router reported.
        holder.tvDownrate.setText(online ?  NewUtils.formatSpeedKB_To_Mb(info.getDownRate()) : NewUtils.formatSpeedKB_To_Mb(0));
        holder.tvUprate.setText(online ? NewUtils.formatSpeedKB_To_Mb(info.getUpRate()) : NewUtils.formatSpeedKB_To_Mb(0));
        // Each bind installs a new listener, and online is captured as it was at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, so it follows any moves made after
                // binding.
                if(online)
                mItemClick.onClick(view, holder.getAdapterPosition());
            }
        });
        // Types outside 0 to 4 leave the label blank.
        String type = "";
        switch (info.getAccessType()){
            case 0:
                type = TenApplication.getApplication().getString(R.string.common_offline); break;
            case 1:
                type = TenApplication.getApplication().getString(R.string.g0_userlist_wireless); break;
            case 2:
                type = TenApplication.getApplication().getString(R.string.mesh_access_wired); break;
            case 3:
                // Types 3 and 4 show the band name as literal text, not a string resource.
                type = "2.4G";break;
            case 4:
                type = "5G"; break;
        }
        // Every property set here is also set in the other branch, so a recycled row never keeps
        // the styling of its previous item.
        if(online){
            holder.rw.setVisibility(View.VISIBLE);
            holder.tvType.setEnabled(true);
            holder.tvType.setTextColor(context.getResources().getColor(R.color.tenda_orange));
            holder.mDevName.setTextColor(context.getResources().getColor(R.color.first_title_font_color));
        }else{
            holder.rw.setVisibility(View.GONE);
            holder.tvType.setEnabled(false);
            holder.tvType.setTextColor(context.getResources().getColor(R.color.cache_font_color));
            holder.mDevName.setTextColor(context.getResources().getColor(R.color.cache_font_color));
        }
        holder.tvType.setText(type);
    }


    /**
     * condtionTime is seconds ago. For an online host, 300 gives the "just" string, 1500 gives the
     * minutes string with 25, and 7200 gives the stamp for two hours before now. Offline hosts
     * always get the stamp.
     */
    private String timeFormate(Onhosts.hostInfo info) {
        int condtionTime = info.getCondtionTime();

        Calendar clickTime = Calendar.getInstance();
        // The 1000L keeps the multiplication in long, so large second counts cannot overflow an
        // int.
        clickTime.setTimeInMillis(System.currentTimeMillis() - (condtionTime * 1000L));

        if (!info.getOnline()) {//离线的时候
            // Calendar.MONTH is zero-based, hence the +1. The result looks like 03/07 09:05.
            return formatTimeNumber(clickTime.get(Calendar.MONTH)+1) + "/" + formatTimeNumber(clickTime.get(Calendar.DAY_OF_MONTH)) + " " +
                    formatTimeNumber(clickTime.get(Calendar.HOUR_OF_DAY)) + ":" + formatTimeNumber(clickTime.get(Calendar.MINUTE));
        } else {
            // 6 * 60 is 360 seconds, six minutes.
            if (condtionTime < 6 * 60) {
                return TenApplication.getApplication().getString(R.string.time_format_just);
            }
            if (condtionTime < 60 * 60) {
                return TenApplication.getApplication().getString(R.string.connect_dev_minute_ago, (condtionTime / 60));
            } else {
                return formatTimeNumber(clickTime.get(Calendar.MONTH)+1) + "/" + formatTimeNumber(clickTime.get(Calendar.DAY_OF_MONTH)) + " " +
                        formatTimeNumber(clickTime.get(Calendar.HOUR_OF_DAY)) + ":" + formatTimeNumber(clickTime.get(Calendar.MINUTE));
            }
        }
    }


    /**
     * Pads to two digits: 7 gives "07" and 12 stays "12".
     */
    private String formatTimeNumber(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }


    @Override
    public int getItemCount() {
        return (datas == null) ? 0 : datas.size();
    }

    public void updata(List<G0.USR_INFO> usr_info_s) {
        // The caller's list object is kept as is, so later changes to it show up on the next
        // redraw.
        this.datas = usr_info_s;
        notifyDataSetChanged();
    }

    public class DeviceListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ms_dev_connect_item_log)
        ImageView mLog;
        @BindView(R.id.ms_dev_connect_item_devices_alias)
        TextView mDevName;
        @BindView(R.id.tv_user_type)
        TextView tvType;
        @BindView(R.id.tv_uprate)
        TextView tvUprate;
        @BindView(R.id.tv_downrate)
        TextView tvDownrate;
        @BindView(R.id.ll_rate)
        LinearLayout llRate;
        @BindView(R.id.right_widgt)
        LinearLayout rw;
        public DeviceListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface RecyclerItemClick {
        void onClick(View v, int position);
    }

}

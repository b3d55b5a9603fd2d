/*
 * Adapter for the connected-devices list, built on RecyclerViewBaseAdapter with OlHostDev items.
 * The application's workLteWan flag is read on every call; when it is true the list starts with a
 * SIM row and a header row, otherwise with only the header, and device rows follow. getItemCount,
 * getItemViewType and bindView all apply the same offset of two or one. The SIM row and the header
 * show state pushed in through updateSimStatus, updateLteData and updateHeader, and each of these
 * rebinds the whole list. An IRefreshListener receives the header's measured height and the SIM
 * row's refresh requests.
 */
package com.obrelor.router.app.view.recycleviewUtils.New;

import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.ConnectSim.ConnectSimViewHolder;
import com.obrelor.old.router.Anew.ConnectSim.MobileLteData;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.NewUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class DevicesListRecyclerViewAdapter extends RecyclerViewBaseAdapter<RecyclerView.ViewHolder, OlHostDev>{

    private static final String TAG = "DevicesListRecyclerViewAdapter";

    /**
     * Set to the same context as the base class's protected field of the same name, which this
     * field hides.
     */
    public Context mContext;
    /**
     * Must be set through updateHeader before the header row is bound, since bindView reads its
     * fields directly.
     */
    HeaderData header;
    long nowTimeInMillis;

    /**
     * Taken from the context once in the constructor and used for the device-name text colors.
     */
    Resources resources;
    /**
     * 下拉刷新监听事件
     */
    private IRefreshListener mRefreshListener;

    public boolean is4G07(){
        return TenApplication.getApplication().workLteWan();
    }

    public DevicesListRecyclerViewAdapter(ArrayList<OlHostDev> datas, Context context) {
        super(datas, context);
        mContext = context;
        resources = context.getResources();
    }

    private boolean isSelfPhone(String ip, String mac){
        if (TextUtils.isEmpty(ip)) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            return ip.equalsIgnoreCase(WifiClient.getPhoneWiFiIP(mContext)) && !ip.equals("0.0.0.0");
        }else {
            return !TextUtils.isEmpty(mac) && mac.equalsIgnoreCase(Utils.getMacAddr());
        }

    }


    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        //如果是 headerView 需要单独设置
        if (viewHolder instanceof ConnectSimViewHolder){
            // The SIM row exists only when is4G07 is true, at position 0; it shows the latest
            // sim_status and lteData, which stay null until their update methods are called.
            ConnectSimViewHolder connectSimViewHolder = (ConnectSimViewHolder) viewHolder;
            connectSimViewHolder.bind4G07View(sim_status);
            connectSimViewHolder.updateMobileDate(lteData);
            return;
        }
        if (viewHolder instanceof HeaderViewHolder){
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.speedLayout.setVisibility(header.isVisibility);
            holder.devicesNumbers.setText(header.number);
            holder.wanUp.setText(header.up);
            holder.wanDown.setText(header.down);

            return;
        }

        DevicesListViewHolder holder = ((DevicesListViewHolder)viewHolder);
        // Skips the leading rows: with is4G07 true, position 2 maps to datas index 0; otherwise
        // position 1 does.
        OlHostDev devInfo = datas.get(is4G07()? position - 2: position - 1);

        //设备在线情况 处理
        holder.itemView.setBackgroundResource(devInfo.getState() == CmdRouterListAResult.DevInfo.OnlineState.ONLINE ? R.drawable.bg_item_commom: R.drawable.bg_offline_item);

        //根据LOG显示图像, 获取不到则需要显示文字
        int logoResId = TenApplication.getApplication().getResources().getIdentifier("device_logo_" + Utils.getDeviceLogoKey(devInfo) + "_no_shadow", "mipmap", TenApplication.getApplication().getPackageName());
        // getIdentifier returns 0 when no mipmap is named device_logo_<key>_no_shadow; the row
        // then shows the generic logo plus the key, passed through Utils.getFiveFormatName, as
        // text in otherName.
        holder.deviceLogo.setImageResource(logoResId==0 ? R.mipmap.device_logo_other_no_shadow: logoResId);
        holder.otherName.setVisibility(logoResId==0 ? View.VISIBLE: View.GONE);
        if(logoResId==0){
            holder.otherName.setText(Utils.getFiveFormatName(Utils.getDeviceLogoKey(devInfo)));
        }

        //设备名-->判断在线情况 显示不同文字颜色
        holder.deviceName.setText(devInfo.getHostDeviceName());
        holder.deviceName.setTextColor(resources.getColor(devInfo.state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE ? R.color.online_item_title_color: R.color.offline_item_title_coclor));

        //设备实时速率
        holder.downSpeed.setText(NewUtils.formatSpeedKB_To_KB(devInfo.curr_down_rate));
        boolean isOnline = devInfo.getState() == CmdRouterListAResult.DevInfo.OnlineState.ONLINE;
        // The speed text is hidden for any device that is not ONLINE.
        holder.downSpeed.setVisibility(isOnline ? View.VISIBLE: View.GONE);


        if (isSelfPhone(devInfo.getIp(), devInfo.getMac()))
            holder.yoursafeMac.setVisibility(View.VISIBLE);
        else
            holder.yoursafeMac.setVisibility(View.GONE);

        // Stays empty for an online device whose access_type is none of 0, 1, 10, 11, 12 or 13.
        String connetType = "";
        if (isOnline) {
            switch (devInfo.getAccess_type()) {
                case 1: //无线端
                    connetType = TenApplication.getApplication().getString(R.string.router_access_wireless_android);
                    break;
                case 10://2.4G
                    connetType = TenApplication.getApplication().getString(R.string.router_access_24G);
                    break;
                case 11://5G
                    connetType = TenApplication.getApplication().getString(R.string.router_access_5G);
                    break;
                case 0: //有线接入
                    connetType = TenApplication.getApplication().getString(R.string.common_dev_lan_access);
                    break;
                case 12:
                case 13://访客 无线端
                    connetType = TenApplication.getApplication().getString(R.string.router_access_guest);
                    break;
            }
            // The online-time check below sets this view's visibility again for every row, online
            // or not.
            holder.lastConnectTime.setVisibility(View.VISIBLE);


        } else {
            connetType = TenApplication.getApplication().getString(R.string.common_offline);
        }
        holder.netAccessType.setText(connetType);

        //在线时长
        holder.lastConnectTime.setVisibility(devInfo.getOnline_time() != -100 ? View.VISIBLE: View.GONE);
        // An online_time of -100 hides the time; any other value shows getLastOnlineTime's text,
        // which may be empty.
        holder.lastConnectTime.setText(getLastOnlineTime(devInfo));

    }


    @Override
    public int getItemCount() {
        // Adds the leading rows to the device count: 3 devices give 5 rows when is4G07 is true and
        // 4 otherwise, and a null list still gives 2 or 1.
        return is4G07() ? super.getItemCount() + 2 : super.getItemCount() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 2 is the SIM row, 1 the header and 0 a device row; onCreateViewHolder inflates by
        // these same numbers.
        if (is4G07()){
            if (position == 0) return 2;
            if (position == 1) return 1;
        }else {
            if (position == 0) return 1;
        }
        return 0;
    }


    /**
     * Replaces the header data and rebinds every row, not only the header.
     */
    public void updateHeader(HeaderData header){
        LogUtil.d(TAG, "updateHeader: "+header);
        this.header = header;
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        if (viewType == 1){ //append header
            view = mLayoutInflater.inflate(R.layout.new_item_device_list_header, viewGroup, false);
            if (null != mRefreshListener) {
                // Measures the new header with unspecified width and height to get its natural
                // height before layout; the listener gets this height only if it was set before
                // the header was created.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                mRefreshListener.setHeader(view.getMeasuredHeight());
            }
            viewHolder = new HeaderViewHolder(view);
        }else if (viewType == 2){
            view = mLayoutInflater.inflate(R.layout.new_4g07_view, viewGroup, false);
            connectSimViewHolder = new ConnectSimViewHolder(view,mContext);
            // mRefreshListener is checked when the SIM row asks for a refresh, so a listener set
            // after the row was created still receives onRefresh.
            connectSimViewHolder.setRefreshListener(() -> {
                if (null != mRefreshListener){
                    mRefreshListener.onRefresh();
                }
            });
            viewHolder = connectSimViewHolder;
        }else {
            view = mLayoutInflater.inflate(R.layout.new_item_device_list_view, viewGroup, false);
            viewHolder = new DevicesListViewHolder(view);
        }


        return viewHolder;
    }


    /**
     * Latest mobile data for the SIM row, passed to updateMobileDate on each bind.
     */
    MobileLteData lteData;
    ConnectSimViewHolder connectSimViewHolder;
    public void updateLteData(MobileLteData data){
        this.lteData = data;
        LogUtil.d(TAG, "updateLteData: "+data);
        notifyDataSetChanged();
    }

    public void setRefreshListener(IRefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * Latest SIM status for the SIM row, passed to bind4G07View on each bind.
     */
    UcMWan.proto_sim_status sim_status;
    public void updateSimStatus(UcMWan.proto_sim_status sim_status){
        this.sim_status = sim_status;
        LogUtil.d(TAG, "updateSimStatus: "+sim_status);
        notifyDataSetChanged();
    }


    //在线时间
    private String getLastOnlineTime(OlHostDev hostDevInfo){
        // Turns online_time, a duration in seconds, into the moment the device connected (now
        // minus that many seconds) and formats it. An OFFLINE device, or any device online for
        // more than two hours, shows month/day hour:minute. Between one and two hours an ONLINE
        // device also gets that date form, while any other state gets the today format. More than
        // five minutes gives whole minutes ago, more than zero a just-now text, and zero or less
        // an empty string.
        String strTime = "";
        long onLineTimeInV = hostDevInfo.online_time;

        Calendar current = Calendar.getInstance();
        // current time in seconds minus the online duration gives the connection time
        nowTimeInMillis = current.getTimeInMillis() / 1000;
        current.setTimeInMillis(nowTimeInMillis*1000 - onLineTimeInV*1000);
        if(hostDevInfo.state == CmdRouterListAResult.DevInfo.OnlineState.OFFLINE){
            // A connection on 3 March at 9:05 gives 3/3 09:05; Calendar.MONTH counts from zero,
            // hence the +1.
            strTime = (current.get(Calendar.MONTH) + 1) + "/" + (current.get(Calendar.DAY_OF_MONTH)) + " " + formatTimeNumber(current.get(Calendar.HOUR_OF_DAY)) + ":" + formatTimeNumber(current.get(Calendar.MINUTE));
        }else{
            // 2*60*60 is 7200 seconds; exactly 7200 falls through to the one-hour branch.
            if(onLineTimeInV > 2*60*60){
                strTime = (current.get(Calendar.MONTH) + 1) + "/" + (current.get(Calendar.DAY_OF_MONTH)) + " " + formatTimeNumber(current.get(Calendar.HOUR_OF_DAY)) + ":" + formatTimeNumber(current.get(Calendar.MINUTE));
            }else if(onLineTimeInV > 3600){
                if(hostDevInfo.state== CmdRouterListAResult.DevInfo.OnlineState.ONLINE){
                    strTime = (current.get(Calendar.MONTH) + 1) + "/" + (current.get(Calendar.DAY_OF_MONTH)) + " " + formatTimeNumber(current.get(Calendar.HOUR_OF_DAY)) + ":" + formatTimeNumber(current.get(Calendar.MINUTE));
                }else{
                    strTime = TenApplication.getApplication().getString(R.string.time_format_today,formatTimeNumber(current.get(Calendar.HOUR_OF_DAY)), formatTimeNumber(current.get(Calendar.MINUTE)));
                }
            }else if(onLineTimeInV > 5*60){
                // Integer division drops the remainder: 1000 seconds give 16 minutes.
                strTime = TenApplication.getApplication().getString(R.string.time_format_min_ago, onLineTimeInV/60);
            }else if(onLineTimeInV > 0){
                strTime = TenApplication.getApplication().getString(R.string.time_format_just);
            }
        }
        return strTime;
    }

    private String formatTimeNumber(int value){
        // Pads single digits for the time texts: 7 becomes 07 and 12 stays 12.
        if(value < 10){
            return "0" + value;
        }else {
            return value + "";
        }
    }

    @Override
    public void update(ArrayList<OlHostDev> datas) {
        super.update(datas);
        // The base update has already swapped the list and notified the view before the current
        // time is recorded.
        nowTimeInMillis = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    protected void click(RecyclerView.ViewHolder holder) {
        super.click(holder);
    }

    protected static class DevicesListViewHolder extends RecyclerView.ViewHolder{
        /**
         * ButterKnife.bind in the constructor fills these fields from the row view through
         * DevicesListRecyclerViewAdapter$DevicesListViewHolder_ViewBinding.
         */
        @BindView(R.id.id_item_connect_devices_alias) TextView deviceName;
        @BindView(R.id.id_item_connect_devices_down_rate) TextView downSpeed;
        @BindView(R.id.id_item_devices_list_last_connected_time) TextView lastConnectTime;
        @BindView(R.id.id_item_connect_devices_connect_type) TextView netAccessType;
        @BindView(R.id.id_item_connect_devices_other_name) TextView otherName;
        @BindView(R.id.id_item_connect_devices_log) ImageView deviceLogo;
        @BindView(R.id.id_item_connect_devices_yourself_mac) ImageView yoursafeMac;
        public DevicesListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //Current Device Header
    protected static class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.id_connect_devices_number) TextView devicesNumbers;
        @BindView(R.id.id_main_wan_up_speed) TextView wanUp;
        @BindView(R.id.id_main_wan_down_speed) TextView wanDown;
        @BindView(R.id.speed_layout) LinearLayout speedLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tags the header's root view with Boolean true; device rows get no tag here.
            itemView.setTag(true);
        }
    }

    /**
     * 刷新回调接口 创建HeaderView时 获取headerHeight
     */
    public interface IRefreshListener {
        /**
         * Receives the header row's measured height in pixels each time a header row is created
         * while this listener is set.
         */
        void setHeader(int headerHeight);

        /**
         * 刷新处理
         */
        void onRefresh();
    }

    /**
     * Plain values for the header row; bindView puts them into the views unchanged.
     */
    public static  class HeaderData {
        /**
         * Passed straight to View.setVisibility, so 0 (View.VISIBLE) shows the speed layout and
         * View.GONE hides it.
         */
        public int isVisibility;//0 show
        public String number;
        public String up;
        public String down;

        @Override
        public String toString() {
            return "HeaderData{" +
                    "isVisibility=" + isVisibility +
                    ", number='" + number + '\'' +
                    ", up='" + up + '\'' +
                    ", down='" + down + '\'' +
                    '}';
        }
    }


}

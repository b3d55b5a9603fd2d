/*
 * Draws one row per wireless network and reports taps back through a single varargs callback. Each
 * row shows a numbered label and the on/off toggle; the name, password and band appear only while
 * the toggle is on. Row taps are forwarded only for enabled networks. The list is held by
 * reference and replaced through update or updateItem, which redraw all rows or one row.
 */
package com.obrelor.old.router.Anew.G0.APWifi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class APWifiAdapter extends RecyclerView.Adapter<APWifiAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * The same list object the activity edits; the adapter never copies it.
     */
    private List<G0.WLAN_INFO> wifiList;

    private ClickListener mClickListener;

    public APWifiAdapter(Context context, List<G0.WLAN_INFO> wlan_infoList, ClickListener click) {

        this.mContext = context;

        this.wifiList = wlan_infoList;

        this.mClickListener = click;
    }

    @Override
    public APWifiAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.g0_item_wifi, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(APWifiAdapter.MyViewHolder holder, final int position) {
        final G0.WLAN_INFO info = wifiList.get(position);
        // Rows are numbered from one: position 0 fills the format with 1.
        String apName = String.format(mContext.getResources().getString(R.string.g0_aplist_wireless), position + 1);
        holder.apName.setText(apName);
        holder.tbWifi.setChecked(info.getEnable());
        holder.wifiName.setText(info.getSsid());
        // An empty password shows a hint string instead of blank text.
        holder.wifiPsw.setText(TextUtils.isEmpty(info.getPasswd()) ? mContext.getResources().getString(R.string.router_toolbox_guest_pwd_hint) : info.getPasswd());
        holder.wifiChannel.setText(getChannnel(info.getFrequency()));
        holder.tbWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility follows the toggle's new state before the callback sends (view, 0,
                // position), so the activity can read isChecked from the passed view.
                holder.llInfo.setVisibility(holder.tbWifi.isChecked() ? View.VISIBLE : View.GONE);
                mClickListener.onClick(view, 0, position);
            }
        });
        // Set on every bind too, because a recycled holder keeps the previous row's visibility.
        holder.llInfo.setVisibility(holder.tbWifi.isChecked() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled networks can't be opened for editing; enabled ones send (view, 1,
                // position).
                if (holder.tbWifi.isChecked())
                    mClickListener.onClick(view, 1, position);
            }
        });

    }

    /**
     * Maps the band code to a label: 0 gives 2.4G, 1 gives 5G and 2 gives 2.4G&5G. Any other value
     * keeps the 2.4G default.
     */
    private String getChannnel(int frequencyBand) {
        String channnel = "2.4G";
        switch (frequencyBand) {
            case 0:
                channnel = "2.4G";
                break;
            case 1:
                channnel = "5G";
                break;
            case 2:
                channnel = "2.4G&5G";
                break;
        }
        return channnel;
    }

    @Override
    public int getItemCount() {
        return wifiList.size();
    }

    /**
     * Swaps in a new list and redraws every row, as needed after a fresh fetch.
     */
    public void update(List<G0.WLAN_INFO> wlan_infos) {
        this.wifiList = wlan_infos;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list but redraws only the given row, so all other rows must be unchanged.
     */
    public void updateItem(List<G0.WLAN_INFO> wlan_infos, int position) {
        LogUtil.d("sssssssssss", "--" + position);
        this.wifiList = wlan_infos;
        notifyItemChanged(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ap_name)
        TextView apName;
        @BindView(R.id.tb_wifi)
        ToggleButton tbWifi;
        @BindView(R.id.tv_wifi_name)
        TextView wifiName;
        @BindView(R.id.tv_wifi_psw)
        TextView wifiPsw;
        @BindView(R.id.tv_wifi_channel)
        TextView wifiChannel;
        @BindView(R.id.ll_wifi_info)
        LinearLayout llInfo;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Untyped callback. Callers pass (View, Integer action, Integer position) and the receiver
     * casts by index, so this order must hold.
     */
    public interface ClickListener {
        void onClick(Object... objects);
    }

}

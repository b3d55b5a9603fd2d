/*
 * Binds each Wi-Fi entry to a row showing its number, on/off toggle, name, password and band
 * label, and collapses rows whose isShow flag is off. It holds the activity's own list and map, so
 * it renders whatever the activity has written into them. Clicks on the toggle or the band row go
 * back through ClickListener with the view, an action code and the row position; the adapter
 * changes no entry itself.
 */
package com.obrelor.old.router.Anew.G0.EditApWifi;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.List;

/**
 * 修改AP WiFi
 */

public class EditWifiAdapter extends RecyclerView.Adapter<EditWifiAdapter.MyViewHolder> {
    private Context mContext;
    private List<G0.WLAN_INFO> wifiList;
    private ClickListener clickListener;
    private SparseBooleanArray isShow;

    public EditWifiAdapter(Context context, List<G0.WLAN_INFO> list, SparseBooleanArray sparseBooleanArray, ClickListener deleteClick) {
        mContext = context;
        wifiList = list;
        isShow = sparseBooleanArray;
        clickListener = deleteClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.g0_item_edit_wifi, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final G0.WLAN_INFO apInfo = wifiList.get(position);
        // SparseBooleanArray.get returns false for an index that was never put, so such rows are
        // collapsed.
        if (isShow.get(position)){
            holder.setVisibility(true,holder.itemView);
        } else {
            holder.setVisibility(false,holder.itemView);
        }
        // position + 1 is passed to the format string, so row labels count from 1.
        String type = String.format(mContext.getResources().getString(R.string.g0_aplist_wireless), (position + 1));
        holder.apName.setText(type);
        holder.tbWifi.setChecked(apInfo.getEnable());
        holder.wifiName.setText(apInfo.getSsid());
        // An empty password shows a hint string instead.
        holder.wifiPsw.setText(TextUtils.isEmpty(apInfo.getPasswd()) ? mContext.getResources().getString(R.string.router_toolbox_guest_pwd_hint) : apInfo.getPasswd());
        holder.wifiChannel.setText(getChannnel(apInfo.getFrequency()));
        // position is captured when the row is bound, so the callback reports the index from that
        // bind.
        holder.tbWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details section follows the toggle at once; the entry's enable flag is
                // updated by the activity through the listener.
                holder.llInfo.setVisibility(holder.tbWifi.isChecked() ?View.VISIBLE:View.GONE);
                clickListener.onClick(view, 0, position);
            }
        });
        // Set on every bind because a recycled holder may still carry the previous row's
        // visibility.
        holder.llInfo.setVisibility(holder.tbWifi.isChecked() ?View.VISIBLE:View.GONE);
        holder.rlChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the channel TextView rather than the clicked row, so the activity's
                // dialogs can rewrite its label.
                clickListener.onClick(holder.wifiChannel, 1, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wifiList.size();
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
        @BindView(R.id.rl_channel)
        RelativeLayout rlChannel;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hiding sets GONE and shrinks the layout params to 0 by 0 so the row takes no space;
         * showing restores wrap-content height and full width. The params are set back on the view
         * to request a new layout.
         */
        public void setVisibility(boolean isVisibility, View view) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (isVisibility) {
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Maps a frequency code to its label: 0 to "2.4G", 1 to "5G" and 2 to "2.4G&5G"; any other
     * code falls back to "2.4G".
     */
    private String getChannnel(int value) {
        String choose = "2.4G";
        switch (value) {
            case 0:
                choose = "2.4G";
                break;
            case 1:
                choose = "5G";
                break;
            case 2:
                choose = "2.4G&5G";
                break;
        }
        return choose;
    }

    /**
     * Arguments are positional: the view, an Integer action code (0 for the toggle, 1 for the band
     * row) and the Integer row position.
     */
    public interface ClickListener {
        public void onClick(Object... view);
    }

}

/*
 * Lists mesh nodes from Node.MxpInfo records in a RecyclerView. Each row shows an icon chosen by
 * product type and health status, a location name and the serial number. updata replaces the list
 * and refreshes; until it is first called the list is null and the count is zero. Row taps report
 * the holder's current adapter position to the RecyclerItemClick set through setmItemClick, which
 * must be set before any tap.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.List;

public class MoreNovaListAdapter extends RecyclerView.Adapter<MoreNovaListAdapter.MoreNovaListHolder> {

    private final int MPP = 1;
    private Context mContext;
    private List<Node.MxpInfo> datas;
    private RecyclerItemClick mItemClick;
    private String mDefaultName;

    public MoreNovaListAdapter(Context Context) {
        this.mContext = Context;
    }

    public void setmItemClick(RecyclerItemClick itemClick) {
        this.mItemClick = itemClick;
    }

    @Override
    public MoreNovaListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.ms_more_nova_item, parent, false);
        return new MoreNovaListHolder(view);
    }

    @Override
    public void onBindViewHolder(final MoreNovaListHolder holder, int position) {

        Node.MxpInfo data = datas.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so it follows moved items. It can be
                // RecyclerView.NO_POSITION while a layout is pending.
                mItemClick.onClick(v, holder.getAdapterPosition());
            }
        });

        String itemMode = data.getMode();
        String itemSn = data.getSerialNum();
        String itemLocation = data.getLocation();
        int role = data.getRole();//role=1 主节点，否则为子节点
        // This label appears only when the node's location is empty, chosen by role as primary or
        // secondary.
        mDefaultName = role == 1 ? mContext.getString(R.string.master_device_node_primary) : mContext.getString(R.string.master_device_node_secondary);

        String type = Utils.getProductType(itemMode, itemSn);
        // Status 1 with type t looks up "ic_more_node_normal_" plus t, and any other status uses
        // the "ic_more_node_trouble_" prefix. When getIdentifier returns 0, the same prefix plus
        // "unknown" is tried instead.
        int resId = mContext.getResources().getIdentifier((data.getStatus() == 1 ?
                "ic_more_node_normal_" : "ic_more_node_trouble_") + type, "mipmap", mContext.getPackageName());
        int defResId = resId;
        if (defResId == 0) {
            defResId = mContext.getResources().getIdentifier((data.getStatus() == 1 ?
                    "ic_more_node_normal_" : "ic_more_node_trouble_") + "unknown", "mipmap", mContext.getPackageName());
        }

        holder.ivNovaMoreIcon.setImageResource(defResId);
        holder.tvNovaMoreLocation.setText(TextUtils.isEmpty(itemLocation) ? mDefaultName : itemLocation );
        holder.tvNovaMoreSn.setText(itemSn);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void updata(List<Node.MxpInfo> newdatas) {
        datas = newdatas;
        notifyDataSetChanged();
    }

    public class MoreNovaListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_node_type)
        ImageView ivNovaMoreIcon;
        @BindView(R.id.tv_node_location)
        TextView tvNovaMoreLocation;
        @BindView(R.id.tv_nova_more_sn)
        TextView tvNovaMoreSn;


        public MoreNovaListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface RecyclerItemClick {
        void onClick(View v, int position);
    }
}

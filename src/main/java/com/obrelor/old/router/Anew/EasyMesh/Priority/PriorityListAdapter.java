/*
 * Shows each prioritized device as a swipeable row with its logo, name and upper-case MAC, and
 * passes taps on a row's delete action to a listener as a position. onCreateViewHolder inflates a
 * row. bindView and bindClick fill it from datas, a list held by the base adapter and replaced
 * through update by the activity.
 */
package com.obrelor.old.router.Anew.EasyMesh.Priority;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.widget.SwipeMenuLayout;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;

public class PriorityListAdapter extends RecyclerViewBaseAdapter<PriorityListAdapter.PriorityHolder, OlHostDev> {

    /**
     * Set by the activity before it attaches the adapter. bindClick calls it without a null check.
     */
    private ItemDeleteClickListener itemDeleteClickListener;

    public PriorityListAdapter(Context context, ArrayList<OlHostDev> data) {
        super(data, context);
    }
    @Override
    public PriorityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_priority_device, parent, false);
        return new PriorityHolder(view);
    }

    @Override
    public void bindView(PriorityHolder holder, int position) {
        OlHostDev dev = datas.get(position);
        // The icon is chosen from MAC and vendor name, and a result of 0 falls back to the generic
        // no-shadow device image.
        int logoId = Utils.getDeviceLogNoShadowId(dev.getMac(), dev.getDeviceFactoryName());
        holder.ivLogo.setImageResource(logoId == 0 ? R.mipmap.device_logo_other_no_shadow : logoId);
        holder.tvName.setText(dev.getHostDeviceName());
        // getMac must not be null here, or toUpperCase throws.
        holder.tvMac.setText(dev.getMac().toUpperCase());
        holder.swipeMenuLayout.setSwipeEnable(true);
    }

    @Override
    protected void bindClick(PriorityHolder holder, int position) {
        // A new listener is attached on every bind, so it always carries the position of the row's
        // latest binding.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, removing the entry and updating the list, and then the
                // open swipe menu is closed.
                itemDeleteClickListener.click(position);
                holder.swipeMenuLayout.smoothClose();
            }
        });
    }

    public class PriorityHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_dev_alias)
        TextView tvName;
        @BindView(R.id.iv_dev_icon)
        ImageView ivLogo;
        @BindView(R.id.tv_dev_mac)
        TextView tvMac;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipe_menu)
        SwipeMenuLayout swipeMenuLayout;


        public PriorityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemDeleteClickListener(ItemDeleteClickListener listener){
        itemDeleteClickListener = listener;
    }

    public interface ItemDeleteClickListener{
        void click(int pos);
    }
}

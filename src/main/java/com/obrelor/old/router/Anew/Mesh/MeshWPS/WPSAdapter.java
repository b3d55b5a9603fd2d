/*
 * Keeps the node list and, per serial number, the wall-clock time at which each node's WPS
 * countdown ends. upData refreshes both and starts a once-a-second main-thread tick that rebinds
 * every row until no countdown remains. onBindViewHolder turns each deadline into the seconds
 * shown and drops the expired ones. Clicks go to the ItemImgClick listener, and freed stops the
 * tick.
 */
package com.obrelor.old.router.Anew.Mesh.MeshWPS;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the mesh WPS page: one per node (its name, else its serial number) with a "WPS" button,
 * then one row that opens the page about more devices. A node the router reports with status 1
 * (WPS running) counts down from 120 s on its button.
 */
public class WPSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NODE = 0;
    private static final int TYPE_MORE = 1;
    private static final int WPS_SECONDS = 120;

    private final Context context;
    private final List<Wlan.NodeWpsInfo> nodes = new ArrayList<>();
    /**
     * Maps a serial number to its end time in epoch milliseconds; an entry exists only while its
     * countdown is live.
     */
    private final java.util.Map<String, Long> wpsEnds = new java.util.HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself only while a countdown remains, so the chain ends once binding has removed
     * the last expired entry.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!wpsEnds.isEmpty()) {
                notifyDataSetChanged();
                handler.postDelayed(this, 1000);
            }
        }
    };
    private ItemImgClick itemImgClick;

    public WPSAdapter(Context context) {
        this.context = context;
    }

    /**
     * A node reported again with status 1 keeps its existing deadline, so repeated refreshes do
     * not restart its count. For example, a node first seen at time t ends at t + 120000 ms
     * whatever later polls say, and any other status drops its entry at once.
     */
    public void upData(List<Wlan.NodeWpsInfo> data) {
        nodes.clear();
        if (data != null) nodes.addAll(data);
        long now = System.currentTimeMillis();
        for (Wlan.NodeWpsInfo n : nodes) {
            if (n.getStatus() == 1 && !wpsEnds.containsKey(n.getSn())) {
                wpsEnds.put(n.getSn(), now + WPS_SECONDS * 1000L);
            } else if (n.getStatus() != 1) {
                wpsEnds.remove(n.getSn());
            }
        }
        // Removing the pending tick first leaves only one tick chain, even when upData runs
        // several times within a second.
        handler.removeCallbacks(tick);
        if (!wpsEnds.isEmpty()) handler.postDelayed(tick, 1000);
        notifyDataSetChanged();
    }

    public void setItemImgClick(ItemImgClick itemImgClick) {
        this.itemImgClick = itemImgClick;
    }

    /** Stops the countdowns (the page is closing). */
    public void freed() {
        // Clearing both the queued ticks and the deadlines stops any later tick from rescheduling
        // itself.
        handler.removeCallbacksAndMessages(null);
        wpsEnds.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the nodes is the "more" row; getItemCount adds exactly one row
        // for it.
        return position < nodes.size() ? TYPE_NODE : TYPE_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            TextView more = new TextView(context);
            more.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            more.setText(R.string.mesh_wps_title);
            return new RecyclerView.ViewHolder(more) { };
        }
        View view = LayoutInflater.from(context).inflate(R.layout.em_item_wps_layout, parent, false);
        return new NodeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof NodeHolder)) {
            holder.itemView.setOnClickListener(v -> {
                if (itemImgClick != null) itemImgClick.clickMore();
            });
            return;
        }
        NodeHolder h = (NodeHolder) holder;
        Wlan.NodeWpsInfo node = nodes.get(position);
        h.alias.setText(TextUtils.isEmpty(node.getName()) ? node.getSn() : node.getName());
        h.wps.setVisibility(View.GONE);
        Long end = wpsEnds.get(node.getSn());
        // Whole seconds left, truncated: 119,900 ms remaining shows "119s". A node with no entry
        // gives 0, and its button reads "WPS".
        long left = end == null ? 0 : (end - System.currentTimeMillis()) / 1000;
        // Deleting the expired deadline here is what lets the tick chain stop.
        if (end != null && left <= 0) wpsEnds.remove(node.getSn());
        h.wpsTime.setText(left > 0 ? left + "s" : "WPS");
        h.wpsTime.setOnClickListener(v -> {
            // Reads the position at click time because rows can move after binding; -1 means the
            // row is no longer bound.
            int index = h.getAdapterPosition();
            // left is fixed at bind time, so a click during a countdown does nothing. The next
            // tick rebinds the row with a fresh value.
            if (itemImgClick != null && left <= 0 && index >= 0 && index < nodes.size()) {
                itemImgClick.clickOpenWps(index, nodes.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return nodes.size() + 1;
    }

    static class NodeHolder extends RecyclerView.ViewHolder {
        final ImageView node;
        final TextView alias;
        final TextView wps;
        final TextView wpsTime;

        NodeHolder(View itemView) {
            super(itemView);
            node = itemView.findViewById(R.id.iv_node);
            alias = itemView.findViewById(R.id.tv_node_alias);
            wps = itemView.findViewById(R.id.tv_wps);
            wpsTime = itemView.findViewById(R.id.tv_wps_time);
        }
    }

    public interface ItemImgClick {
        void clickOpenWps(int position, Wlan.NodeWpsInfo data);

        void clickMore();
    }
}

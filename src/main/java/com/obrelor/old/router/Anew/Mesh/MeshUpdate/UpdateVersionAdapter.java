/*
 * Builds one row per entry in nodes and matches the router's per-node version entries to rows by
 * serial number. The hasNewVersion flag overrides that per-node comparison. Each setter refreshes
 * every row, so the nodes, version list and flag can arrive in any order. A click resolves the
 * row's node at click time and looks up its version entry afresh.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUpdate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.util.List;

/**
 * One row per mesh node: its location, its firmware and a "new version" badge (when the router
 * reports a newer firmware for it, or for every node once an old-style check found one). A click
 * passes the node's version_info_t (null when there is none) to MyRecyclerItem.
 */
public class UpdateVersionAdapter extends RecyclerView.Adapter<UpdateVersionAdapter.VersionHolder> {

    private final Context mContext;
    /**
     * May be null, which gives zero rows.
     */
    private List<Node.MxpInfo> nodes;
    /**
     * May be null, in which case no row finds a version entry.
     */
    private List<UcMOlUpgrade.version_info_t> versionInfos;
    private boolean hasNewVersion;
    private MyRecyclerItem mRecyclerItem;

    public interface MyRecyclerItem {
        void onClick(UcMOlUpgrade.version_info_t versionInfo);
    }

    public UpdateVersionAdapter(List<Node.MxpInfo> nodes, Context context) {
        this.nodes = nodes;
        mContext = context;
    }

    public void setmRecyclerItem(MyRecyclerItem recyclerItem) {
        mRecyclerItem = recyclerItem;
    }

    public void upData(List<Node.MxpInfo> nodes) {
        this.nodes = nodes;
        notifyDataSetChanged();
    }

    public void setVersionInfos(List<UcMOlUpgrade.version_info_t> versionInfos) {
        this.versionInfos = versionInfos;
        notifyDataSetChanged();
    }

    /** Every node shows the badge (the old-style check found a newer firmware for the network). */
    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
        notifyDataSetChanged();
    }

    @Override
    public VersionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VersionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ms_item_updata_version, parent, false));
    }

    @Override
    public void onBindViewHolder(VersionHolder holder, int position) {
        Node.MxpInfo node = nodes.get(position);
        String sn = node.getSerialNum();
        // An empty or null location falls back to the serial number.
        holder.tvNovaLocation.setText(TextUtils.isEmpty(node.getLocation()) ? sn : node.getLocation());
        holder.tvNovaVersion.setText(mContext.getString(com.obrelor.resource.R.string.mesh_setting_upgrade_current_version_ios, node.getFwversion()));
        UcMOlUpgrade.version_info_t info = versionFor(sn);
        // The comparison is plain string inequality, so any differing version shows the badge, not
        // only a higher one. For example, fw 1.0.2 with newest 1.0.3 shows it, fw 1.0.3 with
        // newest 1.0.3 hides it, and a node with no entry shows it only when hasNewVersion is set.
        boolean isNew = hasNewVersion || (info != null && !node.getFwversion().equals(info.getNewestFwVer()));
        holder.ivNewVersion.setVisibility(isNew ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return nodes == null ? 0 : nodes.size();
    }

    /**
     * Linear search by serial number: the first matching entry wins if serials repeat. A null list
     * or serial yields null.
     */
    private UcMOlUpgrade.version_info_t versionFor(String sn) {
        if (versionInfos == null || sn == null) return null;
        for (UcMOlUpgrade.version_info_t info : versionInfos) {
            if (sn.equals(info.getSn())) return info;
        }
        return null;
    }

    class VersionHolder extends RecyclerView.ViewHolder {
        final TextView tvNovaLocation;
        final TextView tvNovaVersion;
        final TextView ivNewVersion;

        VersionHolder(View itemView) {
            super(itemView);
            tvNovaLocation = itemView.findViewById(R.id.tv_nova_location);
            tvNovaVersion = itemView.findViewById(R.id.tv_nova_version);
            ivNewVersion = itemView.findViewById(R.id.iv_new_version);
            itemView.setOnClickListener(v -> {
                // While a row is being removed or before layout, the position is NO_POSITION.
                // Skipping that case avoids indexing nodes with -1.
                int pos = getAdapterPosition();
                if (mRecyclerItem != null && pos != RecyclerView.NO_POSITION) {
                    mRecyclerItem.onClick(versionFor(nodes.get(pos).getSerialNum()));
                }
            });
        }
    }
}

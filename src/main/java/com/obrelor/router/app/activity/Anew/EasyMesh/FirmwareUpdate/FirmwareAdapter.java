/*
 * Shows one row per mesh node with its role or location, device icon, current firmware version and
 * a new-version label. Callers push data through upData, setHasNewVersion and setVersionInfos, and
 * each call redraws every row. When the hasNew flag is set, every online node shows the label.
 * Otherwise a node shows it only when versionInfos holds an entry with its serial whose newest
 * firmware string differs from its own. A row click looks up that same entry and passes it to the
 * registered IUpgradeClickItem.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.FirmwareUpdate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.util.ArrayList;
import java.util.List;

public class FirmwareAdapter extends RecyclerViewBaseAdapter<FirmwareAdapter.ViewHolder, Node.MxpInfo> {
    private final int MPP = 0x01;
    private boolean hasNew = false;
    private final int NODE_ONLINE_STATUS = 1;
    private final int NODE_OFFLINE_STATUS = 0;

    private IUpgradeClickItem mClickItem;
    private List<UcMOlUpgrade.version_info_t> versionInfos;
    private List<UcMOlUpgrade.fw_mesh_device_info_t> devInfos;

    public FirmwareAdapter(ArrayList<Node.MxpInfo> datas, Context context) {
        super(datas, context);
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        Node.MxpInfo nodeInfo = datas.get(position);
        // A role equal to MPP (1) picks the primary-node label and any other role picks the
        // secondary one. That label is shown only when the node has no location.
        String name = nodeInfo.getRole() == MPP ? mContext.getString(R.string.master_device_node_primary) : mContext.getString(R.string.master_device_node_secondary);
        String location = nodeInfo.getLocation();
        holder.mTvLocation.setText(TextUtils.isEmpty(location) ? name : location);
        holder.mTvVer.setText(mContext.getString(R.string.em_firmware_current_version) + nodeInfo.getFwversion());
        holder.mTvNew.setVisibility(hasNew ? View.VISIBLE : View.GONE);
        int resId = EMUtils.getEasyMeshResId(nodeInfo.getMode(), nodeInfo.getSerialNum());
        holder.mIvType.setImageResource(resId);
        // This branch sets the label's visibility again after the line above, so its result is
        // what the row shows.
        if (hasNew) {
            holder.mTvNew.setVisibility(nodeInfo.getStatus() == NODE_ONLINE_STATUS ? View.VISIBLE : View.GONE);
        } else {
            holder.mTvNew.setVisibility(isNewVersion(nodeInfo.getFwversion(), nodeInfo.getSerialNum()) ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    protected void bindClick(ViewHolder holder, final int position) {
        // The position is captured when the row is bound, and each data setter triggers a rebind
        // that refreshes it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickItem != null) {
                    // This may pass null; getUpgradeInfo lists the cases with no matching entry.
                    mClickItem.onClick(getUpgradeInfo(position));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.em_item_firmware_layout, parent, false);
        return new ViewHolder(view);
    }

    public void upData(List<Node.MxpInfo> nodeInfos) {
        // The given list is kept, not copied. It must be an ArrayList, or this cast throws
        // ClassCastException.
        this.datas = (ArrayList<Node.MxpInfo>) nodeInfos;
        notifyDataSetChanged();
    }

    public void setHasNewVersion(boolean hasNew) {
        this.hasNew = hasNew;
        notifyDataSetChanged();
    }

    public void setVersionInfos(List<UcMOlUpgrade.version_info_t> versionInfos) {
        this.versionInfos = versionInfos;
        notifyDataSetChanged();
    }

    /**
     * Uses plain string inequality, so any difference from the entry's newest version counts as
     * new, not only a higher one. The first entry with a matching serial decides. With no
     * versionInfos, or no entry for this serial, the result is false.
     */
    private boolean isNewVersion(String curVer, String sn) {
        if (versionInfos != null) {
            for (int i = 0; i < versionInfos.size(); i++) {
                UcMOlUpgrade.version_info_t info = versionInfos.get(i);
                if (info.getSn().equals(sn)) {
                    return !curVer.equals(info.getNewestFwVer());
                }
            }
        }
        return false;
    }

    /**
     * Returns the first versionInfos entry whose serial matches the node at position. It returns
     * null when versionInfos is unset, when the node status is not NODE_ONLINE_STATUS (1), or when
     * no serial matches.
     */
    private UcMOlUpgrade.version_info_t getUpgradeInfo(int position) {
        Node.MxpInfo nodeInfo = datas.get(position);
        String sn = nodeInfo.getSerialNum();
        if (versionInfos != null && nodeInfo.getStatus() == NODE_ONLINE_STATUS) {
            for (int i = 0; i < versionInfos.size(); i++) {
                UcMOlUpgrade.version_info_t info = versionInfos.get(i);
                if (info.getSn().equals(sn)) {
                    return info;
                }
            }
        }
        return null;
    }

    public interface IUpgradeClickItem {
        void onClick(UcMOlUpgrade.version_info_t info);
    }

    public void setClickItem(IUpgradeClickItem clickItem) {
        mClickItem = clickItem;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_node_type)
        ImageView mIvType;
        @BindView(R.id.tv_node_location)
        TextView mTvLocation;
        @BindView(R.id.tv_node_ver)
        TextView mTvVer;
        @BindView(R.id.tv_node_new)
        TextView mTvNew;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

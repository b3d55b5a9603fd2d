/*
 * Binds one row per mesh node. Each row shows the location, or a default name chosen by role, the
 * current firmware version, a type icon, and a new-version badge. Version info arrives separately
 * through setVersionInfos and is matched to nodes by serial number, both for the badge and for
 * what the click listener receives. Each setter refreshes the whole list.
 */
package com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.util.ArrayList;
import java.util.List;

public class FirmwareAdapter extends RecyclerViewBaseAdapter<FirmwareAdapter.ViewHolder, Node.MxpInfo> {

    /**
     * Role value that selects the gateway default name instead of the plain node default.
     */
    private final int MPP = 1;

    /**
     * A node must have this status for a click to resolve its version info.
     */
    private final int NODE_ONLINE_STATUS = 1;
    private final int NODE_OFFLINE_STATUS = 0;

    private List<UcMOlUpgrade.fw_mesh_device_info_t> devInfos;
    private List<UcMOlUpgrade.version_info_t> versionInfos;
    private IUpgradeClickItem mClickItem;

    public FirmwareAdapter(ArrayList<Node.MxpInfo> data, Context context) {
        super(data, context);
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        Node.MxpInfo info = datas.get(position);
        String defNodeName;
        // Any role other than MPP falls back to the plain default node name.
        if (info.getRole() == MPP) {
            defNodeName = mContext.getString(R.string.nova_defalut_gateway_node_name);
        } else {
            defNodeName = mContext.getString(R.string.nova_defalut_node_name);
        }
        String location = info.getLocation();
        // An empty or null location shows the default name for the role.
        holder.mTvLocation.setText(TextUtils.isEmpty(location) ? defNodeName : location);
        String curVer = info.getFwversion();
        // 当前的版本号
        holder.mTvVer.setText(mContext.getString(R.string.em_upgrade_current_version) + curVer);
        // 关联对应的类型图片
        int typeId = EMUtils.getEasyMeshResId(info.getMode(), info.getSerialNum());
        holder.mIvType.setImageResource(typeId);
        // 判断是否有新版本
        boolean isNewVer = isNewVersion(curVer, info.getSerialNum());
        holder.mTvNew.setVisibility(isNewVer ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindClick(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickItem != null)
                    mClickItem.onClick(getUpgradeInfo(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView attaches the row view
        // itself.
        View rootView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.em_item_firmware_layout, parent, false);
        return new ViewHolder(rootView);
    }

    public void upData(List<Node.MxpInfo> datas) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException.
        this.datas = (ArrayList<Node.MxpInfo>) datas;
        notifyDataSetChanged();
    }

    public void setVersionInfos(List<UcMOlUpgrade.version_info_t> versionInfos) {
        this.versionInfos = versionInfos;
        notifyDataSetChanged();
    }

    /**
     * Uses the first entry whose serial number matches. The badge shows whenever the strings
     * differ at all, so "1.0.3" against "1.0.2" is true, and so is an older newest version. No
     * list or no match gives false.
     */
    private boolean isNewVersion(String ver, String imei) {
        if (versionInfos != null) {
            for (int i = 0; i < versionInfos.size(); i++) {
                UcMOlUpgrade.version_info_t info = versionInfos.get(i);
                if (info.getSn().equals(imei)) {
                    return !ver.equals(info.getNewestFwVer());
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the list is unset, the node is not online, or no serial number matches;
     * the click listener then receives null.
     */
    private UcMOlUpgrade.version_info_t getUpgradeInfo(int position) {
        Node.MxpInfo info = datas.get(position);
        String sn = info.getSerialNum();
        if (versionInfos != null && info.getStatus() == NODE_ONLINE_STATUS) {
            for (int i = 0; i < versionInfos.size(); i++) {
                UcMOlUpgrade.version_info_t versionInfo = versionInfos.get(i);
                if (versionInfo.getSn().equals(sn))
                    return versionInfo;
            }
        }
        return null;
    }

    public void setClickItem(IUpgradeClickItem clickItem) {
        mClickItem = clickItem;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvType;
        TextView mTvLocation;
        TextView mTvVer;
        TextView mTvNew;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvType = (ImageView) itemView.findViewById(com.obrelor.old.router.R.id.iv_node_type);
            mTvLocation = (TextView) itemView.findViewById(com.obrelor.old.router.R.id.tv_node_location);
            mTvVer = (TextView) itemView.findViewById(com.obrelor.old.router.R.id.tv_node_ver);
            mTvNew = (TextView) itemView.findViewById(com.obrelor.old.router.R.id.tv_node_new);
        }
    }

    /**
     * Receives the matching version info, or null as described in getUpgradeInfo.
     */
    public interface IUpgradeClickItem {
        void onClick(UcMOlUpgrade.version_info_t info);
    }
}

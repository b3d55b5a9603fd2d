/*
 * Lists the mesh devices on a firmware update screen in a RecyclerView, one row per entry in
 * devInfos. Each row shows a location name, the current version and a new-version marker. The
 * versionInfos and nodes lists are matched to each row by serial number. That match decides the
 * marker, the location text and the object handed to the click callback. Each setter replaces its
 * state and redraws all rows. setmRecyclerItem has to be called before rows are tapped, because
 * the click handler calls the callback directly.
 */
package com.obrelor.router.app.activity.Anew.G0.Update;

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
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.util.List;

public class UpdateVersionAdapter extends RecyclerView.Adapter<UpdateVersionAdapter.VersionHolder> {
    private Context mContext;
    private List<UcMOlUpgrade.fw_mesh_device_info_t> devInfos;
    private List<UcMOlUpgrade.version_info_t> versionInfos;
    /**
     * Prefix of the fallback location label; the serial number's last four characters are appended
     * to it.
     */
    private String defaultName = "IP-COM_";
    /**
     * When true, every row shows the new-version marker without consulting versionInfos.
     */
    private boolean isOld = false;
    private MyRecyclerItem mRecyclerItem;
    private List<Node.MxpInfo> nodes;
    /**
     * When true, hides the marker on every row, overriding both isOld and the version comparison.
     */
    private boolean isUpgrade = false;

    public interface MyRecyclerItem {
        void onClick(UcMOlUpgrade.version_info_t info);
    }

    public void setmRecyclerItem(MyRecyclerItem mRecyclerItem) {
        this.mRecyclerItem = mRecyclerItem;
    }

    public UpdateVersionAdapter(Context context, List<UcMOlUpgrade.fw_mesh_device_info_t> devInfos) {
        this.mContext = context;
        this.devInfos = devInfos;
    }

    @Override
    public VersionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.ms_item_updata_version, parent, false);
        VersionHolder versionHolder = new VersionHolder(view);
        return versionHolder;
    }

    @Override
    public void onBindViewHolder(VersionHolder holder, int position) {
        UcMOlUpgrade.fw_mesh_device_info_t devInfo = devInfos.get(position);
        String pro = devInfo.getProduct();
        String sn = devInfo.getSn();
        String version = devInfo.getVersion();
        Utils.getProductType(pro, sn);
        holder.tvNovaLocation.setText(getLocation(sn));
        // The marker is decided in order: isOld forces it visible, otherwise a version mismatch
        // decides, and isUpgrade then hides it regardless.
        if (isOld) {
            holder.ivNewVersion.setVisibility(View.VISIBLE);
        } else {
            holder.ivNewVersion.setVisibility(isNewVersion(version, sn) ? View.VISIBLE : View.GONE);
        }
        if (isUpgrade) {
            holder.ivNewVersion.setVisibility(View.GONE);
        }
        // The current version is formatted into a localized string resource taken from the
        // application context.
        String s = TenApplication.getApplication().
                getString(R.string.mesh_setting_upgrade_current_version_android, version);
        holder.tvNovaVersion.setText(s);
    }

    @Override
    public int getItemCount() {
        return devInfos == null ? 0 : devInfos.size();
    }

    class VersionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dev_icon)
        ImageView ivDevIcon;
        @BindView(R.id.tv_nova_location)
        TextView tvNovaLocation;
        @BindView(R.id.tv_nova_version)
        TextView tvNovaVersion;
        @BindView(R.id.iv_new_version)
        ImageView ivNewVersion;
        public VersionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or
                    // rebound, so those taps are ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Passes the version_info_t whose serial matches this row, or null when no
                    // entry matches.
                    mRecyclerItem.onClick(getUpgradeInfo(position));
                }
            });
        }
    }

    public void upData(List<UcMOlUpgrade.fw_mesh_device_info_t> datas) {
        this.devInfos = datas;
        notifyDataSetChanged();
    }

    /**
     * Stores the flag into isOld; true makes every row show the marker.
     */
    public void setIsNew(boolean isNew) {
        this.isOld = isNew;
        notifyDataSetChanged();
    }

    public void setIsUpgrade(boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
        notifyDataSetChanged();
    }

    public void setVersionInfos(List<UcMOlUpgrade.version_info_t> mInfos) {
        this.versionInfos = mInfos;
        notifyDataSetChanged();
    }

    /**
     * Returns the location of the first node whose serial equals sn. It falls back to defaultName
     * plus the last four characters of sn when nodes is unset, no node matches, or the match has
     * an empty location. For example, an sn ending in 1234 with no match gives defaultName
     * followed by 1234. sn needs at least four characters for the substring.
     */
    private String getLocation(String sn) {
        String substring = sn.substring(sn.length() - 4, sn.length());
        String Location = "";
        String def = defaultName + substring;
        if (nodes == null) return def;
        for (int i = 0; i < nodes.size(); i++) {
            Node.MxpInfo mxpInfo = nodes.get(i);
            if (sn.equals(mxpInfo.getSerialNum())) {
                Location = mxpInfo.getLocation();
                break;
            }
        }
        Location = TextUtils.isEmpty(Location) ? def : Location;
        return Location;
    }

    /**
     * The first matching node decides: it counts as online only when its status equals 1.
     */
    private boolean isOnline(String sn) {
        // Nodes not found in the list count as online
        boolean isOnline = true;
        for (int i = 0; i < nodes.size(); i++) {
            Node.MxpInfo mxpInfo = nodes.get(i);
            if (sn.equals(mxpInfo.getSerialNum())) {
                isOnline = mxpInfo.getStatus() == 1;
                break;
            }
        }
        return isOnline;
    }

    /**
     * Finds the first versionInfos entry with the same serial. It reports a new version whenever
     * that entry's newest firmware string differs from nowVersion in any way. For example, 1.0.2
     * against 1.0.3 gives true, and so would an older newest version. With no list or no matching
     * entry it returns false.
     */
    private boolean isNewVersion(String nowVersion, String sn) {
        if (versionInfos != null) {
            for (int i = 0; i < versionInfos.size(); i++) {
                UcMOlUpgrade.version_info_t info = versionInfos.get(i);
                    String version = info.getNewestFwVer();
                    if (info.getSn().equals(sn)) {
                        return !nowVersion.equals(version);
                    }
            }
        }
        return false;
    }


    /**
     * 获取当前节点升级信息
     */
    private UcMOlUpgrade.version_info_t getUpgradeInfo(int position) {
        // The row's serial is looked up in versionInfos, and the first entry with an equal serial
        // is returned.
        String sn = devInfos.get(position).getSn();
        if (versionInfos != null) {
            for (int i = 0; i < versionInfos.size(); i++) {
                UcMOlUpgrade.version_info_t info = versionInfos.get(i);
                if (info.getSn().equals(sn)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * A null list is ignored, so the earlier nodes stay in place and no redraw happens.
     */
    public void setNodes(List<Node.MxpInfo> mNodes) {
        if (mNodes != null) {
            this.nodes = mNodes;
            notifyDataSetChanged();
        }
    }
}

/*
 * Lists the mesh devices on a firmware upgrade screen, one row per fw_mesh_device_info_t, with a
 * place name, the current version and a "new version" bubble. Each row is matched to other data by
 * serial number: node info from setNodes supplies the place name, and the version_info_t list from
 * setVersionInfos decides the bubble. That same version_info_t is what a row click hands to the
 * MyRecyclerItem callback. The flags isOld and isUpgrade override the per-row bubble, and every
 * setter rebinds the whole list.
 */
package com.obrelor.old.router.Anew.G0.Update;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

public class UpdateVersionAdapter extends RecyclerView.Adapter<UpdateVersionAdapter.VersionHolder> {

    private Context mContext;
    /**
     * Rows to show, in display order; null is shown as zero rows.
     */
    private List<UcMOlUpgrade.fw_mesh_device_info_t> devInfos;
    /**
     * Newest-version data per serial number, searched linearly by getUpgradeInfo and isNewVersion.
     */
    private List<UcMOlUpgrade.version_info_t> versionInfos;
    /**
     * Click callback; a row click calls it without a null check, so it has to be set before rows
     * can be clicked.
     */
    private MyRecyclerItem mRecyclerItem;

    private boolean isOld = false;
    private boolean isUpgrade = false;
    /**
     * Node data used to look up each device's place name; stays null until setNodes gets a
     * non-null list.
     */
    private List<Node.MxpInfo> nodes;
    /**
     * Prefix of the fallback name built from a serial number.
     */
    private String defaultName = "IP-COM_";

    public UpdateVersionAdapter(Context context, List<UcMOlUpgrade.fw_mesh_device_info_t> list) {
        mContext = context;
        devInfos = list;
    }

    public void setmRecyclerItem(MyRecyclerItem mRecyclerItem) {
        this.mRecyclerItem = mRecyclerItem;
    }

    @Override
    public VersionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ms_item_updata_version, parent, false);
        return new VersionHolder(view);
    }

    @Override
    public void onBindViewHolder(VersionHolder holder, int position) {
        UcMOlUpgrade.fw_mesh_device_info_t devInfo = devInfos.get(position);
        String product = devInfo.getProduct();
        String sn = devInfo.getSn();
        String version = devInfo.getVersion();
        Utils.getProductType(product, sn);
        holder.tvNovaLocation.setText(getLocation(sn));
        // When isOld is set every row shows the bubble; otherwise it shows only for devices whose
        // version differs from the latest reported one.
        if (isOld) {
            holder.ivNewVersion.setVisibility(View.VISIBLE);
        } else {
            holder.ivNewVersion.setVisibility(isNewVersion(version, sn) ? View.VISIBLE : View.GONE);
        }

        // Applied after the branch above so that during an upgrade the bubble is hidden whatever
        // isOld or the version check chose.
        if (isUpgrade) {//升级中不显示气泡
            holder.ivNewVersion.setVisibility(View.GONE);
        }
        // The current version is inserted into a formatted resource string taken from the main
        // context held by NetWorkUtils, not the adapter's own context.
        String strRouterVersion = NetWorkUtils.getInstence().getMain().getString(com.obrelor.resource.R.string.mesh_setting_upgrade_current_version_ios, version);
        holder.tvNovaVersion.setText(strRouterVersion);
    }

    @Override
    public int getItemCount() {
        if (devInfos == null) {
            return 0;
        }
        return devInfos.size();
    }

    public void upData(List<UcMOlUpgrade.fw_mesh_device_info_t> list) {
        this.devInfos = list;
        notifyDataSetChanged();
    }

    public void setIsNew(boolean isNew) {
        // Stores the argument into isOld and rebinds all rows.
        this.isOld = isNew;
        notifyDataSetChanged();
    }

    public void setIsUpgrade(boolean isUpgrade) {
        this.isUpgrade = isUpgrade;
        notifyDataSetChanged();
    }

    public void setVersionInfos(List<UcMOlUpgrade.version_info_t> versionInfos) {
        this.versionInfos = versionInfos;
        notifyDataSetChanged();
    }

    class VersionHolder extends RecyclerView.ViewHolder {
        TextView tvNovaLocation;
        TextView tvNovaVersion;
        TextView ivNewVersion;

        public VersionHolder(View itemView) {
            super(itemView);
            tvNovaLocation = (TextView) itemView.findViewById(R.id.tv_nova_location);
            tvNovaVersion = (TextView) itemView.findViewById(R.id.tv_nova_version);
            ivNewVersion = (TextView) itemView.findViewById(R.id.iv_new_version);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a row that has moved reports where it
                    // is now; NO_POSITION during layout changes is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Passes the version_info_t with the row's serial number, or null when none
                    // matches.
                    mRecyclerItem.onClick(getUpgradeInfo(position));
                }
            });
        }
    }

    /**
     * Title lookup order: the location of the matching node, else the serial-based fallback name.
     */
    private String getLocation(String sn) {
        // Fallback name is defaultName followed by the last four characters of the serial, so a
        // serial ending in "A1B2" gives defaultName + "A1B2".
        String location = defaultName + sn.substring(sn.length() - 4, sn.length());
        if (nodes != null) {
            for (int i = 0; i < nodes.size(); i++) {
                Node.MxpInfo mxpInfo = nodes.get(i);
                if (sn.equals(mxpInfo.getSerialNum())) {
                    // The first node with the same serial number wins.
                    location = mxpInfo.getLocation();
                    break;
                }
            }
            // A matching node whose location is empty or null falls back to the serial-based name.
            if (TextUtils.isEmpty(location)) {
                location = defaultName + sn.substring(sn.length() - 4, sn.length());
            }
        }
        return location;
    }

    private boolean isOnline(String sn) {
        boolean flag = true;
        for (int i = 0; i < nodes.size(); i++) {
            Node.MxpInfo mxpInfo = nodes.get(i);
            if (sn.equals(mxpInfo.getSerialNum())) {
                flag = mxpInfo.getStatus() == 1;
                break;
            }
        }
        return flag;
    }

    /**
     * Compares by string inequality, not by version order: current "V1.0.2" against newest
     * "V1.0.3" gives true, and so does any other differing string. A device with no entry, or
     * versionInfos being null, gives false.
     */
    private boolean isNewVersion(String version, String sn) {
        boolean isNew = false;
        if (versionInfos != null) {
            for (int i = 0; i < versionInfos.size(); i++) {
                UcMOlUpgrade.version_info_t versionInfo = versionInfos.get(i);
                if (versionInfo.getSn().equals(sn)) {
                    isNew = !version.equals(versionInfo.getNewestFwVer());
                    break;
                }
            }
        }
        return isNew;
    }

    /**
     * Looks up the version_info_t whose serial matches the row's device; the first match wins.
     */
    private UcMOlUpgrade.version_info_t getUpgradeInfo(int position) {
        UcMOlUpgrade.version_info_t upgradeInfo = null;
        String sn = devInfos.get(position).getSn();
        if (versionInfos != null) {
            for (int i = 0; i < versionInfos.size(); i++) {
                UcMOlUpgrade.version_info_t versionInfo = versionInfos.get(i);
                if (versionInfo.getSn().equals(sn)) {
                    upgradeInfo = versionInfo;
                    break;
                }
            }
        }
        return upgradeInfo;
    }

    public interface MyRecyclerItem {
        void onClick(UcMOlUpgrade.version_info_t versionInfo);
    }

    public void setNodes(List<Node.MxpInfo> nodes) {
        // A null argument is ignored, so node data can't be cleared once it has been set.
        if (nodes != null) {
            this.nodes = nodes;
            notifyDataSetChanged();
        }
    }
}

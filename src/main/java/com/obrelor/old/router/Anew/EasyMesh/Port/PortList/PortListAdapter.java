/*
 * Shows port-forwarding rules as RecyclerView rows. Each row is inflated from a layout and gets
 * its views through the ButterKnife-bound ViewHolder. bindView then fills in a device icon or
 * product name derived from the rule's MAC address, the alias, the IP, an "internal > external"
 * port mapping and a protocol label. upMarks stores a device remark list and rebinds every row.
 * setSelectNum only records two counts.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port.PortList;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.List;

public class PortListAdapter extends RecyclerViewBaseAdapter<PortListAdapter.ViewHolder, Advance.PortFwdCfg> {
    /**
     * These protocol codes are matched against getProtocol() in convertPortRule to choose the
     * label string.
     */
    private static final int TCPUDP = 0x00;
    private static final int TCP = 0x01;
    private static final int UDP = 0x02;
    /**
     * Keys are adapter positions, and a position with no entry reads as false.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private List<Advance.PortFwdCfg> selectDev = new ArrayList<>();
    private List<Onhosts.DevicMarks> marksList;
    private int devNum = 0;
    private int maxNum = 0;

    public PortListAdapter(ArrayList<Advance.PortFwdCfg> pDatas, Context pContext) {
        super(pDatas, pContext);
    }

    @Override
    public void bindView(ViewHolder pHolder, int pPosition) {
        Advance.PortFwdCfg bean = datas.get(pPosition);
        String ethaddr = bean.getEthaddr();
        String five = Utils.getDevTypeNmae(ethaddr);
        int deviceIcon = Utils.getDeviceLogNoShadowId(ethaddr, "");
        // A zero icon id means there is no specific icon for this MAC, so the generic logo is used
        // and the formatted type name is shown. A known icon hides the product text instead.
        if (deviceIcon==0){
            pHolder.mTvProduct.setVisibility(View.VISIBLE);
            pHolder.mTvProduct.setText(Utils.getFiveFormatName(five));
            pHolder.mIvDevIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
        }else {
            pHolder.mTvProduct.setVisibility(View.GONE);
            pHolder.mIvDevIcon.setImageResource(deviceIcon);
        }
        pHolder.mTvDevAlias.setText(EMUtils.getDeviceAlias(bean.getEthaddr(), bean.getName()));
        pHolder.mTvDevIp.setText(bean.getIpadr());
        String extPort;
        // A range is shown only when the end is above the start. For example, start 80 with end 80
        // or end 0 gives "80", while start 80 with end 90 gives "80-90".
        if (bean.getExtPortEnd() <= bean.getExtPort()) {
            extPort = bean.getExtPort() + "";
        } else {
            extPort = bean.getExtPort() + "-" + bean.getExtPortEnd();
        }
        String intPort;
        if (bean.getInPort() >= bean.getInPortEnd()) {
            intPort = bean.getInPort() + "";
        } else {
            intPort = bean.getInPort() + "-" + bean.getInPortEnd();
        }
        // The internal port comes first, for example "8080 > 80-90".
        pHolder.mTvDevPort.setText(String.format("%s > %s", intPort, extPort));
        pHolder.mTvDevPortocal.setText(convertPortRule(bean));
    }

    /**
     * A protocol code other than 0, 1 or 2 leaves rule as "", so the label is blank.
     */
    private String convertPortRule(Advance.PortFwdCfg info) {
        String rule = "";
        switch (info.getProtocol()) {
            case TCPUDP:
                rule = mContext.getResources().getString(R.string.mesh_port_tcpudp);
                break;
            case TCP:
                rule = mContext.getResources().getString(R.string.mesh_port_tcp);
                break;
            case UDP:
                rule = mContext.getResources().getString(R.string.mesh_port_udp);
                break;
        }
        return rule;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.em_item_device_port_layout, pParent, false);
        return new ViewHolder(root);
    }

    public void upMarks(List<Onhosts.DevicMarks> pDevicMarks) {
        // The caller's list is stored as given, and notifyDataSetChanged rebinds every visible
        // row.
        marksList = pDevicMarks;
        notifyDataSetChanged();
    }

    /**
     * Returns the remark of the first entry whose MAC equals pMac. It returns "" when no list is
     * set or nothing matches. pMac must be non-null because equals is called on it.
     */
    private String getMarks(String pMac) {
        if (marksList != null) {
            for (Onhosts.DevicMarks marks : marksList) {
                if (pMac.equals(marks.getEthaddr())) {
                    return marks.getRemark();
                }
            }
        }
        return "";
    }

    private boolean isItemChecked(int pPosition) {
        return mSelectedPositions.get(pPosition);
    }

    /**
     * Counts the positions from 0 to size-1 that are marked true in mSelectedPositions, checking
     * each position in turn.
     */
    private int getSelectNum() {
        int selectNum = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (isItemChecked(i)) {
                selectNum += 1;
            }
        }
        return selectNum;
    }

    /**
     * Only stores the two values and does not refresh the list.
     */
    public void setSelectNum(int pSelectNum, int pMaxNum) {
        devNum = pSelectNum;
        maxNum = pMaxNum;
    }

    /**
     * The fields are package-private so the generated binding class can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dev_icon)
        ImageView mIvDevIcon;
        @BindView(R.id.tv_dev_product)
        TextView mTvProduct;
        @BindView(R.id.tv_dev_alias)
        TextView mTvDevAlias;
        @BindView(R.id.tv_dev_ip)
        TextView mTvDevIp;
        @BindView(R.id.tv_dev_port)
        TextView mTvDevPort;
        @BindView(R.id.tv_dev_portocal)
        TextView mTvDevPortocal;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder, when the row is created in onCreateViewHolder. It
            // fills the fields before bindView uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}

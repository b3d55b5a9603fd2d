/*
 * Binds a RecyclerView list of mesh nodes. Each row shows an icon chosen by model and link state,
 * the node location or a default name, its parent name, and online and total attached device
 * counts with the online count coloured. updata supplies the node list and the per-serial device
 * counts together and redraws every row. Taps go to the RecyclerItemClick set through
 * setItemClick, which is invoked without a null check and so must be set before rows can be
 * tapped.
 */
package com.obrelor.old.router.Anew.EasyMesh.MoreNode;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.old.router.R;
import com.obrelor.old.router.view.TopologicalNewView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

public class MoreNodeAdapter extends RecyclerView.Adapter<MoreNodeAdapter.MoreNovaListHolder> {

    private Context mContext;
    private List<TopologicalNewView.NodeMoreInfo> datas;
    /**
     * Device counts per serial number; may be null, in which case every row shows zero devices.
     */
    private List<MeshNodeNumBean> meshNodeBeanList;
    private RecyclerItemClick mItemClick;
    /**
     * Recomputed on every bind from the node being bound.
     */
    private String mDefaultName;
    private final int MPP = 1;

    public MoreNodeAdapter(Context context) {
        mContext = context;
    }

    public void setItemClick(MoreNodeAdapter.RecyclerItemClick itemClick) {
        mItemClick = itemClick;
    }

    @NonNull
    @Override
    public MoreNovaListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.em_more_item, parent, false);
        return new MoreNovaListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreNodeAdapter.MoreNovaListHolder holder, int position) {
        Node.MxpInfo nodeInfo = datas.get(position).nodeInfo;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, so it is still correct if the row
                // moved after binding.
                mItemClick.onClick(view, holder.getAdapterPosition());
            }
        });
        String model = nodeInfo.getMode();
        String sn = nodeInfo.getSerialNum();
        String location = nodeInfo.getLocation();
        // Role 1 gets the gateway default name; any other role gets the ordinary node default
        // name.
        mDefaultName = nodeInfo.getRole() == 1 ?
                mContext.getString(com.obrelor.resource.R.string.nova_defalut_gateway_node_name) :
                mContext.getString(com.obrelor.resource.R.string.nova_defalut_node_name);
        String targetModel = EMUtils.getEasyMeshRes(model, sn);
        // A wired uplink shows the "_good" icon whatever the status, but only when the wired field
        // is present and true.
        if (nodeInfo.getAssocUp().hasWiredEn() && nodeInfo.getAssocUp().getWiredEn())
            holder.ivNodeType.setImageResource(getResId(targetModel, "_good"));
        else {
            // Status 0 is shown as offline; any other status falls through to the wireless signal
            // icon.
            if (nodeInfo.getStatus() == 0)
                holder.ivNodeType.setImageResource(getResId(targetModel, "_offline"));
            else {
                setSignalLevel(holder.ivNodeType,
                    nodeInfo.getAssocUp().getWl5GRssi(),
                    nodeInfo.getAssocUp().getWl2GRssi(),
                        targetModel
                );
            }
        }
        //设置位置信息
        holder.tvNodeLocation.setText(TextUtils.isEmpty(location) ? mDefaultName : location);
        //父节点名称
        holder.tvNodeParent.setText(String.format("%s: %s", mContext.getString(com.obrelor.resource.R.string.em_home_parent_node),
                datas.get(position).parentName));

        //设置下挂设备数
        int[] nums = getConnectNodeDevNum(sn);
        // The localized template receives the online count first, then the total.
        String originalText = Utils.getStringWithArabicNumbers(mContext,
                com.obrelor.resource.R.string.em_home_node_list_dev, new Object[]{nums[0], nums[1]});
        String targetText = String.valueOf(nums[0]);
        // Only the first occurrence of the online count's digits is coloured; if those digits are
        // not found in the text, the text is shown uncoloured.
        int targetIndex = originalText.indexOf(targetText);
        if (targetIndex == -1) {
            holder.tvNodeAllDev.setText(originalText);
        } else {
            SpannableString spannableString = new SpannableString(originalText);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.em_color)),
                    targetIndex,
                    targetIndex + targetText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tvNodeAllDev.setText(spannableString);
        }
    }

    /**
     * 获取下挂设备数目
     * @param sn
     * @return [0]下挂在线设备数目
     *         [1]下挂所有设备数目
     */
    private int[] getConnectNodeDevNum(String sn) {
        // Stays {0, 0} when the list is null or no entry matches the serial; the first matching
        // entry wins.
        int[] devNum = new int[2];
        devNum[0] = 0;
        devNum[1] = 0;
        if (meshNodeBeanList == null) return devNum;
        for (int i = 0; i < meshNodeBeanList.size(); i++) {
            if (sn.equals(meshNodeBeanList.get(i).getSn())) {
                devNum[0] = meshNodeBeanList.get(i).getOnlineNum();
                devNum[1] = meshNodeBeanList.get(i).getAllNum();
                return devNum;
            }
        }
        return devNum;
    }

    /**
     * 设置节点信号强度相关信息
     */
    private void setSignalLevel(ImageView imageView, int rssi5g, int rssi2g, String targetModel) {
        String level;
        // A negative 5G RSSI decides the level; otherwise the 2G RSSI is tried, and if neither is
        // negative the level is "_trouble". Levels are "_good" for -65 and above, "_normal" from
        // -66 to -75, "_trouble" below -75; e.g. 5G 0 and 2G -70 gives "_normal".
        if (rssi5g < 0) {
            if (rssi5g < -65) {
                if (rssi5g < -75) level = "_trouble";
                else level = "_normal";
            } else level = "_good";
        }else {
            if (rssi2g < 0) {
                if (rssi2g < -65) {
                    if (rssi2g < -75) level = "_trouble";
                    else level = "_normal";
                } else level = "_good";
            }else level = "_trouble";
        }
        imageView.setImageResource(getResId(targetModel, level));
    }

    private int getResId(String targetModel, String level) {
        // Looks up a mipmap named "em_ic_" + model + level, e.g. model "x" with "_good" gives
        // em_ic_x_good.
        int resId =  mContext.getResources().getIdentifier(
            "em_ic_" + targetModel + level, "mipmap", mContext.getPackageName());
        // getIdentifier returns 0 when no such resource exists, so that model and level
        // combination falls back to the generic offline icon.
        if (resId == 0)
            resId = mContext.getResources().getIdentifier(
                    "em_ic_other_offline", "mipmap", mContext.getPackageName());
        return resId;
    }

    @Override
    public int getItemCount() {
        // No rows until updata has supplied a list.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class MoreNovaListHolder extends RecyclerView.ViewHolder{
        ImageView ivNodeType;
        TextView tvNodeLocation;
        TextView tvNodeParent;
        TextView tvNodeAllDev;
        public MoreNovaListHolder(@NonNull View itemView) {
            super(itemView);
            ivNodeType = itemView.findViewById(R.id.iv_node_type);
            tvNodeLocation = itemView.findViewById(R.id.tv_node_location);
            tvNodeParent = itemView.findViewById(R.id.tv_node_parent);
            tvNodeAllDev = itemView.findViewById(R.id.tv_node_all_dev);
        }
    }

    public void updata(List<TopologicalNewView.NodeMoreInfo> datas, List<MeshNodeNumBean> meshNodeBeanList) {
        // Both lists are kept by reference, not copied, and every row is rebound after the swap.
        this.datas = datas;
        this.meshNodeBeanList = meshNodeBeanList;
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface RecyclerItemClick{
        void onClick(View view, int position);
    }
}

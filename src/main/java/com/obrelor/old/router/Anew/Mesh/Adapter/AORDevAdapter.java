/*
 * Lists devices in a RecyclerView with a checkbox per row and tracks which rows the user has
 * selected. Each row shows a type icon and a name taken from a remark, the stored device name or a
 * fallback string. Its background is chosen from the latest host list. Rows are toggled by
 * position through setItemChecked, and getSelectedItem and getSelecteNum read the same position
 * map against the current device list. upMarks and updateDataSet redraw every row, while
 * setNewHosts only stores its list.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.List;

public class AORDevAdapter extends RecyclerView.Adapter<AORDevAdapter.AORHolder> {
    private Context context;
    private List<Family.DeviceInfo> devs;
    /**
     * Keyed by adapter position, not by device; a missing key reads as false, so every row starts
     * unchecked.
     */
    private  SparseBooleanArray mSelectedPositions= new SparseBooleanArray();
    private RecyclerItemSelecte onSelecteListener;
    private RecyclerItemClick itemClick;
    private List<Onhosts.DevicMarks> marksList;
    private List<Onhosts.hostInfo> newHosts;//当前最新的列表数据

    public AORDevAdapter(Context context, List<Family.DeviceInfo> devs) {
        this.context = context;
        this.devs = devs;
    }



    public void setOnSelecteListener(RecyclerItemSelecte onSelecteListener) {
        this.onSelecteListener = onSelecteListener;
    }

    public void setItemClick(RecyclerItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private void setItemChecked(int position, boolean isChecked) {
         mSelectedPositions.put(position, isChecked);
    }

    /**
     * Flips the stored state for this position and redraws only that row, so its checkbox is
     * rebound from the map.
     */
    public void setItemChecked(int position) {
        if (isItemChecked(position)) {
            mSelectedPositions.put(position, false);
        }else {
            mSelectedPositions.put(position, true);
        }
        notifyItemChanged(position);
    }
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }
    /**
     * Walks indices 0 to devs.size()-1 in list order, so the result follows the device list order,
     * not the order of selection.
     */
    public List<Family.DeviceInfo> getSelectedItem(){
       List<Family.DeviceInfo> list = new ArrayList<>();
        for(int i=0;i <devs.size();i++){
            if(isItemChecked(i)){
                list.add(devs.get(i));
            }
        }
        return list;
    }

    public void upMarks(List<Onhosts.DevicMarks> marksList) {
        this.marksList = marksList;
        notifyDataSetChanged();
    }

    /**
     * Linear scan for an exact, case-sensitive MAC match that returns the first remark found. It
     * returns an empty string when no list is set or nothing matches, which onBindViewHolder
     * treats as no remark.
     */
    private String getMarks(String macAddress) {
        if (marksList != null) {
            for (Onhosts.DevicMarks info : marksList) {
                if (macAddress.equals(info.getEthaddr())) {
                    return info.getRemark();
                }
            }
        }
        return "";
    }



    public class AORHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.select_dev_item_check)
        CheckBox mItemCheck;
        @BindView(R.id.select_dev_item_icon)
        ImageView mItemIcon;
        @BindView(R.id.select_dev_item_name)
        TextView mItemName;
        @BindView(R.id.dev_other_name)
        TextView mOtherName;

        public AORHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    @NonNull
    @Override
    public AORHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ms_select_dev_item,parent,false);
        return new AORHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AORHolder holder, final int position) {
        final Family.DeviceInfo info = devs.get(position);
        String mac = info.getEthaddr();
        String devMarks = getMarks(mac);
        String devname = Utils.getDevTypeNmae(mac);
        int rResIndex = Utils.getDeviceLogId(mac);
        // A log id of 0 means no specific icon: the generic logo is shown with a formatted type
        // name beside it. Any other value is used directly as the image resource.
        if(rResIndex == 0){
            holder.mOtherName.setVisibility(View.VISIBLE);
            holder.mOtherName.setText(Utils.getFiveFormatName(devname));
            holder.mItemIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
        }else{
            holder.mOtherName.setVisibility(View.GONE);
            holder.mItemIcon.setImageResource(rResIndex);
        }
        String devName2 = info.getName();
        // The remark wins if it is non-empty, then a non-empty device name, then the
        // unknown-product string. For example, no remark and a name of "" gives the fallback
        // string.
        holder.mItemName.setText(devMarks.equals("") ? (devName2.equals("") ? context.getString(R.string.router_devlist_unknown_product) : devName2) : devMarks);
        holder.itemView.setBackgroundResource(isOnline(info.getEthaddr()) ? R.drawable.bg_item_commom : R.drawable.bg_offline_item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so it reflects moves made after
                // binding. The selected count is taken after the click callback returns, so a
                // toggle made inside it is already counted. Both listeners must be set before a
                // row is clicked.
                itemClick.onRecyclerItemClickListener(holder.getAdapterPosition());
                onSelecteListener.selecteListener(getSelecteNum());
            }
        });

        // Sets the checkbox in both directions because holders are reused and could still show
        // another row's state.
        if (isItemChecked(position)){
            holder.mItemCheck.setChecked(true);
        }else{
            holder.mItemCheck.setChecked(false);
        }
    }
    public void updateDataSet(List<Family.DeviceInfo> data){
        this.devs=data;
        notifyDataSetChanged();
    }

    /**
     * Stored without a redraw, so the new online states appear on the next bind.
     */
    public void setNewHosts(List<Onhosts.hostInfo> newHosts) {
        this.newHosts = newHosts;
    }
    /**
     * A MAC missing from the host list, or a null or empty list, counts as online and gets the
     * normal background.
     */
    private boolean isOnline(String etheraddr){
        if (newHosts != null&&newHosts.size() > 0) {
            for (int j = 0; j < newHosts.size(); j++) {
                if (newHosts.get(j).getEthaddr().equals(etheraddr)) {
                    return newHosts.get(j).getOnline();
                }
            }
        }
        return true;
    }

    public int  getSelecteNum(){
        int index =0;
        for(int i=0;i <devs.size();i++){
            if(isItemChecked(i)){
                index++;
            }
        }
        return index;
    }

    @Override
    public int getItemCount() {
        // A null device list gives zero rows.
        return devs == null ? 0:devs.size();
    }

    public interface RecyclerItemClick{
        void onRecyclerItemClickListener(int position);
    }
    public interface RecyclerItemSelecte{
        void selecteListener(int selecte);
    }
}

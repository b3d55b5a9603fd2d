/*
 * Shows network hosts as rows with a logo, a display name, an online or offline background and a
 * check box, and tracks which rows are checked. The checked set is toggled by setItemChecked and
 * read by getSelectedItem and by the count handed to the selection listener after each row click.
 * updateDataSet has to read the old list before replacing it so the checks can follow their hosts.
 * Remarks from upMarks take priority over host names wherever a MAC has a non-empty remark.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.List;

/**
 * Row list of hosts with a check box each. Selection is kept by adapter position; updateDataSet
 * moves it to the new positions of the same hosts, matched by MAC.
 */
public class SelecteDevAdapter extends RecyclerView.Adapter<SelecteDevAdapter.SelecteDevHolder>{
    private List<Onhosts.hostInfo> hosts;
    private Context context;
    /**
     * Positions with no entry read as false through get(position), so only rows that were toggled
     * at least once have entries.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private RecyclerItemSelecte onSelecteListener;
    private RecyclerItemClick itemClick;
    /**
     * Overwritten on every bind, so it only ever holds the remark of the row bound last.
     */
    private String remarks = "";

    public SelecteDevAdapter(Context context, List<Onhosts.hostInfo> hosts) {
        this.context = context;
        this.hosts = hosts;
    }

    public void setOnSelecteListener(RecyclerItemSelecte onSelecteListener) {
        this.onSelecteListener = onSelecteListener;
    }

    public interface RecyclerItemSelecte{
        void selecteListener(int num);
    }

    public void setItemClick(RecyclerItemClick itemClick) {
        this.itemClick = itemClick;
    }
    public interface RecyclerItemClick{
        void onRecyclerItemClickListener(int position);
    }

    @Override
    public SelecteDevHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ms_select_dev_item, parent, false);
        return new SelecteDevHolder(view);
    }

    @Override
    public void onBindViewHolder(SelecteDevHolder holder, int position) {
        Onhosts.hostInfo hostInfo = hosts.get(position);
        String mac = hostInfo.getEthaddr();
        String devTypeNmae = Utils.getDevTypeNmae(mac);
        int drawable = Utils.getDeviceLogId(mac);
        // A zero resource id means no logo is known for this MAC, so the row falls back to the
        // generic logo plus a short type-name label.
        if (drawable == 0) {
            holder.mOtherName.setVisibility(View.VISIBLE);
            holder.mOtherName.setText(Utils.getFiveFormatName(devTypeNmae));
            holder.mItemIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
        } else {
            holder.mOtherName.setVisibility(View.GONE);
            holder.mItemIcon.setImageResource(drawable);
        }
        remarks = getMarks(mac);
        String name = hostInfo.getName();
        // Name priority is remark, then host name, then the localized unknown-product text; e.g.
        // remark "TV" shows "TV" whatever the name is, while an empty remark and an empty name
        // show the unknown text.
        holder.mItemName.setText(remarks.equals("") ? name.equals("") ? context.getString(R.string.router_devlist_unknown_product) : name : remarks);

        boolean online = hostInfo.getOnline();
        holder.itemView.setBackgroundResource(online ? R.drawable.bg_item_commom : R.drawable.bg_offline_item);
        // The position is read at click time rather than captured at bind, so it stays correct
        // after rows move. Both listeners must be set before any row is clicked, as neither is
        // null-checked. The count is taken after the item-click callback, so it reflects whatever
        // that callback changed.
        holder.itemView.setOnClickListener(v -> {
            itemClick.onRecyclerItemClickListener(holder.getAdapterPosition());
            onSelecteListener.selecteListener(getSelecteNum());
        });

        // The box is set both ways because recycled holders keep the previous row's check state.
        if (isItemChecked(position)) {
            holder.mItemCheck.setChecked(true);
        } else {
            holder.mItemCheck.setChecked(false);
        }
    }

    /**
     * Example: old hosts [A, B, C] with A and C checked, new list [B, C] gives only position 1
     * checked. Hosts missing from the new list lose their selection, and null data clears
     * everything and shows zero rows.
     */
    public void updateDataSet(List<Onhosts.hostInfo> data) {
        List<String> selectedMacs = new ArrayList<String>();
        // getSelectedItem walks the current hosts list, so the MACs must be gathered before the
        // positions are cleared and the list is replaced.
        if (this.hosts != null) {
            for (Onhosts.hostInfo host : getSelectedItem()) {
                selectedMacs.add(host.getEthaddr());
            }
        }
        // Old positions refer to the old ordering, so all of them are dropped before the matches
        // in the new list are re-marked.
        mSelectedPositions.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (selectedMacs.contains(data.get(i).getEthaddr())) {
                    mSelectedPositions.put(i, true);
                }
            }
        }
        this.hosts = data;
        notifyDataSetChanged();
    }
    private List<Onhosts.DevicMarks> marksList;
    /**
     * Every row is redrawn because any of them may now get or lose a remark.
     */
    public void upMarks(List<Onhosts.DevicMarks> marksList) {
        this.marksList = marksList;
        notifyDataSetChanged();
    }
    /**
     * Returns the remark of the first entry whose MAC is exactly equal (case-sensitive), or ""
     * when there is no list or no match.
     */
    private String getMarks(String mac) {
        if (marksList == null) {
            return "";
        }
        for (Onhosts.DevicMarks devicMark : marksList) {
            if (mac.equals(devicMark.getEthaddr())) {
                return devicMark.getRemark();
            }
        }
        return "";
    }
    /**
     * Needs a non-null hosts list, and returns the checked hosts in list order.
     */
    public List<Onhosts.hostInfo> getSelectedItem() {
        List<Onhosts.hostInfo> items = new ArrayList<Onhosts.hostInfo>();
        for (int i = 0; i < this.hosts.size(); i++) {
            if (isItemChecked(i)) {
                items.add(this.hosts.get(i));
            }
        }
        return items;
    }


    /**
     * Toggles the row: a checked row becomes unchecked, and an unchecked or never-touched row
     * becomes checked. Storing false behaves the same as having no entry, and only this row is
     * redrawn.
     */
    public void setItemChecked(int position) {
        if (isItemChecked(position)){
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
     * Only positions inside the current list are counted, so any entries past its end are ignored.
     */
    private int getSelecteNum() {
        int num = 0;
        for (int i = 0; i < this.hosts.size(); i++) {
            if (isItemChecked(i)) {
                num++;
            }
        }
        return num;
    }
    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return hosts==null?0:hosts.size();
    }

    class SelecteDevHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.select_dev_item_icon)
        ImageView mItemIcon;
        @BindView(R.id.select_dev_item_name)
        TextView mItemName;
        @BindView(R.id.select_dev_item_check)
        CheckBox mItemCheck;
        @BindView(R.id.item_long_line)
        View itemLongLine;

        @BindView(R.id.dev_other_name)
        TextView mOtherName;
        SelecteDevHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

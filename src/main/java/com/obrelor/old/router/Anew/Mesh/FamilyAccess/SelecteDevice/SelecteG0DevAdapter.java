/*
 * Shows G0 users in a RecyclerView with a checkbox per row and tracks which rows are selected.
 * Clicks are forwarded to two listeners: one gets the adapter position and the other gets the
 * current selection count. Callers read the chosen users back through getSelectedItem. The row
 * views are bound through the generated SelecteDevHolder binding.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.SelecteDevice;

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
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.ArrayList;
import java.util.List;

/**
 * Selections are kept by adapter position; updateDataSet moves them to the new positions of the
 * same users, matched by MAC.
 */
public class SelecteG0DevAdapter extends RecyclerView.Adapter<SelecteG0DevAdapter.SelecteDevHolder> {

    private Context context;
    private List<G0.USR_INFO> hosts;
    /**
     * Maps adapter position to checked state. Positions that are absent read as false, so rows
     * start unchecked.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    /**
     * Both listeners are called on every row click and must be set before the first click.
     */
    private RecyclerItemSelecte onSelecteListener;
    private RecyclerItemClick itemClick;

    public SelecteG0DevAdapter(Context context, List<G0.USR_INFO> hosts) {
        this.context = context;
        this.hosts = hosts;
    }

    public void setOnSelecteListener(RecyclerItemSelecte onSelecteListener) {
        this.onSelecteListener = onSelecteListener;
    }

    public void setItemClick(RecyclerItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public SelecteG0DevAdapter.SelecteDevHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ms_select_dev_item, parent, false);
        return new SelecteDevHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelecteDevHolder holder, final int position) {
        G0.USR_INFO host = hosts.get(position);
        // A logo id of 0 means no icon matched the MAC, so the generic icon is shown. mOtherName
        // then becomes INVISIBLE and keeps its space, while it is GONE otherwise.
        int logo = Utils.getDeviceLogId(host.getMac());
        if (logo == 0) {
            holder.mOtherName.setVisibility(View.INVISIBLE);
            holder.mItemIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
        } else {
            holder.mOtherName.setVisibility(View.GONE);
            holder.mItemIcon.setImageResource(logo);
        }


        // An empty device name is shown as the unknown-product string.
        holder.mItemName.setText(host.getDevName().equals("") ? context.getString(R.string.unknown_product) : host.getDevName());


        holder.itemView.setBackgroundResource((host.getAccessType() ==0) ? R.drawable.bg_offline_item : R.drawable.bg_item_commom);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.onRecyclerItemClickListener(holder.getAdapterPosition());
                onSelecteListener.selecteListener(getSelecteNum());
            }
        });

        // Both branches set the box because row views are recycled and may carry an earlier state.
        if (isItemChecked(position)) {
            holder.mItemCheck.setChecked(true);
        } else {
            holder.mItemCheck.setChecked(false);
        }
    }

    /**
     * Example: if MAC aa was checked at position 2 and sits at position 0 in the new list,
     * position 0 becomes checked. Duplicate MACs all become checked.
     */
    public void updateDataSet(List<G0.USR_INFO> hostInfos) {
        List<String> selectedMacs = new ArrayList<>();
        if (this.hosts != null) {
            for (G0.USR_INFO host : getSelectedItem()) {
                selectedMacs.add(host.getMac());
            }
        }
        mSelectedPositions.clear();
        if (hostInfos != null) {
            for (int i = 0; i < hostInfos.size(); i++) {
                if (selectedMacs.contains(hostInfos.get(i).getMac())) {
                    mSelectedPositions.put(i, true);
                }
            }
        }
        this.hosts = hostInfos;
        notifyDataSetChanged();
    }

    /**
     * Walks the current list in order, so hosts must be non-null here.
     */
    public List<G0.USR_INFO> getSelectedItem() {
        List<G0.USR_INFO> items = new ArrayList<>();
        for (int i = 0; i < hosts.size(); i++) {
            if (isItemChecked(i)) {
                items.add(hosts.get(i));
            }
        }
        return items;
    }


    private void setItemChecked(int position, boolean checked) {
        mSelectedPositions.put(position, checked);
    }

    /**
     * Toggles one row and rebinds only that row so its checkbox redraws.
     */
    public void setItemChecked(int position) {
        if (isItemChecked(position)) {
            mSelectedPositions.put(position, false);
        } else {
            mSelectedPositions.put(position, true);
        }
        notifyItemChanged(position);
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * Counts checked rows among positions 0..29 only. Checked rows at position 30 or higher are
     * not counted.
     */
    public int getSelecteNum() {
        int selected = 0;
        for (int i = 0; i < 30; i++) {
            if (isItemChecked(i)) {
                selected++;
            }
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return hosts == null ? 0 : hosts.size();
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated SelecteDevHolder binding
     * class.
     */
    public class SelecteDevHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_dev_item_icon)
        ImageView mItemIcon;
        @BindView(R.id.select_dev_item_name)
        TextView mItemName;
        @BindView(R.id.select_dev_item_check)
        CheckBox mItemCheck;
        @BindView(R.id.item_long_line)
        View itemLongLine;
        @BindView(R.id.dev_other_name)
        TextView  mOtherName;

        public SelecteDevHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gets the selection count after each row click.
     */
    public interface RecyclerItemSelecte {
        void selecteListener(int num);
    }

   /**
    * Gets the adapter position of the clicked row.
    */
   public interface RecyclerItemClick {
        void onRecyclerItemClickListener(int position);
    }
}

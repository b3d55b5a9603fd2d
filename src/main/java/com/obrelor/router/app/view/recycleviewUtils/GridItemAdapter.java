/*
 * Binds a list of grid plugins to cells, showing each one's drawable and title. It forwards taps
 * to an optional listener with the cell's position at the time of the tap.
 */
package com.obrelor.router.app.view.recycleviewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.view.MyGridView;
import com.obrelor.router.app.R;

import java.util.ArrayList;

/**
 * The cells of a tools grid: each item's icon and title; a tap goes to the item click listener
 * with the cell's position.
 */
public class GridItemAdapter extends RecyclerView.Adapter<GridItemAdapter.ItemHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Held by reference, not copied, so changes to the caller's list show only after the adapter
     * is notified.
     */
    private final ArrayList<MyGridView.MyGridPlugin> mDatas;
    private final LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public GridItemAdapter(ArrayList<MyGridView.MyGridPlugin> datas, Context context) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(mInflater.inflate(R.layout.item_router_action_unit, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        MyGridView.MyGridPlugin item = mDatas.get(position);
        // The item's id field is used directly as a drawable resource id.
        holder.logo.setImageResource(item.id);
        holder.title.setText(item.title);
        // The click handler is set again on every bind, replacing the one from the holder's
        // previous row.
        holder.itemView.setOnClickListener(v -> {
            // The listener is checked at tap time, so it can be set after cells are bound.
            if (mOnItemClickListener != null) {
                // Reads the position at tap time, so the right item is reported after inserts or
                // moves shift the row. A holder no longer in the adapter reports
                // RecyclerView.NO_POSITION.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView title;

        ItemHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.id_item_router_action_logo);
            title = (TextView) itemView.findViewById(R.id.id_item_router_action_title);
        }
    }
}

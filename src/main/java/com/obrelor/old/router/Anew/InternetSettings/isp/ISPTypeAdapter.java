/*
 * Lists strings in a RecyclerView, showing one row as selected with a checked radio image and all
 * others with a normal one. The selected position lives in idx and can change in two ways: a row
 * tap, which also notifies any item listener, or setItemChecked from the caller. Either way every
 * row is redrawn, so the old selection is cleared without being tracked.
 */
package com.obrelor.old.router.Anew.InternetSettings.isp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;

import java.util.ArrayList;

public class ISPTypeAdapter extends RecyclerViewBaseAdapter<ISPTypeAdapter.ViewHolder, String> {

    private Context mContext;
    /**
     * Position drawn as checked. It starts at 0, so the first row looks selected until changed,
     * and a value outside the list leaves no row checked.
     */
    private int idx;

    public ISPTypeAdapter(ArrayList<String> datas, Context context) {
        super(datas, context);
        mContext = context;
    }

    @Override
    public void bindView(ViewHolder viewHolder, int position) {

        viewHolder.mTvIsp.setText(datas.get(position));
        viewHolder.mIvCheck.setBackgroundResource(idx == position ? R.mipmap.mesh_radio_checked : R.mipmap.mesh_radio_normal);

    }

    @Override
    protected void bindClick(ViewHolder viewHolder, int position) {
        viewHolder.itemView.setOnClickListener(v -> {
            idx = position;
            if (itemOnClickListener != null) {
                itemOnClickListener.ItemClick(viewHolder.itemView, position);
            }
            // A full refresh is needed because the row that was checked before must redraw as
            // unchecked, and its position is not stored.
            notifyDataSetChanged();
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_isp_new_layout, parent, false);
        return new ViewHolder(itemView);
    }

    public void setItemChecked(int idx) {
        this.idx = idx;
        notifyDataSetChanged();
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_isp_name)
        TextView mTvIsp;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(true);
        }
    }
}

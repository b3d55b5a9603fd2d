/*
 * Feeds a RecyclerView with one text row per string and highlights one selected row. Each
 * constructor fills only one of the two lists, and both getName and getItemCount read whichever
 * one is set. Row taps are passed with their position to the listener given to setItemClick, and
 * setSelectedItem moves the highlight.
 */
package com.obrelor.router.app.activity.Anew.G0.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部对话框适配器
 */

public class BottomChoiceDialogAdapter extends RecyclerView.Adapter<BottomChoiceDialogAdapter.MyHolder> {
    private List<String> stringList;
    private ArrayList<String> arrayList;
    private Context context;

    private ItemClickListener itemClick;

    public void setItemClick(ItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Starts at 0, so the first row is highlighted until setSelectedItem is called.
     */
    private int selectPosition;

    public BottomChoiceDialogAdapter(Context context, List<String> datas) {
        this.context = context;
        this.stringList = datas;
    }

    public BottomChoiceDialogAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.g0_bottom_choice_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tv.setText(getName(position));
        // Sets the selected state on every bound row, so a recycled row loses a stale highlight.
        holder.tv.setSelected(position == selectPosition);
    }

    private String getName(int position) {
        if (arrayList != null) {
            return arrayList.get(position);
        } else if (stringList != null) {
            return stringList.get(position);
        }
        // With neither list set there are no rows, since getItemCount then returns 0.
        return "";
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (arrayList != null) {
            count = arrayList.size();
        }
        if (stringList != null) {
            count = stringList.size();
        }
        return count;
    }

    /**
     * 设置当前选中的item
     */
    public void setSelectedItem(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds all rows, since both the old and the new selected row need their state changed.
        notifyDataSetChanged();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv;

        public MyHolder(final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // itemClick is read when the row is tapped, so setItemClick must have been
                    // called by then.
                    itemClick.onClick(itemView, getAdapterPosition());
                }
            });
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onClick(View v, int position);
    }
}

/*
 * Lists strings for a bottom choice dialog. Rows come from whichever list the chosen constructor
 * stored, and the row at selectPosition is marked selected. Taps go to the listener set by
 * setItemClick, so it must be set before any row can be tapped. setSelectedItem moves the
 * highlight and rebinds every row.
 */
package com.obrelor.old.router.Anew.G0.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.R;

import java.util.ArrayList;
import java.util.List;

public class BottomChoiceDialogAdapter extends RecyclerView.Adapter<BottomChoiceDialogAdapter.MyHolder> {

    private Context context;
    private List<String> stringList;
    private ArrayList<String> arrayList;
    private ItemClickListener itemClick;

    public void setItemClick(ItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    public BottomChoiceDialogAdapter(Context context, List<String> stringList) {
        this.context = context;
        this.stringList = stringList;
    }

    /**
     * Java picks this overload at compile time when the argument's static type is ArrayList. Only
     * one of the two list fields is ever non-null.
     */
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
        holder.tv.setSelected(position == selectPosition);

    }

    /**
     * Reads from whichever list is set, checking arrayList first. It returns an empty string if
     * neither list is set.
     */
    private String getName(int position) {
        if (arrayList != null) {
            return arrayList.get(position);
        }
        if (stringList != null) {
            return stringList.get(position);
        }
        return "";
    }

    /**
     * Defaults to 0, so the first row shows as selected until setSelectedItem is called.
     */
    private int selectPosition;
    public void setSelectedItem(int position) {
        this.selectPosition = position;
        // A full rebind is needed so the previously selected row also loses its selected state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Stays 0 when neither list was given, so the list shows no rows.
        int count = 0;
        if (arrayList != null) {
            count = arrayList.size();
        }
        if (stringList != null) {
            count = stringList.size();
        }
        return count;
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        TextView tv;
        public MyHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes getAdapterPosition as it is. During layout changes this can be
                    // RecyclerView.NO_POSITION (-1), so the listener should check the index before
                    // using it.
                    itemClick.onClick(itemView, getAdapterPosition());
                }
            });
        }
    }

    public interface ItemClickListener {
        void onClick(View v, int position);
    }
}

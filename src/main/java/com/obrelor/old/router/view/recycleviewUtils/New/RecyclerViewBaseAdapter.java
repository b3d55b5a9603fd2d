/*
 * Generic RecyclerView adapter over an ArrayList of D; subclasses fill it in through bindView and
 * onCreateViewHolder. Each bind runs bindView first, then bindClick, which installs a whole-row
 * click listener that forwards the row view and position. The list is held by reference: getData
 * hands back that same list, and update swaps it and redraws every row.
 */
package com.obrelor.old.router.view.recycleviewUtils.New;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : recycler adapter的通用基类
 * </pre>
 */

public abstract class RecyclerViewBaseAdapter<T extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<T>{

    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;
    protected ArrayList<D> datas;
    protected LayoutInflater mLayoutInflater;
    protected ItemOnClickListener itemOnClickListener;

    public interface ItemOnClickListener{
        void ItemClick(View view, int position);
    }


    public RecyclerViewBaseAdapter(ArrayList<D> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener){
        this.itemOnClickListener = itemOnClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(T viewHolder, int i) {
        bindView(viewHolder, i);
        bindClick(viewHolder, i);
    }

    protected void bindClick(T viewHolder, int i){
        // This runs again on every bind; the listener is looked up at click time, and the click
        // hook runs only when a listener is set.
        viewHolder.itemView.setOnClickListener(v -> {
            if(itemOnClickListener != null){
                itemOnClickListener.ItemClick(viewHolder.itemView,i);
                click(viewHolder);
            }
        });
    }
    protected abstract void bindView(T viewHolder, int i);

    protected void click(T viewHolder){}

    public ArrayList<D> getData() {
        return datas;
    }

    public void update(ArrayList<D> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

}

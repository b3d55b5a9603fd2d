/*
 * Adapter for a list of offline APs. Each row shows an icon chosen by product type, a display
 * name, an offline label and the model. When an item's set flag is on, the row shows a checkbox.
 * Delete-button, checkbox and row taps are all reported through ClickListener as (view, code,
 * position), using codes 2, 0 and 1.
 */
package com.obrelor.old.router.Anew.G0.APOffline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.APList.APInfo;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

public class RecyclerViewDeleteAdapter extends RecyclerView.Adapter<RecyclerViewDeleteAdapter.MyViewHolder> {
    private List<APInfo> apList;
    /**
     * Used only to call backToNormal before a delete tap is reported.
     */
    private CustomRecyclerView recyclerView;
    private Context mContext;
    private ClickListener mClickListener;
    /**
     * The given list is kept by reference, not copied.
     */
    public RecyclerViewDeleteAdapter(Context context, CustomRecyclerView recyclerView, List<APInfo>  list, ClickListener clickListener) {
        mContext=context;
        apList=list;
        this.recyclerView = recyclerView;
        mClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Arguments arrive in this order: the clicked View, an int action code and the row position.
     */
    public interface ClickListener{
        void onClick(Object... objects);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.g0_item_remove,null,false));
    }

    /**
     * Swaps in a new list reference and redraws every row, with no diffing.
     */
    public void updata(List<APInfo> datas) {
            apList = datas;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        APInfo apinfo = apList.get(position);
        String name = Utils.getG0ProductType(apinfo.getModel());
        // An unknown type gets a fixed icon. Any other type is looked up by a mipmap name built
        // from the type, and getIdentifier returns 0 when no mipmap has that name.
        if(name.equals("unknown")){
                holder.apIcon.setImageResource(R.mipmap.tenda_unkown_offline);
            }else{
                int resId = mContext.getResources().getIdentifier("tenda_"+name,  "mipmap", mContext.getPackageName());
                holder.apIcon.setImageResource(resId);
            }
            // Falls back to the model when the name is null or empty, so an AP named "" with model
            // "X" shows "X".
            holder.apName.setText(apinfo.getName() != null&&!apinfo.getName().isEmpty()?apinfo.getName():apinfo.getModel());
        holder.apOnline.setText(R.string.common_offline);
        holder.apType.setText(apinfo.getModel());
        if(apinfo.isSet()){
                holder.cb.setVisibility(View.VISIBLE);
        }else{
            holder.cb.setVisibility(View.GONE);
        }
        // Set on every bind, because a recycled holder would otherwise keep the previous row's
        // checked state.
        holder.cb.setChecked(apinfo.isSelect());
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.backToNormal();
                mClickListener.onClick(view, 2, position);

            }
        });

        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onClick(view, 0, position);
            }
        });
        if(apinfo.isSet()){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again here because a recycled holder keeps this listener after it is
                    // rebound to an item whose set flag is off. The checkbox is flipped before
                    // code 1 is sent.
                    if(apinfo.isSet()){
                        holder.cb.setChecked(!holder.cb.isChecked());
                        mClickListener.onClick(v, 1, position);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return apList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_item)
        LinearLayout item;
        @BindView(R.id.file_icon)
        ImageView apIcon;
        @BindView(R.id.tv_ap_name)
        TextView apName;
        @BindView(R.id.tv_ap_onlie)
        TextView apOnline;
        @BindView(R.id.tv_detail_type)
        TextView apType;
        @BindView(R.id.checkbox)
        CheckBox cb;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}

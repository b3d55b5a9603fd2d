/*
 * Adapter for online APs. Each row shows an icon by product type, a display name, an online label,
 * the model and a formatted user count. When an item's set flag is on, a checkbox replaces the
 * arrow icon. Checkbox taps send code 0 and row taps send code 1 through ClickListener as (view,
 * code, position), and the caller decides what a row tap means.
 */
package com.obrelor.old.router.Anew.G0.APOnline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.APList.APInfo;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

public class APListAdapter extends RecyclerView.Adapter<APListAdapter.MyViewHolder> {
    private List<APInfo> apList;
    private Context mContext;
    private ClickListener mClickListener;
    /**
     * The list is held by reference, so the caller's later changes show after updata or another
     * notify.
     */
    public APListAdapter(Context context,  List<APInfo>  list,ClickListener clickListener) {
        mContext=context;
        apList=list;
        mClickListener=clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ClickListener{
        void onClick(Object... objects);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflated without a parent, so the layout params of the row's root element are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.g0_item_ap,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final APInfo apinfo = apList.get(position);
        String name = Utils.getG0ProductType(apinfo.getModel());
        if(name.equals("unknown")){
                // Unknown types get a fixed online icon. Other types are looked up by a generated
                // mipmap name, which yields 0 if no such resource exists.
                holder.apIcon.setImageResource(R.mipmap.tenda_unkown_online);
            }else{
                int resId = mContext.getResources().getIdentifier("tenda_"+name,  "mipmap", mContext.getPackageName());
                holder.apIcon.setImageResource(resId);
            }
            holder.apName.setText(apinfo.getName() != null&&!apinfo.getName().isEmpty()?apinfo.getName():apinfo.getModel());
        holder.apOnline.setText(R.string.mesh_manage_device_status_online);
        holder.apType.setText(apinfo.getModel());
        // The resource format string receives the item's user count as its argument.
        holder.apNum.setText(String.format(mContext.getResources().getString(R.string.g0_aplist_num),apinfo.getUserNum()));
        // Only one of checkbox and arrow is shown: set mode shows the checkbox, any other mode
        // shows the arrow.
        if(apinfo.isSet()){
                holder.cb.setVisibility(View.VISIBLE);
                holder.right.setVisibility(View.GONE);
            }else{
                holder.right.setVisibility(View.VISIBLE);
                holder.cb.setVisibility(View.GONE);
            }
            // The checked state is reset from the model on every bind, so recycled rows do not
            // carry old marks.
            holder.cb.setChecked(apinfo.isSelect());
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClickListener.onClick(view,0,position);
                }
            });
            // Attached in both modes. In set mode the checkbox is flipped on screen before code 1
            // is sent; otherwise code 1 is sent alone.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(apinfo.isSet()){
                        holder.cb.setChecked(!holder.cb.isChecked());
                    }
                    mClickListener.onClick(v,1,position);
                }
            });

    }

    @Override
    public int getItemCount() {
        return apList.size();
    }
    public void updata(List<APInfo> datas) {
            apList = datas;
        notifyDataSetChanged();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_item)
        RelativeLayout item;
        @BindView(R.id.file_icon)
        ImageView apIcon;
        @BindView(R.id.tv_ap_name)
        TextView apName;
        @BindView(R.id.tv_ap_onlie)
        TextView apOnline;
        @BindView(R.id.tv_detail_type)
        TextView apType;
        @BindView(R.id.tv_detail_num)
        TextView apNum;
        @BindView(R.id.checkbox)
        CheckBox cb;
        @BindView(R.id.arrow_icon)
        ImageView right;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

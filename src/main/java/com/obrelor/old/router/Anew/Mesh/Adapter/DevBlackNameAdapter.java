/*
 * Shows blacklisted devices from a list of MAC filter rules in a RecyclerView, one row per rule,
 * with an icon, a display name, the MAC and a remove button. upData swaps the rule list and
 * setMarks supplies user remarks keyed by MAC; each triggers a full redraw. During binding,
 * getMarks looks up the remark for the row's MAC, and the result decides which name is shown.
 * Remove taps go to the RecyclerButtonClick set through setmButtonClick, which must be set before
 * a row is tapped.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class DevBlackNameAdapter extends RecyclerView.Adapter<DevBlackNameAdapter.BlackNameHolder> {
    private Context context;
    private List<Macfilter.mf_rule> data;
    /**
     * Holds remarks per MAC. It may stay null, in which case every row falls back to the rule name
     * or the unknown text.
     */
    private List<Onhosts.DevicMarks> devicMarkses;
    /**
     * Read when a row is tapped, not at bind time, so setting it after rows exist still takes
     * effect.
     */
    private RecyclerButtonClick mButtonClick;

    public void setmButtonClick(RecyclerButtonClick mButtonClick) {
        this.mButtonClick = mButtonClick;
    }

    public DevBlackNameAdapter(Context context,List<Macfilter.mf_rule> data){
        this.context=context;
        this.data=data;
    }

    @NonNull
    @Override
    public DevBlackNameAdapter.BlackNameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate
                (R.layout.ms_dev_black_names_item, parent, false);
        return new BlackNameHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DevBlackNameAdapter.BlackNameHolder holder, int position) {
        // position is within the size of data because getItemCount reports that size.
        Macfilter.mf_rule rule = data.get(position);
        String mac = rule.getEthaddr();
        String name = rule.getName();

        int deviceLogId = Utils.getDeviceLogId(mac);
        String devTypeNmae = Utils.getDevTypeNmae(mac);

        // A logo id of zero means there is no specific device logo, so a generic icon is used and
        // the type name is shown with it. Both branches set the visibility of mOtherName because a
        // recycled row may still carry the previous row's state.
        if (deviceLogId==0){
            holder.devBlackItemIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
            holder.mOtherName.setVisibility(View.VISIBLE);
            holder.mOtherName.setText(Utils.getFiveFormatName(devTypeNmae));
        }else {
            holder.devBlackItemIcon.setImageResource
                    (deviceLogId);
            holder.mOtherName.setVisibility(View.GONE);
        }
        String marks = getMarks(mac);
        holder.devBlackItemMac.setText(mac);
        // The priority is the remark, then the rule's own name, then a localized unknown-product
        // text. For example, a MAC with the remark "Kitchen" shows "Kitchen", and one with no
        // remark and an empty rule name shows the unknown text. A remark equal to "Unknow" is
        // treated as no remark.
        holder.devBlackItemName.setText(marks.equals("Unknow")?
                TextUtils.isEmpty(name)?NetWorkUtils.getInstence().getMain().getString(R.string.router_devlist_unknown_product):name:marks);
        holder.devBlackItemRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken when tapped, so it follows moves made after binding. It is
                // RecyclerView.NO_POSITION if the row is no longer bound to the adapter.
                mButtonClick.itemBtnClick(v,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding is never asked for a row.
        return data==null?0:data.size();
    }
    public void upData(List<Macfilter.mf_rule> mRules){
        // Stores the passed list reference itself, then redraws every row.
        data=mRules;
        notifyDataSetChanged();
    }

    public void setMarks(List<Onhosts.DevicMarks> mMarks){
        this.devicMarkses=mMarks;
        notifyDataSetChanged();
    }

    /**
     * A linear scan that returns the remark of the first entry whose MAC equals the given one
     * exactly, case included. "Unknow" is the not-found marker that onBindViewHolder tests for.
     */
    private String getMarks(String mac){
        if (devicMarkses!=null){
            for (Onhosts.DevicMarks devicMarks:devicMarkses){
                if (mac.equals(devicMarks.getEthaddr())){
                    return devicMarks.getRemark();
                }
            }
        }
        return "Unknow";
    }

    public class BlackNameHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.dev_black_item_icon)
        ImageView devBlackItemIcon;
        @BindView(R.id.dev_black_item_name)
        TextView devBlackItemName;
        @BindView(R.id.dev_black_item_mac)
        TextView devBlackItemMac;
        @BindView(R.id.dev_black_item_remove)
        Button devBlackItemRemove;
        @BindView(R.id.black_list_item_long)
        View blackListItemLong;
        @BindView(R.id.black_list_item_short)
        View blackListItemShort;
        @BindView(R.id.dev_other_name)
        TextView mOtherName;

        public BlackNameHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they are null until this line runs.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 接口点击
     */
    public interface RecyclerButtonClick{
        void itemBtnClick(View v, int position);

    }
}

/*
 * Lists family access rules, one row each, showing the rule name, whether it may reach the
 * internet and a toggle image. upData replaces the rule list and redraws all rows. Two listeners
 * are set separately: RecyclerItemClick receives taps on the whole row, and ItemImgClick receives
 * taps on the toggle image together with the access state the tap asks for. Each listener is read
 * only when a tap happens, so it must be set before the matching part is tapped.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

public class FamilyAccessAdapter extends RecyclerView.Adapter<FamilyAccessAdapter.FamilyHolder> {
    private Context context;
    private List<Family.familyRule> mFamilies;
    private RecyclerItemClick recyclerItemClick;
    /**
     * Receives toggle-image taps; its allow argument is worked out in onBindViewHolder.
     */
    private ItemImgClick clickListener;


    public void setRecyclerItemClick(RecyclerItemClick recyclerItemClick) {
        this.recyclerItemClick = recyclerItemClick;
    }

    public void setClickListener(ItemImgClick clickListener) {
        this.clickListener = clickListener;
    }

    public FamilyAccessAdapter(Context context,List<Family.familyRule> mFamilies){
        this.context=context;
        this.mFamilies=mFamilies;
    }
    public void upData(List<Family.familyRule> datas){
        mFamilies=datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FamilyAccessAdapter.FamilyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate
                (R.layout.ms_family_access_item, parent, false);
        return new FamilyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FamilyAccessAdapter.FamilyHolder holder, int position) {
        Family.familyRule rule = mFamilies.get(position);
                // Captured at bind time for the image listener below. A rebind installs a new
                // listener with a fresh value.
                final boolean block = rule.getBlock();
        // A blocked rule shows the disallowed text with the play image, and an allowed rule shows
        // the allowed text with the stop image. Each branch sets both views because rows are
        // recycled.
        if (block){
            holder.mInfo.setText(R.string.mesh_setting_family_disallow_access_internet);
            holder.mImg.setImageResource(R.mipmap.ic_normal_play);
        }else {
            holder.mInfo.setText(R.string.mesh_setting_family_allow_access_internet);
            holder.mImg.setImageResource(R.mipmap.ic_normal_stop);
        }
        holder.mName.setText(rule.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and is RecyclerView.NO_POSITION if the row has
                // been detached from the adapter.
                recyclerItemClick.itemClick(v,holder.getAdapterPosition());
            }
        });
        // For example, a rule with block true sends allow true, and one with block false sends
        // allow false.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * allow true 允许false不允许  即让其他状态
                 */
                clickListener.imgClick(!block,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mFamilies==null?0:mFamilies.size();
    }

    public class FamilyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.family_acc_item_icon)
        ImageView mIcon;
        @BindView(R.id.family_acc_item_name)
        TextView mName;
        @BindView(R.id.family_acc_item_allow_info)
        TextView mInfo;
        @BindView(R.id.family_acc_item_img)
        ImageView mImg;
        /**
         * The annotated fields stay null until ButterKnife.bind runs.
         */
        public FamilyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     *点击图片接口
     */
    public interface ItemImgClick{
        /**
         * allow is the requested new state, the inverse of the rule's current block flag.
         */
        void imgClick(boolean allow,int position);
    }

    /**
     *点击接口
     */
    public interface RecyclerItemClick{
        void itemClick(View v ,int position);
    }
}

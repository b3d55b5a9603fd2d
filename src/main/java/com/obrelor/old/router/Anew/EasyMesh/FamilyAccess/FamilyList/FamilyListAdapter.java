/*
 * Adapts a list of Family.familyRule objects to rows that show each rule's name and a switch icon.
 * Row clicks and switch taps are passed by position to the two callbacks the activity registers.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;

public class FamilyListAdapter extends RecyclerViewBaseAdapter<FamilyListAdapter.FamilyHolder, Family.familyRule> {

    private IItemClick mItemClick;
    private IChangeClick mChangeClick;

    public FamilyListAdapter(Context con, ArrayList<Family.familyRule> datas) {
        super(datas, con);
    }

    @Override
    public FamilyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.em_item_family_rule_layout, parent, false);
        return new FamilyHolder(view);
    }

    @Override
    public void bindView(FamilyHolder holder, int position) {
        // A rule counts as restricted only when getRestricted() is exactly 1. Any other value
        // shows the off icon.
        Family.familyRule rule = datas.get(position);
        boolean isOpenRestrict = rule.getRestricted() == 1;
        holder.mRuleSwitch.setImageResource(isOpenRestrict ? R.mipmap.em_ic_switch_on : R.mipmap.em_ic_switch_off);
        holder.mRuleName.setText(rule.getName());
    }

    @Override
    protected void bindClick(FamilyHolder holder, int position) {
        // The state and position are captured when the row is bound. A tap therefore sends the
        // opposite of what was shown at bind time, until the row is rebound, for example by
        // notifyDataSetChanged.
        boolean isOpenRestrict = datas.get(position).getRestricted() == 1;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setItemClick and setChangeClick must be called before any row can be tapped,
                // because these listeners call the callbacks without a null check.
                mItemClick.onClick(view, position);
            }
        });
        holder.mRuleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mChangeClick.onChange(!isOpenRestrict, position);
            }
        });
    }

    public class FamilyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_family_rule_name)
        TextView mRuleName;
        @BindView(R.id.rule_switch)
        ImageView mRuleSwitch;
        public FamilyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClick(IItemClick itemClick) {
        mItemClick = itemClick;
    }

    public void setChangeClick(IChangeClick changeClick) {
        mChangeClick = changeClick;
    }

    public interface IItemClick {
        void onClick(View view, int position);
    }

    public interface IChangeClick {
        void onChange(boolean isAllow, int position);
    }

}

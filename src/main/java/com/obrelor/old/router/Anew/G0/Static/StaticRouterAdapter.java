/*
 * Renders each static routing rule as a row with its IP, mask, gateway and interface label, and
 * forwards taps on a row's edit and remove areas to one listener. The adapter keeps the caller's
 * list by reference; upData swaps in a new list and redraws every row, and a null list counts as
 * empty. Rows for rules whose autoRule is not 0 hide their menu, so they offer no edit or remove.
 */
package com.obrelor.old.router.Anew.G0.Static;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class StaticRouterAdapter extends RecyclerView.Adapter<StaticRouterAdapter.StaticHolder> {
    private List<Advance.StaticRouterRule> mRouterRules;
    private Context mContext;
    private boolean isWan2Open;
    private IRecyclerClick mClick;
    /**
     * Scratch values overwritten on each bind; they only mean something within onBindViewHolder.
     */
    private int mWan;
    private String mIP,mGateway,mask;

    /**
     * rules may be null; getItemCount then returns 0 until upData supplies a list.
     */
    public StaticRouterAdapter(List<Advance.StaticRouterRule> rules,boolean wan2Open,Context context){
        this.mRouterRules=rules;
        this.mContext=context;
        this.isWan2Open=wan2Open;
    }

    /**
     * Must be set before any row is tapped, since the holders call mClick without a null check.
     */
    public void setOnClick(IRecyclerClick onClick){
        this.mClick=onClick;
    }
    @Override
    public StaticHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.g0_static_router_item,parent,false);
        return new StaticHolder(view);
    }

    @Override
    public void onBindViewHolder(StaticHolder holder, int position) {
        Advance.StaticRouterRule rule=mRouterRules.get(position);
        int autos=rule.getAutoRule();
        // Presence is checked separately because an unset field would otherwise read as 0 and be
        // shown as WAN1.
        boolean hasWanInter=rule.hasWanInterface();
        LogUtil.i("kamisama","hasWanInter = "+hasWanInter);
        mIP=rule.getIp();
        mask=rule.getMask();
        mGateway=rule.getGateway();

        // Only manual rules (autoRule 0) get the edit and remove menu.
        holder.itemRuleMenu.setVisibility(autos==0? View.VISIBLE:View.GONE);
        // Interface label: 0 and 1 use the localised WAN1 and WAN2 strings, 2 and 3 use fixed
        // text, and any other value shows LAN. Without the field, the label is cleared.
        if (hasWanInter){
            mWan = rule.getWanInterface();
            switch (mWan){
                case 0:
                    holder.itemRuleInter.setText(mContext.getText(R.string.mr_static_router_wan1));
                    break;
                case 1:
                    holder.itemRuleInter.setText(mContext.getText(R.string.mr_static_router_wan2));
                    break;
                case 2:
                    holder.itemRuleInter.setText("WAN3");
                    break;
                case 3:
                    holder.itemRuleInter.setText("WAN4");
                    break;
                default:
                    holder.itemRuleInter.setText("LAN");
                    break;
            }
        } else {
            holder.itemRuleInter.setText("");
        }

        holder.itemRuleIp.setText(mIP);
        holder.itemRuleMask.setText(mask);
        holder.itemRuleGateway.setText(mGateway);
    }

    @Override
    public int getItemCount() {
        return mRouterRules!=null? mRouterRules.size():0;
    }

    public void upData(List<Advance.StaticRouterRule> listRule) {
        // A null list is ignored and the previous rows stay on screen.
        if (listRule!=null){
            mRouterRules=listRule;
            notifyDataSetChanged();
        }
    }

    /**
     * Positions come from getAdapterPosition and can be -1 while a layout update is pending, so
     * the receiver must check them.
     */
    interface IRecyclerClick{
        void onClickEditMenu(int pos);
        void onClickRemoveMenu(int pos);
    }


    /**
     * An inner, non-static class so its click handlers can reach the adapter's mClick.
     */
    class StaticHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_rule_ip)
        TextView itemRuleIp;
        @BindView(R.id.item_rule_mask)
        TextView itemRuleMask;
        @BindView(R.id.item_rule_gateway)
        TextView itemRuleGateway;
        @BindView(R.id.item_rule_inter)
        TextView itemRuleInter;
        @BindView(R.id.item_rule_inter_layout)
        RelativeLayout itemRuleInterLayout;
        @BindView(R.id.item_rule_edit)
        RelativeLayout itemRuleEdit;
        @BindView(R.id.item_rule_remove)
        RelativeLayout itemRuleRemove;
        @BindView(R.id.item_rule_menu)
        RelativeLayout itemRuleMenu;

        public StaticHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemRuleEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onClickEditMenu(getAdapterPosition());
                }
            });
            itemRuleRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onClickRemoveMenu(getAdapterPosition());
                }
            });
        }
    }
}

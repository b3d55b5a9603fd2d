/*
 * Shows each static IP rule as one list row. onCreateViewHolder inflates the row layout, and the
 * holder binds its views through ButterKnife. bindView then fills that row from the rule at the
 * given position in the inherited datas list. The icon and the product label depend on a lookup
 * keyed by the rule's MAC, and the alias, IP and MAC lines are set for every row.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP.IPList;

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
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.util.ArrayList;

public class IPListAdapter extends RecyclerViewBaseAdapter<IPListAdapter.ViewHolder, Advance.StaticIpCfg> {

    public IPListAdapter(ArrayList<Advance.StaticIpCfg> datas, Context context) {
        super(datas, context);
    }

    @Override
    public void bindView(ViewHolder viewHolder, int position) {
        Advance.StaticIpCfg staticIpCfg = datas.get(position);
        String mac = staticIpCfg.getMac();
        String typeNmae = Utils.getDevTypeNmae(mac);
        int backShadowId = Utils.getDeviceLogNoShadowId(mac, "");
        // A zero id means the MAC matched no specific logo, so the generic icon is shown with the
        // formatted type name. Otherwise the matched logo is shown and the product label is
        // hidden.
        if (backShadowId == 0) {
            viewHolder.mTvProduct.setVisibility(View.VISIBLE);
            viewHolder.mTvProduct.setText(Utils.getFiveFormatName(typeNmae));
            viewHolder.mIvDevIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
        }else {
            viewHolder.mTvProduct.setVisibility(View.GONE);
            viewHolder.mIvDevIcon.setImageResource(backShadowId);

        }
        viewHolder.mTvDevAlias.setText(EMUtils.getDeviceAlias(staticIpCfg.getMac(), staticIpCfg.getName()));
        viewHolder.mTvDevIp.setText(String.format("%s: %s",mContext.getString(R.string.em_common_ip_label),staticIpCfg.getIp()));
        // Both labels come from string resources and are joined as "label: value", with the MAC
        // shown in upper case.
        viewHolder.mTvDevMac.setText(String.format("%s: %s",mContext.getString(R.string.em_common_mac_label),staticIpCfg.getMac().toUpperCase()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, since RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.em_item_static_ip_layout, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_dev_product)
        TextView mTvProduct;
        @BindView(R.id.iv_dev_icon)
        ImageView mIvDevIcon;
        @BindView(R.id.tv_dev_alias)
        TextView mTvDevAlias;
        @BindView(R.id.tv_dev_ip)
        TextView mTvDevIp;
        @BindView(R.id.tv_dev_mac)
        TextView mTvDevMac;
        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor gives each holder its views as soon as it exists; the
            // returned unbinder is not kept.
            ButterKnife.bind(this,itemView);
        }
    }
}

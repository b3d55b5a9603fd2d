/*
 * Lists routers found locally. Each row shows a name, an icon chosen from the router's mesh and
 * firm data, and a manage button. The adapter is not typed to its holder, so binding checks the
 * holder's class before casting. The manage button's listener is attached once per holder at
 * creation and reports the tapped row's current position to the RecyclerItemClick set through
 * setItemClick.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.RouterData;

import java.util.List;

public class LocalRouterAdapter extends RecyclerView.Adapter {
    private List<RouterData> routers;
    private Context mContext;
    /**
     * name and resId are scratch values overwritten on every bind and carry nothing between rows.
     */
    private String name;
    private int resId;
    private RecyclerItemClick itemClick;

    public void setItemClick(RecyclerItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public LocalRouterAdapter(List<RouterData> routers, Context mContext) {
        this.routers = routers;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_router_list_unmanaged_layout, parent, false);
        return new LocalRouterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RouterData routerData = routers.get(position);
        // onCreateViewHolder only ever creates LocalRouterHolder, so this check passes. It guards
        // the cast because the adapter's type parameter is raw.
        if (holder instanceof LocalRouterHolder) {
            LocalRouterHolder localRouterHolder = (LocalRouterHolder) holder;
            name = routerData.getSsid();
            // Shows the SSID, or the firm string when the SSID is null or empty.
            localRouterHolder.itemTvName.setText(TextUtils.isEmpty(name) ? routerData.getFirm() : name);
            String firm = routerData.getFirm();
            String sn = routerData.getSn();
            /**
             * 如果是mesh 则为不受管理的Mesh（EasyMesh 另用图标）  普通路由器为普通路由器
             */
            if (!TextUtils.isEmpty(routerData.getMesh())) {
                if (EMUtils.isEasyMesh(routerData.getFirm())) {
                    resId = R.mipmap.em_ic_easy_mesh_nova;
                } else {
                    Utils.getProductType(firm, sn);
                    resId = R.mipmap.ic_unmanage_mesh;
                }
            } else {
                resId = R.mipmap.ic_icon_normal_router;
            }
            localRouterHolder.itemIvIcon.setImageResource(resId);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return routers == null ? 0 : routers.size();
    }

    /**
     * Inner, not static, so the listener can read itemClick from the adapter at tap time.
     */
    class LocalRouterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_iv_new)
        ImageView itemIvNew;
        @BindView(R.id.item_iv_icon)
        ImageView itemIvIcon;
        @BindView(R.id.item_tv_name)
        TextView itemTvName;
        @BindView(R.id.item_btn_manage)
        Button itemBtnManage;

        public LocalRouterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Attached once here rather than on every bind, because the position is read at tap
            // time instead of being captured.
            itemBtnManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onMyClick(getAdapterPosition(),v);
                }
            });
        }
    }


    /**
     * 管理按钮点击
     */
    public interface RecyclerItemClick {
        /**
         * The position comes first, then the tapped view.
         */
        void onMyClick(int position, View v);
    }
}

/*
 * Shows a RecyclerView of routers, each with its name, a brand logo, a selected-state marker and a
 * checkbox. The checkbox appears only in edit mode, and only for routers with no mesh value that
 * are remote or cloud-bound. Checkbox clicks add or remove the RouterData in sns, report the new
 * size to the SelectListener and track whether a selected cloud-bound local router is among them.
 * setEditRouter toggles edit mode and empties sns. Outside edit mode, row clicks go to
 * OnClickItemListener; a row click also toggles the checkbox whenever it is showing.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.RouterData;

import java.util.ArrayList;

public class MeshRecyclerRoutersAdapter extends RecyclerView.Adapter<MeshRecyclerRoutersAdapter.RoutersAdapterViewHolder> {
    ArrayList<RouterData> datas;
    LayoutInflater mLayoutInflater;
    Resources resources;
    String packgeName;

    public interface OnClickItemListener {
        void onClickItem(View view, int pos);
    }

    private OnClickItemListener onClickItemListener;
    private SelectListener mSelectListener;
    private boolean isEditRouter;
    /**
     * Routers ticked in edit mode. Membership relies on RouterData equality through contains and
     * remove, and onBindViewHolder restores each checkbox from this list.
     */
    private ArrayList<RouterData> sns = new ArrayList<>();
    /**
     * Set when a router that is both cloud-bound local and currently selected is ticked, and
     * cleared when such a router is unticked.
     */
    private boolean isUnbindSelectLocalCloud = false;

    public interface SelectListener {
        void setVisible(int size);
    }

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public MeshRecyclerRoutersAdapter(ArrayList<RouterData> list, Context context) {
        datas=list;
        mLayoutInflater = LayoutInflater.from(context);
        resources = context.getResources();
        packgeName = context.getPackageName();
    }

    @NonNull
    @Override
    public RoutersAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the layout params of the XML root, so the next line
        // sets width to match the parent and height to wrap content.
        final RoutersAdapterViewHolder routersAdapterViewHolder = new RoutersAdapterViewHolder(mLayoutInflater.inflate(R.layout.mesh_item_router, null));
        routersAdapterViewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return routersAdapterViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RoutersAdapterViewHolder holder, final int position) {
        final RouterData routerData =datas.get(position);

        // 获取路由器设备名称
        String ssid = routerData.getSsid().equals("") ? routerData.getFirm(): routerData.getSsid();
        // The firm name stands in when the SSID is the empty string.
        holder.ssid.setText(ssid);
        // Offline routers get the lighter 40 grey text.
        int color = routerData.isOnline() ? R.color.text_grey: R.color.text_40grey;
        holder.ssid.setTextColor(NetWorkUtils.getInstence().getMain().getResources().getColor(color));

        // 获取路由器品牌logo
        String firm = routerData.getFirm().toLowerCase();
        int rid;
        if (firm.equalsIgnoreCase("mesh") || firm.contains("nova") || !TextUtils.isEmpty(routerData.getMesh())) {
            //是Mesh，或Nova,或者是云绑定本地的，则显示Nova Logo
            rid = resources.getIdentifier("mesh_router_logo_nova", "mipmap", packgeName);
        } else {
            // A firm "Foo" looks up mipmap "mesh_router_logo_foo". getIdentifier returns 0 when no
            // such resource exists, and the next line swaps in the unknown logo.
            rid = resources.getIdentifier("mesh_router_logo_" + routerData.getFirm().toLowerCase(),
                    "mipmap", packgeName);
            rid = (rid == 0) ? R.mipmap.mesh_router_logo_unkown : rid;
        }
        holder.state.setVisibility(routerData.isSelected() ?View.VISIBLE:View.GONE);
        holder.select.setChecked(sns.contains(routerData));
        holder.logo.setImageResource(rid);
        // ImageView.setAlpha(int) takes 0 to 255, so 102 draws the logo at 40 percent opacity,
        // matching the faded text of offline routers.
        if (!routerData.isOnline()) {
            holder.logo.setAlpha(102);
        } else {
            holder.logo.setAlpha(255);
        }
        // The checkbox replaces the logo only in edit mode. Routers that have joined a mesh, and
        // purely local ones, always keep the logo and never show a checkbox.
        if (TextUtils.isEmpty(routerData.getMesh()) && (!routerData.isLocal() || routerData.isLocalIsCloudBind())) {
            // 未入网
            holder.logo.setVisibility(isEditRouter ? View.GONE : View.VISIBLE);
            holder.select.setVisibility(isEditRouter ? View.VISIBLE : View.GONE);

        } else {
            //入网了
            holder.logo.setVisibility(View.VISIBLE);
            holder.select.setVisibility(View.GONE);
        }

        //设置checkbox的事件
        holder.select.setOnClickListener(view -> {
            if (holder.select.isChecked()) {
                sns.add(routerData);
                if (routerData.isLocalIsCloudBind() && routerData.isSelected()) {
                    isUnbindSelectLocalCloud = true;
                }
            } else {
                sns.remove(routerData);
                if (routerData.isLocalIsCloudBind() && routerData.isSelected()) {
                    isUnbindSelectLocalCloud = false;
                }
            }
            if (null != mSelectListener)
                mSelectListener.setVisible(sns.size());
        });

        // Edit mode skips the item listener. A visible checkbox is toggled through performClick,
        // so the sns bookkeeping above runs just as it does for a direct tap.
        holder.itemView.setOnClickListener(view -> {
            if (null != onClickItemListener && !isEditRouter) {
                if (datas.size() >= 1)
                    onClickItemListener.onClickItem(view, position);
            }
            if (holder.select.getVisibility() == View.VISIBLE) {
                holder.select.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class RoutersAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView ssid;
        ImageView state;
        CheckBox select;
        public RoutersAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            logo =  itemView.findViewById(R.id.id_item_router_logo);
            ssid =  itemView.findViewById(R.id.id_item_router_ssid);
            state =  itemView.findViewById(R.id.id_router_selected_state);
            select =  itemView.findViewById(R.id.id_item_router_select_checkbox);
        }
    }
    public void updateDatas(ArrayList<RouterData> newDatas) {
        this.datas = newDatas;
        notifyDataSetChanged();
    }
    /**
     * Inserts newDatas into the current list starting at position, shifting later routers down.
     */
    public void updateItemDatas(ArrayList<RouterData> newDatas,int position) {
        datas.addAll(position,newDatas);
        notifyItemChanged(position);
    }
    public void updateItemDatas(ArrayList<RouterData> newDatas) {
        datas.addAll(0,newDatas);
        notifyItemChanged(0);
    }
    /**
     * Appends one router and reports it as inserted at the last index.
     */
    public void updateItemDatas(RouterData newData) {
        datas.add(datas.size() ,newData);
        notifyItemInserted(datas.size()-1);
    }

    public boolean isEditRouter() {
        return isEditRouter;
    }

    /**
     * Switching mode in either direction drops all ticks. isUnbindSelectLocalCloud is not reset,
     * and the adapter is not notified.
     */
    public void setEditRouter(boolean editRouter) {
        this.isEditRouter = editRouter;
        clearSns();
    }
    /**
     * Returns the live list rather than a copy, so callers see later ticks and clearSns.
     */
    public ArrayList<RouterData> getSns() {
        return sns;
    }

    public void clearSns() {
        sns.clear();
    }
    public boolean isUnbindSelectLocalCloud() {
        return isUnbindSelectLocalCloud;
    }
}

/*
 * Displays routers as rows, each with an SSID (or the firm name when the SSID is empty), a logo
 * chosen from the firm and online state, and a selected marker. In edit mode, eligible rows swap
 * their logo for a checkbox. Checked routers collect in sns, and its size is reported through
 * SelectListener. Outside edit mode, a row click goes to OnClickItemListener. The updateItemDatas
 * overloads insert into whichever list the adapter currently holds.
 */
package com.obrelor.old.router.view.recycleviewUtils;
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

public class RecyclerRoutersAdapter extends RecyclerView.Adapter<RecyclerRoutersAdapter.RoutersAdapterViewHolder>{

    LayoutInflater mLayoutInflater;
    ArrayList<RouterData> datas;
    Resources resources;
    String packgeName;
    private boolean isEditRouter;
    /**
     * Routers checked in edit mode. The list is kept across rebinds and returned by reference from
     * getSns, so callers see later changes.
     */
    private ArrayList<RouterData> sns = new ArrayList<>();
    private OnClickItemListener onClickItemListener;
    private SelectListener mSelectListener;
    /**
     * Set when a router that is both cloud-bound locally and currently selected gets checked, and
     * reset when that router is unchecked.
     */
    private boolean isUnbindSelectLocalCloud = false;

    public RecyclerRoutersAdapter(ArrayList<RouterData> datas, Context c) {
        this.datas = datas;
        this.mLayoutInflater = LayoutInflater.from(c);
        this.resources = c.getResources();
        this.packgeName = c.getPackageName();
    }

    public void setSelectListener(SelectListener selectListener){
        this.mSelectListener = selectListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RoutersAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_router,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        return new RoutersAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoutersAdapterViewHolder holder, int position) {
        RouterData data = datas.get(position);

        // getSsid is called with equals, so it must not be null; an empty SSID falls back to the
        // firm name.
        holder.ssid.setText(data.getSsid().equals("") ? data.getFirm() : data.getSsid());
        holder.ssid.setTextColor(NetWorkUtils.getInstence().getMain().getResources().getColor(data.isOnline() ?  R.color.white :R.color.offline_router_s_white));
        int logo_id = 0;
        // The only branch is default, so every firm goes through the same checks.
        switch (data.getFirm().toLowerCase()){
            //mesh路由
            default:
                // Mesh firms, firms containing "nova", and any router with a mesh value all share
                // the nova logo; e.g. an online mesh member uses router_logo_nova_selected.
                if(data.getFirm().toLowerCase().equalsIgnoreCase("mesh") || data.getFirm().toLowerCase().contains("nova") || !TextUtils.isEmpty(data.getMesh())) {
                    logo_id = resources.getIdentifier("router_logo_nova" + ((Boolean) data.isOnline() ? "_selected" : ""),
                            "mipmap", packgeName);
                    break;
                }
                // Other firms try router_logo_<firm>, plus _selected when online; e.g. an offline
                // firm "abc" tries router_logo_abc. A missing resource returns 0 and falls back to
                // the unknown logo in the matching state.
                logo_id = resources.getIdentifier("router_logo_" + data.getFirm().toLowerCase() + ((Boolean) data.isOnline() ? "_selected" : ""),
                        "mipmap", packgeName);
                if (logo_id == 0) {
                    if (data.isOnline()){
                        logo_id = R.mipmap.router_logo_unkown_selected;
                    }else {
                        logo_id = R.mipmap.router_logo_unkown;
                    }
                }
        }

        holder.state.setVisibility(data.isSelected() ? View.VISIBLE: View.GONE);
        // The checkbox shows whether this router is in sns on every recycled bind.
        holder.select.setChecked(sns.contains(data));

        holder.logo.setImageResource(logo_id);

        //mesh下面不显示checkbox
        if (TextUtils.isEmpty(data.getMesh()) && (!data.isLocal() || data.isLocalIsCloudBind())){
            // Reached for non-mesh routers that are remote, or local but cloud-bound; in edit mode
            // the checkbox takes the logo's place.
            holder.logo.setVisibility(isEditRouter?View.GONE:View.VISIBLE);
            holder.select.setVisibility(isEditRouter?View.VISIBLE:View.GONE);
        } else {
            holder.logo.setVisibility(View.VISIBLE);
            holder.select.setVisibility(View.GONE);
        }


        // By the time this listener runs, the click has already toggled the checkbox, so checked
        // means add and unchecked means remove, for the router bound now.
        holder.select.setOnClickListener(v -> {
            if (holder.select.isChecked()){
                sns.add(data);
                if(data.isLocalIsCloudBind() && data.isSelected()){
                    isUnbindSelectLocalCloud = true;
                }
            }else{
                sns.remove(data);
                if(data.isLocalIsCloudBind() && data.isSelected()){
                    isUnbindSelectLocalCloud = false;
                }
            }
            if (mSelectListener!=null){
                mSelectListener.setVisible(sns.size());
            }
        });

        holder.itemView.setOnClickListener(v -> {
            if (onClickItemListener!=null){
                if (!isEditRouter&&datas.size()>=1){
                    onClickItemListener.onClickItem(v,position);
                }
            }
            // In edit mode, a row tap toggles the visible checkbox through performClick. That runs
            // the select listener above, so tapping the row and tapping the box update sns the
            // same way.
            if (holder.select.getVisibility() == View.VISIBLE)
                holder.select.performClick();
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void updateDatas(ArrayList<RouterData> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void updateItemDatas(ArrayList<RouterData> data,int postion){
        // Inserts into the held list, shifting later items; e.g. adding [X,Y] at 1 to [A,B] gives
        // [A,X,Y,B].
        this.datas.addAll(postion,data);
        notifyItemChanged(postion);
    }

    public void updateItemDatas(ArrayList<RouterData> data){
        this.datas.addAll(0,data);
        notifyItemChanged(0);
    }
    public void updateItemDatas(RouterData data){
        this.datas.add(this.datas.size(),data);
        // The new item sits at size - 1 after the add; e.g. a list of 3 grows to 4 and position 3
        // is announced.
        notifyItemInserted(this.datas.size() - 1);
    }


    public boolean isEditRouter() {
        return isEditRouter;
    }

    public void setEditRouter(boolean editRouter) {
        // No notify call is made here, so rows show the new mode only once they are rebound.
        isEditRouter = editRouter;
        clearSns();
    }

    public ArrayList<RouterData> getSns() {
        return sns;
    }

    public void clearSns() {
        sns.clear();
    }

    public boolean isUnbindSelectLocalCloud() {
        return isUnbindSelectLocalCloud;
    }


    class RoutersAdapterViewHolder extends RecyclerView.ViewHolder{

        ImageView logo,state;
        TextView ssid;
        CheckBox select;

        public RoutersAdapterViewHolder(View itemView){
            super(itemView);
            logo = itemView.findViewById(R.id.id_item_router_logo);
            ssid = itemView.findViewById(R.id.id_item_router_ssid);
            state = itemView.findViewById(R.id.id_router_selected_state);
            select = itemView.findViewById(R.id.id_item_router_select_checkbox);
        }

    }

    public interface OnClickItemListener{
        void onClickItem(View v,int position);
    }
    public interface SelectListener{
        void setVisible(int count);
    }
}

/*
 * Feeds a RecyclerView with RouterData rows in two layouts: routers marked local get the unmanaged
 * layout with a manage button, and all others get the managed layout with status, remark and a
 * menu. onBindViewHolder picks each row's icon through a chain of device checks, falls back to a
 * default when no matching mipmap exists, and then chooses a display name. Taps on a managed row
 * or on an unmanaged row's button go to the RecyclerItemClick given to setItemClick; the menu icon
 * opens a popup whose entries call the IMenuCallBack given to setmCallBack. setRouters replaces
 * the list and, on API 24 and up, sorts online routers first, while addRouters puts one router at
 * the top.
 */
package com.obrelor.old.router.Anew.Mesh.MeshRouters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RouterListAdapter extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType; onCreateViewHolder treats any type other than NORMAL
     * as UNMANAGE.
     */
    private static final int NORMAL = 1000;
    private static final int UNMANAGE = 1001;
    private static final String TAG = "RouterListAdapter";
    private Context mContext;
    /**
     * The caller's own list, not a copy: setRouters keeps the list it is given and sorts it in
     * place.
     */
    private List<RouterData> routers;
    /**
     * Scratch values rewritten by every onBindViewHolder call, so after binding they hold the last
     * bound row's data; isShared is also rewritten whenever a menu opens.
     */
    private int resId = 0;
    private String product;
    private String name = "";
    private String mark = "";
    private boolean isOnline = false;
    private boolean isShared = false;
    private RecyclerItemClick itemClick;
    /**
     * Serial numbers collected by setsnList, in the order of the list it was given.
     */
    private List<String> snList;
    /**
     * Receives the row's RouterData and the tapped view, which is the whole row for managed
     * routers and the manage button for unmanaged ones.
     */
    public interface RecyclerItemClick {
        void onClick(RouterData routerEntity, View v);
    }

    /**
     * Both unbind entries of the popup call onUnbindClick; onRemarkClick comes from the rename
     * entry.
     */
    public interface IMenuCallBack{
        void onUnbindClick(RouterData data);

        void onRemarkClick(RouterData data);
    }
    /**
     * Position captured when a row's menu icon is tapped. The popup reads the RouterData at
     * that position once, when it is built, and its handlers use that RouterData.
     */
    private int mMenuPos;
    /**
     * Must be set before a menu entry is tapped, because the popup handlers call it without a null
     * check.
     */
    private IMenuCallBack mCallBack;

    public RouterListAdapter(Context context, List<RouterData> routers) {
        this.mContext = context;
        this.routers = routers;
    }

    /**
     * Must be set before any row is tapped, because both holders call it directly.
     */
    public void setItemClick(RecyclerItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setmCallBack(IMenuCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==NORMAL){
            // Inflated with the parent for its layout params but not attached, because
            // RecyclerView attaches holders itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_router_list_manage_layout,parent,false);
            return new RouterHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_router_list_unmanaged_layout,parent,false);
            return new UnmanageRouterHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Copies the row's fields into the adapter's scratch fields; the local product hides the
        // product field for the rest of the method.
        RouterData data = routers.get(position);
        name = data.getSsid();
        String product = data.getFirm();

        LogUtil.e(TAG,"routerList product = "+product);
        String sn = data.getSn();
        isOnline = data.isOnline();
        isShared = data.isShared();
        mark = data.getMark();
        if(holder instanceof RouterHolder) {
                RouterHolder viewHolder = (RouterHolder) holder;
                // Icon checks run in priority order: EasyMesh firm, then a non-empty mesh value,
                // then 4G, then G0, then a lookup by product type, and the first match wins.
                if(EMUtils.isEasyMesh(data.getFirm())){ /*EasyMesh路由器图标*/
                    String easyMeshType = EMUtils.getEasyMeshRes(data.getFirm(),"");
                    // The EasyMesh type string "router" selects the rx27 icon, and any other value
                    // selects the nova icon.
                    if (easyMeshType.equals("router")){
                        resId = R.mipmap.em_ic_easy_mesh_rx27;
                    }else {
                        resId = R.mipmap.em_ic_easy_mesh_nova;
                    }
                } else if(!TextUtils.isEmpty(data.getMesh())){
                    resId = R.mipmap.ic_mesh_cloud_nova;
                }else  if (Utils.is4GDevices(product)){
                    // Each branch below replaces this starting value; the 4G09 check wins over
                    // 4G03V4, and every remaining 4G device gets the 4g03 icon.
                    String showType = "4g03v4";
                    if (Utils.isShow4G09Icon(product)) {
                        showType = "4g09";
                    } else if (Utils.is4G03V4(product)) {
                        showType = "4g03v4";
                    } else if (Utils.isShow4G03Icon(product)) {
                        showType = "4g03";
                    } else {
                        showType = "4g03";
                    }

                    // Builds a resource name from the type, so "4g09" gives mipmap
                    // ic_icon_small_4g09, and resolves that name at run time.
                    resId = mContext.getResources().getIdentifier("ic_icon_small_" + showType.toLowerCase(), "mipmap", mContext.getPackageName());
                } else if(Utils.isG0Device(product)){
                    String productToId = Utils.getG0ProductType(product,sn);
                    // getIdentifier returns 0 when no mipmap of that name exists; a product type
                    // of abc, for example, looks up ic_cloud_node_abc, and a result of 0 falls
                    // back to the topological router icon.
                    int resid = mContext.getResources().getIdentifier("ic_cloud_node_"+productToId,"mipmap",mContext.getPackageName());
                    if (resid!=0){
                        resId = resid;
                    }else {
                        resId = R.mipmap.topological_router_online;
                    }
                } else {
                    String productToId = Utils.getProductType(product,sn);
                    // Same lookup as for G0 devices, but a result of 0 falls back to the
                    // unknown-device icon.
                    int resid = mContext.getResources().getIdentifier("ic_cloud_node_"+productToId,"mipmap",mContext.getPackageName());
                    if (resid!=0){
                        resId = resid;
                    }else {
                        resId = R.mipmap.ic_icon_small_unknow;
                    }
                }
                // Status badge: a green background with the online text, or a gray one with the
                // offline text.
                if(isOnline){
                    viewHolder.itemTvStatus.setBackgroundResource(R.drawable.ms_text_green_solid_bg);
                    viewHolder.itemTvStatus.setText(R.string.mesh_manage_device_status_online);
                }else{
                    viewHolder.itemTvStatus.setBackgroundResource(R.drawable.ms_text_gray_solid_bg);
                    viewHolder.itemTvStatus.setText(R.string.common_offline);
                }
                viewHolder.tvRemark.setText(mark);
                LogUtil.e(TAG, "----->firm:" + product
                        + "is4G:" + Utils.is4G03V4(product)
                        + " is4G05:" + Utils.is4G05V1(product)
                        + " out:"+ (Utils.is4G03V4(product) ? (Utils.is4G05V1(product) ? "4G05" : "4G03 Pro") : product)
                        + " name:" + (TextUtils.isEmpty(name) ? "null":name));
                // Shows the SSID; when it is empty, a 4G03V4 device shows "4G05" if it is also
                // 4G05V1 and "4G03 Pro" if not, and any other device shows its firm string.
                viewHolder.itemTvName.setText(TextUtils.isEmpty(name) ? (Utils.is4G03V4(product) ? (Utils.is4G05V1(product) ? "4G05" : "4G03 Pro") : product) : name);
                viewHolder.itemIvIcon.setImageResource(resId);
                // When the whole list has exactly one row, the guide is shown and the icon block
                // moves 80dp down; otherwise the margin is 40dp and the guide is hidden. Both
                // branches set the margin because recycled holders keep their previous values.
                if(getItemCount() == 1){
                    ((RouterHolder) holder).itemGuideLayout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.iconLayout.getLayoutParams();
                    params.setMargins(0,Utils.dip2px(mContext,80),0,0);
                    viewHolder.iconLayout.setLayoutParams(params);
                }else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.iconLayout.getLayoutParams();
                    params.setMargins(0,Utils.dip2px(mContext,40),0,0);
                    viewHolder.iconLayout.setLayoutParams(params);
                    ((RouterHolder) holder).itemGuideLayout.setVisibility(View.GONE);
                }
        } else if( holder instanceof UnmanageRouterHolder){
            UnmanageRouterHolder viewHolder = (UnmanageRouterHolder) holder;
            // Same icon chain as for managed rows, except that a 5G check takes the place of the
            // G0 check and any unmatched device gets the unknown icon.
            if(EMUtils.isEasyMesh(data.getFirm())){ /*EasyMesh路由器图标*/
                String easyMeshType = EMUtils.getEasyMeshRes(data.getFirm(),"");
                if (easyMeshType.equals("router")){
                    resId = R.mipmap.em_ic_easy_mesh_rx27;
                }else {
                    resId = R.mipmap.em_ic_easy_mesh_nova;
                }
            } else if(!TextUtils.isEmpty(data.getMesh())){
                resId = R.mipmap.ic_mesh_cloud_nova;
            } else if (Utils.is4GDevices(product)){
                String showType = "4g03v4";
                if (Utils.isShow4G09Icon(product)) {
                    showType = "4g09";
                } else if (Utils.is4G03V4(product)) {
                    showType = "4g03v4";
                } else if (Utils.isShow4G03Icon(product)) {
                    showType = "4g03";
                } else {
                    showType = "4g03";
                }
                resId = mContext.getResources().getIdentifier( "ic_icon_small_" + showType.toLowerCase(), "mipmap", mContext.getPackageName());
            } else if (Utils.is5GDevices(product)) {
                String productToId = Utils.getProductType(product,sn);
                int resid = mContext.getResources().getIdentifier("ic_cloud_node_"+productToId,"mipmap",mContext.getPackageName());
                if (resid!=0){
                    resId = resid;
                }else {
                    resId = R.mipmap.ic_icon_small_unknow;
                }
            } else {
                resId = R.mipmap.ic_icon_small_unknow;
            }
            // A deviceType of 2 replaces the icon chosen above with the G0 lookup, falling back to
            // the topological router icon; both branches then set the icon and name the same way,
            // using the firm string when the SSID is empty.
            if(data.deviceType==2){/*设备类型2的显示与g0一致*/
                String productToId = Utils.getG0ProductType(product,sn);
                int resid = mContext.getResources().getIdentifier("ic_cloud_node_"+productToId,"mipmap",mContext.getPackageName());
                if (resid!=0){
                    resId = resid;
                }else {
                    resId = R.mipmap.topological_router_online;
                }
                viewHolder.itemIvIcon.setImageResource(resId);
                viewHolder.itemTvName.setText(TextUtils.isEmpty(name) ? product : name);
            }else{
                viewHolder.itemIvIcon.setImageResource(resId);
                viewHolder.itemTvName.setText(TextUtils.isEmpty(name) ? product : name);
            }
            // The new badge is shown on every unmanaged row.
            viewHolder.itemIvNew.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return routers==null?0:routers.size();
    }
    /**
     * Puts online routers ahead of offline ones; two routers with the same status compare equal,
     * so status is the only sort key.
     */
    Comparator<RouterData> devListComparator = (o1, o2) -> {
        boolean o1isOnline = o1.isOnline();
        boolean o2isOnline = o2.isOnline();
        if (o1isOnline != o2isOnline ) {  //online>offline
            return o1isOnline ? -1 : 1;
        }

        return 0;
    };
    public void setRouters(List<RouterData> data){
        this.routers = data;
        // List.sort exists only from API 24, so on older devices the rows appear in the caller's
        // order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Sorts the caller's list in place, since routers now points to it.
            routers.sort(devListComparator);
        }
        notifyDataSetChanged();
    }

    public void addRouters(RouterData data){
        // A null list is created on the first add, so this works even before setRouters.
        if (routers == null) {
            routers = new ArrayList<>();
        }
        // New routers go to the top and are not sorted by status; notifyDataSetChanged rebinds
        // every row, which also updates the one-row guide state.
        routers.add(0, data);
        notifyDataSetChanged();
    }

    public void setsnList(List<RouterData> list) {
        // Reuses one list that is cleared on each call, so a null argument leaves it empty, and
        // duplicate serials are kept.
        if (snList == null) {
            snList = new ArrayList<>();
        } else {
            snList.clear();
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                snList.add(list.get(i).getSn());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Local routers use the unmanaged layout.
        return routers != null && routers.get(position).isLocal() ? UNMANAGE : NORMAL;
    }

    private void showMenuLayout(View v) {
        // Inflated without a parent, because the popup window supplies the container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mesh_popup_item_menu, null);
        PopupWindow mMenuLayout = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);//弹出菜单PopupWindow
        mMenuLayout.setOutsideTouchable(true);
        // An empty background drawable, together with outside touch, lets a tap outside the popup
        // dismiss it; focusable lets the popup take key events such as Back.
        mMenuLayout.setBackgroundDrawable(new BitmapDrawable());
        mMenuLayout.setFocusable(true);
        TextView tvMenuRename = view.findViewById(R.id.tv_menu_rename);//菜单重命名
        TextView tvMenuUnbind = view.findViewById(R.id.tv_menu_unbind);//菜单解绑
        TextView tvMenuUnbind2 = view.findViewById(R.id.tv_menu_unbind2);//菜单移除共享路由器
        LinearLayout layout_menu = view.findViewById(R.id.layout_menu);
        RouterData menuData = routers.get(mMenuPos);
        // A shared router shows only the remove-shared entry and hides layout_menu; any other
        // router shows layout_menu and hides that entry.
        isShared = menuData.isShared();
        tvMenuUnbind2.setVisibility(isShared ? View.VISIBLE : View.GONE);
        layout_menu.setVisibility(isShared ? View.GONE : View.VISIBLE);
        tvMenuRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuLayout.dismiss();
                RouterData routerData = menuData;
                // The popup is dismissed first and the callback runs after; the null check covers
                // a null element in the list.
                if (routerData != null) {
                    mCallBack.onRemarkClick(routerData);
                }
            }
        });
        tvMenuUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuLayout.dismiss();
                RouterData routerData = menuData;
                if (routerData != null) {
                    mCallBack.onUnbindClick(routerData);
                }
            }
        });
        // Removing a shared router reports the same onUnbindClick as unbinding, so the callback
        // can tell the two apart only from the data, such as its isShared flag.
        tvMenuUnbind2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuLayout.dismiss();
                RouterData routerData = menuData;
                if (routerData != null) {
                    mCallBack.onUnbindClick(routerData);
                }
            }
        });

        // Anchors the popup just below the tapped menu icon.
        mMenuLayout.showAsDropDown(v);
    }

    class RouterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_iv_icon)
        ImageView itemIvIcon;//设备图标
        @BindView(R.id.iv_item_menu)
        ImageView itemMenu;//菜单图标
        @BindView(R.id.item_tv_status)
        TextView itemTvStatus;//状态标识
        @BindView(R.id.item_tv_name)
        TextView itemTvName;//设备名称
        @BindView(R.id.tv_item_remark)
        TextView tvRemark;//备注
        @BindView(R.id.item_guide_layout)
        LinearLayout itemGuideLayout;
        @BindView(R.id.icon_layout)
        RelativeLayout iconLayout;

        public RouterHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the holder's @BindView fields from this row view; it must run before the
            // listeners below use itemMenu.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row has no settled
                    // position, such as during removal, so those taps are ignored.
                    int pos = getAdapterPosition();
                    if (pos >= 0) {
                        itemClick.onClick(routers.get(pos), v);
                    }
                }
            });

            itemMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos >= 0) {
                        // Stored before the popup is built, because the popup reads the row at
                        // this position.
                        mMenuPos = pos;
                        showMenuLayout(v);
                    }
                }
            });

        }
    }

    /**
     * Has no menu and no row click; its only action is the manage button.
     */
    class UnmanageRouterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_iv_new)
        ImageView itemIvNew;
        @BindView(R.id.item_iv_icon)
        ImageView itemIvIcon;
        @BindView(R.id.item_tv_name)
        TextView itemTvName;
        @BindView(R.id.item_btn_manage)
        Button itemBtnManage;

        public UnmanageRouterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemBtnManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same guard as on managed rows: a tap made while the row has no adapter
                    // position is dropped.
                    int pos = getAdapterPosition();
                    if (pos >= 0) {
                        itemClick.onClick(routers.get(pos), v);
                    }
                }
            });
        }
    }
}

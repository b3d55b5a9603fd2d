/*
 * Shows white- or blacklisted devices as swipeable rows. Each row is a DragLinearLayout holding a
 * device row on top of a removal menu. A tap on the top view reports an item click, and a tap on
 * the background view reports a removal; both report the holder's layout position at click time.
 * upDateDatas swaps the list and the mode without any notify call, so rows change only when they
 * are rebound.
 */
package com.obrelor.router.app.view.recycleviewUtils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.router.app.R;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.ArrayList;

public class RecycleWhiteBlackListDevicesAdapter  extends RecyclerView.Adapter<RecycleWhiteBlackListDevicesAdapter.MyViewHolder>{

    private LayoutInflater mInflater;
    private ArrayList<OlHostDev> olHostDevs;
    private OnItemClickLitener mOnItemClickLitener;
    private OnItemRemoveClickLitener mOnItemRemoveClickLitener;
    private int id;
    private boolean isBlack;

    public RecycleWhiteBlackListDevicesAdapter(Context mC,ArrayList<OlHostDev> olHostDevs,int id,boolean isBlack) {
        this.mInflater = LayoutInflater.from(mC);
        this.olHostDevs = olHostDevs;
        this.id = id;
        this.isBlack = isBlack;
        this.mRe = mInflater.getContext().getResources();
    }

    Resources mRe;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The menu layout becomes the holder's background view and the device row its top view;
        // initView receives the device row first.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remove_menu, null) ;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_black_or_white_list, null) ;
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        DragLinearLayout linearLayout = new DragLinearLayout(parent.getContext());
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setmTrackingEdges(2);
        linearLayout.initView(view1,view);


        MyViewHolder holder = new MyViewHolder(mInflater.getContext(),view ,view1 ,2,linearLayout) ;
        return holder;
    }

    public void upDateDatas(ArrayList<OlHostDev> olHostDeve,boolean isBlack){
        this.olHostDevs = olHostDeve;
        this.isBlack = isBlack;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public void setmOnItemRemoveClickLitener(OnItemRemoveClickLitener mOnItemClickLitener){
        this.mOnItemRemoveClickLitener = mOnItemClickLitener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        OlHostDev dev = olHostDevs.get(position);
        // Every bind writes OFFLINE for blacklisted devices and ONLINE for whitelisted ones onto
        // the shared device object.
        dev.state = isBlack?CmdRouterListAResult.DevInfo.OnlineState.OFFLINE : CmdRouterListAResult.DevInfo.OnlineState.ONLINE;
        holder.mac.setText(dev.getMac());
        // The alias is cut to fit 300 pixels of the hostname's paint, with a trailing ellipsis
        // when it is wider.
        CharSequence address = TextUtils.ellipsize(
                dev.getHost_alias(),
                holder.hostname.getPaint(),
                300.0F,
                TextUtils.TruncateAt.END);
        holder.hostname.setText(address);

        // Listeners are attached only if they were set before this bind; one set later reaches
        // only rows bound afterwards.
        if (mOnItemClickLitener!=null){
            holder.itemView.getTopView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows any moves made since the
                    // bind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
        }
        if (mOnItemRemoveClickLitener!=null){
            // The background menu view acts as the remove button.
            holder.itemView.getBgView().setOnClickListener((v)-> {
                int pos = holder.getLayoutPosition();
                mOnItemRemoveClickLitener.onItemRemoveClick(holder.itemView,pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return olHostDevs.size();
    }

    public interface OnItemClickLitener{
        void onItemClick(View itemView, int position);
    }

    public interface OnItemRemoveClickLitener{
        void onItemRemoveClick(View itemView, int position);
    }

    /**
     * A drag holder whose initView looks up the icon, alias, MAC and delete views in the view it
     * is given; onBindViewHolder relies on hostname and mac being found there.
     */
    class MyViewHolder extends RecyclerViewDragHolder {
        ImageView host_icon;
        TextView hostname;
        TextView mac;
        TextView delectMenu;
        public MyViewHolder(Context context, View bgView, View topView, int mTrackingEdges, DragLinearLayout item) {
            // The superclass always receives 2 as the tracking edges, whatever value
            // mTrackingEdges holds.
            super(context, bgView, topView, 2, item);
        }

        public MyViewHolder(Context context, View bgView, View topView, DragLinearLayout item) {
            super(context, bgView, topView,  item);
        }

        @Override
        public DragViewHolder getDragViewHolder() {
            return super.getDragViewHolder();
        }


        @Override
        public void initView( View v) {
            host_icon = v.findViewById(R.id.id_item_connect_devices_log);
            hostname = v.findViewById(R.id.id_item_connect_devices_alias);
            mac = v.findViewById(R.id.id_item_connect_devices_mac);
            delectMenu = v.findViewById(R.id.delete);
        }
    }
}

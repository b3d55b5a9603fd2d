/*
 * Lists mesh nodes with their WPS state. Each row shows the node's name and picture. A node that
 * reports a WPS status gets a tappable WPS label, and other nodes get a not-supported note. The
 * label text comes from the shared WPSManager: while WPS is running on a node, the row registers a
 * countdown whose callback rebinds the row, so each tick shows the remaining time until it runs
 * out and the label returns to WPS. Taps go to the ItemImgClick listener.
 */
package com.obrelor.old.router.Anew.EasyMesh.WPS;

import com.obrelor.router.network.net.NetWorkUtils;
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
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class WPSAdapter extends RecyclerView.Adapter<WPSAdapter.WPSHolder> {
    private static final String TAG = "WPSAdapter";
    private List<WPSContract.WPSInfo> mNodeWpsInfoList;
    private String defaultName;
    private Context context;
    private boolean isStart;// 是否开启过wps

    private ItemImgClick itemImgClick;
    private WPSManager wpsManager = WPSManager.getInstance();
    /**
     * Seconds shown on the first bind after WPS starts, before the manager's countdown supplies
     * its own text.
     */
    private int wps_time=120;

    public WPSAdapter(Context context) {
        this.context = context;
    }

    public void upData(List<WPSContract.WPSInfo> data) {
        mNodeWpsInfoList = data;
        notifyDataSetChanged();
    }

    public void setItemImgClick(ItemImgClick itemImgClick) {
        this.itemImgClick = itemImgClick;
    }

    @Override
    public WPSHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.em_item_wps_layout, parent, false);
        return new WPSHolder(view);
    }

    @Override
    public void onBindViewHolder(final WPSHolder holder, int position) {
        final WPSContract.WPSInfo wpsInfo = mNodeWpsInfoList.get(position);
        final UcMWifi.NodeWpsInfo nodeWpsInfo = wpsInfo.wpsNode;
        holder.mTvAlias.setText(wpsInfo.name);

        // The picture depends on both the node's model and its serial number.
        int easyMeshImg = EMUtils.getEasyMeshResId(wpsInfo.model, wpsInfo.wpsNode.getSn());
        holder.mIvNode.setImageResource(easyMeshImg);

        if (nodeWpsInfo.hasStatus()) {
            holder.mTvWpsTime.setVisibility(View.VISIBLE);
            setStatus(nodeWpsInfo, holder, position);
            holder.mTvWpsTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current adapter position at click time rather than the
                    // bound position; itemImgClick must be set before any tap.
                    itemImgClick.clickOpenWps(holder.getAdapterPosition(), nodeWpsInfo);
                }
            });
        } else {
            holder.mTvWpsTime.setVisibility(View.GONE);
            holder.mTvWps.setText(NetWorkUtils.getInstence().getMain().getString(R.string.mesh_wps_not_support));
        }
        // The not-supported note shows only for nodes without a status; nodes with a status show
        // the WPS label instead.
        holder.mTvWps.setVisibility(nodeWpsInfo.hasStatus() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Before the first upData the list is null, which counts as no rows.
        if (mNodeWpsInfoList == null) {
            return 0;
        }
        return mNodeWpsInfoList.size();
    }

    public void startWps() {
        // Rebinding every row lets setStatus pick up nodes on which WPS has just started.
        isStart = true;
        notifyDataSetChanged();
    }


    public class WPSHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_node)
        ImageView mIvNode;
        @BindView(R.id.tv_node_alias)
        TextView mTvAlias;
        @BindView(R.id.tv_wps)
        TextView mTvWps;
        @BindView(R.id.tv_wps_time)
        TextView mTvWpsTime;

        public WPSHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemImgClick {
        void clickOpenWps(int index, UcMWifi.NodeWpsInfo wpsInfo);
    }

    private void setStatus(UcMWifi.NodeWpsInfo wps,final WPSHolder holder, final int position) {
        int isOpenWps = wps.getStatus();
        // The serial number keys every countdown in WPSManager.
        final String sn = wps.getSn();
        holder.mTvWps.setVisibility(View.GONE);

        // Status 0 on a node the manager marks as working is the only case that shows a countdown;
        // any other status clears the node's countdown.
        if (isOpenWps == 0) {
            if (wpsManager.isWpsWorking(sn)){
                // 已点击wps按钮，还没超时
                if (!wpsManager.isHaveCountdown(sn)){
                    LogUtil.i(TAG,"add countdown sn="+sn);
                    // 点击过wps按钮，但还没开启倒计时
                    WPSManager.CountdownStructure countdownStructure=new WPSManager.CountdownStructure();
                    countdownStructure.sn=sn;
                    countdownStructure.position=position;
                    countdownStructure.mCallbackUI= new WPSManager.ICallbackUI() {
                        @Override
                        public void onCall() {
                            // Each tick rebinds this row, which lands in the remaining-time branch
                            // below.
                            notifyItemChanged(position);
                        }
                    };
                    wpsManager.addContDownObj(countdownStructure);
                    holder.mTvWpsTime.setText(wps_time + "s");
                    // Example: the first bind after a tap shows 120s and starts the countdown.
                    // Later binds show the manager's time text until it reaches 0, and then the
                    // entry is removed and the label reads WPS.
                    wpsManager.countdown();
                }else{
                    //WPS倒计时
                    if (wpsManager.getCountdownTimeBySn(sn)>0){
                        String time=wpsManager.getCountdownTime(sn);
                        LogUtil.i(TAG,"sn="+sn+"str="+time);
                        holder.mTvWpsTime.setText(time);
                    }else{
                        wpsManager.remove(sn);
                        holder.mTvWpsTime.setText("WPS");
                    }
                }
            } else {
                // 已无倒计时
                wpsManager.remove(sn);
                holder.mTvWpsTime.setText("WPS");
            }
        } else {
            wpsManager.remove(sn);
            holder.mTvWpsTime.setText("WPS");
        }
    }
}

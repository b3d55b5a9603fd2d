/*
 * Lists OlHostDev devices in a RecyclerView in one of two modes fixed at construction. In add mode
 * (isAdd), tapping a row toggles it in or out of the parallel macList and nameList, capped so that
 * curNum plus the selection stays below maxNum. The new count goes to ISelectListener. Otherwise
 * each row shows a remove button that passes the device's mac and name to IRemoveListener.
 * bindView draws a row and bindClick wires its listeners. selfMac marks this phone's own entry: in
 * white-list mode that row's button shows a local-device label and has no click handler.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.BlackList;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BlackListAdapter extends RecyclerViewBaseAdapter<BlackListAdapter.ViewHolder, OlHostDev> {

    private final boolean isAdd;
    private final boolean isBlack;
    /**
     * Number of entries the router list already holds; only set in add mode, otherwise 0.
     */
    private      int   curNum;
    private      int   maxNum;
    /**
     * Selected macs in tap order, null outside add mode; nameList always keeps the matching name
     * at the same index.
     */
    private      List<String> macList;
    private      List<String> nameList;
    private IRemoveListener  mListener;
    private ISelectListener  mSelectListener;
    private String           selfMac         = "";
    /**
     * Check state keyed by adapter position, read back in bindView so reused holders show the
     * right icon; a position never stored reads as false.
     */
    private final  SparseBooleanArray selectIdxList   = new SparseBooleanArray();

    @Override
    protected void bindClick(ViewHolder holder, int position) {
        if (isAdd) {
            holder.itemView.setOnClickListener(view -> {
                // A tap on an already selected mac deselects it. The index is looked up once in
                // macList and removed from both lists so they stay aligned.
                if (macList.contains(datas.get(position).getMac())) {
                    selectIdxList.put(position, false);
                    holder.mIvChecked.setImageResource(R.mipmap.em_ic_pop_unchecked);
                    int idx = macList.indexOf(datas.get(position).getMac());
                    macList.remove(idx);
                    nameList.remove(idx);
                } else {
                    // Example: curNum 8, maxNum 10 allows two picks (8+0<10, 8+1<10); a third tap
                    // gives 8+2, which is not below 10, so the row stays unchecked and the toast
                    // shows.
                    if (curNum + macList.size() < maxNum) {
                        selectIdxList.put(position, true);
                        holder.mIvChecked.setImageResource(R.mipmap.em_ic_pop_checked);
                        macList.add(datas.get(position).getMac());
                        nameList.add(datas.get(position).getHostDeviceName());
                    } else {
                        // The limit text is the black or white variant, with maxNum formatted into
                        // it.
                        CustomToast.ShowCustomToast(isBlack ? mContext.getString(R.string.em_black_dev_add_max_tips, maxNum) : mContext.getString(R.string.em_white_max_count, maxNum));
                    }
                }
                // The count is reported after every tap, including a refused one where it is
                // unchanged.
                if (mSelectListener != null) {
                    mSelectListener.onSelected(macList.size());
                }
            });
        } else {
            // Black-list rows are always removable; a white-list row whose mac equals selfMac is
            // not.
            if (isBlack || !datas.get(position).getMac().equals(selfMac)) {
                holder.mTvRemove.setOnClickListener(view -> mListener.removeMac(datas.get(position).getMac(), datas.get(position).getHostDeviceName()));
            } else {
                // The listener is cleared explicitly because a recycled holder may still carry one
                // from an earlier row.
                holder.mTvRemove.setOnClickListener(null);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // the row itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.em_item_device_black_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        OlHostDev item = datas.get(position);

        String logoKey = Utils.getDeviceLogoKey(item);
        // An id of 0 means no specific logo matched: the generic icon is shown, and the product
        // text is revealed and filled from the logo key.
        int id = Utils.getDeviceLogNoShadowId(item.getMac(), item.getDeviceFactoryName());
        holder.itemView.setBackgroundResource(R.drawable.bg_item_commom);
        holder.mIvLogo.setImageResource(id == 0 ? R.mipmap.device_logo_other_no_shadow : id);
        holder.mTvProduct.setVisibility(id == 0 ? View.VISIBLE : View.GONE);
        if (id == 0) {
            holder.mTvProduct.setText(Utils.getFiveFormatName(logoKey));
        }
        holder.mTvAlias.setText(item.getHost_alias());
        // The mac is shown upper-cased, but the selfMac comparisons below use the raw item.mac and
        // are case-sensitive.
        holder.mTvMAC.setText(item.getMac().toUpperCase());

        holder.mIvChecked.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.mTvRemove.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        LogUtil.e(TAG, "----->isBlack: " + isBlack + " mac:" + item.mac + " isLocalHost: " + item.mac.equals(selfMac));
        //黑名单是删除，白名单黑名单动态显示删除和警告
        if (!isBlack) {
            // In white-list mode this phone's own row shows the local-device label in place of the
            // remove text.
            holder.mTvRemove.setText(item.mac.equals(selfMac) ? R.string.em_white_local_device : R.string.em_black_dev_remove_btn);
        } else {
            holder.mTvRemove.setText(R.string.em_black_dev_remove_btn);
        }

        holder.mIvChecked.setImageResource(selectIdxList.get(position) ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
    }

    /**
     * curNum, maxNum and the two selection lists are only set up when isAdd is true.
     */
    public BlackListAdapter(ArrayList<OlHostDev> data, Context mContext, boolean isAdd, int curNum, int maxNum, boolean isBlack) {
        super(data, mContext);
        this.isAdd = isAdd;
        if (isAdd) {
            macList = new ArrayList<>();
            nameList = new ArrayList<>();
            this.curNum = curNum;
            this.maxNum = maxNum;
        }
        this.isBlack = isBlack;
    }

    /**
     * Returns the adapter's live list (null outside add mode), so later taps keep changing what
     * the caller holds.
     */
    public List<String> getNameList() {
        return nameList;
    }

    public List<String> getMacList() {
        return macList;
    }

    public void setRemoveListener(IRemoveListener mListener) {
        this.mListener = mListener;
    }

    public void setSelectListener(ISelectListener selectListener) {
        mSelectListener = selectListener;
    }

    /**
     * Until this is called selfMac is empty, so no row is treated as this phone.
     */
    public void setSelfMac(String selfMac) {
        this.selfMac = selfMac;
    }

    /**
     * Holds one row's views; the constructor binds the annotated fields from the row view through
     * ButterKnife.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_dev_icon)
        ImageView      mIvLogo;

        @BindView(R.id.tv_dev_product)
        TextView       mTvProduct;

        @BindView(R.id.tv_dev_alias)
        TextView       mTvAlias;

        @BindView(R.id.tv_dev_mac)
        TextView       mTvMAC;

        @BindView(R.id.iv_checked)
        ImageView      mIvChecked;

        @BindView(R.id.tv_remove)
        TextView       mTvRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface IRemoveListener {
        void removeMac(String mac, String name);
    }

    public interface ISelectListener {
        void onSelected(int selectNum);
    }
}

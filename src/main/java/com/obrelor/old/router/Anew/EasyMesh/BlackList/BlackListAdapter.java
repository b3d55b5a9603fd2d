/*
 * Recycler adapter for device rows with two modes fixed at construction. In add mode each row
 * shows a check mark, and tapping it toggles the device in parallel MAC and name lists up to a
 * limit. In remove mode each row shows a remove button that reports the device to IRemoveListener.
 * In white-list mode, the row matching selfMac is labelled as the local terminal and cannot be
 * removed. bindView sets a row's look, and bindClick attaches its listeners.
 */
package com.obrelor.old.router.Anew.EasyMesh.BlackList;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BlackListAdapter extends RecyclerViewBaseAdapter<BlackListAdapter.ViewHolder, OlHostDev> {


    private boolean isAdd;
    private IRemoveListener mListener;
    private ISelectListener mSelectListener;
    /**
     * Parallel lists in which the same index describes the same device. They are created only in
     * add mode, so the getters return null in remove mode.
     */
    private List<String> macList;
    private List<String> nameList;
    private String selfMac = "";
    private final boolean isBlack;

    public void setSelfMac(String selfMac) {
        this.selfMac = selfMac;
    }

    /**
     * Selection state keyed by adapter position; bindView reads it to draw the check icon. A
     * position never set reads as false.
     */
    private SparseBooleanArray selectIdxList = new SparseBooleanArray();

    /**
     * curNum counts entries already on the list and maxNum is the limit. Both are set only in add
     * mode and stay 0 otherwise.
     */
    private int curNum;
    private int maxNum;

    public BlackListAdapter(ArrayList<OlHostDev> datas, Context context, boolean add, int curNumTmp, int maxNumTmp,boolean isBlack) {
        super(datas, context);
        this.isAdd = add;
        if (isAdd) {
            macList = new ArrayList<>();
            nameList = new ArrayList<>();
            this.curNum = curNumTmp;
            this.maxNum = maxNumTmp;
        }
        this.isBlack = isBlack;
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        OlHostDev da = datas.get(position);
        String logoKey = Utils.getDeviceLogoKey(da);
        // A logoId of 0 means no device-specific icon. The row then shows the generic icon plus
        // product text derived from logoKey.
        int logoId = Utils.getDeviceLogNoShadowId(da.getMac(), da.getDeviceFactoryName());

        holder.itemView.setBackgroundResource(R.drawable.bg_item_commom);
        if (logoId == 0) {
            holder.mIvLogo.setImageResource(R.mipmap.device_logo_other_no_shadow);
        } else {
            holder.mIvLogo.setImageResource(logoId);
        }

        holder.mTvProduct.setVisibility(logoId == 0 ? View.VISIBLE : View.GONE);
        if (logoId == 0) {
            holder.mTvProduct.setText(Utils.getFiveFormatName(logoKey));
        }
        holder.mTvAlias.setText(da.getHost_alias());
        holder.mTvMAC.setText(da.getMac().toUpperCase());

        holder.mIvChecked.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.mTvRemove.setVisibility(isAdd ? View.GONE : View.VISIBLE);

        // Always false in black mode, because isSelfMac requires white mode.
        final boolean isSelf = isSelfMac(da.getMac());

        holder.mTvRemove.setText(isSelf ? com.obrelor.resource.R.string.node_manage_local_terminal : com.obrelor.resource.R.string.em_black_list_del);
        holder.mTvRemove.setEnabled(!isSelf);
        holder.mTvRemove.setClickable(!isSelf);

        // The check icon is drawn in both modes but is visible only in add mode.
        holder.mIvChecked.setImageResource(selectIdxList.get(position) ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
    }

    @Override
    protected void bindClick(ViewHolder holder, int position) {
        if (isAdd) {
            holder.itemView.setOnClickListener(v -> {
                // Deselecting removes the MAC and the name at the same index, so the two lists
                // stay aligned.
                if (macList.contains(datas.get(position).getMac())) {
                    selectIdxList.put(position, false);
                    holder.mIvChecked.setImageResource(R.mipmap.em_ic_pop_unchecked);

                    int idx = macList.indexOf(datas.get(position).getMac());
                    macList.remove(idx);
                    nameList.remove(idx);
                } else {
                    // Selection is allowed while existing plus selected entries stay below the
                    // limit. For example, curNum 3 and maxNum 5 allow two picks, and a third shows
                    // a toast quoting 5.
                    if (curNum + macList.size() < maxNum) {
                        selectIdxList.put(position, true);
                        holder.mIvChecked.setImageResource(R.mipmap.em_ic_pop_checked);

                        macList.add(datas.get(position).getMac());
                        nameList.add(datas.get(position).getHostDeviceName());
                    }else {
                        CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(mContext,
                                isBlack ? com.obrelor.resource.R.string.em_black_max_count : com.obrelor.resource.R.string.em_white_max_count,maxNum));
                    }
                }
                // Fires after every tap, including a tap rejected by the limit, where the count is
                // unchanged.
                if (mSelectListener != null) {
                    mSelectListener.onSelected(macList.size());
                }
            });
        } else {
            if (!isSelfMac(datas.get(position).getMac())) {
                // mListener is invoked without a null check, so setRemoveListener must be called
                // before any remove button is tapped.
                holder.mTvRemove.setOnClickListener((v) ->
                        mListener.removeMac(datas.get(position).getMac(),datas.get(position).getHostDeviceName()));
            } else {
                // Clears any listener left from the earlier row this recycled view showed, so the
                // self entry can't trigger a removal.
                holder.mTvRemove.setOnClickListener(null);
                holder.mTvRemove.setClickable(false);
            }
        }
    }

    private boolean isSelfMac(String mac) {
        // Only white mode has a protected self entry. The check is null-safe and ignores case.
        return !isBlack && mac != null && mac.equalsIgnoreCase(selfMac);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.em_item_device_black_layout,parent,false);
        return new ViewHolder(view);
    }

    public List<String> getMacList() {
        return macList;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setRemoveListener(IRemoveListener listener) {
        this.mListener = listener;
    }

    public void setSelectListener(ISelectListener listener) {
        this.mSelectListener = listener;
    }

    public interface IRemoveListener {
        void removeMac(String mac,String name);
    }

    public interface ISelectListener {
        void onSelected(int count);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvLogo;      // 设备图标
        TextView mTvProduct;    // 产品型号
        TextView mTvAlias;      // 设备别名
        TextView mTvMAC;        // mac地址
        ImageView mIvChecked;   // 选中操作
        TextView mTvRemove;     // 移除按钮

        public ViewHolder(View itemView) {
            super(itemView);
            mIvLogo = (ImageView) itemView.findViewById(R.id.iv_dev_icon);
            mTvProduct = (TextView) itemView.findViewById(R.id.tv_dev_product);
            mTvAlias = (TextView) itemView.findViewById(R.id.tv_dev_alias);
            mTvMAC = (TextView) itemView.findViewById(R.id.tv_dev_mac);
            mIvChecked = itemView.findViewById(R.id.iv_checked);
            mTvRemove = itemView.findViewById(R.id.tv_remove);
        }
    }
}

/*
 * Shows family devices as a selectable RecyclerView list and tracks which ones the user picks to
 * add to or remove from a group. updateDataSet replaces the rows, sets the add or remove mode and
 * the counts, and clears every selection. bindView draws each row's icon, product name, alias and
 * check mark from the shared selection state. The click handler toggles a row, applies the size
 * limit only in add mode, and reports the running count to the listener. getSelectHost hands out
 * the live selection list.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifyDevice;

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

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.List;

public class ModifyDeviceAdapter extends RecyclerViewBaseAdapter<ModifyDeviceAdapter.ViewHolder, Family.DeviceInfo> {

    /**
     * Checked state keyed by adapter position. bindView reads it so that a recycled holder shows
     * the right mark for its new row.
     */
    private SparseBooleanArray selectIdxList = new SparseBooleanArray();
    /**
     * Selected devices in click order. Its size is what the listener receives and what the add
     * limit counts.
     */
    private List<Family.DeviceInfo> selectDev = new ArrayList<>();
    private boolean isAdd;
    /**
     * Number of devices already in the group. In add mode it is added to the selection size and
     * checked against maxNum.
     */
    private int curNum;
    private int maxNum;
    private IOnSelectListener mSelectListener;
    private List<OlHostDev> newHosts;
    public ModifyDeviceAdapter(ArrayList<Family.DeviceInfo> datas, Context context) {
        super(datas, context);
    }

    @Override
    public void bindView(ViewHolder holder, int position) {

        Family.DeviceInfo data = datas.get(position);
        String ethaddr = data.getEthaddr();
        String productType =Utils.getDevTypeNmae(ethaddr);
        int picId = Utils.getDeviceLogNoShadowId(ethaddr, "");
        // A zero id means there is no dedicated logo for this MAC. The row then shows the generic
        // icon with the formatted product name; otherwise the name label is hidden.
        if (picId == 0) {
            holder.mTvProduct.setVisibility(View.VISIBLE);
            holder.mTvProduct.setText(Utils.getFiveFormatName(productType));
            holder.mIvIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
        } else {
            holder.mTvProduct.setVisibility(View.GONE);
            holder.mIvIcon.setImageResource(picId);
        }

        holder.mTvAlias.setText(EMUtils.getDeviceAlias(data.getEthaddr(), data.getName()));
        holder.mIvChecked.setImageResource(selectIdxList.get(position)?R.mipmap.em_ic_pop_checked:R.mipmap.em_ic_pop_unchecked);
    }

    @Override
    protected void bindClick(final ViewHolder holder, final int position) {
        final Family.DeviceInfo data = datas.get(position);
        holder.itemView.setOnClickListener(v-> {
            // Membership uses DeviceInfo.equals. The list and the position map are updated
            // together so the two stay in step.
            if (selectDev.contains(data)) {
                selectDev.remove(data);
                selectIdxList.put(position, false);
                holder.mIvChecked.setImageResource(R.mipmap.em_ic_pop_unchecked);
            } else {
                if (isAdd) {
                    // Example: with curNum 3 and maxNum 5, the first two picks pass (3+0 and 3+1
                    // are below 5). The third gives 3+2 = 5, so the toast is shown and nothing is
                    // selected.
                    if (curNum + selectDev.size() < maxNum) {
                        selectDev.add(data);
                        selectIdxList.put(position, true);
                        holder.mIvChecked.setImageResource(R.mipmap.em_ic_pop_checked);
                    } else {
                        CustomToast.ShowCustomToast(R.string.em_family_host_add_max);
                    }
                } else {
                    // Remove mode has no limit.
                    selectDev.add(data);
                    selectIdxList.put(position, true);
                    holder.mIvChecked.setImageResource(R.mipmap.em_ic_pop_checked);
                }
            }
            // Runs after every click, including one rejected at the limit, which reports the
            // unchanged size.
            if (mSelectListener != null) {
                mSelectListener.onSelect(selectDev.size());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.em_item_select_device_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returns the internal list itself, so later clicks or updateDataSet change what the caller
     * holds.
     */
    public List<Family.DeviceInfo> getSelectHost() {
        return selectDev;
    }

    /**
     * Matches the MAC case-insensitively against newHosts and returns that host's online flag.
     * Returns true when the list is null or empty, or has no such MAC.
     */
    private boolean isOnline(String mac) {
        if (newHosts != null && newHosts.size() > 0) {
            for (int i = 0; i < newHosts.size(); i++) {
                if (newHosts.get(i).getMac().equalsIgnoreCase(mac)) {
                    return newHosts.get(i).isOnline();
                }
            }
        }
        return true;
    }

    /**
     *
     * @param isAdd 将要添加设备为 true，将要删除设备为 false
     * @param curNum 已添加设备数
     * @param maxNum 最大支持设备数
     */
    public void updateDataSet(List<Family.DeviceInfo> lists, boolean isAdd,int curNum,int maxNum) {
        // The cast needs the caller to pass an ArrayList; any other List type throws
        // ClassCastException.
        this.datas = (ArrayList<Family.DeviceInfo>) lists;
        this.isAdd = isAdd;
        this.curNum = curNum;
        this.maxNum = maxNum;
        // Selections are reset so that stale positions do not carry over to the new rows.
        selectIdxList.clear();
        selectDev.clear();
        notifyDataSetChanged();
    }

    public void setOnSelectListener(IOnSelectListener iOnSelectListener) {
        this.mSelectListener = iOnSelectListener;
    }

    public interface IOnSelectListener {
        void onSelect(int num);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dev_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_dev_product)
        TextView mTvProduct;
        @BindView(R.id.tv_dev_alias)
        TextView mTvAlias;
        @BindView(R.id.iv_checked)
        ImageView mIvChecked;



        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from views inside itemView.
            ButterKnife.bind(this,itemView);
        }

    }
}

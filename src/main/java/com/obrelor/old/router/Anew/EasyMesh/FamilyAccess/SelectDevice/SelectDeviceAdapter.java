/*
 * Lists connected hosts with an icon, name and check mark, and lets the user toggle each one.
 * Selected hosts are kept twice: as objects in selectDev for saving and as positions in
 * mSelectedPositions for drawing the check marks. A click is accepted only while selected plus
 * already-held devices stay below maxNum, and every click reports the selected count to the
 * listener. updateDataSet replaces the data and clears both records.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.SelectDevice;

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
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceAdapter extends RecyclerViewBaseAdapter<SelectDeviceAdapter.ViewHolder, OlHostDev> {

    /**
     * Position to checked; a position never stored reads as false.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private IOnSelectListener mSelectListener;
    private List<OlHostDev> selectDev = new ArrayList<>();
    /**
     * Both stay 0 until setSelectNum, and 0 + 0 < 0 is false, so no host can be picked before it
     * is called.
     */
    private int devNum = 0, maxNum = 0;

    public SelectDeviceAdapter(ArrayList<OlHostDev> datas, Context context) {
        super(datas, context);
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        final OlHostDev hostDevInfo = datas.get(position);
        String mac = hostDevInfo.getMac();
        String type = Utils.getDevTypeNmae(mac);
        // An id of 0 means no logo is known for this host; the row then shows the generic icon and
        // a formatted type name from the MAC.
        int logoNoShadow = Utils.getDeviceLogNoShadowId(mac, hostDevInfo.getDeviceFactoryName());
        if (logoNoShadow == 0) {
            holder.mTvProduct.setVisibility(View.VISIBLE);
            holder.mTvProduct.setText(Utils.getFiveFormatName(type));
            holder.mIvIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
        } else {
            holder.mTvProduct.setVisibility(View.GONE);
            holder.mIvIcon.setImageResource(logoNoShadow);
        }
        String hostDeviceName = hostDevInfo.getHostDeviceName();
        // An empty host name shows the unknown-product label.
        holder.mTvAlias.setText(hostDeviceName.equals("") ? mContext.getString(R.string.router_devlist_unknown_product) : hostDeviceName);

        holder.mIvChecked.setImageResource(mSelectedPositions.get(position) ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
    }

    @Override
    protected void bindClick(ViewHolder holder, final int position) {
        final OlHostDev hostDevInfo = datas.get(position);
        holder.itemView.setOnClickListener(v -> {
            // Membership uses OlHostDev.equals on the host captured when the row was bound;
            // removal frees a place under the limit.
            if (selectDev.contains(hostDevInfo)) {
                selectDev.remove(hostDevInfo);
                mSelectedPositions.put(position, false);
                holder.mIvChecked.setImageResource(R.mipmap.em_ic_pop_unchecked);
            } else {
                // With devNum 25 and maxNum 30, picks succeed while selectDev holds 0 to 4, so the
                // fifth is accepted and the sixth shows the limit toast.
                if (selectDev.size() + devNum < maxNum) {
                    selectDev.add(hostDevInfo);
                    mSelectedPositions.put(position, true);
                    holder.mIvChecked.setImageResource(R.mipmap.em_ic_pop_checked);
                } else {
                    CustomToast.ShowCustomToast(R.string.em_family_host_add_max);
                }
            }
            // Also called when a pick was refused, so the activity always sees the current count.
            if (mSelectListener != null) {
                mSelectListener.onSelect(selectDev.size());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.em_item_select_device_layout, parent, false);
        return new ViewHolder(view);
    }

    public void setOnSelectListener(IOnSelectListener listener) {
        mSelectListener = listener;
    }

    public List<OlHostDev> getSelectHost() {
        return selectDev;
    }

    /**
     * ButterKnife.bind in the constructor fills the four views through the generated row binding.
     */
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * data must be an ArrayList or the cast throws ClassCastException. Both the checkmark map
     * and selectDev are cleared.
     */
    public void updateDataSet(List<OlHostDev> data) {
        datas = (ArrayList<OlHostDev>) data;
        mSelectedPositions.clear();
        selectDev.clear();
        if (mSelectListener != null) {
            // Sending 0 here lets the activity disable Done after new data arrives.
            mSelectListener.onSelect(selectDev.size());
        }
        notifyDataSetChanged();
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    private int getSelectNum() {
        int num = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (isItemChecked(i)) {
                num++;
            }
        }
        return num;
    }

    /**
     * devNum is how many devices the group already holds and maxNum is the total allowed. Only
     * picks below maxNum minus devNum are accepted.
     */
    public void setSelectNum(int devNum, int maxNum) {
        this.devNum = devNum;
        this.maxNum = maxNum;
    }

    public interface IOnSelectListener {
        void onSelect(int num);
    }
}

/*
 * Shows hosts as rows with a logo or a product label, the alias and a check mark, and keeps a
 * single selected position. A click on a row stores its alias and position, then
 * notifyDataSetChanged rebinds every row so that only that row shows as checked. Callers read the
 * choice through getIdx and getSelectName, and updateDataSet swaps the rows and drops the choice.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port.SelectDevice;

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
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceAdapter extends RecyclerViewBaseAdapter<SelectDeviceAdapter.ViewHolder, OlHostDev> {
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    /**
     * Position of the selected row; -1 means nothing is selected, which is also the state after
     * updateDataSet.
     */
    private int idx = -1;

    public int getIdx() {
        return idx;
    }

    public String getSelectName() {
        return selectName;
    }

    /**
     * Alias of the last clicked row, read from the displayed text view rather than from the data
     * item.
     */
    private String selectName = "";

    private ISelectedChangedListener mListener;

    public SelectDeviceAdapter(ArrayList<OlHostDev> datas, Context context) {
        super(datas, context);
    }


    @Override
    public void bindView(SelectDeviceAdapter.ViewHolder holder, int position) {
        OlHostDev dev = datas.get(position);
        String mac = dev.getMac();
        String deviceName = Utils.getDevTypeNmae(mac);
        int logoId = Utils.getDeviceLogNoShadowId(mac, dev.getDeviceFactoryName());
        // A logo id of 0 means no logo is known for this MAC and factory name, so a generic icon
        // is shown and the device type name, formatted by getFiveFormatName, appears as text
        // instead.
        if (logoId == 0) {
            holder.mTvProduct.setVisibility(View.VISIBLE);
            holder.mTvProduct.setText(Utils.getFiveFormatName(deviceName));
            holder.mIvIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
        } else {
            holder.mTvProduct.setVisibility(View.GONE);
            holder.mIvIcon.setImageResource(logoId);
        }
        String alias = dev.getHostDeviceName();
        holder.mTvAlias.setText(alias);
        // The checked state comes only from idx, so a recycled holder always gets the right icon
        // when it is rebound.
        holder.mIvChecked.setImageResource(idx == position ?
                R.mipmap.em_ic_pop_checked
                : R.mipmap.em_ic_pop_unchecked);
    }

    @Override
    protected void bindClick(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            selectName=holder.mTvAlias.getText().toString();
            // Clicking the selected row again keeps it selected, so a click cannot clear the
            // selection.
            if (idx==position){
                LogUtil.d("miyako","click none");
            }else {
                idx=position;
                LogUtil.d("miyako","click:"+selectName);
            }
            // All rows are rebound because the previously checked row's position is not kept and
            // that row has to be unchecked.
            notifyDataSetChanged();
        });
        if (mListener != null)
            mListener.onSelectedChange(holder.itemView, idx == -1 ? 0 : 1);
    }

    @Override
    public SelectDeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.em_item_select_device_layout, parent, false);
        return new ViewHolder(contentView);
    }

    /**
     * The list must be an ArrayList or the cast throws. Old positions no longer apply, so the
     * selection is cleared.
     */
    public void updateDataSet(List<OlHostDev> data) {
        this.datas = (ArrayList<OlHostDev>) data;
        idx = -1;
        selectName = "";
        notifyDataSetChanged();
    }

    public void setListener(ISelectedChangedListener listener) {
        this.mListener = listener;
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * count is 0 when idx is -1, meaning no row is selected, and 1 when a row is selected.
     */
    public interface ISelectedChangedListener {
        void onSelectedChange(View v, int count);
    }
}

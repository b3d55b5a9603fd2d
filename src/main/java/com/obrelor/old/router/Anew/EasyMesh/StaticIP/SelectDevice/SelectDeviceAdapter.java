/*
 * Shows hosts in a single-choice list and remembers which row was tapped. Each row gets an icon
 * picked from the host's MAC and factory name, the host name as alias, and a checked or unchecked
 * mark. A tap records the row index, redraws every row so only that row is checked, and tells the
 * listener. Callers read the choice back with getIdx and getSelectHost, and updateDataSet swaps
 * the rows and clears the choice.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP.SelectDevice;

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
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceAdapter extends RecyclerViewBaseAdapter<SelectDeviceAdapter.ViewHolder, OlHostDev> {

    public SelectDeviceAdapter(ArrayList<OlHostDev> data, Context context) {
        super(data, context);
    }

    /**
     * Index of the chosen row in datas; -1 means nothing has been chosen yet.
     */
    private int idx = -1;
    private String selectName = "";

    @Override
    public void bindView(ViewHolder holder, int position) {
        OlHostDev dev = datas.get(position);
        String mDeviceIconMod = dev.getMac();
        String devType = Utils.getDevTypeNmae(mDeviceIconMod);
        int logo = Utils.getDeviceLogNoShadowId(mDeviceIconMod, dev.getDeviceFactoryName());
        // A logo id of 0 means there is no specific picture for this device, so a generic icon is
        // shown with the formatted type name beside it; otherwise the logo alone is shown and the
        // label is hidden.
        if (logo == 0) {
            holder.mTvProduct.setVisibility(View.VISIBLE);
            holder.mTvProduct.setText(Utils.getFiveFormatName(devType));
            holder.mIvIcon.setImageResource(R.mipmap.device_logo_other_no_shadow);
        } else {
            holder.mTvProduct.setVisibility(View.GONE);
            holder.mIvIcon.setImageResource(logo);
        }
        String mDevs = dev.getHostDeviceName();
        holder.mTvAlias.setText(mDevs);
        holder.mIvChecked.setImageResource(idx == position ? R.mipmap.em_ic_pop_checked : R.mipmap.em_ic_pop_unchecked);
    }

    @Override
    protected void bindClick(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            selectName = holder.mTvAlias.getText().toString();
            // notifyDataSetChanged rebinds all rows, and the idx comparison in bindView moves the
            // check mark to this row. Since idx has just been set to a row position, the count
            // passed on is 1.
            idx = position;
            LogUtil.d("miyako", "click:" + selectName);
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onSelectedChange(holder.itemView, idx == -1 ? 0 : 1);
            }
        });
    }

    public int getIdx() {
        return idx;
    }

    /**
     * Precondition: a row has been chosen, because with idx at -1 datas.get throws.
     */
    public OlHostDev getSelectHost(){
        OlHostDev dev;
        LogUtil.d("miyako", "select:" + selectName);
        dev = datas.get(idx);
        return dev;
    }

    @Override
    public SelectDeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.em_item_select_device_layout, parent, false);

        return new SelectDeviceAdapter.ViewHolder(view);
    }

    public void updateDataSet(List<OlHostDev> data) {
        // The list must be an ArrayList at runtime or the cast throws. The choice is reset because
        // the old index may point at a different host in the new list.
        this.datas = (ArrayList<OlHostDev>) data;
        idx = -1;
        notifyDataSetChanged();
    }

    private ISelectedChangedListener mListener;
    public void setListener(ISelectedChangedListener listener){
        mListener = listener;
    }
    public interface ISelectedChangedListener{
        void onSelectedChange(View view, int count);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_dev_icon)
        ImageView mIvIcon;

        @BindView(R.id.tv_dev_product)
        TextView mTvProduct;

        @BindView(R.id.tv_dev_alias)
        TextView mTvAlias;

        @BindView(R.id.iv_checked)
        ImageView mIvChecked;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

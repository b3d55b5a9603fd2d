/*
 * Shows blacklisted hosts as rows with an icon, an alias, an upper-cased MAC and a remove button.
 * When no mipmap matches the device's factory name, onBindViewHolder shows a generic icon with a
 * formatted name overlaid. The constructor keeps the caller's list by reference, while updateDatas
 * keeps a copy. A remove-button press passes the bound row position to the listener set through
 * setOnItemRemoveBtnClickListener, so that listener is expected to be set before rows are shown.
 */
package com.obrelor.old.router.view.recycleviewUtils;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.ArrayList;

/**
 * 黑名单适配器
 */
public class RecyclerBlacklistAdapter extends RecyclerView.Adapter<RecyclerBlacklistAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<OlHostDev> mBlackList;
    private OnItemClickListener onItemClickListener;
    private onItemRemoveBtnClickListener onItemRemoveBtnClickListener;

    public RecyclerBlacklistAdapter(Context mContext, ArrayList<OlHostDev> mBlackList) {
        this.mContext = mContext;
        this.mBlackList = mBlackList;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the row's root element are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_black_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OlHostDev olHostDev = mBlackList.get(position);
        String deviceLogoKey = Utils.getDeviceLogoKey(olHostDev);
        // getIdentifier returns 0 when the app has no such mipmap; e.g. a factory name "abc" looks
        // for device_logo_abc_no_shadow. Resources come from NetWorkUtils' main object, not from
        // mContext.
        int icon =   NetWorkUtils.getInstence().getMain().getResources().
                getIdentifier("device_logo_" + olHostDev.getDeviceFactoryName() + "_no_shadow",
                        "mipmap", NetWorkUtils.getInstence().getMain().getPackageName());

        // Both values hinge on icon being 0: the generic icon always comes with visible name text,
        // and a found icon hides it.
        int deviceIconId = icon == 0 ? R.mipmap.device_logo_other_no_shadow : icon;
        int other_visibility = icon == 0 ? View.VISIBLE : View.GONE;
        holder.hostIcon.setImageResource(deviceIconId);
        holder.otherName.setVisibility(other_visibility);
        // Text is set only in the fallback case; a recycled row that gets a real icon keeps its
        // old text, but the text is hidden by GONE.
        if (icon == 0) {
            holder.otherName.setText(Utils.getFiveFormatName(deviceLogoKey));
        }

        holder.hostName.setText(olHostDev.getHost_alias());
        holder.hostMac.setText(olHostDev.getMac().toUpperCase());

        //移除按钮监听
        holder.removeBtn.setOnClickListener(v -> {
            // Each bind installs a new listener on the recycled button, replacing the old one, and
            // passes the position this row was bound at.
            onItemRemoveBtnClickListener.onItemClick(v, position);
        });


    }

    @Override
    public int getItemCount() {
        return mBlackList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemRemoveBtnClickListener(RecyclerBlacklistAdapter.onItemRemoveBtnClickListener onItemRemoveBtnClickListener) {
        this.onItemRemoveBtnClickListener = onItemRemoveBtnClickListener;
    }

    public void updateDatas(ArrayList<OlHostDev> mTmpList) {
        // clone gives the adapter its own shallow list, so later adds or removes on mTmpList do
        // not change the rows; the OlHostDev objects themselves are still shared.
        this.mBlackList = (ArrayList<OlHostDev>) mTmpList.clone();
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching ViewBinding class.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.black_list_item_iv_icon)
        ImageView hostIcon;
        @BindView(R.id.black_list_item_tv_device_name)
        TextView hostName;
        @BindView(R.id.black_list_item_tv_mac)
        TextView hostMac;
        @BindView(R.id.black_list_item_iv_other_name)
        TextView otherName;
        @BindView(R.id.black_list_item_btn_remove)
        Button removeBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int pos);
    }

    /**
     * Remove callback; it shares the method name onItemClick with OnItemClickListener but is a
     * separate type.
     */
    public interface onItemRemoveBtnClickListener {

        void onItemClick(View view, int pos);
    }


}

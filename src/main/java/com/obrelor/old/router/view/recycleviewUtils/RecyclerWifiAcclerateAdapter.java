/*
 * Lists check names for a wifi acceleration screen, one row per string, each bound with its
 * rotating image shown and its done label hidden. The caller's list is held directly, so remove
 * and add change it in place. Each then reports only the one changed position, so RecyclerView
 * updates just that row.
 */
package com.obrelor.old.router.view.recycleviewUtils;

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
import com.obrelor.old.router.view.RotateImageView;

import java.util.ArrayList;

public class RecyclerWifiAcclerateAdapter extends RecyclerView.Adapter<RecyclerWifiAcclerateAdapter.MyHolder> {

    private Context mContext;
    private ArrayList<String > mContents;
    public RecyclerWifiAcclerateAdapter(Context mContext, ArrayList<String > mContents){
        // Keeps the application context, so the adapter holds no reference to the context object
        // passed in.
        this.mContext = mContext.getApplicationContext();
        this.mContents = mContents;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout params are dropped.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wifi_acclerate, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mCheckName.setText(mContents.get(position));
        // Every bind resets the row to the in-progress look, because a recycled holder may still
        // carry the visibility of the row it showed before.
        holder.mRotateImageView.setVisibility(View.VISIBLE);
        holder.mCheckDone.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mContents.size();
    }

    /**
     * position must lie in 0..size-1, or ArrayList.remove throws IndexOutOfBoundsException before
     * any notification is sent.
     */
    public void remove(int position){
        mContents.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * position may equal the list size to append; for example, add("x", 2) on a two-item list
     * places the new row last.
     */
    public void add(String text, int position){
        mContents.add(position , text);
        notifyItemInserted(position);
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.wif_acclerate_rotate_view)
        public RotateImageView mRotateImageView;

        @BindView(R.id.wifi_acclerate_tv_check_name)
        public TextView mCheckName;

        @BindView(R.id.wifi_acclerate_tv_check_done)
        public TextView mCheckDone;

        @BindView(R.id.wifi_acclerate_iv_check)
        public ImageView mCheckImageView;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

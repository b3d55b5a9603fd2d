/*
 * Shows a list of account strings in a RecyclerView, one row per string, each with a text label
 * and a delete icon. onCreateViewHolder inflates the rows, bindView fills in the text, and
 * bindClick wires the delete icon so it passes the row's string to the IDeleteListener set through
 * setListener. addData and delData change the shared datas list and then redraw the whole list.
 */
package com.obrelor.old.router.Anew.EasyMesh.ShareAccount;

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
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;

import java.util.ArrayList;

public class AccountAdapter extends RecyclerViewBaseAdapter<AccountAdapter.ViewHolder, String> {


    private IDeleteListener mListener;
    public AccountAdapter(ArrayList<String> datas, Context context) {
        super(datas, context);
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        String mData = datas.get(position);
        holder.mTvAccount.setText(mData);
    }

    @Override
    protected void bindClick(ViewHolder holder, int position) {
        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete clicks do nothing until setListener has supplied a listener.
                if (mListener!=null){
                    // The position is captured when the listener is attached, and datas is read
                    // only at click time, so the string sent is whatever sits at that index then.
                    mListener.clickDelete(datas.get(position));
                }
            }
        });
    }

    public void setListener(IDeleteListener listener){
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies the row's layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.em_item_share_account_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_account)
        ImageView mIvAccount;
        @BindView(R.id.tv_account)
        TextView mTvAccount;
        @BindView(R.id.iv_del)
        ImageView mIvDel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface IDeleteListener{
        void clickDelete(String account);
    }

    public void delData(String account){
        // remove(Object) drops only the first equal string. If no string matches, the list is
        // unchanged but still redrawn.
        datas.remove(account);
        notifyDataSetChanged();
    }

    public void addData(String account){
        datas.add(account);
        notifyDataSetChanged();
    }
}

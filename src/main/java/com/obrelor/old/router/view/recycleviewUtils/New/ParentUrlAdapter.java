/*
 * Shows a list of strings, one row each, with the string in a text view and a remove icon beside
 * it; RecyclerViewBaseAdapter supplies the list storage, the row count and whole-row clicks.
 * Pressing the icon only reports the row's bind-time position to the OnClickeRemoveItem callback,
 * so the caller must change the list and refresh the adapter itself.
 */
package com.obrelor.old.router.view.recycleviewUtils.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.R;

import java.util.ArrayList;

public class ParentUrlAdapter extends RecyclerViewBaseAdapter<ParentUrlAdapter.StringViewHolder,String> {

    public interface OnClickeRemoveItem{
        void RemoveClick(int position);
    }

    /**
     * Read only while a row is bound, so a callback set after rows are on screen reaches them once
     * they are bound again.
     */
    private OnClickeRemoveItem onClickeRemoveItem;

    public ParentUrlAdapter( ArrayList<String> datas, Context context) {
        super(datas, context);
    }

    public void setRemoveOnClick(OnClickeRemoveItem click){
        this.onClickeRemoveItem = click;
    }

    @Override
    protected void bindView(StringViewHolder itemViewHolder, int i) {
        itemViewHolder.url.setText(datas.get(i));
        if(onClickeRemoveItem != null){
            itemViewHolder.removeBtn.setOnClickListener(v -> onClickeRemoveItem.RemoveClick(i));
        }


    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StringViewHolder(mLayoutInflater.inflate(R.layout.new_item_parent_url, viewGroup, false));
    }

    public class StringViewHolder extends RecyclerView.ViewHolder{
        TextView url;
        ImageView removeBtn;

        public StringViewHolder(View itemView) {
            super(itemView);
            url = (TextView)itemView.findViewById(R.id.id_parent_url_text);
            removeBtn = (ImageView)itemView.findViewById(R.id.id_parent_url_remove);
        }
    }


}

/*
 * Base adapter for single-choice option lists: each row shows a radio image and the option's
 * string form, and one position is marked as checked. The data is copied into the adapter's own
 * list, which updateData refills in place. Subclasses can change how a row is filled by overriding
 * setView, or which views are looked up by overriding ViewHolder.inflateView.
 */
package com.obrelor.old.router.Anew.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.old.router.R;

import java.util.ArrayList;
import java.util.List;

public abstract class OptionAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mOptions;
    /**
     * Defaults to 0, so the first option shows as checked until setChecked is called.
     */
    protected int checkedPos;

    public OptionAdapter(Context context, List<T> data) {
        mContext = context;
        // Because the list is copied, later changes to the caller's list do not reach the adapter;
        // data must not be null, or the ArrayList copy throws.
        mOptions = new ArrayList<>(data);
    }

    /**
     * @param data 要更新的数据
     */
    public void updateData(List<T> data) {
        // Clears and refills the same list instead of replacing it, so mOptions never becomes null
        // after construction.
        mOptions.clear();
        mOptions.addAll(data);
        notifyDataSetChanged();
    }

    public void setChecked(int pos) {
        checkedPos = pos;
        notifyDataSetInvalidated();
    }

    public int getChecked() {
        return checkedPos;
    }

    @Override
    public int getCount() {
        return mOptions == null ? 0 : mOptions.size();
    }

    @Override
    public T getItem(int position) {
        return mOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mesh_item_guest_valid_time, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        setView(holder, position);

        return convertView;
    }

    protected void setView(ViewHolder holder, int position) {
        if (checkedPos == position) {
            holder.mIv.setImageResource(R.mipmap.mesh_radio_checked);
        } else {
            holder.mIv.setImageResource(R.mipmap.mesh_radio_normal);
        }

        // String.valueOf uses the item's toString, so a null item shows as the text null; for
        // example, an Integer 30 shows as 30.
        holder.mTvValue.setText(String.valueOf(mOptions.get(position)));
    }

    public static class ViewHolder {
        public View rootView;
        public ImageView mIv;
        public TextView mTvValue;

        public ViewHolder(View view) {
            rootView = view;
            view.setTag(this);
            // Called from the constructor, so a subclass override runs before that subclass's own
            // field initializers.
            inflateView(view);
        }

        protected void inflateView(View view) {
            mIv = (ImageView) view.findViewById(R.id.mesh_item_guest_time_choose);
            mTvValue = (TextView) view.findViewById(R.id.mesh_item_guest_time);
        }

    }
}

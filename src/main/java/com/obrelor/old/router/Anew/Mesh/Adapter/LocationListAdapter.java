/*
 * Backs a single-choice list of room names for an Android list view. Each row shows one name with
 * a radio button, and only the row whose position equals the stored selection is checked and drawn
 * in orange; every other row is unchecked with black text. Callers supply names through the
 * constructor, addOneData or updata, and mark the choice with setSelected. getView reads both the
 * list and the selection on every bind and reuses row views through the holder kept in each view's
 * tag.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrelor.old.router.R;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends BaseAdapter{
    private Context context;
    private List<String> roomNameList;
    /**
     * -1 matches no position, so every row renders unchecked until setSelected is called.
     */
    private int mSelected = -1;
    
    public LocationListAdapter(List<String> roomNameList, Context context){
        this.roomNameList = roomNameList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return roomNameList == null ? 0 : roomNameList.size();
    }

    @Override
    public Object getItem(int i) {
        return roomNameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    
    /**
     * The list is created on the first add when it is null. No notifyDataSetChanged is called
     * here, so the caller must refresh the view before the new name appears.
     */
    public void addOneData(String data) {
        if (roomNameList != null) {
            roomNameList.add(data);
        } else {
            roomNameList = new ArrayList<>();
            roomNameList.add(data);
        }
    }

    public void updata(List<String> newDatas) {
        roomNameList = newDatas;
        notifyDataSetChanged();
    }

    /**
     * Only stores the position; rows change on the next getView pass, so callers need to trigger a
     * redraw.
     */
    public void setSelected(int position) {
        mSelected = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationListHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ms_location_list_item, parent, false);
            holder = new LocationListHolder(convertView);
        } else {
            // LocationListHolder's constructor stored the holder as the tag when this row was
            // first inflated.
            holder = (LocationListHolder) convertView.getTag();
        }

        String name = roomNameList.get(position);
        holder.tvName.setText(name);
        // Both branches set color and check state because a recycled row would otherwise keep the
        // previous row's look.
        if (mSelected == position) {
            holder.tvName.setTextColor(parent.getResources().getColor(R.color.basic_orange_bg));
            holder.rbCheck.setChecked(true);
        } else {
            holder.tvName.setTextColor(parent.getResources().getColor(R.color.text_black));
            holder.rbCheck.setChecked(false);
        }

        return convertView;
    }

    public class LocationListHolder {
        TextView tvName;
        RadioButton rbCheck;

        public LocationListHolder(View view) {
            tvName = view.findViewById(R.id.location_list_item_name);
            rbCheck = view.findViewById(R.id.location_list_item_check);
            view.setTag(this);
        }
    }
}

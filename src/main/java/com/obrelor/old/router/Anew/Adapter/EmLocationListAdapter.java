/*
 * Adapts a list of location names into rows that each have a radio button and a label, with at
 * most one selected row. Row 0 is drawn with a distinct icon instead of the radio selector. The
 * selection index is kept in mSelected and changed through setSelected, while updata replaces the
 * whole list.
 */
package com.obrelor.old.router.Anew.Adapter;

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

public class EmLocationListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy, so edits made by the caller or by addOneData
     * change what the adapter shows.
     */
    private List<String> roomNameList; //定位的名称列表
    private Context context;
    /**
     * -1 means no row is checked, since positions start at 0.
     */
    private int mSelected=-1;

    public EmLocationListAdapter(List<String> list, Context context){
        this.roomNameList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return roomNameList==null ? 0:roomNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return roomNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Creates a new list when none is set. It does not notify, so the new name appears only after
     * a later notify such as updata or setSelected.
     */
    public void addOneData(String name){
        if (null!=roomNameList)
            roomNameList.add(name);
        else {
            roomNameList=new ArrayList<>();
            roomNameList.add(name);
        }
    }
    /**
     * @param list 要更新的数据
     */
    public void updata(List<String> list){
        this.roomNameList = list;
        notifyDataSetChanged();
    }

    public void setSelected(int pos) {
        mSelected = pos;
        notifyDataSetInvalidated();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationListHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.em_location_list_item, parent, false);
            holder = new LocationListHolder(convertView);
        }else{
            holder = (LocationListHolder) convertView.getTag();
        }

        // Position 0 gets the custom-location icon as its background and every other row gets the
        // radio selector. The background is set on every bind because a recycled row may
        // previously have been either kind.
        if (position == 0)
        {
            holder.rbCheck.setBackground(convertView.getContext().getResources().getDrawable(R.mipmap.em_ic_location_custom));
        }
        else
        {
            holder.rbCheck.setBackground(convertView.getContext().getResources().getDrawable(R.drawable.em_radio_selector));
        }
        holder.rbCheck.setChecked(position == mSelected);

        /** 设置数据 */
        String name = roomNameList.get(position);
        holder.tvName.setText(name);

        return convertView;
    }

    public class LocationListHolder{
        TextView tvName;
        RadioButton rbCheck;

        public LocationListHolder(View view){
            tvName = (TextView) view.findViewById(R.id.location_list_item_name);
            rbCheck = (RadioButton) view.findViewById(R.id.location_list_item_check);

            // The holder stores itself as the view's tag, which is how getView finds it again for
            // a recycled convertView.
            view.setTag(this);
        }
    }
}

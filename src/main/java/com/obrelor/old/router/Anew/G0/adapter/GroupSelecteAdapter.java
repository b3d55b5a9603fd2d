/*
 * Adapts a list of Family.familyRule entries for an Android list view. Each row shows a rule's
 * name and a radio button, coloured and checked only for the one position stored by setSelected.
 * Rows reuse recycled views through a holder kept in each view's tag.
 */
package com.obrelor.old.router.Anew.G0.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

/**
 * 分组选择列表适配器
 */

public class GroupSelecteAdapter extends BaseAdapter {
    private Context context;
    private List<Family.familyRule> familyRules;
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until
     * setSelected is called.
     */
    private int mSelected = -1;

    public GroupSelecteAdapter(List<Family.familyRule> groups, Context context) {
        this.familyRules = groups;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any rules are loaded.
        if (familyRules == null)
            return 0;
        return familyRules.size();
    }

    @Override
    public Object getItem(int position) {
        return familyRules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GroupHolder holder = null;
        // GroupHolder's constructor stores itself as the view's tag, so a recycled convertView
        // always carries the holder that the else branch reads back.
        if (convertView == null) {
            holder = new GroupHolder(convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ms_location_list_item, parent, false));


        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        String name = familyRules.get(position).getName();
        holder.tvName.setText(name);


        // Colour and check state are set on every bind in both branches, because a recycled row
        // still shows whatever state its last position left behind.
        if (mSelected == position) {
            holder.tvName.setTextColor(parent.getResources().getColor( R.color.basic_orange_bg));
            holder.rbCheck.setChecked(true);
        } else {
            holder.tvName.setTextColor(parent.getResources().getColor( R.color.text_black));
            holder.rbCheck.setChecked(false);
        }

        return convertView;
    }

    /**
     * Replaces the list reference and redraws all rows; the selected position is kept, so it may
     * point at a different rule afterward.
     */
    public void updata(List<Family.familyRule> rules) {

        this.familyRules = rules;
        this.notifyDataSetChanged();
    }


    /**
     * Only stores the position; the highlight appears after the next redraw, such as
     * notifyDataSetChanged or updata.
     */
    public void setSelected(int position) {

        this.mSelected = position;

    }


    public class GroupHolder {
        TextView tvName;
        RadioButton rbCheck;

        public GroupHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.location_list_item_name);
            rbCheck = (RadioButton) view.findViewById(R.id.location_list_item_check);

            // Tagging the view here is what lets getView reuse this holder for recycled rows.
            view.setTag(this);
        }

    }


}

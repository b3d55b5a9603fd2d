/*
 * Backs a single-choice ListView of family rules. Each row shows a rule's name and a radio button,
 * and one position, set from outside, is drawn checked with orange text while every other row is
 * black and unchecked. The list is replaced as a whole by updata and the choice by setSelected.
 * Rows are recycled through a holder kept in the view's tag.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

public class GroupSelecteAdapter extends BaseAdapter {
    private List<Family.familyRule> familyRules;
    /**
     * -1 means no selection; no row position is negative, so every row then renders unchecked.
     */
    private int mSelected = -1;
    public GroupSelecteAdapter(List<Family.familyRule> familyRules){
        this.familyRules=familyRules;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built with null before data arrives.
        // getItem and getView do not check for null, but the ListView calls them only for
        // positions below this count.
        return familyRules==null?0:familyRules.size();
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
        GroupHolder holder;
        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ms_location_list_item, parent, false);
            holder = new GroupHolder(convertView);
        }else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The row keeps no state of its own: name, colour and check are set again on every bind,
        // so a recycled view never shows a stale selection.
        String name = familyRules.get(position).getName();
        holder.tvName.setText(name);
        if(mSelected == position){
            holder.tvName.setTextColor(parent.getResources()
                    .getColor(R.color.basic_orange_bg));
            holder.rbCheck.setChecked(true);
        }else {
            holder.tvName.setTextColor(parent.getResources()
                    .getColor(R.color.text_black));
            holder.rbCheck.setChecked(false);
        }
        return convertView;
    }

    public void updata(List<Family.familyRule> data){
        familyRules=data;
        notifyDataSetChanged();
    }

    public void setSelected(int position){
        mSelected=position;
        // Triggers a redraw so the previously checked row is repainted unchecked.
        notifyDataSetInvalidated();
    }

    public class GroupHolder {
        @BindView(R.id.location_list_item_name)
        TextView tvName;
        @BindView(R.id.location_list_item_check)
        RadioButton rbCheck;
        GroupHolder(View view){
            // The tag is set before binding; getView reads it back to reuse the holder for a
            // recycled row.
            view.setTag(this);
            ButterKnife.bind(this,view);
        }
    }
}

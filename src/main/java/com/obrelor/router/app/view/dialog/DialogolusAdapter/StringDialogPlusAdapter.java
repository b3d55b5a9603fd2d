/*
 * Shows each string from the base class's mDays list as one text row, building rows through
 * gettView with the row layout inflated from mContext. Rows are reused: each keeps a holder with
 * its text view as its tag.
 */
package com.obrelor.router.app.view.dialog.DialogolusAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.dialog.DialogolusAdapter.BaseDialogPlusAdapter;

import java.util.ArrayList;

public class StringDialogPlusAdapter extends BaseDialogPlusAdapter<String> {

    public StringDialogPlusAdapter(ArrayList<String> data, Context context) {
        super(data, context);
    }

    @Override
    public View gettView(int position, View convertView, ViewGroup parent) {

        StringViewHolder viewHolder;
        // A recycled row already carries its holder as its tag, so findViewById runs only when a
        // row is first inflated.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_item_string, null);
            convertView.setTag(viewHolder = new StringViewHolder(convertView));
        } else {
            viewHolder = (StringViewHolder) convertView.getTag();
        }
        viewHolder.content.setText(mDays.get(position));
        return convertView;
    }

    public class StringViewHolder {

        TextView content;

        public StringViewHolder(View v) {
            content = (TextView) v.findViewById(R.id.id_item_content);
            v.setTag(this);
        }
    }
}

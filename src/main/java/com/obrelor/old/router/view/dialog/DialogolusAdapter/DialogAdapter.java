/*
 * Shows a list of day labels, each row with a checkbox backed by a per-position int flag array (1
 * checked, 0 not). getView binds each checkbox from the array and installs listeners that write
 * changes back, and a tap anywhere on the row toggles the checkbox. Callers read the flags with
 * getCheckDays and reset them with clearCheckDays, which also redraws the rows.
 */
package com.obrelor.old.router.view.dialog.DialogolusAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.LogUtil;

public class DialogAdapter extends BaseAdapter {
    private String[] mDays;
    private Context mContext;

    int[] checkDays = new int[7];

    /**
     * Rows are indexed by position in both arrays, so checkDays must be at least as long as
     * strings; the caller's array is then updated in place as boxes change.
     */
    public DialogAdapter(String[] strings, int[] checkDays, Context context) {
        this.mDays = strings;
        this.mContext = context;
        this.checkDays = checkDays;
    }

    @Override
    public int getCount() {
        return mDays.length;
    }

    @Override
    public Object getItem(int position) {
        return mDays[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chooseday, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.mDayTextView = (TextView) convertView.findViewById(R.id.chooseday_tv);
            viewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.chooseday_checkbox);
            convertView.setTag(viewHolder);
        }
        final ViewHolder finalMHolder = (ViewHolder) convertView.getTag();
        finalMHolder.mDayTextView.setText(mDays[position]);
        // Detaching first keeps setChecked from firing a listener left on a recycled row, which
        // would write this row's state into another position's flag.
        finalMHolder.mCheckBox.setOnCheckedChangeListener(null);
        finalMHolder.mCheckBox.setChecked(checkDays[position] == 1);
        finalMHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.e("buttonView", "" + isChecked + position);
                checkDays[position] = isChecked ? 1 : 0;
                LogUtil.e("check", "" + checkDays[position]);

            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle goes through the checkbox listener above, so a row tap updates the
                // flag array exactly like a tap on the box.
                finalMHolder.mCheckBox.setChecked(!finalMHolder.mCheckBox.isChecked());
                LogUtil.e("view", "" + position);
            }
        });
        return convertView;
    }

    public int[] getCheckDays() {
        return checkDays;
    }

    public void clearCheckDays() {
        // A new seven-zero array replaces the old one instead of zeroing it, so an array passed in
        // or returned earlier keeps its old values; call getCheckDays again afterward.
        checkDays = new int[]{0, 0, 0, 0, 0, 0, 0};
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView mDayTextView;
        CheckBox mCheckBox;
    }
}

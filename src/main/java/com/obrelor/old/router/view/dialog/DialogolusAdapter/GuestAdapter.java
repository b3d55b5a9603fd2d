/*
 * Lists strings in rows that each show a title and a select image, marking one row as selected.
 * The base class supplies the list mDays and the context used for inflating. The selected position
 * is held here, and setSelectPosition redraws all rows so only the marked one shows its image.
 */
package com.obrelor.old.router.view.dialog.DialogolusAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.old.router.R;

import java.util.ArrayList;

public class GuestAdapter extends BaseDialogPlusAdapter<String> {

    public GuestAdapter(ArrayList<String> data, Context context) {
        super(data, context);
    }

    private int selectPosition;

    @Override
    public View gettView(final int position, View convertView, final ViewGroup parent) {
        StringViewHolder viewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.new_item_guest, null);
            convertView.setTag(viewHolder = new StringViewHolder(convertView));
        } else {
            viewHolder = (StringViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(mDays.get(position));
        viewHolder.title.setText(mDays.get(position));
        // Only the row whose position equals selectPosition shows the image; the default of 0
        // marks the first row until setSelectPosition is called.
        viewHolder.select.setVisibility(position == selectPosition ? View.VISIBLE : View.GONE);

        return convertView;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redrawing hides the image on the old row and shows it on the new one.
        notifyDataSetChanged();
    }

    public class StringViewHolder {
        TextView title;
        ImageView select;

        public StringViewHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.id_guest_text);
            select = (ImageView) itemView.findViewById(R.id.id_guest_select);
        }
    }
}

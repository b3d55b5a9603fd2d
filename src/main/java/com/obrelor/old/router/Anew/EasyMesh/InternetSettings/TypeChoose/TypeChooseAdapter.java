/*
 * Shows a single-choice list of string options. Every row is fixed at 62 dp and displays its
 * option's text, and only the row at checkedPos shows the check icon.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose;

import android.content.Context;
import android.view.View;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Adapter.OptionAdapter;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

public class TypeChooseAdapter extends OptionAdapter<String> {

    public TypeChooseAdapter(Context context, List<String> options) {
        super(context, options);
    }

    @Override
    protected void setView(ViewHolder holder, int position) {
        super.setView(holder, position);
        // Height is set on every bind and overrides whatever the base class's layout gave the row.
        holder.rootView.getLayoutParams().height = Utils.dp2px(62.0F);
        if (checkedPos == position) {
            holder.mIv.setVisibility(View.VISIBLE);
            holder.mIv.setImageResource(R.mipmap.em_ic_item_checked);
        } else {
            // GONE also removes the icon's space, so unchecked rows lay out their text without it.
            holder.mIv.setVisibility(View.GONE);
        }
        holder.mTvValue.setText(String.valueOf(mOptions.get(position)));
    }
}

/*
 * Binds each row of a single-choice list of strings.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide;

import android.content.Context;
import android.view.View;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Adapter.OptionAdapter;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

public class TypeChooseAdapter extends OptionAdapter<String> {

    public TypeChooseAdapter(Context context, List<String> data) {
        super(context, data);
    }


    @Override
    protected void setView(ViewHolder viewHolder, final int position) {
        super.setView(viewHolder, position);
        // Set after super.setView so this 62dp height replaces whatever height the base adapter's
        // layout gave the row.
        viewHolder.rootView.getLayoutParams().height = Utils.dp2px(62.0F);
        if (checkedPos == position) {
            // Only the row at checkedPos shows the check icon; every other row hides the image
            // entirely.
            viewHolder.mIv.setVisibility(View.VISIBLE);
            viewHolder.mIv.setImageResource(R.mipmap.em_ic_item_checked);
        } else {
            viewHolder.mIv.setVisibility(View.GONE);
        }
        viewHolder.mTvValue.setText(String.valueOf(mOptions.get(position)));
    }
}

/*
 * Wires the five view fields of a blacklist row holder to child views of the row's layout, and
 * releases them again on unbind. The constructor looks up each view by its id. Each lookup fails
 * with an exception naming the field if the view is missing or has another type. unbind clears the
 * holder reference before nulling every field.
 */
package com.obrelor.old.router.view.recycleviewUtils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class RecyclerBlacklistAdapter$MyViewHolder_ViewBinding implements Unbinder {

    private RecyclerBlacklistAdapter.MyViewHolder target;

    public RecyclerBlacklistAdapter$MyViewHolder_ViewBinding(RecyclerBlacklistAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.hostIcon = Utils.findRequiredViewAsType(source, R.id.black_list_item_iv_icon, "field 'hostIcon'", ImageView.class);
        target.otherName = Utils.findRequiredViewAsType(source, R.id.black_list_item_iv_other_name, "field 'otherName'", TextView.class);
        target.hostName = Utils.findRequiredViewAsType(source, R.id.black_list_item_tv_device_name, "field 'hostName'", TextView.class);
        target.hostMac = Utils.findRequiredViewAsType(source, R.id.black_list_item_tv_mac, "field 'hostMac'", TextView.class);
        target.removeBtn = Utils.findRequiredViewAsType(source, R.id.black_list_item_btn_remove, "field 'removeBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // Because this.target is nulled before the fields are cleared, a second unbind call hits
        // the null check and throws.
        RecyclerBlacklistAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.hostIcon = null;
        target.otherName = null;
        target.hostName = null;
        target.hostMac = null;
        target.removeBtn = null;
    }
}

/*
 * Binds an APListAdapter.MyViewHolder's eight view fields, including the user-count text and the
 * arrow icon, to views in a row layout, and clears them on unbind. A binding can be unbound only
 * once, because a second call throws.
 */
package com.obrelor.old.router.Anew.G0.APOnline;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class APListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private APListAdapter.MyViewHolder target;

  /**
   * Each required lookup fails if the id is absent from source or the view has another type, and
   * it names the field. All lookups happen here and none later.
   */
  public APListAdapter$MyViewHolder_ViewBinding(APListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.apIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'apIcon'", ImageView.class);
    target.apName = Utils.findRequiredViewAsType(source, R.id.tv_ap_name, "field 'apName'", TextView.class);
    target.apOnline = Utils.findRequiredViewAsType(source, R.id.tv_ap_onlie, "field 'apOnline'", TextView.class);
    target.apType = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'apType'", TextView.class);
    target.apNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_num, "field 'apNum'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cb'", CheckBox.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'right'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The field is nulled before the views, so a later unbind finds null and throws instead of
    // clearing twice.
    APListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apIcon = null;
    target.apName = null;
    target.apOnline = null;
    target.apType = null;
    target.apNum = null;
    target.cb = null;
    target.right = null;
    target.item = null;
  }
}

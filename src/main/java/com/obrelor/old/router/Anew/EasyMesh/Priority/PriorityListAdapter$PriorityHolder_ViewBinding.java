/*
 * Fills the five view fields of a PriorityListAdapter row holder from the row's inflated view.
 * Each id must exist with the expected type. unbind nulls the fields once and throws
 * IllegalStateException if called again.
 */
package com.obrelor.old.router.Anew.EasyMesh.Priority;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.widget.SwipeMenuLayout;

public class PriorityListAdapter$PriorityHolder_ViewBinding implements Unbinder {
  private PriorityListAdapter.PriorityHolder target;

  public PriorityListAdapter$PriorityHolder_ViewBinding(PriorityListAdapter.PriorityHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_dev_alias, "field 'tvName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_dev_icon, "field 'ivLogo'", ImageView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_dev_mac, "field 'tvMac'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // This is the row's SwipeMenuLayout, which the adapter enables for swiping and closes after a
    // delete tap.
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_menu, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
  }

  @Override
  public void unbind() {
    PriorityListAdapter.PriorityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so a repeated unbind is detected by the check above.
    this.target = null;

    target.tvName = null;
    target.ivLogo = null;
    target.tvMac = null;
    target.tvDelete = null;
    target.swipeMenuLayout = null;
  }
}

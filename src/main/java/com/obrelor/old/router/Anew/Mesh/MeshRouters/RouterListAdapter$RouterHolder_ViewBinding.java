/*
 * Looks up seven child views of a router list row by resource ID and stores them in the holder's
 * fields, then sets those fields back to null on unbind. The constructor runs on the UI thread
 * with the row's inflated view, and unbind can succeed only once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshRouters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class RouterListAdapter$RouterHolder_ViewBinding implements Unbinder {
  private RouterListAdapter.RouterHolder target;

  @UiThread
  public RouterListAdapter$RouterHolder_ViewBinding(RouterListAdapter.RouterHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the ID is absent from the row view or
    // the view found is not of the given class, so a mismatched layout fails here when the holder
    // is bound.
    target.itemIvIcon = Utils.findRequiredViewAsType(source, R.id.item_iv_icon, "field 'itemIvIcon'", ImageView.class);
    target.itemMenu = Utils.findRequiredViewAsType(source, R.id.iv_item_menu, "field 'itemMenu'", ImageView.class);
    target.itemTvStatus = Utils.findRequiredViewAsType(source, R.id.item_tv_status, "field 'itemTvStatus'", TextView.class);
    target.itemTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_name, "field 'itemTvName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_item_remark, "field 'tvRemark'", TextView.class);
    target.itemGuideLayout = Utils.findRequiredViewAsType(source, R.id.item_guide_layout, "field 'itemGuideLayout'", LinearLayout.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouterListAdapter.RouterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second unbind finds null and throws instead
    // of clearing again.
    this.target = null;

    target.itemIvIcon = null;
    target.itemMenu = null;
    target.itemTvStatus = null;
    target.itemTvName = null;
    target.tvRemark = null;
    target.itemGuideLayout = null;
    target.iconLayout = null;
  }
}

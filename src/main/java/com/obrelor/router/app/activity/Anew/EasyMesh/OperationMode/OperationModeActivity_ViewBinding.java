/*
 * Wires nine view fields of OperationModeActivity (the title bar back button, title and menu, plus
 * the router and AP mode layouts, labels and icons) from a root view. No listeners are attached,
 * so unbind only nulls those same fields. Adding a bound view means adding both its lookup and its
 * clearing here.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.OperationMode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class OperationModeActivity_ViewBinding implements Unbinder {
  private OperationModeActivity target;

  public OperationModeActivity_ViewBinding(OperationModeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OperationModeActivity_ViewBinding(OperationModeActivity target, View source) {
    this.target = target;

    // Each lookup is required, so ButterKnife throws if an id is missing from the layout or the
    // view is not the expected type.
    target.mIvGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvGrayBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mRouterLayout = Utils.findRequiredViewAsType(source, R.id.router_mode_layout, "field 'mRouterLayout'", LinearLayout.class);
    target.mTvRouter = Utils.findRequiredViewAsType(source, R.id.tv_router_mode, "field 'mTvRouter'", TextView.class);
    target.mAPLayout = Utils.findRequiredViewAsType(source, R.id.ap_mode_layout, "field 'mAPLayout'", LinearLayout.class);
    target.mTvAP = Utils.findRequiredViewAsType(source, R.id.tv_ap_mode, "field 'mTvAP'", TextView.class);
    target.mIvRouter = Utils.findRequiredViewAsType(source, R.id.iv_router, "field 'mIvRouter'", ImageView.class);
    target.mIvAp = Utils.findRequiredViewAsType(source, R.id.iv_ap, "field 'mIvAp'", ImageView.class);
  }

  @Override
  public void unbind() {
    OperationModeActivity target = this.target;
    // Guards against a second unbind: target is cleared below, so a repeated call throws instead
    // of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGrayBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mRouterLayout = null;
    target.mTvRouter = null;
    target.mAPLayout = null;
    target.mTvAP = null;
    target.mIvRouter = null;
    target.mIvAp = null;
  }
}

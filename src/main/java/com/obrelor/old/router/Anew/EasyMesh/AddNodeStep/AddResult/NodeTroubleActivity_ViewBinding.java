/*
 * Fills and clears the five view fields of NodeTroubleActivity, including the tip view typed as
 * MultiLineTextView. The one-argument constructor searches the window's decor view, so the layout
 * must already be set. Each lookup fails if the id is absent or the view is of another type.
 * unbind drops the target reference before nulling the fields, and a second call throws.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiLineTextView;

public class NodeTroubleActivity_ViewBinding implements Unbinder {
  private NodeTroubleActivity target;

  public NodeTroubleActivity_ViewBinding(NodeTroubleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NodeTroubleActivity_ViewBinding(NodeTroubleActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", Button.class);
    // The requested type is MultiLineTextView, so tv_trouble_tip in the layout must be that widget
    // or a subclass for binding to succeed.
    target.tvTrouble = Utils.findRequiredViewAsType(source, R.id.tv_trouble_tip, "field 'tvTrouble'", MultiLineTextView.class);
  }

  @Override
  public void unbind() {
    NodeTroubleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the null check above and throws.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mBtnBack = null;
    target.tvTrouble = null;
  }
}

/*
 * Binds the eight views of MeshPressedActivity by id from a source view, including the
 * MultiLineTextView for the step text, and releases them in unbind. One binding is tied to one
 * activity and may be unbound only once.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.HowAddNode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiLineTextView;

public class MeshPressedActivity_ViewBinding implements Unbinder {
  private MeshPressedActivity target;

  public MeshPressedActivity_ViewBinding(MeshPressedActivity target) {
    // The window's decor view serves as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MeshPressedActivity_ViewBinding(MeshPressedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted text names the field in that message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.how_add_node_help, "field 'mTvHelp'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mIvNode = Utils.findRequiredViewAsType(source, R.id.iv_add_node2, "field 'mIvNode'", ImageView.class);
    // The view under this id must be a MultiLineTextView in the layout, or the type check here
    // fails.
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add_node2, "field 'mTvAdd'", MultiLineTextView.class);
    target.mTvAddTip = Utils.findRequiredViewAsType(source, R.id.tv_add_node2_tip, "field 'mTvAddTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MeshPressedActivity target = this.target;
    // Clearing target before the fields means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the activity from keeping its views alive after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvHelp = null;
    target.mBtnNext = null;
    target.mIvNode = null;
    target.mTvAdd = null;
    target.mTvAddTip = null;
  }
}

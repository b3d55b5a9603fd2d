/*
 * Binds the five views of HowAddNodeActivity by id from a source view and releases them in unbind.
 * One binding belongs to one activity and may be unbound once.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.HowAddNode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class HowAddNodeActivity_ViewBinding implements Unbinder {
  private HowAddNodeActivity target;

  public HowAddNodeActivity_ViewBinding(HowAddNodeActivity target) {
    // The decor view is used as the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HowAddNodeActivity_ViewBinding(HowAddNodeActivity target, View source) {
    this.target = target;

    // A lookup throws when the id is missing or the view has another class, and the quoted text
    // names the field in the message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mIvNode = Utils.findRequiredViewAsType(source, R.id.iv_add_node, "field 'mIvNode'", ImageView.class);
  }

  @Override
  public void unbind() {
    HowAddNodeActivity target = this.target;
    // Because target was cleared on the first unbind, a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on its views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mBtnNext = null;
    target.mIvNode = null;
  }
}

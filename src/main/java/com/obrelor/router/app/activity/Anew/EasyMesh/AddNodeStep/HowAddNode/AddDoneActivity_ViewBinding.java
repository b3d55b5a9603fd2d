/*
 * Looks up the seven views of AddDoneActivity by id and stores them in its fields, then clears
 * them again in unbind. The binding holds its activity only until unbind runs, which may happen
 * once.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.HowAddNode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class AddDoneActivity_ViewBinding implements Unbinder {
  private AddDoneActivity target;

  public AddDoneActivity_ViewBinding(AddDoneActivity target) {
    // Defaulting to the decor view means the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDoneActivity_ViewBinding(AddDoneActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here, with the quoted text naming the field
    // in the message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.how_add_node_help, "field 'mTvHelp'", TextView.class);
    target.mBtnKnown = Utils.findRequiredViewAsType(source, R.id.btn_known, "field 'mBtnKnown'", Button.class);
    target.mTvTrouble = Utils.findRequiredViewAsType(source, R.id.tv_trouble, "field 'mTvTrouble'", TextView.class);
    target.mIvNode = Utils.findRequiredViewAsType(source, R.id.iv_add_node3, "field 'mIvNode'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddDoneActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity is still
    // referenced.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvHelp = null;
    target.mBtnKnown = null;
    target.mTvTrouble = null;
    target.mIvNode = null;
  }
}

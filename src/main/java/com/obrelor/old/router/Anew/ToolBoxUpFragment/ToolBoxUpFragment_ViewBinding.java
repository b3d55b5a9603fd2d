/*
 * Fills ToolBoxUpFragment's six view fields from a root view and clears them again on unbind. The
 * constructor looks up each id and casts it to the field's type. ButterKnife's
 * findRequiredViewAsType throws when a view is absent or of another type, naming the field in its
 * message.
 */
package com.obrelor.old.router.Anew.ToolBoxUpFragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ToolBoxUpFragment_ViewBinding implements Unbinder {
  private ToolBoxUpFragment target;

  public ToolBoxUpFragment_ViewBinding(ToolBoxUpFragment target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.idToolboxUpIcon = Utils.findRequiredViewAsType(source, R.id.id_toolbox_up_icon, "field 'idToolboxUpIcon'", ImageView.class);
    target.idToolboxUpTipsText = Utils.findRequiredViewAsType(source, R.id.id_toolbox_up_tips_text, "field 'idToolboxUpTipsText'", TextView.class);
    target.idToolboxUp = Utils.findRequiredViewAsType(source, R.id.id_toolbox_up, "field 'idToolboxUp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ToolBoxUpFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's setters fall back to only storing their values.
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.idToolboxUpIcon = null;
    target.idToolboxUpTipsText = null;
    target.idToolboxUp = null;
  }
}

/*
 * Wires the feedback fragment's six widgets from an inflated layout into its fields and clears
 * them again, so the fragment must not use those fields after unbind.
 */
package com.obrelor.old.router.Anew.FeedBack;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  public FeedBackFragment_ViewBinding(FeedBackFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view has a different
    // type, so the layout must contain all six ids.
    target.fbContentEt = Utils.findRequiredViewAsType(source, R.id.help_feedback_et_content, "field 'fbContentEt'", EditText.class);
    target.fbContactEt = Utils.findRequiredViewAsType(source, R.id.help_feedback_et_contact, "field 'fbContactEt'", EditText.class);
    target.pictureLayout = Utils.findRequiredViewAsType(source, R.id.picture_layout, "field 'pictureLayout'", LinearLayout.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.help_feedback_btn_submit, "field 'mBtnSubmit'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'tvLeftNum'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackFragment target = this.target;
    // A second unbind fails here because the first one cleared target; the local copy lets the
    // fields be nulled after the shared reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbContentEt = null;
    target.fbContactEt = null;
    target.pictureLayout = null;
    target.mBtnSubmit = null;
    target.checkBox = null;
    target.tvLeftNum = null;
  }
}

/*
 * Binds the fragment's expandable list from the inflated view in the constructor and clears it in
 * unbind; a second unbind throws IllegalStateException because target is already null.
 */
package com.obrelor.old.router.Anew.CommonQuestion;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class CommonQuestionFragment_ViewBinding implements Unbinder {
  private CommonQuestionFragment target;

  public CommonQuestionFragment_ViewBinding(CommonQuestionFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id.
    target.mQuestionLv = Utils.findRequiredViewAsType(source, R.id.help_feedback_expandable_list_view, "field 'mQuestionLv'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CommonQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionLv = null;
  }
}

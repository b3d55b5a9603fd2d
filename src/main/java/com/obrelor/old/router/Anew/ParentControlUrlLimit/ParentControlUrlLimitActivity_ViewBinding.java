/*
 * Binds the three header views of ParentControlUrlLimitActivity by id and clears them again on
 * unbind.
 */
package com.obrelor.old.router.Anew.ParentControlUrlLimit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ParentControlUrlLimitActivity_ViewBinding implements Unbinder {
  private ParentControlUrlLimitActivity target;

  public ParentControlUrlLimitActivity_ViewBinding(ParentControlUrlLimitActivity target) {
    // With no view given, the lookup runs over the window's decor view, so the activity's content
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ParentControlUrlLimitActivity_ViewBinding(ParentControlUrlLimitActivity target,
      View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ParentControlUrlLimitActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
  }
}

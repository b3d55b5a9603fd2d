/*
 * Binds ParentControlActivity's switch, two summary texts and two item rows by id and type, and
 * clears those same fields on unbind. Each lookup throws, naming the field in its message, if the
 * layout lacks the id or holds a view of another type.
 */
package com.obrelor.old.router.Anew;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ParentControlActivity_ViewBinding implements Unbinder {
  private ParentControlActivity target;

  public ParentControlActivity_ViewBinding(ParentControlActivity target) {
    // Searches from the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ParentControlActivity_ViewBinding(ParentControlActivity target, View source) {
    this.target = target;

    target.parentControlSwitch = Utils.findRequiredViewAsType(source, R.id.id_parent_control_switch, "field 'parentControlSwitch'", ToggleButton.class);
    target.timeState = Utils.findRequiredViewAsType(source, R.id.id_parent_control_time_text, "field 'timeState'", TextView.class);
    target.urlState = Utils.findRequiredViewAsType(source, R.id.id_parent_control_url_limit_text, "field 'urlState'", TextView.class);
    target.timeItem = Utils.findRequiredViewAsType(source, R.id.id_parent_control_time_item, "field 'timeItem'", RelativeLayout.class);
    target.urlItem = Utils.findRequiredViewAsType(source, R.id.id_parent_control_url_limit_item, "field 'urlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ParentControlActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so this binding no longer
    // holds the activity.
    this.target = null;

    target.parentControlSwitch = null;
    target.timeState = null;
    target.urlState = null;
    target.timeItem = null;
    target.urlItem = null;
  }
}

/*
 * Looks up the activity's top container view and assigns it to safeCheckUpContain, then clears it
 * again in unbind.
 */
package com.obrelor.router.app.activity.Anew.Safe;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  public SafeActivity_ViewBinding(SafeActivity target) {
    // With no source view given, the decor view is searched, so the content view must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SafeActivity_ViewBinding(SafeActivity target, View source) {
    this.target = target;

    target.safeCheckUpContain = Utils.findRequiredViewAsType(source, R.id.safe_check_up_contain, "field 'safeCheckUpContain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SafeActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.safeCheckUpContain = null;
  }
}

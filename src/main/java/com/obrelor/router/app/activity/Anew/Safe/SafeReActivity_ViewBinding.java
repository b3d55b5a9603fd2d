/*
 * Binds the safety activity's check container FrameLayout to its field and clears it on unbind.
 * The one-argument constructor uses the window's decor view as the lookup root. A second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.obrelor.router.app.activity.Anew.Safe;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class SafeReActivity_ViewBinding implements Unbinder {
  private SafeReActivity target;

  public SafeReActivity_ViewBinding(SafeReActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeReActivity_ViewBinding(SafeReActivity target, View source) {
    this.target = target;

    target.safeCheckUpContain = Utils.findRequiredViewAsType(source, R.id.safe_check_up_contain, "field 'safeCheckUpContain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SafeReActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.safeCheckUpContain = null;
  }
}

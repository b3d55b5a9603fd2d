/*
 * Binds LedActivity's four view fields by id and type and clears them again. Unbind nulls the
 * fields once, after which the activity's null check on the switch makes late callbacks stop.
 */
package com.obrelor.old.router.Anew;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class LedActivity_ViewBinding implements Unbinder {
  private LedActivity target;

  public LedActivity_ViewBinding(LedActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LedActivity_ViewBinding(LedActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveBtn'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.led_btn_switch, "field 'switchBtn'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    LedActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.headerTitle = null;
    target.saveBtn = null;
    target.switchBtn = null;
  }
}

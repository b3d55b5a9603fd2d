/*
 * Binds SimCheckingActivity's three header views for ButterKnife: the constructor looks up each id
 * in the given root and assigns it to its field, and unbind nulls the fields and the target. A
 * second unbind call throws IllegalStateException.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide.SimGuide;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class SimCheckingActivity_ViewBinding implements Unbinder {
  private SimCheckingActivity target;

  public SimCheckingActivity_ViewBinding(SimCheckingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SimCheckingActivity_ViewBinding(SimCheckingActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or holds a different view type, naming the field in the message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SimCheckingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
  }
}

/*
 * Binds the annotated view fields of TotalUsedActivity to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.obrelor.old.router.Anew.MobileData;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class TotalUsedActivity_ViewBinding implements Unbinder {
  private TotalUsedActivity target;

  public TotalUsedActivity_ViewBinding(TotalUsedActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so binding must
    // follow setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public TotalUsedActivity_ViewBinding(TotalUsedActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with the given id and type; the string names the field in any
    // resulting error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveTv'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mTvUsed = Utils.findRequiredViewAsType(source, R.id.tv_total_used, "field 'mTvUsed'", TextView.class);
    target.mBtnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_total_used_update, "field 'mBtnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    TotalUsedActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.saveTv = null;
    target.headerTitle = null;
    target.mTvUsed = null;
    target.mBtnUpdate = null;
  }
}

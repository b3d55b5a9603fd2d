/*
 * Looks up each of the activity's six views by id under a root view, checks its type and stores it
 * in the matching field. unbind clears every field so the views can be released.
 */
package com.obrelor.old.router.Anew.NotificationSwitch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class NotificationSwitchActivity_ViewBinding implements Unbinder {
  private NotificationSwitchActivity target;

  public NotificationSwitchActivity_ViewBinding(NotificationSwitchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationSwitchActivity_ViewBinding(NotificationSwitchActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted field name is used
    // in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageButton.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'saveTv'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.notificationBtnSwitch = Utils.findRequiredViewAsType(source, R.id.notification_btn_switch, "field 'notificationBtnSwitch'", ToggleButton.class);
    target.notificationTimeBtnSwitch = Utils.findRequiredViewAsType(source, R.id.notification_time_btn_switch, "field 'notificationTimeBtnSwitch'", ToggleButton.class);
    target.notificationTimeLayout = Utils.findRequiredViewAsType(source, R.id.notification_time_layout, "field 'notificationTimeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationSwitchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity first, so this object no longer holds it once the fields
    // are cleared.
    this.target = null;

    target.backBtn = null;
    target.saveTv = null;
    target.headerTitle = null;
    target.notificationBtnSwitch = null;
    target.notificationTimeBtnSwitch = null;
    target.notificationTimeLayout = null;
  }
}

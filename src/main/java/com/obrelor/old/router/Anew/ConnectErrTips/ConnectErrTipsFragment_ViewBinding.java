/*
 * Finds the fragment's tip text and action button by id in the given root view, checks their
 * widget types and stores them on its fields. Unbind clears both fields, and a missing or wrongly
 * typed view makes the constructor throw.
 */
package com.obrelor.old.router.Anew.ConnectErrTips;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ConnectErrTipsFragment_ViewBinding implements Unbinder {
  private ConnectErrTipsFragment target;

  public ConnectErrTipsFragment_ViewBinding(ConnectErrTipsFragment target, View source) {
    this.target = target;

    target.tips = Utils.findRequiredViewAsType(source, R.id.error_tv_tip, "field 'tips'", TextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.id_connect_err_tips_action_button, "field 'actionButton'", Button.class);
  }

  @Override
  public void unbind() {
    ConnectErrTipsFragment target = this.target;
    // Nulling target below makes a second unbind throw here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;
    target.actionButton = null;
  }
}

/*
 * Looks up the fragment's four toggles and four status labels in the inflated view and assigns
 * them to its fields, then clears them in unbind. Because unbind nulls these fields, the
 * fragment's failure callback checks them for null.
 */
package com.obrelor.old.router.Anew.Safe;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SafeBottomFragment_ViewBinding implements Unbinder {
  private SafeBottomFragment target;

  /**
   * findRequiredViewAsType fails when an id is missing or has the wrong type, naming the quoted
   * field in its message, so the layout must contain all eight ids.
   */
  public SafeBottomFragment_ViewBinding(SafeBottomFragment target, View source) {
    this.target = target;

    target.idSafeCheckManagePassword = Utils.findRequiredViewAsType(source, R.id.id_safe_check_manage_password, "field 'idSafeCheckManagePassword'", ToggleButton.class);
    target.textLoginState = Utils.findRequiredViewAsType(source, R.id.id_safe_check_login_state, "field 'textLoginState'", TextView.class);
    target.idSafeCheckWifiPassword = Utils.findRequiredViewAsType(source, R.id.id_safe_check_wifi_password, "field 'idSafeCheckWifiPassword'", ToggleButton.class);
    target.textWlState = Utils.findRequiredViewAsType(source, R.id.id_safe_check_wl_state, "field 'textWlState'", TextView.class);
    target.idSafeCheckHijack = Utils.findRequiredViewAsType(source, R.id.id_safe_check_hijack, "field 'idSafeCheckHijack'", ToggleButton.class);
    target.textHijackState = Utils.findRequiredViewAsType(source, R.id.id_safe_check_hijack_state, "field 'textHijackState'", TextView.class);
    target.idSafeCheckAttack = Utils.findRequiredViewAsType(source, R.id.id_safe_check_attack, "field 'idSafeCheckAttack'", ToggleButton.class);
    target.textAttackState = Utils.findRequiredViewAsType(source, R.id.id_safe_check_attack_state, "field 'textAttackState'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once, because a second call finds target null and throws.
    SafeBottomFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.idSafeCheckManagePassword = null;
    target.textLoginState = null;
    target.idSafeCheckWifiPassword = null;
    target.textWlState = null;
    target.idSafeCheckHijack = null;
    target.textHijackState = null;
    target.idSafeCheckAttack = null;
    target.textAttackState = null;
  }
}

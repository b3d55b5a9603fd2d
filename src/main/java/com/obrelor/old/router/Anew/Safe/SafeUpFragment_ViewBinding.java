/*
 * Connects SafeUpFragment's fields to the views of its inflated layout, and disconnects them
 * again. The constructor looks up each view by id in the source view. It assigns each one, cast to
 * the field's type, straight into the fragment's package-private fields. unbind drops the
 * reference to the fragment and sets every one of those fields to null. A binding can be unbound
 * once, so its lifetime runs from construction to a single unbind call.
 */
package com.obrelor.old.router.Anew.Safe;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.newview.SafeView;
import com.obrelor.old.router.view.newview.TextSwitchView;

public class SafeUpFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private SafeUpFragment target;

  public SafeUpFragment_ViewBinding(SafeUpFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, using the quoted field description in its message, when
    // the id is missing from the layout or the view has another type. A layout that drops any of
    // these ids therefore breaks creation of the binding.
    target.idSafeIcon = Utils.findRequiredViewAsType(source, R.id.id_safe_icon, "field 'idSafeIcon'", SafeView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.idSafeTextswitchHundred = Utils.findRequiredViewAsType(source, R.id.id_safe_textswitch_hundred, "field 'idSafeTextswitchHundred'", TextSwitchView.class);
    target.idSafeTextswitchTen = Utils.findRequiredViewAsType(source, R.id.id_safe_textswitch_ten, "field 'idSafeTextswitchTen'", TextSwitchView.class);
    target.idSafeTextswitchOne = Utils.findRequiredViewAsType(source, R.id.id_safe_textswitch_one, "field 'idSafeTextswitchOne'", TextSwitchView.class);
    target.idSafeCheckTips = Utils.findRequiredViewAsType(source, R.id.id_safe_check_tips, "field 'idSafeCheckTips'", TextView.class);
    target.idSafeMark = Utils.findRequiredViewAsType(source, R.id.id_safe_mark, "field 'idSafeMark'", TextView.class);
    target.mRestartCheck = Utils.findRequiredViewAsType(source, R.id.id_safe_restart_check, "field 'mRestartCheck'", Button.class);
    // All six mask views are required here. After a successful bind they are all non-null
    // together, which the fragment's mask setters rely on when they check only one of them.
    target.safeMaskHunderdUp = Utils.findRequiredViewAsType(source, R.id.safe_mask_hunderd_up, "field 'safeMaskHunderdUp'", ImageView.class);
    target.safeMaskHunderdDown = Utils.findRequiredViewAsType(source, R.id.safe_mask_hunderd_down, "field 'safeMaskHunderdDown'", ImageView.class);
    target.safeMaskTenUp = Utils.findRequiredViewAsType(source, R.id.safe_mask_ten_up, "field 'safeMaskTenUp'", ImageView.class);
    target.safeMaskTenDown = Utils.findRequiredViewAsType(source, R.id.safe_mask_ten_down, "field 'safeMaskTenDown'", ImageView.class);
    target.safeMaskOneUp = Utils.findRequiredViewAsType(source, R.id.safe_mask_one_up, "field 'safeMaskOneUp'", ImageView.class);
    target.safeMaskOneDown = Utils.findRequiredViewAsType(source, R.id.safe_mask_one_down, "field 'safeMaskOneDown'", ImageView.class);
  }

  @Override
  public void unbind() {
    SafeUpFragment target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as the one on the hundreds up mask,
    // detect that its views are gone.
    target.idSafeIcon = null;
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.idSafeTextswitchHundred = null;
    target.idSafeTextswitchTen = null;
    target.idSafeTextswitchOne = null;
    target.idSafeCheckTips = null;
    target.idSafeMark = null;
    target.mRestartCheck = null;
    target.safeMaskHunderdUp = null;
    target.safeMaskHunderdDown = null;
    target.safeMaskTenUp = null;
    target.safeMaskTenDown = null;
    target.safeMaskOneUp = null;
    target.safeMaskOneDown = null;
  }
}

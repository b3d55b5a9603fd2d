/*
 * Connects SafeUpRestartCheckUpFragment's fields to the views of its layout, and clears them
 * again. The constructor finds each required view by id, casts it to the field's type and assigns
 * it. unbind drops the fragment reference and nulls each field. After that, the fragment's null
 * check on the tip text makes setmProgressbText return early.
 */
package com.obrelor.old.router.Anew.Safe;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SafeUpRestartCheckUpFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private SafeUpRestartCheckUpFragment target;

  public SafeUpRestartCheckUpFragment_ViewBinding(SafeUpRestartCheckUpFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes findRequiredViewAsType throw, naming the quoted
    // field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mTipText = Utils.findRequiredViewAsType(source, R.id.id_safe_checking_tip_text, "field 'mTipText'", TextView.class);
    target.idSafeCheckRestartProgress = Utils.findRequiredViewAsType(source, R.id.id_safe_check_restart_progress, "field 'idSafeCheckRestartProgress'", TextView.class);
    target.mOptiText = Utils.findRequiredViewAsType(source, R.id.id_safe_check_restart_check_opti_text, "field 'mOptiText'", TextView.class);
    target.mOptiButton = Utils.findRequiredViewAsType(source, R.id.id_safe_check_restart_check_opti_button, "field 'mOptiButton'", Button.class);
    target.mOptiLine = Utils.findRequiredViewAsType(source, R.id.id_safe_check_restart_check_opti_line, "field 'mOptiLine'", LinearLayout.class);
    target.mAddMarkLine = Utils.findRequiredViewAsType(source, R.id.id_safe_restart_check_add_mark_line, "field 'mAddMarkLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SafeUpRestartCheckUpFragment target = this.target;
    // Calling unbind twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mTipText = null;
    target.idSafeCheckRestartProgress = null;
    target.mOptiText = null;
    target.mOptiButton = null;
    target.mOptiLine = null;
    target.mAddMarkLine = null;
  }
}

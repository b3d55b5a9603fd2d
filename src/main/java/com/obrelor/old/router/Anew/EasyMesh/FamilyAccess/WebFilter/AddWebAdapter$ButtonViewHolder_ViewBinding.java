/*
 * Binds the save button of AddWebAdapter.ButtonViewHolder to the view found by id under the row
 * view, and nulls it on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AddWebAdapter$ButtonViewHolder_ViewBinding implements Unbinder {
  private AddWebAdapter.ButtonViewHolder target;

  public AddWebAdapter$ButtonViewHolder_ViewBinding(AddWebAdapter.ButtonViewHolder target,
      View source) {
    this.target = target;

    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    AddWebAdapter.ButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with the exception above instead of
    // running twice.
    this.target = null;

    target.mBtnSave = null;
  }
}

/*
 * Binds the website text field and remove icon of AddWebAdapter.ViewHolder to views found by id in
 * the row, and releases both on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AddWebAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddWebAdapter.ViewHolder target;

  public AddWebAdapter$ViewHolder_ViewBinding(AddWebAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view found has a different type, so a layout
    // change shows up here at bind time.
    target.mEtWebsite = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'mEtWebsite'", EditText.class);
    target.mIvRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'mIvRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddWebAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWebsite = null;
    target.mIvRemove = null;
  }
}

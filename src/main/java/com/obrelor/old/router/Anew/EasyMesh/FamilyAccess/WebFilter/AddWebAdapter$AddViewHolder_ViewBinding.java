/*
 * Binds the two LinearLayout fields of AddWebAdapter.AddViewHolder to views found by id under the
 * row view, and clears them again on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AddWebAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private AddWebAdapter.AddViewHolder target;

  public AddWebAdapter$AddViewHolder_ViewBinding(AddWebAdapter.AddViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a LinearLayout, and the quoted
    // text names the field in that message.
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", LinearLayout.class);
    target.mAddClickLayout = Utils.findRequiredViewAsType(source, R.id.add_click_layout, "field 'mAddClickLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddWebAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddLayout = null;
    target.mAddClickLayout = null;
  }
}

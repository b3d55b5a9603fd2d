/*
 * Finds the icon, name, access-state text and toggle image of one family-access row in the given
 * view and assigns them to the holder's fields. unbind nulls them again and may be called only
 * once.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class FamilyAccessAdapter$FamilyHolder_ViewBinding implements Unbinder {
  private FamilyAccessAdapter.FamilyHolder target;

  @UiThread
  public FamilyAccessAdapter$FamilyHolder_ViewBinding(FamilyAccessAdapter.FamilyHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing from the layout or the view is not
    // of the requested class.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.family_acc_item_icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.family_acc_item_name, "field 'mName'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.family_acc_item_allow_info, "field 'mInfo'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.family_acc_item_img, "field 'mImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FamilyAccessAdapter.FamilyHolder target = this.target;
    // target is nulled after this check, so a second unbind throws rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mInfo = null;
    target.mImg = null;
  }
}

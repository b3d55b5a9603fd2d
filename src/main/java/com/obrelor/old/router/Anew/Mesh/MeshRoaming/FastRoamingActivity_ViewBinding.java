/*
 * Fills the activity's annotated view fields by looking up their ids in a source view, and clears
 * them again on unbind.
 */
package com.obrelor.old.router.Anew.Mesh.MeshRoaming;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class FastRoamingActivity_ViewBinding implements Unbinder {
  private FastRoamingActivity target;

  public FastRoamingActivity_ViewBinding(FastRoamingActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FastRoamingActivity_ViewBinding(FastRoamingActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here
    // instead of leaving a null field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.meshRoamingSwitch = Utils.findRequiredViewAsType(source, R.id.mesh_roaming_switch, "field 'meshRoamingSwitch'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    FastRoamingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.headerTitle = null;
    target.meshRoamingSwitch = null;
  }
}

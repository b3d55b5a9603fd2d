/*
 * Fills the four view fields of MeshKeyActivity from its layout and clears them again on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.Mesh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class MeshKeyActivity_ViewBinding implements Unbinder {
  private MeshKeyActivity target;

  public MeshKeyActivity_ViewBinding(MeshKeyActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MeshKeyActivity_ViewBinding(MeshKeyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, so a layout
    // change fails at bind time.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mesh_switch, "field 'mSwitch'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    MeshKeyActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mSwitch = null;
  }
}

/*
 * Binds the next button and the step image of PlugInNovaActivity by id and type; unbind clears
 * both fields and may run only once.
 */
package com.obrelor.old.router.Anew.Mesh.HowToAdd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class PlugInNovaActivity_ViewBinding implements Unbinder {
  private PlugInNovaActivity target;

  public PlugInNovaActivity_ViewBinding(PlugInNovaActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PlugInNovaActivity_ViewBinding(PlugInNovaActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of the wrong class; the quoted text names the
    // field.
    target.plugInNext = Utils.findRequiredViewAsType(source, R.id.plug_in_next, "field 'plugInNext'", Button.class);
    target.mSingleNova = Utils.findRequiredViewAsType(source, R.id.single_nova, "field 'mSingleNova'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlugInNovaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plugInNext = null;
    target.mSingleNova = null;
  }
}

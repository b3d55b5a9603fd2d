/*
 * Finds the next button under the given root view and sends its clicks to
 * AddOtherNovaActivity.onClick; unbind removes that listener and may run only once.
 */
package com.obrelor.old.router.Anew.Mesh.HowToAdd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AddOtherNovaActivity_ViewBinding implements Unbinder {
  private AddOtherNovaActivity target;

  private View btnAddNovaNextView;

  public AddOtherNovaActivity_ViewBinding(AddOtherNovaActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddOtherNovaActivity_ViewBinding(final AddOtherNovaActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the quoted text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_add_nova_next, "method 'onClick'");
    btnAddNovaNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOtherNovaActivity target = this.target;
    // The target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnAddNovaNextView.setOnClickListener(null);
    btnAddNovaNextView = null;
  }
}

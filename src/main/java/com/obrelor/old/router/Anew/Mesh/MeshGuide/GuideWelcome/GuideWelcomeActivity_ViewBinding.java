/*
 * Connects the welcome screen's start button to the activity's onClick through a debounced click
 * listener. The view is looked up in the given root, or in the window's decor view when only the
 * activity is passed. unbind drops the activity reference and the button's listener, so it may run
 * only once; a second call throws IllegalStateException.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWelcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class GuideWelcomeActivity_ViewBinding implements Unbinder {
  private GuideWelcomeActivity target;

  private View view7f0900ce;

  public GuideWelcomeActivity_ViewBinding(GuideWelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideWelcomeActivity_ViewBinding(final GuideWelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_guide_start, "method 'onClick'");
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideWelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
  }
}

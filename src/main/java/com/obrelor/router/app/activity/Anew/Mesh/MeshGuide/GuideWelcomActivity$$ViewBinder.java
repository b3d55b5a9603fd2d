/*
 * Connects the welcome screen's start button to the activity's onClick. It uses ButterKnife's
 * debouncing listener, which ignores a click while an earlier one is still pending. unbind has
 * nothing to clear because no view field is held.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class GuideWelcomActivity$$ViewBinder<T extends GuideWelcomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void unbind(T target) {
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.btn_guide_start, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}

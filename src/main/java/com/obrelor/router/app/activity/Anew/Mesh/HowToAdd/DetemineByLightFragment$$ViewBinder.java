/*
 * Generated ButterKnife binder for DetemineByLightFragment. bind finds the animation image and the
 * next button in source, and stores the button in mNext under the id mine_by_light_next. unbind
 * nulls both fields.
 */
package com.obrelor.router.app.activity.Anew.Mesh.HowToAdd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class DetemineByLightFragment$$ViewBinder<T extends DetemineByLightFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.anima_img, "field 'animaImg'");
    target.animaImg = (ImageView) finder.castView(view, R.id.anima_img, "field 'animaImg'");
    view = (View) finder.findRequiredView(source, R.id.mine_by_light_next, "field 'mNext'");
    // castView checks that the view is a Button, matching the declared type of mNext.
    target.mNext = (Button) finder.castView(view, R.id.mine_by_light_next, "field 'mNext'");
  }

  @Override public void unbind(T target) {
    target.animaImg = null;
    target.mNext = null;
  }
}

/*
 * Generated ButterKnife binder for AddNovaGuideSplashActivity. bind finds the pager, three radio
 * buttons and the indicator group by id in source, then casts each one to its field type. The
 * quoted field name appears in any error. unbind nulls those five fields. A fourth button,
 * rb_four, has no field here. The activity uses it only by id, through the group's check call.
 */
package com.obrelor.router.app.activity.Anew.Mesh.HowToAdd;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class AddNovaGuideSplashActivity$$ViewBinder<T extends AddNovaGuideSplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of leaving the field null, and castView then
    // checks that the view really is a ViewPager.
    view = (View) finder.findRequiredView(source, R.id.add_nova_pager, "field 'addNovaPager'");
    target.addNovaPager = (ViewPager) finder.castView(view, R.id.add_nova_pager, "field 'addNovaPager'");
    view = (View) finder.findRequiredView(source, R.id.rb_first, "field 'rbFirst'");
    target.rbFirst = (RadioButton) finder.castView(view, R.id.rb_first, "field 'rbFirst'");
    view = (View) finder.findRequiredView(source, R.id.rb_second, "field 'rbSecond'");
    target.rbSecond = (RadioButton) finder.castView(view, R.id.rb_second, "field 'rbSecond'");
    view = (View) finder.findRequiredView(source, R.id.rb_third, "field 'rbThird'");
    target.rbThird = (RadioButton) finder.castView(view, R.id.rb_third, "field 'rbThird'");
    view = (View) finder.findRequiredView(source, R.id.add_nova_indicator, "field 'addNovaIndicator'");
    target.addNovaIndicator = (RadioGroup) finder.castView(view, R.id.add_nova_indicator, "field 'addNovaIndicator'");
  }

  @Override public void unbind(T target) {
    // This mirrors bind field for field, so a field added to bind also needs clearing here.
    target.addNovaPager = null;
    target.rbFirst = null;
    target.rbSecond = null;
    target.rbThird = null;
    target.addNovaIndicator = null;
  }
}

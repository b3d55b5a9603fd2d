/*
 * Generated ButterKnife binder that connects FoundNewDevActivity's five view fields to its layout
 * and disconnects them again. bind looks up each view by id in source, then casts it to the
 * field's type. The quoted string names the field, so a lookup or cast failure can say which field
 * it was. unbind nulls the same five fields, so the activity no longer holds the views.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FoundNewDev;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class FoundNewDevActivity$$ViewBinder<T extends FoundNewDevActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails rather than returning null for a missing
    // id, and castView then checks the view's type.
    view = (View) finder.findRequiredView(source, R.id.iv_personal, "field 'ivPersonal'");
    target.ivPersonal = (ImageView) finder.castView(view, R.id.iv_personal, "field 'ivPersonal'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = (View) finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
    target.ivMenu = (ImageView) finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view = (View) finder.findRequiredView(source, R.id.found_dev_name, "field 'foundDevName'");
    target.foundDevName = (TextView) finder.castView(view, R.id.found_dev_name, "field 'foundDevName'");
    view = (View) finder.findRequiredView(source, R.id.found_dev_btn, "field 'foundDevBtn'");
    target.foundDevBtn = (Button) finder.castView(view, R.id.found_dev_btn, "field 'foundDevBtn'");
  }

  @Override public void unbind(T target) {
    // The fields are nulled in the same set that bind filled, so bind and unbind must be edited
    // together.
    target.ivPersonal = null;
    target.tvTitleName = null;
    target.ivMenu = null;
    target.foundDevName = null;
    target.foundDevBtn = null;
  }
}

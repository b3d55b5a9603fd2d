/*
 * Fills the view fields of an AdlsTroubleActivity from its layout and clears them again. bind
 * looks up each of ten views by resource id, casts it to the field's declared type and assigns it;
 * unbind sets the same ten fields back to null. The text passed with each lookup names the field,
 * so a missing or mistyped view fails with an error that says which field was meant. No click
 * listeners are attached here; the activity registers its own in initViews.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class AdlsTroubleActivity$$ViewBinder<T extends AdlsTroubleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind is called on the activity, with that activity as both target and
   * source; any required view absent from the layout stops binding with an error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (ImageButton) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = (TextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = (TextView) finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = (ImageButton) finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
    target.btnMore = (ImageButton) finder.castView(view, R.id.btn_more, "field 'btnMore'");
    view = finder.findRequiredView(source, R.id.mesh_adls_trouble_try, "field 'mTry'");
    target.mTry = (Button) finder.castView(view, R.id.mesh_adls_trouble_try, "field 'mTry'");
    view = finder.findRequiredView(source, R.id.mesh_trouble_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.mesh_trouble_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.trouble_adls_reason, "field 'mReason'");
    target.mReason = (TextView) finder.castView(view, R.id.trouble_adls_reason, "field 'mReason'");
    view = finder.findRequiredView(source, R.id.trouble_adls_suggestion, "field 'mSuggestion'");
    target.mSuggestion = (TextView) finder.castView(view, R.id.trouble_adls_suggestion, "field 'mSuggestion'");
  }

  /**
   * Dropping the references lets the views be released once the activity is done with them; the
   * fields must not be used after this.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.headerTitle = null;
    target.tvSave = null;
    target.tvNext = null;
    target.btnAdd = null;
    target.btnMore = null;
    target.mTry = null;
    target.mTitle = null;
    target.mReason = null;
    target.mSuggestion = null;
  }
}

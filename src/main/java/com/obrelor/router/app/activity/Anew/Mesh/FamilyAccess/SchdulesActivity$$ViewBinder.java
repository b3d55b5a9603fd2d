/*
 * Wires the schedule screen's views into the activity's fields and releases them again. bind finds
 * each of the seven views by resource id in the source and casts it to the field's type. unbind
 * clears the same seven fields.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class SchdulesActivity$$ViewBinder<T extends SchdulesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'");
    target.ivGrayBack = (ImageView) finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu'");
    target.ivBarMenu = (ImageView) finder.castView(view, R.id.iv_bar_menu, "field 'ivBarMenu'");
    // Both the list and the layout around it are bound. When there are no schedules, the activity
    // hides the whole schduleLayout, not just the RecyclerView.
    view = finder.findRequiredView(source, R.id.schdule_list, "field 'schduleList'");
    target.schduleList = (RecyclerView) finder.castView(view, R.id.schdule_list, "field 'schduleList'");
    view = finder.findRequiredView(source, R.id.schdule_layout, "field 'schduleLayout'");
    target.schduleLayout = (LinearLayout) finder.castView(view, R.id.schdule_layout, "field 'schduleLayout'");
    view = finder.findRequiredView(source, R.id.btn_schdule_add, "field 'btnSchduleAdd'");
    target.btnSchduleAdd = (Button) finder.castView(view, R.id.btn_schdule_add, "field 'btnSchduleAdd'");
    // Like every lookup here, this one is required. The layout must contain both schdule_layout
    // and empty_layout, even though only one of them is shown at a time.
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (LinearLayout) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;
    target.schduleList = null;
    target.schduleLayout = null;
    target.btnSchduleAdd = null;
    target.emptyLayout = null;
  }
}

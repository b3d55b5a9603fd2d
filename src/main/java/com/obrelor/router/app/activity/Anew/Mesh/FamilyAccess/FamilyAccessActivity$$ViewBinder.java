/*
 * Wires the family access screen's views into the activity's fields and releases them again. bind
 * looks up each view by resource id in the source, casts it to the field's type and stores it on
 * the target. unbind nulls the same six fields so the activity no longer holds the views.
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

public class FamilyAccessActivity$$ViewBinder<T extends FamilyAccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required: ButterKnife's finder reports a missing id as an error and names the
    // field with the quoted description. Every id here must therefore exist in the layout passed
    // as source.
    view = finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'");
    target.ivGrayBack = (ImageView) finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.btn_family_add_group, "field 'mAddGroup'");
    target.mAddGroup = (Button) finder.castView(view, R.id.btn_family_add_group, "field 'mAddGroup'");
    view = finder.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu'");
    target.ivBarMenu = (ImageView) finder.castView(view, R.id.iv_bar_menu, "field 'ivBarMenu'");
    view = finder.findRequiredView(source, R.id.family_access_empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (LinearLayout) finder.castView(view, R.id.family_access_empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.family_access_list, "field 'mAccessList'");
    target.mAccessList = (RecyclerView) finder.castView(view, R.id.family_access_list, "field 'mAccessList'");
  }

  @Override
  public void unbind(T target) {
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.mAddGroup = null;
    target.ivBarMenu = null;
    target.mEmptyLayout = null;
    target.mAccessList = null;
  }
}

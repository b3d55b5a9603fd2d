/*
 * Copies the activity's seven views into its fields, matched by id, and sets those fields to null
 * again on unbind. Each lookup throws if the id is missing from the source view or the view has
 * another type, so the layout must contain all seven. The one-argument constructor uses the
 * window's decor view as the source, so the content view must already be set.
 */
package com.obrelor.old.router.Anew.G0.APList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ApListActivity_ViewBinding implements Unbinder {
  private ApListActivity target;

  public ApListActivity_ViewBinding(ApListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApListActivity_ViewBinding(ApListActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.rbOffline = Utils.findRequiredViewAsType(source, R.id.rb_offline, "field 'rbOffline'", RadioButton.class);
    target.rbOnline = Utils.findRequiredViewAsType(source, R.id.rb_online, "field 'rbOnline'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_list, "field 'mRadioGroup'", RadioGroup.class);
    // The view with this id must be a ViewPagerSlide, or the type check fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.online_offline_viewpager, "field 'mViewPager'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    ApListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice. The fields are
    // then set to null, which drops the activity's references to the views.
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.rbOffline = null;
    target.rbOnline = null;
    target.mRadioGroup = null;
    target.mViewPager = null;
  }
}

/*
 * Connects UpdateInfoActivity's annotated fields to views found inside a source view, and sends
 * taps on the back image to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the source. unbind nulls every field and removes the listener. A second call to
 * unbind throws IllegalStateException.
 */
package com.obrelor.router.app.activity.Anew.G0.Update;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  /**
   * Kept so unbind can remove the click listener from the same back view.
   */
  private View view7f090526;

  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    view7f090526 = view;
    // The debouncing listener filters rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time rather than later.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.tvVersionTime = Utils.findRequiredViewAsType(source, R.id.tv_version_time, "field 'tvVersionTime'", TextView.class);
    target.lvDescription = Utils.findRequiredViewAsType(source, R.id.lv_description, "field 'lvDescription'", ListView.class);
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBar'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpdateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the check above instead of touching
    // released views.
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvNewVersion = null;
    target.tvVersionTime = null;
    target.lvDescription = null;
    target.ivBar = null;

    view7f090526.setOnClickListener(null);
    view7f090526 = null;
  }
}

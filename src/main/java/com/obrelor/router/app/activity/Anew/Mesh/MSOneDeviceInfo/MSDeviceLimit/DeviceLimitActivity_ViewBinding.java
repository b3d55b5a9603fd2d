/*
 * Connects DeviceLimitActivity to its layout. It looks up the title, menu button, back icon and
 * two limit fields by id and stores them in the activity's fields. It routes taps on the menu,
 * back and three preset buttons to the activity's onClick. Each clickable view is kept in its own
 * field so unbind can detach its listener and drop the reference.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MSOneDeviceInfo.MSDeviceLimit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class DeviceLimitActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds it null and throws.
   */
  private DeviceLimitActivity target;

  private View view7f0909b2;

  private View view7f090526;

  private View view7f090370;

  private View view7f090371;

  private View view7f09036f;

  public DeviceLimitActivity_ViewBinding(DeviceLimitActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceLimitActivity_ViewBinding(final DeviceLimitActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception carrying this description if the id is absent or the view
    // is of another type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    view7f0909b2 = view;
    // Taps go through DebouncingOnClickListener, which ignores a repeat tap made while the
    // previous one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivBack'", ImageView.class);
    view7f090526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.upLimitEdit = Utils.findRequiredViewAsType(source, R.id.id_dialogplus_upload_limit_edit, "field 'upLimitEdit'", EditText.class);
    target.downLimitEdit = Utils.findRequiredViewAsType(source, R.id.id_dialogplus_download_limit_edit, "field 'downLimitEdit'", EditText.class);
    // The preset buttons have no activity field; only the listener and the held view exist for
    // them.
    view = Utils.findRequiredView(source, R.id.id_dialogplus_limit_low_btn, "method 'onClick'");
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialogplus_limit_medium_btn, "method 'onClick'");
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialogplus_limit_high_btn, "method 'onClick'");
    view7f09036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceLimitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.ivBack = null;
    target.upLimitEdit = null;
    target.downLimitEdit = null;

    // Listeners are removed from the held views so they no longer call into the activity.
    view7f0909b2.setOnClickListener(null);
    view7f0909b2 = null;
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f09036f.setOnClickListener(null);
    view7f09036f = null;
  }
}

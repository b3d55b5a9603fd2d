/*
 * Connects a PersonalPrivatyActivity to its layout. The title, menu icon and two toggle fields are
 * looked up by id with their expected types, and the back arrow gets a listener that calls
 * target.onClick. unbind clears all of it, once.
 */
package com.obrelor.old.router.Anew.personal_data_center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class PersonalPrivatyActivity_ViewBinding implements Unbinder {
  private PersonalPrivatyActivity target;

  private View ivGrayBackView;

  /**
   * Binds against the activity's window decor view.
   */
  public PersonalPrivatyActivity_ViewBinding(PersonalPrivatyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalPrivatyActivity_ViewBinding(final PersonalPrivatyActivity target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivMenu'", ImageView.class);
    // Each lookup fails if the id is missing or the view is not a ToggleButton, so layout
    // mismatches surface at bind time.
    target.btnAnalyse = Utils.findRequiredViewAsType(source, R.id.btn_analyse, "field 'btnAnalyse'", ToggleButton.class);
    target.btnBug = Utils.findRequiredViewAsType(source, R.id.btn_bug, "field 'btnBug'", ToggleButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    ivGrayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalPrivatyActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.ivMenu = null;
    target.btnAnalyse = null;
    target.btnBug = null;

    // Only the back arrow had a listener, so it is the only one removed.
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
  }
}

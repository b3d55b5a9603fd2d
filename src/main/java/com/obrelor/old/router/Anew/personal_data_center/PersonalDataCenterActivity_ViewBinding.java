/*
 * Connects a PersonalDataCenterActivity to its layout. Two TextViews and the account-cancel
 * RelativeLayout are assigned to its fields, and clicks on that row and on the back arrow go to
 * target.onClick. unbind clears the fields and listeners.
 */
package com.obrelor.old.router.Anew.personal_data_center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class PersonalDataCenterActivity_ViewBinding implements Unbinder {
  private PersonalDataCenterActivity target;

  private View accountCancelLayoutView;

  private View ivGrayBackView;

  /**
   * Binds against the activity's window decor view.
   */
  public PersonalDataCenterActivity_ViewBinding(PersonalDataCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDataCenterActivity_ViewBinding(final PersonalDataCenterActivity target,
      View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    View view;
    // One lookup serves both the accountCancelLayout field and its click listener; castView then
    // checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.account_cancel_layout, "field 'accountCancelLayout' and method 'onClick'");
    target.accountCancelLayout = Utils.castView(view, R.id.account_cancel_layout, "field 'accountCancelLayout'", RelativeLayout.class);
    accountCancelLayoutView = view;
    // The debouncing listener drops rapid repeat taps on the row before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    PersonalDataCenterActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.accountCancelLayout = null;

    // Both listeners are removed and the views released, along with the three fields cleared
    // above.
    accountCancelLayoutView.setOnClickListener(null);
    accountCancelLayoutView = null;
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
  }
}

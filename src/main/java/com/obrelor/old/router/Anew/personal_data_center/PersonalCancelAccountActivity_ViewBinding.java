/*
 * Connects a PersonalCancelAccountActivity to its layout. The two TextView fields are looked up by
 * id, and the back arrow and cancel-account button get listeners that call target.onClick. unbind
 * reverses all of this and may run only once.
 */
package com.obrelor.old.router.Anew.personal_data_center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class PersonalCancelAccountActivity_ViewBinding implements Unbinder {
  private PersonalCancelAccountActivity target;

  private View ivGrayBackView;

  private View btnAccountCancelView;

  /**
   * Uses the activity's window decor view as the root for every lookup.
   */
  public PersonalCancelAccountActivity_ViewBinding(PersonalCancelAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCancelAccountActivity_ViewBinding(final PersonalCancelAccountActivity target,
      View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    ivGrayBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_account_cancel, "method 'onClick'");
    btnAccountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCancelAccountActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBarMenu = null;

    // Listeners are removed and view references dropped, so nothing here keeps the activity
    // reachable.
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
    btnAccountCancelView.setOnClickListener(null);
    btnAccountCancelView = null;
  }
}

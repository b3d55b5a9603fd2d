/*
 * Connects an ISPSecondActivity to the views of its layout. It looks up twelve views into the
 * activity's fields and attaches a debouncing click listener to nine more views, all of which
 * forward to the activity's single onClick(View). That method tells the clicks apart by the
 * clicked view. The nine click views are kept in this object so that unbind() can remove their
 * listeners, and unbind() reverses what the constructor set up and may run only once.
 */
package com.obrelor.old.router.Anew.Mesh;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ISPSecondActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private ISPSecondActivity target;

  /**
   * This field and the eight View fields below hold the click targets found in the constructor,
   * kept only so unbind() can detach their listeners.
   */
  private View view2131297853;

  private View view2131297855;

  private View view2131296583;

  private View view2131296584;

  private View view2131296400;

  private View view2131296342;

  private View view2131297721;

  private View view2131297784;

  private View view2131296763;

  /**
   * Uses the window's decor view as the search root, so the views are found only once the
   * activity's content view has been set; calling this earlier makes the required-view lookups
   * fail.
   */
  public ISPSecondActivity_ViewBinding(ISPSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class raises an exception whose
   * message includes the quoted description, so the layout must contain all twenty-one ids used
   * here.
   */
  public ISPSecondActivity_ViewBinding(final ISPSecondActivity target, View source) {
    this.target = target;

    // Reused for each click view in turn; its value is copied into a dedicated field before the
    // next lookup overwrites it.
    View view;
    target.llCelcom = Utils.findRequiredViewAsType(source, R.id.ll_celcom, "field 'llCelcom'", LinearLayout.class);
    target.llDigi = Utils.findRequiredViewAsType(source, R.id.ll_digi, "field 'llDigi'", LinearLayout.class);
    target.cbDigi = Utils.findRequiredViewAsType(source, R.id.cb_digi, "field 'cbDigi'", CheckBox.class);
    target.cbCt = Utils.findRequiredViewAsType(source, R.id.cb_ct, "field 'cbCt'", CheckBox.class);
    target.cbTm = Utils.findRequiredViewAsType(source, R.id.cb_tm, "field 'cbTm'", CheckBox.class);
    target.cbTnb = Utils.findRequiredViewAsType(source, R.id.cb_tnb, "field 'cbTnb'", CheckBox.class);
    target.cbWBiz = Utils.findRequiredViewAsType(source, R.id.cb_west_biz, "field 'cbWBiz'", CheckBox.class);
    target.cbWHome = Utils.findRequiredViewAsType(source, R.id.cb_west_home, "field 'cbWHome'", CheckBox.class);
    target.cbEBiz = Utils.findRequiredViewAsType(source, R.id.cb_east_biz, "field 'cbEBiz'", CheckBox.class);
    target.cbEHome = Utils.findRequiredViewAsType(source, R.id.cb_east_home, "field 'cbEHome'", CheckBox.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    // Click-only views get no activity field, and their listeners pass the clicked view on so the
    // activity's onClick can branch on its id; DebouncingOnClickListener ignores a click that
    // comes right after an accepted one.
    view = Utils.findRequiredView(source, R.id.west_biz_layout, "method 'onClick'");
    view2131297853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.west_home_layout, "method 'onClick'");
    view2131297855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.east_biz_layout, "method 'onClick'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.east_home_layout, "method 'onClick'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.digi_layout, "method 'onClick'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_layout, "method 'onClick'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tm_layout, "method 'onClick'");
    view2131297721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tnb_layout, "method 'onClick'");
    view2131297784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow is wired to the same onClick as the option rows rather than to a separate
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else means a second call hits the null check and throws
    // instead of acting on released views.
    ISPSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be collected after unbinding; any
    // later use of these fields in the activity meets null.
    target.llCelcom = null;
    target.llDigi = null;
    target.cbDigi = null;
    target.cbCt = null;
    target.cbTm = null;
    target.cbTnb = null;
    target.cbWBiz = null;
    target.cbWHome = null;
    target.cbEBiz = null;
    target.cbEHome = null;
    target.tvBarMenu = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped, since the anonymous listeners hold
    // the activity and would otherwise keep it reachable from the views.
    view2131297853.setOnClickListener(null);
    view2131297853 = null;
    view2131297855.setOnClickListener(null);
    view2131297855 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131297721.setOnClickListener(null);
    view2131297721 = null;
    view2131297784.setOnClickListener(null);
    view2131297784 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
  }
}

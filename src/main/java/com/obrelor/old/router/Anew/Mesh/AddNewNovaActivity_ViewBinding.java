/*
 * Ties AddNewNovaActivity's fields to views found under a source view and sends clicks on the back
 * image and the support text to the one onClick, which tells them apart by id. The two clickable
 * views are also kept in their own fields so unbind can remove their listeners. unbind nulls every
 * bound field and refuses a second call.
 */
package com.obrelor.old.router.Anew.Mesh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AddNewNovaActivity_ViewBinding implements Unbinder {
  private AddNewNovaActivity target;

  private View view7f090526;

  private View view7f090b01;

  public AddNewNovaActivity_ViewBinding(AddNewNovaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewNovaActivity_ViewBinding(final AddNewNovaActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched once with findRequiredView, and
    // castView then checks its type; the string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    view7f090526 = view;
    // This listener forwards the view to the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvWtip = Utils.findRequiredViewAsType(source, R.id.tv_tvtip, "field 'tvWtip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_support, "field 'tvSupport' and method 'onClick'");
    target.tvSupport = Utils.castView(view, R.id.tv_support, "field 'tvSupport'", TextView.class);
    view7f090b01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewCircle is bound as a plain View, so no type check is made for it.
    target.viewCircle = Utils.findRequiredView(source, R.id.view_circle, "field 'viewCircle'");
    target.routerTipLayout = Utils.findRequiredViewAsType(source, R.id.router_tip_layout, "field 'routerTipLayout'", LinearLayout.class);
    target.ivConnectHelp = Utils.findRequiredViewAsType(source, R.id.iv_connect_help, "field 'ivConnectHelp'", ImageView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddNewNovaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the null check above.
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvTips = null;
    target.tvWtip = null;
    target.tvSupport = null;
    target.viewCircle = null;
    target.routerTipLayout = null;
    target.ivConnectHelp = null;
    target.ivBarMenu = null;

    // Removing the listeners stops the views from holding references to the activity through the
    // anonymous classes.
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f090b01.setOnClickListener(null);
    view7f090b01 = null;
  }
}

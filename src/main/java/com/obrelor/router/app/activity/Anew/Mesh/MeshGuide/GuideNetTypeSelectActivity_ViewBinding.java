/*
 * Binds GuideNetTypeSelectActivity's views in ButterKnife style. Three views are stored into the
 * activity's fields and get no listener. Six layouts are only wired for clicks, all sent to the
 * activity's single onClick, and they are kept here rather than on the activity. unbind clears the
 * fields, detaches the six listeners and may run only once.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class GuideNetTypeSelectActivity_ViewBinding implements Unbinder {
  private GuideNetTypeSelectActivity target;

  private View dhcpLayout;

  private View pppoeLayout;

  private View russiaPppoeLayout;

  private View russiaPptpLayout;

  private View russiaL2tpLayout;

  private View staticLayout;

  /**
   * Uses the window's decor view as the source, so lookups cover the whole activity window.
   */
  public GuideNetTypeSelectActivity_ViewBinding(GuideNetTypeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideNetTypeSelectActivity_ViewBinding(final GuideNetTypeSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Each of these ids must exist in the source, or the lookup throws with the given description;
    // the cast checks the view is of the stated type.
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    // The description names only the method, since these layouts have no field on the activity.
    // The reference is kept here so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.dhcp_layout, "method 'onClick'");
    dhcpLayout = view;
    // Each layout gets its own debouncing listener, but all of them call the same target.onClick,
    // which has to tell the six apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pppoe_layout, "method 'onClick'");
    pppoeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_pppoe_layout, "method 'onClick'");
    russiaPppoeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_pptp_layout, "method 'onClick'");
    russiaPptpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_l2tp_layout, "method 'onClick'");
    russiaL2tpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.static_layout, "method 'onClick'");
    staticLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideNetTypeSelectActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;

    // Detaching the listeners drops their references to the activity; the layout fields are then
    // cleared as well.
    dhcpLayout.setOnClickListener(null);
    dhcpLayout = null;
    pppoeLayout.setOnClickListener(null);
    pppoeLayout = null;
    russiaPppoeLayout.setOnClickListener(null);
    russiaPppoeLayout = null;
    russiaPptpLayout.setOnClickListener(null);
    russiaPptpLayout = null;
    russiaL2tpLayout.setOnClickListener(null);
    russiaL2tpLayout = null;
    staticLayout.setOnClickListener(null);
    staticLayout = null;
  }
}

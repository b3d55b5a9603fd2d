/*
 * Binds a GuideInternetTypeActivity's views to its fields and sends clicks on seven of them (the
 * back image and six connection-type rows) to the activity's single onClick(View). The constructor
 * looks up each view by id under a root view, casts it to the field's type, and stores it on the
 * activity. Every clickable view is also kept in one of the private fields so that unbind can
 * detach its listener later. unbind may run only once per binding: it nulls the activity's fields
 * and the kept views, and a second call throws.
 */
package com.obrelor.router.app.activity.Anew.G0.G0Guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class GuideInternetTypeActivity_ViewBinding implements Unbinder {
  private GuideInternetTypeActivity target;

  /**
   * The seven view7f… fields exist only so unbind can reach the views that got click listeners;
   * each is set right after its view is bound below.
   */
  private View view7f0a07be;

  private View view7f0a05a6;

  private View view7f0a05af;

  private View view7f0a05bc;

  private View view7f0a05b4;

  private View view7f0a05aa;

  private View view7f0a0747;

  public GuideInternetTypeActivity_ViewBinding(GuideInternetTypeActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity window. Each lookup is required and fails if the view is absent, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideInternetTypeActivity_ViewBinding(final GuideInternetTypeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    view7f0a07be = view;
    // ButterKnife's debouncing listener lets a rapid double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // Bound as an ImageView despite its name, and gets no listener, so taps on it do nothing here.
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'tvBarMenu'", ImageView.class);
    // All six layout rows and the back image share target.onClick, so the activity must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.dhcp_layout, "field 'dhcpLayout' and method 'onClick'");
    target.dhcpLayout = Utils.castView(view, R.id.dhcp_layout, "field 'dhcpLayout'", RelativeLayout.class);
    view7f0a05a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pppoe_layout, "field 'pppoeLayout' and method 'onClick'");
    target.pppoeLayout = Utils.castView(view, R.id.pppoe_layout, "field 'pppoeLayout'", RelativeLayout.class);
    view7f0a05af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_pppoe_layout, "field 'russiaPppoeLayout' and method 'onClick'");
    target.russiaPppoeLayout = Utils.castView(view, R.id.russia_pppoe_layout, "field 'russiaPppoeLayout'", RelativeLayout.class);
    view7f0a05bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_pptp_layout, "field 'russiaPptpLayout' and method 'onClick'");
    target.russiaPptpLayout = Utils.castView(view, R.id.russia_pptp_layout, "field 'russiaPptpLayout'", RelativeLayout.class);
    view7f0a05b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_l2tp_layout, "field 'russiaL2tpLayout' and method 'onClick'");
    target.russiaL2tpLayout = Utils.castView(view, R.id.russia_l2tp_layout, "field 'russiaL2tpLayout'", RelativeLayout.class);
    view7f0a05aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.static_layout, "field 'staticLayout' and method 'onClick'");
    target.staticLayout = Utils.castView(view, R.id.static_layout, "field 'staticLayout'", RelativeLayout.class);
    view7f0a0747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideInternetTypeActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.dhcpLayout = null;
    target.pppoeLayout = null;
    target.russiaPppoeLayout = null;
    target.russiaPptpLayout = null;
    target.russiaL2tpLayout = null;
    target.staticLayout = null;

    // Listeners are removed because each anonymous listener holds the activity. A view that
    // outlives the binding would otherwise keep the activity reachable.
    view7f0a07be.setOnClickListener(null);
    view7f0a07be = null;
    view7f0a05a6.setOnClickListener(null);
    view7f0a05a6 = null;
    view7f0a05af.setOnClickListener(null);
    view7f0a05af = null;
    view7f0a05bc.setOnClickListener(null);
    view7f0a05bc = null;
    view7f0a05b4.setOnClickListener(null);
    view7f0a05b4 = null;
    view7f0a05aa.setOnClickListener(null);
    view7f0a05aa = null;
    view7f0a0747.setOnClickListener(null);
    view7f0a0747 = null;
  }
}

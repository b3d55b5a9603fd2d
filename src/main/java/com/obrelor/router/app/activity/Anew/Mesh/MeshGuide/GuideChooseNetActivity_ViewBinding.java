/*
 * Attaches GuideChooseNetActivity's fields and click handling to its layout and detaches them on
 * unbind. The constructor looks up six plain fields. It binds the three Russian layouts both as
 * fields and as click sources, and registers the three standard items as click sources only. All
 * six clicks go to the activity's onClick. Each clickable view is kept in a field here so unbind
 * can remove its listener; after unbind the target reference is null, and a second call throws
 * IllegalStateException.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class GuideChooseNetActivity_ViewBinding implements Unbinder {
  private GuideChooseNetActivity target;

  private View russiaPppoeClickView;
  private View russiaPptpClickView;
  private View russiaL2tpClickView;
  private View ppoeItemView;
  private View dhcpItemView;
  private View staticItemView;

  /**
   * Uses the activity window's decor view as the lookup root, so the layout must already be set
   * when this runs or the required lookups fail.
   */
  public GuideChooseNetActivity_ViewBinding(GuideChooseNetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideChooseNetActivity_ViewBinding(final GuideChooseNetActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mPppoeSug = Utils.findRequiredViewAsType(source, R.id.pppoe_sug, "field 'mPppoeSug'", TextView.class);
    target.mStaticSug = Utils.findRequiredViewAsType(source, R.id.static_sug, "field 'mStaticSug'", TextView.class);
    target.mDhcpSug = Utils.findRequiredViewAsType(source, R.id.dhcp_sug, "field 'mDhcpSug'", TextView.class);
    View view;
    // A required lookup fails at bind time if the layout lacks the id. The visibility that
    // initValues sets later plays no part here, so these layouts are bound whether or not they end
    // up shown.
    view = Utils.findRequiredView(source, R.id.russia_pppoe_layout, "field 'russiaPPPOE' and method 'onClick'");
    target.russiaPPPOE = Utils.castView(view, R.id.russia_pppoe_layout, "field 'russiaPPPOE'", RelativeLayout.class);
    russiaPppoeClickView = view;
    // ButterKnife's debouncing listener drops taps that arrive while a previous click is still
    // being handled, then forwards the view to the activity's single onClick, which switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_pptp_layout, "field 'russiapptp' and method 'onClick'");
    target.russiapptp = Utils.castView(view, R.id.russia_pptp_layout, "field 'russiapptp'", RelativeLayout.class);
    russiaPptpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_l2tp_layout, "field 'russial2tp' and method 'onClick'");
    target.russial2tp = Utils.castView(view, R.id.russia_l2tp_layout, "field 'russial2tp'", RelativeLayout.class);
    russiaL2tpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The standard items are bound for clicks only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.id_ppoe_item, "method 'onClick'");
    ppoeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dhcp_item, "method 'onClick'");
    dhcpItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_static_item, "method 'onClick'");
    staticItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideChooseNetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mPppoeSug = null;
    target.mStaticSug = null;
    target.mDhcpSug = null;
    target.russiaPPPOE = null;
    target.russiapptp = null;
    target.russial2tp = null;

    // Removes the listeners from the stored views so they no longer call into the released
    // activity.
    russiaPppoeClickView.setOnClickListener(null);
    russiaPppoeClickView = null;
    russiaPptpClickView.setOnClickListener(null);
    russiaPptpClickView = null;
    russiaL2tpClickView.setOnClickListener(null);
    russiaL2tpClickView = null;
    ppoeItemView.setOnClickListener(null);
    ppoeItemView = null;
    dhcpItemView.setOnClickListener(null);
    dhcpItemView = null;
    staticItemView.setOnClickListener(null);
    staticItemView = null;
  }
}

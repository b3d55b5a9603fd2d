/*
 * Connects the internet-type selection activity to its layout. The constructor looks up sixteen
 * views that get listeners and two plain labels, and stores each one in the activity's fields.
 * Taps go to the activity's single onClick, and check changes go to its single onCheckedChanged.
 * Each view that has a listener is also kept in a private field of this object, so unbind can
 * detach exactly those listeners later. The activity must be bound after its content view is set,
 * and it can be unbound only once, because a second unbind throws.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and handlers, as ButterKnife's processor writes it.
 */
public class InternetTypeSelecteActivity_ViewBinding implements Unbinder {
  /**
   * Activity being wired. unbind sets this to null, and that null is what marks the binding as
   * already cleared.
   */
  private InternetTypeSelecteActivity target;

  /**
   * Each of these fields holds a view that was given a listener, so unbind can remove the listener
   * without looking the view up again. They are kept apart from the activity's own fields, which
   * unbind nulls first.
   */
  private View viewIvGrayBack;
  private View viewCbDhcp;
  private View viewDhcpLayout;
  private View viewCbPppoe;
  private View viewPppoeLayout;
  private View viewCbStatic;
  private View viewStaticLayout;
  private View viewCbBriage;
  private View viewRepeaterLayout;
  private View viewMeshInternetRepeaterDetailBtn;
  private View viewCbRussiaPppoe;
  private View viewRussiaPppoeLayout;
  private View viewCbRussiaPptp;
  private View viewRussiaPptpLayout;
  private View viewCbRussiaL2tp;
  private View viewRussiaL2tpLayout;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole window. It
   * must run after the activity's content view is in place; otherwise the required lookups find
   * nothing and throw.
   */
  public InternetTypeSelecteActivity_ViewBinding(InternetTypeSelecteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is looked up under source by resource id. A missing id or a view of the wrong type
   * fails with an IllegalStateException that carries the quoted description, so a layout change
   * that drops or retypes one of these ids breaks here rather than later. The handlers capture
   * target, which is why unbind must detach them.
   */
  public InternetTypeSelecteActivity_ViewBinding(final InternetTypeSelecteActivity target, View source) {
    this.target = target;

    View view;
    // Display-only label with no listener, so unbind only nulls the field.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    viewIvGrayBack = view;
    // DebouncingOnClickListener drops a repeat click that lands before the previous one has been
    // handled on the main thread, so a fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This onClick receives every tap on this screen, with the tapped view as its argument, so
        // it must tell the sources apart by the view it is given.
        target.onClick(p0);
      }
    });
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_dhcp, "field 'cbDhcp' and method 'onCheckedChanged'");
    target.cbDhcp = Utils.castView(view, R.id.cb_dhcp, "field 'cbDhcp'", CheckBox.class);
    viewCbDhcp = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state. All seven boxes share this one callback and are told apart
        // by p0.
        target.onCheckedChanged(p0, p1);
      }
    });
    // Each row layout has its own click handler, separate from its checkbox, so tapping the row
    // and toggling the box reach different methods of the activity.
    view = Utils.findRequiredView(source, R.id.dhcp_layout, "field 'dhcpLayout' and method 'onClick'");
    target.dhcpLayout = Utils.castView(view, R.id.dhcp_layout, "field 'dhcpLayout'", RelativeLayout.class);
    viewDhcpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pppoe, "field 'cbPppoe' and method 'onCheckedChanged'");
    target.cbPppoe = Utils.castView(view, R.id.cb_pppoe, "field 'cbPppoe'", CheckBox.class);
    viewCbPppoe = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pppoe_layout, "field 'pppoeLayout' and method 'onClick'");
    target.pppoeLayout = Utils.castView(view, R.id.pppoe_layout, "field 'pppoeLayout'", RelativeLayout.class);
    viewPppoeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_static, "field 'cbStatic' and method 'onCheckedChanged'");
    target.cbStatic = Utils.castView(view, R.id.cb_static, "field 'cbStatic'", CheckBox.class);
    viewCbStatic = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.static_layout, "field 'staticLayout' and method 'onClick'");
    target.staticLayout = Utils.castView(view, R.id.static_layout, "field 'staticLayout'", RelativeLayout.class);
    viewStaticLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cbBriage is paired with repeaterLayout and mRepeaterDetailBtn below, not with a layout of
    // its own name, so changing this option touches three bindings.
    view = Utils.findRequiredView(source, R.id.cb_briage, "field 'cbBriage' and method 'onCheckedChanged'");
    target.cbBriage = Utils.castView(view, R.id.cb_briage, "field 'cbBriage'", CheckBox.class);
    viewCbBriage = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeater_layout, "field 'repeaterLayout' and method 'onClick'");
    target.repeaterLayout = Utils.castView(view, R.id.repeater_layout, "field 'repeaterLayout'", RelativeLayout.class);
    viewRepeaterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name mRepeaterDetailBtn differs from the id name, and the description string uses
    // the field name, so a missing-view error names the field rather than the id.
    view = Utils.findRequiredView(source, R.id.mesh_internet_repeater_detail_btn, "field 'mRepeaterDetailBtn' and method 'onClick'");
    target.mRepeaterDetailBtn = Utils.castView(view, R.id.mesh_internet_repeater_detail_btn, "field 'mRepeaterDetailBtn'", ImageView.class);
    viewMeshInternetRepeaterDetailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three Russia-prefixed options follow the same box-plus-row pattern as the options above,
    // with both listeners wired the same way.
    view = Utils.findRequiredView(source, R.id.cb_russia_pppoe, "field 'cbRussiaPppoe' and method 'onCheckedChanged'");
    target.cbRussiaPppoe = Utils.castView(view, R.id.cb_russia_pppoe, "field 'cbRussiaPppoe'", CheckBox.class);
    viewCbRussiaPppoe = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_pppoe_layout, "field 'russiaPppoeLayout' and method 'onClick'");
    target.russiaPppoeLayout = Utils.castView(view, R.id.russia_pppoe_layout, "field 'russiaPppoeLayout'", RelativeLayout.class);
    viewRussiaPppoeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_russia_pptp, "field 'cbRussiaPptp' and method 'onCheckedChanged'");
    target.cbRussiaPptp = Utils.castView(view, R.id.cb_russia_pptp, "field 'cbRussiaPptp'", CheckBox.class);
    viewCbRussiaPptp = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_pptp_layout, "field 'russiaPptpLayout' and method 'onClick'");
    target.russiaPptpLayout = Utils.castView(view, R.id.russia_pptp_layout, "field 'russiaPptpLayout'", RelativeLayout.class);
    viewRussiaPptpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_russia_l2tp, "field 'cbRussiaL2tp' and method 'onCheckedChanged'");
    target.cbRussiaL2tp = Utils.castView(view, R.id.cb_russia_l2tp, "field 'cbRussiaL2tp'", CheckBox.class);
    viewCbRussiaL2tp = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_l2tp_layout, "field 'russiaL2tpLayout' and method 'onClick'");
    target.russiaL2tpLayout = Utils.castView(view, R.id.russia_l2tp_layout, "field 'russiaL2tpLayout'", RelativeLayout.class);
    viewRussiaL2tpLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InternetTypeSelecteActivity target = this.target;
    // Guards against a second unbind. Without clearing target on the next line, a repeat call
    // would try to detach listeners from views that are already null and fail with a
    // NullPointerException instead of this clearer message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields first, so the activity no longer holds the views once this
    // returns. The activity must not use these fields after unbind.
    target.tvTitleName = null;
    target.ivGrayBack = null;
    target.tvBarMenu = null;
    target.cbDhcp = null;
    target.dhcpLayout = null;
    target.cbPppoe = null;
    target.pppoeLayout = null;
    target.cbStatic = null;
    target.staticLayout = null;
    target.cbBriage = null;
    target.repeaterLayout = null;
    target.mRepeaterDetailBtn = null;
    target.cbRussiaPppoe = null;
    target.russiaPppoeLayout = null;
    target.cbRussiaPptp = null;
    target.russiaPptpLayout = null;
    target.cbRussiaL2tp = null;
    target.russiaL2tpLayout = null;

    // Detaching each listener removes the anonymous handler from the view, and with it the
    // handler's captured reference to the activity. The local copies are then cleared.
    viewIvGrayBack.setOnClickListener(null);
    viewIvGrayBack = null;
    ((CompoundButton) viewCbDhcp).setOnCheckedChangeListener(null);
    viewCbDhcp = null;
    viewDhcpLayout.setOnClickListener(null);
    viewDhcpLayout = null;
    ((CompoundButton) viewCbPppoe).setOnCheckedChangeListener(null);
    viewCbPppoe = null;
    viewPppoeLayout.setOnClickListener(null);
    viewPppoeLayout = null;
    ((CompoundButton) viewCbStatic).setOnCheckedChangeListener(null);
    viewCbStatic = null;
    viewStaticLayout.setOnClickListener(null);
    viewStaticLayout = null;
    ((CompoundButton) viewCbBriage).setOnCheckedChangeListener(null);
    viewCbBriage = null;
    viewRepeaterLayout.setOnClickListener(null);
    viewRepeaterLayout = null;
    viewMeshInternetRepeaterDetailBtn.setOnClickListener(null);
    viewMeshInternetRepeaterDetailBtn = null;
    ((CompoundButton) viewCbRussiaPppoe).setOnCheckedChangeListener(null);
    viewCbRussiaPppoe = null;
    viewRussiaPppoeLayout.setOnClickListener(null);
    viewRussiaPppoeLayout = null;
    ((CompoundButton) viewCbRussiaPptp).setOnCheckedChangeListener(null);
    viewCbRussiaPptp = null;
    viewRussiaPptpLayout.setOnClickListener(null);
    viewRussiaPptpLayout = null;
    ((CompoundButton) viewCbRussiaL2tp).setOnCheckedChangeListener(null);
    viewCbRussiaL2tp = null;
    viewRussiaL2tpLayout.setOnClickListener(null);
    viewRussiaL2tpLayout = null;
  }
}

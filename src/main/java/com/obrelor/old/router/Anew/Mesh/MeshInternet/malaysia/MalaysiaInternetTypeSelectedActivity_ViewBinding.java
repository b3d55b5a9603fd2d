/*
 * Connects MalaysiaInternetTypeSelectedActivity to its layout views and listeners, and later takes
 * them down again. The two-argument constructor looks up each view by id under a source view,
 * casts it to the field's type and assigns it to the activity. It also attaches a listener that
 * forwards clicks to onClick or check changes to onCheckedChanged. Each view that got a listener
 * is also kept in a view field here so unbind can detach it later. unbind clears every activity
 * field, removes every listener and may run only once per binding.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.malaysia;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Holds the target only between construction and unbind; a null target is what marks the binding
 * as spent.
 */
public class MalaysiaInternetTypeSelectedActivity_ViewBinding implements Unbinder {
  private MalaysiaInternetTypeSelectedActivity target;

  /**
   * Each view field keeps one view that received a listener, so unbind can remove that listener
   * without a second lookup. For example, view2131296444 holds the btn_back button.
   */
  private View view2131296444;

  private View view2131296520;

  private View view2131296512;

  private View view2131296526;

  private View view2131296508;

  private View view2131297888;

  private View view2131296523;

  private View view2131298299;

  private View view2131296524;

  private View view2131298301;

  private View view2131296522;

  private View view2131298295;

  private View view2131297887;

  private View view2131297889;

  private View view2131297886;

  private View view2131297870;

  public MalaysiaInternetTypeSelectedActivity_ViewBinding(
      MalaysiaInternetTypeSelectedActivity target) {
    // Uses the activity window's decor view as the search root, so any view in the content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MalaysiaInternetTypeSelectedActivity_ViewBinding(
      final MalaysiaInternetTypeSelectedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field and method in that message. castView likewise throws if the view is
    // not an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view2131296444 = view;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself on
    // the next main-thread pass, so one fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields get no listener, so no view field is kept for them here.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mPppoeSug = Utils.findRequiredViewAsType(source, R.id.pppoe_sug, "field 'mPppoeSug'", TextView.class);
    target.mStaticSug = Utils.findRequiredViewAsType(source, R.id.static_sug, "field 'mStaticSug'", TextView.class);
    target.mDhcpSug = Utils.findRequiredViewAsType(source, R.id.dhcp_sug, "field 'mDhcpSug'", TextView.class);
    // Each check box gets a plain OnCheckedChangeListener, not a debouncing one, so the setChecked
    // calls made from changeItem also reach onCheckedChanged, both on and off.
    view = Utils.findRequiredView(source, R.id.cb_pppoe, "field 'cbPPPoE' and method 'onCheckedChanged'");
    target.cbPPPoE = Utils.castView(view, R.id.cb_pppoe, "field 'cbPPPoE'", CheckBox.class);
    view2131296520 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_dhcp, "field 'cbDHCP' and method 'onCheckedChanged'");
    target.cbDHCP = Utils.castView(view, R.id.cb_dhcp, "field 'cbDHCP'", CheckBox.class);
    view2131296512 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_static, "field 'cbStatic' and method 'onCheckedChanged'");
    target.cbStatic = Utils.castView(view, R.id.cb_static, "field 'cbStatic'", CheckBox.class);
    view2131296526 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_briage, "field 'cbBriage' and method 'onCheckedChanged'");
    target.cbBriage = Utils.castView(view, R.id.cb_briage, "field 'cbBriage'", CheckBox.class);
    view2131296508 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // The repeater row is both a field and a click target; the activity reacts to it only through
    // onClick.
    view = Utils.findRequiredView(source, R.id.mesh_malaysia_repeater_item, "field 'repeaterLayout' and method 'onClick'");
    target.repeaterLayout = Utils.castView(view, R.id.mesh_malaysia_repeater_item, "field 'repeaterLayout'", RelativeLayout.class);
    view2131297888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_russia_pppoe, "field 'cbRussiaPppoe' and method 'onCheckedChanged'");
    target.cbRussiaPppoe = Utils.castView(view, R.id.cb_russia_pppoe, "field 'cbRussiaPppoe'", CheckBox.class);
    view2131296523 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // The Russia rows are bound and clickable whatever their visibility; a row set to GONE cannot
    // be tapped.
    view = Utils.findRequiredView(source, R.id.russia_pppoe_layout, "field 'russiaPppoeLayout' and method 'onClick'");
    target.russiaPppoeLayout = Utils.castView(view, R.id.russia_pppoe_layout, "field 'russiaPppoeLayout'", RelativeLayout.class);
    view2131298299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_russia_pptp, "field 'cbRussiaPptp' and method 'onCheckedChanged'");
    target.cbRussiaPptp = Utils.castView(view, R.id.cb_russia_pptp, "field 'cbRussiaPptp'", CheckBox.class);
    view2131296524 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_pptp_layout, "field 'russiaPptpLayout' and method 'onClick'");
    target.russiaPptpLayout = Utils.castView(view, R.id.russia_pptp_layout, "field 'russiaPptpLayout'", RelativeLayout.class);
    view2131298301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_russia_l2tp, "field 'cbRussiaL2tp' and method 'onCheckedChanged'");
    target.cbRussiaL2tp = Utils.castView(view, R.id.cb_russia_l2tp, "field 'cbRussiaL2tp'", CheckBox.class);
    view2131296522 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.russia_l2tp_layout, "field 'russiaL2tpLayout' and method 'onClick'");
    target.russiaL2tpLayout = Utils.castView(view, R.id.russia_l2tp_layout, "field 'russiaL2tpLayout'", RelativeLayout.class);
    view2131298295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three rows and the detail button exist only as click targets, so no activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.mesh_malaysia_pppoe_item, "method 'onClick'");
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mesh_malaysia_static_item, "method 'onClick'");
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mesh_malaysia_dhcp_item, "method 'onClick'");
    view2131297886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If this button is absent from the layout, the lookup throws here even though the activity
    // never stores the button.
    view = Utils.findRequiredView(source, R.id.mesh_internet_repeater_detail_btn, "method 'onClick'");
    view2131297870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It drops the target first so a repeat call is caught, then nulls
   * each view field on the activity.
   */
  @Override
  public void unbind() {
    MalaysiaInternetTypeSelectedActivity target = this.target;
    // A second unbind finds target null and throws instead of touching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mPppoeSug = null;
    target.mStaticSug = null;
    target.mDhcpSug = null;
    target.cbPPPoE = null;
    target.cbDHCP = null;
    target.cbStatic = null;
    target.cbBriage = null;
    target.repeaterLayout = null;
    target.cbRussiaPppoe = null;
    target.russiaPppoeLayout = null;
    target.cbRussiaPptp = null;
    target.russiaPptpLayout = null;
    target.cbRussiaL2tp = null;
    target.russiaL2tpLayout = null;

    // Listener removal goes through the kept view fields because the activity's own fields were
    // nulled just above. The pppoe, static and dhcp rows and the detail button have no activity
    // field at all.
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    ((CompoundButton) view2131296520).setOnCheckedChangeListener(null);
    view2131296520 = null;
    ((CompoundButton) view2131296512).setOnCheckedChangeListener(null);
    view2131296512 = null;
    ((CompoundButton) view2131296526).setOnCheckedChangeListener(null);
    view2131296526 = null;
    ((CompoundButton) view2131296508).setOnCheckedChangeListener(null);
    view2131296508 = null;
    // Click and check listeners are cleared with the matching setter, with a cast to
    // CompoundButton for the check boxes, since each view carries only the kind of listener it was
    // given.
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
    ((CompoundButton) view2131296523).setOnCheckedChangeListener(null);
    view2131296523 = null;
    view2131298299.setOnClickListener(null);
    view2131298299 = null;
    ((CompoundButton) view2131296524).setOnCheckedChangeListener(null);
    view2131296524 = null;
    view2131298301.setOnClickListener(null);
    view2131298301 = null;
    ((CompoundButton) view2131296522).setOnCheckedChangeListener(null);
    view2131296522 = null;
    view2131298295.setOnClickListener(null);
    view2131298295 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131297886.setOnClickListener(null);
    view2131297886 = null;
    // After this the binding holds no view references and no listeners remain on the bound views.
    view2131297870.setOnClickListener(null);
    view2131297870 = null;
  }
}

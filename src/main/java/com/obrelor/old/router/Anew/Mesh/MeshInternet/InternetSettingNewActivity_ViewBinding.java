/*
 * Binds the internet settings screen: it looks up its views under a root view and stores them in
 * the activity's fields. Taps on the back icon, menu text, WAN1 and WAN2 type rows and the ISP row
 * go to onClick, the WAN2 toggle to onCheckedChanged, and edits of the two Malaysia DHCP ID fields
 * to afterTextChanged. Each view given a listener, and each text watcher, is also kept privately,
 * so unbind can remove exactly those listeners after nulling the activity's fields.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public class InternetSettingNewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats a null value as already unbound.
   */
  private InternetSettingNewActivity target;

  private View view7f090526;

  private View view7f0909b2;

  private View view7f0906ed;

  private View view7f09095e;

  /**
   * The watcher object itself is kept because removeTextChangedListener needs the same instance
   * that was added; view7f090643TextWatcher is held for the same reason.
   */
  private TextWatcher view7f090646TextWatcher;

  private View view7f090646;

  private TextWatcher view7f090643TextWatcher;

  private View view7f090643;

  private View view7f0907e3;

  private View view7f090642;

  public InternetSettingNewActivity_ViewBinding(InternetSettingNewActivity target) {
    // Lookups start at the window's decor view, so the activity must have set its content view
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public InternetSettingNewActivity_ViewBinding(final InternetSettingNewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field and method, if the id is missing, so a layout
    // without any of these ids fails while binding.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    view7f090526 = view;
    // Debounced: a click arriving while another debounced click is still pending is dropped, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    view7f0909b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_connect_type, "field 'tvType'", TextView.class);
    // Views looked up with findRequiredViewAsType get no listener, so no private reference is kept
    // and unbind only nulls the activity field.
    target.mNoSetting = Utils.findRequiredViewAsType(source, R.id.tv_no_setting_tips, "field 'mNoSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.net_type_Layout, "field 'netTypeLayout' and method 'onClick'");
    target.netTypeLayout = Utils.castView(view, R.id.net_type_Layout, "field 'netTypeLayout'", RelativeLayout.class);
    view7f0906ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.typeContentLayout = Utils.findRequiredViewAsType(source, R.id.type_content_layout, "field 'typeContentLayout'", FrameLayout.class);
    target.tvWan1InternetSetTitle = Utils.findRequiredViewAsType(source, R.id.tv_wan1_internet_set_title, "field 'tvWan1InternetSetTitle'", TextView.class);
    // One lookup serves both the field and the listener: the view is cast to ToggleButton for the
    // field and to CompoundButton for the check listener.
    view = Utils.findRequiredView(source, R.id.tlb_wan2_set, "field 'tlbWan2Set' and method 'onCheckedChanged'");
    target.tlbWan2Set = Utils.castView(view, R.id.tlb_wan2_set, "field 'tlbWan2Set'", ToggleButton.class);
    view7f09095e = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Fires on every checked-state change, including setChecked calls made by the activity,
        // not only user taps.
        target.onCheckedChanged(p0, p1);
      }
    });
    target.tvWan2ConnectType = Utils.findRequiredViewAsType(source, R.id.tv_wan2_connect_type, "field 'tvWan2ConnectType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wan2_net_type_Layout, "field 'rlWan2NetTypeLayout' and method 'onClick'");
    target.rlWan2NetTypeLayout = Utils.castView(view, R.id.rl_wan2_net_type_Layout, "field 'rlWan2NetTypeLayout'", RelativeLayout.class);
    view7f0907e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The WAN2 type row shares target.onClick with the other rows, so the handler must branch
        // on the passed view.
        target.onClick(p0);
      }
    });
    target.wan2TypeContentLayout = Utils.findRequiredViewAsType(source, R.id.wan2_type_content_layout, "field 'wan2TypeContentLayout'", FrameLayout.class);
    target.flWan2InternetSetFragment = Utils.findRequiredViewAsType(source, R.id.fl_wan2_internet_set_fragment, "field 'flWan2InternetSetFragment'", FrameLayout.class);
    target.llInternetSetWan2 = Utils.findRequiredViewAsType(source, R.id.ll_internet_set_wan2, "field 'llInternetSetWan2'", LinearLayout.class);
    target.tvWan2InternetSetTitle = Utils.findRequiredViewAsType(source, R.id.tv_wan2_internet_set_title, "field 'tvWan2InternetSetTitle'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.malaysiaFrameLayout = Utils.findRequiredViewAsType(source, R.id.malaysia_frame_layout, "field 'malaysiaFrameLayout'", FrameLayout.class);
    target.malaysiaDHCPLayout = Utils.findRequiredViewAsType(source, R.id.malaysia_dhcp_layout, "field 'malaysiaDHCPLayout'", LinearLayout.class);
    target.malaysiaDHCPIspType = Utils.findRequiredViewAsType(source, R.id.mesh_internet_malaysia_dhcp_type_tv, "field 'malaysiaDHCPIspType'", TextView.class);
    target.malaysiaDHCPWanLayout = Utils.findRequiredViewAsType(source, R.id.mesh_internet_malaysia_dhcp_wan_layout, "field 'malaysiaDHCPWanLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mesh_internet_malaysia_dhcp_wan_id_et, "field 'malaysiaDHCPWanIdET' and method 'afterTextChanged'");
    target.malaysiaDHCPWanIdET = Utils.castView(view, R.id.mesh_internet_malaysia_dhcp_wan_id_et, "field 'malaysiaDHCPWanIdET'", CleanableEditText.class);
    view7f090646 = view;
    // Only afterTextChanged does anything; the before and on-change callbacks are left empty.
    view7f090646TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the Editable is passed, so target.afterTextChanged cannot tell from its argument
        // whether the WAN or the LAN ID field changed.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090646TextWatcher);
    target.malaysiaDHCPLanLayout = Utils.findRequiredViewAsType(source, R.id.mesh_internet_malaysia_dhcp_lan_layout, "field 'malaysiaDHCPLanLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mesh_internet_malaysia_dhcp_lan_id_et, "field 'malaysiaDHCPLanIdET' and method 'afterTextChanged'");
    target.malaysiaDHCPLanIdET = Utils.castView(view, R.id.mesh_internet_malaysia_dhcp_lan_id_et, "field 'malaysiaDHCPLanIdET'", CleanableEditText.class);
    view7f090643 = view;
    // A separate watcher instance for the LAN ID field, kept so unbind can remove it on its own.
    view7f090643TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090643TextWatcher);
    // The ISP row is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.mesh_internet_malaysia_dhcp_isp_layout, "field 'mISPLayout' and method 'onClick'");
    target.mISPLayout = Utils.castView(view, R.id.mesh_internet_malaysia_dhcp_isp_layout, "field 'mISPLayout'", RelativeLayout.class);
    view7f090642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InternetSettingNewActivity target = this.target;
    // A second unbind throws instead of calling into views whose references were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first so the activity no longer points at the views; the private
    // references are still needed below to detach listeners.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.tvType = null;
    target.mNoSetting = null;
    target.netTypeLayout = null;
    target.typeContentLayout = null;
    target.tvWan1InternetSetTitle = null;
    target.tlbWan2Set = null;
    target.tvWan2ConnectType = null;
    target.rlWan2NetTypeLayout = null;
    target.wan2TypeContentLayout = null;
    target.flWan2InternetSetFragment = null;
    target.llInternetSetWan2 = null;
    target.tvWan2InternetSetTitle = null;
    target.frameLayout = null;
    target.malaysiaFrameLayout = null;
    target.malaysiaDHCPLayout = null;
    target.malaysiaDHCPIspType = null;
    target.malaysiaDHCPWanLayout = null;
    target.malaysiaDHCPWanIdET = null;
    target.malaysiaDHCPLanLayout = null;
    target.malaysiaDHCPLanIdET = null;
    target.mISPLayout = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from the views.
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f0909b2.setOnClickListener(null);
    view7f0909b2 = null;
    view7f0906ed.setOnClickListener(null);
    view7f0906ed = null;
    ((CompoundButton) view7f09095e).setOnCheckedChangeListener(null);
    view7f09095e = null;
    view7f0907e3.setOnClickListener(null);
    view7f0907e3 = null;
    ((TextView) view7f090646).removeTextChangedListener(view7f090646TextWatcher);
    // Nulled only after the removal above, since removal matches the exact watcher instance that
    // was added.
    view7f090646TextWatcher = null;
    view7f090646 = null;
    ((TextView) view7f090643).removeTextChangedListener(view7f090643TextWatcher);
    view7f090643TextWatcher = null;
    view7f090643 = null;
    view7f090642.setOnClickListener(null);
    view7f090642 = null;
  }
}

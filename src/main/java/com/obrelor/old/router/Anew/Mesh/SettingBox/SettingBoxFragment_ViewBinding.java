/*
 * Binds a settings screen's rows to fields of a SettingBoxFragment and sends each row's tap to
 * that fragment's single onClick handler. The constructor runs once against the fragment's root
 * view. For every clickable row it finds the view, casts it when the fragment keeps a field for
 * it, stores it in a private view field and attaches a debouncing listener. A few image and text
 * views are only looked up and stored, without a listener. unbind reverses this: it clears the
 * fragment's fields, detaches every listener and drops the stored views, and it may run only once
 * per binding.
 */
package com.obrelor.old.router.Anew.Mesh.SettingBox;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Wires the screen's annotated fields (@BindView) and clicks (@OnClick), as ButterKnife's processor writes it.
 */
public class SettingBoxFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SettingBoxFragment target;

  /**
   * These hold the 22 views that get click listeners, one per clickable row including
   * setting_layout, so unbind can remove each listener later. They stay set for as long as the
   * binding is bound.
   */
  private View view_setting_layout;
  private View view_dhcp_server_layout;
  private View view_dns_layout;
  private View view_guess_access_layout;
  private View view_internet_connec_layout;
  private View view_port_forwarding_layout;
  private View view_system_main_layout;
  private View view_up_grade_layout;
  private View view_family_access_layout;
  private View view_noopsyche_layout;
  private View view_upnp_layout;
  private View view_roaming_layout;
  private View view_iptv_layout;
  private View view_ipv6_layout;
  private View view_add_nova_layout;
  private View view_noops_helper_layout;
  private View view_elink_layout;
  private View view_high_device_layout;
  private View view_tr069_info_layout;
  private View view_item_wps;
  private View view_item_timezone;
  private View view_account_share_layout;

  /**
   * source is the view searched by id, here the fragment's root view. A single missing or wrongly
   * typed id throws partway through, and the views bound before it keep their listeners, so every
   * id below must exist in the layout that is passed in.
   */
  public SettingBoxFragment_ViewBinding(final SettingBoxFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable row, because the view is needed three times: for the
    // cast, for the stored field and for the listener.
    View view;
    // ButterKnife's findRequiredView throws IllegalStateException when R.id.dns_layout is absent
    // under source. The quoted description string is the text that error message uses to name the
    // field and method.
    view = Utils.findRequiredView(source, R.id.dns_layout, "field 'mDns' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout and throws if the layout declares
    // another type. The assignment to mDns is therefore typed, not a blind cast.
    target.mDns = Utils.castView(view, R.id.dns_layout, "field 'mDns'", RelativeLayout.class);
    // The view is kept here as well as in mDns, so that unbind can still clear its listener after
    // the fragment's fields are nulled.
    view_dns_layout = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted by
    // the previous click has run. The flag is shared by all such listeners, so a quick double tap,
    // even on two different rows, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same handler with the tapped view, so the fragment tells rows apart
        // from the view it receives.
        target.onClick(p0);
      }
    });
    // From here each clickable row repeats the same four steps: find, cast, store, listen. Block
    // order only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.roaming_layout, "field 'mRoaming' and method 'onClick'");
    target.mRoaming = Utils.castView(view, R.id.roaming_layout, "field 'mRoaming'", RelativeLayout.class);
    view_roaming_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guess_access_layout, "field 'mGuessAccess' and method 'onClick'");
    target.mGuessAccess = Utils.castView(view, R.id.guess_access_layout, "field 'mGuessAccess'", RelativeLayout.class);
    view_guess_access_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upnp_layout, "field 'mUpnp' and method 'onClick'");
    target.mUpnp = Utils.castView(view, R.id.upnp_layout, "field 'mUpnp'", RelativeLayout.class);
    view_upnp_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.port_forwarding_layout, "field 'mPort' and method 'onClick'");
    target.mPort = Utils.castView(view, R.id.port_forwarding_layout, "field 'mPort'", RelativeLayout.class);
    view_port_forwarding_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhcp_server_layout, "field 'mDhcp' and method 'onClick'");
    target.mDhcp = Utils.castView(view, R.id.dhcp_server_layout, "field 'mDhcp'", RelativeLayout.class);
    view_dhcp_server_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_grade_layout, "field 'upGradeLayout' and method 'onClick'");
    target.upGradeLayout = Utils.castView(view, R.id.up_grade_layout, "field 'upGradeLayout'", RelativeLayout.class);
    view_up_grade_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_access_layout, "field 'mFamilyAccess' and method 'onClick'");
    target.mFamilyAccess = Utils.castView(view, R.id.family_access_layout, "field 'mFamilyAccess'", RelativeLayout.class);
    view_family_access_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivPersonal and ivMenu are only looked up and typed in one step. Neither gets a listener, so
    // unbind nulls them but has no listener to clear.
    target.ivPersonal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.noopsyche_layout, "field 'noopsycheLayout' and method 'onClick'");
    target.noopsycheLayout = Utils.castView(view, R.id.noopsyche_layout, "field 'noopsycheLayout'", RelativeLayout.class);
    view_noopsyche_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three display views are bound without click handling, like ivPersonal above.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivFamilyAccess = Utils.findRequiredViewAsType(source, R.id.iv_family_access, "field 'ivFamilyAccess'", ImageView.class);
    target.tvFamilyAccess = Utils.findRequiredViewAsType(source, R.id.tv_family_access, "field 'tvFamilyAccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_main_layout, "field 'mSysMain' and method 'onClick'");
    target.mSysMain = Utils.castView(view, R.id.system_main_layout, "field 'mSysMain'", RelativeLayout.class);
    view_system_main_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ipv6_layout, "field 'ipv6Layout' and method 'onClick'");
    target.ipv6Layout = Utils.castView(view, R.id.ipv6_layout, "field 'ipv6Layout'", RelativeLayout.class);
    view_ipv6_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iptv_layout, "field 'mIptv' and method 'onClick'");
    target.mIptv = Utils.castView(view, R.id.iptv_layout, "field 'mIptv'", RelativeLayout.class);
    view_iptv_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.internet_connec_layout, "field 'mInterConnec' and method 'onClick'");
    target.mInterConnec = Utils.castView(view, R.id.internet_connec_layout, "field 'mInterConnec'", RelativeLayout.class);
    view_internet_connec_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_nova_layout, "field 'mAddNova' and method 'onClick'");
    target.mAddNova = Utils.castView(view, R.id.add_nova_layout, "field 'mAddNova'", RelativeLayout.class);
    view_add_nova_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAddNova is display only, while its row, mAddNova above, is the clickable part.
    target.tvAddNova = Utils.findRequiredViewAsType(source, R.id.tv_add_nova, "field 'tvAddNova'", TextView.class);
    view = Utils.findRequiredView(source, R.id.noops_helper_layout, "field 'noopsHelperLayout' and method 'onClick'");
    target.noopsHelperLayout = Utils.castView(view, R.id.noops_helper_layout, "field 'noopsHelperLayout'", RelativeLayout.class);
    view_noops_helper_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.elink_layout, "field 'elinkLayout' and method 'onClick'");
    target.elinkLayout = Utils.castView(view, R.id.elink_layout, "field 'elinkLayout'", RelativeLayout.class);
    view_elink_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tr069_info_layout, "field 'trInfoLayout' and method 'onClick'");
    target.trInfoLayout = Utils.castView(view, R.id.tr069_info_layout, "field 'trInfoLayout'", RelativeLayout.class);
    view_tr069_info_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_device_layout, "field 'highDeviceLayout' and method 'onClick'");
    target.highDeviceLayout = Utils.castView(view, R.id.high_device_layout, "field 'highDeviceLayout'", RelativeLayout.class);
    view_high_device_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wps, "field 'itemWps' and method 'onClick'");
    target.itemWps = Utils.castView(view, R.id.item_wps, "field 'itemWps'", RelativeLayout.class);
    view_item_wps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_timezone, "field 'itemTimeZone' and method 'onClick'");
    target.itemTimeZone = Utils.castView(view, R.id.item_timezone, "field 'itemTimeZone'", RelativeLayout.class);
    view_item_timezone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_share_layout, "field 'accountShareLayout' and method 'onClick'");
    target.accountShareLayout = Utils.castView(view, R.id.account_share_layout, "field 'accountShareLayout'", RelativeLayout.class);
    view_account_share_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // setting_layout is bound for clicks alone. The fragment has no field for it, so the
    // description names only the method, and unbind clears only this stored view.
    view = Utils.findRequiredView(source, R.id.setting_layout, "method 'onClick'");
    view_setting_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Unbinding nulls the 27 fragment fields first, then detaches all 22 listeners. After that,
   * neither the binding nor the fragment's fields point at these views.
   */
  @Override
  public void unbind() {
    // target is read into a local before the field is cleared, because the lines below still need
    // it to null the fragment's fields.
    SettingBoxFragment target = this.target;
    // A second unbind on the same binding fails here, since the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a call that throws later still counts as
    // unbound.
    this.target = null;

    // Clearing the fields means code in the fragment that runs after unbind sees null instead of a
    // view from a torn-down layout.
    target.mDns = null;
    target.mRoaming = null;
    target.mGuessAccess = null;
    target.mUpnp = null;
    target.mPort = null;
    target.mDhcp = null;
    target.upGradeLayout = null;
    target.mFamilyAccess = null;
    target.ivPersonal = null;
    target.ivMenu = null;
    target.noopsycheLayout = null;
    target.tvTitleName = null;
    target.ivFamilyAccess = null;
    target.tvFamilyAccess = null;
    target.mSysMain = null;
    target.ipv6Layout = null;
    target.mIptv = null;
    target.mInterConnec = null;
    target.mAddNova = null;
    target.tvAddNova = null;
    target.noopsHelperLayout = null;
    target.elinkLayout = null;
    target.trInfoLayout = null;
    target.highDeviceLayout = null;
    target.itemWps = null;
    target.itemTimeZone = null;
    target.accountShareLayout = null;

    // The listener is removed before the stored reference is dropped. Otherwise the view would
    // keep a listener whose inner class still refers to the fragment.
    view_setting_layout.setOnClickListener(null);
    view_setting_layout = null;

    view_dhcp_server_layout.setOnClickListener(null);
    view_dhcp_server_layout = null;

    view_dns_layout.setOnClickListener(null);
    view_dns_layout = null;

    view_guess_access_layout.setOnClickListener(null);
    view_guess_access_layout = null;

    view_internet_connec_layout.setOnClickListener(null);
    view_internet_connec_layout = null;

    view_port_forwarding_layout.setOnClickListener(null);
    view_port_forwarding_layout = null;

    view_system_main_layout.setOnClickListener(null);
    view_system_main_layout = null;

    view_up_grade_layout.setOnClickListener(null);
    view_up_grade_layout = null;

    view_family_access_layout.setOnClickListener(null);
    view_family_access_layout = null;

    view_noopsyche_layout.setOnClickListener(null);
    view_noopsyche_layout = null;

    view_upnp_layout.setOnClickListener(null);
    view_upnp_layout = null;

    view_roaming_layout.setOnClickListener(null);
    view_roaming_layout = null;

    view_iptv_layout.setOnClickListener(null);
    view_iptv_layout = null;

    view_ipv6_layout.setOnClickListener(null);
    view_ipv6_layout = null;

    view_add_nova_layout.setOnClickListener(null);
    view_add_nova_layout = null;

    view_noops_helper_layout.setOnClickListener(null);
    view_noops_helper_layout = null;

    view_elink_layout.setOnClickListener(null);
    view_elink_layout = null;

    view_high_device_layout.setOnClickListener(null);
    view_high_device_layout = null;

    view_tr069_info_layout.setOnClickListener(null);
    view_tr069_info_layout = null;

    view_item_wps.setOnClickListener(null);
    view_item_wps = null;

    view_item_timezone.setOnClickListener(null);
    view_item_timezone = null;

    view_account_share_layout.setOnClickListener(null);
    view_account_share_layout = null;
  }
}

/*
 * Connects the PPPoE guide screen's widgets and their events to the activity's fields and two
 * handler methods. bind looks up each view by id in source, casts it to the field's type and
 * stores it on the target. Five views get a debounced click listener that forwards to
 * target.onClick. Six text fields get a TextWatcher whose only non-empty callback forwards to
 * target.afterTextChanged. unbind sets the same 23 fields back to null, so bind must run before
 * any target code reads them.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.PPPoE;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

/**
 * Generic over T so one binder serves GuideMalaysiaPPPoEActivity and any subclass of it. The
 * fields are written directly, so in the activity they must stay visible to this package.
 */
public class GuideMalaysiaPPPoEActivity$$ViewBinder<T extends GuideMalaysiaPPPoEActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup. Each field is assigned before its listener is
   * attached, and each listener captures the final target, so events reach the activity instance
   * passed here. ButterKnife puts the description strings into its exception message when a view
   * is missing from source or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches onClick once. doClick hands the clicked view to the shared onClick, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.mesh_guide_adsl_account,
        "field 'mAccout' and method 'afterTextChanged'");
    target.mAccout = finder.castView(view, R.id.mesh_guide_adsl_account, "field 'mAccout'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_guide_adsl_pwd,
        "field 'mPwd' and method 'afterTextChanged'");
    target.mPwd = finder.castView(view, R.id.mesh_guide_adsl_pwd, "field 'mPwd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.setting_guide_next_btn,
        "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = finder.castView(view, R.id.setting_guide_next_btn, "field 'mNextBtn'");
    // The Next button also goes through the debounced listener, and the activity adds its
    // canSubmit flag on top of this for repeated submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pppoe_tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.pppoe_tips, "field 'mTips'");
    view = finder.findRequiredView(source, R.id.mesh_guide_adsl_error, "field 'mAdslError'");
    target.mAdslError = finder.castView(view, R.id.mesh_guide_adsl_error, "field 'mAdslError'");
    view =
        finder.findRequiredView(source, R.id.advance_layout, "field 'mAdvaceLayout' and method 'onClick'");
    target.mAdvaceLayout = finder.castView(view, R.id.advance_layout, "field 'mAdvaceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advance_item_layout, "field 'mAdvaceItem'");
    target.mAdvaceItem = finder.castView(view, R.id.advance_item_layout, "field 'mAdvaceItem'");
    view = finder.findRequiredView(source, R.id.iv_advance, "field 'mIvAdvance'");
    target.mIvAdvance = finder.castView(view, R.id.iv_advance, "field 'mIvAdvance'");
    // Both MTU fields get a watcher. The layout shows at most one of them depending on language,
    // but a watcher fires on any text change whether or not its field is visible.
    view = finder.findRequiredView(source, R.id.et_pppoe_mtu2,
        "field 'etPppoeMtu2' and method 'afterTextChanged'");
    target.etPppoeMtu2 = finder.castView(view, R.id.et_pppoe_mtu2, "field 'etPppoeMtu2'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.pppoe_russia_mtu_layout,
        "field 'pppoeRussiaMtuLayout'");
    target.pppoeRussiaMtuLayout =
        finder.castView(view, R.id.pppoe_russia_mtu_layout, "field 'pppoeRussiaMtuLayout'");
    view = finder.findRequiredView(source, R.id.et_pppoe_mtu,
        "field 'etPppoeMtu' and method 'afterTextChanged'");
    target.etPppoeMtu = finder.castView(view, R.id.et_pppoe_mtu, "field 'etPppoeMtu'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    // The PPPoE server and service name fields get no watcher here. The activity attaches its own
    // length and character watchers to them in initViews.
    view = finder.findRequiredView(source, R.id.et_pppoe_server_name, "field 'etPppoeServerName'");
    target.etPppoeServerName =
        finder.castView(view, R.id.et_pppoe_server_name, "field 'etPppoeServerName'");
    view = finder.findRequiredView(source, R.id.et_pppoe_service_name, "field 'etPppoeServiceName'");
    target.etPppoeServiceName =
        finder.castView(view, R.id.et_pppoe_service_name, "field 'etPppoeServiceName'");
    view = finder.findRequiredView(source, R.id.mesh_guide_pppoe_isp_layout,
        "field 'ispLayout' and method 'onClick'");
    target.ispLayout = finder.castView(view, R.id.mesh_guide_pppoe_isp_layout, "field 'ispLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_guide_pppoe_type_tv, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.mesh_guide_pppoe_type_tv, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.mesh_guide_pppoe_wan_layout, "field 'wanLayout'");
    target.wanLayout = finder.castView(view, R.id.mesh_guide_pppoe_wan_layout, "field 'wanLayout'");
    view = finder.findRequiredView(source, R.id.mesh_guide_pppoe_lan_layout, "field 'lanLayout'");
    target.lanLayout = finder.castView(view, R.id.mesh_guide_pppoe_lan_layout, "field 'lanLayout'");
    // The WAN and LAN VLAN id fields forward edits as well, because the Next button needs both of
    // them when the ISP type is 4.
    view = finder.findRequiredView(source, R.id.mesh_guide_pppoe_wan_id_et,
        "field 'etWanId' and method 'afterTextChanged'");
    target.etWanId = finder.castView(view, R.id.mesh_guide_pppoe_wan_id_et, "field 'etWanId'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_guide_pppoe_lan_id_et,
        "field 'etLanId' and method 'afterTextChanged'");
    target.etLanId = finder.castView(view, R.id.mesh_guide_pppoe_lan_id_et, "field 'etLanId'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    // A click on net_type_layout makes onClick open the network type chooser through navigateTo.
    view =
        finder.findRequiredView(source, R.id.net_type_layout, "field 'netTypeLayout' and method 'onClick'");
    target.netTypeLayout = finder.castView(view, R.id.net_type_layout, "field 'netTypeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the target no longer references the views. The
   * listeners set in bind remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mAccout = null;
    target.mPwd = null;
    target.mNextBtn = null;
    target.mTips = null;
    target.mAdslError = null;
    target.mAdvaceLayout = null;
    target.mAdvaceItem = null;
    target.mIvAdvance = null;
    target.etPppoeMtu2 = null;
    target.pppoeRussiaMtuLayout = null;
    target.etPppoeMtu = null;
    target.etPppoeServerName = null;
    target.etPppoeServiceName = null;
    target.ispLayout = null;
    target.tvType = null;
    target.wanLayout = null;
    target.lanLayout = null;
    target.etWanId = null;
    target.etLanId = null;
    target.netTypeLayout = null;
  }
}

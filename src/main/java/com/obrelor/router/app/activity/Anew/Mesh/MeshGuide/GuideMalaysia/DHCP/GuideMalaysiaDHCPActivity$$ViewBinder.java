/*
 * Connects the DHCP guide screen's layout to its activity. bind looks up each required view in
 * source, casts it into the matching target field, and attaches listeners that forward to the
 * target's onClick and afterTextChanged. unbind later clears those fields. bind must run after the
 * layout is set, because every lookup is required and fails with the given description when the id
 * is missing.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.DHCP;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class GuideMalaysiaDHCPActivity$$ViewBinder<T extends GuideMalaysiaDHCPActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the stored View is the same
    // instance that gets wired.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener drops a click that arrives right after another one, and sends the
    // rest to onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no handler are found and cast in one expression; tvSave is only stored here, and
    // the activity hides it later.
    target.tvSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.setting_guide_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = finder.castView(view, R.id.setting_guide_next_btn, "field 'mNextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_guide_dhcp_isp_layout, "field 'ispLayout' and method 'onClick'");
    target.ispLayout = finder.castView(view, R.id.mesh_guide_dhcp_isp_layout, "field 'ispLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.mesh_guide_dhcp_type_tv, "field 'tvType'"), R.id.mesh_guide_dhcp_type_tv, "field 'tvType'");
    target.wanLayout = finder.castView((View) finder.findRequiredView(source, R.id.mesh_guide_dhcp_wan_layout, "field 'wanLayout'"), R.id.mesh_guide_dhcp_wan_layout, "field 'wanLayout'");
    target.lanLayout = finder.castView((View) finder.findRequiredView(source, R.id.mesh_guide_dhcp_lan_layout, "field 'lanLayout'"), R.id.mesh_guide_dhcp_lan_layout, "field 'lanLayout'");
    // Both id fields forward only afterTextChanged and leave the other two TextWatcher callbacks
    // empty, so each edit causes one recheck of the next button.
    view = finder.findRequiredView(source, R.id.mesh_guide_dhcp_wan_id_et, "field 'etWanId' and method 'afterTextChanged'");
    target.etWanId = finder.castView(view, R.id.mesh_guide_dhcp_wan_id_et, "field 'etWanId'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_guide_dhcp_lan_id_et, "field 'etLanId' and method 'afterTextChanged'");
    target.etLanId = finder.castView(view, R.id.mesh_guide_dhcp_lan_id_et, "field 'etLanId'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    });
    // netTypeLayout shares onClick with the back button, the next button and the ISP row; onClick
    // separates them by view id.
    view = finder.findRequiredView(source, R.id.net_type_layout, "field 'netTypeLayout' and method 'onClick'");
    target.netTypeLayout = finder.castView(view, R.id.net_type_layout, "field 'netTypeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field bound above so the activity keeps no view references after unbinding; the
   * listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvSave = null;
    target.mNextBtn = null;
    target.ispLayout = null;
    target.tvType = null;
    target.wanLayout = null;
    target.lanLayout = null;
    target.etWanId = null;
    target.etLanId = null;
    target.netTypeLayout = null;
  }
}

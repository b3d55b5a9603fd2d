/*
 * Binds the six views of the Wi-Fi guide screen into the activity's fields, each found by id and
 * cast to the field's type. findRequiredView fails if an id is missing from the layout. unbind
 * sets every field back to null, so the activity keeps no view references after unbinding.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class GuideWiFiActivity$$ViewBinder<T extends GuideWiFiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The description string names the field in the error raised when the lookup or the cast
    // fails.
    target.btnBack = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    target.headerTitle = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    target.mWifiSsid = finder.castView(finder.findRequiredView(source, R.id.mesh_guide_wifi_ssid, "field 'mWifiSsid'"), R.id.mesh_guide_wifi_ssid, "field 'mWifiSsid'");
    target.mWifiPaw = finder.castView(finder.findRequiredView(source, R.id.mesh_guide_wifi_pwd, "field 'mWifiPaw'"), R.id.mesh_guide_wifi_pwd, "field 'mWifiPaw'");
    target.mCompleteButton = finder.castView(finder.findRequiredView(source, R.id.setting_guide_finish_btn, "field 'mCompleteButton'"), R.id.setting_guide_finish_btn, "field 'mCompleteButton'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mWifiSsid = null;
    target.mWifiPaw = null;
    target.mCompleteButton = null;
  }
}

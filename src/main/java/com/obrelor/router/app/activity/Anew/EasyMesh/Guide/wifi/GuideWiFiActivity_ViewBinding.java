/*
 * Binds GuideWiFiActivity's view fields by finding each required ID in a root view and casting it
 * to the field's type, and sets those fields back to null on unbind.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.wifi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class GuideWiFiActivity_ViewBinding implements Unbinder {
  private GuideWiFiActivity target;

  public GuideWiFiActivity_ViewBinding(GuideWiFiActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public GuideWiFiActivity_ViewBinding(GuideWiFiActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the ID is missing or the view has a
    // different type, so a layout change surfaces at bind time.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mEtSsid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'mEtSsid'", CleanableEditText.class);
    target.mTipsSsid = Utils.findRequiredViewAsType(source, R.id.tips_wifi_ssid, "field 'mTipsSsid'", DividerLineTips.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'mEtPwd'", DisplayPasswordEditText.class);
    target.mTipsPwd = Utils.findRequiredViewAsType(source, R.id.tips_wifi_pwd, "field 'mTipsPwd'", DividerLineTips.class);
    target.mAdminLayout = Utils.findRequiredViewAsType(source, R.id.admin_password_layout, "field 'mAdminLayout'", LinearLayout.class);
    target.mEtAdminPwd = Utils.findRequiredViewAsType(source, R.id.et_admin_pwd, "field 'mEtAdminPwd'", DisplayPasswordEditText.class);
    target.mTipsAdmin = Utils.findRequiredViewAsType(source, R.id.tips_admin, "field 'mTipsAdmin'", DividerLineTips.class);
    target.mIvAdmin = Utils.findRequiredViewAsType(source, R.id.iv_admin_checked, "field 'mIvAdmin'", ImageView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    target.layout_ph_help_info = Utils.findRequiredViewAsType(source, R.id.mx_ph_strong_pwd_help, "field 'layout_ph_help_info'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideWiFiActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mEtSsid = null;
    target.mTipsSsid = null;
    target.mEtPwd = null;
    target.mTipsPwd = null;
    target.mAdminLayout = null;
    target.mEtAdminPwd = null;
    target.mTipsAdmin = null;
    target.mIvAdmin = null;
    target.mBtnSave = null;
    target.layout_ph_help_info = null;
  }
}

/*
 * Binds the views of the guest network screen into GuestActivity's fields by resource id and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view;
 * the two-argument one searches any root it is given. Every lookup is required, so a missing view,
 * or one of another type, makes the constructor throw. The error message names the field.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.app.view.RightEditText;

public class GuestActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private GuestActivity target;

  public GuestActivity_ViewBinding(GuestActivity target) {
    // Uses the whole window content as the search root, so this must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public GuestActivity_ViewBinding(GuestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException both when the id is not found under
    // source and when the view found has another type. The quoted field text is used only in that
    // message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mGuestSwitch = Utils.findRequiredViewAsType(source, R.id.guest_switch, "field 'mGuestSwitch'", ToggleButton.class);
    // Bound without a type check, so mGuestLine only has to exist as some View.
    target.mGuestLine = Utils.findRequiredView(source, R.id.guest_line, "field 'mGuestLine'");
    target.mGuestLayout = Utils.findRequiredViewAsType(source, R.id.guest_layout, "field 'mGuestLayout'", LinearLayout.class);
    // Three SSID fields, one per band. All three ids must be present in the layout for binding to
    // succeed.
    target.mEtSsid24G = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid_24g, "field 'mEtSsid24G'", CleanableEditText.class);
    target.mEtSsid5G = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid_5g, "field 'mEtSsid5G'", CleanableEditText.class);
    target.mEtSsid6G = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid_6g, "field 'mEtSsid6G'", CleanableEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'mEtPwd'", DisplayPasswordEditText.class);
    target.mTimeLimitLayout = Utils.findRequiredViewAsType(source, R.id.guest_time_limit_layout, "field 'mTimeLimitLayout'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_guest_time_limit, "field 'mTvTime'", TextView.class);
    target.mSpeedLimitLayout = Utils.findRequiredViewAsType(source, R.id.guest_speed_limit_layout, "field 'mSpeedLimitLayout'", LinearLayout.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_guest_speed_limit, "field 'mTvSpeed'", TextView.class);
    target.mEtCustomSpeed = Utils.findRequiredViewAsType(source, R.id.et_custom_speed, "field 'mEtCustomSpeed'", RightEditText.class);
    target.layout_ph_help_info = Utils.findRequiredViewAsType(source, R.id.mx_ph_strong_pwd_help, "field 'layout_ph_help_info'", LinearLayout.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    target.ll24GName = Utils.findRequiredViewAsType(source, R.id.ll_24g_name, "field 'll24GName'", LinearLayout.class);
    target.ll5GName = Utils.findRequiredViewAsType(source, R.id.ll_5g_name, "field 'll5GName'", LinearLayout.class);
    target.ll6GName = Utils.findRequiredViewAsType(source, R.id.ll_6g_name, "field 'll6GName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuestActivity target = this.target;
    // A second unbind throws here, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once the screen is
    // torn down.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mGuestSwitch = null;
    target.mGuestLine = null;
    target.mGuestLayout = null;
    target.mEtSsid24G = null;
    target.mEtSsid5G = null;
    target.mEtSsid6G = null;
    target.mEtPwd = null;
    target.mTimeLimitLayout = null;
    target.mTvTime = null;
    target.mSpeedLimitLayout = null;
    target.mTvSpeed = null;
    target.mEtCustomSpeed = null;
    target.layout_ph_help_info = null;
    target.mBtnSave = null;
    target.ll24GName = null;
    target.ll5GName = null;
    target.ll6GName = null;
  }
}

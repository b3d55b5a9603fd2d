/*
 * Binds fifteen views of SignalStrengthActivity into its @BindView fields, looking each up by id
 * and type in the window's decor view or in a given root. No listeners are set here, because the
 * activity registers its own in initView. unbind clears every field and may run only once.
 */
package com.obrelor.router.app.activity.Anew.SignalStrength;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.wheelView;

public class SignalStrengthActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind call throws instead of clearing twice.
   */
  private SignalStrengthActivity target;

  public SignalStrengthActivity_ViewBinding(SignalStrengthActivity target) {
    // The decor view must already hold the layout, so binding has to follow setContentView, as it
    // does in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public SignalStrengthActivity_ViewBinding(SignalStrengthActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, so removing or
    // retyping one of these views in the layout fails at bind time rather than later.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mWheelview = Utils.findRequiredViewAsType(source, R.id.signal_strength_wheelview, "field 'mWheelview'", wheelView.class);
    target.modeTv = Utils.findRequiredViewAsType(source, R.id.signal_strength_tv_mode, "field 'modeTv'", TextView.class);
    target.modeTipTv = Utils.findRequiredViewAsType(source, R.id.signal_strength_tv_mode_tip, "field 'modeTipTv'", TextView.class);
    target.wheelViewLayout = Utils.findRequiredViewAsType(source, R.id.wheel_view_layout, "field 'wheelViewLayout'", RelativeLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.signal_strength_seekBar, "field 'mSeekBar'", SeekBar.class);
    target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.signal_strength_btn_modify, "field 'modifyBtn'", Button.class);
    target.autoLinkTv = Utils.findRequiredViewAsType(source, R.id.signal_strength_tv_auto_link, "field 'autoLinkTv'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.powerWrap = Utils.findRequiredViewAsType(source, R.id.power_wrap, "field 'powerWrap'", LinearLayout.class);
    target.highTv = Utils.findRequiredViewAsType(source, R.id.signal_tv_high, "field 'highTv'", TextView.class);
    target.mediumTv = Utils.findRequiredViewAsType(source, R.id.signal_tv_medium, "field 'mediumTv'", TextView.class);
    target.lowTv = Utils.findRequiredViewAsType(source, R.id.signal_tv_low, "field 'lowTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignalStrengthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views means a repeated call hits the exception above.
    this.target = null;

    // After this every view field is null; of the activity's callbacks, handleWifiInfo and
    // initStrengthView check mSeekBar and showWheelView checks mWheelview before touching views.
    target.btnBack = null;
    target.headerTitle = null;
    target.mWheelview = null;
    target.modeTv = null;
    target.modeTipTv = null;
    target.wheelViewLayout = null;
    target.mSeekBar = null;
    target.modifyBtn = null;
    target.autoLinkTv = null;
    target.header = null;
    target.tips = null;
    target.powerWrap = null;
    target.highTv = null;
    target.mediumTv = null;
    target.lowTv = null;
  }
}

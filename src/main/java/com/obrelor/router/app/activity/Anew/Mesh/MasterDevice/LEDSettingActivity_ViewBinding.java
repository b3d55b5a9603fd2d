/*
 * Butter Knife binding for LEDSettingActivity. It looks up each annotated view by its id and
 * assigns it to the matching activity field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws if a view is missing from the layout or has the wrong type, so the
 * layout must contain every one of these ids.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MasterDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class LEDSettingActivity_ViewBinding implements Unbinder {
  private LEDSettingActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  public LEDSettingActivity_ViewBinding(LEDSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LEDSettingActivity_ViewBinding(LEDSettingActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.tlbLedSet = Utils.findRequiredViewAsType(source, R.id.tlb_led_set, "field 'tlbLedSet'", ToggleButton.class);
    target.ledBlueLayout = Utils.findRequiredViewAsType(source, R.id.led_blue_layout, "field 'ledBlueLayout'", LinearLayout.class);
    target.ledGreenLayout = Utils.findRequiredViewAsType(source, R.id.led_green_layout, "field 'ledGreenLayout'", LinearLayout.class);
    target.ledMagentaLayout = Utils.findRequiredViewAsType(source, R.id.led_magenta_layout, "field 'ledMagentaLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LEDSettingActivity target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.tlbLedSet = null;
    target.ledBlueLayout = null;
    target.ledGreenLayout = null;
    target.ledMagentaLayout = null;
  }
}

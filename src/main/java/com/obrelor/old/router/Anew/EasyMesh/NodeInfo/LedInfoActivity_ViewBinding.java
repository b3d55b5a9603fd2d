/*
 * Binds LedInfoActivity's five views with ButterKnife by looking each one up by id and assigning
 * it to the matching field. unbind clears the fields and may run only once.
 */
package com.obrelor.old.router.Anew.EasyMesh.NodeInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class LedInfoActivity_ViewBinding implements Unbinder {
  private LedInfoActivity target;

  public LedInfoActivity_ViewBinding(LedInfoActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LedInfoActivity_ViewBinding(LedInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mIvGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvGrayBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mLedSwitch = Utils.findRequiredViewAsType(source, R.id.led_switch, "field 'mLedSwitch'", ToggleButton.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LedInfoActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGrayBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mLedSwitch = null;
    target.llTips = null;
  }
}

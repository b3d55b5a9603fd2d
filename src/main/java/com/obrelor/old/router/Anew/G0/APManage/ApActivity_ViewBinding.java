/*
 * Copies the AP screen's nine views into its fields, matched by id, and sets those fields to null
 * again on unbind. Each lookup throws if the id is missing from the source view or the view has
 * another type, so the layout must contain all nine. The one-argument constructor looks in the
 * window's decor view, so the content view must already be set.
 */
package com.obrelor.old.router.Anew.G0.APManage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ApActivity_ViewBinding implements Unbinder {
  private ApActivity target;

  public ApActivity_ViewBinding(ApActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApActivity_ViewBinding(ApActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.tbAp = Utils.findRequiredViewAsType(source, R.id.tb_ap, "field 'tbAp'", ToggleButton.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_ap_list, "field 'rlList'", RelativeLayout.class);
    target.rlWifi = Utils.findRequiredViewAsType(source, R.id.rl_ap_wifi, "field 'rlWifi'", RelativeLayout.class);
    target.tvApnum = Utils.findRequiredViewAsType(source, R.id.tv_ap_num, "field 'tvApnum'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_ap_wifi, "field 'tvWifi'", TextView.class);
    target.llAp = Utils.findRequiredViewAsType(source, R.id.ll_ap_detail, "field 'llAp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApActivity target = this.target;
    // Clearing target first makes a second unbind throw. The fields are then set to null so the
    // activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.tbAp = null;
    target.rlList = null;
    target.rlWifi = null;
    target.tvApnum = null;
    target.tvWifi = null;
    target.llAp = null;
  }
}

/*
 * Looks up the eight views that DetemineByLightActivity uses, checks the type of each one, and
 * stores them in its fields; unbind sets those fields back to null.
 */
package com.obrelor.old.router.Anew.Mesh.HowToAdd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class DetemineByLightActivity_ViewBinding implements Unbinder {
  private DetemineByLightActivity target;

  public DetemineByLightActivity_ViewBinding(DetemineByLightActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DetemineByLightActivity_ViewBinding(DetemineByLightActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that message. All eight must succeed before the activity's
    // initValues runs, because initValues uses every field.
    target.mNext = Utils.findRequiredViewAsType(source, R.id.mine_by_light_next, "field 'mNext'", Button.class);
    target.animaImg = Utils.findRequiredViewAsType(source, R.id.anima_img, "field 'animaImg'", ImageView.class);
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.lightBlueLayout = Utils.findRequiredViewAsType(source, R.id.light_blue_layout, "field 'lightBlueLayout'", LinearLayout.class);
    target.lightGreenLayout = Utils.findRequiredViewAsType(source, R.id.light_green_layout, "field 'lightGreenLayout'", LinearLayout.class);
    target.lightMagentaLayout = Utils.findRequiredViewAsType(source, R.id.light_magenta_layout, "field 'lightMagentaLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetemineByLightActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mNext = null;
    target.animaImg = null;
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.lightBlueLayout = null;
    target.lightGreenLayout = null;
    target.lightMagentaLayout = null;
  }
}

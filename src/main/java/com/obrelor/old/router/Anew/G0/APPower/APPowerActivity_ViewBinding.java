/*
 * Connects an APPowerActivity to its seven views, using the Butter Knife binder pattern. The
 * constructor looks each view up by id and assigns it to the matching activity field;
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears all seven
 * fields and must be called at most once.
 */
package com.obrelor.old.router.Anew.G0.APPower;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class APPowerActivity_ViewBinding implements Unbinder {
  private APPowerActivity target;

  public APPowerActivity_ViewBinding(APPowerActivity target) {
    // The window's decor view serves as the search root, so the lookups cover the activity's whole
    // content view set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public APPowerActivity_ViewBinding(APPowerActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.seek24 = Utils.findRequiredViewAsType(source, R.id.seek_24, "field 'seek24'", SeekBar.class);
    target.seek5 = Utils.findRequiredViewAsType(source, R.id.seek_5, "field 'seek5'", SeekBar.class);
    target.tv24 = Utils.findRequiredViewAsType(source, R.id.tv_channel24, "field 'tv24'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_channel5, "field 'tv5'", TextView.class);
  }

  @Override
  public void unbind() {
    APPowerActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the views once the binding is no longer
    // needed.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.seek24 = null;
    target.seek5 = null;
    target.tv24 = null;
    target.tv5 = null;
  }
}

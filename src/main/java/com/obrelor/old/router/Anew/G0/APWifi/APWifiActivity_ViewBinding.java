/*
 * Binds APWifiActivity's four view fields by id and clears them again. The one-argument
 * constructor searches from the activity window's decor view. Each lookup throws if a view is
 * missing or has the wrong type, so the layout must contain all four ids. unbind works only once:
 * the target reference is cleared first, and a second call throws.
 */
package com.obrelor.old.router.Anew.G0.APWifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class APWifiActivity_ViewBinding implements Unbinder {
  private APWifiActivity target;

  public APWifiActivity_ViewBinding(APWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public APWifiActivity_ViewBinding(APWifiActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.rvWifi = Utils.findRequiredViewAsType(source, R.id.rv_ap_wifi, "field 'rvWifi'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    APWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.rvWifi = null;
  }
}

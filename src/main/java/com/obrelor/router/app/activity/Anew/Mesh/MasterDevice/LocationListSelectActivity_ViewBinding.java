/*
 * Butter Knife binding for LocationListSelectActivity. It resolves the back icon, the title, the
 * menu text and the list view by their ids into the activity's fields, and unbind clears those
 * fields. A missing or wrongly typed view makes the constructor throw.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MasterDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class LocationListSelectActivity_ViewBinding implements Unbinder {
  private LocationListSelectActivity target;

  /**
   * Searches from the window's decor view, so it needs the content view to be set first.
   */
  public LocationListSelectActivity_ViewBinding(LocationListSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationListSelectActivity_ViewBinding(LocationListSelectActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.mLocationList = Utils.findRequiredViewAsType(source, R.id.lv_location_list, "field 'mLocationList'", ListView.class);
  }

  @Override
  public void unbind() {
    LocationListSelectActivity target = this.target;
    // Guards against a second unbind; the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.mLocationList = null;
  }
}

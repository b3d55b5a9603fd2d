/*
 * Binds the location text view of one search-result row to its holder field and clears that field
 * on unbind; Utils.findRequiredViewAsType throws, naming the field, if the row layout lacks that
 * view.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshTimeZone.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class MeshTimeZoneSearchActivity$Adapter$Holder_ViewBinding implements Unbinder {
  private MeshTimeZoneSearchActivity.Adapter.Holder target;

  public MeshTimeZoneSearchActivity$Adapter$Holder_ViewBinding(
      MeshTimeZoneSearchActivity.Adapter.Holder target, View source) {
    this.target = target;

    target.tvTimeZoneLocation = Utils.findRequiredViewAsType(source, R.id.tv_timezone_location, "field 'tvTimeZoneLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    MeshTimeZoneSearchActivity.Adapter.Holder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeZoneLocation = null;
  }
}

/*
 * Attaches the four views of one version row to the fields of an
 * UpdateVersionAdapter.VersionHolder, and clears them again on unbind. Each lookup throws if the
 * row layout lacks the id or holds a view of another type.
 */
package com.obrelor.router.app.activity.Anew.G0.Update;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class UpdateVersionAdapter$VersionHolder_ViewBinding implements Unbinder {
  private UpdateVersionAdapter.VersionHolder target;

  /**
   * Reached through ButterKnife.bind in the holder's constructor, with the item view as the
   * source.
   */
  public UpdateVersionAdapter$VersionHolder_ViewBinding(UpdateVersionAdapter.VersionHolder target,
      View source) {
    this.target = target;

    target.ivDevIcon = Utils.findRequiredViewAsType(source, R.id.iv_dev_icon, "field 'ivDevIcon'", ImageView.class);
    target.tvNovaLocation = Utils.findRequiredViewAsType(source, R.id.tv_nova_location, "field 'tvNovaLocation'", TextView.class);
    target.tvNovaVersion = Utils.findRequiredViewAsType(source, R.id.tv_nova_version, "field 'tvNovaVersion'", TextView.class);
    target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'ivNewVersion'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpdateVersionAdapter.VersionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any later unbind call throw instead of clearing the fields twice.
    this.target = null;

    target.ivDevIcon = null;
    target.tvNovaLocation = null;
    target.tvNovaVersion = null;
    target.ivNewVersion = null;
  }
}

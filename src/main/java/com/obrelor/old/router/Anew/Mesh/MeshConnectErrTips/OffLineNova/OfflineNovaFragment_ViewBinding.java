/*
 * Butter Knife binding that fills OfflineNovaFragment's two TextView fields from the given view
 * when constructed and clears them on unbind.
 */
package com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.OffLineNova;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class OfflineNovaFragment_ViewBinding implements Unbinder {
  private OfflineNovaFragment target;

  public OfflineNovaFragment_ViewBinding(OfflineNovaFragment target, View source) {
    this.target = target;

    target.tvOfflineInfoResult = Utils.findRequiredViewAsType(source, R.id.tv_offline_info_result, "field 'tvOfflineInfoResult'", TextView.class);
    target.tvOfflineInfo = Utils.findRequiredViewAsType(source, R.id.tv_offline_info, "field 'tvOfflineInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineNovaFragment target = this.target;
    // A second unbind throws, because the first call clears target before nulling the fragment's
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOfflineInfoResult = null;
    target.tvOfflineInfo = null;
  }
}

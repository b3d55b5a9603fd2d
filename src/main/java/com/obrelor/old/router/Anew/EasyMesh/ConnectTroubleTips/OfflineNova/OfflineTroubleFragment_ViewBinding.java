/*
 * Finds the two status TextViews by id in the inflated layout and assigns them to the fragment.
 * unbind clears them so the fragment holds no stale views.
 */
package com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips.OfflineNova;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class OfflineTroubleFragment_ViewBinding implements Unbinder {
  private OfflineTroubleFragment target;

  public OfflineTroubleFragment_ViewBinding(OfflineTroubleFragment target, View source) {
    this.target = target;

    target.tvOfflineInfoResult = Utils.findRequiredViewAsType(source, R.id.tv_offline_info_result, "field 'tvOfflineInfoResult'", TextView.class);
    target.tvOfflineInfo = Utils.findRequiredViewAsType(source, R.id.tv_offline_info, "field 'tvOfflineInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineTroubleFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOfflineInfoResult = null;
    target.tvOfflineInfo = null;
  }
}

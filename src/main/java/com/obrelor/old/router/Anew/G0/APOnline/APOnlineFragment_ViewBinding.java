/*
 * Connects an APOnlineFragment to the five views in its layout, using the Butter Knife binder
 * pattern. The constructor looks each view up by id under the given root and assigns it to the
 * fragment's field. findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind clears all five fields and can run only once per binding.
 */
package com.obrelor.old.router.Anew.G0.APOnline;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class APOnlineFragment_ViewBinding implements Unbinder {
  private APOnlineFragment target;

  public APOnlineFragment_ViewBinding(APOnlineFragment target, View source) {
    this.target = target;

    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rvOnline = Utils.findRequiredViewAsType(source, R.id.rv_ap_online, "field 'rvOnline'", RecyclerView.class);
    target.tvRestart = Utils.findRequiredViewAsType(source, R.id.tv_ap_restart, "field 'tvRestart'", TextView.class);
    target.tvReboot = Utils.findRequiredViewAsType(source, R.id.tv_ap_reboot, "field 'tvReboot'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_ap_all, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    APOnlineFragment target = this.target;
    // Because target is cleared on the first unbind, a second call finds null here and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's hold on the views, so the view tree can be released.
    target.rlBottom = null;
    target.rvOnline = null;
    target.tvRestart = null;
    target.tvReboot = null;
    target.tvAll = null;
  }
}

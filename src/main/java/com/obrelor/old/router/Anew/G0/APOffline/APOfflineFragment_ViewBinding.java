/*
 * Binds the offline fragment's four views by id from the given root view, and clears those fields
 * in unbind. No listeners are attached here; the fragment sets its click handlers itself. unbind
 * throws if it is called a second time.
 */
package com.obrelor.old.router.Anew.G0.APOffline;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class APOfflineFragment_ViewBinding implements Unbinder {
  private APOfflineFragment target;

  public APOfflineFragment_ViewBinding(APOfflineFragment target, View source) {
    this.target = target;

    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_offline_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The list must be a CustomRecyclerView in the layout, because the fragment calls its
    // setCanScroll.
    target.rvAP = Utils.findRequiredViewAsType(source, R.id.rv_ap_offline, "field 'rvAP'", CustomRecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_ap_delete, "field 'tvDelete'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_ap_all, "field 'tvAll'", TextView.class);
  }

  @Override
  public void unbind() {
    APOfflineFragment target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBottom = null;
    target.rvAP = null;
    target.tvDelete = null;
    target.tvAll = null;
  }
}

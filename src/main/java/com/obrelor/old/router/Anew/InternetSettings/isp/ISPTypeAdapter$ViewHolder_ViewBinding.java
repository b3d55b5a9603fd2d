/*
 * Copies an adapter row's name text view and check image view into the holder's fields from the
 * row view, and clears them again on unbind.
 */
package com.obrelor.old.router.Anew.InternetSettings.isp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ISPTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ISPTypeAdapter.ViewHolder target;

  public ISPTypeAdapter$ViewHolder_ViewBinding(ISPTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvIsp = Utils.findRequiredViewAsType(source, R.id.tv_isp_name, "field 'mTvIsp'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    ISPTypeAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIsp = null;
    target.mIvCheck = null;
  }
}

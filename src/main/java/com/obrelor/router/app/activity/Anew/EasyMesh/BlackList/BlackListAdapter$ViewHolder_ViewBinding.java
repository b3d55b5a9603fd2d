/*
 * Binds a BlackListAdapter.ViewHolder's six view fields to the views with matching ids inside one
 * row view, and clears them again on unbind.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.BlackList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class BlackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private BlackListAdapter.ViewHolder target;

  public BlackListAdapter$ViewHolder_ViewBinding(BlackListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's required-view helper, which fails if the id is absent
    // from the row layout or the view has a different type; the quoted field name is used in that
    // error message.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_dev_icon, "field 'mIvLogo'", ImageView.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_dev_product, "field 'mTvProduct'", TextView.class);
    target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tv_dev_alias, "field 'mTvAlias'", TextView.class);
    target.mTvMAC = Utils.findRequiredViewAsType(source, R.id.tv_dev_mac, "field 'mTvMAC'", TextView.class);
    target.mIvChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'mIvChecked'", ImageView.class);
    target.mTvRemove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'mTvRemove'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackListAdapter.ViewHolder target = this.target;
    // Unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls every view field on the holder so the
    // row views are no longer held through it.
    this.target = null;

    target.mIvLogo = null;
    target.mTvProduct = null;
    target.mTvAlias = null;
    target.mTvMAC = null;
    target.mIvChecked = null;
    target.mTvRemove = null;
  }
}

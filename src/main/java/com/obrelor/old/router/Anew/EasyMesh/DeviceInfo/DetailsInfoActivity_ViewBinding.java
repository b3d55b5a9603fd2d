/*
 * Implements ButterKnife view binding for DetailsInfoActivity. It looks up each annotated view by
 * its id, fails on any that is missing or of the wrong type, and stores it in the activity's
 * field; unbind clears those fields again.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class DetailsInfoActivity_ViewBinding implements Unbinder {
  private DetailsInfoActivity target;

  /**
   * Binds against the window's decor view, so the content view must already be set before this
   * constructor runs.
   */
  public DetailsInfoActivity_ViewBinding(DetailsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is not of the requested class; the quoted
   * field name appears in that error message.
   */
  public DetailsInfoActivity_ViewBinding(DetailsInfoActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mTvAccess = Utils.findRequiredViewAsType(source, R.id.tv_connect_access, "field 'mTvAccess'", TextView.class);
    target.mTvNode = Utils.findRequiredViewAsType(source, R.id.tv_connect_node, "field 'mTvNode'", TextView.class);
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnline'", TextView.class);
    target.mTvIP = Utils.findRequiredViewAsType(source, R.id.tv_connect_ip, "field 'mTvIP'", TextView.class);
    target.mTvMac = Utils.findRequiredViewAsType(source, R.id.tv_connect_mac, "field 'mTvMac'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsInfoActivity target = this.target;
    // Unbinding is one-shot: the second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvAccess = null;
    target.mTvNode = null;
    target.mTvOnline = null;
    target.mTvIP = null;
    target.mTvMac = null;
  }
}

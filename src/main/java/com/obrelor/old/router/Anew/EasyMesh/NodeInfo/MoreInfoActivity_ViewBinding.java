/*
 * Binds the views of MoreInfoActivity. The constructor finds each view by id under a root view and
 * stores it in the matching activity field, and unbind clears those fields again. One instance
 * serves a single bind-unbind cycle, and calling unbind a second time throws.
 */
package com.obrelor.old.router.Anew.EasyMesh.NodeInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class MoreInfoActivity_ViewBinding implements Unbinder {
  private MoreInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view has to be set before
   * this runs.
   */
  public MoreInfoActivity_ViewBinding(MoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreInfoActivity_ViewBinding(MoreInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.mIvGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvGrayBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mTvNodeType = Utils.findRequiredViewAsType(source, R.id.tv_node_type, "field 'mTvNodeType'", TextView.class);
    target.mTvSofrVer = Utils.findRequiredViewAsType(source, R.id.tv_node_soft_ver, "field 'mTvSofrVer'", TextView.class);
    target.mTvIpv4 = Utils.findRequiredViewAsType(source, R.id.tv_node_ipv4, "field 'mTvIpv4'", TextView.class);
    target.mTvWanMac = Utils.findRequiredViewAsType(source, R.id.tv_node_wan_mac, "field 'mTvWanMac'", TextView.class);
    target.mTvLanMac = Utils.findRequiredViewAsType(source, R.id.tv_node_lan_mac, "field 'mTvLanMac'", TextView.class);
    target.mTv24GMac = Utils.findRequiredViewAsType(source, R.id.tv_node_24g_mac, "field 'mTv24GMac'", TextView.class);
    target.mTv5GMac = Utils.findRequiredViewAsType(source, R.id.tv_node_5g_mac, "field 'mTv5GMac'", TextView.class);
    target.mLl6GMac = Utils.findRequiredViewAsType(source, R.id.ll_6g_mac, "field 'mLl6GMac'", LinearLayout.class);
    target.mTv6GMac = Utils.findRequiredViewAsType(source, R.id.tv_node_6g_mac, "field 'mTv6GMac'", TextView.class);
    target.mLlWanMac = Utils.findRequiredViewAsType(source, R.id.ll_wan_mac, "field 'mLlWanMac'", LinearLayout.class);
    target.mLlModel = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'mLlModel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreInfoActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be released even while the activity object lives on.
    target.mIvGrayBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvNodeType = null;
    target.mTvSofrVer = null;
    target.mTvIpv4 = null;
    target.mTvWanMac = null;
    target.mTvLanMac = null;
    target.mTv24GMac = null;
    target.mTv5GMac = null;
    target.mLl6GMac = null;
    target.mTv6GMac = null;
    target.mLlWanMac = null;
    target.mLlModel = null;
  }
}

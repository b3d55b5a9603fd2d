/*
 * Connects the AP detail activity's bound fields to the views in its layout and later releases
 * them. One constructor takes the activity and searches from its window's decor view; it hands off
 * to the second, which looks up each view by resource ID, checks its type and writes it straight
 * into the matching activity field. The stored target is the only state, and unbind uses it to
 * null every field it set and then marks the binding as spent.
 */
package com.obrelor.old.router.Anew.G0.APDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Implements the library's Unbinder so a caller can release all the views through one method.
 */
public class APDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; while it is non-null the binding is live.
   */
  private APDetailActivity target;

  public APDetailActivity_ViewBinding(APDetailActivity target) {
    // Binding against the decor view needs the content view to be set first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are written directly, so they must not be private in the activity; they are
   * package-private there, and this class shares its package.
   */
  public APDetailActivity_ViewBinding(APDetailActivity target, View source) {
    this.target = target;

    // Every view is required. A missing ID or a view of another type throws, and the quoted field
    // name appears in that error.
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.apIcon = Utils.findRequiredViewAsType(source, R.id.iv_ap_icon, "field 'apIcon'", ImageView.class);
    target.apName = Utils.findRequiredViewAsType(source, R.id.tv_ap_name, "field 'apName'", TextView.class);
    target.apOnline = Utils.findRequiredViewAsType(source, R.id.tv_ap_onlie, "field 'apOnline'", TextView.class);
    target.apMac = Utils.findRequiredViewAsType(source, R.id.tv_ap_mac, "field 'apMac'", TextView.class);
    target.apIp = Utils.findRequiredViewAsType(source, R.id.tv_ap_ip, "field 'apIp'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name_item, "field 'rlName'", RelativeLayout.class);
    // apName and apName1 are separate views with different IDs, and showDetail fills both with the
    // device name.
    target.apName1 = Utils.findRequiredViewAsType(source, R.id.tv_apname, "field 'apName1'", TextView.class);
    target.rlWifi = Utils.findRequiredViewAsType(source, R.id.rl_wifi_item, "field 'rlWifi'", RelativeLayout.class);
    target.apWifi = Utils.findRequiredViewAsType(source, R.id.tv_ap_wifi, "field 'apWifi'", TextView.class);
    target.rlChannel = Utils.findRequiredViewAsType(source, R.id.rl_channel_item, "field 'rlChannel'", RelativeLayout.class);
    target.apChannel = Utils.findRequiredViewAsType(source, R.id.tv_ap_channel, "field 'apChannel'", TextView.class);
    target.rlPower = Utils.findRequiredViewAsType(source, R.id.rl_power_item, "field 'rlPower'", RelativeLayout.class);
    target.apPower = Utils.findRequiredViewAsType(source, R.id.tv_ap_power, "field 'apPower'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user_item, "field 'rlUser'", RelativeLayout.class);
    target.apUser = Utils.findRequiredViewAsType(source, R.id.tv_ap_user, "field 'apUser'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version_item, "field 'rlVersion'", RelativeLayout.class);
    target.apVersion = Utils.findRequiredViewAsType(source, R.id.tv_ap_version, "field 'apVersion'", TextView.class);
    // Each lookup is independent of the others, so their order does not matter; a throw stops at
    // the first bad view and leaves the later fields unset.
    target.delete = Utils.findRequiredViewAsType(source, R.id.tv_ap_delete, "field 'delete'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    APDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the nulling below, while a local copy keeps the activity
    // reachable, is what makes any later call fail the check above.
    this.target = null;

    // Drops the view references so the activity no longer holds them after unbinding.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.apIcon = null;
    target.apName = null;
    target.apOnline = null;
    target.apMac = null;
    target.apIp = null;
    target.rlName = null;
    target.apName1 = null;
    target.rlWifi = null;
    target.apWifi = null;
    target.rlChannel = null;
    target.apChannel = null;
    target.rlPower = null;
    target.apPower = null;
    target.rlUser = null;
    target.apUser = null;
    target.rlVersion = null;
    target.apVersion = null;
    target.delete = null;
  }
}

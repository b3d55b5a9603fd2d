/*
 * Connects each view field of RouterDetailActivity to its view in the layout, and clears those
 * fields again. The constructors look up every id from the @BindView annotations in a source view
 * and store each result in the matching field, checking its type. unbind sets all of those fields
 * back to null and drops the target. Binding must happen after setContentView, because the lookup
 * only searches views that are already inflated, and unbind may run only once.
 */
package com.obrelor.router.app.activity.Anew.G0.RouterDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class RouterDetailActivity_ViewBinding implements Unbinder {
  private RouterDetailActivity target;

  public RouterDetailActivity_ViewBinding(RouterDetailActivity target) {
    // When no source view is given, the window's decor view is searched, since it holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RouterDetailActivity_ViewBinding(RouterDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type. The quoted field
    // name is included in that error message.
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_apname, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_router_type, "field 'tvType'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_router_version, "field 'tvVersion'", TextView.class);
    target.tvLanip = Utils.findRequiredViewAsType(source, R.id.tv_lan_ip, "field 'tvLanip'", TextView.class);
    target.tvLanmac = Utils.findRequiredViewAsType(source, R.id.tv_lan_mac, "field 'tvLanmac'", TextView.class);
    target.tvWan1 = Utils.findRequiredViewAsType(source, R.id.tv_wan1_title, "field 'tvWan1'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name_item, "field 'rlName'", RelativeLayout.class);
    target.tvIp1 = Utils.findRequiredViewAsType(source, R.id.tv_wan_ip1, "field 'tvIp1'", TextView.class);
    target.tvMac1 = Utils.findRequiredViewAsType(source, R.id.tv_wan_mac1, "field 'tvMac1'", TextView.class);
    target.llWan4 = Utils.findRequiredViewAsType(source, R.id.ll_wan4, "field 'llWan4'", LinearLayout.class);
    target.tvIp4 = Utils.findRequiredViewAsType(source, R.id.tv_wan_ip4, "field 'tvIp4'", TextView.class);
    target.tvMac4 = Utils.findRequiredViewAsType(source, R.id.tv_wan_mac4, "field 'tvMac4'", TextView.class);
    target.llWan2 = Utils.findRequiredViewAsType(source, R.id.ll_wan2, "field 'llWan2'", LinearLayout.class);
    target.tvIp2 = Utils.findRequiredViewAsType(source, R.id.tv_wan_ip2, "field 'tvIp2'", TextView.class);
    target.tvMac2 = Utils.findRequiredViewAsType(source, R.id.tv_wan_mac2, "field 'tvMac2'", TextView.class);
    target.llWan3 = Utils.findRequiredViewAsType(source, R.id.ll_wan3, "field 'llWan3'", LinearLayout.class);
    target.tvIp3 = Utils.findRequiredViewAsType(source, R.id.tv_wan_ip3, "field 'tvIp3'", TextView.class);
    target.tvMac3 = Utils.findRequiredViewAsType(source, R.id.tv_wan_mac3, "field 'tvMac3'", TextView.class);
    target.tvReboot = Utils.findRequiredViewAsType(source, R.id.tv_ap_delete, "field 'tvReboot'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the nulling below after the field itself is
    // cleared.
    RouterDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null releases the activity's references to the views of its
    // layout.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.tvName = null;
    target.tvType = null;
    target.tvVersion = null;
    target.tvLanip = null;
    target.tvLanmac = null;
    target.tvWan1 = null;
    target.rlName = null;
    target.tvIp1 = null;
    target.tvMac1 = null;
    target.llWan4 = null;
    target.tvIp4 = null;
    target.tvMac4 = null;
    target.llWan2 = null;
    target.tvIp2 = null;
    target.tvMac2 = null;
    target.llWan3 = null;
    target.tvIp3 = null;
    target.tvMac3 = null;
    target.tvReboot = null;
  }
}

/*
 * Wires OneDetailActivity to its layout for ButterKnife. The constructor looks up each required
 * view by id, casts it and stores it in the activity's package-visible field. It then attaches a
 * debouncing click listener to the back arrow that forwards to target.onClick. unbind reverses
 * this once, nulling the fields and detaching the listener so the activity and its views can be
 * released.
 */
package com.obrelor.old.router.Anew.G0.ConnectDetail.OneDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class OneDetailActivity_ViewBinding implements Unbinder {
  private OneDetailActivity target;

  private View backView;

  public OneDetailActivity_ViewBinding(OneDetailActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView
    // has set the layout.
    this(target, target.getWindow().getDecorView());
  }

  public OneDetailActivity_ViewBinding(final OneDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type; the quoted text names the field
    // in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.netDetailInterAccess = Utils.findRequiredViewAsType(source, R.id.net_detail_inter_access, "field 'netDetailInterAccess'", TextView.class);
    target.mIp = Utils.findRequiredViewAsType(source, R.id.net_detail_inter_ip, "field 'mIp'", TextView.class);
    target.netDetailMask = Utils.findRequiredViewAsType(source, R.id.net_detail_mask, "field 'netDetailMask'", TextView.class);
    target.netDetailGateway = Utils.findRequiredViewAsType(source, R.id.net_detail_gateway, "field 'netDetailGateway'", TextView.class);
    target.netDetailDns1 = Utils.findRequiredViewAsType(source, R.id.net_detail_dns1, "field 'netDetailDns1'", TextView.class);
    target.netDetailDns2 = Utils.findRequiredViewAsType(source, R.id.net_detail_dns2, "field 'netDetailDns2'", TextView.class);
    target.mNetStatus1 = Utils.findRequiredViewAsType(source, R.id.net_wan1_status, "field 'mNetStatus1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    // The back view is kept so unbind can remove its listener later.
    this.backView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.netDetailInterAccess = null;
    target.mIp = null;
    target.netDetailMask = null;
    target.netDetailGateway = null;
    target.netDetailDns1 = null;
    target.netDetailDns2 = null;
    target.mNetStatus1 = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Finds every view the IPv6 settings screen needs under a root view and assigns it to the
 * activity's fields. It forwards taps on the back icon, the menu text and the connection-type row
 * to the activity's onClick, and check changes of the IPv6 toggle to onCheckedChange. Each view
 * that gets a listener is also kept in a private view field, so unbind can detach those listeners
 * after it clears the activity's fields. unbind works only once per binding.
 */
package com.obrelor.old.router.Anew.Mesh.MeshIPv6;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class MeshIPv6Activity_ViewBinding implements Unbinder {
  private MeshIPv6Activity target;

  /**
   * Kept only so unbind can detach the listener set on this view; the other three view fields
   * serve the same purpose.
   */
  private View view7f090526;

  private View view7f0900d1;

  private View view7f0906ed;

  private View view7f0909b2;

  public MeshIPv6Activity_ViewBinding(MeshIPv6Activity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MeshIPv6Activity_ViewBinding(final MeshIPv6Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not under source, so a layout
    // lacking any bound id fails during binding instead of later.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack' and method 'onClick'");
    target.ivGrayBack = Utils.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    view7f090526 = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier debounced click is
    // still pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back icon, menu text and type row all land in the same target.onClick, which has to
        // tell them apart from the view it is given.
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    view7f0909b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check listener fires on any checked-state change, including setChecked calls made by
    // code, not just user taps.
    view = Utils.findRequiredView(source, R.id.btn_ipv6_switch, "field 'btnIPv6' and method 'onCheckedChange'");
    target.btnIPv6 = Utils.castView(view, R.id.btn_ipv6_switch, "field 'btnIPv6'", ToggleButton.class);
    view7f0900d1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChange(p0, p1);
      }
    });
    target.tvConnectType = Utils.findRequiredViewAsType(source, R.id.tv_connect_type, "field 'tvConnectType'", TextView.class);
    target.llStatic = Utils.findRequiredViewAsType(source, R.id.net_type_static, "field 'llStatic'", LinearLayout.class);
    target.llPppoe = Utils.findRequiredViewAsType(source, R.id.net_type_pppoe, "field 'llPppoe'", LinearLayout.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_pppoe_account, "field 'mEtAccount'", CleanableEditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_pppoe_password, "field 'mEtPassword'", DisplayPasswordEditText.class);
    target.mEtIpv6 = Utils.findRequiredViewAsType(source, R.id.et_static_ipv6, "field 'mEtIpv6'", EditText.class);
    target.mEtPrefix = Utils.findRequiredViewAsType(source, R.id.et_static_ipv6_prefix, "field 'mEtPrefix'", EditText.class);
    target.mEtGateway = Utils.findRequiredViewAsType(source, R.id.et_static_gateway, "field 'mEtGateway'", CleanableEditText.class);
    target.mEtDns1 = Utils.findRequiredViewAsType(source, R.id.et_static_dns1, "field 'mEtDns1'", CleanableEditText.class);
    target.mEtDns2 = Utils.findRequiredViewAsType(source, R.id.et_static_dns2, "field 'mEtDns2'", CleanableEditText.class);
    target.ipv6Set = Utils.findRequiredViewAsType(source, R.id.ipv6_set, "field 'ipv6Set'", LinearLayout.class);
    // This row gets only a click handler and no activity field, so in this class only view7f0906ed
    // refers to it.
    view = Utils.findRequiredView(source, R.id.net_type_Layout, "method 'onClick'");
    view7f0906ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeshIPv6Activity target = this.target;
    // A second unbind fails here instead of calling into views whose references were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.btnIPv6 = null;
    target.tvConnectType = null;
    target.llStatic = null;
    target.llPppoe = null;
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mEtIpv6 = null;
    target.mEtPrefix = null;
    target.mEtGateway = null;
    target.mEtDns1 = null;
    target.mEtDns2 = null;
    target.ipv6Set = null;

    // Removing the listeners cuts the path from each view to the anonymous listeners, which hold
    // the activity through the captured target.
    view7f090526.setOnClickListener(null);
    view7f090526 = null;
    view7f0909b2.setOnClickListener(null);
    view7f0909b2 = null;
    ((CompoundButton) view7f0900d1).setOnCheckedChangeListener(null);
    view7f0900d1 = null;
    view7f0906ed.setOnClickListener(null);
    view7f0906ed = null;
  }
}

/*
 * Binds StaticFragment's five edit fields and five tips lines from an inflated view, and clears
 * them again on unbind. The constructor must run before the fragment uses those fields, and
 * unbind() may succeed only once per binding.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.internetsettings.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class StaticFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the fragment; null marks the binding as cleared.
   */
  private StaticFragment target;

  public StaticFragment_ViewBinding(StaticFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name
    // goes into the error ButterKnife throws when the id is missing from the layout.
    target.mEtIp = Utils.findRequiredViewAsType(source, R.id.et_static_ip, "field 'mEtIp'", CleanableEditText.class);
    target.mTipsIp = Utils.findRequiredViewAsType(source, R.id.tips_static_ip, "field 'mTipsIp'", DividerLineTips.class);
    target.mEtGateway = Utils.findRequiredViewAsType(source, R.id.et_static_gateway, "field 'mEtGateway'", CleanableEditText.class);
    target.mTipsGateway = Utils.findRequiredViewAsType(source, R.id.tips_static_gateway, "field 'mTipsGateway'", DividerLineTips.class);
    target.mEtMask = Utils.findRequiredViewAsType(source, R.id.et_static_mask, "field 'mEtMask'", CleanableEditText.class);
    target.mTipsMask = Utils.findRequiredViewAsType(source, R.id.tips_static_mask, "field 'mTipsMask'", DividerLineTips.class);
    target.mEtDns1 = Utils.findRequiredViewAsType(source, R.id.et_static_dns1, "field 'mEtDns1'", CleanableEditText.class);
    target.mTipsDns1 = Utils.findRequiredViewAsType(source, R.id.tips_static_dns1, "field 'mTipsDns1'", DividerLineTips.class);
    target.mEtDns2 = Utils.findRequiredViewAsType(source, R.id.et_static_dns2, "field 'mEtDns2'", CleanableEditText.class);
    target.mTipsDns2 = Utils.findRequiredViewAsType(source, R.id.tips_static_dns2, "field 'mTipsDns2'", DividerLineTips.class);
  }

  @Override
  public void unbind() {
    StaticFragment target = this.target;
    // A second unbind() call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no reference to the fragment afterwards.
    this.target = null;

    // Nulling each view field drops the fragment's references to the old view tree.
    target.mEtIp = null;
    target.mTipsIp = null;
    target.mEtGateway = null;
    target.mTipsGateway = null;
    target.mEtMask = null;
    target.mTipsMask = null;
    target.mEtDns1 = null;
    target.mTipsDns1 = null;
    target.mEtDns2 = null;
    target.mTipsDns2 = null;
  }
}

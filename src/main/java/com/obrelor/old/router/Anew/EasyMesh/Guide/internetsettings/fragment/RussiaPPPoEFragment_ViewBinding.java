/*
 * Binds each view field of a RussiaPPPoEFragment to the view with the matching id under a given
 * root view, and later clears those same fields. The constructor fills all the fields and keeps a
 * reference to the fragment. unbind then sets every field it filled to null and drops that
 * reference, so a binding can be unbound only once, after it has been constructed.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class RussiaPPPoEFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; it is null after unbind, which is how a second unbind
   * call is detected.
   */
  private RussiaPPPoEFragment target;

  /**
   * Each lookup throws if the id is not found under source or the view found is not of the given
   * class, and the quoted field name goes into that error message. The layout must therefore
   * contain every id listed. Fields are assigned in order, so if one lookup fails, the fields
   * before it stay set.
   */
  public RussiaPPPoEFragment_ViewBinding(RussiaPPPoEFragment target, View source) {
    this.target = target;

    target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.russia_server_layout, "field 'mServiceLayout'", LinearLayout.class);
    target.mTvServiceLabel = Utils.findRequiredViewAsType(source, R.id.tv_russia_server, "field 'mTvServiceLabel'", TextView.class);
    target.mEtRussiaServer = Utils.findRequiredViewAsType(source, R.id.et_russia_server, "field 'mEtRussiaServer'", CleanableEditText.class);
    target.mTipsRussiaServer = Utils.findRequiredViewAsType(source, R.id.tips_russia_server, "field 'mTipsRussiaServer'", DividerLineTips.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_russia_pppoe_account_label, "field 'mTvAccount'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_account, "field 'mEtAccount'", CleanableEditText.class);
    target.mTipsAccount = Utils.findRequiredViewAsType(source, R.id.tips_russia_account, "field 'mTipsAccount'", DividerLineTips.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_russia_pppoe_password_label, "field 'mTvPassword'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_password, "field 'mEtPassword'", DisplayPasswordEditText.class);
    target.mTipsPassword = Utils.findRequiredViewAsType(source, R.id.tips_russia_password, "field 'mTipsPassword'", DividerLineTips.class);
    target.mAutoIPLayout = Utils.findRequiredViewAsType(source, R.id.auto_ip_layout, "field 'mAutoIPLayout'", LinearLayout.class);
    target.mIvAutoIP = Utils.findRequiredViewAsType(source, R.id.iv_auto_ip, "field 'mIvAutoIP'", ImageView.class);
    target.mAutoIPItemLayout = Utils.findRequiredViewAsType(source, R.id.auto_ip_item_layout, "field 'mAutoIPItemLayout'", LinearLayout.class);
    target.mEtAutoIp = Utils.findRequiredViewAsType(source, R.id.et_auto_ip, "field 'mEtAutoIp'", CleanableEditText.class);
    target.mTipsIp = Utils.findRequiredViewAsType(source, R.id.tips_russia_ip, "field 'mTipsIp'", DividerLineTips.class);
    target.mEtAutoMask = Utils.findRequiredViewAsType(source, R.id.et_auto_mask, "field 'mEtAutoMask'", CleanableEditText.class);
    target.mTipsMask = Utils.findRequiredViewAsType(source, R.id.tips_russia_mask, "field 'mTipsMask'", DividerLineTips.class);
    target.mEtAutoGateway = Utils.findRequiredViewAsType(source, R.id.et_auto_gateway, "field 'mEtAutoGateway'", CleanableEditText.class);
    target.mTipsGateway = Utils.findRequiredViewAsType(source, R.id.tips_russia_gateway, "field 'mTipsGateway'", DividerLineTips.class);
    target.mEtAutoDns1 = Utils.findRequiredViewAsType(source, R.id.et_auto_dns1, "field 'mEtAutoDns1'", CleanableEditText.class);
    target.mTipsDns1 = Utils.findRequiredViewAsType(source, R.id.tips_russia_dns1, "field 'mTipsDns1'", DividerLineTips.class);
    target.mEtAutoDns2 = Utils.findRequiredViewAsType(source, R.id.et_auto_dns2, "field 'mEtAutoDns2'", CleanableEditText.class);
    target.mTipsDns2 = Utils.findRequiredViewAsType(source, R.id.tips_russia_dns2, "field 'mTipsDns2'", DividerLineTips.class);
  }

  @Override
  public void unbind() {
    // The reference is copied into a local first, because this.target is cleared before the fields
    // are nulled through it.
    RussiaPPPoEFragment target = this.target;
    // A second call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's one field for one field. A field bound there but not
    // cleared here would keep its view reachable from the fragment after unbind.
    target.mServiceLayout = null;
    target.mTvServiceLabel = null;
    target.mEtRussiaServer = null;
    target.mTipsRussiaServer = null;
    target.mTvAccount = null;
    target.mEtAccount = null;
    target.mTipsAccount = null;
    target.mTvPassword = null;
    target.mEtPassword = null;
    target.mTipsPassword = null;
    target.mAutoIPLayout = null;
    target.mIvAutoIP = null;
    target.mAutoIPItemLayout = null;
    target.mEtAutoIp = null;
    target.mTipsIp = null;
    target.mEtAutoMask = null;
    target.mTipsMask = null;
    target.mEtAutoGateway = null;
    target.mTipsGateway = null;
    target.mEtAutoDns1 = null;
    target.mTipsDns1 = null;
    target.mEtAutoDns2 = null;
    target.mTipsDns2 = null;
  }
}

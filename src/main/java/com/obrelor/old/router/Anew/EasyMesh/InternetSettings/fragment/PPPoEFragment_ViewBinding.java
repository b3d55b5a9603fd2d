/*
 * Binds the PPPoE fragment's account, password, advanced-section and tips views to its fields from
 * a given root view, and clears them on unbind. Most lookups use Utils.findRequiredViewAsType with
 * the expected class. mAdvanceLine uses findRequiredView because its field is a plain View. unbind
 * nulls the stored target before the fields, so a second call throws IllegalStateException instead
 * of running twice.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class PPPoEFragment_ViewBinding implements Unbinder {
  private PPPoEFragment target;

  /**
   * There is no decor-view overload here, so callers pass the inflated fragment layout. Every id
   * below must be inside that root, or the lookup throws IllegalStateException.
   */
  public PPPoEFragment_ViewBinding(PPPoEFragment target, View source) {
    this.target = target;

    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_pppoe_account, "field 'mEtAccount'", CleanableEditText.class);
    target.mTipsAccount = Utils.findRequiredViewAsType(source, R.id.tips_pppoe_account, "field 'mTipsAccount'", DividerLineTips.class);
    // The password field is bound as DisplayPasswordEditText, so the layout must use that class at
    // this id.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_pppoe_password, "field 'mEtPassword'", DisplayPasswordEditText.class);
    target.mTipsPassword = Utils.findRequiredViewAsType(source, R.id.tips_pppoe_password, "field 'mTipsPassword'", DividerLineTips.class);
    target.mAdvanceLayout = Utils.findRequiredViewAsType(source, R.id.advance_layout, "field 'mAdvanceLayout'", LinearLayout.class);
    target.mIvAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'mIvAdvance'", ImageView.class);
    target.mAdvanceLine = Utils.findRequiredView(source, R.id.advance_line, "field 'mAdvanceLine'");
    target.mAdvanceItemLayout = Utils.findRequiredViewAsType(source, R.id.advance_item_layout, "field 'mAdvanceItemLayout'", LinearLayout.class);
    target.mEtMtu = Utils.findRequiredViewAsType(source, R.id.et_mtu, "field 'mEtMtu'", CleanableEditText.class);
    target.mTipsMtu = Utils.findRequiredViewAsType(source, R.id.tips_mtu, "field 'mTipsMtu'", DividerLineTips.class);
    target.mEtServer = Utils.findRequiredViewAsType(source, R.id.et_server_name, "field 'mEtServer'", CleanableEditText.class);
    target.mTipsServer = Utils.findRequiredViewAsType(source, R.id.tips_server, "field 'mTipsServer'", DividerLineTips.class);
    target.mEtService = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'mEtService'", CleanableEditText.class);
    target.mTipsService = Utils.findRequiredViewAsType(source, R.id.tips_service, "field 'mTipsService'", DividerLineTips.class);
  }

  @Override
  public void unbind() {
    PPPoEFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to its view tree. Fragment code that touches these
    // fields after unbind gets null.
    target.mEtAccount = null;
    target.mTipsAccount = null;
    target.mEtPassword = null;
    target.mTipsPassword = null;
    target.mAdvanceLayout = null;
    target.mIvAdvance = null;
    target.mAdvanceLine = null;
    target.mAdvanceItemLayout = null;
    target.mEtMtu = null;
    target.mTipsMtu = null;
    target.mEtServer = null;
    target.mTipsServer = null;
    target.mEtService = null;
    target.mTipsService = null;
  }
}

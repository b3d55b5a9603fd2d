/*
 * ButterKnife binding for PPPoEFragment. The constructor assigns the four views from the layout to
 * the fragment's fields, and unbind clears them again.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class PPPoEFragment_ViewBinding implements Unbinder {
  private PPPoEFragment target;

  public PPPoEFragment_ViewBinding(PPPoEFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type. The
    // quoted field name goes into that failure message.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_pppoe_account, "field 'mEtAccount'", CleanableEditText.class);
    target.mTipsAccount = Utils.findRequiredViewAsType(source, R.id.tips_pppoe_account, "field 'mTipsAccount'", DividerLineTips.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_pppoe_password, "field 'mEtPassword'", DisplayPasswordEditText.class);
    target.mTipsPassword = Utils.findRequiredViewAsType(source, R.id.tips_pppoe_password, "field 'mTipsPassword'", DividerLineTips.class);
  }

  @Override
  public void unbind() {
    PPPoEFragment target = this.target;
    // Clearing target first makes a second unbind call throw, instead of silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mTipsAccount = null;
    target.mEtPassword = null;
    target.mTipsPassword = null;
  }
}

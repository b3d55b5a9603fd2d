/*
 * Butter Knife binder that wires six views from a fragment's layout into fields of DHCPFragment
 * and later releases them. The constructor looks each view up under the given root by id and casts
 * it where a type is given. unbind clears the same fields and drops the fragment reference, so it
 * can run only once per binding.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class DHCPFragment_ViewBinding implements Unbinder {
  private DHCPFragment target;

  /**
   * Every lookup is required: Butter Knife throws if an id is not found under source, and the
   * quoted field name appears in that error message.
   */
  public DHCPFragment_ViewBinding(DHCPFragment target, View source) {
    this.target = target;

    target.mAdvanceLayout = Utils.findRequiredViewAsType(source, R.id.advance_layout, "field 'mAdvanceLayout'", LinearLayout.class);
    target.mAdvanceLine = Utils.findRequiredView(source, R.id.advance_line, "field 'mAdvanceLine'");
    target.mIvAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'mIvAdvance'", ImageView.class);
    target.mAdvanceItemLayout = Utils.findRequiredViewAsType(source, R.id.advance_item_layout, "field 'mAdvanceItemLayout'", LinearLayout.class);
    target.mEtMtu = Utils.findRequiredViewAsType(source, R.id.et_mtu, "field 'mEtMtu'", CleanableEditText.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips_mtu, "field 'mTips'", DividerLineTips.class);
  }

  @Override
  public void unbind() {
    DHCPFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdvanceLayout = null;
    target.mAdvanceLine = null;
    target.mIvAdvance = null;
    target.mAdvanceItemLayout = null;
    target.mEtMtu = null;
    target.mTips = null;
  }
}

/*
 * Fills a FamilyHolder's name text and switch image from the row view handed to ButterKnife.bind
 * in the holder's constructor. unbind clears both fields and the target, so calling it twice
 * throws IllegalStateException.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class FamilyListAdapter$FamilyHolder_ViewBinding implements Unbinder {
  private FamilyListAdapter.FamilyHolder target;

  public FamilyListAdapter$FamilyHolder_ViewBinding(FamilyListAdapter.FamilyHolder target,
      View source) {
    this.target = target;

    target.mRuleName = Utils.findRequiredViewAsType(source, R.id.tv_family_rule_name, "field 'mRuleName'", TextView.class);
    target.mRuleSwitch = Utils.findRequiredViewAsType(source, R.id.rule_switch, "field 'mRuleSwitch'", ImageView.class);
  }

  @Override
  public void unbind() {
    FamilyListAdapter.FamilyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRuleName = null;
    target.mRuleSwitch = null;
  }
}

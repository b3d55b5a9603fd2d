/*
 * Looks up the eight views of one static-rule row and stores them in the holder's fields, then
 * clears them again on unbind. The constructor fails through findRequiredViewAsType if a view with
 * a given id is missing or of another type, naming the field in the message. unbind may be called
 * only once: it nulls the target first, so a second call throws.
 */
package com.obrelor.old.router.Anew.G0.Static;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class StaticRouterAdapter$StaticHolder_ViewBinding implements Unbinder {
  private StaticRouterAdapter.StaticHolder target;

  public StaticRouterAdapter$StaticHolder_ViewBinding(StaticRouterAdapter.StaticHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the lookup fails.
    target.itemRuleIp = Utils.findRequiredViewAsType(source, R.id.item_rule_ip, "field 'itemRuleIp'", TextView.class);
    target.itemRuleMask = Utils.findRequiredViewAsType(source, R.id.item_rule_mask, "field 'itemRuleMask'", TextView.class);
    target.itemRuleGateway = Utils.findRequiredViewAsType(source, R.id.item_rule_gateway, "field 'itemRuleGateway'", TextView.class);
    target.itemRuleInter = Utils.findRequiredViewAsType(source, R.id.item_rule_inter, "field 'itemRuleInter'", TextView.class);
    target.itemRuleInterLayout = Utils.findRequiredViewAsType(source, R.id.item_rule_inter_layout, "field 'itemRuleInterLayout'", RelativeLayout.class);
    target.itemRuleEdit = Utils.findRequiredViewAsType(source, R.id.item_rule_edit, "field 'itemRuleEdit'", RelativeLayout.class);
    target.itemRuleRemove = Utils.findRequiredViewAsType(source, R.id.item_rule_remove, "field 'itemRuleRemove'", RelativeLayout.class);
    target.itemRuleMenu = Utils.findRequiredViewAsType(source, R.id.item_rule_menu, "field 'itemRuleMenu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StaticRouterAdapter.StaticHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, which is what makes a repeated unbind
    // detectable.
    this.target = null;

    target.itemRuleIp = null;
    target.itemRuleMask = null;
    target.itemRuleGateway = null;
    target.itemRuleInter = null;
    target.itemRuleInterLayout = null;
    target.itemRuleEdit = null;
    target.itemRuleRemove = null;
    target.itemRuleMenu = null;
  }
}

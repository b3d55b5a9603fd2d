/*
 * Connects the layout views to the activity's fields and routes their events: clicks on the save
 * button, the interface row and the back icon go to onClick through debounced listeners, and edits
 * in the three text fields call afterTextChanged. It keeps every view and listener it attaches so
 * unbind can detach exactly those, clear the activity's fields and refuse a second call.
 */
package com.obrelor.old.router.Anew.G0.Static;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class StaticRouterEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private StaticRouterEditActivity target;

  private View tvBarMenuView;
  private View edRuleIpView;
  private TextWatcher edRuleIpWatcher;
  private View edRuleMaskView;
  private TextWatcher edRuleMaskWatcher;
  private View edRuleGatewayView;
  private TextWatcher edRuleGatewayWatcher;
  private View ruleInterLayoutView;
  private View ivGrayBackView;

  /**
   * Uses the window's decor view as the root for all view lookups.
   */
  public StaticRouterEditActivity_ViewBinding(StaticRouterEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaticRouterEditActivity_ViewBinding(final StaticRouterEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // One lookup serves both the field assignment and the click listener, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_bar_menu, "field 'tvBarMenu' and method 'onClick'");
    target.tvBarMenu = Utils.castView(view, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    tvBarMenuView = view;
    // The debouncing listener drops taps that come right after another, which keeps a fast double
    // tap on save from running submitData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_rule_ip, "field 'edRuleIp' and method 'afterTextChanged'");
    target.edRuleIp = Utils.castView(view, R.id.ed_rule_ip, "field 'edRuleIp'", EditText.class);
    edRuleIpView = view;
    // Only the after-change callback is forwarded; the other two are left empty because the
    // activity only needs to re-check the fields once an edit is done.
    edRuleIpWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edRuleIpWatcher);
    view = Utils.findRequiredView(source, R.id.ed_rule_mask, "field 'edRuleMask' and method 'afterTextChanged'");
    target.edRuleMask = Utils.castView(view, R.id.ed_rule_mask, "field 'edRuleMask'", EditText.class);
    edRuleMaskView = view;
    edRuleMaskWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edRuleMaskWatcher);
    view = Utils.findRequiredView(source, R.id.ed_rule_gateway, "field 'edRuleGateway' and method 'afterTextChanged'");
    target.edRuleGateway = Utils.castView(view, R.id.ed_rule_gateway, "field 'edRuleGateway'", EditText.class);
    edRuleGatewayView = view;
    edRuleGatewayWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edRuleGatewayWatcher);
    view = Utils.findRequiredView(source, R.id.rule_inter_layout, "field 'ruleInterLayout' and method 'onClick'");
    target.ruleInterLayout = Utils.castView(view, R.id.rule_inter_layout, "field 'ruleInterLayout'", LinearLayout.class);
    ruleInterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWan = Utils.findRequiredViewAsType(source, R.id.tv_wan, "field 'tvWan'", TextView.class);
    // The back icon has no field in the activity, so only its view is kept here, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_gray_back, "method 'onClick'");
    ivGrayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's fields and detaches each click listener and text watcher from the views
   * they were added to; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    StaticRouterEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.edRuleIp = null;
    target.edRuleMask = null;
    target.edRuleGateway = null;
    target.ruleInterLayout = null;
    target.tvWan = null;

    tvBarMenuView.setOnClickListener(null);
    tvBarMenuView = null;
    ((TextView) edRuleIpView).removeTextChangedListener(edRuleIpWatcher);
    edRuleIpWatcher = null;
    edRuleIpView = null;
    ((TextView) edRuleMaskView).removeTextChangedListener(edRuleMaskWatcher);
    edRuleMaskWatcher = null;
    edRuleMaskView = null;
    ((TextView) edRuleGatewayView).removeTextChangedListener(edRuleGatewayWatcher);
    edRuleGatewayWatcher = null;
    edRuleGatewayView = null;
    ruleInterLayoutView.setOnClickListener(null);
    ruleInterLayoutView = null;
    ivGrayBackView.setOnClickListener(null);
    ivGrayBackView = null;
  }
}

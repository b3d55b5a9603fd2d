/*
 * Connects the PPPoE setup fragment's layout to its fields and forwards user input back to the
 * fragment. The constructor looks up each required view in source by id, casts it and stores it on
 * the target. Clicks on four views (network type row, advanced row, ISP row, next button) go to
 * target.onClick. Text edits in six fields (account, password, both MTU fields, WAN id, LAN id) go
 * to target.afterTextChanged. The binding keeps each listened view and its watcher so unbind can
 * detach them later, and unbind may only run once per binding.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

/**
 * Holds the fragment plus every view that got a listener; the plain views are only written onto
 * the target and need no back reference here.
 */
public class GuidePPPoEFragment_ViewBinding implements Unbinder
{
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private GuidePPPoEFragment target;
  /**
   * Each listened view is kept with its watcher so unbind can remove that exact listener instance,
   * since removeTextChangedListener matches by reference.
   */
  private View netTypeLayoutView;
  private View accountEditView;
  private TextWatcher accountTextWatcher;
  private View pwdEditView;
  private TextWatcher pwdTextWatcher;
  private View mtuEditView;
  private TextWatcher mtuTextWatcher;
  private View advanceLayoutView;
  private View advanceMtuEditView;
  private TextWatcher advanceMtuTextWatcher;
  private View ispLayoutView;
  private View wanIdEditView;
  private TextWatcher wanIdTextWatcher;
  private View lanIdEditView;
  private TextWatcher lanIdTextWatcher;
  private View btnNextStepView;
  
  /**
   * Every lookup uses the required variant, so a layout missing any of these ids fails here with a
   * message naming the field, instead of leaving a null field for the fragment to hit later.
   */
  public GuidePPPoEFragment_ViewBinding(final GuidePPPoEFragment target, View source)
  {
    this.target = target;
    target.tvPppoeTip = Utils.findRequiredViewAsType(source, R.id.tv_guide_pppoe_tip, "field 'tvPppoeTip'", TextView.class);
    // The description names both the field and the handler, so a lookup error shows which of the
    // two needs this view.
    View view = Utils.findRequiredView(source, R.id.net_type_layout, "field 'netTypeLayout' and method 'onClick'");
    target.netTypeLayout = Utils.castView(view, R.id.net_type_layout, "field 'netTypeLayout'", RelativeLayout.class);
    netTypeLayoutView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on this row
    // reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        // All four click handlers call the same target.onClick with the clicked view, so the
        // fragment must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_guide_pppoe_account, "field 'editAccount' and method 'afterTextChanged'");
    target.editAccount = Utils.castView(view, R.id.edit_guide_pppoe_account, "field 'editAccount'", CleanableEditText.class);
    accountEditView = view;
    // Only afterTextChanged is forwarded; the before and on-change callbacks are left empty.
    accountTextWatcher = new TextWatcher()
    {
      public void afterTextChanged(Editable p0)
      {
        // The fragment receives just the Editable, not the view, so one handler serves all six
        // fields and cannot tell from the argument alone which one changed.
        target.afterTextChanged(p0);
      }
      
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}
      
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}
    };
    ((TextView)view).addTextChangedListener(accountTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_guide_pppoe_pwd, "field 'editPwd' and method 'afterTextChanged'");
    target.editPwd = Utils.castView(view, R.id.edit_guide_pppoe_pwd, "field 'editPwd'", DisplayPasswordEditText.class);
    pwdEditView = view;
    pwdTextWatcher = new TextWatcher()
    {
      public void afterTextChanged(Editable p0)
      {
        target.afterTextChanged(p0);
      }
      
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}
      
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}
    };
    ((TextView)view).addTextChangedListener(pwdTextWatcher);
    // The error tip is bound without a listener; the fragment only reads or toggles it.
    target.mErrorTip = Utils.findRequiredViewAsType(source, R.id.guide_pppoe_error_tip, "field 'mErrorTip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_pppoe_mtu, "field 'mPPPoEMTU' and method 'afterTextChanged'");
    target.mPPPoEMTU = Utils.castView(view, R.id.edit_pppoe_mtu, "field 'mPPPoEMTU'", CleanableEditText.class);
    mtuEditView = view;
    mtuTextWatcher = new TextWatcher()
    {
      public void afterTextChanged(Editable p0)
      {
        target.afterTextChanged(p0);
      }
      
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}
      
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}
    };
    ((TextView)view).addTextChangedListener(mtuTextWatcher);
    // The MTU container and the advanced arrow icon are plain bindings, likely shown, hidden or
    // rotated by the fragment's click handling.
    target.mtuLayout = Utils.findRequiredViewAsType(source, R.id.mtu_layout, "field 'mtuLayout'", RelativeLayout.class);
    target.ivAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'ivAdvance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.advance_layout, "field 'advanceLayout' and method 'onClick'");
    target.advanceLayout = Utils.castView(view, R.id.advance_layout, "field 'advanceLayout'", RelativeLayout.class);
    advanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    // A second MTU field lives in the advanced section; it is watched the same way as the first
    // one and feeds the same afterTextChanged.
    view = Utils.findRequiredView(source, R.id.edit_advance_mtu, "field 'mAdvanceMTU' and method 'afterTextChanged'");
    target.mAdvanceMTU = Utils.castView(view, R.id.edit_advance_mtu, "field 'mAdvanceMTU'", CleanableEditText.class);
    advanceMtuEditView = view;
    advanceMtuTextWatcher = new TextWatcher()
    {
      public void afterTextChanged(Editable p0)
      {
        target.afterTextChanged(p0);
      }
      
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}
      
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}
    };
    ((TextView)view).addTextChangedListener(advanceMtuTextWatcher);
    // Service name and server name are bound without watchers, so typing in them does not call
    // afterTextChanged.
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_pppoe_service_name, "field 'etServiceName'", CleanableEditText.class);
    target.etServerName = Utils.findRequiredViewAsType(source, R.id.et_pppoe_server_name, "field 'etServerName'", CleanableEditText.class);
    target.advanceItemLayout = Utils.findRequiredViewAsType(source, R.id.advance_item_layout, "field 'advanceItemLayout'", LinearLayout.class);
    target.tvIspType = Utils.findRequiredViewAsType(source, R.id.tv_isp_type, "field 'tvIspType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.isp_layout, "field 'ispLayout' and method 'onClick'");
    target.ispLayout = Utils.castView(view, R.id.isp_layout, "field 'ispLayout'", RelativeLayout.class);
    ispLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    // The WAN id field and its layout are bound separately; the layout is stored so the fragment
    // can show or hide the whole row.
    view = Utils.findRequiredView(source, R.id.edit_wan_id, "field 'editWanId' and method 'afterTextChanged'");
    target.editWanId = Utils.castView(view, R.id.edit_wan_id, "field 'editWanId'", CleanableEditText.class);
    wanIdEditView = view;
    wanIdTextWatcher = new TextWatcher()
    {
      public void afterTextChanged(Editable p0)
      {
        target.afterTextChanged(p0);
      }
      
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}
      
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}
    };
    ((TextView)view).addTextChangedListener(wanIdTextWatcher);
    target.mWanLayout = Utils.findRequiredViewAsType(source, R.id.pppoe_wan_layout, "field 'mWanLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_lan_id, "field 'editLanId' and method 'afterTextChanged'");
    target.editLanId = Utils.castView(view, R.id.edit_lan_id, "field 'editLanId'", CleanableEditText.class);
    lanIdEditView = view;
    lanIdTextWatcher = new TextWatcher()
    {
      public void afterTextChanged(Editable p0)
      {
        target.afterTextChanged(p0);
      }
      
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}
      
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}
    };
    ((TextView)view).addTextChangedListener(lanIdTextWatcher);
    target.mLanLayout = Utils.findRequiredViewAsType(source, R.id.pppoe_lan_layout, "field 'mLanLayout'", RelativeLayout.class);
    target.mOtherMode = Utils.findRequiredViewAsType(source, R.id.setting_guide_other_mode, "field 'mOtherMode'", TextView.class);
    // The next-step button shares the debounced onClick path, which also keeps a fast double tap
    // from advancing the guide twice.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }
  
  /**
   * Releases all view references and detaches every listener. It is meant to be called once when
   * the fragment's view is torn down.
   */
  public void unbind()
  {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the fragment.
    GuidePPPoEFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Nulling each field stops the fragment from holding the destroyed view tree, and any later
    // use of these fields fails fast with a null reference.
    target.tvPppoeTip = null;
    target.netTypeLayout = null;
    target.editAccount = null;
    target.editPwd = null;
    target.mErrorTip = null;
    target.mPPPoEMTU = null;
    target.mtuLayout = null;
    target.ivAdvance = null;
    target.advanceLayout = null;
    target.mAdvanceMTU = null;
    target.etServiceName = null;
    target.etServerName = null;
    target.advanceItemLayout = null;
    target.tvIspType = null;
    target.ispLayout = null;
    target.editWanId = null;
    target.mWanLayout = null;
    target.editLanId = null;
    target.mLanLayout = null;
    target.mOtherMode = null;
    target.btnNextStep = null;
    // Listeners are removed before the references are dropped, because once the field is null the
    // view could no longer be reached to detach them.
    netTypeLayoutView.setOnClickListener(null);
    netTypeLayoutView = null;
    ((TextView)accountEditView).removeTextChangedListener(accountTextWatcher);
    accountTextWatcher = null;
    accountEditView = null;
    ((TextView)pwdEditView).removeTextChangedListener(pwdTextWatcher);
    pwdTextWatcher = null;
    pwdEditView = null;
    ((TextView)mtuEditView).removeTextChangedListener(mtuTextWatcher);
    mtuTextWatcher = null;
    mtuEditView = null;
    advanceLayoutView.setOnClickListener(null);
    advanceLayoutView = null;
    ((TextView)advanceMtuEditView).removeTextChangedListener(advanceMtuTextWatcher);
    advanceMtuTextWatcher = null;
    advanceMtuEditView = null;
    ispLayoutView.setOnClickListener(null);
    ispLayoutView = null;
    ((TextView)wanIdEditView).removeTextChangedListener(wanIdTextWatcher);
    wanIdTextWatcher = null;
    wanIdEditView = null;
    ((TextView)lanIdEditView).removeTextChangedListener(lanIdTextWatcher);
    lanIdTextWatcher = null;
    lanIdEditView = null;
    // The next-step button is handled last; after this every stored view and watcher field is
    // null.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}

/*
 * Binds the static-address setup fragment's layout views to its fields and wires their events back
 * to the fragment, then undoes all of it in unbind. The constructor looks up each view by id in
 * the source view, stores it on the target fragment and, for interactive views, attaches a
 * listener that forwards to the fragment. Three click views share the fragment's onClick, and six
 * text fields share its afterTextChanged. Listener views and text watchers are also held in this
 * class, so unbind can remove exactly what was attached. The constructor must run before unbind,
 * and unbind may run only once.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;

public class GuideStaticFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. Setting it to null is how a second unbind call
   * is detected.
   */
  private GuideStaticFragment target;

  /**
   * Held here rather than read back from the fragment, because unbind clears the fragment's fields
   * before it detaches listeners.
   */
  private View netTypeLayoutView;

  private View editStaticIpView;
  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added. A fresh watcher would not match and would stay attached.
   */
  private TextWatcher editStaticIpWatcher;

  private View editStaticMaskView;
  private TextWatcher editStaticMaskWatcher;

  private View editStaticGatewayView;
  private TextWatcher editStaticGatewayWatcher;

  private View editStaticDns1View;
  private TextWatcher editStaticDns1Watcher;

  private View ispLayoutView;

  private View editWanIdView;
  private TextWatcher editWanIdWatcher;

  private View editLanIdView;
  private TextWatcher editLanIdWatcher;

  private View btnNextStepView;

  /**
   * Each required lookup fails if the id is absent from the source view. The message string names
   * the field, and any listener method, for that error.
   */
  public GuideStaticFragment_ViewBinding(final GuideStaticFragment target, View source) {
    this.target = target;

    target.tvStaticTip = Utils.findRequiredViewAsType(source, R.id.tv_static_tip, "field 'tvStaticTip'", TextView.class);
    View view;
    // The view is found once as a plain View and then cast. That same object becomes both the
    // fragment's field and the listener host stored below.
    view = Utils.findRequiredView(source, R.id.net_type_layout, "field 'netTypeLayout' and method 'onClick'");
    target.netTypeLayout = Utils.castView(view, R.id.net_type_layout, "field 'netTypeLayout'", RelativeLayout.class);
    netTypeLayoutView = view;
    // Uses the debouncing listener, so a rapid second tap is dropped before it reaches the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_static_ip, "field 'editStaticIp' and method 'afterTextChanged'");
    target.editStaticIp = Utils.castView(view, R.id.edit_static_ip, "field 'editStaticIp'", CleanableEditText.class);
    editStaticIpView = view;
    // Only afterTextChanged forwards. The before and on-change callbacks are empty, so the
    // fragment sees only finished edits.
    editStaticIpWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Every watched field calls the same fragment method with just the Editable. The fragment
        // must work out which field changed, or recheck them all.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editStaticIpWatcher);
    view = Utils.findRequiredView(source, R.id.edit_static_mask, "field 'editStaticMask' and method 'afterTextChanged'");
    target.editStaticMask = Utils.castView(view, R.id.edit_static_mask, "field 'editStaticMask'", CleanableEditText.class);
    editStaticMaskView = view;
    editStaticMaskWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editStaticMaskWatcher);
    view = Utils.findRequiredView(source, R.id.edit_static_gateway, "field 'editStaticGateway' and method 'afterTextChanged'");
    target.editStaticGateway = Utils.castView(view, R.id.edit_static_gateway, "field 'editStaticGateway'", CleanableEditText.class);
    editStaticGatewayView = view;
    editStaticGatewayWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editStaticGatewayWatcher);
    view = Utils.findRequiredView(source, R.id.edit_static_dns1, "field 'editStaticDns1' and method 'afterTextChanged'");
    target.editStaticDns1 = Utils.castView(view, R.id.edit_static_dns1, "field 'editStaticDns1'", CleanableEditText.class);
    editStaticDns1View = view;
    editStaticDns1Watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editStaticDns1Watcher);
    // The second DNS field is bound without a watcher. Typing in it does not call
    // afterTextChanged, unlike the first DNS field.
    target.editStaticDns2 = Utils.findRequiredViewAsType(source, R.id.edit_static_dns2, "field 'editStaticDns2'", CleanableEditText.class);
    // Plain field bindings, such as this label, attach nothing and are only nulled in unbind.
    target.mIspType = Utils.findRequiredViewAsType(source, R.id.tv_isp_type, "field 'mIspType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.isp_layout, "field 'ispLayout' and method 'onClick'");
    target.ispLayout = Utils.castView(view, R.id.isp_layout, "field 'ispLayout'", RelativeLayout.class);
    ispLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The ISP row and the network-type row reach the same onClick. The fragment tells them
        // apart by the View passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_wan_id, "field 'editWanId' and method 'afterTextChanged'");
    target.editWanId = Utils.castView(view, R.id.edit_wan_id, "field 'editWanId'", CleanableEditText.class);
    editWanIdView = view;
    editWanIdWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editWanIdWatcher);
    // The WAN and LAN layouts are bound as containers only. Their edit fields carry the watchers.
    target.mWanLayout = Utils.findRequiredViewAsType(source, R.id.static_wan_layout, "field 'mWanLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_lan_id, "field 'editLanId' and method 'afterTextChanged'");
    target.editLanId = Utils.castView(view, R.id.edit_lan_id, "field 'editLanId'", CleanableEditText.class);
    editLanIdView = view;
    editLanIdWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editLanIdWatcher);
    target.mLanLayout = Utils.findRequiredViewAsType(source, R.id.static_lan_layout, "field 'mLanLayout'", RelativeLayout.class);
    target.mOtherMode = Utils.findRequiredViewAsType(source, R.id.setting_guide_other_mode, "field 'mOtherMode'", TextView.class);
    // The next-step button is the third view routed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideStaticFragment target = this.target;
    // A second call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else means a call that fails partway still counts as
    // unbound.
    this.target = null;

    // Every fragment field set in the constructor is nulled, so the fragment no longer holds the
    // old views after unbinding.
    target.tvStaticTip = null;
    target.netTypeLayout = null;
    target.editStaticIp = null;
    target.editStaticMask = null;
    target.editStaticGateway = null;
    target.editStaticDns1 = null;
    target.editStaticDns2 = null;
    target.mIspType = null;
    target.ispLayout = null;
    target.editWanId = null;
    target.mWanLayout = null;
    target.editLanId = null;
    target.mLanLayout = null;
    target.mOtherMode = null;
    target.btnNextStep = null;

    // Listeners are detached through the views this class kept, since the fragment's own fields
    // are already null.
    netTypeLayoutView.setOnClickListener(null);
    netTypeLayoutView = null;
    ((TextView) editStaticIpView).removeTextChangedListener(editStaticIpWatcher);
    editStaticIpWatcher = null;
    editStaticIpView = null;
    ((TextView) editStaticMaskView).removeTextChangedListener(editStaticMaskWatcher);
    editStaticMaskWatcher = null;
    editStaticMaskView = null;
    ((TextView) editStaticGatewayView).removeTextChangedListener(editStaticGatewayWatcher);
    editStaticGatewayWatcher = null;
    editStaticGatewayView = null;
    ((TextView) editStaticDns1View).removeTextChangedListener(editStaticDns1Watcher);
    editStaticDns1Watcher = null;
    editStaticDns1View = null;
    // Clearing the click listener lets the view drop its reference to the fragment-bound anonymous
    // listener.
    ispLayoutView.setOnClickListener(null);
    ispLayoutView = null;
    ((TextView) editWanIdView).removeTextChangedListener(editWanIdWatcher);
    editWanIdWatcher = null;
    editWanIdView = null;
    ((TextView) editLanIdView).removeTextChangedListener(editLanIdWatcher);
    editLanIdWatcher = null;
    editLanIdView = null;
    // The last listener is removed. Once this line runs, every field in this class is null, and
    // another unbind would throw at the target check.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}

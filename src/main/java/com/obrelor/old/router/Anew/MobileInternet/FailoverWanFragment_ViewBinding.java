/*
 * Wires the views of a failover WAN settings screen into a FailoverWanFragment through Butter
 * Knife's Unbinder contract. The constructor looks up each view by resource id in the given root
 * view, stores it in a fragment field, and attaches listeners. The toggle forwards check changes
 * to the fragment's onCheckChanged. Seven text fields forward each finished edit to the fragment's
 * single onTextChanged(Editable) method. unbind must run at most once, after the constructor; it
 * clears the fragment's fields and detaches every listener the constructor added.
 */
package com.obrelor.old.router.Anew.MobileInternet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class FailoverWanFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private FailoverWanFragment target;

  /**
   * Kept so unbind can detach the checked-change listener from the same view instance.
   */
  private View failoverSwitchView;

  /**
   * Each watcher and view field pair is kept because removeTextChangedListener only removes the
   * exact watcher instance that was added.
   */
  private TextWatcher usernameWatcher;

  private View usernameView;

  private TextWatcher passwordWatcher;

  private View passwordView;

  private TextWatcher ipWatcher;

  private View ipView;

  private TextWatcher maskWatcher;

  private View maskView;

  private TextWatcher gatewayWatcher;

  private View gatewayView;

  private TextWatcher dns1Watcher;

  private View dns1View;

  private TextWatcher dns2Watcher;

  private View dns2View;

  /**
   * findRequiredView and castView throw if an id is missing from source or has the wrong type, and
   * the description string names the field in that error. So binding fails at once rather than
   * leaving a null field.
   */
  public FailoverWanFragment_ViewBinding(final FailoverWanFragment target, View source) {
    this.target = target;

    View view;
    // These layout and label views get no listener, so only the fragment field is set and nothing
    // needs detaching later.
    target.mLlFailover = Utils.findRequiredViewAsType(source, R.id.ll_failover, "field 'mLlFailover'", LinearLayout.class);
    // The local view is reused for each listened-to control; each one is also copied into its own
    // field before view is overwritten.
    view = Utils.findRequiredView(source, R.id.failover_wan_switch, "field 'mFailoverSwitch' and method 'onCheckChanged'");
    target.mFailoverSwitch = Utils.castView(view, R.id.failover_wan_switch, "field 'mFailoverSwitch'", ToggleButton.class);
    failoverSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The listener captures the constructor's final target, not this.target, so it keeps
        // calling the fragment until unbind removes it.
        target.onCheckChanged(p0, p1);
      }
    });
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.failover_option_layout, "field 'mOptionLayout'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_failover_type, "field 'mTvType'", TextView.class);
    target.mPPPoELayout = Utils.findRequiredViewAsType(source, R.id.failover_pppoe_option_layout, "field 'mPPPoELayout'", LinearLayout.class);
    // The PPPoE username and password fields and the five static-address fields below all follow
    // the same pattern: look up, cast, remember, attach a watcher.
    view = Utils.findRequiredView(source, R.id.et_pppoe_username, "field 'mEtUsername' and method 'onTextChanged'");
    target.mEtUsername = Utils.castView(view, R.id.et_pppoe_username, "field 'mEtUsername'", CleanableEditText.class);
    usernameView = view;
    // Only afterTextChanged does work; the other two callbacks are no-ops. The fragment therefore
    // sees the whole edited text once per change, not the before and after ranges.
    usernameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(usernameWatcher);
    // The password field is cast to DisplayPasswordEditText, unlike the others, which are
    // CleanableEditText.
    view = Utils.findRequiredView(source, R.id.et_pppoe_password, "field 'mEtPassword' and method 'onTextChanged'");
    target.mEtPassword = Utils.castView(view, R.id.et_pppoe_password, "field 'mEtPassword'", DisplayPasswordEditText.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // All seven watchers call the same target method with only the Editable, so the fragment
        // cannot tell from the arguments which field changed.
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    target.mStaticLayout = Utils.findRequiredViewAsType(source, R.id.failover_static_option_layout, "field 'mStaticLayout'", LinearLayout.class);
    // From here on, the static-address fields are bound: IP, mask, gateway and two DNS servers.
    view = Utils.findRequiredView(source, R.id.et_static_ip, "field 'mEtIP' and method 'onTextChanged'");
    target.mEtIP = Utils.castView(view, R.id.et_static_ip, "field 'mEtIP'", CleanableEditText.class);
    ipView = view;
    ipWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(ipWatcher);
    view = Utils.findRequiredView(source, R.id.et_static_mask, "field 'mEtMask' and method 'onTextChanged'");
    target.mEtMask = Utils.castView(view, R.id.et_static_mask, "field 'mEtMask'", CleanableEditText.class);
    maskView = view;
    maskWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(maskWatcher);
    view = Utils.findRequiredView(source, R.id.et_static_gateway, "field 'mEtGateway' and method 'onTextChanged'");
    target.mEtGateway = Utils.castView(view, R.id.et_static_gateway, "field 'mEtGateway'", CleanableEditText.class);
    gatewayView = view;
    gatewayWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(gatewayWatcher);
    view = Utils.findRequiredView(source, R.id.et_static_dns1, "field 'mEtDns1' and method 'onTextChanged'");
    target.mEtDns1 = Utils.castView(view, R.id.et_static_dns1, "field 'mEtDns1'", CleanableEditText.class);
    dns1View = view;
    dns1Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(dns1Watcher);
    view = Utils.findRequiredView(source, R.id.et_static_dns2, "field 'mEtDns2' and method 'onTextChanged'");
    target.mEtDns2 = Utils.castView(view, R.id.et_static_dns2, "field 'mEtDns2'", CleanableEditText.class);
    dns2View = view;
    dns2Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(dns2Watcher);
  }

  /**
   * Order matters: the fragment fields are cleared before the listeners are detached, and it all
   * uses the local copy of target because this.target is nulled first.
   */
  @Override
  public void unbind() {
    FailoverWanFragment target = this.target;
    // A second unbind call lands here and throws, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields set by the constructor are nulled so the fragment no longer holds the
    // views.
    target.mLlFailover = null;
    target.mFailoverSwitch = null;
    target.mOptionLayout = null;
    target.mTvType = null;
    target.mPPPoELayout = null;
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mStaticLayout = null;
    target.mEtIP = null;
    target.mEtMask = null;
    target.mEtGateway = null;
    target.mEtDns1 = null;
    target.mEtDns2 = null;

    ((CompoundButton) failoverSwitchView).setOnCheckedChangeListener(null);
    // From here, each listener is detached from its stored view before the view and watcher fields
    // are dropped. Without this, a later edit to a still-living view would call back into the
    // fragment.
    failoverSwitchView = null;
    ((TextView) usernameView).removeTextChangedListener(usernameWatcher);
    usernameWatcher = null;
    usernameView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;
    ((TextView) ipView).removeTextChangedListener(ipWatcher);
    ipWatcher = null;
    ipView = null;
    ((TextView) maskView).removeTextChangedListener(maskWatcher);
    maskWatcher = null;
    maskView = null;
    ((TextView) gatewayView).removeTextChangedListener(gatewayWatcher);
    gatewayWatcher = null;
    gatewayView = null;
    ((TextView) dns1View).removeTextChangedListener(dns1Watcher);
    dns1Watcher = null;
    dns1View = null;
    ((TextView) dns2View).removeTextChangedListener(dns2Watcher);
    dns2Watcher = null;
    dns2View = null;
  }
}

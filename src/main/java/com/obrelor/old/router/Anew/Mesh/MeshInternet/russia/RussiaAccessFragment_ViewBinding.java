/*
 * Wires the views of a RussiaAccessFragment layout into the fragment's fields and routes text
 * edits to the fragment's afterTextChanged handler. The constructor looks up each required view in
 * the source view, casts it to the field's type and stores it on the target. For eight edit fields
 * it also attaches a TextWatcher that forwards only the after-change callback to
 * target.afterTextChanged. Each of those views is kept in a field paired with its watcher, so
 * unbind can detach exactly the listener that was added. unbind is meant to run once, after the
 * constructor; it clears the fragment's fields, removes the eight watchers and drops every held
 * reference.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.russia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class RussiaAccessFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private RussiaAccessFragment target;

  /**
   * Each View/TextWatcher pair below remembers a view that got a listener and that exact listener,
   * so unbind can hand the same instance to removeTextChangedListener; a newly created watcher
   * would not match and would remove nothing.
   */
  private View etRussiaServiceAddrView;
  private TextWatcher etRussiaServiceAddrWatcher;
  private View etRussiaAccountView;
  private TextWatcher etRussiaAccountWatcher;
  private View etRussiaPassView;
  private TextWatcher etRussiaPassWatcher;
  private View etRussiaMtuView;
  private TextWatcher etRussiaMtuWatcher;
  private View etRussiaIpView;
  private TextWatcher etRussiaIpWatcher;
  private View etRussiaMaskView;
  private TextWatcher etRussiaMaskWatcher;
  private View etRussiaGatewayView;
  private TextWatcher etRussiaGatewayWatcher;
  private View etRussiaDns1View;
  private TextWatcher etRussiaDns1Watcher;

  /**
   * source is the root view to search. Every lookup is a required one, so ButterKnife throws
   * IllegalStateException naming the field when an id is absent or its view has the wrong type,
   * which leaves the fragment partly bound.
   */
  public RussiaAccessFragment_ViewBinding(final RussiaAccessFragment target, View source) {
    this.target = target;

    View view;
    target.tvRussiaServiceAddr = Utils.findRequiredViewAsType(source, R.id.tv_russia_service_addr, "field 'tvRussiaServiceAddr'", TextView.class);
    // Found as a plain View first so the same reference can be cast to the field type and also
    // kept for listener removal; the description names both the field and the method, so a failure
    // message points at either binding.
    view = Utils.findRequiredView(source, R.id.et_russia_service_addr, "field 'etRussiaServiceAddr' and method 'afterTextChanged'");
    target.etRussiaServiceAddr = Utils.castView(view, R.id.et_russia_service_addr, "field 'etRussiaServiceAddr'", CleanableEditText.class);
    etRussiaServiceAddrView = view;
    // Only afterTextChanged does anything; the other two callbacks stay empty because the
    // fragment's handler takes just the final Editable.
    etRussiaServiceAddrWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // All eight watchers call the same target method, so the fragment learns nothing about
        // which field changed beyond the Editable passed in.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRussiaServiceAddrWatcher);
    target.russiaServiceLayout = Utils.findRequiredViewAsType(source, R.id.russia_service_layout, "field 'russiaServiceLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_russia_account, "field 'etRussiaAccount' and method 'afterTextChanged'");
    target.etRussiaAccount = Utils.castView(view, R.id.et_russia_account, "field 'etRussiaAccount'", CleanableEditText.class);
    etRussiaAccountView = view;
    etRussiaAccountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRussiaAccountWatcher);
    view = Utils.findRequiredView(source, R.id.et_russia_pass, "field 'etRussiaPass' and method 'afterTextChanged'");
    target.etRussiaPass = Utils.castView(view, R.id.et_russia_pass, "field 'etRussiaPass'", DisplayPasswordEditText.class);
    etRussiaPassView = view;
    etRussiaPassWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRussiaPassWatcher);
    view = Utils.findRequiredView(source, R.id.et_russia_mtu, "field 'etRussiaMtu' and method 'afterTextChanged'");
    target.etRussiaMtu = Utils.castView(view, R.id.et_russia_mtu, "field 'etRussiaMtu'", CleanableEditText.class);
    etRussiaMtuView = view;
    etRussiaMtuWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRussiaMtuWatcher);
    // The service name and server name fields, the layout and the toggle below are bound without
    // watchers, so edits or taps on them never reach afterTextChanged.
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_service_name, "field 'etServiceName'", CleanableEditText.class);
    target.etServerName = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_server_name, "field 'etServerName'", CleanableEditText.class);
    target.russiaPppoeServerLayout = Utils.findRequiredViewAsType(source, R.id.russia_pppoe_server_layout, "field 'russiaPppoeServerLayout'", LinearLayout.class);
    target.tlbRussiaAutoIp = Utils.findRequiredViewAsType(source, R.id.tlb_russia_auto_ip, "field 'tlbRussiaAutoIp'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.et_russia_ip, "field 'etRussiaIp' and method 'afterTextChanged'");
    target.etRussiaIp = Utils.castView(view, R.id.et_russia_ip, "field 'etRussiaIp'", CleanableEditText.class);
    etRussiaIpView = view;
    etRussiaIpWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRussiaIpWatcher);
    view = Utils.findRequiredView(source, R.id.et_russia_mask, "field 'etRussiaMask' and method 'afterTextChanged'");
    target.etRussiaMask = Utils.castView(view, R.id.et_russia_mask, "field 'etRussiaMask'", CleanableEditText.class);
    etRussiaMaskView = view;
    etRussiaMaskWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRussiaMaskWatcher);
    view = Utils.findRequiredView(source, R.id.et_russia_gateway, "field 'etRussiaGateway' and method 'afterTextChanged'");
    target.etRussiaGateway = Utils.castView(view, R.id.et_russia_gateway, "field 'etRussiaGateway'", CleanableEditText.class);
    etRussiaGatewayView = view;
    etRussiaGatewayWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRussiaGatewayWatcher);
    // Field etRussiaDns1 binds to id et_russia_preferred, and etRussiaDns2 below binds to
    // et_russia_alternate; the id, not the field name, decides which view each field receives.
    view = Utils.findRequiredView(source, R.id.et_russia_preferred, "field 'etRussiaDns1' and method 'afterTextChanged'");
    target.etRussiaDns1 = Utils.castView(view, R.id.et_russia_preferred, "field 'etRussiaDns1'", CleanableEditText.class);
    etRussiaDns1View = view;
    etRussiaDns1Watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etRussiaDns1Watcher);
    // The second DNS field gets no watcher, so typing in it does not call afterTextChanged.
    target.etRussiaDns2 = Utils.findRequiredViewAsType(source, R.id.et_russia_alternate, "field 'etRussiaDns2'", CleanableEditText.class);
    target.manualIpLayout = Utils.findRequiredViewAsType(source, R.id.manual_ip_layout, "field 'manualIpLayout'", LinearLayout.class);
    target.mRussiaLayout = Utils.findRequiredViewAsType(source, R.id.russia_content_layout, "field 'mRussiaLayout'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.russia_name, "field 'tvName'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.russia_pass, "field 'tvPass'", TextView.class);
  }

  /**
   * Releases the bindings; a second call throws IllegalStateException because target is already
   * null by then.
   */
  @Override
  public void unbind() {
    RussiaAccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before anything else so that a repeated call fails at the check above instead of
    // touching the fields again.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be freed while the fragment object
    // lives on; any fragment code that reads these fields after unbind gets null.
    target.tvRussiaServiceAddr = null;
    target.etRussiaServiceAddr = null;
    target.russiaServiceLayout = null;
    target.etRussiaAccount = null;
    target.etRussiaPass = null;
    target.etRussiaMtu = null;
    target.etServiceName = null;
    target.etServerName = null;
    target.russiaPppoeServerLayout = null;
    target.tlbRussiaAutoIp = null;
    target.etRussiaIp = null;
    target.etRussiaMask = null;
    target.etRussiaGateway = null;
    target.etRussiaDns1 = null;
    target.etRussiaDns2 = null;
    target.manualIpLayout = null;
    target.mRussiaLayout = null;
    target.tvName = null;
    target.tvPass = null;

    ((TextView) this.etRussiaServiceAddrView).removeTextChangedListener(this.etRussiaServiceAddrWatcher);
    // The watcher is removed from its view before both references are dropped; without the removal
    // the view would keep a watcher that still calls into the fragment.
    etRussiaServiceAddrWatcher = null;
    etRussiaServiceAddrView = null;
    ((TextView) this.etRussiaAccountView).removeTextChangedListener(this.etRussiaAccountWatcher);
    etRussiaAccountWatcher = null;
    etRussiaAccountView = null;
    ((TextView) this.etRussiaPassView).removeTextChangedListener(this.etRussiaPassWatcher);
    etRussiaPassWatcher = null;
    etRussiaPassView = null;
    ((TextView) this.etRussiaMtuView).removeTextChangedListener(this.etRussiaMtuWatcher);
    etRussiaMtuWatcher = null;
    etRussiaMtuView = null;
    ((TextView) this.etRussiaIpView).removeTextChangedListener(this.etRussiaIpWatcher);
    etRussiaIpWatcher = null;
    etRussiaIpView = null;
    ((TextView) this.etRussiaMaskView).removeTextChangedListener(this.etRussiaMaskWatcher);
    etRussiaMaskWatcher = null;
    etRussiaMaskView = null;
    ((TextView) this.etRussiaGatewayView).removeTextChangedListener(this.etRussiaGatewayWatcher);
    etRussiaGatewayWatcher = null;
    etRussiaGatewayView = null;
    ((TextView) this.etRussiaDns1View).removeTextChangedListener(this.etRussiaDns1Watcher);
    etRussiaDns1Watcher = null;
    etRussiaDns1View = null;
  }
}

/*
 * Connects MeshStaticFragment's five edit fields to their views and routes text changes of four of
 * them into the fragment's afterTextChanged. The constructor finds and casts each view in the
 * source view. For ip, mask, gateway and dns1 it attaches a watcher and keeps the view together
 * with that watcher. unbind is meant to be called once after construction; it clears the
 * fragment's fields, then removes those four watchers.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.staticFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public class MeshStaticFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, which makes a second unbind call throw.
   */
  private MeshStaticFragment target;

  /**
   * Each view is paired with the watcher attached to it, so unbind can remove that same instance.
   */
  private View etStaticIpView;
  private TextWatcher etStaticIpWatcher;
  private View etStaticMaskView;
  private TextWatcher etStaticMaskWatcher;
  private View etStaticGatewayView;
  private TextWatcher etStaticGatewayWatcher;
  private View etStaticDns1View;
  private TextWatcher etStaticDns1Watcher;

  /**
   * Every lookup is required, so ButterKnife throws IllegalStateException naming the field if an
   * id is missing from the layout or its view has the wrong type.
   */
  public MeshStaticFragment_ViewBinding(final MeshStaticFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_static_ip, "field 'etStaticIp' and method 'afterTextChanged'");
    target.etStaticIp = Utils.castView(view, R.id.et_static_ip, "field 'etStaticIp'", CleanableEditText.class);
    etStaticIpView = view;
    // Only the after-change callback forwards to the fragment, which then re-evaluates whether
    // saving can be enabled.
    etStaticIpWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etStaticIpWatcher);
    view = Utils.findRequiredView(source, R.id.et_static_mask, "field 'etStaticMask' and method 'afterTextChanged'");
    target.etStaticMask = Utils.castView(view, R.id.et_static_mask, "field 'etStaticMask'", CleanableEditText.class);
    etStaticMaskView = view;
    etStaticMaskWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etStaticMaskWatcher);
    view = Utils.findRequiredView(source, R.id.et_static_gateway, "field 'etStaticGateway' and method 'afterTextChanged'");
    target.etStaticGateway = Utils.castView(view, R.id.et_static_gateway, "field 'etStaticGateway'", CleanableEditText.class);
    etStaticGatewayView = view;
    etStaticGatewayWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etStaticGatewayWatcher);
    view = Utils.findRequiredView(source, R.id.et_static_dns1, "field 'etStaticDns1' and method 'afterTextChanged'");
    target.etStaticDns1 = Utils.castView(view, R.id.et_static_dns1, "field 'etStaticDns1'", CleanableEditText.class);
    etStaticDns1View = view;
    etStaticDns1Watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etStaticDns1Watcher);
    // dns2 gets no watcher, so edits there do not re-evaluate the save button.
    target.etStaticDns2 = Utils.findRequiredViewAsType(source, R.id.et_static_dns2, "field 'etStaticDns2'", CleanableEditText.class);
  }

  @Override
  public void unbind() {
    MeshStaticFragment target = this.target;
    // Guards against unbinding twice; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // After this the fragment's field reads return null, so fragment code must not touch them once
    // unbound.
    target.etStaticIp = null;
    target.etStaticMask = null;
    target.etStaticGateway = null;
    target.etStaticDns1 = null;
    target.etStaticDns2 = null;

    ((TextView) this.etStaticIpView).removeTextChangedListener(this.etStaticIpWatcher);
    // The watcher is removed before the references are dropped; otherwise the view would keep
    // calling into the fragment.
    etStaticIpWatcher = null;
    etStaticIpView = null;
    ((TextView) this.etStaticMaskView).removeTextChangedListener(this.etStaticMaskWatcher);
    etStaticMaskWatcher = null;
    etStaticMaskView = null;
    ((TextView) this.etStaticGatewayView).removeTextChangedListener(this.etStaticGatewayWatcher);
    etStaticGatewayWatcher = null;
    etStaticGatewayView = null;
    ((TextView) this.etStaticDns1View).removeTextChangedListener(this.etStaticDns1Watcher);
    etStaticDns1Watcher = null;
    etStaticDns1View = null;
  }
}

/*
 * Binds the views of MeshMalaysiaStaticFragment from a source view and wires their listeners,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view by id and
 * casts it into the fragment's field. Six edit fields get a TextWatcher that forwards
 * afterTextChanged to target.afterTextChanged, and the ISP row gets a debouncing click listener
 * that forwards to target.onClick. Each view that carries a listener is stored here together with
 * its listener, so unbind can detach that exact instance later. unbind belongs after the
 * constructor and works only once: it nulls the fragment's fields, removes the listeners, and a
 * second call throws.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.malaysia;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public class MeshMalaysiaStaticFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MeshMalaysiaStaticFragment target;

  /**
   * Each view is kept next to its watcher because removeTextChangedListener needs the same watcher
   * instance that was added, on the same view.
   */
  private View etStaticIpView;

  private TextWatcher etStaticIpTextWatcher;

  private View etStaticMaskView;

  private TextWatcher etStaticMaskTextWatcher;

  private View etStaticGatewayView;

  private TextWatcher etStaticGatewayTextWatcher;

  private View etStaticDns1View;

  private TextWatcher etStaticDns1TextWatcher;

  private View ispLayoutView;

  private View etWanIdView;

  private TextWatcher etWanIdTextWatcher;

  private View etLanIdView;

  private TextWatcher etLanIdTextWatcher;

  public MeshMalaysiaStaticFragment_ViewBinding(final MeshMalaysiaStaticFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description string when the id is missing from source.
    // castView fails the same way when the view is not a CleanableEditText.
    view = Utils.findRequiredView(source, R.id.et_static_ip, "field 'etStaticIp' and method 'afterTextChanged'");
    target.etStaticIp = Utils.castView(view, R.id.et_static_ip, "field 'etStaticIp'", CleanableEditText.class);
    etStaticIpView = view;
    // Only afterTextChanged does anything. The other two callbacks are empty, so the fragment
    // hears about each edit once, after the Editable has changed.
    etStaticIpTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // All six watchers call the same target method. The fragment can tell the fields apart
        // only by the Editable it receives.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etStaticIpTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_static_mask, "field 'etStaticMask' and method 'afterTextChanged'");
    target.etStaticMask = Utils.castView(view, R.id.et_static_mask, "field 'etStaticMask'", CleanableEditText.class);
    etStaticMaskView = view;
    etStaticMaskTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etStaticMaskTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_static_gateway, "field 'etStaticGateway' and method 'afterTextChanged'");
    target.etStaticGateway = Utils.castView(view, R.id.et_static_gateway, "field 'etStaticGateway'", CleanableEditText.class);
    etStaticGatewayView = view;
    etStaticGatewayTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etStaticGatewayTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_static_dns1, "field 'etStaticDns1' and method 'afterTextChanged'");
    target.etStaticDns1 = Utils.castView(view, R.id.et_static_dns1, "field 'etStaticDns1'", CleanableEditText.class);
    etStaticDns1View = view;
    etStaticDns1TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etStaticDns1TextWatcher);
    // etStaticDns2 is bound without a watcher, so edits to it never reach target.afterTextChanged.
    target.etStaticDns2 = Utils.findRequiredViewAsType(source, R.id.et_static_dns2, "field 'etStaticDns2'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.mesh_internet_static_isp_layout, "field 'ispLayout' and method 'onClick'");
    target.ispLayout = Utils.castView(view, R.id.mesh_internet_static_isp_layout, "field 'ispLayout'", RelativeLayout.class);
    ispLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so rapid repeated taps on the ISP row give a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wanLayout and lanLayout have no listeners, so unbind only has to null them.
    target.wanLayout = Utils.findRequiredViewAsType(source, R.id.mesh_internet_static_wan_layout, "field 'wanLayout'", RelativeLayout.class);
    target.lanLayout = Utils.findRequiredViewAsType(source, R.id.mesh_internet_static_lan_layout, "field 'lanLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mesh_internet_static_wan_id_et, "field 'etWanId' and method 'afterTextChanged'");
    target.etWanId = Utils.castView(view, R.id.mesh_internet_static_wan_id_et, "field 'etWanId'", CleanableEditText.class);
    etWanIdView = view;
    etWanIdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etWanIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.mesh_internet_static_lan_id_et, "field 'etLanId' and method 'afterTextChanged'");
    target.etLanId = Utils.castView(view, R.id.mesh_internet_static_lan_id_et, "field 'etLanId'", CleanableEditText.class);
    etLanIdView = view;
    etLanIdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etLanIdTextWatcher);
    // tvIspType is the last binding and has no listener.
    target.tvIspType = Utils.findRequiredViewAsType(source, R.id.mesh_internet_static_type_tv, "field 'tvIspType'", TextView.class);
  }

  @Override
  public void unbind() {
    MeshMalaysiaStaticFragment target = this.target;
    // A second unbind throws here before it can touch the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of the hierarchy being torn
    // down.
    target.etStaticIp = null;
    target.etStaticMask = null;
    target.etStaticGateway = null;
    target.etStaticDns1 = null;
    target.etStaticDns2 = null;
    target.ispLayout = null;
    target.wanLayout = null;
    target.lanLayout = null;
    target.etWanId = null;
    target.etLanId = null;
    target.tvIspType = null;

    ((TextView) etStaticIpView).removeTextChangedListener(etStaticIpTextWatcher);
    // Each watcher is removed before it and its view are nulled, because removal needs both
    // references.
    etStaticIpTextWatcher = null;
    etStaticIpView = null;
    ((TextView) etStaticMaskView).removeTextChangedListener(etStaticMaskTextWatcher);
    etStaticMaskTextWatcher = null;
    etStaticMaskView = null;
    ((TextView) etStaticGatewayView).removeTextChangedListener(etStaticGatewayTextWatcher);
    etStaticGatewayTextWatcher = null;
    etStaticGatewayView = null;
    ((TextView) etStaticDns1View).removeTextChangedListener(etStaticDns1TextWatcher);
    etStaticDns1TextWatcher = null;
    etStaticDns1View = null;
    // Clearing the click listener releases the anonymous listener, which holds a reference to the
    // fragment.
    ispLayoutView.setOnClickListener(null);
    ispLayoutView = null;
    ((TextView) etWanIdView).removeTextChangedListener(etWanIdTextWatcher);
    etWanIdTextWatcher = null;
    etWanIdView = null;
    ((TextView) etLanIdView).removeTextChangedListener(etLanIdTextWatcher);
    etLanIdTextWatcher = null;
    etLanIdView = null;
  }
}

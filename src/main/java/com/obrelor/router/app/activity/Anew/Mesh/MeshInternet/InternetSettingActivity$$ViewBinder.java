/*
 * Connects the activity's annotated fields and handlers to the views of an inflated layout. bind
 * looks up each view id in source through the Finder, casts it into the matching field of target,
 * and attaches listeners that forward clicks, check changes and edited text to the target's
 * onClick, onCheckedChanged and afterTextChanged. unbind later clears the same fields. bind must
 * run after the layout is set, because every lookup is required; the activity calls
 * ButterKnife.bind(this) right after setContentView.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshInternet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

/**
 * T is bounded by InternetSettingActivity so the generated code can write its package-private
 * fields and call its handlers directly, which is also why the binder lives in the same package.
 */
public class InternetSettingActivity$$ViewBinder<T extends InternetSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up into the shared local view, cast into its field, and then, if it has a
   * handler, given a listener. Lookups run in declaration order, so a failing lookup stops binding
   * at that view and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and handler in the error that findRequiredView raises when
    // the id is absent from the layout; it has no effect on a successful bind.
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // Save and back share the activity's single onClick, which tells them apart by view id. The
    // debouncing listener keeps a quick double tap from reaching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pppoeWrap and staticWrap are the field groups the activity shows or hides when the mode
    // changes; they get no listener.
    view = finder.findRequiredView(source, R.id.mesh_internet_item_child_pppoe, "field 'pppoeWrap'");
    target.pppoeWrap = finder.castView(view, R.id.mesh_internet_item_child_pppoe, "field 'pppoeWrap'");
    view = finder.findRequiredView(source, R.id.mesh_internet_item_child_staticip, "field 'staticWrap'");
    target.staticWrap = finder.castView(view, R.id.mesh_internet_item_child_staticip, "field 'staticWrap'");
    view = finder.findRequiredView(source, R.id.mesh_item_internet_icon_static, "field 'staticRadio' and method 'onCheckedChanged'");
    target.staticRadio = finder.castView(view, R.id.mesh_item_internet_icon_static, "field 'staticRadio'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // All four mode radio buttons report to one onCheckedChanged, for both checked and unchecked
      // events. The activity acts only on the checked event, so the unchecks it makes itself are
      // ignored.
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_item_internet_icon_dhcp, "field 'dhcpRadio' and method 'onCheckedChanged'");
    target.dhcpRadio = finder.castView(view, R.id.mesh_item_internet_icon_dhcp, "field 'dhcpRadio'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_item_internet_icon_pppoe, "field 'pppoeRadio' and method 'onCheckedChanged'");
    target.pppoeRadio = finder.castView(view, R.id.mesh_item_internet_icon_pppoe, "field 'pppoeRadio'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_item_internet_icon_repeater, "field 'repeaterRadio' and method 'onCheckedChanged'");
    target.repeaterRadio = finder.castView(view, R.id.mesh_item_internet_icon_repeater, "field 'repeaterRadio'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // This and the next five text fields (PPPoE account and password, static IP, mask, gateway and
    // first DNS) forward afterTextChanged, so the save button is re-evaluated after each edit.
    view = finder.findRequiredView(source, R.id.mesh_internet_pppoe_name, "field 'mPppoeAccount' and method 'afterTextChanged'");
    target.mPppoeAccount = finder.castView(view, R.id.mesh_internet_pppoe_name, "field 'mPppoeAccount'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_internet_pppoe_pwd, "field 'mPppoePwd' and method 'afterTextChanged'");
    target.mPppoePwd = finder.castView(view, R.id.mesh_internet_pppoe_pwd, "field 'mPppoePwd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_internet_static_ip, "field 'mStaticIP' and method 'afterTextChanged'");
    target.mStaticIP = finder.castView(view, R.id.mesh_internet_static_ip, "field 'mStaticIP'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_internet_static_mask, "field 'mStaticMask' and method 'afterTextChanged'");
    target.mStaticMask = finder.castView(view, R.id.mesh_internet_static_mask, "field 'mStaticMask'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_internet_static_gateway, "field 'mStaticGateway' and method 'afterTextChanged'");
    target.mStaticGateway = finder.castView(view, R.id.mesh_internet_static_gateway, "field 'mStaticGateway'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.mesh_internet_static_dns1, "field 'mStaticDns1' and method 'afterTextChanged'");
    target.mStaticDns1 = finder.castView(view, R.id.mesh_internet_static_dns1, "field 'mStaticDns1'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    // The second DNS field is bound without a text watcher, so editing it never re-evaluates the
    // save button; the activity does not require that field.
    view = finder.findRequiredView(source, R.id.mesh_internet_static_dns2, "field 'mStaticDns2'");
    target.mStaticDns2 = finder.castView(view, R.id.mesh_internet_static_dns2, "field 'mStaticDns2'");
    // Tapping any of the four mode rows goes to onClick, which checks the row's radio button and
    // so leads on to onCheckedChanged.
    view = finder.findRequiredView(source, R.id.pppoe_layout, "field 'pppoe_layout' and method 'onClick'");
    target.pppoe_layout = finder.castView(view, R.id.pppoe_layout, "field 'pppoe_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dhcp_layout, "field 'dhcpLayout' and method 'onClick'");
    target.dhcpLayout = finder.castView(view, R.id.dhcp_layout, "field 'dhcpLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.static_layout, "field 'staticLayout' and method 'onClick'");
    target.staticLayout = finder.castView(view, R.id.static_layout, "field 'staticLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repeater_layout, "field 'repeaterLayout' and method 'onClick'");
    target.repeaterLayout = finder.castView(view, R.id.repeater_layout, "field 'repeaterLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The repeater info button gets a click listener but no field, since the activity declares
    // none for it; the tip popup is the only reaction.
    view = finder.findRequiredView(source, R.id.mesh_internet_repeater_detail_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; listeners attached in bind stay on the views. The repeater info
   * button has no field, so nothing here refers to it.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.tvSave = null;
    target.btnBack = null;
    target.pppoeWrap = null;
    target.staticWrap = null;
    target.staticRadio = null;
    target.dhcpRadio = null;
    target.pppoeRadio = null;
    target.repeaterRadio = null;
    target.mPppoeAccount = null;
    target.mPppoePwd = null;
    target.mStaticIP = null;
    target.mStaticMask = null;
    target.mStaticGateway = null;
    target.mStaticDns1 = null;
    target.mStaticDns2 = null;
    target.pppoe_layout = null;
    target.dhcpLayout = null;
    target.staticLayout = null;
    target.repeaterLayout = null;
  }
}

/*
 * Connects a GuideRussiaFragment to the views in an inflated layout using ButterKnife helpers, and
 * later undoes that link. The constructor looks up each required view by id, stores it in a field
 * of the fragment, and hooks eight edit fields so that any finished text change calls the
 * fragment's afterTextChanged. It also routes taps on the next-step button to the fragment's
 * onClick. The views and watchers that were hooked are kept in this object so that unbind can
 * detach exactly the same listener instances. The constructor must run first, and unbind may
 * succeed only once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

/** @noinspection ALL*/
public class GuideRussiaFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from the constructor until unbind, which sets it to null and uses that null
   * to tell that bindings were already cleared.
   */
  private GuideRussiaFragment target;
  
  /**
   * Holds the raw View as well as the fragment's typed field, because unbind nulls the fragment's
   * field before it removes the watcher and still needs the widget.
   */
  private View view7f09028e;
  
  /**
   * Holds the exact watcher instance, because removeTextChangedListener only detaches the object
   * that was added, so a freshly built watcher would leave this one attached.
   */
  private TextWatcher view7f09028eTextWatcher;
  
  private View view7f090281;
  
  private TextWatcher view7f090281TextWatcher;
  
  private View view7f090287;
  
  private TextWatcher view7f090287TextWatcher;
  
  private View view7f090286;
  
  private TextWatcher view7f090286TextWatcher;
  
  private View view7f090284;
  
  private TextWatcher view7f090284TextWatcher;
  
  private View view7f090285;
  
  private TextWatcher view7f090285TextWatcher;
  
  private View view7f090283;
  
  private TextWatcher view7f090283TextWatcher;
  
  private View view7f09028c;
  
  private TextWatcher view7f09028cTextWatcher;
  
  /**
   * The only stored view that gets a click listener rather than a text watcher, so unbind clears
   * its listener instead of removing a watcher.
   */
  private View view7f0900d9;
  
  /**
   * Throws from the first lookup whose id is missing in source, which leaves the fragment with
   * only the fields bound before that point; target is declared final so the anonymous listeners
   * below can capture it.
   */
  public GuideRussiaFragment_ViewBinding(final GuideRussiaFragment target, View source) {
    this.target = target;
    
    target.tvServiceAddr = Utils.findRequiredViewAsType(source, R.id.tv_russia_service_addr, "field 'tvServiceAddr'", TextView.class);
    View view;
    // Looks up and casts in two steps because the uncast View is also kept for unbind; the
    // description names both the field and the method so a failed lookup or cast reports both.
    view = Utils.findRequiredView(source, R.id.et_russia_service_addr, "field 'editServiceAddr' and method 'afterTextChanged'");
    target.editServiceAddr = Utils.castView(view, R.id.et_russia_service_addr, "field 'editServiceAddr'", CleanableEditText.class);
    view7f09028e = view;
    // Only afterTextChanged does any work; the before and on callbacks are empty, so the fragment
    // learns about an edit once, after the text has been updated.
    view7f09028eTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        // Each of the eight watchers calls the same fragment method and passes only the Editable,
        // so the fragment is not told which field changed.
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09028eTextWatcher);
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.russia_service_layout, "field 'serviceLayout'", RelativeLayout.class);
    target.russiaName = Utils.findRequiredViewAsType(source, R.id.russia_name, "field 'russiaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_russia_account, "field 'editRussiaAccount' and method 'afterTextChanged'");
    target.editRussiaAccount = Utils.castView(view, R.id.et_russia_account, "field 'editRussiaAccount'", CleanableEditText.class);
    view7f090281 = view;
    view7f090281TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090281TextWatcher);
    // A plain lookup with no listener; only the edit fields whose description names
    // 'afterTextChanged' get a watcher.
    target.russiaPass = Utils.findRequiredViewAsType(source, R.id.russia_pass, "field 'russiaPass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_russia_pass, "field 'editRussiaPass' and method 'afterTextChanged'");
    target.editRussiaPass = Utils.castView(view, R.id.et_russia_pass, "field 'editRussiaPass'", DisplayPasswordEditText.class);
    view7f090287 = view;
    view7f090287TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090287TextWatcher);
    // Bound into a fragment field but not kept here, so unbind only nulls this fragment field and
    // has nothing to detach.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.russia_error_layout, "field 'errorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_russia_mtu, "field 'editRussiaMtu' and method 'afterTextChanged'");
    target.editRussiaMtu = Utils.castView(view, R.id.et_russia_mtu, "field 'editRussiaMtu'", CleanableEditText.class);
    view7f090286 = view;
    view7f090286TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090286TextWatcher);
    // The service and server name fields are bound without watchers, so typing in them never calls
    // afterTextChanged.
    target.editServiceName = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_service_name, "field 'editServiceName'", CleanableEditText.class);
    target.editServerName = Utils.findRequiredViewAsType(source, R.id.et_russia_pppoe_server_name, "field 'editServerName'", CleanableEditText.class);
    target.serverLayout = Utils.findRequiredViewAsType(source, R.id.russia_pppoe_server_layout, "field 'serverLayout'", LinearLayout.class);
    // The auto-IP toggle gets no listener here; any reaction to its state is up to the fragment.
    target.btnRussiaAutoIp = Utils.findRequiredViewAsType(source, R.id.tlb_russia_auto_ip, "field 'btnRussiaAutoIp'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.et_russia_ip, "field 'editRussiaIp' and method 'afterTextChanged'");
    target.editRussiaIp = Utils.castView(view, R.id.et_russia_ip, "field 'editRussiaIp'", CleanableEditText.class);
    view7f090284 = view;
    view7f090284TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090284TextWatcher);
    // Same pattern as the other watched fields: keep the raw view, build a watcher that forwards
    // to afterTextChanged, then register it.
    view = Utils.findRequiredView(source, R.id.et_russia_mask, "field 'editRussiaMask' and method 'afterTextChanged'");
    target.editRussiaMask = Utils.castView(view, R.id.et_russia_mask, "field 'editRussiaMask'", CleanableEditText.class);
    view7f090285 = view;
    view7f090285TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090285TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_russia_gateway, "field 'editRussiaGateway' and method 'afterTextChanged'");
    target.editRussiaGateway = Utils.castView(view, R.id.et_russia_gateway, "field 'editRussiaGateway'", CleanableEditText.class);
    view7f090283 = view;
    view7f090283TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090283TextWatcher);
    // The preferred field is watched, but editRussiaAlternate just below is bound without a
    // watcher, so edits to the alternate field alone do not reach afterTextChanged.
    view = Utils.findRequiredView(source, R.id.et_russia_preferred, "field 'editRussiaPreferred' and method 'afterTextChanged'");
    target.editRussiaPreferred = Utils.castView(view, R.id.et_russia_preferred, "field 'editRussiaPreferred'", CleanableEditText.class);
    view7f09028c = view;
    view7f09028cTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f09028cTextWatcher);
    target.editRussiaAlternate = Utils.findRequiredViewAsType(source, R.id.et_russia_alternate, "field 'editRussiaAlternate'", CleanableEditText.class);
    // The last plain lookup before the next-step button.
    target.manualIpLayout = Utils.findRequiredViewAsType(source, R.id.manual_ip_layout, "field 'manualIpLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view7f0900d9 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap on next step reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
  
  /**
   * Reverses the constructor: clears the fragment fields, then detaches each stored watcher and
   * the click listener so none of them keeps the fragment reachable through the views.
   */
  @Override
  public void unbind() {
    GuideRussiaFragment target = this.target;
    // A second call finds target already null and throws instead of reaching the stored views,
    // which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    // Clears the link before the fields, so the object counts as unbound even though it keeps
    // working on the local copy below.
    this.target = null;
    
    // Every view field set in the constructor is nulled here, including those that never had a
    // listener, so the fragment keeps no reference to the old view hierarchy.
    target.tvServiceAddr = null;
    target.editServiceAddr = null;
    target.serviceLayout = null;
    target.russiaName = null;
    target.editRussiaAccount = null;
    target.russiaPass = null;
    target.editRussiaPass = null;
    target.errorLayout = null;
    target.editRussiaMtu = null;
    target.editServiceName = null;
    target.editServerName = null;
    target.serverLayout = null;
    target.btnRussiaAutoIp = null;
    target.editRussiaIp = null;
    target.editRussiaMask = null;
    target.editRussiaGateway = null;
    target.editRussiaPreferred = null;
    target.editRussiaAlternate = null;
    target.manualIpLayout = null;
    target.btnNextStep = null;
    
    ((TextView) view7f09028e).removeTextChangedListener(view7f09028eTextWatcher);
    // The watcher was removed just before this line using the stored instance; only after that are
    // the watcher and view references dropped, and the same three steps repeat for each of the
    // eight watched fields.
    view7f09028eTextWatcher = null;
    view7f09028e = null;
    ((TextView) view7f090281).removeTextChangedListener(view7f090281TextWatcher);
    view7f090281TextWatcher = null;
    view7f090281 = null;
    ((TextView) view7f090287).removeTextChangedListener(view7f090287TextWatcher);
    view7f090287TextWatcher = null;
    view7f090287 = null;
    ((TextView) view7f090286).removeTextChangedListener(view7f090286TextWatcher);
    view7f090286TextWatcher = null;
    view7f090286 = null;
    ((TextView) view7f090284).removeTextChangedListener(view7f090284TextWatcher);
    view7f090284TextWatcher = null;
    view7f090284 = null;
    ((TextView) view7f090285).removeTextChangedListener(view7f090285TextWatcher);
    view7f090285TextWatcher = null;
    view7f090285 = null;
    ((TextView) view7f090283).removeTextChangedListener(view7f090283TextWatcher);
    view7f090283TextWatcher = null;
    view7f090283 = null;
    ((TextView) view7f09028c).removeTextChangedListener(view7f09028cTextWatcher);
    view7f09028cTextWatcher = null;
    view7f09028c = null;
    
    // Clearing the listener detaches the debouncing listener, whose anonymous class captured the
    // fragment, before the stored view reference is dropped.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}

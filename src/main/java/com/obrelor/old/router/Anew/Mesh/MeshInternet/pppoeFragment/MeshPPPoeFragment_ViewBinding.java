/*
 * Connects the PPPoE fragment to its views under a given root. Four text inputs get watchers that
 * forward to one afterTextChanged on the fragment, one row gets a click handler, and five further
 * views are bound with no listener. Each watcher is kept in a field next to its view, because
 * removal needs the same instance that was added. unbind clears the fragment's fields, then
 * removes those watchers and the click handler, and it may run only once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.pppoeFragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
 * Wires the screen's annotated fields (@BindView) and handlers, as ButterKnife's processor writes it.
 */
public class MeshPPPoeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being wired. unbind sets this to null, which marks the binding as cleared.
   */
  private MeshPPPoeFragment target;

  private View viewEtPppoeAccount;
  /**
   * Must be the same object that was passed to addTextChangedListener, because removal only
   * matches a watcher the TextView already holds. A new watcher created at unbind would leave this
   * one attached.
   */
  private TextWatcher viewEtPppoeAccountTextWatcher;
  private View viewEtPppoePass;
  private TextWatcher viewEtPppoePassTextWatcher;
  private View viewEtPppoeServerName;
  private TextWatcher viewEtPppoeServerNameTextWatcher;
  private View viewEtPppoeServiceName;
  private TextWatcher viewEtPppoeServiceNameTextWatcher;
  private View viewAdvanceLayout;

  /**
   * There is no one-argument form here, unlike the activity bindings. The caller supplies source,
   * the root that contains these ids, and any id missing under it makes the lookups throw.
   */
  public MeshPPPoeFragment_ViewBinding(final MeshPPPoeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_pppoe_account, "field 'etPppoeAccount' and method 'afterTextChanged'");
    target.etPppoeAccount = Utils.castView(view, R.id.et_pppoe_account, "field 'etPppoeAccount'", com.obrelor.old.router.view.CleanableEditText.class);
    viewEtPppoeAccount = view;
    // Only afterTextChanged does any work. The other two methods are empty but must exist to
    // satisfy TextWatcher.
    viewEtPppoeAccountTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // All four inputs share this callback, and the fragment receives only the Editable, with
        // no reference to the field it came from. It fires on every edit in any of the four,
        // including text set from code.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPppoeAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_pppoe_pass, "field 'etPppoePass' and method 'afterTextChanged'");
    // This input is cast as DisplayPasswordEditText, while the other three are CleanableEditText.
    // Each one is cast to TextView again when its watcher is attached.
    target.etPppoePass = Utils.castView(view, R.id.et_pppoe_pass, "field 'etPppoePass'", DisplayPasswordEditText.class);
    viewEtPppoePass = view;
    viewEtPppoePassTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtPppoePassTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_pppoe_server_name, "field 'etServerName' and method 'afterTextChanged'");
    target.etServerName = Utils.castView(view, R.id.et_pppoe_server_name, "field 'etServerName'", CleanableEditText.class);
    viewEtPppoeServerName = view;
    viewEtPppoeServerNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtPppoeServerNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_pppoe_service_name, "field 'etServiceName' and method 'afterTextChanged'");
    target.etServiceName = Utils.castView(view, R.id.et_pppoe_service_name, "field 'etServiceName'", CleanableEditText.class);
    viewEtPppoeServiceName = view;
    viewEtPppoeServiceNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtPppoeServiceNameTextWatcher);
    // advanceItem and advanceLayout are separate views. Only advanceLayout gets a click handler,
    // and the fragment's onClick receives the tapped view.
    target.advanceItem = Utils.findRequiredViewAsType(source, R.id.advance_item_layout, "field 'advanceItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.advance_layout, "field 'advanceLayout' and method 'onClick'");
    target.advanceLayout = Utils.castView(view, R.id.advance_layout, "field 'advanceLayout'", RelativeLayout.class);
    viewAdvanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two MTU inputs and their layout get no watcher, so edits to them do not reach
    // afterTextChanged.
    target.mIvAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'mIvAdvance'", ImageView.class);
    target.pppoeRussiaMtuLayout = Utils.findRequiredViewAsType(source, R.id.pppoe_russia_mtu_layout, "field 'pppoeRussiaMtuLayout'", RelativeLayout.class);
    target.etPppoeMtu2 = Utils.findRequiredViewAsType(source, R.id.et_pppoe_mtu2, "field 'etPppoeMtu2'", CleanableEditText.class);
    target.etPppoeMtu = Utils.findRequiredViewAsType(source, R.id.et_pppoe_mtu, "field 'etPppoeMtu'", CleanableEditText.class);
  }

  @Override
  public void unbind() {
    MeshPPPoeFragment target = this.target;
    // A repeat unbind throws here before touching any field, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are removed. The fragment must not touch these views
    // after this point.
    target.etPppoeAccount = null;
    target.etPppoePass = null;
    target.etServerName = null;
    target.etServiceName = null;
    target.advanceItem = null;
    target.advanceLayout = null;
    target.mIvAdvance = null;
    target.pppoeRussiaMtuLayout = null;
    target.etPppoeMtu2 = null;
    target.etPppoeMtu = null;

    ((TextView) viewEtPppoeAccount).removeTextChangedListener(viewEtPppoeAccountTextWatcher);
    viewEtPppoeAccountTextWatcher = null;
    viewEtPppoeAccount = null;
    ((TextView) viewEtPppoePass).removeTextChangedListener(viewEtPppoePassTextWatcher);
    viewEtPppoePassTextWatcher = null;
    viewEtPppoePass = null;
    ((TextView) viewEtPppoeServerName).removeTextChangedListener(viewEtPppoeServerNameTextWatcher);
    viewEtPppoeServerNameTextWatcher = null;
    viewEtPppoeServerName = null;
    ((TextView) viewEtPppoeServiceName).removeTextChangedListener(viewEtPppoeServiceNameTextWatcher);
    viewEtPppoeServiceNameTextWatcher = null;
    viewEtPppoeServiceName = null;
    viewAdvanceLayout.setOnClickListener(null);
    viewAdvanceLayout = null;
  }
}

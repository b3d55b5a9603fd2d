/*
 * Binds a GuidePPPoEActivity to its layout with Butter Knife. The constructor looks up each
 * required view by resource id and casts it into the activity's fields. It also attaches debounced
 * click listeners and text watchers, which forward to the activity's onClick and afterTextChanged.
 * Views that get a listener are also kept in this object's own fields, so unbind can later detach
 * exactly those listeners. unbind is meant to run once after construction; a second call throws.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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

public class GuidePPPoEActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the already-unbound flag checked there.
   */
  private GuidePPPoEActivity target;

  /**
   * Each of these View fields holds the same object that was cast into the activity's field. It is
   * typed as plain View so unbind can still reach it after the activity's field has been nulled.
   */
  private View btnBackView;
  /**
   * The watcher instances are stored because removeTextChangedListener needs the exact object that
   * was added; a new instance would not match and would stay attached.
   */
  private TextWatcher accountWatcher;
  private View accountView;
  private TextWatcher pwdWatcher;
  private View pwdView;
  private View nextBtnView;
  private View otherModeView;
  private View advanceLayoutView;
  private TextWatcher mtu2Watcher;
  private View mtu2View;
  private TextWatcher mtuWatcher;
  private View mtuView;

  public GuidePPPoEActivity_ViewBinding(GuidePPPoEActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // content hierarchy; this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public GuidePPPoEActivity_ViewBinding(final GuidePPPoEActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description string when the id is missing, so a layout
    // lacking any of these ids fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // castView checks the view against the declared class and fails naming the field on a
    // mismatch, such as a plain View where an ImageButton is expected.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The same onClick receives back, next, other-mode and advance clicks, so the activity can
    // only tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mesh_guide_adsl_account, "field 'mAccout' and method 'afterTextChanged'");
    target.mAccout = Utils.castView(view, R.id.mesh_guide_adsl_account, "field 'mAccout'", CleanableEditText.class);
    accountView = view;
    // Only afterTextChanged forwards. The account, password and both MTU watchers all call the
    // same target method, passing just the Editable that changed.
    accountWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(accountWatcher);
    view = Utils.findRequiredView(source, R.id.mesh_guide_adsl_pwd, "field 'mPwd' and method 'afterTextChanged'");
    target.mPwd = Utils.castView(view, R.id.mesh_guide_adsl_pwd, "field 'mPwd'", DisplayPasswordEditText.class);
    pwdView = view;
    pwdWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(pwdWatcher);
    view = Utils.findRequiredView(source, R.id.setting_guide_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.setting_guide_next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_guide_other_mode, "field 'mOtherMode' and method 'onClick'");
    target.mOtherMode = Utils.castView(view, R.id.setting_guide_other_mode, "field 'mOtherMode'", TextView.class);
    otherModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, R.id.pppoe_tips, "field 'mTips'", TextView.class);
    target.mAdslError = Utils.findRequiredViewAsType(source, R.id.mesh_guide_adsl_error, "field 'mAdslError'", TextView.class);
    // The advance row is a RelativeLayout that becomes clickable only through this listener.
    view = Utils.findRequiredView(source, R.id.advance_layout, "field 'mAdvaceLayout' and method 'onClick'");
    target.mAdvaceLayout = Utils.castView(view, R.id.advance_layout, "field 'mAdvaceLayout'", RelativeLayout.class);
    advanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAdvaceItem = Utils.findRequiredViewAsType(source, R.id.advance_item_layout, "field 'mAdvaceItem'", LinearLayout.class);
    target.mIvAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'mIvAdvance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_pppoe_mtu2, "field 'etPppoeMtu2' and method 'afterTextChanged'");
    target.etPppoeMtu2 = Utils.castView(view, R.id.et_pppoe_mtu2, "field 'etPppoeMtu2'", CleanableEditText.class);
    mtu2View = view;
    mtu2Watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(mtu2Watcher);
    // Views bound without a listener are not kept in this object, so unbind only has to null their
    // fields on the activity.
    target.pppoeRussiaMtuLayout = Utils.findRequiredViewAsType(source, R.id.pppoe_russia_mtu_layout, "field 'pppoeRussiaMtuLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_pppoe_mtu, "field 'etPppoeMtu' and method 'afterTextChanged'");
    target.etPppoeMtu = Utils.castView(view, R.id.et_pppoe_mtu, "field 'etPppoeMtu'", CleanableEditText.class);
    mtuView = view;
    mtuWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(mtuWatcher);
    // Service name and server name edits get no watcher, so typing in them never reaches
    // afterTextChanged.
    target.etPppoeServiceName = Utils.findRequiredViewAsType(source, R.id.et_pppoe_service_name, "field 'etPppoeServiceName'", CleanableEditText.class);
    target.etPppoeServerName = Utils.findRequiredViewAsType(source, R.id.et_pppoe_server_name, "field 'etPppoeServerName'", CleanableEditText.class);
  }

  @Override
  public void unbind() {
    GuidePPPoEActivity target = this.target;
    // Guards against a double unbind: the first call leaves target null, so the second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so a failure partway through still counts
    // as unbound.
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mAccout = null;
    target.mPwd = null;
    target.mNextBtn = null;
    target.mOtherMode = null;
    target.mTips = null;
    target.mAdslError = null;
    target.mAdvaceLayout = null;
    target.mAdvaceItem = null;
    target.mIvAdvance = null;
    target.etPppoeMtu2 = null;
    target.pppoeRussiaMtuLayout = null;
    target.etPppoeMtu = null;
    target.etPppoeServiceName = null;
    target.etPppoeServerName = null;

    // Listeners are removed through the saved views, not through the activity fields nulled above,
    // which is why those views were stored separately in the constructor.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ((TextView) accountView).removeTextChangedListener(accountWatcher);
    // Each anonymous watcher captures the final target, so keeping these references would keep the
    // activity reachable after unbind.
    accountWatcher = null;
    accountView = null;
    ((TextView) pwdView).removeTextChangedListener(pwdWatcher);
    pwdWatcher = null;
    pwdView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    otherModeView.setOnClickListener(null);
    otherModeView = null;
    // Clearing the click listener and the stored view ends every path from the advance row back to
    // the activity.
    advanceLayoutView.setOnClickListener(null);
    advanceLayoutView = null;
    ((TextView) mtu2View).removeTextChangedListener(mtu2Watcher);
    mtu2Watcher = null;
    mtu2View = null;
    ((TextView) mtuView).removeTextChangedListener(mtuWatcher);
    mtuWatcher = null;
    // After this point the object holds no views or listeners and cannot be rebound; a fresh
    // binding needs a new instance.
    mtuView = null;
  }
}

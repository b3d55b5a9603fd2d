/*
 * Looks up PortRuleActivity's views in a source view tree and stores them in the activity's
 * fields. Every lookup is required, so a missing id or a view of the wrong type fails binding at
 * once. Both port edit fields get a text watcher that passes each finished edit to the activity's
 * afterTextChanged. The watched views and their watchers are kept so that unbind can detach them.
 * unbind clears every bound field and works only once.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class PortRuleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PortRuleActivity target;

  /**
   * Each view is kept with its watcher so unbind removes the same watcher instance that was added,
   * not just any listener.
   */
  private View intPortView;
  private TextWatcher intPortTextWatcher;
  private View extPortView;
  private TextWatcher extPortTextWatcher;

  @UiThread
  public PortRuleActivity_ViewBinding(PortRuleActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortRuleActivity_ViewBinding(final PortRuleActivity target, View source) {
    this.target = target;

    View view;
    target.mIvGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvGrayBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_dev_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvOtherName = Utils.findRequiredViewAsType(source, R.id.dev_other_name, "field 'mTvOtherName'", TextView.class);
    target.mTvDevAlias = Utils.findRequiredViewAsType(source, R.id.tv_dev_alias, "field 'mTvDevAlias'", TextView.class);
    target.mTvDevIp = Utils.findRequiredViewAsType(source, R.id.tv_dev_ip, "field 'mTvDevIp'", TextView.class);
    target.mProtocolLayout = Utils.findRequiredViewAsType(source, R.id.protocol_layout, "field 'mProtocolLayout'", LinearLayout.class);
    target.mTvDevProtocol = Utils.findRequiredViewAsType(source, R.id.tv_dev_protocol, "field 'mTvDevProtocol'", TextView.class);
    // Taken as a plain View before the cast so the same reference can be kept for detaching the
    // watcher; the description names both the field and the handler method for error messages.
    view = Utils.findRequiredView(source, R.id.et_dev_internal_port, "field 'mEtIntPort' and method 'afterTextChanged'");
    target.mEtIntPort = Utils.castView(view, R.id.et_dev_internal_port, "field 'mEtIntPort'", CleanableEditText.class);
    intPortView = view;
    // Only afterTextChanged does work; it hands the Editable to the activity's one handler, which
    // the external port field shares.
    intPortTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The handler gets only the Editable, so it must tell the two port fields apart by that
        // object if it needs to.
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(intPortTextWatcher);
    target.mTipsInt = Utils.findRequiredViewAsType(source, R.id.tips_int_port, "field 'mTipsInt'", DividerLineTips.class);
    view = Utils.findRequiredView(source, R.id.et_dev_external_port, "field 'mEtExtPort' and method 'afterTextChanged'");
    target.mEtExtPort = Utils.castView(view, R.id.et_dev_external_port, "field 'mEtExtPort'", CleanableEditText.class);
    extPortView = view;
    extPortTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(extPortTextWatcher);
    target.mTipsExt = Utils.findRequiredViewAsType(source, R.id.tips_ext_port, "field 'mTipsExt'", DividerLineTips.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    target.mRgPort = Utils.findRequiredViewAsType(source, R.id.rg_dev_port, "field 'mRgPort'", RadioGroup.class);
    // The mx12 port fields get no watcher, so editing them does not call afterTextChanged.
    target.mx12EtExtPort = Utils.findRequiredViewAsType(source, R.id.et_mx12_external_port, "field 'mx12EtExtPort'", CleanableEditText.class);
    target.mx12EtIntPort = Utils.findRequiredViewAsType(source, R.id.et_mx12_internal_port, "field 'mx12EtIntPort'", CleanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortRuleActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step fails.
    this.target = null;

    target.mIvGrayBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mIvIcon = null;
    target.mTvOtherName = null;
    target.mTvDevAlias = null;
    target.mTvDevIp = null;
    target.mProtocolLayout = null;
    target.mTvDevProtocol = null;
    target.mEtIntPort = null;
    target.mTipsInt = null;
    target.mEtExtPort = null;
    target.mTipsExt = null;
    target.mBtnSave = null;
    target.mRgPort = null;
    target.mx12EtExtPort = null;
    target.mx12EtIntPort = null;

    ((TextView) intPortView).removeTextChangedListener(intPortTextWatcher);
    // The watchers are removed just above, before these references are dropped, so the views stop
    // calling into the activity.
    intPortTextWatcher = null;
    intPortView = null;
    ((TextView) extPortView).removeTextChangedListener(extPortTextWatcher);
    extPortTextWatcher = null;
    extPortView = null;
  }
}

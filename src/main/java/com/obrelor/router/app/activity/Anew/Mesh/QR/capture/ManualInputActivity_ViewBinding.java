/*
 * Binds ManualInputActivity's view fields by resource id and attaches a TextWatcher to the code
 * field that forwards only the after-change event to the activity. Each lookup uses the
 * required-view helpers, whose description strings name the field in errors. The field view and
 * the watcher are both kept so unbind can detach that same listener instance and then clear every
 * bound field.
 */
package com.obrelor.router.app.activity.Anew.Mesh.QR.capture;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class ManualInputActivity_ViewBinding implements Unbinder {
  private ManualInputActivity target;

  private View etCodeView;
  private TextWatcher etCodeTextWatcher;

  public ManualInputActivity_ViewBinding(ManualInputActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ManualInputActivity_ViewBinding(final ManualInputActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    View view;
    // Looked up as a plain View first, so the same reference is cast into the field and kept for
    // attaching and later removing the watcher.
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'afterTextChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    etCodeView = view;
    etCodeTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only this callback reaches the activity; the before and on change callbacks do nothing.
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCodeTextWatcher);
    target.btnConnect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btnConnect'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ManualInputActivity target = this.target;
    // Clearing target on the first call makes any second call fail here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;
    target.etCode = null;
    target.btnConnect = null;
    target.mTitle = null;

    ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
    // These references are dropped only after the listener has been removed, because removal needs
    // the same watcher instance.
    etCodeTextWatcher = null;
    etCodeView = null;
  }
}

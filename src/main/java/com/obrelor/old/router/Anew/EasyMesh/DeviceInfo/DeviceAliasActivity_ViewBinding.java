/*
 * Connects the views of DeviceAliasActivity's layout to the activity's fields, and sends the alias
 * text field's afterTextChanged events to the activity's onAfterChanged method. The constructor
 * looks up every view. unbind clears the fields and removes the same TextWatcher instance it
 * added. unbind can run only once per binding.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.old.router.view.pickerview.picker.PickerView;

public class DeviceAliasActivity_ViewBinding implements Unbinder {
  private DeviceAliasActivity target;

  private View aliasView;

  private TextWatcher aliasTextWatcher;

  /**
   * Uses the window's decor view as the root, so every id below is searched for across the whole
   * activity window.
   */
  public DeviceAliasActivity_ViewBinding(DeviceAliasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAliasActivity_ViewBinding(final DeviceAliasActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mTvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent, and the quoted description is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.et_device_alias, "field 'mEtAlias' and method 'onAfterChanged'");
    target.mEtAlias = Utils.castView(view, R.id.et_device_alias, "field 'mEtAlias'", EditText.class);
    // Keeps the view and the watcher so that unbind can remove the exact listener that was
    // registered here.
    aliasView = view;
    aliasTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Only afterTextChanged reaches the activity; the two other callbacks do nothing.
      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(aliasTextWatcher);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips_device_alias, "field 'mTips'", DividerLineTips.class);
    target.mPickerPrefix = Utils.findRequiredViewAsType(source, R.id.picker_prefix, "field 'mPickerPrefix'", PickerView.class);
    target.mPickerSuffix = Utils.findRequiredViewAsType(source, R.id.picker_suffix, "field 'mPickerSuffix'", PickerView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    DeviceAliasActivity target = this.target;
    // A second call fails here because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer points at views of the released layout.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mEtAlias = null;
    target.mTips = null;
    target.mPickerPrefix = null;
    target.mPickerSuffix = null;
    target.mBtnSave = null;

    ((TextView) aliasView).removeTextChangedListener(aliasTextWatcher);
    aliasTextWatcher = null;
    aliasView = null;
  }
}

/*
 * Binds OneWifiActivity's annotated fields to views found by id under a root view, and forwards
 * text changes in the name field to the activity's afterTextChanged. The watcher and the view it
 * sits on are kept so that unbind can detach the watcher. unbind also sets every bound field back
 * to null. The single-argument constructor uses the activity window's decor view as the root.
 */
package com.obrelor.old.router.Anew.G0.APWifi.OneWifi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

public class OneWifiActivity_ViewBinding implements Unbinder {
  private OneWifiActivity target;

  private View etNameView;
  private TextWatcher etNameTextWatcher;

  public OneWifiActivity_ViewBinding(OneWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneWifiActivity_ViewBinding(final OneWifiActivity target, View source) {
    this.target = target;

    // Each findRequired lookup fails with the quoted description when the id is missing from the
    // root or the view has another type.
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_wifi_name, "field 'etName' and method 'afterTextChanged'");
    target.etName = Utils.castView(view, R.id.et_wifi_name, "field 'etName'", CleanableEditText.class);
    etNameView = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    etNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'etPsw'", DisplayPasswordEditText.class);
    target.rlChannel = Utils.findRequiredViewAsType(source, R.id.rl_channel, "field 'rlChannel'", RelativeLayout.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.tbHide = Utils.findRequiredViewAsType(source, R.id.tb_hide, "field 'tbHide'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    OneWifiActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.etName = null;
    target.etPsw = null;
    target.rlChannel = null;
    target.tvChannel = null;
    target.tbHide = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
  }
}

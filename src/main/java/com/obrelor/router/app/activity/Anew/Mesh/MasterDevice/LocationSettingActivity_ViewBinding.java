/*
 * Butter Knife binding for LocationSettingActivity. It finds each view by its id, and for the
 * location EditText it also adds a TextWatcher that forwards afterTextChanged to the activity's
 * annotated method. The EditText and its watcher are kept in fields so that unbind can remove that
 * exact listener after clearing the activity's fields.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MasterDevice;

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

public class LocationSettingActivity_ViewBinding implements Unbinder {
  private LocationSettingActivity target;

  /**
   * Kept together so that unbind can remove the same watcher instance from the same view.
   */
  private View etLocationSetView;
  private TextWatcher etLocationSetTextWatcher;

  public LocationSettingActivity_ViewBinding(LocationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous watcher can capture it.
   */
  public LocationSettingActivity_ViewBinding(final LocationSettingActivity target, View source) {
    this.target = target;

    View view;
    // The EditText is found first and cast separately because the raw view is also needed to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.et_location_set, "field 'etLocationSet' and method 'afterTextChanged'");
    target.etLocationSet = Utils.castView(view, R.id.et_location_set, "field 'etLocationSet'", EditText.class);
    etLocationSetView = view;
    // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback;
    // the other two callbacks do nothing.
    etLocationSetTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etLocationSetTextWatcher);
    target.btnLocationSave = Utils.findRequiredViewAsType(source, R.id.btn_location_save, "field 'btnLocationSave'", Button.class);
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLocationSet = null;
    target.btnLocationSave = null;
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;

    ((TextView) etLocationSetView).removeTextChangedListener(etLocationSetTextWatcher);
    // Dropped once the listener has been removed, so the binding holds no reference to the view or
    // the watcher.
    etLocationSetTextWatcher = null;
    etLocationSetView = null;
  }
}

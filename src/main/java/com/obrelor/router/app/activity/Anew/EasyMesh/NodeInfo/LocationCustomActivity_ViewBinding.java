/*
 * Binds LocationCustomActivity's six views with ButterKnife and attaches a TextWatcher that passes
 * each finished edit of the location field to onAfterChanged. unbind clears the fields, detaches
 * that same watcher and may run only once.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.NodeInfo;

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
import com.obrelor.old.router.view.DividerLineTips;

public class LocationCustomActivity_ViewBinding implements Unbinder {
  private LocationCustomActivity target;

  /**
   * The field view and its watcher are kept so unbind can remove exactly this watcher.
   */
  private View etLocationView;
  private TextWatcher etLocationTextWatcher;

  public LocationCustomActivity_ViewBinding(LocationCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationCustomActivity_ViewBinding(final LocationCustomActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mTvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    View view;
    // The raw view is kept in view so the watcher can be attached to it below.
    target.mEtLocation = Utils.castView(view = Utils.findRequiredView(source, R.id.et_node_location,
            "field 'mEtLocation' and method 'onAfterChanged'"), R.id.et_node_location, "field 'mEtLocation'", EditText.class);
    etLocationView = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    etLocationTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override public void afterTextChanged(Editable editable) {
        target.onAfterChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etLocationTextWatcher);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips_node_location, "field 'mTips'", DividerLineTips.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    LocationCustomActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mEtLocation = null;
    target.mTips = null;
    target.mBtnSave = null;

    ((TextView) etLocationView).removeTextChangedListener(etLocationTextWatcher);
    // The watcher was removed on the line above, so no later text change can call into the
    // activity after its fields are cleared.
    etLocationTextWatcher = null;
    etLocationView = null;
  }
}

/*
 * Binds APNameActivity's views and its text listener to the layout, and undoes both in unbind. The
 * constructor looks up each required view by id and writes it into the activity's fields. It also
 * adds a TextWatcher to the name field that forwards only onTextChanged to the activity's
 * afterTextChanged. unbind must be called at most once; it clears the fields and removes the
 * watcher.
 */
package com.obrelor.old.router.Anew.G0.APName;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public class APNameActivity_ViewBinding implements Unbinder {
  private APNameActivity target;

  private View etNameView;
  private TextWatcher etNameTextWatcher;

  public APNameActivity_ViewBinding(APNameActivity target) {
    // The views are looked up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public APNameActivity_ViewBinding(final APNameActivity target, View source) {
    this.target = target;

    // A required view that is missing, or has another type, makes ButterKnife throw here with the
    // quoted field name in the message.
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_ap_name, "field 'etName' and method 'afterTextChanged'");
    target.etName = Utils.castView(view, R.id.et_ap_name, "field 'etName'", CleanableEditText.class);
    // The view and watcher are kept so that unbind can detach this exact listener.
    etNameView = view;
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The CharSequence is cast to Editable, because the target method takes an Editable.
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
  }

  @Override
  public void unbind() {
    APNameActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.etName = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    etNameTextWatcher = null;
    etNameView = null;
  }
}

/*
 * Binds RouterNameActivity's views by id and sends text changes in its name field to the
 * activity's afterTextChanged method. The constructor looks up each required view under the given
 * root, casts it to the field's type and attaches a TextWatcher that forwards the text. unbind
 * clears those fields and removes the watcher, and it can run only once.
 */
package com.obrelor.router.app.activity.Anew.G0.RouterDetail.routerName;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;

public class RouterNameActivity_ViewBinding implements Unbinder {
  private RouterNameActivity target;

  private View etNameView;
  private TextWatcher etNameTextWatcher;

  public RouterNameActivity_ViewBinding(RouterNameActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RouterNameActivity_ViewBinding(final RouterNameActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    // Kept as a plain View so that unbind can later remove the watcher from the same view.
    View view = Utils.findRequiredView(source, R.id.et_router_name, "field 'etName' and method 'afterTextChanged'");
    target.etName = Utils.castView(view, R.id.et_router_name, "field 'etName'", CleanableEditText.class);
    etNameView = view;
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the during-change hook forwards. The text is cast to Editable to match the activity
        // method's parameter, and the other two hooks do nothing.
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
    RouterNameActivity target = this.target;
    // Because the first unbind nulls target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.etName = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    // The watcher was removed just above, so no text event reaches the activity after its fields
    // are nulled. The references are then dropped.
    etNameTextWatcher = null;
    etNameView = null;
  }
}

/*
 * Assigns the activity's bound fields from views found by id under a root view and routes the
 * remark field's text changes to the activity's afterTextChanged; unbind undoes both. The bindings
 * serve one activity instance, and unbind can succeed only once.
 */
package com.obrelor.old.router.Anew.Mesh.DeviceRemarks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;

public class RemarksActivity_ViewBinding implements Unbinder {
  private RemarksActivity target;

  /**
   * The field and its watcher are kept so unbind can remove that exact listener.
   */
  private View view7f090acd;
  private TextWatcher view7f090acdTextWatcher;

  public RemarksActivity_ViewBinding(RemarksActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RemarksActivity_ViewBinding(final RemarksActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted description if the id is absent or the view has another
    // type.
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_remark_name, "field 'tvRemarkName' and method 'afterTextChanged'");
    target.tvRemarkName = Utils.castView(view, R.id.tv_remark_name, "field 'tvRemarkName'", CleanableEditText.class);
    view7f090acd = view;
    view7f090acdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the after-change callback is forwarded; the other two do nothing.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090acdTextWatcher);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.remarks_person_name, "field 'mPersonName'", WheelView.class);
    target.mDevName = Utils.findRequiredViewAsType(source, R.id.remarks_dev_name, "field 'mDevName'", WheelView.class);
  }

  @Override
  public void unbind() {
    RemarksActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.tvRemarkName = null;
    target.mPersonName = null;
    target.mDevName = null;

    ((TextView) view7f090acd).removeTextChangedListener(view7f090acdTextWatcher);
    view7f090acdTextWatcher = null;
    view7f090acd = null;
  }
}

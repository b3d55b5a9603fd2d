/*
 * Binds the views of BlackChooseActivity's layout to the activity's fields by id, and releases
 * them again. The one-argument constructor looks the views up under the window's decor view, so
 * setContentView must have run first, as onCreate does before binding. unbind nulls every field
 * and can run only once.
 */
package com.obrelor.old.router.Anew.EasyMesh.BlackList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class BlackChooseActivity_ViewBinding implements Unbinder {
  private BlackChooseActivity target;

  public BlackChooseActivity_ViewBinding(BlackChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackChooseActivity_ViewBinding(BlackChooseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given type;
    // the quoted text names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mChooseLayout = Utils.findRequiredViewAsType(source, R.id.choose_dev_layout, "field 'mChooseLayout'", LinearLayout.class);
    target.mIvChooseDev = Utils.findRequiredViewAsType(source, R.id.iv_choose_dev, "field 'mIvChooseDev'", ImageView.class);
    target.mInputMacLayout = Utils.findRequiredViewAsType(source, R.id.input_mac_layout, "field 'mInputMacLayout'", LinearLayout.class);
    target.mIvInputMac = Utils.findRequiredViewAsType(source, R.id.iv_input_mac, "field 'mIvInputMac'", ImageView.class);
  }

  @Override
  public void unbind() {
    BlackChooseActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mChooseLayout = null;
    target.mIvChooseDev = null;
    target.mInputMacLayout = null;
    target.mIvInputMac = null;
  }
}

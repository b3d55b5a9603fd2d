/*
 * Fills and clears the six view fields of CheckSNActivity. The constructor looks each view up by
 * id under a source view and stores it, and unbind drops those references. One binding object
 * serves one activity and can be unbound once.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.HowAddNode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class CheckSNActivity_ViewBinding implements Unbinder {
  private CheckSNActivity target;

  public CheckSNActivity_ViewBinding(CheckSNActivity target) {
    // Without an explicit source, the search starts at the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckSNActivity_ViewBinding(CheckSNActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class, and uses
    // the quoted text to name the field in the message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", Button.class);
    target.mIvInfoDev = Utils.findRequiredViewAsType(source, R.id.iv_info_dev, "field 'mIvInfoDev'", ImageView.class);
    target.mTvInfoTip = Utils.findRequiredViewAsType(source, R.id.tv_info_tip, "field 'mTvInfoTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckSNActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object lives on.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mBtnBack = null;
    target.mIvInfoDev = null;
    target.mTvInfoTip = null;
  }
}

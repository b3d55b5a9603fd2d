/*
 * Attaches the firmware screen's back icon, title, menu text, node list and action button to the
 * fields of a FirmwareActivity, and later releases them. The constructor looks each view up by ID
 * under a root view and assigns it. unbind drops the activity reference and nulls those same
 * fields, and it can run only once per binding.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.FirmwareUpdate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class FirmwareActivity_ViewBinding implements Unbinder {
  private FirmwareActivity target;

  public FirmwareActivity_ViewBinding(FirmwareActivity target) {
    // Uses the activity window's decor view as the root, so the lookups cover the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public FirmwareActivity_ViewBinding(FirmwareActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mRvFirmware = Utils.findRequiredViewAsType(source, R.id.rv_firmware, "field 'mRvFirmware'", RecyclerView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", Button.class);
  }

  @Override
  public void unbind() {
    FirmwareActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mRvFirmware = null;
    target.mBtnAction = null;
  }
}

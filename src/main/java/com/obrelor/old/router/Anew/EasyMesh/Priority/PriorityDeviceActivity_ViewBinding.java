/*
 * Finds each view of PriorityDeviceActivity by resource id under a root view and stores it in the
 * matching field. findRequiredViewAsType fails when a view is missing or has the wrong type.
 * unbind nulls those fields, and it can succeed only once per binding.
 */
package com.obrelor.old.router.Anew.EasyMesh.Priority;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class PriorityDeviceActivity_ViewBinding implements Unbinder {
  private PriorityDeviceActivity target;

  public PriorityDeviceActivity_ViewBinding(PriorityDeviceActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public PriorityDeviceActivity_ViewBinding(PriorityDeviceActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'mIvMenu'", ImageView.class);
    target.mRvPriority = Utils.findRequiredViewAsType(source, R.id.rv_priority, "field 'mRvPriority'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mBtnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'mBtnCreate'", Button.class);
  }

  @Override
  public void unbind() {
    PriorityDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the null check above and
    // throws.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMenu = null;
    target.mRvPriority = null;
    target.mEmptyLayout = null;
    target.mBtnCreate = null;
  }
}

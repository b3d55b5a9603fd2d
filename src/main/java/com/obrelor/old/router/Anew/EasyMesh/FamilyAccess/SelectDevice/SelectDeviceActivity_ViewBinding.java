/*
 * Butter Knife binding for SelectDeviceActivity: it finds each annotated view by id with a type
 * check, assigns it to the activity's fields, and nulls them on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.SelectDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SelectDeviceActivity_ViewBinding implements Unbinder {
  private SelectDeviceActivity target;

  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target) {
    // Searches from the window's decor view, so ids anywhere in the content tree are found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws when the id is absent or the view has another type; the
   * text names the field for that message.
   */
  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_type_tips, "field 'mTvTips'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mRvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'mRvSelect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvTips = null;
    target.mEmptyLayout = null;
    target.mRvSelect = null;
  }
}

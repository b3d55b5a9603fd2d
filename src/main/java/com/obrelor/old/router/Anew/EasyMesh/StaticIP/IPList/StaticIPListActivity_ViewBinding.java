/*
 * Binds and releases the six views of the static IP list screen for ButterKnife. The constructors
 * look up each view by id under a source view and store it in the activity's fields. unbind nulls
 * those fields and the stored target, and it throws if called again.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP.IPList;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class StaticIPListActivity_ViewBinding implements Unbinder {
  private StaticIPListActivity target;

  public StaticIPListActivity_ViewBinding(StaticIPListActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StaticIPListActivity_ViewBinding(StaticIPListActivity target, View source) {
    this.target = target;

    target.mIvGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvGrayBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'mIvMenu'", ImageView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mBtnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'mBtnCreate'", Button.class);
    target.mRvRule = Utils.findRequiredViewAsType(source, R.id.rv_rule, "field 'mRvRule'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StaticIPListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind fail the check above.
    this.target = null;

    target.mIvGrayBack = null;
    target.mTvTitle = null;
    target.mIvMenu = null;
    target.mEmptyLayout = null;
    target.mBtnCreate = null;
    target.mRvRule = null;
  }
}

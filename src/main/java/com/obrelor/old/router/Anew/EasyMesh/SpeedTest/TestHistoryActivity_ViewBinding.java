/*
 * Each view is looked up with findRequiredViewAsType, so a missing id or a view of the wrong class
 * throws at binding with the field name in the message. The fields are set in the constructor and
 * reset to null by unbind, which may be called only once.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Binds the speed-test history screen's views to the activity's fields, and clears them again when
 * unbind is called.
 */
public class TestHistoryActivity_ViewBinding implements Unbinder {
  private TestHistoryActivity target;

  public TestHistoryActivity_ViewBinding(TestHistoryActivity target) {
    // The decor view covers the whole window, so setContentView must have run before this
    // constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  public TestHistoryActivity_ViewBinding(TestHistoryActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'mIvMenu'", ImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestHistoryActivity target = this.target;
    // The target reference is dropped first, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMenu = null;
    target.llEmpty = null;
    target.rvHistory = null;
  }
}

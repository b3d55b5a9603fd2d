/*
 * Binds the six views of PortListActivity by id under a root view into the activity's fields, and
 * clears them again in unbind. The bindings can be cleared only once.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port.PortList;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class PortListActivity_ViewBinding implements Unbinder {
  private PortListActivity target;

  @UiThread
  public PortListActivity_ViewBinding(PortListActivity target) {
    // The decor view is the search root, so the content view must be set first, as
    // PortListActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortListActivity_ViewBinding(PortListActivity target, View source) {
    this.target = target;

    target.mIvGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvGrayBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'mIvMenu'", ImageView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mBtnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'mBtnCreate'", Button.class);
    target.mRvPort = Utils.findRequiredViewAsType(source, R.id.rv_port, "field 'mRvPort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortListActivity target = this.target;
    // Thrown on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGrayBack = null;
    target.mTvTitle = null;
    target.mIvMenu = null;
    target.mEmptyLayout = null;
    target.mBtnCreate = null;
    target.mRvPort = null;
  }
}

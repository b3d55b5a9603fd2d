/*
 * Connects the activity's five bound fields to views in its layout and clears them again. Each
 * lookup goes through findRequiredViewAsType, which fails at bind time if an id is missing or has
 * the wrong type, rather than on first use. unbind nulls every field and throws if called a second
 * time.
 */
package com.obrelor.old.router.Anew.EasyMesh.ShareAccount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ShareAccountActivity_ViewBinding implements Unbinder {
  private ShareAccountActivity target;

  public ShareAccountActivity_ViewBinding(ShareAccountActivity target) {
    // Searches from the window's decor view, which holds the content set by setContentView.
    // Binding must therefore happen after that call, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAccountActivity_ViewBinding(ShareAccountActivity target, View source) {
    this.target = target;

    target.mIvGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvGrayBack'", ImageView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mBtnCreate = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnCreate'", Button.class);
    target.mRvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'mRvAccount'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGrayBack = null;
    target.mIvAdd = null;
    target.mEmptyLayout = null;
    target.mBtnCreate = null;
    target.mRvAccount = null;
  }
}

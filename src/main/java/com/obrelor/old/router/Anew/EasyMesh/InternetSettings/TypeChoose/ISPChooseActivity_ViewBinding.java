/*
 * Connects ISPChooseActivity's annotated view fields to the views in its layout, and later
 * releases them. The one-argument constructor searches the activity's window decor view. The
 * two-argument form looks up each id under the given root and throws if a view is missing or has
 * the wrong type. unbind clears every field and the target reference.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ISPChooseActivity_ViewBinding implements Unbinder {
  private ISPChooseActivity target;

  public ISPChooseActivity_ViewBinding(ISPChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ISPChooseActivity_ViewBinding(ISPChooseActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mLvLayout = Utils.findRequiredViewAsType(source, R.id.lv_layout, "field 'mLvLayout'", ListView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    ISPChooseActivity target = this.target;
    // A second unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mLvLayout = null;
    target.mBtnNext = null;
  }
}

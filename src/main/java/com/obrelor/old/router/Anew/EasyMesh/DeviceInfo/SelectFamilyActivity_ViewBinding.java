/*
 * Connects the views of SelectFamilyActivity's layout to that activity's fields and later
 * disconnects them. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each view by resource id under the given root and throws if a
 * view is missing or has the wrong type. unbind() nulls every field so the activity no longer
 * holds its views.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SelectFamilyActivity_ViewBinding implements Unbinder {
  private SelectFamilyActivity target;

  /**
   * The decor view holds the views only after setContentView has run, so binding before that makes
   * the required-view lookups throw.
   */
  public SelectFamilyActivity_ViewBinding(SelectFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectFamilyActivity_ViewBinding(SelectFamilyActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.family_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAdd'", Button.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.family_list_layout, "field 'mListLayout'", LinearLayout.class);
    target.mLvFamily = Utils.findRequiredViewAsType(source, R.id.lv_family_list, "field 'mLvFamily'", ListView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    SelectFamilyActivity target = this.target;
    // target is nulled right after this check, so a second unbind() call throws here instead of
    // silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mEmptyLayout = null;
    target.mBtnAdd = null;
    target.mListLayout = null;
    target.mLvFamily = null;
    target.mBtnSave = null;
  }
}

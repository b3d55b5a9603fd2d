/*
 * Connects WebsiteFilterActivity's annotated view fields to the views of its layout. The
 * constructor looks up each id under the source view, checks its type and assigns it to the
 * matching field. unbind nulls every field and may run only once: it drops its target reference
 * first and throws on a second call.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class WebsiteFilterActivity_ViewBinding implements Unbinder {
  private WebsiteFilterActivity target;

  public WebsiteFilterActivity_ViewBinding(WebsiteFilterActivity target) {
    // Without an explicit source view, searches the activity window's decor view, so the content
    // view must already be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public WebsiteFilterActivity_ViewBinding(WebsiteFilterActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing from the layout or the
    // view has another type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mFilterSwitch = Utils.findRequiredViewAsType(source, R.id.web_filter_switch, "field 'mFilterSwitch'", ToggleButton.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.web_filter_layout, "field 'mFilterLayout'", LinearLayout.class);
    target.mBlackLayout = Utils.findRequiredViewAsType(source, R.id.black_layout, "field 'mBlackLayout'", LinearLayout.class);
    target.mIvBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'mIvBlack'", ImageView.class);
    target.mWhiteLayout = Utils.findRequiredViewAsType(source, R.id.white_layout, "field 'mWhiteLayout'", LinearLayout.class);
    target.mIvWhite = Utils.findRequiredViewAsType(source, R.id.iv_white, "field 'mIvWhite'", ImageView.class);
    target.mTvListType = Utils.findRequiredViewAsType(source, R.id.tv_filter_list_type, "field 'mTvListType'", TextView.class);
    target.mRvWeb = Utils.findRequiredViewAsType(source, R.id.rv_web, "field 'mRvWeb'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WebsiteFilterActivity target = this.target;
    // A second unbind finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mFilterSwitch = null;
    target.mFilterLayout = null;
    target.mBlackLayout = null;
    target.mIvBlack = null;
    target.mWhiteLayout = null;
    target.mIvWhite = null;
    target.mTvListType = null;
    target.mRvWeb = null;
  }
}

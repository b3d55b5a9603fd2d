/*
 * Fills the six view fields of a UserListActivity by resource id and sets them back to null on
 * unbind. With no source view given, the lookups search the whole window.
 */
package com.obrelor.router.app.activity.Anew.G0.UserList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class UserListActivity_ViewBinding implements Unbinder {
  private UserListActivity target;

  public UserListActivity_ViewBinding(UserListActivity target) {
    // The decor view is the window's root, so the lookups only succeed after setContentView has
    // added the layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserListActivity_ViewBinding(UserListActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception thrown when a required view is missing
    // or has another type.
    target.devConnectList = Utils.findRequiredViewAsType(source, R.id.dev_connect_list, "field 'devConnectList'", RecyclerView.class);
    target.devRefresh = Utils.findRequiredViewAsType(source, R.id.dev_refresh, "field 'devRefresh'", SwipeRefreshLayout.class);
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.devBlackName = Utils.findRequiredViewAsType(source, R.id.dev_black_name, "field 'devBlackName'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserListActivity target = this.target;
    // Unbinding twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devConnectList = null;
    target.devRefresh = null;
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.devBlackName = null;
  }
}

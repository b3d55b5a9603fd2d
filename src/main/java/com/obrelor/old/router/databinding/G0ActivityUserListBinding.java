/*
 * Binds the g0_activity_user_list layout: an image view, a RecyclerView, a SwipeRefreshLayout and
 * a nested header binding. bind resolves the four ids in alphabetical order, which puts header
 * last here, and throws on the first it cannot find. The header's own binding is therefore built
 * only after the other three views are found. inflate only creates the view tree and delegates to
 * bind.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/g0_activity_user_list.xml.
 */
public final class G0ActivityUserListBinding implements ViewBinding {
  /**
   * Only exposed via getRoot. Because bind casts to it, the layout's root must be a LinearLayout
   * or a ClassCastException results.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView devBlackName;

  @NonNull
  public final RecyclerView devConnectList;

  @NonNull
  public final SwipeRefreshLayout devRefresh;

  /**
   * Declared last, matching the alphabetical order in which bind looks the ids up; the constructor
   * also takes it last.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  private G0ActivityUserListBinding(@NonNull LinearLayout rootView, @NonNull ImageView devBlackName,
      @NonNull RecyclerView devConnectList, @NonNull SwipeRefreshLayout devRefresh,
      @NonNull EmCustomToolbarLayoutBinding header) {
    this.rootView = rootView;
    this.devBlackName = devBlackName;
    this.devConnectList = devConnectList;
    this.devRefresh = devRefresh;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. When attachToParent is
    // true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.g0_activity_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityUserListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dev_black_name;
      ImageView devBlackName = ViewBindings.findChildViewById(rootView, id);
      if (devBlackName == null) {
        break missingId;
      }

      id = R.id.dev_connect_list;
      RecyclerView devConnectList = ViewBindings.findChildViewById(rootView, id);
      if (devConnectList == null) {
        break missingId;
      }

      id = R.id.dev_refresh;
      SwipeRefreshLayout devRefresh = ViewBindings.findChildViewById(rootView, id);
      if (devRefresh == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Reached only after all three sibling views were found, so a missing dev_refresh is
      // reported before any header binding is attempted.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      return new G0ActivityUserListBinding((LinearLayout) rootView, devBlackName, devConnectList,
          devRefresh, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

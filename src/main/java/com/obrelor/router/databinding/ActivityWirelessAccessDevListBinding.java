/*
 * Binds the views of the activity_wireless_access_dev_list layout to typed fields. inflate builds
 * the view tree and hands it to bind, which looks up seven child ids in a fixed order and builds
 * the binding only if every one is found. The first missing id stops the lookup and is thrown by
 * resource name in a NullPointerException, so a binding that exists always holds non-null
 * references. The included page title is wrapped in its own LayoutNormalImageTitleBinding, so
 * callers reach its views through pageTitle rather than through a bare View.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityWirelessAccessDevListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final ConstraintLayout layoutEmptyTip;

  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final RecyclerView listDevice;

  /**
   * Holds a binding for the included title layout, not the included view itself; that binding's
   * root is the view found under page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvDeleteTip;

  @NonNull
  public final AppCompatTextView tvShowTip;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityWirelessAccessDevListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutContent, @NonNull ConstraintLayout layoutEmptyTip,
      @NonNull PageRefreshLayout layoutState, @NonNull RecyclerView listDevice,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView tvDeleteTip,
      @NonNull AppCompatTextView tvShowTip) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutEmptyTip = layoutEmptyTip;
    this.layoutState = layoutState;
    this.listDevice = listDevice;
    this.pageTitle = pageTitle;
    this.tvDeleteTip = tvDeleteTip;
    this.tvShowTip = tvShowTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirelessAccessDevListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's params are not resolved against any container, and the
    // returned tree stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWirelessAccessDevListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated for it. Attaching is
    // always deferred here (false) and done by addView below when asked; in that case parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_wireless_access_dev_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirelessAccessDevListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any break out of this block skips the return, so control reaches the throw only after a
    // lookup returned null, with id still holding that lookup's id.
    missingId: {
      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty_tip;
      ConstraintLayout layoutEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTip == null) {
        break missingId;
      }

      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_device;
      RecyclerView listDevice = ViewBindings.findChildViewById(rootView, id);
      if (listDevice == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always receives the include's view.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_delete_tip;
      AppCompatTextView tvDeleteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTip == null) {
        break missingId;
      }

      id = R.id.tv_show_tip;
      AppCompatTextView tvShowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTip == null) {
        break missingId;
      }

      // The cast means rootView must be a LinearLayoutCompat; any other root type fails here with
      // ClassCastException even though all lookups passed.
      return new ActivityWirelessAccessDevListBinding((LinearLayoutCompat) rootView, layoutContent,
          layoutEmptyTip, layoutState, listDevice, binding_pageTitle, tvDeleteTip, tvShowTip);
    }
    // getResourceName gives the full package:type/entry name, so a missing list_device yields a
    // message ending in id/list_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_wireless_access_select_router layout. inflate creates the tree,
 * and bind resolves four child ids, layout_content, layout_state, list_router and page_title,
 * returning the binding only when all are present. A missing id ends the lookup at once and is
 * thrown as a NullPointerException naming that resource, so every public field of a built instance
 * is non-null. The title include is exposed as a LayoutSecondTextTitleBinding.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityWirelessAccessSelectRouterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final RecyclerView listRouter;

  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private ActivityWirelessAccessSelectRouterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutContent, @NonNull PageRefreshLayout layoutState,
      @NonNull RecyclerView listRouter, @NonNull LayoutSecondTextTitleBinding pageTitle) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutState = layoutState;
    this.listRouter = listRouter;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWirelessAccessSelectRouterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWirelessAccessSelectRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself, so bind can run on it;
    // the root is attached by addView only if asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wireless_access_select_router, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWirelessAccessSelectRouterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in this order, so if both list_router and page_title are absent the exception
    // names list_router, the first one checked.
    missingId: {
      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_router;
      RecyclerView listRouter = ViewBindings.findChildViewById(rootView, id);
      if (listRouter == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included title is rebound through its own binding class so its child views become
      // typed fields.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      // The root is cast to LinearLayoutCompat, so a root of any other type throws
      // ClassCastException here.
      return new ActivityWirelessAccessSelectRouterBinding((LinearLayoutCompat) rootView,
          layoutContent, layoutState, listRouter, binding_pageTitle);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

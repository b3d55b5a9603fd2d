/*
 * Binds the activity_online_store layout: a RecyclerView list and an included title bar wrapped in
 * its own binding. inflate builds the views and bind finds each required id in order; the first
 * missing id ends bind with a NullPointerException naming it, otherwise the private constructor
 * stores the views in final fields behind a LinearLayout root.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_online_store.xml.
 */
public final class ActivityOnlineStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only list in this layout; callers attach its adapter and layout manager, since the binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView listOnlineStore;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityOnlineStoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listOnlineStore, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.listOnlineStore = listOnlineStore;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for LayoutParams but attaches manually, so the return value is always
    // the layout root.
    View root = inflater.inflate(R.layout.activity_online_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before page_title, so it is the one reported when both are absent.
      id = R.id.list_online_store;
      RecyclerView listOnlineStore = ViewBindings.findChildViewById(rootView, id);
      if (listOnlineStore == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // The cast requires rootView to be the layout's LinearLayout root; any other view throws
      // ClassCastException.
      return new ActivityOnlineStoreBinding((LinearLayout) rootView, listOnlineStore,
          binding_pageTitle);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

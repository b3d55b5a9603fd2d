/*
 * Wraps the activity_unbind_old layout, which holds only an offline image and the shared title
 * bar. inflate builds the views and hands them to bind. bind looks up the image and then the
 * title, and either returns a filled instance or throws naming the missing id.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_unbind_old.xml.
 */
public final class ActivityUnbindOldBinding implements ViewBinding {
  /**
   * Root of the layout; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageOffline;

  /**
   * Nested binding for the included title bar, created from the view found under page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityUnbindOldBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageOffline, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.imageOffline = imageOffline;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; attaching happens below only when requested, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unbind_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindOldBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, and id tells which view was absent.
    missingId: {
      id = R.id.image_offline;
      AppCompatImageView imageOffline = ViewBindings.findChildViewById(rootView, id);
      if (imageOffline == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Reached only when the title view exists, so the nested bind never receives null.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivityUnbindOldBinding((LinearLayout) rootView, imageOffline, binding_pageTitle);
    }
    // The error names whichever of image_offline or page_title was looked up last before failing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

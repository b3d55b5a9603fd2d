/*
 * Binds the bind progress layout, whose LinearLayout root must contain an included title layout
 * and a HorizontalProgress view. Inflation and binding follow one path: inflate produces the root
 * and bind checks both ids in turn, then constructs the object or throws for the first missing id.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.HorizontalProgress;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_bind_prograss.xml.
 */
public final class FragmentBindPrograssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included title layout, built from the view found under page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * The base module's HorizontalProgress widget, held at its own type so callers need no cast.
   */
  @NonNull
  public final HorizontalProgress viewProgress;

  private FragmentBindPrograssBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull HorizontalProgress viewProgress) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindPrograssBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindPrograssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, as bind expects; attaching
    // happens below when asked for.
    View root = inflater.inflate(R.layout.fragment_bind_prograss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindPrograssBinding bind(@NonNull View rootView) {
    int id;
    // page_title is checked first, so when both views are missing the error names page_title.
    missingId: {
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.view_progress;
      HorizontalProgress viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws before any binding exists.
      return new FragmentBindPrograssBinding((LinearLayout) rootView, binding_pageTitle,
          viewProgress);
    }
    // The failing integer id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

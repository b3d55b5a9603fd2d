/*
 * Wraps the inflated APN help-guide layout and exposes its one title include as a nested binding.
 * Callers either use inflate, which builds the view tree and hands it to bind, or call bind on a
 * tree they already have. bind resolves the single required child and throws if it is absent.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.router.R;

public final class Activity4g08ApnHelpGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNormalTextTitleBinding pageTitle;

  private Activity4g08ApnHelpGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNormalTextTitleBinding pageTitle) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08ApnHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08ApnHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added afterwards, so parent can supply
    // layout params while bind still receives the layout's own root. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_4g08_apn_help_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4g08ApnHelpGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included layout's own bind may throw in turn if its children are missing.
      LayoutNormalTextTitleBinding binding_pageTitle = LayoutNormalTextTitleBinding.bind(pageTitle);

      return new Activity4g08ApnHelpGuideBinding((ConstraintLayout) rootView, binding_pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

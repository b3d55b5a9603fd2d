/*
 * Gives typed access to the language screen's views: a LinearLayout root, a RecyclerView list and
 * the shared title bar. inflate creates the tree and hands it to bind. bind looks up list_language
 * and then page_title, and builds the binding only when both are present.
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
 * Binding for res/layout/activity_language.xml.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listLanguage;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listLanguage, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.listLanguage = listLanguage;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and no attachment, as when the view becomes an activity's
    // whole content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only one missing ID is
    // ever reported. If both views are absent, list_language is the one named because it is
    // checked first.
    missingId: {
      id = R.id.list_language;
      RecyclerView listLanguage = ViewBindings.findChildViewById(rootView, id);
      if (listLanguage == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // The root must be a LinearLayout. Any other root class fails this cast with
      // ClassCastException, even after both IDs were found.
      return new ActivityLanguageBinding((LinearLayout) rootView, listLanguage, binding_pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

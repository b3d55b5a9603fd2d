/*
 * Binds the activity_add_help layout, rooted at a LinearLayoutCompat, to two typed fields: the
 * included page title as a nested LayoutNormalImageTitleBinding, and the tvManageType text view.
 * inflate builds the tree and calls bind, which finds page_title first and tv_manage_type second.
 * The first one missing ends the lookup with a NullPointerException naming its id.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

public final class ActivityAddHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvManageType;

  private ActivityAddHelpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView tvManageType) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.tvManageType = tvManageType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; attaching happens through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // page_title is checked before tv_manage_type, so if both are missing only page_title
      // appears in the exception.
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The found view is the root of an included layout and is wrapped in its own binding, so
      // callers reach the title's inner views through pageTitle.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_manage_type;
      AppCompatTextView tvManageType = ViewBindings.findChildViewById(rootView, id);
      if (tvManageType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivityAddHelpBinding((LinearLayoutCompat) rootView, binding_pageTitle,
          tvManageType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

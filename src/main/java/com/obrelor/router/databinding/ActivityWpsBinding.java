/*
 * Gives typed access to the activity_wps layout: an included title, a text view and a RecyclerView
 * under a LinearLayout root. bind looks each one up by ID in that order, wraps the title in its
 * own binding class, and throws naming the first missing ID. inflate creates the view tree and
 * delegates to bind, and the private constructor sets the final fields once.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_wps.xml.
 */
public final class ActivityWpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textWps;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView wpsList;

  private ActivityWpsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textWps,
      @NonNull androidx.recyclerview.widget.RecyclerView wpsList) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.textWps = textWps;
    this.wpsList = wpsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; adding to it happens below when asked, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_wps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWpsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_title;
      // Found as a plain View because it is the root of an include; the title binding's bind then
      // maps its children.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_wps;
      AppCompatTextView textWps = ViewBindings.findChildViewById(rootView, id);
      if (textWps == null) {
        break missingId;
      }

      id = R.id.wps_list;
      // The result is cast to RecyclerView on assignment, so a view with this ID but another class
      // throws ClassCastException rather than breaking to the error path.
      androidx.recyclerview.widget.RecyclerView wpsList = ViewBindings.findChildViewById(rootView, id);
      if (wpsList == null) {
        break missingId;
      }

      return new ActivityWpsBinding((LinearLayout) rootView, binding_pageTitle, textWps, wpsList);
    }
    // Example: if page_title and text_wps exist but wps_list does not, id is R.id.wps_list here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

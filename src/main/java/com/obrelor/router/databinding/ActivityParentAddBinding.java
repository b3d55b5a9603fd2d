/*
 * Binds a screen made of a next button, a ClearEditText with ID et_group_name and the included
 * image-title header. Callers get an instance from inflate or bind. bind checks btn_next,
 * et_group_name and page_title in that order and throws a NullPointerException naming the first
 * one absent, so no returned instance has a null field.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_parent_add.xml.
 */
public final class ActivityParentAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Declared with its fully qualified type from the base module's widget package; bind assigns the
   * found view straight to this type.
   */
  @NonNull
  public final com.obrelor.base.widget.ClearEditText etGroupName;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityParentAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull com.obrelor.base.widget.ClearEditText etGroupName, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etGroupName = etGroupName;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the addView below attaches it, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_parent_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_group_name;
      // The lookup result is assigned to ClearEditText directly, so a view with this ID of another
      // type fails at this assignment with a ClassCastException rather than a null.
      com.obrelor.base.widget.ClearEditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // Casting rootView to LinearLayout requires the layout's top element to be one; the cast
      // happens only after all three lookups succeed.
      return new ActivityParentAddBinding((LinearLayout) rootView, btnNext, etGroupName,
          binding_pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

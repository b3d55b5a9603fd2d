/*
 * Binds activity_child_apply_option to two RecyclerViews, list_allow and list_forbidden, plus the
 * title bar binding. The inflate overloads create the tree detached and call bind. bind checks the
 * three ids in order and throws a NullPointerException naming the first absent one.
 */
package com.obrelor.router.databinding;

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
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_child_apply_option.xml.
 */
public final class ActivityChildApplyOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listAllow;

  @NonNull
  public final RecyclerView listForbidden;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityChildApplyOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listAllow, @NonNull RecyclerView listForbidden,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.listAllow = listAllow;
    this.listForbidden = listForbidden;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildApplyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attach false give a detached tree; the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildApplyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_apply_option, parent, false);
    if (attachToParent) {
      // Inflation never attaches, so this is the only attachment; attachToParent true with a null
      // parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildApplyOptionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return; if both lists were absent, the
    // error would name list_allow, which is checked first.
    missingId: {
      id = R.id.list_allow;
      RecyclerView listAllow = ViewBindings.findChildViewById(rootView, id);
      if (listAllow == null) {
        break missingId;
      }

      id = R.id.list_forbidden;
      RecyclerView listForbidden = ViewBindings.findChildViewById(rootView, id);
      if (listForbidden == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title view is wrapped in its own binding so callers reach its inner views through
      // pageTitle.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityChildApplyOptionBinding((LinearLayout) rootView, listAllow, listForbidden,
          binding_pageTitle);
    }
    // getResourceName converts the failing id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

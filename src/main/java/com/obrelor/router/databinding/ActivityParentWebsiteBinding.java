package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_parent_website.xml.
 */
public final class ActivityParentWebsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAddWeb;

  @NonNull
  public final RecyclerView rvWebList;

  private ActivityParentWebsiteBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAddWeb, @NonNull RecyclerView rvWebList) {
    this.rootView = rootView;
    this.clAddWeb = clAddWeb;
    this.rvWebList = rvWebList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_parent_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentWebsiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_add_web;
      ConstraintLayout clAddWeb = ViewBindings.findChildViewById(rootView, id);
      if (clAddWeb == null) {
        break missingId;
      }

      id = R.id.rv_web_list;
      RecyclerView rvWebList = ViewBindings.findChildViewById(rootView, id);
      if (rvWebList == null) {
        break missingId;
      }

      return new ActivityParentWebsiteBinding((LinearLayout) rootView, clAddWeb, rvWebList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

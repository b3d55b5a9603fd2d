/*
 * Inflates the activity_child_website layout and holds its add button, its website list and the
 * included title bar as final fields. The inflate overloads create the tree and optionally attach
 * it, then pass the root to bind. bind checks the required views one by one and builds the holder
 * only when all of them are found. Otherwise it throws with the missing view's resource name.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_child_website.xml.
 */
public final class ActivityChildWebsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final RecyclerView listWebsite;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityChildWebsiteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull RecyclerView listWebsite,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.listWebsite = listWebsite;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; adding to the parent happens just
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_child_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildWebsiteBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this labeled block by break skips the constructor and goes to the throw. id
    // then holds whichever of btn_add, list_website or page_title was checked last and came back
    // null.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.list_website;
      RecyclerView listWebsite = ViewBindings.findChildViewById(rootView, id);
      if (listWebsite == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Binding the include can throw on its own if its inner views are absent.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivityChildWebsiteBinding((LinearLayout) rootView, btnAdd, listWebsite,
          binding_pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

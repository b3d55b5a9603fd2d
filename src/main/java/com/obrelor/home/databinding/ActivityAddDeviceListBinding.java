/*
 * Binds the activity_add_device_list layout to typed final fields: a RecyclerView, three
 * ConstraintLayout containers, several text views, an image, a Guideline and the included page
 * title. The inflate overloads create the view tree and pass its root to bind. bind resolves
 * thirteen ids one after another and builds the binding only when every one of them is found. The
 * first absent id stops the lookups and is reported through a NullPointerException. getRoot
 * returns the ConstraintLayout root the tree was built from.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

public final class ActivityAddDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnResearch;

  /**
   * A Guideline is a ConstraintLayout helper view, yet bind still requires it to be present like
   * any other view here.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imageNothing;

  /**
   * bind requires both layoutContent and layoutEmpty to exist in the layout, so neither may be
   * removed from the XML even if only one is shown at a time.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutSearchTitle;

  @NonNull
  public final RecyclerView listDevice;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textSearchTip;

  @NonNull
  public final AppCompatTextView tvDeviceCount;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvManage;

  @NonNull
  public final AppCompatTextView tvResearch;

  /**
   * Parameters follow the alphabetical order of the ids checked in bind, with pageTitle given as
   * its nested binding. Many share the type AppCompatTextView, so a swapped argument in bind would
   * compile and silently bind the wrong view.
   */
  private ActivityAddDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnResearch, @NonNull Guideline guideline,
      @NonNull AppCompatImageView imageNothing, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutEmpty, @NonNull ConstraintLayout layoutSearchTitle,
      @NonNull RecyclerView listDevice, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textSearchTip, @NonNull AppCompatTextView tvDeviceCount,
      @NonNull AppCompatTextView tvExit, @NonNull AppCompatTextView tvManage,
      @NonNull AppCompatTextView tvResearch) {
    this.rootView = rootView;
    this.btnResearch = btnResearch;
    this.guideline = guideline;
    this.imageNothing = imageNothing;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutSearchTitle = layoutSearchTitle;
    this.listDevice = listDevice;
    this.pageTitle = pageTitle;
    this.textSearchTip = textSearchTip;
    this.tvDeviceCount = tvDeviceCount;
    this.tvExit = tvExit;
    this.tvManage = tvManage;
    this.tvResearch = tvResearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching goes through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The checks run top to bottom, so a layout lacking both list_device and tv_exit leaves the
    // block at list_device and the exception names only that id; tv_exit is reported only once
    // list_device is restored.
    missingId: {
      id = R.id.btn_research;
      AppCompatTextView btnResearch = ViewBindings.findChildViewById(rootView, id);
      if (btnResearch == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_nothing;
      AppCompatImageView imageNothing = ViewBindings.findChildViewById(rootView, id);
      if (imageNothing == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_search_title;
      ConstraintLayout layoutSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTitle == null) {
        break missingId;
      }

      id = R.id.list_device;
      RecyclerView listDevice = ViewBindings.findChildViewById(rootView, id);
      if (listDevice == null) {
        break missingId;
      }

      // page_title is the root of an included layout, so once found it is wrapped in its own
      // binding instead of being stored as a plain view.
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_search_tip;
      AppCompatTextView textSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (textSearchTip == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      AppCompatTextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      AppCompatTextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_research;
      AppCompatTextView tvResearch = ViewBindings.findChildViewById(rootView, id);
      if (tvResearch == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the cast requires the layout's root
      // element to be a ConstraintLayout, otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      return new ActivityAddDeviceListBinding((ConstraintLayout) rootView, btnResearch, guideline,
          imageNothing, layoutContent, layoutEmpty, layoutSearchTitle, listDevice, binding_pageTitle,
          textSearchTip, tvDeviceCount, tvExit, tvManage, tvResearch);
    }
    // id still holds the value set just before the failed lookup, and that value names the view in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

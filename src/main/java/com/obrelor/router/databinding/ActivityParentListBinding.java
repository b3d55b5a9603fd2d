package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for activity_parent_list. layoutEmpty and pageTitle are nested bindings of included
 * layouts, and the other fields are views found below the root.
 */
public final class ActivityParentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final AppCompatImageView imageRestrictedEmpty;

  @NonNull
  public final EmptyParentGroupLayoutBinding layoutEmpty;

  @NonNull
  public final LinearLayoutCompat layoutRestricted;

  @NonNull
  public final ConstraintLayout layoutRestrictedEmpty;

  @NonNull
  public final RecyclerView listParentGroup;

  @NonNull
  public final RecyclerView listRestrictedDevices;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView textRestrictedEmpty;

  private ActivityParentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clList, @NonNull AppCompatImageView imageRestrictedEmpty,
      @NonNull EmptyParentGroupLayoutBinding layoutEmpty,
      @NonNull LinearLayoutCompat layoutRestricted,
      @NonNull ConstraintLayout layoutRestrictedEmpty,
      @NonNull RecyclerView listParentGroup, @NonNull RecyclerView listRestrictedDevices,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull NestedScrollView scrollContent,
      @NonNull AppCompatTextView textRestrictedEmpty) {
    this.rootView = rootView;
    this.clList = clList;
    this.imageRestrictedEmpty = imageRestrictedEmpty;
    this.layoutEmpty = layoutEmpty;
    this.layoutRestricted = layoutRestricted;
    this.layoutRestrictedEmpty = layoutRestrictedEmpty;
    this.listParentGroup = listParentGroup;
    this.listRestrictedDevices = listRestrictedDevices;
    this.pageTitle = pageTitle;
    this.scrollContent = scrollContent;
    this.textRestrictedEmpty = textRestrictedEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The real attachment is the addView below, so bind
    // always sees the inflated root.
    View root = inflater.inflate(R.layout.activity_parent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id, and id still holds it then. The exception reports that
    // one view even if others are missing too.
    missingId: {
      id = R.id.cl_list;
      ConstraintLayout clList = ViewBindings.findChildViewById(rootView, id);
      if (clList == null) {
        break missingId;
      }

      id = R.id.image_restricted_empty;
      AppCompatImageView imageRestrictedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageRestrictedEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Wraps the included empty-state layout in its own binding, whose bind may throw for ids
      // missing inside it.
      EmptyParentGroupLayoutBinding binding_layoutEmpty = EmptyParentGroupLayoutBinding.bind(layoutEmpty);

      id = R.id.layout_restricted;
      LinearLayoutCompat layoutRestricted = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestricted == null) {
        break missingId;
      }

      id = R.id.layout_restricted_empty;
      ConstraintLayout layoutRestrictedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestrictedEmpty == null) {
        break missingId;
      }

      id = R.id.list_parent_group;
      RecyclerView listParentGroup = ViewBindings.findChildViewById(rootView, id);
      if (listParentGroup == null) {
        break missingId;
      }

      id = R.id.list_restricted_devices;
      RecyclerView listRestrictedDevices = ViewBindings.findChildViewById(rootView, id);
      if (listRestrictedDevices == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.text_restricted_empty;
      AppCompatTextView textRestrictedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textRestrictedEmpty == null) {
        break missingId;
      }

      // This is built only after all ten lookups succeed, and the cast requires the layout root to
      // be a ConstraintLayout.
      return new ActivityParentListBinding((ConstraintLayout) rootView, clList,
          imageRestrictedEmpty, binding_layoutEmpty, layoutRestricted, layoutRestrictedEmpty,
          listParentGroup, listRestrictedDevices, binding_pageTitle, scrollContent,
          textRestrictedEmpty);
    }
    // The message uses the resource name of the id that failed, in the same form for every missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_parent_list, whose root is a LinearLayout, to ten typed fields: the
 * parent group list, the included layout_empty, the restricted-devices list with its empty image
 * and text, a scroll container, and the shared page title. inflate hands the new tree to bind,
 * which checks each id in order, wraps the two included layouts in their bindings, and only then
 * calls the private constructor. A missing id stops the process with a NullPointerException naming
 * it.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_parent_list.xml.
 */
public final class ActivityParentListBinding implements ViewBinding {
  /**
   * This root must be a LinearLayout, not a ConstraintLayout: bind casts it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat clList;

  @NonNull
  public final AppCompatImageView imageRestrictedEmpty;

  /**
   * Binding of the included layout under R.id.layout_empty, not a view.
   */
  @NonNull
  public final EmptyParentGroupLayoutBinding layoutEmpty;

  @NonNull
  public final LinearLayoutCompat layoutRestricted;

  @NonNull
  public final LinearLayoutCompat layoutRestrictedEmpty;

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

  private ActivityParentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat clList, @NonNull AppCompatImageView imageRestrictedEmpty,
      @NonNull EmptyParentGroupLayoutBinding layoutEmpty,
      @NonNull LinearLayoutCompat layoutRestricted,
      @NonNull LinearLayoutCompat layoutRestrictedEmpty, @NonNull RecyclerView listParentGroup,
      @NonNull RecyclerView listRestrictedDevices, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatTextView textRestrictedEmpty) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means inflation has nothing to build layout params against, and nothing
    // attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, which bind needs; attaching,
    // when requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_parent_list, parent, false);
    if (attachToParent) {
      // Only when asked; parent must then be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; each break leaves id at the view just searched, so if cl_list
    // and image_restricted_empty exist but layout_empty does not, the message names layout_empty
    // and nothing after it is checked.
    missingId: {
      id = R.id.cl_list;
      LinearLayoutCompat clList = ViewBindings.findChildViewById(rootView, id);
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
      // Built only once the include's root is known to exist; the raw view is discarded after
      // wrapping.
      EmptyParentGroupLayoutBinding binding_layoutEmpty =
          EmptyParentGroupLayoutBinding.bind(layoutEmpty);

      id = R.id.layout_restricted;
      LinearLayoutCompat layoutRestricted = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestricted == null) {
        break missingId;
      }

      id = R.id.layout_restricted_empty;
      LinearLayoutCompat layoutRestrictedEmpty = ViewBindings.findChildViewById(rootView, id);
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
      // The page title include is handled the same way as layout_empty.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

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

      // The LinearLayout cast throws ClassCastException if the layout root changes to another
      // type.
      return new ActivityParentListBinding((LinearLayout) rootView, clList, imageRestrictedEmpty,
          binding_layoutEmpty, layoutRestricted, layoutRestrictedEmpty, listParentGroup,
          listRestrictedDevices, binding_pageTitle, scrollContent, textRestrictedEmpty);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

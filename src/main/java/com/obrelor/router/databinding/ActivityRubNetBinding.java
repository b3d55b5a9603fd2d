/*
 * Wraps an inflated activity_rub_net hierarchy in an object holding typed references to its root
 * ConstraintLayout and twenty-one descendants, including three RecyclerViews, a NestedScrollView
 * and a nested binding for the included page title. Both inflate overloads end in bind, which
 * looks up each required id in a fixed order, stops at the first absent one and reports it by
 * resource name in a NullPointerException. Only when every lookup succeeds does bind call the
 * private constructor, so a returned binding never holds a null reference. The binding only hands
 * views over: adapters, layout managers, listeners and visibility are left to whoever receives it.
 */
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

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityRubNetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAddWhite;

  @NonNull
  public final AppCompatImageView imageAuthorizationSelected;

  @NonNull
  public final AppCompatImageView imagePasswordSelected;

  @NonNull
  public final AppCompatImageView imagePendingEmpty;

  @NonNull
  public final AppCompatImageView imageTip;

  @NonNull
  public final AppCompatImageView imageWhiteSelected;

  @NonNull
  public final LinearLayoutCompat layoutAuthorization;

  @NonNull
  public final LinearLayoutCompat layoutAuthorizationContent;

  @NonNull
  public final LinearLayoutCompat layoutAuthorized;

  @NonNull
  public final LinearLayoutCompat layoutFixedHeader;

  @NonNull
  public final LinearLayoutCompat layoutPassword;

  @NonNull
  public final LinearLayoutCompat layoutPending;

  @NonNull
  public final ConstraintLayout layoutPendingEmpty;

  @NonNull
  public final LinearLayoutCompat layoutWhiteContent;

  @NonNull
  public final LinearLayoutCompat layoutWhiteList;

  /**
   * Like listPending and listWhite, this RecyclerView arrives with no adapter or layout manager
   * set; the code using the binding must attach both before it displays rows.
   */
  @NonNull
  public final RecyclerView listAuthorized;

  @NonNull
  public final RecyclerView listPending;

  @NonNull
  public final RecyclerView listWhite;

  /**
   * A nested binding for the included title layout, not a View; its own fields give access to the
   * included children.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  /**
   * Found directly by id even though other views may sit inside it, because the lookup searches
   * the whole subtree below the root.
   */
  @NonNull
  public final NestedScrollView scrollTerminalLists;

  @NonNull
  public final AppCompatTextView textModeTip;

  private ActivityRubNetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAddWhite,
      @NonNull AppCompatImageView imageAuthorizationSelected,
      @NonNull AppCompatImageView imagePasswordSelected,
      @NonNull AppCompatImageView imagePendingEmpty, @NonNull AppCompatImageView imageTip,
      @NonNull AppCompatImageView imageWhiteSelected,
      @NonNull LinearLayoutCompat layoutAuthorization,
      @NonNull LinearLayoutCompat layoutAuthorizationContent,
      @NonNull LinearLayoutCompat layoutAuthorized,
      @NonNull LinearLayoutCompat layoutFixedHeader, @NonNull LinearLayoutCompat layoutPassword,
      @NonNull LinearLayoutCompat layoutPending, @NonNull ConstraintLayout layoutPendingEmpty,
      @NonNull LinearLayoutCompat layoutWhiteContent, @NonNull LinearLayoutCompat layoutWhiteList,
      @NonNull RecyclerView listAuthorized, @NonNull RecyclerView listPending,
      @NonNull RecyclerView listWhite, @NonNull LayoutSecondTextTitleBinding pageTitle,
      @NonNull NestedScrollView scrollTerminalLists, @NonNull AppCompatTextView textModeTip) {
    this.rootView = rootView;
    this.btnAddWhite = btnAddWhite;
    this.imageAuthorizationSelected = imageAuthorizationSelected;
    this.imagePasswordSelected = imagePasswordSelected;
    this.imagePendingEmpty = imagePendingEmpty;
    this.imageTip = imageTip;
    this.imageWhiteSelected = imageWhiteSelected;
    this.layoutAuthorization = layoutAuthorization;
    this.layoutAuthorizationContent = layoutAuthorizationContent;
    this.layoutAuthorized = layoutAuthorized;
    this.layoutFixedHeader = layoutFixedHeader;
    this.layoutPassword = layoutPassword;
    this.layoutPending = layoutPending;
    this.layoutPendingEmpty = layoutPendingEmpty;
    this.layoutWhiteContent = layoutWhiteContent;
    this.layoutWhiteList = layoutWhiteList;
    this.listAuthorized = listAuthorized;
    this.listPending = listPending;
    this.listWhite = listWhite;
    this.pageTitle = pageTitle;
    this.scrollTerminalLists = scrollTerminalLists;
    this.textModeTip = textModeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRubNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root whose XML layout
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRubNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; if attachToParent is true the parent must not be null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_rub_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a binding failure leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRubNetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // so an id placed on the root would count as missing.
      id = R.id.btn_add_white;
      AppCompatTextView btnAddWhite = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWhite == null) {
        break missingId;
      }

      // Each lookup overwrites id before the null check, so when a break happens id still holds
      // the id that was just looked for; with image_tip and list_white both absent, image_tip is
      // reported because it is checked first.
      id = R.id.image_authorization_selected;
      AppCompatImageView imageAuthorizationSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageAuthorizationSelected == null) {
        break missingId;
      }

      id = R.id.image_password_selected;
      AppCompatImageView imagePasswordSelected = ViewBindings.findChildViewById(rootView, id);
      if (imagePasswordSelected == null) {
        break missingId;
      }

      id = R.id.image_pending_empty;
      AppCompatImageView imagePendingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imagePendingEmpty == null) {
        break missingId;
      }

      id = R.id.image_tip;
      AppCompatImageView imageTip = ViewBindings.findChildViewById(rootView, id);
      if (imageTip == null) {
        break missingId;
      }

      id = R.id.image_white_selected;
      AppCompatImageView imageWhiteSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageWhiteSelected == null) {
        break missingId;
      }

      id = R.id.layout_authorization;
      LinearLayoutCompat layoutAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthorization == null) {
        break missingId;
      }

      id = R.id.layout_authorization_content;
      LinearLayoutCompat layoutAuthorizationContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthorizationContent == null) {
        break missingId;
      }

      id = R.id.layout_authorized;
      LinearLayoutCompat layoutAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthorized == null) {
        break missingId;
      }

      id = R.id.layout_fixed_header;
      LinearLayoutCompat layoutFixedHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutFixedHeader == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayoutCompat layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_pending;
      LinearLayoutCompat layoutPending = ViewBindings.findChildViewById(rootView, id);
      if (layoutPending == null) {
        break missingId;
      }

      id = R.id.layout_pending_empty;
      ConstraintLayout layoutPendingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendingEmpty == null) {
        break missingId;
      }

      id = R.id.layout_white_content;
      LinearLayoutCompat layoutWhiteContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhiteContent == null) {
        break missingId;
      }

      id = R.id.layout_white_list;
      LinearLayoutCompat layoutWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhiteList == null) {
        break missingId;
      }

      id = R.id.list_authorized;
      RecyclerView listAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (listAuthorized == null) {
        break missingId;
      }

      id = R.id.list_pending;
      RecyclerView listPending = ViewBindings.findChildViewById(rootView, id);
      if (listPending == null) {
        break missingId;
      }

      id = R.id.list_white;
      RecyclerView listWhite = ViewBindings.findChildViewById(rootView, id);
      if (listWhite == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Fetched as a plain View and typed afterwards by the included layout's own binding class.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Built before scroll_terminal_lists and text_mode_tip are checked, so the nested binding
      // exists even if one of those is missing and the call throws.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.scroll_terminal_lists;
      NestedScrollView scrollTerminalLists = ViewBindings.findChildViewById(rootView, id);
      if (scrollTerminalLists == null) {
        break missingId;
      }

      id = R.id.text_mode_tip;
      AppCompatTextView textModeTip = ViewBindings.findChildViewById(rootView, id);
      if (textModeTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout holds only when the layout file's root is that type; any
      // other root fails here with a ClassCastException rather than a missing-id message.
      return new ActivityRubNetBinding((ConstraintLayout) rootView, btnAddWhite,
          imageAuthorizationSelected, imagePasswordSelected, imagePendingEmpty, imageTip,
          imageWhiteSelected, layoutAuthorization, layoutAuthorizationContent, layoutAuthorized,
          layoutFixedHeader, layoutPassword, layoutPending, layoutPendingEmpty, layoutWhiteContent,
          layoutWhiteList, listAuthorized, listPending, listWhite, binding_pageTitle,
          scrollTerminalLists, textModeTip);
    }
    // getResourceName yields the full package:type/entry string, so the message names the entry,
    // such as list_pending; NullPointerException matches the @NonNull contract the fields
    // advertise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of activity_account_authorize, including a BRV
 * PageRefreshLayout, a RecyclerView and the title bar binding from the base module. Both inflate
 * overloads inflate without attaching and pass the tree to bind. bind looks up each id in turn and
 * returns a binding only when all are found; the first absent id ends the labeled block and
 * becomes a NullPointerException naming that resource.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_account_authorize.xml.
 */
public final class ActivityAccountAuthorizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final RecyclerView listAccount;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityAccountAuthorizeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAdd, @NonNull LinearLayoutCompat layoutContent,
      @NonNull PageRefreshLayout layoutState, @NonNull RecyclerView listAccount,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.layoutContent = layoutContent;
    this.layoutState = layoutState;
    this.listAccount = listAccount;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_authorize, parent, false);
    if (attachToParent) {
      // The tree was inflated with attach false, so this is its only attachment; attachToParent
      // true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAuthorizeBinding bind(@NonNull View rootView) {
    int id;
    // Every successful lookup falls through to the next; any break skips the return, leaving id
    // set to the lookup that failed.
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_account;
      RecyclerView listAccount = ViewBindings.findChildViewById(rootView, id);
      if (listAccount == null) {
        break missingId;
      }

      id = R.id.page_title;
      // The title is found as a plain View and then wrapped in its own binding, which gives typed
      // access to the views inside it.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // The root is cast to LinearLayout only after every id is found; a root of another type
      // throws ClassCastException here.
      return new ActivityAccountAuthorizeBinding((LinearLayout) rootView, btnAdd, layoutContent,
          layoutState, listAccount, binding_pageTitle);
    }
    // Reached only through a break; getResourceName turns the failing id into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bind show layout, exposing a change button, the included title and three text views
 * under a LinearLayout root. Callers inflate through either inflate overload or pass an existing
 * root to bind, and every path ends in bind. bind checks each child by id in a fixed order and
 * either returns a fully populated binding or throws a NullPointerException naming the first
 * missing id.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_bind_show.xml.
 */
public final class FragmentBindShowBinding implements ViewBinding {
  /**
   * Stored after bind casts the given root to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnChange;

  /**
   * Binding for the included title layout, built from the view found under page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textBindAccount;

  @NonNull
  public final AppCompatTextView textBindTip;

  @NonNull
  public final AppCompatTextView textBindTitle;

  /**
   * The last three parameters are all AppCompatTextView, so reordering them here or in bind would
   * still compile while assigning each text to the wrong field.
   */
  private FragmentBindShowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnChange, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textBindAccount, @NonNull AppCompatTextView textBindTip,
      @NonNull AppCompatTextView textBindTitle) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.pageTitle = pageTitle;
    this.textBindAccount = textBindAccount;
    this.textBindTip = textBindTip;
    this.textBindTitle = textBindTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root rather than the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.fragment_bind_show, parent, false);
    // When attachment is requested the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindShowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_change, page_title, text_bind_account, text_bind_tip, text_bind_title; the
    // first null in that order ends the block with its id still in id.
    missingId: {
      id = R.id.btn_change;
      AppCompatButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included title view is wrapped in its binding class before the text views are looked
      // up.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_bind_account;
      AppCompatTextView textBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (textBindAccount == null) {
        break missingId;
      }

      id = R.id.text_bind_tip;
      AppCompatTextView textBindTip = ViewBindings.findChildViewById(rootView, id);
      if (textBindTip == null) {
        break missingId;
      }

      id = R.id.text_bind_title;
      AppCompatTextView textBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBindTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new FragmentBindShowBinding((LinearLayout) rootView, btnChange, binding_pageTitle,
          textBindAccount, textBindTip, textBindTitle);
    }
    // Turns the failing id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the em_activity_nfc_func_desc layout to typed fields: inflate builds the view tree and
 * passes its root to bind, which looks up five required children by id in a fixed order and builds
 * the instance only when every lookup succeeds. The page_title view is wrapped in its own toolbar
 * binding, and any absent view ends binding with a NullPointerException naming the first missing
 * id, so callers get a fully populated binding or none.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class EmActivityNfcFuncDescBinding implements ViewBinding {
  /**
   * The root handed to bind, returned unchanged by getRoot; bind casts it to ConstraintLayout, so
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageHelp;

  @NonNull
  public final AppCompatImageView imageHelp2;

  @NonNull
  public final EmCustomToolbarLayoutBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvTipFirst;

  @NonNull
  public final AppCompatTextView tvTipSecond;

  private EmActivityNfcFuncDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageHelp, @NonNull AppCompatImageView imageHelp2,
      @NonNull EmCustomToolbarLayoutBinding pageTitle, @NonNull AppCompatTextView tvTipFirst,
      @NonNull AppCompatTextView tvTipSecond) {
    this.rootView = rootView;
    this.imageHelp = imageHelp;
    this.imageHelp2 = imageHelp2;
    this.pageTitle = pageTitle;
    this.tvTipFirst = tvTipFirst;
    this.tvTipSecond = tvTipSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityNfcFuncDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityNfcFuncDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false but a non-null parent still lets the root's layout
    // parameters be created for that parent; attaching is done by addView below, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_nfc_func_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityNfcFuncDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_help;
      AppCompatImageView imageHelp = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.image_help2;
      AppCompatImageView imageHelp2 = ViewBindings.findChildViewById(rootView, id);
      if (imageHelp2 == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_pageTitle = EmCustomToolbarLayoutBinding.bind(pageTitle);

      id = R.id.tv_tip_first;
      AppCompatTextView tvTipFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTipFirst == null) {
        break missingId;
      }

      id = R.id.tv_tip_second;
      AppCompatTextView tvTipSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSecond == null) {
        break missingId;
      }

      return new EmActivityNfcFuncDescBinding((ConstraintLayout) rootView, imageHelp, imageHelp2,
          binding_pageTitle, tvTipFirst, tvTipSecond);
    }
    // Reached only by a break, so id still holds the failed lookup: if tv_tip_first is absent, the
    // first three lookups pass and the message names the tv_tip_first resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

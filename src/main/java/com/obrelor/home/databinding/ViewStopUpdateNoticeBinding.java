/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout: a
 * close button, an icon container and three text views. Both inflate overloads inflate the layout
 * without attaching it, add it to the parent only on request, and pass the root to bind. bind can
 * also wrap a view that was inflated elsewhere. It resolves the five children in a fixed order and
 * either builds the binding or throws an error naming the first absent id.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;

public final class ViewStopUpdateNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonCloseStopUpdateNotice;

  @NonNull
  public final FrameLayout layoutStopUpdateIcon;

  @NonNull
  public final AppCompatTextView textStopUpdateDetails;

  @NonNull
  public final AppCompatTextView textStopUpdateSummary;

  @NonNull
  public final AppCompatTextView textStopUpdateTitle;

  private ViewStopUpdateNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonCloseStopUpdateNotice,
      @NonNull FrameLayout layoutStopUpdateIcon, @NonNull AppCompatTextView textStopUpdateDetails,
      @NonNull AppCompatTextView textStopUpdateSummary,
      @NonNull AppCompatTextView textStopUpdateTitle) {
    this.rootView = rootView;
    this.buttonCloseStopUpdateNotice = buttonCloseStopUpdateNotice;
    this.layoutStopUpdateIcon = layoutStopUpdateIcon;
    this.textStopUpdateDetails = textStopUpdateDetails;
    this.textStopUpdateSummary = textStopUpdateSummary;
    this.textStopUpdateTitle = textStopUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind; nothing is looked up again.
    return rootView;
  }

  @NonNull
  public static ViewStopUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStopUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. If attachToParent is true with a null parent, the
    // call fails at addView.
    View root = inflater.inflate(R.layout.view_stop_update_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStopUpdateNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Any break skips the constructor call, and id then holds the failed lookup. For example, if
    // only text_stop_update_summary is missing, the first three lookups succeed and the error
    // names that id.
    missingId: {
      id = R.id.button_close_stop_update_notice;
      AppCompatImageButton buttonCloseStopUpdateNotice = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseStopUpdateNotice == null) {
        break missingId;
      }

      id = R.id.layout_stop_update_icon;
      FrameLayout layoutStopUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutStopUpdateIcon == null) {
        break missingId;
      }

      id = R.id.text_stop_update_details;
      AppCompatTextView textStopUpdateDetails = ViewBindings.findChildViewById(rootView, id);
      if (textStopUpdateDetails == null) {
        break missingId;
      }

      id = R.id.text_stop_update_summary;
      AppCompatTextView textStopUpdateSummary = ViewBindings.findChildViewById(rootView, id);
      if (textStopUpdateSummary == null) {
        break missingId;
      }

      id = R.id.text_stop_update_title;
      AppCompatTextView textStopUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStopUpdateTitle == null) {
        break missingId;
      }

      // The root is cast without a type check. A root that is not a ConstraintLayout throws
      // ClassCastException even when all five children were found.
      return new ViewStopUpdateNoticeBinding((ConstraintLayout) rootView,
          buttonCloseStopUpdateNotice, layoutStopUpdateIcon, textStopUpdateDetails,
          textStopUpdateSummary, textStopUpdateTitle);
    }
    // The int id is turned into its package:type/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

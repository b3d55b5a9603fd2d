/*
 * Holds typed references to the activity_close_freeze layout: an AppCompatButton (btn_confirm) and
 * two AppCompatTextViews (text_freeze, text_freeze_content) under a LinearLayout root. Each
 * inflate overload hands the new view tree to bind. bind checks the three ids in that order and
 * either returns a binding with all fields set or throws for the first id not found.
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

import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_close_freeze.xml.
 */
public final class ActivityCloseFreezeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatTextView textFreeze;

  @NonNull
  public final AppCompatTextView textFreezeContent;

  private ActivityCloseFreezeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatTextView textFreeze,
      @NonNull AppCompatTextView textFreezeContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.textFreeze = textFreeze;
    this.textFreezeContent = textFreezeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseFreezeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseFreezeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached by the inflater;
    // addView below attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_close_freeze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseFreezeBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere in this block skips construction and jumps to the throw, carrying the
    // id that was just looked up.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.text_freeze;
      AppCompatTextView textFreeze = ViewBindings.findChildViewById(rootView, id);
      if (textFreeze == null) {
        break missingId;
      }

      id = R.id.text_freeze_content;
      AppCompatTextView textFreezeContent = ViewBindings.findChildViewById(rootView, id);
      if (textFreezeContent == null) {
        break missingId;
      }

      // All three views were found, so the constructor receives non-null arguments matching its
      // @NonNull parameters.
      return new ActivityCloseFreezeBinding((LinearLayout) rootView, btnConfirm, textFreeze,
          textFreezeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

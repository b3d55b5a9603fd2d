/*
 * Binds a diagnosis sub-row: a LinearLayout holding a Lottie animation view as its status image
 * and a content text view. bind finds image_status, then text_content, and throws
 * NullPointerException naming the first id it cannot find. The status field is typed as
 * LottieAnimationView, so the layout must declare that class under image_status.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.router.R;

/**
 * Binding for res/layout/item_diagnose_sub_content.xml.
 */
public final class ItemDiagnoseSubContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a Lottie animation view, not a plain image, so callers can drive animations on it
   * directly.
   */
  @NonNull
  public final LottieAnimationView imageStatus;

  @NonNull
  public final AppCompatTextView textContent;

  private ItemDiagnoseSubContentBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView imageStatus, @NonNull AppCompatTextView textContent) {
    this.rootView = rootView;
    this.imageStatus = imageStatus;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagnoseSubContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation. Attaching is a separate addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemDiagnoseSubContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diagnose_sub_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagnoseSubContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_status;
      // If a plain ImageView sits under image_status instead of a Lottie view, this assignment
      // throws ClassCastException rather than breaking to the missing-id path.
      LottieAnimationView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The root cast happens only after both lookups pass, so a wrong root type shows up as
      // ClassCastException after that point.
      return new ItemDiagnoseSubContentBinding((LinearLayout) rootView, imageStatus, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

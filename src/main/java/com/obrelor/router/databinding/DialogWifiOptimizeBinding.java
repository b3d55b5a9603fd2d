/*
 * Binds the dialog_wifi_optimize layout, whose root is a ConstraintLayout, to typed fields. Either
 * inflate overload creates the tree and delegates to bind. bind finds four views in a fixed order
 * and stops at the first one that is absent. The object is constructed only once every lookup has
 * succeeded, so each public field is non-null for as long as the binding exists.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.router.R;

public final class DialogWifiOptimizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Unlike imageStatusSuccess, this is a LottieAnimationView rather than a plain image view. bind
   * looks it up with that type, so the layout element with this id must be a LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView imageStatus;

  @NonNull
  public final AppCompatImageView imageStatusSuccess;

  @NonNull
  public final AppCompatTextView textStatus;

  private DialogWifiOptimizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull LottieAnimationView imageStatus,
      @NonNull AppCompatImageView imageStatusSuccess, @NonNull AppCompatTextView textStatus) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imageStatus = imageStatus;
    this.imageStatusSuccess = imageStatusSuccess;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching happens separately. The parent still
    // supplies layout params for the root, and it must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_wifi_optimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiOptimizeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. For example, if both image_status_success and
    // text_status are absent, the break happens at image_status_success, and text_status is never
    // searched.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.image_status;
      LottieAnimationView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.image_status_success;
      AppCompatImageView imageStatusSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageStatusSuccess == null) {
        break missingId;
      }

      id = R.id.text_status;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      return new DialogWifiOptimizeBinding((ConstraintLayout) rootView, btnConfirm, imageStatus,
          imageStatusSuccess, textStatus);
    }
    // id is the id of the lookup that broke out, resolved to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

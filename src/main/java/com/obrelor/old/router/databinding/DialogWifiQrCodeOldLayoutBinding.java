/*
 * Binds the dialog_wifi_qr_code_old_layout layout, an image view with ID iv_wifi_qr_code and a
 * title text, to typed fields. bind looks up the image and then the title, and throws naming the
 * first one absent. The root must be a LinearLayoutCompat for the cast at construction.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class DialogWifiQrCodeOldLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivWifiQrCode;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogWifiQrCodeOldLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivWifiQrCode, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivWifiQrCode = ivWifiQrCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiQrCodeOldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiQrCodeOldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below only on request, so bind always gets the layout root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wifi_qr_code_old_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiQrCodeOldLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the title, so if both are absent the message names
    // iv_wifi_qr_code.
    missingId: {
      id = R.id.iv_wifi_qr_code;
      AppCompatImageView ivWifiQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiQrCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new DialogWifiQrCodeOldLayoutBinding((LinearLayoutCompat) rootView, ivWifiQrCode,
          tvTitle);
    }
    // Maps the int ID of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the ConstraintLayout root and three child views of the
 * dialog_wifi_qr_code_layout resource. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each child by ID and builds the binding only when all three exist;
 * otherwise it throws NullPointerException naming the first missing ID.
 */
package com.obrelor.base.databinding;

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

import com.obrelor.base.R;

public final class DialogWifiQrCodeLayoutBinding implements ViewBinding {
  /**
   * Private, but getRoot returns it typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWifiQrCode;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogWifiQrCodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWifiQrCode, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivWifiQrCode = ivWifiQrCode;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a given
    // parent still supplies layout params; attaching then needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wifi_qr_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiQrCodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, and id still holds the ID just tried, so
    // the error below names that view.
    missingId: {
      id = R.id.iv_wifi_qr_code;
      AppCompatImageView ivWifiQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiQrCode == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogWifiQrCodeLayoutBinding((ConstraintLayout) rootView, ivWifiQrCode, tvTip,
          tvTitle);
    }
    // Example: if iv_wifi_qr_code is found but tv_tip is not, id is R.id.tv_tip here, the message
    // names tv_tip, and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

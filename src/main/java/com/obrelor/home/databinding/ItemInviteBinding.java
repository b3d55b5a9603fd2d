/*
 * Binds the item_invite layout, exposing two text views for the cancel control and the nickname as
 * final fields. The inflate overloads pass the new root to bind, which looks up both ids in order
 * and throws, naming the first missing one.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;

/**
 * Binding for res/layout/item_invite.xml.
 */
public final class ItemInviteBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the item's root element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNickname;

  private ItemInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the item root while still using
    // parent for layout params.
    View root = inflater.inflate(R.layout.item_invite, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever the caller asks to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first null lookup; if both ids are absent, tv_cancel is reported because it is
    // checked first.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Both lookups succeeded, so the @NonNull contract of each field holds.
      return new ItemInviteBinding((LinearLayout) rootView, tvCancel, tvNickname);
    }
    // Turns the stored int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

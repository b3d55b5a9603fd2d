/*
 * Binds the em_dialog_node_rssi_week layout, a ConstraintLayout holding a title, content text,
 * cancel and confirm texts and a divider, to typed fields a dialog can use directly. inflate
 * produces the view tree and passes its root to bind. bind finds each of the six required children
 * by id in turn and builds the instance only if none is missing; otherwise it throws with the
 * first missing id's resource name.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class EmDialogNodeRssiWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  /**
   * Typed as a plain View, so any view class with this id is accepted and no cast can fail on it.
   */
  @NonNull
  public final View divderTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private EmDialogNodeRssiWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull View divderTip, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.divderTip = divderTip;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmDialogNodeRssiWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmDialogNodeRssiWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false returns the layout root itself, which bind expects;
    // parent here only shapes the root's layout params.
    View root = inflater.inflate(R.layout.em_dialog_node_rssi_week, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmDialogNodeRssiWeekBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // With dialog_layout present but tv_confirm absent, the block breaks at tv_confirm's check,
      // tv_content and tv_title are never looked up, and the message names tv_confirm.
      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.divder_tip;
      View divderTip = ViewBindings.findChildViewById(rootView, id);
      if (divderTip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new EmDialogNodeRssiWeekBinding((ConstraintLayout) rootView, dialogLayout, divderTip,
          tvCancel, tvConfirm, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

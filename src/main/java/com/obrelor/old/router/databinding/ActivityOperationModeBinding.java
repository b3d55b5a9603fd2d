/*
 * Holds typed references to the views of the operation mode screen so callers can reach them
 * without findViewById. Each instance is built by bind, which either inflate overload ends in.
 * bind looks up nine ids in a fixed order, wraps the header view in its own
 * LayoutHeaderSaveBinding, and throws NullPointerException naming the first id it cannot find. The
 * layout's root must be a LinearLayout, because bind casts it to one.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class ActivityOperationModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout apModeLayout;

  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final ImageView ivAp;

  @NonNull
  public final ImageView ivRouter;

  @NonNull
  public final LinearLayout routerModeLayout;

  @NonNull
  public final TextView tvApMode;

  @NonNull
  public final TextView tvRouterMode;

  @NonNull
  public final TextView tvWorkModeTip;

  @NonNull
  public final TextView tvWorkModeUnsupp;

  /**
   * Private, so every instance has passed bind's checks; each argument is stored as given, with no
   * lookup here.
   */
  private ActivityOperationModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout apModeLayout, @NonNull LayoutHeaderSaveBinding header,
      @NonNull ImageView ivAp, @NonNull ImageView ivRouter,
      @NonNull LinearLayout routerModeLayout, @NonNull TextView tvApMode,
      @NonNull TextView tvRouterMode, @NonNull TextView tvWorkModeTip,
      @NonNull TextView tvWorkModeUnsupp) {
    this.rootView = rootView;
    this.apModeLayout = apModeLayout;
    this.header = header;
    this.ivAp = ivAp;
    this.ivRouter = ivRouter;
    this.routerModeLayout = routerModeLayout;
    this.tvApMode = tvApMode;
    this.tvRouterMode = tvRouterMode;
    this.tvWorkModeTip = tvWorkModeTip;
    this.tvWorkModeUnsupp = tvWorkModeUnsupp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, while attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_operation_mode, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationModeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id still set in "id".
    int id;
    missingId: {
      id = R.id.ap_mode_layout;
      // The search covers the root's descendants, not the root itself; if rootView is not a
      // ViewGroup every lookup yields null, so ap_mode_layout is the id reported.
      LinearLayout apModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (apModeLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the later ids are checked, so if this nested bind throws, none of iv_ap
      // through tv_work_mode_unsupp is looked up.
      LayoutHeaderSaveBinding headerBinding = LayoutHeaderSaveBinding.bind(header);

      id = R.id.iv_ap;
      ImageView ivAp = ViewBindings.findChildViewById(rootView, id);
      if (ivAp == null) {
        break missingId;
      }

      id = R.id.iv_router;
      ImageView ivRouter = ViewBindings.findChildViewById(rootView, id);
      if (ivRouter == null) {
        break missingId;
      }

      id = R.id.router_mode_layout;
      LinearLayout routerModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (routerModeLayout == null) {
        break missingId;
      }

      id = R.id.tv_ap_mode;
      TextView tvApMode = ViewBindings.findChildViewById(rootView, id);
      if (tvApMode == null) {
        break missingId;
      }

      id = R.id.tv_router_mode;
      TextView tvRouterMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRouterMode == null) {
        break missingId;
      }

      id = R.id.tv_work_mode_tip;
      TextView tvWorkModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkModeTip == null) {
        break missingId;
      }

      id = R.id.tv_work_mode_unsupp;
      TextView tvWorkModeUnsupp = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkModeUnsupp == null) {
        break missingId;
      }

      // Reached only when all nine views were found; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new ActivityOperationModeBinding((LinearLayout) rootView, apModeLayout, headerBinding,
          ivAp, ivRouter, routerModeLayout, tvApMode, tvRouterMode, tvWorkModeTip,
          tvWorkModeUnsupp);
    }
    // Turns the numeric id into its full resource name for the message; an id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the em_activity_operation_mode layout to typed fields: six LinearLayouts, four ImageViews,
 * four TextViews and the toolbar included under header. inflate produces the tree and hands its
 * root to bind, which resolves all fifteen children by id in the order the fields are declared and
 * constructs the instance only when none is missing. The root here is a LinearLayout, so getRoot
 * and the cast in bind use that type. A missing child aborts with a NullPointerException naming
 * its resource.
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

public final class EmActivityOperationModeBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot; it must be a LinearLayout, since bind casts it
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout apModeLayout;

  @NonNull
  public final LinearLayout clientApModeLayout;

  /**
   * A binding for the included toolbar, not a view; its root is the view found under the header
   * id.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivAp;

  @NonNull
  public final ImageView ivClientAp;

  @NonNull
  public final ImageView ivRouter;

  @NonNull
  public final ImageView ivWisp;

  @NonNull
  public final LinearLayout layoutNewMode;

  @NonNull
  public final LinearLayout layoutNewWisp;

  @NonNull
  public final LinearLayout routerModeLayout;

  @NonNull
  public final TextView tvApMode;

  @NonNull
  public final TextView tvClientApMode;

  @NonNull
  public final TextView tvRouterMode;

  @NonNull
  public final TextView tvWispMode;

  @NonNull
  public final LinearLayout wispModeLayout;

  private EmActivityOperationModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout apModeLayout, @NonNull LinearLayout clientApModeLayout,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull ImageView ivAp,
      @NonNull ImageView ivClientAp, @NonNull ImageView ivRouter, @NonNull ImageView ivWisp,
      @NonNull LinearLayout layoutNewMode, @NonNull LinearLayout layoutNewWisp,
      @NonNull LinearLayout routerModeLayout, @NonNull TextView tvApMode,
      @NonNull TextView tvClientApMode, @NonNull TextView tvRouterMode,
      @NonNull TextView tvWispMode, @NonNull LinearLayout wispModeLayout) {
    this.rootView = rootView;
    this.apModeLayout = apModeLayout;
    this.clientApModeLayout = clientApModeLayout;
    this.header = header;
    this.ivAp = ivAp;
    this.ivClientAp = ivClientAp;
    this.ivRouter = ivRouter;
    this.ivWisp = ivWisp;
    this.layoutNewMode = layoutNewMode;
    this.layoutNewWisp = layoutNewWisp;
    this.routerModeLayout = routerModeLayout;
    this.tvApMode = tvApMode;
    this.tvClientApMode = tvClientApMode;
    this.tvRouterMode = tvRouterMode;
    this.tvWispMode = tvWispMode;
    this.wispModeLayout = wispModeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityOperationModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes are not resolved against any container and the
    // returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityOperationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent is used only for layout parameters, and addView below
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_operation_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityOperationModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup so a break leaves the failed id behind; the views are
    // only collected here and nothing is stored in fields until the constructor call at the end.
    missingId: {
      id = R.id.ap_mode_layout;
      LinearLayout apModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (apModeLayout == null) {
        break missingId;
      }

      id = R.id.clientAp_mode_layout;
      LinearLayout clientApModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientApModeLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Bound only after header was found non-null, so the toolbar binding is never built from a
      // missing view.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_ap;
      // The found view is cast to the variable's type, so an id naming a view of another class
      // throws ClassCastException rather than taking the break.
      ImageView ivAp = ViewBindings.findChildViewById(rootView, id);
      if (ivAp == null) {
        break missingId;
      }

      id = R.id.iv_clientAp;
      ImageView ivClientAp = ViewBindings.findChildViewById(rootView, id);
      if (ivClientAp == null) {
        break missingId;
      }

      id = R.id.iv_router;
      ImageView ivRouter = ViewBindings.findChildViewById(rootView, id);
      if (ivRouter == null) {
        break missingId;
      }

      id = R.id.iv_wisp;
      ImageView ivWisp = ViewBindings.findChildViewById(rootView, id);
      if (ivWisp == null) {
        break missingId;
      }

      id = R.id.layout_new_mode;
      LinearLayout layoutNewMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewMode == null) {
        break missingId;
      }

      id = R.id.layout_new_wisp;
      LinearLayout layoutNewWisp = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewWisp == null) {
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

      id = R.id.tv_clientAp_mode;
      TextView tvClientApMode = ViewBindings.findChildViewById(rootView, id);
      if (tvClientApMode == null) {
        break missingId;
      }

      id = R.id.tv_router_mode;
      TextView tvRouterMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRouterMode == null) {
        break missingId;
      }

      id = R.id.tv_wisp_mode;
      TextView tvWispMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWispMode == null) {
        break missingId;
      }

      id = R.id.wisp_mode_layout;
      LinearLayout wispModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wispModeLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every public field of the new binding
      // is non-null.
      return new EmActivityOperationModeBinding((LinearLayout) rootView, apModeLayout,
          clientApModeLayout, binding_header, ivAp, ivClientAp, ivRouter, ivWisp, layoutNewMode,
          layoutNewWisp, routerModeLayout, tvApMode, tvClientApMode, tvRouterMode, tvWispMode,
          wispModeLayout);
    }
    // Only a break reaches here: if tv_router_mode is missing, the twelve earlier lookups pass, id
    // is R.id.tv_router_mode, and getResourceName supplies its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

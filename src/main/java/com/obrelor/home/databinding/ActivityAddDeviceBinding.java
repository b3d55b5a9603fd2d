/*
 * Binds the views of the activity_add_device layout to typed final fields, so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required id in a fixed order and, when all are found, passes
 * them to the private constructor. A missing view ends in a NullPointerException that names its
 * id. The included page title is exposed as its own LayoutNormalImageTitleBinding rather than as a
 * raw view. All fields are final and set once, so a binding stays tied to the single tree it was
 * built from.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

public final class ActivityAddDeviceBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; the layout's root element must be a
   * ConstraintLayout because bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutManualEnterpriseRouter;

  @NonNull
  public final LinearLayoutCompat layoutManualExpand;

  @NonNull
  public final LinearLayoutCompat layoutManualFamilyKit;

  @NonNull
  public final LinearLayoutCompat layoutManualRouter;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textRouter;

  @NonNull
  public final AppCompatTextView tvManage;

  @NonNull
  public final AppCompatTextView tvSelectTip;

  /**
   * Private, so instances come only from bind, after every argument has been found by id.
   */
  private ActivityAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutManualEnterpriseRouter,
      @NonNull LinearLayoutCompat layoutManualExpand,
      @NonNull LinearLayoutCompat layoutManualFamilyKit,
      @NonNull LinearLayoutCompat layoutManualRouter, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textRouter, @NonNull AppCompatTextView tvManage,
      @NonNull AppCompatTextView tvSelectTip) {
    this.rootView = rootView;
    this.layoutManualEnterpriseRouter = layoutManualEnterpriseRouter;
    this.layoutManualExpand = layoutManualExpand;
    this.layoutManualFamilyKit = layoutManualFamilyKit;
    this.layoutManualRouter = layoutManualRouter;
    this.pageTitle = pageTitle;
    this.textRouter = textRouter;
    this.tvManage = tvManage;
    this.tvSelectTip = tvSelectTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated detached and its own layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so here the parent only supplies layout params
    // and the view is added by the explicit addView below; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both tv_manage and tv_select_tip are absent, id still
      // holds tv_manage when the block is left and only that one is reported.
      id = R.id.layout_manual_enterprise_router;
      LinearLayoutCompat layoutManualEnterpriseRouter = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualEnterpriseRouter == null) {
        break missingId;
      }

      id = R.id.layout_manual_expand;
      LinearLayoutCompat layoutManualExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualExpand == null) {
        break missingId;
      }

      id = R.id.layout_manual_family_kit;
      LinearLayoutCompat layoutManualFamilyKit = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualFamilyKit == null) {
        break missingId;
      }

      id = R.id.layout_manual_router;
      LinearLayoutCompat layoutManualRouter = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualRouter == null) {
        break missingId;
      }

      // The page title is an included layout: its root view is found by id here and then wrapped
      // in its own binding, so its inner views are reached through pageTitle.
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_router;
      AppCompatTextView textRouter = ViewBindings.findChildViewById(rootView, id);
      if (textRouter == null) {
        break missingId;
      }

      id = R.id.tv_manage;
      AppCompatTextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tv_select_tip;
      AppCompatTextView tvSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTip == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; if the root is not a ConstraintLayout, the
      // cast throws ClassCastException rather than the missing-view error.
      return new ActivityAddDeviceBinding((ConstraintLayout) rootView, layoutManualEnterpriseRouter,
          layoutManualExpand, layoutManualFamilyKit, layoutManualRouter, binding_pageTitle,
          textRouter, tvManage, tvSelectTip);
    }
    // The resource entry name, such as "com.obrelor.home:id/tv_manage", tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

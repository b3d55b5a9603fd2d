/*
 * Gives typed access to the views of the mesh success screen, with a ConstraintLayout root reached
 * through getRoot. inflate builds the tree from its layout resource, attaching it to a parent only
 * on request, and hands it to bind. bind resolves each view by id in a fixed order and binds the
 * included image title through its own binding. It returns a fully populated binding or throws an
 * exception naming the first id it did not find.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.wizard.R;

public final class ActivityWorkModeSubNodeMeshSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayoutCompat layoutLedTip;

  /**
   * Binding for the included title layout, so its children are used through this object rather
   * than looked up again.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvConnectCustomerService;

  /**
   * Reached only from bind, which calls it after all five lookups have returned non-null views.
   */
  private ActivityWorkModeSubNodeMeshSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayoutCompat layoutLedTip, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView tvConnectCustomerService) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.layoutBottom = layoutBottom;
    this.layoutLedTip = layoutLedTip;
    this.pageTitle = pageTitle;
    this.tvConnectCustomerService = tvConnectCustomerService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkModeSubNodeMeshSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkModeSubNodeMeshSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only supplies layout
    // parameters, and the explicit addView below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_work_mode_sub_node_mesh_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkModeSubNodeMeshSuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The order of these checks decides which id the exception names when more than one view is
    // absent: btn_complete is checked first, tv_connect_customer_service last.
    missingId: {
      id = R.id.btn_complete;
      AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_led_tip;
      LinearLayoutCompat layoutLedTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutLedTip == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // A view missing inside the included title makes LayoutNormalImageTitleBinding.bind fail on
      // its own, after this method has already found page_title.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_connect_customer_service;
      AppCompatTextView tvConnectCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectCustomerService == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a ConstraintLayout; otherwise this line throws
      // ClassCastException even though every child was found.
      return new ActivityWorkModeSubNodeMeshSuccessBinding((ConstraintLayout) rootView, btnComplete,
          layoutBottom, layoutLedTip, binding_pageTitle, tvConnectCustomerService);
    }
    // Reached only through a break, so id still holds the last value assigned, which is the id
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

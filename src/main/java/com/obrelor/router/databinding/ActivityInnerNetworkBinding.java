/*
 * Binds the inner network settings layout, R.layout.activity_inner_network, to typed fields for
 * its toggles, edit fields, containers, labels and included page title. inflate creates the view
 * tree and passes the root to bind, which resolves each id in declaration order and gives up at
 * the first missing one. The single error path after the lookups turns that id into its resource
 * name for the exception message. Instances exist only once every lookup has succeeded, so all
 * fields are non-null for the object's lifetime.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.router.R;

public final class ActivityInnerNetworkBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so the layout's outermost element must be one, or the cast in bind
   * fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnDhcp;

  @NonNull
  public final AppCompatToggleButton btnDns;

  @NonNull
  public final ClearEditText editDnsPrimary;

  @NonNull
  public final ClearEditText editDnsSub;

  @NonNull
  public final ClearEditText editEndIp;

  @NonNull
  public final ClearEditText editIpaddr;

  @NonNull
  public final ClearEditText editMask;

  @NonNull
  public final ClearEditText editStartIp;

  @NonNull
  public final LinearLayoutCompat layoutDhcp;

  @NonNull
  public final LinearLayoutCompat layoutDns;

  @NonNull
  public final ConstraintLayout layoutRouterDhcp;

  @NonNull
  public final ConstraintLayout layoutRouterDns;

  /**
   * A platform android.widget.ScrollView here, so scrolling calls use that class's API and not the
   * NestedScrollView one.
   */
  @NonNull
  public final ScrollView layoutScroll;

  @NonNull
  public final LinearLayoutCompat llType;

  /**
   * Holds a binding object for the included title layout, not the view itself; bind derives it
   * from the view found under R.id.page_title.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textIpType;

  @NonNull
  public final AppCompatTextView textLease;

  private ActivityInnerNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnDhcp, @NonNull AppCompatToggleButton btnDns,
      @NonNull ClearEditText editDnsPrimary, @NonNull ClearEditText editDnsSub,
      @NonNull ClearEditText editEndIp, @NonNull ClearEditText editIpaddr,
      @NonNull ClearEditText editMask, @NonNull ClearEditText editStartIp,
      @NonNull LinearLayoutCompat layoutDhcp, @NonNull LinearLayoutCompat layoutDns,
      @NonNull ConstraintLayout layoutRouterDhcp, @NonNull ConstraintLayout layoutRouterDns,
      @NonNull ScrollView layoutScroll, @NonNull LinearLayoutCompat llType,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textIpType,
      @NonNull AppCompatTextView textLease) {
    this.rootView = rootView;
    this.btnDhcp = btnDhcp;
    this.btnDns = btnDns;
    this.editDnsPrimary = editDnsPrimary;
    this.editDnsSub = editDnsSub;
    this.editEndIp = editEndIp;
    this.editIpaddr = editIpaddr;
    this.editMask = editMask;
    this.editStartIp = editStartIp;
    this.layoutDhcp = layoutDhcp;
    this.layoutDns = layoutDns;
    this.layoutRouterDhcp = layoutRouterDhcp;
    this.layoutRouterDns = layoutRouterDns;
    this.layoutScroll = layoutScroll;
    this.llType = llType;
    this.pageTitle = pageTitle;
    this.textIpType = textIpType;
    this.textLease = textLease;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInnerNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the result is detached, and getRoot() has no layout
    // params from a container until one is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInnerNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so the value returned is the new layout's root
    // and not the parent. A true attachToParent with a null parent reaches addView on null and
    // throws.
    View root = inflater.inflate(R.layout.activity_inner_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so the lookups behave identically
    // in both cases.
    return bind(root);
  }

  /**
   * The rootView argument must be a ConstraintLayout containing every required id below it. The
   * lookups stop at the first absence, so at most one missing view is reported per call.
   */
  @NonNull
  public static ActivityInnerNetworkBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is reported below.
    int id;
    // The shared local id makes the break carry its failing value out of the block. For example,
    // if edit_mask is absent, id is R.id.edit_mask when the break fires, and edit_start_ip onward
    // is never searched.
    missingId: {
      id = R.id.btn_dhcp;
      AppCompatToggleButton btnDhcp = ViewBindings.findChildViewById(rootView, id);
      if (btnDhcp == null) {
        break missingId;
      }

      id = R.id.btn_dns;
      AppCompatToggleButton btnDns = ViewBindings.findChildViewById(rootView, id);
      if (btnDns == null) {
        break missingId;
      }

      id = R.id.edit_dns_primary;
      ClearEditText editDnsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (editDnsPrimary == null) {
        break missingId;
      }

      id = R.id.edit_dns_sub;
      ClearEditText editDnsSub = ViewBindings.findChildViewById(rootView, id);
      if (editDnsSub == null) {
        break missingId;
      }

      id = R.id.edit_end_ip;
      ClearEditText editEndIp = ViewBindings.findChildViewById(rootView, id);
      if (editEndIp == null) {
        break missingId;
      }

      id = R.id.edit_ipaddr;
      ClearEditText editIpaddr = ViewBindings.findChildViewById(rootView, id);
      if (editIpaddr == null) {
        break missingId;
      }

      id = R.id.edit_mask;
      ClearEditText editMask = ViewBindings.findChildViewById(rootView, id);
      if (editMask == null) {
        break missingId;
      }

      id = R.id.edit_start_ip;
      ClearEditText editStartIp = ViewBindings.findChildViewById(rootView, id);
      if (editStartIp == null) {
        break missingId;
      }

      id = R.id.layout_dhcp;
      LinearLayoutCompat layoutDhcp = ViewBindings.findChildViewById(rootView, id);
      if (layoutDhcp == null) {
        break missingId;
      }

      id = R.id.layout_dns;
      LinearLayoutCompat layoutDns = ViewBindings.findChildViewById(rootView, id);
      if (layoutDns == null) {
        break missingId;
      }

      id = R.id.layout_router_dhcp;
      ConstraintLayout layoutRouterDhcp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRouterDhcp == null) {
        break missingId;
      }

      id = R.id.layout_router_dns;
      ConstraintLayout layoutRouterDns = ViewBindings.findChildViewById(rootView, id);
      if (layoutRouterDns == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      ScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayoutCompat llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Kept as a raw View; the check must come before binding the include, since a null here
      // would otherwise reach LayoutSecondTextTitleBinding.bind.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_ip_type;
      AppCompatTextView textIpType = ViewBindings.findChildViewById(rootView, id);
      if (textIpType == null) {
        break missingId;
      }

      id = R.id.text_lease;
      AppCompatTextView textLease = ViewBindings.findChildViewById(rootView, id);
      if (textLease == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, so a wrong root type is reported only after all
      // child lookups have succeeded.
      return new ActivityInnerNetworkBinding((ConstraintLayout) rootView, btnDhcp, btnDns,
          editDnsPrimary, editDnsSub, editEndIp, editIpaddr, editMask, editStartIp, layoutDhcp,
          layoutDns, layoutRouterDhcp, layoutRouterDns, layoutScroll, llType, binding_pageTitle,
          textIpType, textLease);
    }
    // Resources.getResourceName throws Resources.NotFoundException if the id cannot be resolved,
    // which would take the place of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

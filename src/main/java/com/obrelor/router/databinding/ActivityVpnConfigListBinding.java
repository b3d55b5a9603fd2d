/*
 * Holds typed references to the views of the activity_vpn_config_list layout, including a
 * PageRefreshLayout around a RecyclerView. inflate builds the layout, optionally adds it to a
 * parent, and hands the root to bind. bind resolves seven required child ids in a fixed order and
 * wraps the title view in a nested LayoutNormalImageTitleBinding. It then either returns a binding
 * or throws naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityVpnConfigListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivSettingWeb;

  @NonNull
  public final PageRefreshLayout layoutVpn;

  @NonNull
  public final ConstraintLayout layoutVpnConfigTips;

  @NonNull
  public final RecyclerView listVpn;

  /**
   * Typed as LayoutNormalImageTitleBinding, a different title binding from the one the other
   * layouts here use, so the fields reachable through pageTitle differ.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvMoreFunctionHelp;

  /**
   * Only bind creates instances, and it does so only after every lookup has returned non-null.
   */
  private ActivityVpnConfigListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView ivSettingWeb,
      @NonNull PageRefreshLayout layoutVpn, @NonNull ConstraintLayout layoutVpnConfigTips,
      @NonNull RecyclerView listVpn, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView tvMoreFunctionHelp) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivSettingWeb = ivSettingWeb;
    this.layoutVpn = layoutVpn;
    this.layoutVpnConfigTips = layoutVpnConfigTips;
    this.listVpn = listVpn;
    this.pageTitle = pageTitle;
    this.tvMoreFunctionHelp = tvMoreFunctionHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnConfigListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_* attributes on the layout's root element are not applied
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnConfigListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned view is the layout root; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_vpn_config_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnConfigListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_setting_web;
      AppCompatImageView ivSettingWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingWeb == null) {
        break missingId;
      }

      id = R.id.layout_vpn;
      // The generic result of findChildViewById is cast at this assignment, so a view of a
      // different class throws ClassCastException instead of being reported as missing.
      PageRefreshLayout layoutVpn = ViewBindings.findChildViewById(rootView, id);
      if (layoutVpn == null) {
        break missingId;
      }

      id = R.id.layout_vpn_config_tips;
      ConstraintLayout layoutVpnConfigTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutVpnConfigTips == null) {
        break missingId;
      }

      id = R.id.list_vpn;
      RecyclerView listVpn = ViewBindings.findChildViewById(rootView, id);
      if (listVpn == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title view is wrapped in its own binding rather than stored as a plain View.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_more_function_help;
      AppCompatTextView tvMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFunctionHelp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // follows after every lookup has passed.
      return new ActivityVpnConfigListBinding((ConstraintLayout) rootView, btnConfirm, ivSettingWeb,
          layoutVpn, layoutVpnConfigTips, listVpn, binding_pageTitle, tvMoreFunctionHelp);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_vpn_manage layout, mostly text views paired
 * with their container layouts. inflate builds the layout, optionally adds it to a parent, and
 * passes the root to bind. bind resolves nine required child ids in a fixed order, wraps the title
 * view in a nested LayoutSecondTextTitleBinding, and either returns a binding or throws naming the
 * first id it could not find.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityVpnManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The name starts with btn, but the field is typed AppCompatImageView, so only image-view
   * methods are available through it without a cast.
   */
  @NonNull
  public final AppCompatImageView btnVpnSwitch;

  @NonNull
  public final ConstraintLayout layoutVpnConfig;

  @NonNull
  public final LinearLayoutCompat layoutVpnStatus;

  @NonNull
  public final LinearLayoutCompat layoutVpnType;

  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textConfigLabel;

  @NonNull
  public final AppCompatTextView textVpnConfig;

  @NonNull
  public final AppCompatTextView textVpnStatus;

  @NonNull
  public final AppCompatTextView textVpnType;

  /**
   * Private, so bind is the only caller and every argument has been checked non-null before it
   * arrives.
   */
  private ActivityVpnManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnVpnSwitch, @NonNull ConstraintLayout layoutVpnConfig,
      @NonNull LinearLayoutCompat layoutVpnStatus, @NonNull LinearLayoutCompat layoutVpnType,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textConfigLabel,
      @NonNull AppCompatTextView textVpnConfig, @NonNull AppCompatTextView textVpnStatus,
      @NonNull AppCompatTextView textVpnType) {
    this.rootView = rootView;
    this.btnVpnSwitch = btnVpnSwitch;
    this.layoutVpnConfig = layoutVpnConfig;
    this.layoutVpnStatus = layoutVpnStatus;
    this.layoutVpnType = layoutVpnType;
    this.pageTitle = pageTitle;
    this.textConfigLabel = textConfigLabel;
    this.textVpnConfig = textVpnConfig;
    this.textVpnStatus = textVpnStatus;
    this.textVpnType = textVpnType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the layout_* attributes of the layout's root element unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; the parent is used only for
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_vpn_manage, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent as true must give a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnManageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_vpn_switch;
      // The lookup's generic result is cast here, so a view in the layout with this id but a
      // different class throws ClassCastException rather than being reported as missing.
      AppCompatImageView btnVpnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnVpnSwitch == null) {
        break missingId;
      }

      id = R.id.layout_vpn_config;
      ConstraintLayout layoutVpnConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutVpnConfig == null) {
        break missingId;
      }

      id = R.id.layout_vpn_status;
      LinearLayoutCompat layoutVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutVpnStatus == null) {
        break missingId;
      }

      id = R.id.layout_vpn_type;
      LinearLayoutCompat layoutVpnType = ViewBindings.findChildViewById(rootView, id);
      if (layoutVpnType == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Fetched as a plain View because the nested binding built next provides the typed access to
      // the title's contents.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_config_label;
      AppCompatTextView textConfigLabel = ViewBindings.findChildViewById(rootView, id);
      if (textConfigLabel == null) {
        break missingId;
      }

      id = R.id.text_vpn_config;
      AppCompatTextView textVpnConfig = ViewBindings.findChildViewById(rootView, id);
      if (textVpnConfig == null) {
        break missingId;
      }

      id = R.id.text_vpn_status;
      AppCompatTextView textVpnStatus = ViewBindings.findChildViewById(rootView, id);
      if (textVpnStatus == null) {
        break missingId;
      }

      id = R.id.text_vpn_type;
      AppCompatTextView textVpnType = ViewBindings.findChildViewById(rootView, id);
      if (textVpnType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException after all nine lookups succeed.
      return new ActivityVpnManageBinding((ConstraintLayout) rootView, btnVpnSwitch, layoutVpnConfig,
          layoutVpnStatus, layoutVpnType, binding_pageTitle, textConfigLabel, textVpnConfig,
          textVpnStatus, textVpnType);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if
    // text_vpn_config and text_vpn_type are both absent, only text_vpn_config is named, because it
    // is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

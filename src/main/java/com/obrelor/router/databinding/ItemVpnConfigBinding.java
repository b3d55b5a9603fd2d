/*
 * Binds the item_vpn_config row: a check image, an edit image, a LinearLayoutCompat group and
 * three text views for name, service and type, all under a ConstraintLayout root. The inflate
 * overloads inflate the layout and pass it to bind, which finds each child by id in a fixed order
 * and returns a holder only if all of them exist. The holder's fields are final, so a holder stays
 * tied to the one view tree it was built from; a recycled or re-inflated row needs a new bind
 * call.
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

import com.obrelor.router.R;

public final class ItemVpnConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemCheck;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayoutCompat layoutVpnType;

  @NonNull
  public final AppCompatTextView textVpnName;

  @NonNull
  public final AppCompatTextView textVpnService;

  @NonNull
  public final AppCompatTextView textVpnType;

  /**
   * Private and reached only from bind, which has already checked every argument for null.
   */
  private ItemVpnConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemCheck, @NonNull AppCompatImageView ivEdit,
      @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayoutCompat layoutVpnType,
      @NonNull AppCompatTextView textVpnName, @NonNull AppCompatTextView textVpnService,
      @NonNull AppCompatTextView textVpnType) {
    this.rootView = rootView;
    this.itemCheck = itemCheck;
    this.ivEdit = ivEdit;
    this.layoutRoot = layoutRoot;
    this.layoutVpnType = layoutVpnType;
    this.textVpnName = textVpnName;
    this.textVpnService = textVpnService;
    this.textVpnType = textVpnType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpnConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so layout params from the layout file's root are not
    // applied on inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpnConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than the
    // parent; that root is what bind expects. When attaching is requested, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_vpn_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpnConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_check;
      AppCompatImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // The root is reused as layoutRoot without a lookup, so this cast also checks that the top
      // element is a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_vpn_type;
      // The result is cast to LinearLayoutCompat on assignment, so a view with this id but a
      // different type throws ClassCastException rather than reporting a missing id.
      LinearLayoutCompat layoutVpnType = ViewBindings.findChildViewById(rootView, id);
      if (layoutVpnType == null) {
        break missingId;
      }

      id = R.id.text_vpn_name;
      AppCompatTextView textVpnName = ViewBindings.findChildViewById(rootView, id);
      if (textVpnName == null) {
        break missingId;
      }

      id = R.id.text_vpn_service;
      AppCompatTextView textVpnService = ViewBindings.findChildViewById(rootView, id);
      if (textVpnService == null) {
        break missingId;
      }

      id = R.id.text_vpn_type;
      AppCompatTextView textVpnType = ViewBindings.findChildViewById(rootView, id);
      if (textVpnType == null) {
        break missingId;
      }

      return new ItemVpnConfigBinding((ConstraintLayout) rootView, itemCheck, ivEdit, layoutRoot,
          layoutVpnType, textVpnName, textVpnService, textVpnType);
    }
    // id holds the id that failed, for example text_vpn_service when only that view is absent;
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

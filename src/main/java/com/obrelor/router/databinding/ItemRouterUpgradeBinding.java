/*
 * Holds the icon and five text views of a router-upgrade row as public final fields alongside its
 * LinearLayout root. Creation funnels through bind: the inflate overloads inflate the layout
 * detached, optionally add it to the parent, then call bind. bind checks six child ids in a fixed
 * order. The first id not found aborts binding with a NullPointerException carrying that id's
 * resource name, so a holder is never returned with a null field.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_router_upgrade.xml.
 */
public final class ItemRouterUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatTextView textIndict;

  @NonNull
  public final AppCompatTextView textNewVersion;

  @NonNull
  public final AppCompatTextView textNodeName;

  @NonNull
  public final AppCompatTextView textPrimary;

  @NonNull
  public final AppCompatTextView textVersion;

  private ItemRouterUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull AppCompatTextView textIndict,
      @NonNull AppCompatTextView textNewVersion, @NonNull AppCompatTextView textNodeName,
      @NonNull AppCompatTextView textPrimary, @NonNull AppCompatTextView textVersion) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textIndict = textIndict;
    this.textNewVersion = textNewVersion;
    this.textNodeName = textNodeName;
    this.textPrimary = textPrimary;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouterUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouterUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the return value the row root; addView attaches it only when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_router_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouterUpgradeBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception below can name it. For example, if
    // image_icon and text_indict exist but text_new_version does not, id holds text_new_version
    // when the block exits.
    int id;
    missingId: {
      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_indict;
      AppCompatTextView textIndict = ViewBindings.findChildViewById(rootView, id);
      if (textIndict == null) {
        break missingId;
      }

      id = R.id.text_new_version;
      AppCompatTextView textNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textNewVersion == null) {
        break missingId;
      }

      id = R.id.text_node_name;
      AppCompatTextView textNodeName = ViewBindings.findChildViewById(rootView, id);
      if (textNodeName == null) {
        break missingId;
      }

      id = R.id.text_primary;
      AppCompatTextView textPrimary = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.text_version;
      AppCompatTextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // Every lookup has passed; the cast still throws ClassCastException for a root that is not a
      // LinearLayout.
      return new ItemRouterUpgradeBinding((LinearLayout) rootView, imageIcon, textIndict,
          textNewVersion, textNodeName, textPrimary, textVersion);
    }
    // getResourceName yields the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

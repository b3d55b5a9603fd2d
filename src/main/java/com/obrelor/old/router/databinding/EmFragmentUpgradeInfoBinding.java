/*
 * Wraps the upgrade info layout with typed references to an upgrade button, the toolbar header,
 * version and version-time labels and a LinearLayout container. Both inflate overloads finish in
 * bind. bind resolves the button first, then binds the header through
 * EmCustomToolbarLayoutBinding.bind, then resolves the two labels and the container. It returns a
 * new binding only if every lookup succeeds, and otherwise throws naming the first missing id.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_fragment_upgrade_info.xml.
 */
public final class EmFragmentUpgradeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  /**
   * Holds the nested toolbar binding; the toolbar's own views are reached through it rather than
   * as fields here.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionTime;

  /**
   * A LinearLayout found by id below the root, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout updateInfoLayout;

  private EmFragmentUpgradeInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpgrade,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionTime, @NonNull LinearLayout updateInfoLayout) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.header = header;
    this.tvVersion = tvVersion;
    this.tvVersionTime = tvVersionTime;
    this.updateInfoLayout = updateInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmFragmentUpgradeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentUpgradeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root that bind needs, and the parent
    // only shapes layout parameters.
    View root = inflater.inflate(R.layout.em_fragment_upgrade_info, parent, false);
    if (attachToParent) {
      // Calls addView without a null check, so attachToParent true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmFragmentUpgradeInfoBinding bind(@NonNull View rootView) {
    // Holds the id being checked so a break reports the right one.
    int id;
    missingId: {
      id = R.id.btn_upgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If the toolbar inside header lacks a child, its own bind throws naming that child, and the
      // labels below are not checked.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_time;
      TextView tvVersionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTime == null) {
        break missingId;
      }

      id = R.id.update_info_layout;
      LinearLayout updateInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoLayout == null) {
        break missingId;
      }

      // Casts the root only after all five checks, so an absent child is reported before a wrong
      // root type.
      return new EmFragmentUpgradeInfoBinding((LinearLayout) rootView, btnUpgrade, binding_header,
          tvVersion, tvVersionTime, updateInfoLayout);
    }
    // Converts the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the create-profile layout. That layout is a LinearLayout
 * root with text fields for profile name, APN, username and password, an APN checkbox, auth and
 * PDP rows, and a nested save header. The inflate methods inflate the layout and hand the root to
 * bind. bind looks up every child by ID and either builds the binding or throws when one is
 * absent. The constructor is private, so instances come only from bind.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.RightEditText;
import com.obrelor.old.router.view.TouchLayout;

/**
 * Every field is final and set once in the constructor; all view fields are non-null because bind
 * will not construct the object otherwise.
 */
public final class ActivityCreateProfileBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxApn;

  @NonNull
  public final RelativeLayout createProfileLayout;

  @NonNull
  public final RightEditText etProfileApn;

  @NonNull
  public final RightEditText etProfileName;

  @NonNull
  public final DisplayPasswordEditText etProfilePassword;

  @NonNull
  public final RightEditText etProfileUsername;

  /**
   * Held as a nested binding for the included save header rather than a raw View; bind creates it
   * from the header's root view.
   */
  @NonNull
  public final LayoutHeaderSaveBinding headerLayout;

  @NonNull
  public final ImageView ivNameNext;

  @NonNull
  public final LinearLayoutCompat layoutApn;

  @NonNull
  public final ImageView leftAdd;

  @NonNull
  public final LinearLayout profileAuthLayout;

  @NonNull
  public final TouchLayout profileLayout;

  @NonNull
  public final LinearLayout profileNameLayout;

  @NonNull
  public final LinearLayout profilePdpLayout;

  @NonNull
  public final AppCompatTextView textApn;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvProfileAuth;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProfileNameLabel;

  @NonNull
  public final TextView tvProfilePdp;

  /**
   * Only stores its arguments; all lookups have already been done by bind.
   */
  private ActivityCreateProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox boxApn, @NonNull RelativeLayout createProfileLayout,
      @NonNull RightEditText etProfileApn, @NonNull RightEditText etProfileName,
      @NonNull DisplayPasswordEditText etProfilePassword,
      @NonNull RightEditText etProfileUsername, @NonNull LayoutHeaderSaveBinding headerLayout,
      @NonNull ImageView ivNameNext, @NonNull LinearLayoutCompat layoutApn,
      @NonNull ImageView leftAdd, @NonNull LinearLayout profileAuthLayout,
      @NonNull TouchLayout profileLayout, @NonNull LinearLayout profileNameLayout,
      @NonNull LinearLayout profilePdpLayout, @NonNull AppCompatTextView textApn,
      @NonNull TextView tvAdd, @NonNull TextView tvProfileAuth, @NonNull TextView tvProfileName,
      @NonNull TextView tvProfileNameLabel, @NonNull TextView tvProfilePdp) {
    this.rootView = rootView;
    this.boxApn = boxApn;
    this.createProfileLayout = createProfileLayout;
    this.etProfileApn = etProfileApn;
    this.etProfileName = etProfileName;
    this.etProfilePassword = etProfilePassword;
    this.etProfileUsername = etProfileUsername;
    this.headerLayout = headerLayout;
    this.ivNameNext = ivNameNext;
    this.layoutApn = layoutApn;
    this.leftAdd = leftAdd;
    this.profileAuthLayout = profileAuthLayout;
    this.profileLayout = profileLayout;
    this.profileNameLayout = profileNameLayout;
    this.profilePdpLayout = profilePdpLayout;
    this.textApn = textApn;
    this.tvAdd = tvAdd;
    this.tvProfileAuth = tvProfileAuth;
    this.tvProfileName = tvProfileName;
    this.tvProfileNameLabel = tvProfileNameLabel;
    this.tvProfilePdp = tvProfilePdp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so layout parameters that
   * need a parent are not applied to the root.
   */
  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, even when attaching. The call then returns the
    // layout's own root rather than the parent, and bind receives that root; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_create_profile, parent, false);
    // A true attachToParent with a null parent would fail at addView, so a parent must be passed
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before searching. On the first missing view the break leaves the block
    // with id still holding that view's ID for the error message after it. Lookups run in a fixed
    // order, so only the first missing ID is reported and the rest are not searched.
    missingId: {
      id = R.id.box_apn;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID; the generic return lets the result be assigned to the declared type.
      AppCompatCheckBox boxApn = ViewBindings.findChildViewById(rootView, id);
      if (boxApn == null) {
        break missingId;
      }

      id = R.id.create_profile_layout;
      RelativeLayout createProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (createProfileLayout == null) {
        break missingId;
      }

      id = R.id.et_profile_apn;
      RightEditText etProfileApn = ViewBindings.findChildViewById(rootView, id);
      if (etProfileApn == null) {
        break missingId;
      }

      id = R.id.et_profile_name;
      RightEditText etProfileName = ViewBindings.findChildViewById(rootView, id);
      if (etProfileName == null) {
        break missingId;
      }

      id = R.id.et_profile_password;
      DisplayPasswordEditText etProfilePassword = ViewBindings.findChildViewById(rootView, id);
      if (etProfilePassword == null) {
        break missingId;
      }

      id = R.id.et_profile_username;
      RightEditText etProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (etProfileUsername == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // Looked up as a plain View and wrapped in its own binding, whose inner lookups are done by
      // LayoutHeaderSaveBinding.bind.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutHeaderSaveBinding binding_headerLayout = LayoutHeaderSaveBinding.bind(headerLayout);

      id = R.id.iv_name_next;
      ImageView ivNameNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNameNext == null) {
        break missingId;
      }

      id = R.id.layout_apn;
      LinearLayoutCompat layoutApn = ViewBindings.findChildViewById(rootView, id);
      if (layoutApn == null) {
        break missingId;
      }

      id = R.id.left_add;
      ImageView leftAdd = ViewBindings.findChildViewById(rootView, id);
      if (leftAdd == null) {
        break missingId;
      }

      id = R.id.profile_auth_layout;
      LinearLayout profileAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileAuthLayout == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      TouchLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profile_name_layout;
      LinearLayout profileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileNameLayout == null) {
        break missingId;
      }

      id = R.id.profile_pdp_layout;
      LinearLayout profilePdpLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePdpLayout == null) {
        break missingId;
      }

      id = R.id.text_apn;
      AppCompatTextView textApn = ViewBindings.findChildViewById(rootView, id);
      if (textApn == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_profile_auth;
      TextView tvProfileAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAuth == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_profile_name_label;
      TextView tvProfileNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_profile_pdp;
      TextView tvProfilePdp = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePdp == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast requires the root passed in to be
      // a LinearLayout and throws ClassCastException otherwise.
      return new ActivityCreateProfileBinding((LinearLayout) rootView, boxApn, createProfileLayout,
          etProfileApn, etProfileName, etProfilePassword, etProfileUsername, binding_headerLayout,
          ivNameNext, layoutApn, leftAdd, profileAuthLayout, profileLayout, profileNameLayout,
          profilePdpLayout, textApn, tvAdd, tvProfileAuth, tvProfileName, tvProfileNameLabel,
          tvProfilePdp);
    }
    // Turns the numeric ID into its package:type/entry resource name, so a missing tv_add, for
    // example, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with no object built; the message names only the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the SIM setup guide screen's fourteen views onto typed final fields: an APN checkbox and
 * its layout, profile name, APN, user name and password fields, two type rows with their labels, a
 * next button, and a header held as a LayoutHeaderSaveBinding. Either inflate overload inflates
 * the layout and passes its root to bind. bind walks the ids in a fixed order, fails on the first
 * that is absent, and only when every lookup succeeds builds the binding through the private
 * constructor. The failure is a NullPointerException whose message carries the missing view's
 * resource name.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.RightEditText;
import com.obrelor.old.router.view.TouchLayout;

public final class ActivitySimGuideSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so callers reach the root only typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxApn;

  @NonNull
  public final Button btnSimGuideNext;

  @NonNull
  public final DisplayPasswordEditText etSimGuidePassword;

  /**
   * Nested binding for the child with id header_layout; the header's own views live inside it.
   */
  @NonNull
  public final LayoutHeaderSaveBinding headerLayout;

  @NonNull
  public final LinearLayoutCompat layoutApn;

  @NonNull
  public final LinearLayout simAuthTypeLayout;

  /**
   * Held as TouchLayout, the type this screen gives the profile row, so its own methods can be
   * called without a cast.
   */
  @NonNull
  public final TouchLayout simGuideProfileLayout;

  @NonNull
  public final LinearLayout simPdfTypeLayout;

  @NonNull
  public final AppCompatTextView textApn;

  @NonNull
  public final RightEditText tvSimGuideApn;

  @NonNull
  public final TextView tvSimGuideAuthType;

  @NonNull
  public final TextView tvSimGuidePdfType;

  @NonNull
  public final RightEditText tvSimGuideProfileName;

  @NonNull
  public final RightEditText tvSimGuideUsername;

  /**
   * Private, so each instance comes from bind after all fourteen lookups succeeded; fields are
   * final and never reassigned.
   */
  private ActivitySimGuideSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox boxApn, @NonNull Button btnSimGuideNext,
      @NonNull DisplayPasswordEditText etSimGuidePassword,
      @NonNull LayoutHeaderSaveBinding headerLayout, @NonNull LinearLayoutCompat layoutApn,
      @NonNull LinearLayout simAuthTypeLayout, @NonNull TouchLayout simGuideProfileLayout,
      @NonNull LinearLayout simPdfTypeLayout, @NonNull AppCompatTextView textApn,
      @NonNull RightEditText tvSimGuideApn, @NonNull TextView tvSimGuideAuthType,
      @NonNull TextView tvSimGuidePdfType, @NonNull RightEditText tvSimGuideProfileName,
      @NonNull RightEditText tvSimGuideUsername) {
    this.rootView = rootView;
    this.boxApn = boxApn;
    this.btnSimGuideNext = btnSimGuideNext;
    this.etSimGuidePassword = etSimGuidePassword;
    this.headerLayout = headerLayout;
    this.layoutApn = layoutApn;
    this.simAuthTypeLayout = simAuthTypeLayout;
    this.simGuideProfileLayout = simGuideProfileLayout;
    this.simPdfTypeLayout = simPdfTypeLayout;
    this.textApn = textApn;
    this.tvSimGuideApn = tvSimGuideApn;
    this.tvSimGuideAuthType = tvSimGuideAuthType;
    this.tvSimGuidePdfType = tvSimGuidePdfType;
    this.tvSimGuideProfileName = tvSimGuideProfileName;
    this.tvSimGuideUsername = tvSimGuideUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimGuideSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimGuideSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_sim_guide_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimGuideSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id still set in "id".
    int id;
    missingId: {
      id = R.id.box_apn;
      // Searches the root's descendants only; if rootView is not a ViewGroup this returns null and
      // box_apn is reported missing.
      AppCompatCheckBox boxApn = ViewBindings.findChildViewById(rootView, id);
      if (boxApn == null) {
        break missingId;
      }

      id = R.id.btn_sim_guide_next;
      Button btnSimGuideNext = ViewBindings.findChildViewById(rootView, id);
      if (btnSimGuideNext == null) {
        break missingId;
      }

      id = R.id.et_sim_guide_password;
      // The lookup casts to the declared type, so a view with this id of another class throws
      // ClassCastException instead of being reported as missing.
      DisplayPasswordEditText etSimGuidePassword = ViewBindings.findChildViewById(rootView, id);
      if (etSimGuidePassword == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Bound before layout_apn and the later ids are checked; if this nested bind throws, those
      // ids are never looked up.
      LayoutHeaderSaveBinding headerLayoutBinding = LayoutHeaderSaveBinding.bind(headerLayout);

      id = R.id.layout_apn;
      LinearLayoutCompat layoutApn = ViewBindings.findChildViewById(rootView, id);
      if (layoutApn == null) {
        break missingId;
      }

      id = R.id.sim_auth_type_layout;
      LinearLayout simAuthTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (simAuthTypeLayout == null) {
        break missingId;
      }

      id = R.id.sim_guide_profile_layout;
      TouchLayout simGuideProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (simGuideProfileLayout == null) {
        break missingId;
      }

      id = R.id.sim_pdf_type_layout;
      LinearLayout simPdfTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (simPdfTypeLayout == null) {
        break missingId;
      }

      id = R.id.text_apn;
      AppCompatTextView textApn = ViewBindings.findChildViewById(rootView, id);
      if (textApn == null) {
        break missingId;
      }

      id = R.id.tv_sim_guide_apn;
      RightEditText tvSimGuideApn = ViewBindings.findChildViewById(rootView, id);
      if (tvSimGuideApn == null) {
        break missingId;
      }

      id = R.id.tv_sim_guide_auth_type;
      TextView tvSimGuideAuthType = ViewBindings.findChildViewById(rootView, id);
      if (tvSimGuideAuthType == null) {
        break missingId;
      }

      id = R.id.tv_sim_guide_pdf_type;
      // Example: in a layout lacking only tv_sim_guide_pdf_type, the eleven earlier checks pass,
      // id holds R.id.tv_sim_guide_pdf_type at the break, and the message ends in
      // id/tv_sim_guide_pdf_type.
      TextView tvSimGuidePdfType = ViewBindings.findChildViewById(rootView, id);
      if (tvSimGuidePdfType == null) {
        break missingId;
      }

      id = R.id.tv_sim_guide_profile_name;
      RightEditText tvSimGuideProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvSimGuideProfileName == null) {
        break missingId;
      }

      id = R.id.tv_sim_guide_username;
      RightEditText tvSimGuideUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvSimGuideUsername == null) {
        break missingId;
      }

      // Reached only with all fourteen views found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivitySimGuideSettingBinding((LinearLayout) rootView, boxApn, btnSimGuideNext,
          etSimGuidePassword, headerLayoutBinding, layoutApn, simAuthTypeLayout,
          simGuideProfileLayout, simPdfTypeLayout, textApn, tvSimGuideApn, tvSimGuideAuthType,
          tvSimGuidePdfType, tvSimGuideProfileName, tvSimGuideUsername);
    }
    // Uses the id left by the failed check, so only the first missing view is named even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the fragment_setting_guide_dhcp layout, or wraps a view already inflated from it, and
 * keeps typed references to a mode tip, a next Button, two further TextViews and a nested
 * LayoutHeaderSaveBinding for the header. Both inflate overloads end in bind. bind checks the
 * header first, binds it through LayoutHeaderSaveBinding.bind, then looks up the rest and either
 * returns the holder or throws an exception naming the first missing id.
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

public final class FragmentSettingGuideDhcpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding rather than a View, built from the view found with id header_layout, so the
   * header's children are reached through this object's own fields.
   */
  @NonNull
  public final LayoutHeaderSaveBinding headerLayout;

  @NonNull
  public final TextView idSettingGuideModeTip;

  @NonNull
  public final Button idSettingGuideNextBtn;

  @NonNull
  public final TextView idSettingGuideOtherMode;

  @NonNull
  public final TextView tvSwitchMode;

  private FragmentSettingGuideDhcpBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderSaveBinding headerLayout, @NonNull TextView idSettingGuideModeTip,
      @NonNull Button idSettingGuideNextBtn, @NonNull TextView idSettingGuideOtherMode,
      @NonNull TextView tvSwitchMode) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.idSettingGuideModeTip = idSettingGuideModeTip;
    this.idSettingGuideNextBtn = idSettingGuideNextBtn;
    this.idSettingGuideOtherMode = idSettingGuideOtherMode;
    this.tvSwitchMode = tvSwitchMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingGuideDhcpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingGuideDhcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind expects. A requested
    // attach happens via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_guide_dhcp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingGuideDhcpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks here to the error path, so id always names the view that was not
    // found.
    missingId: {
      id = R.id.header_layout;
      // Looked up as a plain View, because only LayoutHeaderSaveBinding needs its concrete type.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from LayoutHeaderSaveBinding.bind
      // propagates at once, before later ids here are checked.
      LayoutHeaderSaveBinding binding_headerLayout = LayoutHeaderSaveBinding.bind(headerLayout);

      id = R.id.id_setting_guide_mode_tip;
      TextView idSettingGuideModeTip = ViewBindings.findChildViewById(rootView, id);
      if (idSettingGuideModeTip == null) {
        break missingId;
      }

      id = R.id.id_setting_guide_next_btn;
      Button idSettingGuideNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (idSettingGuideNextBtn == null) {
        break missingId;
      }

      id = R.id.id_setting_guide_other_mode;
      TextView idSettingGuideOtherMode = ViewBindings.findChildViewById(rootView, id);
      if (idSettingGuideOtherMode == null) {
        break missingId;
      }

      id = R.id.tv_switch_mode;
      TextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMode == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds. A root that is not a LinearLayout
      // throws ClassCastException.
      return new FragmentSettingGuideDhcpBinding((LinearLayout) rootView, binding_headerLayout,
          idSettingGuideModeTip, idSettingGuideNextBtn, idSettingGuideOtherMode, tvSwitchMode);
    }
    // For example, with tv_switch_mode absent but all earlier views present, the message ends in
    // <package>:id/tv_switch_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

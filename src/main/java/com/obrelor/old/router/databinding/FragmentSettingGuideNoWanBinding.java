/*
 * Binds the fragment_setting_guide_no_wan layout, exposing its header subtree as a nested
 * LayoutHeaderSaveBinding along with one required Button. inflate creates the tree and calls bind.
 * bind checks header_layout before id_settingguide_skip and throws a NullPointerException naming
 * the first one missing.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/fragment_setting_guide_no_wan.xml.
 */
public final class FragmentSettingGuideNoWanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeaderSaveBinding headerLayout;

  @NonNull
  public final Button idSettingguideSkip;

  /**
   * Only bind constructs this, passing a header binding and a button it has already checked for
   * null.
   */
  private FragmentSettingGuideNoWanBinding(@NonNull LinearLayout rootView, @NonNull LayoutHeaderSaveBinding headerLayout, @NonNull Button idSettingguideSkip) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.idSettingguideSkip = idSettingguideSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingGuideNoWanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached keeps the return value the layout root. parent receives it through
   * addView only when attachToParent is true.
   */
  @NonNull
  public static FragmentSettingGuideNoWanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_guide_no_wan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingGuideNoWanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header is bound before the button lookup, so exceptions from
      // LayoutHeaderSaveBinding.bind propagate before id_settingguide_skip is checked.
      LayoutHeaderSaveBinding binding_headerLayout = LayoutHeaderSaveBinding.bind(headerLayout);

      id = R.id.id_settingguide_skip;
      Button idSettingguideSkip = ViewBindings.findChildViewById(rootView, id);
      if (idSettingguideSkip == null) {
        break missingId;
      }

      return new FragmentSettingGuideNoWanBinding((LinearLayout) rootView,
          binding_headerLayout, idSettingguideSkip);
    }
    // Example: if the header is present but there is no id_settingguide_skip view, id was last set
    // at the button step, so that resource is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

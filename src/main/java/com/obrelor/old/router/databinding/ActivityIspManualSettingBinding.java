/*
 * Binds the four required children of the ISP manual setting layout to final fields: two
 * CleanableEditText inputs, a next-step view and a save header. inflate builds the tree from
 * activity_isp_manual_setting and hands the root to bind. bind looks each child up in a fixed
 * order and builds the binding only if all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

/**
 * Binding for res/layout/activity_isp_manual_setting.xml.
 */
public final class ActivityIspManualSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class with this id passes the lookup, but callers get no
   * Button-specific methods from this field.
   */
  @NonNull
  public final View btnNextStep;

  @NonNull
  public final CleanableEditText etLanVlanId;

  @NonNull
  public final CleanableEditText etWanVlanId;

  @NonNull
  public final LayoutHeaderSaveBinding headerLayout;

  /**
   * Reached only from bind, after all four lookups succeeded.
   */
  private ActivityIspManualSettingBinding(@NonNull LinearLayout rootView,
      @NonNull View btnNextStep, @NonNull CleanableEditText etLanVlanId,
      @NonNull CleanableEditText etWanVlanId, @NonNull LayoutHeaderSaveBinding headerLayout) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etLanVlanId = etLanVlanId;
    this.etWanVlanId = etWanVlanId;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIspManualSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIspManualSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the view is attached by hand below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_isp_manual_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIspManualSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the lookup that failed. For example, a missing et_wan_vlan_id gives
    // a message ending in a name of the form package:id/et_wan_vlan_id, and header_layout is then
    // never looked up.
    missingId: {
      id = R.id.btn_next_step;
      View btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_lan_vlan_id;
      CleanableEditText etLanVlanId = ViewBindings.findChildViewById(rootView, id);
      if (etLanVlanId == null) {
        break missingId;
      }

      id = R.id.et_wan_vlan_id;
      CleanableEditText etWanVlanId = ViewBindings.findChildViewById(rootView, id);
      if (etWanVlanId == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header view is wrapped in a LayoutHeaderSaveBinding, and the wrapper is what the
      // headerLayout field holds.
      LayoutHeaderSaveBinding binding_headerLayout = LayoutHeaderSaveBinding.bind(headerLayout);

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityIspManualSettingBinding((LinearLayout) rootView, btnNextStep,
          etLanVlanId, etWanVlanId, binding_headerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

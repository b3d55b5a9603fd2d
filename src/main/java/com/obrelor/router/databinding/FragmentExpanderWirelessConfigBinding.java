package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.ClearEditText;
import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_expander_wireless_config.xml.
 */
public final class FragmentExpanderWirelessConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editSsid24g;

  @NonNull
  public final ClearEditText editSsid5g;

  private FragmentExpanderWirelessConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editSsid24g, @NonNull ClearEditText editSsid5g) {
    this.rootView = rootView;
    this.editSsid24g = editSsid24g;
    this.editSsid5g = editSsid5g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpanderWirelessConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpanderWirelessConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_expander_wireless_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpanderWirelessConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_ssid_24g;
      ClearEditText editSsid24g = ViewBindings.findChildViewById(rootView, id);
      if (editSsid24g == null) {
        break missingId;
      }

      id = R.id.edit_ssid_5g;
      ClearEditText editSsid5g = ViewBindings.findChildViewById(rootView, id);
      if (editSsid5g == null) {
        break missingId;
      }

      return new FragmentExpanderWirelessConfigBinding((LinearLayout) rootView, editSsid24g,
          editSsid5g);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

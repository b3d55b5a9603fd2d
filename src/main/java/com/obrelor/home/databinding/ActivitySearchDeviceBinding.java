package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;
import com.obrelor.router.app.view.CleanableEditText;

/**
 * Binding for res/layout/activity_search_device.xml.
 */
public final class ActivitySearchDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CleanableEditText etDevInput;

  private ActivitySearchDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull CleanableEditText etDevInput) {
    this.rootView = rootView;
    this.etDevInput = etDevInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_dev_input;
      CleanableEditText etDevInput = ViewBindings.findChildViewById(rootView, id);
      if (etDevInput == null) {
        break missingId;
      }

      return new ActivitySearchDeviceBinding((LinearLayout) rootView, etDevInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of one inflated layout: a root LinearLayout, a nested toolbar binding and a
 * ToggleButton. Callers either inflate the layout through inflate, which always ends in bind, or
 * hand an existing view tree to bind directly. bind looks up each required child, fails fast with
 * a NullPointerException naming the first absent ID, and otherwise returns an instance whose
 * fields are fixed for its lifetime.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/mesh_activity_upnpsetting.xml.
 */
public final class MeshActivityUpnpsettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ToggleButton meshUpnpSwitch;

  private MeshActivityUpnpsettingBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ToggleButton meshUpnpSwitch) {
    this.rootView = rootView;
    this.header = header;
    this.meshUpnpSwitch = meshUpnpSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeshActivityUpnpsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeshActivityUpnpsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so its result is the inflated root, not the parent;
    // attaching is done by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mesh_activity_upnpsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivityUpnpsettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // first view not found.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.mesh_upnp_switch;
      ToggleButton meshUpnpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (meshUpnpSwitch == null) {
        break missingId;
      }

      return new MeshActivityUpnpsettingBinding((LinearLayout) rootView, binding_header,
          meshUpnpSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

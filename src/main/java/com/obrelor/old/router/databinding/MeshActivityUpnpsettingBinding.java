package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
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
  public final ImageButton btnBack;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ToggleButton meshUpnpSwitch;

  @NonNull
  public final TextView tvSave;

  private MeshActivityUpnpsettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull TextView headerTitle, @NonNull ToggleButton meshUpnpSwitch,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.headerTitle = headerTitle;
    this.meshUpnpSwitch = meshUpnpSwitch;
    this.tvSave = tvSave;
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
    View root = inflater.inflate(R.layout.mesh_activity_upnpsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivityUpnpsettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.mesh_upnp_switch;
      ToggleButton meshUpnpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (meshUpnpSwitch == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new MeshActivityUpnpsettingBinding((LinearLayout) rootView, btnBack, binding_header,
          headerTitle, meshUpnpSwitch, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

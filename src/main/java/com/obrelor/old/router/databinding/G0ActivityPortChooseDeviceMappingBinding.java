/*
 * Holds the port device mapping layout's root LinearLayout together with a nested toolbar binding,
 * a ListView and a LinearLayout, each found once by bind. inflate creates the layout and passes it
 * to bind, which checks the three ids in order and throws NullPointerException on the first one
 * absent, so a returned instance never has a null field.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/g0_activity_port_choose_device_mapping.xml.
 */
public final class G0ActivityPortChooseDeviceMappingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by EmCustomToolbarLayoutBinding.bind from the header view; anything that call throws
   * passes straight out of this class's bind.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ListView meshPortDeviceSelectList;

  @NonNull
  public final LinearLayout meshPortNoDeviceWrap;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private G0ActivityPortChooseDeviceMappingBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ListView meshPortDeviceSelectList,
      @NonNull LinearLayout meshPortNoDeviceWrap) {
    this.rootView = rootView;
    this.header = header;
    this.meshPortDeviceSelectList = meshPortDeviceSelectList;
    this.meshPortNoDeviceWrap = meshPortNoDeviceWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityPortChooseDeviceMappingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityPortChooseDeviceMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added with addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.g0_activity_port_choose_device_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityPortChooseDeviceMappingBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the code after the labeled block can report which
    // view was missing.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.mesh_port_device_select_list;
      ListView meshPortDeviceSelectList = ViewBindings.findChildViewById(rootView, id);
      if (meshPortDeviceSelectList == null) {
        break missingId;
      }

      id = R.id.mesh_port_no_device_wrap;
      LinearLayout meshPortNoDeviceWrap = ViewBindings.findChildViewById(rootView, id);
      if (meshPortNoDeviceWrap == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new G0ActivityPortChooseDeviceMappingBinding((LinearLayout) rootView,
          binding_header, meshPortDeviceSelectList, meshPortNoDeviceWrap);
    }
    // Runs only after a lookup returned null; a missing mesh_port_device_select_list gives a
    // message ending in ":id/mesh_port_device_select_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

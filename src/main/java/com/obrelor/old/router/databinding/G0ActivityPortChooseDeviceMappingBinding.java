package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ListView meshPortDeviceSelectList;

  @NonNull
  public final LinearLayout meshPortNoDeviceWrap;

  @NonNull
  public final TextView tvNext;

  private G0ActivityPortChooseDeviceMappingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull TextView headerTitle, @NonNull ListView meshPortDeviceSelectList,
      @NonNull LinearLayout meshPortNoDeviceWrap, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.headerTitle = headerTitle;
    this.meshPortDeviceSelectList = meshPortDeviceSelectList;
    this.meshPortNoDeviceWrap = meshPortNoDeviceWrap;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityPortChooseDeviceMappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityPortChooseDeviceMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g0_activity_port_choose_device_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityPortChooseDeviceMappingBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new G0ActivityPortChooseDeviceMappingBinding((LinearLayout) rootView, btnBack,
          binding_header, headerTitle, meshPortDeviceSelectList, meshPortNoDeviceWrap, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

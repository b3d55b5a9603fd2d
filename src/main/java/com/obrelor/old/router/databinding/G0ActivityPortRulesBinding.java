/*
 * Binds the port rules layout: a root LinearLayout, a nested toolbar binding, two TextViews and an
 * ImageView with ids starting port_device, three RelativeLayouts, four more TextViews and two
 * EditTexts. inflate builds the view tree and hands it to bind, which finds each id in
 * alphabetical order of the id names and either returns an instance holding all thirteen views
 * plus the root or throws NullPointerException naming the first id missing. The public fields are
 * final, so they stay fixed for the life of the binding.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/g0_activity_port_rules.xml.
 */
public final class G0ActivityPortRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by EmCustomToolbarLayoutBinding.bind from the view with id header, so the toolbar's own
   * views live on that object, not here.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView portDeviceIp;

  @NonNull
  public final TextView portDeviceName;

  /**
   * An ImageView rather than a TextView, so it is set through image methods, not setText.
   */
  @NonNull
  public final ImageView portDeviceType;

  @NonNull
  public final RelativeLayout rlApi;

  @NonNull
  public final RelativeLayout rlCommonPort;

  @NonNull
  public final RelativeLayout rlProtocol;

  @NonNull
  public final TextView tvApi;

  @NonNull
  public final TextView tvCommonPort;

  @NonNull
  public final TextView tvDelete;

  /**
   * tvExternalPort and tvInternalPort are typed EditText although they share the tv prefix of the
   * TextView fields; text typed into them is read back with getText.
   */
  @NonNull
  public final EditText tvExternalPort;

  @NonNull
  public final EditText tvInternalPort;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private, so bind is the only way to get an instance; the parameter order matches the order in
   * which bind looks the views up, with the header binding in its alphabetical slot.
   */
  private G0ActivityPortRulesBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull TextView portDeviceIp, @NonNull TextView portDeviceName,
      @NonNull ImageView portDeviceType, @NonNull RelativeLayout rlApi,
      @NonNull RelativeLayout rlCommonPort, @NonNull RelativeLayout rlProtocol,
      @NonNull TextView tvApi, @NonNull TextView tvCommonPort,
      @NonNull TextView tvDelete, @NonNull EditText tvExternalPort,
      @NonNull EditText tvInternalPort, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.header = header;
    this.portDeviceIp = portDeviceIp;
    this.portDeviceName = portDeviceName;
    this.portDeviceType = portDeviceType;
    this.rlApi = rlApi;
    this.rlCommonPort = rlCommonPort;
    this.rlProtocol = rlProtocol;
    this.tvApi = tvApi;
    this.tvCommonPort = tvCommonPort;
    this.tvDelete = tvDelete;
    this.tvExternalPort = tvExternalPort;
    this.tvInternalPort = tvInternalPort;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityPortRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is inflated with no parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityPortRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater; the root is attached by addView below
    // instead, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.g0_activity_port_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityPortRulesBinding bind(@NonNull View rootView) {
    // id holds the last id tried; if rl_common_port is missing, id is R.id.rl_common_port when the
    // block is left, and rl_protocol and the ids after it are never looked up.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups, so an exception thrown by that
      // call escapes before port_device_ip is checked.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.port_device_ip;
      TextView portDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (portDeviceIp == null) {
        break missingId;
      }

      id = R.id.port_device_name;
      TextView portDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (portDeviceName == null) {
        break missingId;
      }

      id = R.id.port_device_type;
      ImageView portDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (portDeviceType == null) {
        break missingId;
      }

      id = R.id.rl_api;
      RelativeLayout rlApi = ViewBindings.findChildViewById(rootView, id);
      if (rlApi == null) {
        break missingId;
      }

      id = R.id.rl_common_port;
      RelativeLayout rlCommonPort = ViewBindings.findChildViewById(rootView, id);
      if (rlCommonPort == null) {
        break missingId;
      }

      id = R.id.rl_protocol;
      RelativeLayout rlProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlProtocol == null) {
        break missingId;
      }

      id = R.id.tv_api;
      TextView tvApi = ViewBindings.findChildViewById(rootView, id);
      if (tvApi == null) {
        break missingId;
      }

      id = R.id.tv_common_port;
      TextView tvCommonPort = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonPort == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_external_port;
      // The lookup returns whatever view carries this id, so the layout must give tv_external_port
      // an EditText; this method does not check that type.
      EditText tvExternalPort = ViewBindings.findChildViewById(rootView, id);
      if (tvExternalPort == null) {
        break missingId;
      }

      id = R.id.tv_internal_port;
      EditText tvInternalPort = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalPort == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Every lookup succeeded, so all arguments are non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new G0ActivityPortRulesBinding((LinearLayout) rootView, binding_header,
          portDeviceIp, portDeviceName, portDeviceType, rlApi, rlCommonPort, rlProtocol, tvApi,
          tvCommonPort, tvDelete, tvExternalPort, tvInternalPort, tvProtocol);
    }
    // Reached only through a break; getResourceName renders the id as package:type/entry, so a
    // missing tv_protocol gives a message ending in ":id/tv_protocol".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_connected_one_device_info layout into seven typed, non-null fields: five
 * TextViews and two RelativeLayouts under a LinearLayout root. Both inflate overloads end in bind,
 * and bind may also be used on a tree inflated elsewhere. bind looks the ids up in field order,
 * stops at the first one absent and throws with its resource name, so a returned object always has
 * every field set. The fields keep pointing at the same views for the binding's lifetime.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/fragment_connected_one_device_info.xml.
 */
public final class FragmentConnectedOneDeviceInfoBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout. getRoot returns it, overriding ViewBinding's
   * View-typed method with a narrower return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idConnectOneDeviceInfoConnectType;

  @NonNull
  public final TextView idConnectOneDeviceInfoIp;

  @NonNull
  public final TextView idConnectOneDeviceInfoMac;

  @NonNull
  public final TextView idConnectOneDeviceInfoOnlineTime;

  /**
   * Unlike the TextView fields around it, this is bound as a RelativeLayout, so the view under
   * id_connect_one_device_info_online_time_item must be one.
   */
  @NonNull
  public final RelativeLayout idConnectOneDeviceInfoOnlineTimeItem;

  @NonNull
  public final TextView idConnectOneDeviceInfoOnlineTimeText;

  @NonNull
  public final RelativeLayout idConnectOneDeviceIpItem;

  /**
   * Only bind calls this constructor, passing views it has already checked for null.
   */
  private FragmentConnectedOneDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idConnectOneDeviceInfoConnectType,
      @NonNull TextView idConnectOneDeviceInfoIp, @NonNull TextView idConnectOneDeviceInfoMac,
      @NonNull TextView idConnectOneDeviceInfoOnlineTime,
      @NonNull RelativeLayout idConnectOneDeviceInfoOnlineTimeItem,
      @NonNull TextView idConnectOneDeviceInfoOnlineTimeText,
      @NonNull RelativeLayout idConnectOneDeviceIpItem) {
    this.rootView = rootView;
    this.idConnectOneDeviceInfoConnectType = idConnectOneDeviceInfoConnectType;
    this.idConnectOneDeviceInfoIp = idConnectOneDeviceInfoIp;
    this.idConnectOneDeviceInfoMac = idConnectOneDeviceInfoMac;
    this.idConnectOneDeviceInfoOnlineTime = idConnectOneDeviceInfoOnlineTime;
    this.idConnectOneDeviceInfoOnlineTimeItem = idConnectOneDeviceInfoOnlineTimeItem;
    this.idConnectOneDeviceInfoOnlineTimeText = idConnectOneDeviceInfoOnlineTimeText;
    this.idConnectOneDeviceIpItem = idConnectOneDeviceIpItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectedOneDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached, which makes the inflater return the layout root itself. It is
   * added to parent only when attachToParent is true, and bind runs on it in both cases.
   */
  @NonNull
  public static FragmentConnectedOneDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connected_one_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedOneDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a null check breaks out of this block, id
    // still names the view that was not found.
    missingId: {
      id = R.id.id_connect_one_device_info_connect_type;
      TextView idConnectOneDeviceInfoConnectType = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceInfoConnectType == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_info_ip;
      TextView idConnectOneDeviceInfoIp = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceInfoIp == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_info_mac;
      TextView idConnectOneDeviceInfoMac = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceInfoMac == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_info_online_time;
      TextView idConnectOneDeviceInfoOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceInfoOnlineTime == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_info_online_time_item;
      // The lookup is generic, so the assignment casts to RelativeLayout. A different view type
      // under this id throws ClassCastException rather than breaking out.
      RelativeLayout idConnectOneDeviceInfoOnlineTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceInfoOnlineTimeItem == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_info_online_time_text;
      TextView idConnectOneDeviceInfoOnlineTimeText = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceInfoOnlineTimeText == null) {
        break missingId;
      }

      id = R.id.id_connect_one_device_ip_item;
      RelativeLayout idConnectOneDeviceIpItem = ViewBindings.findChildViewById(rootView, id);
      if (idConnectOneDeviceIpItem == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast of rootView throws
      // ClassCastException if it is not a LinearLayout.
      return new FragmentConnectedOneDeviceInfoBinding((LinearLayout) rootView,
          idConnectOneDeviceInfoConnectType, idConnectOneDeviceInfoIp, idConnectOneDeviceInfoMac,
          idConnectOneDeviceInfoOnlineTime, idConnectOneDeviceInfoOnlineTimeItem,
          idConnectOneDeviceInfoOnlineTimeText, idConnectOneDeviceIpItem);
    }
    // Example: if only id_connect_one_device_ip_item is absent, the first six lookups pass, the
    // seventh breaks out with id set to that item, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

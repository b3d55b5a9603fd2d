/*
 * Holds twelve required views of the guest network layout beneath a LinearLayout root: two
 * CleanableEditText fields, a DisplayPasswordEditText, a ToggleButton, three RelativeLayout
 * containers, one LinearLayout container and four text views. Both inflate overloads produce the
 * tree and delegate to bind. bind resolves the ids one by one and only then calls the private
 * constructor. The first unresolved id aborts binding with a NullPointerException naming it, so
 * instances never carry a null view.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

/**
 * Binding for res/layout/new_activity_guest_net.xml.
 */
public final class NewActivityGuestNetBinding implements ViewBinding {
  /**
   * The bound root itself. idGuestnetSettingContatin is a separate LinearLayout found by id among
   * its descendants, not this object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A layout lacking guest_layout_5g cannot be bound at all, because this class has no optional
   * field.
   */
  @NonNull
  public final RelativeLayout guestLayout5g;

  @NonNull
  public final CleanableEditText idGuestNet24gSsid;

  @NonNull
  public final CleanableEditText idGuestNet5gSsid;

  @NonNull
  public final RelativeLayout idGuestNetLimitSpeed;

  @NonNull
  public final TextView idGuestNetLimitSpeedText;

  @NonNull
  public final TextView idGuestNetLimitText;

  @NonNull
  public final RelativeLayout idGuestNetLimitTime;

  /**
   * Typed as DisplayPasswordEditText, not a plain EditText, so the view under
   * id_guest_net_password must be that class or a subclass.
   */
  @NonNull
  public final DisplayPasswordEditText idGuestNetPassword;

  @NonNull
  public final ToggleButton idGuestNetSwitch;

  @NonNull
  public final LinearLayout idGuestnetSettingContatin;

  @NonNull
  public final TextView tv24gPrefix;

  @NonNull
  public final TextView tv5gPrefix;

  /**
   * Only bind calls this, after null-checking every argument. The constructor itself only stores
   * the references it receives.
   */
  private NewActivityGuestNetBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout guestLayout5g, @NonNull CleanableEditText idGuestNet24gSsid,
      @NonNull CleanableEditText idGuestNet5gSsid, @NonNull RelativeLayout idGuestNetLimitSpeed,
      @NonNull TextView idGuestNetLimitSpeedText, @NonNull TextView idGuestNetLimitText,
      @NonNull RelativeLayout idGuestNetLimitTime,
      @NonNull DisplayPasswordEditText idGuestNetPassword, @NonNull ToggleButton idGuestNetSwitch,
      @NonNull LinearLayout idGuestnetSettingContatin, @NonNull TextView tv24gPrefix,
      @NonNull TextView tv5gPrefix) {
    this.rootView = rootView;
    this.guestLayout5g = guestLayout5g;
    this.idGuestNet24gSsid = idGuestNet24gSsid;
    this.idGuestNet5gSsid = idGuestNet5gSsid;
    this.idGuestNetLimitSpeed = idGuestNetLimitSpeed;
    this.idGuestNetLimitSpeedText = idGuestNetLimitSpeedText;
    this.idGuestNetLimitText = idGuestNetLimitText;
    this.idGuestNetLimitTime = idGuestNetLimitTime;
    this.idGuestNetPassword = idGuestNetPassword;
    this.idGuestNetSwitch = idGuestNetSwitch;
    this.idGuestnetSettingContatin = idGuestnetSettingContatin;
    this.tv24gPrefix = tv24gPrefix;
    this.tv5gPrefix = tv5gPrefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The root is left detached and without layout
   * parameters derived from a parent.
   */
  @NonNull
  public static NewActivityGuestNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityGuestNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, because inflate with attachToRoot
    // true returns the parent instead of the inflated root. bind would then cast and search the
    // wrong view, so attachment is done by addView instead.
    View root = inflater.inflate(R.layout.new_activity_guest_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityGuestNetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order the ids sort by name, guest_layout_5g first and tv_5g_prefix last.
    // Each null result jumps past the return to the code below, with id still set to the view just
    // searched. For instance, a missing id_guest_net_switch is reported even if tv_24g_prefix is
    // also missing.
    missingId: {
      id = R.id.guest_layout_5g;
      RelativeLayout guestLayout5g = ViewBindings.findChildViewById(rootView, id);
      if (guestLayout5g == null) {
        break missingId;
      }

      id = R.id.id_guest_net_24g_ssid;
      CleanableEditText idGuestNet24gSsid = ViewBindings.findChildViewById(rootView, id);
      if (idGuestNet24gSsid == null) {
        break missingId;
      }

      id = R.id.id_guest_net_5g_ssid;
      CleanableEditText idGuestNet5gSsid = ViewBindings.findChildViewById(rootView, id);
      if (idGuestNet5gSsid == null) {
        break missingId;
      }

      id = R.id.id_guest_net_limit_speed;
      RelativeLayout idGuestNetLimitSpeed = ViewBindings.findChildViewById(rootView, id);
      if (idGuestNetLimitSpeed == null) {
        break missingId;
      }

      id = R.id.id_guest_net_limit_speed_text;
      TextView idGuestNetLimitSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (idGuestNetLimitSpeedText == null) {
        break missingId;
      }

      id = R.id.id_guest_net_limit_text;
      TextView idGuestNetLimitText = ViewBindings.findChildViewById(rootView, id);
      if (idGuestNetLimitText == null) {
        break missingId;
      }

      id = R.id.id_guest_net_limit_time;
      RelativeLayout idGuestNetLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (idGuestNetLimitTime == null) {
        break missingId;
      }

      id = R.id.id_guest_net_password;
      DisplayPasswordEditText idGuestNetPassword = ViewBindings.findChildViewById(rootView, id);
      if (idGuestNetPassword == null) {
        break missingId;
      }

      id = R.id.id_guest_net_switch;
      ToggleButton idGuestNetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (idGuestNetSwitch == null) {
        break missingId;
      }

      id = R.id.id_guestnet_setting_contatin;
      LinearLayout idGuestnetSettingContatin = ViewBindings.findChildViewById(rootView, id);
      if (idGuestnetSettingContatin == null) {
        break missingId;
      }

      id = R.id.tv_24g_prefix;
      TextView tv24gPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tv24gPrefix == null) {
        break missingId;
      }

      id = R.id.tv_5g_prefix;
      TextView tv5gPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tv5gPrefix == null) {
        break missingId;
      }

      // All twelve lookups succeeded here. The cast of rootView is the last check and throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new NewActivityGuestNetBinding((LinearLayout) rootView, guestLayout5g,
          idGuestNet24gSsid, idGuestNet5gSsid, idGuestNetLimitSpeed, idGuestNetLimitSpeedText,
          idGuestNetLimitText, idGuestNetLimitTime, idGuestNetPassword, idGuestNetSwitch,
          idGuestnetSettingContatin, tv24gPrefix, tv5gPrefix);
    }
    // Resolves the failing numeric id to its resource name for the message. The exception type is
    // NullPointerException even though the rootView argument itself is not null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

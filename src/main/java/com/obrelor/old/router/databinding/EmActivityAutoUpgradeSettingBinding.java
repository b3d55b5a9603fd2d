/*
 * Binds the auto-upgrade settings layout to typed fields: a toggle, two linear containers, a
 * divider View, a time-window text, and the header include wrapped in a toolbar binding. The
 * inflate overloads inflate the layout without attaching it and then defer to bind. bind looks the
 * views up in the same order as the fields and builds the instance only when all six are present.
 * Instances never change after construction, so a caller that inflates the layout again must call
 * bind again to get fresh references.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class EmActivityAutoUpgradeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ToggleButton tbAutoUpgrade;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Typed as a plain View, so callers get only base View methods, such as visibility changes,
   * without a cast.
   */
  @NonNull
  public final View timeLayoutLine;

  @NonNull
  public final LinearLayout timeSettingLayout;

  @NonNull
  public final TextView tvTimeWindow;

  private EmActivityAutoUpgradeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull ToggleButton tbAutoUpgrade,
      @NonNull LinearLayout timeLayout, @NonNull View timeLayoutLine,
      @NonNull LinearLayout timeSettingLayout, @NonNull TextView tvTimeWindow) {
    this.rootView = rootView;
    this.header = header;
    this.tbAutoUpgrade = tbAutoUpgrade;
    this.timeLayout = timeLayout;
    this.timeLayoutLine = timeLayoutLine;
    this.timeSettingLayout = timeSettingLayout;
    this.tvTimeWindow = tvTimeWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityAutoUpgradeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are not turned into LayoutParams until
    // the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityAutoUpgradeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_activity_auto_upgrade_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityAutoUpgradeSettingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the exception can name the missing view.
    int id;
    missingId: {
      // header is checked first, so a layout missing both the header and a later view reports
      // header.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the toolbar binding is never handed null
      // here.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.tb_auto_upgrade;
      ToggleButton tbAutoUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tbAutoUpgrade == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_layout_line;
      View timeLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLayoutLine == null) {
        break missingId;
      }

      id = R.id.time_setting_layout;
      LinearLayout timeSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSettingLayout == null) {
        break missingId;
      }

      id = R.id.tv_time_window;
      TextView tvTimeWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWindow == null) {
        break missingId;
      }

      return new EmActivityAutoUpgradeSettingBinding((LinearLayout) rootView, binding_header,
          tbAutoUpgrade, timeLayout, timeLayoutLine, timeSettingLayout, tvTimeWindow);
    }
    // Example: if time_layout_line is absent, id still holds R.id.time_layout_line when the block
    // exits. getResourceName then turns it into a name ending in id/time_layout_line for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

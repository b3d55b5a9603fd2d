/*
 * Binds the device-status-abnormal layout: a button, a help text, and the header include wrapped
 * in a toolbar binding. Either inflate overload inflates the layout detached and hands it to bind.
 * bind resolves the three IDs in order and returns an instance only if all are found; otherwise it
 * throws with the missing ID's name.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class EmActivityDeviceStatusAbnormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnKnown;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView textHelp;

  private EmActivityDeviceStatusAbnormalBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnKnown, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull TextView textHelp) {
    this.rootView = rootView;
    this.btnKnown = btnKnown;
    this.header = header;
    this.textHelp = textHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityDeviceStatusAbnormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityDeviceStatusAbnormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attaching, so the parent only contributes
    // layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_device_status_abnormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityDeviceStatusAbnormalBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_known;
      Button btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      // If btn_known was found but header is missing, the break leaves id at R.id.header, so the
      // message names header and text_help is never checked.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.text_help;
      TextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a LinearLayout, matching the getRoot return
      // type.
      return new EmActivityDeviceStatusAbnormalBinding((LinearLayout) rootView, btnKnown,
          binding_header, textHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

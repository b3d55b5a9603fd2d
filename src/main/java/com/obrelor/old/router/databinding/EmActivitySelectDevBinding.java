/*
 * Binds the em_activity_select_dev layout: a save button, a ListView and a header held as a nested
 * toolbar binding. Each inflate overload ends in bind, which checks btn_save, header and
 * lv_devices in that order. It returns a binding only when all three are found.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_select_dev.xml.
 */
public final class EmActivitySelectDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * bind only finds this list; no adapter or listener is set on it here.
   */
  @NonNull
  public final ListView lvDevices;

  private EmActivitySelectDevBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull ListView lvDevices) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.header = header;
    this.lvDevices = lvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivitySelectDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivitySelectDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is deferred so that the call returns
    // this layout's root.
    View root = inflater.inflate(R.layout.em_activity_select_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivitySelectDevBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the missing view's id to the error path
    // below.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Created as soon as the header is found, ahead of the lv_devices check.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.lv_devices;
      ListView lvDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvDevices == null) {
        break missingId;
      }

      return new EmActivitySelectDevBinding((LinearLayout) rootView, btnSave, binding_header,
          lvDevices);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the firmware list layout with typed references to an action button, the toolbar header and
 * a RecyclerView. Both inflate overloads finish in bind. bind resolves the button, binds the
 * header through EmCustomToolbarLayoutBinding.bind, then resolves the list. It constructs the
 * binding only when all three succeed, and otherwise throws naming the first missing id.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_fragment_firmware_list.xml.
 */
public final class EmFragmentFirmwareListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * bind only checks that the list exists; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView rvFirmware;

  private EmFragmentFirmwareListBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull RecyclerView rvFirmware) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.header = header;
    this.rvFirmware = rvFirmware;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmFragmentFirmwareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentFirmwareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.em_fragment_firmware_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmFragmentFirmwareListBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the message after a break names the missing view.
    int id;
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // A toolbar child missing inside header throws from the nested bind, before rv_firmware is
      // even looked up.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.rv_firmware;
      RecyclerView rvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (rvFirmware == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, after all three lookups have passed.
      return new EmFragmentFirmwareListBinding((LinearLayout) rootView, btnAction, binding_header,
          rvFirmware);
    }
    // getResourceName converts the stored id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

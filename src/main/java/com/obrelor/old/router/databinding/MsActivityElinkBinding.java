/*
 * Binds a layout holding a toolbar binding and one ToggleButton under a LinearLayout root. inflate
 * builds the tree and passes it to bind, which looks up the two children in turn and throws a
 * NullPointerException naming the first absent ID, so any instance returned has both set.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/ms_activity_elink.xml.
 */
public final class MsActivityElinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ToggleButton meshElinkSwitch;

  private MsActivityElinkBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ToggleButton meshElinkSwitch) {
    this.rootView = rootView;
    this.header = header;
    this.meshElinkSwitch = meshElinkSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityElinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching; the result
    // is in no hierarchy until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityElinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_activity_elink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityElinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is looked up before the switch, so when both are missing the error names the
      // header ID.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.mesh_elink_switch;
      ToggleButton meshElinkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (meshElinkSwitch == null) {
        break missingId;
      }

      return new MsActivityElinkBinding((LinearLayout) rootView, binding_header,
          meshElinkSwitch);
    }
    // Converts the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an edit screen with a Button, an EditText and a toolbar binding under a LinearLayout root.
 * Both inflate overloads inflate the layout without attaching it first and end in bind, which
 * checks the children in the order button, text field, header, and throws a NullPointerException
 * naming the first absent ID.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/ms_activity_location_setting.xml.
 */
public final class MsActivityLocationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLocationSave;

  @NonNull
  public final EditText etLocationSet;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  private MsActivityLocationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLocationSave, @NonNull EditText etLocationSet,
      @NonNull EmCustomToolbarLayoutBinding header) {
    this.rootView = rootView;
    this.btnLocationSave = btnLocationSave;
    this.etLocationSet = etLocationSet;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_activity_location_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityLocationSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_location_save;
      // The header is checked last here, so a missing button or text field is reported before a
      // missing header.
      Button btnLocationSave = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationSave == null) {
        break missingId;
      }

      id = R.id.et_location_set;
      EditText etLocationSet = ViewBindings.findChildViewById(rootView, id);
      if (etLocationSet == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after both other views were found; an error inside the header's own binding is
      // thrown from this call.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      // The root is cast only once all three children exist; the binding then holds references to
      // views owned by that tree and creates no views of its own.
      return new MsActivityLocationSettingBinding((LinearLayout) rootView, btnLocationSave,
          etLocationSet, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

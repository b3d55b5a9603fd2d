/*
 * Gives typed access to the smart limit rate dialog: cancel and confirm buttons plus two plain
 * EditText fields for the down and up limits. inflate builds the layout, and bind resolves the
 * four children by id. It returns them with the root, or throws for the first id it cannot find.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

/**
 * Binding for res/layout/dialog_smart_limit_rate.xml.
 */
public final class DialogSmartLimitRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText editDownLimit;

  @NonNull
  public final EditText editUpLimit;

  private DialogSmartLimitRateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull EditText editDownLimit, @NonNull EditText editUpLimit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editDownLimit = editDownLimit;
    this.editUpLimit = editUpLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmartLimitRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmartLimitRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the call returns the dialog layout's root, which
    // bind needs as its LinearLayout.
    View root = inflater.inflate(R.layout.dialog_smart_limit_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmartLimitRateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit: break jumps past the return to
    // the exception code with id still set.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The down limit is looked up before the up limit, so if both are absent only
      // edit_down_limit is reported.
      id = R.id.edit_down_limit;
      EditText editDownLimit = ViewBindings.findChildViewById(rootView, id);
      if (editDownLimit == null) {
        break missingId;
      }

      id = R.id.edit_up_limit;
      EditText editUpLimit = ViewBindings.findChildViewById(rootView, id);
      if (editUpLimit == null) {
        break missingId;
      }

      return new DialogSmartLimitRateBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          editDownLimit, editUpLimit);
    }
    // getResourceName converts the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the em_activity_location_custom layout, reaching its views through final fields: a save
 * button, an edit text, a DividerLineTips view and a nested toolbar binding. The inflate overloads
 * build the tree and delegate to bind, which checks the four required ids in order. A binding is
 * built only if each id is found; otherwise bind throws with the name of the first missing id.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.DividerLineTips;

/**
 * Binding for res/layout/em_activity_location_custom.xml.
 */
public final class EmActivityLocationCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etNodeLocation;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  /**
   * Declared as the app's DividerLineTips. The generic lookup in bind is cast to this type at
   * assignment, so a view of another class under this id fails with a ClassCastException rather
   * than yielding null.
   */
  @NonNull
  public final DividerLineTips tipsNodeLocation;

  private EmActivityLocationCustomBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etNodeLocation, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull DividerLineTips tipsNodeLocation) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etNodeLocation = etNodeLocation;
    this.header = header;
    this.tipsNodeLocation = tipsNodeLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityLocationCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityLocationCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_activity_location_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityLocationCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_node_location;
      EditText etNodeLocation = ViewBindings.findChildViewById(rootView, id);
      if (etNodeLocation == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The toolbar binding is built before tips_node_location is checked, so if that view is
      // absent the nested binding is dropped unused.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.tips_node_location;
      DividerLineTips tipsNodeLocation = ViewBindings.findChildViewById(rootView, id);
      if (tipsNodeLocation == null) {
        break missingId;
      }

      return new EmActivityLocationCustomBinding((LinearLayout) rootView, btnSave, etNodeLocation,
          binding_header, tipsNodeLocation);
    }
    // id still holds the value set just before the failed lookup, which names the view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

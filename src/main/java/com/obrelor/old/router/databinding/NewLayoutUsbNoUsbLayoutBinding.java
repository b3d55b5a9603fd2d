/*
 * Gives typed access to the sub-layout that NewLayoutUsbBinding binds from its no_usb_layout
 * include. inflate builds it from R.layout.new_layout_usb_no_usb_layout, and bind requires its one
 * RelativeLayout child, throwing a NullPointerException with the id's resource name when it is
 * absent.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/new_layout_usb_no_usb_layout.xml.
 */
public final class NewLayoutUsbNoUsbLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it gets to LinearLayout, so the include's root must
   * be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout idLayoutNoUsbRela;

  private NewLayoutUsbNoUsbLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout idLayoutNoUsbRela) {
    this.rootView = rootView;
    this.idLayoutNoUsbRela = idLayoutNoUsbRela;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLayoutUsbNoUsbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLayoutUsbNoUsbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind needs. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.new_layout_usb_no_usb_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLayoutUsbNoUsbLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_layout_no_usb_rela;
      RelativeLayout idLayoutNoUsbRela = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutNoUsbRela == null) {
        break missingId;
      }

      return new NewLayoutUsbNoUsbLayoutBinding((LinearLayout) rootView, idLayoutNoUsbRela);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

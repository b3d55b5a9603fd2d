/*
 * Wraps the root LinearLayout of layout_usb_all_usb_empty_view without looking up any child IDs,
 * either by inflating the layout or by taking an existing view.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/layout_usb_all_usb_empty_view.xml.
 */
public final class LayoutUsbAllUsbEmptyViewBinding implements ViewBinding {
  /**
   * The only view held; the class exposes no children.
   */
  @NonNull
  private final LinearLayout rootView;

  private LayoutUsbAllUsbEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsbAllUsbEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsbAllUsbEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; addView attaches the root when attachToParent is true,
    // needing a non-null parent.
    View root = inflater.inflate(R.layout.layout_usb_all_usb_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, the only checks are the explicit null test and the LinearLayout
   * cast; LayoutUsbAllBinding relies on this when it binds usb_empty_view.
   */
  @NonNull
  public static LayoutUsbAllUsbEmptyViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutUsbAllUsbEmptyViewBinding((LinearLayout) rootView);
  }
}

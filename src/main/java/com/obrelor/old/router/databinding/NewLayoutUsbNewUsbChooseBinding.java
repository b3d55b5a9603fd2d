/*
 * Gives typed access to the three text views of the USB chooser sub-layout, which
 * NewLayoutUsbBinding binds from its new_usb_choose include. inflate builds the layout from
 * R.layout.new_layout_usb_new_usb_choose, and bind looks the views up in order, throwing a
 * NullPointerException that names the first absent id.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/new_layout_usb_new_usb_choose.xml.
 */
public final class NewLayoutUsbNewUsbChooseBinding implements ViewBinding {
  /**
   * Root of the sub-layout, returned by getRoot. bind casts to LinearLayout, so the included view
   * passed in by the parent binding must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView usbChooseTvCancel;

  @NonNull
  public final TextView usbChooseTvChoose;

  @NonNull
  public final TextView usbChooseTvTitle;

  private NewLayoutUsbNewUsbChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView usbChooseTvCancel, @NonNull TextView usbChooseTvChoose,
      @NonNull TextView usbChooseTvTitle) {
    this.rootView = rootView;
    this.usbChooseTvCancel = usbChooseTvCancel;
    this.usbChooseTvChoose = usbChooseTvChoose;
    this.usbChooseTvTitle = usbChooseTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLayoutUsbNewUsbChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLayoutUsbNewUsbChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view stays the layout root that bind expects. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.new_layout_usb_new_usb_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLayoutUsbNewUsbChooseBinding bind(@NonNull View rootView) {
    // Tracks the id under test so that, after a break out of the labelled block, the thrown
    // message names the view that was missing. Example: usb_choose_tv_title is named when the
    // first two views were found.
    int id;
    missingId: {
      id = R.id.usb_choose_tv_cancel;
      TextView usbChooseTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (usbChooseTvCancel == null) {
        break missingId;
      }

      id = R.id.usb_choose_tv_choose;
      TextView usbChooseTvChoose = ViewBindings.findChildViewById(rootView, id);
      if (usbChooseTvChoose == null) {
        break missingId;
      }

      id = R.id.usb_choose_tv_title;
      TextView usbChooseTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (usbChooseTvTitle == null) {
        break missingId;
      }

      return new NewLayoutUsbNewUsbChooseBinding((LinearLayout) rootView, usbChooseTvCancel,
          usbChooseTvChoose, usbChooseTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

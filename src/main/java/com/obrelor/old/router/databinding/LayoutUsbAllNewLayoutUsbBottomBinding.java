/*
 * Binds the layout_usb_all_new_layout_usb_bottom layout, a LinearLayout row holding five Buttons.
 * It works standalone through inflate or bind, and LayoutUsbAllBinding also calls bind on the view
 * it finds under new_layout_usb_bottom. bind resolves the buttons in the order copy, delete,
 * download, move, rename and throws a NullPointerException naming the first one absent, so a
 * caller gets either all five buttons or an exception.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/layout_usb_all_new_layout_usb_bottom.xml.
 */
public final class LayoutUsbAllNewLayoutUsbBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the five button fields is set once in the constructor and is non-null after a
   * successful bind.
   */
  @NonNull
  public final Button usbAllBtnCopy;

  @NonNull
  public final Button usbAllBtnDelete;

  @NonNull
  public final Button usbAllBtnDownload;

  @NonNull
  public final Button usbAllBtnMove;

  @NonNull
  public final Button usbAllBtnRename;

  /**
   * Private; the only caller is bind, after each lookup has found its view.
   */
  private LayoutUsbAllNewLayoutUsbBottomBinding(@NonNull LinearLayout rootView,
      @NonNull Button usbAllBtnCopy, @NonNull Button usbAllBtnDelete,
      @NonNull Button usbAllBtnDownload, @NonNull Button usbAllBtnMove,
      @NonNull Button usbAllBtnRename) {
    this.rootView = rootView;
    this.usbAllBtnCopy = usbAllBtnCopy;
    this.usbAllBtnDelete = usbAllBtnDelete;
    this.usbAllBtnDownload = usbAllBtnDownload;
    this.usbAllBtnMove = usbAllBtnMove;
    this.usbAllBtnRename = usbAllBtnRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsbAllNewLayoutUsbBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsbAllNewLayoutUsbBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; addView below attaches the
    // root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_usb_all_new_layout_usb_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsbAllNewLayoutUsbBottomBinding bind(@NonNull View rootView) {
    // Example: with copy and delete present but download absent, id is R.id.usb_all_btn_download
    // at the break and the exception names it, while move and rename are never checked.
    int id;
    missingId: {
      id = R.id.usb_all_btn_copy;
      Button usbAllBtnCopy = ViewBindings.findChildViewById(rootView, id);
      if (usbAllBtnCopy == null) {
        break missingId;
      }

      id = R.id.usb_all_btn_delete;
      Button usbAllBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (usbAllBtnDelete == null) {
        break missingId;
      }

      id = R.id.usb_all_btn_download;
      Button usbAllBtnDownload = ViewBindings.findChildViewById(rootView, id);
      if (usbAllBtnDownload == null) {
        break missingId;
      }

      id = R.id.usb_all_btn_move;
      Button usbAllBtnMove = ViewBindings.findChildViewById(rootView, id);
      if (usbAllBtnMove == null) {
        break missingId;
      }

      id = R.id.usb_all_btn_rename;
      Button usbAllBtnRename = ViewBindings.findChildViewById(rootView, id);
      if (usbAllBtnRename == null) {
        break missingId;
      }

      return new LayoutUsbAllNewLayoutUsbBottomBinding((LinearLayout) rootView, usbAllBtnCopy,
          usbAllBtnDelete, usbAllBtnDownload, usbAllBtnMove, usbAllBtnRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

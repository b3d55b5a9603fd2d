/*
 * Binds the layout_usb_all screen: a LinearLayout root with eight plain child views and three
 * nested bindings, one for the header, one for the bottom button row and one for the empty view.
 * Both inflate overloads hand the inflated root to bind, which finds each ID under the root in a
 * fixed order. Each nested view is passed straight on to its own binding's bind, so a missing
 * button inside the bottom row fails during this call, before the remaining outer IDs are looked
 * up. A missing view at either level ends construction with a NullPointerException.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.recycleviewUtils.EmptyRecyclerView.EmptyRecyclerView;

/**
 * Binding for res/layout/layout_usb_all.xml.
 */
public final class LayoutUsbAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the view found under header; its btnBack, headerTitle and tvSave come from
   * LayoutHeaderSaveBinding.bind.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final LayoutUsbAllNewLayoutUsbBottomBinding newLayoutUsbBottom;

  @NonNull
  public final RelativeLayout noUsbDeviceLayout;

  @NonNull
  public final HorizontalScrollView pathScrollview;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final RelativeLayout usbAllBottomLayout;

  @NonNull
  public final TextView usbAllFileNameTx;

  @NonNull
  public final LinearLayout usbAllHeaderLayout;

  /**
   * Typed as EmptyRecyclerView from the app's view package, so the view found under usb_all_lv
   * must be of that class for the assignment in bind to hold.
   */
  @NonNull
  public final EmptyRecyclerView usbAllLv;

  @NonNull
  public final SwipeRefreshLayout usbAllSwipeRefreshLayout;

  /**
   * Nested binding whose bind only checks for null and casts, so apart from the usb_empty_view ID
   * itself nothing inside it is required.
   */
  @NonNull
  public final LayoutUsbAllUsbEmptyViewBinding usbEmptyView;

  private LayoutUsbAllBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderSaveBinding header,
      @NonNull LayoutUsbAllNewLayoutUsbBottomBinding newLayoutUsbBottom,
      @NonNull RelativeLayout noUsbDeviceLayout, @NonNull HorizontalScrollView pathScrollview,
      @NonNull LinearLayout scrollLayout,
      @NonNull RelativeLayout usbAllBottomLayout, @NonNull TextView usbAllFileNameTx,
      @NonNull LinearLayout usbAllHeaderLayout, @NonNull EmptyRecyclerView usbAllLv,
      @NonNull SwipeRefreshLayout usbAllSwipeRefreshLayout,
      @NonNull LayoutUsbAllUsbEmptyViewBinding usbEmptyView) {
    this.rootView = rootView;
    this.header = header;
    this.newLayoutUsbBottom = newLayoutUsbBottom;
    this.noUsbDeviceLayout = noUsbDeviceLayout;
    this.pathScrollview = pathScrollview;
    this.scrollLayout = scrollLayout;
    this.usbAllBottomLayout = usbAllBottomLayout;
    this.usbAllFileNameTx = usbAllFileNameTx;
    this.usbAllHeaderLayout = usbAllHeaderLayout;
    this.usbAllLv = usbAllLv;
    this.usbAllSwipeRefreshLayout = usbAllSwipeRefreshLayout;
    this.usbEmptyView = usbEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsbAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsbAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only; addView attaches the root when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_usb_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsbAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs immediately, so a missing btn_back, header_title or tv_save inside the header throws
      // from LayoutHeaderSaveBinding.bind with that inner ID, and new_layout_usb_bottom is never
      // looked up.
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.new_layout_usb_bottom;
      View newLayoutUsbBottom = ViewBindings.findChildViewById(rootView, id);
      if (newLayoutUsbBottom == null) {
        break missingId;
      }
      // Likewise requires all five buttons of the bottom row before the outer lookups continue
      // with no_usb_device_layout.
      LayoutUsbAllNewLayoutUsbBottomBinding binding_newLayoutUsbBottom =
          LayoutUsbAllNewLayoutUsbBottomBinding.bind(newLayoutUsbBottom);

      id = R.id.no_usb_device_layout;
      RelativeLayout noUsbDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noUsbDeviceLayout == null) {
        break missingId;
      }

      id = R.id.path_scrollview;
      HorizontalScrollView pathScrollview = ViewBindings.findChildViewById(rootView, id);
      if (pathScrollview == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.usb_all_bottom_layout;
      RelativeLayout usbAllBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (usbAllBottomLayout == null) {
        break missingId;
      }

      id = R.id.usb_all_file_name_tx;
      TextView usbAllFileNameTx = ViewBindings.findChildViewById(rootView, id);
      if (usbAllFileNameTx == null) {
        break missingId;
      }

      id = R.id.usb_all_header_layout;
      LinearLayout usbAllHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (usbAllHeaderLayout == null) {
        break missingId;
      }

      id = R.id.usb_all_lv;
      EmptyRecyclerView usbAllLv = ViewBindings.findChildViewById(rootView, id);
      if (usbAllLv == null) {
        break missingId;
      }

      id = R.id.usb_all_swipe_refresh_layout;
      SwipeRefreshLayout usbAllSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (usbAllSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.usb_empty_view;
      View usbEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (usbEmptyView == null) {
        break missingId;
      }
      // Last lookup, so the empty view is only wrapped once every other outer and nested view was
      // found.
      LayoutUsbAllUsbEmptyViewBinding binding_usbEmptyView =
          LayoutUsbAllUsbEmptyViewBinding.bind(usbEmptyView);

      return new LayoutUsbAllBinding((LinearLayout) rootView, binding_header,
          binding_newLayoutUsbBottom, noUsbDeviceLayout, pathScrollview, scrollLayout,
          usbAllBottomLayout, usbAllFileNameTx, usbAllHeaderLayout, usbAllLv,
          usbAllSwipeRefreshLayout, binding_usbEmptyView);
    }
    // id holds the last ID assigned before the break; for example, if usb_all_lv is absent, every
    // earlier ID was found and the message names usb_all_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects an UsbAllFragment's widget fields to the views of an inflated layout, and later
 * releases them, in the shape ButterKnife expects of an Unbinder. The constructor finds each
 * widget by resource id under the given root and assigns it straight into the fragment's fields,
 * so those fields must not be private. unbind() clears the same fields so the fragment stops
 * holding the view tree once it is torn down.
 */
package com.obrelor.router.app.activity.Anew.UsbAll;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.recycleviewUtils.EmptyRecyclerView.EmptyRecyclerView;

public class UsbAllFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, so a second unbind can be detected.
   */
  private UsbAllFragment target;

  /**
   * source is the root of the inflated layout. Every lookup below searches within it, so it must
   * contain all of these ids.
   */
  public UsbAllFragment_ViewBinding(UsbAllFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws an exception whose message includes the quoted
    // field description if the id is absent or the view is not of the given class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.usb_all_swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.allInfoListView = Utils.findRequiredViewAsType(source, R.id.usb_all_lv, "field 'allInfoListView'", EmptyRecyclerView.class);
    target.usbAllHeaderLayout = Utils.findRequiredViewAsType(source, R.id.usb_all_header_layout, "field 'usbAllHeaderLayout'", LinearLayout.class);
    target.usbAllHeaderTitleLayout = Utils.findRequiredViewAsType(source, R.id.header, "field 'usbAllHeaderTitleLayout'", RelativeLayout.class);
    target.browserTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'browserTitle'", TextView.class);
    target.browserBackBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'browserBackBtn'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.usbPartName = Utils.findRequiredViewAsType(source, R.id.usb_all_file_name_tx, "field 'usbPartName'", TextView.class);
    target.usbNavigationLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'usbNavigationLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.path_scrollview, "field 'mScrollView'", HorizontalScrollView.class);
    target.noUsbDeviceLayout = Utils.findRequiredViewAsType(source, R.id.no_usb_device_layout, "field 'noUsbDeviceLayout'", RelativeLayout.class);
    target.usbAllBottomLayout = Utils.findRequiredViewAsType(source, R.id.usb_all_bottom_layout, "field 'usbAllBottomLayout'", RelativeLayout.class);
    target.downloadBtn = Utils.findRequiredViewAsType(source, R.id.usb_all_btn_download, "field 'downloadBtn'", Button.class);
    target.moveBtn = Utils.findRequiredViewAsType(source, R.id.usb_all_btn_move, "field 'moveBtn'", Button.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.usb_all_btn_copy, "field 'copyBtn'", Button.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.usb_all_btn_delete, "field 'deleteBtn'", Button.class);
    target.renameBtn = Utils.findRequiredViewAsType(source, R.id.usb_all_btn_rename, "field 'renameBtn'", Button.class);
    // emptyView is kept as a plain View, so only its presence is checked, not its class.
    target.emptyView = Utils.findRequiredView(source, R.id.usb_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    UsbAllFragment target = this.target;
    // After the first call target is null, so unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the old view hierarchy be collected after the fragment's view
    // is destroyed; any field left set would keep it alive.
    target.refreshLayout = null;
    target.allInfoListView = null;
    target.usbAllHeaderLayout = null;
    target.usbAllHeaderTitleLayout = null;
    target.browserTitle = null;
    target.browserBackBtn = null;
    target.tvSave = null;
    target.usbPartName = null;
    target.usbNavigationLayout = null;
    target.mScrollView = null;
    target.noUsbDeviceLayout = null;
    target.usbAllBottomLayout = null;
    target.downloadBtn = null;
    target.moveBtn = null;
    target.copyBtn = null;
    target.deleteBtn = null;
    target.renameBtn = null;
    target.emptyView = null;
  }
}

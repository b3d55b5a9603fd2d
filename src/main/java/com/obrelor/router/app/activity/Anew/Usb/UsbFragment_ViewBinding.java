/*
 * Connects UsbFragment's fields to views in its inflated layout and later releases them, following
 * Butter Knife's Unbinder contract. The constructor resolves each id under source and writes the
 * typed view into the fragment. This covers the headers, the category radio group, the pager, and
 * the alternate layouts for loading, unsupported, no-device and cloud states. unbind reverses this
 * field by field. Bind once per view tree and unbind once before that tree is dropped; until then
 * the binding keeps the fragment referenced.
 */
package com.obrelor.router.app.activity.Anew.Usb;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class UsbFragment_ViewBinding implements Unbinder {
  private UsbFragment target;

  /**
   * Every lookup is required: a missing id, or a view of another class, makes Utils throw with the
   * quoted field name. Layout edits must keep each id and type below.
   */
  public UsbFragment_ViewBinding(UsbFragment target, View source) {
    this.target = target;

    // R here is com.obrelor.router.app.R, so these ids resolve against that package's resources,
    // not the old router package.
    target.usbHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header, "field 'usbHeaderLayout'", RelativeLayout.class);
    target.noUsbLayout = Utils.findRequiredViewAsType(source, R.id.id_layout_no_usb_rela, "field 'noUsbLayout'", RelativeLayout.class);
    target.usbChooseHeaderLayout = Utils.findRequiredViewAsType(source, R.id.choose_header, "field 'usbChooseHeaderLayout'", RelativeLayout.class);
    target.chooseHeaderCancelTv = Utils.findRequiredViewAsType(source, R.id.usb_choose_tv_cancel, "field 'chooseHeaderCancelTv'", TextView.class);
    target.chooseHeaderAllTv = Utils.findRequiredViewAsType(source, R.id.usb_choose_tv_choose, "field 'chooseHeaderAllTv'", TextView.class);
    target.chooseHeaderTitleTv = Utils.findRequiredViewAsType(source, R.id.usb_choose_tv_title, "field 'chooseHeaderTitleTv'", TextView.class);
    target.usbRg = Utils.findRequiredViewAsType(source, R.id.usb_rg, "field 'usbRg'", RadioGroup.class);
    target.allRb = Utils.findRequiredViewAsType(source, R.id.usb_rb_all, "field 'allRb'", RadioButton.class);
    target.pictureRb = Utils.findRequiredViewAsType(source, R.id.usb_rb_picture, "field 'pictureRb'", RadioButton.class);
    target.videoRb = Utils.findRequiredViewAsType(source, R.id.usb_rb_video, "field 'videoRb'", RadioButton.class);
    target.musicRb = Utils.findRequiredViewAsType(source, R.id.usb_rb_music, "field 'musicRb'", RadioButton.class);
    // ViewPager and SwipeRefreshLayout are the AndroidX classes, so the layout must use those
    // exact classes at these ids for the type check to pass.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.usb_viewpager, "field 'mViewPager'", ViewPager.class);
    target.usbLoadingLayout = Utils.findRequiredViewAsType(source, R.id.usb_loading_layout, "field 'usbLoadingLayout'", RelativeLayout.class);
    target.noSupportUsbLayout = Utils.findRequiredViewAsType(source, R.id.no_support_usb_layout, "field 'noSupportUsbLayout'", RelativeLayout.class);
    // noUsbDeviceLayout is typed as SwipeRefreshLayout, unlike the RelativeLayout state layouts,
    // so its layout element must be a SwipeRefreshLayout.
    target.noUsbDeviceLayout = Utils.findRequiredViewAsType(source, R.id.no_usb_device_layout, "field 'noUsbDeviceLayout'", SwipeRefreshLayout.class);
    target.usbCloudLyayout = Utils.findRequiredViewAsType(source, R.id.usb_cloud_layout, "field 'usbCloudLyayout'", RelativeLayout.class);
    target.explodeIv = Utils.findRequiredViewAsType(source, R.id.usb_header_iv_explode, "field 'explodeIv'", ImageView.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.usb_btn_buy, "field 'buyBtn'", Button.class);
    target.usbHeaderTitle = Utils.findRequiredViewAsType(source, R.id.usb_header_title, "field 'usbHeaderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UsbFragment target = this.target;
    // Calling unbind twice throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; keep both lists in step when adding a view.
    target.usbHeaderLayout = null;
    target.noUsbLayout = null;
    target.usbChooseHeaderLayout = null;
    target.chooseHeaderCancelTv = null;
    target.chooseHeaderAllTv = null;
    target.chooseHeaderTitleTv = null;
    target.usbRg = null;
    target.allRb = null;
    target.pictureRb = null;
    target.videoRb = null;
    target.musicRb = null;
    target.mViewPager = null;
    target.usbLoadingLayout = null;
    target.noSupportUsbLayout = null;
    target.noUsbDeviceLayout = null;
    target.usbCloudLyayout = null;
    target.explodeIv = null;
    target.buyBtn = null;
    target.usbHeaderTitle = null;
  }
}

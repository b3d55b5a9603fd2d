/*
 * Gives typed access to every view of the USB screen layout: headers, a radio group with four
 * radio buttons, a view pager, several panels, and two included sub-layouts that get their own
 * bindings. The inflate methods build the tree from R.layout.new_layout_usb and defer to bind.
 * bind looks up seventeen ids in a fixed order and builds the instance only when all are found.
 * The first missing id ends the search and is reported by resource name in a NullPointerException.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/new_layout_usb.xml.
 */
public final class NewLayoutUsbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chooseHeader;

  @NonNull
  public final LinearLayout header;

  /**
   * Binding of the included chooser sub-layout, built by NewLayoutUsbNewUsbChooseBinding.bind from
   * the view found under new_usb_choose. Its three text views are reached through this binding
   * rather than directly.
   */
  @NonNull
  public final NewLayoutUsbNewUsbChooseBinding newUsbChoose;

  @NonNull
  public final RelativeLayout noSupportUsbLayout;

  /**
   * The view under this id must be a SwipeRefreshLayout or a subclass, otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout noUsbDeviceLayout;

  /**
   * Binding of the included sub-layout, made by NewLayoutUsbNoUsbLayoutBinding.bind, which itself
   * requires id_layout_no_usb_rela inside it.
   */
  @NonNull
  public final NewLayoutUsbNoUsbLayoutBinding noUsbLayout;

  @NonNull
  public final Button usbBtnBuy;

  @NonNull
  public final RelativeLayout usbCloudLayout;

  @NonNull
  public final ImageView usbHeaderIvExplode;

  @NonNull
  public final TextView usbHeaderTitle;

  @NonNull
  public final RelativeLayout usbLoadingLayout;

  @NonNull
  public final RadioButton usbRbAll;

  @NonNull
  public final RadioButton usbRbMusic;

  @NonNull
  public final RadioButton usbRbPicture;

  @NonNull
  public final RadioButton usbRbVideo;

  @NonNull
  public final RadioGroup usbRg;

  @NonNull
  public final ViewPager usbViewpager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private NewLayoutUsbBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout chooseHeader,
      @NonNull LinearLayout header, @NonNull NewLayoutUsbNewUsbChooseBinding newUsbChoose,
      @NonNull RelativeLayout noSupportUsbLayout, @NonNull SwipeRefreshLayout noUsbDeviceLayout,
      @NonNull NewLayoutUsbNoUsbLayoutBinding noUsbLayout, @NonNull Button usbBtnBuy,
      @NonNull RelativeLayout usbCloudLayout, @NonNull ImageView usbHeaderIvExplode,
      @NonNull TextView usbHeaderTitle, @NonNull RelativeLayout usbLoadingLayout,
      @NonNull RadioButton usbRbAll, @NonNull RadioButton usbRbMusic,
      @NonNull RadioButton usbRbPicture, @NonNull RadioButton usbRbVideo, @NonNull RadioGroup usbRg,
      @NonNull ViewPager usbViewpager) {
    this.rootView = rootView;
    this.chooseHeader = chooseHeader;
    this.header = header;
    this.newUsbChoose = newUsbChoose;
    this.noSupportUsbLayout = noSupportUsbLayout;
    this.noUsbDeviceLayout = noUsbDeviceLayout;
    this.noUsbLayout = noUsbLayout;
    this.usbBtnBuy = usbBtnBuy;
    this.usbCloudLayout = usbCloudLayout;
    this.usbHeaderIvExplode = usbHeaderIvExplode;
    this.usbHeaderTitle = usbHeaderTitle;
    this.usbLoadingLayout = usbLoadingLayout;
    this.usbRbAll = usbRbAll;
    this.usbRbMusic = usbRbMusic;
    this.usbRbPicture = usbRbPicture;
    this.usbRbVideo = usbRbVideo;
    this.usbRg = usbRg;
    this.usbViewpager = usbViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLayoutUsbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLayoutUsbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which is what bind needs,
    // while a given parent still supplies its layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.new_layout_usb, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLayoutUsbBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the labelled block is left with this
    // value still set, so the error after the block names exactly that view. Example: if
    // usb_rb_music is absent, the checks before it pass, id equals R.id.usb_rb_music at the break,
    // and the message names that resource.
    int id;
    missingId: {
      id = R.id.choose_header;
      RelativeLayout chooseHeader = ViewBindings.findChildViewById(rootView, id);
      if (chooseHeader == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.new_usb_choose;
      // Looked up as a plain View because it is only handed to the child binding's bind. That
      // method checks its own children and may throw its own NullPointerException naming an id
      // inside the sub-layout.
      View newUsbChoose = ViewBindings.findChildViewById(rootView, id);
      if (newUsbChoose == null) {
        break missingId;
      }
      NewLayoutUsbNewUsbChooseBinding binding_newUsbChoose =
          NewLayoutUsbNewUsbChooseBinding.bind(newUsbChoose);

      id = R.id.no_support_usb_layout;
      RelativeLayout noSupportUsbLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSupportUsbLayout == null) {
        break missingId;
      }

      id = R.id.no_usb_device_layout;
      SwipeRefreshLayout noUsbDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noUsbDeviceLayout == null) {
        break missingId;
      }

      id = R.id.no_usb_layout;
      View noUsbLayout = ViewBindings.findChildViewById(rootView, id);
      if (noUsbLayout == null) {
        break missingId;
      }
      NewLayoutUsbNoUsbLayoutBinding binding_noUsbLayout =
          NewLayoutUsbNoUsbLayoutBinding.bind(noUsbLayout);

      id = R.id.usb_btn_buy;
      Button usbBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (usbBtnBuy == null) {
        break missingId;
      }

      id = R.id.usb_cloud_layout;
      RelativeLayout usbCloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (usbCloudLayout == null) {
        break missingId;
      }

      id = R.id.usb_header_iv_explode;
      ImageView usbHeaderIvExplode = ViewBindings.findChildViewById(rootView, id);
      if (usbHeaderIvExplode == null) {
        break missingId;
      }

      id = R.id.usb_header_title;
      TextView usbHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (usbHeaderTitle == null) {
        break missingId;
      }

      id = R.id.usb_loading_layout;
      RelativeLayout usbLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (usbLoadingLayout == null) {
        break missingId;
      }

      id = R.id.usb_rb_all;
      RadioButton usbRbAll = ViewBindings.findChildViewById(rootView, id);
      if (usbRbAll == null) {
        break missingId;
      }

      id = R.id.usb_rb_music;
      RadioButton usbRbMusic = ViewBindings.findChildViewById(rootView, id);
      if (usbRbMusic == null) {
        break missingId;
      }

      id = R.id.usb_rb_picture;
      RadioButton usbRbPicture = ViewBindings.findChildViewById(rootView, id);
      if (usbRbPicture == null) {
        break missingId;
      }

      id = R.id.usb_rb_video;
      RadioButton usbRbVideo = ViewBindings.findChildViewById(rootView, id);
      if (usbRbVideo == null) {
        break missingId;
      }

      id = R.id.usb_rg;
      RadioGroup usbRg = ViewBindings.findChildViewById(rootView, id);
      if (usbRg == null) {
        break missingId;
      }

      id = R.id.usb_viewpager;
      ViewPager usbViewpager = ViewBindings.findChildViewById(rootView, id);
      if (usbViewpager == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The root cast needs the layout root to
      // be a LinearLayout.
      return new NewLayoutUsbBinding((LinearLayout) rootView, chooseHeader, header,
          binding_newUsbChoose, noSupportUsbLayout, noUsbDeviceLayout, binding_noUsbLayout,
          usbBtnBuy, usbCloudLayout, usbHeaderIvExplode, usbHeaderTitle, usbLoadingLayout, usbRbAll,
          usbRbMusic, usbRbPicture, usbRbVideo, usbRg, usbViewpager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

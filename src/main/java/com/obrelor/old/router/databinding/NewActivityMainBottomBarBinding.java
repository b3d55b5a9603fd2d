/*
 * Binds the main screen's bottom bar, a LinearLayout root holding a LinearLayout, a RadioGroup and
 * two radio buttons. It can be inflated alone, but NewActivityMainBinding.bind also calls bind on
 * the bottom_bar view found in its own tree. So these id checks also run as part of binding the
 * main screen. bind stops at the first missing id with a NullPointerException naming it, and
 * otherwise calls the private constructor.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/new_activity_main_bottom_bar.xml.
 */
public final class NewActivityMainBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * idMainAction is a LinearLayout child found by id, distinct from the root held in rootView.
   */
  @NonNull
  public final LinearLayout idMainAction;

  @NonNull
  public final RadioGroup mainBottomBarRadioGroup;

  @NonNull
  public final RadioButton mainRadioBtnCollectDevice;

  @NonNull
  public final RadioButton mainRadioBtnUsb;

  private NewActivityMainBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idMainAction, @NonNull RadioGroup mainBottomBarRadioGroup,
      @NonNull RadioButton mainRadioBtnCollectDevice, @NonNull RadioButton mainRadioBtnUsb) {
    this.rootView = rootView;
    this.idMainAction = idMainAction;
    this.mainBottomBarRadioGroup = mainBottomBarRadioGroup;
    this.mainRadioBtnCollectDevice = mainRadioBtnCollectDevice;
    this.mainRadioBtnUsb = mainRadioBtnUsb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityMainBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityMainBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_activity_main_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from NewActivityMainBinding, rootView is the bottom_bar view. The searches then
   * cover only that subtree, and the cast below requires bottom_bar to be a LinearLayout.
   */
  @NonNull
  public static NewActivityMainBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order id_main_action, main_bottom_bar_radio_group,
    // main_radio_btn_collect_device, main_radio_btn_usb; the first absent one is the one reported.
    missingId: {
      id = R.id.id_main_action;
      LinearLayout idMainAction = ViewBindings.findChildViewById(rootView, id);
      if (idMainAction == null) {
        break missingId;
      }

      id = R.id.main_bottom_bar_radio_group;
      RadioGroup mainBottomBarRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomBarRadioGroup == null) {
        break missingId;
      }

      id = R.id.main_radio_btn_collect_device;
      RadioButton mainRadioBtnCollectDevice = ViewBindings.findChildViewById(rootView, id);
      if (mainRadioBtnCollectDevice == null) {
        break missingId;
      }

      id = R.id.main_radio_btn_usb;
      RadioButton mainRadioBtnUsb = ViewBindings.findChildViewById(rootView, id);
      if (mainRadioBtnUsb == null) {
        break missingId;
      }

      return new NewActivityMainBottomBarBinding((LinearLayout) rootView, idMainAction,
          mainBottomBarRadioGroup, mainRadioBtnCollectDevice, mainRadioBtnUsb);
    }
    // id still holds the value of the failing lookup, which getResourceName turns into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

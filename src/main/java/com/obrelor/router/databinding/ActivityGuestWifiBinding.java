/*
 * Holds typed references to the views of the guest Wi-Fi screen layout so that screen code can
 * reach them without repeated id lookups. There are two ways in. inflate builds the layout from
 * R.layout.activity_guest_wifi and hands its root to bind, while bind works on a view tree that
 * already exists. bind looks up every required child by id in a fixed order and stops at the first
 * one that is absent, reporting it by resource name. An instance is built only when every lookup
 * succeeds, so a caller never sees a binding with a null view field.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

public final class ActivityGuestWifiBinding implements ViewBinding {
  /**
   * Backing field for getRoot; its type is LinearLayoutCompat because bind casts the view it is
   * given to that class, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnBand;

  @NonNull
  public final ClearEditText editGuest;

  @NonNull
  public final ClearEditText editGuest24gTravel;

  @NonNull
  public final ClearEditText editGuest5g;

  @NonNull
  public final ClearEditText editGuest5gTravel;

  @NonNull
  public final ClearEditText editGuest6g;

  @NonNull
  public final PasswdEditText editGuestPwd;

  @NonNull
  public final PasswdEditText editGuestPwd24gTravel;

  @NonNull
  public final PasswdEditText editGuestPwd5gTravel;

  @NonNull
  public final AppCompatToggleButton imageDoublebandSwitch;

  @NonNull
  public final AppCompatToggleButton imageGuestSwitch;

  @NonNull
  public final LinearLayoutCompat layoutBandwidth;

  @NonNull
  public final LinearLayoutCompat layoutDoublebandSwitch;

  @NonNull
  public final LinearLayoutCompat layoutGuest24gTravel;

  @NonNull
  public final LinearLayoutCompat layoutGuest5gTravel;

  @NonNull
  public final LinearLayoutCompat layoutGuest6g;

  @NonNull
  public final LinearLayoutCompat layoutGuestInfo;

  @NonNull
  public final LinearLayoutCompat layoutGuestInfoTravel;

  @NonNull
  public final LinearLayoutCompat layoutSwitch;

  @NonNull
  public final ConstraintLayout layoutTime;

  /**
   * Unlike the other fields, this is a nested binding over an included title layout rather than a
   * view, so its inner views are reached through that object's own fields.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final AppCompatTextView textGuest24gLabel;

  @NonNull
  public final AppCompatTextView textGuest5gLabel;

  @NonNull
  public final AppCompatTextView textGuestLabel;

  @NonNull
  public final AppCompatTextView textVisibleTime;

  @NonNull
  public final AppCompatTextView textVisibleTimeLeft;

  /**
   * Private, so bind is the only place instances are created, and it calls this only after all
   * lookups have returned non-null views.
   */
  private ActivityGuestWifiBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnBand, @NonNull ClearEditText editGuest,
      @NonNull ClearEditText editGuest24gTravel, @NonNull ClearEditText editGuest5g,
      @NonNull ClearEditText editGuest5gTravel, @NonNull ClearEditText editGuest6g,
      @NonNull PasswdEditText editGuestPwd, @NonNull PasswdEditText editGuestPwd24gTravel,
      @NonNull PasswdEditText editGuestPwd5gTravel,
      @NonNull AppCompatToggleButton imageDoublebandSwitch,
      @NonNull AppCompatToggleButton imageGuestSwitch, @NonNull LinearLayoutCompat layoutBandwidth,
      @NonNull LinearLayoutCompat layoutDoublebandSwitch,
      @NonNull LinearLayoutCompat layoutGuest24gTravel,
      @NonNull LinearLayoutCompat layoutGuest5gTravel, @NonNull LinearLayoutCompat layoutGuest6g,
      @NonNull LinearLayoutCompat layoutGuestInfo,
      @NonNull LinearLayoutCompat layoutGuestInfoTravel, @NonNull LinearLayoutCompat layoutSwitch,
      @NonNull ConstraintLayout layoutTime, @NonNull LayoutSecondTextTitleBinding pageTitle,
      @NonNull NestedScrollView scroll, @NonNull AppCompatTextView textGuest24gLabel,
      @NonNull AppCompatTextView textGuest5gLabel, @NonNull AppCompatTextView textGuestLabel,
      @NonNull AppCompatTextView textVisibleTime, @NonNull AppCompatTextView textVisibleTimeLeft) {
    this.rootView = rootView;
    this.btnBand = btnBand;
    this.editGuest = editGuest;
    this.editGuest24gTravel = editGuest24gTravel;
    this.editGuest5g = editGuest5g;
    this.editGuest5gTravel = editGuest5gTravel;
    this.editGuest6g = editGuest6g;
    this.editGuestPwd = editGuestPwd;
    this.editGuestPwd24gTravel = editGuestPwd24gTravel;
    this.editGuestPwd5gTravel = editGuestPwd5gTravel;
    this.imageDoublebandSwitch = imageDoublebandSwitch;
    this.imageGuestSwitch = imageGuestSwitch;
    this.layoutBandwidth = layoutBandwidth;
    this.layoutDoublebandSwitch = layoutDoublebandSwitch;
    this.layoutGuest24gTravel = layoutGuest24gTravel;
    this.layoutGuest5gTravel = layoutGuest5gTravel;
    this.layoutGuest6g = layoutGuest6g;
    this.layoutGuestInfo = layoutGuestInfo;
    this.layoutGuestInfoTravel = layoutGuestInfoTravel;
    this.layoutSwitch = layoutSwitch;
    this.layoutTime = layoutTime;
    this.pageTitle = pageTitle;
    this.scroll = scroll;
    this.textGuest24gLabel = textGuest24gLabel;
    this.textGuest5gLabel = textGuest5gLabel;
    this.textGuestLabel = textGuestLabel;
    this.textVisibleTime = textVisibleTime;
    this.textVisibleTimeLeft = textVisibleTimeLeft;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, leaving the caller to place
   * getRoot() into a window or container.
   */
  @NonNull
  public static ActivityGuestWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, because
    // LayoutInflater.inflate would otherwise return the parent instead of the new layout root.
    // Passing parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_guest_wifi, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; with
    // a null parent this line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after any attachment, so a missing view fails here after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids. rootView itself must be a
   * LinearLayoutCompat, or the cast at the end throws ClassCastException after all the lookups
   * have passed.
   */
  @NonNull
  public static ActivityGuestWifiBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is reported below.
    int id;
    // The labelled block lets one shared error path follow the lookups: id is overwritten before
    // each search, so when a break leaves the block it still holds the id that failed.
    missingId: {
      // Worked case: if btn_band is found but edit_guest is not, id is R.id.edit_guest at the
      // break, no later views are searched, and the message below names edit_guest.
      id = R.id.btn_band;
      // findChildViewById searches the views below rootView and not rootView itself. The generic
      // return is inferred from the local variable's type, so a view of another class under this
      // id fails with a cast error rather than returning null.
      AppCompatTextView btnBand = ViewBindings.findChildViewById(rootView, id);
      if (btnBand == null) {
        break missingId;
      }

      id = R.id.edit_guest;
      ClearEditText editGuest = ViewBindings.findChildViewById(rootView, id);
      if (editGuest == null) {
        break missingId;
      }

      id = R.id.edit_guest_24g_travel;
      ClearEditText editGuest24gTravel = ViewBindings.findChildViewById(rootView, id);
      if (editGuest24gTravel == null) {
        break missingId;
      }

      id = R.id.edit_guest_5g;
      ClearEditText editGuest5g = ViewBindings.findChildViewById(rootView, id);
      if (editGuest5g == null) {
        break missingId;
      }

      id = R.id.edit_guest_5g_travel;
      ClearEditText editGuest5gTravel = ViewBindings.findChildViewById(rootView, id);
      if (editGuest5gTravel == null) {
        break missingId;
      }

      id = R.id.edit_guest_6g;
      ClearEditText editGuest6g = ViewBindings.findChildViewById(rootView, id);
      if (editGuest6g == null) {
        break missingId;
      }

      id = R.id.edit_guest_pwd;
      PasswdEditText editGuestPwd = ViewBindings.findChildViewById(rootView, id);
      if (editGuestPwd == null) {
        break missingId;
      }

      id = R.id.edit_guest_pwd_24g_travel;
      PasswdEditText editGuestPwd24gTravel = ViewBindings.findChildViewById(rootView, id);
      if (editGuestPwd24gTravel == null) {
        break missingId;
      }

      id = R.id.edit_guest_pwd_5g_travel;
      PasswdEditText editGuestPwd5gTravel = ViewBindings.findChildViewById(rootView, id);
      if (editGuestPwd5gTravel == null) {
        break missingId;
      }

      id = R.id.image_doubleband_switch;
      AppCompatToggleButton imageDoublebandSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageDoublebandSwitch == null) {
        break missingId;
      }

      id = R.id.image_guest_switch;
      AppCompatToggleButton imageGuestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageGuestSwitch == null) {
        break missingId;
      }

      id = R.id.layout_bandwidth;
      LinearLayoutCompat layoutBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (layoutBandwidth == null) {
        break missingId;
      }

      id = R.id.layout_doubleband_switch;
      LinearLayoutCompat layoutDoublebandSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoublebandSwitch == null) {
        break missingId;
      }

      id = R.id.layout_guest_24g_travel;
      LinearLayoutCompat layoutGuest24gTravel = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuest24gTravel == null) {
        break missingId;
      }

      id = R.id.layout_guest_5g_travel;
      LinearLayoutCompat layoutGuest5gTravel = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuest5gTravel == null) {
        break missingId;
      }

      id = R.id.layout_guest_6g;
      LinearLayoutCompat layoutGuest6g = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuest6g == null) {
        break missingId;
      }

      id = R.id.layout_guest_info;
      LinearLayoutCompat layoutGuestInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestInfo == null) {
        break missingId;
      }

      id = R.id.layout_guest_info_travel;
      LinearLayoutCompat layoutGuestInfoTravel = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestInfoTravel == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      LinearLayoutCompat layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Found as a plain View because only its nested binding is stored; the null check comes
      // first so that bind on the included layout is never handed null.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included layout's own child lookups happen inside LayoutSecondTextTitleBinding.bind,
      // so a failure there comes from that class and not from this method's id report.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_guest_24g_label;
      AppCompatTextView textGuest24gLabel = ViewBindings.findChildViewById(rootView, id);
      if (textGuest24gLabel == null) {
        break missingId;
      }

      id = R.id.text_guest_5g_label;
      AppCompatTextView textGuest5gLabel = ViewBindings.findChildViewById(rootView, id);
      if (textGuest5gLabel == null) {
        break missingId;
      }

      id = R.id.text_guest_label;
      AppCompatTextView textGuestLabel = ViewBindings.findChildViewById(rootView, id);
      if (textGuestLabel == null) {
        break missingId;
      }

      id = R.id.text_visible_time;
      AppCompatTextView textVisibleTime = ViewBindings.findChildViewById(rootView, id);
      if (textVisibleTime == null) {
        break missingId;
      }

      id = R.id.text_visible_time_left;
      AppCompatTextView textVisibleTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (textVisibleTimeLeft == null) {
        break missingId;
      }

      // Reached only when no break fired, so each argument here is non-null, matching the
      // constructor's @NonNull contract.
      return new ActivityGuestWifiBinding((LinearLayoutCompat) rootView, btnBand, editGuest,
          editGuest24gTravel, editGuest5g, editGuest5gTravel, editGuest6g, editGuestPwd,
          editGuestPwd24gTravel, editGuestPwd5gTravel, imageDoublebandSwitch, imageGuestSwitch,
          layoutBandwidth, layoutDoublebandSwitch, layoutGuest24gTravel, layoutGuest5gTravel,
          layoutGuest6g, layoutGuestInfo, layoutGuestInfoTravel, layoutSwitch, layoutTime,
          binding_pageTitle, scroll, textGuest24gLabel, textGuest5gLabel, textGuestLabel,
          textVisibleTime, textVisibleTimeLeft);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, e.g.
    // "com.obrelor.router:id/btn_band", so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that lacks a required id crashes at inflate or bind time
    // instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

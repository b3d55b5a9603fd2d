/*
 * Binds the activity_guide_wifi layout to typed fields, including two ToggleButtons, password and
 * clearable edit widgets from the base widget package, and a nested title binding. Creation
 * follows one path: an inflate overload builds the view tree, and bind looks up each required id
 * under the root in a fixed order. The private constructor receives the results only after every
 * lookup has succeeded. If an id is absent, bind reports the first missing one through a
 * NullPointerException, so it never returns a partly filled binding.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.wizard.R;

public final class ActivityGuideWifiBinding implements ViewBinding {
  /**
   * The inflated root, returned unchanged by getRoot. It is cast to ConstraintLayout at the end of
   * bind, so the layout's root element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field here is final, assigned once by the constructor and non-null, because bind
   * only constructs after checking each lookup against null.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ToggleButton btnSwitch;

  @NonNull
  public final ToggleButton btnUpgradeSwitch;

  /**
   * findChildViewById is generic, so the cast to PasswdEditText happens at the assignment in bind.
   * A view of another class under this id fails there with ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final PasswdEditText editAdminPwd;

  @NonNull
  public final PasswdEditText editPasswd;

  @NonNull
  public final ClearEditText editSsid;

  @NonNull
  public final ClearEditText editSsid5g;

  @NonNull
  public final AppCompatImageView imageNew;

  @NonNull
  public final AppCompatImageView imageStrong;

  @NonNull
  public final AppCompatImageView imageUpper;

  @NonNull
  public final LinearLayoutCompat layoutAdmin;

  @NonNull
  public final LinearLayoutCompat layoutAdminControl;

  @NonNull
  public final LinearLayoutCompat layoutStrong;

  @NonNull
  public final LinearLayoutCompat layoutUpgrade;

  @NonNull
  public final LinearLayoutCompat layoutWifi;

  @NonNull
  public final LinearLayoutCompat layoutWirelessType;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this id.
   * Anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View line;

  /**
   * Bound through LayoutNormalImageTitleBinding, unlike the type-choose screen, whose page_title
   * uses LayoutNormalTextTitleBinding. Code moved between the two screens must use the matching
   * title binding's members.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAdminLabel;

  @NonNull
  public final AppCompatTextView textNetTip;

  @NonNull
  public final AppCompatTextView textSetNew;

  @NonNull
  public final AppCompatTextView textSetUpper;

  @NonNull
  public final AppCompatTextView wifiName24gNameView;

  @NonNull
  public final AppCompatTextView wifiName5gNameView;

  /**
   * Reachable only from bind. The argument order must match the parameter order exactly, since
   * several neighbours share a type, such as the two ToggleButtons, the two PasswdEditTexts and
   * the two ClearEditTexts.
   */
  private ActivityGuideWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ToggleButton btnSwitch,
      @NonNull ToggleButton btnUpgradeSwitch, @NonNull PasswdEditText editAdminPwd,
      @NonNull PasswdEditText editPasswd, @NonNull ClearEditText editSsid,
      @NonNull ClearEditText editSsid5g, @NonNull AppCompatImageView imageNew,
      @NonNull AppCompatImageView imageStrong, @NonNull AppCompatImageView imageUpper,
      @NonNull LinearLayoutCompat layoutAdmin, @NonNull LinearLayoutCompat layoutAdminControl,
      @NonNull LinearLayoutCompat layoutStrong, @NonNull LinearLayoutCompat layoutUpgrade,
      @NonNull LinearLayoutCompat layoutWifi, @NonNull LinearLayoutCompat layoutWirelessType,
      @NonNull View line, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textAdminLabel, @NonNull AppCompatTextView textNetTip,
      @NonNull AppCompatTextView textSetNew, @NonNull AppCompatTextView textSetUpper,
      @NonNull AppCompatTextView wifiName24gNameView,
      @NonNull AppCompatTextView wifiName5gNameView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSwitch = btnSwitch;
    this.btnUpgradeSwitch = btnUpgradeSwitch;
    this.editAdminPwd = editAdminPwd;
    this.editPasswd = editPasswd;
    this.editSsid = editSsid;
    this.editSsid5g = editSsid5g;
    this.imageNew = imageNew;
    this.imageStrong = imageStrong;
    this.imageUpper = imageUpper;
    this.layoutAdmin = layoutAdmin;
    this.layoutAdminControl = layoutAdminControl;
    this.layoutStrong = layoutStrong;
    this.layoutUpgrade = layoutUpgrade;
    this.layoutWifi = layoutWifi;
    this.layoutWirelessType = layoutWirelessType;
    this.line = line;
    this.pageTitle = pageTitle;
    this.textAdminLabel = textAdminLabel;
    this.textNetTip = textNetTip;
    this.textSetNew = textSetNew;
    this.textSetUpper = textSetUpper;
    this.wifiName24gNameView = wifiName24gNameView;
    this.wifiName5gNameView = wifiName5gNameView;
  }

  /**
   * Gives back the view passed to bind, which is the same view the inflate overloads created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The resulting root is detached until
   * the caller places it.
   */
  @NonNull
  public static ActivityGuideWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that LayoutInflater returns the layout's own root rather
    // than the parent. The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_guide_wifi, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException. The view is
    // added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideWifiBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that could not be found.
    int id;
    // Leaving this block early means a lookup returned null. Falling off its end is impossible,
    // because its last statement returns.
    missingId: {
      // Lookups run in the same sequence as the constructor parameters. With several views absent,
      // the exception names the earliest one in this sequence.
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ToggleButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_switch;
      ToggleButton btnUpgradeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeSwitch == null) {
        break missingId;
      }

      id = R.id.edit_admin_pwd;
      PasswdEditText editAdminPwd = ViewBindings.findChildViewById(rootView, id);
      if (editAdminPwd == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      PasswdEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.edit_ssid;
      ClearEditText editSsid = ViewBindings.findChildViewById(rootView, id);
      if (editSsid == null) {
        break missingId;
      }

      id = R.id.edit_ssid_5g;
      ClearEditText editSsid5g = ViewBindings.findChildViewById(rootView, id);
      if (editSsid5g == null) {
        break missingId;
      }

      id = R.id.image_new;
      AppCompatImageView imageNew = ViewBindings.findChildViewById(rootView, id);
      if (imageNew == null) {
        break missingId;
      }

      id = R.id.image_strong;
      AppCompatImageView imageStrong = ViewBindings.findChildViewById(rootView, id);
      if (imageStrong == null) {
        break missingId;
      }

      id = R.id.image_upper;
      AppCompatImageView imageUpper = ViewBindings.findChildViewById(rootView, id);
      if (imageUpper == null) {
        break missingId;
      }

      id = R.id.layout_admin;
      LinearLayoutCompat layoutAdmin = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdmin == null) {
        break missingId;
      }

      id = R.id.layout_admin_control;
      LinearLayoutCompat layoutAdminControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminControl == null) {
        break missingId;
      }

      id = R.id.layout_strong;
      LinearLayoutCompat layoutStrong = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrong == null) {
        break missingId;
      }

      id = R.id.layout_upgrade;
      LinearLayoutCompat layoutUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_wifi;
      LinearLayoutCompat layoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifi == null) {
        break missingId;
      }

      id = R.id.layout_wireless_type;
      LinearLayoutCompat layoutWirelessType = ViewBindings.findChildViewById(rootView, id);
      if (layoutWirelessType == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.page_title;
      // The included title layout's root is found as a plain View.
      // LayoutNormalImageTitleBinding.bind then resolves the views inside it.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_admin_label;
      AppCompatTextView textAdminLabel = ViewBindings.findChildViewById(rootView, id);
      if (textAdminLabel == null) {
        break missingId;
      }

      id = R.id.text_net_tip;
      AppCompatTextView textNetTip = ViewBindings.findChildViewById(rootView, id);
      if (textNetTip == null) {
        break missingId;
      }

      id = R.id.text_set_new;
      AppCompatTextView textSetNew = ViewBindings.findChildViewById(rootView, id);
      if (textSetNew == null) {
        break missingId;
      }

      id = R.id.text_set_upper;
      AppCompatTextView textSetUpper = ViewBindings.findChildViewById(rootView, id);
      if (textSetUpper == null) {
        break missingId;
      }

      id = R.id.wifi_name_24g_name_view;
      AppCompatTextView wifiName24gNameView = ViewBindings.findChildViewById(rootView, id);
      if (wifiName24gNameView == null) {
        break missingId;
      }

      // Last required lookup. Once it passes, every field argument for the constructor is known to
      // be non-null.
      id = R.id.wifi_name_5g_name_view;
      AppCompatTextView wifiName5gNameView = ViewBindings.findChildViewById(rootView, id);
      if (wifiName5gNameView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all child lookups, so a wrong root class surfaces
      // only when every id was present.
      return new ActivityGuideWifiBinding((ConstraintLayout) rootView, btnNext, btnSwitch,
          btnUpgradeSwitch, editAdminPwd, editPasswd, editSsid, editSsid5g, imageNew, imageStrong,
          imageUpper, layoutAdmin, layoutAdminControl, layoutStrong, layoutUpgrade, layoutWifi,
          layoutWirelessType, line, binding_pageTitle, textAdminLabel, textNetTip, textSetNew,
          textSetUpper, wifiName24gNameView, wifiName5gNameView);
    }
    // Worked example: if edit_ssid_5g is missing while btn_next through edit_ssid exist, id equals
    // R.id.edit_ssid_5g. The message then ends with a resource name of the form
    // package:id/edit_ssid_5g.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised instead of returning null, so callers never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

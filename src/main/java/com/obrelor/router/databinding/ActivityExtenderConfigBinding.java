/*
 * Holds typed references to the views of the activity_extender_config layout, so callers can reach
 * them without looking up views by ID. An instance comes from one of the two inflate overloads,
 * which inflate the layout and pass its root to bind, or from calling bind directly on a root that
 * is already inflated. bind looks up each required child by ID in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names that ID. Otherwise it
 * passes every view to the private constructor, which only stores them, and getRoot hands back the
 * root ConstraintLayout.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and set once in the constructor, so the references never change after bind returns.
 */
public final class ActivityExtenderConfigBinding implements ViewBinding {
  /**
   * Same object as the public field main. It is kept private and exposed through getRoot, which
   * the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatToggleButton, while the other switches below are plain ToggleButton. bind
   * assigns the looked-up view to this type, so a layout that used an unrelated widget class here
   * would raise ClassCastException inside bind.
   */
  @NonNull
  public final AppCompatToggleButton btnDoubleSwitch;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ToggleButton btnSwitch;

  @NonNull
  public final ToggleButton btnUpgradeSwitch;

  /**
   * PasswdEditText comes from the base module's widget package. Its behaviour is defined there,
   * and this class only holds the reference.
   */
  @NonNull
  public final PasswdEditText editAdminPwd;

  @NonNull
  public final PasswdEditText editPasswd;

  /**
   * ClearEditText is another widget from the base module. The same rule applies: the layout must
   * declare this class, or a subclass of it, for the assignment in bind to succeed.
   */
  @NonNull
  public final ClearEditText editSsid24g;

  @NonNull
  public final ClearEditText editSsid5g;

  @NonNull
  public final LinearLayoutCompat groupSsid5g;

  @NonNull
  public final ConstraintLayout groupWireless;

  @NonNull
  public final ToggleButton homonymicBtnSwitch;

  @NonNull
  public final LinearLayoutCompat homonymicNetLayout;

  @NonNull
  public final AppCompatTextView homonymicSsid5g;

  @NonNull
  public final AppCompatImageView imageLabel;

  @NonNull
  public final AppCompatImageView imageNew;

  @NonNull
  public final AppCompatImageView imageStrong;

  @NonNull
  public final AppCompatImageView imageUpper;

  @NonNull
  public final LinearLayoutCompat layoutAdmin;

  @NonNull
  public final LinearLayoutCompat layoutAdminSwitch;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutMix;

  @NonNull
  public final LinearLayoutCompat layoutStrong;

  @NonNull
  public final ConstraintLayout layoutSuggest;

  @NonNull
  public final ConstraintLayout layoutTextSuggest;

  @NonNull
  public final LinearLayoutCompat layoutTip;

  @NonNull
  public final LinearLayoutCompat layoutUpgrade;

  @NonNull
  public final LinearLayoutCompat layoutWirelessType;

  /**
   * This is the root view itself, not a child. bind fills it by casting rootView rather than by an
   * ID lookup, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView textConfigTip;

  @NonNull
  public final AppCompatTextView textDoubleContent;

  @NonNull
  public final AppCompatTextView textDoubleTitle;

  @NonNull
  public final AppCompatTextView textLayoutLabel;

  @NonNull
  public final AppCompatTextView textNoPwd;

  @NonNull
  public final AppCompatTextView textPwdLabel;

  @NonNull
  public final AppCompatTextView textSetNew;

  @NonNull
  public final AppCompatTextView textSetUpper;

  @NonNull
  public final AppCompatTextView textSsidLabel5g;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final AppCompatTextView textSuggest;

  /**
   * This is a nested binding, not a view. bind finds the included layout's root by R.id.title_bar
   * and wraps it with LayoutNormalTextTitleBinding.bind, so its children are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutNormalTextTitleBinding titleBar;

  @NonNull
  public final AppCompatTextView tvWifi24gName;

  /**
   * Private, so instances come only from bind, which supplies only non-null views; the body
   * assigns and performs no checks. Arguments must line up with the call in bind position for
   * position. Many neighbouring parameters share a type, so a swap would still compile and
   * silently mix up views.
   */
  private ActivityExtenderConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnDoubleSwitch, @NonNull AppCompatButton btnOk,
      @NonNull ToggleButton btnSwitch, @NonNull ToggleButton btnUpgradeSwitch,
      @NonNull PasswdEditText editAdminPwd, @NonNull PasswdEditText editPasswd,
      @NonNull ClearEditText editSsid24g, @NonNull ClearEditText editSsid5g,
      @NonNull LinearLayoutCompat groupSsid5g, @NonNull ConstraintLayout groupWireless,
      @NonNull ToggleButton homonymicBtnSwitch, @NonNull LinearLayoutCompat homonymicNetLayout,
      @NonNull AppCompatTextView homonymicSsid5g, @NonNull AppCompatImageView imageLabel,
      @NonNull AppCompatImageView imageNew, @NonNull AppCompatImageView imageStrong,
      @NonNull AppCompatImageView imageUpper, @NonNull LinearLayoutCompat layoutAdmin,
      @NonNull LinearLayoutCompat layoutAdminSwitch, @NonNull FrameLayout layoutBottom,
      @NonNull ConstraintLayout layoutMix, @NonNull LinearLayoutCompat layoutStrong,
      @NonNull ConstraintLayout layoutSuggest, @NonNull ConstraintLayout layoutTextSuggest,
      @NonNull LinearLayoutCompat layoutTip, @NonNull LinearLayoutCompat layoutUpgrade,
      @NonNull LinearLayoutCompat layoutWirelessType, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView textConfigTip, @NonNull AppCompatTextView textDoubleContent,
      @NonNull AppCompatTextView textDoubleTitle, @NonNull AppCompatTextView textLayoutLabel,
      @NonNull AppCompatTextView textNoPwd, @NonNull AppCompatTextView textPwdLabel,
      @NonNull AppCompatTextView textSetNew, @NonNull AppCompatTextView textSetUpper,
      @NonNull AppCompatTextView textSsidLabel5g, @NonNull AppCompatTextView textStatus,
      @NonNull AppCompatTextView textSuggest, @NonNull LayoutNormalTextTitleBinding titleBar,
      @NonNull AppCompatTextView tvWifi24gName) {
    this.rootView = rootView;
    this.btnDoubleSwitch = btnDoubleSwitch;
    this.btnOk = btnOk;
    this.btnSwitch = btnSwitch;
    this.btnUpgradeSwitch = btnUpgradeSwitch;
    this.editAdminPwd = editAdminPwd;
    this.editPasswd = editPasswd;
    this.editSsid24g = editSsid24g;
    this.editSsid5g = editSsid5g;
    this.groupSsid5g = groupSsid5g;
    this.groupWireless = groupWireless;
    this.homonymicBtnSwitch = homonymicBtnSwitch;
    this.homonymicNetLayout = homonymicNetLayout;
    this.homonymicSsid5g = homonymicSsid5g;
    this.imageLabel = imageLabel;
    this.imageNew = imageNew;
    this.imageStrong = imageStrong;
    this.imageUpper = imageUpper;
    this.layoutAdmin = layoutAdmin;
    this.layoutAdminSwitch = layoutAdminSwitch;
    this.layoutBottom = layoutBottom;
    this.layoutMix = layoutMix;
    this.layoutStrong = layoutStrong;
    this.layoutSuggest = layoutSuggest;
    this.layoutTextSuggest = layoutTextSuggest;
    this.layoutTip = layoutTip;
    this.layoutUpgrade = layoutUpgrade;
    this.layoutWirelessType = layoutWirelessType;
    this.main = main;
    this.textConfigTip = textConfigTip;
    this.textDoubleContent = textDoubleContent;
    this.textDoubleTitle = textDoubleTitle;
    this.textLayoutLabel = textLayoutLabel;
    this.textNoPwd = textNoPwd;
    this.textPwdLabel = textPwdLabel;
    this.textSetNew = textSetNew;
    this.textSetUpper = textSetUpper;
    this.textSsidLabel5g = textSsidLabel5g;
    this.textStatus = textStatus;
    this.textSuggest = textSuggest;
    this.titleBar = titleBar;
    this.tvWifi24gName = tvWifi24gName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout as main. It is the top of the whole inflated hierarchy,
    // for callers that need that hierarchy as a single view.
    return rootView;
  }

  @NonNull
  public static ActivityExtenderConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container.
    // The returned root is unattached, and the caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtenderConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. The parent,
    // if given, still supplies layout params for the root, and inflate returns the layout's own
    // root instead of the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_extender_config, parent, false);
    // parent is marked @Nullable but is dereferenced here. Passing attachToParent true therefore
    // requires a non-null parent, or a NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated layout goes through the same ID checks as a root supplied from outside.
    return bind(root);
  }

  @NonNull
  public static ActivityExtenderConfigBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be read
    // by the error path after the block.
    int id;
    // A labeled block used as a forward jump: break missingId skips straight past the return to
    // the exception code that follows the block.
    missingId: {
      id = R.id.btn_double_switch;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, which is why main is taken by cast further down. The result is cast to the
      // declared local type.
      AppCompatToggleButton btnDoubleSwitch = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacked btn_double_switch, this test fails first and id still equals
      // R.id.btn_double_switch. The exception message then names that resource, and the later IDs
      // are never checked.
      if (btnDoubleSwitch == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      id = R.id.edit_ssid_24g;
      ClearEditText editSsid24g = ViewBindings.findChildViewById(rootView, id);
      if (editSsid24g == null) {
        break missingId;
      }

      id = R.id.edit_ssid_5g;
      ClearEditText editSsid5g = ViewBindings.findChildViewById(rootView, id);
      if (editSsid5g == null) {
        break missingId;
      }

      id = R.id.group_ssid_5g;
      LinearLayoutCompat groupSsid5g = ViewBindings.findChildViewById(rootView, id);
      if (groupSsid5g == null) {
        break missingId;
      }

      id = R.id.group_wireless;
      ConstraintLayout groupWireless = ViewBindings.findChildViewById(rootView, id);
      if (groupWireless == null) {
        break missingId;
      }

      id = R.id.homonymic_btn_switch;
      ToggleButton homonymicBtnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (homonymicBtnSwitch == null) {
        break missingId;
      }

      id = R.id.homonymic_net_layout;
      LinearLayoutCompat homonymicNetLayout = ViewBindings.findChildViewById(rootView, id);
      if (homonymicNetLayout == null) {
        break missingId;
      }

      id = R.id.homonymic_ssid_5g;
      AppCompatTextView homonymicSsid5g = ViewBindings.findChildViewById(rootView, id);
      if (homonymicSsid5g == null) {
        break missingId;
      }

      id = R.id.image_label;
      AppCompatImageView imageLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageLabel == null) {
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

      id = R.id.layout_admin_switch;
      LinearLayoutCompat layoutAdminSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminSwitch == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_mix;
      ConstraintLayout layoutMix = ViewBindings.findChildViewById(rootView, id);
      if (layoutMix == null) {
        break missingId;
      }

      id = R.id.layout_strong;
      LinearLayoutCompat layoutStrong = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrong == null) {
        break missingId;
      }

      id = R.id.layout_suggest;
      ConstraintLayout layoutSuggest = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuggest == null) {
        break missingId;
      }

      id = R.id.layout_text_suggest;
      ConstraintLayout layoutTextSuggest = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextSuggest == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayoutCompat layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.layout_upgrade;
      LinearLayoutCompat layoutUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_wireless_type;
      LinearLayoutCompat layoutWirelessType = ViewBindings.findChildViewById(rootView, id);
      if (layoutWirelessType == null) {
        break missingId;
      }

      // No lookup and no null check here, because main is the root. Its position matches the
      // alphabetical order shared by the fields and constructor parameters. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.text_config_tip;
      AppCompatTextView textConfigTip = ViewBindings.findChildViewById(rootView, id);
      if (textConfigTip == null) {
        break missingId;
      }

      id = R.id.text_double_content;
      AppCompatTextView textDoubleContent = ViewBindings.findChildViewById(rootView, id);
      if (textDoubleContent == null) {
        break missingId;
      }

      id = R.id.text_double_title;
      AppCompatTextView textDoubleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDoubleTitle == null) {
        break missingId;
      }

      id = R.id.text_layout_label;
      AppCompatTextView textLayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLayoutLabel == null) {
        break missingId;
      }

      id = R.id.text_no_pwd;
      AppCompatTextView textNoPwd = ViewBindings.findChildViewById(rootView, id);
      if (textNoPwd == null) {
        break missingId;
      }

      id = R.id.text_pwd_label;
      AppCompatTextView textPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPwdLabel == null) {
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

      id = R.id.text_ssid_label_5g;
      AppCompatTextView textSsidLabel5g = ViewBindings.findChildViewById(rootView, id);
      if (textSsidLabel5g == null) {
        break missingId;
      }

      id = R.id.text_status;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_suggest;
      AppCompatTextView textSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textSuggest == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View, because this ID marks the root of the included title layout.
      // That root's class is set by the included layout, not by this one.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the included root in its own binding type, so the constructor receives a
      // LayoutNormalTextTitleBinding rather than the raw view. This happens before
      // tv_wifi_24g_name is checked.
      LayoutNormalTextTitleBinding binding_titleBar = LayoutNormalTextTitleBinding.bind(titleBar);

      // The last lookup. Once it passes, every view the constructor needs is present.
      id = R.id.tv_wifi_24g_name;
      AppCompatTextView tvWifi24gName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi24gName == null) {
        break missingId;
      }

      // rootView is cast again here instead of reusing main. Both casts yield the same object, so
      // getRoot and the main field always return the same view.
      return new ActivityExtenderConfigBinding((ConstraintLayout) rootView, btnDoubleSwitch, btnOk,
          btnSwitch, btnUpgradeSwitch, editAdminPwd, editPasswd, editSsid24g, editSsid5g,
          groupSsid5g, groupWireless, homonymicBtnSwitch, homonymicNetLayout, homonymicSsid5g,
          imageLabel, imageNew, imageStrong, imageUpper, layoutAdmin, layoutAdminSwitch,
          layoutBottom, layoutMix, layoutStrong, layoutSuggest, layoutTextSuggest, layoutTip,
          layoutUpgrade, layoutWirelessType, main, textConfigTip, textDoubleContent, textDoubleTitle,
          textLayoutLabel, textNoPwd, textPwdLabel, textSetNew, textSetUpper, textSsidLabel5g,
          textStatus, textSuggest, binding_titleBar, tvWifi24gName);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full resource
    // name, of the form package:id/entry, so the message shows a readable name instead of a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block. A layout that
    // lacks any required view fails at the first bind rather than later at the point of use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

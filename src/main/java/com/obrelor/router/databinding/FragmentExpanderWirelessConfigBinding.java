/*
 * Turns the view tree of the wireless-config fragment layout into one object that holds typed
 * references to its child views, so callers reach them through fields instead of repeated lookups.
 * Both inflate overloads end in bind, and bind is the only path to the private constructor. bind
 * looks up every required view in a fixed order and builds the object only when all of them were
 * found. If any lookup comes back empty, no object is built and an exception names the view that
 * is missing. The root view and every field are final, so a binding always refers to the one tree
 * it was built from.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_expander_wireless_config.xml.
 */
public final class FragmentExpanderWirelessConfigBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept as a LinearLayout because bind casts the root to that type,
   * and handed out through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat btnDoubleSwitch;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final PasswdEditText editPasswd24g;

  @NonNull
  public final PasswdEditText editPasswd5g;

  @NonNull
  public final ClearEditText editSsid24g;

  @NonNull
  public final ClearEditText editSsid5g;

  @NonNull
  public final AppCompatImageView imageNew;

  @NonNull
  public final AppCompatImageView imageUpper;

  @NonNull
  public final LinearLayout layoutExpander;

  @NonNull
  public final LinearLayout llExtenderInfo5g;

  /**
   * Unlike the other fields this is not a view but a nested binding over the included title
   * layout, so its own child views are reached through pageTitle's fields.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textPasswd24g;

  @NonNull
  public final AppCompatTextView textPasswd5g;

  @NonNull
  public final AppCompatTextView textSelect24g;

  @NonNull
  public final AppCompatTextView textSelect5g;

  @NonNull
  public final AppCompatTextView textSetNew;

  @NonNull
  public final AppCompatTextView textSetUpper;

  @NonNull
  public final AppCompatTextView textSsid24g;

  @NonNull
  public final AppCompatTextView textSsid5g;

  @NonNull
  public final AppCompatTextView textUnselect24g;

  @NonNull
  public final AppCompatTextView textUnselect5g;

  @NonNull
  public final AppCompatTextView tvWifi24gName;

  /**
   * Reachable only from bind, which passes in views it has already checked for null. That is why
   * the constructor does no checks of its own and every field can be marked NonNull.
   */
  private FragmentExpanderWirelessConfigBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat btnDoubleSwitch, @NonNull AppCompatButton btnSave,
      @NonNull PasswdEditText editPasswd24g, @NonNull PasswdEditText editPasswd5g,
      @NonNull ClearEditText editSsid24g, @NonNull ClearEditText editSsid5g,
      @NonNull AppCompatImageView imageNew, @NonNull AppCompatImageView imageUpper,
      @NonNull LinearLayout layoutExpander, @NonNull LinearLayout llExtenderInfo5g,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textPasswd24g,
      @NonNull AppCompatTextView textPasswd5g, @NonNull AppCompatTextView textSelect24g,
      @NonNull AppCompatTextView textSelect5g, @NonNull AppCompatTextView textSetNew,
      @NonNull AppCompatTextView textSetUpper, @NonNull AppCompatTextView textSsid24g,
      @NonNull AppCompatTextView textSsid5g, @NonNull AppCompatTextView textUnselect24g,
      @NonNull AppCompatTextView textUnselect5g, @NonNull AppCompatTextView tvWifi24gName) {
    this.rootView = rootView;
    this.btnDoubleSwitch = btnDoubleSwitch;
    this.btnSave = btnSave;
    this.editPasswd24g = editPasswd24g;
    this.editPasswd5g = editPasswd5g;
    this.editSsid24g = editSsid24g;
    this.editSsid5g = editSsid5g;
    this.imageNew = imageNew;
    this.imageUpper = imageUpper;
    this.layoutExpander = layoutExpander;
    this.llExtenderInfo5g = llExtenderInfo5g;
    this.pageTitle = pageTitle;
    this.textPasswd24g = textPasswd24g;
    this.textPasswd5g = textPasswd5g;
    this.textSelect24g = textSelect24g;
    this.textSelect5g = textSelect5g;
    this.textSetNew = textSetNew;
    this.textSetUpper = textSetUpper;
    this.textSsid24g = textSsid24g;
    this.textSsid5g = textSsid5g;
    this.textUnselect24g = textUnselect24g;
    this.textUnselect5g = textUnselect5g;
    this.tvWifi24gName = tvWifi24gName;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers that need layout-specific
   * methods do not have to cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for building the tree with no parent. With no parent, the root's layout parameters
   * from the XML are not resolved against any container until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentExpanderWirelessConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers who want the view inside a container pass that parent, so layout parameters are
   * resolved against it. attachToParent decides whether the view is also added to the parent right
   * away.
   */
  @NonNull
  public static FragmentExpanderWirelessConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for it. This way
    // inflate hands back the layout's own root, which bind needs, rather than the parent.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_expander_wireless_config, parent, false);
    if (attachToParent) {
      // Any caller passing true must also supply a non-null parent, because the view is added
      // directly to it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root whose layout contains every ID looked up below, and the root must itself be a
   * LinearLayout. A different root type fails at the final cast with a ClassCastException.
   */
  @NonNull
  public static FragmentExpanderWirelessConfigBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump to the error code after the block with a single
    // break. Only the path where every view is found reaches the return statement inside the
    // block.
    missingId: {
      // id is set before each lookup and keeps its last value when the block is left. On failure
      // it therefore holds the ID of the first missing view in this order; for example, if
      // btn_save is absent, the error names btn_save, even when later views are also absent.
      id = R.id.btn_double_switch;
      SwitchCompat btnDoubleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnDoubleSwitch == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_passwd_24g;
      PasswdEditText editPasswd24g = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd24g == null) {
        break missingId;
      }

      id = R.id.edit_passwd_5g;
      PasswdEditText editPasswd5g = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd5g == null) {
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

      id = R.id.image_new;
      AppCompatImageView imageNew = ViewBindings.findChildViewById(rootView, id);
      if (imageNew == null) {
        break missingId;
      }

      id = R.id.image_upper;
      AppCompatImageView imageUpper = ViewBindings.findChildViewById(rootView, id);
      if (imageUpper == null) {
        break missingId;
      }

      id = R.id.layout_expander;
      LinearLayout layoutExpander = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpander == null) {
        break missingId;
      }

      id = R.id.ll_extender_info_5g;
      LinearLayout llExtenderInfo5g = ViewBindings.findChildViewById(rootView, id);
      if (llExtenderInfo5g == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Binding the included layout happens only after the null check. Anything that nested bind
      // throws passes straight out of this method, before the remaining views are looked up.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_passwd_24g;
      AppCompatTextView textPasswd24g = ViewBindings.findChildViewById(rootView, id);
      if (textPasswd24g == null) {
        break missingId;
      }

      id = R.id.text_passwd_5g;
      AppCompatTextView textPasswd5g = ViewBindings.findChildViewById(rootView, id);
      if (textPasswd5g == null) {
        break missingId;
      }

      id = R.id.text_select_24g;
      AppCompatTextView textSelect24g = ViewBindings.findChildViewById(rootView, id);
      if (textSelect24g == null) {
        break missingId;
      }

      id = R.id.text_select_5g;
      AppCompatTextView textSelect5g = ViewBindings.findChildViewById(rootView, id);
      if (textSelect5g == null) {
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

      id = R.id.text_ssid_24g;
      AppCompatTextView textSsid24g = ViewBindings.findChildViewById(rootView, id);
      if (textSsid24g == null) {
        break missingId;
      }

      id = R.id.text_ssid_5g;
      AppCompatTextView textSsid5g = ViewBindings.findChildViewById(rootView, id);
      if (textSsid5g == null) {
        break missingId;
      }

      id = R.id.text_unselect_24g;
      AppCompatTextView textUnselect24g = ViewBindings.findChildViewById(rootView, id);
      if (textUnselect24g == null) {
        break missingId;
      }

      id = R.id.text_unselect_5g;
      AppCompatTextView textUnselect5g = ViewBindings.findChildViewById(rootView, id);
      if (textUnselect5g == null) {
        break missingId;
      }

      id = R.id.tv_wifi_24g_name;
      AppCompatTextView tvWifi24gName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi24gName == null) {
        break missingId;
      }

      // Every view has been found at this point. The root is cast to LinearLayout to match the
      // field type.
      return new FragmentExpanderWirelessConfigBinding((LinearLayout) rootView, btnDoubleSwitch,
          btnSave, editPasswd24g, editPasswd5g, editSsid24g, editSsid5g, imageNew, imageUpper,
          layoutExpander, llExtenderInfo5g, binding_pageTitle, textPasswd24g, textPasswd5g,
          textSelect24g, textSelect5g, textSetNew, textSetUpper, textSsid24g, textSsid5g,
          textUnselect24g, textUnselect5g, tvWifi24gName);
    }
    // Converts the numeric ID into its resource name, so the message shows a readable name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

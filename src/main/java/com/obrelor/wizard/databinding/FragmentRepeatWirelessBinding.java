/*
 * Wraps one inflated layout so that a fragment can reach each of its views through typed final
 * fields instead of repeated id lookups. inflate builds the view tree from
 * R.layout.fragment_repeat_wireless and hands its root to bind. bind looks up every required child
 * by id, in a fixed order, and only then calls the private constructor. Because of this, an
 * instance exists only when every view was found. If any view is absent, no binding is created and
 * a NullPointerException names the first missing id.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.wizard.R;

/**
 * 信号放大 无线设置页面
 */
public final class FragmentRepeatWirelessBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. bind casts the root it receives to
   * ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnDoubleSwitch;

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
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final LinearLayoutCompat layoutExpander;

  @NonNull
  public final LinearLayoutCompat layoutType;

  @NonNull
  public final LinearLayoutCompat llExtenderInfo5g;

  /**
   * Unlike the other fields, this holds a nested binding for an included layout rather than a
   * plain view. Its own child views are reached through that object.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textChangeWired;

  @NonNull
  public final AppCompatTextView textDoubleContent;

  @NonNull
  public final AppCompatTextView textDoubleTitle;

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

  private FragmentRepeatWirelessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnDoubleSwitch, @NonNull AppCompatButton btnSave,
      @NonNull PasswdEditText editPasswd24g, @NonNull PasswdEditText editPasswd5g,
      @NonNull ClearEditText editSsid24g, @NonNull ClearEditText editSsid5g,
      @NonNull AppCompatImageView imageNew, @NonNull AppCompatImageView imageUpper,
      @NonNull LinearLayoutCompat layoutBottom, @NonNull LinearLayoutCompat layoutExpander,
      @NonNull LinearLayoutCompat layoutType, @NonNull LinearLayoutCompat llExtenderInfo5g,
      @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textChangeWired, @NonNull AppCompatTextView textDoubleContent,
      @NonNull AppCompatTextView textDoubleTitle, @NonNull AppCompatTextView textPasswd24g,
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
    this.layoutBottom = layoutBottom;
    this.layoutExpander = layoutExpander;
    this.layoutType = layoutType;
    this.llExtenderInfo5g = llExtenderInfo5g;
    this.pageTitle = pageTitle;
    this.textChangeWired = textChangeWired;
    this.textDoubleContent = textDoubleContent;
    this.textDoubleTitle = textDoubleTitle;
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
   * Gives back the same root view that was passed to bind. For the two inflate methods, that is
   * the view they just created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root is not attached to anything. The caller must add it
   * to a hierarchy, for example by returning it from a fragment's view-creation callback.
   */
  @NonNull
  public static FragmentRepeatWirelessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatWirelessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false here. With false, LayoutInflater returns the inflated
    // layout's own root rather than the parent, and bind needs that root to find the children.
    View root = inflater.inflate(R.layout.fragment_repeat_wireless, parent, false);
    // Attaching is done by hand after inflation, which keeps root pointing at the new layout. When
    // attachToParent is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id lookups and the possible missing-view failure happen in bind. A freshly inflated tree
    // gets the same checks as a tree inflated elsewhere.
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose subtree contains all the required ids. The view
   * passed in becomes the binding's root.
   */
  @NonNull
  public static FragmentRepeatWirelessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in 'id'.
    int id;
    missingId: {
      // Lookups run in a fixed sequence, and the first failure stops the search. For example, if
      // both btn_save and image_new were absent, the loop would stop at btn_save, and only that id
      // would be named in the error.
      id = R.id.btn_double_switch;
      // ViewBindings.findChildViewById searches the descendants of rootView for a view with this
      // id. It returns null when none matches, and the check below turns that null into the
      // missing-id exit.
      AppCompatToggleButton btnDoubleSwitch = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_bottom;
      LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_expander;
      LinearLayoutCompat layoutExpander = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpander == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayoutCompat layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.ll_extender_info_5g;
      LinearLayoutCompat llExtenderInfo5g = ViewBindings.findChildViewById(rootView, id);
      if (llExtenderInfo5g == null) {
        break missingId;
      }

      id = R.id.page_title;
      // The included layout is first found as a plain View. The null check must come before it is
      // wrapped, because LayoutNormalImageTitleBinding.bind takes a @NonNull view.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Resolving the included layout's own children is handed to that layout's binding class.
      // This keeps this class limited to the ids of its own layout.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_change_wired;
      AppCompatTextView textChangeWired = ViewBindings.findChildViewById(rootView, id);
      if (textChangeWired == null) {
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

      // Reached only when none of the lookups above broke out of the block. The cast assumes the
      // layout's root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentRepeatWirelessBinding((ConstraintLayout) rootView, btnDoubleSwitch,
          btnSave, editPasswd24g, editPasswd5g, editSsid24g, editSsid5g, imageNew, imageUpper,
          layoutBottom, layoutExpander, layoutType, llExtenderInfo5g, binding_pageTitle,
          textChangeWired, textDoubleContent, textDoubleTitle, textPasswd24g, textPasswd5g,
          textSelect24g, textSelect5g, textSetNew, textSetUpper, textSsid24g, textSsid5g,
          textUnselect24g, textUnselect5g, tvWifi24gName);
    }
    // Control arrives here only through a break, and id still holds the lookup that failed.
    // getResourceName turns that integer into a readable name in the form package:id/entry_name,
    // such as one ending in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException that includes the resource name, so the
    // message points straight at the id that the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

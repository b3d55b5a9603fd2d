/*
 * Binds the views of the fragment_repeat_wired layout to typed, final fields so callers can reach
 * them without doing their own lookups. Both inflate methods build the layout without attaching
 * it, add it to the parent only when asked, and then pass the root to bind. bind looks up every
 * required child by id in a fixed order and creates the binding only if all of them are found;
 * otherwise it throws, naming the first id it could not find. The page title is an included
 * layout, and its own binding is built from the view found under page_title.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.wizard.R;

/**
 * Binding for res/layout/fragment_repeat_wired.xml.
 */
public final class FragmentRepeatWiredBinding implements ViewBinding {
  /**
   * This is the view given to bind, which getRoot returns. bind casts it, so the layout's top view
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnDouble;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final PasswdEditText editPasswd24g;

  @NonNull
  public final PasswdEditText editPasswd5g;

  @NonNull
  public final ClearEditText editSsid24g;

  @NonNull
  public final ClearEditText editSsid5g;

  @NonNull
  public final RelativeLayout layout5g;

  /**
   * This is the binding of the included title layout. Its children are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textChangeWired;

  @NonNull
  public final AppCompatTextView textDoubleName;

  @NonNull
  public final AppCompatTextView textIpaddr;

  @NonNull
  public final AppCompatTextView textNetStatus;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after every
   * view is found. None of these fields can therefore be null.
   */
  private FragmentRepeatWiredBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatToggleButton btnDouble, @NonNull Button btnSave,
      @NonNull PasswdEditText editPasswd24g, @NonNull PasswdEditText editPasswd5g,
      @NonNull ClearEditText editSsid24g, @NonNull ClearEditText editSsid5g,
      @NonNull RelativeLayout layout5g, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textChangeWired, @NonNull AppCompatTextView textDoubleName,
      @NonNull AppCompatTextView textIpaddr, @NonNull AppCompatTextView textNetStatus) {
    this.rootView = rootView;
    this.btnDouble = btnDouble;
    this.btnSave = btnSave;
    this.editPasswd24g = editPasswd24g;
    this.editPasswd5g = editPasswd5g;
    this.editSsid24g = editSsid24g;
    this.editSsid5g = editSsid5g;
    this.layout5g = layout5g;
    this.pageTitle = pageTitle;
    this.textChangeWired = textChangeWired;
    this.textDoubleName = textDoubleName;
    this.textIpaddr = textIpaddr;
    this.textNetStatus = textNetStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeatWiredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent, and it is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatWiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching is wanted still lets the parent supply the root's layout
    // params. It also makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs. The add is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_repeat_wired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatWiredBinding bind(@NonNull View rootView) {
    // id holds the id currently being checked, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Reaching the return
    // means all twelve views were found.
    missingId: {
      id = R.id.btn_double;
      AppCompatToggleButton btnDouble = ViewBindings.findChildViewById(rootView, id);
      if (btnDouble == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_5g;
      RelativeLayout layout5g = ViewBindings.findChildViewById(rootView, id);
      if (layout5g == null) {
        break missingId;
      }

      id = R.id.page_title;
      // The include is found as a plain View, and its inner views are then looked up by that
      // layout's own bind.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_change_wired;
      AppCompatTextView textChangeWired = ViewBindings.findChildViewById(rootView, id);
      if (textChangeWired == null) {
        break missingId;
      }

      id = R.id.text_double_name;
      AppCompatTextView textDoubleName = ViewBindings.findChildViewById(rootView, id);
      if (textDoubleName == null) {
        break missingId;
      }

      id = R.id.text_ipaddr;
      AppCompatTextView textIpaddr = ViewBindings.findChildViewById(rootView, id);
      if (textIpaddr == null) {
        break missingId;
      }

      id = R.id.text_net_status;
      AppCompatTextView textNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (textNetStatus == null) {
        break missingId;
      }

      // If the layout's root were not a LinearLayout, this cast would throw ClassCastException.
      return new FragmentRepeatWiredBinding((LinearLayout) rootView, btnDouble, btnSave,
          editPasswd24g, editPasswd5g, editSsid24g, editSsid5g, layout5g, binding_pageTitle,
          textChangeWired, textDoubleName, textIpaddr, textNetStatus);
    }
    // For example, if text_ipaddr is absent, id still holds R.id.text_ipaddr. getResourceName then
    // yields the full name, in the form package:id/text_ipaddr, and the exception message ends
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

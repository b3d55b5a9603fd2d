/*
 * Holds typed references to the views of the manual repeat screen, resolved once so callers need
 * no further id lookups. Both inflate overloads turn the layout resource into a view tree and pass
 * it to bind. bind looks up each required child by id and binds the included page title through
 * its own binding class. It then either returns a binding whose public fields are all set or
 * throws with the first id it could not find. Instances come only from bind, so no field is null
 * and none changes for the life of the binding.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.wizard.R;

public final class ActivityRepeatManualBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot with its concrete
   * LinearLayoutCompat type rather than plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PasswdEditText editPasswd;

  @NonNull
  public final ClearEditText editSsid;

  /**
   * Holds a binding for the included title layout rather than its raw view, so the title's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textBand;

  @NonNull
  public final AppCompatTextView textBandTitle;

  @NonNull
  public final AppCompatTextView textPasswdTitle;

  @NonNull
  public final AppCompatTextView textSecurity;

  @NonNull
  public final AppCompatTextView textWifiTitle;

  /**
   * Private so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityRepeatManualBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull PasswdEditText editPasswd, @NonNull ClearEditText editSsid,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textBand,
      @NonNull AppCompatTextView textBandTitle, @NonNull AppCompatTextView textPasswdTitle,
      @NonNull AppCompatTextView textSecurity, @NonNull AppCompatTextView textWifiTitle) {
    this.rootView = rootView;
    this.editPasswd = editPasswd;
    this.editSsid = editSsid;
    this.pageTitle = pageTitle;
    this.textBand = textBand;
    this.textBandTitle = textBandTitle;
    this.textPasswdTitle = textPasswdTitle;
    this.textSecurity = textSecurity;
    this.textWifiTitle = textWifiTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepeatManualBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to resolve against, and the
    // caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepeatManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies layout parameters for the
    // root; attaching is done below, and passing true for attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_repeat_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the returned binding points at the same views that are now
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRepeatManualBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookups run in field order, so if both edit_passwd and text_band are absent the exception
    // reports edit_passwd.
    missingId: {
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

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Binding the include here means a view missing inside the title layout is reported by
      // LayoutSecondTextTitleBinding.bind, not by this method.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_band;
      AppCompatTextView textBand = ViewBindings.findChildViewById(rootView, id);
      if (textBand == null) {
        break missingId;
      }

      id = R.id.text_band_title;
      AppCompatTextView textBandTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBandTitle == null) {
        break missingId;
      }

      id = R.id.text_passwd_title;
      AppCompatTextView textPasswdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPasswdTitle == null) {
        break missingId;
      }

      id = R.id.text_security;
      AppCompatTextView textSecurity = ViewBindings.findChildViewById(rootView, id);
      if (textSecurity == null) {
        break missingId;
      }

      id = R.id.text_wifi_title;
      AppCompatTextView textWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWifiTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type fails
      // here with ClassCastException instead of the missing-view exception.
      return new ActivityRepeatManualBinding((LinearLayoutCompat) rootView, editPasswd, editSsid,
          binding_pageTitle, textBand, textBandTitle, textPasswdTitle, textSecurity,
          textWifiTitle);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

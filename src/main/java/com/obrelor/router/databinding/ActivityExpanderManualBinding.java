/*
 * Turns an inflated activity_expander_manual layout into one object whose fields give typed access
 * to its password and SSID inputs, its title bar and its text labels. Both inflate overloads build
 * the view tree and hand it to bind. bind finds each required child by id and builds the binding
 * once every one is present. If a child is missing, bind throws, naming that id. The page title is
 * held as its own nested binding rather than as a plain view.
 */
package com.obrelor.router.databinding;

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
import com.obrelor.router.R;

public final class ActivityExpanderManualBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot. bind casts it to LinearLayoutCompat, so a
   * layout with any other root type fails with ClassCastException there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final PasswdEditText editPasswd;

  @NonNull
  public final ClearEditText editSsid;

  /**
   * Nested binding over the included title view, made by LayoutSecondTextTitleBinding.bind on the
   * view found under page_title.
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

  private ActivityExpanderManualBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityExpanderManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpanderManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the view itself afterwards, so bind gets the inflated root;
    // attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.activity_expander_manual, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpanderManualBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      // The title view is checked for presence first and only then wrapped, before the lookups
      // that follow.
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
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

      // Reached only when all eight lookups return a view, which is what makes the @NonNull fields
      // hold.
      return new ActivityExpanderManualBinding((LinearLayoutCompat) rootView, editPasswd, editSsid,
          binding_pageTitle, textBand, textBandTitle, textPasswdTitle, textSecurity, textWifiTitle);
    }
    // id still holds the failed lookup's id, because each step assigns it before searching.
    // getResourceName gives the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

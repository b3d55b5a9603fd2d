/*
 * Resolves the eight required children of the bind login layout into public final fields on a
 * binding whose root is a LinearLayout. A caller inflates through either inflate overload or hands
 * an existing root to bind; both routes go through bind, which performs every lookup. If all
 * lookups succeed, one object holding every reference is returned; otherwise a
 * NullPointerException names the first id that is absent. The password field uses the
 * PasswdEditText widget from the base module, and the title is held as a nested binding.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_bind_login.xml.
 */
public final class FragmentBindLoginBinding implements ViewBinding {
  /**
   * The view given to bind, stored after a cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final AppCompatTextView btnForget;

  /**
   * Typed as the base module's PasswdEditText, so callers get that widget's own methods without
   * casting.
   */
  @NonNull
  public final PasswdEditText editPasswd;

  @NonNull
  public final AppCompatImageView imageIcon;

  /**
   * A nested binding for the included title, built by calling its bind on the view found under
   * page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textDeviceName;

  @NonNull
  public final AppCompatTextView textNoWifi;

  @NonNull
  public final AppCompatTextView textWifiName;

  /**
   * Three parameters are AppCompatTextView, so their order must stay in step with the call in
   * bind; a mismatch still compiles but assigns the wrong views.
   */
  private FragmentBindLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull AppCompatTextView btnForget, @NonNull PasswdEditText editPasswd,
      @NonNull AppCompatImageView imageIcon, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textDeviceName, @NonNull AppCompatTextView textNoWifi,
      @NonNull AppCompatTextView textWifiName) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnForget = btnForget;
    this.editPasswd = editPasswd;
    this.imageIcon = imageIcon;
    this.pageTitle = pageTitle;
    this.textDeviceName = textDeviceName;
    this.textNoWifi = textNoWifi;
    this.textWifiName = textWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root instead of the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_bind_login, parent, false);
    // Adding the view by hand needs a non-null parent; a null one fails here when attachment is
    // requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on any break it holds the id that was just searched for and
    // came back null.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_forget;
      AppCompatTextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      PasswdEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Binding the included title right after its check keeps the constructor argument typed as a
      // binding instead of a View.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_device_name;
      AppCompatTextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_no_wifi;
      AppCompatTextView textNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (textNoWifi == null) {
        break missingId;
      }

      id = R.id.text_wifi_name;
      AppCompatTextView textWifiName = ViewBindings.findChildViewById(rootView, id);
      if (textWifiName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentBindLoginBinding((LinearLayout) rootView, btnBind, btnForget, editPasswd,
          imageIcon, binding_pageTitle, textDeviceName, textNoWifi, textWifiName);
    }
    // Builds the error message from the resource name of the missing id, such as the full name of
    // text_no_wifi when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the seven required views of the bind contact layout and to its
 * LinearLayout root. The inflate overloads create the view tree and then call bind, which can also
 * be used alone on a root inflated elsewhere. bind checks each child in a fixed order, wraps the
 * included title in its own binding, and throws a NullPointerException naming the first id that is
 * missing. Both input fields use the ClearEditText widget from the base module, not a stock
 * EditText.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_bind_contact.xml.
 */
public final class FragmentBindContactBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBind;

  @NonNull
  public final AppCompatTextView btnCodeGet;

  /**
   * Typed as ClearEditText, so anything that widget adds beyond a plain text field is reachable
   * here without a cast.
   */
  @NonNull
  public final ClearEditText editAccount;

  @NonNull
  public final ClearEditText editCode;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textBindTitle;

  @NonNull
  public final AppCompatTextView tvSelectCountryCode;

  /**
   * editAccount and editCode have the same type, so their order here and in bind must match or the
   * two inputs would be swapped without any compile error.
   */
  private FragmentBindContactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBind, @NonNull AppCompatTextView btnCodeGet,
      @NonNull ClearEditText editAccount, @NonNull ClearEditText editCode,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textBindTitle,
      @NonNull AppCompatTextView tvSelectCountryCode) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnCodeGet = btnCodeGet;
    this.editAccount = editAccount;
    this.editCode = editCode;
    this.pageTitle = pageTitle;
    this.textBindTitle = textBindTitle;
    this.tvSelectCountryCode = tvSelectCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the new root, which bind needs; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_bind_contact, parent, false);
    // Attaching needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_bind to tv_select_country_code, so with two views missing the message
    // names whichever comes first in this sequence.
    missingId: {
      id = R.id.btn_bind;
      AppCompatButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_code_get;
      AppCompatTextView btnCodeGet = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeGet == null) {
        break missingId;
      }

      id = R.id.edit_account;
      ClearEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.edit_code;
      ClearEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title view found under page_title is turned into its own binding before the remaining
      // lookups.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_bind_title;
      AppCompatTextView textBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBindTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_country_code;
      AppCompatTextView tvSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountryCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new FragmentBindContactBinding((LinearLayout) rootView, btnBind, btnCodeGet,
          editAccount, editCode, binding_pageTitle, textBindTitle, tvSelectCountryCode);
    }
    // Reached only when a lookup fails; the integer id is turned into its readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

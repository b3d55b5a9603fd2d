/*
 * Exposes the reset button, the two password edit fields and the title bar of the
 * fragment_reset_passwd layout as final typed fields. Either inflate overload creates the tree and
 * hands its root to bind. bind resolves the four child ids in a fixed order and either constructs
 * the binding or throws on the first id it cannot find.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_reset_passwd.xml.
 */
public final class FragmentResetPasswdBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnResetPasswd;

  @NonNull
  public final AppCompatEditText editConfirm;

  @NonNull
  public final AppCompatEditText editPasswd;

  /**
   * Holds the nested binding that bind builds from the view found under page_title, not that view
   * itself.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private FragmentResetPasswdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnResetPasswd, @NonNull AppCompatEditText editConfirm,
      @NonNull AppCompatEditText editPasswd, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnResetPasswd = btnResetPasswd;
    this.editConfirm = editConfirm;
    this.editPasswd = editPasswd;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but false keeps the inflater from attaching, which leaves
    // the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_reset_passwd, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswdBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor, and id still holds the value of
    // the step that failed.
    missingId: {
      id = R.id.btn_reset_passwd;
      AppCompatButton btnResetPasswd = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPasswd == null) {
        break missingId;
      }

      id = R.id.edit_confirm;
      // Both edit fields share one type, so only their ids tell them apart during lookup.
      AppCompatEditText editConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editConfirm == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      AppCompatEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The wrap runs as soon as the container is found, because the constructor takes the nested
      // binding rather than the raw view.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // Reaching this line means every lookup returned a view, which keeps each @NonNull field
      // true.
      return new FragmentResetPasswdBinding((LinearLayout) rootView, btnResetPasswd, editConfirm,
          editPasswd, binding_pageTitle);
    }
    // Turns the failing int id into its resource name so the exception names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

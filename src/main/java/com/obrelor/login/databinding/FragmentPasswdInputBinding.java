/*
 * Binds the fragment_passwd_input layout: two checkboxes, a confirm button, a password field, a
 * text view and an included header. inflate builds the view tree and passes it to bind, which
 * looks each view up by ID in order. For the included header, bind finds its root under page_title
 * and hands it to LayoutRegisterHeaderBinding.bind. This binding therefore also fails if the
 * header lacks any of its own required views.
 */
package com.obrelor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.login.R;

/**
 * Binding for res/layout/fragment_passwd_input.xml.
 */
public final class FragmentPasswdInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxLimitLen;

  @NonNull
  public final AppCompatCheckBox boxStrong;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText editPasswd;

  /**
   * A nested binding rather than a view: the header's back button, menu icon and title are reached
   * through this field.
   */
  @NonNull
  public final LayoutRegisterHeaderBinding pageTitle;

  @NonNull
  public final AppCompatTextView tvMergePwdInfo;

  private FragmentPasswdInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox boxLimitLen, @NonNull AppCompatCheckBox boxStrong,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText editPasswd,
      @NonNull LayoutRegisterHeaderBinding pageTitle, @NonNull AppCompatTextView tvMergePwdInfo) {
    this.rootView = rootView;
    this.boxLimitLen = boxLimitLen;
    this.boxStrong = boxStrong;
    this.btnConfirm = btnConfirm;
    this.editPasswd = editPasswd;
    this.pageTitle = pageTitle;
    this.tvMergePwdInfo = tvMergePwdInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswdInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_passwd_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswdInputBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the code after the block can name it.
    int id;
    missingId: {
      id = R.id.box_limit_len;
      AppCompatCheckBox boxLimitLen = ViewBindings.findChildViewById(rootView, id);
      if (boxLimitLen == null) {
        break missingId;
      }

      id = R.id.box_strong;
      AppCompatCheckBox boxStrong = ViewBindings.findChildViewById(rootView, id);
      if (boxStrong == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      AppCompatEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because the include's root is handed to another binding rather
      // than stored here.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Binds the header at once. A missing view inside it throws from the nested bind with the
      // header's ID, not through this method's break, and the header root must be a LinearLayout.
      LayoutRegisterHeaderBinding binding_pageTitle = LayoutRegisterHeaderBinding.bind(pageTitle);

      id = R.id.tv_merge_pwd_info;
      AppCompatTextView tvMergePwdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMergePwdInfo == null) {
        break missingId;
      }

      // Passes the header binding, not the raw view, into the constructor.
      return new FragmentPasswdInputBinding((LinearLayout) rootView, boxLimitLen, boxStrong,
          btnConfirm, editPasswd, binding_pageTitle, tvMergePwdInfo);
    }
    // Only reached when a top-level lookup breaks; errors inside the header never come here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

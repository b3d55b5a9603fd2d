/*
 * Binds the layout_register_header layout, a LinearLayout with a back button, a menu image and a
 * header text. Besides its own inflate path, its bind is called by the password-input and
 * verify-code bindings on the view found under page_title. The views checked here therefore become
 * required parts of those screens too.
 */
package com.obrelor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.login.R;

/**
 * Binding for res/layout/layout_register_header.xml.
 */
public final class LayoutRegisterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reached by containing bindings through their pageTitle field, e.g. pageTitle.btnRegisterBack.
   */
  @NonNull
  public final AppCompatImageButton btnRegisterBack;

  @NonNull
  public final AppCompatImageView registerMenu;

  @NonNull
  public final AppCompatTextView textHeader;

  private LayoutRegisterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnRegisterBack, @NonNull AppCompatImageView registerMenu,
      @NonNull AppCompatTextView textHeader) {
    this.rootView = rootView;
    this.btnRegisterBack = btnRegisterBack;
    this.registerMenu = registerMenu;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Used when the header is inflated on its own; when it is included in another layout, only
    // bind runs.
    View root = inflater.inflate(R.layout.layout_register_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in order; the first missing one breaks out with id pointing at it.
    missingId: {
      id = R.id.btn_register_back;
      AppCompatImageButton btnRegisterBack = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterBack == null) {
        break missingId;
      }

      id = R.id.register_menu;
      AppCompatImageView registerMenu = ViewBindings.findChildViewById(rootView, id);
      if (registerMenu == null) {
        break missingId;
      }

      id = R.id.text_header;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The given view must be the header's LinearLayout root itself, not a container around it,
      // or this cast fails.
      return new LayoutRegisterHeaderBinding((LinearLayout) rootView, btnRegisterBack, registerMenu,
          textHeader);
    }
    // When called from another binding's bind, this exception passes straight through that method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

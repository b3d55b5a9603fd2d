/*
 * Binds a layout that exposes no child views, only its LinearLayout root, so bind performs no id
 * lookups and cannot fail for a missing child.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/ms_layout_ph_strong_pwd_help.xml.
 */
public final class MsLayoutPhStrongPwdHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MsLayoutPhStrongPwdHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsLayoutPhStrongPwdHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsLayoutPhStrongPwdHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_layout_ph_strong_pwd_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsLayoutPhStrongPwdHelpBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else would touch rootView before the cast, and casting null
    // succeeds in Java. This check makes a null argument fail here instead of yielding a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MsLayoutPhStrongPwdHelpBinding((LinearLayout) rootView);
  }
}

/*
 * Gives typed access to the verify code layout, whose only required child is a ViewPager2 with id
 * page_register. bind returns a binding around the pager and the LinearLayout root, or throws if
 * the pager is absent.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrelor.base.R;

/**
 * Binding for res/layout/activity_verify_code.xml.
 */
public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view this binding exposes besides the root.
   */
  @NonNull
  public final ViewPager2 pageRegister;

  private ActivityVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 pageRegister) {
    this.rootView = rootView;
    this.pageRegister = pageRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's own root; adding it to parent, when requested, happens
    // separately.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_register;
      ViewPager2 pageRegister = ViewBindings.findChildViewById(rootView, id);
      if (pageRegister == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityVerifyCodeBinding((LinearLayout) rootView, pageRegister);
    }
    // Reached only through the break, so here id always names page_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds a typed reference to the ViewPager2 with id page_register in the activity_contact_edit
 * layout, whose root is a LinearLayout. Its layout and id constants are resolved through
 * com.obrelor.router.app.R. The inflate overloads and bind share one path, and bind throws if
 * page_register is absent.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrelor.router.app.R;

/**
 * Binding for res/layout/activity_contact_edit.xml.
 */
public final class ActivityContactEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pageRegister;

  private ActivityContactEditBinding(@NonNull LinearLayout rootView,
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
  public static ActivityContactEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; when attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_contact_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_register;
      ViewPager2 pageRegister = ViewBindings.findChildViewById(rootView, id);
      if (pageRegister == null) {
        break missingId;
      }

      return new ActivityContactEditBinding((LinearLayout) rootView, pageRegister);
    }
    // Only page_register is looked up, so any failure reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

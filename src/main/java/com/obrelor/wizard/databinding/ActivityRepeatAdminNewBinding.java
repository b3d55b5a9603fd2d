package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.wizard.R;

/**
 * Binding for res/layout/activity_repeat_admin_new.xml.
 */
public final class ActivityRepeatAdminNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityRepeatAdminNewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepeatAdminNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepeatAdminNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_repeat_admin_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepeatAdminNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivityRepeatAdminNewBinding((LinearLayout) rootView, binding_pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_black_white_list_mac layout to typed fields: a container, two ClearEditText
 * inputs and an included title. inflate passes the inflated root to bind. bind resolves these by
 * id, wraps the title in a LayoutSecondTextTitleBinding, and constructs the binding; a missing
 * view ends in an exception naming its id.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.router.R;

public final class ActivityBlackWhiteListMacBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed here as LinearLayoutCompat, while the device list binding types the same id name as
   * ConstraintLayout. Each binding's field types follow the class it assigns.
   */
  @NonNull
  public final LinearLayoutCompat clDevManage;

  /**
   * Both inputs are ClearEditText from the base module. Text is read and written through these
   * widgets; the binding keeps no copy of it.
   */
  @NonNull
  public final ClearEditText etDevName;

  @NonNull
  public final ClearEditText etMac;

  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  private ActivityBlackWhiteListMacBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat clDevManage, @NonNull ClearEditText etDevName,
      @NonNull ClearEditText etMac, @NonNull LayoutSecondTextTitleBinding pageTitle) {
    this.rootView = rootView;
    this.clDevManage = clDevManage;
    this.etDevName = etDevName;
    this.etMac = etMac;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackWhiteListMacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackWhiteListMacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but returns the layout's own root. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_black_white_list_mac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackWhiteListMacBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // Checks run in the order cl_dev_manage, et_dev_name, et_mac, page_title. If et_mac and
    // page_title are both absent, the break happens at et_mac, so that id is reported.
    missingId: {
      id = R.id.cl_dev_manage;
      LinearLayoutCompat clDevManage = ViewBindings.findChildViewById(rootView, id);
      if (clDevManage == null) {
        break missingId;
      }

      id = R.id.et_dev_name;
      ClearEditText etDevName = ViewBindings.findChildViewById(rootView, id);
      if (etDevName == null) {
        break missingId;
      }

      id = R.id.et_mac;
      ClearEditText etMac = ViewBindings.findChildViewById(rootView, id);
      if (etMac == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title view is bound last, so the nested binding is created only after every other
      // child has been found.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      // The cast needs rootView to be a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityBlackWhiteListMacBinding((ConstraintLayout) rootView, clDevManage,
          etDevName, etMac, binding_pageTitle);
    }
    // The failing id is turned into its resource name, so the error names the missing view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a screen made of a next button, a RecyclerView with ID rv_dev_list and an included header.
 * Unlike the image-title screens, the header is wrapped in a LayoutNormalTextTitleBinding. bind
 * resolves btn_next, page_title and rv_dev_list in that order and throws a NullPointerException
 * naming the first absent one.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_parent_device.xml.
 */
public final class ActivityParentDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Text-title binding, built in bind from the view found under page_title.
   */
  @NonNull
  public final LayoutNormalTextTitleBinding pageTitle;

  @NonNull
  public final RecyclerView rvDevList;

  private ActivityParentDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull LayoutNormalTextTitleBinding pageTitle, @NonNull RecyclerView rvDevList) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.pageTitle = pageTitle;
    this.rvDevList = rvDevList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent then adds it through addView, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_parent_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParentDeviceBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and lands at the throw with id still set to the missing view's ID.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The header binding is created between the two other lookups, before rv_dev_list is
      // checked.
      LayoutNormalTextTitleBinding binding_pageTitle = LayoutNormalTextTitleBinding.bind(pageTitle);

      id = R.id.rv_dev_list;
      RecyclerView rvDevList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevList == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout's root element to be one and runs only after all
      // three lookups succeed.
      return new ActivityParentDeviceBinding((LinearLayout) rootView, btnNext, binding_pageTitle,
          rvDevList);
    }
    // Example: if rv_dev_list is absent, the message reads Missing required view with ID:
    // package:id/rv_dev_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

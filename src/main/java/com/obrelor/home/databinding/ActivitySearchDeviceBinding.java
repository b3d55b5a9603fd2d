/*
 * Binds the activity_search_device layout: a clickable ConstraintLayout, a CleanableEditText, a
 * scan ImageView, an included title bar and a tip TextView. inflate creates the views and bind
 * looks up each id in field-name order, wrapping the title bar in its own binding. The first
 * missing id ends bind with a NullPointerException naming it; otherwise the private constructor
 * stores the views in final fields under a LinearLayout root.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;
import com.obrelor.router.app.view.CleanableEditText;

/**
 * Binding for res/layout/activity_search_device.xml.
 */
public final class ActivitySearchDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view with id btn_search is a layout container rather than a
   * Button, and click handling is set on the container.
   */
  @NonNull
  public final ConstraintLayout btnSearch;

  /**
   * The concrete CleanableEditText type is kept so callers can use its own members; a plain
   * EditText under this id would throw ClassCastException in bind.
   */
  @NonNull
  public final CleanableEditText etDevInput;

  @NonNull
  public final ImageView ivDevScan;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * Looked up last in bind, so it is reported missing only when every earlier id was found.
   */
  @NonNull
  public final TextView tvTipC;

  private ActivitySearchDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnSearch, @NonNull CleanableEditText etDevInput,
      @NonNull ImageView ivDevScan, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull TextView tvTipC) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etDevInput = etDevInput;
    this.ivDevScan = ivDevScan;
    this.pageTitle = pageTitle;
    this.tvTipC = tvTipC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for LayoutParams, then attaches explicitly if requested; a null parent
    // must be paired with false.
    View root = inflater.inflate(R.layout.activity_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup: if btn_search is absent, it is the id named in the exception, whatever else
      // is missing.
      id = R.id.btn_search;
      ConstraintLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_dev_input;
      CleanableEditText etDevInput = ViewBindings.findChildViewById(rootView, id);
      if (etDevInput == null) {
        break missingId;
      }

      id = R.id.iv_dev_scan;
      ImageView ivDevScan = ViewBindings.findChildViewById(rootView, id);
      if (ivDevScan == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included title view is wrapped only after its null check, so the nested bind never
      // sees null.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_tip_c;
      TextView tvTipC = ViewBindings.findChildViewById(rootView, id);
      if (tvTipC == null) {
        break missingId;
      }

      // Called only after all five lookups succeed; the cast requires the LinearLayout root of
      // this layout.
      return new ActivitySearchDeviceBinding((LinearLayout) rootView, btnSearch, etDevInput,
          ivDevScan, binding_pageTitle, tvTipC);
    }
    // id holds the one that failed, and its resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

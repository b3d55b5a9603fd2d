/*
 * Gives typed access to the activity_import_adsl layout, which needs only the included page title
 * and a tips text view. inflate builds the tree and passes its root to bind. bind checks both ids
 * in that order and throws a NullPointerException naming the first one missing.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.wizard.R;

/**
 * Binding for res/layout/activity_import_adsl.xml.
 */
public final class ActivityImportAdslBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textTips;

  private ActivityImportAdslBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textTips) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportAdslBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater itself never attaches, so bind always receives the layout's own root. A true
   * attachToParent with a null parent throws.
   */
  @NonNull
  public static ActivityImportAdslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_import_adsl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportAdslBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // This id comes from the shared resource module's R rather than this module's R, so the tips
      // view in the layout must carry that id.
      id = com.obrelor.resource.R.id.text_tips;
      AppCompatTextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityImportAdslBinding((LinearLayout) rootView, binding_pageTitle, textTips);
    }
    // id still holds the failing lookup, so the message names either page_title or text_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

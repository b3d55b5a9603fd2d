/*
 * Wraps this layout's title bar and two text views as typed fields. inflate creates the tree and
 * passes it to bind. bind checks the title first, then the tv_unbind text and then the
 * associate-time text, returning a complete instance or throwing with the resource name of the
 * first one missing.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_unbinding_alexa.xml.
 */
public final class ActivityUnbindingAlexaBinding implements ViewBinding {
  /**
   * Root view; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the title bar. It is resolved first, so a missing title is reported before
   * any missing text view.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final TextView tvUnbind;

  @NonNull
  public final TextView tvUnbindingAssociateTime;

  /**
   * Private constructor; bind supplies arguments that have already passed their null checks.
   */
  private ActivityUnbindingAlexaBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull TextView tvUnbind,
      @NonNull TextView tvUnbindingAssociateTime) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.tvUnbind = tvUnbind;
    this.tvUnbindingAssociateTime = tvUnbindingAssociateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindingAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindingAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below runs only for attachToParent true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_unbinding_alexa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindingAlexaBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return, and id then holds the view that could
    // not be found.
    missingId: {
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Wrapped as soon as its view is confirmed, before the text views are looked up.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.tv_unbinding_associate_time;
      TextView tvUnbindingAssociateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindingAssociateTime == null) {
        break missingId;
      }

      return new ActivityUnbindingAlexaBinding((LinearLayout) rootView, binding_pageTitle, tvUnbind,
          tvUnbindingAssociateTime);
    }
    // With tv_unbind missing, for example, the thrown message names that id's resource rather than
    // the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the fragment_add_progress layout's included title, tip text and HorizontalProgress bar
 * as typed final fields over a LinearLayout root. inflate makes the tree and calls bind. bind
 * finds the three views by ID in that order, wraps the title in its binding, and throws a
 * NullPointerException naming the first one not found.
 */
package com.obrelor.router.databinding;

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
import com.obrelor.base.widget.HorizontalProgress;
import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_add_progress.xml.
 */
public final class FragmentAddProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAddTip;

  /**
   * Progress widget from the base module; bind casts the view with ID view_progress to this class.
   */
  @NonNull
  public final HorizontalProgress viewProgress;

  private FragmentAddProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textAddTip,
      @NonNull HorizontalProgress viewProgress) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.textAddTip = textAddTip;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is what bind receives; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The include's root view becomes the root of a separate title binding, which maps the
      // title's own children.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_add_tip;
      AppCompatTextView textAddTip = ViewBindings.findChildViewById(rootView, id);
      if (textAddTip == null) {
        break missingId;
      }

      id = R.id.view_progress;
      HorizontalProgress viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      return new FragmentAddProgressBinding((LinearLayout) rootView, binding_pageTitle, textAddTip,
          viewProgress);
    }
    // Example: with the title and text_add_tip found but view_progress missing, id stays at
    // R.id.view_progress and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

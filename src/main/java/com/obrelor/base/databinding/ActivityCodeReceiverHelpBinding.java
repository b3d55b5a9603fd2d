/*
 * Gives typed access to the views of the code receiver help layout. inflate builds the view tree
 * and passes its root to bind. bind looks up each required child by id in a fixed order and wraps
 * the page title in its own nested binding. It then returns a binding holding all three, or throws
 * naming the first id it did not find.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

/**
 * Binding for res/layout/activity_code_receiver_help.xml.
 */
public final class ActivityCodeReceiverHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding, created by passing the page_title child to LayoutNormalImageTitleBinding.bind.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textCodeCheck;

  @NonNull
  public final AppCompatTextView textCodeHelp;

  private ActivityCodeReceiverHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textCodeCheck,
      @NonNull AppCompatTextView textCodeHelp) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.textCodeCheck = textCodeCheck;
    this.textCodeHelp = textCodeHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeReceiverHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeReceiverHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root rather than the
    // parent, while the parent still supplies layout parameters; the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_code_receiver_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeReceiverHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this labeled block leaves it set to
    // the view that was not found.
    missingId: {
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_code_check;
      AppCompatTextView textCodeCheck = ViewBindings.findChildViewById(rootView, id);
      if (textCodeCheck == null) {
        break missingId;
      }

      id = R.id.text_code_help;
      AppCompatTextView textCodeHelp = ViewBindings.findChildViewById(rootView, id);
      if (textCodeHelp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCodeReceiverHelpBinding((LinearLayout) rootView, binding_pageTitle,
          textCodeCheck, textCodeHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

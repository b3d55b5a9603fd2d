/*
 * Binds the item_help_and_feedback layout to one object holding its LinearLayout root and its
 * single question text view. The inflate overloads create the tree and pass its root to bind,
 * which throws if tv_question_item cannot be found.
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

import com.obrelor.home.R;

/**
 * Binding for res/layout/item_help_and_feedback.xml.
 */
public final class ItemHelpAndFeedbackBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so this is the layout's required root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionItem;

  private ItemHelpAndFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestionItem) {
    this.rootView = rootView;
    this.tvQuestionItem = tvQuestionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach happens here, so the result is the item root even when a parent is supplied for
    // layout params.
    View root = inflater.inflate(R.layout.item_help_and_feedback, parent, false);
    if (attachToParent) {
      // With a true flag, parent must not be null, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpAndFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the block still serves its purpose: a null result skips the constructor and
    // leads to the exception below.
    missingId: {
      id = R.id.tv_question_item;
      TextView tvQuestionItem = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionItem == null) {
        break missingId;
      }

      return new ItemHelpAndFeedbackBinding((LinearLayout) rootView, tvQuestionItem);
    }
    // The only id that can reach this line is tv_question_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the icon and the type label of one item_question_classify view. inflate
 * builds the tree and passes it to bind. bind looks up iv_icon and then tv_question_classify_type,
 * and throws NullPointerException naming the first one missing. Otherwise it wraps both views
 * together with the root, cast to LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;

/**
 * Binding for res/layout/item_question_classify.xml.
 */
public final class ItemQuestionClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvQuestionClassifyType;

  private ItemQuestionClassifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvQuestionClassifyType) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvQuestionClassifyType = tvQuestionClassifyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding it to the parent is done separately so
    // that bind receives the item's root.
    View root = inflater.inflate(R.layout.item_question_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionClassifyBinding bind(@NonNull View rootView) {
    int id;
    // If iv_icon is missing, tv_question_classify_type is never looked up, so the error names only
    // the first absent view.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_question_classify_type;
      TextView tvQuestionClassifyType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionClassifyType == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemQuestionClassifyBinding((LinearLayout) rootView, ivIcon,
          tvQuestionClassifyType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

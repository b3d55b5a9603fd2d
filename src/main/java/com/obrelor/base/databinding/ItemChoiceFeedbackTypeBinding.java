package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

/**
 * Binding for res/layout/item_choice_feedback_type.xml.
 */
public final class ItemChoiceFeedbackTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTypeInfo;

  private ItemChoiceFeedbackTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTypeInfo) {
    this.rootView = rootView;
    this.tvTypeInfo = tvTypeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choice_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceFeedbackTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_type_info;
      TextView tvTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeInfo == null) {
        break missingId;
      }

      return new ItemChoiceFeedbackTypeBinding((LinearLayout) rootView, tvTypeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

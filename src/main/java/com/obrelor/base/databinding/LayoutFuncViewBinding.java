/*
 * Gives typed access to the func view layout: content and title texts and an arrow image. inflate
 * creates the view tree, and bind finds text_func_content, text_func_title and image_arrow in that
 * order. bind returns a binding over them and the LinearLayout root, or throws for the first id it
 * cannot find.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

/**
 * Binding for res/layout/layout_func_view.xml.
 */
public final class LayoutFuncViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textFuncContent;

  @NonNull
  public final AppCompatTextView textFuncTitle;

  @NonNull
  public final AppCompatImageView imageArrow;

  private LayoutFuncViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textFuncContent, @NonNull AppCompatTextView textFuncTitle,
      @NonNull AppCompatImageView imageArrow) {
    this.rootView = rootView;
    this.textFuncContent = textFuncContent;
    this.textFuncTitle = textFuncTitle;
    this.imageArrow = imageArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuncViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuncViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value, which bind expects; attaching,
    // when requested, is a separate addView call.
    View root = inflater.inflate(R.layout.layout_func_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuncViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the break leaves id pointing at the absent view.
    missingId: {
      id = R.id.text_func_content;
      AppCompatTextView textFuncContent = ViewBindings.findChildViewById(rootView, id);
      if (textFuncContent == null) {
        break missingId;
      }

      id = R.id.text_func_title;
      AppCompatTextView textFuncTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFuncTitle == null) {
        break missingId;
      }

      // The arrow is looked up last; if content and arrow are both absent, only text_func_content
      // is reported.
      id = R.id.image_arrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      return new LayoutFuncViewBinding((LinearLayout) rootView, textFuncContent, textFuncTitle,
          imageArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, for example ending in
    // id/image_arrow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

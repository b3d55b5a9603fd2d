/*
 * Binds a time-rule row under a LinearLayout root, with two images (image_delete and
 * image_status), two LinearLayoutCompat containers (layout_mask and layout_time_rule) and two
 * texts for the time range and week. Unlike the root, both containers are real children found by
 * id. bind checks all six ids in declaration order and throws NullPointerException naming the
 * first one missing, so every field of a returned binding is non-null.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_child_time.xml.
 */
public final class ItemChildTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageDelete;

  @NonNull
  public final AppCompatImageView imageStatus;

  /**
   * Found by id under the root, unlike row containers that reuse rootView, so this is a separate
   * view from getRoot().
   */
  @NonNull
  public final LinearLayoutCompat layoutMask;

  @NonNull
  public final LinearLayoutCompat layoutTimeRule;

  @NonNull
  public final AppCompatTextView textTimeRange;

  @NonNull
  public final AppCompatTextView textWeek;

  /**
   * Private, so the only way to get an instance is through bind, after all six lookups have
   * passed.
   */
  private ItemChildTimeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageDelete, @NonNull AppCompatImageView imageStatus,
      @NonNull LinearLayoutCompat layoutMask, @NonNull LinearLayoutCompat layoutTimeRule,
      @NonNull AppCompatTextView textTimeRange, @NonNull AppCompatTextView textWeek) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.imageStatus = imageStatus;
    this.layoutMask = layoutMask;
    this.layoutTimeRule = layoutTimeRule;
    this.textTimeRange = textTimeRange;
    this.textWeek = textWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent only for layout params. The separate addView call needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemChildTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_delete;
      AppCompatImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_status;
      AppCompatImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.layout_mask;
      // The declared LinearLayoutCompat type is assumed. A view with this id of another class
      // throws ClassCastException at assignment rather than the missing-view error.
      LinearLayoutCompat layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.layout_time_rule;
      LinearLayoutCompat layoutTimeRule = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeRule == null) {
        break missingId;
      }

      id = R.id.text_time_range;
      AppCompatTextView textTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (textTimeRange == null) {
        break missingId;
      }

      id = R.id.text_week;
      AppCompatTextView textWeek = ViewBindings.findChildViewById(rootView, id);
      if (textWeek == null) {
        break missingId;
      }

      // The root cast is the last step that can fail. A non-LinearLayout root throws
      // ClassCastException only after all six lookups succeed.
      return new ItemChildTimeBinding((LinearLayout) rootView, imageDelete, imageStatus, layoutMask,
          layoutTimeRule, textTimeRange, textWeek);
    }
    // For example, with text_week as the only missing view, the first five lookups pass, id holds
    // text_week, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four child views of the item_parent_travel_duration layout. No public
 * field refers to the root; it is held privately and returned only by getRoot(). Either inflate
 * overload hands the new tree to bind. bind finds cl_delete, iv_arrow, tv_days and tv_duration in
 * that order and throws a NullPointerException naming the first one absent.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * ViewBinding 生成类.
 */
public final class ItemParentTravelDurationBinding implements ViewBinding {
  /**
   * The only reference to the root. bind casts the given view to ConstraintLayout only after all
   * four lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id below the root, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvDays;

  @NonNull
  public final AppCompatTextView tvDuration;

  private ItemParentTravelDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDelete, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvDays, @NonNull AppCompatTextView tvDuration) {
    this.rootView = rootView;
    this.clDelete = clDelete;
    this.ivArrow = ivArrow;
    this.tvDays = tvDays;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentTravelDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentTravelDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind, with the parent used only for
    // LayoutParams. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_parent_travel_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentTravelDurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Stops at the first lookup that returns null. With tv_days and tv_duration both absent, only
    // tv_days is reported.
    missingId: {
      id = R.id.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_days;
      AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new ItemParentTravelDurationBinding((ConstraintLayout) rootView, clDelete, ivArrow,
          tvDays, tvDuration);
    }
    // Maps the failing id back to its resource name, for example "com.obrelor.router:id/tv_days"
    // when the days view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

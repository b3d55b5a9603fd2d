/*
 * Binds the item_time_wifi_layout row, which holds a SwipeRevealLayout, two inner
 * ConstraintLayouts, two text views for time and repeat rule, a signal label and a delete image.
 * bind looks up seven child ids in a fixed order under the root and stores the results in final
 * fields. Both inflate overloads end in bind, so a holder exists only when every view was found.
 * The root ConstraintLayout is exposed twice, through getRoot and as layoutItem.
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

import com.obrelor.base.widget.swipereveallayout.SwipeRevealLayout;
import com.obrelor.router.R;

public final class ItemTimeWifiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSignal;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final SwipeRevealLayout layoutSwipe;

  @NonNull
  public final ConstraintLayout layoutTimeRule;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatTextView textRepeatRule;

  @NonNull
  public final AppCompatTextView textTime;

  private ItemTimeWifiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSignal, @NonNull AppCompatImageView ivDelete,
      @NonNull ConstraintLayout layoutItem, @NonNull SwipeRevealLayout layoutSwipe,
      @NonNull ConstraintLayout layoutTimeRule, @NonNull ConstraintLayout mainLayout,
      @NonNull AppCompatTextView textRepeatRule, @NonNull AppCompatTextView textTime) {
    this.rootView = rootView;
    this.btnSignal = btnSignal;
    this.ivDelete = ivDelete;
    this.layoutItem = layoutItem;
    this.layoutSwipe = layoutSwipe;
    this.layoutTimeRule = layoutTimeRule;
    this.mainLayout = mainLayout;
    this.textRepeatRule = textRepeatRule;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeWifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are ignored until a container
    // gives the view its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeWifiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added by hand so that attaching
    // and binding are two separate steps. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_time_wifi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeWifiLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_signal;
      AppCompatTextView btnSignal = ViewBindings.findChildViewById(rootView, id);
      if (btnSignal == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // layoutItem is the root view itself, not a child lookup; it is the same object as rootView,
      // and the cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

      id = R.id.layout_swipe;
      // findChildViewById is generic, so the result is cast on assignment: a view with this id
      // that is not a SwipeRevealLayout throws ClassCastException here instead of the missing-view
      // error below.
      SwipeRevealLayout layoutSwipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipe == null) {
        break missingId;
      }

      id = R.id.layout_time_rule;
      ConstraintLayout layoutTimeRule = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeRule == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.text_repeat_rule;
      AppCompatTextView textRepeatRule = ViewBindings.findChildViewById(rootView, id);
      if (textRepeatRule == null) {
        break missingId;
      }

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new ItemTimeWifiLayoutBinding((ConstraintLayout) rootView, btnSignal, ivDelete,
          layoutItem, layoutSwipe, layoutTimeRule, mainLayout, textRepeatRule, textTime);
    }
    // Names only the first id that was not found; later ids are never looked up. If layout_swipe
    // is missing, the message names it even when main_layout is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

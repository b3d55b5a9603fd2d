/*
 * Binds the message do-not-disturb screen's views: an image used as a switch, two LinearLayout
 * rows, a PageRefreshLayout, a RecyclerView, two text views and the shared title bar. inflate
 * builds the tree from activity_message_disturb and passes it to bind. bind resolves each ID in a
 * fixed order and returns a complete binding, or throws a NullPointerException naming the first ID
 * it could not find. getRoot hands back the LinearLayout root for use as the screen's content.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_message_disturb.xml.
 */
public final class ActivityMessageDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView, so the view under btn_switch_effect must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnSwitchEffect;

  @NonNull
  public final LinearLayout layoutEffectTime;

  @NonNull
  public final LinearLayout layoutRepeat;

  /**
   * Typed as the brv library's PageRefreshLayout; bind requires the view under layout_state to be
   * of that class.
   */
  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final RecyclerView listEffect;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textEffectTime;

  @NonNull
  public final AppCompatTextView textRepeatRule;

  /**
   * Reachable only from bind, so all nine references are known non-null when stored.
   */
  private ActivityMessageDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnSwitchEffect, @NonNull LinearLayout layoutEffectTime,
      @NonNull LinearLayout layoutRepeat, @NonNull PageRefreshLayout layoutState,
      @NonNull RecyclerView listEffect, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textEffectTime, @NonNull AppCompatTextView textRepeatRule) {
    this.rootView = rootView;
    this.btnSwitchEffect = btnSwitchEffect;
    this.layoutEffectTime = layoutEffectTime;
    this.layoutRepeat = layoutRepeat;
    this.layoutState = layoutState;
    this.listEffect = listEffect;
    this.pageTitle = pageTitle;
    this.textEffectTime = textEffectTime;
    this.textRepeatRule = textRepeatRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is detached and the caller must place
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The following addView does so only on request, which
    // keeps the two overloads on the same path.
    View root = inflater.inflate(R.layout.activity_message_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDisturbBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id first and then searches, so a break carries the exact missing ID out of
    // the block to the error path.
    missingId: {
      id = R.id.btn_switch_effect;
      AppCompatImageView btnSwitchEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchEffect == null) {
        break missingId;
      }

      id = R.id.layout_effect_time;
      LinearLayout layoutEffectTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffectTime == null) {
        break missingId;
      }

      id = R.id.layout_repeat;
      LinearLayout layoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeat == null) {
        break missingId;
      }

      // The order here decides which ID the error names. If layout_state and list_effect are both
      // missing, layout_state is reported.
      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_effect;
      RecyclerView listEffect = ViewBindings.findChildViewById(rootView, id);
      if (listEffect == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title bar is bound through its own class, so a missing view inside it throws from that
      // nested bind before this method checks its last two views.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_effect_time;
      AppCompatTextView textEffectTime = ViewBindings.findChildViewById(rootView, id);
      if (textEffectTime == null) {
        break missingId;
      }

      id = R.id.text_repeat_rule;
      AppCompatTextView textRepeatRule = ViewBindings.findChildViewById(rootView, id);
      if (textRepeatRule == null) {
        break missingId;
      }

      // Returns only after all eight lookups succeed. The root is cast to LinearLayout, so a
      // different root class fails here instead of producing a binding.
      return new ActivityMessageDisturbBinding((LinearLayout) rootView, btnSwitchEffect,
          layoutEffectTime, layoutRepeat, layoutState, listEffect, binding_pageTitle,
          textEffectTime, textRepeatRule);
    }
    // getResourceName turns the numeric ID left in id into its resource name. The message then
    // reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

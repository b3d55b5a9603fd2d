/*
 * Inflates or wraps the activity_tenda_main layout and exposes its root ConstraintLayout and
 * thirteen public view fields. Callers either use one of the two inflate methods or call bind on a
 * view tree they already have. Both inflate paths end in bind, and bind is the only code that
 * calls the private constructor. bind looks up all twelve children before building the object, so
 * every looked-up field of a returned binding is non-null. If any ID is absent, bind throws a
 * NullPointerException instead of returning.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrelor.base.widget.NoRippleBottomNavigationView;
import com.obrelor.home.R;

public final class ActivityTendaMainBinding implements ViewBinding {
  /**
   * The view the layout was bound to, which getRoot returns; bind also stores the same object in
   * the public container field.
   */
  private final ConstraintLayout rootView;

  public final NoRippleBottomNavigationView bottomNavigationView;

  public final AppCompatTextView btnMarketingAgree;

  public final AppCompatTextView btnMarketingReject;

  /**
   * Not found by ID: bind assigns the root view itself here, so container and getRoot() are the
   * same object.
   */
  public final ConstraintLayout container;

  public final RadioGroup groupBottom;

  public final AppCompatImageView ivMarketingPromptBg;

  public final LinearLayoutCompat layoutLocation;

  public final ConstraintLayout layoutMarketingPrompt;

  public final ViewPager2 pageContainer;

  public final AppCompatRadioButton radioHome;

  public final AppCompatRadioButton radioMe;

  public final AppCompatTextView tvMarketingPromptContent;

  public final AppCompatTextView tvMarketingPromptTitle;

  /**
   * Private, so bind is the only way to get an instance; it just stores the references bind
   * resolved, in bind's argument order.
   */
  private ActivityTendaMainBinding(ConstraintLayout rootView,
      NoRippleBottomNavigationView bottomNavigationView, AppCompatTextView btnMarketingAgree,
      AppCompatTextView btnMarketingReject, ConstraintLayout container, RadioGroup groupBottom,
      AppCompatImageView ivMarketingPromptBg, LinearLayoutCompat layoutLocation,
      ConstraintLayout layoutMarketingPrompt, ViewPager2 pageContainer,
      AppCompatRadioButton radioHome, AppCompatRadioButton radioMe,
      AppCompatTextView tvMarketingPromptContent, AppCompatTextView tvMarketingPromptTitle) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.btnMarketingAgree = btnMarketingAgree;
    this.btnMarketingReject = btnMarketingReject;
    this.container = container;
    this.groupBottom = groupBottom;
    this.ivMarketingPromptBg = ivMarketingPromptBg;
    this.layoutLocation = layoutLocation;
    this.layoutMarketingPrompt = layoutMarketingPrompt;
    this.pageContainer = pageContainer;
    this.radioHome = radioHome;
    this.radioMe = radioMe;
    this.tvMarketingPromptContent = tvMarketingPromptContent;
    this.tvMarketingPromptTitle = tvMarketingPromptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityTendaMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout params during inflation; attaching happens separately
   * below.
   */
  @NonNull
  public static ActivityTendaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root rather than the
    // parent, which bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.activity_tenda_main, parent, false);
    // If attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required IDs, including one inflated elsewhere; rootView
   * itself must be a ConstraintLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityTendaMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, while id still holds
    // the ID that failed, so the code after the block can name it.
    missingId: {
      id = R.id.bottomNavigationView;
      // findChildViewById searches rootView's descendants and returns null when the ID is absent;
      // a view of the wrong class fails with ClassCastException at this assignment and is not
      // reported as missing.
      NoRippleBottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.btn_marketing_agree;
      AppCompatTextView btnMarketingAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnMarketingAgree == null) {
        break missingId;
      }

      id = R.id.btn_marketing_reject;
      AppCompatTextView btnMarketingReject = ViewBindings.findChildViewById(rootView, id);
      if (btnMarketingReject == null) {
        break missingId;
      }

      // Cast directly, with no lookup and no break, so a root of another class throws here rather
      // than reaching the missing-ID message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.group_bottom;
      RadioGroup groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.iv_marketing_prompt_bg;
      AppCompatImageView ivMarketingPromptBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketingPromptBg == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayoutCompat layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_marketing_prompt;
      ConstraintLayout layoutMarketingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarketingPrompt == null) {
        break missingId;
      }

      id = R.id.page_container;
      ViewPager2 pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.radio_home;
      AppCompatRadioButton radioHome = ViewBindings.findChildViewById(rootView, id);
      if (radioHome == null) {
        break missingId;
      }

      id = R.id.radio_me;
      AppCompatRadioButton radioMe = ViewBindings.findChildViewById(rootView, id);
      if (radioMe == null) {
        break missingId;
      }

      id = R.id.tv_marketing_prompt_content;
      AppCompatTextView tvMarketingPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingPromptContent == null) {
        break missingId;
      }

      id = R.id.tv_marketing_prompt_title;
      AppCompatTextView tvMarketingPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketingPromptTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new ActivityTendaMainBinding((ConstraintLayout) rootView, bottomNavigationView,
          btnMarketingAgree, btnMarketingReject, container, groupBottom, ivMarketingPromptBg,
          layoutLocation, layoutMarketingPrompt, pageContainer, radioHome, radioMe,
          tvMarketingPromptContent, tvMarketingPromptTitle);
    }
    // getResourceName turns the numeric ID into package:type/entry text, so a missing radio_me
    // produces a message ending in id/radio_me.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_wifi_list_choice layout into a holder of its required child views: a fragment
 * container, search bar, state layout wrapping a RecyclerView, tip texts, a Lottie animation and a
 * nested text title bar. inflate inflates the layout and hands the root to bind, which looks up
 * each child id in order and either builds the holder or throws naming the first missing id. The
 * root layout is exposed twice, as getRoot() and as the field main. The holder keeps only final
 * references.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drake.statelayout.StateLayout;
import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.router.R;

/**
 * Immutable holder: all fields are set once by the private constructor, which only bind calls
 * after every lookup has succeeded.
 */
public final class ActivityWifiListChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final AppCompatImageView imageInput;

  @NonNull
  public final AppCompatImageView imageRefresh;

  @NonNull
  public final LinearLayoutCompat layoutChoice;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final StateLayout layoutState;

  @NonNull
  public final RecyclerView listWifi;

  /**
   * Same object as rootView; the layout root has its own id, so it gets a named field alongside
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView textChoiceTip;

  @NonNull
  public final AppCompatTextView textSearchTip;

  @NonNull
  public final AppCompatTextView textSuggest;

  /**
   * Nested binding, so title bar children are reached through titleBar's fields and
   * titleBar.getRoot() is the view with id title_bar.
   */
  @NonNull
  public final LayoutNormalTextTitleBinding titleBar;

  @NonNull
  public final LottieAnimationView viewLottie;

  private ActivityWifiListChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContent, @NonNull AppCompatImageView imageInput,
      @NonNull AppCompatImageView imageRefresh, @NonNull LinearLayoutCompat layoutChoice,
      @NonNull ConstraintLayout layoutSearch, @NonNull StateLayout layoutState,
      @NonNull RecyclerView listWifi, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView textChoiceTip, @NonNull AppCompatTextView textSearchTip,
      @NonNull AppCompatTextView textSuggest, @NonNull LayoutNormalTextTitleBinding titleBar,
      @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.imageInput = imageInput;
    this.imageRefresh = imageRefresh;
    this.layoutChoice = layoutChoice;
    this.layoutSearch = layoutSearch;
    this.layoutState = layoutState;
    this.listWifi = listWifi;
    this.main = main;
    this.textChoiceTip = textChoiceTip;
    this.textSearchTip = textSearchTip;
    this.textSuggest = textSuggest;
    this.titleBar = titleBar;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiListChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiListChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater still derives layout params from parent;
    // attaching is done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wifi_list_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiListChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block: a failed lookup breaks out with id holding the id just tried. Example: if
    // layout_state is absent, id is R.id.layout_state and the message names it.
    missingId: {
      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.image_input;
      AppCompatImageView imageInput = ViewBindings.findChildViewById(rootView, id);
      if (imageInput == null) {
        break missingId;
      }

      id = R.id.image_refresh;
      AppCompatImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.layout_choice;
      LinearLayoutCompat layoutChoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoice == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_state;
      StateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_wifi;
      RecyclerView listWifi = ViewBindings.findChildViewById(rootView, id);
      if (listWifi == null) {
        break missingId;
      }

      // No lookup or null check: the root is the view with id main, so it is cast directly; a root
      // that is not a ConstraintLayout throws ClassCastException here, before the remaining ids
      // are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.text_choice_tip;
      AppCompatTextView textChoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (textChoiceTip == null) {
        break missingId;
      }

      id = R.id.text_search_tip;
      AppCompatTextView textSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (textSearchTip == null) {
        break missingId;
      }

      id = R.id.text_suggest;
      AppCompatTextView textSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textSuggest == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View; checks on the title bar's inner views happen in
      // LayoutNormalTextTitleBinding.bind on the next line, which can throw before view_lottie is
      // checked.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutNormalTextTitleBinding binding_titleBar = LayoutNormalTextTitleBinding.bind(titleBar);

      id = R.id.view_lottie;
      LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through main, as a named field, so both refer to
      // the same layout.
      return new ActivityWifiListChoiceBinding((ConstraintLayout) rootView, fragmentContent,
          imageInput, imageRefresh, layoutChoice, layoutSearch, layoutState, listWifi, main,
          textChoiceTip, textSearchTip, textSuggest, binding_titleBar, viewLottie);
    }
    // Runs only after a break; converts the int id into its resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

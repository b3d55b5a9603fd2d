/*
 * Binds the activity_game_booster layout to typed, final fields: two toggle buttons, the boost
 * button, four LinearLayoutCompat containers, four text views and a title include that uses
 * LayoutSecondTextTitleBinding. inflate creates the tree and passes it to bind. bind resolves the
 * twelve required views in a fixed order, binds the include through its own binding, and
 * constructs the instance. If a view is absent, bind stops at the first missing ID and throws a
 * NullPointerException naming it, so a partially bound instance is never returned.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityGameBoosterBinding implements ViewBinding {
  /**
   * Private root reached through getRoot; bind's final cast means the layout's top element has to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and btnGamePort are AppCompatToggleButton, so they carry a checked state, unlike
   * btnGoBoost, which is a plain button.
   */
  @NonNull
  public final AppCompatToggleButton btnGameBooster;

  @NonNull
  public final AppCompatToggleButton btnGamePort;

  @NonNull
  public final AppCompatButton btnGoBoost;

  @NonNull
  public final LinearLayoutCompat layoutGameBooster;

  @NonNull
  public final LinearLayoutCompat layoutGamePortCard;

  @NonNull
  public final LinearLayoutCompat layoutGamePortOptions;

  @NonNull
  public final LinearLayoutCompat layoutPortChoice;

  /**
   * Binding of the title include, using LayoutSecondTextTitleBinding rather than the image-title
   * binding found in the extender screens.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textGame;

  @NonNull
  public final AppCompatTextView textGamePortOccupied;

  @NonNull
  public final AppCompatTextView textGameTips;

  @NonNull
  public final AppCompatTextView textPortChoice;

  /**
   * Private constructor; bind is the only caller and passes only non-null references.
   */
  private ActivityGameBoosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnGameBooster,
      @NonNull AppCompatToggleButton btnGamePort, @NonNull AppCompatButton btnGoBoost,
      @NonNull LinearLayoutCompat layoutGameBooster,
      @NonNull LinearLayoutCompat layoutGamePortCard,
      @NonNull LinearLayoutCompat layoutGamePortOptions,
      @NonNull LinearLayoutCompat layoutPortChoice,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textGame,
      @NonNull AppCompatTextView textGamePortOccupied, @NonNull AppCompatTextView textGameTips,
      @NonNull AppCompatTextView textPortChoice) {
    this.rootView = rootView;
    this.btnGameBooster = btnGameBooster;
    this.btnGamePort = btnGamePort;
    this.btnGoBoost = btnGoBoost;
    this.layoutGameBooster = layoutGameBooster;
    this.layoutGamePortCard = layoutGamePortCard;
    this.layoutGamePortOptions = layoutGamePortOptions;
    this.layoutPortChoice = layoutPortChoice;
    this.pageTitle = pageTitle;
    this.textGame = textGame;
    this.textGamePortOccupied = textGamePortOccupied;
    this.textGameTips = textGameTips;
    this.textPortChoice = textPortChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true, addView does that below,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_game_booster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether attached or not, the same bind path validates the tree.
    return bind(root);
  }

  @NonNull
  public static ActivityGameBoosterBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the one reported.
    int id;
    // Twelve lookups run in the order written, each leaving the block on null; with both
    // page_title and text_game missing, the exception names page_title because it is checked
    // first.
    missingId: {
      id = R.id.btn_game_booster;
      // findChildViewById is generic, so the view's type comes from this declaration; a view of
      // another class under this ID fails with a ClassCastException instead of the missing-ID
      // error.
      AppCompatToggleButton btnGameBooster = ViewBindings.findChildViewById(rootView, id);
      if (btnGameBooster == null) {
        break missingId;
      }

      id = R.id.btn_game_port;
      AppCompatToggleButton btnGamePort = ViewBindings.findChildViewById(rootView, id);
      if (btnGamePort == null) {
        break missingId;
      }

      id = R.id.btn_go_boost;
      AppCompatButton btnGoBoost = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBoost == null) {
        break missingId;
      }

      id = R.id.layout_game_booster;
      LinearLayoutCompat layoutGameBooster = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameBooster == null) {
        break missingId;
      }

      id = R.id.layout_game_port_card;
      LinearLayoutCompat layoutGamePortCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutGamePortCard == null) {
        break missingId;
      }

      id = R.id.layout_game_port_options;
      LinearLayoutCompat layoutGamePortOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutGamePortOptions == null) {
        break missingId;
      }

      id = R.id.layout_port_choice;
      LinearLayoutCompat layoutPortChoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPortChoice == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The include's binding checks its own children and may throw before the four text views
      // below are looked up.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_game;
      AppCompatTextView textGame = ViewBindings.findChildViewById(rootView, id);
      if (textGame == null) {
        break missingId;
      }

      id = R.id.text_game_port_occupied;
      AppCompatTextView textGamePortOccupied = ViewBindings.findChildViewById(rootView, id);
      if (textGamePortOccupied == null) {
        break missingId;
      }

      id = R.id.text_game_tips;
      AppCompatTextView textGameTips = ViewBindings.findChildViewById(rootView, id);
      if (textGameTips == null) {
        break missingId;
      }

      id = R.id.text_port_choice;
      AppCompatTextView textPortChoice = ViewBindings.findChildViewById(rootView, id);
      if (textPortChoice == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; the cast needs a ConstraintLayout root.
      return new ActivityGameBoosterBinding((ConstraintLayout) rootView, btnGameBooster,
          btnGamePort, btnGoBoost, layoutGameBooster, layoutGamePortCard, layoutGamePortOptions,
          layoutPortChoice, binding_pageTitle, textGame, textGamePortOccupied, textGameTips,
          textPortChoice);
    }
    // Converts the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

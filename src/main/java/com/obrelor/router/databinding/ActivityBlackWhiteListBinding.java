/*
 * Binds the views of the activity_black_white_list layout, rooted at a LinearLayoutCompat, to
 * fifteen typed fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each view by id under that root, turns the included title into a
 * LayoutSecondTextTitleBinding, and builds the instance through the private constructor. Any
 * absent view stops binding with an exception naming its id, so a returned binding has no null
 * fields.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityBlackWhiteListBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat to match the cast in bind. A layout whose root has another type
   * fails at that cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Bound as an AppCompatTextView. The view with id btn_add must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnAdd;

  /**
   * The toggle button holds its own checked state; this field only gives access to that widget.
   */
  @NonNull
  public final AppCompatToggleButton btnBlackWhiteListSwitch;

  @NonNull
  public final AppCompatImageView imageBlack;

  @NonNull
  public final AppCompatImageView imageWhite;

  @NonNull
  public final LinearLayoutCompat layoutBlackWhiteChoose;

  @NonNull
  public final ConstraintLayout layoutBlackWhiteSwitch;

  /**
   * layoutContent and layoutContentParent are both searched from the root, not from each other.
   * Each lookup succeeds wherever its view sits below the root.
   */
  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final LinearLayoutCompat layoutContentParent;

  /**
   * A nested binding of the shared second-text title layout, reached through its own fields.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final RecyclerView rvBlackWhiteList;

  @NonNull
  public final AppCompatTextView textListTip;

  @NonNull
  public final AppCompatTextView textListTitle;

  @NonNull
  public final AppCompatTextView textSetBlack;

  @NonNull
  public final AppCompatTextView textSetWhite;

  @NonNull
  public final AppCompatTextView tvConfirmTip;

  private ActivityBlackWhiteListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAdd,
      @NonNull AppCompatToggleButton btnBlackWhiteListSwitch,
      @NonNull AppCompatImageView imageBlack, @NonNull AppCompatImageView imageWhite,
      @NonNull LinearLayoutCompat layoutBlackWhiteChoose,
      @NonNull ConstraintLayout layoutBlackWhiteSwitch,
      @NonNull LinearLayoutCompat layoutContent,
      @NonNull LinearLayoutCompat layoutContentParent,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull RecyclerView rvBlackWhiteList,
      @NonNull AppCompatTextView textListTip, @NonNull AppCompatTextView textListTitle,
      @NonNull AppCompatTextView textSetBlack, @NonNull AppCompatTextView textSetWhite,
      @NonNull AppCompatTextView tvConfirmTip) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBlackWhiteListSwitch = btnBlackWhiteListSwitch;
    this.imageBlack = imageBlack;
    this.imageWhite = imageWhite;
    this.layoutBlackWhiteChoose = layoutBlackWhiteChoose;
    this.layoutBlackWhiteSwitch = layoutBlackWhiteSwitch;
    this.layoutContent = layoutContent;
    this.layoutContentParent = layoutContentParent;
    this.pageTitle = pageTitle;
    this.rvBlackWhiteList = rvBlackWhiteList;
    this.textListTip = textListTip;
    this.textListTitle = textListTitle;
    this.textSetBlack = textSetBlack;
    this.textSetWhite = textSetWhite;
    this.tvConfirmTip = tvConfirmTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and returns an unattached tree. The caller decides where the root
   * goes.
   */
  @NonNull
  public static ActivityBlackWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackWhiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here but attach false still yields layout params from the parent while
    // returning the layout's root, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_black_white_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must already be inflated from this layout and be a LinearLayoutCompat. Otherwise the
   * final cast fails even if every lookup passes.
   */
  @NonNull
  public static ActivityBlackWhiteListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // Lookups run in field order, and id keeps the last id tried. If both image_white and
    // text_list_tip are absent, the break happens at image_white, and that is the id reported.
    missingId: {
      id = R.id.btn_add;
      AppCompatTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_black_white_list_switch;
      AppCompatToggleButton btnBlackWhiteListSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnBlackWhiteListSwitch == null) {
        break missingId;
      }

      id = R.id.image_black;
      AppCompatImageView imageBlack = ViewBindings.findChildViewById(rootView, id);
      if (imageBlack == null) {
        break missingId;
      }

      id = R.id.image_white;
      AppCompatImageView imageWhite = ViewBindings.findChildViewById(rootView, id);
      if (imageWhite == null) {
        break missingId;
      }

      id = R.id.layout_black_white_choose;
      LinearLayoutCompat layoutBlackWhiteChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlackWhiteChoose == null) {
        break missingId;
      }

      id = R.id.layout_black_white_switch;
      ConstraintLayout layoutBlackWhiteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlackWhiteSwitch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_parent;
      LinearLayoutCompat layoutContentParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentParent == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included title is matched by id as a plain View first, then bound so its inner views
      // become typed fields of the nested binding.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.rv_black_white_list;
      RecyclerView rvBlackWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (rvBlackWhiteList == null) {
        break missingId;
      }

      id = R.id.text_list_tip;
      AppCompatTextView textListTip = ViewBindings.findChildViewById(rootView, id);
      if (textListTip == null) {
        break missingId;
      }

      id = R.id.text_list_title;
      AppCompatTextView textListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textListTitle == null) {
        break missingId;
      }

      id = R.id.text_set_black;
      AppCompatTextView textSetBlack = ViewBindings.findChildViewById(rootView, id);
      if (textSetBlack == null) {
        break missingId;
      }

      id = R.id.text_set_white;
      AppCompatTextView textSetWhite = ViewBindings.findChildViewById(rootView, id);
      if (textSetWhite == null) {
        break missingId;
      }

      id = R.id.tv_confirm_tip;
      AppCompatTextView tvConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTip == null) {
        break missingId;
      }

      // The raw root is cast only here, after all fifteen lookups have succeeded.
      return new ActivityBlackWhiteListBinding((LinearLayoutCompat) rootView, btnAdd,
          btnBlackWhiteListSwitch, imageBlack, imageWhite, layoutBlackWhiteChoose,
          layoutBlackWhiteSwitch, layoutContent, layoutContentParent, binding_pageTitle,
          rvBlackWhiteList, textListTip, textListTitle, textSetBlack, textSetWhite, tvConfirmTip);
    }
    // The numeric id is converted to its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails loudly instead of returning a partly filled object, which keeps the @NonNull
    // promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

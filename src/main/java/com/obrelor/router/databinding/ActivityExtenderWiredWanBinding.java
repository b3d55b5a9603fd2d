/*
 * Binds the activity_extender_wired_wan layout to typed, final fields, including the connect
 * button, the tip image and texts, the bottom bar and the title include. The inflate overloads
 * create the tree and delegate to bind. bind checks the required children one by one, stopping at
 * the first one that is absent, and throws a NullPointerException naming it. It exposes the layout
 * root twice: once through getRoot and once as the main field.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityExtenderWiredWanBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to main; both come from the same rootView object in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final AppCompatImageView ivDevTip;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns it from the root rather
   * than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Nested binding of the title include rather than a plain View.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textContinue;

  @NonNull
  public final AppCompatTextView textMainTip;

  @NonNull
  public final AppCompatTextView textNewTip;

  private ActivityExtenderWiredWanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConnect, @NonNull AppCompatImageView ivDevTip,
      @NonNull LinearLayoutCompat layoutBottom, @NonNull ConstraintLayout main,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textContinue,
      @NonNull AppCompatTextView textMainTip, @NonNull AppCompatTextView textNewTip) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.ivDevTip = ivDevTip;
    this.layoutBottom = layoutBottom;
    this.main = main;
    this.pageTitle = pageTitle;
    this.textContinue = textContinue;
    this.textMainTip = textMainTip;
    this.textNewTip = textNewTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtenderWiredWanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added to some
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtenderWiredWanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching; attachToParent true is then handled by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_extender_wired_wan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtenderWiredWanBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that the error path after the block can report it.
    int id;
    // Lookups run in this fixed order and the first null one breaks out; for example, if
    // btn_connect and iv_dev_tip exist but layout_bottom does not, the exception names
    // layout_bottom.
    missingId: {
      id = R.id.btn_connect;
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.iv_dev_tip;
      AppCompatImageView ivDevTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDevTip == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // main is the layout root itself, and findChildViewById searches only descendants, so main
      // is cast rather than searched for and never takes part in the missing-ID check; a root that
      // is not a ConstraintLayout throws a ClassCastException here, before page_title is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The include's own bind checks its inner views and can throw before text_continue is looked
      // up.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_continue;
      AppCompatTextView textContinue = ViewBindings.findChildViewById(rootView, id);
      if (textContinue == null) {
        break missingId;
      }

      id = R.id.text_main_tip;
      AppCompatTextView textMainTip = ViewBindings.findChildViewById(rootView, id);
      if (textMainTip == null) {
        break missingId;
      }

      id = R.id.text_new_tip;
      AppCompatTextView textNewTip = ViewBindings.findChildViewById(rootView, id);
      if (textNewTip == null) {
        break missingId;
      }

      // rootView is passed again here for the root field, alongside main.
      return new ActivityExtenderWiredWanBinding((ConstraintLayout) rootView, btnConnect, ivDevTip,
          layoutBottom, main, binding_pageTitle, textContinue, textMainTip, textNewTip);
    }
    // The numeric ID is turned into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

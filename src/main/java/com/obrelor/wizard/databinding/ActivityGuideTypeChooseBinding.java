/*
 * Holds typed references to the views of the activity_guide_type_choose layout, so callers reach
 * them without repeated findViewById calls. Either inflate overload builds the layout and hands
 * its root to bind. bind looks up every required child id in a fixed order and calls the private
 * constructor only after all of them are found. The first id that is not found stops the lookups
 * and raises a NullPointerException naming it. Because only bind can reach the constructor, every
 * instance has all of its fields set to views from the tree under the root that getRoot returns.
 */
package com.obrelor.wizard.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.wizard.R;

public final class ActivityGuideTypeChooseBinding implements ViewBinding {
  /**
   * The layout's own root, exposed only through getRoot. bind casts the view it is given to
   * ConstraintLayout after its lookups, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is final and is assigned once in the constructor. bind supplies a
   * non-null value for each, because any null lookup leaves its block before construction.
   */
  @NonNull
  public final AppCompatTextView btnIsp;

  @NonNull
  public final AppCompatImageView imageRefresh;

  @NonNull
  public final ConstraintLayout layoutAuto;

  @NonNull
  public final LinearLayoutCompat layoutForeignArea;

  @NonNull
  public final LinearLayoutCompat layoutNormal;

  @NonNull
  public final ConstraintLayout layoutPppoe;

  @NonNull
  public final FrameLayout layoutRefresh;

  @NonNull
  public final LinearLayoutCompat layoutRussia;

  @NonNull
  public final LinearLayoutCompat layoutRussiaL2tp;

  @NonNull
  public final LinearLayoutCompat layoutRussiaPppoe;

  @NonNull
  public final LinearLayoutCompat layoutRussiaPptp;

  @NonNull
  public final ConstraintLayout layoutStatic;

  /**
   * Holds the binding that LayoutNormalTextTitleBinding.bind built over the view found at
   * R.id.page_title, not that view itself. The title's inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutNormalTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textArea;

  @NonNull
  public final AppCompatTextView textAuto;

  @NonNull
  public final AppCompatTextView textAutoSuggest;

  @NonNull
  public final AppCompatTextView textAutoTip;

  @NonNull
  public final AppCompatTextView textDetectType;

  @NonNull
  public final AppCompatTextView textL2tpSuggest;

  @NonNull
  public final AppCompatTextView textPppoe;

  @NonNull
  public final AppCompatTextView textPppoe2Suggest;

  @NonNull
  public final AppCompatTextView textPppoeSuggest;

  @NonNull
  public final AppCompatTextView textPppoeTip;

  @NonNull
  public final AppCompatTextView textPptpSuggest;

  @NonNull
  public final AppCompatTextView textStatic;

  @NonNull
  public final AppCompatTextView textStaticSuggest;

  @NonNull
  public final AppCompatTextView textStaticTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameter order matches the lookup order in bind, and many parameters share a type. Two
   * swapped AppCompatTextView arguments would still compile but would bind the wrong views.
   */
  private ActivityGuideTypeChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnIsp, @NonNull AppCompatImageView imageRefresh,
      @NonNull ConstraintLayout layoutAuto, @NonNull LinearLayoutCompat layoutForeignArea,
      @NonNull LinearLayoutCompat layoutNormal, @NonNull ConstraintLayout layoutPppoe,
      @NonNull FrameLayout layoutRefresh, @NonNull LinearLayoutCompat layoutRussia,
      @NonNull LinearLayoutCompat layoutRussiaL2tp, @NonNull LinearLayoutCompat layoutRussiaPppoe,
      @NonNull LinearLayoutCompat layoutRussiaPptp, @NonNull ConstraintLayout layoutStatic,
      @NonNull LayoutNormalTextTitleBinding pageTitle, @NonNull AppCompatTextView textArea,
      @NonNull AppCompatTextView textAuto, @NonNull AppCompatTextView textAutoSuggest,
      @NonNull AppCompatTextView textAutoTip, @NonNull AppCompatTextView textDetectType,
      @NonNull AppCompatTextView textL2tpSuggest, @NonNull AppCompatTextView textPppoe,
      @NonNull AppCompatTextView textPppoe2Suggest, @NonNull AppCompatTextView textPppoeSuggest,
      @NonNull AppCompatTextView textPppoeTip, @NonNull AppCompatTextView textPptpSuggest,
      @NonNull AppCompatTextView textStatic, @NonNull AppCompatTextView textStaticSuggest,
      @NonNull AppCompatTextView textStaticTip) {
    this.rootView = rootView;
    this.btnIsp = btnIsp;
    this.imageRefresh = imageRefresh;
    this.layoutAuto = layoutAuto;
    this.layoutForeignArea = layoutForeignArea;
    this.layoutNormal = layoutNormal;
    this.layoutPppoe = layoutPppoe;
    this.layoutRefresh = layoutRefresh;
    this.layoutRussia = layoutRussia;
    this.layoutRussiaL2tp = layoutRussiaL2tp;
    this.layoutRussiaPppoe = layoutRussiaPppoe;
    this.layoutRussiaPptp = layoutRussiaPptp;
    this.layoutStatic = layoutStatic;
    this.pageTitle = pageTitle;
    this.textArea = textArea;
    this.textAuto = textAuto;
    this.textAutoSuggest = textAutoSuggest;
    this.textAutoTip = textAutoTip;
    this.textDetectType = textDetectType;
    this.textL2tpSuggest = textL2tpSuggest;
    this.textPppoe = textPppoe;
    this.textPppoe2Suggest = textPppoe2Suggest;
    this.textPppoeSuggest = textPppoeSuggest;
    this.textPppoeTip = textPppoeTip;
    this.textPptpSuggest = textPptpSuggest;
    this.textStatic = textStatic;
    this.textStaticSuggest = textStaticSuggest;
    this.textStaticTip = textStaticTip;
  }

  /**
   * Returns the same view that was passed to bind. When the binding came from the one-argument
   * inflate, this root has no parent until the caller attaches it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment. With a null root, LayoutInflater does not apply
   * the layout root's layout_ attributes against any container.
   */
  @NonNull
  public static ActivityGuideTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call below throws
   * NullPointerException. With false, parent may be null and only guides layout parameters.
   */
  @NonNull
  public static ActivityGuideTypeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent rather
    // than the inflated view when it attaches. bind needs the layout's own root. Passing parent
    // still lets layout parameters for the root be generated from it.
    View root = inflater.inflate(R.layout.activity_guide_type_choose, parent, false);
    // Attaching by hand keeps root pointing at the inflated view. The view joins the parent before
    // bind runs, so if an id is missing the exception is thrown with the view already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideTypeChooseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception. Reaching the return inside the block means every lookup succeeded.
    missingId: {
      // Lookups run in constructor-parameter order. When several views are absent, only the first
      // one in this order is reported.
      id = R.id.btn_isp;
      AppCompatTextView btnIsp = ViewBindings.findChildViewById(rootView, id);
      if (btnIsp == null) {
        break missingId;
      }

      id = R.id.image_refresh;
      AppCompatImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.layout_auto;
      ConstraintLayout layoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuto == null) {
        break missingId;
      }

      id = R.id.layout_foreign_area;
      LinearLayoutCompat layoutForeignArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutForeignArea == null) {
        break missingId;
      }

      id = R.id.layout_normal;
      LinearLayoutCompat layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }

      id = R.id.layout_pppoe;
      ConstraintLayout layoutPppoe = ViewBindings.findChildViewById(rootView, id);
      if (layoutPppoe == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      FrameLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.layout_russia;
      LinearLayoutCompat layoutRussia = ViewBindings.findChildViewById(rootView, id);
      if (layoutRussia == null) {
        break missingId;
      }

      id = R.id.layout_russia_l2tp;
      LinearLayoutCompat layoutRussiaL2tp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRussiaL2tp == null) {
        break missingId;
      }

      id = R.id.layout_russia_pppoe;
      LinearLayoutCompat layoutRussiaPppoe = ViewBindings.findChildViewById(rootView, id);
      if (layoutRussiaPppoe == null) {
        break missingId;
      }

      id = R.id.layout_russia_pptp;
      LinearLayoutCompat layoutRussiaPptp = ViewBindings.findChildViewById(rootView, id);
      if (layoutRussiaPptp == null) {
        break missingId;
      }

      id = R.id.layout_static;
      ConstraintLayout layoutStatic = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatic == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Fetched as a plain View because it is the root of an included layout. Checks of the views
      // inside it are left to LayoutNormalTextTitleBinding.bind.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Wrapped right after its null check and before the remaining lookups, so a failure inside
      // the title binding happens before the later ids are looked at.
      LayoutNormalTextTitleBinding binding_pageTitle = LayoutNormalTextTitleBinding.bind(pageTitle);

      id = R.id.text_area;
      AppCompatTextView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.text_auto;
      AppCompatTextView textAuto = ViewBindings.findChildViewById(rootView, id);
      if (textAuto == null) {
        break missingId;
      }

      id = R.id.text_auto_suggest;
      AppCompatTextView textAutoSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textAutoSuggest == null) {
        break missingId;
      }

      id = R.id.text_auto_tip;
      AppCompatTextView textAutoTip = ViewBindings.findChildViewById(rootView, id);
      if (textAutoTip == null) {
        break missingId;
      }

      id = R.id.text_detect_type;
      AppCompatTextView textDetectType = ViewBindings.findChildViewById(rootView, id);
      if (textDetectType == null) {
        break missingId;
      }

      id = R.id.text_l2tp_suggest;
      AppCompatTextView textL2tpSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textL2tpSuggest == null) {
        break missingId;
      }

      id = R.id.text_pppoe;
      AppCompatTextView textPppoe = ViewBindings.findChildViewById(rootView, id);
      if (textPppoe == null) {
        break missingId;
      }

      id = R.id.text_pppoe2_suggest;
      AppCompatTextView textPppoe2Suggest = ViewBindings.findChildViewById(rootView, id);
      if (textPppoe2Suggest == null) {
        break missingId;
      }

      id = R.id.text_pppoe_suggest;
      AppCompatTextView textPppoeSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textPppoeSuggest == null) {
        break missingId;
      }

      id = R.id.text_pppoe_tip;
      AppCompatTextView textPppoeTip = ViewBindings.findChildViewById(rootView, id);
      if (textPppoeTip == null) {
        break missingId;
      }

      id = R.id.text_pptp_suggest;
      AppCompatTextView textPptpSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textPptpSuggest == null) {
        break missingId;
      }

      id = R.id.text_static;
      AppCompatTextView textStatic = ViewBindings.findChildViewById(rootView, id);
      if (textStatic == null) {
        break missingId;
      }

      id = R.id.text_static_suggest;
      AppCompatTextView textStaticSuggest = ViewBindings.findChildViewById(rootView, id);
      if (textStaticSuggest == null) {
        break missingId;
      }

      id = R.id.text_static_tip;
      AppCompatTextView textStaticTip = ViewBindings.findChildViewById(rootView, id);
      if (textStaticTip == null) {
        break missingId;
      }

      // Runs only once all lookups have succeeded. The cast assumes the layout's root element is a
      // ConstraintLayout.
      return new ActivityGuideTypeChooseBinding((ConstraintLayout) rootView, btnIsp, imageRefresh,
          layoutAuto, layoutForeignArea, layoutNormal, layoutPppoe, layoutRefresh, layoutRussia,
          layoutRussiaL2tp, layoutRussiaPppoe, layoutRussiaPptp, layoutStatic, binding_pageTitle,
          textArea, textAuto, textAutoSuggest, textAutoTip, textDetectType, textL2tpSuggest,
          textPppoe, textPppoe2Suggest, textPppoeSuggest, textPppoeTip, textPptpSuggest, textStatic,
          textStaticSuggest, textStaticTip);
    }
    // Worked example: if layout_russia_pptp is absent but every id before it exists, id still
    // equals R.id.layout_russia_pptp here. getResourceName then returns a name of the form
    // package:id/layout_russia_pptp, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of every field of
    // the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_diagnose layout to typed fields: a ConstraintLayout root holding buttons,
 * images, a nested ConstraintLayout, a RecyclerView, a LottieAnimationView, a constraint Group and
 * text views. Both inflate overloads inflate the layout and hand its root to bind, and bind can
 * also be called directly on a root inflated elsewhere. bind resolves all seventeen child lookups
 * before it constructs the object, wrapping page_title in its own LayoutNormalImageTitleBinding.
 * Any instance it returns therefore has every field non-null. Nothing else is stored; the fields
 * point into the inflated hierarchy, which the caller owns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * One final field per required view, assigned once in the private constructor, so the binding is
 * fixed to the hierarchy passed to bind.
 */
public final class ActivityDiagnoseBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is a ConstraintLayout because bind casts the received
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnDiagnose;

  @NonNull
  public final AppCompatButton btnDiagnoseAgain;

  @NonNull
  public final AppCompatButton btnOptimize;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing its
   * visibility shows or hides that set together. It is still found by id like any other child.
   */
  @NonNull
  public final Group groupDiagnoseProgress;

  @NonNull
  public final AppCompatImageView imageHeader;

  @NonNull
  public final AppCompatImageView imagePrepare;

  @NonNull
  public final ConstraintLayout layoutResult;

  @NonNull
  public final RecyclerView listDiagnose;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Wraps the included title view in its own binding, so the title's children are reached through
   * this field rather than through direct lookups here.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAiOptimizeTip;

  @NonNull
  public final AppCompatTextView textAiResultHint;

  @NonNull
  public final AppCompatTextView textDiagnoseResult;

  @NonNull
  public final AppCompatTextView textDiagnoseTip;

  @NonNull
  public final AppCompatTextView textProgress;

  @NonNull
  public final AppCompatTextView textProgressUnit;

  /**
   * Private so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityDiagnoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatButton btnDiagnose,
      @NonNull AppCompatButton btnDiagnoseAgain, @NonNull AppCompatButton btnOptimize,
      @NonNull Group groupDiagnoseProgress, @NonNull AppCompatImageView imageHeader,
      @NonNull AppCompatImageView imagePrepare, @NonNull ConstraintLayout layoutResult,
      @NonNull RecyclerView listDiagnose, @NonNull LottieAnimationView lottieView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textAiOptimizeTip,
      @NonNull AppCompatTextView textAiResultHint, @NonNull AppCompatTextView textDiagnoseResult,
      @NonNull AppCompatTextView textDiagnoseTip, @NonNull AppCompatTextView textProgress,
      @NonNull AppCompatTextView textProgressUnit) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnDiagnose = btnDiagnose;
    this.btnDiagnoseAgain = btnDiagnoseAgain;
    this.btnOptimize = btnOptimize;
    this.groupDiagnoseProgress = groupDiagnoseProgress;
    this.imageHeader = imageHeader;
    this.imagePrepare = imagePrepare;
    this.layoutResult = layoutResult;
    this.listDiagnose = listDiagnose;
    this.lottieView = lottieView;
    this.pageTitle = pageTitle;
    this.textAiOptimizeTip = textAiOptimizeTip;
    this.textAiResultHint = textAiResultHint;
    this.textDiagnoseResult = textDiagnoseResult;
    this.textDiagnoseTip = textDiagnoseTip;
    this.textProgress = textProgress;
    this.textProgressUnit = textProgressUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve against
   * and the caller must attach the result itself.
   */
  @NonNull
  public static ActivityDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the inflated view is
    // the layout's own root, not the parent. Attaching is then done by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnoseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // Lookups run in a fixed order and id is set before each one, so a break leaves id holding the
    // first missing view. For example, if btn_diagnose_again is absent, the first two buttons are
    // found, the third lookup fails, and the exception names btn_diagnose_again even if later
    // views are also missing.
    missingId: {
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_diagnose;
      AppCompatButton btnDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnose == null) {
        break missingId;
      }

      id = R.id.btn_diagnose_again;
      AppCompatButton btnDiagnoseAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnoseAgain == null) {
        break missingId;
      }

      id = R.id.btn_optimize;
      AppCompatButton btnOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnOptimize == null) {
        break missingId;
      }

      id = R.id.group_diagnose_progress;
      Group groupDiagnoseProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupDiagnoseProgress == null) {
        break missingId;
      }

      id = R.id.image_header;
      AppCompatImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.image_prepare;
      AppCompatImageView imagePrepare = ViewBindings.findChildViewById(rootView, id);
      if (imagePrepare == null) {
        break missingId;
      }

      id = R.id.layout_result;
      ConstraintLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.list_diagnose;
      RecyclerView listDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (listDiagnose == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The nested title binding is built as soon as its view is found, before the text views are
      // checked; if one of those is later missing, this nested binding is dropped with the rest.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_ai_optimize_tip;
      AppCompatTextView textAiOptimizeTip = ViewBindings.findChildViewById(rootView, id);
      if (textAiOptimizeTip == null) {
        break missingId;
      }

      id = R.id.text_ai_result_hint;
      AppCompatTextView textAiResultHint = ViewBindings.findChildViewById(rootView, id);
      if (textAiResultHint == null) {
        break missingId;
      }

      id = R.id.text_diagnose_result;
      AppCompatTextView textDiagnoseResult = ViewBindings.findChildViewById(rootView, id);
      if (textDiagnoseResult == null) {
        break missingId;
      }

      id = R.id.text_diagnose_tip;
      AppCompatTextView textDiagnoseTip = ViewBindings.findChildViewById(rootView, id);
      if (textDiagnoseTip == null) {
        break missingId;
      }

      id = R.id.text_progress;
      AppCompatTextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_progress_unit;
      AppCompatTextView textProgressUnit = ViewBindings.findChildViewById(rootView, id);
      if (textProgressUnit == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast requires the root passed to bind
      // to be a ConstraintLayout; any other root type throws ClassCastException rather than the
      // missing-view exception.
      return new ActivityDiagnoseBinding((ConstraintLayout) rootView, btnContinue, btnDiagnose,
          btnDiagnoseAgain, btnOptimize, groupDiagnoseProgress, imageHeader, imagePrepare,
          layoutResult, listDiagnose, lottieView, binding_pageTitle, textAiOptimizeTip,
          textAiResultHint, textDiagnoseResult, textDiagnoseTip, textProgress, textProgressUnit);
    }
    // Resolves the numeric id of the failed lookup into its package-qualified resource name, so
    // the message identifies the missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references into the checking-guide layout: a button, an image view, two constraint
 * containers, three text views, a Lottie animation view and a normal-text title include. inflate
 * builds the tree and passes it to bind. bind checks nine ids in turn and builds the holder only
 * when all are found; otherwise it throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.router.R;

public final class Activity4g08CheckingGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOperation;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final ConstraintLayout layoutCheck;

  @NonNull
  public final ConstraintLayout layoutSearch;

  /**
   * Binding of the included title layout, giving access to that layout's own child views.
   */
  @NonNull
  public final LayoutNormalTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textResultContent;

  @NonNull
  public final AppCompatTextView textResultTitle;

  @NonNull
  public final AppCompatTextView textSearchTip;

  @NonNull
  public final LottieAnimationView viewLottie;

  /**
   * Private, reached only from bind once all nine lookups succeed.
   */
  private Activity4g08CheckingGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOperation, @NonNull AppCompatImageView ivResult,
      @NonNull ConstraintLayout layoutCheck, @NonNull ConstraintLayout layoutSearch,
      @NonNull LayoutNormalTextTitleBinding pageTitle,
      @NonNull AppCompatTextView textResultContent, @NonNull AppCompatTextView textResultTitle,
      @NonNull AppCompatTextView textSearchTip, @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.btnOperation = btnOperation;
    this.ivResult = ivResult;
    this.layoutCheck = layoutCheck;
    this.layoutSearch = layoutSearch;
    this.pageTitle = pageTitle;
    this.textResultContent = textResultContent;
    this.textResultTitle = textResultTitle;
    this.textSearchTip = textSearchTip;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08CheckingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller must place getRoot into a
    // hierarchy itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08CheckingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be generated. Attachment is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_4g08_checking_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4g08CheckingGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for all failures: each null result breaks out to the
    // throw, while success returns from inside.
    missingId: {
      id = R.id.btn_operation;
      AppCompatButton btnOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnOperation == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_check;
      ConstraintLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Fetched as a generic View and then wrapped by the include's own binding.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalTextTitleBinding binding_pageTitle = LayoutNormalTextTitleBinding.bind(pageTitle);

      id = R.id.text_result_content;
      AppCompatTextView textResultContent = ViewBindings.findChildViewById(rootView, id);
      if (textResultContent == null) {
        break missingId;
      }

      id = R.id.text_result_title;
      AppCompatTextView textResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (textResultTitle == null) {
        break missingId;
      }

      id = R.id.text_search_tip;
      AppCompatTextView textSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (textSearchTip == null) {
        break missingId;
      }

      id = R.id.view_lottie;
      // Last lookup. If only view_lottie is missing, the eight earlier views were found and id
      // still holds R.id.view_lottie for the message.
      LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if bind is handed a
      // tree whose root is some other type.
      return new Activity4g08CheckingGuideBinding((ConstraintLayout) rootView, btnOperation,
          ivResult, layoutCheck, layoutSearch, binding_pageTitle, textResultContent,
          textResultTitle, textSearchTip, viewLottie);
    }
    // The NullPointerException carries the resource name, in package:type/entry form, of whichever
    // id was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

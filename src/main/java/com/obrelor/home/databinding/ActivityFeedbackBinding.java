/*
 * Binds the feedback layout to typed view references. inflate inflates R.layout.activity_feedback
 * and passes the root to bind. bind resolves every required child by id in a fixed order and
 * throws on the first one that is absent, so a returned binding always has all its fields set. The
 * title bar becomes a nested LayoutNormalImageTitleBinding. The remaining fields mix platform
 * widgets with the module's own PersonChoiceLineBtn and ClearEditText, and the bottom background
 * is held as a plain View.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PersonChoiceLineBtn;
import com.obrelor.home.R;

/**
 * Immutable holder for the feedback screen's views; bind is the only way to create one.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Root of the tree, stored as ConstraintLayout because bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonChoiceLineBtn btnQuestionType;

  @NonNull
  public final AppCompatCheckBox cbLog;

  @NonNull
  public final ClearEditText etContactWay;

  @NonNull
  public final AppCompatEditText etQuestionDescribeDetail;

  /**
   * Nested binding over the included title bar; its own bind resolves the children inside it.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final RecyclerView rlPicture;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final PersonChoiceLineBtn tvContactWay;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final PersonChoiceLineBtn tvQuestionDescribe;

  @NonNull
  public final AppCompatTextView tvQuestionDescribeCurLen;

  @NonNull
  public final AppCompatTextView tvQuestionDescribeMax;

  @NonNull
  public final AppCompatTextView tvUploadImg;

  /**
   * Held as a plain View because the lookup asks only for View, so any widget class under
   * vm_bottom_bg is accepted.
   */
  @NonNull
  public final View vmBottomBg;

  /**
   * Receives views that bind has already found, so no null checks are repeated here.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonChoiceLineBtn btnQuestionType, @NonNull AppCompatCheckBox cbLog,
      @NonNull ClearEditText etContactWay, @NonNull AppCompatEditText etQuestionDescribeDetail,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull RecyclerView rlPicture,
      @NonNull Space space, @NonNull Space spaceTop, @NonNull PersonChoiceLineBtn tvContactWay,
      @NonNull AppCompatTextView tvFeedback, @NonNull PersonChoiceLineBtn tvQuestionDescribe,
      @NonNull AppCompatTextView tvQuestionDescribeCurLen,
      @NonNull AppCompatTextView tvQuestionDescribeMax, @NonNull AppCompatTextView tvUploadImg,
      @NonNull View vmBottomBg) {
    this.rootView = rootView;
    this.btnQuestionType = btnQuestionType;
    this.cbLog = cbLog;
    this.etContactWay = etContactWay;
    this.etQuestionDescribeDetail = etQuestionDescribeDetail;
    this.pageTitle = pageTitle;
    this.rlPicture = rlPicture;
    this.space = space;
    this.spaceTop = spaceTop;
    this.tvContactWay = tvContactWay;
    this.tvFeedback = tvFeedback;
    this.tvQuestionDescribe = tvQuestionDescribe;
    this.tvQuestionDescribeCurLen = tvQuestionDescribeCurLen;
    this.tvQuestionDescribeMax = tvQuestionDescribeMax;
    this.tvUploadImg = tvUploadImg;
    this.vmBottomBg = vmBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no layout params from a container until it is
   * attached somewhere.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; parent only shapes layout params. The view is
   * added manually when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is typed by the variable it is assigned to, so a view of another class under one
   * of these ids throws ClassCastException at that assignment rather than returning null.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_question_type;
      PersonChoiceLineBtn btnQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionType == null) {
        break missingId;
      }

      id = R.id.cb_log;
      AppCompatCheckBox cbLog = ViewBindings.findChildViewById(rootView, id);
      if (cbLog == null) {
        break missingId;
      }

      id = R.id.et_contact_way;
      ClearEditText etContactWay = ViewBindings.findChildViewById(rootView, id);
      if (etContactWay == null) {
        break missingId;
      }

      id = R.id.et_question_describe_detail;
      AppCompatEditText etQuestionDescribeDetail = ViewBindings.findChildViewById(rootView, id);
      if (etQuestionDescribeDetail == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Binds the title bar before the later lookups run, so a failure inside the nested layout
      // surfaces ahead of any missing id further down.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.rl_picture;
      RecyclerView rlPicture = ViewBindings.findChildViewById(rootView, id);
      if (rlPicture == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_contact_way;
      PersonChoiceLineBtn tvContactWay = ViewBindings.findChildViewById(rootView, id);
      if (tvContactWay == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_question_describe;
      PersonChoiceLineBtn tvQuestionDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDescribe == null) {
        break missingId;
      }

      id = R.id.tv_question_describe_cur_len;
      AppCompatTextView tvQuestionDescribeCurLen = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDescribeCurLen == null) {
        break missingId;
      }

      id = R.id.tv_question_describe_max;
      AppCompatTextView tvQuestionDescribeMax = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDescribeMax == null) {
        break missingId;
      }

      id = R.id.tv_upload_img;
      AppCompatTextView tvUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadImg == null) {
        break missingId;
      }

      id = R.id.vm_bottom_bg;
      View vmBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vmBottomBg == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnQuestionType, cbLog,
          etContactWay, etQuestionDescribeDetail, binding_pageTitle, rlPicture, space, spaceTop,
          tvContactWay, tvFeedback, tvQuestionDescribe, tvQuestionDescribeCurLen,
          tvQuestionDescribeMax, tvUploadImg, vmBottomBg);
    }
    // If, for instance, rl_picture is the first absent id, id still holds R.id.rl_picture here and
    // its resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

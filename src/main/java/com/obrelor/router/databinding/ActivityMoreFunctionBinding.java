/*
 * Binds the views of the activity_more_function layout, including two RecyclerView lists and a
 * nested title binding, to typed, final fields. Callers get an instance from inflate, which passes
 * the new tree to bind, or by calling bind on an existing tree. bind finds each required child in
 * a fixed order and constructs the object only when all exist; the first missing id ends the
 * lookup with an exception naming it. The binding only holds the lists and sets no adapter or
 * layout manager on them.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Constructed only inside bind; every public field is non-null once an instance exists.
 */
public final class ActivityMoreFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSettingWeb;

  @NonNull
  public final LinearLayoutCompat layoutAdvance;

  /**
   * A nested ConstraintLayout within the root, separate from the root view.
   */
  @NonNull
  public final ConstraintLayout layoutMoreFunctionHelp;

  @NonNull
  public final LinearLayoutCompat layoutUsual;

  @NonNull
  public final RecyclerView listAdvance;

  @NonNull
  public final RecyclerView listUsual;

  /**
   * Uses a different title binding type from the image-free title used elsewhere; its children are
   * reached through this nested object.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textFuncFeedback;

  @NonNull
  public final AppCompatTextView tvMoreFunctionHelp;

  @NonNull
  public final AppCompatTextView tvUsualTitle;

  private ActivityMoreFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSettingWeb, @NonNull LinearLayoutCompat layoutAdvance,
      @NonNull ConstraintLayout layoutMoreFunctionHelp, @NonNull LinearLayoutCompat layoutUsual,
      @NonNull RecyclerView listAdvance, @NonNull RecyclerView listUsual,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textFuncFeedback,
      @NonNull AppCompatTextView tvMoreFunctionHelp, @NonNull AppCompatTextView tvUsualTitle) {
    // Stores the references as given; missing views were rejected by bind before this call.
    this.rootView = rootView;
    this.ivSettingWeb = ivSettingWeb;
    this.layoutAdvance = layoutAdvance;
    this.layoutMoreFunctionHelp = layoutMoreFunctionHelp;
    this.layoutUsual = layoutUsual;
    this.listAdvance = listAdvance;
    this.listUsual = listUsual;
    this.pageTitle = pageTitle;
    this.textFuncFeedback = textFuncFeedback;
    this.tvMoreFunctionHelp = tvMoreFunctionHelp;
    this.tvUsualTitle = tvUsualTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is returned; when the
    // flag is set the root is added afterwards, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreFunctionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // id is set before each lookup, so after a break it names the first missing view in this
    // order; with both list_usual and tv_usual_title absent, the message names list_usual.
    missingId: {
      id = R.id.iv_setting_web;
      AppCompatImageView ivSettingWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingWeb == null) {
        break missingId;
      }

      id = R.id.layout_advance;
      LinearLayoutCompat layoutAdvance = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvance == null) {
        break missingId;
      }

      id = R.id.layout_more_function_help;
      ConstraintLayout layoutMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreFunctionHelp == null) {
        break missingId;
      }

      id = R.id.layout_usual;
      LinearLayoutCompat layoutUsual = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsual == null) {
        break missingId;
      }

      id = R.id.list_advance;
      // The assignment casts to RecyclerView, so a view of another class under this id throws a
      // ClassCastException instead of returning null.
      RecyclerView listAdvance = ViewBindings.findChildViewById(rootView, id);
      if (listAdvance == null) {
        break missingId;
      }

      id = R.id.list_usual;
      RecyclerView listUsual = ViewBindings.findChildViewById(rootView, id);
      if (listUsual == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The nested bind validates the title layout's own children and may throw with one of its
      // ids.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_func_feedback;
      AppCompatTextView textFuncFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFuncFeedback == null) {
        break missingId;
      }

      id = R.id.tv_more_function_help;
      AppCompatTextView tvMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFunctionHelp == null) {
        break missingId;
      }

      id = R.id.tv_usual_title;
      AppCompatTextView tvUsualTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsualTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and fails only after every child was
      // found.
      return new ActivityMoreFunctionBinding((ConstraintLayout) rootView, ivSettingWeb,
          layoutAdvance, layoutMoreFunctionHelp, layoutUsual, listAdvance, listUsual, binding_pageTitle,
          textFuncFeedback, tvMoreFunctionHelp, tvUsualTitle);
    }
    // Reached only through a break; the numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

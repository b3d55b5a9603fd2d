/*
 * Exposes the code-request control, next button, code edit field, account tip text and title bar
 * of the fragment_verify_code_step layout as typed final fields. The inflate overloads create the
 * tree and route its root through bind. bind resolves each id in order and either builds the
 * binding or throws, naming the first absent view. Once built, the object holds fixed references
 * and nothing in it changes.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_verify_code_step.xml.
 */
public final class FragmentVerifyCodeStepBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view carrying btn_code_get must be a text view class; a
   * view of an unrelated class fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView btnCodeGet;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatEditText editCode;

  /**
   * The nested binding that bind builds over the view found under page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAccountTip;

  private FragmentVerifyCodeStepBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCodeGet, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatEditText editCode, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textAccountTip) {
    this.rootView = rootView;
    this.btnCodeGet = btnCodeGet;
    this.btnNext = btnNext;
    this.editCode = editCode;
    this.pageTitle = pageTitle;
    this.textAccountTip = textAccountTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so it returns the layout root; parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_verify_code_step, parent, false);
    if (attachToParent) {
      // A null parent combined with a true flag throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeStepBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every search, which lets the code after this block report exactly which
    // lookup returned null.
    missingId: {
      id = R.id.btn_code_get;
      AppCompatTextView btnCodeGet = ViewBindings.findChildViewById(rootView, id);
      if (btnCodeGet == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_code;
      AppCompatEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The raw container view is replaced by its wrapper, because the constructor accepts only
      // the nested binding.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_account_tip;
      AppCompatTextView textAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (textAccountTip == null) {
        break missingId;
      }

      // All five lookups succeeded, so each argument is non-null as the @NonNull fields require.
      return new FragmentVerifyCodeStepBinding((LinearLayout) rootView, btnCodeGet, btnNext,
          editCode, binding_pageTitle, textAccountTip);
    }
    // The failing id becomes a resource name; a missing edit_code, for example, is reported by
    // that name and not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

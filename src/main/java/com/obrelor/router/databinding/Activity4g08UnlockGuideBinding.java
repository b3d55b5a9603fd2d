/*
 * Binds the views of the activity_4g08_unlock_guide layout to typed fields: four ClearEditText
 * inputs, the two lock sections, a locked container, result image and texts, and a nested title
 * binding. Either inflate overload ends in bind, which finds the 11 required children in a fixed
 * order and passes them to the private constructor. A missing child ends binding with a
 * NullPointerException that names its ID, so an instance always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.router.R;

/**
 * All references are final and set once in the constructor, so the binding never re-reads the view
 * tree.
 */
public final class Activity4g08UnlockGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText editNewPin;

  @NonNull
  public final ClearEditText editNewPinAgain;

  @NonNull
  public final ClearEditText editPin;

  @NonNull
  public final ClearEditText editPuk;

  @NonNull
  public final AppCompatImageView ivResult;

  /**
   * A separate ConstraintLayout inside the tree, distinct from rootView even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout layoutLocked;

  @NonNull
  public final LinearLayoutCompat layoutPinLock;

  @NonNull
  public final LinearLayoutCompat layoutPukLock;

  /**
   * The nested binding here is LayoutSecondTextTitleBinding, a different title layout from the
   * other screens in this package.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textResultContent;

  @NonNull
  public final AppCompatTextView textResultTitle;

  /**
   * Reached only from bind, after every argument has been found.
   */
  private Activity4g08UnlockGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText editNewPin, @NonNull ClearEditText editNewPinAgain,
      @NonNull ClearEditText editPin, @NonNull ClearEditText editPuk,
      @NonNull AppCompatImageView ivResult, @NonNull ConstraintLayout layoutLocked,
      @NonNull LinearLayoutCompat layoutPinLock, @NonNull LinearLayoutCompat layoutPukLock,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textResultContent,
      @NonNull AppCompatTextView textResultTitle) {
    this.rootView = rootView;
    this.editNewPin = editNewPin;
    this.editNewPinAgain = editNewPinAgain;
    this.editPin = editPin;
    this.editPuk = editPuk;
    this.ivResult = ivResult;
    this.layoutLocked = layoutLocked;
    this.layoutPinLock = layoutPinLock;
    this.layoutPukLock = layoutPukLock;
    this.pageTitle = pageTitle;
    this.textResultContent = textResultContent;
    this.textResultTitle = textResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08UnlockGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08UnlockGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's top view and not the parent that
    // LayoutInflater returns when it attaches; a given parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_4g08_unlock_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4g08UnlockGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends up in the exception below.
    int id;
    // If a lookup fails, the break leaves id holding that view's ID. For example, if edit_new_pin
    // and edit_new_pin_again resolve but edit_pin does not, the exception names edit_pin.
    missingId: {
      id = R.id.edit_new_pin;
      ClearEditText editNewPin = ViewBindings.findChildViewById(rootView, id);
      if (editNewPin == null) {
        break missingId;
      }

      id = R.id.edit_new_pin_again;
      ClearEditText editNewPinAgain = ViewBindings.findChildViewById(rootView, id);
      if (editNewPinAgain == null) {
        break missingId;
      }

      id = R.id.edit_pin;
      ClearEditText editPin = ViewBindings.findChildViewById(rootView, id);
      if (editPin == null) {
        break missingId;
      }

      id = R.id.edit_puk;
      ClearEditText editPuk = ViewBindings.findChildViewById(rootView, id);
      if (editPuk == null) {
        break missingId;
      }

      id = R.id.iv_result;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layout_locked;
      ConstraintLayout layoutLocked = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocked == null) {
        break missingId;
      }

      id = R.id.layout_pin_lock;
      LinearLayoutCompat layoutPinLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinLock == null) {
        break missingId;
      }

      id = R.id.layout_puk_lock;
      LinearLayoutCompat layoutPukLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutPukLock == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included title is wrapped in its own binding, whose bind resolves the title's inner
      // views.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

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

      // Runs only when all 11 lookups have succeeded; the cast requires the layout's top view to
      // be a ConstraintLayout.
      return new Activity4g08UnlockGuideBinding((ConstraintLayout) rootView, editNewPin,
          editNewPinAgain, editPin, editPuk, ivResult, layoutLocked, layoutPinLock, layoutPukLock,
          binding_pageTitle, textResultContent, textResultTitle);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

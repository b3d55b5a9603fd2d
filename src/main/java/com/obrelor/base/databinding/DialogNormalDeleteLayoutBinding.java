/*
 * Binds dialog_normal_delete_layout: a ConstraintLayout root holding two AppCompatButtons and two
 * AppCompatTextViews, textContent and textExample. Callers either inflate the layout through one
 * of the two inflate methods or pass an existing view to bind. Both paths end in bind, the only
 * caller of the private constructor. A binding is returned only after all four children are found
 * under the root, so its public fields are never null.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

public final class DialogNormalDeleteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textExample;

  private DialogNormalDeleteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textExample) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.textContent = textContent;
    this.textExample = textExample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root gets no layout parameters from a container and is not
   * attached anywhere, so the caller must place getRoot() itself.
   */
  @NonNull
  public static DialogNormalDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned View is the layout
    // root and not the parent. bind depends on that, because it casts the view it receives to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_normal_delete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btn_cancel, btn_confirm, text_content, text_example. id always holds
   * the last id tried, so after a break it names the missing view. The search covers only views
   * under rootView, so a view with the same id elsewhere in the window does not satisfy it.
   */
  @NonNull
  public static DialogNormalDeleteLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_example;
      AppCompatTextView textExample = ViewBindings.findChildViewById(rootView, id);
      if (textExample == null) {
        break missingId;
      }

      return new DialogNormalDeleteLayoutBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          textContent, textExample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as an unchecked NullPointerException carrying the resource name, for
    // example "Missing required view with ID: <package>:id/text_example" when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

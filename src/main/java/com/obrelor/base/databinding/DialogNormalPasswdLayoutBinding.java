/*
 * Gives typed access to the password dialog layout: cancel and confirm buttons, a clearable edit
 * field, a title and an example text. bind looks up the five children in a fixed order and builds
 * the binding only when all of them exist. Otherwise it throws naming the first one not found, so
 * a broken layout fails at bind time rather than at the first use of a field.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;
import com.obrelor.old.router.view.CleanableEditText;

/**
 * Binding for res/layout/dialog_normal_passwd_layout.xml.
 */
public final class DialogNormalPasswdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * This CleanableEditText is the class from com.obrelor.old.router.view, not the class of the
   * same name used by the country code binding.
   */
  @NonNull
  public final CleanableEditText editContent;

  @NonNull
  public final AppCompatTextView textDialogTitle;

  @NonNull
  public final AppCompatTextView textExample;

  private DialogNormalPasswdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull CleanableEditText editContent, @NonNull AppCompatTextView textDialogTitle,
      @NonNull AppCompatTextView textExample) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editContent = editContent;
    this.textDialogTitle = textDialogTitle;
    this.textExample = textExample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalPasswdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalPasswdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, but the addView call below does the
    // attaching.
    View root = inflater.inflate(R.layout.dialog_normal_passwd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalPasswdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if text_dialog_title is absent, the three earlier lookups succeed and id is set
    // to R.id.text_dialog_title. The fourth lookup returns null and the break skips text_example,
    // so the exception names text_dialog_title.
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

      id = R.id.edit_content;
      CleanableEditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.text_dialog_title;
      AppCompatTextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      id = R.id.text_example;
      AppCompatTextView textExample = ViewBindings.findChildViewById(rootView, id);
      if (textExample == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; any other type throws
      // ClassCastException.
      return new DialogNormalPasswdLayoutBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          editContent, textDialogTitle, textExample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

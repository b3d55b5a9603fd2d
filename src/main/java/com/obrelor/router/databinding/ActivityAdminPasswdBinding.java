/*
 * Holds references to the views of activity_admin_passwd: a confirm button, two AppCompatEditText
 * fields, an image inside a linear container and the title bar binding. Both inflate overloads
 * inflate without attaching and call bind. bind resolves the six ids in alphabetical order and
 * either returns a binding with every field filled or throws a NullPointerException naming the
 * first id not found.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_admin_passwd.xml.
 */
public final class ActivityAdminPasswdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * findChildViewById is generic, so the AppCompatEditText type declared on the receiving local is
   * the type the found view is cast to.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText editNew;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText editOld;

  @NonNull
  public final AppCompatImageView imageStrong;

  @NonNull
  public final LinearLayoutCompat layoutStrong;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * Private, so instances come only from bind, after each reference has been checked for null.
   */
  private ActivityAdminPasswdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull androidx.appcompat.widget.AppCompatEditText editNew, @NonNull androidx.appcompat.widget.AppCompatEditText editOld,
      @NonNull AppCompatImageView imageStrong, @NonNull LinearLayoutCompat layoutStrong,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editNew = editNew;
    this.editOld = editOld;
    this.imageStrong = imageStrong;
    this.layoutStrong = layoutStrong;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and attach false, so the result is a detached
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_admin_passwd, parent, false);
    if (attachToParent) {
      // Inflation itself never attaches, so this is the only attachment; a null parent with
      // attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminPasswdBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so the code after
    // the block runs only for a missing view.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_new;
      // A view under edit_new that is not an AppCompatEditText fails its cast here with
      // ClassCastException, not with the missing-view error.
      androidx.appcompat.widget.AppCompatEditText editNew = ViewBindings.findChildViewById(rootView, id);
      if (editNew == null) {
        break missingId;
      }

      id = R.id.edit_old;
      androidx.appcompat.widget.AppCompatEditText editOld = ViewBindings.findChildViewById(rootView, id);
      if (editOld == null) {
        break missingId;
      }

      id = R.id.image_strong;
      AppCompatImageView imageStrong = ViewBindings.findChildViewById(rootView, id);
      if (imageStrong == null) {
        break missingId;
      }

      id = R.id.layout_strong;
      LinearLayoutCompat layoutStrong = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrong == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title binding is built last among the lookups, so any missing earlier id never reaches
      // it.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // The cast to LinearLayout succeeds only when the layout's root is of that type; otherwise
      // ClassCastException is thrown.
      return new ActivityAdminPasswdBinding((LinearLayout) rootView, btnConfirm, editNew, editOld,
          imageStrong, layoutStrong, binding_pageTitle);
    }
    // id keeps the value of the failed lookup, so the message names exactly the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

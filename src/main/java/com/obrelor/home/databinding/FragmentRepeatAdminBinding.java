/*
 * Binds the fragment_repeat_admin layout to typed fields. inflate creates the layout and hands its
 * root to bind, which looks up each required child by id and passes them to the private
 * constructor. The page_title child is not kept as a plain view: bind wraps it in a
 * LayoutNormalImageTitleBinding and stores that nested binding instead. If a child is missing,
 * bind throws a NullPointerException naming the absent id, so a built instance has every field
 * set.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.home.R;

public final class FragmentRepeatAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final PasswdEditText editConfirm;

  @NonNull
  public final PasswdEditText editPasswd;

  @NonNull
  public final AppCompatImageView imageStrong;

  @NonNull
  public final LinearLayoutCompat layoutRepeatAdmin;

  @NonNull
  public final LinearLayoutCompat layoutStrong;

  /**
   * Holds a nested binding rather than a view. It is built by passing the view found under
   * page_title to LayoutNormalImageTitleBinding.bind.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * editConfirm and editPasswd share the PasswdEditText type. Swapping them in the call from bind
   * would still compile, but each field would then point at the other view.
   */
  private FragmentRepeatAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull PasswdEditText editConfirm,
      @NonNull PasswdEditText editPasswd, @NonNull AppCompatImageView imageStrong,
      @NonNull LinearLayoutCompat layoutRepeatAdmin, @NonNull LinearLayoutCompat layoutStrong,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editConfirm = editConfirm;
    this.editPasswd = editPasswd;
    this.imageStrong = imageStrong;
    this.layoutRepeatAdmin = layoutRepeatAdmin;
    this.layoutStrong = layoutStrong;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeatAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand, so bind receives the layout root rather
    // than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_repeat_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatAdminBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_confirm;
      PasswdEditText editConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editConfirm == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      PasswdEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.image_strong;
      AppCompatImageView imageStrong = ViewBindings.findChildViewById(rootView, id);
      if (imageStrong == null) {
        break missingId;
      }

      id = R.id.layout_repeat_admin;
      LinearLayoutCompat layoutRepeatAdmin = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeatAdmin == null) {
        break missingId;
      }

      id = R.id.layout_strong;
      LinearLayoutCompat layoutStrong = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrong == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because the field stores the nested binding made from it rather
      // than the view itself.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. It is also the
      // last step before the return, so it runs only once every other child has been found.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      // The cast of rootView is outside the null checks, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentRepeatAdminBinding((ConstraintLayout) rootView, btnConfirm, editConfirm,
          editPasswd, imageStrong, layoutRepeatAdmin, layoutStrong, binding_pageTitle);
    }
    // Reached only when a lookup broke out; id still holds that lookup's id, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

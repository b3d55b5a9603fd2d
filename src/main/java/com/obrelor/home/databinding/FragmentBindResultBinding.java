/*
 * Binds the bind result layout, exposing two buttons, two state containers and the included title
 * through final fields on a LinearLayout-rooted binding. Both inflate overloads inflate the layout
 * detached, optionally add it to a parent, and call bind. bind finds each child by id in
 * declaration order, wraps the title view in its own binding, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_bind_result.xml.
 */
public final class FragmentBindResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final Button btnRetry;

  /**
   * Required like every other child; lookup by id does not depend on visibility, so this container
   * must exist in the layout even when hidden.
   */
  @NonNull
  public final LinearLayout layoutStateError;

  /**
   * The success container sits beside the error one, and both fields share the LinearLayout type.
   */
  @NonNull
  public final LinearLayout layoutStateSuccess;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * btnJump and btnRetry share a type, as do the two state layouts, so the argument order in bind
   * must match this signature exactly.
   */
  private FragmentBindResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnJump,
      @NonNull Button btnRetry, @NonNull LinearLayout layoutStateError,
      @NonNull LinearLayout layoutStateSuccess, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.btnRetry = btnRetry;
    this.layoutStateError = layoutStateError;
    this.layoutStateSuccess = layoutStateSuccess;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the new root as the return value for bind; attaching, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.fragment_bind_result, parent, false);
    // A null parent with attachToParent true fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindResultBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a break leaves it pointing at the view that
    // failed; for example, a missing layout_state_success yields a message naming that id, and
    // page_title is never checked.
    missingId: {
      id = R.id.btn_jump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.layout_state_error;
      LinearLayout layoutStateError = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateError == null) {
        break missingId;
      }

      id = R.id.layout_state_success;
      LinearLayout layoutStateSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateSuccess == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included title becomes its own binding here, after its null check and before
      // construction.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      // Throws ClassCastException when the root is not a LinearLayout.
      return new FragmentBindResultBinding((LinearLayout) rootView, btnJump, btnRetry,
          layoutStateError, layoutStateSuccess, binding_pageTitle);
    }
    // Reached only by a break; the message carries the resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_mesh layout and exposes an image view with ID btn_mesh together with the
 * included title bar. Both inflate overloads call bind, which finds the two required views in
 * order and wraps the title include in its own binding. If either view is missing, bind throws
 * instead of building the holder.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_mesh.xml.
 */
public final class ActivityMeshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnMesh;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityMeshBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnMesh,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnMesh = btnMesh;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the separate addView call attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mesh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeshBinding bind(@NonNull View rootView) {
    int id;
    // btn_mesh is checked before page_title. If both are absent, id still holds btn_mesh when the
    // break fires, and only that name appears in the message.
    missingId: {
      id = R.id.btn_mesh;
      AppCompatImageView btnMesh = ViewBindings.findChildViewById(rootView, id);
      if (btnMesh == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The include is bound through its own binding class, so the field exposes the include's
      // views rather than a plain View.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivityMeshBinding((LinearLayout) rootView, btnMesh, binding_pageTitle);
    }
    // Reached only by break from the block above, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

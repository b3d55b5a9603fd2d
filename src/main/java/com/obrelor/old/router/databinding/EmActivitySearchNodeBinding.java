/*
 * Binds the em_activity_search_node layout: the app's SearchView under anim_view and a header
 * wrapped as a nested toolbar binding. bind finds anim_view, then header. It returns a binding
 * only if both exist and throws with the missing id's name otherwise.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.widget.SearchView;

/**
 * Binding for res/layout/em_activity_search_node.xml.
 */
public final class EmActivitySearchNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app's SearchView widget, not the platform one; a view of another class under anim_view
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SearchView animView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  private EmActivitySearchNodeBinding(@NonNull LinearLayout rootView, @NonNull SearchView animView,
      @NonNull EmCustomToolbarLayoutBinding header) {
    this.rootView = rootView;
    this.animView = animView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivitySearchNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivitySearchNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that this returns the layout root bind needs.
    View root = inflater.inflate(R.layout.em_activity_search_node, parent, false);
    // Calls addView on parent, so parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivitySearchNodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_view;
      SearchView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      // Built only when both views were found.
      return new EmActivitySearchNodeBinding((LinearLayout) rootView, animView, binding_header);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the em_activity_more_node layout to a nested toolbar binding and a RecyclerView. bind
 * checks header first, then rv_more_node. It builds the binding only when both are present;
 * otherwise it throws naming the missing id.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_more_node.xml.
 */
public final class EmActivityMoreNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final RecyclerView rvMoreNode;

  private EmActivityMoreNodeBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull RecyclerView rvMoreNode) {
    this.rootView = rootView;
    this.header = header;
    this.rvMoreNode = rvMoreNode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityMoreNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityMoreNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root, not the parent, comes back. addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_more_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityMoreNodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Bound before rv_more_node is checked, so it is discarded if that lookup fails.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.rv_more_node;
      RecyclerView rvMoreNode = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreNode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new EmActivityMoreNodeBinding((LinearLayout) rootView, binding_header, rvMoreNode);
    }
    // id is whichever of the two lookups returned null; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

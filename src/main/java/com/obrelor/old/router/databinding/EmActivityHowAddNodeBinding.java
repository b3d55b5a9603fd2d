/*
 * Gives typed access to a Button, an ImageView and a nested toolbar binding within one
 * LinearLayout tree. Both inflate overloads build the tree and pass it to bind. bind resolves
 * btn_next, header and iv_add_node in turn and throws on the first absent id, so no instance has a
 * null field.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_how_add_node.xml.
 */
public final class EmActivityHowAddNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Made by handing the view at R.id.header to EmCustomToolbarLayoutBinding.bind, so the toolbar's
   * children are reached through this nested binding rather than through the raw view.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivAddNode;

  private EmActivityHowAddNodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull ImageView ivAddNode) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.header = header;
    this.ivAddNode = ivAddNode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityHowAddNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no container layout parameters and is
    // left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityHowAddNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call. The parent is used only for layout parameters,
    // and addView below attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_how_add_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityHowAddNodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it on the missing view. Example: if
    // header is absent, btn_next passes, no nested binding is built, and the message names
    // <package>:id/header.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_add_node;
      ImageView ivAddNode = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNode == null) {
        break missingId;
      }

      // Casting here requires the layout's top element to be a LinearLayout; any other type throws
      // a ClassCastException after every lookup has succeeded.
      return new EmActivityHowAddNodeBinding((LinearLayout) rootView, btnNext, binding_header,
          ivAddNode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

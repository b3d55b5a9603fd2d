/*
 * Holds typed references to the child views of the em_activity_black_list layout. Either inflate
 * overload inflates that layout and passes its root to bind. bind looks up each required child by
 * ID, wraps the view under R.id.header in a nested binding, and hands everything to the private
 * constructor. Every field is final and set once, so an instance only mirrors the tree it was
 * bound to. A missing child ends in an exception, never in a partial binding.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_black_list.xml.
 */
public final class EmActivityBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blackEmptyLayout;

  @NonNull
  public final Button btnAction;

  /**
   * A nested binding rather than a View: bind builds it from the view that carries R.id.header, so
   * views inside that included layout are reached through this object.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final RecyclerView rvBlack;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyTip;

  private EmActivityBlackListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blackEmptyLayout, @NonNull Button btnAction,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull RecyclerView rvBlack, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.blackEmptyLayout = blackEmptyLayout;
    this.btnAction = btnAction;
    this.header = header;
    this.rvBlack = rvBlack;
    this.tvEmpty = tvEmpty;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so it returns the layout's own root, with parent used only
    // for layout params; attaching happens separately below so that this root, not parent, reaches
    // bind. Calling with attachToParent true requires a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.em_activity_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityBlackListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first missing
    // view and later IDs go unchecked. Example: if blackEmptyLayout is found but btn_action is
    // absent, id equals R.id.btn_action and the message names that view.
    missingId: {
      id = R.id.black_empty_layout;
      LinearLayout blackEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackEmptyLayout == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.rv_black;
      RecyclerView rvBlack = ViewBindings.findChildViewById(rootView, id);
      if (rvBlack == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new EmActivityBlackListBinding((LinearLayout) rootView, blackEmptyLayout, btnAction,
          binding_header, rvBlack, tvEmpty, tvEmptyTip);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

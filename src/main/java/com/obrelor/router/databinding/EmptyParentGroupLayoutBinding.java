/*
 * Binds the empty_parent_group_layout view tree: an add button, a ConstraintLayout container and a
 * tips text view under a LinearLayout root. bind resolves them by ID, throwing on the first one
 * missing, and inflate produces the tree before calling bind. One of the IDs comes from the base
 * module's resources rather than this module's.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/empty_parent_group_layout.xml.
 */
public final class EmptyParentGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddChild;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final TextView tvTips;

  private EmptyParentGroupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddChild, @NonNull ConstraintLayout llEmpty,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnAddChild = btnAddChild;
    this.llEmpty = llEmpty;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyParentGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyParentGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the add happens below when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.empty_parent_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyParentGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_child;
      AppCompatButton btnAddChild = ViewBindings.findChildViewById(rootView, id);
      if (btnAddChild == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      ConstraintLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // This ID belongs to com.obrelor.base.R, so the tips view in the layout must carry the base
      // module's tv_tips ID, not one declared in this module.
      id = com.obrelor.base.R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new EmptyParentGroupLayoutBinding((LinearLayout) rootView, btnAddChild, llEmpty,
          tvTips);
    }
    // Example: with btn_add_child found and ll_empty missing, the break leaves id at R.id.ll_empty
    // and the message names ll_empty; tv_tips is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

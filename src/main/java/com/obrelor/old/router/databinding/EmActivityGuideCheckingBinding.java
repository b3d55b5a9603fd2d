/*
 * Keeps typed references to three descendants of one LinearLayout tree, so callers can reach them
 * as fields. Both inflate overloads build the tree and pass it to bind. bind finds every reference
 * before the constructor runs, so an instance exists only when all three views were found.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.widget.SearchView;

/**
 * Binding for res/layout/em_activity_guide_checking.xml.
 */
public final class EmActivityGuideCheckingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView animView;

  /**
   * Holds the nested binding made from the view at R.id.header, not that view itself, so callers
   * reach the toolbar's own fields through it.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final TextView tvSkip;

  private EmActivityGuideCheckingBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView animView, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.animView = animView;
    this.header = header;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityGuideCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityGuideCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attachToParent is
    // forced to false here. Attaching happens in addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.em_activity_guide_checking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityGuideCheckingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the absent view. If tv_skip is
    // missing, for example, the message names something like <package>:id/tv_skip.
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

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new EmActivityGuideCheckingBinding((LinearLayout) rootView, animView, binding_header,
          tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

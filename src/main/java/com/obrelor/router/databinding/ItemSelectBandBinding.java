/*
 * Holds the views of the item_select_band layout, a check box and a text view under a
 * ConstraintLayout root. The inflate overloads create the tree and hand it to bind, which builds
 * the holder only when both ids are found and throws otherwise.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

public final class ItemSelectBandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbBand;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView tvBand;

  /**
   * Only bind calls this, after both child views have been found, so no field is ever null.
   */
  private ItemSelectBandBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbBand, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView tvBand) {
    this.rootView = rootView;
    this.cbBand = cbBand;
    this.layoutRoot = layoutRoot;
    this.tvBand = tvBand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent
    // without adding the view twice; the explicit addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_select_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_band;
      AppCompatCheckBox cbBand = ViewBindings.findChildViewById(rootView, id);
      if (cbBand == null) {
        break missingId;
      }

      // The root also serves as layoutRoot, so this cast rejects any layout whose top view is not
      // a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tv_band;
      AppCompatTextView tvBand = ViewBindings.findChildViewById(rootView, id);
      if (tvBand == null) {
        break missingId;
      }

      return new ItemSelectBandBinding((ConstraintLayout) rootView, cbBand, layoutRoot, tvBand);
    }
    // Reached only by a break, with id set to whichever of cb_band or tv_band was not found. The
    // resource name makes the error readable: if only the text view is absent, it names tv_band.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

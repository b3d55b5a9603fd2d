/*
 * Gives typed access to the item_parent_dev_choose layout. inflate builds the tree and passes it
 * to bind. bind looks up four children by id, takes the root itself as itemRoot, and creates the
 * binding only when every lookup returns a view. Otherwise it throws a NullPointerException naming
 * the first id that was not found.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * ViewBinding 生成类.
 */
public final class ItemParentDevChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icDev;

  @NonNull
  public final AppCompatImageView itemCheck;

  /**
   * Same object as rootView and getRoot(). bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatTextView tvDevMac;

  @NonNull
  public final AppCompatTextView tvDevName;

  /**
   * Only bind calls this, and only once all four lookups have succeeded, so no field is ever null.
   */
  private ItemParentDevChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icDev, @NonNull AppCompatImageView itemCheck,
      @NonNull ConstraintLayout itemRoot, @NonNull AppCompatTextView tvDevMac,
      @NonNull AppCompatTextView tvDevName) {
    this.rootView = rootView;
    this.icDev = icDev;
    this.itemCheck = itemCheck;
    this.itemRoot = itemRoot;
    this.tvDevMac = tvDevMac;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ItemParentDevChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentDevChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root for bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_parent_dev_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order ic_dev, item_check, tv_dev_mac, tv_dev_name. If both item_check and
   * tv_dev_name are absent, only item_check is reported.
   */
  @NonNull
  public static ItemParentDevChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ic_dev;
      AppCompatImageView icDev = ViewBindings.findChildViewById(rootView, id);
      if (icDev == null) {
        break missingId;
      }

      id = R.id.item_check;
      AppCompatImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      // Runs only after ic_dev and item_check are found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.tv_dev_mac;
      AppCompatTextView tvDevMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDevMac == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      AppCompatTextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      return new ItemParentDevChooseBinding((ConstraintLayout) rootView, icDev, itemCheck, itemRoot,
          tvDevMac, tvDevName);
    }
    // For a missing name view this yields e.g. "com.obrelor.router:id/tv_dev_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

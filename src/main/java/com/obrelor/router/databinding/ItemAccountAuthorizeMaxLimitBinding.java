/*
 * Binds a max-limit row whose only required child is tv_max_limit inside a LinearLayout root. The
 * one-argument inflate passes no parent, so the inflater ignores any layout params declared on the
 * XML root.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_account_authorize_max_limit.xml.
 */
public final class ItemAccountAuthorizeMaxLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMaxLimit;

  private ItemAccountAuthorizeMaxLimitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMaxLimit) {
    this.rootView = rootView;
    this.tvMaxLimit = tvMaxLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountAuthorizeMaxLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountAuthorizeMaxLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_authorize_max_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountAuthorizeMaxLimitBinding bind(@NonNull View rootView) {
    // With a single lookup, any missing-view failure reports tv_max_limit, and id carries that
    // value to the error path.
    int id;
    missingId: {
      id = R.id.tv_max_limit;
      TextView tvMaxLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLimit == null) {
        break missingId;
      }

      // The root is cast with no check here, so a root of another ViewGroup type throws
      // ClassCastException instead of the missing-view error.
      return new ItemAccountAuthorizeMaxLimitBinding((LinearLayout) rootView, tvMaxLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

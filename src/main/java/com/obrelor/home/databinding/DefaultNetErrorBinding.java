/*
 * Wraps the default_net_error layout, whose root container is also exposed as llNetworkError and
 * which holds a refresh text. Both the layout and the ids come from com.obrelor.router.app.R. bind
 * takes the root as the container, looks up tv_refresh, and throws with that resource name if it
 * is missing.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.app.R;

/**
 * Binding for res/layout/default_net_error.xml.
 */
public final class DefaultNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the layout's root container is exposed under this name as well.
   */
  @NonNull
  public final LinearLayout llNetworkError;

  @NonNull
  public final TextView tvRefresh;

  private DefaultNetErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNetworkError, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.llNetworkError = llNetworkError;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.default_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultNetErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, so it can never be null here and never
      // breaks out of the block.
      LinearLayout llNetworkError = (LinearLayout) rootView;

      id = R.id.tv_refresh;
      // tv_refresh is the only lookup that can fail, so any exception below always names this id.
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new DefaultNetErrorBinding((LinearLayout) rootView, llNetworkError, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

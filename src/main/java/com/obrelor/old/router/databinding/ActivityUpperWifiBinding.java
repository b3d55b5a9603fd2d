/*
 * Binds the views of the activity_upper_wifi layout to typed fields, so callers reach them without
 * repeated lookups. A caller gets an instance from inflate, which inflates the layout and passes
 * the root to bind, or calls bind directly on a root that is already inflated. bind looks up every
 * required child by ID in a fixed order and wraps the included header in its own binding. Only
 * after all of that succeeds does it call the private constructor, so an instance holds final
 * references into one inflated hierarchy.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.obrelor.old.router.Anew.EasyMesh.widget.SearchView;
import com.obrelor.old.router.R;

public final class ActivityUpperWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView animView;

  /**
   * Holds the binding of the included toolbar layout rather than a raw view, so the header's own
   * children are reached through this nested object.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final AppCompatImageView imageRefresh;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final StateLayout layoutState;

  @NonNull
  public final RecyclerView listWifi;

  @NonNull
  public final AppCompatTextView textHandle;

  @NonNull
  public final TextView textSearch;

  @NonNull
  public final AppCompatTextView textWifiType;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is present.
   */
  private ActivityUpperWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView animView, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull AppCompatImageView imageRefresh, @NonNull ConstraintLayout layoutHeader,
      @NonNull ConstraintLayout layoutSearch, @NonNull StateLayout layoutState,
      @NonNull RecyclerView listWifi, @NonNull AppCompatTextView textHandle,
      @NonNull TextView textSearch, @NonNull AppCompatTextView textWifiType) {
    this.rootView = rootView;
    this.animView = animView;
    this.header = header;
    this.imageRefresh = imageRefresh;
    this.layoutHeader = layoutHeader;
    this.layoutSearch = layoutSearch;
    this.layoutState = layoutState;
    this.listWifi = listWifi;
    this.textHandle = textHandle;
    this.textSearch = textSearch;
    this.textWifiType = textWifiType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpperWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpperWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attachment
    // happens separately below, so bind always receives the layout root rather than the parent.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_upper_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpperWifiBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID of the lookup just run, so the exception names the first missing view in this order;
    // for example, anim_view is reported before header.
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
      // The included layout is found as a plain View and then wrapped in its own binding.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.image_refresh;
      AppCompatImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_state;
      StateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_wifi;
      RecyclerView listWifi = ViewBindings.findChildViewById(rootView, id);
      if (listWifi == null) {
        break missingId;
      }

      id = R.id.text_handle;
      AppCompatTextView textHandle = ViewBindings.findChildViewById(rootView, id);
      if (textHandle == null) {
        break missingId;
      }

      id = R.id.text_search;
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.text_wifi_type;
      AppCompatTextView textWifiType = ViewBindings.findChildViewById(rootView, id);
      if (textWifiType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityUpperWifiBinding((ConstraintLayout) rootView, animView, binding_header,
          imageRefresh, layoutHeader, layoutSearch, layoutState, listWifi, textHandle, textSearch,
          textWifiType);
    }
    // Reached only when a lookup returned null. getResourceName turns the int ID into a readable
    // name such as package:id/list_wifi, so the message names the view instead of showing a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

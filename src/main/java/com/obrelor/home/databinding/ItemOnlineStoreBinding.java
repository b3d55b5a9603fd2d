/*
 * Binds the item_online_store layout, exposing an image view and two text views as final typed
 * fields. The inflate overloads create the tree and pass its root to bind. bind checks the three
 * ids in order and either builds the binding or throws, naming the first one missing.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;

/**
 * Binding for res/layout/item_online_store.xml.
 */
public final class ItemOnlineStoreBinding implements ViewBinding {
  /**
   * The root that bind casts from the view it receives, so the layout must start with a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMallBg;

  @NonNull
  public final TextView tvGoWatch;

  @NonNull
  public final TextView tvMallName;

  private ItemOnlineStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMallBg,
      @NonNull TextView tvGoWatch, @NonNull TextView tvMallName) {
    this.rootView = rootView;
    this.ivMallBg = ivMallBg;
    this.tvGoWatch = tvGoWatch;
    this.tvMallName = tvMallName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but does not attach, which keeps the returned
    // view as the item root.
    View root = inflater.inflate(R.layout.item_online_store, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineStoreBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set to that step's value, so later lookups and the
    // constructor are skipped.
    missingId: {
      id = R.id.iv_mall_bg;
      ImageView ivMallBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMallBg == null) {
        break missingId;
      }

      id = R.id.tv_go_watch;
      TextView tvGoWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvGoWatch == null) {
        break missingId;
      }

      id = R.id.tv_mall_name;
      TextView tvMallName = ViewBindings.findChildViewById(rootView, id);
      if (tvMallName == null) {
        break missingId;
      }

      // All three views were found, so each @NonNull field receives a real view.
      return new ItemOnlineStoreBinding((LinearLayout) rootView, ivMallBg, tvGoWatch, tvMallName);
    }
    // For example, if tv_go_watch and tv_mall_name are both absent, tv_go_watch is named because
    // it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_wan_port layout to typed fields: inflate builds the view tree and hands its root
 * to bind, which looks up the image and prefix-text children by id. The children and the
 * LinearLayout root are kept in final fields. The one-argument inflate builds the tree with no
 * parent. bind checks each required child in turn and throws NullPointerException naming the first
 * id it can't find.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.view.PrefixTextView;
import com.obrelor.router.R;

/**
 * Binding for res/layout/item_wan_port.xml.
 */
public final class ItemWanPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imagePort;

  @NonNull
  public final PrefixTextView textPort;

  private ItemWanPortBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imagePort,
      @NonNull PrefixTextView textPort) {
    this.rootView = rootView;
    this.imagePort = imagePort;
    this.textPort = textPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWanPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWanPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, because inflate with attach
    // set returns the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.item_wan_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWanPortBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each missing child breaks out with id still holding the id that failed, so
    // the message after the block names exactly that view.
    missingId: {
      id = R.id.image_port;
      AppCompatImageView imagePort = ViewBindings.findChildViewById(rootView, id);
      if (imagePort == null) {
        break missingId;
      }

      id = R.id.text_port;
      PrefixTextView textPort = ViewBindings.findChildViewById(rootView, id);
      if (textPort == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root view type throws
      // ClassCastException here.
      return new ItemWanPortBinding((LinearLayout) rootView, imagePort, textPort);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

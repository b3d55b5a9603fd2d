/*
 * Gives typed access to the views of layout_normal_image_title. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds the ImageButton btn_back, the TextView text_title
 * and the AppCompatImageView title_menu among the root's children and keeps them as final fields
 * beside the root, which getRoot returns.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

/**
 * Binding for res/layout/layout_normal_image_title.xml.
 */
public final class LayoutNormalImageTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatImageView titleMenu;

  private LayoutNormalImageTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView textTitle,
      @NonNull AppCompatImageView titleMenu) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.textTitle = textTitle;
    this.titleMenu = titleMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With attach
    // set to false the call returns the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_normal_image_title, parent, false);
    // A true value needs a non-null parent; the one-argument overload passes a null parent with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalImageTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view, checked in the order btn_back, text_title, title_menu.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title_menu;
      AppCompatImageView titleMenu = ViewBindings.findChildViewById(rootView, id);
      if (titleMenu == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, as this layout's root is; any other view type throws
      // ClassCastException here.
      return new LayoutNormalImageTitleBinding((LinearLayout) rootView, btnBack, textTitle,
          titleMenu);
    }
    // If title_menu is missing, id still holds R.id.title_menu and the message ends with its name
    // in package:id/title_menu form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

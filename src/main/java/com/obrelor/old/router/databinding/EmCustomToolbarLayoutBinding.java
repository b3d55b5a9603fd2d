/*
 * Wraps the custom toolbar layout: two image buttons, a header title, menu and back images, and
 * four text views for menu, next, save and title name. Besides its own inflate path, the other
 * bindings in this package call its bind on an included header view, so the same lookups then run
 * against part of a larger screen. bind checks all nine ids in order and throws on the first
 * absent one. Every layout that includes this toolbar must therefore carry all nine children,
 * whether or not that screen uses them.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_custom_toolbar_layout.xml.
 */
public final class EmCustomToolbarLayoutBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; for a nested header this is the included toolbar's top
   * view, which must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView ivBarMenu;

  @NonNull
  public final ImageView ivGrayBack;

  @NonNull
  public final TextView tvBarMenu;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private so that instances come only from bind, after every reference has been checked.
   */
  private EmCustomToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnBack, @NonNull TextView headerTitle, @NonNull ImageView ivBarMenu,
      @NonNull ImageView ivGrayBack, @NonNull TextView tvBarMenu, @NonNull TextView tvNext,
      @NonNull TextView tvSave, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.headerTitle = headerTitle;
    this.ivBarMenu = ivBarMenu;
    this.ivGrayBack = ivGrayBack;
    this.tvBarMenu = tvBarMenu;
    this.tvNext = tvNext;
    this.tvSave = tvSave;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmCustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds getRoot to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmCustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated toolbar root because attachToRoot is false, even when a parent is
    // given.
    View root = inflater.inflate(R.layout.em_custom_toolbar_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmCustomToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, so one
    // exit handles every missing view.
    missingId: {
      // Example: if a layout has btn_add and btn_back but no header_title, the first two lookups
      // pass, id becomes R.id.header_title, the third returns null, and the message names
      // header_title.
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.iv_bar_menu;
      ImageView ivBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivBarMenu == null) {
        break missingId;
      }

      id = R.id.iv_gray_back;
      ImageView ivGrayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGrayBack == null) {
        break missingId;
      }

      id = R.id.tv_bar_menu;
      TextView tvBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvBarMenu == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; the cast runs last, after those checks.
      return new EmCustomToolbarLayoutBinding((LinearLayout) rootView, btnAdd, btnBack, headerTitle,
          ivBarMenu, ivGrayBack, tvBarMenu, tvNext, tvSave, tvTitleName);
    }
    // Resources come from the passed view, so for a nested header they resolve through that view's
    // context like the outer screen's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

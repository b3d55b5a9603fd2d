/*
 * Binds the toolbar layout and exposes its back image and two text views as fields of one object.
 * inflate creates the view tree and hands it to bind, and only bind may call the private
 * constructor. It does so only after all three ids resolve, so no field of a returned instance is
 * null. A missing view ends in a NullPointerException that carries the resource name of that id.
 */
package com.obrelor.old.router.databinding;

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

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/ms_custom_toolbar_layout.xml.
 */
public final class MsCustomToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGrayBack;

  @NonNull
  public final TextView tvBarMenu;

  @NonNull
  public final TextView tvTitleName;

  private MsCustomToolbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGrayBack, @NonNull TextView tvBarMenu, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.ivGrayBack = ivGrayBack;
    this.tvBarMenu = tvBarMenu;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsCustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsCustomToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ms_custom_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order iv_gray_back, tv_bar_menu, tv_title_name and reports only the first
   * absent one. A view found under an expected id but of another class fails with
   * ClassCastException when assigned, because the lookup's result type is inferred from the local
   * variable.
   */
  @NonNull
  public static MsCustomToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      return new MsCustomToolbarLayoutBinding((LinearLayout) rootView, ivGrayBack, tvBarMenu,
          tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_black_list.xml.
 */
public final class EmActivityBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blackEmptyLayout;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivBarMenu;

  @NonNull
  public final ImageView ivGrayBack;

  @NonNull
  public final RecyclerView rvBlack;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvTitleName;

  private EmActivityBlackListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blackEmptyLayout, @NonNull Button btnAction,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull ImageView ivBarMenu,
      @NonNull ImageView ivGrayBack, @NonNull RecyclerView rvBlack, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmptyTip, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.blackEmptyLayout = blackEmptyLayout;
    this.btnAction = btnAction;
    this.header = header;
    this.ivBarMenu = ivBarMenu;
    this.ivGrayBack = ivGrayBack;
    this.rvBlack = rvBlack;
    this.tvEmpty = tvEmpty;
    this.tvEmptyTip = tvEmptyTip;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_activity_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityBlackListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.black_empty_layout;
      LinearLayout blackEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackEmptyLayout == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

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

      id = R.id.rv_black;
      RecyclerView rvBlack = ViewBindings.findChildViewById(rootView, id);
      if (rvBlack == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      return new EmActivityBlackListBinding((LinearLayout) rootView, blackEmptyLayout, btnAction,
          binding_header, ivBarMenu, ivGrayBack, rvBlack, tvEmpty, tvEmptyTip, tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the em_activity_black_white_list layout to typed, final fields so callers reach its views
 * without their own lookups. The inflate overloads inflate the layout without attaching it,
 * optionally add the root to a parent, and then call bind. bind searches for nine required
 * children in a fixed order and wraps the one under R.id.title_bar in a
 * G0CustomToolbarLayoutBinding. It builds the instance only when every child is found; otherwise
 * it throws, naming the first ID that was missing.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_black_white_list.xml.
 */
public final class EmActivityBlackWhiteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton blackWhiteSwitch;

  @NonNull
  public final ConstraintLayout clBlackList;

  @NonNull
  public final ConstraintLayout clBlackWhiteList;

  @NonNull
  public final ConstraintLayout clWhiteList;

  @NonNull
  public final ImageView ivBarMenu;

  @NonNull
  public final ImageView ivChooseBlack;

  @NonNull
  public final ImageView ivChooseWhite;

  /**
   * Unlike most fields, this holds a binding of the included layout, not a view, so views inside
   * it are reached through titleBar's own fields.
   */
  @NonNull
  public final G0CustomToolbarLayoutBinding titleBar;

  @NonNull
  public final TextView tvBlackWhiteListTip;

  private EmActivityBlackWhiteListBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton blackWhiteSwitch, @NonNull ConstraintLayout clBlackList,
      @NonNull ConstraintLayout clBlackWhiteList, @NonNull ConstraintLayout clWhiteList,
      @NonNull ImageView ivBarMenu, @NonNull ImageView ivChooseBlack,
      @NonNull ImageView ivChooseWhite,
      @NonNull G0CustomToolbarLayoutBinding titleBar, @NonNull TextView tvBlackWhiteListTip) {
    this.rootView = rootView;
    this.blackWhiteSwitch = blackWhiteSwitch;
    this.clBlackList = clBlackList;
    this.clBlackWhiteList = clBlackWhiteList;
    this.clWhiteList = clWhiteList;
    this.ivBarMenu = ivBarMenu;
    this.ivChooseBlack = ivChooseBlack;
    this.ivChooseWhite = ivChooseWhite;
    this.titleBar = titleBar;
    this.tvBlackWhiteListTip = tvBlackWhiteListTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityBlackWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching: root layout params from the XML get no parent
    // to resolve against, and the caller must place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityBlackWhiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; bind needs that
    // root, and addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.em_activity_black_white_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityBlackWhiteListBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order written, and each stores its ID first, so leaving this
    // block leaves id naming the earliest missing view. Example: if cl_white_list and
    // iv_choose_black are both absent, id equals R.id.cl_white_list and only that one is reported.
    missingId: {
      id = R.id.black_white_switch;
      // findChildViewById infers its return type from the variable, so a view that has this ID but
      // is not a ToggleButton fails with ClassCastException instead of taking the missing-ID
      // branch.
      ToggleButton blackWhiteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blackWhiteSwitch == null) {
        break missingId;
      }

      id = R.id.cl_black_list;
      ConstraintLayout clBlackList = ViewBindings.findChildViewById(rootView, id);
      if (clBlackList == null) {
        break missingId;
      }

      id = R.id.cl_black_white_list;
      ConstraintLayout clBlackWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (clBlackWhiteList == null) {
        break missingId;
      }

      id = R.id.cl_white_list;
      ConstraintLayout clWhiteList = ViewBindings.findChildViewById(rootView, id);
      if (clWhiteList == null) {
        break missingId;
      }

      id = R.id.iv_bar_menu;
      ImageView ivBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivBarMenu == null) {
        break missingId;
      }

      id = R.id.iv_choose_black;
      ImageView ivChooseBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseBlack == null) {
        break missingId;
      }

      id = R.id.iv_choose_white;
      ImageView ivChooseWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseWhite == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Reached only once title_bar is found; any exception from the nested bind leaves this
      // method before tv_black_white_list_tip is checked.
      G0CustomToolbarLayoutBinding binding_titleBar = G0CustomToolbarLayoutBinding.bind(titleBar);

      id = R.id.tv_black_white_list_tip;
      TextView tvBlackWhiteListTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackWhiteListTip == null) {
        break missingId;
      }

      // The LinearLayout cast holds only if the layout's root element is one; otherwise
      // ClassCastException is thrown here.
      return new EmActivityBlackWhiteListBinding((LinearLayout) rootView, blackWhiteSwitch,
          clBlackList, clBlackWhiteList, clWhiteList, ivBarMenu, ivChooseBlack, ivChooseWhite,
          binding_titleBar, tvBlackWhiteListTip);
    }
    // The numeric ID is converted to its resource name so the message identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

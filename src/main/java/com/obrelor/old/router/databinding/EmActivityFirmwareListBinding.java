/*
 * Wraps the em_activity_firmware_list layout in a binding whose final fields point at its child
 * views. The inflate overloads inflate that layout and pass its root to bind. bind looks up seven
 * required children in a fixed order and builds the instance only when all are found. Unlike the
 * bindings around it, this one nests no other binding: every field is a plain view. A missing
 * child ends in an exception naming its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_firmware_list.xml.
 */
public final class EmActivityFirmwareListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the field is typed LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager contentPager;

  @NonNull
  public final ImageView ivGrayBack;

  @NonNull
  public final TextView popInfo;

  @NonNull
  public final TextView popInfoTips;

  @NonNull
  public final RecyclerView rvFirmware;

  @NonNull
  public final TextView tvBarMenu;

  @NonNull
  public final TextView tvTitleName;

  private EmActivityFirmwareListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager contentPager, @NonNull ImageView ivGrayBack, @NonNull TextView popInfo,
      @NonNull TextView popInfoTips, @NonNull RecyclerView rvFirmware, @NonNull TextView tvBarMenu,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.contentPager = contentPager;
    this.ivGrayBack = ivGrayBack;
    this.popInfo = popInfo;
    this.popInfoTips = popInfoTips;
    this.rvFirmware = rvFirmware;
    this.tvBarMenu = tvBarMenu;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityFirmwareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityFirmwareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, not parent, so bind receives the right
    // view; attaching is done separately, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.em_activity_firmware_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityFirmwareListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the written order, and id always holds the last ID searched, so a break
    // reports the earliest missing view. Example: content_pager present but iv_gray_back absent
    // gives id equal to R.id.iv_gray_back.
    missingId: {
      id = R.id.content_pager;
      // The variable's type drives findChildViewById's generic return, so a view at this ID that
      // is not a ViewPager throws ClassCastException rather than breaking out.
      ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      id = R.id.iv_gray_back;
      ImageView ivGrayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGrayBack == null) {
        break missingId;
      }

      id = R.id.pop_info;
      TextView popInfo = ViewBindings.findChildViewById(rootView, id);
      if (popInfo == null) {
        break missingId;
      }

      id = R.id.pop_info_tips;
      TextView popInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (popInfoTips == null) {
        break missingId;
      }

      id = R.id.rv_firmware;
      RecyclerView rvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (rvFirmware == null) {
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

      // Three of the arguments are TextView (popInfo, popInfoTips, tvBarMenu, tvTitleName share
      // that type), so their order must follow the constructor's parameters; a swap would compile
      // and bind the wrong views.
      return new EmActivityFirmwareListBinding((LinearLayout) rootView, contentPager,
          ivGrayBack, popInfo, popInfoTips, rvFirmware, tvBarMenu, tvTitleName);
    }
    // getResourceName gives the package:id/name form of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * Binding for res/layout/g0_activity_user_detail.xml.
 */
public final class G0ActivityUserDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivGrayBack;

  @NonNull
  public final TextView tvBarMenu;

  @NonNull
  public final TextView tvDetailAp;

  @NonNull
  public final TextView tvDetailIp;

  @NonNull
  public final TextView tvDetailMac;

  @NonNull
  public final TextView tvDetailTime;

  @NonNull
  public final TextView tvDetailType;

  @NonNull
  public final TextView tvTitleName;

  private G0ActivityUserDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull ImageView ivGrayBack,
      @NonNull TextView tvBarMenu, @NonNull TextView tvDetailAp, @NonNull TextView tvDetailIp,
      @NonNull TextView tvDetailMac, @NonNull TextView tvDetailTime, @NonNull TextView tvDetailType,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.header = header;
    this.ivGrayBack = ivGrayBack;
    this.tvBarMenu = tvBarMenu;
    this.tvDetailAp = tvDetailAp;
    this.tvDetailIp = tvDetailIp;
    this.tvDetailMac = tvDetailMac;
    this.tvDetailTime = tvDetailTime;
    this.tvDetailType = tvDetailType;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g0_activity_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityUserDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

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

      id = R.id.tv_detail_ap;
      TextView tvDetailAp = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAp == null) {
        break missingId;
      }

      id = R.id.tv_detail_ip;
      TextView tvDetailIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailIp == null) {
        break missingId;
      }

      id = R.id.tv_detail_mac;
      TextView tvDetailMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMac == null) {
        break missingId;
      }

      id = R.id.tv_detail_time;
      TextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_detail_type;
      TextView tvDetailType = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailType == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      return new G0ActivityUserDetailBinding((LinearLayout) rootView, binding_header, ivGrayBack,
          tvBarMenu, tvDetailAp, tvDetailIp, tvDetailMac, tvDetailTime, tvDetailType, tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

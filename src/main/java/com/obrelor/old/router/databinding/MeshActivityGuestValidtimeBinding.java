package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/mesh_activity_guest_validtime.xml.
 */
public final class MeshActivityGuestValidtimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivBarMenu;

  @NonNull
  public final ImageView ivGrayBack;

  @NonNull
  public final ListView meshGuestValidtimeList;

  @NonNull
  public final TextView tvTitleName;

  private MeshActivityGuestValidtimeBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull ImageView ivBarMenu,
      @NonNull ImageView ivGrayBack, @NonNull ListView meshGuestValidtimeList,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.header = header;
    this.ivBarMenu = ivBarMenu;
    this.ivGrayBack = ivGrayBack;
    this.meshGuestValidtimeList = meshGuestValidtimeList;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeshActivityGuestValidtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeshActivityGuestValidtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mesh_activity_guest_validtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshActivityGuestValidtimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.mesh_guest_validtime_list;
      ListView meshGuestValidtimeList = ViewBindings.findChildViewById(rootView, id);
      if (meshGuestValidtimeList == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      return new MeshActivityGuestValidtimeBinding((LinearLayout) rootView, binding_header,
          ivBarMenu, ivGrayBack, meshGuestValidtimeList, tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

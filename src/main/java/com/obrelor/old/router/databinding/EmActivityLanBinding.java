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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;

/**
 * Binding for res/layout/em_activity_lan.xml.
 */
public final class EmActivityLanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivGrayBack;

  @NonNull
  public final WheelView loopWheel1;

  @NonNull
  public final WheelView loopWheel2;

  @NonNull
  public final WheelView loopWheel3;

  @NonNull
  public final WheelView loopWheel4;

  @NonNull
  public final TextView tvBarMenu;

  @NonNull
  public final TextView tvConflictIp;

  @NonNull
  public final TextView tvTitleName;

  private EmActivityLanBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull ImageView ivGrayBack,
      @NonNull WheelView loopWheel1, @NonNull WheelView loopWheel2, @NonNull WheelView loopWheel3,
      @NonNull WheelView loopWheel4, @NonNull TextView tvBarMenu, @NonNull TextView tvConflictIp,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.header = header;
    this.ivGrayBack = ivGrayBack;
    this.loopWheel1 = loopWheel1;
    this.loopWheel2 = loopWheel2;
    this.loopWheel3 = loopWheel3;
    this.loopWheel4 = loopWheel4;
    this.tvBarMenu = tvBarMenu;
    this.tvConflictIp = tvConflictIp;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_activity_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityLanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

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

      id = R.id.loop_wheel1;
      WheelView loopWheel1 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel1 == null) {
        break missingId;
      }

      id = R.id.loop_wheel2;
      WheelView loopWheel2 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel2 == null) {
        break missingId;
      }

      id = R.id.loop_wheel3;
      WheelView loopWheel3 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel3 == null) {
        break missingId;
      }

      id = R.id.loop_wheel4;
      WheelView loopWheel4 = ViewBindings.findChildViewById(rootView, id);
      if (loopWheel4 == null) {
        break missingId;
      }

      id = R.id.tv_bar_menu;
      TextView tvBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvBarMenu == null) {
        break missingId;
      }

      id = R.id.tv_conflict_ip;
      TextView tvConflictIp = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictIp == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      return new EmActivityLanBinding((LinearLayout) rootView, btnSave, binding_header, ivGrayBack,
          loopWheel1, loopWheel2, loopWheel3, loopWheel4, tvBarMenu, tvConflictIp, tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

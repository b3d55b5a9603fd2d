package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.TopologicalNewView;

/**
 * Binding for res/layout/em_main_fragment.xml.
 */
public final class EmMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final LinearLayout idConnectDevicesFragment;

  @NonNull
  public final ImageView idHeaderTitleExplosionIcon;

  @NonNull
  public final ImageView idMenu;

  @NonNull
  public final TextView idToolbarTitle;

  @NonNull
  public final ImageView ivEmAddNode;

  @NonNull
  public final LinearLayout mainDownRateLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout mainUpRateLayout;

  @NonNull
  public final View meshHomePageLayout;

  @NonNull
  public final TextView meshPageDevNum;

  @NonNull
  public final TextView meshPageDownRoate;

  @NonNull
  public final ImageView meshPageErrorImg;

  @NonNull
  public final TextView meshPageErrorInfo;

  @NonNull
  public final ImageView meshPageNetStatus;

  @NonNull
  public final View meshPageTroubleLayout;

  @NonNull
  public final TextView meshPageTroubleNext;

  @NonNull
  public final TextView meshPageUpRoate;

  @NonNull
  public final TopologicalNewView meshTopologicalNotes;

  @NonNull
  public final LinearLayout showConnectDevLayout;

  @NonNull
  public final TextView tvMeshSpeedDownUnit;

  @NonNull
  public final TextView tvMeshSpeedUpUnit;

  private EmMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull LinearLayout idConnectDevicesFragment,
      @NonNull ImageView idHeaderTitleExplosionIcon, @NonNull ImageView idMenu,
      @NonNull TextView idToolbarTitle, @NonNull ImageView ivEmAddNode,
      @NonNull LinearLayout mainDownRateLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull LinearLayout mainUpRateLayout, @NonNull View meshHomePageLayout,
      @NonNull TextView meshPageDevNum, @NonNull TextView meshPageDownRoate,
      @NonNull ImageView meshPageErrorImg, @NonNull TextView meshPageErrorInfo,
      @NonNull ImageView meshPageNetStatus, @NonNull View meshPageTroubleLayout,
      @NonNull TextView meshPageTroubleNext, @NonNull TextView meshPageUpRoate,
      @NonNull TopologicalNewView meshTopologicalNotes, @NonNull LinearLayout showConnectDevLayout,
      @NonNull TextView tvMeshSpeedDownUnit, @NonNull TextView tvMeshSpeedUpUnit) {
    this.rootView = rootView;
    this.header = header;
    this.idConnectDevicesFragment = idConnectDevicesFragment;
    this.idHeaderTitleExplosionIcon = idHeaderTitleExplosionIcon;
    this.idMenu = idMenu;
    this.idToolbarTitle = idToolbarTitle;
    this.ivEmAddNode = ivEmAddNode;
    this.mainDownRateLayout = mainDownRateLayout;
    this.mainLayout = mainLayout;
    this.mainUpRateLayout = mainUpRateLayout;
    this.meshHomePageLayout = meshHomePageLayout;
    this.meshPageDevNum = meshPageDevNum;
    this.meshPageDownRoate = meshPageDownRoate;
    this.meshPageErrorImg = meshPageErrorImg;
    this.meshPageErrorInfo = meshPageErrorInfo;
    this.meshPageNetStatus = meshPageNetStatus;
    this.meshPageTroubleLayout = meshPageTroubleLayout;
    this.meshPageTroubleNext = meshPageTroubleNext;
    this.meshPageUpRoate = meshPageUpRoate;
    this.meshTopologicalNotes = meshTopologicalNotes;
    this.showConnectDevLayout = showConnectDevLayout;
    this.tvMeshSpeedDownUnit = tvMeshSpeedDownUnit;
    this.tvMeshSpeedUpUnit = tvMeshSpeedUpUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.id_connect_devices_fragment;
      LinearLayout idConnectDevicesFragment = ViewBindings.findChildViewById(rootView, id);
      if (idConnectDevicesFragment == null) {
        break missingId;
      }

      id = R.id.id_header_title_explosion_icon;
      ImageView idHeaderTitleExplosionIcon = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderTitleExplosionIcon == null) {
        break missingId;
      }

      id = R.id.id_menu;
      ImageView idMenu = ViewBindings.findChildViewById(rootView, id);
      if (idMenu == null) {
        break missingId;
      }

      id = R.id.id_toolbar_title;
      TextView idToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (idToolbarTitle == null) {
        break missingId;
      }

      id = R.id.iv_em_add_node;
      ImageView ivEmAddNode = ViewBindings.findChildViewById(rootView, id);
      if (ivEmAddNode == null) {
        break missingId;
      }

      id = R.id.main_down_rate_layout;
      LinearLayout mainDownRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainDownRateLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.main_up_rate_layout;
      LinearLayout mainUpRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainUpRateLayout == null) {
        break missingId;
      }

      id = R.id.mesh_home_page_layout;
      View meshHomePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (meshHomePageLayout == null) {
        break missingId;
      }

      id = R.id.mesh_page_dev_num;
      TextView meshPageDevNum = ViewBindings.findChildViewById(rootView, id);
      if (meshPageDevNum == null) {
        break missingId;
      }

      id = R.id.mesh_page_down_roate;
      TextView meshPageDownRoate = ViewBindings.findChildViewById(rootView, id);
      if (meshPageDownRoate == null) {
        break missingId;
      }

      id = R.id.mesh_page_error_img;
      ImageView meshPageErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (meshPageErrorImg == null) {
        break missingId;
      }

      id = R.id.mesh_page_error_info;
      TextView meshPageErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (meshPageErrorInfo == null) {
        break missingId;
      }

      id = R.id.mesh_page_net_status;
      ImageView meshPageNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (meshPageNetStatus == null) {
        break missingId;
      }

      id = R.id.mesh_page_trouble_layout;
      View meshPageTroubleLayout = ViewBindings.findChildViewById(rootView, id);
      if (meshPageTroubleLayout == null) {
        break missingId;
      }

      id = R.id.mesh_page_trouble_next;
      TextView meshPageTroubleNext = ViewBindings.findChildViewById(rootView, id);
      if (meshPageTroubleNext == null) {
        break missingId;
      }

      id = R.id.mesh_page_up_roate;
      TextView meshPageUpRoate = ViewBindings.findChildViewById(rootView, id);
      if (meshPageUpRoate == null) {
        break missingId;
      }

      id = R.id.mesh_topological_notes;
      TopologicalNewView meshTopologicalNotes = ViewBindings.findChildViewById(rootView, id);
      if (meshTopologicalNotes == null) {
        break missingId;
      }

      id = R.id.show_connect_dev_layout;
      LinearLayout showConnectDevLayout = ViewBindings.findChildViewById(rootView, id);
      if (showConnectDevLayout == null) {
        break missingId;
      }

      id = R.id.tv_mesh_speed_down_unit;
      TextView tvMeshSpeedDownUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMeshSpeedDownUnit == null) {
        break missingId;
      }

      id = R.id.tv_mesh_speed_up_unit;
      TextView tvMeshSpeedUpUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMeshSpeedUpUnit == null) {
        break missingId;
      }

      return new EmMainFragmentBinding((LinearLayout) rootView, binding_header,
          idConnectDevicesFragment, idHeaderTitleExplosionIcon, idMenu, idToolbarTitle, ivEmAddNode,
          mainDownRateLayout, mainLayout, mainUpRateLayout, meshHomePageLayout, meshPageDevNum,
          meshPageDownRoate, meshPageErrorImg, meshPageErrorInfo, meshPageNetStatus,
          meshPageTroubleLayout, meshPageTroubleNext, meshPageUpRoate, meshTopologicalNotes,
          showConnectDevLayout, tvMeshSpeedDownUnit, tvMeshSpeedUpUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

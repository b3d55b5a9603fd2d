/*
 * Wraps the em_main_layout view tree in an object holding fourteen required views: image views,
 * text views, linear layouts and one TopologicalNewView. Instances come only from bind, which is
 * reached directly, through the inflate overloads, or from EmMainFragmentBinding.bind, which
 * passes its main_layout child here. bind walks the ids in field order, stops at the first one
 * missing and reports it by resource name. Once built, the object is a fixed set of references
 * into one view tree and does not follow later changes to that tree.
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
import com.obrelor.old.router.view.TopologicalNewView;

/**
 * Binding for res/layout/em_main_layout.xml.
 */
public final class EmMainLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view. getRoot exposes it as a LinearLayout, which is why bind casts its
   * argument to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmAddNode;

  @NonNull
  public final LinearLayout mainDownRateLayout;

  @NonNull
  public final LinearLayout mainUpRateLayout;

  @NonNull
  public final LinearLayout meshHomePageLayout;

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
  public final LinearLayout meshPageTroubleLayout;

  @NonNull
  public final TextView meshPageTroubleNext;

  @NonNull
  public final TextView meshPageUpRoate;

  @NonNull
  public final TopologicalNewView meshTopologicalNotes;

  @NonNull
  public final LinearLayout showConnectDevLayout;

  /**
   * Private so that only bind can create instances, and only after it has checked that none of the
   * looked-up views is null.
   */
  private EmMainLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmAddNode,
      @NonNull LinearLayout mainDownRateLayout, @NonNull LinearLayout mainUpRateLayout,
      @NonNull LinearLayout meshHomePageLayout, @NonNull TextView meshPageDevNum,
      @NonNull TextView meshPageDownRoate, @NonNull ImageView meshPageErrorImg,
      @NonNull TextView meshPageErrorInfo, @NonNull ImageView meshPageNetStatus,
      @NonNull LinearLayout meshPageTroubleLayout, @NonNull TextView meshPageTroubleNext,
      @NonNull TextView meshPageUpRoate, @NonNull TopologicalNewView meshTopologicalNotes,
      @NonNull LinearLayout showConnectDevLayout) {
    this.rootView = rootView;
    this.ivEmAddNode = ivEmAddNode;
    this.mainDownRateLayout = mainDownRateLayout;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the inflater returns the layout's own root rather than the
   * parent. That root is added to parent when attachToParent is true, and bind runs on it either
   * way.
   */
  @NonNull
  public static EmMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.em_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break from anywhere in this block leaves id holding
    // the id that failed, and the statements after the block report exactly that view.
    missingId: {
      id = R.id.iv_em_add_node;
      // findChildViewById is generic, so assigning its result to ImageView inserts a cast. A view
      // of another type under this id throws ClassCastException instead of reaching the null
      // check.
      ImageView ivEmAddNode = ViewBindings.findChildViewById(rootView, id);
      if (ivEmAddNode == null) {
        break missingId;
      }

      id = R.id.main_down_rate_layout;
      LinearLayout mainDownRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainDownRateLayout == null) {
        break missingId;
      }

      id = R.id.main_up_rate_layout;
      LinearLayout mainUpRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainUpRateLayout == null) {
        break missingId;
      }

      id = R.id.mesh_home_page_layout;
      LinearLayout meshHomePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (meshHomePageLayout == null) {
        break missingId;
      }

      // Order only affects the error message. If mesh_page_dev_num and show_connect_dev_layout
      // were both absent, the break happens here and only mesh_page_dev_num is named.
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
      LinearLayout meshPageTroubleLayout = ViewBindings.findChildViewById(rootView, id);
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
      // The cast here is to the app's own TopologicalNewView type, so the layout must declare that
      // exact class or a subclass under this id.
      TopologicalNewView meshTopologicalNotes = ViewBindings.findChildViewById(rootView, id);
      if (meshTopologicalNotes == null) {
        break missingId;
      }

      id = R.id.show_connect_dev_layout;
      LinearLayout showConnectDevLayout = ViewBindings.findChildViewById(rootView, id);
      if (showConnectDevLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root cast throws ClassCastException
      // if the view passed in is not a LinearLayout.
      return new EmMainLayoutBinding((LinearLayout) rootView, ivEmAddNode, mainDownRateLayout,
          mainUpRateLayout, meshHomePageLayout, meshPageDevNum, meshPageDownRoate, meshPageErrorImg,
          meshPageErrorInfo, meshPageNetStatus, meshPageTroubleLayout, meshPageTroubleNext,
          meshPageUpRoate, meshTopologicalNotes, showConnectDevLayout);
    }
    // Raised as a NullPointerException so a layout mismatch fails at bind time with the resource
    // name, instead of leaving a null in a field marked @NonNull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

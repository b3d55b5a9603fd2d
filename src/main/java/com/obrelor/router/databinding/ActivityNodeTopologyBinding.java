/*
 * Binds R.layout.activity_node_topology to thirteen typed fields: three btn-prefixed text views,
 * upstream and network status sections with their images and texts, a bottom bar, two topology
 * views and an included page title. The static inflate methods produce a view tree and pass it to
 * bind, which resolves each id in field order. It either constructs the binding with all thirteen
 * references or throws at the first missing one. No field can be null once constructed, because
 * the only constructor is private and reached solely after every lookup succeeded.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.base.widget.NetTopologyView;
import com.obrelor.base.widget.NodeTopologyView;
import com.obrelor.router.R;

public final class ActivityNodeTopologyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView despite the btn prefix; bind's assignment throws ClassCastException
   * if the layout puts a different class under R.id.btn_led.
   */
  @NonNull
  public final AppCompatTextView btnLed;

  @NonNull
  public final AppCompatTextView btnOptimize;

  @NonNull
  public final AppCompatTextView btnReboot;

  @NonNull
  public final AppCompatImageView imageNet;

  @NonNull
  public final AppCompatImageView imageNetUp;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  /**
   * Nested ConstraintLayouts inside the root; only their ids and types are checked here.
   */
  @NonNull
  public final ConstraintLayout layoutNetStatus;

  @NonNull
  public final ConstraintLayout layoutNetUp;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textNetStatus;

  @NonNull
  public final AppCompatTextView textNetStatusUp;

  /**
   * Custom views from the base widget package; bind only locates them and does not configure them.
   */
  @NonNull
  public final NetTopologyView viewNetTopology;

  @NonNull
  public final NodeTopologyView viewTopology;

  private ActivityNodeTopologyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnLed, @NonNull AppCompatTextView btnOptimize,
      @NonNull AppCompatTextView btnReboot, @NonNull AppCompatImageView imageNet,
      @NonNull AppCompatImageView imageNetUp, @NonNull LinearLayoutCompat layoutBottom,
      @NonNull ConstraintLayout layoutNetStatus, @NonNull ConstraintLayout layoutNetUp,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textNetStatus,
      @NonNull AppCompatTextView textNetStatusUp, @NonNull NetTopologyView viewNetTopology,
      @NonNull NodeTopologyView viewTopology) {
    this.rootView = rootView;
    this.btnLed = btnLed;
    this.btnOptimize = btnOptimize;
    this.btnReboot = btnReboot;
    this.imageNet = imageNet;
    this.imageNetUp = imageNetUp;
    this.layoutBottom = layoutBottom;
    this.layoutNetStatus = layoutNetStatus;
    this.layoutNetUp = layoutNetUp;
    this.pageTitle = pageTitle;
    this.textNetStatus = textNetStatus;
    this.textNetStatusUp = textNetStatusUp;
    this.viewNetTopology = viewNetTopology;
    this.viewTopology = viewTopology;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNodeTopologyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller must attach getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNodeTopologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params are built against it, but attachToRoot stays
    // false so this returns the root view that bind expects.
    View root = inflater.inflate(R.layout.activity_node_topology, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNodeTopologyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view that was searched for; with the
    // first eight views present and page_title absent, the exception names page_title and the
    // remaining four are never looked up.
    missingId: {
      id = R.id.btn_led;
      AppCompatTextView btnLed = ViewBindings.findChildViewById(rootView, id);
      if (btnLed == null) {
        break missingId;
      }

      id = R.id.btn_optimize;
      AppCompatTextView btnOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnOptimize == null) {
        break missingId;
      }

      id = R.id.btn_reboot;
      AppCompatTextView btnReboot = ViewBindings.findChildViewById(rootView, id);
      if (btnReboot == null) {
        break missingId;
      }

      id = R.id.image_net;
      AppCompatImageView imageNet = ViewBindings.findChildViewById(rootView, id);
      if (imageNet == null) {
        break missingId;
      }

      id = R.id.image_net_up;
      AppCompatImageView imageNetUp = ViewBindings.findChildViewById(rootView, id);
      if (imageNetUp == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_net_status;
      ConstraintLayout layoutNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetStatus == null) {
        break missingId;
      }

      id = R.id.layout_net_up;
      ConstraintLayout layoutNetUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetUp == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Only reached when the include's root exists; the view itself is not kept, only its
      // binding.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_net_status;
      AppCompatTextView textNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (textNetStatus == null) {
        break missingId;
      }

      id = R.id.text_net_status_up;
      AppCompatTextView textNetStatusUp = ViewBindings.findChildViewById(rootView, id);
      if (textNetStatusUp == null) {
        break missingId;
      }

      id = R.id.view_net_topology;
      NetTopologyView viewNetTopology = ViewBindings.findChildViewById(rootView, id);
      if (viewNetTopology == null) {
        break missingId;
      }

      id = R.id.view_topology;
      NodeTopologyView viewTopology = ViewBindings.findChildViewById(rootView, id);
      if (viewTopology == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityNodeTopologyBinding((ConstraintLayout) rootView, btnLed, btnOptimize,
          btnReboot, imageNet, imageNetUp, layoutBottom, layoutNetStatus, layoutNetUp,
          binding_pageTitle, textNetStatus, textNetStatusUp, viewNetTopology, viewTopology);
    }
    // Converts the failing id into its resource name so the message identifies the missing view by
    // name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

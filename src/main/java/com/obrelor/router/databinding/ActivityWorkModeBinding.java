/*
 * Binds the thirty id-bearing views of the activity_work_mode layout, plus the root, to typed
 * fields. inflate creates the view tree and delegates to bind. bind checks each id in a fixed
 * order and, at the first one not found, throws a NullPointerException naming that resource; only
 * when all thirty are found does it call the private constructor. The fields form five parallel
 * sets of button text, image, container, title and tip, plus a separate three-view tip group, a
 * container and the page title, which is wrapped in a LayoutNormalImageTitleBinding.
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
import com.obrelor.router.R;

public final class ActivityWorkModeBinding implements ViewBinding {
  /**
   * The same view given to bind, stored with the root's LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The five btn fields are required text views; btnWriedMode is filled from btn_wried_mode, and
   * bind uses that exact id.
   */
  @NonNull
  public final AppCompatTextView btnMeshMode;

  @NonNull
  public final AppCompatTextView btnRouterMode;

  @NonNull
  public final AppCompatTextView btnWirelessMode;

  @NonNull
  public final AppCompatTextView btnWispMode;

  @NonNull
  public final AppCompatTextView btnWriedMode;

  /**
   * Image views, one per mode set plus the separate tip image; each is non-null once the binding
   * exists.
   */
  @NonNull
  public final AppCompatImageView ivA33MeshModeTip;

  @NonNull
  public final AppCompatImageView ivMeshMode;

  @NonNull
  public final AppCompatImageView ivRouterMode;

  @NonNull
  public final AppCompatImageView ivWireless;

  @NonNull
  public final AppCompatImageView ivWireline;

  @NonNull
  public final AppCompatImageView ivWispline;

  /**
   * Containers for the sets. layoutContainer is the only LinearLayoutCompat among them; the rest
   * are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutA33MeshModeTip;

  @NonNull
  public final LinearLayoutCompat layoutContainer;

  @NonNull
  public final ConstraintLayout layoutMeshMode;

  @NonNull
  public final ConstraintLayout layoutRouterMode;

  @NonNull
  public final ConstraintLayout layoutWiredMode;

  @NonNull
  public final ConstraintLayout layoutWirelessMode;

  @NonNull
  public final ConstraintLayout layoutWispMode;

  /**
   * Wraps the included title layout so its children are typed fields rather than a bare View.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * Title and tip text views for each mode set and the extra tip group; bind requires all eleven.
   */
  @NonNull
  public final AppCompatTextView textA33MeshTip;

  @NonNull
  public final AppCompatTextView textMeshTip;

  @NonNull
  public final AppCompatTextView textMeshTitle;

  @NonNull
  public final AppCompatTextView textRouterTip;

  @NonNull
  public final AppCompatTextView textRouterTitle;

  @NonNull
  public final AppCompatTextView textWiredTip;

  @NonNull
  public final AppCompatTextView textWiredTitle;

  @NonNull
  public final AppCompatTextView textWirelessTip;

  @NonNull
  public final AppCompatTextView textWirelessTitle;

  @NonNull
  public final AppCompatTextView textWispTip;

  @NonNull
  public final AppCompatTextView textWispTitle;

  /**
   * Takes the root plus thirty references in the same order as the fields. Only bind calls it, and
   * only after every reference has passed its null check.
   */
  private ActivityWorkModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnMeshMode, @NonNull AppCompatTextView btnRouterMode,
      @NonNull AppCompatTextView btnWirelessMode, @NonNull AppCompatTextView btnWispMode,
      @NonNull AppCompatTextView btnWriedMode, @NonNull AppCompatImageView ivA33MeshModeTip,
      @NonNull AppCompatImageView ivMeshMode, @NonNull AppCompatImageView ivRouterMode,
      @NonNull AppCompatImageView ivWireless, @NonNull AppCompatImageView ivWireline,
      @NonNull AppCompatImageView ivWispline,
      @NonNull ConstraintLayout layoutA33MeshModeTip,
      @NonNull LinearLayoutCompat layoutContainer, @NonNull ConstraintLayout layoutMeshMode,
      @NonNull ConstraintLayout layoutRouterMode, @NonNull ConstraintLayout layoutWiredMode,
      @NonNull ConstraintLayout layoutWirelessMode, @NonNull ConstraintLayout layoutWispMode,
      @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textA33MeshTip, @NonNull AppCompatTextView textMeshTip,
      @NonNull AppCompatTextView textMeshTitle, @NonNull AppCompatTextView textRouterTip,
      @NonNull AppCompatTextView textRouterTitle, @NonNull AppCompatTextView textWiredTip,
      @NonNull AppCompatTextView textWiredTitle, @NonNull AppCompatTextView textWirelessTip,
      @NonNull AppCompatTextView textWirelessTitle, @NonNull AppCompatTextView textWispTip,
      @NonNull AppCompatTextView textWispTitle) {
    this.rootView = rootView;
    this.btnMeshMode = btnMeshMode;
    this.btnRouterMode = btnRouterMode;
    this.btnWirelessMode = btnWirelessMode;
    this.btnWispMode = btnWispMode;
    this.btnWriedMode = btnWriedMode;
    this.ivA33MeshModeTip = ivA33MeshModeTip;
    this.ivMeshMode = ivMeshMode;
    this.ivRouterMode = ivRouterMode;
    this.ivWireless = ivWireless;
    this.ivWireline = ivWireline;
    this.ivWispline = ivWispline;
    this.layoutA33MeshModeTip = layoutA33MeshModeTip;
    this.layoutContainer = layoutContainer;
    this.layoutMeshMode = layoutMeshMode;
    this.layoutRouterMode = layoutRouterMode;
    this.layoutWiredMode = layoutWiredMode;
    this.layoutWirelessMode = layoutWirelessMode;
    this.layoutWispMode = layoutWispMode;
    this.pageTitle = pageTitle;
    this.textA33MeshTip = textA33MeshTip;
    this.textMeshTip = textMeshTip;
    this.textMeshTitle = textMeshTitle;
    this.textRouterTip = textRouterTip;
    this.textRouterTitle = textRouterTitle;
    this.textWiredTip = textWiredTip;
    this.textWiredTitle = textWiredTitle;
    this.textWirelessTip = textWirelessTip;
    this.textWirelessTitle = textWirelessTitle;
    this.textWispTip = textWispTip;
    this.textWispTitle = textWispTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout params are not resolved against a container, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. When a parent is
    // given, the root still gets params suited to it, and attachment below happens only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_work_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkModeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out skips the return at the end of the block, so the throw runs only after a failed
    // lookup, with id still set to the id that failed.
    missingId: {
      // The order here decides which id is reported. If btn_mesh_mode and iv_wireless were both
      // missing, the first check breaks and the message names btn_mesh_mode; iv_wireless is never
      // examined.
      id = R.id.btn_mesh_mode;
      AppCompatTextView btnMeshMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMeshMode == null) {
        break missingId;
      }

      id = R.id.btn_router_mode;
      AppCompatTextView btnRouterMode = ViewBindings.findChildViewById(rootView, id);
      if (btnRouterMode == null) {
        break missingId;
      }

      id = R.id.btn_wireless_mode;
      AppCompatTextView btnWirelessMode = ViewBindings.findChildViewById(rootView, id);
      if (btnWirelessMode == null) {
        break missingId;
      }

      id = R.id.btn_wisp_mode;
      AppCompatTextView btnWispMode = ViewBindings.findChildViewById(rootView, id);
      if (btnWispMode == null) {
        break missingId;
      }

      id = R.id.btn_wried_mode;
      AppCompatTextView btnWriedMode = ViewBindings.findChildViewById(rootView, id);
      if (btnWriedMode == null) {
        break missingId;
      }

      // The three a33 tip views are required like every other id; a layout without any one of them
      // makes bind throw for that id.
      id = R.id.iv_a33_mesh_mode_tip;
      AppCompatImageView ivA33MeshModeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivA33MeshModeTip == null) {
        break missingId;
      }

      id = R.id.iv_mesh_mode;
      AppCompatImageView ivMeshMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMeshMode == null) {
        break missingId;
      }

      id = R.id.iv_router_mode;
      AppCompatImageView ivRouterMode = ViewBindings.findChildViewById(rootView, id);
      if (ivRouterMode == null) {
        break missingId;
      }

      id = R.id.iv_wireless;
      AppCompatImageView ivWireless = ViewBindings.findChildViewById(rootView, id);
      if (ivWireless == null) {
        break missingId;
      }

      id = R.id.iv_wireline;
      AppCompatImageView ivWireline = ViewBindings.findChildViewById(rootView, id);
      if (ivWireline == null) {
        break missingId;
      }

      id = R.id.iv_wispline;
      AppCompatImageView ivWispline = ViewBindings.findChildViewById(rootView, id);
      if (ivWispline == null) {
        break missingId;
      }

      id = R.id.layout_a33_mesh_mode_tip;
      ConstraintLayout layoutA33MeshModeTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutA33MeshModeTip == null) {
        break missingId;
      }

      // Looked up as a child like the rest; the root itself is not among the checked ids and is
      // only cast at the end.
      id = R.id.layout_container;
      LinearLayoutCompat layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_mesh_mode;
      ConstraintLayout layoutMeshMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeshMode == null) {
        break missingId;
      }

      id = R.id.layout_router_mode;
      ConstraintLayout layoutRouterMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutRouterMode == null) {
        break missingId;
      }

      id = R.id.layout_wired_mode;
      ConstraintLayout layoutWiredMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutWiredMode == null) {
        break missingId;
      }

      id = R.id.layout_wireless_mode;
      ConstraintLayout layoutWirelessMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutWirelessMode == null) {
        break missingId;
      }

      id = R.id.layout_wisp_mode;
      ConstraintLayout layoutWispMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutWispMode == null) {
        break missingId;
      }

      // The include's root must carry page_title for this to succeed; the view found is then
      // handed to the include's own binding.
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Reached only for a non-null view, so the nested bind always gets the include root.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_a33_mesh_tip;
      AppCompatTextView textA33MeshTip = ViewBindings.findChildViewById(rootView, id);
      if (textA33MeshTip == null) {
        break missingId;
      }

      id = R.id.text_mesh_tip;
      AppCompatTextView textMeshTip = ViewBindings.findChildViewById(rootView, id);
      if (textMeshTip == null) {
        break missingId;
      }

      id = R.id.text_mesh_title;
      AppCompatTextView textMeshTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMeshTitle == null) {
        break missingId;
      }

      id = R.id.text_router_tip;
      AppCompatTextView textRouterTip = ViewBindings.findChildViewById(rootView, id);
      if (textRouterTip == null) {
        break missingId;
      }

      id = R.id.text_router_title;
      AppCompatTextView textRouterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRouterTitle == null) {
        break missingId;
      }

      id = R.id.text_wired_tip;
      AppCompatTextView textWiredTip = ViewBindings.findChildViewById(rootView, id);
      if (textWiredTip == null) {
        break missingId;
      }

      id = R.id.text_wired_title;
      AppCompatTextView textWiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWiredTitle == null) {
        break missingId;
      }

      id = R.id.text_wireless_tip;
      AppCompatTextView textWirelessTip = ViewBindings.findChildViewById(rootView, id);
      if (textWirelessTip == null) {
        break missingId;
      }

      id = R.id.text_wireless_title;
      AppCompatTextView textWirelessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWirelessTitle == null) {
        break missingId;
      }

      id = R.id.text_wisp_tip;
      AppCompatTextView textWispTip = ViewBindings.findChildViewById(rootView, id);
      if (textWispTip == null) {
        break missingId;
      }

      id = R.id.text_wisp_title;
      AppCompatTextView textWispTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWispTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, so a swap would still compile but wire the wrong view to a field; the root cast also
      // requires a LinearLayoutCompat.
      return new ActivityWorkModeBinding((LinearLayoutCompat) rootView, btnMeshMode, btnRouterMode,
          btnWirelessMode, btnWispMode, btnWriedMode, ivA33MeshModeTip, ivMeshMode, ivRouterMode,
          ivWireless, ivWireline, ivWispline, layoutA33MeshModeTip, layoutContainer, layoutMeshMode,
          layoutRouterMode, layoutWiredMode, layoutWirelessMode, layoutWispMode, binding_pageTitle,
          textA33MeshTip, textMeshTip, textMeshTitle, textRouterTip, textRouterTitle, textWiredTip,
          textWiredTitle, textWirelessTip, textWirelessTitle, textWispTip, textWispTitle);
    }
    // Turns the integer id into its package:type/entry name, so a missing text_wisp_title produces
    // a message ending in id/text_wisp_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

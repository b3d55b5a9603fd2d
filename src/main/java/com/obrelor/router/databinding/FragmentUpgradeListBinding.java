/*
 * Binds the upgrade list layout, whose views include a device RecyclerView, an operate button, a
 * bottom frame, a tip block, and an included title layout with its own binding. inflate creates
 * the layout and delegates to bind, which finds each child by id and wraps the title subtree in
 * its own binding object. The object is constructed only if every lookup succeeds. Otherwise an
 * exception names the first id that was not found.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class FragmentUpgradeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOperate;

  @NonNull
  public final AppCompatImageView imageA33MeshUpgradeTip;

  @NonNull
  public final ConstraintLayout layoutA33MeshUpgradeTip;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final RecyclerView listDevice;

  /**
   * Holds a nested binding, not a view; its own root is the view found under page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textA33MeshTip;

  private FragmentUpgradeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOperate, @NonNull AppCompatImageView imageA33MeshUpgradeTip,
      @NonNull ConstraintLayout layoutA33MeshUpgradeTip, @NonNull FrameLayout layoutBottom,
      @NonNull RecyclerView listDevice, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textA33MeshTip) {
    this.rootView = rootView;
    this.btnOperate = btnOperate;
    this.imageA33MeshUpgradeTip = imageA33MeshUpgradeTip;
    this.layoutA33MeshUpgradeTip = layoutA33MeshUpgradeTip;
    this.layoutBottom = layoutBottom;
    this.listDevice = listDevice;
    this.pageTitle = pageTitle;
    this.textA33MeshTip = textA33MeshTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because it is added to by hand after
    // inflating unattached.
    View root = inflater.inflate(R.layout.fragment_upgrade_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always records the last lookup attempted, so breaking out of this block leaves it naming
    // the missing view for the message below.
    missingId: {
      id = R.id.btn_operate;
      AppCompatButton btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.image_a33_mesh_upgrade_tip;
      AppCompatImageView imageA33MeshUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (imageA33MeshUpgradeTip == null) {
        break missingId;
      }

      id = R.id.layout_a33_mesh_upgrade_tip;
      ConstraintLayout layoutA33MeshUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutA33MeshUpgradeTip == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.list_device;
      RecyclerView listDevice = ViewBindings.findChildViewById(rootView, id);
      if (listDevice == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Runs before text_a33_mesh_tip is looked up, so a view missing inside the included title
      // makes the nested bind throw its own exception first, and this block's message is never
      // reached.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_a33_mesh_tip;
      AppCompatTextView textA33MeshTip = ViewBindings.findChildViewById(rootView, id);
      if (textA33MeshTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated root is some other
      // class, and this happens only after every child has been found.
      return new FragmentUpgradeListBinding((ConstraintLayout) rootView, btnOperate,
          imageA33MeshUpgradeTip, layoutA33MeshUpgradeTip, layoutBottom, listDevice,
          binding_pageTitle, textA33MeshTip);
    }
    // If list_device were absent, the lookups would break there and the message would end with
    // package:id/list_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

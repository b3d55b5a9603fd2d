/*
 * Binds the g0_activity_one_user layout to typed, final references for its header, group, remark,
 * detail and rate-limit rows and its delete text. The two inflate methods delegate to bind, which
 * can also wrap a tree inflated by other means. bind checks each required ID in turn and binds the
 * header include with G0CustomToolbarLayoutBinding. It throws naming the first missing ID, and
 * builds the binding only when all views exist. The root is stored privately and returned by
 * getRoot.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class G0ActivityOneUserBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a different root type makes bind fail at the
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout groupLayout;

  /**
   * Binding of the included toolbar layout rather than a view, created from the view found under
   * R.id.header.
   */
  @NonNull
  public final G0CustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivDetailRight;

  @NonNull
  public final ImageView ivGroupRight;

  @NonNull
  public final ImageView ivNameRight;

  /**
   * Declared as an ImageView, so the view under limit_speed_switch must be an ImageView.
   */
  @NonNull
  public final ImageView limitSpeedSwitch;

  @NonNull
  public final RelativeLayout remarksLayout;

  @NonNull
  public final ConstraintLayout rlOneDevRateLimit;

  /**
   * Looked up by tv_ap_channel, an ID also used by the AP detail layout; lookups are confined to
   * this tree, so only this layout's view is bound.
   */
  @NonNull
  public final TextView tvApChannel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLimitTitle;

  /**
   * Despite the tv prefix this is a RelativeLayout; bind casts the view under tv_one_dev_detail to
   * that type.
   */
  @NonNull
  public final RelativeLayout tvOneDevDetail;

  @NonNull
  public final TextView tvOneDevGroup;

  @NonNull
  public final TextView tvOneDevRemark;

  @NonNull
  public final TextView tvRateLimit;

  /**
   * Private, so bind is the only source of instances and supplies only non-null views.
   */
  private G0ActivityOneUserBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout groupLayout, @NonNull G0CustomToolbarLayoutBinding header,
      @NonNull ImageView ivDetailRight, @NonNull ImageView ivGroupRight,
      @NonNull ImageView ivNameRight, @NonNull ImageView limitSpeedSwitch,
      @NonNull RelativeLayout remarksLayout, @NonNull ConstraintLayout rlOneDevRateLimit,
      @NonNull TextView tvApChannel, @NonNull TextView tvDelete, @NonNull TextView tvLimitTitle,
      @NonNull RelativeLayout tvOneDevDetail, @NonNull TextView tvOneDevGroup,
      @NonNull TextView tvOneDevRemark, @NonNull TextView tvRateLimit) {
    this.rootView = rootView;
    this.groupLayout = groupLayout;
    this.header = header;
    this.ivDetailRight = ivDetailRight;
    this.ivGroupRight = ivGroupRight;
    this.ivNameRight = ivNameRight;
    this.limitSpeedSwitch = limitSpeedSwitch;
    this.remarksLayout = remarksLayout;
    this.rlOneDevRateLimit = rlOneDevRateLimit;
    this.tvApChannel = tvApChannel;
    this.tvDelete = tvDelete;
    this.tvLimitTitle = tvLimitTitle;
    this.tvOneDevDetail = tvOneDevDetail;
    this.tvOneDevGroup = tvOneDevGroup;
    this.tvOneDevRemark = tvOneDevRemark;
    this.tvRateLimit = tvRateLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityOneUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityOneUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams for the root; it is never attached here, because
    // attachToRoot true would make inflate return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.g0_activity_one_user, parent, false);
    // Attaching afterwards needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws; each ID is searched among the views under rootView, and
   * a view of the wrong class under an ID throws ClassCastException.
   */
  @NonNull
  public static G0ActivityOneUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup exits this block with id still set to the failing ID, for use by the single
    // error path after it.
    missingId: {
      // group_layout is checked before header, so with both missing the message names
      // group_layout.
      id = R.id.group_layout;
      RelativeLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The include's own bind can throw for views missing inside the header, even though the
      // header view was found.
      G0CustomToolbarLayoutBinding binding_header = G0CustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_detail_right;
      ImageView ivDetailRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailRight == null) {
        break missingId;
      }

      id = R.id.iv_group_right;
      ImageView ivGroupRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupRight == null) {
        break missingId;
      }

      id = R.id.iv_name_right;
      ImageView ivNameRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNameRight == null) {
        break missingId;
      }

      id = R.id.limit_speed_switch;
      ImageView limitSpeedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (limitSpeedSwitch == null) {
        break missingId;
      }

      id = R.id.remarks_layout;
      RelativeLayout remarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarksLayout == null) {
        break missingId;
      }

      id = R.id.rl_one_dev_rate_limit;
      ConstraintLayout rlOneDevRateLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlOneDevRateLimit == null) {
        break missingId;
      }

      id = R.id.tv_ap_channel;
      TextView tvApChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvApChannel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_limit_title;
      TextView tvLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_one_dev_detail;
      RelativeLayout tvOneDevDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDevDetail == null) {
        break missingId;
      }

      id = R.id.tv_one_dev_group;
      TextView tvOneDevGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDevGroup == null) {
        break missingId;
      }

      id = R.id.tv_one_dev_remark;
      TextView tvOneDevRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvOneDevRemark == null) {
        break missingId;
      }

      id = R.id.tv_rate_limit;
      TextView tvRateLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLimit == null) {
        break missingId;
      }

      // Reached after all fifteen lookups succeed; the LinearLayout cast on rootView is the final
      // check.
      return new G0ActivityOneUserBinding((LinearLayout) rootView, groupLayout, binding_header,
          ivDetailRight, ivGroupRight, ivNameRight, limitSpeedSwitch, remarksLayout,
          rlOneDevRateLimit, tvApChannel, tvDelete, tvLimitTitle, tvOneDevDetail, tvOneDevGroup,
          tvOneDevRemark, tvRateLimit);
    }
    // Resolves the failed ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time with the view name instead of leaving a null reference for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

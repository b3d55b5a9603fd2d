/*
 * Collects fifteen required views of the static guide layout into one object under a LinearLayout
 * root: one button, seven CleanableEditText inputs, four RelativeLayout containers and three text
 * views. The inflate overloads build the view tree and pass it to bind. bind looks up each id and
 * aborts at the first one not found; otherwise it hands every view to the private constructor.
 * Because no other path creates an instance, a caller holding one can read any field without null
 * checks.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

/**
 * Binding for res/layout/ms_fragment_guide_static_layout.xml.
 */
public final class MsFragmentGuideStaticLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind after its cast to LinearLayout; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  /**
   * The seven input fields are typed as CleanableEditText, so the layout must declare that class
   * for these ids, or the assignment in bind fails.
   */
  @NonNull
  public final CleanableEditText editLanId;

  @NonNull
  public final CleanableEditText editStaticDns1;

  @NonNull
  public final CleanableEditText editStaticDns2;

  @NonNull
  public final CleanableEditText editStaticGateway;

  @NonNull
  public final CleanableEditText editStaticIp;

  @NonNull
  public final CleanableEditText editStaticMask;

  @NonNull
  public final CleanableEditText editWanId;

  /**
   * Container fields: the layout must give these four ids RelativeLayout elements.
   */
  @NonNull
  public final RelativeLayout ispLayout;

  @NonNull
  public final RelativeLayout netTypeLayout;

  @NonNull
  public final TextView settingGuideOtherMode;

  @NonNull
  public final RelativeLayout staticLanLayout;

  @NonNull
  public final RelativeLayout staticWanLayout;

  @NonNull
  public final TextView tvIspType;

  @NonNull
  public final TextView tvStaticTip;

  /**
   * Private so that bind is the only entry point. It receives views that bind has already checked
   * non-null and assigns each to the field of the same name without further checks.
   */
  private MsFragmentGuideStaticLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextStep, @NonNull CleanableEditText editLanId,
      @NonNull CleanableEditText editStaticDns1, @NonNull CleanableEditText editStaticDns2,
      @NonNull CleanableEditText editStaticGateway, @NonNull CleanableEditText editStaticIp,
      @NonNull CleanableEditText editStaticMask, @NonNull CleanableEditText editWanId,
      @NonNull RelativeLayout ispLayout, @NonNull RelativeLayout netTypeLayout,
      @NonNull TextView settingGuideOtherMode, @NonNull RelativeLayout staticLanLayout,
      @NonNull RelativeLayout staticWanLayout, @NonNull TextView tvIspType,
      @NonNull TextView tvStaticTip) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.editLanId = editLanId;
    this.editStaticDns1 = editStaticDns1;
    this.editStaticDns2 = editStaticDns2;
    this.editStaticGateway = editStaticGateway;
    this.editStaticIp = editStaticIp;
    this.editStaticMask = editStaticMask;
    this.editWanId = editWanId;
    this.ispLayout = ispLayout;
    this.netTypeLayout = netTypeLayout;
    this.settingGuideOtherMode = settingGuideOtherMode;
    this.staticLanLayout = staticLanLayout;
    this.staticWanLayout = staticWanLayout;
    this.tvIspType = tvIspType;
    this.tvStaticTip = tvStaticTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates without a parent, so the root gets no layout parameters
   * from a container and is not attached anywhere.
   */
  @NonNull
  public static MsFragmentGuideStaticLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsFragmentGuideStaticLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent, while attachment is left to the explicit addView below. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.ms_fragment_guide_static_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsFragmentGuideStaticLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in id-name order from btn_next_step to tv_static_tip, and id is overwritten
    // before each one. When a lookup returns null and the block is left, id names the first
    // missing view. For example, if both edit_static_gateway and tv_isp_type are absent, only
    // edit_static_gateway is reported.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.edit_lan_id;
      CleanableEditText editLanId = ViewBindings.findChildViewById(rootView, id);
      if (editLanId == null) {
        break missingId;
      }

      id = R.id.edit_static_dns1;
      CleanableEditText editStaticDns1 = ViewBindings.findChildViewById(rootView, id);
      if (editStaticDns1 == null) {
        break missingId;
      }

      id = R.id.edit_static_dns2;
      CleanableEditText editStaticDns2 = ViewBindings.findChildViewById(rootView, id);
      if (editStaticDns2 == null) {
        break missingId;
      }

      id = R.id.edit_static_gateway;
      CleanableEditText editStaticGateway = ViewBindings.findChildViewById(rootView, id);
      if (editStaticGateway == null) {
        break missingId;
      }

      id = R.id.edit_static_ip;
      CleanableEditText editStaticIp = ViewBindings.findChildViewById(rootView, id);
      if (editStaticIp == null) {
        break missingId;
      }

      id = R.id.edit_static_mask;
      CleanableEditText editStaticMask = ViewBindings.findChildViewById(rootView, id);
      if (editStaticMask == null) {
        break missingId;
      }

      id = R.id.edit_wan_id;
      CleanableEditText editWanId = ViewBindings.findChildViewById(rootView, id);
      if (editWanId == null) {
        break missingId;
      }

      id = R.id.isp_layout;
      RelativeLayout ispLayout = ViewBindings.findChildViewById(rootView, id);
      if (ispLayout == null) {
        break missingId;
      }

      id = R.id.net_type_layout;
      RelativeLayout netTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (netTypeLayout == null) {
        break missingId;
      }

      id = R.id.setting_guide_other_mode;
      TextView settingGuideOtherMode = ViewBindings.findChildViewById(rootView, id);
      if (settingGuideOtherMode == null) {
        break missingId;
      }

      id = R.id.static_lan_layout;
      RelativeLayout staticLanLayout = ViewBindings.findChildViewById(rootView, id);
      if (staticLanLayout == null) {
        break missingId;
      }

      id = R.id.static_wan_layout;
      RelativeLayout staticWanLayout = ViewBindings.findChildViewById(rootView, id);
      if (staticWanLayout == null) {
        break missingId;
      }

      id = R.id.tv_isp_type;
      TextView tvIspType = ViewBindings.findChildViewById(rootView, id);
      if (tvIspType == null) {
        break missingId;
      }

      id = R.id.tv_static_tip;
      TextView tvStaticTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStaticTip == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, even though the children were already found.
      return new MsFragmentGuideStaticLayoutBinding((LinearLayout) rootView, btnNextStep, editLanId,
          editStaticDns1, editStaticDns2, editStaticGateway, editStaticIp, editStaticMask,
          editWanId, ispLayout, netTypeLayout, settingGuideOtherMode, staticLanLayout,
          staticWanLayout, tvIspType, tvStaticTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // reads like Missing required view with ID: <package>:id/edit_static_ip rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

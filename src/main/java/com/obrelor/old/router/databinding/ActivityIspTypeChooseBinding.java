/*
 * Maps the ISP type choice layout, R.layout.activity_isp_type_choose, onto sixteen public final
 * fields. These are six CheckBoxes, six RelativeLayouts, a LinearLayout, a RecyclerView, a
 * TextView and the nested LayoutHeaderSaveBinding for the header include. Callers inflate through
 * either overload, which forwards the root to bind. bind looks each id up in turn and constructs
 * the binding only when all of them are present. Each call to inflate or bind yields a new object
 * over its own views.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

public final class ActivityIspTypeChooseBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, and bind casts to that type, so the layout file's root element
   * must match.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbManual;

  @NonNull
  public final CheckBox cbMaxis;

  @NonNull
  public final CheckBox cbMaxisSpecial;

  @NonNull
  public final CheckBox cbNormal;

  @NonNull
  public final CheckBox cbRussia;

  @NonNull
  public final CheckBox cbUnifi;

  /**
   * Holds a binding for the header include rather than the include's root View.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final RelativeLayout manualLayout;

  @NonNull
  public final RelativeLayout maxisLayout;

  @NonNull
  public final RelativeLayout maxisSpecialLayout;

  @NonNull
  public final RelativeLayout normalLayout;

  @NonNull
  public final LinearLayout oldIspLayout;

  @NonNull
  public final RelativeLayout russiaLayout;

  @NonNull
  public final RecyclerView rvIsp;

  @NonNull
  public final TextView tvSwitchMode;

  @NonNull
  public final RelativeLayout unifiLayout;

  /**
   * Private: the only route to an instance is bind, which makes sure every argument was found
   * before calling.
   */
  private ActivityIspTypeChooseBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbManual,
      @NonNull CheckBox cbMaxis, @NonNull CheckBox cbMaxisSpecial, @NonNull CheckBox cbNormal,
      @NonNull CheckBox cbRussia, @NonNull CheckBox cbUnifi,
      @NonNull LayoutHeaderSaveBinding header, @NonNull RelativeLayout manualLayout,
      @NonNull RelativeLayout maxisLayout, @NonNull RelativeLayout maxisSpecialLayout,
      @NonNull RelativeLayout normalLayout, @NonNull LinearLayout oldIspLayout,
      @NonNull RelativeLayout russiaLayout, @NonNull RecyclerView rvIsp,
      @NonNull TextView tvSwitchMode, @NonNull RelativeLayout unifiLayout) {
    this.rootView = rootView;
    this.cbManual = cbManual;
    this.cbMaxis = cbMaxis;
    this.cbMaxisSpecial = cbMaxisSpecial;
    this.cbNormal = cbNormal;
    this.cbRussia = cbRussia;
    this.cbUnifi = cbUnifi;
    this.header = header;
    this.manualLayout = manualLayout;
    this.maxisLayout = maxisLayout;
    this.maxisSpecialLayout = maxisSpecialLayout;
    this.normalLayout = normalLayout;
    this.oldIspLayout = oldIspLayout;
    this.russiaLayout = russiaLayout;
    this.rvIsp = rvIsp;
    this.tvSwitchMode = tvSwitchMode;
    this.unifiLayout = unifiLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIspTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so it returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIspTypeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params, because attachToRoot is false; the
    // call therefore returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_isp_type_choose, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation and needs a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIspTypeChooseBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Sixteen lookups follow, each assigning id first, so whichever lookup returns null leaves id
    // set to that view's id when control breaks to the throw below.
    missingId: {
      id = R.id.cb_manual;
      CheckBox cbManual = ViewBindings.findChildViewById(rootView, id);
      if (cbManual == null) {
        break missingId;
      }

      id = R.id.cb_maxis;
      CheckBox cbMaxis = ViewBindings.findChildViewById(rootView, id);
      if (cbMaxis == null) {
        break missingId;
      }

      id = R.id.cb_maxis_special;
      CheckBox cbMaxisSpecial = ViewBindings.findChildViewById(rootView, id);
      if (cbMaxisSpecial == null) {
        break missingId;
      }

      id = R.id.cb_normal;
      CheckBox cbNormal = ViewBindings.findChildViewById(rootView, id);
      if (cbNormal == null) {
        break missingId;
      }

      id = R.id.cb_russia;
      CheckBox cbRussia = ViewBindings.findChildViewById(rootView, id);
      if (cbRussia == null) {
        break missingId;
      }

      id = R.id.cb_unifi;
      CheckBox cbUnifi = ViewBindings.findChildViewById(rootView, id);
      if (cbUnifi == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header include's view is handed to LayoutHeaderSaveBinding.bind, and only the
      // resulting binding is stored.
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.manual_layout;
      RelativeLayout manualLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualLayout == null) {
        break missingId;
      }

      id = R.id.maxis_layout;
      RelativeLayout maxisLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxisLayout == null) {
        break missingId;
      }

      id = R.id.maxis_special_layout;
      RelativeLayout maxisSpecialLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxisSpecialLayout == null) {
        break missingId;
      }

      id = R.id.normal_layout;
      RelativeLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.old_isp_layout;
      LinearLayout oldIspLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldIspLayout == null) {
        break missingId;
      }

      id = R.id.russia_layout;
      RelativeLayout russiaLayout = ViewBindings.findChildViewById(rootView, id);
      if (russiaLayout == null) {
        break missingId;
      }

      id = R.id.rv_isp;
      RecyclerView rvIsp = ViewBindings.findChildViewById(rootView, id);
      if (rvIsp == null) {
        break missingId;
      }

      id = R.id.tv_switch_mode;
      TextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMode == null) {
        break missingId;
      }

      id = R.id.unifi_layout;
      RelativeLayout unifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (unifiLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. Argument order must follow the
      // constructor's parameter list, since several neighbouring parameters share a type and a
      // swap would still compile.
      return new ActivityIspTypeChooseBinding((LinearLayout) rootView, cbManual, cbMaxis,
          cbMaxisSpecial, cbNormal, cbRussia, cbUnifi, binding_header, manualLayout, maxisLayout,
          maxisSpecialLayout, normalLayout, oldIspLayout, russiaLayout, rvIsp, tvSwitchMode,
          unifiLayout);
    }
    // For example, if cb_maxis is absent, the break comes right after cb_manual succeeds, id
    // equals R.id.cb_maxis, and the thrown message carries its resource name; the views after it
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

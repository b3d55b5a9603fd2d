/*
 * Gives typed access to twenty-two named parts of one LinearLayout tree, one of them a nested
 * toolbar binding. Besides the mode, title and text views, the parts include six type*Layout
 * containers, each with an iv*Checked image of the same suffix, and two choose-layout groups. The
 * class only finds these views and sets no state, so which image is visible or which group is
 * shown is up to the code holding the binding. inflate builds the tree, and bind resolves every id
 * in a fixed order before the constructor runs.
 */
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
import com.obrelor.old.router.view.TouchLayout;

/**
 * Binding for res/layout/em_activity_guide_type_choose.xml.
 */
public final class EmActivityGuideTypeChooseBinding implements ViewBinding {
  /**
   * The tree's top view, cast from the argument to bind; a different top-level type causes a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Built by handing the view at R.id.header to EmCustomToolbarLayoutBinding.bind, so the
   * toolbar's own children are reached through this nested binding.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final LinearLayout ispModeLayout;

  /**
   * Declared as plain View, so the element at R.id.isp_mode_line may be any View subclass. The
   * other fields fail with a ClassCastException if their id belongs to a view of a different type.
   */
  @NonNull
  public final View ispModeLine;

  /**
   * Each iv*Checked image shares its suffix with one type*Layout field below: Dhcp, Pppoe,
   * RussiaL2tp, RussiaPppoe, RussiaPptp and Static, six pairs in all. Nothing in this class links
   * the two fields of a pair; any link lives in the code using the binding.
   */
  @NonNull
  public final ImageView ivDhcpChecked;

  @NonNull
  public final ImageView ivPppoeChecked;

  @NonNull
  public final ImageView ivRussiaL2tpChecked;

  @NonNull
  public final ImageView ivRussiaPppoeChecked;

  @NonNull
  public final ImageView ivRussiaPptpChecked;

  @NonNull
  public final ImageView ivStaticChecked;

  /**
   * Typed as the project's TouchLayout, so the view at R.id.normal_choose_layout must be that
   * class. russiaChooseLayout, by contrast, only has to be a LinearLayout.
   */
  @NonNull
  public final TouchLayout normalChooseLayout;

  @NonNull
  public final LinearLayout russiaChooseLayout;

  @NonNull
  public final TextView tvChooseIsp;

  @NonNull
  public final TextView tvIspMode;

  @NonNull
  public final TextView tvLayoutTitle;

  @NonNull
  public final TextView tvSwitchMode;

  /**
   * These six type*Layout containers are separate fields with no shared list. Adding a seventh
   * type means a new field, a new constructor parameter and a new lookup in bind, each placed in
   * matching order.
   */
  @NonNull
  public final LinearLayout typeDhcpLayout;

  @NonNull
  public final LinearLayout typePppoeLayout;

  @NonNull
  public final LinearLayout typeRussiaL2tpLayout;

  @NonNull
  public final LinearLayout typeRussiaPppoeLayout;

  @NonNull
  public final LinearLayout typeRussiaPptpLayout;

  @NonNull
  public final LinearLayout typeStaticLayout;

  /**
   * The parameters follow the same order as the lookups in bind. Many share the ImageView or
   * LinearLayout type, so arguments swapped in the call below would compile and bind the wrong
   * views.
   */
  private EmActivityGuideTypeChooseBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull LinearLayout ispModeLayout,
      @NonNull View ispModeLine, @NonNull ImageView ivDhcpChecked,
      @NonNull ImageView ivPppoeChecked, @NonNull ImageView ivRussiaL2tpChecked,
      @NonNull ImageView ivRussiaPppoeChecked, @NonNull ImageView ivRussiaPptpChecked,
      @NonNull ImageView ivStaticChecked, @NonNull TouchLayout normalChooseLayout,
      @NonNull LinearLayout russiaChooseLayout, @NonNull TextView tvChooseIsp,
      @NonNull TextView tvIspMode, @NonNull TextView tvLayoutTitle, @NonNull TextView tvSwitchMode,
      @NonNull LinearLayout typeDhcpLayout, @NonNull LinearLayout typePppoeLayout,
      @NonNull LinearLayout typeRussiaL2tpLayout, @NonNull LinearLayout typeRussiaPppoeLayout,
      @NonNull LinearLayout typeRussiaPptpLayout, @NonNull LinearLayout typeStaticLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.header = header;
    this.ispModeLayout = ispModeLayout;
    this.ispModeLine = ispModeLine;
    this.ivDhcpChecked = ivDhcpChecked;
    this.ivPppoeChecked = ivPppoeChecked;
    this.ivRussiaL2tpChecked = ivRussiaL2tpChecked;
    this.ivRussiaPppoeChecked = ivRussiaPppoeChecked;
    this.ivRussiaPptpChecked = ivRussiaPptpChecked;
    this.ivStaticChecked = ivStaticChecked;
    this.normalChooseLayout = normalChooseLayout;
    this.russiaChooseLayout = russiaChooseLayout;
    this.tvChooseIsp = tvChooseIsp;
    this.tvIspMode = tvIspMode;
    this.tvLayoutTitle = tvLayoutTitle;
    this.tvSwitchMode = tvSwitchMode;
    this.typeDhcpLayout = typeDhcpLayout;
    this.typePppoeLayout = typePppoeLayout;
    this.typeRussiaL2tpLayout = typeRussiaL2tpLayout;
    this.typeRussiaPppoeLayout = typeRussiaPppoeLayout;
    this.typeRussiaPptpLayout = typeRussiaPptpLayout;
    this.typeStaticLayout = typeStaticLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityGuideTypeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityGuideTypeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToParent is always false here.
    // Attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.em_activity_guide_type_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityGuideTypeChooseBinding bind(@NonNull View rootView) {
    int id;
    // The twenty-two lookups run in declaration order and share one exit. id is reassigned before
    // each search, so a break carries the id of the first view that could not be found.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs right after header is found, before isp_mode_layout is searched. If
      // that nested call throws, none of the later ids are looked up.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.isp_mode_layout;
      LinearLayout ispModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ispModeLayout == null) {
        break missingId;
      }

      id = R.id.isp_mode_line;
      View ispModeLine = ViewBindings.findChildViewById(rootView, id);
      if (ispModeLine == null) {
        break missingId;
      }

      id = R.id.iv_dhcp_checked;
      ImageView ivDhcpChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivDhcpChecked == null) {
        break missingId;
      }

      id = R.id.iv_pppoe_checked;
      ImageView ivPppoeChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivPppoeChecked == null) {
        break missingId;
      }

      id = R.id.iv_russia_l2tp_checked;
      ImageView ivRussiaL2tpChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivRussiaL2tpChecked == null) {
        break missingId;
      }

      id = R.id.iv_russia_pppoe_checked;
      ImageView ivRussiaPppoeChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivRussiaPppoeChecked == null) {
        break missingId;
      }

      id = R.id.iv_russia_pptp_checked;
      ImageView ivRussiaPptpChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivRussiaPptpChecked == null) {
        break missingId;
      }

      id = R.id.iv_static_checked;
      ImageView ivStaticChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivStaticChecked == null) {
        break missingId;
      }

      id = R.id.normal_choose_layout;
      // The result type is inferred from the TouchLayout variable, so findChildViewById returns
      // the view already cast to that class.
      TouchLayout normalChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalChooseLayout == null) {
        break missingId;
      }

      id = R.id.russia_choose_layout;
      LinearLayout russiaChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (russiaChooseLayout == null) {
        break missingId;
      }

      id = R.id.tv_choose_isp;
      TextView tvChooseIsp = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseIsp == null) {
        break missingId;
      }

      id = R.id.tv_isp_mode;
      TextView tvIspMode = ViewBindings.findChildViewById(rootView, id);
      if (tvIspMode == null) {
        break missingId;
      }

      id = R.id.tv_layout_title;
      TextView tvLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch_mode;
      TextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMode == null) {
        break missingId;
      }

      id = R.id.type_dhcp_layout;
      LinearLayout typeDhcpLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeDhcpLayout == null) {
        break missingId;
      }

      id = R.id.type_pppoe_layout;
      LinearLayout typePppoeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typePppoeLayout == null) {
        break missingId;
      }

      id = R.id.type_russia_l2tp_layout;
      LinearLayout typeRussiaL2tpLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeRussiaL2tpLayout == null) {
        break missingId;
      }

      id = R.id.type_russia_pppoe_layout;
      LinearLayout typeRussiaPppoeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeRussiaPppoeLayout == null) {
        break missingId;
      }

      id = R.id.type_russia_pptp_layout;
      LinearLayout typeRussiaPptpLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeRussiaPptpLayout == null) {
        break missingId;
      }

      id = R.id.type_static_layout;
      LinearLayout typeStaticLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeStaticLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every child lookup has succeeded. An
      // unexpected root type is therefore reported only once all twenty-two ids are present.
      return new EmActivityGuideTypeChooseBinding((LinearLayout) rootView, btnNext, binding_header,
          ispModeLayout, ispModeLine, ivDhcpChecked, ivPppoeChecked, ivRussiaL2tpChecked,
          ivRussiaPppoeChecked, ivRussiaPptpChecked, ivStaticChecked, normalChooseLayout,
          russiaChooseLayout, tvChooseIsp, tvIspMode, tvLayoutTitle, tvSwitchMode, typeDhcpLayout,
          typePppoeLayout, typeRussiaL2tpLayout, typeRussiaPppoeLayout, typeRussiaPptpLayout,
          typeStaticLayout);
    }
    // Example: if only type_static_layout, the last id, is missing, all twenty-one earlier lookups
    // succeed and the header binding is built before this line. The exception then names
    // <package>:id/type_static_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

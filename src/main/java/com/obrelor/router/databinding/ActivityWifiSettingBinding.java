/*
 * Holds typed references to every view of the R.layout.activity_wifi_setting layout, so callers
 * can reach its text fields, toggles and sections without their own findViewById calls. The
 * inflate overloads create the view tree and then pass it to bind. bind looks up each required id
 * under the root in a fixed order and builds the object only when all of them are found. If any
 * view is missing, bind throws a NullPointerException that names the resource of the first missing
 * id. After that the object only hands out the references it was given; none of the shown methods
 * changes them later.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

/**
 * The private constructor means bind is the only way to create an instance, and both inflate
 * overloads go through bind. So every instance has passed bind's checks, and each public field
 * refers to a view that was actually found under the root.
 */
public final class ActivityWifiSettingBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so it is always that type here. It is private because callers read it
   * through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the R.id.btn_24g lookup in bind. The lookup's result type is inferred from this
   * declaration, so a view with that id but a different class fails at assignment.
   */
  @NonNull
  public final AppCompatToggleButton btn24g;

  @NonNull
  public final AppCompatToggleButton btn5g;

  @NonNull
  public final AppCompatToggleButton btn6g;

  @NonNull
  public final AppCompatToggleButton btnDouble;

  /**
   * Comes from R.id.btn_mlo_switch. Like the other five toggles, it must be an
   * AppCompatToggleButton and must be present, or bind throws.
   */
  @NonNull
  public final AppCompatToggleButton btnMloSwitch;

  @NonNull
  public final AppCompatToggleButton btnTriple;

  /**
   * Comes from R.id.content_layout. Only the NestedScrollView itself is held; the views inside it
   * are reached through their own fields.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  /**
   * Comes from R.id.edit_passwd. The 5g and 6g variants below follow the same pattern with their
   * own suffixed ids, and all three must be PasswdEditText.
   */
  @NonNull
  public final PasswdEditText editPasswd;

  @NonNull
  public final PasswdEditText editPasswd5g;

  @NonNull
  public final PasswdEditText editPasswd6g;

  /**
   * Comes from R.id.edit_wifi. Its 5g and 6g counterparts are separate ClearEditText instances, so
   * text set on one does not affect the others.
   */
  @NonNull
  public final ClearEditText editWifi;

  @NonNull
  public final ClearEditText editWifi5g;

  @NonNull
  public final ClearEditText editWifi6g;

  /**
   * Declared as the platform ToggleButton, unlike the six AppCompatToggleButton fields above. The
   * view at R.id.homonymic_btn_switch only needs to be some ToggleButton.
   */
  @NonNull
  public final ToggleButton homonymicBtnSwitch;

  @NonNull
  public final ToggleButton homonymicBtnSwitch2G;

  /**
   * Comes from R.id.homonymic_contentView, whose id keeps camel case; the 2G variant is bound to
   * R.id.homonymic_contentView2G.
   */
  @NonNull
  public final LinearLayoutCompat homonymicContentView;

  @NonNull
  public final LinearLayoutCompat homonymicContentView2G;

  @NonNull
  public final AppCompatTextView homonymicSsid2g;

  @NonNull
  public final AppCompatTextView homonymicSsid5g;

  @NonNull
  public final AppCompatTextView homonymicTitleView;

  @NonNull
  public final AppCompatTextView homonymicTitleView2G;

  /**
   * Comes from R.id.iv_mesh_tip. It is the only image view in this binding.
   */
  @NonNull
  public final AppCompatImageView ivMeshTip;

  /**
   * Comes from R.id.layout_24g. This ConstraintLayout and the other ConstraintLayout fields are
   * nested containers inside rootView, not the root itself.
   */
  @NonNull
  public final ConstraintLayout layout24g;

  @NonNull
  public final ConstraintLayout layout5g;

  @NonNull
  public final ConstraintLayout layout6g;

  @NonNull
  public final ConstraintLayout layoutDouble;

  @NonNull
  public final ConstraintLayout layoutMeshTip;

  @NonNull
  public final ConstraintLayout layoutMlo;

  /**
   * Comes from R.id.layout_passwd. This field is the LinearLayoutCompat container, distinct from
   * the editPasswd text field.
   */
  @NonNull
  public final LinearLayoutCompat layoutPasswd;

  @NonNull
  public final LinearLayoutCompat layoutPasswd5g;

  @NonNull
  public final LinearLayoutCompat layoutPasswd6g;

  @NonNull
  public final ConstraintLayout layoutTriple;

  /**
   * Comes from R.id.ll_security. The 5g and 6g variants are looked up the same way.
   */
  @NonNull
  public final LinearLayoutCompat llSecurity;

  @NonNull
  public final LinearLayoutCompat llSecurity5g;

  @NonNull
  public final LinearLayoutCompat llSecurity6g;

  /**
   * Unlike the other fields, this one is a nested binding rather than a view. bind finds the view
   * at R.id.page_title as a plain View and passes it to LayoutSecondTextTitleBinding.bind, so
   * callers reach its children through pageTitle's own fields.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  /**
   * Comes from R.id.text_advance. This field and every later text field must be an
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView textAdvance;

  @NonNull
  public final AppCompatTextView textAdvance5g;

  @NonNull
  public final AppCompatTextView textAdvance6g;

  @NonNull
  public final AppCompatTextView textDoubleContent;

  @NonNull
  public final AppCompatTextView textDoubleTitle;

  @NonNull
  public final AppCompatTextView textMeshTip;

  @NonNull
  public final AppCompatTextView textMloContent;

  @NonNull
  public final AppCompatTextView textMloTitle;

  @NonNull
  public final AppCompatTextView textTripleContent;

  @NonNull
  public final AppCompatTextView textTripleTitle;

  @NonNull
  public final AppCompatTextView textWep;

  @NonNull
  public final AppCompatTextView textWep5g;

  @NonNull
  public final AppCompatTextView textWep6g;

  @NonNull
  public final AppCompatTextView textWifiTitle;

  @NonNull
  public final AppCompatTextView textWifiTitle5g;

  @NonNull
  public final AppCompatTextView textWifiTitle6g;

  /**
   * Comes from R.id.tv_safe_mode_24g. The 5g and 6g fields use the matching suffixed ids.
   */
  @NonNull
  public final AppCompatTextView tvSafeMode24g;

  @NonNull
  public final AppCompatTextView tvSafeMode5g;

  @NonNull
  public final AppCompatTextView tvSafeMode6g;

  /**
   * Comes from R.id.wifi_name_24g. The wifi_name group is the last one bind looks up, so a missing
   * view here is only reported after every earlier id has been found.
   */
  @NonNull
  public final AppCompatTextView wifiName24g;

  @NonNull
  public final AppCompatTextView wifiName5g;

  @NonNull
  public final AppCompatTextView wifiName6g;

  /**
   * Takes one argument per field, in the same order as the call in bind. If a field is added or
   * moved, the parameter list and that call must change together.
   */
  private ActivityWifiSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btn24g, @NonNull AppCompatToggleButton btn5g,
      @NonNull AppCompatToggleButton btn6g, @NonNull AppCompatToggleButton btnDouble,
      @NonNull AppCompatToggleButton btnMloSwitch, @NonNull AppCompatToggleButton btnTriple,
      @NonNull NestedScrollView contentLayout, @NonNull PasswdEditText editPasswd,
      @NonNull PasswdEditText editPasswd5g, @NonNull PasswdEditText editPasswd6g,
      @NonNull ClearEditText editWifi, @NonNull ClearEditText editWifi5g,
      @NonNull ClearEditText editWifi6g, @NonNull ToggleButton homonymicBtnSwitch,
      @NonNull ToggleButton homonymicBtnSwitch2G,
      @NonNull LinearLayoutCompat homonymicContentView,
      @NonNull LinearLayoutCompat homonymicContentView2G, @NonNull AppCompatTextView homonymicSsid2g,
      @NonNull AppCompatTextView homonymicSsid5g, @NonNull AppCompatTextView homonymicTitleView,
      @NonNull AppCompatTextView homonymicTitleView2G, @NonNull AppCompatImageView ivMeshTip,
      @NonNull ConstraintLayout layout24g, @NonNull ConstraintLayout layout5g,
      @NonNull ConstraintLayout layout6g, @NonNull ConstraintLayout layoutDouble,
      @NonNull ConstraintLayout layoutMeshTip, @NonNull ConstraintLayout layoutMlo,
      @NonNull LinearLayoutCompat layoutPasswd, @NonNull LinearLayoutCompat layoutPasswd5g,
      @NonNull LinearLayoutCompat layoutPasswd6g, @NonNull ConstraintLayout layoutTriple,
      @NonNull LinearLayoutCompat llSecurity, @NonNull LinearLayoutCompat llSecurity5g,
      @NonNull LinearLayoutCompat llSecurity6g, @NonNull LayoutSecondTextTitleBinding pageTitle,
      @NonNull AppCompatTextView textAdvance, @NonNull AppCompatTextView textAdvance5g,
      @NonNull AppCompatTextView textAdvance6g, @NonNull AppCompatTextView textDoubleContent,
      @NonNull AppCompatTextView textDoubleTitle, @NonNull AppCompatTextView textMeshTip,
      @NonNull AppCompatTextView textMloContent, @NonNull AppCompatTextView textMloTitle,
      @NonNull AppCompatTextView textTripleContent, @NonNull AppCompatTextView textTripleTitle,
      @NonNull AppCompatTextView textWep, @NonNull AppCompatTextView textWep5g,
      @NonNull AppCompatTextView textWep6g, @NonNull AppCompatTextView textWifiTitle,
      @NonNull AppCompatTextView textWifiTitle5g, @NonNull AppCompatTextView textWifiTitle6g,
      @NonNull AppCompatTextView tvSafeMode24g, @NonNull AppCompatTextView tvSafeMode5g,
      @NonNull AppCompatTextView tvSafeMode6g, @NonNull AppCompatTextView wifiName24g,
      @NonNull AppCompatTextView wifiName5g, @NonNull AppCompatTextView wifiName6g) {
    // Plain field assignment with no checks. Non-null values rely entirely on bind's lookups
    // having run first.
    this.rootView = rootView;
    this.btn24g = btn24g;
    this.btn5g = btn5g;
    this.btn6g = btn6g;
    this.btnDouble = btnDouble;
    this.btnMloSwitch = btnMloSwitch;
    this.btnTriple = btnTriple;
    this.contentLayout = contentLayout;
    this.editPasswd = editPasswd;
    this.editPasswd5g = editPasswd5g;
    this.editPasswd6g = editPasswd6g;
    this.editWifi = editWifi;
    this.editWifi5g = editWifi5g;
    this.editWifi6g = editWifi6g;
    this.homonymicBtnSwitch = homonymicBtnSwitch;
    this.homonymicBtnSwitch2G = homonymicBtnSwitch2G;
    this.homonymicContentView = homonymicContentView;
    this.homonymicContentView2G = homonymicContentView2G;
    this.homonymicSsid2g = homonymicSsid2g;
    this.homonymicSsid5g = homonymicSsid5g;
    this.homonymicTitleView = homonymicTitleView;
    this.homonymicTitleView2G = homonymicTitleView2G;
    this.ivMeshTip = ivMeshTip;
    this.layout24g = layout24g;
    this.layout5g = layout5g;
    this.layout6g = layout6g;
    this.layoutDouble = layoutDouble;
    this.layoutMeshTip = layoutMeshTip;
    this.layoutMlo = layoutMlo;
    this.layoutPasswd = layoutPasswd;
    this.layoutPasswd5g = layoutPasswd5g;
    this.layoutPasswd6g = layoutPasswd6g;
    this.layoutTriple = layoutTriple;
    this.llSecurity = llSecurity;
    this.llSecurity5g = llSecurity5g;
    this.llSecurity6g = llSecurity6g;
    this.pageTitle = pageTitle;
    this.textAdvance = textAdvance;
    this.textAdvance5g = textAdvance5g;
    this.textAdvance6g = textAdvance6g;
    this.textDoubleContent = textDoubleContent;
    this.textDoubleTitle = textDoubleTitle;
    this.textMeshTip = textMeshTip;
    this.textMloContent = textMloContent;
    this.textMloTitle = textMloTitle;
    this.textTripleContent = textTripleContent;
    this.textTripleTitle = textTripleTitle;
    this.textWep = textWep;
    this.textWep5g = textWep5g;
    this.textWep6g = textWep6g;
    this.textWifiTitle = textWifiTitle;
    this.textWifiTitle5g = textWifiTitle5g;
    this.textWifiTitle6g = textWifiTitle6g;
    this.tvSafeMode24g = tvSafeMode24g;
    this.tvSafeMode5g = tvSafeMode5g;
    this.tvSafeMode6g = tvSafeMode6g;
    this.wifiName24g = wifiName24g;
    this.wifiName5g = wifiName5g;
    this.wifiName6g = wifiName6g;
  }

  /**
   * Returns the same ConstraintLayout on every call. A host screen typically passes it to
   * setContentView, since this class attaches nothing itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and without attaching. The root therefore gets
   * no layout params from a container until someone adds it to one.
   */
  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it directly.
   */
  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. A non-null parent still lets LayoutInflater
    // build matching layout params for the root, and the explicit addView below does the actual
    // attaching.
    View root = inflater.inflate(R.layout.activity_wifi_setting, parent, false);
    // Attaching happens only after inflation has completed, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a failed lookup throws with the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view, for example one from a fragment or adapter. The view must
   * be a ConstraintLayout and must contain every required id, or this method throws instead of
   * returning.
   */
  @NonNull
  public static ActivityWifiSettingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // The ids are checked in a fixed order, alphabetical by resource name. If both btn_5g and
      // wifi_name_6g are missing, the break at the btn_5g check leaves id equal to R.id.btn_5g, so
      // that is the one reported.
      id = R.id.btn_24g;
      // ViewBindings.findChildViewById returns null when no view with this id exists under
      // rootView. The generic return type is taken from the declared local, so a view with the
      // right id but the wrong class causes a ClassCastException rather than the missing-view
      // error.
      AppCompatToggleButton btn24g = ViewBindings.findChildViewById(rootView, id);
      if (btn24g == null) {
        break missingId;
      }

      id = R.id.btn_5g;
      AppCompatToggleButton btn5g = ViewBindings.findChildViewById(rootView, id);
      if (btn5g == null) {
        break missingId;
      }

      id = R.id.btn_6g;
      AppCompatToggleButton btn6g = ViewBindings.findChildViewById(rootView, id);
      if (btn6g == null) {
        break missingId;
      }

      id = R.id.btn_double;
      AppCompatToggleButton btnDouble = ViewBindings.findChildViewById(rootView, id);
      if (btnDouble == null) {
        break missingId;
      }

      id = R.id.btn_mlo_switch;
      AppCompatToggleButton btnMloSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnMloSwitch == null) {
        break missingId;
      }

      id = R.id.btn_triple;
      AppCompatToggleButton btnTriple = ViewBindings.findChildViewById(rootView, id);
      if (btnTriple == null) {
        break missingId;
      }

      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      PasswdEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.edit_passwd_5g;
      PasswdEditText editPasswd5g = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd5g == null) {
        break missingId;
      }

      id = R.id.edit_passwd_6g;
      PasswdEditText editPasswd6g = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd6g == null) {
        break missingId;
      }

      id = R.id.edit_wifi;
      ClearEditText editWifi = ViewBindings.findChildViewById(rootView, id);
      if (editWifi == null) {
        break missingId;
      }

      id = R.id.edit_wifi_5g;
      ClearEditText editWifi5g = ViewBindings.findChildViewById(rootView, id);
      if (editWifi5g == null) {
        break missingId;
      }

      id = R.id.edit_wifi_6g;
      ClearEditText editWifi6g = ViewBindings.findChildViewById(rootView, id);
      if (editWifi6g == null) {
        break missingId;
      }

      id = R.id.homonymic_btn_switch;
      ToggleButton homonymicBtnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (homonymicBtnSwitch == null) {
        break missingId;
      }

      // The lookup below differs from the previous one only by the 2G suffix. Both ids must exist,
      // since neither is optional.
      id = R.id.homonymic_btn_switch2G;
      ToggleButton homonymicBtnSwitch2G = ViewBindings.findChildViewById(rootView, id);
      if (homonymicBtnSwitch2G == null) {
        break missingId;
      }

      // The resource name keeps its camel case, so layout ids and these constants must match
      // exactly.
      id = R.id.homonymic_contentView;
      LinearLayoutCompat homonymicContentView = ViewBindings.findChildViewById(rootView, id);
      if (homonymicContentView == null) {
        break missingId;
      }

      id = R.id.homonymic_contentView2G;
      LinearLayoutCompat homonymicContentView2G = ViewBindings.findChildViewById(rootView, id);
      if (homonymicContentView2G == null) {
        break missingId;
      }

      id = R.id.homonymic_ssid2g;
      AppCompatTextView homonymicSsid2g = ViewBindings.findChildViewById(rootView, id);
      if (homonymicSsid2g == null) {
        break missingId;
      }

      id = R.id.homonymic_ssid_5g;
      AppCompatTextView homonymicSsid5g = ViewBindings.findChildViewById(rootView, id);
      if (homonymicSsid5g == null) {
        break missingId;
      }

      id = R.id.homonymic_titleView;
      AppCompatTextView homonymicTitleView = ViewBindings.findChildViewById(rootView, id);
      if (homonymicTitleView == null) {
        break missingId;
      }

      id = R.id.homonymic_titleView2G;
      AppCompatTextView homonymicTitleView2G = ViewBindings.findChildViewById(rootView, id);
      if (homonymicTitleView2G == null) {
        break missingId;
      }

      id = R.id.iv_mesh_tip;
      AppCompatImageView ivMeshTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMeshTip == null) {
        break missingId;
      }

      id = R.id.layout_24g;
      ConstraintLayout layout24g = ViewBindings.findChildViewById(rootView, id);
      if (layout24g == null) {
        break missingId;
      }

      id = R.id.layout_5g;
      ConstraintLayout layout5g = ViewBindings.findChildViewById(rootView, id);
      if (layout5g == null) {
        break missingId;
      }

      id = R.id.layout_6g;
      ConstraintLayout layout6g = ViewBindings.findChildViewById(rootView, id);
      if (layout6g == null) {
        break missingId;
      }

      id = R.id.layout_double;
      ConstraintLayout layoutDouble = ViewBindings.findChildViewById(rootView, id);
      if (layoutDouble == null) {
        break missingId;
      }

      id = R.id.layout_mesh_tip;
      ConstraintLayout layoutMeshTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeshTip == null) {
        break missingId;
      }

      id = R.id.layout_mlo;
      ConstraintLayout layoutMlo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMlo == null) {
        break missingId;
      }

      id = R.id.layout_passwd;
      LinearLayoutCompat layoutPasswd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswd == null) {
        break missingId;
      }

      id = R.id.layout_passwd_5g;
      LinearLayoutCompat layoutPasswd5g = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswd5g == null) {
        break missingId;
      }

      id = R.id.layout_passwd_6g;
      LinearLayoutCompat layoutPasswd6g = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswd6g == null) {
        break missingId;
      }

      id = R.id.layout_triple;
      ConstraintLayout layoutTriple = ViewBindings.findChildViewById(rootView, id);
      if (layoutTriple == null) {
        break missingId;
      }

      id = R.id.ll_security;
      LinearLayoutCompat llSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llSecurity == null) {
        break missingId;
      }

      id = R.id.ll_security_5g;
      LinearLayoutCompat llSecurity5g = ViewBindings.findChildViewById(rootView, id);
      if (llSecurity5g == null) {
        break missingId;
      }

      id = R.id.ll_security_6g;
      LinearLayoutCompat llSecurity6g = ViewBindings.findChildViewById(rootView, id);
      if (llSecurity6g == null) {
        break missingId;
      }

      // page_title is checked for presence like any other id before the nested binding is created.
      id = R.id.page_title;
      // Typed as View, not a specific class, because only the nested binding needs to know what
      // kind of view this is.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Runs only after the null check above passes. Anything this nested bind throws comes from
      // LayoutSecondTextTitleBinding, not from this method's missing-view path.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_advance;
      AppCompatTextView textAdvance = ViewBindings.findChildViewById(rootView, id);
      if (textAdvance == null) {
        break missingId;
      }

      id = R.id.text_advance_5g;
      AppCompatTextView textAdvance5g = ViewBindings.findChildViewById(rootView, id);
      if (textAdvance5g == null) {
        break missingId;
      }

      id = R.id.text_advance_6g;
      AppCompatTextView textAdvance6g = ViewBindings.findChildViewById(rootView, id);
      if (textAdvance6g == null) {
        break missingId;
      }

      id = R.id.text_double_content;
      AppCompatTextView textDoubleContent = ViewBindings.findChildViewById(rootView, id);
      if (textDoubleContent == null) {
        break missingId;
      }

      id = R.id.text_double_title;
      AppCompatTextView textDoubleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDoubleTitle == null) {
        break missingId;
      }

      id = R.id.text_mesh_tip;
      AppCompatTextView textMeshTip = ViewBindings.findChildViewById(rootView, id);
      if (textMeshTip == null) {
        break missingId;
      }

      id = R.id.text_mlo_content;
      AppCompatTextView textMloContent = ViewBindings.findChildViewById(rootView, id);
      if (textMloContent == null) {
        break missingId;
      }

      id = R.id.text_mlo_title;
      AppCompatTextView textMloTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMloTitle == null) {
        break missingId;
      }

      id = R.id.text_triple_content;
      AppCompatTextView textTripleContent = ViewBindings.findChildViewById(rootView, id);
      if (textTripleContent == null) {
        break missingId;
      }

      id = R.id.text_triple_title;
      AppCompatTextView textTripleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTripleTitle == null) {
        break missingId;
      }

      id = R.id.text_wep;
      AppCompatTextView textWep = ViewBindings.findChildViewById(rootView, id);
      if (textWep == null) {
        break missingId;
      }

      id = R.id.text_wep_5g;
      AppCompatTextView textWep5g = ViewBindings.findChildViewById(rootView, id);
      if (textWep5g == null) {
        break missingId;
      }

      id = R.id.text_wep_6g;
      AppCompatTextView textWep6g = ViewBindings.findChildViewById(rootView, id);
      if (textWep6g == null) {
        break missingId;
      }

      id = R.id.text_wifi_title;
      AppCompatTextView textWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWifiTitle == null) {
        break missingId;
      }

      id = R.id.text_wifi_title_5g;
      AppCompatTextView textWifiTitle5g = ViewBindings.findChildViewById(rootView, id);
      if (textWifiTitle5g == null) {
        break missingId;
      }

      id = R.id.text_wifi_title_6g;
      AppCompatTextView textWifiTitle6g = ViewBindings.findChildViewById(rootView, id);
      if (textWifiTitle6g == null) {
        break missingId;
      }

      id = R.id.tv_safe_mode_24g;
      AppCompatTextView tvSafeMode24g = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeMode24g == null) {
        break missingId;
      }

      id = R.id.tv_safe_mode_5g;
      AppCompatTextView tvSafeMode5g = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeMode5g == null) {
        break missingId;
      }

      id = R.id.tv_safe_mode_6g;
      AppCompatTextView tvSafeMode6g = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeMode6g == null) {
        break missingId;
      }

      id = R.id.wifi_name_24g;
      AppCompatTextView wifiName24g = ViewBindings.findChildViewById(rootView, id);
      if (wifiName24g == null) {
        break missingId;
      }

      id = R.id.wifi_name_5g;
      AppCompatTextView wifiName5g = ViewBindings.findChildViewById(rootView, id);
      if (wifiName5g == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 57 child lookups succeeded.
      id = R.id.wifi_name_6g;
      AppCompatTextView wifiName6g = ViewBindings.findChildViewById(rootView, id);
      if (wifiName6g == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Any other root type causes a
      // ClassCastException here, after all lookups have already succeeded.
      return new ActivityWifiSettingBinding((ConstraintLayout) rootView, btn24g, btn5g, btn6g,
          btnDouble, btnMloSwitch, btnTriple, contentLayout, editPasswd, editPasswd5g, editPasswd6g,
          editWifi, editWifi5g, editWifi6g, homonymicBtnSwitch, homonymicBtnSwitch2G,
          homonymicContentView, homonymicContentView2G, homonymicSsid2g, homonymicSsid5g,
          homonymicTitleView, homonymicTitleView2G, ivMeshTip, layout24g, layout5g, layout6g,
          layoutDouble, layoutMeshTip, layoutMlo, layoutPasswd, layoutPasswd5g, layoutPasswd6g,
          layoutTriple, llSecurity, llSecurity5g, llSecurity6g, binding_pageTitle, textAdvance,
          textAdvance5g, textAdvance6g, textDoubleContent, textDoubleTitle, textMeshTip,
          textMloContent, textMloTitle, textTripleContent, textTripleTitle, textWep, textWep5g,
          textWep6g, textWifiTitle, textWifiTitle5g, textWifiTitle6g, tvSafeMode24g, tvSafeMode5g,
          tvSafeMode6g, wifiName24g, wifiName5g, wifiName6g);
    }
    // Reached only through a break, and id then holds the first missing view's id. getResourceName
    // turns it into a qualified name of the form package:id/entry for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception, so callers of
    // inflate and bind are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

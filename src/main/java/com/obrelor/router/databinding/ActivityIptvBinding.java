/*
 * Binds the views of the activity_iptv layout to typed final fields, so callers reach each view
 * without repeated id lookups. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind looks up each required child by id, wraps the page_title child in its own
 * nested binding, and only then calls the private constructor. An instance therefore exists only
 * when every listed view was found; otherwise bind throws a NullPointerException naming the first
 * absent id. The root view must be a LinearLayoutCompat, because bind casts it to that type and
 * getRoot returns it.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.router.R;

/**
 * Holds one reference per required view of the layout. Each field is assigned once in the
 * constructor and never reassigned, so an instance stays tied to the view tree it was built from.
 */
public final class ActivityIptvBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is private and reached only through getRoot, which fixes its type as
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatToggleButton btnIgmp;

  @NonNull
  public final AppCompatToggleButton btnIptvMaster;

  @NonNull
  public final PasswdEditText editPasswd;

  @NonNull
  public final ClearEditText editWifi;

  @NonNull
  public final AppCompatImageView imageIptvIcon;

  @NonNull
  public final AppCompatTextView iptvVlanTitle;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final ConstraintLayout layoutIgmp;

  @NonNull
  public final ConstraintLayout layoutIptvMaster;

  @NonNull
  public final LinearLayoutCompat layoutIptvSub;

  @NonNull
  public final LinearLayoutCompat layoutPasswd;

  @NonNull
  public final ConstraintLayout layoutStbAccessType;

  @NonNull
  public final ConstraintLayout layoutVlan;

  @NonNull
  public final ConstraintLayout layoutVlan2;

  @NonNull
  public final LinearLayoutCompat layoutWan;

  @NonNull
  public final ConstraintLayout layoutWireConfig;

  @NonNull
  public final LinearLayoutCompat layoutWirelessConfig;

  /**
   * A nested binding rather than a plain view: bind passes the page_title child to
   * LayoutSecondTextTitleBinding.bind, so the views inside that title are reached through this
   * field.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textIptvMaster;

  @NonNull
  public final AppCompatTextView textIptvMasterTips;

  @NonNull
  public final AppCompatTextView textStbAccessMode;

  @NonNull
  public final AppCompatTextView textStbAccessTitle;

  @NonNull
  public final AppCompatTextView textVlan;

  @NonNull
  public final AppCompatTextView textVlan2;

  @NonNull
  public final AppCompatTextView textWan;

  @NonNull
  public final AppCompatTextView textWifiBand;

  @NonNull
  public final AppCompatTextView textWifiBandCon;

  /**
   * Despite its text-style name, this field is a ConstraintLayout container; its type must match
   * the type the lookup in bind assigns it to.
   */
  @NonNull
  public final ConstraintLayout textWifiBandLayout;

  @NonNull
  public final AppCompatTextView textWifiNameTit;

  /**
   * Private, so instances come only from bind or inflate, which have already checked that every
   * argument was found; the constructor itself does no checks.
   */
  private ActivityIptvBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatToggleButton btnIgmp,
      @NonNull AppCompatToggleButton btnIptvMaster, @NonNull PasswdEditText editPasswd,
      @NonNull ClearEditText editWifi, @NonNull AppCompatImageView imageIptvIcon,
      @NonNull AppCompatTextView iptvVlanTitle, @NonNull LinearLayoutCompat layoutContent,
      @NonNull ConstraintLayout layoutIgmp, @NonNull ConstraintLayout layoutIptvMaster,
      @NonNull LinearLayoutCompat layoutIptvSub, @NonNull LinearLayoutCompat layoutPasswd,
      @NonNull ConstraintLayout layoutStbAccessType, @NonNull ConstraintLayout layoutVlan,
      @NonNull ConstraintLayout layoutVlan2, @NonNull LinearLayoutCompat layoutWan,
      @NonNull ConstraintLayout layoutWireConfig,
      @NonNull LinearLayoutCompat layoutWirelessConfig, @NonNull LayoutSecondTextTitleBinding pageTitle,
      @NonNull AppCompatTextView textIptvMaster, @NonNull AppCompatTextView textIptvMasterTips,
      @NonNull AppCompatTextView textStbAccessMode,
      @NonNull AppCompatTextView textStbAccessTitle, @NonNull AppCompatTextView textVlan,
      @NonNull AppCompatTextView textVlan2, @NonNull AppCompatTextView textWan,
      @NonNull AppCompatTextView textWifiBand, @NonNull AppCompatTextView textWifiBandCon,
      @NonNull ConstraintLayout textWifiBandLayout,
      @NonNull AppCompatTextView textWifiNameTit) {
    // Plain reference assignments, so each field points at the live view inside the tree rooted at
    // rootView.
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.btnIgmp = btnIgmp;
    this.btnIptvMaster = btnIptvMaster;
    this.editPasswd = editPasswd;
    this.editWifi = editWifi;
    this.imageIptvIcon = imageIptvIcon;
    this.iptvVlanTitle = iptvVlanTitle;
    this.layoutContent = layoutContent;
    this.layoutIgmp = layoutIgmp;
    this.layoutIptvMaster = layoutIptvMaster;
    this.layoutIptvSub = layoutIptvSub;
    this.layoutPasswd = layoutPasswd;
    this.layoutStbAccessType = layoutStbAccessType;
    this.layoutVlan = layoutVlan;
    this.layoutVlan2 = layoutVlan2;
    this.layoutWan = layoutWan;
    this.layoutWireConfig = layoutWireConfig;
    this.layoutWirelessConfig = layoutWirelessConfig;
    this.pageTitle = pageTitle;
    this.textIptvMaster = textIptvMaster;
    this.textIptvMasterTips = textIptvMasterTips;
    this.textStbAccessMode = textStbAccessMode;
    this.textStbAccessTitle = textStbAccessTitle;
    this.textVlan = textVlan;
    this.textVlan2 = textVlan2;
    this.textWan = textWan;
    this.textWifiBand = textWifiBand;
    this.textWifiBandCon = textWifiBandCon;
    this.textWifiBandLayout = textWifiBandLayout;
    this.textWifiNameTit = textWifiNameTit;
  }

  /**
   * Satisfies ViewBinding and returns the same LinearLayoutCompat that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root's layout attributes have
   * no parent to be resolved against.
   */
  @NonNull
  public static ActivityIptvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so the returned
    // View is the layout's own root rather than the parent. A non-null parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_iptv, parent, false);
    // Asking to attach requires a non-null parent; with attachToParent true and parent null, the
    // addView call below throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a required view is missing, the exception comes after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds the activity_iptv hierarchy, not only one just inflated.
   * Ids are searched among rootView's descendants through ViewBindings.findChildViewById.
   */
  @NonNull
  public static ActivityIptvBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and falling through to
    // the error path with id still set to the failing resource id. The success path leaves only
    // through the return inside the block.
    missingId: {
      id = R.id.appCompatTextView;
      // Lookups run in a fixed order, so when several views are absent, the one reported is the
      // earliest in this sequence. For example, if both btn_igmp and text_wan are gone, the
      // message names btn_igmp.
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.btn_igmp;
      AppCompatToggleButton btnIgmp = ViewBindings.findChildViewById(rootView, id);
      if (btnIgmp == null) {
        break missingId;
      }

      id = R.id.btn_iptv_master;
      AppCompatToggleButton btnIptvMaster = ViewBindings.findChildViewById(rootView, id);
      if (btnIptvMaster == null) {
        break missingId;
      }

      id = R.id.edit_passwd;
      PasswdEditText editPasswd = ViewBindings.findChildViewById(rootView, id);
      if (editPasswd == null) {
        break missingId;
      }

      id = R.id.edit_wifi;
      ClearEditText editWifi = ViewBindings.findChildViewById(rootView, id);
      if (editWifi == null) {
        break missingId;
      }

      id = R.id.image_iptv_icon;
      AppCompatImageView imageIptvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIptvIcon == null) {
        break missingId;
      }

      id = R.id.iptv_vlan_title;
      AppCompatTextView iptvVlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (iptvVlanTitle == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_igmp;
      ConstraintLayout layoutIgmp = ViewBindings.findChildViewById(rootView, id);
      if (layoutIgmp == null) {
        break missingId;
      }

      id = R.id.layout_iptv_master;
      ConstraintLayout layoutIptvMaster = ViewBindings.findChildViewById(rootView, id);
      if (layoutIptvMaster == null) {
        break missingId;
      }

      id = R.id.layout_iptv_sub;
      LinearLayoutCompat layoutIptvSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutIptvSub == null) {
        break missingId;
      }

      id = R.id.layout_passwd;
      LinearLayoutCompat layoutPasswd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswd == null) {
        break missingId;
      }

      id = R.id.layout_stb_access_type;
      ConstraintLayout layoutStbAccessType = ViewBindings.findChildViewById(rootView, id);
      if (layoutStbAccessType == null) {
        break missingId;
      }

      id = R.id.layout_vlan;
      ConstraintLayout layoutVlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutVlan == null) {
        break missingId;
      }

      id = R.id.layout_vlan_2;
      ConstraintLayout layoutVlan2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVlan2 == null) {
        break missingId;
      }

      id = R.id.layout_wan;
      LinearLayoutCompat layoutWan = ViewBindings.findChildViewById(rootView, id);
      if (layoutWan == null) {
        break missingId;
      }

      id = R.id.layout_wire_config;
      ConstraintLayout layoutWireConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutWireConfig == null) {
        break missingId;
      }

      id = R.id.layout_wireless_config;
      LinearLayoutCompat layoutWirelessConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutWirelessConfig == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Fetched as a plain View because it serves as the root for the nested title binding. This
      // check only confirms that it is present; the views inside it are resolved by the bind call
      // below.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Built before the remaining lookups run, so this nested binding is created even when a
      // later lookup fails and the whole bind throws.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_iptv_master;
      AppCompatTextView textIptvMaster = ViewBindings.findChildViewById(rootView, id);
      if (textIptvMaster == null) {
        break missingId;
      }

      id = R.id.text_iptv_master_tips;
      AppCompatTextView textIptvMasterTips = ViewBindings.findChildViewById(rootView, id);
      if (textIptvMasterTips == null) {
        break missingId;
      }

      id = R.id.text_stb_access_mode;
      AppCompatTextView textStbAccessMode = ViewBindings.findChildViewById(rootView, id);
      if (textStbAccessMode == null) {
        break missingId;
      }

      id = R.id.text_stb_access_title;
      AppCompatTextView textStbAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStbAccessTitle == null) {
        break missingId;
      }

      id = R.id.text_vlan;
      AppCompatTextView textVlan = ViewBindings.findChildViewById(rootView, id);
      if (textVlan == null) {
        break missingId;
      }

      id = R.id.text_vlan_2;
      AppCompatTextView textVlan2 = ViewBindings.findChildViewById(rootView, id);
      if (textVlan2 == null) {
        break missingId;
      }

      id = R.id.text_wan;
      AppCompatTextView textWan = ViewBindings.findChildViewById(rootView, id);
      if (textWan == null) {
        break missingId;
      }

      id = R.id.text_wifi_band;
      AppCompatTextView textWifiBand = ViewBindings.findChildViewById(rootView, id);
      if (textWifiBand == null) {
        break missingId;
      }

      id = R.id.text_wifi_band_con;
      AppCompatTextView textWifiBandCon = ViewBindings.findChildViewById(rootView, id);
      if (textWifiBandCon == null) {
        break missingId;
      }

      id = R.id.text_wifi_band_layout;
      ConstraintLayout textWifiBandLayout = ViewBindings.findChildViewById(rootView, id);
      if (textWifiBandLayout == null) {
        break missingId;
      }

      id = R.id.text_wifi_name_tit;
      AppCompatTextView textWifiNameTit = ViewBindings.findChildViewById(rootView, id);
      if (textWifiNameTit == null) {
        break missingId;
      }

      // The root is cast here, after every child lookup has succeeded. A root that is not a
      // LinearLayoutCompat throws ClassCastException at this point rather than the missing-view
      // error.
      return new ActivityIptvBinding((LinearLayoutCompat) rootView, appCompatTextView, btnIgmp,
          btnIptvMaster, editPasswd, editWifi, imageIptvIcon, iptvVlanTitle, layoutContent,
          layoutIgmp, layoutIptvMaster, layoutIptvSub, layoutPasswd, layoutStbAccessType, layoutVlan,
          layoutVlan2, layoutWan, layoutWireConfig, layoutWirelessConfig, binding_pageTitle,
          textIptvMaster, textIptvMasterTips, textStbAccessMode, textStbAccessTitle, textVlan,
          textVlan2, textWan, textWifiBand, textWifiBandCon, textWifiBandLayout, textWifiNameTit);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    // getResourceName turns it into the readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix plus the resolved name tells a maintainer which id the layout lacks, so
    // they know whether to restore the view or change the lookups here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

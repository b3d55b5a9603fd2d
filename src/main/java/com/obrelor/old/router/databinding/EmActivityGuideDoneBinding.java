/*
 * Gives typed access to twelve parts of one LinearLayout tree: eleven views and one nested toolbar
 * binding. inflate builds the tree from R.layout.em_activity_guide_done and calls bind. bind looks
 * the ids up one after another and stops at the first absent one, so a caller gets either every
 * field filled or a NullPointerException. The class only finds views; it sets no text, visibility
 * or listeners, so what each group shows is decided by whoever holds the binding.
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

/**
 * Binding for res/layout/em_activity_guide_done.xml.
 */
public final class EmActivityGuideDoneBinding implements ViewBinding {
  /**
   * The outer view of the tree. bind receives it as a plain View and casts it, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addingNodeLayout;

  @NonNull
  public final Button btnAddDone;

  @NonNull
  public final Button btnWifiDone;

  /**
   * Filled by passing the view found at R.id.header to EmCustomToolbarLayoutBinding.bind. The
   * field therefore exposes that layout's own fields rather than the raw header view.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivDevAddNode;

  @NonNull
  public final TextView tvAdminPwd;

  @NonNull
  public final TextView tvGuideDfsTip;

  @NonNull
  public final TextView tvTrouble;

  @NonNull
  public final TextView tvWifiPwd;

  @NonNull
  public final TextView tvWifiPwdLabel;

  @NonNull
  public final TextView tvWifiSsid;

  @NonNull
  public final LinearLayout wifiDoneLayout;

  private EmActivityGuideDoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addingNodeLayout, @NonNull Button btnAddDone,
      @NonNull Button btnWifiDone, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ImageView ivDevAddNode, @NonNull TextView tvAdminPwd,
      @NonNull TextView tvGuideDfsTip,
      @NonNull TextView tvTrouble, @NonNull TextView tvWifiPwd, @NonNull TextView tvWifiPwdLabel,
      @NonNull TextView tvWifiSsid, @NonNull LinearLayout wifiDoneLayout) {
    this.rootView = rootView;
    this.addingNodeLayout = addingNodeLayout;
    this.btnAddDone = btnAddDone;
    this.btnWifiDone = btnWifiDone;
    this.header = header;
    this.ivDevAddNode = ivDevAddNode;
    this.tvAdminPwd = tvAdminPwd;
    this.tvGuideDfsTip = tvGuideDfsTip;
    this.tvTrouble = tvTrouble;
    this.tvWifiPwd = tvWifiPwd;
    this.tvWifiPwdLabel = tvWifiPwdLabel;
    this.tvWifiSsid = tvWifiSsid;
    this.wifiDoneLayout = wifiDoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityGuideDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityGuideDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, because attachToParent is always false here.
    // The real attach is the addView call, and it requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.em_activity_guide_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityGuideDoneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared error path below. Because id is
    // assigned just before each search, it still names the view that was not found.
    missingId: {
      id = R.id.adding_node_layout;
      LinearLayout addingNodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addingNodeLayout == null) {
        break missingId;
      }

      id = R.id.btn_add_done;
      Button btnAddDone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDone == null) {
        break missingId;
      }

      id = R.id.btn_wifi_done;
      Button btnWifiDone = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiDone == null) {
        break missingId;
      }

      // Looked up as a plain View, because its children are resolved by the nested binding on the
      // next line. If header is absent, the break comes before that nested bind is ever called.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_dev_add_node;
      ImageView ivDevAddNode = ViewBindings.findChildViewById(rootView, id);
      if (ivDevAddNode == null) {
        break missingId;
      }

      id = R.id.tv_admin_pwd;
      TextView tvAdminPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminPwd == null) {
        break missingId;
      }

      id = R.id.tv_guide_dfs_tip;
      TextView tvGuideDfsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDfsTip == null) {
        break missingId;
      }

      id = R.id.tv_trouble;
      TextView tvTrouble = ViewBindings.findChildViewById(rootView, id);
      if (tvTrouble == null) {
        break missingId;
      }

      id = R.id.tv_wifi_pwd;
      TextView tvWifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPwd == null) {
        break missingId;
      }

      id = R.id.tv_wifi_pwd_label;
      TextView tvWifiPwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiPwdLabel == null) {
        break missingId;
      }

      id = R.id.tv_wifi_ssid;
      TextView tvWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSsid == null) {
        break missingId;
      }

      id = R.id.wifi_done_layout;
      LinearLayout wifiDoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiDoneLayout == null) {
        break missingId;
      }

      // The arguments must stay in constructor parameter order. Eight of them are TextView or
      // LinearLayout, so swapping two of the same type would still compile but would bind the
      // wrong views.
      return new EmActivityGuideDoneBinding((LinearLayout) rootView, addingNodeLayout, btnAddDone,
          btnWifiDone, binding_header, ivDevAddNode, tvAdminPwd,
          tvGuideDfsTip, tvTrouble, tvWifiPwd, tvWifiPwdLabel, tvWifiSsid,
          wifiDoneLayout);
    }
    // getResourceName turns the numeric id into a package:type/entry string. Example: if
    // tv_trouble is missing, the seven earlier lookups and the header binding succeed, and the
    // exception reads "Missing required view with ID: <package>:id/tv_trouble". tv_wifi_pwd and
    // the later ids are never checked, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the QoS layout's root LinearLayout and 27 views beneath it into one object: eight
 * EditTexts whose ids end in download or upload, five LinearLayouts, a RelativeLayout, an
 * ImageView, a ToggleButton, eight TextViews, two plain Views and a nested toolbar binding. Both
 * inflate overloads end in bind, which checks every id in alphabetical order of the id names and
 * throws on the first one missing, so a returned instance always has every field set. When several
 * views are absent, only the alphabetically first is reported.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/g0_activity_qos.xml.
 */
public final class G0ActivityQosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setVisibility apply; vline is typed the same
   * way.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout closeStatusLayout;

  /**
   * etDownload and etUpload have no WAN number in their ids, while the other six EditTexts carry
   * wan2, wan3 or wan4 in theirs.
   */
  @NonNull
  public final EditText etDownload;

  @NonNull
  public final EditText etUpload;

  /**
   * The wan2 to wan4 EditTexts come in download and upload pairs, one pair per number, each found
   * by its own id.
   */
  @NonNull
  public final EditText etWan2Download;

  @NonNull
  public final EditText etWan2Upload;

  @NonNull
  public final EditText etWan3Download;

  @NonNull
  public final EditText etWan3Upload;

  @NonNull
  public final EditText etWan4Download;

  @NonNull
  public final EditText etWan4Upload;

  /**
   * Built by EmCustomToolbarLayoutBinding.bind from the view with id header; the toolbar's own
   * views are reached through this object.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivGrayBack;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final LinearLayout openStatusLayout;

  @NonNull
  public final LinearLayout openWan2Layout;

  @NonNull
  public final LinearLayout openWan3Layout;

  @NonNull
  public final LinearLayout openWan4Layout;

  /**
   * A ToggleButton, so its on and off state is read with isChecked and changed with setChecked.
   */
  @NonNull
  public final ToggleButton tlbQosSet;

  @NonNull
  public final TextView tvBarMenu;

  @NonNull
  public final TextView tvCloseTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitleName;

  /**
   * tvWan1Title's id ends in title, while tvWan2 to tvWan4 use ids without that suffix; all four
   * are TextViews.
   */
  @NonNull
  public final TextView tvWan1Title;

  @NonNull
  public final TextView tvWan2;

  @NonNull
  public final TextView tvWan3;

  @NonNull
  public final TextView tvWan4;

  @NonNull
  public final View vline;

  /**
   * Private, so instances come only from bind. Parameters follow bind's lookup order with the
   * header binding in its alphabetical slot; a new view needs a field, a parameter here, an
   * assignment, a lookup in bind and an argument in the final call, all kept in that same order.
   */
  private G0ActivityQosBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull RelativeLayout closeStatusLayout, @NonNull EditText etDownload,
      @NonNull EditText etUpload, @NonNull EditText etWan2Download, @NonNull EditText etWan2Upload,
      @NonNull EditText etWan3Download, @NonNull EditText etWan3Upload,
      @NonNull EditText etWan4Download, @NonNull EditText etWan4Upload,
      @NonNull EmCustomToolbarLayoutBinding header, @NonNull ImageView ivGrayBack,
      @NonNull LinearLayout llOpen, @NonNull LinearLayout openStatusLayout,
      @NonNull LinearLayout openWan2Layout, @NonNull LinearLayout openWan3Layout,
      @NonNull LinearLayout openWan4Layout, @NonNull ToggleButton tlbQosSet,
      @NonNull TextView tvBarMenu, @NonNull TextView tvCloseTip, @NonNull TextView tvTip,
      @NonNull TextView tvTitleName, @NonNull TextView tvWan1Title, @NonNull TextView tvWan2,
      @NonNull TextView tvWan3, @NonNull TextView tvWan4, @NonNull View vline) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.closeStatusLayout = closeStatusLayout;
    this.etDownload = etDownload;
    this.etUpload = etUpload;
    this.etWan2Download = etWan2Download;
    this.etWan2Upload = etWan2Upload;
    this.etWan3Download = etWan3Download;
    this.etWan3Upload = etWan3Upload;
    this.etWan4Download = etWan4Download;
    this.etWan4Upload = etWan4Upload;
    this.header = header;
    this.ivGrayBack = ivGrayBack;
    this.llOpen = llOpen;
    this.openStatusLayout = openStatusLayout;
    this.openWan2Layout = openWan2Layout;
    this.openWan3Layout = openWan3Layout;
    this.openWan4Layout = openWan4Layout;
    this.tlbQosSet = tlbQosSet;
    this.tvBarMenu = tvBarMenu;
    this.tvCloseTip = tvCloseTip;
    this.tvTip = tvTip;
    this.tvTitleName = tvTitleName;
    this.tvWan1Title = tvWan1Title;
    this.tvWan2 = tvWan2;
    this.tvWan3 = tvWan3;
    this.tvWan4 = tvWan4;
    this.vline = vline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityQosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root gets no parent layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityQosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.g0_activity_qos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityQosBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the 27 lookups; after a break it names the view that was
    // missing, e.g. R.id.et_wan3_upload if that lookup is the first to return null.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.close_status_layout;
      RelativeLayout closeStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeStatusLayout == null) {
        break missingId;
      }

      id = R.id.et_download;
      EditText etDownload = ViewBindings.findChildViewById(rootView, id);
      if (etDownload == null) {
        break missingId;
      }

      id = R.id.et_upload;
      EditText etUpload = ViewBindings.findChildViewById(rootView, id);
      if (etUpload == null) {
        break missingId;
      }

      id = R.id.et_wan2_download;
      EditText etWan2Download = ViewBindings.findChildViewById(rootView, id);
      if (etWan2Download == null) {
        break missingId;
      }

      id = R.id.et_wan2_upload;
      EditText etWan2Upload = ViewBindings.findChildViewById(rootView, id);
      if (etWan2Upload == null) {
        break missingId;
      }

      id = R.id.et_wan3_download;
      EditText etWan3Download = ViewBindings.findChildViewById(rootView, id);
      if (etWan3Download == null) {
        break missingId;
      }

      id = R.id.et_wan3_upload;
      EditText etWan3Upload = ViewBindings.findChildViewById(rootView, id);
      if (etWan3Upload == null) {
        break missingId;
      }

      id = R.id.et_wan4_download;
      EditText etWan4Download = ViewBindings.findChildViewById(rootView, id);
      if (etWan4Download == null) {
        break missingId;
      }

      id = R.id.et_wan4_upload;
      EditText etWan4Upload = ViewBindings.findChildViewById(rootView, id);
      if (etWan4Upload == null) {
        break missingId;
      }

      // header sits between et_wan4_upload and iv_gray_back because the lookups follow the
      // alphabetical order of the ids.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind passes out of this method before iv_gray_back
      // and the later ids are looked up.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_gray_back;
      ImageView ivGrayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGrayBack == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.open_status_layout;
      LinearLayout openStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (openStatusLayout == null) {
        break missingId;
      }

      id = R.id.open_wan2_layout;
      LinearLayout openWan2Layout = ViewBindings.findChildViewById(rootView, id);
      if (openWan2Layout == null) {
        break missingId;
      }

      id = R.id.open_wan3_layout;
      LinearLayout openWan3Layout = ViewBindings.findChildViewById(rootView, id);
      if (openWan3Layout == null) {
        break missingId;
      }

      id = R.id.open_wan4_layout;
      LinearLayout openWan4Layout = ViewBindings.findChildViewById(rootView, id);
      if (openWan4Layout == null) {
        break missingId;
      }

      id = R.id.tlb_qos_set;
      ToggleButton tlbQosSet = ViewBindings.findChildViewById(rootView, id);
      if (tlbQosSet == null) {
        break missingId;
      }

      id = R.id.tv_bar_menu;
      TextView tvBarMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvBarMenu == null) {
        break missingId;
      }

      id = R.id.tv_close_tip;
      TextView tvCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_wan1_title;
      TextView tvWan1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvWan1Title == null) {
        break missingId;
      }

      id = R.id.tv_wan2;
      TextView tvWan2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWan2 == null) {
        break missingId;
      }

      id = R.id.tv_wan3;
      TextView tvWan3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWan3 == null) {
        break missingId;
      }

      id = R.id.tv_wan4;
      TextView tvWan4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWan4 == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new G0ActivityQosBinding((LinearLayout) rootView, bottomLine, closeStatusLayout,
          etDownload, etUpload, etWan2Download, etWan2Upload, etWan3Download, etWan3Upload,
          etWan4Download, etWan4Upload, binding_header, ivGrayBack, llOpen, openStatusLayout,
          openWan2Layout, openWan3Layout, openWan4Layout, tlbQosSet, tvBarMenu, tvCloseTip, tvTip,
          tvTitleName, tvWan1Title, tvWan2, tvWan3, tvWan4, vline);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so a
    // missing vline gives a message ending in ":id/vline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a page of the setup guide holding a save header, handled through its own
 * binding, and three rows whose ids name l2tp, pppoe and pptp, each a RelativeLayout paired with
 * an ImageView. inflate builds R.layout.setting_guide_choose_russia_mode and passes the root to
 * bind. bind checks seven ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/setting_guide_choose_russia_mode.xml.
 */
public final class SettingGuideChooseRussiaModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included header, built by LayoutHeaderSaveBinding.bind from the view under
   * header_layout. Its inner views are reached through it.
   */
  @NonNull
  public final LayoutHeaderSaveBinding headerLayout;

  /**
   * The three ImageViews and three RelativeLayouts come in matching pairs by id suffix (l2tp,
   * pppoe, pptp), and bind requires all six.
   */
  @NonNull
  public final ImageView idChooseL2tp;

  @NonNull
  public final ImageView idChoosePppoe;

  @NonNull
  public final ImageView idChoosePptp;

  @NonNull
  public final RelativeLayout idL2tpItem;

  @NonNull
  public final RelativeLayout idPppoeItem;

  @NonNull
  public final RelativeLayout idPptpItem;

  private SettingGuideChooseRussiaModeBinding(@NonNull LinearLayout rootView, @NonNull LayoutHeaderSaveBinding headerLayout, @NonNull ImageView idChooseL2tp,
      @NonNull ImageView idChoosePppoe, @NonNull ImageView idChoosePptp,
      @NonNull RelativeLayout idL2tpItem, @NonNull RelativeLayout idPppoeItem,
      @NonNull RelativeLayout idPptpItem) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.idChooseL2tp = idChooseL2tp;
    this.idChoosePppoe = idChoosePppoe;
    this.idChoosePptp = idChoosePptp;
    this.idL2tpItem = idL2tpItem;
    this.idPppoeItem = idPppoeItem;
    this.idPptpItem = idPptpItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingGuideChooseRussiaModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingGuideChooseRussiaModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root for bind. Attaching, when
    // asked, follows via addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_guide_choose_russia_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingGuideChooseRussiaModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_layout;
      // Fetched as a plain View and checked only for presence here. Whatever the header's own bind
      // requires inside it is left to that class.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      LayoutHeaderSaveBinding binding_headerLayout = LayoutHeaderSaveBinding.bind(headerLayout);

      id = R.id.id_choose_l2tp;
      ImageView idChooseL2tp = ViewBindings.findChildViewById(rootView, id);
      if (idChooseL2tp == null) {
        break missingId;
      }

      id = R.id.id_choose_pppoe;
      ImageView idChoosePppoe = ViewBindings.findChildViewById(rootView, id);
      if (idChoosePppoe == null) {
        break missingId;
      }

      id = R.id.id_choose_pptp;
      ImageView idChoosePptp = ViewBindings.findChildViewById(rootView, id);
      if (idChoosePptp == null) {
        break missingId;
      }

      id = R.id.id_l2tp_item;
      RelativeLayout idL2tpItem = ViewBindings.findChildViewById(rootView, id);
      if (idL2tpItem == null) {
        break missingId;
      }

      id = R.id.id_pppoe_item;
      RelativeLayout idPppoeItem = ViewBindings.findChildViewById(rootView, id);
      if (idPppoeItem == null) {
        break missingId;
      }

      id = R.id.id_pptp_item;
      RelativeLayout idPptpItem = ViewBindings.findChildViewById(rootView, id);
      if (idPptpItem == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded. The root must be a LinearLayout for the
      // cast.
      return new SettingGuideChooseRussiaModeBinding((LinearLayout) rootView,
          binding_headerLayout, idChooseL2tp, idChoosePppoe, idChoosePptp, idL2tpItem,
          idPppoeItem, idPptpItem);
    }
    // id still holds the lookup that failed, and getResourceName gives its full name for the
    // message. Example: R.id.id_pppoe_item when the header and the three image views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/g0_activity_guide_choose_net.xml.
 */
public final class G0ActivityGuideChooseNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView dhcpSug;

  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout idDhcpItem;

  @NonNull
  public final RelativeLayout idPpoeItem;

  @NonNull
  public final RelativeLayout idStaticItem;

  @NonNull
  public final TextView pppoeSug;

  @NonNull
  public final TextView staticSug;

  @NonNull
  public final TextView tvSave;

  private G0ActivityGuideChooseNetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView dhcpSug,
      @NonNull LayoutHeaderSaveBinding header, @NonNull TextView headerTitle,
      @NonNull RelativeLayout idDhcpItem, @NonNull RelativeLayout idPpoeItem,
      @NonNull RelativeLayout idStaticItem, @NonNull TextView pppoeSug, @NonNull TextView staticSug,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dhcpSug = dhcpSug;
    this.header = header;
    this.headerTitle = headerTitle;
    this.idDhcpItem = idDhcpItem;
    this.idPpoeItem = idPpoeItem;
    this.idStaticItem = idStaticItem;
    this.pppoeSug = pppoeSug;
    this.staticSug = staticSug;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityGuideChooseNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static G0ActivityGuideChooseNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g0_activity_guide_choose_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityGuideChooseNetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dhcp_sug;
      TextView dhcpSug = ViewBindings.findChildViewById(rootView, id);
      if (dhcpSug == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.id_dhcp_item;
      RelativeLayout idDhcpItem = ViewBindings.findChildViewById(rootView, id);
      if (idDhcpItem == null) {
        break missingId;
      }

      id = R.id.id_ppoe_item;
      RelativeLayout idPpoeItem = ViewBindings.findChildViewById(rootView, id);
      if (idPpoeItem == null) {
        break missingId;
      }

      id = R.id.id_static_item;
      RelativeLayout idStaticItem = ViewBindings.findChildViewById(rootView, id);
      if (idStaticItem == null) {
        break missingId;
      }

      id = R.id.pppoe_sug;
      TextView pppoeSug = ViewBindings.findChildViewById(rootView, id);
      if (pppoeSug == null) {
        break missingId;
      }

      id = R.id.static_sug;
      TextView staticSug = ViewBindings.findChildViewById(rootView, id);
      if (staticSug == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new G0ActivityGuideChooseNetBinding((LinearLayout) rootView, btnBack, dhcpSug,
          binding_header, headerTitle, idDhcpItem, idPpoeItem, idStaticItem, pppoeSug, staticSug,
          tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

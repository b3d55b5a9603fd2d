/*
 * Exposes the manual Wi-Fi connection screen's views: three buttons, a no-Wi-Fi text, three text
 * views for names and reset info, and the shared title bar. Callers get an instance from inflate,
 * which creates the view tree, or from bind, which wraps an existing tree. bind looks up the eight
 * views in a fixed order and constructs the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_manual_connect_wifi.xml.
 */
public final class ActivityManualConnectWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final Button btnConnectedWifi;

  @NonNull
  public final Button btnGotoConnectWifi;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textNoWifi;

  @NonNull
  public final TextView tvConnectedWifiName;

  @NonNull
  public final TextView tvResetInfo;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Only bind calls this constructor, after every lookup has returned a view, so each field is
   * assigned a non-null reference exactly once.
   */
  private ActivityManualConnectWifiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConnect, @NonNull Button btnConnectedWifi,
      @NonNull Button btnGotoConnectWifi, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textNoWifi, @NonNull TextView tvConnectedWifiName,
      @NonNull TextView tvResetInfo, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnConnectedWifi = btnConnectedWifi;
    this.btnGotoConnectWifi = btnGotoConnectWifi;
    this.pageTitle = pageTitle;
    this.textNoWifi = textNoWifi;
    this.tvConnectedWifiName = tvConnectedWifiName;
    this.tvResetInfo = tvResetInfo;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the returned root is not in any hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The conditional addView below does that, which
    // keeps attachment under this method's control.
    View root = inflater.inflate(R.layout.activity_manual_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualConnectWifiBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, so a break leaves the ID of the view that
    // was not found for the error path below the block.
    missingId: {
      id = R.id.btn_connect;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view under btn_connect that is not an AppCompatButton causes a ClassCastException rather
      // than a null.
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_connected_wifi;
      Button btnConnectedWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectedWifi == null) {
        break missingId;
      }

      id = R.id.btn_goto_connect_wifi;
      Button btnGotoConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoConnectWifi == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title bar is wrapped in its own binding, so its child views are reached through
      // pageTitle rather than through fields of this class.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_no_wifi;
      AppCompatTextView textNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (textNoWifi == null) {
        break missingId;
      }

      id = R.id.tv_connected_wifi_name;
      TextView tvConnectedWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedWifiName == null) {
        break missingId;
      }

      id = R.id.tv_reset_info;
      TextView tvResetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvResetInfo == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // the type TextView or Button, so swapping two of them would still compile but would bind
      // the wrong views.
      return new ActivityManualConnectWifiBinding((LinearLayout) rootView, btnConnect,
          btnConnectedWifi, btnGotoConnectWifi, binding_pageTitle, textNoWifi, tvConnectedWifiName,
          tvResetInfo, tvWifiName);
    }
    // Runs only after a break. With btn_connect present but btn_connected_wifi missing, the
    // message names btn_connected_wifi, because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

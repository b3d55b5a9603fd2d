/*
 * Exposes the views of a selection screen: a toolbar binding and six RelativeLayout containers,
 * all below a LinearLayout root. inflate produces the view tree and passes it straight to bind,
 * which performs seven lookups in field order and stops at the first ID that cannot be found. A
 * successful bind returns an instance whose root and seven child fields are final and non-null; a
 * failed one throws a NullPointerException carrying the resource name of the missing ID, and
 * nothing is returned.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/ms_activity_guide_internet_type.xml.
 */
public final class MsActivityGuideInternetTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dhcpLayout;

  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final RelativeLayout pppoeLayout;

  @NonNull
  public final RelativeLayout russiaL2tpLayout;

  @NonNull
  public final RelativeLayout russiaPppoeLayout;

  @NonNull
  public final RelativeLayout russiaPptpLayout;

  @NonNull
  public final RelativeLayout staticLayout;

  private MsActivityGuideInternetTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dhcpLayout, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull RelativeLayout pppoeLayout, @NonNull RelativeLayout russiaL2tpLayout,
      @NonNull RelativeLayout russiaPppoeLayout, @NonNull RelativeLayout russiaPptpLayout,
      @NonNull RelativeLayout staticLayout) {
    this.rootView = rootView;
    this.dhcpLayout = dhcpLayout;
    this.header = header;
    this.pppoeLayout = pppoeLayout;
    this.russiaL2tpLayout = russiaL2tpLayout;
    this.russiaPppoeLayout = russiaPppoeLayout;
    this.russiaPptpLayout = russiaPptpLayout;
    this.staticLayout = staticLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityGuideInternetTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityGuideInternetTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added, so the parent's addView decides placement;
    // a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.ms_activity_guide_internet_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityGuideInternetTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run dhcp_layout first and static_layout last; reordering them changes which ID the
      // error reports when several are missing.
      id = R.id.dhcp_layout;
      RelativeLayout dhcpLayout = ViewBindings.findChildViewById(rootView, id);
      if (dhcpLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs as soon as the header view is found, so a fault inside the header is
      // reported before any of the remaining containers are checked.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.pppoe_layout;
      RelativeLayout pppoeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pppoeLayout == null) {
        break missingId;
      }

      id = R.id.russia_l2tp_layout;
      RelativeLayout russiaL2tpLayout = ViewBindings.findChildViewById(rootView, id);
      if (russiaL2tpLayout == null) {
        break missingId;
      }

      id = R.id.russia_pppoe_layout;
      RelativeLayout russiaPppoeLayout = ViewBindings.findChildViewById(rootView, id);
      if (russiaPppoeLayout == null) {
        break missingId;
      }

      id = R.id.russia_pptp_layout;
      RelativeLayout russiaPptpLayout = ViewBindings.findChildViewById(rootView, id);
      if (russiaPptpLayout == null) {
        break missingId;
      }

      id = R.id.static_layout;
      RelativeLayout staticLayout = ViewBindings.findChildViewById(rootView, id);
      if (staticLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field declaration order;
      // the six containers share one type, so swapping two of them here would compile but bind the
      // wrong views.
      return new MsActivityGuideInternetTypeBinding((LinearLayout) rootView, dhcpLayout,
          binding_header, pppoeLayout, russiaL2tpLayout, russiaPppoeLayout,
          russiaPptpLayout, staticLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

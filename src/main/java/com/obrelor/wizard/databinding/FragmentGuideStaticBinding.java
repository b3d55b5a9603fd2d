/*
 * Maps fragment_guide_static onto eight final fields under a LinearLayout root. Seven are
 * ClearEditText inputs for primary and secondary DNS, gateway, internet, address, IPTV and mask;
 * the eighth is a LinearLayoutCompat container. inflate builds and optionally attaches the tree,
 * then calls bind. bind resolves the ids in alphabetical order and either returns a fully
 * populated holder or throws NullPointerException naming the first id it could not find.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.ClearEditText;
import com.obrelor.wizard.R;

/**
 * Binding for res/layout/fragment_guide_static.xml.
 */
public final class FragmentGuideStaticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editDnsPrimary;

  @NonNull
  public final ClearEditText editDnsSub;

  @NonNull
  public final ClearEditText editGateway;

  @NonNull
  public final ClearEditText editInternet;

  @NonNull
  public final ClearEditText editIpaddr;

  @NonNull
  public final ClearEditText editIptv;

  @NonNull
  public final ClearEditText editMask;

  @NonNull
  public final LinearLayoutCompat layoutStaticManual;

  /**
   * Seven consecutive parameters share the ClearEditText type, so the call in bind relies on
   * position alone to put each view in its field. Reordering either list without the other still
   * compiles but mismatches the fields.
   */
  private FragmentGuideStaticBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editDnsPrimary, @NonNull ClearEditText editDnsSub,
      @NonNull ClearEditText editGateway, @NonNull ClearEditText editInternet,
      @NonNull ClearEditText editIpaddr, @NonNull ClearEditText editIptv,
      @NonNull ClearEditText editMask, @NonNull LinearLayoutCompat layoutStaticManual) {
    this.rootView = rootView;
    this.editDnsPrimary = editDnsPrimary;
    this.editDnsSub = editDnsSub;
    this.editGateway = editGateway;
    this.editInternet = editInternet;
    this.editIpaddr = editIpaddr;
    this.editIptv = editIptv;
    this.editMask = editMask;
    this.layoutStaticManual = layoutStaticManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller receives a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here and attachment is done by addView. The value returned
    // from inflate is therefore this layout's own LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_guide_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideStaticBinding bind(@NonNull View rootView) {
    // Example: if edit_ipaddr is absent from the layout, the first four lookups succeed. The fifth
    // sets id to R.id.edit_ipaddr and breaks, and the message ends with that id's full resource
    // name.
    int id;
    missingId: {
      id = R.id.edit_dns_primary;
      ClearEditText editDnsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (editDnsPrimary == null) {
        break missingId;
      }

      id = R.id.edit_dns_sub;
      ClearEditText editDnsSub = ViewBindings.findChildViewById(rootView, id);
      if (editDnsSub == null) {
        break missingId;
      }

      id = R.id.edit_gateway;
      ClearEditText editGateway = ViewBindings.findChildViewById(rootView, id);
      if (editGateway == null) {
        break missingId;
      }

      id = R.id.edit_internet;
      ClearEditText editInternet = ViewBindings.findChildViewById(rootView, id);
      if (editInternet == null) {
        break missingId;
      }

      id = R.id.edit_ipaddr;
      ClearEditText editIpaddr = ViewBindings.findChildViewById(rootView, id);
      if (editIpaddr == null) {
        break missingId;
      }

      id = R.id.edit_iptv;
      ClearEditText editIptv = ViewBindings.findChildViewById(rootView, id);
      if (editIptv == null) {
        break missingId;
      }

      id = R.id.edit_mask;
      ClearEditText editMask = ViewBindings.findChildViewById(rootView, id);
      if (editMask == null) {
        break missingId;
      }

      id = R.id.layout_static_manual;
      // layout_static_manual is looked up last and typed as LinearLayoutCompat; a different class
      // under that id causes ClassCastException at this assignment.
      LinearLayoutCompat layoutStaticManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutStaticManual == null) {
        break missingId;
      }

      return new FragmentGuideStaticBinding((LinearLayout) rootView, editDnsPrimary, editDnsSub,
          editGateway, editInternet, editIpaddr, editIptv, editMask, layoutStaticManual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

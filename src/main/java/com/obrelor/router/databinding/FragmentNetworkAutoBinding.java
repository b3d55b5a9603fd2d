/*
 * Binds fourteen children of the fragment_network_auto layout, whose root is a ScrollView, to
 * typed final fields: four ClearEditText inputs, five LinearLayoutCompat containers and five text
 * views. inflate builds the tree and passes its root to bind. bind looks up each id in
 * alphabetical order from dns_view to text_mtu and throws on the first absent one, so no instance
 * exists with an unchecked view. The private constructor only stores what bind found, and getRoot
 * returns the ScrollView.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.ClearEditText;
import com.obrelor.router.R;

public final class FragmentNetworkAutoBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that type. A ScrollView holds one direct
   * child, so the fourteen views sit below that child. findChildViewById still reaches them
   * because it runs findViewById on each child, which searches that child's subtree.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView dnsView;

  /**
   * The layout must declare this exact widget class, or a subclass, for the four edit fields;
   * otherwise bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final ClearEditText editDnsPrimary;

  @NonNull
  public final ClearEditText editDnsSub;

  @NonNull
  public final ClearEditText editInternet;

  @NonNull
  public final ClearEditText editIptv;

  @NonNull
  public final LinearLayoutCompat layoutDns;

  @NonNull
  public final LinearLayoutCompat layoutDnsMode;

  @NonNull
  public final LinearLayoutCompat layoutMac;

  @NonNull
  public final LinearLayoutCompat layoutManual;

  @NonNull
  public final LinearLayoutCompat layoutMtu;

  @NonNull
  public final AppCompatTextView mtuView;

  @NonNull
  public final AppCompatTextView textDnsMode;

  @NonNull
  public final AppCompatTextView textMac;

  @NonNull
  public final AppCompatTextView textMtu;

  /**
   * Several parameters share a type (five text views, four edit fields, five layouts), so the
   * argument order in bind must match this list exactly. A swap compiles but wires the wrong view.
   */
  private FragmentNetworkAutoBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView dnsView, @NonNull ClearEditText editDnsPrimary,
      @NonNull ClearEditText editDnsSub, @NonNull ClearEditText editInternet,
      @NonNull ClearEditText editIptv, @NonNull LinearLayoutCompat layoutDns,
      @NonNull LinearLayoutCompat layoutDnsMode, @NonNull LinearLayoutCompat layoutMac,
      @NonNull LinearLayoutCompat layoutManual, @NonNull LinearLayoutCompat layoutMtu,
      @NonNull AppCompatTextView mtuView, @NonNull AppCompatTextView textDnsMode,
      @NonNull AppCompatTextView textMac, @NonNull AppCompatTextView textMtu) {
    this.rootView = rootView;
    this.dnsView = dnsView;
    this.editDnsPrimary = editDnsPrimary;
    this.editDnsSub = editDnsSub;
    this.editInternet = editInternet;
    this.editIptv = editIptv;
    this.layoutDns = layoutDns;
    this.layoutDnsMode = layoutDnsMode;
    this.layoutMac = layoutMac;
    this.layoutManual = layoutManual;
    this.layoutMtu = layoutMtu;
    this.mtuView = mtuView;
    this.textDnsMode = textDnsMode;
    this.textMac = textMac;
    this.textMtu = textMtu;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the ScrollView root are not turned into LayoutParams
   * until the view is added to a container.
   */
  @NonNull
  public static FragmentNetworkAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only for LayoutParams. Attaching is done afterwards with
   * addView, so the method binds the layout root rather than the parent. attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static FragmentNetworkAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_network_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the layout lacked both layout_mac and text_mtu, the layout_mac check comes first
   * alphabetically. The message then names layout_mac, and text_mtu is never looked up.
   */
  @NonNull
  public static FragmentNetworkAutoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dns_view;
      AppCompatTextView dnsView = ViewBindings.findChildViewById(rootView, id);
      if (dnsView == null) {
        break missingId;
      }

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

      id = R.id.edit_internet;
      ClearEditText editInternet = ViewBindings.findChildViewById(rootView, id);
      if (editInternet == null) {
        break missingId;
      }

      id = R.id.edit_iptv;
      ClearEditText editIptv = ViewBindings.findChildViewById(rootView, id);
      if (editIptv == null) {
        break missingId;
      }

      id = R.id.layout_dns;
      LinearLayoutCompat layoutDns = ViewBindings.findChildViewById(rootView, id);
      if (layoutDns == null) {
        break missingId;
      }

      id = R.id.layout_dns_mode;
      LinearLayoutCompat layoutDnsMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutDnsMode == null) {
        break missingId;
      }

      id = R.id.layout_mac;
      LinearLayoutCompat layoutMac = ViewBindings.findChildViewById(rootView, id);
      if (layoutMac == null) {
        break missingId;
      }

      id = R.id.layout_manual;
      LinearLayoutCompat layoutManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutManual == null) {
        break missingId;
      }

      id = R.id.layout_mtu;
      LinearLayoutCompat layoutMtu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMtu == null) {
        break missingId;
      }

      id = R.id.mtu_view;
      AppCompatTextView mtuView = ViewBindings.findChildViewById(rootView, id);
      if (mtuView == null) {
        break missingId;
      }

      id = R.id.text_dns_mode;
      AppCompatTextView textDnsMode = ViewBindings.findChildViewById(rootView, id);
      if (textDnsMode == null) {
        break missingId;
      }

      id = R.id.text_mac;
      AppCompatTextView textMac = ViewBindings.findChildViewById(rootView, id);
      if (textMac == null) {
        break missingId;
      }

      id = R.id.text_mtu;
      AppCompatTextView textMtu = ViewBindings.findChildViewById(rootView, id);
      if (textMtu == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The ScrollView cast throws
      // ClassCastException if the layout root is another type.
      return new FragmentNetworkAutoBinding((ScrollView) rootView, dnsView, editDnsPrimary,
          editDnsSub, editInternet, editIptv, layoutDns, layoutDnsMode, layoutMac, layoutManual,
          layoutMtu, mtuView, textDnsMode, textMac, textMtu);
    }
    // The id left in the variable belongs to the first missing view. Its package-qualified
    // resource name goes into the message, so the absent element can be found in the layout by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the children of the em_activity_dns layout onto typed, final fields so callers need no
 * lookups of their own. The inflate overloads inflate that layout detached, attach it to a parent
 * only on request, and then call bind. bind locates eight required children in a fixed order,
 * including two CleanableEditText and two DividerLineTips views from the project's view package.
 * It wraps the view under R.id.header in a nested binding before constructing the instance. Any
 * missing child makes bind throw.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

/**
 * Binding for res/layout/em_activity_dns.xml.
 */
public final class EmActivityDnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout dnsTypeLayout;

  /**
   * Typed as the project's CleanableEditText, so the layout must declare that class at this ID; a
   * plain EditText there would make the lookup fail with ClassCastException.
   */
  @NonNull
  public final CleanableEditText etDns1;

  @NonNull
  public final CleanableEditText etDns2;

  /**
   * A nested binding, not a view: it is built from the view found under R.id.header, and the
   * included layout's views are reached through it.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final DividerLineTips tipsDns1;

  @NonNull
  public final DividerLineTips tipsDns2;

  @NonNull
  public final TextView tvDnsType;

  private EmActivityDnsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout dnsTypeLayout, @NonNull CleanableEditText etDns1,
      @NonNull CleanableEditText etDns2, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull DividerLineTips tipsDns1,
      @NonNull DividerLineTips tipsDns2, @NonNull TextView tvDnsType) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dnsTypeLayout = dnsTypeLayout;
    this.etDns1 = etDns1;
    this.etDns2 = etDns2;
    this.header = header;
    this.tipsDns1 = tipsDns1;
    this.tipsDns2 = tipsDns2;
    this.tvDnsType = tvDnsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityDnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityDnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind, with parent used only for
    // layout params; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.em_activity_dns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityDnsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id at the first missing view.
    // Example: if et_dns1 and tips_dns2 are both absent, only R.id.et_dns1 is reported because the
    // search stops there.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dns_type_layout;
      LinearLayout dnsTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dnsTypeLayout == null) {
        break missingId;
      }

      id = R.id.et_dns1;
      CleanableEditText etDns1 = ViewBindings.findChildViewById(rootView, id);
      if (etDns1 == null) {
        break missingId;
      }

      id = R.id.et_dns2;
      CleanableEditText etDns2 = ViewBindings.findChildViewById(rootView, id);
      if (etDns2 == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Reached only if the header view exists; an exception from the nested bind escapes before
      // tips_dns1 and later IDs are looked up.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.tips_dns1;
      DividerLineTips tipsDns1 = ViewBindings.findChildViewById(rootView, id);
      if (tipsDns1 == null) {
        break missingId;
      }

      id = R.id.tips_dns2;
      DividerLineTips tipsDns2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsDns2 == null) {
        break missingId;
      }

      id = R.id.tv_dns_type;
      TextView tvDnsType = ViewBindings.findChildViewById(rootView, id);
      if (tvDnsType == null) {
        break missingId;
      }

      // The two CleanableEditText and two DividerLineTips arguments share types, so their order
      // must match the constructor's parameter order; swapping them would still compile.
      return new EmActivityDnsBinding((LinearLayout) rootView, btnSave, dnsTypeLayout, etDns1,
          etDns2, binding_header, tipsDns1, tipsDns2, tvDnsType);
    }
    // The missing ID is turned into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

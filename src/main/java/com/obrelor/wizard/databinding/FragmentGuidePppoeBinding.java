/*
 * Holds typed references to the six views of fragment_guide_pppoe that the binding reads by id.
 * These are internet and IPTV ClearEditText fields, a PPPoE account ClearEditText, a
 * PasswdEditText, a LinearLayoutCompat container and an AppCompatTextView. inflate creates the
 * tree and optionally adds it to a parent. bind then searches each id in declaration order and
 * either constructs the holder or throws NullPointerException with the first missing resource
 * name.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.ClearEditText;
import com.obrelor.base.widget.PasswdEditText;
import com.obrelor.wizard.R;

/**
 * Binding for res/layout/fragment_guide_pppoe.xml.
 */
public final class FragmentGuidePppoeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editInternet;

  @NonNull
  public final ClearEditText editIptv;

  @NonNull
  public final ClearEditText editPppoeAccount;

  /**
   * The password input has a different widget type from the other text fields. The layout must
   * therefore declare edit_pppoe_pwd as a PasswdEditText or a subtype, or the typed assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final PasswdEditText editPppoePwd;

  @NonNull
  public final LinearLayoutCompat layoutPppoeManual;

  @NonNull
  public final AppCompatTextView textImport;

  private FragmentGuidePppoeBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editInternet, @NonNull ClearEditText editIptv,
      @NonNull ClearEditText editPppoeAccount, @NonNull PasswdEditText editPppoePwd,
      @NonNull LinearLayoutCompat layoutPppoeManual, @NonNull AppCompatTextView textImport) {
    this.rootView = rootView;
    this.editInternet = editInternet;
    this.editIptv = editIptv;
    this.editPppoeAccount = editPppoeAccount;
    this.editPppoePwd = editPppoePwd;
    this.layoutPppoeManual = layoutPppoeManual;
    this.textImport = textImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidePppoeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidePppoeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params sized for the
    // parent while attachment is decided by this method. The separate addView keeps both overloads
    // on the same path into bind.
    View root = inflater.inflate(R.layout.fragment_guide_pppoe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidePppoeBinding bind(@NonNull View rootView) {
    // id is the only state carried out of the labeled block. Each step overwrites it before
    // searching, so after a break it names exactly the view that was null.
    int id;
    missingId: {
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

      id = R.id.edit_pppoe_account;
      ClearEditText editPppoeAccount = ViewBindings.findChildViewById(rootView, id);
      if (editPppoeAccount == null) {
        break missingId;
      }

      id = R.id.edit_pppoe_pwd;
      PasswdEditText editPppoePwd = ViewBindings.findChildViewById(rootView, id);
      if (editPppoePwd == null) {
        break missingId;
      }

      id = R.id.layout_pppoe_manual;
      LinearLayoutCompat layoutPppoeManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutPppoeManual == null) {
        break missingId;
      }

      id = R.id.text_import;
      AppCompatTextView textImport = ViewBindings.findChildViewById(rootView, id);
      if (textImport == null) {
        break missingId;
      }

      return new FragmentGuidePppoeBinding((LinearLayout) rootView, editInternet, editIptv,
          editPppoeAccount, editPppoePwd, layoutPppoeManual, textImport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

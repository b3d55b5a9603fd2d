/*
 * Wraps the IPv6 WAN layout with typed references to seven EditText inputs and two LinearLayout
 * containers named llPppoe and llStatic. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up all nine ids below that root in declaration order and builds the
 * binding only when each is found. There is no header toolbar, so no nested binding is involved.
 * The instance holds only these final references and no other state.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_fragment_ipv6_wan.xml.
 */
public final class EmFragmentIpv6WanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout only after the nine lookups
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Lookups search the whole subtree below the root, so inputs nested inside llPppoe or llStatic
   * are reached directly by id.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etDns1;

  @NonNull
  public final EditText etDns2;

  @NonNull
  public final EditText etGateway;

  @NonNull
  public final EditText etIpv6;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPrefix;

  /**
   * bind requires llPppoe and llStatic together, so a layout that leaves either container out
   * cannot be bound at all.
   */
  @NonNull
  public final LinearLayout llPppoe;

  @NonNull
  public final LinearLayout llStatic;

  /**
   * Private, so instances exist only after bind has confirmed all nine views.
   */
  private EmFragmentIpv6WanBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etDns1, @NonNull EditText etDns2, @NonNull EditText etGateway,
      @NonNull EditText etIpv6, @NonNull EditText etPassword, @NonNull EditText etPrefix,
      @NonNull LinearLayout llPppoe, @NonNull LinearLayout llStatic) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etDns1 = etDns1;
    this.etDns2 = etDns2;
    this.etGateway = etGateway;
    this.etIpv6 = etIpv6;
    this.etPassword = etPassword;
    this.etPrefix = etPrefix;
    this.llPppoe = llPppoe;
    this.llStatic = llStatic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmFragmentIpv6WanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching; layout_ attributes on the root element then produce
    // no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentIpv6WanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.em_fragment_ipv6_wan, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmFragmentIpv6WanBinding bind(@NonNull View rootView) {
    // Records the current id so the throw below can name which lookup failed.
    int id;
    missingId: {
      // Inputs are checked before the two containers, so a missing et_ id is reported ahead of a
      // missing container.
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_dns1;
      EditText etDns1 = ViewBindings.findChildViewById(rootView, id);
      if (etDns1 == null) {
        break missingId;
      }

      id = R.id.et_dns2;
      EditText etDns2 = ViewBindings.findChildViewById(rootView, id);
      if (etDns2 == null) {
        break missingId;
      }

      id = R.id.et_gateway;
      EditText etGateway = ViewBindings.findChildViewById(rootView, id);
      if (etGateway == null) {
        break missingId;
      }

      id = R.id.et_ipv6;
      EditText etIpv6 = ViewBindings.findChildViewById(rootView, id);
      if (etIpv6 == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_prefix;
      EditText etPrefix = ViewBindings.findChildViewById(rootView, id);
      if (etPrefix == null) {
        break missingId;
      }

      // Example: with every et_ view present but ll_static absent, this lookup passes, the next
      // returns null, id holds R.id.ll_static, and the message names ll_static.
      id = R.id.ll_pppoe;
      LinearLayout llPppoe = ViewBindings.findChildViewById(rootView, id);
      if (llPppoe == null) {
        break missingId;
      }

      id = R.id.ll_static;
      LinearLayout llStatic = ViewBindings.findChildViewById(rootView, id);
      if (llStatic == null) {
        break missingId;
      }

      // Every reference is non-null here, matching the constructor's @NonNull parameters.
      return new EmFragmentIpv6WanBinding((LinearLayout) rootView, etAccount, etDns1, etDns2,
          etGateway, etIpv6, etPassword, etPrefix, llPppoe, llStatic);
    }
    // Reached only by a break; getResourceName turns the stored id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

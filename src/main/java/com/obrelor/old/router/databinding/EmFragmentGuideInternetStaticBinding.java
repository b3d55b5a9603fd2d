/*
 * Wraps the static internet guide layout with typed references to five CleanableEditText inputs
 * (two DNS, gateway, IP, mask) and five DividerLineTips views. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves all ten ids below that root in declaration
 * order: the five inputs first, then the five tips. The first absent id stops the process with an
 * exception naming it. No toolbar is nested here, so all checking happens in this one bind.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

/**
 * Binding for res/layout/em_fragment_guide_internet_static.xml.
 */
public final class EmFragmentGuideInternetStaticBinding implements ViewBinding {
  /**
   * Cast from the bound view; a root of another type fails in bind with a ClassCastException after
   * the ten lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five input fields and the five tips fields share name suffixes, but nothing here links
   * them; each is looked up independently by its own id.
   */
  @NonNull
  public final CleanableEditText etStaticDns1;

  @NonNull
  public final CleanableEditText etStaticDns2;

  @NonNull
  public final CleanableEditText etStaticGateway;

  @NonNull
  public final CleanableEditText etStaticIp;

  @NonNull
  public final CleanableEditText etStaticMask;

  /**
   * Lookups for the DividerLineTips fields come after all five inputs, so a missing input is
   * always reported before a missing tip.
   */
  @NonNull
  public final DividerLineTips tipsStaticDns1;

  @NonNull
  public final DividerLineTips tipsStaticDns2;

  @NonNull
  public final DividerLineTips tipsStaticGateway;

  @NonNull
  public final DividerLineTips tipsStaticIp;

  @NonNull
  public final DividerLineTips tipsStaticMask;

  private EmFragmentGuideInternetStaticBinding(@NonNull LinearLayout rootView,
      @NonNull CleanableEditText etStaticDns1, @NonNull CleanableEditText etStaticDns2,
      @NonNull CleanableEditText etStaticGateway, @NonNull CleanableEditText etStaticIp,
      @NonNull CleanableEditText etStaticMask, @NonNull DividerLineTips tipsStaticDns1,
      @NonNull DividerLineTips tipsStaticDns2, @NonNull DividerLineTips tipsStaticGateway,
      @NonNull DividerLineTips tipsStaticIp, @NonNull DividerLineTips tipsStaticMask) {
    this.rootView = rootView;
    this.etStaticDns1 = etStaticDns1;
    this.etStaticDns2 = etStaticDns2;
    this.etStaticGateway = etStaticGateway;
    this.etStaticIp = etStaticIp;
    this.etStaticMask = etStaticMask;
    this.tipsStaticDns1 = tipsStaticDns1;
    this.tipsStaticDns2 = tipsStaticDns2;
    this.tipsStaticGateway = tipsStaticGateway;
    this.tipsStaticIp = tipsStaticIp;
    this.tipsStaticMask = tipsStaticMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmFragmentGuideInternetStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmFragmentGuideInternetStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attachToRoot false keeps the returned
    // view the layout root.
    View root = inflater.inflate(R.layout.em_fragment_guide_internet_static, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmFragmentGuideInternetStaticBinding bind(@NonNull View rootView) {
    // Holds the last attempted id; every break leaves it pointing at the view that was null.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing.
      id = R.id.et_static_dns1;
      CleanableEditText etStaticDns1 = ViewBindings.findChildViewById(rootView, id);
      if (etStaticDns1 == null) {
        break missingId;
      }

      id = R.id.et_static_dns2;
      CleanableEditText etStaticDns2 = ViewBindings.findChildViewById(rootView, id);
      if (etStaticDns2 == null) {
        break missingId;
      }

      id = R.id.et_static_gateway;
      CleanableEditText etStaticGateway = ViewBindings.findChildViewById(rootView, id);
      if (etStaticGateway == null) {
        break missingId;
      }

      id = R.id.et_static_ip;
      CleanableEditText etStaticIp = ViewBindings.findChildViewById(rootView, id);
      if (etStaticIp == null) {
        break missingId;
      }

      id = R.id.et_static_mask;
      CleanableEditText etStaticMask = ViewBindings.findChildViewById(rootView, id);
      if (etStaticMask == null) {
        break missingId;
      }

      // Example: if et_static_mask and tips_static_dns1 were both absent, the break happens at
      // et_static_mask, so only that name appears in the message.
      id = R.id.tips_static_dns1;
      DividerLineTips tipsStaticDns1 = ViewBindings.findChildViewById(rootView, id);
      if (tipsStaticDns1 == null) {
        break missingId;
      }

      id = R.id.tips_static_dns2;
      DividerLineTips tipsStaticDns2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsStaticDns2 == null) {
        break missingId;
      }

      id = R.id.tips_static_gateway;
      DividerLineTips tipsStaticGateway = ViewBindings.findChildViewById(rootView, id);
      if (tipsStaticGateway == null) {
        break missingId;
      }

      id = R.id.tips_static_ip;
      DividerLineTips tipsStaticIp = ViewBindings.findChildViewById(rootView, id);
      if (tipsStaticIp == null) {
        break missingId;
      }

      id = R.id.tips_static_mask;
      DividerLineTips tipsStaticMask = ViewBindings.findChildViewById(rootView, id);
      if (tipsStaticMask == null) {
        break missingId;
      }

      // Reached only with all ten views non-null, in the order the constructor parameters expect.
      return new EmFragmentGuideInternetStaticBinding((LinearLayout) rootView, etStaticDns1,
          etStaticDns2, etStaticGateway, etStaticIp, etStaticMask, tipsStaticDns1, tipsStaticDns2,
          tipsStaticGateway, tipsStaticIp, tipsStaticMask);
    }
    // getResourceName gives the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

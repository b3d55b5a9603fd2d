/*
 * Collects typed references to a Button, an ImageView, a TextView and a nested toolbar binding
 * inside one LinearLayout tree. Either inflate overload builds the tree and calls bind. bind
 * searches for btn_retry, header, iv_wan and tv_skip in that order and fails fast on the first
 * absent id. Only lookup happens here; no listeners or contents are set on the views.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_guide_no_wan.xml.
 */
public final class EmActivityGuideNoWanBinding implements ViewBinding {
  /**
   * Cast from the View given to bind; a top element that is not a LinearLayout fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  /**
   * A nested binding built from the view at R.id.header, so the toolbar's children are reached
   * through its fields.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivWan;

  @NonNull
  public final TextView tvSkip;

  private EmActivityGuideNoWanBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ImageView ivWan, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.header = header;
    this.ivWan = ivWan;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityGuideNoWanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityGuideNoWanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters, since attaching is always deferred to addView
    // below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.em_activity_guide_no_wan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityGuideNoWanBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break from any check leaves it on the missing
    // one for the message below. Example: with iv_wan absent, btn_retry and header pass, the
    // header binding is built, and the error names <package>:id/iv_wan.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_wan;
      ImageView ivWan = ViewBindings.findChildViewById(rootView, id);
      if (ivWan == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The constructor parameters must receive the views in this order. btnRetry, ivWan and
      // tvSkip have different types, so a mix-up here would fail to compile rather than bind the
      // wrong view.
      return new EmActivityGuideNoWanBinding((LinearLayout) rootView, btnRetry, binding_header,
          ivWan, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

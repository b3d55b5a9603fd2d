/*
 * Gives typed access to one Button and three TextViews in a LinearLayout tree. Unlike the sibling
 * bindings, it has no header field and builds no nested binding, so all four lookups are plain
 * searches. inflate builds the tree, then bind resolves btn_retry, tv_guide_trouble, tv_skip and
 * tv_trouble_title in turn and throws on the first id it does not find.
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

/**
 * Binding for res/layout/em_activity_guide_trouble.xml.
 */
public final class EmActivityGuideTroubleBinding implements ViewBinding {
  /**
   * The top view of the layout, as cast in bind; it must be a LinearLayout or the cast throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView tvGuideTrouble;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTroubleTitle;

  /**
   * Three of the parameters are TextView, so a caller passing them in the wrong order would
   * compile and silently bind the wrong text views. bind is the only place that calls this
   * constructor.
   */
  private EmActivityGuideTroubleBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull TextView tvGuideTrouble, @NonNull TextView tvSkip,
      @NonNull TextView tvTroubleTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.tvGuideTrouble = tvGuideTrouble;
    this.tvSkip = tvSkip;
    this.tvTroubleTitle = tvTroubleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityGuideTroubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityGuideTroubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the inflate call. The parent still supplies layout
    // parameters, and the addView call below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_guide_trouble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityGuideTroubleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so when a check breaks out, id names the absent view.
    // Example: if tv_skip is missing, btn_retry and tv_guide_trouble are found, tv_trouble_title
    // is never searched, and the message names <package>:id/tv_skip.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_guide_trouble;
      TextView tvGuideTrouble = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTrouble == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_trouble_title;
      TextView tvTroubleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleTitle == null) {
        break missingId;
      }

      return new EmActivityGuideTroubleBinding((LinearLayout) rootView, btnRetry, tvGuideTrouble,
          tvSkip, tvTroubleTitle);
    }
    // getResourceName gives a readable package:type/entry name for the failing id. It is joined
    // onto the fixed message text and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the g0_activity_guide_checking_wan layout into six typed fields: a Button, a nested
 * LayoutHeaderSaveBinding for the header subtree, an ImageView and three TextViews. inflate
 * creates the tree and passes its root to bind. bind checks btn_check_again first, then the
 * header, then the remaining views, and throws on the first id it cannot find.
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
 * Binding for res/layout/g0_activity_guide_checking_wan.xml.
 */
public final class G0ActivityGuideCheckingWanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckAgain;

  /**
   * Held as a binding rather than a View, so the header's own children are reached through it.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final ImageView imgGuideCheckingWan;

  @NonNull
  public final TextView textCheckingType;

  @NonNull
  public final TextView tvHelpTip;

  @NonNull
  public final TextView tvOtherMode;

  private G0ActivityGuideCheckingWanBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCheckAgain,
      @NonNull LayoutHeaderSaveBinding header,
      @NonNull ImageView imgGuideCheckingWan, @NonNull TextView textCheckingType,
      @NonNull TextView tvHelpTip, @NonNull TextView tvOtherMode) {
    this.rootView = rootView;
    this.btnCheckAgain = btnCheckAgain;
    this.header = header;
    this.imgGuideCheckingWan = imgGuideCheckingWan;
    this.textCheckingType = textCheckingType;
    this.tvHelpTip = tvHelpTip;
    this.tvOtherMode = tvOtherMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static G0ActivityGuideCheckingWanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the inflater returns the layout root, then attaches it to parent only
   * if attachToParent is true.
   */
  @NonNull
  public static G0ActivityGuideCheckingWanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g0_activity_guide_checking_wan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static G0ActivityGuideCheckingWanBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it pointing at the
    // view that failed.
    missingId: {
      id = R.id.btn_check_again;
      Button btnCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckAgain == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate out uncaught, and the later lookups do not run.
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.img_guide_checking_wan;
      ImageView imgGuideCheckingWan = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideCheckingWan == null) {
        break missingId;
      }

      id = R.id.text_checking_type;
      TextView textCheckingType = ViewBindings.findChildViewById(rootView, id);
      if (textCheckingType == null) {
        break missingId;
      }

      id = R.id.tv_help_tip;
      TextView tvHelpTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTip == null) {
        break missingId;
      }

      id = R.id.tv_other_mode;
      TextView tvOtherMode = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherMode == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The rootView cast throws ClassCastException
      // when the root is not a LinearLayout.
      return new G0ActivityGuideCheckingWanBinding((LinearLayout) rootView, btnCheckAgain,
          binding_header, imgGuideCheckingWan, textCheckingType, tvHelpTip,
          tvOtherMode);
    }
    // Example: if btn_check_again is missing, the very first check breaks out and the header is
    // never bound, so the message names btn_check_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCheckAgain;

  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imgGuideCheckingWan;

  @NonNull
  public final TextView textCheckingType;

  @NonNull
  public final TextView tvHelpTip;

  @NonNull
  public final TextView tvOtherMode;

  @NonNull
  public final TextView tvSave;

  private G0ActivityGuideCheckingWanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCheckAgain,
      @NonNull LayoutHeaderSaveBinding header, @NonNull TextView headerTitle,
      @NonNull ImageView imgGuideCheckingWan, @NonNull TextView textCheckingType,
      @NonNull TextView tvHelpTip, @NonNull TextView tvOtherMode, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCheckAgain = btnCheckAgain;
    this.header = header;
    this.headerTitle = headerTitle;
    this.imgGuideCheckingWan = imgGuideCheckingWan;
    this.textCheckingType = textCheckingType;
    this.tvHelpTip = tvHelpTip;
    this.tvOtherMode = tvOtherMode;
    this.tvSave = tvSave;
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
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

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
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new G0ActivityGuideCheckingWanBinding((LinearLayout) rootView, btnBack, btnCheckAgain,
          binding_header, headerTitle, imgGuideCheckingWan, textCheckingType, tvHelpTip,
          tvOtherMode, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

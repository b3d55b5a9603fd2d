/*
 * Binds the layout_header_save layout, a LinearLayout holding one ImageButton and two TextViews.
 * Besides standing alone, it is the nested binding that GuideSettingRussiaBinding,
 * LayoutUsbAllBinding and MeshActivityGuideChooseNetBinding build for their header views, so its
 * checks also run inside their bind calls and can make them fail.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/layout_header_save.xml.
 */
public final class LayoutHeaderSaveBinding implements ViewBinding {
  /**
   * The view passed to bind; when another binding calls bind with the view it found under its own
   * header ID, this root is that view inside the other binding's tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView tvSave;

  private LayoutHeaderSaveBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView headerTitle, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.headerTitle = headerTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes the layout parameters; addView attaches the
    // root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_header_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderSaveBinding bind(@NonNull View rootView) {
    // The lookup order btn_back, header_title, tv_save decides which missing ID is reported when
    // several are absent.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new LayoutHeaderSaveBinding((LinearLayout) rootView, btnBack, headerTitle, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

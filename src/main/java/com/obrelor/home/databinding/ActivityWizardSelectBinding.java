package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_wizard_select.xml.
 */
public final class ActivityWizardSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxExpand;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final LinearLayout layoutNewExpand;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textDeviceName;

  private ActivityWizardSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox boxExpand, @NonNull AppCompatImageView imageIcon,
      @NonNull LinearLayout layoutNewExpand, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textDeviceName) {
    this.rootView = rootView;
    this.boxExpand = boxExpand;
    this.imageIcon = imageIcon;
    this.layoutNewExpand = layoutNewExpand;
    this.pageTitle = pageTitle;
    this.textDeviceName = textDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWizardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWizardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wizard_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWizardSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box_expand;
      AppCompatCheckBox boxExpand = ViewBindings.findChildViewById(rootView, id);
      if (boxExpand == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layout_new_expand;
      LinearLayout layoutNewExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewExpand == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_device_name;
      AppCompatTextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      return new ActivityWizardSelectBinding((LinearLayout) rootView, boxExpand, imageIcon,
          layoutNewExpand, binding_pageTitle, textDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_wizard_select layout: two checkboxes, a next button, an icon, two option
 * containers, the shared title bar and a device name text. inflate builds the tree and passes it
 * to bind. bind resolves the eight children in order and either returns a complete instance or
 * throws with the resource name of the first absent id. Nothing here links a checkbox to its
 * container; the fields only expose the views.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
  /**
   * Root of the layout; bind casts the supplied view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checkbox under box_expand; it and boxNet are separate fields with no behaviour tying them
   * together in this class.
   */
  @NonNull
  public final AppCompatCheckBox boxExpand;

  @NonNull
  public final AppCompatCheckBox boxNet;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final LinearLayout layoutNewExpand;

  @NonNull
  public final LinearLayout layoutNewNet;

  /**
   * Nested binding for the shared title bar, built from the page_title view.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textDeviceName;

  /**
   * Private; only bind calls it, after each of the eight lookups has succeeded.
   */
  private ActivityWizardSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox boxExpand, @NonNull AppCompatCheckBox boxNet,
      @NonNull Button btnNext, @NonNull AppCompatImageView imageIcon,
      @NonNull LinearLayout layoutNewExpand, @NonNull LinearLayout layoutNewNet,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textDeviceName) {
    this.rootView = rootView;
    this.boxExpand = boxExpand;
    this.boxNet = boxNet;
    this.btnNext = btnNext;
    this.imageIcon = imageIcon;
    this.layoutNewExpand = layoutNewExpand;
    this.layoutNewNet = layoutNewNet;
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
    // Inflated detached and added below only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_wizard_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWizardSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw after this block, with id holding the failing view's
    // id.
    missingId: {
      id = R.id.box_expand;
      AppCompatCheckBox boxExpand = ViewBindings.findChildViewById(rootView, id);
      if (boxExpand == null) {
        break missingId;
      }

      id = R.id.box_net;
      AppCompatCheckBox boxNet = ViewBindings.findChildViewById(rootView, id);
      if (boxNet == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.layout_new_net;
      LinearLayout layoutNewNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewNet == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Built only after page_title is confirmed, before the device name text is looked up.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_device_name;
      AppCompatTextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      return new ActivityWizardSelectBinding((LinearLayout) rootView, boxExpand, boxNet, btnNext,
          imageIcon, layoutNewExpand, layoutNewNet, binding_pageTitle, textDeviceName);
    }
    // If layout_new_net were missing, for example, the first five lookups succeed and this message
    // names layout_new_net.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_time_reboot layout, so callers reach them as
 * fields instead of looking them up by id. inflate builds the layout, optionally adds it to a
 * parent, and hands the root to bind. bind resolves thirteen required child ids in a fixed order,
 * wraps the title view in a nested LayoutSecondTextTitleBinding, and either returns a filled
 * binding or throws. Every field is final and set once in the private constructor.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityTimeRebootBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnDelay;

  @NonNull
  public final AppCompatToggleButton btnReboot;

  @NonNull
  public final AppCompatImageView imageA33MeshTip;

  @NonNull
  public final ConstraintLayout layoutA33MeshTip;

  @NonNull
  public final ConstraintLayout layoutDelay;

  @NonNull
  public final LinearLayoutCompat layoutHeader;

  @NonNull
  public final LinearLayoutCompat layoutRebootControl;

  @NonNull
  public final LinearLayoutCompat layoutRebootTime;

  @NonNull
  public final LinearLayoutCompat layoutRebootTimeValue;

  /**
   * Holds a nested binding over the title view rather than the view itself, so the title's inner
   * views are reached as pageTitle's own fields.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textA33MeshTip;

  @NonNull
  public final AppCompatTextView textRebootDate;

  @NonNull
  public final AppCompatTextView textRebootTime;

  /**
   * Private so that bind is the only way to build an instance; bind passes no argument until its
   * lookup has returned non-null, which is what the NonNull markers on the public fields rely on.
   */
  private ActivityTimeRebootBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnDelay, @NonNull AppCompatToggleButton btnReboot,
      @NonNull AppCompatImageView imageA33MeshTip, @NonNull ConstraintLayout layoutA33MeshTip,
      @NonNull ConstraintLayout layoutDelay, @NonNull LinearLayoutCompat layoutHeader,
      @NonNull LinearLayoutCompat layoutRebootControl, @NonNull LinearLayoutCompat layoutRebootTime,
      @NonNull LinearLayoutCompat layoutRebootTimeValue, @NonNull LayoutSecondTextTitleBinding pageTitle,
      @NonNull AppCompatTextView textA33MeshTip, @NonNull AppCompatTextView textRebootDate,
      @NonNull AppCompatTextView textRebootTime) {
    this.rootView = rootView;
    this.btnDelay = btnDelay;
    this.btnReboot = btnReboot;
    this.imageA33MeshTip = imageA33MeshTip;
    this.layoutA33MeshTip = layoutA33MeshTip;
    this.layoutDelay = layoutDelay;
    this.layoutHeader = layoutHeader;
    this.layoutRebootControl = layoutRebootControl;
    this.layoutRebootTime = layoutRebootTime;
    this.layoutRebootTimeValue = layoutRebootTimeValue;
    this.pageTitle = pageTitle;
    this.textA33MeshTip = textA33MeshTip;
    this.textRebootDate = textRebootDate;
    this.textRebootTime = textRebootTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeRebootBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout_*
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeRebootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; parent is passed only so fitting layout params are created, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_time_reboot, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent fails here with a NullPointerException,
      // so callers that attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeRebootBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in this fixed order, so if both btn_reboot and text_reboot_time are absent, the
    // search stops at btn_reboot and only that id appears in the message.
    missingId: {
      id = R.id.btn_delay;
      AppCompatToggleButton btnDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnDelay == null) {
        break missingId;
      }

      id = R.id.btn_reboot;
      AppCompatToggleButton btnReboot = ViewBindings.findChildViewById(rootView, id);
      if (btnReboot == null) {
        break missingId;
      }

      id = R.id.image_a33_mesh_tip;
      AppCompatImageView imageA33MeshTip = ViewBindings.findChildViewById(rootView, id);
      if (imageA33MeshTip == null) {
        break missingId;
      }

      id = R.id.layout_a33_mesh_tip;
      ConstraintLayout layoutA33MeshTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutA33MeshTip == null) {
        break missingId;
      }

      id = R.id.layout_delay;
      ConstraintLayout layoutDelay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelay == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayoutCompat layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_reboot_control;
      LinearLayoutCompat layoutRebootControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutRebootControl == null) {
        break missingId;
      }

      id = R.id.layout_reboot_time;
      LinearLayoutCompat layoutRebootTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutRebootTime == null) {
        break missingId;
      }

      id = R.id.layout_reboot_time_value;
      LinearLayoutCompat layoutRebootTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutRebootTimeValue == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Fetched as a plain View because the typed access to its contents comes from the nested
      // binding built just below.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_a33_mesh_tip;
      AppCompatTextView textA33MeshTip = ViewBindings.findChildViewById(rootView, id);
      if (textA33MeshTip == null) {
        break missingId;
      }

      id = R.id.text_reboot_date;
      AppCompatTextView textRebootDate = ViewBindings.findChildViewById(rootView, id);
      if (textRebootDate == null) {
        break missingId;
      }

      id = R.id.text_reboot_time;
      AppCompatTextView textRebootTime = ViewBindings.findChildViewById(rootView, id);
      if (textRebootTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of another type gets
      // through every lookup and then throws ClassCastException here.
      return new ActivityTimeRebootBinding((ConstraintLayout) rootView, btnDelay, btnReboot,
          imageA33MeshTip, layoutA33MeshTip, layoutDelay, layoutHeader, layoutRebootControl,
          layoutRebootTime, layoutRebootTimeValue, binding_pageTitle, textA33MeshTip,
          textRebootDate, textRebootTime);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_led layout to typed, final fields: two toggle buttons, two
 * images, several containers, two text views and a nested title binding. inflate creates the tree
 * and passes it to bind; bind can also be called on an existing tree. bind finds each required
 * child in a fixed order and constructs the object only when none is missing, so no public field
 * is ever null. A missing id ends the lookup with an exception that carries the id's resource
 * name.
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

/**
 * Built only by bind through the private constructor; the root is reachable only through getRoot.
 */
public final class ActivityLedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnClose;

  @NonNull
  public final AppCompatToggleButton btnLed;

  @NonNull
  public final AppCompatImageView imageA33MeshLedTip;

  @NonNull
  public final AppCompatImageView imageLight;

  /**
   * A nested ConstraintLayout inside the root, distinct from the root itself, which is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutA33MeshLedTip;

  @NonNull
  public final LinearLayoutCompat layoutLed;

  @NonNull
  public final LinearLayoutCompat layoutLight;

  @NonNull
  public final LinearLayoutCompat layoutTimeRule;

  /**
   * Wraps the included title view in its own binding, so its children are reached through this
   * object rather than as fields here.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textA33MeshTip;

  @NonNull
  public final AppCompatTextView textTime;

  private ActivityLedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnClose, @NonNull AppCompatToggleButton btnLed,
      @NonNull AppCompatImageView imageA33MeshLedTip, @NonNull AppCompatImageView imageLight,
      @NonNull ConstraintLayout layoutA33MeshLedTip, @NonNull LinearLayoutCompat layoutLed,
      @NonNull LinearLayoutCompat layoutLight, @NonNull LinearLayoutCompat layoutTimeRule,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textA33MeshTip,
      @NonNull AppCompatTextView textTime) {
    // Plain assignments; null checks were already made by bind for every argument.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLed = btnLed;
    this.imageA33MeshLedTip = imageA33MeshLedTip;
    this.imageLight = imageLight;
    this.layoutA33MeshLedTip = layoutA33MeshLedTip;
    this.layoutLed = layoutLed;
    this.layoutLight = layoutLight;
    this.layoutTimeRule = layoutTimeRule;
    this.pageTitle = pageTitle;
    this.textA33MeshTip = textA33MeshTip;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root is inflated without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that the returned view is the layout root; with the
    // flag set the root is then added to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_led, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLedBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each id is assigned before its lookup, so on a break id names the first missing view; with
    // both btn_led and text_time absent, the message names btn_led.
    missingId: {
      id = R.id.btn_close;
      // The result is cast to the declared type at the assignment, so a view of another class
      // under this id raises a ClassCastException, not a null.
      AppCompatToggleButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_led;
      AppCompatToggleButton btnLed = ViewBindings.findChildViewById(rootView, id);
      if (btnLed == null) {
        break missingId;
      }

      id = R.id.image_a33_mesh_led_tip;
      AppCompatImageView imageA33MeshLedTip = ViewBindings.findChildViewById(rootView, id);
      if (imageA33MeshLedTip == null) {
        break missingId;
      }

      id = R.id.image_light;
      AppCompatImageView imageLight = ViewBindings.findChildViewById(rootView, id);
      if (imageLight == null) {
        break missingId;
      }

      id = R.id.layout_a33_mesh_led_tip;
      ConstraintLayout layoutA33MeshLedTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutA33MeshLedTip == null) {
        break missingId;
      }

      id = R.id.layout_led;
      LinearLayoutCompat layoutLed = ViewBindings.findChildViewById(rootView, id);
      if (layoutLed == null) {
        break missingId;
      }

      id = R.id.layout_light;
      LinearLayoutCompat layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.layout_time_rule;
      LinearLayoutCompat layoutTimeRule = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeRule == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // May throw on its own for a child missing from the title layout, naming an id of that
      // layout.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_a33_mesh_tip;
      AppCompatTextView textA33MeshTip = ViewBindings.findChildViewById(rootView, id);
      if (textA33MeshTip == null) {
        break missingId;
      }

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityLedBinding((ConstraintLayout) rootView, btnClose, btnLed,
          imageA33MeshLedTip, imageLight, layoutA33MeshLedTip, layoutLed, layoutLight,
          layoutTimeRule, binding_pageTitle, textA33MeshTip, textTime);
    }
    // Only reached after a break; the numeric id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

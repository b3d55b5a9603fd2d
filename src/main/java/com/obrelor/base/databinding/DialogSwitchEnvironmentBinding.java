/*
 * Binds dialog_switch_environment: a ConstraintLayout root with one AppCompatButton, an
 * AppCompatToggleButton, a LinearLayoutCompat and three AppCompatTextViews. It has a confirm
 * button but no cancel button. The layout is inflated from the resource or an existing root is
 * given to bind, and bind then finds the six children by id and hands them to the private
 * constructor. The binding exists only once every child has been found, and its final fields keep
 * pointing at those views for its lifetime.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;

public final class DialogSwitchEnvironmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Declared as AppCompatToggleButton, so its checked state is available through the
   * CompoundButton API. A view with id btn_switch of a different class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatToggleButton btnSwitch;

  @NonNull
  public final LinearLayoutCompat layoutServiceSwitch;

  @NonNull
  public final AppCompatTextView textDialogContent;

  @NonNull
  public final AppCompatTextView textDialogTitle;

  @NonNull
  public final AppCompatTextView textService;

  private DialogSwitchEnvironmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatToggleButton btnSwitch,
      @NonNull LinearLayoutCompat layoutServiceSwitch, @NonNull AppCompatTextView textDialogContent,
      @NonNull AppCompatTextView textDialogTitle, @NonNull AppCompatTextView textService) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSwitch = btnSwitch;
    this.layoutServiceSwitch = layoutServiceSwitch;
    this.textDialogContent = textDialogContent;
    this.textDialogTitle = textDialogTitle;
    this.textService = textService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created without layout parameters from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static DialogSwitchEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout root itself, which bind
    // casts to ConstraintLayout. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_switch_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups: btn_confirm, btn_switch, layout_service_switch, text_dialog_content,
   * text_dialog_title, text_service. If only text_service is missing, the first five succeed and
   * id ends as R.id.text_service when the block is left.
   */
  @NonNull
  public static DialogSwitchEnvironmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      AppCompatToggleButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.layout_service_switch;
      LinearLayoutCompat layoutServiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceSwitch == null) {
        break missingId;
      }

      id = R.id.text_dialog_content;
      AppCompatTextView textDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (textDialogContent == null) {
        break missingId;
      }

      id = R.id.text_dialog_title;
      AppCompatTextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      id = R.id.text_service;
      AppCompatTextView textService = ViewBindings.findChildViewById(rootView, id);
      if (textService == null) {
        break missingId;
      }

      return new DialogSwitchEnvironmentBinding((ConstraintLayout) rootView, btnConfirm, btnSwitch,
          layoutServiceSwitch, textDialogContent, textDialogTitle, textService);
    }
    // getResourceName turns the id into a readable package:id/entry name, so the thrown message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

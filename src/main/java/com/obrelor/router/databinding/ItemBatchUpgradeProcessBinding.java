/*
 * Gives typed access to the views of the item_batch_upgrade_process layout: one image, one
 * LinearLayout and seven text views. Both inflate overloads end in bind, which looks up every
 * child by id under the root and only then calls the private constructor. An instance therefore
 * exists only when all nine child views were found. A missing child raises NullPointerException
 * naming it, and a root that is not a ConstraintLayout fails on the cast.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Each public field is set once in the constructor and holds a view found by bind. Callers read
 * the fields directly instead of calling findViewById.
 */
public final class ItemBatchUpgradeProcessBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(), which is the ViewBinding accessor for the layout's
   * top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final LinearLayout layoutSteps;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textResult;

  @NonNull
  public final AppCompatTextView textStepDownload;

  @NonNull
  public final AppCompatTextView textStepFinish;

  @NonNull
  public final AppCompatTextView textStepInstall;

  @NonNull
  public final AppCompatTextView textStepStart;

  @NonNull
  public final AppCompatTextView textVersion;

  private ItemBatchUpgradeProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull LinearLayout layoutSteps,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textResult,
      @NonNull AppCompatTextView textStepDownload, @NonNull AppCompatTextView textStepFinish,
      @NonNull AppCompatTextView textStepInstall, @NonNull AppCompatTextView textStepStart,
      @NonNull AppCompatTextView textVersion) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.layoutSteps = layoutSteps;
    this.textName = textName;
    this.textResult = textResult;
    this.textStepDownload = textStepDownload;
    this.textStepFinish = textStepFinish;
    this.textStepInstall = textStepInstall;
    this.textStepStart = textStepStart;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is built without a parent and is not attached anywhere, so its layout_ attributes
   * give it no layout params until a container adds it.
   */
  @NonNull
  public static ItemBatchUpgradeProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and this method does the adding
   * itself. When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ItemBatchUpgradeProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_batch_upgrade_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchUpgradeProcessBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Ids are tried in a fixed order, so only the first missing child is reported. For example, if
    // image_icon is found but layout_steps is absent, id still holds R.id.layout_steps at the
    // break, and text_name onward are never checked.
    missingId: {
      id = R.id.image_icon;
      // findChildViewById searches the views below rootView, not rootView itself, and gives null
      // rather than throwing when nothing matches.
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layout_steps;
      LinearLayout layoutSteps = ViewBindings.findChildViewById(rootView, id);
      if (layoutSteps == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_result;
      AppCompatTextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.text_step_download;
      AppCompatTextView textStepDownload = ViewBindings.findChildViewById(rootView, id);
      if (textStepDownload == null) {
        break missingId;
      }

      id = R.id.text_step_finish;
      AppCompatTextView textStepFinish = ViewBindings.findChildViewById(rootView, id);
      if (textStepFinish == null) {
        break missingId;
      }

      id = R.id.text_step_install;
      AppCompatTextView textStepInstall = ViewBindings.findChildViewById(rootView, id);
      if (textStepInstall == null) {
        break missingId;
      }

      id = R.id.text_step_start;
      AppCompatTextView textStepStart = ViewBindings.findChildViewById(rootView, id);
      if (textStepStart == null) {
        break missingId;
      }

      id = R.id.text_version;
      AppCompatTextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, so bind must get
      // the top view of this layout.
      return new ItemBatchUpgradeProcessBinding((ConstraintLayout) rootView, imageIcon, layoutSteps,
          textName, textResult, textStepDownload, textStepFinish, textStepInstall, textStepStart,
          textVersion);
    }
    // getResourceName gives the full name, for example "com.obrelor.router:id/text_version", so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

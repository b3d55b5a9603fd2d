/*
 * Wraps an inflated offline-terminal row so its views are read as typed fields instead of repeated
 * findViewById calls. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order and throws on the first one absent. Only
 * when all six are found does it build the holder of final fields, whose root is the LinearLayout
 * given to bind.
 */
package com.obrelor.router.databinding;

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

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_offline_terminal.xml.
 */
public final class ItemOfflineTerminalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxCheck;

  @NonNull
  public final AppCompatImageView imageTerminal;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutOfflineRoot;

  @NonNull
  public final AppCompatTextView textEndLabel;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textOfflineTime;

  @NonNull
  public final AppCompatTextView textTip;

  private ItemOfflineTerminalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox boxCheck, @NonNull AppCompatImageView imageTerminal,
      @NonNull LinearLayout layoutOfflineRoot, @NonNull AppCompatTextView textEndLabel,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textOfflineTime,
      @NonNull AppCompatTextView textTip) {
    this.rootView = rootView;
    this.boxCheck = boxCheck;
    this.imageTerminal = imageTerminal;
    this.layoutOfflineRoot = layoutOfflineRoot;
    this.textEndLabel = textEndLabel;
    this.textName = textName;
    this.textOfflineTime = textOfflineTime;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row root rather than the
    // parent, and a non-null parent only supplies layout params. If attachToParent is true and
    // parent is null, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.item_offline_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineTerminalBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.box_check;
      AppCompatCheckBox boxCheck = ViewBindings.findChildViewById(rootView, id);
      if (boxCheck == null) {
        break missingId;
      }

      id = R.id.image_terminal;
      AppCompatImageView imageTerminal = ViewBindings.findChildViewById(rootView, id);
      if (imageTerminal == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the first two
      // lookups have passed.
      LinearLayout layoutOfflineRoot = (LinearLayout) rootView;

      id = R.id.text_end_label;
      AppCompatTextView textEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (textEndLabel == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_offline_time;
      AppCompatTextView textOfflineTime = ViewBindings.findChildViewById(rootView, id);
      if (textOfflineTime == null) {
        break missingId;
      }

      id = R.id.text_tip;
      AppCompatTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      return new ItemOfflineTerminalBinding((LinearLayout) rootView, boxCheck, imageTerminal,
          layoutOfflineRoot, textEndLabel, textName, textOfflineTime, textTip);
    }
    // Reached only through break; the resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

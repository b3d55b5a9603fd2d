/*
 * Binds activity_child_control to its switch image and its container, a terminal image, three text
 * views and the title bar binding. inflate builds the tree unattached and calls bind. bind
 * resolves the seven ids in alphabetical order and returns a binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_child_control.xml.
 */
public final class ActivityChildControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageChildSwitch;

  @NonNull
  public final AppCompatImageView imageTerminal;

  @NonNull
  public final LinearLayoutCompat layoutChildSwitch;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAccessTime;

  @NonNull
  public final AppCompatTextView textChildSoft;

  @NonNull
  public final AppCompatTextView textTerminalName;

  /**
   * Private; bind is the only caller and passes references already checked for null, in the same
   * order as the fields.
   */
  private ActivityChildControlBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageChildSwitch, @NonNull AppCompatImageView imageTerminal,
      @NonNull LinearLayoutCompat layoutChildSwitch,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textAccessTime,
      @NonNull AppCompatTextView textChildSoft, @NonNull AppCompatTextView textTerminalName) {
    this.rootView = rootView;
    this.imageChildSwitch = imageChildSwitch;
    this.imageTerminal = imageTerminal;
    this.layoutChildSwitch = layoutChildSwitch;
    this.pageTitle = pageTitle;
    this.textAccessTime = textAccessTime;
    this.textChildSoft = textChildSoft;
    this.textTerminalName = textTerminalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildControlBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and attach false, so the caller gets a
    // detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_control, parent, false);
    if (attachToParent) {
      // The root was inflated with attach false and is added here only on request; a null parent
      // with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildControlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the written order, and the first null breaks to the error; if image_terminal
    // and text_child_soft were both absent, image_terminal would be reported.
    missingId: {
      id = R.id.image_child_switch;
      AppCompatImageView imageChildSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageChildSwitch == null) {
        break missingId;
      }

      id = R.id.image_terminal;
      AppCompatImageView imageTerminal = ViewBindings.findChildViewById(rootView, id);
      if (imageTerminal == null) {
        break missingId;
      }

      id = R.id.layout_child_switch;
      // Declared as LinearLayoutCompat, so the view under layout_child_switch must be of that type
      // or a subclass, or the cast throws ClassCastException.
      LinearLayoutCompat layoutChildSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildSwitch == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title binding is created before the three text views are checked and is discarded if
      // any of them is missing.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_access_time;
      AppCompatTextView textAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (textAccessTime == null) {
        break missingId;
      }

      id = R.id.text_child_soft;
      AppCompatTextView textChildSoft = ViewBindings.findChildViewById(rootView, id);
      if (textChildSoft == null) {
        break missingId;
      }

      id = R.id.text_terminal_name;
      AppCompatTextView textTerminalName = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalName == null) {
        break missingId;
      }

      // After all lookups succeed, the only remaining failure is the cast of the root to
      // LinearLayout.
      return new ActivityChildControlBinding((LinearLayout) rootView, imageChildSwitch,
          imageTerminal, layoutChildSwitch, binding_pageTitle, textAccessTime, textChildSoft,
          textTerminalName);
    }
    // Reached only through a break; id still holds the failing lookup, and getResourceName turns
    // it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_twt layout, whose root is a
 * LinearLayoutCompat. inflate builds the layout and passes its root to bind. bind resolves four
 * required child ids in order, wraps the title view in a nested LayoutSecondTextTitleBinding, and
 * throws on the first one that is absent.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityTwtBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat to match the layout root, and getRoot returns it with that narrower
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatToggleButton btnTwtSwitch;

  @NonNull
  public final ConstraintLayout layoutTerminalNotify;

  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textWps;

  /**
   * Private, so bind is the only caller and every argument has already been checked non-null.
   */
  private ActivityTwtBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatToggleButton btnTwtSwitch, @NonNull ConstraintLayout layoutTerminalNotify,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textWps) {
    this.rootView = rootView;
    this.btnTwtSwitch = btnTwtSwitch;
    this.layoutTerminalNotify = layoutTerminalNotify;
    this.pageTitle = pageTitle;
    this.textWps = textWps;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes of the layout's root element are not applied by the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; the parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.activity_twt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwtBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_twt_switch;
      AppCompatToggleButton btnTwtSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnTwtSwitch == null) {
        break missingId;
      }

      id = R.id.layout_terminal_notify;
      ConstraintLayout layoutTerminalNotify = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerminalNotify == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included title gets its own binding, so its inner views are reached as pageTitle's
      // fields.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_wps;
      AppCompatTextView textWps = ViewBindings.findChildViewById(rootView, id);
      if (textWps == null) {
        break missingId;
      }

      // Here the cast is to LinearLayoutCompat; a root of any other type throws ClassCastException
      // after all lookups pass.
      return new ActivityTwtBinding((LinearLayoutCompat) rootView, btnTwtSwitch,
          layoutTerminalNotify, binding_pageTitle, textWps);
    }
    // Converts the int id into its package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

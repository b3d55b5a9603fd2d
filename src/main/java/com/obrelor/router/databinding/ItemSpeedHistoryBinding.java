/*
 * Gives typed access to a speed-history row: a time label, and delay, download and upload texts
 * for the router. It also exposes the same three texts for the terminal, plus a terminal container
 * and title, all under a LinearLayout root. Inflation always ends in bind, which looks up the nine
 * children in declaration order. It throws a NullPointerException naming the first absent one, so
 * a returned holder has no null field.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_speed_history.xml.
 */
public final class ItemSpeedHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a child by id, unlike the root, so it is a separate LinearLayout inside the row.
   */
  @NonNull
  public final LinearLayout layoutTerminalNet;

  @NonNull
  public final TextView layoutTerminalTitle;

  @NonNull
  public final AppCompatTextView textHistoryTime;

  @NonNull
  public final AppCompatTextView textRouterDelay;

  @NonNull
  public final AppCompatTextView textRouterDownload;

  @NonNull
  public final AppCompatTextView textRouterUpload;

  @NonNull
  public final AppCompatTextView textTerminalDelay;

  @NonNull
  public final AppCompatTextView textTerminalDownload;

  @NonNull
  public final AppCompatTextView textTerminalUpload;

  private ItemSpeedHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTerminalNet, @NonNull TextView layoutTerminalTitle,
      @NonNull AppCompatTextView textHistoryTime, @NonNull AppCompatTextView textRouterDelay,
      @NonNull AppCompatTextView textRouterDownload, @NonNull AppCompatTextView textRouterUpload,
      @NonNull AppCompatTextView textTerminalDelay, @NonNull AppCompatTextView textTerminalDownload,
      @NonNull AppCompatTextView textTerminalUpload) {
    this.rootView = rootView;
    this.layoutTerminalNet = layoutTerminalNet;
    this.layoutTerminalTitle = layoutTerminalTitle;
    this.textHistoryTime = textHistoryTime;
    this.textRouterDelay = textRouterDelay;
    this.textRouterDownload = textRouterDownload;
    this.textRouterUpload = textRouterUpload;
    this.textTerminalDelay = textTerminalDelay;
    this.textTerminalDownload = textTerminalDownload;
    this.textTerminalUpload = textTerminalUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned binding's root is the row. A non-null
    // parent is still needed when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_speed_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedHistoryBinding bind(@NonNull View rootView) {
    // Each of the nine lookups assigns its id here before searching; the value left at the break
    // identifies the missing view.
    int id;
    missingId: {
      id = R.id.layout_terminal_net;
      // findChildViewById searches only below the root, so a root that itself carries this id does
      // not satisfy the lookup.
      LinearLayout layoutTerminalNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerminalNet == null) {
        break missingId;
      }

      id = R.id.layout_terminal_title;
      TextView layoutTerminalTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerminalTitle == null) {
        break missingId;
      }

      id = R.id.text_history_time;
      AppCompatTextView textHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (textHistoryTime == null) {
        break missingId;
      }

      id = R.id.text_router_delay;
      AppCompatTextView textRouterDelay = ViewBindings.findChildViewById(rootView, id);
      if (textRouterDelay == null) {
        break missingId;
      }

      id = R.id.text_router_download;
      AppCompatTextView textRouterDownload = ViewBindings.findChildViewById(rootView, id);
      if (textRouterDownload == null) {
        break missingId;
      }

      id = R.id.text_router_upload;
      AppCompatTextView textRouterUpload = ViewBindings.findChildViewById(rootView, id);
      if (textRouterUpload == null) {
        break missingId;
      }

      id = R.id.text_terminal_delay;
      AppCompatTextView textTerminalDelay = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalDelay == null) {
        break missingId;
      }

      id = R.id.text_terminal_download;
      AppCompatTextView textTerminalDownload = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalDownload == null) {
        break missingId;
      }

      id = R.id.text_terminal_upload;
      AppCompatTextView textTerminalUpload = ViewBindings.findChildViewById(rootView, id);
      if (textTerminalUpload == null) {
        break missingId;
      }

      // Constructor arguments follow field order; the cast throws ClassCastException when the root
      // is not a LinearLayout.
      return new ItemSpeedHistoryBinding((LinearLayout) rootView, layoutTerminalNet,
          layoutTerminalTitle, textHistoryTime, textRouterDelay, textRouterDownload,
          textRouterUpload, textTerminalDelay, textTerminalDownload, textTerminalUpload);
    }
    // For example, a missing text_terminal_upload is reported by its full resource name, ending in
    // id/text_terminal_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

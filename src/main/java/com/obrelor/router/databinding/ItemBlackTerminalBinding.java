/*
 * Binds a terminal row with a recover button, a terminal image and the text_mac and text_name
 * texts, all under a LinearLayout root. inflate builds the view tree and passes it to bind. bind
 * resolves btn_recover, image_terminal, text_mac and text_name in that order, so a layout missing
 * several of them reports only the first in that sequence.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/item_black_terminal.xml.
 */
public final class ItemBlackTerminalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRecover;

  @NonNull
  public final AppCompatImageView imageTerminal;

  @NonNull
  public final AppCompatTextView textMac;

  @NonNull
  public final AppCompatTextView textName;

  /**
   * Private, so every instance comes from bind and holds four children that were found non-null.
   */
  private ItemBlackTerminalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRecover, @NonNull AppCompatImageView imageTerminal,
      @NonNull AppCompatTextView textMac, @NonNull AppCompatTextView textName) {
    this.rootView = rootView;
    this.btnRecover = btnRecover;
    this.imageTerminal = imageTerminal;
    this.textMac = textMac;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout params. The separate addView means attachToParent
   * true with a null parent fails there.
   */
  @NonNull
  public static ItemBlackTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_black_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackTerminalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_recover;
      // findChildViewById returns null when no descendant of rootView has this id. A view with the
      // id but a different class instead fails with ClassCastException at this assignment.
      AppCompatButton btnRecover = ViewBindings.findChildViewById(rootView, id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.image_terminal;
      AppCompatImageView imageTerminal = ViewBindings.findChildViewById(rootView, id);
      if (imageTerminal == null) {
        break missingId;
      }

      id = R.id.text_mac;
      AppCompatTextView textMac = ViewBindings.findChildViewById(rootView, id);
      if (textMac == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ItemBlackTerminalBinding((LinearLayout) rootView, btnRecover, imageTerminal,
          textMac, textName);
    }
    // getResourceName turns the numeric id held at the break into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

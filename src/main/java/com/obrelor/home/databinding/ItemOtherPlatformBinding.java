/*
 * Wraps one inflated item_other_platform view so callers reach its icon and its two text views
 * through typed fields instead of lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each child by ID in a fixed order and throws on the first one that is
 * absent. The root is cast to LinearLayout, and because the fields are final, a binding keeps the
 * views it was made with.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;

/**
 * Binding for res/layout/item_other_platform.xml.
 */
public final class ItemOtherPlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final AppCompatTextView textNick;

  @NonNull
  public final AppCompatTextView textNum;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemOtherPlatformBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull AppCompatTextView textNick,
      @NonNull AppCompatTextView textNum) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textNick = textNick;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching is asked for. With true, the inflater
    // would return the parent rather than the item, and bind would search the wrong tree. The
    // parent is still passed so the item's layout params are resolved against it.
    View root = inflater.inflate(R.layout.item_other_platform, parent, false);
    if (attachToParent) {
      // parent is nullable, but attachToParent true with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherPlatformBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: id is set before each search, so a break leaves id holding the view that was
    // not found, and only that one is reported.
    missingId: {
      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_nick;
      AppCompatTextView textNick = ViewBindings.findChildViewById(rootView, id);
      if (textNick == null) {
        break missingId;
      }

      id = R.id.text_num;
      AppCompatTextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout;
      // bind does not check the root's type beforehand.
      return new ItemOtherPlatformBinding((LinearLayout) rootView, imageIcon, textNick, textNum);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name, so a
    // missing text_nick is named in the message rather than given as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the check box, content row and label of one item_select_language view, found once so that
 * list code can set them directly. inflate creates the tree and calls bind. bind searches for
 * cb_language, layout_content and tv_language in that order. It either returns all three with the
 * root or throws NullPointerException naming the first missing ID. The fields never change after
 * construction.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;

/**
 * Binding for res/layout/item_select_language.xml.
 */
public final class ItemSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbLanguage;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final AppCompatTextView tvLanguage;

  private ItemSelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbLanguage, @NonNull LinearLayoutCompat layoutContent,
      @NonNull AppCompatTextView tvLanguage) {
    this.rootView = rootView;
    this.cbLanguage = cbLanguage;
    this.layoutContent = layoutContent;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; this is the view to give to an adapter or
    // to addView.
    return rootView;
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot true would make the inflater return the parent, so the item is attached by hand
    // below and bind gets the item's own root.
    View root = inflater.inflate(R.layout.item_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID of the view that was
    // not found.
    missingId: {
      id = R.id.cb_language;
      AppCompatCheckBox cbLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cbLanguage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // findChildViewById searches below the root, so layout_content may be a nested view and need
      // not be a direct child; the root itself is not searched.
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_language;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // All three children are checked before anything is built; a partly filled binding is never
      // returned.
      return new ItemSelectLanguageBinding((LinearLayout) rootView, cbLanguage, layoutContent,
          tvLanguage);
    }
    // Only the first missing ID is reported. If both cb_language and tv_language are absent, the
    // message names cb_language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

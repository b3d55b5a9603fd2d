/*
 * Inflates or wraps the upgrade-detail layout and exposes its button, its two text views and a
 * nested title binding as typed fields. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order, stops at the first one it cannot find, and throws an
 * error that carries that id's resource name. The root must be a LinearLayout, because bind casts
 * it with no check.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_upgrade_detail.xml.
 */
public final class FragmentUpgradeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOperate;

  /**
   * Holds a binding object built from the page_title view, not the view itself, so callers reach
   * the title's own children through this field.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textVersion;

  private FragmentUpgradeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOperate, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textVersion) {
    this.rootView = rootView;
    this.btnOperate = btnOperate;
    this.pageTitle = pageTitle;
    this.textContent = textContent;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it only supplies layout
   * params. Attaching is done separately by addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentUpgradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upgrade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the error names exactly the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.btn_operate;
      AppCompatButton btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Reached only after page_title was found, so the nested bind never receives null.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_content;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_version;
      AppCompatTextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      return new FragmentUpgradeDetailBinding((LinearLayout) rootView, btnOperate,
          binding_pageTitle, textContent, textVersion);
    }
    // Reached only through a break. For example, if btn_operate and text_content are both absent,
    // the message names btn_operate, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

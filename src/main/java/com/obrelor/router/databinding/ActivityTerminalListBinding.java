/*
 * Binds the activity_terminal_list layout. The inflate methods inflate the layout and optionally
 * attach its root, then bind looks up six children under that root and returns an instance only
 * when all of them are present. The root must be a ConstraintLayout, and page_title is wrapped in
 * the base module's text-title binding rather than held as a view.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.router.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTerminalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox boxSelect;

  /**
   * Despite the name, this is a text view, so the id btn_remove must hold an AppCompatTextView in
   * this layout or bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnRemove;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ViewPager2 pageControl;

  /**
   * Nested binding built by bind from the view with id page_title, not the view itself.
   */
  @NonNull
  public final LayoutNormalTextTitleBinding pageTitle;

  @NonNull
  public final MagicIndicator tabTerminal;

  /**
   * Private, so bind is the only way to create an instance. It assigns without checks because bind
   * has already found every view.
   */
  private ActivityTerminalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox boxSelect, @NonNull AppCompatTextView btnRemove,
      @NonNull ConstraintLayout layoutBottom, @NonNull ViewPager2 pageControl,
      @NonNull LayoutNormalTextTitleBinding pageTitle, @NonNull MagicIndicator tabTerminal) {
    this.rootView = rootView;
    this.boxSelect = boxSelect;
    this.btnRemove = btnRemove;
    this.layoutBottom = layoutBottom;
    this.pageControl = pageControl;
    this.pageTitle = pageTitle;
    this.tabTerminal = tabTerminal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is done by addView below so that bind
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_terminal_list, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalListBinding bind(@NonNull View rootView) {
    // On the first view not found, leaves the block with its id still in "id".
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in it.
      id = R.id.box_select;
      AppCompatCheckBox boxSelect = ViewBindings.findChildViewById(rootView, id);
      if (boxSelect == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      AppCompatTextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.page_control;
      ViewPager2 pageControl = ViewBindings.findChildViewById(rootView, id);
      if (pageControl == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Created before tab_terminal is checked, so this nested bind runs even if that later lookup
      // fails.
      LayoutNormalTextTitleBinding binding_pageTitle = LayoutNormalTextTitleBinding.bind(pageTitle);

      id = R.id.tab_terminal;
      MagicIndicator tabTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tabTerminal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityTerminalListBinding((ConstraintLayout) rootView, boxSelect, btnRemove,
          layoutBottom, pageControl, binding_pageTitle, tabTerminal);
    }
    // For example, if box_select is found but btn_remove is absent, id is still R.id.btn_remove
    // here and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the work mode selection screen, whose views form four parallel groups for
 * sub node, wired, wireless and wisp modes. Each group has a ConstraintLayout container, a check
 * image, a title text and a tip text. A next button and an included image title complete the
 * screen. inflate produces the view tree and bind resolves all eighteen child references by id,
 * handing back a binding whose public fields are all non-null. If any lookup fails, bind throws an
 * exception naming the first absent id instead.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.wizard.R;

public final class ActivityWorkModeSubNodeSelectBinding implements ViewBinding {
  /**
   * Root of the screen, private and returned by getRoot as a ConstraintLayout so callers get the
   * concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * One check image per mode; the four share the AppCompatImageView type, so the compiler cannot
   * tell them apart and only their names show which mode each belongs to.
   */
  @NonNull
  public final AppCompatImageView itemSubNodeCheck;

  @NonNull
  public final AppCompatImageView itemWiredCheck;

  @NonNull
  public final AppCompatImageView itemWirelessCheck;

  @NonNull
  public final AppCompatImageView itemWispCheck;

  /**
   * Container for one mode's group; the four containers are distinct views, so each can be handled
   * on its own.
   */
  @NonNull
  public final ConstraintLayout layoutSubNodeMode;

  @NonNull
  public final ConstraintLayout layoutWiredMode;

  @NonNull
  public final ConstraintLayout layoutWirelessMode;

  @NonNull
  public final ConstraintLayout layoutWispMode;

  /**
   * Binding for the included title, so the title's children are reached through this object.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  /**
   * Title and tip texts come in pairs per mode, eight AppCompatTextView fields in all, all of the
   * same type.
   */
  @NonNull
  public final AppCompatTextView textSubNodeTip;

  @NonNull
  public final AppCompatTextView textSubNodeTitle;

  @NonNull
  public final AppCompatTextView textWiredTip;

  @NonNull
  public final AppCompatTextView textWiredTitle;

  @NonNull
  public final AppCompatTextView textWirelessTip;

  @NonNull
  public final AppCompatTextView textWirelessTitle;

  @NonNull
  public final AppCompatTextView textWispTip;

  @NonNull
  public final AppCompatTextView textWispTitle;

  /**
   * Private and called only from bind. Many parameters share a type, so arguments given in the
   * wrong order would still compile and silently attach one mode's view to another mode's field.
   */
  private ActivityWorkModeSubNodeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatImageView itemSubNodeCheck,
      @NonNull AppCompatImageView itemWiredCheck, @NonNull AppCompatImageView itemWirelessCheck,
      @NonNull AppCompatImageView itemWispCheck, @NonNull ConstraintLayout layoutSubNodeMode,
      @NonNull ConstraintLayout layoutWiredMode, @NonNull ConstraintLayout layoutWirelessMode,
      @NonNull ConstraintLayout layoutWispMode, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textSubNodeTip, @NonNull AppCompatTextView textSubNodeTitle,
      @NonNull AppCompatTextView textWiredTip, @NonNull AppCompatTextView textWiredTitle,
      @NonNull AppCompatTextView textWirelessTip, @NonNull AppCompatTextView textWirelessTitle,
      @NonNull AppCompatTextView textWispTip, @NonNull AppCompatTextView textWispTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.itemSubNodeCheck = itemSubNodeCheck;
    this.itemWiredCheck = itemWiredCheck;
    this.itemWirelessCheck = itemWirelessCheck;
    this.itemWispCheck = itemWispCheck;
    this.layoutSubNodeMode = layoutSubNodeMode;
    this.layoutWiredMode = layoutWiredMode;
    this.layoutWirelessMode = layoutWirelessMode;
    this.layoutWispMode = layoutWispMode;
    this.pageTitle = pageTitle;
    this.textSubNodeTip = textSubNodeTip;
    this.textSubNodeTitle = textSubNodeTitle;
    this.textWiredTip = textWiredTip;
    this.textWiredTitle = textWiredTitle;
    this.textWirelessTip = textWirelessTip;
    this.textWirelessTitle = textWirelessTitle;
    this.textWispTip = textWispTip;
    this.textWispTitle = textWispTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkModeSubNodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root, for
    // example as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkModeSubNodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters, and the addView
    // below runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_work_mode_sub_node_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means the returned references are the same views that now sit in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWorkModeSubNodeSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookups follow the field order, so when, say, item_wisp_check and text_wired_tip are both
    // missing, the exception names item_wisp_check because it is checked earlier.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.item_sub_node_check;
      AppCompatImageView itemSubNodeCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemSubNodeCheck == null) {
        break missingId;
      }

      id = R.id.item_wired_check;
      AppCompatImageView itemWiredCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemWiredCheck == null) {
        break missingId;
      }

      id = R.id.item_wireless_check;
      AppCompatImageView itemWirelessCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemWirelessCheck == null) {
        break missingId;
      }

      id = R.id.item_wisp_check;
      AppCompatImageView itemWispCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemWispCheck == null) {
        break missingId;
      }

      // Each container is looked up under rootView itself rather than under another container.
      id = R.id.layout_sub_node_mode;
      ConstraintLayout layoutSubNodeMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubNodeMode == null) {
        break missingId;
      }

      id = R.id.layout_wired_mode;
      ConstraintLayout layoutWiredMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutWiredMode == null) {
        break missingId;
      }

      id = R.id.layout_wireless_mode;
      ConstraintLayout layoutWirelessMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutWirelessMode == null) {
        break missingId;
      }

      id = R.id.layout_wisp_mode;
      ConstraintLayout layoutWispMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutWispMode == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The nested bind checks the title layout's own views and throws its own exception if one of
      // them is absent.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_sub_node_tip;
      AppCompatTextView textSubNodeTip = ViewBindings.findChildViewById(rootView, id);
      if (textSubNodeTip == null) {
        break missingId;
      }

      id = R.id.text_sub_node_title;
      AppCompatTextView textSubNodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubNodeTitle == null) {
        break missingId;
      }

      id = R.id.text_wired_tip;
      AppCompatTextView textWiredTip = ViewBindings.findChildViewById(rootView, id);
      if (textWiredTip == null) {
        break missingId;
      }

      id = R.id.text_wired_title;
      AppCompatTextView textWiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWiredTitle == null) {
        break missingId;
      }

      id = R.id.text_wireless_tip;
      AppCompatTextView textWirelessTip = ViewBindings.findChildViewById(rootView, id);
      if (textWirelessTip == null) {
        break missingId;
      }

      id = R.id.text_wireless_title;
      AppCompatTextView textWirelessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWirelessTitle == null) {
        break missingId;
      }

      id = R.id.text_wisp_tip;
      AppCompatTextView textWispTip = ViewBindings.findChildViewById(rootView, id);
      if (textWispTip == null) {
        break missingId;
      }

      id = R.id.text_wisp_title;
      AppCompatTextView textWispTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWispTitle == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. The cast requires a
      // ConstraintLayout root and otherwise throws ClassCastException rather than the missing-view
      // exception.
      return new ActivityWorkModeSubNodeSelectBinding((ConstraintLayout) rootView, btnNext,
          itemSubNodeCheck, itemWiredCheck, itemWirelessCheck, itemWispCheck, layoutSubNodeMode,
          layoutWiredMode, layoutWirelessMode, layoutWispMode, binding_pageTitle, textSubNodeTip,
          textSubNodeTitle, textWiredTip, textWiredTitle, textWirelessTip, textWirelessTitle,
          textWispTip, textWispTitle);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

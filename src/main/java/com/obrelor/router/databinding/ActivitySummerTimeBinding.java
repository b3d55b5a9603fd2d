/*
 * Holds direct references to the views of the activity_summer_time layout so callers can read and
 * change them without repeated lookups. An instance comes from inflate, which builds the layout
 * and hands its root to bind, or from bind called on an existing view tree. bind locates each
 * required child by ID, wraps the included title view in its own binding, and throws if any child
 * is absent. All fields are final and set once, so the binding reflects the tree found at bind
 * time and never searches it again.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_summer_time.xml.
 */
public final class ActivitySummerTimeBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so a layout whose top
   * element is another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnSummer;

  @NonNull
  public final LinearLayoutCompat layoutSummerSet;

  /**
   * Binding for the included title, not a View itself; its child views are reached through this
   * object.
   */
  @NonNull
  public final LayoutNormalTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textEndMonth;

  @NonNull
  public final AppCompatTextView textEndSunday;

  @NonNull
  public final AppCompatTextView textEndTime;

  @NonNull
  public final AppCompatTextView textEndWeek;

  @NonNull
  public final AppCompatTextView textStartMonth;

  @NonNull
  public final AppCompatTextView textStartSunday;

  @NonNull
  public final AppCompatTextView textStartTime;

  @NonNull
  public final AppCompatTextView textStartWeek;

  /**
   * Private so every instance comes from bind, which has already checked that each argument was
   * found in the tree.
   */
  private ActivitySummerTimeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatToggleButton btnSummer, @NonNull LinearLayoutCompat layoutSummerSet,
      @NonNull LayoutNormalTextTitleBinding pageTitle, @NonNull AppCompatTextView textEndMonth,
      @NonNull AppCompatTextView textEndSunday, @NonNull AppCompatTextView textEndTime,
      @NonNull AppCompatTextView textEndWeek, @NonNull AppCompatTextView textStartMonth,
      @NonNull AppCompatTextView textStartSunday, @NonNull AppCompatTextView textStartTime,
      @NonNull AppCompatTextView textStartWeek) {
    this.rootView = rootView;
    this.btnSummer = btnSummer;
    this.layoutSummerSet = layoutSummerSet;
    this.pageTitle = pageTitle;
    this.textEndMonth = textEndMonth;
    this.textEndSunday = textEndSunday;
    this.textEndTime = textEndTime;
    this.textEndWeek = textEndWeek;
    this.textStartMonth = textStartMonth;
    this.textStartSunday = textStartSunday;
    this.textStartTime = textStartTime;
    this.textStartWeek = textStartWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to produce params,
   * and the root is returned unattached for the caller to place.
   */
  @NonNull
  public static ActivitySummerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: parent only builds layout params for
    // root, and the attach is done by hand next so the method returns the layout's own root rather
    // than parent. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_summer_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummerTimeBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a break leaves the block it names
    // the first view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below instead of nesting ifs,
    // and reaching the return inside means every required view exists.
    missingId: {
      id = R.id.btn_summer;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup. The generic result is cast on
      // assignment, so a view with this ID but another class throws ClassCastException rather than
      // giving null.
      AppCompatToggleButton btnSummer = ViewBindings.findChildViewById(rootView, id);
      if (btnSummer == null) {
        break missingId;
      }

      id = R.id.layout_summer_set;
      LinearLayoutCompat layoutSummerSet = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummerSet == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The title comes from an include, so the found view is passed to the title binding's own
      // bind, which maps that layout's children before the remaining lookups run.
      LayoutNormalTextTitleBinding binding_pageTitle = LayoutNormalTextTitleBinding.bind(pageTitle);

      id = R.id.text_end_month;
      AppCompatTextView textEndMonth = ViewBindings.findChildViewById(rootView, id);
      if (textEndMonth == null) {
        break missingId;
      }

      id = R.id.text_end_sunday;
      AppCompatTextView textEndSunday = ViewBindings.findChildViewById(rootView, id);
      if (textEndSunday == null) {
        break missingId;
      }

      id = R.id.text_end_time;
      AppCompatTextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_end_week;
      AppCompatTextView textEndWeek = ViewBindings.findChildViewById(rootView, id);
      if (textEndWeek == null) {
        break missingId;
      }

      id = R.id.text_start_month;
      AppCompatTextView textStartMonth = ViewBindings.findChildViewById(rootView, id);
      if (textStartMonth == null) {
        break missingId;
      }

      id = R.id.text_start_sunday;
      AppCompatTextView textStartSunday = ViewBindings.findChildViewById(rootView, id);
      if (textStartSunday == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      AppCompatTextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.text_start_week;
      AppCompatTextView textStartWeek = ViewBindings.findChildViewById(rootView, id);
      if (textStartWeek == null) {
        break missingId;
      }

      // All lookups succeeded; the cast of the root is the last step that can fail.
      return new ActivitySummerTimeBinding((LinearLayout) rootView, btnSummer, layoutSummerSet,
          binding_pageTitle, textEndMonth, textEndSunday, textEndTime, textEndWeek, textStartMonth,
          textStartSunday, textStartTime, textStartWeek);
    }
    // Reached only through a break. Example: if btn_summer and layout_summer_set are found but
    // page_title is not, id still holds R.id.page_title and the message carries a name of the form
    // package:id/page_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception carrying the resource name, never as a null
    // field; later views are not checked, so only the first missing one appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

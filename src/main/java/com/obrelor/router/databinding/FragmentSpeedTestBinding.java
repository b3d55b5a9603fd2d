/*
 * Gives typed access to the views of the speed-test fragment layout: the navigation buttons, speed
 * and unit text, the router and terminal figures, and the custom DashboardView and SpeedLineView
 * widgets. Inflation always ends in bind, which looks up each view in a fixed order. bind builds
 * the object through the private constructor only when every view was found, and otherwise throws
 * an exception naming the first missing ID. Each field is final and points into the single tree
 * that was bound.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.widget.DashboardView;
import com.obrelor.base.widget.SpeedLineView;
import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_speed_test.xml.
 */
public final class FragmentSpeedTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final LinearLayout groupTerminal;

  @NonNull
  public final AppCompatTextView textBoardSpeed;

  @NonNull
  public final AppCompatTextView textBoardUnit;

  @NonNull
  public final AppCompatTextView textDownRouter;

  @NonNull
  public final AppCompatTextView textDownTerminal;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textUpRouter;

  @NonNull
  public final AppCompatTextView textUpTerminal;

  @NonNull
  public final AppCompatImageButton titleMenu;

  /**
   * viewDash and viewSpeed are typed as the base module's custom widgets. The layout must declare
   * these exact classes, or subclasses of them, under the matching IDs.
   */
  @NonNull
  public final DashboardView viewDash;

  @NonNull
  public final SpeedLineView viewSpeed;

  /**
   * Called only by bind after all lookups succeeded. That lets every parameter and field be
   * NonNull without checks here.
   */
  private FragmentSpeedTestBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull LinearLayout groupTerminal,
      @NonNull AppCompatTextView textBoardSpeed, @NonNull AppCompatTextView textBoardUnit,
      @NonNull AppCompatTextView textDownRouter, @NonNull AppCompatTextView textDownTerminal,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textUpRouter,
      @NonNull AppCompatTextView textUpTerminal, @NonNull AppCompatImageButton titleMenu,
      @NonNull DashboardView viewDash, @NonNull SpeedLineView viewSpeed) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.groupTerminal = groupTerminal;
    this.textBoardSpeed = textBoardSpeed;
    this.textBoardUnit = textBoardUnit;
    this.textDownRouter = textDownRouter;
    this.textDownTerminal = textDownTerminal;
    this.textTitle = textTitle;
    this.textUpRouter = textUpRouter;
    this.textUpTerminal = textUpTerminal;
    this.titleMenu = titleMenu;
    this.viewDash = viewDash;
    this.viewSpeed = viewSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, for callers that attach it themselves.
   */
  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind
    // expects. A true attachToParent then adds the view by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, then breaks out on null. After the block, id
    // therefore names the first missing view in the order of the lookups below.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.group_terminal;
      LinearLayout groupTerminal = ViewBindings.findChildViewById(rootView, id);
      if (groupTerminal == null) {
        break missingId;
      }

      id = R.id.text_board_speed;
      AppCompatTextView textBoardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textBoardSpeed == null) {
        break missingId;
      }

      id = R.id.text_board_unit;
      AppCompatTextView textBoardUnit = ViewBindings.findChildViewById(rootView, id);
      if (textBoardUnit == null) {
        break missingId;
      }

      id = R.id.text_down_router;
      AppCompatTextView textDownRouter = ViewBindings.findChildViewById(rootView, id);
      if (textDownRouter == null) {
        break missingId;
      }

      id = R.id.text_down_terminal;
      AppCompatTextView textDownTerminal = ViewBindings.findChildViewById(rootView, id);
      if (textDownTerminal == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_up_router;
      AppCompatTextView textUpRouter = ViewBindings.findChildViewById(rootView, id);
      if (textUpRouter == null) {
        break missingId;
      }

      id = R.id.text_up_terminal;
      AppCompatTextView textUpTerminal = ViewBindings.findChildViewById(rootView, id);
      if (textUpTerminal == null) {
        break missingId;
      }

      id = R.id.title_menu;
      AppCompatImageButton titleMenu = ViewBindings.findChildViewById(rootView, id);
      if (titleMenu == null) {
        break missingId;
      }

      // The result is assigned to the custom DashboardView type. A different view class under this
      // ID would fail with ClassCastException, not with the missing-view error.
      id = R.id.view_dash;
      DashboardView viewDash = ViewBindings.findChildViewById(rootView, id);
      if (viewDash == null) {
        break missingId;
      }

      id = R.id.view_speed;
      SpeedLineView viewSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeed == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast requires the root of the layout to be
      // a LinearLayout.
      return new FragmentSpeedTestBinding((LinearLayout) rootView, btnBack, groupTerminal,
          textBoardSpeed, textBoardUnit, textDownRouter, textDownTerminal, textTitle, textUpRouter,
          textUpTerminal, titleMenu, viewDash, viewSpeed);
    }
    // Builds the message from the resource name of the failing ID, so the missing view is
    // identified by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

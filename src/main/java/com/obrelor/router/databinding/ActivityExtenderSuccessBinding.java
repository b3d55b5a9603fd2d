/*
 * Holds typed references to the views of the activity_extender_success layout so callers can reach
 * them without findViewById. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by ID, binds the nested title include through that include's
 * own binding class, and only then constructs an instance. A missing view aborts binding with a
 * NullPointerException that names it. All fields are final, so an instance keeps the references
 * found at bind time.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityExtenderSuccessBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the layout root to ConstraintLayout
   * when constructing, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayoutCompat layoutLedTip;

  /**
   * This is the binding object of the included title layout rather than a View; the include's
   * inner views are reached through it.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textResetRepeat;

  @NonNull
  public final AppCompatTextView tvRedLight;

  @NonNull
  public final AppCompatTextView tvRedLightTip;

  @NonNull
  public final AppCompatTextView tvYellowLight;

  @NonNull
  public final AppCompatTextView tvYellowLightTip;

  /**
   * Private so that instances come only from bind, after every reference has been found non-null.
   */
  private ActivityExtenderSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayoutCompat layoutLedTip,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textResetRepeat,
      @NonNull AppCompatTextView tvRedLight, @NonNull AppCompatTextView tvRedLightTip,
      @NonNull AppCompatTextView tvYellowLight, @NonNull AppCompatTextView tvYellowLightTip) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.layoutBottom = layoutBottom;
    this.layoutLedTip = layoutLedTip;
    this.pageTitle = pageTitle;
    this.textResetRepeat = textResetRepeat;
    this.tvRedLight = tvRedLight;
    this.tvRedLightTip = tvRedLightTip;
    this.tvYellowLight = tvYellowLight;
    this.tvYellowLightTip = tvYellowLightTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtenderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; with a null parent LayoutInflater does not build
    // layout params from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtenderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachToRoot is
    // always false here and attachment happens through addView below, so attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_extender_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtenderSuccessBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed, which the error message then uses.
    int id;
    // Each step sets id, searches the descendants of rootView with findChildViewById, and leaves
    // the block on null, so this order decides which ID is reported when several are absent; for
    // example, if btn_complete is found but layout_bottom is not, id equals R.id.layout_bottom at
    // the break.
    missingId: {
      id = R.id.btn_complete;
      AppCompatButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_led_tip;
      LinearLayoutCompat layoutLedTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutLedTip == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The include's root goes to its own binding's bind, which checks the inner views and can
      // throw before the remaining lookups here run.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_reset_repeat;
      AppCompatTextView textResetRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textResetRepeat == null) {
        break missingId;
      }

      id = R.id.tv_red_light;
      AppCompatTextView tvRedLight = ViewBindings.findChildViewById(rootView, id);
      if (tvRedLight == null) {
        break missingId;
      }

      id = R.id.tv_red_light_tip;
      AppCompatTextView tvRedLightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRedLightTip == null) {
        break missingId;
      }

      id = R.id.tv_yellow_light;
      AppCompatTextView tvYellowLight = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowLight == null) {
        break missingId;
      }

      id = R.id.tv_yellow_light_tip;
      AppCompatTextView tvYellowLightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowLightTip == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityExtenderSuccessBinding((ConstraintLayout) rootView, btnComplete,
          layoutBottom, layoutLedTip, binding_pageTitle, textResetRepeat, tvRedLight,
          tvRedLightTip, tvYellowLight, tvYellowLightTip);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

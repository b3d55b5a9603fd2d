/*
 * Ties the views of R.layout.activity_g0_user_rate to typed, final fields, so callers need no
 * findViewById of their own. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves twelve required children in a fixed order and hands them to the private
 * constructor. The title_bar include is stored as a nested G0CustomToolbarLayoutBinding, not as a
 * raw View. An instance exists only when every lookup succeeds; a single missing id makes bind
 * throw instead.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public final class ActivityG0UserRateBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so the layout root is reached through the ViewBinding
   * contract with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clDownRate;

  @NonNull
  public final ConstraintLayout clUpRate;

  @NonNull
  public final View dividerDownLoad;

  @NonNull
  public final View dividerUpLoad;

  @NonNull
  public final CleanableEditText etDownRate;

  @NonNull
  public final CleanableEditText etUpRate;

  /**
   * Wraps the included toolbar layout; that layout's own child views are reached through this
   * nested binding rather than through fields here.
   */
  @NonNull
  public final G0CustomToolbarLayoutBinding titleBar;

  @NonNull
  public final TextView tvDownRateLabel;

  @NonNull
  public final TextView tvKbDown;

  @NonNull
  public final TextView tvKbUp;

  @NonNull
  public final TextView tvUpRateLabel;

  /**
   * Only bind calls this, after every argument has been checked non-null, so each field is set
   * exactly once and never holds null.
   */
  private ActivityG0UserRateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull ConstraintLayout clDownRate, @NonNull ConstraintLayout clUpRate,
      @NonNull View dividerDownLoad, @NonNull View dividerUpLoad,
      @NonNull CleanableEditText etDownRate, @NonNull CleanableEditText etUpRate,
      @NonNull G0CustomToolbarLayoutBinding titleBar, @NonNull TextView tvDownRateLabel,
      @NonNull TextView tvKbDown, @NonNull TextView tvKbUp, @NonNull TextView tvUpRateLabel) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clDownRate = clDownRate;
    this.clUpRate = clUpRate;
    this.dividerDownLoad = dividerDownLoad;
    this.dividerUpLoad = dividerUpLoad;
    this.etDownRate = etDownRate;
    this.etUpRate = etUpRate;
    this.titleBar = titleBar;
    this.tvDownRateLabel = tvDownRateLabel;
    this.tvKbDown = tvKbDown;
    this.tvKbUp = tvKbUp;
    this.tvUpRateLabel = tvUpRateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is detached and has no layout
   * params derived from a container.
   */
  @NonNull
  public static ActivityG0UserRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityG0UserRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and the returned
    // View is the layout root itself, which is what bind and the cast inside it expect.
    View root = inflater.inflate(R.layout.activity_g0_user_rate, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityG0UserRateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor call; id
    // still holds the id that failed, and the code after the block turns it into the error
    // message.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_down_rate;
      ConstraintLayout clDownRate = ViewBindings.findChildViewById(rootView, id);
      if (clDownRate == null) {
        break missingId;
      }

      id = R.id.cl_up_rate;
      ConstraintLayout clUpRate = ViewBindings.findChildViewById(rootView, id);
      if (clUpRate == null) {
        break missingId;
      }

      id = R.id.divider_down_load;
      View dividerDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (dividerDownLoad == null) {
        break missingId;
      }

      id = R.id.divider_up_load;
      View dividerUpLoad = ViewBindings.findChildViewById(rootView, id);
      if (dividerUpLoad == null) {
        break missingId;
      }

      id = R.id.et_down_rate;
      CleanableEditText etDownRate = ViewBindings.findChildViewById(rootView, id);
      if (etDownRate == null) {
        break missingId;
      }

      id = R.id.et_up_rate;
      CleanableEditText etUpRate = ViewBindings.findChildViewById(rootView, id);
      if (etUpRate == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      G0CustomToolbarLayoutBinding binding_titleBar = G0CustomToolbarLayoutBinding.bind(titleBar);

      id = R.id.tv_down_rate_label;
      TextView tvDownRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDownRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_kb_down;
      TextView tvKbDown = ViewBindings.findChildViewById(rootView, id);
      if (tvKbDown == null) {
        break missingId;
      }

      id = R.id.tv_kb_up;
      TextView tvKbUp = ViewBindings.findChildViewById(rootView, id);
      if (tvKbUp == null) {
        break missingId;
      }

      id = R.id.tv_up_rate_label;
      TextView tvUpRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpRateLabel == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ActivityG0UserRateBinding((ConstraintLayout) rootView, btnSave, clDownRate,
          clUpRate, dividerDownLoad, dividerUpLoad, etDownRate, etUpRate, binding_titleBar,
          tvDownRateLabel, tvKbDown, tvKbUp, tvUpRateLabel);
    }
    // Reached only after a break. For example, if btn_save is found but cl_down_rate is not, the
    // message carries cl_down_rate's full resource name, and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

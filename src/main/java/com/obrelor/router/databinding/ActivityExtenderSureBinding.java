/*
 * Binds the activity_extender_sure layout, whose root is a LinearLayoutCompat, to final typed
 * fields. inflate creates the tree and passes it to bind. bind resolves the OK button, the
 * failure-reason text, the state image and text, and the title_bar include in a fixed order, then
 * builds the instance; if any of them is missing, it throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class ActivityExtenderSureBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatTextView extenderWifiFailedReasonView;

  @NonNull
  public final AppCompatImageView imageState;

  @NonNull
  public final AppCompatTextView textState;

  /**
   * Holds the include's binding object, not its View; its own views are reached through this
   * object.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding titleBar;

  /**
   * Private, so the only way to get an instance is through bind with every view already resolved.
   */
  private ActivityExtenderSureBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk,
      @NonNull AppCompatTextView extenderWifiFailedReasonView,
      @NonNull AppCompatImageView imageState, @NonNull AppCompatTextView textState,
      @NonNull LayoutNormalImageTitleBinding titleBar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.extenderWifiFailedReasonView = extenderWifiFailedReasonView;
    this.imageState = imageState;
    this.textState = textState;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtenderSureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without layout params derived from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtenderSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the caller asks; the parent only supplies layout params,
    // and attachment is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_extender_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtenderSureBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the view that was not found.
    int id;
    // Leaving this block by break skips construction and falls through to the error;
    // findChildViewById searches only below rootView, so the root itself is never matched.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.extender_wifi_failed_reason_view;
      AppCompatTextView extenderWifiFailedReasonView = ViewBindings.findChildViewById(rootView, id);
      if (extenderWifiFailedReasonView == null) {
        break missingId;
      }

      id = R.id.image_state;
      AppCompatImageView imageState = ViewBindings.findChildViewById(rootView, id);
      if (imageState == null) {
        break missingId;
      }

      id = R.id.text_state;
      AppCompatTextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind validates the title bar's inner views and may throw its own missing-view
      // exception.
      LayoutNormalImageTitleBinding binding_titleBar = LayoutNormalImageTitleBinding.bind(titleBar);

      // The cast requires the layout root to be a LinearLayoutCompat.
      return new ActivityExtenderSureBinding((LinearLayoutCompat) rootView, btnOk,
          extenderWifiFailedReasonView, imageState, textState, binding_titleBar);
    }
    // Resolves the numeric ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the small activity_4g08_net_check_guide layout, a button, a bottom FrameLayout and a
 * title, to typed fields. inflate builds the tree and calls bind, which checks the three ids in
 * order and throws naming the first one missing. The title is held as a
 * LayoutNormalTextTitleBinding built from its view.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.router.R;

public final class Activity4g08NetCheckGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfig;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LayoutNormalTextTitleBinding pageTitle;

  /**
   * Private; only bind creates instances, after all three lookups succeed.
   */
  private Activity4g08NetCheckGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfig, @NonNull FrameLayout layoutBottom,
      @NonNull LayoutNormalTextTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnConfig = btnConfig;
    this.layoutBottom = layoutBottom;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08NetCheckGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08NetCheckGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is left to the next step, so the call returns
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_4g08_net_check_guide, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and contain btn_config, layout_bottom and page_title.
   */
  @NonNull
  public static Activity4g08NetCheckGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_config;
      AppCompatButton btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Wraps the title view, so pageTitle exposes its children rather than the bare view.
      LayoutNormalTextTitleBinding binding_pageTitle = LayoutNormalTextTitleBinding.bind(pageTitle);

      return new Activity4g08NetCheckGuideBinding((ConstraintLayout) rootView, btnConfig,
          layoutBottom, binding_pageTitle);
    }
    // id holds the failed lookup; getResourceName gives its readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

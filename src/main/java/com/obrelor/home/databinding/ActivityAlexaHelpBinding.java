/*
 * Holds typed references to the activity_alexa_help layout: a nested title binding for page_title
 * and the tv_help text view, under a LinearLayout root. bind looks them up in that order and
 * returns only when both exist; otherwise it throws with the missing id's resource name.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_alexa_help.xml.
 */
public final class ActivityAlexaHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final TextView tvHelp;

  private ActivityAlexaHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlexaHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlexaHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the inflater uses parent only for layout params; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_alexa_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlexaHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // page_title is checked for null before wrapping, so a missing include is reported by its
      // own id rather than failing inside the nested bind.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      return new ActivityAlexaHelpBinding((LinearLayout) rootView, binding_pageTitle, tvHelp);
    }
    // Reached only through a break; for example, when tv_help is absent, id was last set to
    // R.id.tv_help and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/activity_message_disturb.xml.
 */
public final class ActivityMessageDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEffectTime;

  @NonNull
  public final RecyclerView listEffect;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityMessageDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEffectTime, @NonNull RecyclerView listEffect,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.layoutEffectTime = layoutEffectTime;
    this.listEffect = listEffect;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDisturbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_effect_time;
      LinearLayout layoutEffectTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffectTime == null) {
        break missingId;
      }

      id = R.id.list_effect;
      RecyclerView listEffect = ViewBindings.findChildViewById(rootView, id);
      if (listEffect == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivityMessageDisturbBinding((LinearLayout) rootView, layoutEffectTime,
          listEffect, binding_pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

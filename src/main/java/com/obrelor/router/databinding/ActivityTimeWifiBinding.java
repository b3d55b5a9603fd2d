/*
 * Holds typed references to the views of the activity_time_wifi layout, among them a toggle, a
 * PageRefreshLayout and a RecyclerView. inflate builds the layout, optionally adds it to a parent,
 * and passes the root to bind. bind resolves eight required child ids in a fixed order, wraps the
 * title view in a nested LayoutSecondTextTitleBinding, and either returns a binding or throws
 * naming the first absent id.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class ActivityTimeWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAdd;

  @NonNull
  public final AppCompatToggleButton btnSwitch;

  @NonNull
  public final FrameLayout layoutAdd;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final LinearLayoutCompat layoutTime;

  @NonNull
  public final RecyclerView listWifiTime;

  /**
   * A nested binding over the title view, so the title's own views are reached through this
   * field's members.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null, which keeps the NonNull fields
   * truthful.
   */
  private ActivityTimeWifiBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAdd,
      @NonNull AppCompatToggleButton btnSwitch, @NonNull FrameLayout layoutAdd,
      @NonNull LinearLayoutCompat layoutContent, @NonNull PageRefreshLayout layoutState,
      @NonNull LinearLayoutCompat layoutTime, @NonNull RecyclerView listWifiTime,
      @NonNull LayoutSecondTextTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSwitch = btnSwitch;
    this.layoutAdd = layoutAdd;
    this.layoutContent = layoutContent;
    this.layoutState = layoutState;
    this.layoutTime = layoutTime;
    this.listWifiTime = listWifiTime;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_* attributes of the layout's root element are not applied by
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating with attach set to false makes the inflater return the layout root itself,
    // while the parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_time_wifi, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeWifiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_add;
      AppCompatButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      AppCompatToggleButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.layout_add;
      FrameLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_state;
      // findChildViewById returns a generic type that is cast at this assignment, so a view whose
      // class does not match the declared type fails with ClassCastException rather than being
      // reported as missing.
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayoutCompat layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.list_wifi_time;
      RecyclerView listWifiTime = ViewBindings.findChildViewById(rootView, id);
      if (listWifiTime == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Fetched as a plain View because the nested binding built next gives the typed access.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown after all lookups pass.
      return new ActivityTimeWifiBinding((ConstraintLayout) rootView, btnAdd, btnSwitch, layoutAdd,
          layoutContent, layoutState, layoutTime, listWifiTime, binding_pageTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

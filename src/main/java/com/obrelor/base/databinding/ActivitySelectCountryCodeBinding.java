/*
 * Gives typed access to the views of the select country code layout: a search field, a
 * RecyclerView and the page title. inflate creates the layout and calls bind. bind fetches the
 * three children by id, wraps the title in its nested binding and returns them together, or throws
 * naming the first id it could not find.
 */
package com.obrelor.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.R;
import com.obrelor.router.app.view.CleanableEditText;

/**
 * Binding for res/layout/activity_select_country_code.xml.
 */
public final class ActivitySelectCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This CleanableEditText is the class from com.obrelor.router.app.view. The password dialog
   * binding uses another class with the same simple name, so the view in this layout must be of
   * this one.
   */
  @NonNull
  public final CleanableEditText etSearchCountryCode;

  @NonNull
  public final RecyclerView listCountryCode;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivitySelectCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CleanableEditText etSearchCountryCode, @NonNull RecyclerView listCountryCode,
      @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.etSearchCountryCode = etSearchCountryCode;
    this.listCountryCode = listCountryCode;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search_country_code;
      // The result of findChildViewById is cast to the local's type, so a view of another class
      // under this id throws ClassCastException instead of reaching the break.
      CleanableEditText etSearchCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCountryCode == null) {
        break missingId;
      }

      id = R.id.list_country_code;
      RecyclerView listCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (listCountryCode == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivitySelectCountryCodeBinding((LinearLayout) rootView, etSearchCountryCode,
          listCountryCode, binding_pageTitle);
    }
    // An absent child ends here as a NullPointerException that names it; for example, the message
    // ends in id/list_country_code when the list is not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the back button, the list, and the title texts of the place-setting
 * fragment layout. Both inflate overloads build the tree and pass its root to bind. bind checks
 * each view in order and throws an exception naming the first missing ID.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.router.R;

/**
 * Binding for res/layout/fragment_place_setting.xml.
 */
public final class FragmentPlaceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView listPlace;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView titleMenu;

  /**
   * Stores references that bind has already checked for null, so the fields can stay final and
   * NonNull.
   */
  private FragmentPlaceSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RecyclerView listPlace, @NonNull TextView textTitle, @NonNull TextView titleMenu) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.listPlace = listPlace;
    this.textTitle = textTitle;
    this.titleMenu = titleMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, which keeps the layout root as the value passed
    // to bind. When attachToParent is true, the parent must be non-null for the manual add below.
    View root = inflater.inflate(R.layout.fragment_place_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block funnels every failed lookup to the error code after it. On failure, id
    // holds the first ID that was not found.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.list_place;
      RecyclerView listPlace = ViewBindings.findChildViewById(rootView, id);
      if (listPlace == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title_menu;
      TextView titleMenu = ViewBindings.findChildViewById(rootView, id);
      if (titleMenu == null) {
        break missingId;
      }

      return new FragmentPlaceSettingBinding((LinearLayout) rootView, btnBack, listPlace, textTitle,
          titleMenu);
    }
    // Turns the failing ID into its resource name for the message. The root's resources are used
    // because no other context is at hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

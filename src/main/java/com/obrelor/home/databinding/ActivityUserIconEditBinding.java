/*
 * Wraps the activity_user_icon_edit layout: a back button, a ClipImageView from
 * com.obrelor.home.center, and a title text. Unlike most layouts here, it has its own back button
 * and title view instead of the shared title bar binding. inflate builds the tree and passes it to
 * bind. bind either returns all three views or throws naming the first id that is missing.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.home.R;
import com.obrelor.home.center.ClipImageView;

/**
 * Binding for res/layout/activity_user_icon_edit.xml.
 */
public final class ActivityUserIconEditBinding implements ViewBinding {
  /**
   * Root view; the cast in bind means the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Image view type from com.obrelor.home.center; the lookup uses a generic type parameter, so a
   * view of another class under image_edit would fail at this assignment.
   */
  @NonNull
  public final ClipImageView imageEdit;

  @NonNull
  public final TextView titleMenu;

  private ActivityUserIconEditBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ClipImageView imageEdit, @NonNull TextView titleMenu) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageEdit = imageEdit;
    this.titleMenu = titleMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserIconEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserIconEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_user_icon_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserIconEditBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw, and id records which view failed.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image_edit;
      ClipImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.title_menu;
      TextView titleMenu = ViewBindings.findChildViewById(rootView, id);
      if (titleMenu == null) {
        break missingId;
      }

      return new ActivityUserIconEditBinding((LinearLayout) rootView, btnBack, imageEdit,
          titleMenu);
    }
    // With title_menu missing, for example, both earlier lookups succeed and the message names
    // title_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

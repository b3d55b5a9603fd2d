/*
 * Binds the fragment_set_place layout to typed fields. Both inflate methods end in bind, which
 * looks up each required child by id in a fixed order and passes them to the private constructor.
 * The page_title child is stored as a nested LayoutNormalImageTitleBinding instead of a view. If
 * any lookup fails, bind throws a NullPointerException naming the missing id, so every field of a
 * built instance is set.
 */
package com.obrelor.home.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

public final class FragmentSetPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutDeviceNick;

  @NonNull
  public final LinearLayoutCompat layoutPlace;

  /**
   * Only the RecyclerView itself is bound here; whatever adapter and layout manager it uses must
   * be set by the caller after binding.
   */
  @NonNull
  public final RecyclerView listPlace;

  /**
   * Built by passing the view found under page_title to LayoutNormalImageTitleBinding.bind, so
   * callers reach that part of the screen through the nested binding's own fields.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textNick;

  @NonNull
  public final AppCompatTextView textNickTitle;

  /**
   * textNick and textNickTitle share a type, as do several layout containers. The argument order
   * in bind's call must match this list, or views land in the wrong fields without any compile
   * error.
   */
  private FragmentSetPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnComplete, @NonNull FrameLayout layoutBottom,
      @NonNull ConstraintLayout layoutDeviceNick, @NonNull LinearLayoutCompat layoutPlace,
      @NonNull RecyclerView listPlace, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textNick, @NonNull AppCompatTextView textNickTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.layoutBottom = layoutBottom;
    this.layoutDeviceNick = layoutDeviceNick;
    this.layoutPlace = layoutPlace;
    this.listPlace = listPlace;
    this.pageTitle = pageTitle;
    this.textNick = textNick;
    this.textNickTitle = textNickTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that a supplied parent only provides layout params. The root is added by
    // hand afterwards, so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_set_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPlaceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      id = R.id.layout_device_nick;
      ConstraintLayout layoutDeviceNick = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceNick == null) {
        break missingId;
      }

      id = R.id.layout_place;
      LinearLayoutCompat layoutPlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlace == null) {
        break missingId;
      }

      id = R.id.list_place;
      RecyclerView listPlace = ViewBindings.findChildViewById(rootView, id);
      if (listPlace == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View, since only the nested binding built from it is stored.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The nested bind runs before text_nick and text_nick_title are checked. It therefore has
      // already run when bind later fails on one of those two ids.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_nick;
      AppCompatTextView textNick = ViewBindings.findChildViewById(rootView, id);
      if (textNick == null) {
        break missingId;
      }

      id = R.id.text_nick_title;
      AppCompatTextView textNickTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNickTitle == null) {
        break missingId;
      }

      // The null checks do not cover the cast of rootView: a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentSetPlaceBinding((ConstraintLayout) rootView, btnComplete, layoutBottom,
          layoutDeviceNick, layoutPlace, listPlace, binding_pageTitle, textNick, textNickTitle);
    }
    // Runs only after a lookup broke out. id holds the failing id, and getResourceName turns it
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

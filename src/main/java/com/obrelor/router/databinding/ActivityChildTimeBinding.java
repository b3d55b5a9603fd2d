/*
 * Inflates the activity_child_time layout and holds typed references to its add button, its two
 * choice images, its time list and the included title bar. inflate creates the view tree and, if
 * asked, adds it to a parent; both inflate paths then call bind. bind resolves every required ID
 * in a fixed order and builds the immutable holder. If any ID is missing, bind throws and names
 * that view.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Binding for res/layout/activity_child_time.xml.
 */
public final class ActivityChildTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is obtained by casting the root passed to bind, so that root has to be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTimeAdd;

  @NonNull
  public final AppCompatImageView imageNoonChoice;

  @NonNull
  public final AppCompatImageView imageSleepChoice;

  @NonNull
  public final RecyclerView listTime;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  private ActivityChildTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnTimeAdd,
      @NonNull AppCompatImageView imageNoonChoice, @NonNull AppCompatImageView imageSleepChoice,
      @NonNull RecyclerView listTime, @NonNull LayoutNormalImageTitleBinding pageTitle) {
    this.rootView = rootView;
    this.btnTimeAdd = btnTimeAdd;
    this.imageNoonChoice = imageNoonChoice;
    this.imageSleepChoice = imageSleepChoice;
    this.listTime = listTime;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the view
    // yet. The explicit addView below then calls parent directly, so attachToParent true with a
    // null parent cannot succeed.
    View root = inflater.inflate(R.layout.activity_child_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and each one stores its ID in id before
    // searching. For example, if btn_time_add and image_noon_choice resolve but image_sleep_choice
    // does not, the break leaves id at image_sleep_choice, and that is the name reported.
    missingId: {
      id = R.id.btn_time_add;
      Button btnTimeAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeAdd == null) {
        break missingId;
      }

      id = R.id.image_noon_choice;
      AppCompatImageView imageNoonChoice = ViewBindings.findChildViewById(rootView, id);
      if (imageNoonChoice == null) {
        break missingId;
      }

      id = R.id.image_sleep_choice;
      AppCompatImageView imageSleepChoice = ViewBindings.findChildViewById(rootView, id);
      if (imageSleepChoice == null) {
        break missingId;
      }

      id = R.id.list_time;
      RecyclerView listTime = ViewBindings.findChildViewById(rootView, id);
      if (listTime == null) {
        break missingId;
      }

      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The include's view is found first and then handed to its own binding class, so the public
      // field holds that binding rather than the raw view.
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      return new ActivityChildTimeBinding((LinearLayout) rootView, btnTimeAdd, imageNoonChoice,
          imageSleepChoice, listTime, binding_pageTitle);
    }
    // getResourceName turns the integer ID back into its resource name so the message is readable;
    // it is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Finds the views of the fragment_device_info layout by id and keeps them as typed, non-null
 * fields for the caller. The two inflate methods both end in bind, which looks up each required id
 * in a fixed order and builds an instance only when every view is present; otherwise it throws and
 * names the first missing id. The top view is a LinearLayoutCompat. The fields mix image views, a
 * button, two ConstraintLayout sections, a RecyclerView and text views, and the page_title block
 * is wrapped in a nested LayoutNormalImageTitleBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

public final class FragmentDeviceInfoBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayoutCompat, so a different top element in the
   * layout fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as an image view rather than a button, so a change of element type in the layout must be
   * matched here and in bind.
   */
  @NonNull
  public final AppCompatImageView btnNetPortSwitch;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatImageView imageDetail;

  @NonNull
  public final LinearLayoutCompat layoutAccessTime;

  @NonNull
  public final LinearLayoutCompat layoutAccessType;

  @NonNull
  public final LinearLayoutCompat layoutBasicInfo;

  /**
   * This field and layoutPort are ConstraintLayout, unlike the other layout fields, and each
   * lookup in bind is typed to match.
   */
  @NonNull
  public final ConstraintLayout layoutNetPort;

  @NonNull
  public final LinearLayoutCompat layoutPlace;

  @NonNull
  public final ConstraintLayout layoutPort;

  @NonNull
  public final LinearLayoutCompat layoutUnbind;

  /**
   * Only the list view itself is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listWan;

  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAccessTime;

  @NonNull
  public final AppCompatTextView textAccessType;

  @NonNull
  public final AppCompatTextView textChildDetail;

  @NonNull
  public final AppCompatTextView textChildUnbind;

  @NonNull
  public final AppCompatTextView textDetail;

  @NonNull
  public final AppCompatTextView textDeviceName;

  @NonNull
  public final AppCompatTextView textNetStatus;

  @NonNull
  public final AppCompatTextView textPlaceSetting;

  @NonNull
  public final AppCompatTextView textUnbind;

  /**
   * Called only from bind, after every lookup has succeeded, which is why each field can be marked
   * non-null.
   */
  private FragmentDeviceInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnNetPortSwitch, @NonNull AppCompatButton btnReset,
      @NonNull AppCompatImageView imageDetail, @NonNull LinearLayoutCompat layoutAccessTime,
      @NonNull LinearLayoutCompat layoutAccessType, @NonNull LinearLayoutCompat layoutBasicInfo,
      @NonNull ConstraintLayout layoutNetPort, @NonNull LinearLayoutCompat layoutPlace,
      @NonNull ConstraintLayout layoutPort, @NonNull LinearLayoutCompat layoutUnbind,
      @NonNull RecyclerView listWan, @NonNull LayoutNormalImageTitleBinding pageTitle,
      @NonNull AppCompatTextView textAccessTime, @NonNull AppCompatTextView textAccessType,
      @NonNull AppCompatTextView textChildDetail, @NonNull AppCompatTextView textChildUnbind,
      @NonNull AppCompatTextView textDetail, @NonNull AppCompatTextView textDeviceName,
      @NonNull AppCompatTextView textNetStatus, @NonNull AppCompatTextView textPlaceSetting,
      @NonNull AppCompatTextView textUnbind) {
    this.rootView = rootView;
    this.btnNetPortSwitch = btnNetPortSwitch;
    this.btnReset = btnReset;
    this.imageDetail = imageDetail;
    this.layoutAccessTime = layoutAccessTime;
    this.layoutAccessType = layoutAccessType;
    this.layoutBasicInfo = layoutBasicInfo;
    this.layoutNetPort = layoutNetPort;
    this.layoutPlace = layoutPlace;
    this.layoutPort = layoutPort;
    this.layoutUnbind = layoutUnbind;
    this.listWan = listWan;
    this.pageTitle = pageTitle;
    this.textAccessTime = textAccessTime;
    this.textAccessType = textAccessType;
    this.textChildDetail = textChildDetail;
    this.textChildUnbind = textChildUnbind;
    this.textDetail = textDetail;
    this.textDeviceName = textDeviceName;
    this.textNetStatus = textNetStatus;
    this.textPlaceSetting = textPlaceSetting;
    this.textUnbind = textUnbind;
  }

  /**
   * Returns the same view bind received, which is the one to place on screen.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means any layout params on the root element are dropped; the three-argument
    // form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params can be built for it. Attaching is left to the
    // addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a missing view throws with the root already in parent
    // when attachToParent is true.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, whether or not it was inflated here.
   */
  @NonNull
  public static FragmentDeviceInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the view that was missing.
    missingId: {
      // findChildViewById searches under rootView and returns null when no view has the id. When
      // several views are missing, the first one in this sequence is the one reported.
      id = R.id.btn_net_port_switch;
      AppCompatImageView btnNetPortSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnNetPortSwitch == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.image_detail;
      AppCompatImageView imageDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageDetail == null) {
        break missingId;
      }

      id = R.id.layout_access_time;
      LinearLayoutCompat layoutAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccessTime == null) {
        break missingId;
      }

      id = R.id.layout_access_type;
      LinearLayoutCompat layoutAccessType = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccessType == null) {
        break missingId;
      }

      id = R.id.layout_basic_info;
      LinearLayoutCompat layoutBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasicInfo == null) {
        break missingId;
      }

      id = R.id.layout_net_port;
      ConstraintLayout layoutNetPort = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetPort == null) {
        break missingId;
      }

      id = R.id.layout_place;
      LinearLayoutCompat layoutPlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlace == null) {
        break missingId;
      }

      id = R.id.layout_port;
      ConstraintLayout layoutPort = ViewBindings.findChildViewById(rootView, id);
      if (layoutPort == null) {
        break missingId;
      }

      id = R.id.layout_unbind;
      LinearLayoutCompat layoutUnbind = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnbind == null) {
        break missingId;
      }

      id = R.id.list_wan;
      RecyclerView listWan = ViewBindings.findChildViewById(rootView, id);
      if (listWan == null) {
        break missingId;
      }

      // Found as a plain View because it is the root of an included layout, then wrapped in that
      // layout's own binding.
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included layout's own views are looked up by LayoutNormalImageTitleBinding.bind, not
      // in this labeled block.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_access_time;
      AppCompatTextView textAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (textAccessTime == null) {
        break missingId;
      }

      id = R.id.text_access_type;
      AppCompatTextView textAccessType = ViewBindings.findChildViewById(rootView, id);
      if (textAccessType == null) {
        break missingId;
      }

      id = R.id.text_child_detail;
      AppCompatTextView textChildDetail = ViewBindings.findChildViewById(rootView, id);
      if (textChildDetail == null) {
        break missingId;
      }

      id = R.id.text_child_unbind;
      AppCompatTextView textChildUnbind = ViewBindings.findChildViewById(rootView, id);
      if (textChildUnbind == null) {
        break missingId;
      }

      id = R.id.text_detail;
      AppCompatTextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      AppCompatTextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_net_status;
      AppCompatTextView textNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (textNetStatus == null) {
        break missingId;
      }

      id = R.id.text_place_setting;
      AppCompatTextView textPlaceSetting = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceSetting == null) {
        break missingId;
      }

      id = R.id.text_unbind;
      AppCompatTextView textUnbind = ViewBindings.findChildViewById(rootView, id);
      if (textUnbind == null) {
        break missingId;
      }

      // Reached only when all 21 lookups have returned a view. The arguments must stay in the
      // constructor's parameter order, because neighbours of the same type would still compile if
      // swapped.
      return new FragmentDeviceInfoBinding((LinearLayoutCompat) rootView, btnNetPortSwitch,
          btnReset, imageDetail, layoutAccessTime, layoutAccessType, layoutBasicInfo,
          layoutNetPort, layoutPlace, layoutPort, layoutUnbind, listWan, binding_pageTitle,
          textAccessTime, textAccessType, textChildDetail, textChildUnbind, textDetail,
          textDeviceName, textNetStatus, textPlaceSetting, textUnbind);
    }
    // For example, if btn_net_port_switch and btn_reset are found but image_detail is missing, id
    // holds R.id.image_detail at the break, and getResourceName gives its
    // "package:id/image_detail" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time and names the id, instead of handing back an object with a null in a
    // field marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed, final references to the views of the internet band list screen, so callers reach
 * them without repeated id lookups. The inflate methods build the view tree from
 * activity_internet_band_list, optionally add it to a parent, and pass the root to bind. bind
 * finds each of the thirteen required children by id and wraps the header in its own
 * LayoutHeaderSaveBinding. It calls the private constructor only when every child is present.
 * Otherwise it throws a NullPointerException naming the first id that was not found, and no
 * binding is returned.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.RotateImageView;

/**
 * Binding for res/layout/activity_internet_band_list.xml.
 */
public final class ActivityInternetBandListBinding implements ViewBinding {
  /**
   * The root handed to bind. It is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final LinearLayout clAuto;

  @NonNull
  public final LinearLayout clBand;

  @NonNull
  public final LinearLayout clLoading;

  @NonNull
  public final LinearLayout clManual;

  /**
   * Stored as a nested LayoutHeaderSaveBinding rather than a plain View, so the header's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutHeaderSaveBinding header;

  @NonNull
  public final ImageView ivSelectAuto;

  @NonNull
  public final ImageView ivSelectManual;

  @NonNull
  public final RotateImageView rivLoading;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvBand;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvSearchingBandTip;

  private ActivityInternetBandListBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull LinearLayout clAuto, @NonNull LinearLayout clBand, @NonNull LinearLayout clLoading,
      @NonNull LinearLayout clManual, @NonNull LayoutHeaderSaveBinding header,
      @NonNull ImageView ivSelectAuto, @NonNull ImageView ivSelectManual,
      @NonNull RotateImageView rivLoading, @NonNull TextView tvAuto, @NonNull TextView tvBand,
      @NonNull TextView tvManual, @NonNull TextView tvSearchingBandTip) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.clAuto = clAuto;
    this.clBand = clBand;
    this.clLoading = clLoading;
    this.clManual = clManual;
    this.header = header;
    this.ivSelectAuto = ivSelectAuto;
    this.ivSelectManual = ivSelectManual;
    this.rivLoading = rivLoading;
    this.tvAuto = tvAuto;
    this.tvBand = tvBand;
    this.tvManual = tvManual;
    this.tvSearchingBandTip = tvSearchingBandTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternetBandListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternetBandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view. The return value is therefore the inflated root itself, not the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_internet_band_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternetBandListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so that when a lookup fails and control breaks out, id still
    // holds the id that was not found.
    int id;
    // Any break skips the constructor call and falls to the error path after the block. Reaching
    // the return means all thirteen children were found.
    missingId: {
      id = R.id.btn_search;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. The result is cast to the local's type, so a view of another class with this id fails
      // with ClassCastException instead.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cl_auto;
      LinearLayout clAuto = ViewBindings.findChildViewById(rootView, id);
      if (clAuto == null) {
        break missingId;
      }

      id = R.id.cl_band;
      LinearLayout clBand = ViewBindings.findChildViewById(rootView, id);
      if (clBand == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      LinearLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.cl_manual;
      LinearLayout clManual = ViewBindings.findChildViewById(rootView, id);
      if (clManual == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is found as a plain View and then wrapped, and the constructor stores the
      // wrapper rather than the raw view.
      LayoutHeaderSaveBinding binding_header = LayoutHeaderSaveBinding.bind(header);

      id = R.id.iv_select_auto;
      ImageView ivSelectAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAuto == null) {
        break missingId;
      }

      id = R.id.iv_select_manual;
      ImageView ivSelectManual = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectManual == null) {
        break missingId;
      }

      id = R.id.riv_loading;
      RotateImageView rivLoading = ViewBindings.findChildViewById(rootView, id);
      if (rivLoading == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_band;
      TextView tvBand = ViewBindings.findChildViewById(rootView, id);
      if (tvBand == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_searching_band_tip;
      TextView tvSearchingBandTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingBandTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityInternetBandListBinding((LinearLayout) rootView, btnSearch, clAuto, clBand,
          clLoading, clManual, binding_header, ivSelectAuto, ivSelectManual, rivLoading, tvAuto,
          tvBand, tvManual, tvSearchingBandTip);
    }
    // Example: if cl_band is absent, the break at that check leaves id equal to R.id.cl_band.
    // getResourceName turns it into a name of the form package:id/cl_band, and the message ends
    // with that name. Lookups after the first missing view are never made, so only one missing id
    // is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

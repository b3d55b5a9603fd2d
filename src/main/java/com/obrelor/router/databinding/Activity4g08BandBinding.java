/*
 * Builds a typed holder over the band screen layout: three image views, three linear containers, a
 * constraint container, a RecyclerView, four text views and a second-style title include. inflate
 * creates the tree and delegates to bind. bind looks up all thirteen children in a fixed order,
 * stops at the first missing one, and only then builds the holder through the private constructor.
 * Every field therefore refers to a view inside the same tree that getRoot returns.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutSecondTextTitleBinding;
import com.obrelor.router.R;

public final class Activity4g08BandBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so a tree with any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageRefresh;

  @NonNull
  public final AppCompatImageView itemAuto;

  @NonNull
  public final AppCompatImageView itemManual;

  @NonNull
  public final LinearLayoutCompat layoutAuto;

  @NonNull
  public final LinearLayoutCompat layoutManual;

  @NonNull
  public final LinearLayoutCompat layoutOption;

  @NonNull
  public final ConstraintLayout layoutScan;

  @NonNull
  public final RecyclerView listBand;

  /**
   * Nested binding for an included title layout rather than a single view, so its children are
   * reached through this field.
   */
  @NonNull
  public final LayoutSecondTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textAuto;

  @NonNull
  public final AppCompatTextView textManual;

  @NonNull
  public final AppCompatTextView textScan;

  @NonNull
  public final AppCompatTextView textWifiType;

  /**
   * Private, so an instance exists only after bind has confirmed every view is present; the
   * arguments are stored as given.
   */
  private Activity4g08BandBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageRefresh, @NonNull AppCompatImageView itemAuto,
      @NonNull AppCompatImageView itemManual, @NonNull LinearLayoutCompat layoutAuto,
      @NonNull LinearLayoutCompat layoutManual, @NonNull LinearLayoutCompat layoutOption,
      @NonNull ConstraintLayout layoutScan, @NonNull RecyclerView listBand,
      @NonNull LayoutSecondTextTitleBinding pageTitle, @NonNull AppCompatTextView textAuto,
      @NonNull AppCompatTextView textManual, @NonNull AppCompatTextView textScan,
      @NonNull AppCompatTextView textWifiType) {
    this.rootView = rootView;
    this.imageRefresh = imageRefresh;
    this.itemAuto = itemAuto;
    this.itemManual = itemManual;
    this.layoutAuto = layoutAuto;
    this.layoutManual = layoutManual;
    this.layoutOption = layoutOption;
    this.layoutScan = layoutScan;
    this.listBand = listBand;
    this.pageTitle = pageTitle;
    this.textAuto = textAuto;
    this.textManual = textManual;
    this.textScan = textScan;
    this.textWifiType = textWifiType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4g08BandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the root element's layout
    // attributes against, so those attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4g08BandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand when asked; passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_4g08_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4g08BandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves the block and falls to the throw below, skipping construction; a full pass
    // through every lookup returns from inside the block.
    missingId: {
      id = R.id.image_refresh;
      AppCompatImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.item_auto;
      AppCompatImageView itemAuto = ViewBindings.findChildViewById(rootView, id);
      if (itemAuto == null) {
        break missingId;
      }

      // Example: if item_manual is absent, id is R.id.item_manual when the break runs, so the
      // message names that id even though image_refresh and item_auto were found.
      id = R.id.item_manual;
      AppCompatImageView itemManual = ViewBindings.findChildViewById(rootView, id);
      if (itemManual == null) {
        break missingId;
      }

      id = R.id.layout_auto;
      LinearLayoutCompat layoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuto == null) {
        break missingId;
      }

      id = R.id.layout_manual;
      LinearLayoutCompat layoutManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutManual == null) {
        break missingId;
      }

      id = R.id.layout_option;
      LinearLayoutCompat layoutOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOption == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      ConstraintLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.list_band;
      RecyclerView listBand = ViewBindings.findChildViewById(rootView, id);
      if (listBand == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Looked up as a plain View because this id marks an included layout; its binding is built
      // in the next step.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // The included layout's bind runs its own lookups and can throw for its missing children
      // before the remaining views here are checked.
      LayoutSecondTextTitleBinding binding_pageTitle = LayoutSecondTextTitleBinding.bind(pageTitle);

      id = R.id.text_auto;
      AppCompatTextView textAuto = ViewBindings.findChildViewById(rootView, id);
      if (textAuto == null) {
        break missingId;
      }

      id = R.id.text_manual;
      AppCompatTextView textManual = ViewBindings.findChildViewById(rootView, id);
      if (textManual == null) {
        break missingId;
      }

      id = R.id.text_scan;
      AppCompatTextView textScan = ViewBindings.findChildViewById(rootView, id);
      if (textScan == null) {
        break missingId;
      }

      id = R.id.text_wifi_type;
      AppCompatTextView textWifiType = ViewBindings.findChildViewById(rootView, id);
      if (textWifiType == null) {
        break missingId;
      }

      return new Activity4g08BandBinding((ConstraintLayout) rootView, imageRefresh, itemAuto,
          itemManual, layoutAuto, layoutManual, layoutOption, layoutScan, listBand,
          binding_pageTitle, textAuto, textManual, textScan, textWifiType);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

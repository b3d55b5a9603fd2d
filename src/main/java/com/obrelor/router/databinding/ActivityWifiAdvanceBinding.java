/*
 * Turns the activity_wifi_advance layout into a typed holder with one final field per required
 * child view, so callers reach the toggles, per-band (base, 5g, 6g) mode, channel and bandwidth
 * rows, and text views without repeated lookups. Both inflate overloads funnel into bind, which
 * checks every child id in a fixed order and either builds the holder through the private
 * constructor or throws naming the first id it could not find. The page title is a nested
 * LayoutNormalImageTitleBinding built from its own subtree. Instances hold references only and
 * keep no other state.
 */
package com.obrelor.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.router.R;

/**
 * Immutable holder: every field is assigned once in the constructor, and bind only calls that
 * constructor after all lookups succeed, so no field is ever null on a returned instance.
 */
public final class ActivityWifiAdvanceBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same View passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton btnCloseWifi;

  @NonNull
  public final AppCompatToggleButton btnToggle;

  @NonNull
  public final LinearLayoutCompat layoutAdvance24g;

  @NonNull
  public final LinearLayoutCompat layoutAdvance5g;

  @NonNull
  public final LinearLayoutCompat layoutAdvance6g;

  @NonNull
  public final LinearLayoutCompat layoutDfs;

  @NonNull
  public final ConstraintLayout layoutDouble;

  @NonNull
  public final ConstraintLayout layoutPsc;

  @NonNull
  public final LinearLayoutCompat networkBandwithLayout;

  @NonNull
  public final LinearLayoutCompat networkBandwithLayout5g;

  @NonNull
  public final LinearLayoutCompat networkBandwithLayout6g;

  @NonNull
  public final LinearLayoutCompat networkChannelLayout;

  @NonNull
  public final LinearLayoutCompat networkChannelLayout5g;

  @NonNull
  public final LinearLayoutCompat networkChannelLayout6g;

  @NonNull
  public final LinearLayoutCompat networkModeLayout;

  @NonNull
  public final LinearLayoutCompat networkModeLayout5g;

  @NonNull
  public final LinearLayoutCompat networkModeLayout6g;

  /**
   * Nested binding rather than a View, so the title's children are reached as pageTitle.fieldName,
   * and pageTitle.getRoot() is the view with id page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textBandwidth;

  @NonNull
  public final AppCompatTextView textBandwidth5g;

  @NonNull
  public final AppCompatTextView textBandwidth6g;

  @NonNull
  public final AppCompatTextView textChannel;

  @NonNull
  public final AppCompatTextView textChannel5g;

  @NonNull
  public final AppCompatTextView textChannel6g;

  @NonNull
  public final AppCompatTextView textCloseWifiContent;

  @NonNull
  public final AppCompatTextView textCloseWifiTitle;

  @NonNull
  public final AppCompatTextView textMode;

  @NonNull
  public final AppCompatTextView textMode5g;

  @NonNull
  public final AppCompatTextView textMode6g;

  @NonNull
  public final AppCompatTextView textWifiDfsTips;

  /**
   * Private so that bind is the only way to get an instance; the argument order must match the
   * call at the end of bind exactly, since many arguments share a type and a swap would still
   * compile.
   */
  private ActivityWifiAdvanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton btnCloseWifi, @NonNull AppCompatToggleButton btnToggle,
      @NonNull LinearLayoutCompat layoutAdvance24g, @NonNull LinearLayoutCompat layoutAdvance5g,
      @NonNull LinearLayoutCompat layoutAdvance6g, @NonNull LinearLayoutCompat layoutDfs,
      @NonNull ConstraintLayout layoutDouble, @NonNull ConstraintLayout layoutPsc,
      @NonNull LinearLayoutCompat networkBandwithLayout,
      @NonNull LinearLayoutCompat networkBandwithLayout5g,
      @NonNull LinearLayoutCompat networkBandwithLayout6g,
      @NonNull LinearLayoutCompat networkChannelLayout,
      @NonNull LinearLayoutCompat networkChannelLayout5g,
      @NonNull LinearLayoutCompat networkChannelLayout6g,
      @NonNull LinearLayoutCompat networkModeLayout,
      @NonNull LinearLayoutCompat networkModeLayout5g,
      @NonNull LinearLayoutCompat networkModeLayout6g,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textBandwidth,
      @NonNull AppCompatTextView textBandwidth5g, @NonNull AppCompatTextView textBandwidth6g,
      @NonNull AppCompatTextView textChannel, @NonNull AppCompatTextView textChannel5g,
      @NonNull AppCompatTextView textChannel6g, @NonNull AppCompatTextView textCloseWifiContent,
      @NonNull AppCompatTextView textCloseWifiTitle, @NonNull AppCompatTextView textMode,
      @NonNull AppCompatTextView textMode5g, @NonNull AppCompatTextView textMode6g,
      @NonNull AppCompatTextView textWifiDfsTips) {
    this.rootView = rootView;
    this.btnCloseWifi = btnCloseWifi;
    this.btnToggle = btnToggle;
    this.layoutAdvance24g = layoutAdvance24g;
    this.layoutAdvance5g = layoutAdvance5g;
    this.layoutAdvance6g = layoutAdvance6g;
    this.layoutDfs = layoutDfs;
    this.layoutDouble = layoutDouble;
    this.layoutPsc = layoutPsc;
    this.networkBandwithLayout = networkBandwithLayout;
    this.networkBandwithLayout5g = networkBandwithLayout5g;
    this.networkBandwithLayout6g = networkBandwithLayout6g;
    this.networkChannelLayout = networkChannelLayout;
    this.networkChannelLayout5g = networkChannelLayout5g;
    this.networkChannelLayout6g = networkChannelLayout6g;
    this.networkModeLayout = networkModeLayout;
    this.networkModeLayout5g = networkModeLayout5g;
    this.networkModeLayout6g = networkModeLayout6g;
    this.pageTitle = pageTitle;
    this.textBandwidth = textBandwidth;
    this.textBandwidth5g = textBandwidth5g;
    this.textBandwidth6g = textBandwidth6g;
    this.textChannel = textChannel;
    this.textChannel5g = textChannel5g;
    this.textChannel6g = textChannel6g;
    this.textCloseWifiContent = textCloseWifiContent;
    this.textCloseWifiTitle = textCloseWifiTitle;
    this.textMode = textMode;
    this.textMode5g = textMode5g;
    this.textMode6g = textMode6g;
    this.textWifiDfsTips = textWifiDfsTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost layout, the view an activity passes to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityWifiAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit that parent, while false keeps
    // it from attaching yet. Attaching is done by the addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wifi_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Same lookup and validation as when binding an already inflated view.
    return bind(root);
  }

  @NonNull
  public static ActivityWifiAdvanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block: any failed lookup breaks out with id still set to the id it just tried. Only
    // a full pass reaches the return inside, so code after the block runs only on failure.
    // Example: if btn_close_wifi is found but btn_toggle is not, id holds R.id.btn_toggle at the
    // break and the exception names that id.
    missingId: {
      // id is assigned before each lookup, not after, so it already names the missing view when
      // the break happens.
      id = R.id.btn_close_wifi;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when the
      // id is absent; the typed local makes a view of a different class fail with a cast error,
      // not through the missing-id path.
      AppCompatToggleButton btnCloseWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseWifi == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      AppCompatToggleButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.layout_advance_24g;
      LinearLayoutCompat layoutAdvance24g = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvance24g == null) {
        break missingId;
      }

      id = R.id.layout_advance_5g;
      LinearLayoutCompat layoutAdvance5g = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvance5g == null) {
        break missingId;
      }

      id = R.id.layout_advance_6g;
      LinearLayoutCompat layoutAdvance6g = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvance6g == null) {
        break missingId;
      }

      id = R.id.layout_dfs;
      LinearLayoutCompat layoutDfs = ViewBindings.findChildViewById(rootView, id);
      if (layoutDfs == null) {
        break missingId;
      }

      id = R.id.layout_double;
      ConstraintLayout layoutDouble = ViewBindings.findChildViewById(rootView, id);
      if (layoutDouble == null) {
        break missingId;
      }

      id = R.id.layout_psc;
      ConstraintLayout layoutPsc = ViewBindings.findChildViewById(rootView, id);
      if (layoutPsc == null) {
        break missingId;
      }

      id = R.id.network_bandwith_layout;
      LinearLayoutCompat networkBandwithLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkBandwithLayout == null) {
        break missingId;
      }

      id = R.id.network_bandwith_layout_5g;
      LinearLayoutCompat networkBandwithLayout5g = ViewBindings.findChildViewById(rootView, id);
      if (networkBandwithLayout5g == null) {
        break missingId;
      }

      id = R.id.network_bandwith_layout_6g;
      LinearLayoutCompat networkBandwithLayout6g = ViewBindings.findChildViewById(rootView, id);
      if (networkBandwithLayout6g == null) {
        break missingId;
      }

      id = R.id.network_channel_layout;
      LinearLayoutCompat networkChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkChannelLayout == null) {
        break missingId;
      }

      id = R.id.network_channel_layout_5g;
      LinearLayoutCompat networkChannelLayout5g = ViewBindings.findChildViewById(rootView, id);
      if (networkChannelLayout5g == null) {
        break missingId;
      }

      id = R.id.network_channel_layout_6g;
      LinearLayoutCompat networkChannelLayout6g = ViewBindings.findChildViewById(rootView, id);
      if (networkChannelLayout6g == null) {
        break missingId;
      }

      id = R.id.network_mode_layout;
      LinearLayoutCompat networkModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkModeLayout == null) {
        break missingId;
      }

      id = R.id.network_mode_layout_5g;
      LinearLayoutCompat networkModeLayout5g = ViewBindings.findChildViewById(rootView, id);
      if (networkModeLayout5g == null) {
        break missingId;
      }

      id = R.id.network_mode_layout_6g;
      LinearLayoutCompat networkModeLayout6g = ViewBindings.findChildViewById(rootView, id);
      if (networkModeLayout6g == null) {
        break missingId;
      }

      id = R.id.page_title;
      // Fetched as a plain View because only its subtree is needed; the null check covers the
      // include's own id, while a missing child inside it is caught by the bind on the next line.
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      // Delegates validation of the title's internal views to LayoutNormalImageTitleBinding, which
      // may throw its own missing-view error before the text lookups below run.
      LayoutNormalImageTitleBinding binding_pageTitle = LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_bandwidth;
      AppCompatTextView textBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (textBandwidth == null) {
        break missingId;
      }

      id = R.id.text_bandwidth_5g;
      AppCompatTextView textBandwidth5g = ViewBindings.findChildViewById(rootView, id);
      if (textBandwidth5g == null) {
        break missingId;
      }

      id = R.id.text_bandwidth_6g;
      AppCompatTextView textBandwidth6g = ViewBindings.findChildViewById(rootView, id);
      if (textBandwidth6g == null) {
        break missingId;
      }

      id = R.id.text_channel;
      AppCompatTextView textChannel = ViewBindings.findChildViewById(rootView, id);
      if (textChannel == null) {
        break missingId;
      }

      id = R.id.text_channel_5g;
      AppCompatTextView textChannel5g = ViewBindings.findChildViewById(rootView, id);
      if (textChannel5g == null) {
        break missingId;
      }

      id = R.id.text_channel_6g;
      AppCompatTextView textChannel6g = ViewBindings.findChildViewById(rootView, id);
      if (textChannel6g == null) {
        break missingId;
      }

      id = R.id.text_close_wifi_content;
      AppCompatTextView textCloseWifiContent = ViewBindings.findChildViewById(rootView, id);
      if (textCloseWifiContent == null) {
        break missingId;
      }

      id = R.id.text_close_wifi_title;
      AppCompatTextView textCloseWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCloseWifiTitle == null) {
        break missingId;
      }

      id = R.id.text_mode;
      AppCompatTextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_mode_5g;
      AppCompatTextView textMode5g = ViewBindings.findChildViewById(rootView, id);
      if (textMode5g == null) {
        break missingId;
      }

      id = R.id.text_mode_6g;
      AppCompatTextView textMode6g = ViewBindings.findChildViewById(rootView, id);
      if (textMode6g == null) {
        break missingId;
      }

      id = R.id.text_wifi_dfs_tips;
      AppCompatTextView textWifiDfsTips = ViewBindings.findChildViewById(rootView, id);
      if (textWifiDfsTips == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here after all child checks have passed.
      return new ActivityWifiAdvanceBinding((ConstraintLayout) rootView, btnCloseWifi, btnToggle,
          layoutAdvance24g, layoutAdvance5g, layoutAdvance6g, layoutDfs, layoutDouble, layoutPsc,
          networkBandwithLayout, networkBandwithLayout5g, networkBandwithLayout6g,
          networkChannelLayout, networkChannelLayout5g, networkChannelLayout6g, networkModeLayout,
          networkModeLayout5g, networkModeLayout6g, binding_pageTitle, textBandwidth, textBandwidth5g,
          textBandwidth6g, textChannel, textChannel5g, textChannel6g, textCloseWifiContent,
          textCloseWifiTitle, textMode, textMode5g, textMode6g, textWifiDfsTips);
    }
    // Reached only through a break; getResourceName turns the int id into its readable
    // "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so one missing view aborts the whole bind and no partial
    // holder is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fourteen required children of the auto search layout to typed fields on one immutable
 * object. Both inflate overloads inflate the layout without attaching it, optionally add it to a
 * parent, and then delegate to bind. bind resolves each child by id in a fixed order, wraps the
 * included title view in its own binding, and either builds the object or throws for the first id
 * it could not find. The field types mix plain widgets, AppCompat widgets, a ConstraintLayout and
 * a Lottie animation view, so the declared types decide which methods callers can call without
 * casting.
 */
package com.obrelor.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obrelor.base.databinding.LayoutNormalImageTitleBinding;
import com.obrelor.home.R;

/**
 * Binding for res/layout/fragment_auto_search.xml.
 */
public final class FragmentAutoSearchBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same view object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnResearch;

  /**
   * Declared as a ConstraintLayout, so click listeners attach to a container view rather than to a
   * Button subclass.
   */
  @NonNull
  public final ConstraintLayout btnSearch;

  @NonNull
  public final Button btnSet;

  /**
   * Typed as LottieAnimationView, so callers can drive playback through that library's methods
   * without casting.
   */
  @NonNull
  public final LottieAnimationView imageAnime;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final AppCompatImageView imageNothing;

  @NonNull
  public final LinearLayout layoutFindNew;

  @NonNull
  public final LinearLayoutCompat layoutManualExpand;

  @NonNull
  public final LinearLayoutCompat layoutManualRouter;

  @NonNull
  public final AppCompatTextView layoutManualSecurity;

  /**
   * Binding for the included title layout, built in bind from the view found under page_title.
   */
  @NonNull
  public final LayoutNormalImageTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textDeviceName;

  @NonNull
  public final AppCompatTextView textRouter;

  @NonNull
  public final AppCompatTextView textSearchTip;

  /**
   * Arguments arrive in the same order bind passes them; several share a type, such as the four
   * AppCompatTextView ones or the two LinearLayoutCompat ones, so swapping two of them would still
   * compile but would mix up fields.
   */
  private FragmentAutoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnResearch, @NonNull ConstraintLayout btnSearch,
      @NonNull Button btnSet, @NonNull LottieAnimationView imageAnime,
      @NonNull AppCompatImageView imageLogo, @NonNull AppCompatImageView imageNothing,
      @NonNull LinearLayout layoutFindNew, @NonNull LinearLayoutCompat layoutManualExpand,
      @NonNull LinearLayoutCompat layoutManualRouter,
      @NonNull AppCompatTextView layoutManualSecurity,
      @NonNull LayoutNormalImageTitleBinding pageTitle, @NonNull AppCompatTextView textDeviceName,
      @NonNull AppCompatTextView textRouter, @NonNull AppCompatTextView textSearchTip) {
    this.rootView = rootView;
    this.btnResearch = btnResearch;
    this.btnSearch = btnSearch;
    this.btnSet = btnSet;
    this.imageAnime = imageAnime;
    this.imageLogo = imageLogo;
    this.imageNothing = imageNothing;
    this.layoutFindNew = layoutFindNew;
    this.layoutManualExpand = layoutManualExpand;
    this.layoutManualRouter = layoutManualRouter;
    this.layoutManualSecurity = layoutManualSecurity;
    this.pageTitle = pageTitle;
    this.textDeviceName = textDeviceName;
    this.textRouter = textRouter;
    this.textSearchTip = textSearchTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params, for callers that attach the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the inflated root, not the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_auto_search, parent, false);
    // A true flag with a null parent fails at addView, so callers that ask for attachment must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below while id still
    // holds the id that failed; the order of lookups decides which missing view gets reported when
    // several are absent.
    missingId: {
      id = R.id.btn_research;
      AppCompatTextView btnResearch = ViewBindings.findChildViewById(rootView, id);
      if (btnResearch == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ConstraintLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_set;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.image_anime;
      LottieAnimationView imageAnime = ViewBindings.findChildViewById(rootView, id);
      if (imageAnime == null) {
        break missingId;
      }

      id = R.id.image_logo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_nothing;
      AppCompatImageView imageNothing = ViewBindings.findChildViewById(rootView, id);
      if (imageNothing == null) {
        break missingId;
      }

      id = R.id.layout_find_new;
      LinearLayout layoutFindNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutFindNew == null) {
        break missingId;
      }

      id = R.id.layout_manual_expand;
      LinearLayoutCompat layoutManualExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualExpand == null) {
        break missingId;
      }

      id = R.id.layout_manual_router;
      LinearLayoutCompat layoutManualRouter = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualRouter == null) {
        break missingId;
      }

      id = R.id.layout_manual_security;
      AppCompatTextView layoutManualSecurity = ViewBindings.findChildViewById(rootView, id);
      if (layoutManualSecurity == null) {
        break missingId;
      }

      // page_title is checked as a plain View, since it is wrapped in its binding class only after
      // the null check passes.
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalImageTitleBinding binding_pageTitle =
          LayoutNormalImageTitleBinding.bind(pageTitle);

      id = R.id.text_device_name;
      AppCompatTextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_router;
      AppCompatTextView textRouter = ViewBindings.findChildViewById(rootView, id);
      if (textRouter == null) {
        break missingId;
      }

      id = R.id.text_search_tip;
      AppCompatTextView textSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (textSearchTip == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root type throws ClassCastException
      // here, before an instance exists.
      return new FragmentAutoSearchBinding((LinearLayout) rootView, btnResearch, btnSearch, btnSet,
          imageAnime, imageLogo, imageNothing, layoutFindNew, layoutManualExpand,
          layoutManualRouter, layoutManualSecurity, binding_pageTitle, textDeviceName, textRouter,
          textSearchTip);
    }
    // Converts the failing id to its resource name, for example a missing text_router yields a
    // message ending in that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

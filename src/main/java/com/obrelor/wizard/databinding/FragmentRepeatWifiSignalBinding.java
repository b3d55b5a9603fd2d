/*
 * Gives typed access to fragment_repeat_wifi_signal. The layout holds two buttons, a RecyclerView,
 * a PageRefreshLayout from com.drake.brv, header, search and bottom containers, a refresh icon,
 * two text views, a Lottie animation and an included title bound through
 * LayoutNormalTextTitleBinding. inflate builds the tree and hands it to bind. bind checks thirteen
 * ids in order and binds the included title as soon as it is found. It either returns the holder
 * or throws NullPointerException naming the first missing id.
 */
package com.obrelor.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drake.brv.PageRefreshLayout;
import com.obrelor.base.databinding.LayoutNormalTextTitleBinding;
import com.obrelor.wizard.R;

/**
 * Binding for res/layout/fragment_repeat_wifi_signal.xml.
 */
public final class FragmentRepeatWifiSignalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout groupWifi;

  @NonNull
  public final AppCompatImageView imageRefresh;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutSearch;

  /**
   * The field is named layoutState but typed PageRefreshLayout, so refresh and state handling go
   * through that class's API.
   */
  @NonNull
  public final PageRefreshLayout layoutState;

  @NonNull
  public final RecyclerView listWifi;

  /**
   * pageTitle holds the binding returned for the included title, not the raw View found under
   * page_title.
   */
  @NonNull
  public final LayoutNormalTextTitleBinding pageTitle;

  @NonNull
  public final AppCompatTextView textHandle;

  @NonNull
  public final AppCompatTextView textWifiType;

  @NonNull
  public final LottieAnimationView viewLottie;

  /**
   * All thirteen view references and the root arrive already checked non-null. Keeping the
   * constructor private makes bind the only path that creates an instance.
   */
  private FragmentRepeatWifiSignalBinding(@NonNull LinearLayout rootView, @NonNull Button btnJump,
      @NonNull Button btnNext, @NonNull LinearLayout groupWifi,
      @NonNull AppCompatImageView imageRefresh, @NonNull FrameLayout layoutBottom,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutSearch,
      @NonNull PageRefreshLayout layoutState, @NonNull RecyclerView listWifi,
      @NonNull LayoutNormalTextTitleBinding pageTitle, @NonNull AppCompatTextView textHandle,
      @NonNull AppCompatTextView textWifiType, @NonNull LottieAnimationView viewLottie) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.btnNext = btnNext;
    this.groupWifi = groupWifi;
    this.imageRefresh = imageRefresh;
    this.layoutBottom = layoutBottom;
    this.layoutHeader = layoutHeader;
    this.layoutSearch = layoutSearch;
    this.layoutState = layoutState;
    this.listWifi = listWifi;
    this.pageTitle = pageTitle;
    this.textHandle = textHandle;
    this.textWifiType = textWifiType;
    this.viewLottie = viewLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeatWifiSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatWifiSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflate time so the call returns this layout's root; addView then
    // attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_repeat_wifi_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatWifiSignalBinding bind(@NonNull View rootView) {
    // Worked case: if list_wifi and view_lottie are both missing, eight lookups succeed and the
    // ninth sets id to R.id.list_wifi and breaks. The error then names list_wifi, and neither
    // page_title nor view_lottie is searched.
    int id;
    missingId: {
      id = R.id.btn_jump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.group_wifi;
      LinearLayout groupWifi = ViewBindings.findChildViewById(rootView, id);
      if (groupWifi == null) {
        break missingId;
      }

      id = R.id.image_refresh;
      AppCompatImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_state;
      PageRefreshLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.list_wifi;
      RecyclerView listWifi = ViewBindings.findChildViewById(rootView, id);
      if (listWifi == null) {
        break missingId;
      }

      // This view is fetched as a plain View and passed to LayoutNormalTextTitleBinding.bind,
      // which resolves the included title's own views. The ids after it are searched only once
      // that call returns.
      id = R.id.page_title;
      View pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }
      LayoutNormalTextTitleBinding binding_pageTitle =
          LayoutNormalTextTitleBinding.bind(pageTitle);

      id = R.id.text_handle;
      AppCompatTextView textHandle = ViewBindings.findChildViewById(rootView, id);
      if (textHandle == null) {
        break missingId;
      }

      id = R.id.text_wifi_type;
      AppCompatTextView textWifiType = ViewBindings.findChildViewById(rootView, id);
      if (textWifiType == null) {
        break missingId;
      }

      id = R.id.view_lottie;
      LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      // Argument order follows the constructor. btnJump and btnNext are both Button, and
      // layoutHeader and layoutSearch are both ConstraintLayout, so swapping either pair would
      // still compile.
      return new FragmentRepeatWifiSignalBinding((LinearLayout) rootView, btnJump, btnNext,
          groupWifi, imageRefresh, layoutBottom, layoutHeader, layoutSearch, layoutState, listWifi,
          binding_pageTitle, textHandle, textWifiType, viewLottie);
    }
    // Reached only through a break, so id always names a view that was not found; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

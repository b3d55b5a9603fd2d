/*
 * Gives typed, final access to the children of the em_activity_device_speed_limit layout. inflate
 * creates the layout, optionally adds it to a parent, and always ends in bind. bind finds ten
 * required children by ID in a fixed order and turns the view under R.id.header into an
 * EmCustomToolbarLayoutBinding. It then calls the private constructor, which stores each result
 * once. If any child is missing, bind throws instead of returning.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Binding for res/layout/em_activity_device_speed_limit.xml.
 */
public final class EmActivityDeviceSpeedLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgGameLayout;

  @NonNull
  public final FrameLayout bgVideoLayout;

  @NonNull
  public final FrameLayout bgWebLayout;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast; the lookup
   * at this ID accepts any view type.
   */
  @NonNull
  public final View btnSave;

  @NonNull
  public final EditText etDownload;

  @NonNull
  public final EditText etUpload;

  /**
   * Holds the nested binding built from the included layout under R.id.header, so its inner views
   * are reached through this object rather than looked up here.
   */
  @NonNull
  public final EmCustomToolbarLayoutBinding header;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWeb;

  private EmActivityDeviceSpeedLimitBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bgGameLayout, @NonNull FrameLayout bgVideoLayout,
      @NonNull FrameLayout bgWebLayout, @NonNull View btnSave, @NonNull EditText etDownload,
      @NonNull EditText etUpload, @NonNull EmCustomToolbarLayoutBinding header,
      @NonNull ImageView ivGame, @NonNull ImageView ivVideo,
      @NonNull ImageView ivWeb) {
    this.rootView = rootView;
    this.bgGameLayout = bgGameLayout;
    this.bgVideoLayout = bgVideoLayout;
    this.bgWebLayout = bgWebLayout;
    this.btnSave = btnSave;
    this.etDownload = etDownload;
    this.etUpload = etUpload;
    this.header = header;
    this.ivGame = ivGame;
    this.ivVideo = ivVideo;
    this.ivWeb = ivWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmActivityDeviceSpeedLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the returned root stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmActivityDeviceSpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, which is what bind expects;
    // parent still supplies layout params when given. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.em_activity_device_speed_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmActivityDeviceSpeedLimitBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the ID just
    // searched. Example: if bg_video_layout is absent, bgGameLayout is found first, then id is
    // R.id.bg_video_layout and the message names it.
    missingId: {
      id = R.id.bg_game_layout;
      FrameLayout bgGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgGameLayout == null) {
        break missingId;
      }

      id = R.id.bg_video_layout;
      FrameLayout bgVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgVideoLayout == null) {
        break missingId;
      }

      id = R.id.bg_web_layout;
      FrameLayout bgWebLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgWebLayout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      // The target type is View, so this lookup succeeds for any view carrying btn_save, whatever
      // its class.
      View btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_download;
      EditText etDownload = ViewBindings.findChildViewById(rootView, id);
      if (etDownload == null) {
        break missingId;
      }

      id = R.id.et_upload;
      EditText etUpload = ViewBindings.findChildViewById(rootView, id);
      if (etUpload == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view is found; an exception from the nested bind escapes before
      // iv_game and later IDs are checked.
      EmCustomToolbarLayoutBinding binding_header = EmCustomToolbarLayoutBinding.bind(header);

      id = R.id.iv_game;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_web;
      ImageView ivWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivWeb == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException at this point.
      return new EmActivityDeviceSpeedLimitBinding((LinearLayout) rootView, bgGameLayout,
          bgVideoLayout, bgWebLayout, btnSave, etDownload, etUpload, binding_header, ivGame,
          ivVideo, ivWeb);
    }
    // getResourceName gives the ID's package:id/name form, so the message names the view rather
    // than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
